/*
 * Shows the signed-in user's account page, with the avatar, asset figures, experience-money and
 * withdrawal notes, a daily award banner, support contact and menu shortcuts, or a signed-out
 * header that leads to login. Setup runs in initBinding, which wires views and click targets, and
 * then initData, which reads the current user and subscribes to login and avatar messages on the
 * RxBus. Asset data goes from loadAssets through updateAssets into animateAssets or
 * showAssetsCounter, which keep a looping counter running while the page is visible. The hidden
 * and paused flags, shared by onHiddenChanged, onResume and onPause, decide when that data is
 * reloaded and when the counter stops.
 */
package com.dalrotix.and.ui.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.PreferencesUtils;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.AppConstants;
import com.dalrotix.and.FragmentPersonalCenterBinding;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.AssetsInfo;
import com.dalrotix.and.data.AwardDay;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.DateCal;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.message.LoginMessage;
import com.dalrotix.and.data.message.RefreshAvatarMessage;
import com.dalrotix.and.footer.NumberTextAnimator;
import com.dalrotix.and.footer.SoundPlayer;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.assetsDetail.MyProfitActivity;
import com.dalrotix.and.ui.assetsDetail.TotalAmountDetailActivity;
import com.dalrotix.and.ui.setting.SettingActivity;
import com.dalrotix.and.ui.shakeRedPacket.ShakeRedPacketActivity;
import com.dalrotix.and.ui.transHistory.TransHistoryActivity;
import com.dalrotix.and.view.CircleCropTransformation;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayout;

