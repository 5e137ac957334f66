/*
 * Shows one web page in a WebView under a native title bar, using the URL, title, back mode and
 * style passed in the starting Intent. initData configures the WebView, subscribes to share and
 * transfer events on RxBus, and loads the first page with a Token header. Later navigations go
 * through PageWebViewClient.shouldOverrideUrlLoading, which uses trust to pick the headers and
 * then calls applyUrlParams to rebuild the title bar from the URL's _share_, _link_ and
 * _fullscreen_ parameters. The loadError flag is set by onReceivedError and reset by
 * onPageStarted, and it decides between the error layout and the page layout once a page finishes.
 * titleHistory follows the back stack, so onBackPressed can restore earlier titles.
 */
package com.dalrotix.and.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.ScreenUtils;
import com.renterio.library.utils.core.Tools;
import com.renterio.library.utils.core.URLUtil;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.renterio.library.utils.core.rx.RxTask;
import com.renterio.library.utils.versionupgrade.UpdateVersionUtil;
import com.dalrotix.and.AppConstants;
import com.dalrotix.and.JavaScriptInterface;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.JSShareObject;
import com.dalrotix.and.data.message.TransSuccessMessage;
import com.dalrotix.and.databinding.ActivityWebviewPageBinding;
import com.dalrotix.and.http.subscribers.ProgressDialogHandler;
import com.dalrotix.and.ui.home.HomeActivity;
import com.dalrotix.and.view.ObservableWebView;
import com.dalrotix.and.view.SharePopupWindow;

