/*
 * Runs the bind-card screen, taking the user from card number and reserved phone through an SMS
 * code to setting a payment password. Name and ID arrive through updateNameAndId, or from the
 * stored user when realName is set, and that call opens the card keyboard. submitCardInfo checks
 * the inputs and calls preValidCard, whose vticket and the typed SMS code go to bindCard. On an
 * "OK" reply the password keyboard takes two matching entries for setPayPwd, then finishes the
 * activity. initData must run before updateNameAndId or submitCardInfo, since it creates the
 * keyboards and fields those methods use.
 */
package com.dalrotix.and.ui.bindCard;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.LogoView;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.message.NameAndIDMessage;
import com.dalrotix.and.data.preValidCard;
import com.dalrotix.and.databinding.CardAndPhoneFragmentBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;
import com.dalrotix.and.ui.WebViewPageActivity;

import rx.Subscription;

/**
 * 描述： 绑定银行卡 —— 添加银行卡信息
 */

public class CardAndPhoneFragment extends BaseFragment {

    /**
     * Assigned in initData and cleared in onDestroy, so code outside this class can reach the most
     * recently initialised fragment.
     */
    private static CardAndPhoneFragment instance;

    /**
     * Returns null before any fragment has run initData, or after the current one has been
     * destroyed.
     */
    public static CardAndPhoneFragment getInstance() {
        return instance;
    }

    /**
     * Created in initBinding; initData attaches listeners to its views, so it relies on
     * initBinding having run first.
     */
    CardAndPhoneFragmentBinding binding;

    /**
     * 银行卡号
     */
    public ObservableField<String> cardNo;
    /**
     * 输入银行卡：清除按钮
     */
    public ObservableBoolean cardNoFilled;
    /**
     * 手机号
     */
    public ObservableField<String> phone;
    /**
     * 输入手机：清除按钮
     */
    public ObservableBoolean phoneFilled;
    /**
     * 错误信息
     */
    public ObservableField<String> errorMessage;

    /**
     * 监听发送过来的粘性事件
     */
    private Subscription stickySubscription;

    /**
     * An empty or null first entry means the next completed password entry is treated as the first
     * one. Every failure path resets both fields to "", so the user always starts again from the
     * first entry.
     */
    private String firstPayPwd;
    private String secondPayPwd;

    /**
     * 银行卡号输入框键盘
     */
    private SecurityKeyboard cardKeyboard;
    /**
     * 手机号输入框键盘
     */
    private SecurityKeyboard phoneKeyboard;
    /**
     * 手机验证码输入键盘
     */
    private SecurityKeyboard smsKeyboard;
    /**
     * 交易密码输入键盘
     */
    private SecurityKeyboard payPwdKeyboard;

    /**
     * Set from each successful preValidCard reply, including a resend. bindCard reads it only when
     * the SMS code is complete, so the newest ticket is the one sent.
     */
    private String vticket;
    /**
     * 是否已绑卡成功
     */
    private boolean bindInProgress;
    /**
     * 是否需要转入资金
     */
    private boolean transInRequested;

    /**
     * Read from the launching intent's "from" extra and used only as the label on TCAgent events.
     * It may be null when the extra is absent.
     */
    private String from;

