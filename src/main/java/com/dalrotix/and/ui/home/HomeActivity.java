/*
 * Hosts the main screen, where the checked button of a bottom radio group picks a tab fragment
 * from TabFragmentFactory; the fragment is added once and shown while the previous one is hidden.
 * On start it may open a web page from an intent URL or a push payload, open the lock screen,
 * check for updates and fetch popup images. It also subscribes to sticky RxBus events that switch
 * tabs or query cards after binding. A ShakeDetector runs between onResume and onPause, and
 * onDestroy removes both subscriptions.
 */
package com.dalrotix.and.ui.home;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renterio.library.ui.popup.HomePopAdapter;
import com.renterio.library.ui.popup.HomePopDialogs;
import com.renterio.library.ui.popup.ImageBean;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.PackageUtils;
import com.renterio.library.utils.core.PreferencesUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.dalrotix.and.R;
import com.dalrotix.and.AppConstants;
import com.dalrotix.and.databinding.HomeBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.footer.ShakeDetector;
import com.dalrotix.and.data.JPushBean;
import com.dalrotix.and.data.message.HomeTabMessage;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.TabFragmentFactory;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.gesturePwd.LockActivity;
import com.dalrotix.and.ui.shakeRedPacket.ShakeRedPacketActivity;

import rx.Subscription;

import java.util.List;

public class HomeActivity extends BaseActivity implements ShakeDetector.ShakeListener {
    /**
     * Holds the checked id of the tab last shown by showTab. Being static, it is shared by every
     * instance of this activity and outlives a recreated one.
     */
    private static int currentTab = 0;
    public FragmentManager fragmentManager;
    private ShakeDetector presenter;
    private Subscription tabSubscription;
    private Subscription bindSubscription;
    private HomeBinding binding;

