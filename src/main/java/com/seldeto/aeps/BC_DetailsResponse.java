/*
 * A Gson model for a reply made of a RESPONSESTATUS string and a "Table" array of rows. Each row
 * gives BCID, salt and secret keys, user id, email, mobile number and CPID. @SerializedName ties
 * each field to its exact, case-sensitive JSON key, so renaming a field is harmless but editing a
 * key string is not. @Expose only takes effect with a Gson built with
 * excludeFieldsWithoutExposeAnnotation, which the plain GsonConverterFactory.create() used in
 * ApiClient is not.
 */
package com.seldeto.aeps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BC_DetailsResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    private String RESPONSESTATUS;

    @SerializedName("Table")
    @Expose
    private ArrayList<Table> Table;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public ArrayList<Table> getTable() {
        return Table;
    }

    /**
     * Static, so Gson can create rows without an enclosing BC_DetailsResponse instance.
     */
    public static class Table {

        @SerializedName("BCID")
        @Expose
        private String BCID;

        @SerializedName("Saltkey")
        @Expose
        private String Saltkey;

        @SerializedName("Secretkey")
        @Expose
        private String Secretkey;

        @SerializedName("UserId")
        @Expose
        private String UserId;

        @SerializedName("EmailId")
        @Expose
        private String EmailId;

        @SerializedName("Mobileno")
        @Expose
        private String Mobileno;

        @SerializedName("CPID")
        @Expose
        private String CPID;

        public String getBCID() {
            return BCID;
        }

        public String getSaltkey() {
            return Saltkey;
        }

        public String getSecretkey() {
            return Secretkey;
        }

        public String getUserId() {
            return UserId;
        }

        public String getEmailId() {
            return EmailId;
        }

        public String getMobileno() {
            return Mobileno;
        }

        public String getCPID() {
            return CPID;
        }
    }
}
