/*
 * Shows one project's details. It reads the project id from a sticky ProjectSummary event on
 * RxBus, requests the project info, and fills the weekly yield chart, the income ruler, the income
 * texts and the first page of betting records from the response. Further pages of 15 records are
 * appended when the user taps the tip row. Scrolling past the header image fades the title bar
 * from transparent to opaque. The records list, pageNum and projectInfo are shared between the
 * network callbacks and the adapter, and a static field exposes the most recent activity.
 */
package com.dalrotix.and.ui.projectDetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.DateUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.ScreenUtils;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivityProjectDetailBinding;
import com.dalrotix.and.databinding.ItemRecordBinding;
import com.dalrotix.and.footer.ListViewHelper;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.ProjectDetailRecord;
import com.dalrotix.and.data.ProjectInfo;
import com.dalrotix.and.data.ProjectRecord;
import com.dalrotix.and.data.ProjectSummary;
import com.dalrotix.and.data.message.LoginMessage;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.view.BounceScrollView;
import com.dalrotix.and.view.CircleCropTransformation;
import com.dalrotix.and.view.RulerWheel;

import rx.Subscription;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情
 */
public class ProjectDetailActivity extends BaseActivity implements BounceScrollView.ScrollViewListener {
    private static ProjectDetailActivity instance;
    /**
     * Height of the header image, measured once after its first layout; onScrolled uses it as the
     * range over which the title bar fades in.
     */
    private int contentHeight;
    private Subscription summarySubscription;
    private ProjectSummary summary;
    private ProjectInfo projectInfo;
    private DecimalFormat moneyFormat;
    private List<String[]> incomeStatements;
    /**
     * Incremented only when a response holds 1 to 15 records; an empty response or an error leaves
     * it unchanged.
     */
    private int pageNum = 2; //第一次是1,已经在请求项目信息时请求了,所以此处为2
    /**
     * Observable so the data-bound layout (given this activity through setActivity) can react;
     * hasMoreRecords is true only when the last page held exactly 15 records.
     */
    public ObservableBoolean isLogin, hasMoreRecords;
    private RecordAdapter recordAdapter;
    private Animation loadingAnimation;
    private Subscription loginSubscription;
    ActivityProjectDetailBinding binding;
    /**
     * Backing list of RecordAdapter, filled first by the project info response and then appended
     * to by each loadRecords page.
     */
    ArrayList<ProjectDetailRecord> records;

    @Override
    protected View initBinding() {
        // The binding must exist before initData runs, because initData and every callback read
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_detail);
        binding.titleBar.divider.setVisibility(View.GONE);
        binding.titleBar.tvLeft.setTextColor(Color.WHITE);
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.setActivity(this);
        binding.ivImageDetail.setFocusable(true);
        binding.ivImageDetail.setFocusableInTouchMode(true);
        // llTop requests focus again further down, so it, not the image, ends up holding focus.
        binding.ivImageDetail.requestFocus();
        binding.titleBar.tvLeft.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable2 = getResources().getDrawable(R.mipmap.nav_back_white);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        binding.titleBar.tvLeft.setCompoundDrawables(drawable2, null, null, null);
        // Registered here so the one-shot layout listener is in place before the first layout pass
        // measures the header image.
        setupListeners();
        // Fully transparent title bar while the view rests at the top, matching the t <= 0 state
        // of onScrolled.
        binding.titleBar.rootLayout.setBackgroundColor(0x00000000);

        binding.llTop.setFocusable(true);
        binding.llTop.setFocusableInTouchMode(true);
        binding.llTop.requestFocus();

