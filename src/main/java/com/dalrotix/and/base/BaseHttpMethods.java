/*
 * Builds two Retrofit service proxies, one per base url, and gives subclasses the steps each
 * request needs. toSubscribe runs a call on the io scheduler and delivers results on the main
 * thread. HttpResultFunc, used as a map step, checks a response's signature through checkSign
 * before unwrapping its data. Chaining a service Observable through map(new HttpResultFunc()) and
 * then toSubscribe gives the subscriber the data string on the main thread, or ends the stream
 * with the error thrown in the map step.
 */
package com.dalrotix.and.base;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.renterio.library.utils.core.Signature;
import com.dalrotix.and.AppConstants;
import com.dalrotix.and.http.HttpContract;
import com.dalrotix.and.http.ResultException;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Http 请求基类：创建服务、签名校验、线程切换
 */
public class BaseHttpMethods {

    protected HttpContract.Services mService;
    //红包活动接口
    protected HttpContract.Services mServiceAct;

    /**
     * The base urls are read here, once, when the instance is built.
     */
    protected BaseHttpMethods() {
        // Both services get the same converter and call adapter and differ only in base url, so
        // any call declared in HttpContract.Services can be issued through either one.
        mService = createService(AppConstants.apiBaseUrl);
        mServiceAct = createService(AppConstants.actBaseUrl);
    }

    private HttpContract.Services createService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpContract.Services.class);
    }

    //请求在io线程，回调在主线程
    protected <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // unsubscribeOn(io) keeps unsubscription work off the main thread, while observeOn puts
        // the subscriber's callbacks on the main thread so they may touch views.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    //校验服务器返回数据的签名
    protected boolean checkSign(BaseHttpResult httpResult) {
        // All five response fields, sign included, go into the map that Signature.checkSign
        // receives together with the key.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", httpResult.code);
        map.put("codeDesc", httpResult.codeDesc);
        map.put("data", httpResult.data);
        map.put("nonceStr", httpResult.nonceStr);
        map.put("sign", httpResult.sign);
        return Signature.checkSign(map, "SIGN_KEY_PLACEHOLDER");
    }

    /**
     * 签名通过且code为OK时取出data，code不为OK时抛出ResultException
     */
    public class HttpResultFunc implements Func1<BaseHttpResult, String> {
        @Override
        public String call(BaseHttpResult httpResult) {
            String result = "";
            if (checkSign(httpResult)) {
                // A response whose signature checks out but whose code is anything other than "OK"
                // becomes a ResultException carrying the whole result; a failed signature becomes
                // IllegalStateException instead.
                if (!httpResult.code.equals("OK")) {
                    throw new ResultException(httpResult);
                }
                result = httpResult.data;
            } else {
                throw new IllegalStateException("Response signature mismatch");
            }
            return result;
        }
    }
}
