/*
 * Reply of the user-list call: the status and message from StatusResponse, plus UserList rows that
 * each carry a name, a mobile and two wallet balances as strings.
 */
package com.melvevia.paykat.UserList.dto;

import com.melvevia.paykat.Util.dto.StatusResponse;

import java.util.ArrayList;

public class UserListReportResponse extends StatusResponse {
    /**
     * Null when the reply has no UserList; UtilMethods.UserList then shows the server's message.
     */
    private ArrayList<Row> UserList;

    public ArrayList<Row> getUserList() {
        return UserList;
    }

    public static class Row {
        private String Name;
        private String Mobile;
        private String PrepaidWallet;
        private String UtilityWallet;

        public String getName() {
            return Name;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getPrepaidWallet() {
            return PrepaidWallet;
        }

        public String getUtilityWallet() {
            return UtilityWallet;
        }
    }
}
