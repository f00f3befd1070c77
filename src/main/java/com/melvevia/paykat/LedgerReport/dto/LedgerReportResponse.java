/*
 * Holds a ledger report reply: StatusResponse's status plus a Ledger list. Each Row gives an
 * entry's date, remark, amount and balance, all kept as strings.
 */
package com.melvevia.paykat.LedgerReport.dto;

import com.melvevia.paykat.Util.dto.StatusResponse;

import java.util.ArrayList;

public class LedgerReportResponse extends StatusResponse {
    private ArrayList<Row> Ledger;

    public ArrayList<Row> getLedger() {
        return Ledger;
    }

    public static class Row {
        private String EntryDate;
        private String Remark;
        private String Amount;
        /**
         * The balance is taken as the reply states it. Nothing here derives it from Amount.
         */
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
