/*
 * Declares the backend HTTP calls as a Retrofit service interface. Retrofit generates the
 * implementation at runtime. Each method turns its String arguments into either form-encoded body
 * fields (POST with @FormUrlEncoded and @Field) or URL query parameters (GET with @Query), then
 * decodes the reply into the declared response type. Most POST calls send the caller's mobile
 * number and password as their first two fields, so credentials go with each request. Wire names
 * come only from the annotation strings, never from Java parameter names, which sometimes differ:
 * RechargePlans, for example, sends its third argument as OperatorID. Every method returns an
 * unstarted Call that does nothing until execute or enqueue is invoked.
 */
package com.melvevia.paykat.Util;

import com.melvevia.paykat.BalanceCheck.dto.BalanceCheckResponse;
import com.melvevia.paykat.BrowsePlan.dto.ResponsePlan;
import com.melvevia.paykat.CommissionSlab.dto.CommissionSlabResponse;
import com.melvevia.paykat.DMR.dto.LoginSenderResponse;
import com.melvevia.paykat.DMRReport.dto.DMRReportResponse;
import com.melvevia.paykat.Dashboard.dto.AEPSReportResponse;
import com.melvevia.paykat.DisputeReport.dto.DisputeResponse;
import com.melvevia.paykat.FundRecReport.dto.FundRecResponse;
import com.melvevia.paykat.LedgerReport.dto.LedgerReportResponse;
import com.melvevia.paykat.Login.dto.GetOperatorResponse;
import com.melvevia.paykat.Login.dto.LoginResponse;
import com.melvevia.paykat.News.NewsFlash;
import com.melvevia.paykat.ROffer.dto.ROfferResponse;
import com.melvevia.paykat.RechargeReport.dto.RechargeReportResponse;
import com.melvevia.paykat.Register.dto.RegisterResponse;
import com.melvevia.paykat.UserDayBook.dto.UserDayBookResponse;
import com.melvevia.paykat.UserList.dto.UserListReportResponse;
import com.melvevia.paykat.Util.dto.BankDetailResponse;
import com.melvevia.paykat.Util.dto.BankListResponse;
import com.melvevia.paykat.Util.dto.HelloWorldResponse;
import com.melvevia.paykat.Util.dto.KeyUpdateResponse;
import com.melvevia.paykat.Util.dto.NumberListResponse;
import com.melvevia.paykat.Util.dto.RechargeResponse;
import com.melvevia.paykat.Util.dto.ServicesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EndPointInterface {


    ////////// Login ///////
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Login?")
    Call<LoginResponse> secureLogin(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_DeviceId") String _DeviceId);

    /**
     * Being a GET, this puts the mobile number in the URL query string, not a body, and sends no
     * password.
     */
    @GET("/webservice/B2BSecureService.asmx/ForgotPassword?")
    Call<LoginResponse> forgotPassword(@Query("_UMobile") String _UMobile);

    /**
     * Uses the same credential pair as login but no device id, and shares its result type with
     * CheckBalanceDownline.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/BalanceCheck?")
    Call<BalanceCheckResponse> BalanceCheck(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword);

    /**
     * The child mobile number picks whose day book is returned, and only a start date is sent,
     * with no end date field.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/GetUserDayBook?")
    Call<UserDayBookResponse> GetUserDayBook(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_Child_MobileNo") String _Child_MobileNo, @Field("_FromDate") String _FromDate);

    /**
     * Reuses BalanceCheckResponse, so a downline balance is read the same way as the caller's own.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/CheckBalanceDownline?")
    Call<BalanceCheckResponse> CheckBalanceDownline(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_Child_MobileNo") String _Child_Mobileno);

////////// NewsFlash ///////////

    @GET("/webservice/B2BSecureService.asmx/GetNews")
    Call<NewsFlash> GetNews(@Query("_AppId") String AppID);

    /**
     * Its query parameter is _AppInfo, not the _AppId used by GetNews, App_Services_Provided and
     * GetOperators.
     */
    @GET("/webservice/B2BSecureService.asmx/GetNumberList?")
    Call<NumberListResponse> GetNumberList(@Query("_AppInfo") String _AppInfo);

    /**
     * Sends only the credential pair, with nothing else selecting which bank detail comes back.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/BankDetail?")
    Call<BankDetailResponse> BankDetail(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword);

    /**
     * Same two fields as BankDetail but decodes into BankListResponse.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/BankList?")
    Call<BankListResponse> BankList(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword);

    /**
     * There is no _UPassword here; the old password is sent as _OldPass next to _NewPass. The
     * reply type is shared with changePinPassword.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/ChangePassword?")
    Call<HelloWorldResponse> changePassword(@Field("_UMobile") String _UMobile, @Field("_OldPass") String _OldPass, @Field("_NewPass") String _NewPass);


    /////////// Register
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/UserCreation?")
    Call<RegisterResponse> UserCreation(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_Name") String _Name, @Field("_Email") String _Email, @Field("_Mobile") String _Mobile, @Field("_PIN") String _PIN, @Field("_RoleId") String _RoleId);
    ///////////// R-Offer (best offers)
    @FormUrlEncoded
    @POST("/api/ROfferPlan.asmx/BestOffer?")
    Call<ROfferResponse> RofferPlans(@Field("umobile") String umobile, @Field("token") String token, @Field("number") String number,@Field("opcode") String opcode);
    ///////////// Recharge Plans
    @FormUrlEncoded
    @POST("/plansservices.asmx/RechargePlans?")
    Call<ResponsePlan> RechargePlans(@Field("UMobile") String umobile, @Field("Token") String token, @Field("OperatorID") String number,@Field("ZoneID") String opcode);
  //DTH Plans
    @FormUrlEncoded
    @POST("/plansservices.asmx/DTHPlans?")
    Call<ResponsePlan> DTHPlans(@Field("UMobile") String umobile, @Field("Token") String token, @Field("OperatorID") String number,@Field("ZoneID") String opcode);

    /**
     * Every value, _Amount included, is a String sent as given, so the caller decides how numbers
     * are formatted. If _STDCode or _Key is null, that field is simply omitted.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Recharge?")
    Call<RechargeResponse> Recharge(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_Mobile") String _Mobile, @Field("_Amount") String _Amount, @Field("_OperatorID") String _OperatorID, @Field("_STDCode") String _STDCode, @Field("_Key") String _Key);

    /**
     * This GET carries no credentials; the app id is its only parameter.
     */
    @GET("/webservice/B2BSecureService.asmx/App_Services_Provided")
    Call<ServicesResponse> App_Services_Provided(@Query("_AppId") String _AppId);

    /**
     * Only the mobile number and _OldPass are sent; this request has no field for a new value.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/ChangePinPassword?")
    Call<HelloWorldResponse> changePinPassword(@Field("_UMobile") String _UMobile, @Field("_OldPass") String _OldPass);

    /**
     * Sends the device id with the credentials under the same _DeviceId name that secureLogin
     * uses.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/KeyUpdate?")
    Call<KeyUpdateResponse> KeyUpdate(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_DeviceId") String _DeviceId);


////////// DMR
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/SendMoney?")
    Call<LoginResponse> SendMoney(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_SenderMobileNo") String _SenderMobileNo, @Field("_BankAccount") String _BankAccount, @Field("_Amount") String _Amount, @Field("_Recipientid") String _Recipientid, @Field("_Channel") String _Channel);

    /**
     * The sender and beneficiary calls all decode into LoginSenderResponse, so one response class
     * covers that whole flow.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/CreateSender?")
    Call<LoginSenderResponse> CreateSender(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_SenderMobileNo") String _SenderMobileNo, @Field("_SenderName") String _SenderName);

    /**
     * Carries the same sender mobile and name fields as CreateSender, plus _OTP.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/VerifySender?")
    Call<LoginSenderResponse> VerifySender(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_SenderMobileNo") String _SenderMobileNo, @Field("_SenderName") String _SenderName, @Field("_OTP") String _OTP);

    /**
     * Looks up a sender by _SenderMobileNo alone besides the credentials.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/GetSender?")
    Call<LoginSenderResponse> GetSender(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_SenderMobileNo") String _SenderMobileNo);

    /**
     * The last two fields, ValidateStatus and BankId, have no leading underscore, unlike the rest;
     * the server receives them exactly under those names.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/AddBeneficiary?")
    Call<LoginSenderResponse> AddBeneficiary(@Field("_UMobile") String _UMobile,
                                             @Field("_UPassword") String _UPassword,
                                             @Field("_SenderMobileNo") String _SenderMobileNo,
                                             @Field("_BeneName") String _BeneName,
                                             @Field("_BeneMobileNo") String _BeneMobileNo,
                                             @Field("_BeneBankAccount") String _BeneBankAccount,
                                             @Field("_BeneBankCode_IFSC") String _BeneBankCode_IFSC,
                                             @Field("ValidateStatus") String _ValidateStatus,
                                             @Field("BankId") String _BankId);

    /**
     * Same field list as GetSender, so both calls can be made from one sender mobile number.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/GetBeneficiary?")
    Call<LoginSenderResponse> GetBeneficiary(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_SenderMobileNo") String _SenderMobileNo);

    /**
     * The bank code is sent under the field name _BackCode exactly as written, whatever the Java
     * parameter is called.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/VerifyBeneficiary?")
    Call<LoginSenderResponse> VerifyBeneficiary(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_SenderMobileNo") String _SenderMobileNo, @Field("_BankAccount") String _BankAccount, @Field("_BackCode") String _BackCode);

    /**
     * Returns RechargeResponse, the type also used by Recharge, FundTransfer, PaymentRequest and
     * GetBC_Detail, so all of them can share one result handler.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/TransferMposWallet?")
    Call<RechargeResponse> TransferMposWallet(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_Amount") String _Amount, @Field("_FundType") String _FundType);

    /**
     * A GET with the app id as its only parameter and no credentials.
     */
    @GET("/webservice/B2BSecureService.asmx/GetOperators")
    Call<GetOperatorResponse> GetOperators(@Query("_AppId") String _AppId);

    /**
     * _Mobile is a field separate from the caller's _UMobile, and the amount and fund type go as
     * plain strings.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/FundTransfer?")
    Call<RechargeResponse> FundTransfer(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_Mobile") String _Mobile, @Field("_Amount") String _Amount, @Field("_FundType") String _FundType);

    /**
     * The path starts with "/Webservice" and is sent exactly as written. The six fields match
     * LastRechargeStatus, but the reply decodes into AEPSReportResponse.
     */
    @FormUrlEncoded
    @POST("/Webservice/B2BSecureService.asmx/LastAEPSRechargeStatus?")
    Call<AEPSReportResponse> LastAEPSRechargeStatus(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_RechargeMobile") String _RechargeMobile, @Field("_Child_Mobileno") String _Child_Mobileno, @Field("_FromDate") String _FromDate, @Field("_ToDate") String _ToDate);

    /**
     * Sends a transaction id and free-text remark; the reply type is shared with DisputeReport.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/MarkDispute?")
    Call<DisputeResponse> MarkDispute(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_TransId") String _TransId, @Field("_Remark") String _Remark);

    /**
     * Takes only the credentials and returns the same DisputeResponse shape as MarkDispute.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DisputeReport?")
    Call<DisputeResponse> DisputeReport(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword);

    /**
     * Both ends of the date range are strings passed through unchanged, so their format is set by
     * the caller, not here.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Ledger?")
    Call<LedgerReportResponse> Ledger(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_FromDate") String _FromDate, @Field("_ToDate") String _ToDate);

    /**
     * Only the credential pair is sent.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/FundReceiveStatus?")
    Call<FundRecResponse> FundReceiveStatus(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword);

    /**
     * Served from /api/ rather than /webservice/. The caller's password goes under _Password, not
     * _UPassword, and the second pair goes under AepsUserid and AEPSPass, with no underscores.
     */
    @FormUrlEncoded
    @POST("/api/B2BSecureService.asmx/GetBC_Detail?")
    Call<RechargeResponse> GetBC_Detail(@Field("_UMobile") String _UMobile, @Field("_Password") String _Password, @Field("AepsUserid") String _AepsUserid, @Field("AEPSPass") String _AEPSPass);

    /**
     * The caller supplies _TransactionID, and it is sent as given next to the account number,
     * amount and fund type.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/PaymentRequest?")
    Call<RechargeResponse> PaymentRequest(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_AccountNo") String _AccountNo, @Field("_TransactionID") String _TransactionID, @Field("_Amount") String _Amount, @Field("_FundType") String _FundType);

    /**
     * Same field list as LastAEPSRechargeStatus, differing only in path and response type.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/LastRechargeStatus?")
    Call<RechargeReportResponse> LastRechargeStatus(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_RechargeMobile") String _RechargeMobile, @Field("_Child_Mobileno") String _Child_Mobileno, @Field("_FromDate") String _FromDate, @Field("_ToDate") String _ToDate);

    /**
     * Credentials only; the reply decodes into CommissionSlabResponse.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/CommissionSlab?")
    Call<CommissionSlabResponse> CommissionSlab(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword);

    /**
     * The account field is named _AccontNo exactly as written, and the dates are strings passed
     * through unchanged.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMRTransaction?")
    Call<DMRReportResponse> DMRTransaction(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_FromDate") String _FromDate, @Field("_ToDate") String _ToDate, @Field("_AccontNo") String _AccontNo);

    /**
     * The path starts with "/WebService". _Search is the one field beyond the credentials, and a
     * null search is omitted.
     */
    @FormUrlEncoded
    @POST("/WebService/B2BSecureService.asmx/UserList?")
    Call<UserListReportResponse> UserListStatus(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_Search") String _Search);

    /**
     * The recipient field is _RecipientId here but _Recipientid in SendMoney; each is sent exactly
     * as written.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DeleteBeneficiary?")
    Call<LoginSenderResponse> DeleteBeneficiary(@Field("_UMobile") String _UMobile, @Field("_UPassword") String _UPassword, @Field("_SenderMobileNo") String _SenderMobileNo, @Field("_RecipientId") String _RecipientId);
}
