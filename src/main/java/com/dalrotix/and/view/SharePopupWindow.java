/*
 * Bottom popup that shares a web page to WeChat through its open SDK. Callers set the content with
 * one of the setShareContent overloads and then call show2(), which dims the host window and shows
 * the popup at the bottom; the dismiss listener restores full opacity. Clicking either share
 * target builds a webpage request and sends it to a chat or to the timeline, and every click,
 * cancel included, dismisses the popup.
 */
package com.dalrotix.and.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.footer.BitmapUtil;

import java.util.concurrent.TimeUnit;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private Window window;
    private String url;
    private String title;
    private String description;
    private int thumbResId;
    private Bitmap thumbBitmap;
    protected IWXAPI wxApi;

    public SharePopupWindow(Context context) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException for any context that is not a BaseActivity, so this
        // popup can only be built from one.
        window = ((BaseActivity) context).getWindow();
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        contentView = LayoutInflater.from(context).inflate(R.layout.wxshare, null);
        contentView.findViewById(R.id.toSession).setOnClickListener(this);
        contentView.findViewById(R.id.toTimeLine).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with setOutsideTouchable(true) lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1.0f;
                window.clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
                window.setAttributes(params);
            }
        });

        setAnimationStyle(R.style.mypopwindow_anim_style);
        setContentView(contentView);
    }

    /**
     * Null or empty strings become "", and a logo of 0 falls back to the launcher icon. This
     * overload leaves any earlier thumbBitmap in place, and shareToWeChat prefers that bitmap
     * while it is not recycled.
     */
    public void setShareContent(String url, String title, String description, int logo) {
        this.url = TextUtils.isEmpty(url) ? "" : url;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.description = TextUtils.isEmpty(description) ? "" : description;
        this.thumbResId = logo == 0 ? R.drawable.ic_launcher : logo;
    }
    
    /**
     * A null thumbBitmap is stored as is; shareToWeChat then falls back to decoding thumbResId.
     */
    public void setShareContent(String url, String title, String description, Bitmap thumbBitmap) {
        this.url = TextUtils.isEmpty(url) ? "" : url;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.description = TextUtils.isEmpty(description) ? "" : description;
        this.thumbBitmap = thumbBitmap;
    }

    public void show2() {
    	// The check passes once either setShareContent overload has run, since both set url to a
    	// non-null string; before that, nothing is shown.
    	if(this.url != null || this.title != null || this.description != null || this.thumbBitmap != null) {
	        // The show runs through RxTask after a 1 ms delay, and when it runs it is skipped if
	        // the activity has started finishing.
	        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
	            @Override
	            public void doInUIThread() {
	                if (context instanceof Activity) {
	                    if (((Activity) context).isFinishing()) {
	                        return;
	                    }
	                }
	                WindowManager.LayoutParams params = window.getAttributes();
	                // Alpha 0.7 with FLAG_DIM_BEHIND darkens the host window while the popup is
	                // open; onDismiss resets both.
	                params.alpha = 0.7f;
	                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	                window.setAttributes(params);
	                showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
	            }
	        }, 1L, TimeUnit.MILLISECONDS);
    	}
    }

    public void shareToWeChat(boolean timeline) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = this.title;
        msg.description = this.description;

        // A recycled bitmap cannot be compressed, so it is treated like a missing one and the
        // resource thumbnail is decoded instead.
        Bitmap bmp = thumbBitmap != null && !thumbBitmap.isRecycled() ? thumbBitmap : BitmapFactory.decodeResource(this.context.getResources(), this.thumbResId);
        msg.thumbData = BitmapUtil.compressToPng(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // buildTransaction("webpage") at time t milliseconds gives "webpage" followed by the
        // digits of t, so each request in a different millisecond gets a different tag.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toSession: // 微信好友
                shareToWeChat(false);
                break;
            case R.id.toTimeLine: // 微信朋友圈
                shareToWeChat(true);
                break;
            case R.id.cancel: // 取消

                break;
        }
        dismiss();
    }
}
