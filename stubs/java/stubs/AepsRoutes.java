/*
 * Part of the stand-in server (see StubServer): the AEPS service's paths and the bridge's
 * GetBC_Detail, with their state loaded from aeps.json. It stands in for the AEPS aggregator that
 * the library (maha.ApiService) talks to: BCs with their salt and secret keys, customers, banks,
 * bank accounts by Aadhaar and IIN with balances, the OTPs it issues, the devices BCs register and
 * the transactions it makes (kept in `transactions`, which the host app's report route reads);
 * and the bridge's BC service, which gives a BC's row for its AEPS user id and password.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AepsRoutes {

    public final JsonObject data = StubServer.load("aeps.json");
    /** Every balance enquiry and withdrawal, newest last, with its date. */
    public final JsonArray transactions = data.getAsJsonArray("transactions");
    private final Random random = new Random();
    private int sequence = 0;

    AepsRoutes(StubServer server) {
        server.route("AEPSBankList", r -> data.getAsJsonArray("banks"));
        server.route("getcpdetailsSDK", this::cpDetails);
        server.route("CustomersDetailsbyMobile", this::customerDetails);
        server.route("CustResendOTP", this::resendOtp);
        server.route("CustRegistration", this::registration);
        server.route("BalanceEnquirySDK", r -> transaction(r, false));
        server.route("CashWithdrawalSDK", r -> transaction(r, true));
        server.route("NewDeviceReg", this::newDevice);
        server.route("GetBC_Detail", this::bcDetail);
    }

    public JsonObject bc(String bcId) {
        return StubServer.find(data.getAsJsonArray("bcs"), "bc_id", bcId);
    }

    public JsonObject customer(String custNo) {
        return StubServer.find(data.getAsJsonArray("customers"), "custno", custNo);
    }

    public JsonObject account(String aadhaar, String iin) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("aadhaar").getAsString().equals(aadhaar) && a.get("IIN").getAsString().equals(iin)) {
                return a;
            }
        }
        return null;
    }

    /** The OTP last issued for this customer number, or null. */
    public String otp(String custNo) {
        JsonElement otp = data.getAsJsonObject("otps").get(custNo);
        return otp == null ? null : otp.getAsString();
    }

    public JsonArray devices() {
        return data.getAsJsonArray("devices");
    }

    /** The BC whose bc_id, salt key and secret key the request carries, or null. */
    private JsonObject checkKeys(StubServer.Request r) {
        JsonObject bc = r.b("bc_id") == null ? null : bc(r.b("bc_id"));
        if (bc == null || !bc.get("saltkey").getAsString().equals(r.b("saltkey"))
                || !bc.get("secretkey").getAsString().equals(r.b("secretkey"))) {
            return null;
        }
        return bc;
    }

    private static JsonArray reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", code);
        o.addProperty("Message", message);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private JsonArray withDevices(JsonArray reply, String name) {
        JsonObject o = reply.get(0).getAsJsonObject();
        o.addProperty("CustName", name);
        o.addProperty("Mantra", data.get("pidOptions").getAsString());
        o.addProperty("Morpho", data.get("pidOptions").getAsString());
        o.addProperty("SecuGen", "");
        return reply;
    }

    private Object cpDetails(StubServer.Request r) {
        JsonObject bc = checkKeys(r);
        if (bc == null || !bc.get("cpid").getAsString().equals(r.b("cpid"))
                || !bc.get("userid").getAsString().equals(r.b("userid"))) {
            return reply("003", "Invalid BC credentials");
        }
        JsonArray reply = reply("001", "Welcome " + bc.get("company").getAsString());
        JsonObject o = reply.get(0).getAsJsonObject();
        o.add("UserId", bc.get("userid"));
        o.add("PhoneBc", bc.get("phone"));
        o.add("EmailidBc", bc.get("email"));
        o.add("saltkey", bc.get("saltkey"));
        o.add("secretkey", bc.get("secretkey"));
        o.add("bc_id", bc.get("bc_id"));
        o.add("androidlogourl", bc.get("logo"));
        o.add("exstingcpid", bc.get("cpid"));
        o.add("existingcpphone", bc.get("phone"));
        o.add("existingcpemail", bc.get("email"));
        o.add("existingcplogourl", bc.get("logo"));
        o.add("existingcpcompanyname", bc.get("company"));
        o.add("newcpid", bc.get("cpid"));
        o.add("newcpphone", bc.get("phone"));
        o.add("newcpemail", bc.get("email"));
        o.add("newcplogourl", bc.get("logo"));
        o.add("newcpcompanyname", bc.get("company"));
        return reply;
    }

    private Object customerDetails(StubServer.Request r) {
        if (checkKeys(r) == null) {
            return reply("003", "Invalid BC credentials");
        }
        JsonObject customer = customer(r.b("custno"));
        if (customer == null) {
            return reply("002", "Customer not registered");
        }
        return withDevices(reply("001", "Customer found"), customer.get("name").getAsString());
    }

    private Object resendOtp(StubServer.Request r) {
        if (checkKeys(r) == null) {
            return reply("003", "Invalid BC credentials");
        }
        String custNo = r.b("custno");
        if (custNo == null || !custNo.matches("\\d{10}")) {
            return reply("005", "Invalid mobile number");
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        data.getAsJsonObject("otps").addProperty(custNo, otp);
        return reply("001", "OTP sent to " + custNo);
    }

    private Object registration(StubServer.Request r) {
        JsonObject bc = checkKeys(r);
        if (bc == null) {
            return reply("003", "Invalid BC credentials");
        }
        String custNo = r.b("custno");
        if (otp(custNo) == null || !otp(custNo).equals(r.b("otp"))) {
            return reply("004", "Invalid OTP");
        }
        data.getAsJsonObject("otps").remove(custNo);
        JsonObject customer = new JsonObject();
        customer.addProperty("custno", custNo);
        customer.addProperty("name", r.b("cust_name"));
        customer.add("bc_id", bc.get("bc_id"));
        data.getAsJsonArray("customers").add(customer);
        return withDevices(reply("001", "Customer registered"), r.b("cust_name"));
    }

    /** BalanceEnquirySDK and CashWithdrawalSDK: a JSON array of one result, as the host app reads it. */
    private Object transaction(StubServer.Request r, boolean withdrawal) {
        JsonObject bc = checkKeys(r);
        String aadhaar = r.b("aadhar");
        int n = ++sequence;
        JsonArray reply;
        JsonObject account = aadhaar == null ? null : account(aadhaar, r.b("IIN"));
        if (bc == null || !bc.get("phone").getAsString().equals(r.b("phone1"))
                || (withdrawal && !bc.get("userid").getAsString().equals(r.b("userid")))) {
            reply = reply("003", "Invalid BC credentials");
        } else if (customer(r.b("custno")) == null) {
            reply = reply("002", "Customer not registered");
        } else if (r.b("fingerdata") == null || r.b("fingerdata").isEmpty() || r.b("dpid") == null) {
            reply = reply("013", "Biometric data missing");
        } else if (aadhaar == null || !aadhaar.matches("\\d{12}") || account == null) {
            reply = reply("009", "No account for this Aadhaar at the bank");
        } else {
            double balance = account.get("balance").getAsDouble();
            double amount = 0;
            if (withdrawal) {
                amount = r.b("amount") == null || !r.b("amount").matches("\\d+(\\.\\d+)?") ? -1 : Double.parseDouble(r.b("amount"));
            }
            if (withdrawal && (amount < 500 || amount > 3000)) {
                reply = reply("009", "Amount must be from 500 to 3000");
            } else if (amount > balance) {
                reply = reply("009", "Insufficient balance");
            } else {
                balance -= amount;
                account.addProperty("balance", balance);
                reply = reply("001", withdrawal ? "Cash withdrawal successful" : "Balance enquiry successful");
                reply.get(0).getAsJsonObject().addProperty("Balance_Details", String.format(Locale.ENGLISH, "%.2f", balance));
                reply.get(0).getAsJsonObject().addProperty("Balance", balance);
                if (withdrawal) {
                    reply.get(0).getAsJsonObject().addProperty("Amount", String.format(Locale.ENGLISH, "%.2f", amount));
                }
            }
        }
        JsonObject o = reply.get(0).getAsJsonObject();
        o.addProperty("RRN", String.valueOf(400000000000L + n));
        o.addProperty("Stan_no", String.format(Locale.ENGLISH, "%06d", n));
        o.addProperty("TransactionId", "AEPS" + n);
        o.addProperty("CustNo", r.b("custno"));
        o.addProperty("Aadhaar", aadhaar == null || aadhaar.length() < 4 ? "" : "XXXXXXXX" + aadhaar.substring(aadhaar.length() - 4));
        o.addProperty("BankName", r.b("bnknme"));
        o.addProperty("bankmessage", o.get("Message").getAsString());
        if (bc != null) {
            JsonObject t = o.deepCopy();
            t.addProperty("TransactionType", withdrawal ? "CashWithdrawal" : "BalanceEnquiry");
            t.addProperty("RequestedAmount", r.b("amount") == null ? "0" : r.b("amount"));
            t.add("bc_id", bc.get("bc_id"));
            t.add("UserId", bc.get("userid"));
            t.addProperty("IIN", r.b("IIN"));
            t.addProperty("device_sn", r.b("device_sn"));
            t.addProperty("EntryDate", new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()));
            transactions.add(t);
        }
        return reply;
    }

    private Object newDevice(StubServer.Request r) {
        JsonObject bc = r.b("bc_id") == null ? null : bc(r.b("bc_id"));
        if (bc == null || !bc.get("phone").getAsString().equals(r.b("phone1"))) {
            return reply("003", "Invalid BC credentials");
        }
        if (r.b("newsrno") == null || r.b("newsrno").trim().isEmpty() || r.b("modal") == null || r.b("modal").trim().isEmpty()) {
            return reply("002", "Serial number and model are required");
        }
        JsonObject device = new JsonObject();
        device.add("bc_id", bc.get("bc_id"));
        device.addProperty("srno", r.b("newsrno"));
        device.addProperty("model", r.b("modal"));
        devices().add(device);
        return reply("001", "Device registered");
    }

    /** The bridge's GetBC_Detail: the BC row for the AEPS user id and password the host app keeps. */
    private Object bcDetail(StubServer.Request r) {
        JsonObject reply = new JsonObject();
        JsonObject bc = StubServer.find(data.getAsJsonArray("bcs"), "aepsUserId", String.valueOf(r.q("AepsUserid")));
        if (bc == null || !bc.get("aepsPass").getAsString().equals(r.q("AEPSPass"))) {
            reply.addProperty("RESPONSESTATUS", "0");
            reply.addProperty("MESSAGE", "Invalid AEPS user id or password");
            return reply;
        }
        JsonObject row = new JsonObject();
        row.add("BCID", bc.get("bc_id"));
        row.add("Saltkey", bc.get("saltkey"));
        row.add("Secretkey", bc.get("secretkey"));
        row.addProperty("UserId", bc.get("userid").getAsString());
        row.add("EmailId", bc.get("email"));
        row.add("Mobileno", bc.get("phone"));
        row.add("CPID", bc.get("cpid"));
        JsonArray table = new JsonArray();
        table.add(row);
        reply.addProperty("RESPONSESTATUS", "1");
        reply.add("Table", table);
        return reply;
    }
}