import rx.Subscription;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, RefreshProgressLayout.OnRefreshListener
{
    /**
     * Both subscriptions are registered with RxSubscriptions in initData and removed together in
     * onDestroy.
     */
    private Subscription loginSubscription, avatarSubscription;
    /**
     * The looping live counter on the total-assets view; null whenever no counter is running, so
     * stopAssetsCounter can be called at any time.
     */
    private NumberTextAnimator assetsAnimator;
    /**
     * Last asset snapshot from the server; reset to null on logout, which makes showAssetsCounter
     * do nothing.
     */
    private AssetsInfo assetsInfo;
    /**
     * hidden mirrors the last onHiddenChanged argument and paused is set only when the page pauses
     * while visible; assetsLoaded is false while an asset request is in flight and blocks further
     * requests.
     */
    private boolean hidden, paused, assetsLoaded;
    private FragmentPersonalCenterBinding binding;
    /**
     * Read by the layout through data binding, along with the three observable flags below.
     */
    public User currentUser;
    public ObservableBoolean loggedIn, animationEnabled, awardEmpty;
    /**
     * Link for the daily draw, taken from the last award response and opened by the toLuckDraw
     * click.
     */
    private String awardUrl;
    /**
     * Set by the two label cases that fall through in onClick, so the shared branch below them
     * skips its own analytics event.
     */
    private boolean profitClicked;

    @Override
    protected View initBinding(LayoutInflater i, ViewGroup c)
    {
        // The root and both header layouts get this fragment as their binding variable, so their
        // expressions can read loggedIn, awardEmpty and currentUser.
        binding = DataBindingUtil.inflate(i, R.layout.fragment_personal_center, c, false);
        binding.setFragment(this);
        binding.noLoginHeader.setFragment(this);
        binding.loginHeader.setFragment(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.red);
        binding.noLoginHeader.toLogin.setOnClickListener(this);
        binding.noLoginHeader.avatar.setOnClickListener(this);
        binding.loginHeader.avatar.setOnClickListener(this);
        binding.loginHeader.clickableItem1.setOnClickListener(this);
        binding.loginHeader.xpMoney.setOnClickListener(this);
        binding.loginHeader.clickableItem2.setOnClickListener(this);
        binding.loginHeader.clickableItem3.setOnClickListener(this);
        binding.menuItemThree.setOnClickListener(this);
        binding.menuItemOne.setOnClickListener(this);
        binding.menuItemFive.setOnClickListener(this);
        binding.textCall.setOnClickListener(this);
        binding.callTime.setOnClickListener(this);
        binding.loginSection.setOnClickListener(this);
        binding.balanceSection.setOnClickListener(this);
        binding.menuItemTwo.setOnClickListener(this);
        binding.menuItemFour.setOnClickListener(this);
        //加载客服数据
        ConstantData data = activity.getConstantDataByKey("cl_kfdh");
        if (data != null)
        {
            binding.textCall.setText(data.val);
        }
        ConstantData tData = activity.getConstantDataByKey("cl_gzsj");
        if (tData != null)
        {
            binding.callTime.setText("客服时间 "+tData.val);
        }
        return binding.getRoot();
    }

    @Override
    protected void initData()
    {
        // Pull-to-refresh is allowed only with a token, which keeps onRefresh from running when
        // there is no signed-in user.
        if (activity.getToken() == null)
        {
            binding.refreshLayout.setEnabled(false);
        }
        else
        {
            binding.refreshLayout.setEnabled(true);
        }
        activity.setCustomFont(binding.textCall);
        // getLoginUser must return a non-null user here, because its token is read straight away;
        // a signed-out user is one with a null token.
        currentUser = activity.getLoginUser();
        loggedIn = new ObservableBoolean();
        animationEnabled = new ObservableBoolean(true);
        awardEmpty = new ObservableBoolean();
        // Starts true so the first loadAssets call passes its in-flight guard.
        assetsLoaded = true;
        if (currentUser.token != null)
        {
            // Logged in: loadAssets also fetches the award banner. Logged out: the banner is
            // fetched directly and the VIP icon animation is started.
            loadAssets(currentUser.token, true);
            loggedIn.set(true);
        }
        else
        {
            final AnimationDrawable d = (AnimationDrawable) binding.vipIcon.getBackground();
            // start is posted to the view's message queue so it runs after this setup pass, when
            // the view is attached.
            binding.vipIcon.post(new Runnable()
            {
                @Override
                public void run()
                {
                    d.start();
                }
            });

            loadAwardDay();
        }

        loadAvatar(currentUser.avatarUrl);
        //login
        loginSubscription = RxBus.getDefault().toObservableSticky(LoginMessage.class).subscribe(new RxBusSubscriber()
        {
            @Override
            protected void onEvent(Object o)
            {
                handleLogin((LoginMessage) o);
            }

            protected void handleLogin(LoginMessage msg)
            {
                if (msg.user.token != null)
                {
                    binding.refreshLayout.setEnabled(true);
                    loggedIn.set(true);
                    currentUser = msg.user;
                    loadAvatar(msg.user.avatarUrl);
                }
                else
                {
                    // On a message without a token, the page goes back to the signed-out state. It
                    // clears the snapshot, puts dashes in the three figures, empties the
                    // experience-money line and fetches the award banner again.
                    binding.refreshLayout.setEnabled(false);
                    loggedIn.set(false);
                    // Once this is null, onRefresh and checkFirstRunToday must not run; the
                    // refresh layout is disabled just above for that reason.
                    currentUser = null;
                    final AnimationDrawable d = (AnimationDrawable) binding.vipIcon.getBackground();
                    binding.vipIcon.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            d.start();
                        }
                    });
                    assetsInfo = null;
                    binding.loginHeader.totalAssets.setText("- -");
                    binding.loginHeader.ydayGain.setText("- -");
                    binding.loginHeader.totalGain.setText("- -");
                    binding.xpAssets.setText("");
                    loadAwardDay();
                }
            }
        });
        RxSubscriptions.add(loginSubscription);
        //avatar
        avatarSubscription = RxBus.getDefault().toObservableSticky(RefreshAvatarMessage.class).subscribe(new RxBusSubscriber()
        {
            @Override
            protected void onEvent(Object o)
            {
                handleAvatarRefresh((RefreshAvatarMessage) o);
            }

            protected void handleAvatarRefresh(RefreshAvatarMessage msg)
            {
                loadAvatar(msg.avatar);
            }
        });
        RxSubscriptions.add(avatarSubscription);
    }

    private void loadAvatar(String url)
    {
        // The image is circle-cropped, and the gray default icon is shown while loading and on
        // error.
        Glide.with(this).load(url).transform(new BitmapTransformation[]{new CircleCropTransformation(getActivity())}).placeholder(R.mipmap.icon_default_gray).error(R.mipmap.icon_default_gray).into(binding.loginHeader.avatar);
    }

    private void loadAssets(String token, boolean isrefurbish)
    {
        // The guard reads currentUser's token, not the token argument, and drops the call while an
        // earlier request is pending. So a resume and a show that arrive together cause one
        // request.
        if (currentUser != null && currentUser.token != null && assetsLoaded)
        {
            loadAwardDay();
            // The boolean goes to ProgressSubscriber: true from initData, onResume and
            // onHiddenChanged, false from pull-to-refresh.
            HttpMethods.getInstance().assetsInfo(new ProgressSubscriber(isrefurbish)
            {
                @Override
                public void onNext(Object o)
                {
                    updateAssets((AssetsInfo) o);
                }

                @Override
                public void onStart()
                {
                    super.onStart();
                    // Cleared when the request starts; onNext, onError and onCompleted all set it
                    // back, so a failure does not block later loads.
                    assetsLoaded = false;
                }

                public void updateAssets(AssetsInfo assetsInfo)
                {
                    assetsLoaded = true;
                    if (assetsInfo != null)
                    {
                        PersonalCenterFragment.this.assetsInfo = assetsInfo;
                        // compareTo == 1 means strictly above zero. A zero experience balance
                        // shows the prompt text and hides the "含…元体验金" line.
                        if (assetsInfo.xpAssets.compareTo(BigDecimal.ZERO) == 1)
                        {
                            binding.xpAssets.setText(ArithUtils.coverMoneyCommaMaybeSmall(assetsInfo.xpAssets.toString()) + "元");//体验金
                            binding.loginHeader.xpMoney.setText("含" + ArithUtils.coverMoneyCommaMaybeSmall(assetsInfo.xpAssets.toString()) + "元体验金");//体验金
                            binding.loginHeader.xpMoney.setVisibility(View.VISIBLE);
                            binding.loginHeader.tvTip1.setVisibility(View.GONE);
                        }
                        else
                        {
                            binding.xpAssets.setText("领取更多体验金");
                            binding.loginHeader.xpMoney.setVisibility(View.GONE);
                            binding.loginHeader.tvTip1.setVisibility(View.VISIBLE);
                        }
                        //转出中
                        if(assetsInfo.frozen!=null&&assetsInfo.frozen.compareTo(BigDecimal.ZERO) == 1)
                        {
                            binding.loginHeader.xpMoney.setVisibility(View.VISIBLE);
                            binding.loginHeader.xpMoney.setText(ArithUtils.coverMoneyCommaMaybeSmall(assetsInfo.frozen.toString()) + "元转出中");
                            binding.loginHeader.xpMoney.setClickable(false);
                        }
                        else
                        {
                            binding.loginHeader.xpMoney.setClickable(true);
                        }
                        // The count-up animation plays only on the first asset load of the day for
                        // this user. Later loads write the gains as plain text and start the live
                        // counter at once.
                        if (checkFirstRunToday())
                        {
                            animateAssets();
                        }
                        else
                        {
                            // Gains are always shown with a leading "+".
                            binding.loginHeader.ydayGain.setText("+" + String.format("%s", ArithUtils.coverMoneyComma(assetsInfo.ydayGain.toString())));
                            binding.loginHeader.totalGain.setText("+" + String.format("%s", ArithUtils.coverMoneyComma(assetsInfo.totalGain.toString())));
                            showAssetsCounter();
                        }
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    super.onError(e);
                    assetsLoaded = true;
                }

                @Override
                public void onCompleted()
                {
                    super.onCompleted();
                    assetsLoaded = true;
                }
            }, token, "1.5");
        }
    }

    private boolean checkFirstRunToday()
    {
        boolean isFirst = false;
        // Calendar.MONTH counts from zero, so 1 is added; for example, March gives 2 + 1 = 3.
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        // A DateCal is kept per user id as JSON in preferences. A missing or unreadable entry
        // parses to null and is handled like a new day.
        DateCal cal = JSON.parseObject(PreferencesUtils.getString(activity, "datecal" + currentUser.id), DateCal.class);
        // A record for today that is not yet marked run is marked and saved, and true is returned;
        // one already marked returns false. Any other record is replaced by a new one for today,
        // already marked run, and true is returned.
        if (cal != null && cal.compare(y, m, d))
        {
            if (!cal.todayIsRun)
            {
                cal.todayIsRun = true;
                PreferencesUtils.putString(activity, "datecal" + currentUser.id, JSON.toJSONString(cal));
                isFirst = true;
            }
        }
        else
        {
            PreferencesUtils.putString(activity, "datecal" + currentUser.id, JSON.toJSONString(new DateCal(y, m, d, true)));
            isFirst = true;
        }
        return isFirst;
    }

    private void animateAssets()
    {
        // This animator is local and separate from assetsAnimator; it receives animationEnabled,
        // the flag the layout also reads.
        final NumberTextAnimator animator = new NumberTextAnimator(activity, false, animationEnabled);
        final SoundPlayer player = new SoundPlayer(activity);
        // The sound is loaded and played each time the daily animation runs.
        player.loadSound(R.raw.golden, 1);
        player.playSound(1, 0);
        // Each of the three figures is animated up from zero only when it is above zero; zero or
        // negative values are written out directly. For example, totalAssets 0 uses the same
        // seven-decimal pattern as the live counter.
        if (assetsInfo.totalAssets.compareTo(BigDecimal.ZERO) == 1)
        {
            animator.animateNumber(binding.loginHeader.totalAssets, true, new BigDecimal("0"), assetsInfo.totalAssets, 2000);
        }
        else
        {
            binding.loginHeader.totalAssets.setText(StringUtils.formatTextSize(assetsInfo.totalAssets, "#,###,###,##0.0000000", 32, 14));
        }
        if (assetsInfo.ydayGain.compareTo(BigDecimal.ZERO) == 1)
        {
            animator.animateNumber(binding.loginHeader.ydayGain, false, new BigDecimal("0"), assetsInfo.ydayGain, 2000);
        }
        else
        {
            binding.loginHeader.ydayGain.setText("+" + String.format("%s", ArithUtils.coverMoneyComma(assetsInfo.ydayGain.toString())));
        }
        if (assetsInfo.totalGain.compareTo(BigDecimal.ZERO) == 1)
        {
            animator.animateNumber(binding.loginHeader.totalGain, false, new BigDecimal("0"), assetsInfo.totalGain, 2000);
        }
        else
        {
            binding.loginHeader.totalGain.setText("+" + String.format("%s", ArithUtils.coverMoneyComma(assetsInfo.totalGain.toString())));
        }
        // The live counter starts 2500 ms later, which leaves 500 ms after the 2000 passed to each
        // count-up above.
        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>()
        {
            @Override
            public void doInUIThread()
            {
                showAssetsCounter();
            }
        }, 2500, TimeUnit.MILLISECONDS);
    }

    private void showAssetsCounter()
    {
        // Any running counter is stopped first, so repeated calls never leave two loops on the
        // same view.
        stopAssetsCounter();
        if (assetsInfo != null)
        {
            if (assetsAnimator == null)
            {
                assetsAnimator = new NumberTextAnimator(activity, true, null);
            }
            // The current total is written at once, then a looping animation runs from it to total
            // plus incPerSec with 1000 as its length. For example, 1000.0000000 with incPerSec
            // 0.0000100 goes to 1000.0000100.
            binding.loginHeader.totalAssets.setText(StringUtils.formatTextSize(assetsInfo.totalAssets, "#,###,###,##0.0000000", 32, 14));
            assetsAnimator.setLooping(true);
            assetsAnimator.animateNumber(binding.loginHeader.totalAssets, true, assetsInfo.totalAssets, assetsInfo.totalAssets.add(assetsInfo.incPerSec), 1000);
        }
    }

    private void stopAssetsCounter()
    {
        if (assetsAnimator != null)
        {
            assetsAnimator.setLooping(false);
            assetsAnimator = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser)
    {
        // The argument is true when the fragment becomes hidden, and it is stored as such.
        hidden = isVisibleToUser;
        // The status bar and top inset are reset on every show or hide, before the paused check.
        activity.setStatusBarBlack(false);
        //我的透明状态栏占位符
        activity.setPixelInsetTop(true, 0);
        // While paused, onResume handles reloading. Otherwise hiding stops the counter and showing
        // reloads the assets, which restarts the counter.
        if (!paused)
        {
            if (isVisibleToUser)
            {
                stopAssetsCounter();
            }
            else
            {
                loadAssets(activity.getToken(), true);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A page resumed while hidden neither reloads nor clears paused; the next show is skipped
        // in onHiddenChanged while paused is still set.
        if (!hidden)
        {
            loadAssets(activity.getToken(), true);
            paused = false;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // paused is recorded only when the page was visible. The counter is stopped in both cases,
        // since a hidden page has no counter to keep.
        if (!hidden)
        {
            paused = true;
        }
        stopAssetsCounter();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        RxSubscriptions.remove(loginSubscription, avatarSubscription);
    }

    @Override
    public void onRefresh()
    {
        // Needs a non-null currentUser, which holds because the refresh layout is disabled
        // whenever there is no token. The spinner is cleared at once instead of waiting for the
        // response.
        loadAssets(currentUser.token, false);
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v)
    {
        // Rapid repeat taps on the same view are ignored, so one tap does not open two screens.
        if (ViewUtils.isFastDoubleClick(v))
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.toLogin:
                TCAgent.onEvent(activity, "我的（登录前）", "注册/登录");
                activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from","我的-注册/登录"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                break;

            // This case falls through into toMyProfit2 on purpose. The flag makes the shared
            // branch skip the "累计+" event, because "昨日+" has already been logged.
            case R.id.toMyProfit:// 昨日+
                TCAgent.onEvent(activity, "我的（登录后）", "昨日+");
                profitClicked = true;
            case R.id.toMyProfit2:// 累计+
                if (NetWorkUtil.isNetworkConnected(activity))
                {
                    if (!profitClicked)
                    {
                        TCAgent.onEvent(activity, "我的（登录后）", "累计+");
                    }
                    // The flag is cleared here so a later direct toMyProfit2 tap logs its own
                    // event.
                    profitClicked = false;
                    activity.startNewActivity(new Intent(activity, MyProfitActivity.class), false);
                }
                break;
            case R.id.toTotalDetail:
                if (NetWorkUtil.isNetworkConnected(activity))
                {
                    TCAgent.onEvent(activity, "我的（登录后）", "总金额");
                    activity.startNewActivity(new Intent(activity, TotalAmountDetailActivity.class), R.anim.push_left_in, R.anim.push_left_out, false);
                }
                break;

            case R.id.iv_avatar_nologin:
            case R.id.iv_avatar_login:
                TCAgent.onEvent(activity, "我的（登录后）", "设置");
                activity.startNewActivity(new Intent(activity, SettingActivity.class), false);
                break;

            // Both the number and the hours text dial whatever the number view currently shows.
            case R.id.call_time:
            case R.id.text_call:
                activity.callTel(binding.textCall.getText().toString());
                break;
            // Each entry needs a network connection; without one the tap does nothing. Without a
            // token the login screen opens, tagged with the entry it came from.
            case R.id.toTransationHistoryAct:
                if (NetWorkUtil.isNetworkConnected(activity))
                {
                    if (activity.getToken() == null)
                    {
                        activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from", "我的-交易记录"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                    }
                    else
                    {
                        TCAgent.onEvent(activity, "我的" + (activity.getToken() == null ? "（登录前）" : "（登录后）"), "交易记录");
                        activity.startNewActivity(new Intent(activity, TransHistoryActivity.class), R.anim.push_left_in, R.anim.push_left_out, false);
                    }
                }
                break;
            case R.id.toInviteFriendsAct:
                if (NetWorkUtil.isNetworkConnected(activity))
                {
                    if(activity.getToken()==null)
                    {
                        activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from", "我的-邀请好友"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                    }
                    else
                    {
                        ConstantData data = activity.getConstantDataByKey("dz_yqhy");
                        // Without the configured invite-page entry, the tap does nothing.
                        if (data != null)
                        {
                            TCAgent.onEvent(activity, "我的" + (activity.getToken() == null ? "（登录前）" : "（登录后）"), "邀请好友");
                            Intent i = new Intent(activity, WebViewPageActivity.class);
                            i.putExtra("url", data.val);
                            i.putExtra("title", data.name);
                            activity.startNewActivity(i, false);
                        }
                    }
                }
                break;
            case R.id.out:
                // With a token, the card query handles the flow and the method returns before the
                // analytics event. The event and login screen below run only without a token, so
                // the label always gets the before-login suffix.
                if(activity.getToken() != null){
                    activity.queryCard(false,"我的-转出");
                    return;
                }
                TCAgent.onEvent(activity, "我的" + (activity.getToken() == null ? "（登录前）" : "（登录后）"), "转出");
                activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from","我的-转出"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                break;
            // Falls through into toMyExperienceMoneyAct with the same flag handling as the profit
            // pair above. Both open the page held under the configured experience-money entry, if
            // it exists.
            case R.id.xp_money:
                TCAgent.onEvent(activity, "我的（登录后）", "含...体验金");
                profitClicked = true;
            case R.id.toMyExperienceMoneyAct:
                if (NetWorkUtil.isNetworkConnected(activity))
                {
                    if (!profitClicked)
                    {
                        TCAgent.onEvent(activity, "我的" + (activity.getToken() == null ? "（登录前）" : "（登录后）"), "我的体验金");
                    }
                    profitClicked = false;
                    ConstantData d = activity.getConstantDataByKey("dz_tyj");
                    if (d != null)
                    {
                        Intent i = new Intent(activity, WebViewPageActivity.class);
                        i.putExtra("url", d.val);
                        i.putExtra("title", d.name);
                        activity.startNewActivity(i, false);
                    }
                }
                break;
            // Same shape as the out case: with a token the card query runs and the method returns,
            // and otherwise the event is logged and the login screen opens.
            case R.id.in:
                if (activity.getToken() != null)
                {
                    activity.queryCard(true,"我的-转入");
                    return;
                }
                TCAgent.onEvent(activity, "我的" + (activity.getToken() == null ? "（登录前）" : "（登录后）"), "转入");
                activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from","我的-转入"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                break;
            case R.id.toLuckDraw:
                if (activity.getToken() != null)
                {
                    // awardUrl is filled only after loadAwardDay has answered; before that, or if
                    // it came back empty, the tap does nothing.
                    if (!TextUtils.isEmpty(awardUrl))
                    {
                        Intent i = new Intent(activity, WebViewPageActivity.class);
                        i.putExtra("url", awardUrl);
                        i.putExtra("title", "每日抽奖");
                        activity.startNewActivity(i, false);
                    }
                }
                else
                {
                    activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from", "我的-每日抽奖"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                }
                break;
            case R.id.toRedPacket:
                if (activity.getToken() != null)
                {
                    activity.startNewActivity(new Intent(activity, ShakeRedPacketActivity.class), false);
                }
                else
                {
                    activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from", "我的-每日抽奖"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                }
                break;
        }
    }

    private void loadAwardDay()
    {
        // Called from initData, from the logout handler and from each loadAssets call that passes
        // its guard. The token may be null when signed out.
        HttpMethods.getInstance().awardDay(new ProgressSubscriber(false)
        {
            @Override
            public void onNext(Object o)
            {
                showAwardDay((AwardDay) o);
            }

            public void showAwardDay(AwardDay day)
            {
                // The URL is kept even when the banner falls back to the default text.
                awardUrl = day.awardUrl;
                // When both message and image are empty, the default slogan is shown and
                // awardEmpty is set for the layout. Otherwise the image path is appended to the
                // API base URL and loaded with a cross-fade.
                if (TextUtils.isEmpty(day.awardMsg) && TextUtils.isEmpty(day.awardImg))
                {
                    binding.awardDayText.setText("加息券送不停");
                    awardEmpty.set(true);
                }
                else
                {
                    binding.awardDayText.setText(day.awardMsg);
                    awardEmpty.set(false);
                    Glide.with(PersonalCenterFragment.this).load(AppConstants.apiBaseUrl + day.awardImg).crossFade().into(binding.loginStatusIcon);
                }
            }
        }, activity.getToken());
    }
}
