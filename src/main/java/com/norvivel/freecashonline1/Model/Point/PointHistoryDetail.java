package com.norvivel.freecashonline1.Model.Point;

/**
 * One earned-point entry: the offer's name and type, the points and the date.
 */
public class PointHistoryDetail {
    String offer_name;
    String offer_type;
    String points;
    String date;

    public String getOffer_name() {
        return offer_name;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public String getPoints() {
        return points;
    }

    public String getDate() {
        return date;
    }
}
