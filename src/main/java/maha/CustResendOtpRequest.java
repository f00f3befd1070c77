/*
 * Request body for ApiService.custResendOtp: only the customer number plus the secretkey, saltkey
 * and bc_id keys, serialized by Gson, with null fields omitted.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustResendOtpRequest {

    /**
     * The same custno key appears in the registration and customer-details requests.
     */
    @SerializedName("custno")
    @Expose
    private String custNo;

    @SerializedName("secretkey")
    @Expose
    private String secretKey;

    @SerializedName("saltkey")
    @Expose
    private String saltKey;

    @SerializedName("bc_id")
    @Expose
    private String bcId;

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSaltKey(String saltKey) {
        this.saltKey = saltKey;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

}
