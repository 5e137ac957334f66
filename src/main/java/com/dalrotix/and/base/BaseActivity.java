/*
 * Supplies the shared behaviour every screen of the app inherits. onCreate registers the activity
 * with App, loads the number typeface and enables status and navigation bar tinting, then asks the
 * subclass for its root view (initBinding) and its data setup (initData). Screens then call
 * helpers that reach the server through HttpMethods with ProgressSubscriber callbacks:
 * configuration constants cached in App and in preferences, a user refresh, a card lookup leading
 * to bind-card or transfer screens, a two-entry payment-password keyboard and an update check.
 * Static mContext tracks the most recently created or resumed activity, and the back key drives a
 * press-twice-to-exit rule on the home screen.
 */
package com.dalrotix.and.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.ListUtils;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.PackageUtils;
import com.renterio.library.utils.core.PreferencesUtils;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxTask;
import com.renterio.library.utils.versionupgrade.UpdateVersionUtil;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.LogoView;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.App;
import com.dalrotix.and.R;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.ConstantQuery;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.data.Update;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.message.ConstantDataRefreshMessage;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.home.HomeActivity;
import com.dalrotix.and.view.CommonDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Preferences key holding the JSON form of a ConstantQuery, whose list field is itself a JSON
     * array string of ConstantData and whose dataToken marks the cached version.
     */
    private static final String CONSTANTDATA = "constantdata";
    /**
     * Must build and set the content view and return its root; onCreate stores it in view, which
     * setPixelInsetTop pads and the payment keyboard listener is given.
     */
    protected abstract View initBinding();

    /**
     * Runs right after initBinding, so the views created there are ready.
     */
    protected abstract void initData();
    /**
     * Points at the last activity to run onCreate or onResume; onDestroy switches it to the
     * application context only if it still points at the activity being destroyed. The update
     * dialog in checkUpdate is built on it.
     */
    protected static Context mContext;
    public App application;
    /**
     * The open payment-password keyboard, or null when none is open; the back-key handling checks
     * it, and the keyboard's hide() sets it back to null.
     */
    private SecurityKeyboard setPwdKeyboard;
    public SystemBarTintManager tintManager;
    public SystemBarTintManager.SystemBarConfig config;
    public static BaseActivity instance;
    private View view;
    /**
     * First entry of the new payment password; empty or null means the next completed entry counts
     * as the first one.
     */
    private String fpwd;
    /**
     * Second, confirming entry, compared with fpwd.
     */
    private String spwd;
    public static Context getContext() {
        return mContext;
    }

    public Typeface tfNormalNumber;

    public User getLoginUser() {
        return application.getLoginUser();
    }

    public String getToken() {
        return application.getLoginUser().token;
    }
    public void saveUser(User user) {
        application.saveUser(user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        instance = this;
        application = App.getInstance();
        application.addActivity(this);
        // Loaded from assets once per activity and applied by setCustomFont.
        tfNormalNumber = Typeface.createFromAsset(getAssets(), "fonts/IkarosRegular.otf");
        // Tinting is enabled here, but the status bar colour and content padding are set only when
        // a subclass calls setPixelInsetTop; config supplies the inset sizes used there.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        config = tintManager.getConfig();
        // initBinding must run before initData and before any call to setPixelInsetTop, which
        // dereferences view.
        view = initBinding();
        initData();
    }

    @Override
    public void onBackPressed() {
        // 安全键盘是否打开，否则，返回上一页
        if ((setPwdKeyboard == null) || !setPwdKeyboard.isShowing()) {
            super.onBackPressed();
            finish();
            // Replaces the default exit transition with the slide-to-right pair, the counterpart
            // of the slide-to-left pair used by startNewActivity.
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * Forward navigation with the slide-to-left pair; pass true to finish the current screen so it
     * leaves the back stack.
     */
    public void startNewActivity(Intent intent, boolean isFinish) {
        startNewActivity(intent, R.anim.push_left_in, R.anim.push_left_out, isFinish);
    }

    /**
     * i and j are the enter and exit animation resources; overridePendingTransition must follow
     * startActivity to affect that transition.
     */
    public void startNewActivity(Intent intent, int i, int j, boolean isFinish) {
        startActivity(intent);
        overridePendingTransition(i, j);
        if (isFinish) {
            finish();
        }
    }

    /**
     * 设置沉浸时，由activity主动掉用此方法，设置内容的padding
     * @param isImmersive
     *            是否为沉浸式
     */
    public void setPixelInsetTop(boolean isImmersive, int color) {

        // Immersive: content may run under the status bar, so only the bottom inset is padded and
        // the bar takes the given colour.
        if (isImmersive) {
            view.setPadding(0, 0, 0, config.getPixelInsetBottom());
            tintManager.setStatusBarTintResource(color);
        } else {
            // Tries to switch the status-bar icons to dark; if neither vendor hook succeeds, the
            // requested colour is replaced by black.
            if(!setStatusBarBlack(true)){
                color = R.color.black;
            }
            // Non-immersive: the top padding equals the status bar height so content starts below
            // the bar.
            view.setPadding(0, config.getPixelInsetTop(false), 0, config.getPixelInsetBottom());
            tintManager.setStatusBarTintResource(color);
        }
    }

    public boolean setStatusBarBlack(boolean isBlack){
        // Tries one vendor hook, then the other; returns true as soon as either applies and false
        // when both fail, as on a device exposing neither hidden API.
        boolean b = FlymeSetStatusBarLightMode(getWindow(),isBlack);
        if(!b){
            b = MIUISetStatusBarLightMode(getWindow(), isBlack);
        }
        return b;
    }

    /**
     * 设置Flyme状态栏图标（魅族）
     * @param dark 是否深色
     */
    public  boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are hidden additions to WindowManager.LayoutParams on one vendor's
                // builds; elsewhere getDeclaredField throws NoSuchFieldException, caught below as
                // a false result.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, hence getInt(null); the flag word is read from this
                // window's own params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only that bit, leaving the other bits of the word as they were.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the modified params back is what makes the window apply the change.
                window.setAttributes(lp);
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }


    /**
     * 设置MIUI状态栏图标
     * @param dark 是否深色
     */
    public  boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // This hidden class exists only on another vendor's builds; elsewhere
                // Class.forName throws ClassNotFoundException, which becomes a false result.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags gets the flag as its second argument in both branches; only the
                // first argument changes, between the flag for dark icons and 0 for clearing them.
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // setToDefaults gives a font scale of 1, and because this runs on every getResources()
        // call, a system font-size change is overwritten before resources are used.
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 禁用EditText 的输入法
     */
    public void disableShowSoftInput(EditText... editTexts) {
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        for (EditText editText:editTexts) {
            try {
                // The switch is exposed under setShowSoftInputOnFocus or setSoftInputShownOnFocus
                // depending on platform version; both are tried per EditText, and the exception
                // from the absent one is ignored.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the dataToken of the cached constants, or an empty string when nothing is cached, so
     * the first request sends an empty token.
     */
    private String getLoacalDataToken(){
        String constantData = PreferencesUtils.getString(mContext, CONSTANTDATA);
        if (!StringUtils.isEmpty(constantData)) {
            return  com.alibaba.fastjson.JSON.parseObject(constantData, ConstantQuery.class).dataToken;
        }
        return "";
    }
    /**
     * Parses twice, first the outer ConstantQuery and then its list string as a ConstantData
     * array; returns null when the preference is empty.
     */
    private List<ConstantData> getLocalDataList(){
        List<ConstantData> datas = null;
        String constantData = PreferencesUtils.getString(mContext, CONSTANTDATA);
        if (!StringUtils.isEmpty(constantData)) {
            String jsonArray = com.alibaba.fastjson.JSON.parseObject(constantData, ConstantQuery.class).list;
            datas = com.alibaba.fastjson.JSON.parseArray(jsonArray, ConstantData.class);
        }
        return datas;
    }

    /**
     * Looks in App's in-memory map first; if that map is absent it is rebuilt from preferences,
     * which also installs it in App. A missing key returns null and starts an asynchronous
     * getConstantData, so a later call may succeed; callers must treat null as not yet available.
     */
    public ConstantData getConstantDataByKey(String key ){
        Map<String, ConstantData> map = application.getConstantDataMap();
        if(map == null) map = changeListToMap(getLocalDataList());
        ConstantData data = null;
        if(map!= null && map.get(key)!= null){
            data = map.get(key);
        }else{
            getConstantData();
        }
        return data;
    }

    /**
     * Merges the server list datas with the cached localDatas key by key, keeping whichever has
     * the higher integer ver. Example: server a/3 against local a/2 gives a/3; server a/3 against
     * local a/5 keeps a/5; server-only b is added; a key present only locally is dropped, since
     * the outer loop walks datas. Each ver must parse as an int or NumberFormatException is
     * thrown, and two local entries with the same key add two results.
     */
    protected List<ConstantData> getDifferentFromTwoList(List<ConstantData> datas,List<ConstantData> localDatas){
        List<ConstantData> data = new ArrayList<>();
        if(!ListUtils.isEmpty(localDatas)){
            for(int i=0; i<datas.size(); i++){
                boolean isAdded = false;
                for(int j=0; j<localDatas.size(); j++){
                    if(localDatas.get(j).key.equals(datas.get(i).key)){
                        if(Integer.parseInt(datas.get(i).ver)> Integer.parseInt(localDatas.get(j).ver)){
                            data.add(datas.get(i));
                        }else{
                            data.add(localDatas.get(j));
                        }
                        isAdded = true;
                    }
                 }
                if(!isAdded) data.add(datas.get(i));
            }
        }else{
            // With no cache the server list object itself is returned.
            data = datas;
        }
        return data;
    }

    /**
     * The request carries the cached dataToken.
     */
    public void getConstantData(){
        HttpMethods.getInstance().constantQuery(new ProgressSubscriber<ConstantQuery>(false) {

            @Override
            public void onNext(ConstantQuery data) {
                // Only when the server token differs from the cached one are the lists merged,
                // App's map replaced and the preference rewritten with the merged list and the new
                // token; equal tokens skip all of that.
                if(!getLoacalDataToken().equals(data.dataToken)){
                    List<ConstantData> datas = com.alibaba.fastjson.JSON.parseArray(data.list,ConstantData.class);
                    List<ConstantData> localDatas = getLocalDataList();
                    List<ConstantData> dataList = getDifferentFromTwoList(datas,localDatas);
                    changeListToMap(dataList);
                    ConstantQuery query = new ConstantQuery();
                    query.list = com.alibaba.fastjson.JSON.toJSONString(dataList);
                    query.dataToken = data.dataToken;
                    String s = com.alibaba.fastjson.JSON.toJSONString(query);
                    PreferencesUtils.putString(mContext, CONSTANTDATA, s);
                }
                // Posted in both branches, so subscribers get a refresh signal even when the cache
                // was already current.
                RxBus.getDefault().postSticky(new ConstantDataRefreshMessage(true));
            }
        }, getLoacalDataToken());
    }

    private Map<String,ConstantData> changeListToMap(List<ConstantData> datas) {
        Map<String, ConstantData> map = new HashMap<>();
        // An empty or null list returns null and leaves App's map unchanged, so
        // getConstantDataByKey keeps falling back to preferences. With duplicate keys the last
        // entry wins.
        if (ListUtils.isEmpty(datas)) return null;
        for (int i = 0; i < datas.size(); i++) {
            map.put(datas.get(i).key, datas.get(i));
        }
        application.setConstantDataMap(map);
        return map;
    }

    /**
     * Replaces the stored user with the server copy; needs a login user because getToken()
     * dereferences it.
     */
    public void getUserInfo() {
        HttpMethods.getInstance().userInfo(new ProgressSubscriber<User>(false) {

            @Override
            public void onNext(User user) {
                saveUser(user);
            }
        }, getToken());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
        // JPushInterface and TCAgent each get a resume or start call here, matched by the pause or
        // end call in onPause.
        JPushInterface.onResume(this);
        // The page name drops the package prefix, e.g. com.dalrotix.and.ui.home.HomeActivity is
        // reported as home.HomeActivity; classes outside that package keep their full name.
        TCAgent.onPageStart(this, this.getClass().getName().replace("com.dalrotix.and.ui.", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPageEnd(this, this.getClass().getName().replace("com.dalrotix.and.ui.", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        App.getInstance().removeActivity(this);
        // Reset only if no newer activity has replaced it, so getContext() does not keep handing
        // out this destroyed activity.
        if (mContext == this) mContext = getApplicationContext();
        // Clears every sticky event on the shared bus, not only this screen's, including the
        // refresh message and needToTransIn posted elsewhere.
        RxBus.getDefault().removeAllStickyEvents();
    }
    /**
     * Time of the pending first back press on the home screen; 0 means none is pending.
     */
    long mExitTime = 0;
    /**
     * While true, back keys get default handling and skip the exit rule below.
     */
    public boolean SecurityPageIsTop;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With the keyboard open or a security page on top, keys bypass the exit logic entirely.
        if ((setPwdKeyboard != null && setPwdKeyboard.isShowing()) || SecurityPageIsTop) {
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (PackageUtils.isTopActivity(this, HomeActivity.class.getName())) {

                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    // mExitTime starts at 0, so the first press always shows the toast. Example: a
                    // press at t=10000 ms toasts and stores 10000; a press at 11500 (gap 1500, not
                    // over 2000) exits; a press at 12500 instead toasts again.
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        mExitTime = System.currentTimeMillis();
                    } else {
                        exitApp();
                    }
                }
                // Consumes every back event on the home screen, down, up and repeats, so the
                // default back action never runs there.
                return true;
            } else {
                // Leaving the home screen cancels a pending first press.
                mExitTime = 0;
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void exitApp() {
        application.exitApp();
    }


    /**
     * A null card means none is bound, so the bind-card screen opens, after a needToTransIn event
     * when isTransIn is true. With a card, a user without a payment password first goes through
     * setPayPwd, whose success reruns this query; otherwise the card goes to the transfer screen
     * with its direction set.
     */
    public void queryCard(final boolean isTransIn, final String from) {
        HttpMethods.getInstance().queryCard(new ProgressSubscriber<QueryCard>(true) {

            @Override
            public void onNext(QueryCard data) {
                if(data != null){
                    if (!getLoginUser().setPayPwd) {
                        setPayPwd(new setSuccessListener() {
                            @Override
                            public void success() {
                                queryCard(isTransIn,from);
                            }
                        });
                    } else {
                        // Records on the card object whether this is money in or out before it is
                        // put in the intent.
                        data.isTransIn = isTransIn;
                        startNewActivity(new Intent(BaseActivity.this, ViewPagerActivity.class)
                                .putExtra("VP_ACT_TYPE", "TYPE_TRANS_MONEY").putExtra("queryCard", data).putExtra("from", from), false);
                    }
                }else{
                    if(isTransIn){
                        RxBus.getDefault().postSticky("needToTransIn");
                    }
                    startNewActivity(new Intent(BaseActivity.this, ViewPagerActivity.class)
                            .putExtra("VP_ACT_TYPE", "TYPE_BIND_CARD").putExtra("from", from),false);
                }
            }
        }, getToken());
    }

    /**
     * Opens the security keyboard for a two-entry flow driven by fpwd and spwd: the first
     * completed entry is stored and the title asks for confirmation; the second must equal it and
     * match the zz_paypwd pattern before the server call. Each failure clears both entries, resets
     * the title and restarts from the first entry. listener.success() runs only after server
     * success and its animation.
     */
    public void setPayPwd(final setSuccessListener listener) {

        setPwdKeyboard = new KeyboardBuilder(this).build();
        // The server callbacks below use this local copy, because hide() sets the field to null
        // while those callbacks may still arrive.
        final SecurityKeyboard payPwdKeyboard = setPwdKeyboard;
        setPwdKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);

        setPwdKeyboard.setTitle("请设置您的交易密码");
        setPwdKeyboard.setKeyboardListener(new EditTextKeyboardListener(setPwdKeyboard, view) {
            @Override
            public void hide() {
                super.hide();
                fpwd = "";
                spwd = "";
                // Resetting both entries here means reopening the keyboard starts again from the
                // first entry.
                setPwdKeyboard = null;
            }

            @Override
            public void inputComplete(String paypwd) {
                // 两次输入交易密码
                if (!TextUtils.isEmpty(fpwd)) {
                    spwd = paypwd;
                    //第一次输入与第二次相同，合法性判断
                    if (fpwd.equals(spwd)) {

                        // val is used as a regular expression the password must match in full,
                        // desc as the message shown when it does not.
                        ConstantData constant = getConstantDataByKey("zz_paypwd");
                        if (constant == null) {//本地如果 没有 zz_paypwd，需要从网络拉下来
                            // getConstantDataByKey has already started a fetch, so a retry after
                            // it completes can pass.
                            setPwdKeyboard.showError("网络不佳，请重试");
                            setPwdKeyboard.setTitle("请设置您的交易密码");
                            setPwdKeyboard.clearInput();
                            fpwd = "";
                            spwd = "";
                            return;
                        } else if (!spwd.matches(constant.val)) {
                            setPwdKeyboard.showError(constant.desc);
                            setPwdKeyboard.setTitle("请设置您的交易密码");
                            setPwdKeyboard.clearInput();
                            fpwd = "";
                            spwd = "";
                            return;
                        }

                        // 通过网络，设置交易密码

                        HttpMethods.getInstance().setPayPwd(new ProgressSubscriber<String>(false) {

                            @Override
                            public void onStart() {
                                super.onStart();

                                payPwdKeyboard.showLoading();
                            }

                            // The request is made with the token and both entries, which are equal
                            // at this point.
                            @Override
                            public void onNext(String dummy) {
                                payPwdKeyboard.hideLoading();
                                // 第二次输入成功，添加动画
                                payPwdKeyboard.showResult(true,"设置成功");

                                payPwdKeyboard.setAnimListener(new LogoView.DoneListener() {
                                    //动画结束后，切换界面到普通状态
                                    @Override
                                    public void done() {
                                        // Marks the local user as having a password right away;
                                        // getUserInfo then replaces it with the server copy when
                                        // that returns.
                                        User user = getLoginUser();
                                        user.setPayPwd = true;
                                        //设置 User的交易密码状态
                                        saveUser(user);
                                        getUserInfo();
                                        // Dismissal and the caller's continuation run 1000 ms
                                        // after the animation ends, on the UI thread.
                                        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {

                                            @Override
                                            public void doInUIThread() {

                                                payPwdKeyboard.dismiss();
                                                listener.success();
                                            }
                                        }, 1000, TimeUnit.MILLISECONDS);

                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The password stays unset; the keyboard remains open with the
                                // network error text and both entries cleared for a fresh attempt.
                                super.onError(e);
                                //设置失败
                                LogUtil.info(BaseActivity.class, e.getMessage());
                                payPwdKeyboard.hideLoading();

                                payPwdKeyboard.clearInput();
                                payPwdKeyboard.showError(NetWorkUtil
                                        .networkStatusInfo(e));
                                payPwdKeyboard.setTitle("请设置您的交易密码");
                                fpwd = "";
                                spwd = "";
                            }

                        }, getToken(), fpwd,spwd);
                    } else {

                        //第一次输入与第二次不相同，请重新输入
                        setPwdKeyboard.showError("两次输入不一致，请重新输入");
                        setPwdKeyboard.setTitle("请设置您的交易密码");
                        setPwdKeyboard.clearInput();
                        fpwd = "";
                        spwd = "";
                    }
                } else { // 第一次输入交易密码
                    fpwd = paypwd;
                    setPwdKeyboard.clearInput();
                    // 第一次输入完成后，提示用户重复输入一次密码
                    setPwdKeyboard.setTitle("请确认您的交易密码");
                }
            }
        });
        setPwdKeyboard.show();
    }

    public interface setSuccessListener {
        void success();
    }

    /**
     * Money-in entry point: logged-in users go to queryCard(true, from), others to the
     * login/register screen sliding up from the bottom.
     */
    public void in(String from) {
        // A null token counts as logged out. getLoginUser() must not return null here.
        if (getToken() != null) {// 已登陆
            queryCard(true,from);
        } else {
            startNewActivity(new Intent(this, ViewPagerActivity.class)
                    .putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from", from), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
        }
    }

    /**
     * Same as in, with isTransIn false for money out.
     */
    public void out(String from){
        if (getToken() != null) {// 已登陆
            queryCard(false,from);
        } else {
            startNewActivity(new Intent(this, ViewPagerActivity.class)
                    .putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from",from), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
        }
    }

    /**
     * Accepts a number with or without the tel: prefix; the dialog shows it without, and the dial
     * intent always gets it. The button labelled cancel is the positive one, the dial button the
     * negative one.
     */
    public void callTel(final String tel){

        new CommonDialog.CommonDialogBuilder(this)
                .setMessage(tel.replace("tel:", ""))
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("拨打", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String t = tel.startsWith("tel:") ? tel : "tel:" + tel;
                        // ACTION_CALL places the call directly and needs the CALL_PHONE
                        // permission; without it startActivity throws SecurityException.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(t));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * 依次给传入的 TextView 设置数字字体，遇到第一个 EditText 设置后即停止
     */
    public void setCustomFont(View... views) {
        // EditText is a subclass of TextView, so the EditText test must come first for the break
        // to happen.
        for (View view:views) {
            if (view instanceof EditText) {
                ((EditText) view).setTypeface(tfNormalNumber);
                ((EditText) view).setIncludeFontPadding(false);
                break;
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(tfNormalNumber);
                ((TextView) view).setIncludeFontPadding(false);
            }
        }
    }


    /**
     * Compares the server's ver, parsed as an int, with this build's version code; newer shows a
     * download dialog noting when Wi-Fi is off, otherwise a latest-version toast appears only when
     * toastneeded is true.
     */
    public void checkUpdate(final boolean toastneeded) {
        HttpMethods.getInstance().update(new ProgressSubscriber<Update>(true) {
            @Override
            public void onNext(final Update data) {
                int ver = PackageUtils.getAppVersionCode(BaseActivity.this);
                if (Integer.parseInt(data.ver) > ver) {
                    // The dialog is built on mContext, the last created or resumed activity, which
                    // may not be this one if the response arrives later.
                    new CommonDialog.CommonDialogBuilder(mContext)
                            .setMessage("检测到新版本，是否升级？" + (NetWorkUtil.isWifiConnected(mContext) ? "" : "\n（当前非WIFI环境）"))
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Hands the download to UpdateVersionUtil with the app name
                                    // and the server URL.
                                    UpdateVersionUtil.beginToDownload(mContext, getResources().getString(R.string.app_name),
                                            data.url);
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (toastneeded) {
                        Toast.makeText(BaseActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }
}
