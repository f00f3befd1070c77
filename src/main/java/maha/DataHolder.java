/*
 * Carries values toward the request builders. Its getters line up by name with setters on
 * BalanceEnquiryRequest and CashWithdrawalRequest, except errorCode and errorInfo, which have no
 * request field. Each field is set and read independently, with no order enforced among calls.
 */
package maha;

/**
 * Plain mutable holder for the device and capture values copied into the request fields, and
 * the capture's error code and text. It does no validation, so every getter returns null until
 * its setter has run.
 */
public class DataHolder {

    /**
     * All fifteen are plain String references, so a setter can store null or an empty string, and
     * the getter returns it exactly as given.
     */
    private String mi, mc, dc, ts, ci, dpId, rdsId, rdVer, deviceSn, sysId, fingerData, errorCode, errorInfo, hmac, skey;

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setRdsId(String rdsId) {
        this.rdsId = rdsId;
    }

    public void setRdVer(String rdVer) {
        this.rdVer = rdVer;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setFingerData(String fingerData) {
        this.fingerData = fingerData;
    }

    /**
     * No method here ties errorCode to fingerData, so setting an error code leaves any stored
     * fingerData as it was.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getDpId() {
        return dpId;
    }

    public String getRdsId() {
        return rdsId;
    }

    public String getRdVer() {
        return rdVer;
    }

    public String getDc() {
        return dc;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getMc() {
        return mc;
    }

    public String getMi() {
        return mi;
    }

    public String getSysId() {
        return sysId;
    }

    public String getFingerData() {
        return fingerData;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getTs() {
        return ts;
    }

    public String getHmac() {
        return hmac;
    }

    public String getCi() {
        return ci;
    }

    /**
     * The setters for mi, mc, dc, ts, hmac, skey and ci are placed among the getters; their
     * placement does not affect behavior.
     */
    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getSkey() {
        return skey;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public void setTs(String ts) {
        this.ts = ts;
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
}
