/*
 * Reply item for ApiService.custRegistration, mapped by Gson from one array element. It has the
 * same six keys as CustomerDetailsResponse, and each getter returns null when its key is missing.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustRegistrationResponse {

    @Expose
    @SerializedName("CustName")
    private String custName;

    /**
     * A String, so comparisons against codes must use equals, not numeric tests.
     */
    @Expose
    @SerializedName("StatusCode")
    private String statusCode;

    @Expose
    @SerializedName("Mantra")
    private String mantra;

    @Expose
    @SerializedName("Morpho")
    private String morpho;

    @Expose
    @SerializedName("SecuGen")
    private String secuGen;

    @Expose
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getCustName() {
        return custName;
    }

    public String getMantra() {
        return mantra;
    }

    public String getMorpho() {
        return morpho;
    }

    public String getSecuGen() {
        return secuGen;
    }
}
