/*
 * Runs a screen that moves money from a linked bank card into the account. It fetches the card's
 * transfer limits, then checks and clamps the typed amount against them, and starts a two-step
 * confirmation on secure keyboards. The amount text watcher compares each edit with the
 * per-transfer minimum, the per-transfer maximum and the remaining daily allowance. It sets a tip,
 * enables or disables confirm, and shows an estimated 30-day income bubble. Confirming opens the
 * password keyboard, whose success requests a sign result and an SMS code; the SMS keyboard then
 * submits the recharge with that result's rid, while shared flags decide which keyboard reopens on
 * close and block a second submission.
 */
package com.dalrotix.and.ui.transMoney;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.ScreenUtils;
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
import com.dalrotix.and.databinding.TransferMoneyInBinding;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.PreRecharge;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.data.Recharge;
import com.dalrotix.and.data.RechargeSign;
import com.dalrotix.and.data.message.TransSuccessMessage;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.ResultException;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.projectDetail.ProjectDetailActivity;
import com.dalrotix.and.view.CircleCropTransformation;

import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * 转入
 */
public class TransferMoneyInFragment extends BaseFragment {
    /**
     * Set in initBinding and used by every later method, so initData and the click handlers depend
     * on initBinding having run first.
     */
    TransferMoneyInBinding binding;

    /**
     * True while the amount field holds non-empty text with at most one dot; clearAmount sets it
     * back to false.
     */
    public ObservableBoolean hasInput;
    public ObservableField<String> tipMessage;// 金额下方提示信息
    public ObservableField<String> cardInfo;// 银行卡信息
    public ObservableField<String> limitText;// 限额

    private LinearLayout popupView;// 弹出提示窗
    private double dayMax, singleMin, singleMax, currentMax;// 日限额 单笔最小 单笔最大 当前限额
    /**
     * decimalFormat ("#.##") rounds to at most two decimals with no grouping; moneyFormat adds
     * thousands separators for tip texts, so 20000 prints as "20,000".
     */
    private DecimalFormat decimalFormat, moneyFormat;
    /**
     * Null until the pre-recharge request returns a result; afterTextChanged ignores every edit
     * until then.
     */
    private PreRecharge preRecharge;
    /**
     * amountKeyboard lives for the whole fragment, while passwordKeyboard and smsKeyboard are
     * rebuilt in their hide callbacks, so their listeners are attached again each time they are
     * shown.
     */
    private SecurityKeyboard amountKeyboard, passwordKeyboard, smsKeyboard;
    /**
     * Latest sign result; its rid is what the SMS step submits, and a successful resend replaces
     * it.
     */
    private RechargeSign rechargeSign;
    private QueryCard queryCard;
    /**
     * One-shot guard: set to false just before a programmatic setText, so the afterTextChanged
     * call that setText causes only flips it back to true and returns.
     */
    private boolean skipTextChange = true;
    /**
     * amountKeyboardActive decides whether closing the password or SMS keyboard reopens the amount
     * keyboard; rechargeSubmitted stops a second recharge call once one has succeeded.
     */
    private boolean amountKeyboardActive, rechargeSubmitted;
    /**
     * When false, the next afterTextChanged keeps the current tip instead of clearing it, then
     * sets itself back to true.
     */
    private boolean limitReset = true;
    /**
     * Value of the "from" intent extra, attached to every analytics event this screen sends.
     */
    private String fromSource;

    /**
     * Inflates the data-bound layout, wires the title bar, agreement link and entry event, and
     * keeps the system soft keyboard off the amount field, which the custom amount keyboard fills
     * instead.
     */
    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = (TransferMoneyInBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_money_in, container, false);
        binding.setFragment(this);

