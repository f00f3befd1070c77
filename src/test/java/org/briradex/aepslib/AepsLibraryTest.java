/*
 * Runs the AEPS library's screens end to end under Robolectric. Each test starts DashboardActivity
 * with a BC's keys and steps through mobile verification to a transaction, customer registration,
 * the bank picker or device change. It checks both what the screens show and what the server then
 * holds: balances, OTPs, transactions and devices. Robolectric only records a started intent, so
 * AepsScreens.next builds each following screen from that intent, and returnResult passes results
 * back to the screen that asked. Each test gets a new AepsScreens, with its own SessionManager and
 * server; tearDown stops the server.
 */
package org.briradex.aepslib;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.briradex.aepslib.Aeps.BalanceInquiryActivity;
import org.briradex.aepslib.Aeps.BankSelectionActivity;
import org.briradex.aepslib.Aeps.CashWithdrawActivity;
import org.briradex.aepslib.Aeps.ChangeDeviceRegisterActivity;
import org.briradex.aepslib.Aeps.CustomerRegisterActivity;
import org.briradex.aepslib.Aeps.MobileVerActivity;
import org.briradex.aepslib.other.OtpTestingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AEPS library's flows, from DashboardActivity through the screens it joins, against stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AepsLibraryTest {

    /**
     * The balance numbers below depend on this Aadhaar's account at the bank that the "State"
     * filter picks (IIN 607094): 5250 before any withdrawal.
     */
    private static final String CUSTOMER = "9876543210", AADHAAR = "234567890123";
    private AepsScreens s;

    @Before
    public void setUp() throws Exception {
        s = new AepsScreens();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private DashboardActivity dashboard() {
        // The salt key must equal the BC's saltkey, or getcpdetailsSDK answers 003 "Invalid BC
        // credentials", as the error-path test shows with SALT-WRONG.
        return s.dashboard("BC1001", "SALT-7F3A21");
    }

    /** Opens the tile's MobileVerActivity, enters the number and waits for the next screen. */
    private MobileVerActivity verify(DashboardActivity dashboard, int tile, String mobile) {
        s.click(dashboard, tile);
        // next asserts that the tile started MobileVerActivity, and then builds it.
        MobileVerActivity mobileVer = s.next(dashboard, MobileVerActivity.class);
        // type appends one character at a time, so the screen's text watchers run as they would
        // with a keyboard.
        s.type(mobileVer, R.id.edit_mobile_verify, mobile);
        s.click(mobileVer, R.id.btn_proceed);
        // Waits for the customer lookup to answer. The screen started next depends on the number:
        // a registered one leads to the tile's transaction screen, and an unknown one to
        // CustomerRegisterActivity.
        s.waitForStart(mobileVer);
        return mobileVer;
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceInquiryReturnsTheBalanceTheServerHolds() {
        DashboardActivity dashboard = dashboard();
        BalanceInquiryActivity balance = s.next(verify(dashboard, R.id.btn_balanceInquiry, CUSTOMER), BalanceInquiryActivity.class);
        // The name is the CustName that the lookup returned for this number.
        assertEquals("Asha Devi", text(balance, R.id.tv_customerName));
        // fill types the Aadhaar, picks the last bank matching "State", selects the device and
        // connects rd for it.
        s.fill(balance, AADHAAR, "State", "Morpho");
        // Only the next capture fails, with code 720 and this text; the retry below is answered
        // normally.
        s.rd.failNextCapture("720", "Capture timed out");
        s.click(balance, R.id.btn_balInq);
        // Each answer must report a pending request; the second one is the capture made to fail.
        assertTrue(s.rd.answer(balance) && s.rd.answer(balance)); // Morpho: INFO, then CAPTURE
        // The failure reaches the user as a snackbar that joins the RD code and message with " :
        // ".
        assertEquals("720 : Capture timed out", s.waitForSnackbar(balance));
        s.click(balance, R.id.btn_balInq);
        // capture answers RD requests until none is pending, then waits for the screen to finish.
        s.capture(balance);
        // The dashboard started MobileVerActivity for result, so the transaction's result is
        // delivered under that request.
        s.returnResult(balance, dashboard, MobileVerActivity.class);

        assertTrue(dashboard.isFinishing());
        assertEquals(RESULT_OK, shadowOf(dashboard).getResultCode());
        Intent result = shadowOf(dashboard).getResultIntent();
        assertEquals("BalanceInquiryActivity", result.getStringExtra("TransactionType"));
        // Response holds a JSON array as a string, and its first object is the server's reply.
        JsonObject reply = new JsonParser().parse(result.getStringExtra("Response")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("001", reply.get("StatusCode").getAsString());
        // An enquiry debits nothing (amount 0), so the reply shows the 5250 balance formatted with
        // two decimals.
        assertEquals("5250.00", reply.get("Balance_Details").getAsString());
    }

    @Test
    public void withdrawalOf600LowersTheAccountAnd499IsRefusedBeforeCapture() {
        DashboardActivity dashboard = dashboard();
        CashWithdrawActivity withdraw = s.next(verify(dashboard, R.id.btn_cashWithdrawal, CUSTOMER), CashWithdrawActivity.class);
        s.fill(withdraw, AADHAAR, "State", "Morpho");
        // Typing the Aadhaar must not leave the number in any log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(AADHAAR)));
        s.type(withdraw, R.id.edit_amount, "499");
        s.click(withdraw, R.id.btn_cashWithdraw);
        assertEquals("Amount should be more than \u20B9500!", s.snackbar(withdraw));
        // 499 is refused on the screen itself, before any RD app is started.
        assertNull(shadowOf(withdraw).peekNextStartedActivity());

        ((EditText) withdraw.findViewById(R.id.edit_amount)).setText("600");
        s.click(withdraw, R.id.btn_cashWithdraw);
        s.capture(withdraw);
        assertEquals(RESULT_OK, shadowOf(withdraw).getResultCode());
        // Worked numbers: 5250 - 600 = 4650 left in the account at IIN 607094.
        assertEquals(4650.0, s.server.aeps.account(AADHAAR, "607094").get("balance").getAsDouble(), 0);
        // Index 0 is the 600 withdrawal, so the refused 499 never reached the server.
        JsonObject transaction = s.server.aeps.transactions.get(0).getAsJsonObject();
        assertEquals("600.00", transaction.get("Amount").getAsString());
        assertEquals("1915I012345", transaction.get("device_sn").getAsString());
    }

    @Test
    public void newCustomerGetsAnOtpAndOnlyTheRightOneOpensTheTransaction() {
        String mobile = "9123456781";
        // 9123456780 is not a registered customer, so verification leads to
        // CustomerRegisterActivity.
        CustomerRegisterActivity register = s.next(verify(dashboard(), R.id.btn_balanceInquiry, "9123456780"), CustomerRegisterActivity.class);
        ((EditText) register.findViewById(R.id.PhoneNumberEditText)).setText(mobile); // the phone edited: the OTP goes there
        s.type(register, R.id.NameEditText, "Ravi Verma");
        s.click(register, R.id.ProceedButton);
        s.waitForStart(register);
        OtpTestingActivity otp = s.next(register, OtpTestingActivity.class);
        // The OTP is random, from 1000 to 9999, so the test reads the one the server stored for
        // the edited number instead of guessing it.
        String code = s.server.aeps.otp(mobile);

        // Builds a code that always differs from the real one: 2222 when the real code is 1111,
        // otherwise 1111.
        enterOtp(otp, code.equals("1111") ? "2222" : "1111");
        assertEquals("Invalid OTP", s.waitForSnackbar(otp));
        // The right code registers the customer, and the server removes that OTP, so the same code
        // cannot be used twice.
        enterOtp(otp, code);
        s.waitForStart(otp);
        // The flow began at the balance tile, so registration continues to BalanceInquiryActivity
        // with the name that was entered.
        assertEquals("Ravi Verma", text(s.next(otp, BalanceInquiryActivity.class), R.id.tv_customerName));
    }

    @Test
    public void otpMovesFocusRefusesAnIncompleteCodeAndLocksResendFor10Seconds() {
        String mobile = "9123456780";
        CustomerRegisterActivity register = s.next(verify(dashboard(), R.id.btn_cashWithdrawal, mobile), CustomerRegisterActivity.class);
        s.type(register, R.id.NameEditText, "Ravi Verma");
        s.click(register, R.id.ProceedButton);
        s.waitForStart(register);
        OtpTestingActivity otp = s.next(register, OtpTestingActivity.class);
        s.type(otp, R.id.edit_otp_1, "1");
        // Typing a digit moves focus to the next box.
        assertTrue(otp.findViewById(R.id.edit_otp_2).isFocused());
        s.type(otp, R.id.edit_otp_2, "2");
        assertTrue(otp.findViewById(R.id.edit_otp_3).isFocused());
        ((EditText) otp.findViewById(R.id.edit_otp_2)).setText("");
        // Emptying a box sends focus back to the one before it.
        assertTrue(otp.findViewById(R.id.edit_otp_1).isFocused());

        // The server failure is queued before the tap on verify.
        s.server.failNext("CustRegistration", 500);
        s.click(otp, R.id.btn_verify);
        // With two boxes empty, the screen refuses the code itself.
        assertEquals("Please Fill OTP First!", s.snackbar(otp));

        // Plants a known OTP so the test can show that resend replaces it.
        s.server.aeps.data.getAsJsonObject("otps").addProperty(mobile, "0000");
        Button resend = otp.findViewById(R.id.btn_resend);
        s.click(otp, R.id.btn_resend);
        s.waitFor(() -> !resend.isEnabled());
        // A resent OTP is from 1000 to 9999, so it can never equal the planted 0000.
        assertNotEquals("0000", s.server.aeps.otp(mobile));
        // Resend also empties the boxes.
        assertEquals("", ((EditText) otp.findViewById(R.id.edit_otp_1)).getText().toString());
        // idleFor moves the main looper's clock forward. At 8 of the 10 seconds the button is
        // still locked and shows its countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().startsWith("RESEND IN "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At 10 seconds the button is enabled again and shows its usual text.
        assertTrue(resend.isEnabled());
        assertEquals("RESEND OTP", resend.getText().toString());

        // the answer forced before the incomplete code is still waiting: that code sent nothing
        enterOtp(otp, s.server.aeps.otp(mobile));
        s.waitFor(() -> "Server Error.Please try again later".equals(s.snackbar(otp)));
        // The OTP is read again, and this attempt goes through.
        enterOtp(otp, s.server.aeps.otp(mobile));
        s.waitForStart(otp);
        // The flow began at the withdrawal tile, so registration leads to CashWithdrawActivity.
        assertEquals(CashWithdrawActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each code must have at least four characters, one per box.
     */
    private void enterOtp(OtpTestingActivity otp, String code) {
        int[] boxes = {R.id.edit_otp_1, R.id.edit_otp_2, R.id.edit_otp_3, R.id.edit_otp_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText("");
            s.type(otp, boxes[i], code.substring(i, i + 1));
        }
        s.click(otp, R.id.btn_verify);
    }

    @Test
    public void withdrawalTilesAddToTheAmountUpTo3000() {
        CashWithdrawActivity withdraw = s.next(verify(dashboard(), R.id.btn_cashWithdrawal, CUSTOMER), CashWithdrawActivity.class);
        EditText amount = withdraw.findViewById(R.id.edit_amount);
        s.click(withdraw, R.id.addDenomination1);
        s.click(withdraw, R.id.buttonColor2);
        // Two tile taps bring the amount to 1500.
        assertEquals("1500", amount.getText().toString());
        s.click(withdraw, R.id.addDenomination3);
        assertEquals("Amount Should be less than \u20B93000!", s.snackbar(withdraw));
        // A tile that would push the total past the cap is refused, and the amount stays as it
        // was.
        assertEquals("1500", amount.getText().toString());
        s.click(withdraw, R.id.addDenomination1);
        s.click(withdraw, R.id.addDenomination2);
        // Two more tiles reach exactly 3000, which is accepted.
        assertEquals("3000", amount.getText().toString());

        s.fill(withdraw, AADHAAR, "State", "Mantra");
        // A typed 3001 bypasses the tiles, so only the check on the withdraw tap can refuse it.
        amount.setText("3001");
        s.click(withdraw, R.id.btn_cashWithdraw);
        s.waitFor(() -> "Amount should be less than \u20B93000!".equals(s.snackbar(withdraw)));
        // No RD request was made after the refusal, so answer reports nothing pending.
        assertFalse(s.rd.answer(withdraw));
    }

    @Test
    public void bankFilterNarrowsTheListAndReturnsTheTappedBanksIin() {
        BalanceInquiryActivity balance = s.next(verify(dashboard(), R.id.btn_balanceInquiry, CUSTOMER), BalanceInquiryActivity.class);
        // pickBank taps the last row matching "AT", and 607027 is the IIN of that row.
        BankSelectionActivity banks = s.pickBank(balance, "AT");
        assertEquals(2, ((ListView) banks.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("607027", shadowOf(banks).getResultIntent().getStringExtra("BankIIN"));
        // The transaction screen shows the picked bank once returnResult has delivered the
        // picker's result.
        assertEquals("Punjab National Bank", text(balance, R.id.BankNameTextView));
    }

    @Test
    public void changeDeviceSendsTheScannedSerialAndModel() {
        DashboardActivity dashboard = dashboard();
        s.click(dashboard, R.id.btn_changeDeviceRegister);
        ChangeDeviceRegisterActivity change = s.next(dashboard, ChangeDeviceRegisterActivity.class);
        s.select(change, R.id.deviceName, "Tatvik");
        s.click(change, R.id.ll_scanDevice);
        // The scan sends a single RD request, and the fields are filled from its answer.
        assertTrue(s.rd.answer(change));
        assertEquals("TMF2019A0031", text(change, R.id.edit_deviceSerialNo));
        assertEquals("TATVIK.TATVIK", text(change, R.id.edit_deviceModelNo));

        s.click(change, R.id.btn_changeDevice);
        s.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        // The device is registered only with a non-empty serial and model, and success is shown in
        // a dialog titled "Success".
        assertEquals("Success", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        JsonObject device = s.server.aeps.devices().get(0).getAsJsonObject();
        assertEquals("TMF2019A0031", device.get("srno").getAsString());
        assertEquals("TATVIK.TATVIK", device.get("model").getAsString());
    }

    @Test
    public void errorPathsShowTheAnswerAndTheExitDialogReturns101() {
        DashboardActivity refused = s.dashboard("BC1001", "SALT-WRONG");
        // With the wrong salt, dashboard() stops waiting on this snackbar, because the session
        // never gets a BC id.
        assertEquals("Invalid BC credentials", s.snackbar(refused));
        s.click(refused, R.id.btn_balanceInquiry);
        MobileVerActivity unknownKeys = s.next(refused, MobileVerActivity.class);
        s.type(unknownKeys, R.id.edit_mobile_verify, CUSTOMER);
        s.click(unknownKeys, R.id.btn_proceed);
        // The customer lookup is refused as well, because it checks the same BC keys.
        assertEquals("Invalid BC credentials", s.waitForSnackbar(unknownKeys));

        DashboardActivity dashboard = dashboard();
        s.click(dashboard, R.id.btn_balanceInquiry);
        MobileVerActivity mobileVer = s.next(dashboard, MobileVerActivity.class);
        // The failure is queued before the number is typed, so the first lookup meets it and shows
        // the generic server message.
        s.server.failNext("CustomersDetailsbyMobile", 500);
        s.type(mobileVer, R.id.edit_mobile_verify, CUSTOMER);
        s.click(mobileVer, R.id.btn_proceed);
        assertEquals("Server Error.Please try again later", s.waitForSnackbar(mobileVer));

        s.click(mobileVer, R.id.cross);
        // The cross opens an exit dialog, and its yes button ends the flow.
        s.clickDialog(R.id.btn_yes);
        s.returnResult(mobileVer, dashboard, MobileVerActivity.class);
        // Leaving this way returns RESULT_CANCELED with status 101 and the transaction type of the
        // tile that was chosen.
        assertEquals(RESULT_CANCELED, shadowOf(dashboard).getResultCode());
        assertEquals("101", shadowOf(dashboard).getResultIntent().getStringExtra("StatusCode"));
        assertEquals("BalanceInquiryActivity", shadowOf(dashboard).getResultIntent().getStringExtra("TransactionType"));
    }
}
