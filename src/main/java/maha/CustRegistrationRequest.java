/*
 * Request body for ApiService.custRegistration: customer number, name and one-time code, plus the
 * secretkey, saltkey and bc_id keys, each fixed by @SerializedName.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustRegistrationRequest {


    @SerializedName("custno")
    @Expose
    private String custNo;

    /**
     * Sent as cust_name; the reply returns the name under CustName.
     */
    @SerializedName("cust_name")
    @Expose
    private String custName;

    /**
     * Kept as a String, so a code with leading zeros, such as 0123, reaches the server unchanged.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("secretkey")
    @Expose
    private String secretKey;

    @SerializedName("saltkey")
    @Expose
    private String saltKey;

    @SerializedName("bc_id")
    @Expose
    private String bcId;



    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setOtp(String otp) {
        this.otp = otp;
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

}
