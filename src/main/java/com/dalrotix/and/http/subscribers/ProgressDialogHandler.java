/*
 * Shows and hides a loading dialog with a spinning icon, driven by messages sent to this Handler.
 * A SHOW message builds the dialog once, reuses it on later shows, and installs a freshly inflated
 * content view with a rotating image each time. A DISMISS message hides it. Both steps do nothing
 * when the context is an Activity that is finishing. Because the no-argument Handler constructor
 * is used, messages run on the looper of the thread that created this handler.
 */
package com.dalrotix.and.http.subscribers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.dalrotix.and.R;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    /**
     * Created lazily on the first SHOW and kept afterwards; dismissing hides it but never clears
     * the reference.
     */
    private AlertDialog dialog;
    private Context context;
    /**
     * Read only when the dialog is first built, so changing it later has no effect on an existing
     * dialog.
     */
    private boolean cancelable;

    public ProgressDialogHandler(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // A dialog cannot be attached to the window of a finishing Activity, so the show is
        // skipped.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }

        if (dialog == null) {
            dialog = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                new AlertDialog.Builder(context, R.style.dialogTransparent) :
                new AlertDialog.Builder(context))
                .create();
            //点击外面不消失
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
        }

        // A new view is inflated on every SHOW, so a second SHOW while visible restarts the spin
        // on a fresh view.
        View contentView = View.inflate(context, R.layout.dialog_loading, null);

        ImageView iv_load = (ImageView)contentView.findViewById(R.id.iv_load);
        Animation rotate_loading = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        rotate_loading.setInterpolator(new LinearInterpolator());
        iv_load.startAnimation(rotate_loading);

        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Set after show() so it replaces the layout the AlertDialog installs when it is first
        // shown.
        dialog.getWindow().setContentView(contentView);
    }

    private void dismissProgressDialog() {
        if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
