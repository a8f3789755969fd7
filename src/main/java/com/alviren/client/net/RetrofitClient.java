/*
 * Builds one shared Retrofit proxy for ApiService and offers helpers for threading and server
 * result codes. getApi() creates the proxy lazily: the constructor gives OkHttp timeouts, a host
 * verifier and a CookieInterceptor, then stores the proxy in the static apiService field. Every
 * request goes through that interceptor. When no cookie is saved, the response's Set-Cookie values
 * are encrypted into PreferenceStore. When one is saved, it is decrypted and sent as the cookie
 * header with its lang value rewritten.
 */
package com.alviren.client.net;

import android.app.Activity;
import android.content.Context;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.alviren.client.base.BaseApplication;
import com.alviren.client.trace.DesCrypto;
import com.alviren.client.trace.LogUtil;
import com.alviren.client.trace.PreferenceStore;
import com.alviren.client.trace.ResponseErrorHandler;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求类，使用retrofit2框架
 */
public class RetrofitClient {

    /**
     * Written only by the constructor and read by getApi(); it is volatile so that a thread seeing
     * it non-null also sees the fully built proxy.
     */
    private static volatile ApiService apiService;
    private static RetrofitClient instance;

    /**
     * The alviren.baseUrl system property overrides this value. Retrofit refuses a base URL whose
     * path does not end in a slash, and every relative path in ApiService is resolved against it.
     */
    private String baseUrl = System.getProperty("alviren.baseUrl", "https://wx.transfer-service.example/");


    private RetrofitClient() {
        OkHttpClient.Builder oKBuilder = new OkHttpClient.Builder();
        // Built here because CookieInterceptor is an inner class that needs this enclosing
        // instance; the language passed in is fixed to ch for every request.
        oKBuilder.addInterceptor(new CookieInterceptor(BaseApplication.getContext(), "ch"));
        oKBuilder.hostnameVerifier(new TrustedHostVerifier());
        oKBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        oKBuilder.writeTimeout(15L, TimeUnit.SECONDS);
        oKBuilder.readTimeout(30L, TimeUnit.SECONDS);
        configureClient(oKBuilder);
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(oKBuilder.build())
                .build();
        apiService = restAdapter.create(ApiService.class);
    }

    private static class TrustedHostVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify("www.transfer-service.example", session) || hv.verify("wx.transfer-service.example", session);
        }

    }

    private void configureClient(OkHttpClient.Builder oKBuilder) {
    }

    public static ApiService getApi() {
        // Double-checked locking: the second null test stops two threads that both passed the
        // first check from building two clients.
        if (apiService == null) {
            synchronized (RetrofitClient.class) {
                if (apiService == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return apiService;
    }

    /**
     * 统一线程调度
     */
    public static Observable.Transformer applySchedulers() {
        // A raw Transformer for use with compose(). The call is made and unsubscribed on the io
        // scheduler, and results arrive on the Android main thread so subscribers can update
        // views.
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public class CookieInterceptor implements Interceptor {

        private Context context;

        private String language;

        public CookieInterceptor(Context context, String language) {
            this.context = context;
            this.language = language;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            if (chain == null) {
                LogUtil.log("http", "Receivedchain == null");
            }

            // An empty default means no cookie has been saved yet. The stored value is encrypted,
            // so it is decrypted before the comparison and before use.
            String cookie = DesCrypto.decrypt(PreferenceStore.getInstance(context).getString("cookie", ""));

            Response response;

            // Cookies are saved only on this branch, so once a cookie exists, later Set-Cookie
            // headers are not stored and the saved cookie keeps being sent.
            if (cookie.equals("")) {
                response = proceedAndStoreCookies(chain, context);
            } else {
                response = proceedWithLanguage(chain, cookie, language);
            }

            afterRequest(chain);

            return response;
        }
    }

    private void afterRequest(Interceptor.Chain chain) {

    }

    private Response proceedAndStoreCookies(Interceptor.Chain chain, final Context context) throws IOException {

        Response response = null;

        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so OkHttp fails the call and the subscriber receives onError.
            throw e;
        }

        if (response != null) {

            if (!response.headers("Set-Cookie").isEmpty()) {

                final StringBuffer cookies = new StringBuffer();

                // This Observable has no scheduler, so map and subscribe run synchronously and
                // cookies is complete before it is saved below. Each header keeps only its first
                // name=value pair: 'sid=abc; Path=/' and 'lang=ch; HttpOnly' become
                // 'sid=abc;lang=ch;'.
                Observable.from(response.headers("Set-Cookie"))
                        .map(new Func1() {
                            @Override
                            public Object call(Object o) {
                                return splitCookie((String) o);
                            }

                            public String splitCookie(String s) {

                                return s.split(";")[0];

                            }
                        })
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                appendCookie((String) o);
                            }

                            public void appendCookie(String s) {

                                cookies.append(s).append(";");

                            }
                        });

                PreferenceStore.getInstance(context).putString("cookie", DesCrypto.encrypt(cookies.toString()));
            }
        }

        return response;
    }

    private Response proceedWithLanguage(Interceptor.Chain chain, String cookie, String language) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        // Also synchronous, so the cookie header is set on requestBuilder before chain.proceed
        // builds the request.
        Observable.just(cookie)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        replaceLanguage((String) o);
                    }


                    public void replaceLanguage(String s) {
                        // Both replacements use the interceptor's language. With ch,
                        // 'sid=abc;lang=en;' becomes 'sid=abc;lang=ch;', and a cookie without
                        // lang= is sent unchanged. header() replaces any cookie header already on
                        // the request.
                        if (s.contains("lang=ch")) {
                            s = s.replace("lang=ch", "lang=" + language);
                        }

                        if (s.contains("lang=en")) {
                            s = s.replace("lang=en", "lang=" + language);
                        }

                        requestBuilder.header("cookie", s);
                    }
                });

        return chain.proceed(requestBuilder.build());
    }


    public static void showRequestFailed(Context context) {
        ToastUtils.show(context, "请求失败，请重试");
    }

    /**
     * The toast handler runs for every code, and only 0 returns true. Code 1102 also calls
     * SystemUtil.exitAndReLogin before false is returned.
     */
    public static boolean checkResponseCode(Activity activity, int errCode, boolean showError) {
        ResponseErrorHandler.showResultToast(activity, errCode, showError);
        boolean success = false;
        if (errCode == 0) {
            success = true;
        } else if (errCode == 1102) {
            SystemUtil.exitAndReLogin(activity);
        }
        return success;
    }
}
