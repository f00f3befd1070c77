package com.melvevia.paykat.FundRecReport.dto;

import java.util.ArrayList;

public class FundRecResponse {
    private String status;
    private String message;
    private ArrayList<Row> FundReceive;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Row> getFundReceive() {
        return FundReceive;
    }

    public static class Row {
        private String EntryDate;
        private String FromMobile;
        private String Wallet;
        private String Amount;

        public String getEntryDate() {
            return EntryDate;
        }

        public String getFromMobile() {
            return FromMobile;
        }

        public String getWallet() {
            return Wallet;
        }

        public String getAmount() {
            return Amount;
        }
    }
}
