/*
 * Drives a full-screen red packet screen that shows one of four panels, chosen by the integer
 * extra EXTRA_TYPE: a radar search, a send prompt, an open-packet panel, or an already-emptied
 * packet. The search and send paths each make a server call that fills the redPack field and then
 * fade in the open-packet panel. Tapping the open button posts a grab request keyed by
 * redPack.nid. Depending on the result code, it then opens a web detail page, switches to the
 * emptied layout, or re-enables the button. A CountDownTimer kept in a field shows a
 * minutes:seconds wait and closes the screen when it ends.
 */
package com.dalrotix.and.ui.shakeRedPacket;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.renterio.library.utils.core.CountDownTimer;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivityOpenRedPacketBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.base.BaseHttpResult;
import com.dalrotix.and.data.GrabRedPack;
import com.dalrotix.and.data.RedPackFriend;
import com.dalrotix.and.data.SendFindRedPack;
import com.dalrotix.and.data.message.RedPackGrabMessage;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.view.CircleCropTransformation;

import java.util.concurrent.TimeUnit;

/**
 * 开启红包页面
 */
public class OpenRedPacketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initBinding before initData runs, and read by every panel and callback.
     */
    private ActivityOpenRedPacketBinding binding;
    /**
     * Only one timer is live at a time; startCountDown and onDestroy cancel it and null it out.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds 0 for search, 1 for send, 2 for open, or 3 for emptied. The grab callbacks also read
     * it, so only mode 2 posts a result message.
     */
    private int entryType;// 页面类型
    /**
     * Comes from the intent in mode 2 and from the send or find response in modes 1 and 0.
     * grabRedPack2 does nothing while this is null.
     */
    private SendFindRedPack redPack;
    /**
     * Only set in mode 3, where the detail link reads its url.
     */
    private RedPackFriend.Friend friend;
    /**
     * Read from the intent only in mode 2 and echoed back in RedPackGrabMessage.
     */
    private int position;

    /**
     * Registers this activity as the listener for the close, send and open views; onClick
     * dispatches among them by id.
     */
    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_red_packet);
        binding.redPacketSendTip.rlBtn.setOnClickListener(this);
        binding.redPacketOpen.ivOpen.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * A missing EXTRA_TYPE defaults to 0, so the screen starts searching. A value outside 0 to 3
     * leaves every panel hidden.
     */
    @Override
    protected void initData() {
        setPixelInsetTop(true, 0);

        entryType = getIntent().getIntExtra("EXTRA_TYPE", 0);

        switch (entryType) {
            case 0:// 开始搜寻
                binding.redPacketSearching.rlSearching.setVisibility(View.VISIBLE);
                int timer = getIntent().getIntExtra("EXTRA_TIMER", 0);
                // A non-zero EXTRA_TIMER skips the search and shows the wait directly. For
                // example, 90 gives a first tick of "1:30后再抢红包".
                if (0 != timer) {
                    startCountDown(timer);
                } else {
                    startSearch();
                }
                break;
            case 1:// 发送红包 tip
                binding.redPacketSendTip.rlSendTip.setVisibility(View.VISIBLE);
                Glide.with(this).load(getLoginUser().avatarUrl)
                        .transform(new CircleCropTransformation(this))
                        .placeholder(R.mipmap.icon_default_gray)
                        .error(R.mipmap.icon_default_gray)
                        .into(binding.redPacketSendTip.ivAvatar);
                break;
            case 2:// 开启红包
                binding.redPacketOpen.rlOpen.setVisibility(View.VISIBLE);
                // The cast and the dereference on the next lines assume EXTRA_DATA holds a
                // SendFindRedPack in this mode.
                redPack = (SendFindRedPack) getIntent().getSerializableExtra("EXTRA_DATA");
                position = getIntent().getIntExtra("EXTRA_POSITION", 0);
                setAvatarAndNickname(redPack.avatar, redPack.nickname);
                break;
            case 3:// 红包已被抢光
                // In this mode EXTRA_DATA must hold a RedPackFriend.Friend instead. redPack stays
                // null here, so the hidden open button could not grab anyway.
                friend = (RedPackFriend.Friend) getIntent().getSerializableExtra("EXTRA_DATA");
                setAvatarAndNickname(friend.avatar, friend.nickname);
                binding.redPacketOpen.rlOpen.setVisibility(View.VISIBLE);
                binding.redPacketOpen.tvTip.setText("手慢了，红包被抢光了");
                // INVISIBLE rather than GONE keeps the button's layout space, so the surrounding
                // views do not shift.
                binding.redPacketOpen.ivOpen.setVisibility(View.INVISIBLE);
                binding.redPacketOpen.tvDetail.setVisibility(View.VISIBLE);
                binding.redPacketOpen.tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNewActivity(new Intent(OpenRedPacketActivity.this, WebViewPageActivity.class)
                                .putExtra("url", friend.url)
                                .putExtra("style", "WEBVIEW_ACT_DETAIL_STYLE"), 0, 0, true
                        );
                    }
                });
                break;
        }
    }

    /**
     * Fills the open panel with a circle-cropped avatar, using the gray default image both while
     * loading and on failure.
     */
    private void setAvatarAndNickname(String url, String nickname) {
        // 用户头像
        Glide.with(this).load(url)
                .transform(new CircleCropTransformation(this))
                .placeholder(R.mipmap.icon_default_gray)
                .error(R.mipmap.icon_default_gray)
                .into(binding.redPacketOpen.ivAvatar);
        // 用户昵称
        binding.redPacketOpen.tvNickname.setText(nickname);
    }

    /***
     * 发红包
     */
    private void sendRedPack() {
        // Sends with version "1.0" and the session token. Success slides the prompt away and
        // reveals the open panel; failure restores the button for a retry.
        HttpMethods.getInstance().sendRedPack(new ProgressSubscriber<SendFindRedPack>(false) {
            @Override
            public void onNext(SendFindRedPack redPack) {
                handleSendResult(redPack);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Disabling the button while the request is in flight stops repeated taps from
                // sending more than one packet.
                binding.redPacketSendTip.rlBtn.setEnabled(false);
                binding.redPacketSendTip.rlBtn.setBackgroundResource(0);
                binding.redPacketSendTip.ivLoading.setVisibility(View.VISIBLE);
                binding.redPacketSendTip.tvSendTip.setTextColor(Color.parseColor("#d7b67e"));
                Animation operatingAnim = AnimationUtils.loadAnimation(OpenRedPacketActivity.this, R.anim.rotate_loading);
                LinearInterpolator interpolator = new LinearInterpolator();
                // A linear interpolator keeps the loading spinner rotating at a constant speed.
                operatingAnim.setInterpolator(interpolator);
                binding.redPacketSendTip.ivLoading.startAnimation(operatingAnim);
                binding.redPacketSendTip.tvSendTip.setText("正在努力发红包中...");
            }

            public void handleSendResult(SendFindRedPack redPack) {
                // Stores the response in the field so a later tap on the open button grabs this
                // packet's nid.
                OpenRedPacketActivity.this.redPack = redPack;
                setAvatarAndNickname(OpenRedPacketActivity.this.redPack.avatar, OpenRedPacketActivity.this.redPack.nickname);

                // The open panel appears only after this slide finishes, through its
                // onAnimationEnd.
                slideOutView(binding.redPacketSendTip.getRoot());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Undoes each onStart change: it stops the spinner, resets the text and restores
                // the red background and clickability.
                binding.redPacketSendTip.ivLoading.clearAnimation();
                binding.redPacketSendTip.ivLoading.setVisibility(View.GONE);
                binding.redPacketSendTip.tvSendTip.setText("网络异常，请重试...");
                binding.redPacketSendTip.rlBtn.setEnabled(true);
                binding.redPacketSendTip.rlBtn.setBackgroundResource(R.color.red_packet_bottom_bg_d84e43);
            }
        }, "1.0", getToken());
    }

    /***
     * 开始搜寻
     */
    private void startSearch() {
        // The radar animates at once, while the find request is held back 500 ms.
        binding.redPacketSearching.radarView.setSearching(true);
        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
            @Override
            public void doInUIThread() {
                HttpMethods.getInstance().findRedPack(new ProgressSubscriber<BaseHttpResult>(false) {
                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        handleFindResult(baseHttpResult);
                    }

                    public void handleFindResult(BaseHttpResult baseHttpResult) {
                        // The data is parsed before the code is checked, so redPack is replaced on
                        // every response, and the default branch reads its countdown.
                        redPack = JSON.parseObject(baseHttpResult.data, SendFindRedPack.class);
                        switch (baseHttpResult.code) {
                            case "OK":
                                setAvatarAndNickname(redPack.avatar, redPack.nickname);
                                // Reveal timing: after 500 ms a pin is added and the radar stops.
                                // 200 ms later the device vibrates for 300 ms, the search panel
                                // hides and the open panel fades in, about 700 ms after the
                                // response.
                                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                    @Override
                                    public void doInUIThread() {
                                        binding.redPacketSearching.radarView.addPin();//搜索结束
                                        binding.redPacketSearching.radarView.setSearching(false);

                                        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                            @Override
                                            public void doInUIThread() {
                                                // 震动
                                                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                                vibrator.vibrate(300);

                                                binding.redPacketSearching.rlSearching.setVisibility(View.GONE);
                                                fadeInContent();
                                            }
                                        }, 200, TimeUnit.MILLISECONDS);
                                    }
                                }, 500, TimeUnit.MILLISECONDS);

                                break;
                            // The screen stays open with this message; no timer is started to
                            // close it.
                            case "REDPACK_FIND_NOT":
                                binding.redPacketSearching.radarView.setSearching(false);
                                binding.redPacketSearching.tvSearchTip.setTextSize(17);
                                binding.redPacketSearching.tvSearchTip.setText("红包君藏起来了..\n加好友可以抢到更多红包哦");
                                break;
                            // Any other code is treated as a cooldown, waiting the server-supplied
                            // number of seconds before the screen closes.
                            default:
                                binding.redPacketSearching.radarView.setSearching(false);
                                startCountDown(redPack.countdown);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed find request closes the screen with the same fade used by back
                        // navigation.
                        finish();
                        overridePendingTransition(R.anim.fade_in_anim, R.anim.fade_out_anim);
                    }
                }, "1.0", getToken());
            }
        }, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels any running timer first, so two timers never write the tip text at once.
     */
    private void startCountDown(int second) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The seconds are converted to milliseconds with int multiplication, ticking once per
        // second.
        countDownTimer = new CountDownTimer(second * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is split into minutes and seconds. For example, 65000 ms
                // gives minute 1 and sec 5, shown as "1:05"; only the seconds are zero-padded.
                int minute = (int) ((millisUntilFinished / 1000) / 60);
                int sec = (int) ((millisUntilFinished / 1000) % 60);
                binding.redPacketSearching.tvSearchTip.setText(minute + ":" + (sec < 10 ? "0" + sec : sec) + "后再抢红包");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the screen closes rather than searching again.
                finish();
                overridePendingTransition(R.anim.fade_in_anim, R.anim.fade_out_anim);
            }
        }.start();
    }

    /***
     * 视图向上滑动消失
     */
    private void slideOutView(final View rlShare) {
        // Moves the view up by exactly its own height, since the end Y is -1.0 relative to itself.
        // AnticipateInterpolator pulls it slightly downward before it rises.
        TranslateAnimation outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        outAnim.setDuration(500);
        outAnim.setInterpolator(new AnticipateInterpolator());
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The close button ignores taps while the slide runs and is made clickable again
                // in onAnimationEnd.
                binding.ivClose.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlShare.setVisibility(View.GONE);
                binding.ivClose.setClickable(true);
                fadeInContent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlShare.startAnimation(outAnim);
    }

    /**
     * Animates the open panel's alpha from 0 to 1 over 500 ms and marks it VISIBLE only when the
     * animation ends.
     */
    private void fadeInContent() {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.redPacketOpen.rlOpen.setVisibility(View.VISIBLE);//显示红包
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.redPacketOpen.rlOpen.startAnimation(fadeInAnimation);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from calling finish or touching views after the activity
        // is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The close button reuses this method, so both exits share the fade pair.
        finish();
        overridePendingTransition(R.anim.fade_in_anim, R.anim.fade_out_anim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.rl_btn:
                sendRedPack();
                break;
            case R.id.iv_open:
                grabRedPack2();
                break;
        }
    }

    /**
     * Stops the open button's frame animation and makes it tappable again. This assumes the
     * button's background is an AnimationDrawable.
     */
    private void resetOpenButton() {
        ((AnimationDrawable) binding.redPacketOpen.ivOpen.getBackground()).stop();
        binding.redPacketOpen.ivOpen.setClickable(true);
    }

    /***
     * 抢红包
     */
    private void grabRedPack2() {
        // Without a loaded packet there is no nid to send, so the tap is ignored.
        if (null != redPack) {

            HttpMethods.getInstance().grabRedPack(new ProgressSubscriber<BaseHttpResult>(false) {
                @Override
                public void onNext(BaseHttpResult baseHttpResult) {
                    handleGrabResult(baseHttpResult);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // The button stays disabled and animating until resetOpenButton runs. On the
                    // OK and REDPACK_GRAB_NOT codes it is never re-enabled.
                    binding.redPacketOpen.ivOpen.setClickable(false);
                    ((AnimationDrawable) binding.redPacketOpen.ivOpen.getBackground()).start();
                }

                public void handleGrabResult(BaseHttpResult baseHttpResult) {
                    // This local GrabRedPack shadows the redPack field, and its url is what the
                    // delayed tasks below use.
                    final GrabRedPack redPack = JSON.parseObject(baseHttpResult.data, GrabRedPack.class);
                    switch (baseHttpResult.code) {
                        case "OK":
                            // Posted sticky with the success flag and the intent's position, so a
                            // subscriber that registers later still receives it.
                            if (2 == entryType)
                                RxBus.getDefault().postSticky(new RedPackGrabMessage(true, position));

                            // Waits 800 ms before opening the detail page, with the button still
                            // disabled and animating.
                            RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                @Override
                                public void doInUIThread() {
                                    startNewActivity(new Intent(OpenRedPacketActivity.this, WebViewPageActivity.class)
                                            .putExtra("url", redPack.url)
                                            .putExtra("style", "WEBVIEW_ACT_DETAIL_STYLE"), 0, 0, true
                                    );
                                }
                            }, 800, TimeUnit.MILLISECONDS);
                            break;
                        // The packet was already emptied. After 800 ms the panel switches to the
                        // same layout as mode 3, linking to the grab result's url.
                        case "REDPACK_GRAB_NOT":
                            if (2 == entryType)
                                RxBus.getDefault().postSticky(new RedPackGrabMessage(false, position));

                            RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                @Override
                                public void doInUIThread() {
                                    binding.redPacketOpen.tvTip.setText("手慢了，红包被抢光了");
                                    binding.redPacketOpen.ivOpen.setVisibility(View.INVISIBLE);
                                    binding.redPacketOpen.tvDetail.setVisibility(View.VISIBLE);
                                    binding.redPacketOpen.tvDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startNewActivity(new Intent(OpenRedPacketActivity.this, WebViewPageActivity.class)
                                                    .putExtra("url", redPack.url)
                                                    .putExtra("style", "WEBVIEW_ACT_DETAIL_STYLE"), 0, 0, true
                                            );
                                        }
                                    });
                                }
                            }, 800, TimeUnit.MILLISECONDS);
                            break;
                        default:
                            // Any other code restores the button so the user can tap again.
                            resetOpenButton();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    resetOpenButton();
                }
            }, "1.0", getToken(), redPack.nid);
        }
    }
}
