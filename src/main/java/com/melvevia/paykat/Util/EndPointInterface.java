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
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EndPointInterface {


    ////////// Login ///////
    @GET("/webservice/B2BSecureService.asmx/Login?")
    Call<LoginResponse> secureLogin(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_DeviceId") String _DeviceId);

    @GET("/webservice/B2BSecureService.asmx/ForgotPassword?")
    Call<LoginResponse> forgotPassword(@Query("_UMobile") String _UMobile);

    @GET("/webservice/B2BSecureService.asmx/BalanceCheck?")
    Call<BalanceCheckResponse> BalanceCheck(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/GetUserDayBook?")
    Call<UserDayBookResponse> GetUserDayBook(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_Child_MobileNo") String _Child_MobileNo, @Query("_FromDate") String _FromDate);

    @GET("/webservice/B2BSecureService.asmx/CheckBalanceDownline?")
    Call<BalanceCheckResponse> CheckBalanceDownline(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_Child_MobileNo") String _Child_Mobileno);

////////// NewsFlash ///////////

    @GET("/webservice/B2BSecureService.asmx/GetNews")
    Call<NewsFlash> GetNews(@Query("_AppId") String AppID);

    @GET("/webservice/B2BSecureService.asmx/GetNumberList?")
    Call<NumberListResponse> GetNumberList(@Query("_AppInfo") String _AppInfo);

    @GET("/webservice/B2BSecureService.asmx/BankDetail?")
    Call<BankDetailResponse> BankDetail(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/BankList?")
    Call<BankListResponse> BankList(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/ChangePassword?")
    Call<HelloWorldResponse> changePassword(@Query("_UMobile") String _UMobile, @Query("_OldPass") String _OldPass, @Query("_NewPass") String _NewPass);


    /////////// Register
    @GET("/webservice/B2BSecureService.asmx/UserCreation?")
    Call<RegisterResponse> UserCreation(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_Name") String _Name, @Query("_Email") String _Email, @Query("_Mobile") String _Mobile, @Query("_PIN") String _PIN, @Query("_RoleId") String _RoleId);
    ///////////// R-Offer (best offers)
    @GET("/api/ROfferPlan.asmx/BestOffer?")
    Call<ROfferResponse> RofferPlans(@Query("umobile") String umobile, @Query("token") String token, @Query("number") String number,@Query("opcode") String opcode);
    ///////////// Recharge Plans
    @GET("/plansservices.asmx/RechargePlans?")
    Call<ResponsePlan> RechargePlans(@Query("UMobile") String umobile, @Query("Token") String token, @Query("OperatorID") String number,@Query("ZoneID") String opcode);
  //DTH Plans
    @GET("/plansservices.asmx/DTHPlans?")
    Call<ResponsePlan> DTHPlans(@Query("UMobile") String umobile, @Query("Token") String token, @Query("OperatorID") String number,@Query("ZoneID") String opcode);

    @GET("/webservice/B2BSecureService.asmx/Recharge?")
    Call<RechargeResponse> Recharge(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_Mobile") String _Mobile, @Query("_Amount") String _Amount, @Query("_OperatorID") String _OperatorID, @Query("_STDCode") String _STDCode, @Query("_Key") String _Key);

    @GET("/webservice/B2BSecureService.asmx/App_Services_Provided")
    Call<ServicesResponse> App_Services_Provided(@Query("_AppId") String _AppId);

    @GET("/webservice/B2BSecureService.asmx/ChangePinPassword?")
    Call<HelloWorldResponse> changePinPassword(@Query("_UMobile") String _UMobile, @Query("_OldPass") String _OldPass);

    @GET("/webservice/B2BSecureService.asmx/KeyUpdate?")
    Call<KeyUpdateResponse> KeyUpdate(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_DeviceId") String _DeviceId);


////////// DMR
    @GET("/webservice/B2BSecureService.asmx/SendMoney?")
    Call<LoginResponse> SendMoney(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_SenderMobileNo") String _SenderMobileNo, @Query("_BankAccount") String _BankAccount, @Query("_Amount") String _Amount, @Query("_Recipientid") String _Recipientid, @Query("_Channel") String _Channel);

    @GET("/webservice/B2BSecureService.asmx/CreateSender?")
    Call<LoginSenderResponse> CreateSender(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_SenderMobileNo") String _SenderMobileNo, @Query("_SenderName") String _SenderName);

    @GET("/webservice/B2BSecureService.asmx/VerifySender?")
    Call<LoginSenderResponse> VerifySender(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_SenderMobileNo") String _SenderMobileNo, @Query("_SenderName") String _SenderName, @Query("_OTP") String _OTP);

    @GET("/webservice/B2BSecureService.asmx/GetSender?")
    Call<LoginSenderResponse> GetSender(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_SenderMobileNo") String _SenderMobileNo);

    @GET("/webservice/B2BSecureService.asmx/AddBeneficiary?")
    Call<LoginSenderResponse> AddBeneficiary(@Query("_UMobile") String _UMobile,
                                             @Query("_UPassword") String _UPassword,
                                             @Query("_SenderMobileNo") String _SenderMobileNo,
                                             @Query("_BeneName") String _BeneName,
                                             @Query("_BeneMobileNo") String _BeneMobileNo,
                                             @Query("_BeneBankAccount") String _BeneBankAccount,
                                             @Query("_BeneBankCode_IFSC") String _BeneBankCode_IFSC,
                                             @Query("ValidateStatus") String _ValidateStatus,
                                             @Query("BankId") String _BankId);

    @GET("/webservice/B2BSecureService.asmx/GetBeneficiary?")
    Call<LoginSenderResponse> GetBeneficiary(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_SenderMobileNo") String _SenderMobileNo);

    @GET("/webservice/B2BSecureService.asmx/VerifyBeneficiary?")
    Call<LoginSenderResponse> VerifyBeneficiary(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_SenderMobileNo") String _SenderMobileNo, @Query("_BankAccount") String _BankAccount, @Query("_BackCode") String _BackCode);

    @GET("/webservice/B2BSecureService.asmx/TransferMposWallet?")
    Call<RechargeResponse> TransferMposWallet(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_Amount") String _Amount, @Query("_FundType") String _FundType);

    @GET("/webservice/B2BSecureService.asmx/GetOperators")
    Call<GetOperatorResponse> GetOperators(@Query("_AppId") String _AppId);

    @GET("/webservice/B2BSecureService.asmx/FundTransfer?")
    Call<RechargeResponse> FundTransfer(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_Mobile") String _Mobile, @Query("_Amount") String _Amount, @Query("_FundType") String _FundType);

    @GET("/Webservice/B2BSecureService.asmx/LastAEPSRechargeStatus?")
    Call<AEPSReportResponse> LastAEPSRechargeStatus(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_RechargeMobile") String _RechargeMobile, @Query("_Child_Mobileno") String _Child_Mobileno, @Query("_FromDate") String _FromDate, @Query("_ToDate") String _ToDate);

    @GET("/webservice/B2BSecureService.asmx/MarkDispute?")
    Call<DisputeResponse> MarkDispute(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_TransId") String _TransId, @Query("_Remark") String _Remark);

    @GET("/webservice/B2BSecureService.asmx/DisputeReport?")
    Call<DisputeResponse> DisputeReport(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/Ledger?")
    Call<LedgerReportResponse> Ledger(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_FromDate") String _FromDate, @Query("_ToDate") String _ToDate);

    @GET("/webservice/B2BSecureService.asmx/FundReceiveStatus?")
    Call<FundRecResponse> FundReceiveStatus(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword);

    @GET("/api/B2BSecureService.asmx/GetBC_Detail?")
    Call<RechargeResponse> GetBC_Detail(@Query("_UMobile") String _UMobile, @Query("_Password") String _Password, @Query("AepsUserid") String _AepsUserid, @Query("AEPSPass") String _AEPSPass);

    @GET("/webservice/B2BSecureService.asmx/PaymentRequest?")
    Call<RechargeResponse> PaymentRequest(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_AccountNo") String _AccountNo, @Query("_TransactionID") String _TransactionID, @Query("_Amount") String _Amount, @Query("_FundType") String _FundType);

    @GET("/webservice/B2BSecureService.asmx/LastRechargeStatus?")
    Call<RechargeReportResponse> LastRechargeStatus(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_RechargeMobile") String _RechargeMobile, @Query("_Child_Mobileno") String _Child_Mobileno, @Query("_FromDate") String _FromDate, @Query("_ToDate") String _ToDate);

    @GET("/webservice/B2BSecureService.asmx/CommissionSlab?")
    Call<CommissionSlabResponse> CommissionSlab(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/DMRTransaction?")
    Call<DMRReportResponse> DMRTransaction(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_FromDate") String _FromDate, @Query("_ToDate") String _ToDate, @Query("_AccontNo") String _AccontNo);

    @GET("/WebService/B2BSecureService.asmx/UserList?")
    Call<UserListReportResponse> UserListStatus(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_Search") String _Search);

    @GET("/webservice/B2BSecureService.asmx/DeleteBeneficiary?")
    Call<LoginSenderResponse> DeleteBeneficiary(@Query("_UMobile") String _UMobile, @Query("_UPassword") String _UPassword, @Query("_SenderMobileNo") String _SenderMobileNo, @Query("_RecipientId") String _RecipientId);
}
