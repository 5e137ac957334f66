/*
 * Builds the whole keyboard view tree once, in the constructor, and attaches or detaches it from
 * the activity's content view to show or hide it. isShowing is derived from whether root has a
 * parent. Taps on the keys go through onKey and onDelete. On a Standard keyboard they are
 * forwarded to the listener's write and deleteLast. On an Extend keyboard they fill the private
 * input buffer, and its dots are drawn in the boxes. The loading flag blocks both paths. Delayed
 * show and dismiss calls, and the logo fallback timer, share one main-thread Handler. release
 * clears that handler and the resend timer.
 */
package com.renterio.library.widget.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renterio.library.utils.core.CountDownTimer;
import com.renterio.library.utils.core.ScreenUtils;

/**
 * The in-app keyboard, laid over the bottom of the activity's window. A Standard keyboard types
 * into its listener's EditText. An Extend keyboard takes a six-character code or password into
 * its own boxes and hands it to the listener's inputComplete; it also shows a message line, a
 * loading state, a result, and, for SMS codes, a resend button with a countdown.
 */
public class SecurityKeyboard {

    /**
     * Chooses where key presses go and whether the boxes panel and the dimmed overlay are used.
     */
    public enum KeyboardType {
        Standard, Extend
    }

    /**
     * This is both the number of boxes and the input length at which inputComplete fires.
     */
    private static final int INPUT_LENGTH = 6;
    /**
     * The resend countdown length, which is 60000 ms once multiplied by 1000.
     */
    private static final int RESEND_SECONDS = 60;
    /**
     * The fallback delay in setAnimListener, a little longer than the logo's 750 ms animation.
     */
    private static final long LOGO_ANIMATION_MILLIS = 800;
    private static final int RED = 0xFFFF523C;
    private static final int GRAY = 0xFF555555;
    /**
     * Used for the box borders and also as the key area's background, which shows through the 1 px
     * key margins as grid lines.
     */
    private static final int LINE = 0xFFDDDDDD;

    /**
     * True once the keyboard has been closed by dismiss(), false again when it is shown.
     */
    public boolean dismissed;

    private final Activity activity;
    /**
     * Bound to the main looper so that posted shows, dismisses and the logo fallback all run on
     * the UI thread. release removes everything posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private KeyboardType type = KeyboardType.Standard;
    private EditTextKeyboardListener listener;
    /**
     * The Extend entry. onKey stops appending once it holds 6 characters.
     */
    private final StringBuilder input = new StringBuilder();
    /**
     * Null until setTenKey. The ten-key stays disabled until then, so its click never passes null
     * to onKey.
     */
    private String tenKeyValue;
    /**
     * While true, onKey and onDelete ignore every tap.
     */
    private boolean loading;
    private CountDownTimer resendTimer;
    /**
     * Set only by showResult(true). setAnimListener needs it to be non-null.
     */
    private LogoView logoView;

    /**
     * The overlay added to the activity's content view. Its parent being non-null is what
     * isShowing checks.
     */
    private final FrameLayout root;
    private final TextView titleView;
    private final TextView actionView;
    private final TextView tipView;
    private final LinearLayout extendLayout;
    private final LinearLayout boxesLayout;
    private final TextView[] boxes = new TextView[INPUT_LENGTH];
    private final TextView resendView;
    private final TextView forgetView;
    private final ProgressBar loadingView;
    private final LinearLayout resultLayout;
    private final TextView resultView;
    private final LinearLayout keysLayout;
    private final TextView tenKeyView;