import rx.Subscription;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Silences the lint warning for enabling JavaScript in initData.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewPageActivity extends BaseActivity {


    private WebSettings webSettings;

    private WebView webView;

    private ActivityWebviewPageBinding binding;

    /**
     * URL from the Intent. Besides being loaded first, it supplies the extra host that trust
     * accepts, and the fallback link when a share object has none.
     */
    private String url;
    private String title;
    /**
     * 返回模式，为 back_to_home 时返回首页
     */
    private String backMode;
    /**
     * 页面样式
     */
    private String style;

    private SharePopupWindow shareDialog;
    private ProgressDialogHandler progressHandler;

    private JavaScriptInterface jsInterface;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so it describes only the page now
     * loading. onPageFinished and onReceivedTitle read it.
     */
    private boolean loadError;
    /**
     * One title per back-stack entry. onReceivedTitle appends or replaces entries, and
     * onBackPressed pops them.
     */
    private List<String> titleHistory;
    private Subscription transSuccessSubscription;
    private Subscription jsShareSubscription;
    /**
     * Raised by each showShareDialog call and cleared when the dialog opens, so one request opens
     * the dialog at most once.
     */
    private boolean sharePending;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_page);
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the current page; onPageStarted then clears loadError before the retry.
                webView.reload();
            }
        });

        //默认隐藏输入法，弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        webView = binding.webview;
        titleHistory = new ArrayList<>();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        backMode = getIntent().getStringExtra("BACK_MODE");
        style = getIntent().getStringExtra("style");

        //分享
        jsShareSubscription = RxBus.getDefault().toObservableSticky(JSShareObject.class)
                .subscribe(new RxBusSubscriber<JSShareObject>() {
                    @Override
                    protected void onEvent(JSShareObject JSShareObject) {
                        // Both branches refresh the dialog's content. Only when needShow is true
                        // does the dialog open once the image is ready; otherwise the content is
                        // just prepared for a later tap.
                        if(JSShareObject.needShow) {
                            //get the info from webview-click
                            showShareDialog(JSShareObject, true);
                        } else {
                            //share the current url
                            showShareDialog(JSShareObject, false);
                        }

                    }
                });
        //add a Subscription into the list
        RxSubscriptions.add(jsShareSubscription);

        // 转入成功后刷新网页
        transSuccessSubscription = RxBus.getDefault().toObservable(TransSuccessMessage.class).subscribe(new RxBusSubscriber<TransSuccessMessage>() {
            @Override
            protected void onEvent(TransSuccessMessage transSuccessMessage) {
                onTransSuccess(transSuccessMessage);
            }

            protected void onTransSuccess(TransSuccessMessage transSuccessMessage) {
                // The reload goes ahead when mContext isn't an Activity, and otherwise only while
                // the activity isn't finishing. Messages without isTransIn are ignored.
                if (!(mContext instanceof Activity) || !((Activity) mContext).isFinishing()) {
                    if (transSuccessMessage.isTransIn) {
                        webView.reload();
                    }
                }
            }
        });
        RxSubscriptions.add(transSuccessSubscription);






        binding.navTitle.setText(title);
        // Back goes through onBackPressed, so it closes the share dialog or walks the WebView
        // history before leaving the screen.
        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Close leaves the screen at once, whatever history the WebView holds.
        binding.navClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });


        webView.setWebViewClient(new PageWebViewClient());


        // 设置webView的属性，让它能够执行JavaScript脚本
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String cacheDirPath = getCacheDir().getAbsolutePath();

        //该应用缓存的可用性
        webSettings.setAppCacheEnabled(true);
        //设置字符编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置应用缓存路径
        webSettings.setAppCachePath(cacheDirPath);
        //设置最大缓存空间
        webSettings.setAppCacheMaxSize(8388608L);
        //可以访问文件
        webSettings.setAllowFileAccess(true);
        //缓存模式,如果有网络读取缓存(缓存没过期),否则从网络读取连接缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //使得支持缩放工具在3.0以上支持隐藏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        //设置缩放
        webSettings.setBuiltInZoomControls(false);
        // Images stay blocked while the page text loads. onPageFinished lifts the block, so
        // pictures are fetched after the first layout.
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        String userAgent = Tools.getUserAgent(mContext);
        LogUtil.info( "useragent: " + userAgent);
        LogUtil.info( "webview_url: " + url);
        webView.getSettings().setJavaScriptEnabled(true);
        webSettings.setUserAgentString(userAgent);

        webView.setWebChromeClient(new PageChromeClient());
        webView.setWebViewClient(new PageWebViewClient());
        // The interface is registered for the first page without a host check. Later navigations
        // go through trust, which adds or removes it for each host.
        jsInterface = new JavaScriptInterface(webView, this);
        webView.addJavascriptInterface(jsInterface, JavaScriptInterface.name());
        //长按返回true，取消长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The first page always gets the Token header. applyUrlParams then sets the title bar from
        // this URL's parameters before the page finishes.
        loadUrl(url, getTokenHeaders());
        applyUrlParams(url);
    }

    /**
     * Whether the url is on the app's own hosts or on the host of the page that this screen
     * opened. Only such a page gets the token header and the JS interface, so the interface is
     * set here before each page that the user reaches from within the screen loads.
     */
    private boolean trust(String url) {
        // Hosts are compared exactly, so a subdomain of an accepted host doesn't match. A URL with
        // no host gives null and is rejected.
        String host = Uri.parse(url).getHost();
        boolean trusted = host != null && (host.equals(Uri.parse(AppConstants.apiBaseUrl).getHost())
                || host.equals(Uri.parse(AppConstants.actBaseUrl).getHost())
                || host.equals(Uri.parse(this.url).getHost()));
        // Calling trust also changes what the WebView exposes to scripts, so it must run before
        // the load it decides for.
        if (trusted) {
            webView.addJavascriptInterface(jsInterface, JavaScriptInterface.name());
        } else {
            webView.removeJavascriptInterface(JavaScriptInterface.name());
        }
        return trusted;
    }

    private Map<String, String> getTokenHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The Token key is always present and holds an empty string when there is no token. Pages
        // rejected by trust get a separate empty map instead.
        if (!TextUtils.isEmpty(getToken())) {
            headers.put("Token", getToken());
        } else {
            headers.put("Token", "");
        }
        return headers;
    }


    public void initScrollListener() {
        // Starts the bar fully transparent; the callback below fades it in as the page scrolls.
        binding.divider.setVisibility(View.GONE);
        binding.navTitle.setTextColor(Color.argb(0, 0, 0, 0));
        binding.webview.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScrolled(int l, int t) {
                // At the top the bar is transparent, with white icons over the page and a 25dp top
                // padding.
                if (t <= 0) {
                    binding.navBack.setImageResource(R.mipmap.nav_back_white);
                    binding.navClose.setImageResource(R.mipmap.icon_close);
                    binding.divider.setVisibility(View.GONE);
                    binding.titlePadding.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    binding.titleBar.setBackgroundColor(0);
                    binding.navTitle.setTextColor(Color.argb(0, 0, 0, 0));
                    setPixelInsetTop(true,0);
                    binding.titlePadding.setPadding(0, ScreenUtils.dpToPxInt(mContext, 25), 0, 0);

                    setStatusBarBlack(false);
                } else if (t > 0 && t <= 200) {
                    // Opacity grows linearly over the first 200 of scroll offset. For example, t =
                    // 100 gives 100 / 200 × 255 = 127.5, which is cast to alpha 127, a half-faded
                    // bar.
                    float alpha = t / 200.0f * 255;
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.divider.setBackgroundColor(Color.argb((int) alpha, 227, 227, 227));
                    binding.navTitle.setTextColor(Color.argb((int) alpha, 85, 85, 85));
                    binding.titlePadding.setBackgroundColor(Color.argb((int) alpha, 246, 246, 246));
                    binding.navClose.setImageResource(R.drawable.selector_nav_close_red);
                    binding.navBack.setImageResource(R.drawable.selector_nav_back_red);

                    binding.titlePadding.setPadding(0, ScreenUtils.dpToPxInt(mContext, 25), 0, 0);
                    setPixelInsetTop(true,0);
                    setStatusBarBlack(false);
                } else {
                    // Past 200 the bar is opaque gray-white and the padding is dropped.
                    // setPixelInsetTop gets the bar color, and setStatusBarBlack gets true.
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.titlePadding.setBackgroundColor(getResources().getColor(R.color.gray_white));
                    binding.navTitle.setTextColor(getResources().getColor(R.color.gray_headline));
                    binding.navClose.setImageResource(R.drawable.selector_nav_close_red);
                    binding.navBack.setImageResource(R.drawable.selector_nav_back_red);
                    binding.titlePadding.setPadding(0, 0, 0, 0);
                    setPixelInsetTop(false,R.color.gray_white);
                    setStatusBarBlack(true);
                }
            }
        });
    }


    public void loadUrl(String url, Map<String, String> headers) {
        // Calls made before initData assigns webView are ignored.
        if (webView != null) {
            webView.loadUrl(url, headers);
        }
    }

    public void showShareDialog(final JSShareObject shareObject, final boolean showNow) {

        // The dialog is created lazily and then reused; applyUrlParams may already have created
        // it.
        if (shareDialog == null){
            shareDialog = new SharePopupWindow(this);
        }
        // Empty fields of the share object fall back to this screen's URL and title, and to an
        // empty description.
        final String finalUrl = TextUtils.isEmpty(shareObject.url) ? url : shareObject.url;
        final String finalTitle = TextUtils.isEmpty(shareObject.title) ? title : shareObject.title;
        final String finalDesc = TextUtils.isEmpty(shareObject.desc) ? "" : shareObject.desc;

        sharePending = true;

        RxTask.doInUIThread(new RxTask.UITask<Object>() {
            @Override
            public void doInUIThread() {
                // The Glide target is kept as the WebView's tag and read back for into(), so the
                // view holds a reference to it while the image loads.
                binding.webview.setTag(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        shareDialog.setShareContent(finalUrl, finalTitle, finalDesc, resource);
                        if(showNow && sharePending) {
                            sharePending = false;
                            shareDialog.show2();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed image load still fills the dialog, using the launcher icon as
                        // its picture.
                        shareDialog.setShareContent(finalUrl, finalTitle, finalDesc, R.drawable.ic_launcher);
                        if(showNow && sharePending) {
                            sharePending = false;
                            shareDialog.show2();
                        }
                    }

                });

                // Memory and disk caching are both off, so every share fetches the image again.
                Glide.with(WebViewPageActivity.this)
                        .load(shareObject.image)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into((Target) binding.webview.getTag());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }

    private void hideKeyboard() {
        // 收起输入法面板
        final Timer timer = new Timer();
        // The keyboard is hidden 100 ms after onResume rather than at once. The timer cancels
        // itself on its only run, so its thread ends.
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        }, 100);
    }

    //记得取消RxBus注册
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends both RxBus subscriptions made in initData, whose callbacks touch webView and
        // binding.
        RxSubscriptions.remove(jsShareSubscription, transSuccessSubscription);

        jsInterface.removeRxSubs();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // When the share dialog is open, back only closes it.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            return;
        }
        // In back_to_home mode, back opens HomeActivity instead of walking the WebView history.
        if ("back_to_home".equals(backMode)) {
            Intent intent = new Intent(this, HomeActivity.class);
            startNewActivity(intent, R.anim.push_right_in, R.anim.push_right_out, true);
        } else if (webView.canGoBack()) {
            // trust runs on the previous entry's URL before goBack, so the JS interface matches
            // the page being returned to. For example, at index 2 it checks the item at index 1.
            WebBackForwardList history = webView.copyBackForwardList();
            trust(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            webView.goBack();
            // In detail style, reaching the first page turns the back button into a close icon;
            // otherwise the close button becomes visible.
            if ((webView.canGoBack() == false) && "WEBVIEW_ACT_DETAIL_STYLE".equals(style)) {
                binding.navBack.setImageResource(R.drawable.selector_nav_close_rp);
            } else {
                binding.navClose.setVisibility(View.VISIBLE);
            }
            // Drops the last title and shows the one below it, so [A, B] becomes [A] and shows A.
            // With one title or fewer, the bar keeps its text.
            if (titleHistory.size() > 1) {
                titleHistory.remove(titleHistory.size() - 1);
                binding.navTitle.setText(titleHistory.get(titleHistory.size() - 1));
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 在URL上应用更新配置参数 _link_ , _share_ ,  _fullscreen_
     * @param url
     */
    private void applyUrlParams(String url) {
        // Resets the share button and right-hand text first, so settings from the previous URL
        // don't carry over to a page without them.
        binding.navShare.setVisibility(View.GONE);
        binding.right.setText("");
        binding.right.setVisibility(View.GONE);
        try {
            if (url != null) {
                // A missing _share_ defaults to "no", and only exactly "yes" shows the share
                // button. In that case the dialog is preloaded with the URL, the title and the
                // launcher icon.
                if ("yes".equals(URLUtil.getParam(url, "_share_", "no"))) {
                    if (shareDialog == null) shareDialog = new SharePopupWindow(this);
                    shareDialog.setShareContent(url, title, "", R.drawable.ic_launcher);
                    binding.navShare.setVisibility(View.VISIBLE);
                    binding.navShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (shareDialog != null) {
                                shareDialog.show2();
                            }
                            hideKeyboard();
                        }
                    });
                } else {
                    // Read only when sharing is off. A non-empty _link_ becomes the right-hand
                    // button's text, and tapping it runs window.linkClick() in the page, posted to
                    // the WebView.
                    String buttonText = URLUtil.getParam(url, "_link_", "");
                    if (!TextUtils.isEmpty(buttonText)) {
                        binding.right.setText(buttonText);
                        binding.right.setVisibility(View.VISIBLE);
                        binding.right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadUrl("javascript:window.linkClick()", getTokenHeaders());
                                    }
                                });
                            }
                        });
                    }
                }
                // With _fullscreen_=yes the WebView lies under a transparent title bar with no top
                // margin. Detail style only hides the divider; other styles get white icons and
                // the scroll-driven fade.
                if ("yes".equals(URLUtil.getParam(url, "_fullscreen_", "no"))) {
                    setPixelInsetTop(true, 0);
                    FrameLayout.LayoutParams marginLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    marginLayout.setMargins(0, 0, 0, 0);
                    webView.setLayoutParams(marginLayout);
                    binding.titleBar.setBackgroundColor(0);
                    binding.titlePadding.setBackgroundColor(0);
                    binding.titlePadding.setPadding(0, ScreenUtils.dpToPxInt(mContext, 25), 0, 0);
                    if ("WEBVIEW_ACT_DETAIL_STYLE".equals(style)) {
                        binding.divider.setVisibility(View.GONE);
                    } else {
                        binding.navBack.setImageResource(R.mipmap.nav_back_white);
                        binding.navClose.setImageResource(R.mipmap.icon_close);
                        initScrollListener();
                    }
                } else {
                    FrameLayout.LayoutParams marginLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Otherwise the WebView starts 44dp down, below the title bar.
                    marginLayout.setMargins(0, ScreenUtils.dpToPxInt(this, 44), 0, 0);
                    webView.setLayoutParams(marginLayout);
                    binding.titlePadding.setPadding(0, 0, 0, 0);
                    setPixelInsetTop(false, R.color.gray_white);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // The exception is only printed, leaving the reset made at the top of the method in
            // place.
            e.printStackTrace();
        }
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // .apk links go to UpdateVersionUtil for download; the WebView doesn't navigate and
            // the title bar isn't updated.
            if (url.endsWith(".apk")) {
                UpdateVersionUtil.beginToDownload(mContext, getResources().getString(R.string.app_name), url);
            } else {
                // tel: links go to callTel. Other URLs are loaded by this WebView itself, with the
                // Token header only when trust accepts the host. Both cases reapply the URL's
                // parameters.
                if (url.startsWith(("tel:"))) {
                    callTel(url);
                } else {
                    view.loadUrl(url, trust(url) ? getTokenHeaders() : new HashMap<String, String>());
                }
                applyUrlParams(url);
            }
            // Returning true tells the WebView the app handled the URL, so it never loads the URL
            // on its own.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The handler is made on the first page start and reused for later pages.
            if (progressHandler == null) {
                progressHandler = new ProgressDialogHandler(WebViewPageActivity.this, true);
            }
            // 显示进度框
            progressHandler.obtainMessage(1).sendToTarget();

            // Cleared at each start, so an error on an earlier page doesn't mark this one as
            // failed.
            loadError = false;
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // Lifts the image block set in initData, now that the page text has loaded.
            webSettings.setBlockNetworkImage(false);
            if (progressHandler != null) {
                // 关闭进度框
                progressHandler.obtainMessage(2).sendToTarget();
            }

            // The layout is chosen from loadError 200 ms later rather than at once.
            RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                @Override
                public void doInUIThread() {
                    // On error the bar is opaque gray-white with the headline title color and red
                    // icons. Detail style shows back or close depending on history.
                    if (loadError) {
                        binding.titlePadding.setPadding(0, 0, 0, 0);
                        setPixelInsetTop(false, R.color.gray_white);
                        binding.divider.setVisibility(View.VISIBLE);
                        binding.titlePadding.setBackgroundColor(getResources().getColor(R.color.gray_white));
                        binding.navTitle.setTextColor(getResources().getColor(R.color.gray_headline));
                        if ("WEBVIEW_ACT_DETAIL_STYLE".equals(style)) {
                            if (webView.canGoBack()) {
                                binding.navBack.setImageResource(R.drawable.selector_nav_back_red);
                            } else {
                                binding.navBack.setImageResource(R.drawable.selector_nav_close_red);
                            }
                        } else {
                            binding.navBack.setImageResource(R.drawable.selector_nav_back_red);
                            binding.navClose.setImageResource(R.drawable.selector_nav_close_red);
                        }
                    } else {
                        // On success, detail style gets a light title color and a back or close
                        // icon depending on history. applyUrlParams then applies this URL's bar
                        // settings.
                        if ("WEBVIEW_ACT_DETAIL_STYLE".equals(style)) {
                            binding.navTitle.setTextColor(Color.parseColor("#fedfb3"));
                            if (webView.canGoBack()) {
                                binding.navBack.setImageResource(R.drawable.selector_nav_back_rp);
                            } else {
                                binding.navBack.setImageResource(R.drawable.selector_nav_close_rp);
                            }
                        }
                        applyUrlParams(url);
                    }
                    // Exactly one of the no-network view and the WebView is visible.
                    binding.noNetwork.setVisibility(loadError ? View.VISIBLE : View.GONE);
                    binding.webview.setVisibility(loadError ? View.GONE : View.VISIBLE);
                }
            }, 200, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Marks the failure for onPageFinished's delayed check, and stops onReceivedTitle from
            // recording this page's title.
            loadError = true;
        }
    }

    class PageChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            // When the page closes its window, the activity finishes with the slide animation.
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out); // 左右动画转换
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The shown title always changes, but history records it only when the page loaded
            // without error.
            binding.navTitle.setText(title);
            if (!loadError) {
                // Replaces the last entry when the list already holds more items than the
                // back-stack index, meaning a new title for the same page; otherwise it appends.
                // For example, at index 0 an empty list gets A. At index 1 with [A], 1 > 1 fails
                // and B is added. A second title at index 1 with [A, B] gives 2 > 1, so B is
                // replaced.
                if (!titleHistory.isEmpty() && titleHistory.size() > view.copyBackForwardList().getCurrentIndex()) {
                    titleHistory.set(titleHistory.size() - 1, title);
                } else {
                    titleHistory.add(title);
                }
            }
            // Detail style shows the back icon whenever there is history to return to.
            if (webView.canGoBack() && "WEBVIEW_ACT_DETAIL_STYLE".equals(style)) {
                binding.navBack.setImageResource(R.drawable.selector_nav_back_rp);
            }
        }
    }

}
