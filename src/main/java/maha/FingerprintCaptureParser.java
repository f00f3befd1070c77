/*
 * Each public method turns an XML string into a new DataHolder and reports failure through that
 * holder, not by throwing. parse builds a DOM from the string's UTF-8 bytes, and any exception
 * becomes code "-1" with a fixed message. parseDeviceInfo reads a DeviceInfo element, and
 * parseMantraPidData and the three similar methods go straight to parsePidData. parseMorphoPidData
 * also runs parsePidData, then fills blank fields from a holder that parseDeviceInfo returned
 * earlier, so for that path the device-info call comes first.
 */
package maha;

import android.view.View;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the RD services' XML into a DataHolder: dpId, rdsId, rdsVer, the device serial (srno),
 * sysid, the PID Data and an error code with its text. A readable device info gives the code
 * "919"; a PID gives its Resp errCode ("0" for a good capture) and errInfo.
 */
public class FingerprintCaptureParser {

    /**
     * Any exception lands in the catch: malformed XML, no DeviceInfo element (item(0) is null, so
     * readDeviceInfo fails) or an empty dpId. Only that path shows a snackbar on view; success
     * leaves the UI alone.
     */
    public DataHolder parseDeviceInfo(View view, String deviceInfo) {
        DataHolder holder = new DataHolder();
        try {
            Element info = (Element) parse(deviceInfo).getElementsByTagName("DeviceInfo").item(0);
            readDeviceInfo(info, holder);
            // getAttribute returns "" for a missing attribute, so a DeviceInfo without dpId counts
            // as no device.
            if (holder.getDpId().equals("")) {
                throw new IllegalStateException("no device");
            }
            holder.setErrorCode("919");
            holder.setErrorInfo("Device ready");
        } catch (Exception e) {
            e.printStackTrace();
            holder.setErrorCode("-1");
            holder.setErrorInfo("Please connect your device and try again!");
            new UiUtils().showSnackbar(view, holder.getErrorInfo(), AppConstants.snackBarColor);
        }
        return holder;
    }

    /**
     * The merge runs only for a good capture and a non-null deviceInfo. Each field keeps its PID
     * value unless that value is null or empty, in which case the device-info value is used; for
     * example, a PID whose DeviceInfo has an empty dpId takes dpId from deviceInfo.
     */
    public DataHolder parseMorphoPidData(View view, String pidData, DataHolder deviceInfo) {
        DataHolder holder = parsePidData(pidData);
        if (holder.getErrorCode().equals("0") && deviceInfo != null) {
            holder.setDpId(orElse(holder.getDpId(), deviceInfo.getDpId()));
            holder.setRdsId(orElse(holder.getRdsId(), deviceInfo.getRdsId()));
            holder.setRdVer(orElse(holder.getRdVer(), deviceInfo.getRdVer()));
            holder.setDeviceSn(orElse(holder.getDeviceSn(), deviceInfo.getDeviceSn()));
            holder.setSysId(orElse(holder.getSysId(), deviceInfo.getSysId()));
            holder.setMi(orElse(holder.getMi(), deviceInfo.getMi()));
            holder.setMc(orElse(holder.getMc(), deviceInfo.getMc()));
            holder.setDc(orElse(holder.getDc(), deviceInfo.getDc()));
        }
        return holder;
    }

    /**
     * Takes the PID fields as parsed, with no fill-in from device info, unlike parseMorphoPidData.
     */
    public DataHolder parseMantraPidData(View view, String pidData) {
        return parsePidData(pidData);
    }

    public DataHolder parseSecuGenPidData(View view, String pidData) {
        return parsePidData(pidData);
    }

    public DataHolder parseTatvikPidData(View view, String pidData) {
        return parsePidData(pidData);
    }

    public DataHolder parseStartekPidData(View view, String pidData) {
        return parsePidData(pidData);
    }

    /**
     * errCode and errInfo are read first and kept for any capture. The device fields, key, HMAC
     * and data are read only when errCode is "0". A good Resp that lacks Skey, Hmac or Data fails
     * in the catch, so its "0" is overwritten with "-1".
     */
    private DataHolder parsePidData(String pidData) {
        DataHolder holder = new DataHolder();
        try {
            Document doc = parse(pidData);
            Element resp = (Element) doc.getElementsByTagName("Resp").item(0);
            holder.setErrorCode(resp.getAttribute("errCode"));
            holder.setErrorInfo(resp.getAttribute("errInfo"));
            // A missing errCode attribute reads as "", which takes the no-capture path.
            if (holder.getErrorCode().equals("0")) {
                readDeviceInfo((Element) doc.getElementsByTagName("DeviceInfo").item(0), holder);
                Element skey = (Element) doc.getElementsByTagName("Skey").item(0);
                holder.setCi(skey.getAttribute("ci"));
                // trim drops whitespace that the element text may carry around the value, such as
                // line breaks from indented XML.
                holder.setSkey(skey.getTextContent().trim());
                holder.setHmac(doc.getElementsByTagName("Hmac").item(0).getTextContent().trim());
                holder.setFingerData(doc.getElementsByTagName("Data").item(0).getTextContent().trim());
                // The timestamp is taken at parse time, not read from the PID.
                holder.setTs(new UiUtils().getCurrentTimestamp());
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.setErrorCode("-1");
            holder.setErrorInfo("Capture data could not be read");
        }
        return holder;
    }

    /**
     * Attributes absent from the element read as "". Param names match srno and sysid in any case,
     * and when a name repeats, the last one wins. A null info throws here, and the caller's catch
     * turns that into "-1".
     */
    private void readDeviceInfo(Element info, DataHolder holder) {
        holder.setDpId(info.getAttribute("dpId"));
        holder.setRdsId(info.getAttribute("rdsId"));
        holder.setRdVer(info.getAttribute("rdsVer"));
        holder.setMi(info.getAttribute("mi"));
        holder.setMc(info.getAttribute("mc"));
        holder.setDc(info.getAttribute("dc"));
        NodeList params = info.getElementsByTagName("Param");
        for (int i = 0; i < params.getLength(); i++) {
            Element param = (Element) params.item(i);
            if (param.getAttribute("name").equalsIgnoreCase("srno")) {
                holder.setDeviceSn(param.getAttribute("value"));
            } else if (param.getAttribute("name").equalsIgnoreCase("sysid")) {
                holder.setSysId(param.getAttribute("value"));
            }
        }
    }

    /**
     * A new factory and builder are made on each call. A null xml throws here and is caught by the
     * callers.
     */
    private Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    /**
     * Falls back on null or "": orElse("", "A") and orElse(null, "A") both give "A", while
     * orElse("B", "A") gives "B".
     */
    private String orElse(String value, String other) {
        return value == null || value.equals("") ? other : value;
    }
}
