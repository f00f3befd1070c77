/*
 * Carries a MESSAGE string and a TABLE object as a plain pair of fields, each read and written
 * only through its getter and setter.
 */
package com.melvevia.paykat.DMR.dto;

public class DMR {
    private String MESSAGE;
    private TABLE TABLE;

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public com.melvevia.paykat.DMR.dto.TABLE getTABLE() {
        return TABLE;
    }

    public void setTABLE(com.melvevia.paykat.DMR.dto.TABLE TABLE) {
        this.TABLE = TABLE;
    }
}
