/*
 * Reply item for ApiService.fetchCpDetails, filled by Gson from one element of the returned JSON
 * array and read through getters only. Gson matches keys exactly, including case, so a key spelled
 * differently leaves its field null rather than failing. Most getters have a same-named setter on
 * SessionManager, which lets a caller copy the reply into session state.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CpDetailsResponse {



    /**
     * An Integer that stays null when UserId is absent, so unboxing it to int throws.
     * SessionManager.setUserId takes a String, so the value needs converting, for example 42 to
     * "42".
     */
    @Expose
    @SerializedName("UserId")
    private Integer userId;

    /**
     * Kept as text, so callers compare it as a String, not as a number.
     */
    @Expose
    @SerializedName("StatusCode")
    private String statusCode;

    @Expose
    @SerializedName("PhoneBc")
    private String phoneBc;

    @Expose
    @SerializedName("EmailidBc")
    private String emailIdBc;

    /**
     * The key is exstingcpid, unlike the existingcp prefix of the keys below; only that exact
     * spelling fills this field.
     */
    @Expose
    @SerializedName("exstingcpid")
    private String existingCpId;

    @Expose
    @SerializedName("existingcpphone")
    private String existingCpPhone;

    @Expose
    @SerializedName("existingcpemail")
    private String existingCpEmail;

    @Expose
    @SerializedName("existingcplogourl")
    private String existingCpLogoUrl;

    @Expose
    @SerializedName("existingcpcompanyname")
    private String existingCpCompanyName;

    @Expose
    @SerializedName("androidlogourl")
    private String androidLogoUrl;

    @Expose
    @SerializedName("newcpid")
    private String newCpId;

    @Expose
    @SerializedName("newcpphone")
    private String newCpPhone;

    @Expose
    @SerializedName("newcpemail")
    private String newCpEmail;

    @Expose
    @SerializedName("newcplogourl")
    private String newCpLogoUrl;

    @Expose
    @SerializedName("newcpcompanyname")
    private String newCpCompanyName;

    /**
     * Server message text, kept apart from statusCode.
     */
    @Expose
    @SerializedName("Message")
    private String message;

    /**
     * The reply carries secretkey, saltkey and bc_id under the same keys that the request bodies
     * use.
     */
    @Expose
    @SerializedName("secretkey")
    private String secretKey;

    @Expose
    @SerializedName("saltkey")
    private String saltKey;

    @Expose
    @SerializedName("bc_id")
    private String bcId;


    public String getExistingCpEmail() {
        return existingCpEmail;
    }

    public String getExistingCpLogoUrl() {
        return existingCpLogoUrl;
    }

    public String getExistingCpCompanyName() {
        return existingCpCompanyName;
    }

    public String getAndroidLogoUrl() {
        return androidLogoUrl;
    }

    public String getNewCpId() {
        return newCpId;
    }

    public String getNewCpPhone() {
        return newCpPhone;
    }

    public String getNewCpEmail() {
        return newCpEmail;
    }

    public String getNewCpLogoUrl() {
        return newCpLogoUrl;
    }

    public String getNewCpCompanyName() {
        return newCpCompanyName;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSaltKey() {
        return saltKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getBcId() {
        return bcId;
    }

    public String getPhoneBc() {
        return phoneBc;
    }

    public String getEmailIdBc() {
        return emailIdBc;
    }

    public String getExistingCpId() {
        return existingCpId;
    }

    public String getExistingCpPhone() {
        return existingCpPhone;
    }
}
