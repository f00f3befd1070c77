/*
 * Holds a fund receive report reply: StatusResponse's status plus a FundReceive list. Each Row
 * gives the entry date, the sending mobile, the wallet and the amount, all as strings.
 */
package com.melvevia.paykat.FundRecReport.dto;

import com.melvevia.paykat.Util.dto.StatusResponse;

import java.util.ArrayList;

public class FundRecResponse extends StatusResponse {
    private ArrayList<Row> FundReceive;

    public ArrayList<Row> getFundReceive() {
        return FundReceive;
    }

    /**
     * Each row is one receipt. Nothing here converts or checks its values.
     */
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
