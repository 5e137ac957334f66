/*
 * Runs a screen for moving money out of the account to a bank card. initData sets up a custom
 * amount keyboard and a password keyboard, and starts loadPreWithdraw, whose response fills the
 * limit fields and the account's ticket. A text watcher on the amount field re-checks every edit
 * against those limits, sets the tip text and enables or disables the confirm button, clamping the
 * text when it is too large. onConfirmClick opens the password keyboard; a finished password sends
 * the withdraw request with the ticket, and success moves the pager on to TransferSuccessFragment.
 * The watcher passes state to its own re-entrant calls through the clearHint, ignoreChange and
 * dailyLimitReached flags.
 */
package com.dalrotix.and.ui.transMoney;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.Tools;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxTask;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.LogoView;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.PreWitchdraw;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.data.Witchdraw;
import com.dalrotix.and.data.message.TransSuccessMessage;
import com.dalrotix.and.databinding.TransferMoneyOutBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.ResultException;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.view.CircleCropTransformation;

import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class TransferMoneyOutFragment extends BaseFragment {
    /**
     * Layout binding; binding.setFragment(this) lets the layout read the public observable fields
     * and call onConfirmClick and onClearClick.
     */
    TransferMoneyOutBinding binding;
    /**
     * The amount keyboard lives as long as the fragment, while passwordKeyboard is replaced by a
     * new instance each time it hides.
     */
    private SecurityKeyboard amountKeyboard,passwordKeyboard;
    /**
     * Set to false just before a clamping setText so that the afterTextChanged pass caused by that
     * setText keeps the clamp tip instead of blanking it, then set back to true.
     */
    private boolean clearHint = true;
    /**
     * Set to false before a programmatic setText so the next afterTextChanged pass skips all
     * checks once and restores it to true.
     */
    private boolean ignoreChange = true;

    public ObservableField<String> amountTip;
    public ObservableField<String> accountName;
    public ObservableBoolean clearVisible;
    public ObservableField<String> arrivalTip;

    private QueryCard queryCard;
    private String cardTail;
    private PreWitchdraw preWithdraw;
    private Witchdraw withdraw;
    /**
     * Zero until the first loadPreWithdraw response arrives, then rounded to at most two decimals;
     * singleMax and maxPerTransfer both come from preWitchdraw.singleMax.
     */
    public double dailyRemaining, singleMax, maxPerTransfer, singleMin;
    public double balance;
    public int dailyLimitCount;
    /**
     * True until a withdrawal succeeds; while true, hiding the password keyboard reopens the
     * amount keyboard.
     */
    private boolean amountKeyboardPending;
    private String fromSource;
    /**
     * Once set it is not reset here, so later edits stop clearing the daily-count tip.
     */
    private boolean dailyLimitReached = false;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup sup) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_money_out, sup, false);
        binding.titleBar.tvMiddle.setText("转出");
        binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.gray_white));
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        binding.setFragment(this);

        // The system soft keyboard is disabled because amountKeyboard types into this field.
        activity.disableShowSoftInput(binding.amountInput);
        // Placeholder balance until loadPreWithdraw fills amountLabel.
        binding.amountLabel.setText("- -");
        // Sent as the label of every analytics event on this screen.
        fromSource = activity.getIntent().getStringExtra("from");
        TCAgent.onEvent(activity, "转出-进入页面", fromSource);
        binding.amountInput.setCursorVisible(false);
        return binding.getRoot();
    }

    private DecimalFormat shortFormat;
    private DecimalFormat groupFormat;

    @Override
    protected void initData() {
        // "#.##" keeps at most two decimals and drops trailing zeros, e.g. 1234.5 gives "1234.5"
        // and 100.0 gives "100"; groupFormat adds grouping commas, e.g. 50000 gives "50,000".
        shortFormat = new DecimalFormat("#.##");
        groupFormat = new DecimalFormat("##,###,###,###.##");
        amountKeyboardPending = true;
        // The hint is shrunk to 14dp, since the boolean marks the size as density-independent.
        SpannableString span = new SpannableString(" 请输入金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        span.setSpan(ass, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.amountInput.setHint(new SpannedString(span));

        clearVisible = new ObservableBoolean();
        amountTip = new ObservableField<>();
        accountName = new ObservableField<>();
        arrivalTip = new ObservableField<>();

        amountKeyboard = new KeyboardBuilder(activity).build();
        amountKeyboard.setTenKey("●");
        amountKeyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        amountKeyboard.setTitle("请输入金额");
        amountKeyboard.setKeyboardListener(new EditTextKeyboardListener(amountKeyboard, binding.amountInput) {
        });

        passwordKeyboard = new KeyboardBuilder(activity).build();
        passwordKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        passwordKeyboard.setTitle("请输入交易密码");
        // The request is asynchronous, so the watcher compares against zero limits until it
        // returns.
        loadPreWithdraw(false);

        // The caller must supply a QueryCard whose number has at least four characters, or
        // substring throws.
        queryCard = (QueryCard) getArguments().getSerializable("queryCard");
        // Keeps the last four characters, e.g. "6222000011112345" gives "2345".
        cardTail = queryCard.number.substring(queryCard.number.length() - 4, queryCard.number.length());
        accountName.set(queryCard.name + " 尾号" + cardTail);
        arrivalTip.set("最快2小时之内到账,最慢不超过48小时");

        ConstantData data = activity.getConstantDataByKey("dz_bankLogo");
        // The logo URL is the constant prefix plus the bank code plus ".png", cropped to a circle,
        // with the default icon used while loading and on failure.
        Glide.with(this).load(data.val + queryCard.code + ".png").transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(getActivity())}).error(R.mipmap.icon_bank_default).placeholder(R.mipmap.icon_bank_default).into(binding.bankIcon);

        binding.amountInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Text with more than one dot is left alone, so no comma formatting or visibility
                // change happens for it.
                if (isValidDecimal(s.toString())) {
                    if (s.length() > 0) {
                        clearVisible.set(true);
                    } else {
                        clearVisible.set(false);
                    }
                    // Unless the comma-free text equals StringUtils.touzi_ed_values22, the text is
                    // rewritten with commas and the cursor moved to the end; this setText
                    // re-enters the watcher.
                    if (!StringUtils.touzi_ed_values22.equals(binding.amountInput.getText().toString().trim().replaceAll(",", ""))) {
                        binding.amountInput.setText(StringUtils.addComma(binding.amountInput.getText().toString().trim().replaceAll(",", ""), binding.amountInput));
                        binding.amountInput.setSelection(StringUtils.addComma(binding.amountInput.getText().toString().trim().replaceAll(",", ""), binding.amountInput).length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isValidDecimal(s.toString()))
                    return;
                // One pass is skipped after the programmatic setText of the low-remaining branch.
                if (!ignoreChange) {
                    ignoreChange = true;
                } else {
                    if (clearHint && !dailyLimitReached)
                        amountTip.set("");
                    else
                        clearHint = true;
                    binding.confirmButton.setEnabled(true);
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Commas are stripped before parsing, e.g. "1,500.5" gives 1500.5.
                        double quota = Double.parseDouble(s.toString().replace(",", ""));
                        // When the remaining daily amount is below the single minimum, no amount
                        // can pass, so confirm stays off; e.g. dailyRemaining 50 and singleMin 100
                        // with input 80 rewrites the field to "50".
                        if (dailyRemaining < singleMin) {
                            amountTip.set("最少转出" + groupFormat.format(singleMin) + "元");
                            binding.confirmButton.setEnabled(false);
                            if (!(quota < dailyRemaining)) {
                                ignoreChange = false;
                                binding.amountInput.setText(StringUtils.addComma(shortFormat.format(dailyRemaining), binding.amountInput));
                                binding.amountInput.setSelection(StringUtils.addComma(shortFormat.format(dailyRemaining), binding.amountInput).length());
                            }
                        } else {
                            // Order matters: zero, then below minimum, then the per-transfer cap,
                            // then the daily cap. Only one of the caps is checked, depending on
                            // which is smaller.
                            if (quota == 0) {
                                amountTip.set("转出金额不能为0");
                                binding.confirmButton.setEnabled(false);
                            } else if (quota < singleMin) {
                                amountTip.set("最少转出" + groupFormat.format(singleMin) + "元");
                                binding.confirmButton.setEnabled(false);
                            } else if (dailyRemaining >= maxPerTransfer) {
                                // Example: maxPerTransfer 50000, dailyRemaining 80000, input 60000
                                // rewrites the field to "50,000" and shows the single-transfer
                                // limit tip.
                                if (quota > maxPerTransfer) {
                                    clearHint = false;
                                    amountTip.set("您单笔最多转出" + groupFormat.format(maxPerTransfer) + "元");
                                    binding.amountInput.setText(StringUtils.addComma(shortFormat.format(maxPerTransfer), binding.amountInput));
                                    binding.amountInput.setSelection(StringUtils.addComma(shortFormat.format(maxPerTransfer), binding.amountInput).length());
                                    binding.confirmButton.setEnabled(true);
                                }
                            } else if (quota > dailyRemaining) {
                                clearHint = false;
                                amountTip.set("您最多可转出" + groupFormat.format(dailyRemaining) + "元");
                                binding.amountInput.setText(StringUtils.addComma(shortFormat.format(dailyRemaining), binding.amountInput));
                                binding.amountInput.setSelection(StringUtils.addComma(shortFormat.format(dailyRemaining), binding.amountInput).length());
                                binding.confirmButton.setEnabled(true);
                            }
                            // A zero remaining count overrides any tip set above and disables
                            // confirm whatever the amount is.
                            if (preWithdraw != null && preWithdraw.remainCount == 0) {
                                amountTip.set("今日转出已达到" + dailyLimitCount + "次上限，请明日再试");
                                binding.confirmButton.setEnabled(false);
                                dailyLimitReached = true;
                            }
                        }
                    } else {
                        // An empty field, including after onClearClick, disables confirm.
                        binding.confirmButton.setEnabled(false);
                    }
                }

            }
        });


    }

    /**
     * Counts dots only and does not check other characters: "" and "12.5" pass, while "1.2.3"
     * fails.
     */
    private boolean isValidDecimal(String str) {
        char[] chars = str.toCharArray();
        int count = 0;
        for (char c : chars) {
            if (c == '.')
                count++;
        }
        return !(count > 1);
    }

    /**
     * Called from the layout; fast repeated taps are dropped.
     */
    public void onConfirmClick(View view) {
        if (ViewUtils.isFastDoubleClick(view))
            return;
        amountKeyboard.dismiss();
        // The listener is attached on every click because hide swaps passwordKeyboard for a new
        // instance.
        passwordKeyboard.setKeyboardListener(new EditTextKeyboardListener(passwordKeyboard, binding.inputLayout) {
            @Override
            public void show() {
                super.show();
                TCAgent.onEvent(activity, "转出-输入密码", fromSource);
            }

            @Override
            public void hide() {
                super.hide();
                // The amount keyboard returns only if no withdrawal has succeeded.
                if (amountKeyboard != null && amountKeyboardPending)
                    amountKeyboard.show();
                // A fresh keyboard is built so the next confirm starts with no typed digits,
                // loading state or result.
                passwordKeyboard = new KeyboardBuilder(activity).build();
                passwordKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
                passwordKeyboard.setTitle("请输入交易密码");
            }

            @Override
            public void inputComplete(final String password) {
                // The comma-free amount goes through ArithUtils.coverMoney before it is sent.
                String amount = ArithUtils.coverMoney(binding.amountInput.getText().toString().trim().replace(",", ""));
                // Uses preWithdraw.vticket, so preWithdraw must have loaded before a password is
                // entered.
                HttpMethods.getInstance().withdraw(new ProgressSubscriber<Witchdraw>(false) {
                    @Override
                    public void onNext(Witchdraw witchdraw) {
                        handleWithdrawSuccess(witchdraw);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading state stays on the keyboard until success or onError hides
                        // it.
                        passwordKeyboard.showLoading();
                    }

                    // A null response does nothing, leaving the loading state shown.
                    public void handleWithdrawSuccess(final Witchdraw witchdraw) {
                        if (witchdraw != null) {
                            amountKeyboardPending = false;
                            passwordKeyboard.hideLoading();
                            TCAgent.onEvent(activity, "转出-成功", fromSource);
                            passwordKeyboard.showResult(true, "转出成功");
                            // After the success animation ends and one more second passes, the
                            // keyboard closes and the result is stored. The pager then moves on,
                            // and TransferSuccessFragment's shared instance gets the card label
                            // and result.
                            passwordKeyboard.setAnimListener(new LogoView.DoneListener() {
                                @Override
                                public void done() {
                                    RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                        @Override
                                        public void doInUIThread() {
                                            passwordKeyboard.dismiss();
                                            withdraw = witchdraw;
                                            viewpager.nextPage();
                                            TransferSuccessFragment.getInstance().setMessage(new TransSuccessMessage(queryCard.name + " 尾号" + cardTail, withdraw));
                                        }
                                    }, 1000, TimeUnit.MILLISECONDS);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.info(TransferMoneyOutFragment.class,e.getMessage());
                        passwordKeyboard.hideLoading();
                        // A wrong trade password keeps the keyboard open with cleared input and
                        // wires its forget-password link.
                        if (e instanceof ResultException.PayPwdErrorException) {
                            passwordKeyboard.clearInput();
                            passwordKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                            passwordKeyboard.setForgetPwdOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The keyboard is released before opening ViewPagerActivity in
                                    // TYPE_FIND_PWD mode.
                                    passwordKeyboard.dismiss();
                                    passwordKeyboard.reset();
                                    SecurityKeyboard.release(passwordKeyboard);
                                    TCAgent.onEvent(activity, "转出-找回交易密码", fromSource);
                                    activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_FIND_PWD"), false);
                                }
                            });

                        } else if (e instanceof ResultException.TicketTimeoutException) {
                            // When the ticket has expired, loadPreWithdraw(true) fetches a new one
                            // without touching the limits or tip text, so the user can just
                            // re-enter the password.
                            passwordKeyboard.showError("操作超时，请重新输入密码");
                            passwordKeyboard.clearInput();
                            loadPreWithdraw(true);
                        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                            // Network failures clear the input so the same keyboard can retry.
                            passwordKeyboard.clearInput();
                            passwordKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                        } else {
                            // Any other error shows a failure result instead of an inline error.
                            passwordKeyboard.showResult(false, NetWorkUtil.networkStatusInfo(e));
                        }
                    }
                }, activity.getToken(), amount, preWithdraw.vticket, String.valueOf(queryCard.id), password, Tools.getDeviceId(activity));
            }
        });

        // The keyboard is shown only after the listener is attached, so show() fires the analytics
        // event.
        passwordKeyboard.show();
    }

    public void onClearClick(View view) {
        // setText re-enters the watcher, which disables confirm for the empty text.
        binding.amountInput.setText("");
        clearVisible.set(false);
    }


    /**
     * With isRefresh true only preWithdraw and its ticket are replaced; the limits, balance label
     * and tip stay from the first load.
     */
    private void loadPreWithdraw(final boolean isRefresh) {
        HttpMethods.getInstance().preWithdraw(new ProgressSubscriber<PreWitchdraw>(true) {
            @Override
            public void onNext(PreWitchdraw preWitchdraw) {
                handlePreWithdraw(preWitchdraw);
            }

            public void handlePreWithdraw(PreWitchdraw preWitchdraw) {
                if (preWitchdraw != null) {
                    preWithdraw = preWitchdraw;
                    if (!isRefresh) {
                        // Each value is rounded through shortFormat and parsed back, e.g.
                        // "1234.567" becomes "1234.57" and then 1234.57.
                        balance = Double.parseDouble(shortFormat.format(new BigDecimal(preWitchdraw.amount)));
                        singleMax = Double.parseDouble(shortFormat.format(new BigDecimal(preWitchdraw.singleMax)));
                        singleMin = Double.parseDouble(shortFormat.format(new BigDecimal(preWitchdraw.singleMin)));
                        maxPerTransfer = Double.parseDouble(shortFormat.format(new BigDecimal(preWitchdraw.singleMax)));
                        dailyRemaining = Double.parseDouble(shortFormat.format(new BigDecimal(preWitchdraw.curMax)));
                        dailyLimitCount = preWitchdraw.count;
                        binding.amountLabel.setText(ArithUtils.coverMoneyComma(preWitchdraw.amount));
                        // The maxima are shown in units of ten thousand, and the daily total is
                        // singleMax times count; e.g. singleMax 50000 and count 3 show 5 per
                        // transfer and 15 per day.
                        binding.tipLabel6.setText(String.format("温馨提示： \n1.每笔至少转出%s元，每笔最多转出%s万元\n2.每天最多转出%s次，每天最多转出%s万元\n3.您的每笔转出操作，第三方支付均会收取相应的手续费，该笔手续费目前由示例金服为您垫付", ArithUtils.formatProject(Double.parseDouble(preWitchdraw.singleMin), "##,###,##0.##"), ArithUtils.formatProject(Double.parseDouble(preWitchdraw.singleMax) / 10000, "##,###,##0.##"), dailyLimitCount, ArithUtils.formatProject(Double.parseDouble(preWitchdraw.singleMax) * preWitchdraw.count / 10000, "##,###,##0.##")));
                    }
                }
            }

        }, activity.getLoginUser().token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both keyboards are released together when the fragment goes away.
        SecurityKeyboard.release(amountKeyboard, passwordKeyboard);
    }
}
