/*
 * Bus event with the same shape as ActivityActivityMessage but a separate type, so subscribers of
 * one never receive the other; balanceUpdate is sent as this type.
 */
package com.melvevia.paykat.Util;

public class FragmentActivityMessage {
    private String message;
    private String from;

    public FragmentActivityMessage(String message, String from) {
        this.message = message;
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public String getFrom() {
        return from;
    }
}
