/*
 * Declares the HTTP endpoints that RetrofitClient.createService turns into a client. Each method
 * returns a Call that sends nothing until execute or enqueue runs. Paths resolve against the base
 * URL, and request objects go out as JSON bodies.
 */
package maha;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @GET("AEPSBankList")
    Call<ArrayList<BankItem>> getBankList();

    @POST("getcpdetailsSDK")
    Call<ArrayList<CpDetailsResponse>> fetchCpDetails(@Body CpDetailsRequest request);

    /**
     * Returns the raw body unparsed, so the caller reads it and closes it itself.
     */
    @POST("BalanceEnquirySDK")
    Call<ResponseBody> balanceEnquiry(@Body BalanceEnquiryRequest request);

    @POST("CashWithdrawalSDK")
    Call<ResponseBody> cashWithdrawal(@Body CashWithdrawalRequest request);

    @POST("NewDeviceReg")
    Call<ArrayList<NewDeviceRegResponse>> newDeviceReg(@Body NewDeviceRegRequest request);

    @POST("CustRegistration")
    Call<ArrayList<CustRegistrationResponse>> custRegistration(@Body CustRegistrationRequest request);

    @POST("CustResendOTP")
    Call<ArrayList<CustResendOtpResponse>> custResendOtp(@Body CustResendOtpRequest request);

    @POST("CustomersDetailsbyMobile")
    Call<ArrayList<CustomerDetailsResponse>> customerDetailsByMobile(@Body CustomerDetailsRequest request);
}
