/*
 * Drives the home finance screen: it builds the bound layout, then fills a banner pager, a
 * scrolling notice strip and a project summary card from three network loads, and tracks login
 * state for the page. initData starts the three loads and subscribes to sticky bus messages for
 * constant-data refreshes and logins; onRefresh reruns the same loads, and every load's success,
 * error or completion clears the pull-to-refresh spinner after a delay. The notice badge state and
 * the once-a-day summary reload are kept in shared preferences. The public click methods each log
 * an analytics event, then open a screen or hand off to the host activity.
 */
package com.dalrotix.and.ui.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.ui.looplayout.AutoLoopByViewFlipper;
import com.renterio.library.ui.looplayout.ViewpagerWithIndicator;
import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.PreferencesUtils;
import com.renterio.library.utils.core.ScreenUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.R;
import com.dalrotix.and.AppConstants;
import com.dalrotix.and.databinding.FinanceFragmentBinding;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.footer.NavigationBarUtil;
import com.dalrotix.and.data.AwardDay;
import com.dalrotix.and.data.Banner;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.DateCal;
import com.dalrotix.and.data.Notice;
import com.dalrotix.and.data.ProjectSummary;
import com.dalrotix.and.data.message.ConstantDataRefreshMessage;
import com.dalrotix.and.data.message.LoginMessage;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.RedPacketActivity;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.extraInterest.ExtraInterestActivity;
import com.dalrotix.and.ui.projectDetail.ProjectDetailActivity;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayout;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The refresh layout calls back into onRefresh, because this fragment registers itself as its
 * listener in initBinding.
 */
public class FinanceFragment extends BaseFragment implements RefreshProgressLayout.OnRefreshListener {

    /**
     * Created in initBinding, and every other method dereferences it, so initBinding must run
     * before anything else here.
     */
    private FinanceFragmentBinding binding;
    /**
     * Holds the last non-null summary from loadProjectSummary. It stays null until the first
     * successful load, and until then tapping the card posts nothing.
     */
    private ProjectSummary projectSummary;

    /**
     * Public and observable so the layout, which gets this fragment through setFragment, can react
     * to it. It is seeded from the token in initData and later overwritten by each LoginMessage.
     */
    public ObservableBoolean isLoggedIn;
    /**
     * Both subscriptions are kept in fields so onDestroy can remove them from RxSubscriptions.
     */
    private Subscription loginSubscription;
    private Subscription constantDataSubscription;

