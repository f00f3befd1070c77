/*
 * A StatusResponse with one extra key string, exposed through a getter only.
 */
package com.melvevia.paykat.Util.dto;

public class KeyUpdateResponse extends StatusResponse {
    private String key;

    public String getKey() {
        return key;
    }
}
