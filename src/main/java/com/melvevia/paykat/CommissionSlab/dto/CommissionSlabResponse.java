/*
 * Holds a commission slab reply: StatusResponse's status plus a Slab list. Each Row pairs an
 * operator with its commission, and both are kept as strings.
 */
package com.melvevia.paykat.CommissionSlab.dto;

import com.melvevia.paykat.Util.dto.StatusResponse;

import java.util.ArrayList;

public class CommissionSlabResponse extends StatusResponse {
    private ArrayList<Row> Slab;

    public ArrayList<Row> getSlab() {
        return Slab;
    }

    public static class Row {
        private String Operator;
        private String Commission;

        public String getOperator() {
            return Operator;
        }

        public String getCommission() {
            return Commission;
        }
    }
}
