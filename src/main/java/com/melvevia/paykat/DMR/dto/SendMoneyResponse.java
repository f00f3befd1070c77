/*
 * Wraps a single DMR object, reached through its getter and setter.
 */
package com.melvevia.paykat.DMR.dto;

public class SendMoneyResponse  {


    DMR DMR;

    public com.melvevia.paykat.DMR.dto.DMR getDMR() {
        return DMR;
    }

    public void setDMR(com.melvevia.paykat.DMR.dto.DMR DMR) {
        this.DMR = DMR;
    }
}