    @Override
    protected View initBinding() {
        //返回根View
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // Each check change, including those made from code by the RxBus handler and onResume,
        // goes to showTab without a back stack entry.
        binding.bottomMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId, false);
            }
        });

        //需要打开WEB页面
        String pendingUrl = getIntent().getStringExtra("NEED_TO_WEB_URL");
        // The prefix test accepts both http and https URLs and ignores anything else.
        if (pendingUrl != null && pendingUrl.startsWith("http")) {
            Intent page = new Intent(this, WebViewPageActivity.class);
            page.putExtra("url", pendingUrl);
            page.putExtra("title", "金桥钱包");
            page.putExtra("BACK_MODE", "back_to_home");
            startNewActivity(page, R.anim.push_left_in, R.anim.push_left_out, true);
        }

        // The root of the data-bound layout is handed back to BaseActivity as the content view.
        return binding.getRoot();
    }

    @Override
    protected void initData() {

        setPixelInsetTop(true, 0);
        // The manager is only fetched once, so a value assigned earlier is kept.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        //检查应用更新
        checkUpdate(false);

        //显示弹窗
        showPopupAd();

        //点击推送进来的,打开链接
        JPushBean pushBean = (JPushBean) getIntent().getSerializableExtra("PUSH");
        // Only payloads of type "link" open their target, titled with the push name.
        if (pushBean != null && "link".equals(pushBean.type)) {
            Intent toWebpage = new Intent(HomeActivity.this, WebViewPageActivity.class);
            toWebpage.putExtra("url", pushBean.target);
            toWebpage.putExtra("title", pushBean.name);
            startNewActivity(toWebpage, false);
        }

        // A gesture password stored for the logged-in user locks the app when it starts.
        if (PreferencesUtils.getString(this, getLoginUser().phone) != null) {
            startNewActivity(new Intent(this, LockActivity.class), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
        }

        // Being sticky, a HomeTabMessage posted before this subscription is still delivered.
        // witchTab must be a radio button id, since check() fires the listener that calls showTab.
        tabSubscription = RxBus.getDefault().toObservableSticky(HomeTabMessage.class)
                .subscribe(new RxBusSubscriber() {
                    @Override
                    protected void onEvent(Object o) {
                        onTabMessage((HomeTabMessage) o);
                    }

                    protected void onTabMessage(HomeTabMessage message) {
                        LogUtil.info(HomeActivity.class, message.witchTab + "");
                        binding.bottomMenu.check(message.witchTab);
                    }
                });
        // Registered so onDestroy can remove it.
        RxSubscriptions.add(tabSubscription);


        //绑卡成功后查询银行卡
        bindSubscription = RxBus.getDefault().toObservableSticky(String.class)
                .subscribe(new RxBusSubscriber() {
                    @Override
                    protected void onEvent(Object o) {
                        onBindMessage((String) o);
                    }

                    protected void onBindMessage(String message) {
                        if ("bindSuccess".equals(message)) {
                            queryCard(true, "首页");
                        }
                    }
                });
        RxSubscriptions.add(bindSubscription);

        // onResume and onPause call start and stop on this detector, so they depend on initData
        // having run first.
        presenter = new ShakeDetector(this);
        presenter.setListener(this);

    }

    @Override
    public void onShake() {
        String token = getToken();
        // Without a token the shake is ignored entirely: no vibration and no new screen.
        if (token != null) {

            Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            // The device vibrates for 300 ms before the shake screen opens.
            vib.vibrate(300);   //毫秒

            //防抖动
            if (!PackageUtils.isTopActivity(this, ShakeRedPacketActivity.class.getName())) {
                Intent intent = new Intent(this, ShakeRedPacketActivity.class);
                startNewActivity(intent, R.anim.scale_enter_anim, R.anim.scale_exit_anim, false);
            }
        }
    }


    private void showPopupAd() {
        // The popup request needs both a connection and the "red_packet" preference, which
        // defaults to false.
        if (NetWorkUtil.isNetworkConnected(mContext) && PreferencesUtils.getBoolean(this, "red_packet", false)) {   //没有网络就不请求
            HttpMethods.getInstance().getImage(new ProgressSubscriber<List<ImageBean>>(false) {
                @Override
                public void onNext(List<ImageBean> imageBeen) {
                    showPopups(imageBeen);
                }

                public void showPopups(List<ImageBean> imageBeen) {
                    // A tapped popup item opens its URL in the web page, which is told to return
                    // to home.
                    HomePopDialogs.showHomePopDialog(mContext, imageBeen, AppConstants.apiBaseUrl, new HomePopAdapter.PopItemListener() {
                        @Override
                        public void onPopItemClick(String name, String url) {
                            Intent intent = new Intent(mContext, WebViewPageActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", name);
                            intent.putExtra("BACK_MODE", "back_to_home");
                            startNewActivity(intent, R.anim.push_left_in, R.anim.push_left_out, false);
                        }
                    });
                }
            }, "POPUP");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
        // RadioGroup returns -1 when no button is checked.
        int pos = binding.bottomMenu.getCheckedRadioButtonId();

        //跳转到Intent指定的标签页
        int gotoPage = getIntent().getIntExtra("BUTTON", pos);
        if (gotoPage > 0 && gotoPage != pos) {
            ((RadioButton) binding.bottomMenu.findViewById(gotoPage)).setChecked(true);
            // Removing the extra stops later resumes from forcing the same tab again.
            getIntent().removeExtra("BUTTON");
        } else {
            showTab(pos, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shake detector is only active while the activity is in the foreground.
        presenter.stop();
    }

    @TargetApi(13)
    public void showTab(int tab, boolean isBackClickToHomePage) {
        // If no fragment exists for the id, nothing changes, and currentTab keeps its old value.
        BaseFragment tabFragment = TabFragmentFactory.getFragment(tab);
        if (tabFragment != null) {
            //理财和我的页面不使用深色状态栏
            if (tab == binding.licai.getId() || tab == binding.wode.getId()) {
                setStatusBarBlack(false);
                setPixelInsetTop(true,0);
            }

            BaseFragment lastActiveFragment = TabFragmentFactory.getFragment(currentTab);
            String currentFragmentName = tabFragment.getClass().getSimpleName();
            FragmentTransaction currentTransaction = fragmentManager.beginTransaction();

            //尚未添加时才添加
            if (!tabFragment.isAdded() && null == tabFragment.getTag()) {
                currentTransaction.add(R.id.main_fragment, tabFragment, currentFragmentName);
            }

            // If tab equals currentTab, the fragment is hidden and then shown in one transaction.
            // Operations are applied in order, so it ends up visible.
            if (null != lastActiveFragment && lastActiveFragment.isAdded()) {
                currentTransaction.hide(lastActiveFragment);
            }
            currentTransaction.show(tabFragment);

            currentTab = tab;

            if (isBackClickToHomePage) {
                // Every call in this activity passes false, so tab switches do not add back stack
                // entries.
                currentTransaction.addToBackStack(null);
            }
            // This lets a switch commit even after onSaveInstanceState, for example from an RxBus
            // event. The transaction may then be lost if the state is restored.
            currentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The empty body means the back key neither finishes the activity nor pops fragments.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are dropped so sticky events can no longer reach the binding of a
        // destroyed activity.
        RxSubscriptions.remove(tabSubscription, bindSubscription);  //解除订阅
    }

}