        binding.svScroll.setParallaxImageView(binding.ivImageDetail);
        binding.svScroll.initDefaultHeight();
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // getInstance returns the most recent activity to run initData. The field is static and is
        // cleared when that activity is destroyed.
        instance = this;
        //实现透明状态栏
        setPixelInsetTop(true, 0);
        setStatusBarBlack(false);
        records = new ArrayList<>();
        isLogin = new ObservableBoolean();
        hasMoreRecords = new ObservableBoolean();
        recordAdapter = new RecordAdapter();
        // Initial login state comes from whether a token is stored; the login subscription below
        // updates it later.
        isLogin.set(!TextUtils.isEmpty(getToken()));
        // Subscribed before loadProjectInfo, so a summary delivered on subscription supplies the
        // pid for that request; if none has arrived yet, pid 0 is sent.
        summarySubscription = RxBus.getDefault().toObservableSticky(ProjectSummary.class)
                .subscribe(new RxBusSubscriber<ProjectSummary>() {
                    @Override
                    protected void onEvent(ProjectSummary obj) {
                        setSummary(obj);
                    }

                    protected void setSummary(ProjectSummary summary) {
                        ProjectDetailActivity.this.summary = summary;
                    }
                });
        RxSubscriptions.add(summarySubscription);
        loadProjectInfo();
        loginSubscription = RxBus.getDefault().toObservableSticky(LoginMessage.class)
                .subscribe(new RxBusSubscriber<LoginMessage>() {
                    @Override
                    protected void onEvent(LoginMessage obj) {
                        setLoginMessage(obj);
                    }

                    protected void setLoginMessage(LoginMessage loginMessage) {
                        // A message whose user has a null token marks the user as logged out; a
                        // new user closes this screen.
                        isLogin.set(loginMessage.user.token != null);
                        if (loginMessage.isNewUser) {
                            finish();
                        }
                    }
                });
        RxSubscriptions.add(loginSubscription);

        // Groups thousands and keeps two decimals, e.g. 1234567.5 formats as "1,234,567.50"; the
        // project info handler uses it for the ruler amount.
        moneyFormat = new DecimalFormat("#,###,###,##0.00");
        binding.rulerWheel.setScrollingListener(new RulerWheel.ScrollingListener() {
            @Override
            public void onScrollStarted(RulerWheel wheel) {

            }

            @Override
            public void onScrolled(RulerWheel wheel, int x, int y) {
                // incomeStatements is assigned together with projectInfo, so this guard also
                // prevents reading it before the response arrives.
                if (projectInfo != null) {
                    // Each income statement is [label, amount]. y maps to an index: 0 gives 0,
                    // values up to 10 give 1, 11 to 20 give 2, 21 to 30 give 3, exactly 40 gives
                    // 4. For example, y = 15 shows the amount of statement 2. Values 31 to 39 and
                    // above 40 leave the text unchanged.
                    if (y == 0) {
                        binding.tvRedMoney.setText(moneyFormat.format(new BigDecimal(incomeStatements.get(0)[1])));
                    } else if (y <= 10) {
                        binding.tvRedMoney.setText(moneyFormat.format(new BigDecimal(incomeStatements.get(1)[1])));
                    } else if (y <= 20) {
                        binding.tvRedMoney.setText(moneyFormat.format(new BigDecimal(incomeStatements.get(2)[1])));
                    } else if (y <= 30) {
                        binding.tvRedMoney.setText(moneyFormat.format(new BigDecimal(incomeStatements.get(3)[1])));
                    } else if (y == 40) {
                        binding.tvRedMoney.setText(moneyFormat.format(new BigDecimal(incomeStatements.get(4)[1])));
                    }
                }
            }

            @Override
            public void onScrollFinished(RulerWheel wheel) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Applied every time the window regains focus, not only on first display.
            binding.svScroll.setZoomRatio(1.2);
        }
    }

