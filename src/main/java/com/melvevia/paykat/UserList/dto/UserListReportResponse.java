package com.melvevia.paykat.UserList.dto;

import java.util.ArrayList;

public class UserListReportResponse {
    private String status;
    private String message;
    private ArrayList<Row> UserList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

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
