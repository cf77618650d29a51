/*
 * Builds one Retrofit RestAdapter on the first request and hands the same one out after that. Gson
 * reads and writes JSON, TimerClient sends the calls, a cached thread pool runs them, and
 * callbacks come back on the Android main thread. The adapter and the pool are static, so all
 * instances share them. The interceptor kept is the one from the instance that built the adapter.
 */
package com.zenrolio.android.mcseller.data.network;

import com.zenrolio.android.mcseller.data.error.TimerClient;
import com.zenrolio.android.mcseller.utils.LogUtils;
import com.zenrolio.android.mcseller.view.activity.BaseActivity;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.android.MainThreadExecutor;
import retrofit.converter.GsonConverter;

public class ApiController {

    public static final String ORDER_END_POINT = "https://store.example/multicart/api";
    /**
     * System property that points the app at another server, e.g. the stand-in on this machine.
     */
    public static final String END_POINT_PROPERTY = "mcseller.endpoint";
    private static RestAdapter restAdapter;
    private static ExecutorService executorService;


    /**
     * The end point property is read only at this first build, so setting it later has no effect
     * while the static adapter exists.
     */
    public RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            executorService = Executors.newCachedThreadPool();
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty(END_POINT_PROPERTY, ORDER_END_POINT))
                    .setConverter(new GsonConverter(new Gson()))
                    .setClient(new TimerClient())
                    .setExecutors(executorService,new MainThreadExecutor())
                    .setRequestInterceptor(requestInterceptor)
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .setLog(new RestAdapter.Log() {
                        @Override
                        public void log(String s) {
                            LogUtils.LOGI("PRINT", maskPasswords(s));
                        }
                    })
                    .build();
        }
        return restAdapter;
    }

    /**
     * Hides each value after "password=" up to the next & or whitespace, so "a=1&password=abc"
     * becomes "a=1&password=***". Null passes through unchanged.
     */
    private static String maskPasswords(String s) {
        return s == null ? null : s.replaceAll("(password=)[^&\\s]*", "$1***");
    }

    /**
     * Runs for each request, so the header carries the token as it is at send time, not at build
     * time.
     */
    RequestInterceptor requestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade requestFacade) {
            requestFacade.addHeader("Acess-Token", BaseActivity.ACCESS_TOKEN);
            requestFacade.addHeader("Device-Type", "Android");
        }
    };

}
