/*
 * Reply item for ApiService.newDeviceReg, holding a status code and a message mapped by Gson from
 * one array element; both are null when absent.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewDeviceRegResponse {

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
