package com.melvevia.paykat.DisputeReport.dto;

import java.util.ArrayList;

public class DisputeResponse {
    private String status;
    private String message;
    private ArrayList<Row> Dispute;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Row> getDispute() {
        return Dispute;
    }

    public static class Row {
        private String EntryDate;
        private String TransactionId;
        private String Number;
        private String Amount;
        private String Status;
        private String Remark;

        public String getEntryDate() {
            return EntryDate;
        }

        public String getTransactionId() {
            return TransactionId;
        }

        public String getNumber() {
            return Number;
        }

        public String getAmount() {
            return Amount;
        }

        public String getStatus() {
            return Status;
        }

        public String getRemark() {
            return Remark;
        }
    }
}
