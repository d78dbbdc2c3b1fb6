package com.lormeno.net;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services. The server is read from the system property "lormeno.baseUrl" on every call.
 */
public class RetrofitUtils {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new AddHeadIntercepteor())
            .build();

    public static <T> T createAPI(Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("lormeno.baseUrl", "http://app.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * name and logo of the enterprise named by the last registration response, or null
     */
    public static Map<String, String> getCompanyInfos() {
        return AddHeadIntercepteor.companyInfos;
    }
}
