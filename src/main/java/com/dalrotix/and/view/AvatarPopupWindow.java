/*
 * Builds its rows in code, with no layout file: three 50dp white text rows stacked in a grey
 * vertical container, as wide as the screen and as tall as its content. The camera and album rows
 * forward taps to whatever the listener fields hold at tap time, so listeners set after the
 * constructor has already shown the sheet still take effect.
 */
package com.dalrotix.and.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renterio.library.utils.core.ScreenUtils;
import com.dalrotix.and.R;

/**
 * Bottom sheet 拍照 / 相册 / 取消, shown at the bottom of the activity as soon as it is built. The
 * first two call the listeners set on it; 取消 dismisses it. Dimming the window is left to the
 * caller.
 */
public class AvatarPopupWindow extends PopupWindow {

    /**
     * Null until set; until then a tap on 拍照 or 相册 does nothing.
     */
    private View.OnClickListener onCameraClickListener;
    private View.OnClickListener onAlbumClickListener;

    public AvatarPopupWindow(Activity activity) {
        super(activity);
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.parseColor("#e3e3e3"));
        addButton(contentView, "拍照", 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCameraClickListener != null) {
                    onCameraClickListener.onClick(v);
                }
            }
        });
        addButton(contentView, "相册", 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlbumClickListener != null) {
                    onAlbumClickListener.onClick(v);
                }
            }
        });
        // 取消 stands apart from the two choices by an 8dp gap.
        addButton(contentView, "取消", 8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        // Focusable, so the popup receives key events and the back key can dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored on the decor view at the bottom with no offset; the animation style set above
        // applies to this showing.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Adds one full-width row 50dp high with the given top margin in dp. The grey container shows
     * through the margin, so 0 gives no gap, 1 a thin line between 拍照 and 相册, and 8 the wider gap
     * above 取消.
     */
    private static TextView addButton(LinearLayout parent, String text, int topMarginDp) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(parent.getContext(), 50));
        params.topMargin = ScreenUtils.dpToPxInt(parent.getContext(), topMarginDp);
        parent.addView(button, params);
        return button;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        onCameraClickListener = listener;
    }

    public void setOnAlbumClickListener(View.OnClickListener listener) {
        onAlbumClickListener = listener;
    }
}