        binding.titleBar.tvMiddle.setText("转入");
        binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.gray_white));
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        binding.titleBar.tvLeft.setTextColor(getResources().getColor(R.color.red));

        activity.disableShowSoftInput(binding.amountInput);

        binding.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Address and title of the agreement page come from the constant entry under this
                // key; if the entry is absent, the click does nothing.
                ConstantData data = activity.getConstantDataByKey("dz_tzxyfb");
                if (data != null) {
                    Intent intent = new Intent(activity, WebViewPageActivity.class);
                    intent.putExtra("url", data.val);
                    intent.putExtra("title", data.name);
                    activity.startNewActivity(intent, false);
                }
            }
        });

        fromSource = activity.getIntent().getStringExtra("from");// 从哪里进来的
        TCAgent.onEvent(activity, "转入-进入页面", fromSource);

        // 隐藏输入框光标
        binding.amountInput.setCursorVisible(false);
        return binding.getRoot();
    }

    /**
     * Builds the observables, formats and the three keyboards, shows the card label, starts the
     * limit request, loads the bank logo and installs the amount watcher. The "queryCard" argument
     * must be present with a number of at least four characters, or the substring call throws.
     */
    @Override
    protected void initData() {
        hasInput = new ObservableBoolean();
        tipMessage = new ObservableField<>();
        cardInfo = new ObservableField<>();
        limitText = new ObservableField<>();
        decimalFormat = new DecimalFormat("#.##");
        moneyFormat = new DecimalFormat("##,###,###,###.##");

        amountKeyboardActive = true;
        smsKeyboard = new KeyboardBuilder(activity).build();
        smsKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        smsKeyboard.setResendEnabled(true);
        smsKeyboard.setTitle("请输入您收到的手机验证码");

        amountKeyboard = new KeyboardBuilder(activity).build();
        amountKeyboard.setTenKey("●");
        amountKeyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        amountKeyboard.setTitle("请输入金额");
        // The amount keyboard writes its keys straight into amountInput through this listener.
        amountKeyboard.setKeyboardListener(new EditTextKeyboardListener(amountKeyboard, binding.amountInput) {

        });

        passwordKeyboard = new KeyboardBuilder(activity).build();
        passwordKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        passwordKeyboard.setTitle("请输入交易密码");

        EditText editText = binding.amountInput;

        // The leading space and 14sp span shape only the hint, so typed digits keep the field's
        // own text size.
        SpannableString spannableString = new SpannableString(" 请输入金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//字体大小是14sp
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置提示文字大小
        editText.setHint(new SpannedString(spannableString));//用 Spanned 设置 hint


        // Inflated once with no parent; afterwards it is repeatedly added to and removed from
        // rootLayout as the income bubble.
        popupView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_trans_in_pop_window, null);
        popupView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final TextView popText = (TextView) popupView.findViewById(R.id.text_pop);

        queryCard = (QueryCard) getArguments().getSerializable("queryCard");
        // Keeps the last four characters only, so a number ending in 6789 shows as the card name
        // plus " 尾号6789".
        String cardNumber = queryCard.number.substring(queryCard.number.length() - 4, queryCard.number.length());
        cardInfo.set(queryCard.name + " 尾号" + cardNumber);

        //请求预支付
        HttpMethods.getInstance().preRecharge(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object object) {
                handlePreRecharge((PreRecharge) object);
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();

            }

            // Each limit goes through "#.##" and back to double, so it is rounded to two decimals;
            // 49999.999 becomes 50000.0. With a null result the limits stay 0, and the limit text
            // below still shows 0万.
            public void handlePreRecharge(PreRecharge preRecharge) {
                if (preRecharge != null) {
                    TransferMoneyInFragment.this.preRecharge = preRecharge;
                    singleMin = Double.parseDouble(decimalFormat.format(new BigDecimal(TransferMoneyInFragment.this.preRecharge.singleMin)));
                    currentMax = Double.parseDouble(decimalFormat.format(new BigDecimal(TransferMoneyInFragment.this.preRecharge.curMax)));
                    singleMax = Double.parseDouble(decimalFormat.format(new BigDecimal(TransferMoneyInFragment.this.preRecharge.singleMax)));
                    dayMax = Double.parseDouble(decimalFormat.format(new BigDecimal(TransferMoneyInFragment.this.preRecharge.dayMax)));
                }
                // Limits are shown in units of ten thousand; singleMax 50000 and dayMax 200000
                // give "单笔限额5万,单日限额20万".
                limitText.set("单笔限额" + ArithUtils.formatProject(singleMax / 10000, "##,###,##0.##") + "万,单日限额" + ArithUtils.formatProject(dayMax / 10000, "##,###,##0.##") + "万");

            }
        }, activity.getToken(), queryCard.id);
        ConstantData data = activity.getConstantDataByKey("dz_bankLogo");

        // Logo address is the constant's value plus the card code and ".png", cropped to a circle;
        // the default icon covers loading and load failures.
        Glide.with(getActivity())

                .load(data.val + queryCard.code + ".png")
                .transform(new CircleCropTransformation(getActivity()))
                .placeholder(R.mipmap.icon_bank_default)
                .error(R.mipmap.icon_bank_default)
                .into(binding.bankIcon);


        binding.amountInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text with two or more dots is ignored here and in afterTextChanged, leaving
                // hasInput and the button unchanged.
                if (isValidAmount(s.toString())) {
                    hasInput.set(s.length() > 0);
                } else {
                    return;
                }
                // An amount below the minimum hides the income bubble right away.
                if (s.length() != 0 && Double.parseDouble(s.toString().replace(",", "")) < singleMin) {
                    binding.rootLayout.removeView(popupView);
                }
                // Rewrites the digits with commas via StringUtils.addComma and moves the cursor to
                // the end; skipped when the bare digits equal StringUtils.touzi_ed_values22.
                if (!StringUtils.touzi_ed_values22.equals(binding.amountInput.getText().toString().trim().replaceAll(",", ""))) {

                    binding.amountInput.setText(StringUtils.addComma(binding.amountInput.getText().toString().trim().replaceAll(",", ""), binding.amountInput));
                    binding.amountInput.setSelection(StringUtils.addComma(binding.amountInput.getText().toString().trim().replaceAll(",", ""), binding.amountInput).length());
                }
            }


            // Applies the limits in a fixed order: length cap, zero allowance, allowance below the
            // minimum, zero amount, amount below the minimum, and finally the clamp to singleMax
            // or currentMax. Clamping calls setText, which runs this method again on the new text,
            // and the two flags decide what that second run keeps.
            @Override
            public void afterTextChanged(Editable s) {
                if (!isValidAmount(s.toString())) {
                    return;
                }
                if (preRecharge == null) {
                    return;
                }
                if (!skipTextChange) {
                    skipTextChange = true;
                    return;
                }
                // The tip is cleared on each pass, except when the previous pass set limitReset to
                // false or when no allowance is left.
                if (limitReset && currentMax != 0) {
                    tipMessage.set("");
                } else {
                    limitReset = true;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    double money = Double.parseDouble(s.toString().replace(",", ""));
                    // A 10-character text with no dot is cut to its first nine characters; commas
                    // count toward that length.
                    if (!s.toString().contains(".") && s.length() == 10) {
                        binding.amountInput.setText(s.subSequence(0, 9));
                    } else if (currentMax == 0) { // 当前额度为 0
                        tipMessage.set("您的银行卡今日还可以转入" + moneyFormat.format(currentMax) + "元");// 提示信息
                        if (!"0".equals(binding.amountInput.getText().toString().trim())) {
                            binding.amountInput.setText("0");
                        }
                        binding.confirmButton.setEnabled(false);
                    } else if (currentMax < singleMin) { // 当前额度小于最小限额
                        tipMessage.set("最少转入" + moneyFormat.format(singleMin) + "元");
                        binding.confirmButton.setEnabled(false);
                        if (!(money < currentMax)) {
                            skipTextChange = false;// EditText setText 导致循环调用本方法
                            binding.amountInput.setText(StringUtils.addComma(decimalFormat.format(currentMax), binding.amountInput));
                            binding.amountInput.setSelection(StringUtils.addComma(decimalFormat.format(currentMax), binding.amountInput).length());
                        }
                    } else if (money == 0) { // 转入金额为 0
                        tipMessage.set("转入金额不能为0");
                        binding.confirmButton.setEnabled(false);
                        binding.rootLayout.removeView(popupView);
                    } else if (money < singleMin) { // 转入金额小于最小限额
                        tipMessage.set("至少转入" + moneyFormat.format(singleMin) + "元");
                        binding.confirmButton.setEnabled(false);
                        binding.rootLayout.removeView(popupView);
                    } else {
                        // Example: singleMin 100, singleMax 50000, currentMax 20000, typed 30,000.
                        // The allowance branch runs, the tip shows 20,000 and the text becomes
                        // "20,000". On the rerun limitReset keeps that tip, and 20000 no longer
                        // exceeds currentMax.
                        if (currentMax >= singleMax) { // 今日剩余额度不小于单笔限额
                            if (money > singleMax) {
                                tipMessage.set("您的银行卡单笔最多可转入" + moneyFormat.format(singleMax) + "元");
                                limitReset = false;// 避免 setText 触发的回调清空 tipMessage
                                binding.amountInput.setText(StringUtils.addComma(decimalFormat.format(singleMax), binding.amountInput));
                                binding.amountInput.setSelection(StringUtils.addComma(decimalFormat.format(singleMax), binding.amountInput).length());
                            }
                        } else { // 今日剩余额度小于单笔限额
                            if (money > currentMax) {
                                tipMessage.set("您的银行卡今日还可以转入" + moneyFormat.format(currentMax) + "元");
                                limitReset = false;// 避免 setText 触发的回调清空 tipMessage
                                binding.amountInput.setText(StringUtils.addComma(decimalFormat.format(currentMax), binding.amountInput));
                                binding.amountInput.setSelection(StringUtils.addComma(decimalFormat.format(currentMax), binding.amountInput).length());
                            }
                        }
                        // The estimate uses the field text after any clamp above, not the value
                        // that was typed; an empty yield string shows no bubble.
                        if (!preRecharge.yeild.isEmpty()) {
                            BigDecimal yield = new BigDecimal(preRecharge.yeild);
                            BigDecimal moneyInput = new BigDecimal(binding.amountInput.getText().toString().replace(",", ""));
                            // Estimated income for holding the amount 30 days at the pre-recharge
                            // yield; see calcInterest.
                            BigDecimal monetIncome = calcInterest(moneyInput, yield, 30);

                            showPopupAbove(binding.amountInput, moneyFormat.format(monetIncome), popText);
                        }
                        // Only this branch enables confirm, so the button is on only for amounts
                        // between singleMin and the applicable maximum.
                        binding.confirmButton.setEnabled(true);
                    }
                } else {
                    // Empty text removes the bubble and disables confirm.
                    binding.rootLayout.removeView(popupView);
                    binding.confirmButton.setEnabled(false);
                }
            }
        });

    }


    /**
     * Empties the field and resets the input state; the watcher calls this triggers see empty text
     * and also disable confirm.
     */
    public void clearAmount(View v) {
        binding.amountInput.setText("");

        hasInput.set(false);

        binding.rootLayout.removeView(popupView);

        binding.confirmButton.setEnabled(false);
    }


    /**
     * Double taps are dropped, and the amount keyboard closes before the password keyboard opens.
     * The listener is attached fresh on each call because hide() replaces passwordKeyboard with a
     * new, unconfigured instance.
     */
    public void showPasswordKeyboard(View v) {
        if (ViewUtils.isFastDoubleClick(v)) {
            return;
        }

        amountKeyboard.dismiss();

        passwordKeyboard.setKeyboardListener(new EditTextKeyboardListener(passwordKeyboard, binding.inputLayout) {
            @Override
            public void show() {
                super.show();
                TCAgent.onEvent(activity, "转入-输入密码", fromSource);
            }

            @Override
            public void hide() {
                super.hide();
                // Closing the password keyboard returns to amount entry only while
                // amountKeyboardActive is still true.
                if (amountKeyboard != null && amountKeyboardActive) {
                    amountKeyboard.show();
                }

                // 重置密码键盘
                passwordKeyboard = new KeyboardBuilder(activity).build();
                passwordKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
                passwordKeyboard.setTitle("请输入交易密码");
            }

            @Override
            public void inputComplete(String value) {
                final String password = value;
                // The amount is read with commas removed and passed through ArithUtils.coverMoney;
                // the amount and password are captured here so an SMS resend repeats the same sign
                // request.
                final String amount = ArithUtils.coverMoney(binding.amountInput.getText().toString().trim().replace(",", ""));

                // Sign request using token, card id, amount, password and device id; loading shows
                // on the password keyboard while it runs.
                HttpMethods.getInstance().rechargeSign(new ProgressSubscriber(false) {
                    @Override
                    public void onNext(Object object) {
                        handleRechargeSign((RechargeSign) object);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        passwordKeyboard.showLoading();
                    }

                    // On success the result is stored, the SMS countdown starts, a resend handler
                    // is installed, and control moves from the password keyboard to the SMS
                    // keyboard.
                    public void handleRechargeSign(RechargeSign rechargeSign) {
                        if (rechargeSign != null) {
                            passwordKeyboard.hideLoading();
                            TransferMoneyInFragment.this.rechargeSign = rechargeSign;

                            smsKeyboard.startCountDown();
                            smsKeyboard.setReSendOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Resend runs the same sign request again and replaces
                                    // rechargeSign with the new result, so the later SMS submit
                                    // uses the newest rid.
                                    HttpMethods.getInstance().rechargeSign(new ProgressSubscriber(false) {
                                        @Override
                                        public void onNext(Object object) {
                                            handleRechargeSign((RechargeSign) object);
                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            smsKeyboard.showLoading();
                                        }

                                        public void handleRechargeSign(RechargeSign rechargeSign) {
                                            if (rechargeSign != null) {
                                                smsKeyboard.hideLoading();
                                                TransferMoneyInFragment.this.rechargeSign = rechargeSign;

                                                smsKeyboard.startCountDown();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);  //需要调用父类的结果请求
                                            LogUtil.info(TransferMoneyInFragment.class, e.getMessage());
                                            smsKeyboard.hideLoading();
                                            // A failed resend clears the SMS input and the
                                            // submitted flag so the user can enter a code again.
                                            rechargeSubmitted = false;
                                            smsKeyboard.clearInput();

                                            smsKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                                        }

                                    }, activity.getToken(), queryCard.id, amount, password, Tools.getDeviceId(activity));
                                }
                            });

                            // Cleared before the dismiss, because hide() above reopens the amount
                            // keyboard only while this flag is true.
                            amountKeyboardActive = false;
                            passwordKeyboard.dismiss();

                            showSmsKeyboard();
                        }
                    }

                    // Failures split three ways. A wrong payment password clears input and offers
                    // password recovery. Network errors clear input for a retry. Any other error
                    // shows a final failure result.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);//需要调用父类的结果请求
                        LogUtil.info(TransferMoneyInFragment.class, e.getMessage());
                        passwordKeyboard.hideLoading();

                        if (e instanceof ResultException.PayPwdErrorException) {
                            passwordKeyboard.clearInput();
                            passwordKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                            // Recovery releases this keyboard before opening the find-password
                            // screen, so it is not reused afterwards.
                            passwordKeyboard.setForgetPwdOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    passwordKeyboard.dismiss();
                                    passwordKeyboard.reset();
                                    SecurityKeyboard.release(passwordKeyboard);
                                    TCAgent.onEvent(activity, "转入-找回交易密码", fromSource);
                                    activity.startNewActivity(new Intent(activity, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_FIND_PWD"), false);
                                }
                            });
                        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                            // Connection, timeout and unknown-host errors keep the keyboard open
                            // with cleared input so the same password can be retried.
                            passwordKeyboard.clearInput();
                            passwordKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                        } else {
                            // Any other error ends the flow with a failure result instead of a
                            // retryable error line.
                            passwordKeyboard.showResult(false, NetWorkUtil.networkStatusInfo(e));
                        }
                    }
                }, activity.getToken(), queryCard.id, amount, password, Tools.getDeviceId(activity));
            }

        });

        // Shows the keyboard configured above; the listener's show() logs the password step.
        passwordKeyboard.show();
    }


    /**
     * Attaches the SMS listener and opens the SMS keyboard. Opening it sets amountKeyboardActive
     * back to true, so closing it by hand reopens amount entry, while a successful recharge clears
     * the flag first.
     */
    private void showSmsKeyboard() {
        smsKeyboard.setKeyboardListener(new EditTextKeyboardListener(smsKeyboard, binding.inputLayout) {
            @Override
            public void show() {
                super.show();
                amountKeyboardActive = true;
                amountKeyboard.dismiss();
                TCAgent.onEvent(activity, "转入-输入验证码", fromSource);
            }

            @Override
            public void hide() {
                super.hide();
                if (amountKeyboard != null && amountKeyboardActive) {
                    amountKeyboard.show();
                }
                // 重置验证码键盘
                smsKeyboard = new KeyboardBuilder(activity).build();
                // The replacement keyboard has no listener until showSmsKeyboard runs again after
                // the next successful sign request.
                smsKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
                smsKeyboard.setResendEnabled(true);
                smsKeyboard.setTitle("请输入您收到的手机验证码");

            }

            @Override
            public void inputComplete(String value) {
                final String smsCode = value;
                // Submits only when a sign result exists and no recharge has succeeded yet; the
                // code travels with rechargeSign.rid, not with the amount or password.
                if (!rechargeSubmitted && rechargeSign != null) {
                    HttpMethods.getInstance().recharge(new ProgressSubscriber(false) {
                        @Override
                        public void onNext(Object object) {
                            handleRecharge((Recharge) object);
                        }


                        @Override
                        public void onStart() {
                            super.onStart();
                            smsKeyboard.showLoading();
                        }

                        // Marks the transfer done so neither another code entry nor closing the
                        // keyboard restarts the flow, posts a sticky success message, and shows
                        // the success result.
                        public void handleRecharge(final Recharge recharge) {

                            amountKeyboardActive = false;
                            rechargeSubmitted = true;
                            smsKeyboard.hideLoading();


                            TCAgent.onEvent(activity, "转入-成功", fromSource);
                            com.renterio.library.utils.core.rx.RxBus.getDefault().postSticky(new TransSuccessMessage(recharge));
                            smsKeyboard.showResult(true, "转入成功");
                            smsKeyboard.setAnimListener(new LogoView.DoneListener() {
                                @Override
                                public void done() {
                                    // After the result animation ends, waits one second on the UI
                                    // thread, then clears the bubble and keyboard and moves the
                                    // pager to its next page. It also finishes
                                    // ProjectDetailActivity if an instance exists and hands the
                                    // result to TransferSuccessFragment.
                                    RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                        @Override
                                        public void doInUIThread() {

                                            binding.rootLayout.removeView(popupView);
                                            smsKeyboard.dismiss();
                                            viewpager.nextPage();

                                            ProjectDetailActivity activity = ProjectDetailActivity.getInstance();
                                            if (activity != null) {
                                                activity.finish();
                                            }

                                            TransferSuccessFragment.getInstance().setMessage(new TransSuccessMessage(recharge));
                                        }
                                    }, 1000, TimeUnit.MILLISECONDS);
                                }
                            });
                        }

                        // A wrong code or a network error clears the input and allows another
                        // code; any other error shows a final failure result.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtil.info(TransferMoneyInFragment.class, e.getMessage());
                            smsKeyboard.hideLoading();

                            if (e instanceof ResultException.CaptchaErrorException || e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                                rechargeSubmitted = false;
                                smsKeyboard.clearInput();
                                smsKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                            } else {
                                smsKeyboard.showResult(false, NetWorkUtil.networkStatusInfo(e));
                            }
                        }

                    }, activity.getToken(), rechargeSign.rid, smsCode);
                }
            }
        });
        smsKeyboard.show();
    }

    /**
     * Places popText's container 25dp above the target view's on-screen position, using the view's
     * screen x and y as margins inside rootLayout.
     */
    public void showPopupAbove(View view, String moneyIncome, TextView popText) {
        popText.setText(moneyIncome);
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        //we must tell the window a window size
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.leftMargin = viewLocation[0];
        params.topMargin = (int) (viewLocation[1] - ScreenUtils.dpToPx(activity, 25));

        // Removed first because Android throws when a view that already has a parent is added
        // again.
        binding.rootLayout.removeView(popupView);

        binding.rootLayout.addView(popupView, params);
    }

    /**
     * Compounds daily: principal times (1 + yield / 36500) to the power of days, rounded to two
     * decimals, minus the principal, so yield is read as an annual percentage.
     */
    public BigDecimal calcInterest(BigDecimal interest, BigDecimal yield, int days) {
        BigDecimal one = BigDecimal.ONE;
        BigDecimal divisor = new BigDecimal(365 * 100);
        // Example: principal 10000, yield 3.65, 30 days gives daily rate 0.0001 and a factor near
        // 1.0030044. That is 10030.04 after rounding, so the method returns 30.04.
        BigDecimal income = one.add(yield.divide(divisor, 10, BigDecimal.ROUND_HALF_UP))
                .pow(days)
                .multiply(interest)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .subtract(interest);

        return income;
    }

    /**
     * Counts dots and rejects text with more than one; digits and commas are not checked, and
     * empty text passes.
     */
    private boolean isValidAmount(String validS) {
        int i = 0;
        char[] c = validS.toCharArray();
        for (char value : c) {
            if (value == '.') {
                i++;
            }
        }
        if (i > 1) {
            return false;
        }
        return true;
    }

    /**
     * Detaches the income bubble and releases all three keyboards; passwordKeyboard and
     * smsKeyboard may by now be replacement instances built in hide().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        binding.rootLayout.removeView(popupView);
        SecurityKeyboard.release(amountKeyboard, passwordKeyboard, smsKeyboard);
    }
}
