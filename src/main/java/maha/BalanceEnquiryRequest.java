/*
 * Request body for ApiService.balanceEnquiry. It is filled only through setters and read only by
 * Gson when Retrofit serializes it. Each @SerializedName fixes the JSON key, so renaming a Java
 * field leaves the wire format alone, while changing an annotation changes what the server
 * receives. With the plain Gson that RetrofitClient installs, @Expose has no effect, and a field
 * whose value is still null is left out of the JSON.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceEnquiryRequest {

    /**
     * The thirteen fields from here to fingerData have same-named getters in DataHolder.
     */
    @SerializedName("dpid")
    @Expose
    private String dpId;

    @SerializedName("rdsid")
    @Expose
    private String rdsId;

    @SerializedName("rdVer")
    @Expose
    private String rdVer;

    @SerializedName("mi")
    @Expose
    private String mi;

    @SerializedName("mc")
    @Expose
    private String mc;

    @SerializedName("dc")
    @Expose
    private String dc;

    @SerializedName("device_sn")
    @Expose
    private String deviceSn;

    @SerializedName("ts")
    @Expose
    private String ts;

    @SerializedName("sys_id")
    @Expose
    private String sysId;

    @SerializedName("hmac")
    @Expose
    private String hmac;

    @SerializedName("skey")
    @Expose
    private String skey;

    @SerializedName("ci")
    @Expose
    private String ci;

    @SerializedName("fingerdata")
    @Expose
    private String fingerData;

    @SerializedName("ip")
    @Expose
    private String ip;

    /**
     * Sent under the key aadhar, while the field and setter use aadhaar.
     */
    @SerializedName("aadhar")
    @Expose
    private String aadhaar;

    @SerializedName("custno")
    @Expose
    private String custNo;

    /**
     * Goes out under the key bnknme.
     */
    @SerializedName("bnknme")
    @Expose
    private String bankName;

    /**
     * The secretkey, saltkey and bc_id keys also appear in the cash withdrawal, CP details and
     * customer request bodies.
     */
    @SerializedName("secretkey")
    @Expose
    private String secretKey;

    @SerializedName("saltkey")
    @Expose
    private String saltKey;

    @SerializedName("bc_id")
    @Expose
    private String bcId;


    @SerializedName("phone1")
    @Expose
    private String phone;

    /**
     * This is a String, although BankItem.getIin returns an Integer, so a bank-list value must be
     * converted first: for example 123456 becomes "123456", and Gson then writes it quoted.
     */
    @SerializedName("IIN")
    @Expose
    private String iin;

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

}
