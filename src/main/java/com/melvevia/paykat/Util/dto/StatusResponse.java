package com.melvevia.paykat.Util.dto;

/** The status ("1" when the call went through) and message that every reply of the server carries. */
public class StatusResponse {
    /**
     * The status is a string, so compare it against "1" with equals, not ==.
     */
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
