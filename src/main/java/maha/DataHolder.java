package maha;

/**
 * Plain mutable holder for capture values copied into the mi, mc, dc, ts, ci, hmac and skey
 * request fields. It does no validation, so every getter returns null until its setter has run.
 */
public class DataHolder {

    /**
     * hmac and skey have getters and setters like the others. The slot fields carry no meaning in
     * this code beyond what callers put in them.
     */
    private String mi, mc, dc, ts, ci, slotX, slotY, slotZ, slotAa, slotAb, slotAc, slotAd, slotAe, hmac, skey;

    public void setSlotX(String slotX) {
        this.slotX = slotX;
    }

    public void setSlotY(String slotY) {
        this.slotY = slotY;
    }

    public void setSlotZ(String slotZ) {
        this.slotZ = slotZ;
    }

    public void setSlotAa(String slotAa) {
        this.slotAa = slotAa;
    }

    public void setSlotAb(String slotAb) {
        this.slotAb = slotAb;
    }

    public void setSlotAc(String slotAc) {
        this.slotAc = slotAc;
    }

    public void setSlotAd(String slotAd) {
        this.slotAd = slotAd;
    }

    public void setSlotAe(String slotAe) {
        this.slotAe = slotAe;
    }

    public String getSlotX() {
        return slotX;
    }

    public String getSlotY() {
        return slotY;
    }

    public String getSlotZ() {
        return slotZ;
    }

    public String getDc() {
        return dc;
    }

    public String getSlotAa() {
        return slotAa;
    }

    public String getMc() {
        return mc;
    }

    public String getMi() {
        return mi;
    }

    public String getSlotAb() {
        return slotAb;
    }

    public String getSlotAc() {
        return slotAc;
    }

    public String getSlotAd() {
        return slotAd;
    }

    public String getSlotAe() {
        return slotAe;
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
