package com.melvevia.paykat.LedgerReport.dto;

import java.util.ArrayList;

public class LedgerReportResponse {
    private String status;
    private String message;
    private ArrayList<Row> Ledger;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Row> getLedger() {
        return Ledger;
    }

    public static class Row {
        private String EntryDate;
        private String Remark;
        private String Amount;
        private String Balance;

        public String getEntryDate() {
            return EntryDate;
        }

        public String getRemark() {
            return Remark;
        }

        public String getAmount() {
            return Amount;
        }

        public String getBalance() {
            return Balance;
        }
    }
}
