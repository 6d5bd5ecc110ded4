package dev.beltavia.admin.network;

import dev.beltavia.admin.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance on AppConstants.API_URL with the Gson converter. It is built again when
 * API_URL has changed since the last call (tests point it at a new server each time).
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String baseUrl;

    public static Retrofit getClient() {
        if (retrofit == null || !AppConstants.API_URL.equals(baseUrl)) {
            baseUrl = AppConstants.API_URL;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
