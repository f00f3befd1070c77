/*
 * Builds the Retrofit client behind ApiService, creating a fresh HTTP stack on every createService
 * call.
 */
package maha;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static ApiService createService(String baseUrl) {
        // A set system property with that name takes precedence over the argument; otherwise
        // baseUrl is used. Retrofit rejects a base URL whose path lacks a trailing slash.
        return buildRetrofit(System.getProperty("paykat.baseUrl", baseUrl)).create(ApiService.class);
    }

    private static Retrofit buildRetrofit(String baseUrl){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(100, TimeUnit.SECONDS)
                .connectTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();

        // Overwrites the shared static field each time; createService uses the returned instance,
        // not the field.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit;
    }
}
