/*
 * Holds a sender record from the lookup reply: its NAME and a list of LIMIT entries.
 */
package com.melvevia.paykat.DMR.dto;

import java.util.ArrayList;

public class TABLE {
    private String NAME;
    private ArrayList<LIMIT> LIMIT;

    public String getNAME() {
        return NAME;
    }

    public ArrayList<com.melvevia.paykat.DMR.dto.LIMIT> getLIMIT() {
        return LIMIT;
    }
}
