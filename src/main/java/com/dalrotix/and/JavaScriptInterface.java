/*
 * Gives JavaScript running in a WebView a bridge object, registered under the name returned by
 * name(). The page calls each method with a JSON string, and its cb field names a JavaScript
 * function to call with the result. Results are sent through callback, which posts a javascript:
 * URL to the WebView. Login requests subscribe to LoginMessage on RxBus; the owner must call
 * removeRxSubs to drop that subscription. Methods that open screens cast the context to
 * WebViewPageActivity, so this object is meant to be created with one.
 */
package com.dalrotix.and;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.dalrotix.and.data.JSObject;
import com.dalrotix.and.data.JSShareObject;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.message.LoginMessage;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.extraInterest.ExtraInterestActivity;
import com.dalrotix.and.ui.shakeRedPacket.ShakeRedPacketActivity;

import rx.Subscription;

public class JavaScriptInterface {

    private WebView mwebView;

    private Context mContext;

    /**
     * The single pending login subscription; toLogin replaces it and removeRxSubs drops it.
     */
    private Subscription mRxSub;

    public JavaScriptInterface(WebView webView, Context context) {
        this.mwebView = webView;
        this.mContext = context;
    }

    public static String name(){
        return "_XB";
    }

    @JavascriptInterface
    public void getUserInfo(String params) {
        // Throws if params is not valid JSON, and obj is null if params is the JSON literal null.
        JSObject obj = com.alibaba.fastjson.JSON.parseObject(params, JSObject.class);
        User userDO = App.getInstance().getLoginUser();
        callback(obj.cb, com.alibaba.fastjson.JSON.toJSONString(userDO));
    }

    @JavascriptInterface
    public void getToken(String params) {
        JSObject obj = com.alibaba.fastjson.JSON.parseObject(params, JSObject.class);
        String token = App.getInstance().getLoginUser().token;
        // toJSONString turns the token into a quoted string literal for JavaScript, or the bare
        // word null when there is no token.
        callback(obj.cb, com.alibaba.fastjson.JSON.toJSONString(token));
    }

    @JavascriptInterface
    public void hasLogin(String params) {
        JSObject obj = com.alibaba.fastjson.JSON.parseObject(params, JSObject.class);
        // Logged in means only that the stored user has a non-null token; the function named by cb
        // receives true or false.
        Boolean hasLogin = App.getInstance().getLoginUser().token != null;
        callback(obj.cb, hasLogin.toString());
    }

    @JavascriptInterface
    public void toRecharge(String params) {
        // With a token it goes straight to the card query; without one it opens the register/login
        // screen sliding up from the bottom.
        if(((WebViewPageActivity) mContext).getToken() != null){
            ((WebViewPageActivity) mContext).queryCard(true,"网页");
        }else{
            ((WebViewPageActivity) mContext).startNewActivity(new Intent(mContext, ViewPagerActivity.class)
                    .putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN")
                    .putExtra("from", "网页"), R.anim.slide_in_from_bottom,R.anim.silent_anim,false);
        }
    }

    @JavascriptInterface
    public void toIncPlan(String params) {
        ((WebViewPageActivity) mContext).startNewActivity(new Intent(mContext, ExtraInterestActivity.class), true);
    }

    @JavascriptInterface
    public void toRedpack(String params) {
        ((WebViewPageActivity) mContext).startNewActivity(new Intent(mContext, ShakeRedPacketActivity.class), true);
    }

    @JavascriptInterface
    public void toBindCard(String params) {
        ((WebViewPageActivity) mContext).startNewActivity(
                new Intent(mContext, ViewPagerActivity.class)
                        .putExtra("VP_ACT_TYPE", "TYPE_BIND_CARD")
                        .putExtra("from", "网页"), false);
    }

    @JavascriptInterface
    public void toLogin(final String params) {
        // If a user is already logged in, nothing happens and cb is never called.
        if (((WebViewPageActivity) mContext).getToken() == null) {
            // Drops the previous subscription first, so repeated calls never leave more than one
            // listener waiting.
            RxSubscriptions.remove(mRxSub);
            mRxSub = RxBus.getDefault().toObservable(LoginMessage.class).subscribe(new RxBusSubscriber() {
                @Override
                protected void onEvent(Object o) {
                    onLogin((LoginMessage) o);
                }

                protected void onLogin(LoginMessage message) {
                    // When the hosting activity is finishing, the login result is dropped instead
                    // of calling into a page that is closing.
                    if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {

                    } else {
                        // params is parsed only once the login arrives, so the final params
                        // argument is captured for later use.
                        JSObject obj = com.alibaba.fastjson.JSON.parseObject(params, JSObject.class);
                        if (!TextUtils.isEmpty(obj.cb)) {
                            callback(obj.cb,"true");
                        }
                    }
                }
            });
            RxSubscriptions.add(mRxSub);
            mContext.startActivity(new Intent(mContext, ViewPagerActivity.class)
                    .putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN")
                    .putExtra("from", "网页"));
            ((WebViewPageActivity) mContext).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.silent_anim);
        }
    }

    @JavascriptInterface
    public void share(String params) {
        JSShareObject jsShare = com.alibaba.fastjson.JSON.parseObject(params, JSShareObject.class);
        // needShow set to true marks this as a request to share now; shareConfig sends the same
        // object with false, which only supplies the share settings.
        jsShare.needShow = true;
        // A sticky post is kept by the bus, so a subscriber that starts later still receives the
        // latest share object.
        RxBus.getDefault().postSticky(jsShare);
        // The empty result makes the page call cb() with no argument.
        callback(jsShare.cb,"");
    }

    @JavascriptInterface
    public void shareConfig(String params) {
        JSShareObject jsShare = com.alibaba.fastjson.JSON.parseObject(params, JSShareObject.class);
        jsShare.needShow = false;
        RxBus.getDefault().postSticky(jsShare);
    }


    /**
     * Nothing is sent when cb is empty. Bridge methods run off the UI thread, so loadUrl is posted
     * to the WebView's thread. Example: cb "done" and obj "true" load javascript:done(true).
     */
    private void callback(final String cb, final String obj) {
        if (!TextUtils.isEmpty(cb)) {
            mwebView.post(new Runnable() {
                @Override
                public void run() {
                    mwebView.loadUrl("javascript:" + cb + "(" + obj + ")");
                }
            });
        }
    }

    public void removeRxSubs() {
        RxSubscriptions.remove(mRxSub);
    }
}
