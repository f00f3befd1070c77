/*
 * Holds a dispute report reply: StatusResponse's status plus a Dispute list. Each Row gives a
 * disputed transaction's entry date, transaction id, number, amount, status and remark.
 */
package com.melvevia.paykat.DisputeReport.dto;

import com.melvevia.paykat.Util.dto.StatusResponse;

import java.util.ArrayList;

public class DisputeResponse extends StatusResponse {
    private ArrayList<Row> Dispute;

    public ArrayList<Row> getDispute() {
        return Dispute;
    }

    /**
     * Every field is text. Amounts and dates need parsing before they can be sorted, summed or
     * compared.
     */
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
