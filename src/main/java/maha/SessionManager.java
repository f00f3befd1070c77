/*
 * Holds session values in one process-wide object: the secret and salt keys, bcId, userId, message
 * and the existing and new CP details. One instance is created when the class loads, and
 * getInstance returns it. Every field is public, so callers may bypass the setters and read or
 * write fields directly. Nothing here persists or synchronizes the values.
 */
package maha;

public class SessionManager {

    /**
     * sessionM and sessionO can be set but have no getter, so they are read through the public
     * fields; every field starts null.
     */
    public String sessionM, phoneBc, sessionO, sessionP, saltKey, secretKey, androidLogoUrl, bcId,
            existingCpId, existingCpPhone,
            existingCpEmail, existingCpLogoUrl, existingCpCompanyName, newCpId,
            newCpPhone, newCpEmail, newCpLogoUrl, newCpCompanyName;

    public String message;

    /**
     * Stored as a String, while CpDetailsResponse.getUserId returns an Integer, so that value must
     * be converted before setUserId.
     */
    public String userId;

    /**
     * Created eagerly, so getInstance builds a fresh object only if some code has set this public
     * field to null, and that replacement starts with every value null.
     */
    public static SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        if(instance==null){
            instance = new SessionManager();
        }
        return instance;
    }

    public String getAndroidLogoUrl() {
        return androidLogoUrl;
    }

    public String getSessionP() {
        return sessionP;
    }

    public void setExistingCpId(String existingCpId) {
        this.existingCpId = existingCpId;
    }

    public void setExistingCpPhone(String existingCpPhone) {
        this.existingCpPhone = existingCpPhone;
    }

    public void setExistingCpEmail(String existingCpEmail) {
        this.existingCpEmail = existingCpEmail;
    }

    public void setExistingCpLogoUrl(String existingCpLogoUrl) {
        this.existingCpLogoUrl = existingCpLogoUrl;
    }

    public void setExistingCpCompanyName(String existingCpCompanyName) {
        this.existingCpCompanyName = existingCpCompanyName;
    }

    public void setNewCpId(String newCpId) {
        this.newCpId = newCpId;
    }

    public void setNewCpPhone(String newCpPhone) {
        this.newCpPhone = newCpPhone;
    }

    public void setNewCpEmail(String newCpEmail) {
        this.newCpEmail = newCpEmail;
    }

    public void setNewCpLogoUrl(String newCpLogoUrl) {
        this.newCpLogoUrl = newCpLogoUrl;
    }

    public void setNewCpCompanyName(String newCpCompanyName) {
        this.newCpCompanyName = newCpCompanyName;
    }

    public void setSessionP(String sessionP) {
        this.sessionP = sessionP;
    }

    public void setSessionM(String sessionM) {
        this.sessionM = sessionM;
    }

    public void setPhoneBc(String phoneBc) {
        this.phoneBc = phoneBc;
    }

    public void setSessionO(String sessionO) {
        this.sessionO = sessionO;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setAndroidLogoUrl(String androidLogoUrl) {
        this.androidLogoUrl = androidLogoUrl;
    }

    public void setSaltKey(String saltKey) {
        this.saltKey = saltKey;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Getters return exactly what the last setter or direct field write stored, with no default
     * values.
     */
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
