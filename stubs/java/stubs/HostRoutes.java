/*
 * Part of the stand-in server (see StubServer): the host app's B2B service paths, with their state
 * loaded from host.json. It stands in for the recharge company's B2B service that the host app
 * (com.melvevia.paykat.Util.EndPointInterface) talks to: users with their login, PIN, recharge key
 * and wallets, operators by category, number series, and the wallet movements (kept in
 * `movements`, newest last, each with the balance after it, for the Ledger) and recharges made.
 * Each path is one method; a later path adds its line to the constructor and its method below.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class HostRoutes {

    public final JsonObject data = StubServer.load("host.json");
    /** Every wallet movement: mobile, wallet, amount (+ credit, - debit), balance after, remark, date. */
    public final JsonArray movements = data.getAsJsonArray("movements");
    /** Every recharge made, newest last. */
    public final JsonArray recharges = data.getAsJsonArray("recharges");
    private final StubServer server;
    private int sequence = 0;

    HostRoutes(StubServer server) {
        this.server = server;
        reportRoutes();
        server.route("Login", loggedIn(this::login));
        server.route("BalanceCheck", loggedIn(this::balanceCheck));
        server.route("GetOperators", this::operators);
        server.route("GetNumberList", this::numberList);
        server.route("KeyUpdate", loggedIn(this::keyUpdate));
        server.route("ChangePassword", this::changePassword);
        server.route("TransferMposWallet", loggedIn(this::transferMposWallet));
        server.route("LastAEPSRechargeStatus", loggedIn(this::aepsStatus));
        server.route("Recharge", loggedIn(this::recharge));
        server.route("RechargePlans", this::rechargePlans);
        server.route("BestOffer", this::bestOffer);
    }

    //region State

    public JsonObject user(String mobile) {
        return StubServer.find(data.getAsJsonArray("users"), "mobile", mobile);
    }

    /** The user whose mobile and password the request carries (_UMobile, _UPassword), or null. */
    public JsonObject caller(StubServer.Request r) {
        JsonObject user = r.q("_UMobile") == null ? null : user(r.q("_UMobile"));
        if (user == null || !user.get("password").getAsString().equals(r.q("_UPassword"))) {
            return null;
        }
        return user;
    }

    /** Wallet: "prepaid", "utility" or "mpos". */
    public double balance(JsonObject user, String wallet) {
        return user.getAsJsonObject("wallets").get(wallet).getAsDouble();
    }

    /** Moves amount (+ credit, - debit) on a user's wallet and keeps the movement. */
    public void move(JsonObject user, String wallet, double amount, String remark) {
        double after = balance(user, wallet) + amount;
        user.getAsJsonObject("wallets").addProperty(wallet, after);
        JsonObject m = new JsonObject();
        m.addProperty("id", "TXN" + (1000 + ++sequence));
        m.addProperty("mobile", user.get("mobile").getAsString());
        m.addProperty("wallet", wallet);
        m.addProperty("amount", amount);
        m.addProperty("balance", after);
        m.addProperty("remark", remark);
        m.addProperty("date", now());
        movements.add(m);
    }

    public static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** The date as the app's reports show it ("yyyy-MM-dd'T'HH:mm:ss"). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /** The plain reply most paths give: status "1" or "0" and a message. */
    public static JsonObject reply(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "1" : "0");
        o.addProperty("message", message);
        return o;
    }

    private boolean appId(String appId) {
        return data.get("appId").getAsString().equals(appId);
    }

    /** A path that answers only the login whose mobile and password the request carries (see caller). */
    private interface LoggedIn {
        Object answer(StubServer.Request r, JsonObject user) throws Exception;
    }

    private StubServer.Route loggedIn(LoggedIn path) {
        return r -> {
            JsonObject user = caller(r);
            return user == null ? reply(false, "Invalid mobile number or password") : path.answer(r, user);
        };
    }

    /** _Amount, or 0 when it is no number. */
    private static double amount(StubServer.Request r) {
        try {
            return Double.parseDouble(r.q("_Amount"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** _FundType: "1" the prepaid wallet, "2" the utility wallet, else null. */
    private static String wallet(StubServer.Request r) {
        return "1".equals(r.q("_FundType")) ? "prepaid" : "2".equals(r.q("_FundType")) ? "utility" : null;
    }
    //endregion

    //region Paths

    /** Login: _UMobile, _UPassword, _DeviceId; keeps the device id for KeyUpdate. */
    private Object login(StubServer.Request r, JsonObject user) {
        if (r.q("_DeviceId") != null) {
            user.addProperty("deviceId", r.q("_DeviceId"));
        }
        JsonObject o = reply(true, "Welcome " + user.get("name").getAsString());
        o.add("name", user.get("name"));
        o.add("roleId", user.get("roleId"));
        o.add("pinPasscodeFlag", user.get("pinFlag"));
        o.add("pinPasscode", user.get("pin"));
        o.add("key", user.get("key"));
        return o;
    }

    /** BalanceCheck: the three wallets and the AEPS login the dashboard hands to CallAEPS. */
    private Object balanceCheck(StubServer.Request r, JsonObject user) {
        JsonObject o = reply(true, "Balance");
        o.addProperty("PrepaidWallet", money(balance(user, "prepaid")));
        o.addProperty("UtilityWallet", money(balance(user, "utility")));
        o.addProperty("Mposwallet", money(balance(user, "mpos")));
        o.add("Aepsuserid", user.get("aepsUserId"));
        o.add("Aepspassword", user.get("aepsPass"));
        return o;
    }

    /** GetOperators: _AppId; the operators by category, in the app's OperatorList shape. */
    private Object operators(StubServer.Request r) {
        if (!appId(r.q("_AppId"))) {
            return reply(false, "Unknown application");
        }
        JsonObject o = reply(true, "Operators");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("operators").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** GetNumberList: _AppInfo; the number series (first four digits to operator and circle). */
    private Object numberList(StubServer.Request r) {
        if (!appId(r.q("_AppInfo"))) {
            return reply(false, "Unknown application");
        }
        JsonObject o = reply(true, "Number series");
        o.add("numberList", data.getAsJsonArray("numberSeries"));
        return o;
    }

    /**
     * KeyUpdate: _UMobile, _UPassword, _DeviceId; the recharge key for that device, issued anew
     * when the user has none or asks from another device than the one it logged in on.
     */
    private Object keyUpdate(StubServer.Request r, JsonObject user) {
        String deviceId = r.q("_DeviceId") == null ? "" : r.q("_DeviceId");
        if (user.get("key").getAsString().isEmpty() || !deviceId.equals(user.get("deviceId").getAsString())) {
            user.addProperty("key", "KEY-" + user.get("mobile").getAsString() + "-" + (10 + ++sequence));
            user.addProperty("deviceId", deviceId);
        }
        JsonObject o = reply(true, "Key updated");
        o.add("key", user.get("key"));
        return o;
    }

    /** ChangePassword: _UMobile, _OldPass, _NewPass; the old password must match. */
    private Object changePassword(StubServer.Request r) {
        JsonObject user = r.q("_UMobile") == null ? null : user(r.q("_UMobile"));
        if (user == null || !user.get("password").getAsString().equals(r.q("_OldPass"))) {
            return reply(false, "Old password is wrong");
        }
        if (r.q("_NewPass") == null || r.q("_NewPass").trim().isEmpty()) {
            return reply(false, "Please enter a new password");
        }
        user.addProperty("password", r.q("_NewPass"));
        return reply(true, "Password changed successfully");
    }

    /**
     * TransferMposWallet: _UMobile, _UPassword, _Amount, _FundType ("1" prepaid, "2" utility);
     * moves the amount from the Mpos wallet, never more than it holds.
     */
    private Object transferMposWallet(StubServer.Request r, JsonObject user) {
        String wallet = wallet(r);
        double amount = amount(r);
        if (wallet == null || amount <= 0) {
            return reply(false, "Invalid amount or wallet");
        }
        if (amount > balance(user, "mpos")) {
            return reply(false, "Insufficient Mpos balance: " + money(balance(user, "mpos")));
        }
        move(user, "mpos", -amount, "Mpos settlement to " + wallet + " wallet");
        move(user, wallet, amount, "Mpos settlement");
        return reply(true, "Rs. " + money(amount) + " moved to the " + wallet + " wallet");
    }

    /** The operator with this id, with its category added as "category" (e.g. "dthOperator"), or null. */
    private JsonObject operator(String id) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("operators").entrySet()) {
            for (JsonElement op : e.getValue().getAsJsonArray()) {
                if (op.getAsJsonObject().get("OPID").getAsString().equals(id)) {
                    JsonObject o = op.getAsJsonObject().deepCopy();
                    o.addProperty("category", e.getKey());
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * Recharge: _UMobile, _UPassword, _Mobile, _Amount, _OperatorID, _STDCode, _Key. The key must be
     * the user's; mobile, postpaid and DTH recharges debit the prepaid wallet, electricity and
     * landline the utility wallet, never more than it holds; a landline needs its STD code. Each
     * recharge is kept in `recharges` (user, number, operator, amount, status, date, transaction id).
     */
    private Object recharge(StubServer.Request r, JsonObject user) {
        if (user.get("key").getAsString().isEmpty() || !user.get("key").getAsString().equals(r.q("_Key"))) {
            return reply(false, "Invalid recharge key, please update the key");
        }
        JsonObject op = r.q("_OperatorID") == null ? null : operator(r.q("_OperatorID"));
        String number = r.q("_Mobile") == null ? "" : r.q("_Mobile").trim();
        String std = r.q("_STDCode") == null ? "" : r.q("_STDCode").trim();
        if (op == null || number.isEmpty()) {
            return reply(false, "Invalid operator or number");
        }
        String category = op.get("category").getAsString();
        if (category.equals("landlineOperator") && std.isEmpty()) {
            return reply(false, "Please enter the STD code");
        }
        double amount = amount(r);
        if (amount <= 0) {
            return reply(false, "Invalid amount");
        }
        String wallet = category.equals("electricityOperator") || category.equals("landlineOperator") ? "utility" : "prepaid";
        if (amount > balance(user, wallet)) {
            return reply(false, "Insufficient balance: " + money(balance(user, wallet)));
        }
        String name = op.get("OPNAME").getAsString();
        move(user, wallet, -amount, "Recharge " + name + " " + std + number);
        String txn = movements.get(movements.size() - 1).getAsJsonObject().get("id").getAsString();
        JsonObject k = new JsonObject();
        k.add("mobile", user.get("mobile"));
        k.addProperty("number", number);
        k.addProperty("stdCode", std);
        k.add("operatorId", op.get("OPID"));
        k.addProperty("operator", name);
        k.addProperty("amount", amount);
        k.addProperty("status", "Success");
        k.addProperty("date", now());
        k.addProperty("transactionId", txn);
        recharges.add(k);
        return reply(true, "Recharge of Rs. " + money(amount) + " to " + std + number + " (" + name + ") successful, transaction id " + txn);
    }

    /**
     * RechargePlans: UMobile, Token (the password), OperatorID (the operator ref), ZoneID (the
     * circle ref); the operator's plans for every circle and those of that circle, as
     * ResponsePlan's `response` rows (none for an unknown caller or operator).
     */
    private Object rechargePlans(StubServer.Request r) {
        JsonObject user = r.q("UMobile") == null ? null : user(r.q("UMobile"));
        JsonArray rows = new JsonArray();
        if (user != null && user.get("password").getAsString().equals(r.q("Token"))) {
            for (JsonElement e : data.getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject();
                String circle = p.get("circleRef").getAsString();
                if (p.get("operatorRef").getAsString().equals(r.q("OperatorID")) && (circle.isEmpty() || circle.equals(r.q("ZoneID")))) {
                    rows.add(p);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("response", rows);
        return o;
    }

    /**
     * BestOffer: umobile, token (the password), number, opcode (the operator's R-offer code); the
     * R-offers of that operator for a ten-digit number, as `records`.
     */
    private Object bestOffer(StubServer.Request r) {
        JsonObject user = r.q("umobile") == null ? null : user(r.q("umobile"));
        if (user == null || !user.get("password").getAsString().equals(r.q("token"))) {
            return reply(false, "Invalid mobile number or password");
        }
        if (r.q("number") == null || !r.q("number").matches("[0-9]{10}")) {
            return reply(false, "Please enter a 10-digit number");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rOffers")) {
            if (e.getAsJsonObject().get("opcode").getAsString().equals(r.q("opcode"))) {
                rows.add(e);
            }
        }
        if (rows.size() == 0) {
            return reply(false, "No offers for this number");
        }
        JsonObject o = reply(true, rows.size() + " offers");
        o.add("records", rows);
        return o;
    }

    /**
     * LastAEPSRechargeStatus: _UMobile, _UPassword, _RechargeMobile (a customer's number),
     * _Child_Mobileno (a downline user, else the caller), _FromDate and _ToDate ("dd-MMM-yyyy", as
     * the report shows dates); each may be empty. The AEPS transactions (server.aeps.transactions)
     * of the BC whose AEPS login the user has, newest first, in the app's AEPSStatus shape.
     */
    private Object aepsStatus(StubServer.Request r, JsonObject user) throws ParseException {
        String child = r.q("_Child_Mobileno");
        if (child != null && !child.isEmpty()) {
            user = user(child);
            if (user == null || !user.get("parent").getAsString().equals(r.q("_UMobile"))) {
                return reply(false, "Not your downline user");
            }
        }
        JsonObject bc = StubServer.find(server.aeps.data.getAsJsonArray("bcs"), "aepsUserId", user.get("aepsUserId").getAsString());
        String bcId = bc == null ? null : bc.get("bc_id").getAsString();
        SimpleDateFormat day = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat made = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        String number = r.q("_RechargeMobile"), from = r.q("_FromDate"), to = r.q("_ToDate");
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.aeps.transactions) {
            JsonObject t = e.getAsJsonObject();
            Date date = made.parse(t.get("EntryDate").getAsString());
            if (!t.get("bc_id").getAsString().equals(bcId)
                    || (number != null && !number.isEmpty() && !number.equals(t.get("CustNo").getAsString()))
                    || (from != null && !from.isEmpty() && date.before(day.parse(from)))
                    || (to != null && !to.isEmpty() && !date.before(new Date(day.parse(to).getTime() + 86400000L)))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("ID", t.get("TransactionId"));
            row.add("MobileNo", t.get("CustNo"));
            row.add("terminalId", t.get("device_sn"));
            row.add("merchantRefInvoiceNo", t.get("TransactionId"));
            row.add("paymentId", t.get("Stan_no"));
            row.add("rrn", t.get("RRN"));
            row.add("cardNumber", t.get("Aadhaar"));
            row.add("Vendor", t.get("BankName"));
            row.add("TransactionType", t.get("TransactionType"));
            row.add("RequestedAmount", t.get("RequestedAmount"));
            row.addProperty("Amount", t.has("Amount") ? t.get("Amount").getAsString() : "0.00");
            row.addProperty("Type", "001".equals(t.get("StatusCode").getAsString()) ? "SUCCESS" : "FAILED");
            row.addProperty("EntryDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date));
            rows.add(row);
        }
        if (rows.size() == 0) {
            return reply(false, "No AEPS transactions found");
        }
        JsonArray newest = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newest.add(rows.get(i));
        }
        JsonObject o = reply(true, "AEPS transactions");
        o.add("RechargeStatus", newest);
        return o;
    }
    //endregion

    //region Reports, fund transfer, sender

    private void reportRoutes() {
        server.route("LastRechargeStatus", loggedIn(this::lastRechargeStatus));
        server.route("Ledger", loggedIn(this::ledger));
        server.route("DisputeReport", loggedIn(this::disputeReport));
        server.route("FundReceiveStatus", loggedIn(this::fundReceiveStatus));
        server.route("CommissionSlab", loggedIn(this::commissionSlab));
        server.route("UserList", loggedIn(this::userList));
        server.route("FundTransfer", loggedIn(this::fundTransfer));
        server.route("GetSender", this::getSender);
    }

    /** Whether a "yyyy-MM-dd..." date lies within the from and to days (an empty bound is open). */
    private static boolean inDates(String date, String from, String to) {
        String day = date.length() > 10 ? date.substring(0, 10) : date;
        return (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    /** A status "1" reply with the rows under the given name, or status "0" with the message when there are none. */
    private static JsonObject rows(String name, JsonArray rows, String found, String none) {
        JsonObject o = reply(rows.size() > 0, rows.size() > 0 ? found : none);
        o.add(name, rows);
        return o;
    }

    /**
     * LastRechargeStatus: _UMobile, _UPassword, _RechargeMobile, _FromDate, _ToDate; the login's
     * recharges (each kept in `recharges` with mobile (the login), number, operator, amount, status,
     * date and transactionId), newest first, filtered by number and dates.
     */
    private Object lastRechargeStatus(StubServer.Request r, JsonObject user) {
        String number = r.q("_RechargeMobile") == null ? "" : r.q("_RechargeMobile");
        JsonArray out = new JsonArray();
        for (int i = recharges.size() - 1; i >= 0; i--) {
            JsonObject rc = recharges.get(i).getAsJsonObject();
            if (text(rc, "mobile").equals(text(user, "mobile"))
                    && (number.isEmpty() || number.equals(text(rc, "number")))
                    && inDates(text(rc, "date"), r.q("_FromDate"), r.q("_ToDate"))) {
                JsonObject row = new JsonObject();
                row.addProperty("MobileNo", text(rc, "number"));
                row.addProperty("OpraterId", text(rc, "operator"));
                row.addProperty("Amount", money(rc.get("amount").getAsDouble()));
                row.addProperty("Type", text(rc, "status"));
                row.addProperty("EntryDate", text(rc, "date"));
                row.addProperty("transactionId", text(rc, "transactionId"));
                out.add(row);
            }
        }
        return rows("RechargeStatus", out, "Recharge report", "No recharge found");
    }

    /** Ledger: _UMobile, _UPassword, _FromDate, _ToDate; the login's wallet movements with the balance after each. */
    private Object ledger(StubServer.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : movements) {
            JsonObject m = e.getAsJsonObject();
            if (text(m, "mobile").equals(text(user, "mobile")) && inDates(text(m, "date"), r.q("_FromDate"), r.q("_ToDate"))) {
                JsonObject row = new JsonObject();
                row.add("TransactionId", m.get("id"));
                row.add("Wallet", m.get("wallet"));
                row.addProperty("Amount", money(m.get("amount").getAsDouble()));
                row.addProperty("Balance", money(m.get("balance").getAsDouble()));
                row.add("Remark", m.get("remark"));
                row.add("EntryDate", m.get("date"));
                out.add(row);
            }
        }
        return rows("Ledger", out, "Ledger", "No ledger entry found");
    }

    /** DisputeReport: _UMobile, _UPassword; the disputes the login has marked (host.json `disputes`). */
    private Object disputeReport(StubServer.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("disputes")) {
            if (text(e.getAsJsonObject(), "mobile").equals(text(user, "mobile"))) {
                out.add(e);
            }
        }
        return rows("Dispute", out, "Dispute report", "No dispute found");
    }

    /** FundReceiveStatus: _UMobile, _UPassword; the fund transfers the login has received. */
    private Object fundReceiveStatus(StubServer.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : movements) {
            JsonObject m = e.getAsJsonObject();
            if (text(m, "mobile").equals(text(user, "mobile")) && m.has("from")) {
                JsonObject row = new JsonObject();
                row.add("FromMobile", m.get("from"));
                row.add("Wallet", m.get("wallet"));
                row.addProperty("Amount", money(m.get("amount").getAsDouble()));
                row.add("EntryDate", m.get("date"));
                out.add(row);
            }
        }
        return rows("FundReceive", out, "Fund received", "No fund received");
    }

    /** CommissionSlab: _UMobile, _UPassword; the commission of the login's role by operator (host.json `commissionSlab`). */
    private Object commissionSlab(StubServer.Request r, JsonObject user) {
        JsonObject slabs = data.getAsJsonObject("commissionSlab");
        return rows("Slab", slabs.has(text(user, "roleId")) ? slabs.getAsJsonArray(text(user, "roleId")) : new JsonArray(), "Commission slab", "No commission slab found");
    }

    /** UserList: _UMobile, _UPassword, _Search; the login's downline (users whose parent is the login), by name or mobile. */
    private Object userList(StubServer.Request r, JsonObject user) {
        String search = r.q("_Search") == null ? "" : r.q("_Search").toLowerCase(Locale.US);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (text(u, "parent").equals(text(user, "mobile"))
                    && (text(u, "name").toLowerCase(Locale.US).contains(search) || text(u, "mobile").contains(search))) {
                JsonObject row = new JsonObject();
                row.add("Name", u.get("name"));
                row.add("Mobile", u.get("mobile"));
                row.add("RoleId", u.get("roleId"));
                row.addProperty("PrepaidWallet", money(balance(u, "prepaid")));
                row.addProperty("UtilityWallet", money(balance(u, "utility")));
                out.add(row);
            }
        }
        return rows("UserList", out, "User list", "No user found");
    }

    /**
     * FundTransfer: _UMobile, _UPassword, _Mobile (a downline user), _Amount, _FundType ("1"
     * prepaid, "2" utility); moves the amount from the login's wallet to that user's same wallet,
     * never more than the login holds.
     */
    private Object fundTransfer(StubServer.Request r, JsonObject user) {
        JsonObject to = r.q("_Mobile") == null ? null : user(r.q("_Mobile"));
        if (to == null || !text(to, "parent").equals(text(user, "mobile"))) {
            return reply(false, "The user is not in your downline");
        }
        String wallet = wallet(r);
        double amount = amount(r);
        if (wallet == null || amount <= 0) {
            return reply(false, "Invalid amount or wallet");
        }
        if (amount > balance(user, wallet)) {
            return reply(false, "Insufficient balance: " + money(balance(user, wallet)));
        }
        move(user, wallet, -amount, "Fund transfer to " + text(to, "mobile"));
        move(to, wallet, amount, "Fund received from " + text(user, "mobile"));
        movements.get(movements.size() - 1).getAsJsonObject().add("from", user.get("mobile"));
        return reply(true, "Rs. " + money(amount) + " transferred to " + text(to, "name"));
    }

    /**
     * GetSender: _UMobile, _UPassword, _SenderMobileNo; the money transfer sender (host.json
     * `senders`) with its limits, as RESPONSESTATUS and DATA (MESSAGE, TABLE with NAME and LIMIT).
     */
    private Object getSender(StubServer.Request r) {
        JsonObject o = new JsonObject();
        JsonObject dmr = new JsonObject();
        o.add("DATA", dmr);
        JsonObject sender = StubServer.find(data.getAsJsonArray("senders"), "mobile", r.q("_SenderMobileNo"));
        if (caller(r) == null) {
            dmr.addProperty("MESSAGE", "Invalid mobile number or password");
        } else if (sender == null) {
            dmr.addProperty("MESSAGE", "Sender not found, please register the sender");
        } else {
            dmr.addProperty("MESSAGE", "Sender found");
            JsonObject table = new JsonObject();
            table.add("NAME", sender.get("name"));
            table.add("LIMIT", sender.get("limits"));
            dmr.add("TABLE", table);
        }
        o.addProperty("RESPONSESTATUS", dmr.has("TABLE") ? "1" : "0");
        return o;
    }
    //endregion
}
