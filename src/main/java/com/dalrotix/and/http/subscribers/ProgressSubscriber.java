/*
 * Base RxJava subscriber that can keep the loading dialog up for the life of a request and turns
 * common failures into toasts. onStart posts SHOW to the handler; onCompleted or onError posts
 * DISMISS, drops the handler and unsubscribes. Subclasses supply onNext. The context is taken from
 * BaseActivity.getContext() at construction, so the subscriber must be created while the intended
 * Activity is current.
 */
package com.dalrotix.and.http.subscribers;

import android.content.Context;

import com.renterio.library.utils.core.LogUtil;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.footer.ToastUtil;
import com.dalrotix.and.http.ResultException;

import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 调用会显示progressDialog的方法
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private Context context;
    private boolean needProgress;
    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressSubscriber(boolean needProgress) {
        context = BaseActivity.getContext();
        this.needProgress = needProgress;
        if (needProgress)
            mProgressDialogHandler = new ProgressDialogHandler(context, true);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Cleared so a later dismiss call sends no second message; the null check above then
            // skips straight to unsubscribing.
            mProgressDialogHandler = null;
        }

        // Unsubscribing here stops any further callbacks once the dialog is gone.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onStart() {
        if (needProgress)
            showProgressDialog();
    }

    @Override
    public void onCompleted() {
        if (needProgress)
            dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        if (needProgress)
            dismissProgressDialog();

        // Connectivity failures get a fixed "network interrupted" toast. The upgrade exception
        // shows its own message. Anything else is only logged and never shown to the user.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException ||
            e instanceof UnknownHostException) {
            ToastUtil.showToast(context, "网络中断，请检查您的网络", true);
        } else if (e instanceof ResultException.SystemUpgradeException) {
            ToastUtil.showToast(context, e.getMessage(), true);
        } else {
            LogUtil.info(ProgressSubscriber.class, e.getMessage());
        }
    }
}
