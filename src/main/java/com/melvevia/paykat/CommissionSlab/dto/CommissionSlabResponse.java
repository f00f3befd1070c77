package com.melvevia.paykat.CommissionSlab.dto;

import java.util.ArrayList;

public class CommissionSlabResponse {
    private String status;
    private String message;
    private ArrayList<Row> Slab;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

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