    @Override
    protected View initBinding(final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false because the root is returned to the caller, which attaches it
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finance, container, false);
        // Created before setFragment so that binding expressions reading isLoggedIn never see a
        // null field.
        isLoggedIn = new ObservableBoolean();
        binding.setFragment(this);
        // Tapping the project card ignores fast double taps, shows a toast when offline, posts the
        // cached summary, logs the event and only then opens the detail screen.
        binding.projectLayout.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (!NetWorkUtil.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "网络中断，请检查您的网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (projectSummary != null) {
                    // The post comes before the launch, so the summary is already on the bus when
                    // the detail screen starts and subscribes.
                    RxBus.getDefault().postSticky(projectSummary);
                }
                //TalkingData
                TCAgent.onEvent(activity, "首页" + (activity.getToken() == null ? "（注册前）" : "（注册后）"), "七日年化");
                activity.startNewActivity(new Intent(activity, ProjectDetailActivity.class), false);
            }
        });
        // The scroll view only handles pulls from the bottom; top-edge refresh belongs to
        // refreshLayout.
        binding.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.red);

        activity.setCustomFont(binding.projectLayout.weekYield, binding.noticeLayout.noticeNumber);
        // Placeholders shown until showProjectSummary replaces them.
        binding.projectLayout.textLong.setText("- -");
        binding.projectLayout.weekYield.setText("- -");
        // Called again from onResume through a UI-thread task, so the heights are recomputed with
        // the measured sizes the views have at that point.
        adjustLayoutHeight();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The status bar is reset on every show or hide. !hidden is tested first, so hiding never
        // uses up the day's reload, because shouldRefreshSummary records the run at the moment it
        // returns true.
        super.onHiddenChanged(hidden);
        //设置状态栏前景色和顶部内边距
        activity.setStatusBarBlack(false);
        activity.setPixelInsetTop(true, 0);
        if(!hidden && shouldRefreshSummary()){
            loadProjectSummary();
        }
    }

    /**
     * Splits the height left under the banner area between the project card (3/4) and whichever
     * account area applies (1/4). For example, if 1000 px remain, the card gets 750 px and the
     * logged-in and logged-out areas get 250 px each. Any exception is printed and swallowed, and
     * the views keep their previous layout params.
     */
    private void adjustLayoutHeight(){
        try {
            //屏幕除去状态栏的高度
            int screenHeight = ScreenUtils.getScreenHeighNotcontain(activity);
            //有底部导航栏且不是vivo设备时，获得底部导航栏的高度
            int bottomNavigationHeight = 0;
            // The navigation bar height is only subtracted when a bar is reported and the maker is
            // not vivo; otherwise it counts as 0.
            if (NavigationBarUtil.hasNavigationBar(activity) && !("vivo".equals(Build.MANUFACTURER))) {
                bottomNavigationHeight = activity.config.getNavigationBarHeight();
            }
            // The notice strip counts as a fixed 49dp plus the balance row and the divider. The
            // banner area adds the pager indicator's measured height on top of that.
            float noticeHeight = ScreenUtils.dpToPx(activity, 49) + binding.balanceLayout.getMeasuredHeight() + binding.divider.getMeasuredHeight();
            float bannerHeight = noticeHeight + binding.viewPagerIndicator.getMeasuredHeight();
            float footerHeight = ScreenUtils.dpToPx(activity, 50);
            //状态栏的高度
            int statusBarHeight = activity.config.getStatusBarHeight();

            // The 50dp footer is always subtracted, and the status bar height only below API 19.
            float layoutHeight = screenHeight - bannerHeight - bottomNavigationHeight - footerHeight - (Build.VERSION.SDK_INT < 19 ? statusBarHeight : 0);

            //项目区域占剩余高度的3/4
            LinearLayout.LayoutParams projectParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // layoutHeight is a float, so the multiply and divide keep their fraction until
            // Math.round. For example, 1001 px gives round(750.75) = 751.
            projectParams.height = Math.round(3 * layoutHeight / 4);
            binding.projectLayout.rootLayout.setLayoutParams(projectParams);

            //已登录区域占1/4
            LinearLayout.LayoutParams assetParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Evaluated as (layoutHeight * 1) / 4 in float, so this is a real quarter and not the
            // integer 1/4, which would be 0.
            assetParams.height = Math.round(layoutHeight * 1 / 4);
            binding.loggedInLayout.setLayoutParams(assetParams);

            //未登录区域占1/4
            LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            loginParams.height = Math.round(layoutHeight * 1 / 4);
            // Same height as the logged-in area, because the two occupy the same 1/4 share.
            binding.loggedOutLayout.setLayoutParams(loginParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reposted to the UI thread with a minimal delay, so the recalculation runs after onResume
        // returns rather than inside it.
        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
            @Override
            public void doInUIThread() {
                adjustLayoutHeight();
            }
        }, 1, TimeUnit.MICROSECONDS);
    }

    @Override
    protected void initData() {
        // Applies the badge from whatever constant data the activity already holds, before any
        // refresh message arrives.
        updateNoticeState();
        // The subscription is sticky, so a refresh message posted before this point is still
        // delivered as soon as it subscribes.
        constantDataSubscription = RxBus.getDefault()
                .toObservableSticky(ConstantDataRefreshMessage.class)
                .subscribe(new RxBusSubscriber() {
                    @Override
                    protected void onEvent(Object o) {
                        ConstantDataRefreshMessage constantDataRefreshMessage = (ConstantDataRefreshMessage) o;
                        onConstantDataRefresh(constantDataRefreshMessage);
                    }

                    protected void onConstantDataRefresh(ConstantDataRefreshMessage message) {
                        // Only a finished refresh redraws the badge; messages whose flag is false
                        // are ignored.
                        if (message.isRefreshComplate) {
                            updateNoticeState();
                        }
                    }

                });
        loadBanners();
        loadNotices();
        loadProjectSummary();

        // Initial value from the current token. A sticky LoginMessage already on the bus replaces
        // it as soon as the subscription below attaches.
        isLoggedIn.set(activity.getToken() != null);
        loginSubscription = RxBus.getDefault()
                .toObservableSticky(LoginMessage.class)
                .subscribe(new RxBusSubscriber() {
                    @Override
                    protected void onEvent(Object o) {
                        LoginMessage loginMessage = (LoginMessage) o;
                        onLoginMessage(loginMessage);
                    }

                    protected void onLoginMessage(LoginMessage message) {
                        // Logged in here means the message's user carries a non-null token.
                        isLoggedIn.set(message.user.token != null);
                    }
                });
        // Registered so onDestroy can remove it. The constant-data subscription above is
        // registered the same way.
        RxSubscriptions.add(constantDataSubscription);
        RxSubscriptions.add(loginSubscription);

        //如果没打开过红包界面，就启动该Activity
        if (!PreferencesUtils.getBoolean(activity, "red_packet", false)) {
            // This class only reads the "red_packet" flag. While the flag is false or missing,
            // every initData opens the red-packet screen with a fade-in.
            activity.startNewActivity(new Intent(activity, RedPacketActivity.class), R.anim.fade_in_anim, R.anim.silent_anim, false);
        }
    }

    //根据公告的版本号更新公告栏的新公告提示
    private void updateNoticeState() {
        // The "dz_ptgg" constant supplies both the notice version and the page the notice bar
        // opens. When it is absent, the badge is left alone and no click listener is set.
        final ConstantData constantData = activity.getConstantDataByKey("dz_ptgg");
        if (constantData != null) {
            if (constantData.ver != null) {
                //获得保存的版本号ver，以及最新的版本号verCode
                String verCodeStr = constantData.ver;
                // ver is the version the badge last accounted for, and verCode is the server's.
                // verCodeStr must be a decimal integer, or parseInt throws.
                int ver = PreferencesUtils.getInt(getActivity(), "noticeVer");
                int verCode = Integer.parseInt(verCodeStr);
                // Stored values below 1 count as 0, so a server version of "5" against that
                // baseline shows 5 new notices.
                if (ver < 1) {
                    ver = 0;
                }
                //有新公告
                if (verCode > ver) {
                    // For example, stored 3 and server 15 gives number 12, which the badge shows
                    // as "9+".
                    int number = verCode - ver;
                    binding.noticeLayout.ivReaded.setVisibility(View.GONE);
                    binding.noticeLayout.noticeNumber.setVisibility(View.VISIBLE);
                    // The ternary yields either "9+" or the count, and the "" + prefix turns
                    // either one into the String the badge needs.
                    updateNoticeBadge("" + (number > 9 ? "9+" : number));
                    //新的公告到来，保存状态
                    PreferencesUtils.putInt(getActivity(), "noticeVer", verCode);
                    PreferencesUtils.putInt(getActivity(), "noticeNumber", number);
                    PreferencesUtils.putBoolean(getActivity(), "noticeStatus", false);

                } else {
                    // noticeStatus true means the notices have been read, so the read icon
                    // replaces the counter.
                    if (PreferencesUtils.getBoolean(getActivity(), "noticeStatus")) {
                        binding.noticeLayout.ivReaded.setVisibility(View.VISIBLE);
                        binding.noticeLayout.noticeNumber.setVisibility(View.GONE);
                    } else {
                        binding.noticeLayout.ivReaded.setVisibility(View.GONE);
                        binding.noticeLayout.noticeNumber.setVisibility(View.VISIBLE);
                        int number = PreferencesUtils.getInt(getActivity(), "noticeNumber");
                        updateNoticeBadge("" + (number > 9 ? "9+" : number));
                    }
                }
            }
            // Re-attached on every call, so the latest constant data's URL and title replace those
            // of the previous listener.
            binding.noticeLayout.llToNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    // Unlike the project card, an offline tap here is ignored without a toast.
                    if (!NetWorkUtil.isNetworkConnected(activity)) {
                        return;
                    }
                    //TalkingData
                    TCAgent.onEvent(activity, "首页" + (activity.getToken() == null ? "（注册前）" : "（注册后）"), "公告栏-更多");
                    Intent intent = new Intent(activity, WebViewPageActivity.class);
                    intent.putExtra("url", constantData.val);
                    intent.putExtra("title", constantData.name);
                    activity.startNewActivity(intent, false);
                    // The read state is written 3 seconds after the web page is opened, not at the
                    // tap itself. It then resets the saved count to 0 and shows the read icon.
                    RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                        @Override
                        public void doInUIThread() {
                            //保存新的状态：已查看，最新公告个数为0
                            PreferencesUtils.putBoolean(getActivity(), "noticeStatus", true);
                            PreferencesUtils.putInt(getActivity(), "noticeNumber", 0);
                            //更新显示状态
                            binding.noticeLayout.ivReaded.setVisibility(View.VISIBLE);
                            binding.noticeLayout.noticeNumber.setVisibility(View.GONE);
                        }
                    }, 3, TimeUnit.SECONDS);
                }
            });
        }
    }

    private void loadNotices() {
        // Each notice title is inflated into its own flipper view. Clicks use the position to
        // index back into the same list, so views and notices stay aligned.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(false) {

            @Override
            public void onNext(Object o) {
                showNotices((List<Notice>) o);
            }

            public void showNotices(final List<Notice> notices) {
                if (notices != null) {
                    List<View> views = new ArrayList<>();
                    for (int i = 0; i < notices.size(); i++) {
                        final View view = View.inflate(activity, R.layout.notice_viewpager_item, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_boutique_notice);
                        textView.setText(notices.get(i).title);
                        views.add(view);
                    }

                    binding.noticeLayout.viewPagerNotice.setViews(views).setOnItemClickListener(new AutoLoopByViewFlipper.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ConstantData constantData = activity.getConstantDataByKey("dz_ggxq");
                            if (constantData != null) {
                                TCAgent.onEvent(activity, "首页" + (activity.getToken() == null ? "（注册前）" : "（注册后）"), "公告栏");
                                //该地址是h5的地址，因此需要跳入网页页面，传入h5的url地址
                                Intent intent = new Intent(activity, WebViewPageActivity.class);
                                // The detail URL is the "dz_ggxq" constant's value with the notice
                                // id appended. If that constant is missing, the click does
                                // nothing.
                                intent.putExtra("url", constantData.val + notices.get(position).id);
                                intent.putExtra("title", constantData.name);
                                activity.startNewActivity(intent, false);
                            }
                        }
                    }).startLoop();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Error and completion both clear the spinner 1.2 seconds later, so it stops
                // whichever way the call ends.
                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                    @Override
                    public void doInUIThread() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }, 1200, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                    @Override
                    public void doInUIThread() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }, 1200, TimeUnit.MILLISECONDS);
            }
        };
        HttpMethods.getInstance().notices(progressSubscriber);
    }

    private void loadBanners() {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(false) {

            @Override
            public void onNext(Object o) {
                showBanners((List<Banner>) o);
            }

            // A null list does nothing. An empty list skips the pager but still schedules the
            // spinner stop below.
            public void showBanners(final List<Banner> banners) {
                if (banners != null) {
                    if (banners.size() > 0) {
                        binding.viewPagerIndicator.setData(banners, new ViewpagerWithIndicator.OnPageClickListener() {
                            @Override
                            public void onIndicatorBind(int position, final ImageView iv) {

                                Banner banner = banners.get(position);
                                // Images load from the API base URL joined with the banner's pic
                                // path, and the default banner image serves as both placeholder
                                // and error image.
                                Glide.with(getActivity())
                                        .load(AppConstants.apiBaseUrl + banner.pic)
                                        .placeholder(R.mipmap.banner_default)
                                        .error(R.mipmap.banner_default).into(iv);
                            }

                            @Override
                            public void onPageClick(int position) {

                                Banner banner = banners.get(position);
                                if (!TextUtils.isEmpty(banner.url)) {
                                    // Only URLs starting with "http" open in the web page screen;
                                    // any other non-empty URL is ignored.
                                    if (banner.url.startsWith("http")) {
                                        TCAgent.onEvent(activity, "首页" + (activity.getToken() == null ? "（注册前）" : "（注册后）"), "Banner");
                                        Intent intent = new Intent(activity, WebViewPageActivity.class);
                                        intent.putExtra("url", banner.url);
                                        intent.putExtra("title", banner.name);
                                        activity.startNewActivity(intent, false);

                                    }
                                }
                            }
                        });
                    }
                    RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                        @Override
                        public void doInUIThread() {
                            binding.refreshLayout.setRefreshing(false);
                        }
                    }, 1200, TimeUnit.MILLISECONDS);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged before the base handling, then the spinner is cleared like
                // on completion.
                LogUtil.info(e.toString());
                super.onError(e);
                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                    @Override
                    public void doInUIThread() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }, 1200, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                    @Override
                    public void doInUIThread() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }, 1200, TimeUnit.MILLISECONDS);
            }
        };
        HttpMethods.getInstance().banner(progressSubscriber, "1");
    }

    /**
     * Public, and also called from onHiddenChanged and onRefresh; each call starts a new request.
     */
    public void loadProjectSummary() {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(false) {

            @Override
            public void onNext(Object o) {
                showProjectSummary((ProjectSummary) o);
            }

            public void showProjectSummary(ProjectSummary summary) {
                if (summary != null) {
                    // Cached for the project card click, which posts it to the bus.
                    projectSummary = summary;
                    binding.projectLayout.weekYield.setText(projectSummary.weekYeild);
                    // capital is divided by 10000 because the sentence states it in units of 万
                    // (ten thousand yuan). For example, "50000" becomes 5.0 before comma
                    // formatting. The monthly income is wrapped in a colored font tag, and
                    // Html.fromHtml renders that tag. capital must parse as a double.
                    binding.projectLayout.textLong.setText(Html.fromHtml("转入" + ArithUtils.coverMoneyCommaNoSmall(String.valueOf(Double.parseDouble(summary.capital) / 10000)) + "万元，" +
                            "预计每月赚取<font color='#ff523c'>" + ArithUtils.coverMoneyComma(summary.monthIncome) + "</font>元"));
                    RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                        @Override
                        public void doInUIThread() {
                            binding.refreshLayout.setRefreshing(false);
                        }
                    }, 1200, TimeUnit.MILLISECONDS);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                    @Override
                    public void doInUIThread() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }, 1200, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                    @Override
                    public void doInUIThread() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }, 1200, TimeUnit.MILLISECONDS);
            }
        };
        HttpMethods.getInstance().projectSummary(progressSubscriber);
    }

    //设置公告栏的提示【新】红色气泡的修改【个数】
    private void updateNoticeBadge(String text) {
        binding.noticeLayout.noticeNumber.setText(text);
        //距离顶部的padding
        int textTopMargin = (int) getResources().getDimension(R.dimen.notice_marginTop);
        if ("9+".equals(text)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            binding.noticeLayout.noticeNumber.setLayoutParams(params);
            //9+时，左右的padding应该大一点
            binding.noticeLayout.noticeNumber.setPadding(ScreenUtils.dpToPxInt(activity, 4), textTopMargin, ScreenUtils.dpToPxInt(activity, 4), 0);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPxInt(activity, 16), ScreenUtils.dpToPxInt(activity, 16));
            binding.noticeLayout.noticeNumber.setLayoutParams(params);
            binding.noticeLayout.noticeNumber.setPadding(0, textTopMargin, 0, 0);
        }
    }

    /**
     * Opens the combined register/login pager, sliding in from the bottom, with "首页" as its
     * source.
     */
    public void onRegisterClick(View view) {
        if (ViewUtils.isFastDoubleClick(view)) return;
        //TalkingData
        TCAgent.onEvent(activity, "首页（注册前）", "注册登录");
        // 跳转到登录注册界面
        activity.startNewActivity(new Intent(activity, ViewPagerActivity.class)
                .putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN")
                .putExtra("from", "首页"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
    }

    public void onDailyLotteryClick(View view) {
        //防止形成双击
        if (ViewUtils.isFastDoubleClick(view)) return;
        //TalkingData
        TCAgent.onEvent(activity, "首页" + (activity.getToken() == null ? "（注册前）" : "（注册后）"), "每日抽奖");

        // 未登录转登陆界面
        if (activity.getToken() == null) {
            activity.startNewActivity(new Intent(activity, ViewPagerActivity.class)
                    .putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN")
                    .putExtra("from", "首页-每日抽奖"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
            return;
        }

        // The request carries the token and is built with true, unlike the page loads. On success
        // it opens the returned award URL in the web page screen.
        HttpMethods.getInstance().awardDay(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object o) {
                showAwardDay((AwardDay) o);
            }

            public void showAwardDay(AwardDay awardDay) {
                Intent intent = new Intent(activity, WebViewPageActivity.class);
                intent.putExtra("url", awardDay.awardUrl);
                intent.putExtra("title", "每日抽奖");
                activity.startNewActivity(intent, false);
            }
        }, activity.getToken());
    }

    //每天只在第一次调用时返回true
    private boolean shouldRefreshSummary() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String cacheTime = PreferencesUtils.getString(activity, "checkForGetProjectSummary");
        DateCal dateCal = com.alibaba.fastjson.JSON.parseObject(cacheTime, DateCal.class);
        if (dateCal != null && dateCal.compare(year, month, dayOfMonth)) {
            if (!dateCal.todayIsRun) {
                dateCal.todayIsRun = true;
                PreferencesUtils.putString(activity, "checkForGetProjectSummary", com.alibaba.fastjson.JSON.toJSONString(dateCal));
                return true;
            }
        } else {
            DateCal dateCal1 = new DateCal(year, month, dayOfMonth, true);
            PreferencesUtils.putString(activity, "checkForGetProjectSummary", com.alibaba.fastjson.JSON.toJSONString(dateCal1));
            return true;
        }
        return false;
    }

    public void onExtraInterestClick(View view) {
        if (ViewUtils.isFastDoubleClick(view)) return;

        //TalkingData
        TCAgent.onEvent(activity, "首页" + (activity.getToken() == null ? "（注册前）" : "（注册后）"), "加息计划");
        activity.startNewActivity(new Intent(activity, ExtraInterestActivity.class), false);
    }

    /**
     * Opens the page named by the "dz_tyj" constant; when that constant is missing, only the
     * analytics event is logged.
     */
    public void onNewbieTaskClick(View view) {
        if (ViewUtils.isFastDoubleClick(view)) return;

        //TalkingData
        TCAgent.onEvent(activity, "首页" + (activity.getToken() == null ? "（注册前）" : "（注册后）"), "新手任务");
        ConstantData constantData = activity.getConstantDataByKey("dz_tyj");
        if (constantData != null) {
            Intent intent = new Intent(activity, WebViewPageActivity.class);
            intent.putExtra("url", constantData.val);
            intent.putExtra("title", constantData.name);
            activity.startNewActivity(intent, false);
        }
    }

    /**
     * Logged as a post-registration event; the actual transfer-in flow is handed to the activity,
     * labeled with this screen as its source.
     */
    public void in(View view) {
        if (ViewUtils.isFastDoubleClick(view)) return;

        TCAgent.onEvent(activity, "首页（注册后）", "转入");
        activity.in("首页-转入");
    }

    /**
     * Mirrors in: logs the event and hands the transfer-out flow to the activity with its source
     * label.
     */
    public void onTransferOutClick(View view) {
        if (ViewUtils.isFastDoubleClick(view)) return;

        TCAgent.onEvent(activity, "首页（注册后）", "转出");
        activity.out("首页-转出");
    }

    @Override
    public void onRefresh() {
        loadBanners();
        loadNotices();
        loadProjectSummary();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both bus subscriptions registered in initData, so their callbacks no longer
        // touch the views of this destroyed fragment.
        RxSubscriptions.remove(loginSubscription);
        RxSubscriptions.remove(constantDataSubscription);
    }
}
