/*
 * Declares one form-encoded Retrofit POST to GetBC_Detail. Each parameter goes out as the form
 * field named in its annotation, and the reply is read as BC_DetailsResponse.
 */
package com.seldeto.aeps;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EndPoint {
    @FormUrlEncoded
    @POST("/api/B2BSecureService.asmx/GetBC_Detail?")
    Call<BC_DetailsResponse> GetBC_Detail(@Field("_UMobile") String userName, @Field("_Password") String password, @Field("AepsUserid") String aepsUserId, @Field("AEPSPass") String aepsPass);
}
