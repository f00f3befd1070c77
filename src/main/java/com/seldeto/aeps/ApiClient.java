/*
 * Builds a new Retrofit with a Gson converter on every getClient call. The base URL is the system
 * property paykat.baseUrl when it is set, and BASE_URL otherwise. Retrofit rejects a base URL
 * whose path does not end in "/".
 */
package com.seldeto.aeps;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String BASE_URL = "https://aeps.paykat.example/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("paykat.baseUrl", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
