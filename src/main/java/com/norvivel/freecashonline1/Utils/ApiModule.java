package com.norvivel.freecashonline1.Utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {

    /**
     * Base URL of the rewards API. By default the stand-in server of stubs/server on this machine.
     */
    public static String BASE_URL = "http://127.0.0.1:8085/";

    private static String apiServiceUrl;
    private static ApiService apiService;

    /**
     * One client for the current base URL, shared by every call.
     */
    public static ApiService apiService() {
        if (!BASE_URL.equals(apiServiceUrl)) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiServiceUrl = BASE_URL;
        }
        return apiService;
    }
}
