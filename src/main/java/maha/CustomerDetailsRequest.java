/*
 * Request body for ApiService.customerDetailsByMobile, with the same four keys as
 * CustResendOtpRequest; Gson writes only the non-null fields.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDetailsRequest {

    /**
     * Under the key custno, as in the other customer requests.
     */
    @Expose
    @SerializedName("custno")
    private String custNo;

    @Expose
    @SerializedName("secretkey")
    private String secretKey;

    @Expose
    @SerializedName("saltkey")
    private String saltKey;

    @Expose
    @SerializedName("bc_id")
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