    /**
     * Package-private, so instances come from KeyboardBuilder. Every view is created here, hidden
     * parts start GONE, and later calls only change text, visibility and listeners.
     */
    SecurityKeyboard(Activity activity) {
        this.activity = activity;
        root = new FrameLayout(activity);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel takes the taps on its empty areas. Those taps then do not fall through
        // to root or to the views under the keyboard.
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        titleView = text(16, GRAY);
        // Zero width with weight 1 lets the title fill the row, which pushes the action and close
        // buttons to the right edge.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actionView = text(15, RED);
        actionView.setVisibility(View.GONE);
        header.addView(actionView);
        TextView closeView = text(15, GRAY);
        closeView.setText("关闭");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(closeView);
        panel.addView(header);

        tipView = text(13, RED);
        tipView.setVisibility(View.GONE);
        panel.addView(tipView);

        extendLayout = new LinearLayout(activity);
        extendLayout.setOrientation(LinearLayout.VERTICAL);
        extendLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        extendLayout.setVisibility(View.GONE);
        boxesLayout = new LinearLayout(activity);
        int pad = dp(12);
        boxesLayout.setPadding(pad, 0, pad, 0);
        for (int i = 0; i < INPUT_LENGTH; i++) {
            boxes[i] = text(20, GRAY);
            boxes[i].setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, LINE);
            boxes[i].setBackgroundDrawable(border);
            // Zero width with weight 1 gives the six boxes equal shares of the row, each 44 dp
            // high.
            boxesLayout.addView(boxes[i], new LinearLayout.LayoutParams(0, dp(44), 1));
        }
        extendLayout.addView(boxesLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        resendView = text(14, RED);
        resendView.setText("重新发送");
        resendView.setVisibility(View.GONE);
        extendLayout.addView(resendView);
        forgetView = text(14, RED);
        forgetView.setText("忘记密码？");
        forgetView.setVisibility(View.GONE);
        extendLayout.addView(forgetView);
        loadingView = new ProgressBar(activity);
        loadingView.setVisibility(View.GONE);
        extendLayout.addView(loadingView);
        resultLayout = new LinearLayout(activity);
        resultLayout.setOrientation(LinearLayout.VERTICAL);
        resultLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        resultLayout.setVisibility(View.GONE);
        resultView = text(16, GRAY);
        resultLayout.addView(resultView);
        extendLayout.addView(resultLayout);
        panel.addView(extendLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // keysLayout must be assigned before keyRow() runs, because keyRow adds each new row to
        // it.
        keysLayout = new LinearLayout(activity);
        keysLayout.setOrientation(LinearLayout.VERTICAL);
        keysLayout.setBackgroundColor(LINE);
        // Three rows of digits. The fourth row, built below, holds the ten-key, 0 and delete.
        String[] rows = {"123", "456", "789"};
        for (String row : rows) {
            LinearLayout keys = keyRow();
            for (int i = 0; i < row.length(); i++) {
                keys.addView(key(String.valueOf(row.charAt(i))), keyParams());
            }
        }
        LinearLayout last = keyRow();
        tenKeyView = text(22, GRAY);
        tenKeyView.setGravity(Gravity.CENTER);
        // Starts disabled because it has no value yet. setTenKey enables it.
        tenKeyView.setEnabled(false);
        tenKeyView.setBackgroundColor(Color.WHITE);
        tenKeyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(tenKeyValue);
            }
        });
        last.addView(tenKeyView, keyParams());
        last.addView(key("0"), keyParams());
        TextView deleteView = text(16, GRAY);
        deleteView.setText("删除");
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setBackgroundColor(Color.WHITE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete();
            }
        });
        last.addView(deleteView, keyParams());
        panel.addView(keysLayout);
    }

    private int dp(float dp) {
        return ScreenUtils.dpToPxInt(activity, dp);
    }

    /**
     * setTextSize with no unit takes scaled pixels (sp). The padding is converted from dp.
     */
    private TextView text(int sp, int color) {
        TextView view = new TextView(activity);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(dp(12), dp(8), dp(12), dp(8));
        return view;
    }

    private LinearLayout keyRow() {
        LinearLayout row = new LinearLayout(activity);
        // Rows are appended in call order, so they appear top to bottom as they are built. Each
        // row is 52 dp high.
        keysLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        return row;
    }

    private LinearLayout.LayoutParams keyParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // 1 px gaps on the left, top and right let the LINE background show between keys. There is
        // no bottom margin, and the next row's top margin forms that line.
        params.setMargins(1, 1, 1, 0);
        return params;
    }

    private TextView key(final String value) {
        TextView key = text(22, GRAY);
        key.setText(value);
        key.setGravity(Gravity.CENTER);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(value);
            }
        });
        return key;
    }

    /**
     * Keys are ignored while loading. On an Extend keyboard the sixth character completes the
     * entry.
     */
    private void onKey(String value) {
        if (loading) {
            return;
        }
        // On a Standard keyboard the listener decides what to accept. Its write refuses, for
        // example, a second ".".
        if (type == KeyboardType.Standard) {
            if (listener != null) {
                listener.write(value);
            }
        } else if (input.length() < INPUT_LENGTH) {
            input.append(value);
            showInput();
            if (input.length() == INPUT_LENGTH && listener != null) {
                listener.inputComplete(input.toString());
            }
        }
    }

    private void onDelete() {
        if (loading) {
            return;
        }
        if (type == KeyboardType.Standard) {
            if (listener != null) {
                listener.deleteLast();
            }
        } else if (input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
            showInput();
        }
    }

    private void showInput() {
        for (int i = 0; i < INPUT_LENGTH; i++) {
            // Every entered character is shown as a dot. The real characters exist only in input.
            boxes[i].setText(i < input.length() ? "●" : "");
        }
    }

    /**
     * show() reads the type to choose the root's height. Set it before showing, because a keyboard
     * that is already attached keeps the height chosen then.
     */
    public void setType(KeyboardType type) {
        this.type = type;
        boolean extend = type == KeyboardType.Extend;
        extendLayout.setVisibility(extend ? View.VISIBLE : View.GONE);
        // The Extend panel dims the screen and takes every touch outside it.
        root.setBackgroundColor(extend ? 0x80000000 : Color.TRANSPARENT);
        // A clickable root takes the touches outside the panel, so the screen behind cannot be
        // used while an Extend keyboard is open.
        root.setClickable(extend);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setKeyboardListener(EditTextKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The spare key left of 0: "X" types X; "●" types the decimal point.
     */
    public void setTenKey(String label) {
        tenKeyView.setText(label);
        // Any label other than "●" is typed as it is.
        tenKeyValue = "●".equals(label) ? "." : label;
        tenKeyView.setEnabled(true);
    }

    public void setActionButton(String text, View.OnClickListener onClickListener) {
        actionView.setText(text);
        actionView.setOnClickListener(onClickListener);
        // The action button starts hidden and appears the first time it is configured.
        actionView.setVisibility(View.VISIBLE);
    }

    /**
     * An SMS code panel: the resend button shows under the boxes.
     */
    public void setResendEnabled(boolean enabled) {
        resendView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setReSendOnClickListener(View.OnClickListener onClickListener) {
        resendView.setOnClickListener(onClickListener);
    }

    /**
     * Disables resend for 60 seconds, counting down on the button.
     */
    public void startCountDown() {
        // Cancelling the previous timer stops two countdowns from writing to the same button.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendView.setEnabled(false);
        // The tick text shows whole seconds left by integer division, so 59500 ms shows 59.
        resendTimer = new CountDownTimer(RESEND_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The text is a number of seconds followed by a fixed phrase.
                resendView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                resendView.setEnabled(true);
                resendView.setText("重新发送");
            }
        }.start();
    }

    public void setForgetPwdOnClickListener(View.OnClickListener onClickListener) {
        forgetView.setOnClickListener(onClickListener);
        forgetView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the keyboard, if it is not open, and calls the listener's show().
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        // android.R.id.content is the activity's content frame. Adding root last puts the keyboard
        // above the activity's own views.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Extend fills the whole height so its dimmed background covers the window. Standard wraps
        // only the panel at the bottom.
        content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                type == KeyboardType.Extend ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        dismissed = false;
        if (listener != null) {
            listener.show();
        }
    }

    public void showDelayed(long delayMillis) {
        // show() checks isShowing itself, so a posted show that finds the keyboard already open
        // does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, delayMillis);
    }

    /**
     * Closes the keyboard, if it is open, and calls the listener's hide().
     */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) root.getParent()).removeView(root);
        // Only dismiss sets this flag. release removes the view without touching it.
        dismissed = true;
        if (listener != null) {
            listener.hide();
        }
    }

    public void dismissDelayed(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayMillis);
    }

    public boolean isShowing() {
        // The showing state comes from the view tree and not from the dismissed flag.
        return root.getParent() != null;
    }

    public void clearInput() {
        // Emptying the buffer also re-enables entry after a completed six-character input.
        input.setLength(0);
        showInput();
    }

    /**
     * The message line under the title; an empty message hides it.
     */
    public void showError(String message) {
        tipView.setText(message);
        // An empty or null message hides the line so it takes no space.
        tipView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the message line and the input.
     */
    public void reset() {
        showError("");
        clearInput();
    }

    public void showLoading() {
        // Only the flag blocks key input. The progress bar is shown alongside as an indicator.
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Replaces the boxes and keys with the result message; success also draws the logo.
     */
    public void showResult(boolean success, String message) {
        // Nothing in this class makes the boxes or keys visible again.
        boxesLayout.setVisibility(View.GONE);
        keysLayout.setVisibility(View.GONE);
        resultView.setText(message);
        resultLayout.setVisibility(View.VISIBLE);
        if (success) {
            // A new logo is created for each successful result and inserted above the message.
            // Repeated successes add more logos, and the field keeps the newest one.
            logoView = new LogoView(activity, null);
            resultLayout.addView(logoView, 0);
            logoView.startAnimation(true);
        }
    }

    /**
     * Calls done() once when the success logo has been drawn. The logo reports that from onDraw,
     * which does not run while the window is not drawn (for example with the screen off), so the
     * end of its 750 ms animation is also timed here; whichever comes first counts.
     */
    public void setAnimListener(final LogoView.DoneListener doneListener) {
        // Wraps the caller's listener so that the logo's own report and the timer below together
        // trigger it only once.
        final LogoView.DoneListener once = new LogoView.DoneListener() {
            private boolean called;

            @Override
            public void done() {
                if (!called) {
                    called = true;
                    doneListener.done();
                }
            }
        };
        // Requires an earlier showResult(true). Otherwise logoView is null.
        logoView.setListener(once);
        // The fallback fires 800 ms after this call even if onDraw never reports.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                once.done();
            }
        }, LOGO_ANIMATION_MILLIS);
    }

    /**
     * Frees each keyboard: it is taken off the window without calling its listener, and its timers
     * stop. Null keyboards and repeated calls are fine.
     */
    public static void release(SecurityKeyboard... keyboards) {
        // A call with no arguments loops over an empty array and does nothing.
        for (SecurityKeyboard keyboard : keyboards) {
            if (keyboard != null) {
                // Drops pending delayed shows, dismisses and the logo fallback, so none of them
                // runs after release.
                keyboard.handler.removeCallbacksAndMessages(null);
                if (keyboard.resendTimer != null) {
                    keyboard.resendTimer.cancel();
                }
                // Removing the view directly skips dismiss(), so the listener's hide() is not
                // called and dismissed is left unchanged.
                if (keyboard.isShowing()) {
                    ((ViewGroup) keyboard.root.getParent()).removeView(keyboard.root);
                }
            }
        }
    }
}
