package com.norvivel.freecashonline1.Model;

/**
 * Fields every server reply carries. Status "1" means success; otherwise message says why.
 */
public class ResponseModel {
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
