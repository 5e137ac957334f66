/*
 * Red-packet promotion screen with a closing title bar, an opening animation and a button that
 * leads to registration or login. The layout is bound with this activity as its variable, so the
 * ObservableBoolean opened drives the layout's state. openRedPacket plays the frame animation on
 * the tapped view's background and sets opened to true two seconds later. Clicks from the title
 * bar and buttons all go through one onClick switch.
 */
package com.dalrotix.and.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.renterio.library.utils.core.PreferencesUtils;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.databinding.ActivityRedPacketBinding;

import java.util.concurrent.TimeUnit;

public class RedPacketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public so the bound layout can read it; it starts false, and setting it updates the bound
     * views.
     */
    public ObservableBoolean opened;
    private ActivityRedPacketBinding binding;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_red_packet);
        Drawable nav_back = getResources().getDrawable(R.mipmap.nav_close_white);
        // Bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws with the drawable's existing bounds.
        nav_back.setBounds(0, 0, nav_back.getMinimumWidth(), nav_back.getMinimumHeight());
        binding.includeTitleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.red_packet_bottom_bg_d84e43));
        binding.includeTitleBar.tvRight.setVisibility(View.GONE);
        binding.includeTitleBar.tvLeft.setCompoundDrawables(nav_back, null, null, null);
        binding.includeTitleBar.tvLeft.setText("");
        binding.includeTitleBar.tvLeft.setOnClickListener(this);

        binding.tvMoney.setOnClickListener(this);
        binding.btnRedPacket.setOnClickListener(this);
        opened = new ObservableBoolean();
        opened.set(false);
        // Comes after opened is created so the layout never sees a null field.
        binding.setActivity(this);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(true, 0);
    }

    /**
     * Precondition: the view's background must be an AnimationDrawable, or the cast throws
     * ClassCastException.
     */
    public void openRedPacket(View view) {
        ((AnimationDrawable) view.getBackground()).start();
        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
            @Override
            public void doInUIThread() {
                opened.set(true);
            }
        }, 2L, TimeUnit.SECONDS);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The fade transition is applied to this screen's exit.
        overridePendingTransition(R.anim.fade_in_anim, R.anim.fade_out_anim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registered:
                // Stores a true flag under the "red_packet" preference key.
                PreferencesUtils.putBoolean(this, "red_packet", true);
                // 记录后继续关闭页面

            case R.id.left:
                onBackPressed();
                break;

            case R.id.btn:
                // The type string must match a case in ViewPagerActivity's switch;
                // "TYPE_REG_LOGIN" opens its two-page phone and login flow.
                startNewActivity(new Intent(this, ViewPagerActivity.class)
                        .putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN")
                        .putExtra("from", "拆红包"),
                    R.anim.push_bottom_in, R.anim.silent_anim, true);
                break;
        }
    }
}
