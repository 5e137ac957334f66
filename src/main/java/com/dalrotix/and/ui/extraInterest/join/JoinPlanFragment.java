/*
 * Lets the user join an extra-interest plan: it shows the plan passed in the host activity's
 * intent, takes an amount on a custom security keyboard and checks it against the available
 * balance as it is typed, then asks for the trade password on a second keyboard and sends both to
 * the server. initData reads binding, so initBinding must run first. The layout receives this
 * fragment through setFragment, which is how the three observable fields and the View-taking
 * methods reach the view. On success the host's view pager moves to the next page and the success
 * fragment singleton receives the returned PlanInfo. The two keyboards coordinate through
 * animateOnHide and shouldResetKeyboard, so the header animation and the re-showing of the amount
 * keyboard happen only when intended.
 */
package com.dalrotix.and.ui.extraInterest.join;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.rx.RxTask;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.LogoView;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.PlanInfo;
import com.dalrotix.and.data.PreAddIncIntPlan;
import com.dalrotix.and.databinding.FragmentJoinPlanBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.ResultException;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.transMoney.TransferMoneyInFragment;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class JoinPlanFragment extends BaseFragment {
    private FragmentJoinPlanBinding binding;
    /**
     * Read by the bound layout. hasInput tracks non-empty text, amountInRange becomes true only
     * once the typed amount reaches 1,000 with a balance of at least 1,000, and tipMessage holds
     * the current warning text.
     */
    public ObservableBoolean hasInput;
    public ObservableBoolean amountInRange;
    public ObservableField<String> tipMessage;
    private SecurityKeyboard amountKeyboard;
    private SecurityKeyboard passwordKeyboard;
    /**
     * Full measured height of the header, captured on the first amount-keyboard show and used as
     * the height the header returns to; zero means not yet captured.
     */
    private int keyboardHeight;
    /**
     * Cleared by the password keyboard just before it dismisses the amount keyboard, so that hide
     * does not expand the header; the amount keyboard's hide then restores it to true.
     */
    private boolean animateOnHide;
    private PreAddIncIntPlan preAddPlan;
    /**
     * When false, hiding the password keyboard does not bring the amount keyboard back; set false
     * after a successful join.
     */
    private boolean shouldResetKeyboard;
    /**
     * Set right before the text is clamped with setText, so the re-entrant onTextChanged skips
     * validation once and keeps the tip and amountInRange from the clamping pass.
     */
    private boolean suppressTextWatcher;
    /**
     * True when the current tip came from the minimum, cap or balance rule; the next user edit
     * then clears that tip before checking again.
     */
    private boolean amountLimited;
    private DecimalFormat amountFormat;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_plan, container, false);
        binding.setFragment(this);
        binding.titleBar.tvMiddle.setText("加息计划");
        binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.gray_white));
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        binding.toJxfwxyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConstantData constantData = activity.getConstantDataByKey("dz_jxjhxyfb");
                if (constantData != null) {
                    Intent intent = new Intent(activity, WebViewPageActivity.class);
                    intent.putExtra("url", constantData.val);
                    intent.putExtra("title", constantData.name);
                    activity.startNewActivity(intent, false);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        hasInput = new ObservableBoolean();
        amountInRange = new ObservableBoolean();
        tipMessage = new ObservableField<>();
        shouldResetKeyboard = true;
        animateOnHide = true;
        // Groups digits by three with at most two decimals, so 100000 formats as "100,000" and
        // 1234.5 as "1,234.5".
        amountFormat = new DecimalFormat("##,###,###,###.##");

        bindPlanInfo();

        amountKeyboard = new KeyboardBuilder(activity).build();
        amountKeyboard.setTenKey("●");
        amountKeyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        amountKeyboard.setTitle("请输入金额");
        // The listener writes keys into inputMoney; show collapses the header, hide expands it
        // unless animateOnHide was cleared.
        amountKeyboard.setKeyboardListener(new EditTextKeyboardListener(amountKeyboard, binding.inputMoney) {
            @Override
            public void show() {
                super.show();
                // Only the first measurement is kept, because the header is measured before its
                // first collapse and may be zero high afterwards.
                if (keyboardHeight == 0) {
                    keyboardHeight = binding.headerLayout.getMeasuredHeight();
                }
                animateInputPanel(false);
            }

            @Override
            public void hide() {
                super.hide();
                if (animateOnHide) {
                    animateInputPanel(true);
                } else {
                    animateOnHide = true;
                }
            }
        });

        passwordKeyboard = new KeyboardBuilder(activity).build();
        passwordKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        passwordKeyboard.setTitle("请输入交易密码");

        // Runs on every change to the amount text, first reformatting it with commas and then
        // validating it against the not-joined balance.
        binding.inputMoney.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int arg1, int arg2, int arg3) {

                // Unless the comma-free text equals StringUtils.touzi_ed_values22, the text is
                // rewritten through StringUtils.addComma, and that setText calls this listener
                // again.
                if (!StringUtils.touzi_ed_values22.equals(binding.inputMoney.getText().toString().trim().replaceAll(",", ""))) {
                    String xx = StringUtils.addComma(binding.inputMoney.getText().toString().trim().replaceAll(",", ""), binding.inputMoney);
                    binding.inputMoney.setText(xx);
                }

                // Skip validation once after the amount was clamped programmatically
                if (suppressTextWatcher) {
                    suppressTextWatcher = false;
                } else {
                    if (amountLimited) {
                        tipMessage.set("");
                    }
                    amountInRange.set(false);
                    hasInput.set(s.length() == 0 ? false : true);
                    if (!TextUtils.isEmpty(s.toString())) {
                        // The balance is parsed back from the displayed not-joined text, so that
                        // view must always hold a comma-formatted number.
                        double ips = Double.parseDouble(s.toString().replace(",", ""));
                        double balance = Double.parseDouble(binding.notJoinedMoneyText.getText().toString().replace(",", ""));
                        // With a balance under 1,000 the minimum cannot be met, so the tip stays
                        // (amountLimited false keeps later edits from clearing it) and any larger
                        // amount is cut to the balance; e.g. balance 600, typed 800 gives "600",
                        // and the re-entered call shows the same tip.
                        if (balance < 1000) {
                            amountLimited = false;
                            tipMessage.set("未加入金额不足1,000元，请先转入");
                            if (ips > balance) {
                                binding.inputMoney.setText(amountFormat.format(balance));
                            }
                        } else {
                            if (ips < 1000) {
                                amountLimited = true;
                                tipMessage.set("最低加入金额为1,000元");
                            } else {
                                amountInRange.set(true);
                                // The 100,000 cap applies only when the balance also covers it:
                                // balance 250,000 with 150,000 typed gives "100,000", while
                                // balance 50,000 with 150,000 typed falls to the next branch and
                                // gives "50,000". amountInRange is already true and the suppressed
                                // re-entry leaves it so.
                                if (ips > 100000 && balance >= 100000) {
                                    amountLimited = true;
                                    tipMessage.set("加息计划单笔金额上限为100,000元");
                                    suppressTextWatcher = true;
                                    binding.inputMoney.setText(amountFormat.format(Double.parseDouble("100000")));
                                } else if (ips > balance) {
                                    amountLimited = true;
                                    tipMessage.set("如需加入更多，请先转入到总金额中");
                                    suppressTextWatcher = true;
                                    binding.inputMoney.setText(amountFormat.format(balance));
                                }
                            }
                        }
                    }
                }

            }

        });
    }

    // Collapses or expands the header while the amount keyboard is shown or hidden
    private void animateInputPanel(boolean hide) {
        // On show the header shrinks from keyboardHeight to 0; on hide it grows from 0 back to
        // keyboardHeight.
        int start = hide ? 0 : keyboardHeight;
        int end = hide ? keyboardHeight : 0;
        // Nothing runs when the header is already in the target state, i.e. hiding while it still
        // has height or showing while it is already collapsed, so the animation never starts by
        // jumping from the wrong height.
        if ((hide && binding.headerLayout.getMeasuredHeight() != 0) || (!hide && binding.headerLayout.getMeasuredHeight() == 0)) {
            return;
        }
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated int into the header's height; the cast requires
                // the header's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.headerLayout.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                binding.headerLayout.setLayoutParams(layoutParams);
            }
        });
        va.start();
    }

    private void bindPlanInfo() {
        // The host intent must carry "preAddIncIntPlan", because plan is dereferenced at once.
        preAddPlan = (PreAddIncIntPlan) getActivity().getIntent().getSerializableExtra("preAddIncIntPlan");
        // Plan ids 1, 2 and 3 each pick an icon; any other id leaves the layout's default image.
        switch (preAddPlan.plan.id) {
            case 1:
                binding.typeImage.setImageResource(R.mipmap.icon_30d);
                break;
            case 2:
                binding.typeImage.setImageResource(R.mipmap.icon_90d);
                break;
            case 3:
                binding.typeImage.setImageResource(R.mipmap.icon_180d);
                break;
        }
        SpannableString monthSpan = new SpannableString("加息 " + preAddPlan.plan.month + " 个月");
        // The size and grey colour spans cover characters 2 and 3 of the month text.
        monthSpan.setSpan(new AbsoluteSizeSpan(20, true), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        monthSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_headline)), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.monthText.setText(monthSpan);
        SpannableString extraSpan = new SpannableString("额外加息 " + preAddPlan.plan.yield + "%");
        // The size span stops before the trailing "%", while the red colour span includes it.
        extraSpan.setSpan(new AbsoluteSizeSpan(20, true), 4, extraSpan.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        extraSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 4, extraSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.extraInterestText.setText(extraSpan);
        binding.endTimeText.setText(preAddPlan.plan.deadline);
        binding.totalMoneyText.setText(ArithUtils.coverMoneyComma(preAddPlan.totalAmt));
        binding.notJoinedMoneyText.setText(ArithUtils.coverMoneyComma(preAddPlan.avaliable));

        // Slides the scroll view in from one of its own widths to the right over 300 ms.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(300);
        binding.scrollView.startAnimation(ta);
    }

    public void joinPlan(View view) {
        // The amount is read once, when the password keyboard opens, with commas stripped; edits
        // after that do not change what is sent.
        final String amount = ArithUtils.coverMoney(binding.inputMoney.getText().toString().trim().replace(",", ""));
        // A new listener is attached each time join is pressed, to whichever password keyboard is
        // current.
        passwordKeyboard.setKeyboardListener(new EditTextKeyboardListener(passwordKeyboard, binding.rootLayout) {
            @Override
            public void show() {
                super.show();
                // Cleared before dismissing the amount keyboard, so that keyboard's hide skips the
                // header expansion.
                animateOnHide = false;
                amountKeyboard.dismiss();
            }

            @Override
            public void hide() {
                super.hide();
                // After a failed or cancelled password entry the amount keyboard returns; after a
                // success shouldResetKeyboard is false and it does not.
                if (amountKeyboard != null && shouldResetKeyboard)
                    amountKeyboard.show();

                // A fresh password keyboard replaces the hidden one, so the next joinPlan attaches
                // its listener to a new instance.
                passwordKeyboard = new KeyboardBuilder(activity).build();
                passwordKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
                passwordKeyboard.setTitle("请输入交易密码");
            }

            @Override
            public void inputComplete(final String password) {
                // Sends "1.5", the session token, the plan id, the captured amount and the
                // password; the keyboard shows its loading state while the request runs.
                HttpMethods.getInstance().addIncIntPlan(new ProgressSubscriber<PlanInfo>(false) {
                    public void onStart() {
                        super.onStart();
                        passwordKeyboard.showLoading();
                    }

                    @Override
                    public void onNext(PlanInfo planInfo) {
                        onPlanJoined(planInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.info(TransferMoneyInFragment.class, e.getMessage());
                        passwordKeyboard.hideLoading();
                        // A wrong password keeps the keyboard open with cleared input, shows the
                        // message and wires the forgot-password link to the find-password pager
                        // screen; any other error shows a failure result.
                        if (e instanceof ResultException.PayPwdErrorException) {
                            passwordKeyboard.clearInput();
                            passwordKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                            passwordKeyboard.setForgetPwdOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    passwordKeyboard.dismiss();
                                    passwordKeyboard.reset();
                                    passwordKeyboard.clearInput();
                                    activity.startNewActivity(new Intent(activity, ViewPagerActivity.class)
                                            .putExtra("VP_ACT_TYPE", "TYPE_FIND_PWD"), false);
                                }
                            });
                        } else {
                            passwordKeyboard.showResult(false, NetWorkUtil.networkStatusInfo(e));
                        }
                    }

                    public void onPlanJoined(final PlanInfo planInfo) {
                        passwordKeyboard.hideLoading();
                        // Cleared before the keyboard hides, so its hide does not re-show the
                        // amount keyboard.
                        shouldResetKeyboard = false;
                        passwordKeyboard.showResult(true, "加入成功");
                        passwordKeyboard.setAnimListener(new LogoView.DoneListener() {
                            @Override
                            public void done() {
                                // After the success animation ends it waits 1000 ms, then
                                // dismisses the keyboard, moves to the next pager page and fills
                                // the success page with the returned plan.
                                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                    @Override
                                    public void doInUIThread() {
                                        passwordKeyboard.dismiss();
                                        viewpager.nextPage();
                                        JoinPlanSuccessFragment.getInstance().showPlanInfo(planInfo);
                                    }
                                }, 1000, TimeUnit.MILLISECONDS);
                            }
                        });
                    }
                }, "1.5", activity.getToken(), String.valueOf(preAddPlan.plan.id), amount, password);
            }
        });
        passwordKeyboard.show();
    }

    public void showQuestionPopup(View view) {
        // The amount keyboard is dismissed first so the popup is not shown over it.
        amountKeyboard.dismiss();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_extra_interest_question, null);
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.extra_interest_question);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the outside-touchable popup closes on taps outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        // Dims the activity window to half opacity while the popup shows; the dismiss listener
        // restores alpha 1 and clears the dim flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void clearAmount(View view) {
        // Clearing the text goes through the text watcher, which normally resets hasInput and
        // amountInRange to false.
        binding.inputMoney.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both keyboards, including a password keyboard rebuilt after the last hide.
        SecurityKeyboard.release(amountKeyboard, passwordKeyboard);
    }

}
