/*
 * Holds a sender lookup reply: a RESPONSESTATUS string and a DATA object of type DMR.
 */
package com.melvevia.paykat.DMR.dto;

public class LoginSenderResponse {
    private String RESPONSESTATUS;
    private DMR DATA;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public DMR getDATA() {
        return DATA;
    }
}
