/*
 * One operator with an int id, a name and a Roffercode. OperatorList groups these by service, and
 * the getters only read.
 */
package com.melvevia.paykat.Util.dto;

public class Operator {
    private int OPID;
    private String OPNAME;
    private String Roffercode;

    public int getOPID() {
        return OPID;
    }

    public String getOPNAME() {
        return OPNAME;
    }

    public String getRoffercode() {
        return Roffercode;
    }
}
