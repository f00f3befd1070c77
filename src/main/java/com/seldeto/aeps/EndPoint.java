package com.seldeto.aeps;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EndPoint {
    @GET("/api/B2BSecureService.asmx/GetBC_Detail?")
    Call<BC_DetailsResponse> GetBC_Detail(@Query("_UMobile") String userName, @Query("_Password") String password, @Query("AepsUserid") String aepsUserId, @Query("AEPSPass") String aepsPass);
}
