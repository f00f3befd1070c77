/*
 * Request body for ApiService.cashWithdrawal. It has the balance-enquiry fields plus the source
 * account, the amount and a user id. Setters are its only methods, so values flow one way, from
 * the caller into the JSON that Gson writes. @SerializedName sets each key; under the default Gson
 * from RetrofitClient, @Expose is ignored and null fields are omitted.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashWithdrawalRequest {

    /**
     * The fields from here to fingerData match DataHolder getters by name.
     */
    @Expose
    @SerializedName("dpid")
    private String dpId;

    @Expose
    @SerializedName("rdsid")
    private String rdsId;

    @Expose
    @SerializedName("rdVer")
    private String rdVer;

    @Expose
    @SerializedName("mi")
    private String mi;

    @Expose
    @SerializedName("mc")
    private String mc;

    @Expose
    @SerializedName("dc")
    private String dc;

    @Expose
    @SerializedName("device_sn")
    private String deviceSn;

    @Expose
    @SerializedName("ts")
    private String ts;

    @Expose
    @SerializedName("sys_id")
    private String sysId;

    @Expose
    @SerializedName("hmac")
    private String hmac;

    @Expose
    @SerializedName("skey")
    private String skey;

    @Expose
    @SerializedName("ci")
    private String ci;

    @Expose
    @SerializedName("fingerdata")
    private String fingerData;

    @Expose
    @SerializedName("ip")
    private String ip;

    /**
     * The key is aadhar, while the field and setter use aadhaar.
     */
    @Expose
    @SerializedName("aadhar")
    private String aadhaar;

    @Expose
    @SerializedName("custno")
    private String custNo;

    @Expose
    @SerializedName("bnknme")
    private String bankName;

    /**
     * Sent under the key fromaccount; a null here drops the key entirely rather than sending an
     * empty value.
     */
    @Expose
    @SerializedName("fromaccount")
    private String fromAccount;

    /**
     * Held as text, so the amount is sent as a JSON string: setAmount("500") yields "amount":
     * "500", not a number. Any formatting, such as decimals, is exactly what the caller passes.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("secretkey")
    private String secretKey;

    @Expose
    @SerializedName("saltkey")
    private String saltKey;

    @Expose
    @SerializedName("bc_id")
    private String bcId;

    @Expose
    @SerializedName("phone1")
    private String phone;

    /**
     * Present here but not in BalanceEnquiryRequest; SessionManager.getUserId returns a String
     * that fits this setter directly.
     */
    @Expose
    @SerializedName("userid")
    private String userId;

    /**
     * String-typed, as in the balance request, so an Integer from BankItem.getIin needs converting
     * before setIin.
     */
    @Expose
    @SerializedName("IIN")
    private String iin;


    /**
     * secretKey, saltKey and bcId match the SessionManager getters of the same names.
     */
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setRdsId(String rdsId) {
        this.rdsId = rdsId;
    }

    public void setRdVer(String rdVer) {
        this.rdVer = rdVer;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setFingerData(String fingerData) {
        this.fingerData = fingerData;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAadhaar(String aadhaar) {
        this.aadhaar = aadhaar;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
