/*
 * Request body for ApiService.fetchCpDetails. It is built through setters and turned into JSON by
 * Gson with the keys set by @SerializedName; fields left null are omitted from the output.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CpDetailsRequest {

    @SerializedName("cpid")
    @Expose
    private String cpId;

    @SerializedName("secretkey")
    @Expose
    private String secretKey;

    @SerializedName("saltkey")
    @Expose
    private String saltKey;

    @SerializedName("bc_id")
    @Expose
    private String bcId;

    /**
     * phone goes out as phone1, and email below as emailid.
     */
    @SerializedName("phone1")
    @Expose
    private String phone;

    @SerializedName("emailid")
    @Expose
    private String email;

    /**
     * userid is a String here, while CpDetailsResponse returns UserId as an Integer.
     */
    @SerializedName("userid")
    @Expose
    private String userId;

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSaltKey(String saltKey) {
        this.saltKey = saltKey;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
