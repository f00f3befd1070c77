/*
 * A StatusResponse plus a list of NumberSeries, returned as the same list object the field holds.
 */
package com.melvevia.paykat.Util.dto;

import java.util.ArrayList;

public class NumberListResponse extends StatusResponse {
    private ArrayList<NumberSeries> numberList;

    public ArrayList<NumberSeries> getNumberList() {
        return numberList;
    }
}