    private void setupListeners() {
        binding.ivImageDetail.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Read inside the layout callback because the height is 0 before layout;
                        // the listener removes itself so the value is taken only once.
                        contentHeight = binding.ivImageDetail.getHeight();
                        binding.ivImageDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // The scroll listener is attached only after contentHeight is known, so
                        // onScrolled does not divide by an unmeasured height.
                        binding.svScroll.setScrollViewListener(ProjectDetailActivity.this);
                    }
                });
        //万收益点击
        binding.llTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastDoubleClick(v)) {
                    // Sticky so the string naming the page to show is still available when
                    // ProfitDetailsActivity subscribes after starting; the chart and llTop post
                    // the seven-day page instead.
                    RxBus.getDefault().postSticky("TenThousandsYuanDayYieldPage");
                    startNewActivity(new Intent(ProjectDetailActivity.this,
                            ProfitDetailsActivity.class), false);
                }
            }
        });
        //七日收益率图表点击
        binding.lineChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastDoubleClick(v)) {
                    RxBus.getDefault().postSticky("SevenDayYieldPage");
                    startNewActivity(new Intent(ProjectDetailActivity.this,
                            ProfitDetailsActivity.class), false);
                }
            }
        });
        //七日收益率点击
        binding.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastDoubleClick(v)) {
                    RxBus.getDefault().postSticky("SevenDayYieldPage");
                    startNewActivity(new Intent(ProjectDetailActivity.this,
                            ProfitDetailsActivity.class), false);
                }
            }
        });
        //投注记录加载更多点击
        binding.llTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastDoubleClick(v)) {
                    loadRecords();
                }
            }
        });
    }

    //获取投注记录
    public void loadRecords() {
        // Nothing happens until project info has loaded, because the request needs its timestamp.
        if (projectInfo != null) {
            // Offline only changes the label first; the request below is sent in both branches.
            if (!NetWorkUtil.isNetworkConnected(mContext)) {
                binding.tvMore.setText("请检查网络");
                binding.ivProgress.setVisibility(View.GONE);
                binding.tvMore.setTextColor(getResources().getColor(R.color.gray));
            } else {
                binding.ivProgress.setVisibility(View.VISIBLE);
                // A fresh rotation is loaded on each call and runs linearly at 200 ms per turn;
                // handleRecords and onError stop it.
                loadingAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.rotate_loading);
                loadingAnimation.setDuration(200);
                LinearInterpolator lin = new LinearInterpolator();
                loadingAnimation.setInterpolator(lin);
                binding.ivProgress.startAnimation(loadingAnimation);
                binding.tvMore.setText("加载中...");
                binding.tvMore.setTextColor(getResources().getColor(R.color.gray));
            }
            // Requests page pageNum for the summary's pid (0 if no summary arrived), using the
            // server timestamp from the first project info response.
            HttpMethods.getInstance().projectRecord(
                    new ProgressSubscriber<ProjectRecord>(false) {
                        @Override
                        public void onNext(ProjectRecord projectRecord) {
                            handleRecords(projectRecord);
                        }

                        public void handleRecords(ProjectRecord projectRecord) {
                            // Page size is 15. A page of 1 to 14 records is appended and marks the
                            // list complete. Exactly 15 is appended, shows the red "load more"
                            // prompt and keeps hasMoreRecords true. An empty page only clears
                            // hasMoreRecords. A page of more than 15 matches no branch and is
                            // dropped.
                            if (projectRecord.records.size() != 0
                                    && projectRecord.records.size() < 15) {
                                records.addAll(projectRecord.records);
                                recordAdapter.notifyDataSetChanged();
                                // Recomputes the list height after rows are added.
                                ListViewHelper.fitHeightToChildren(binding.lvList);
                                pageNum++;
                                hasMoreRecords.set(false);
                            } else if (projectRecord.records.size() == 15) {
                                records.addAll(projectRecord.records);
                                recordAdapter.notifyDataSetChanged();
                                ListViewHelper.fitHeightToChildren(binding.lvList);
                                binding.ivProgress.setVisibility(View.GONE);
                                binding.tvMore.setText("点击加载更多");
                                binding.tvMore.setTextColor(getResources()
                                        .getColor(R.color.red));
                                pageNum++;
                                hasMoreRecords.set(true);
                            }
                            if (projectRecord.records.size() == 0) {
                                hasMoreRecords.set(false);
                            }
                            // loadingAnimation is only created in the online branch, so it stays
                            // null if every call so far was offline.
                            if (loadingAnimation != null) {
                                binding.ivProgress.clearAnimation();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the label changes and the progress stops. records and
                            // pageNum stay as they were, so clicking again asks for the same page.
                            binding.tvMore.setText("请检查网络");
                            binding.ivProgress.clearAnimation();
                            binding.ivProgress.setVisibility(View.GONE);
                        }
                    },
                    summary != null ? summary.pid : 0, pageNum,
                    projectInfo.timestamp);
        }
    }

    //获取项目信息
    public void loadProjectInfo() {
        HttpMethods.getInstance().projectInfo(new ProgressSubscriber<ProjectInfo>(true) {

            @Override
            public void onNext(ProjectInfo projectInfo) {
                handleProjectInfo(projectInfo);
            }

            public void handleProjectInfo(ProjectInfo pInfo) {
                // Storing projectInfo enables loadRecords and the ruler callback from this point
                // on.
                projectInfo = pInfo;
                // incomeStatements must hold at least three entries, since index 2 is read below
                // for the initial amount.
                incomeStatements = projectInfo.incomeStatements;

                // Suffixes are appended after formatting, and the full string length is passed to
                // formatTextSize.
                String weekInfo = ArithUtils.coverMoneyFour(pInfo.weekYeild) + " %";
                String dailyIncome = ArithUtils.coverMoneyFour(pInfo.dailyIncome) + " 元";
                binding.tvSeven.setText(StringUtils.formatTextSize(weekInfo,
                        weekInfo.length(), 30, 20));
                binding.tvDay.setText(StringUtils.formatTextSize(dailyIncome,
                        dailyIncome.length(), 30, 17));

                // The initial amount is statement 2, the same one the ruler shows for y between 11
                // and 20.
                binding.tvRedMoney.setText(moneyFormat.format(new BigDecimal(incomeStatements
                        .get(2)[1])));

                // The first page comes with the project info, which is why pageNum starts at 2;
                // the adapter is attached only once this data exists.
                records.addAll(projectInfo.records);
                binding.lvList.setAdapter(recordAdapter);
                // Same page-size rule as handleRecords: exactly 15 records means another page may
                // exist.
                if (projectInfo.records.size() != 0
                        && projectInfo.records.size() < 15) {
                    hasMoreRecords.set(false);
                } else if (projectInfo.records.size() == 15) {
                    hasMoreRecords.set(true);
                }
                if (projectInfo.records.size() == 0) {
                    hasMoreRecords.set(false);
                }
                recordAdapter.notifyDataSetChanged();
                ListViewHelper.fitHeightToChildren(binding.lvList);
                // 显示周收益图表
                showWeekYieldChart();
                // 显示区间收益标签
                showIncomeLabels();
                //通过数据绑定更新数据
                binding.setProjectInfo(pInfo);
                // Sample monthly incomes are shown only when no token is stored; monthIncomes must
                // hold at least three values.
                if (getToken() == null) {
                    binding.tvTextYellow.setText(pInfo.monthIncomes[0] + "元");
                    binding.tvTextBlue.setText(pInfo.monthIncomes[1] + "元");
                    binding.tvTextRed.setText(pInfo.monthIncomes[2] + "元");
                }
            }
        }, summary != null ? summary.pid : 0);
    }

    //立即投注点击
    public void in(View v) {
        // A logged-in user goes through queryCard with this screen's name as the source; otherwise
        // the register/login pager opens, sliding in from the bottom, with the same source passed
        // as "from".
        if (!ViewUtils.isFastDoubleClick(v)) {
            if (getToken() != null) {  //请求是否绑卡
                queryCard(true, "项目详情");
            } else {
                startNewActivity(
                        new Intent(this, ViewPagerActivity.class).putExtra(
                                "VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra(
                                "from", "项目详情"),
                        R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
            }
        }
    }

    //活动标题栏颜色显示
    @Override
    public void onScrolled(BounceScrollView scrollView, int l, int t, int oldl,
                           int oldt) {
        // Three states by scroll offset t: at or above the top, within the header height, and past
        // it.
        if (t <= 0) {
            // 滚动到顶部
            binding.titleBar.tvLeft.setTextColor(getResources().getColor(R.color.white));
            binding.titleBar.tvMiddle.setText("");
            binding.relativeLayoutTop.setBackgroundColor(0x00000000);
            Drawable drawable2 = getResources().getDrawable(R.mipmap.nav_back_white);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            binding.titleBar.tvLeft.setCompoundDrawables(drawable2, null, null, null);
            binding.titleBar.divider.setVisibility(View.GONE);

            //实现透明状态栏
            setPixelInsetTop(true, 0);
            setStatusBarBlack(false);
            // The 24 dp top padding keeps the bar below the transparent status bar; the opaque
            // state below removes it.
            binding.relativeLayoutTop.setPadding(0, ScreenUtils.dpToPxInt(this, 24), 0, 0);
        } else if (t > 0 && t <= contentHeight) {
            // 滑动过程中
            float alpha = (float) t / contentHeight * 255;
            binding.titleBar.tvLeft.setVisibility(View.VISIBLE);
            Drawable drawable2 = getResources().getDrawable(R.drawable.selector_nav_back_red);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            binding.titleBar.tvLeft.setCompoundDrawables(drawable2, null, null, null);
            binding.titleBar.tvMiddle.setText("项目详情");
            binding.titleBar.tvMiddle.setTextColor(Color.argb((int) alpha, 85, 85, 85));
            binding.titleBar.tvLeft.setTextColor(Color.argb((int) alpha, 85, 85, 85));
            // Text and background fade in together, from fully transparent at t = 1 toward opaque
            // at the header's bottom edge.
            binding.relativeLayoutTop.setBackgroundColor(Color.argb((int) alpha, 227, 227, 227));
            binding.titleBar.divider.setVisibility(View.GONE);

            //实现透明状态栏
            setPixelInsetTop(true, 0);
            setStatusBarBlack(false);
            binding.relativeLayoutTop.setPadding(0, ScreenUtils.dpToPxInt(this, 24), 0, 0);
        } else {
            // 滚动超过头部高度
            Drawable drawable2 = getResources().getDrawable(R.drawable.selector_nav_back_red);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            binding.titleBar.tvLeft.setCompoundDrawables(drawable2, null, null, null);
            binding.relativeLayoutTop.setBackgroundColor(getResources().getColor(R.color.gray_white));
            binding.titleBar.tvLeft.setTextColor(getResources().getColor(R.color.red));
            binding.titleBar.tvMiddle.setText("项目详情");
            binding.titleBar.tvMiddle.setTextColor(getResources().getColor(R.color.gray_headline));
            binding.titleBar.divider.setVisibility(View.VISIBLE);
            binding.relativeLayoutTop.setPadding(0, 0, 0, 0);

            // Past the header the status bar switches to dark icons and a solid gray_white inset,
            // matching the opaque bar.
            setStatusBarBlack(true);
            setPixelInsetTop(false, R.color.gray_white);
        }
    }

    // 显示周收益图表
    private void showWeekYieldChart() {
        // Each entry is [date, value]; labels and values are added in the same order so the chart
        // pairs them by index.
        List<String[]> recentYield = projectInfo.nearlyWeekYeild;
        ArrayList<Double> yieldValues = new ArrayList<>();
        ArrayList<String> yieldLabels = new ArrayList<>();

        for (int i = 0; i < recentYield.size(); i++) {
            String[] values = recentYield.get(i);
            yieldLabels.add(DateUtil.formatDateString(values[0]));
            // A value that is not a number makes parseDouble throw NumberFormatException and
            // aborts the chart.
            yieldValues.add(Double.parseDouble(values[1]));
        }

        binding.lineChart.setData(yieldValues, yieldLabels);
    }

    // 设置收益刻度尺的标签
    private void showIncomeLabels() {
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < incomeStatements.size(); i++) {
            // Only the label column is shown on the ruler; the amount column is read in the ruler
            // scroll callback.
            labels.add(incomeStatements.get(i)[0]);
        }
        binding.rulerWheel.setData(labels);
    }

    //投资列表
    class ViewHolder {
        ImageView avatarView;
        TextView nicknameView, amountView, timeView;
        /**
         * The layout's original text colors, saved so a recycled row can drop the red highlight of
         * a previous record.
         */
        ColorStateList nicknameColors;
    }

    class RecordAdapter extends BaseAdapter {
        RecordAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int arg) {
            return arg;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemRecordBinding binding;
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; otherwise its holder
            // comes back from the tag.
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(BaseActivity.getContext()), R.layout.item_record, parent, false);
                convertView = binding.getRoot();
                holder = new ViewHolder();
                holder.avatarView = binding.avatar;
                holder.nicknameView = binding.nickname;
                holder.amountView = binding.amount;
                holder.timeView = binding.createTime;
                holder.nicknameColors = holder.nicknameView.getTextColors();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The avatar is cropped to a circle, and the default gray icon is shown while loading
            // and on failure.
            Glide.with(ProjectDetailActivity.this)
                    .load(records.get(position).avatar)
                    .transform(new CircleCropTransformation(ProjectDetailActivity.this))
                    .placeholder(R.mipmap.icon_default_gray)
                    .error(R.mipmap.icon_default_gray)
                    .into(holder.avatarView);

            // Rows placed by the logged-in user are drawn in red; every other row must reset its
            // color because views are reused.
            if (getLoginUser().id == records.get(position).userId) {
                holder.nicknameView.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.nicknameView.setTextColor(holder.nicknameColors);
            }

            String nickname2 = records.get(position).nickname;
            // The nickname is masked to its last character, e.g. "alice" becomes "**e"; an empty
            // nickname makes substring(-1, 0) throw.
            holder.nicknameView
                    .setText("**" + records.get(position).nickname.substring(
                            nickname2.length() - 1, nickname2.length()));
            holder.amountView.setText(ArithUtils
                    .coverMoneyComma((records.get(position).amount)));
            // Elapsed time is measured against the server timestamp from project info, not the
            // device clock.
            holder.timeView.setText(DateUtil.getTimePassed(records.get(position).ctime,projectInfo.timestamp+""));
            return convertView;
        }

    }

    public static ProjectDetailActivity getInstance() {
        // Returns null before any activity has run initData and after the latest one is destroyed.
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both RxBus subscriptions are removed so their callbacks stop touching this destroyed
        // activity.
        RxSubscriptions.remove(summarySubscription, loginSubscription);
        // The static reference is cleared only if it still points here, so destroying an older
        // instance does not null out a newer one.
        if (instance == this) {
            instance = null;
        }
    }
}
