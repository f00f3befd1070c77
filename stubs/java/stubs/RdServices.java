/*
 * Stand-in for the fingerprint RD services (Mantra, Morpho, SecuGen, Tatvik, Startek), which are a
 * device and its vendor app. install() puts their package names in Robolectric's package manager;
 * answer(activity) answers the activity's pending INFO or CAPTURE intent the way the vendor app
 * would, with DEVICE_INFO or PID_DATA in the UIDAI RD format. Mantra, Morpho and SecuGen write
 * their XML indented (additional_info's first child is white space), Tatvik and Startek without
 * white space, as ChangeDeviceRegisterActivity reads them. Morpho's PID carries no
 * additional_info: the app takes the serial from its device info. The PID Data is only opaque
 * bytes naming the capture; the server trusts the Aadhaar number and the bank account.
 */
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

public class RdServices {

    public static final String[][] VENDORS = {
            // name, package, dpId, rdsId, model (mi), serial
            {"Mantra", "com.mantra.rdservice", "MANTRA.MSIPL", "MANTRA.AND.001", "MFS100", "2207I000417"},
            {"Morpho", "com.scl.rdservice", "Morpho.SmartChip", "SCPL.AND.001", "MSO1300E3", "1915I012345"},
            {"SecuGen", "com.secugen.rdservice", "SecuGen.SGI", "SGI.AND.001", "HU20", "H58200811"},
            {"Tatvik", "com.tatvik.bio.tmf20", "TATVIK.TATVIK", "TATVIK.AND.001", "TMF20", "TMF2019A0031"},
            {"Startek", "com.acpl.registersdk", "STARTEK.ACPL", "ACPL.AND.001", "FM220U", "ST0910A44"},
    };

    private String[] connected = VENDORS[0];
    private String errCode = "0", errInfo = "Capture Success";
    private int captures = 0;

    public static RdServices install() {
        for (String[] v : VENDORS) {
            PackageInfo info = new PackageInfo();
            info.packageName = v[1];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = v[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        return new RdServices();
    }

    /** The device plugged in, which answers an INFO or CAPTURE intent with no package. */
    public RdServices connect(String name) {
        connected = vendor(name);
        return this;
    }

    /** The next capture fails with this Resp code and text. */
    public void failNextCapture(String code, String info) {
        errCode = code;
        errInfo = info;
    }

    public static String[] vendor(String name) {
        for (String[] v : VENDORS) {
            if (v[0].equalsIgnoreCase(name) || v[1].equals(name)) {
                return v;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Answers the activity's next INFO or CAPTURE request; false when there is none. */
    public boolean answer(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        if (next == null || next.intent.getAction() == null || !next.intent.getAction().startsWith("in.gov.uidai.rdservice.fp.")) {
            return false;
        }
        Intent result = new Intent();
        // An intent bound to a package reaches that vendor's service alone.
        String[] v = next.intent.getPackage() == null ? connected : vendor(next.intent.getPackage());
        if (next.intent.getAction().endsWith(".INFO")) {
            result.putExtra("DEVICE_INFO", deviceInfo(v, true));
            result.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"" + v[0] + "\"/>");
        } else {
            result.putExtra("PID_DATA", pidData(v));
        }
        shadow.receiveResult(next.intent, Activity.RESULT_OK, result);
        return true;
    }

    private static String deviceInfo(String[] v, boolean additional) {
        boolean indent = v[0].equals("Mantra") || v[0].equals("Morpho") || v[0].equals("SecuGen");
        String nl = indent ? "\n  " : "", in = indent ? "  " : "";
        // The mc attribute here is a short fixed prefix with the serial appended, not the full
        // Base64 device certificate a real RD service sends.
        String xml = "<DeviceInfo dpId=\"" + v[2] + "\" rdsId=\"" + v[3] + "\" rdsVer=\"1.0.4\" mi=\"" + v[4]
                + "\" mc=\"MIIEGDCCAwCgAwIBAgIE" + v[5] + "\" dc=\"dc-" + v[5].toLowerCase() + "\">";
        if (additional) {
            xml += nl + "<additional_info>" + nl + in + "<Param name=\"srno\" value=\"" + v[5] + "\"/>"
                    + nl + in + "<Param name=\"sysid\" value=\"SYS-" + v[5] + "\"/>" + nl + "</additional_info>";
        }
        return xml + (indent ? "\n" : "") + "</DeviceInfo>";
    }

    private String pidData(String[] v) {
        String resp = "<Resp errCode=\"" + errCode + "\" errInfo=\"" + errInfo + "\" fCount=\"1\" fType=\"0\" nmPoints=\"38\" qScore=\"72\"/>";
        String xml;
        if (!errCode.equals("0")) {
            xml = "<PidData>" + resp + "<DeviceInfo/></PidData>";
        } else {
            String data = Base64.encodeToString((v[0] + " capture " + (++captures)).getBytes(), Base64.NO_WRAP);
            // Skey and Hmac are the same in every capture here, where a real RD service makes a
            // fresh session key and HMAC for each capture.
            xml = "<PidData>" + resp + deviceInfo(v, !v[0].equals("Morpho"))
                    + "<Skey ci=\"20250922\">c2Vzc2lvbi1rZXk=</Skey><Hmac>aG1hYy1vZi1waWQ=</Hmac>"
                    + "<Data type=\"X\">" + data + "</Data></PidData>";
        }
        errCode = "0";
        errInfo = "Capture Success";
        return "<?xml version=\"1.0\"?>" + xml;
    }
}
