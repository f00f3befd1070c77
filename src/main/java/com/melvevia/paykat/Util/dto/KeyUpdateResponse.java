package com.melvevia.paykat.Util.dto;

public class KeyUpdateResponse {
    private String status;
    private String message;
    private String key;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }
}
