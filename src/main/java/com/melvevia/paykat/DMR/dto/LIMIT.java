/*
 * Describes one named limit as three strings, NAME, USED and REMAINING; none is parsed or checked,
 * so any numeric meaning is left to whoever reads them.
 */
package com.melvevia.paykat.DMR.dto;

public class LIMIT {
    private String NAME;
    private String USED;
    private String REMAINING;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getUSED() {
        return USED;
    }

    public void setUSED(String USED) {
        this.USED = USED;
    }

    public String getREMAINING() {
        return REMAINING;
    }

    public void setREMAINING(String REMAINING) {
        this.REMAINING = REMAINING;
    }
}
