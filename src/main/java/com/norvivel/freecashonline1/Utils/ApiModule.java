package com.norvivel.freecashonline1.Utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {

    /**
     * Base URL of the rewards API. By default the stand-in server of stubs/server on this machine.
     */
    public static String BASE_URL = "http://127.0.0.1:8085/";

    public static ApiService apiService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