    /**
     * Filled by updateNameAndId or restored from saved state. Its name and idCard are sent with
     * every preValidCard call, and its name is copied onto the stored user after a successful
     * bind.
     */
    private NameAndIDMessage nameAndIdMessage;
    /**
     * Mirrors the last setUserVisibleHint value; onActivityCreated reads it to decide whether to
     * reopen the card keyboard after a restore.
     */
    private boolean userVisible;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the root is returned for the fragment to host.
        binding = DataBindingUtil.
                inflate(inflater, R.layout.fragment_card_and_phone, container, false);
        // Exposes this fragment to the layout's binding expressions, including its observable
        // fields and the View-taking methods below.
        binding.setFragment(this);
        //初始化界面名字
        binding.titleBar.tvMiddle.setText("绑定银行卡");
        binding.titleBar.tvRight.setText("查看支持银行");
        binding.titleBar.tvRight.setTextColor(getResources().getColor(R.color.red));
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the "dz_supBanks" constant is missing, the tap does nothing; otherwise its
                // val is opened as the page URL and its name as the title.
                ConstantData constantData = activity.getConstantDataByKey("dz_supBanks");
                if (constantData != null) {
                    Intent intent = new Intent(activity, WebViewPageActivity.class);
                    intent.putExtra("url", constantData.val);
                    intent.putExtra("title", constantData.name);
                    activity.startNewActivity(intent, false);
                }
            }
        });
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the card and phone keyboards before leaving; the SMS and password
                // keyboards are not touched here.
                hideKeyboard(null);
                activity.onBackPressed();
            }
        });
        // Both inputs are passed to disableShowSoftInput; entry into them goes through the
        // SecurityKeyboard instances built in initData.
        activity.disableShowSoftInput(binding.cardNoInput, binding.phoneInput);
        from = getActivity().getIntent().getStringExtra("from");
        TCAgent.onEvent(activity, "绑卡-输入卡号手机号", from);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        instance = this;
        cardNo = new ObservableField<>();
        phone = new ObservableField<>();
        cardNoFilled = new ObservableBoolean();
        phoneFilled = new ObservableBoolean();
        errorMessage = new ObservableField<>();

        //监听发送过来的事件
        stickySubscription = RxBus.getDefault().toObservableSticky(String.class)
                .subscribe(new RxBusSubscriber<String>() {
                    @Override
                    protected void onEvent(String s) {
                        handleStickyEvent(s);
                    }

                    protected void handleStickyEvent(String message) {
                        if ("needToTransIn".equals(message)) {
                            transInRequested = true;
                        }
                    }
                });
        // Registered so onDestroy can remove it by the same reference.
        RxSubscriptions.add(stickySubscription);

        //银行卡号输入框键盘监听
        cardKeyboard = new KeyboardBuilder(activity).build();
        cardKeyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        cardKeyboard.setTitle("请输入银行卡号");
        cardKeyboard.setActionButton("下一项", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length rule is checked after cleanStrSpace, so any spacing added by
                // formatCardNo is not counted. Empty text and text under 12 characters each set an
                // error and keep this keyboard open. Only 12 or more characters move focus and
                // input to the phone keyboard.
                String cardNoText = StringUtils.cleanStrSpace(cardNo.get());
                if (TextUtils.isEmpty(cardNoText)) {
                    errorMessage.set("请填写银行卡号");
                } else if (cardNoText.length() < 12) {
                    errorMessage.set("银行卡号不正确");
                } else {
                    //将当前键盘隐藏
                    cardKeyboard.dismiss();
                    //将焦点转移至手机号输入框
                    binding.phoneInput.requestFocus();
                    //呼出手机号输入框键盘
                    phoneKeyboard.show();
                }
            }
        });
        // Showing this keyboard dismisses the phone keyboard, and the phone listener does the
        // reverse, so only one is open at a time. phoneKeyboard is still unassigned at this point
        // but is only read when show() runs, after initData has built it.
        cardKeyboard.setKeyboardListener(new EditTextKeyboardListener(cardKeyboard, binding.cardNoInput) {
            @Override
            public void show() {
                super.show();
                phoneKeyboard.dismiss();
            }
        });

        //手机输入框键盘事件监听
        phoneKeyboard = new KeyboardBuilder(activity).build();
        phoneKeyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        phoneKeyboard.setTitle("请输入手机号");
        // This keyboard has no action button, so from the phone field the user goes on through the
        // submit button.
        phoneKeyboard.setKeyboardListener(new EditTextKeyboardListener(phoneKeyboard, binding.phoneInput) {
            @Override
            public void show() {
                super.show();
                cardKeyboard.dismiss();
            }
        });

        //验证码输入框键盘监听
        smsKeyboard = new KeyboardBuilder(activity).build();
        // Only type, resend and title are set here. Its listener and resend handler are attached
        // later, on a successful pre-validation.
        smsKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        smsKeyboard.setResendEnabled(true);
        smsKeyboard.setTitle("请输入您收到的手机验证码");

        //交易密码输入框键盘监听
        payPwdKeyboard = new KeyboardBuilder(activity).build();
        payPwdKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        payPwdKeyboard.setTitle("请设置您的交易密码");

        // Anchored to the card layout instead of an input field. Its hide() override shows the
        // success toast and finishes the activity whenever that callback runs.
        payPwdKeyboard.setKeyboardListener(new EditTextKeyboardListener(payPwdKeyboard, binding.cardNoLayout) {
            @Override
            public void show() {
                super.show();
                TCAgent.onEvent(activity, "绑卡-设置密码", from);
            }

            @Override
            public void hide() {
                super.hide();
                Toast.makeText(activity, "绑定银行卡成功！", Toast.LENGTH_SHORT).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }

            @Override
            public void inputComplete(String text) {
                // First completion: the entry is stored, the input cleared and the title changed
                // to ask for confirmation. The second completion is handled in the else branch.
                if (TextUtils.isEmpty(firstPayPwd)) {
                    firstPayPwd = text;
                    payPwdKeyboard.clearInput();
                    payPwdKeyboard.setTitle("请确认您的交易密码");
                    TCAgent.onEvent(activity, "绑卡-确认密码", from);
                } else {
                    secondPayPwd = text;
                    // On a match, the password must still pass the "zz_paypwd" constant. If the
                    // constant is null a retry message is shown; if it is present, String.matches
                    // requires the whole entry to fit its val pattern. Each failure shows an error
                    // and resets to the first-entry state.
                    if (firstPayPwd.equals(secondPayPwd)) {
                        ConstantData constantData = activity.getConstantDataByKey("zz_paypwd");
                        if (constantData == null) {
                            payPwdKeyboard.showError("网络不佳，请重试");
                            payPwdKeyboard.setTitle("请设置您的交易密码");
                            payPwdKeyboard.clearInput();
                            firstPayPwd = "";
                            secondPayPwd = "";
                        } else if (!secondPayPwd.matches(constantData.val)) {
                            payPwdKeyboard.showError(constantData.desc);
                            payPwdKeyboard.setTitle("请设置您的交易密码");
                            payPwdKeyboard.clearInput();
                            firstPayPwd = "";
                            secondPayPwd = "";
                        } else {
                            // Both entries are sent with the session token; the keyboard shows
                            // loading from onStart until a reply or error arrives.
                            HttpMethods.getInstance().setPayPwd(new ProgressSubscriber<String>(false) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    payPwdKeyboard.showLoading();
                                }

                                @Override
                                public void onNext(String response) {
                                    handleSetPayPwdSuccess(response);
                                }

                                public void handleSetPayPwdSuccess(String response) {
                                    payPwdKeyboard.hideLoading();
                                    payPwdKeyboard.showResult(true, "设置成功");
                                    // Closing is deferred to the result animation's done callback,
                                    // so the success mark is seen before the activity finishes.
                                    payPwdKeyboard.setAnimListener(new LogoView.DoneListener() {
                                        @Override
                                        public void done() {
                                            // The stored user is updated locally and saved, then a
                                            // fresh user-info request is made.
                                            User user = activity.getLoginUser();
                                            user.setPayPwd = true;
                                            activity.saveUser(user);
                                            activity.getUserInfo();
                                            // "bindSuccess" is posted as a sticky event only if
                                            // "needToTransIn" was received earlier, so a
                                            // subscriber that registers later can still receive
                                            // it.
                                            if (transInRequested) {
                                                RxBus.getDefault().postSticky("bindSuccess");
                                            }
                                            TCAgent.onEvent(activity, "绑卡-成功", from);
                                            activity.finish();
                                            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtil.info(CardAndPhoneFragment.class, e.getMessage());
                                    payPwdKeyboard.hideLoading();
                                    payPwdKeyboard.clearInput();
                                    payPwdKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                                    payPwdKeyboard.setTitle("请设置您的交易密码");
                                    firstPayPwd = "";
                                    secondPayPwd = "";
                                }
                            }, activity.getToken(), firstPayPwd, secondPayPwd);
                        }
                    } else {
                        payPwdKeyboard.showError("两次输入不一致，请重新输入");
                        payPwdKeyboard.setTitle("请设置您的交易密码");
                        payPwdKeyboard.clearInput();
                        firstPayPwd = "";
                        secondPayPwd = "";
                    }
                }
            }
        });

        // Submit is enabled only when the raw card text has at least 14 characters and the raw
        // phone text has exactly 13. These counts include any formatting spaces, unlike the
        // cleaned values submitCardInfo checks. The check runs before formatCardNo in this
        // callback.
        binding.cardNoInput.addTextChangedListener(new EmptyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence inputCardNo, int start, int before, int count) {
                binding.submitButton.setEnabled(binding.cardNoInput.getText().length() >= 14
                        && binding.phoneInput.getText().length() == 13);
                StringUtils.formatCardNo(inputCardNo, binding.cardNoInput);
                // Empty text clears the error and restores the smaller gray style. cardNoFilled
                // becomes true on any non-empty text, and only clearCardNo sets it back to false.
                if (inputCardNo.length() == 0) {
                    errorMessage.set("");
                    binding.cardNoInput.setTextSize(14);
                    binding.cardNoInput.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    cardNoFilled.set(true);
                    binding.cardNoInput.setTextSize(16);
                    binding.cardNoInput.setTextColor(getResources().getColor(R.color.gray_headline));
                }
            }
        });
        binding.phoneInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence inputPhone, int start, int before, int count) {
                binding.submitButton.setEnabled(binding.cardNoInput.getText().length() >= 14
                        && binding.phoneInput.getText().length() == 13);
                // Same enabling rule as the card watcher, applied before formatPhoneStr runs;
                // phoneFilled is likewise reset only by clearPhone.
                StringUtils.formatPhoneStr(inputPhone, binding.phoneInput);
                if (inputPhone.length() == 0) {
                    errorMessage.set("");
                    binding.phoneInput.setTextSize(14);
                    binding.phoneInput.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    phoneFilled.set(true);
                    binding.phoneInput.setTextSize(16);
                    binding.phoneInput.setTextColor(getResources().getColor(R.color.gray_headline));
                }
            }
        });
        // A verified user has no name and ID page: the stored name and ID are used instead.
        User user = activity.getLoginUser();
        // This must stay after the keyboards are built, because updateNameAndId calls
        // cardKeyboard.show().
        if (user.realName) {
            updateNameAndId(new NameAndIDMessage(user.name, user.idCard));
        }
    }

    /**
     * 接收姓名及身份证信息
     *
     * @param nameAndIDMessage
     */
    public void updateNameAndId(NameAndIDMessage nameAndIDMessage) {
        // Requires initData to have run, since cardKeyboard is created there.
        this.nameAndIdMessage = nameAndIDMessage;
        cardKeyboard.show();
    }

    /**
     * 提交验证
     *
     * @param view
     */
    public void submitCardInfo(View view) {
        // Repeated taps caught by isFastDoubleClick are dropped before any check runs.
        if (ViewUtils.isFastDoubleClick(view)) {
            return;
        }
        // Repeats the card rules from the card keyboard's action button, so this method also
        // covers a press made without using that button.
        String cardNoText = StringUtils.cleanStrSpace(cardNo.get());
        if (TextUtils.isEmpty(cardNoText)) {
            errorMessage.set("请填写银行卡号");
            return;
        } else if (cardNoText.length() < 12) {
            errorMessage.set("银行卡号不正确");
            return;
        }

        String phoneText = StringUtils.cleanStrSpace(phone.get());
        if (TextUtils.isEmpty(phoneText)) {
            errorMessage.set("请填写预留手机号");
            return;
        }

        // If the "zz_sjh" constant is unavailable, the method returns silently with no error
        // message. Otherwise the cleaned phone must fully match its val pattern, and its desc is
        // shown on a mismatch.
        ConstantData constantData = activity.getConstantDataByKey("zz_sjh");
        if (constantData == null)
            return;
        if (!phoneText.matches(constantData.val)) {
            errorMessage.set(constantData.desc);
            return;
        }
        //隐藏安全键盘
        hideKeyboard(null);

        // Reads nameAndIdMessage's fields, so a message must have been set through updateNameAndId
        // or restored state before this runs.
        HttpMethods.getInstance().preValidCard(new ProgressSubscriber<preValidCard>(true) {

            @Override
            public void onNext(preValidCard response) {
                handlePreValidCard(response);
            }

            public void handlePreValidCard(preValidCard response) {
                // A reply without a vticket stops the flow quietly: the SMS keyboard is neither
                // armed nor shown.
                if (response.vticket == null) return;
                vticket = response.vticket;
                smsKeyboard.startCountDown();
                // The resend handler captures this submission's cardNoText and phoneText, so a
                // resend sends those values even if the fields are edited afterwards. Each
                // successful resend replaces vticket and restarts the countdown.
                smsKeyboard.setReSendOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpMethods.getInstance().preValidCard(new ProgressSubscriber<preValidCard>(false) {

                            @Override
                            public void onNext(preValidCard response) {
                                handlePreValidCardResend(response);
                            }

                            public void handlePreValidCardResend(preValidCard response) {
                                if (response.vticket == null) {
                                    return;
                                }
                                vticket = response.vticket;
                                smsKeyboard.startCountDown();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LogUtil.info(CardAndPhoneFragment.class, e.getMessage());
                                smsKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                            }
                        }, activity.getToken(), nameAndIdMessage.name, nameAndIdMessage.idCard, cardNoText, phoneText);
                    }
                });

                /**
                 * 验证码键盘事件处理
                 */
                smsKeyboard.setKeyboardListener(new EditTextKeyboardListener(smsKeyboard, binding.cardNoLayout) {
                    @Override
                    public void show() {
                        super.show();
                        TCAgent.onEvent(activity, "绑卡-输入验证码", from);
                    }

                    @Override
                    public void hide() {
                        super.hide();
                        // Hiding marks the SMS keyboard as dismissed on the keyboard object
                        // itself.
                        smsKeyboard.dismissed = true;
                    }

                    @Override
                    public void inputComplete(String text) {
                        // bindInProgress becomes true only after an "OK" reply, so further
                        // completed codes send no new request. An error sets it back to false so
                        // the user can retry.
                        if (!bindInProgress) {
                            HttpMethods.getInstance().bindCard(new ProgressSubscriber<String>(false) {

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    smsKeyboard.showLoading();
                                }

                                @Override
                                public void onNext(String response) {
                                    handleBindResult(response);
                                }

                                public void handleBindResult(String response) {
                                    // Only a reply of exactly "OK" moves on; any other reply makes
                                    // no change here.
                                    if ("OK".equals(response)) {

                                        // Order matters here. The flag blocks rebinding, RESULT_OK
                                        // tells the caller the card is bound, and the SMS keyboard
                                        // is released before the password keyboard opens with its
                                        // prompt.
                                        bindInProgress = true;
                                        activity.setResult(Activity.RESULT_OK);
                                        smsKeyboard.hideLoading();
                                        SecurityKeyboard.release(smsKeyboard);
                                        payPwdKeyboard.showError("绑卡成功，请设置交易密码");
                                        User user = activity.getLoginUser();
                                        user.name = nameAndIdMessage.name;
                                        activity.saveUser(user);
                                        activity.getUserInfo();
                                        payPwdKeyboard.show();

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtil.info(CardAndPhoneFragment.class, e.getMessage());
                                    // Resets the flag, clears the typed code and shows the network
                                    // status on the SMS keyboard, so the same ticket can be tried
                                    // with a new code.
                                    bindInProgress = false;
                                    smsKeyboard.hideLoading();
                                    smsKeyboard.clearInput();
                                    smsKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                                }
                            }, activity.getToken(), vticket, text);
                        }
                    }
                });
                smsKeyboard.show();
            }

            // A failure of the first pre-validation is shown in the inline error field, since no
            // SMS keyboard is open yet.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.info(CardAndPhoneFragment.class, e.getMessage());
                errorMessage.set(NetWorkUtil.networkStatusInfo(e));
            }
        }, activity.getToken(), nameAndIdMessage.name, nameAndIdMessage.idCard, cardNoText, phoneText);
    }

    /**
     * 清除银行卡号输入框
     *
     * @param view
     */
    public void clearCardNo(View view) {
        // Resetting cardNoFilled is what turns the clear control off; typing alone never does.
        cardNo.set("");
        cardNoFilled.set(false);
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        // Only the card and phone keyboards are closed; the SMS and password keyboards keep their
        // state.
        cardKeyboard.dismiss();
        phoneKeyboard.dismiss();
    }

    /**
     * 清除手机号输入框
     *
     * @param view
     */
    public void clearPhone(View view) {
        phone.set("");
        phoneFilled.set(false);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the name and ID message is saved, under "msg"; typed text, vticket and password
        // entries are not.
        super.onSaveInstanceState(outState);
        //保存用户信息
        outState.putSerializable("msg", nameAndIdMessage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the message only when a saved state exists. The card keyboard reopens only if
        // the fragment was last marked visible to the user.
        if (savedInstanceState != null) {
            nameAndIdMessage = (NameAndIDMessage) savedInstanceState.getSerializable("msg");
            if (userVisible) {
                cardKeyboard.show();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The base call runs first; the stored value is then read later by the restore path.
        userVisible = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the sticky subscription and releases all four keyboards, including the SMS
        // keyboard that a successful bind has already released.
        RxSubscriptions.remove(stickySubscription);
        SecurityKeyboard.release(cardKeyboard, phoneKeyboard, smsKeyboard, payPwdKeyboard);
        // The check keeps a newer fragment that has already run initData from losing its instance
        // reference.
        if (instance == this) {
            instance = null;
        }
    }
}
