/*
 * Reply item for ApiService.custResendOtp, holding only a status code and a message; both are null
 * if the JSON omits them.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustResendOtpResponse {


    @Expose
    @SerializedName("StatusCode")
    private String statusCode;

    @Expose
    @SerializedName("Message")
    private String message;


    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
