package com.norvivel.freecashonline1.Model.App;

/**
 * One offered app: its name, points, thumbnail, package name and the hours before its points are
 * credited.
 */
public class AppDetailModel {
    String offer_name;
    String points;
    String thumb;
    String package_name;
    String hours;

    public String getOffer_name() {
        return offer_name;
    }

    public String getPoints() {
        return points;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getHours() {
        return hours;
    }
}
