/*
 * Runs the account security screen, which lets the user set, change or recover a trade password
 * and open their bank card. Two ObservableBooleans hold the screen's state: payPwdState comes from
 * the cached login user and hasBankCard from the last card query. Setting and changing the
 * password each show a SecurityKeyboard whose inputComplete callback works as a small state
 * machine over oldPayPwd, firstInput and confirmInput: each completed entry fills the next empty
 * field, and the keyboard's hide callback clears them all. A new password must be typed the same
 * way twice and must fully match the regex stored under the "zz_paypwd" constant before it is sent
 * to the server. loadBankCards refreshes the card state on every resume, and on request it also
 * opens the card list or the bind flow.
 */
package com.dalrotix.and.ui.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.LogoView;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.ValidPayPwd;
import com.dalrotix.and.databinding.ActivityAccountSecurityBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.ResultException;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.ViewPagerActivity;

public class AccountSecurityActivity extends BaseActivity {

    ActivityAccountSecurityBinding binding;
    /**
     * Mirrors the login user's setPayPwd flag; written by refreshState and set to true after a
     * successful set.
     */
    public ObservableBoolean payPwdState;
    /**
     * True when the last card query returned a non-null QueryCard, false when it returned null.
     */
    public ObservableBoolean hasBankCard;

    /**
     * First entry of a new password; while empty, the next completed entry is taken as this first
     * entry rather than as a confirmation.
     */
    private String firstInput;
    private String confirmInput;
    /**
     * Current password typed in the change flow; while empty, the next completed entry is treated
     * as the old password and checked on the server.
     */
    private String oldPayPwd;
    /**
     * Ticket returned by a successful old-password check; modifyPayPwd sends it along with the new
     * password.
     */
    private String validTicket;

    /**
     * Both keyboards are held in fields so onDestroy can release them; each keyboard's hide
     * callback sets its own field back to null.
     */
    private SecurityKeyboard modifyKeyboard;
    private SecurityKeyboard setPayPwdKeyboard;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_security);
        binding.setActivity(this);
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.titleBar.tvMiddle.setText("账号安全");
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);
        payPwdState = new ObservableBoolean();
        hasBankCard = new ObservableBoolean();
        // The observables must exist before this call because refreshState writes into them.
        refreshState();
    }

    /**
     * Reads the flag from the cached login user, not from the server, and queries cards with
     * false, so the query only updates hasBankCard and never navigates.
     */
    private void refreshState() {
        payPwdState.set(getLoginUser().setPayPwd);
        loadBankCards(false);
    }

    /**
     * 设置交易密码
     */
    public void setPayPwd(View view) {
        setPayPwdKeyboard = new KeyboardBuilder(this).build();
        // The server callbacks use this final copy because hide() nulls the field, and a reply
        // that arrives after hide() would otherwise find null.
        final SecurityKeyboard setPwdKeyboard = setPayPwdKeyboard;
        setPayPwdKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        setPayPwdKeyboard.setTitle("请设置您的交易密码");
        setPayPwdKeyboard.setKeyboardListener(new EditTextKeyboardListener(setPayPwdKeyboard, binding.rowThree) {
            @Override
            public void hide() {
                super.hide();
                firstInput = "";
                confirmInput = "";
                setPayPwdKeyboard = null;
            }

            @Override
            public void inputComplete(String content) {
                // The first completion is stored and the same keyboard asks for confirmation; for
                // example 123456 then 123456 reaches the server call, while 123456 then 654321
                // takes the mismatch branch and starts over.
                if (TextUtils.isEmpty(firstInput)) {
                    firstInput = content;
                    setPayPwdKeyboard.clearInput();
                    setPayPwdKeyboard.setTitle("请确认您的交易密码");
                } else {
                    confirmInput = content;
                    if (firstInput.equals(confirmInput)) {
                        // The constant holds a regex in val and a user-facing message in desc;
                        // when it is null the flow shows a network message and restarts from the
                        // first entry.
                        ConstantData constantData = getConstantDataByKey("zz_paypwd");
                        if (constantData == null) {
                            setPayPwdKeyboard.showError("网络不佳，请重试");
                            setPayPwdKeyboard.setTitle("请设置您的交易密码");
                            setPayPwdKeyboard.clearInput();
                            firstInput = "";
                            confirmInput = "";
                        } else if (confirmInput.matches(constantData.val)) {
                            HttpMethods.getInstance().setPayPwd(new ProgressSubscriber<String>(false) {
                                @Override
                                public void onNext(String body) {
                                    setPwdKeyboard.hideLoading();
                                    setPwdKeyboard.showResult(true, "设置成功");
                                    // Local state changes only after the success animation ends:
                                    // the flag is saved to the cached user, user info is
                                    // refreshed, and the keyboard is then dismissed with
                                    // dismissDelayed(1000).
                                    setPwdKeyboard.setAnimListener(new LogoView.DoneListener() {
                                        @Override
                                        public void done() {
                                            payPwdState.set(true);
                                            User user = getLoginUser();
                                            user.setPayPwd = true;
                                            saveUser(user);
                                            getUserInfo();
                                            setPwdKeyboard.dismissDelayed(1000);
                                        }
                                    });
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setPwdKeyboard.showLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtil.info(AccountSecurityActivity.class, e.getMessage());
                                    setPwdKeyboard.hideLoading();
                                    // Both entries are dropped, so the next entry starts over.
                                    setPwdKeyboard.clearInput();
                                    setPwdKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                                    setPwdKeyboard.setTitle("请设置您的交易密码");
                                    firstInput = "";
                                    confirmInput = "";
                                }
                            }, getToken(), firstInput, confirmInput);
                        } else {
                            // A password that fails the pattern shows the constant's own desc text
                            // and restarts from the first entry.
                            setPayPwdKeyboard.showError(constantData.desc);
                            setPayPwdKeyboard.setTitle("请设置您的交易密码");
                            setPayPwdKeyboard.clearInput();
                            firstInput = "";
                            confirmInput = "";
                        }
                    } else {
                        setPayPwdKeyboard.showError("两次输入不一致，请重新输入");
                        setPayPwdKeyboard.setTitle("请设置您的交易密码");
                        setPayPwdKeyboard.clearInput();
                        firstInput = "";
                        confirmInput = "";
                    }
                }
            }
        });
        setPayPwdKeyboard.show();
    }

    /**
     * 修改交易密码
     */
    public void modifyPayPwd(View view) {
        // Three stages share this keyboard: the old password, the new password, then its
        // confirmation.
        modifyKeyboard = new KeyboardBuilder(this).build();
        final SecurityKeyboard modifyPwdKeyboard = modifyKeyboard;
        modifyKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        modifyKeyboard.setTitle("请确认已有的交易密码");
        modifyKeyboard.setKeyboardListener(new EditTextKeyboardListener(modifyKeyboard, binding.rowTwo) {
            @Override
            public void hide() {
                super.hide();
                oldPayPwd = "";
                firstInput = "";
                confirmInput = "";
                modifyKeyboard = null;
            }

            @Override
            public void inputComplete(String content) {

                // Old-password stage: the entry is kept in oldPayPwd and the input is cleared at
                // once while validPayPwd checks it on the server.
                if (TextUtils.isEmpty(oldPayPwd)) {
                    oldPayPwd = content;
                    modifyKeyboard.clearInput();
                    HttpMethods.getInstance().validPayPwd(new ProgressSubscriber<ValidPayPwd>(false) {
                        @Override
                        public void onNext(ValidPayPwd payPwd) {
                            modifyPwdKeyboard.hideLoading();
                            // No ticket means the old password was wrong; with remain 2 the
                            // message reports two tries left, and with remain 0 or less it reports
                            // the lock. Both cases empty oldPayPwd, so the next entry is again
                            // checked as the old password.
                            if (payPwd.vticket == null || TextUtils.isEmpty(payPwd.vticket)) {
                                if (payPwd.remain > 0) {
                                    oldPayPwd = "";
                                    modifyPwdKeyboard.showError("交易密码输入错误，你还可输入" + payPwd.remain + "次");
                                } else {
                                    oldPayPwd = "";
                                    modifyPwdKeyboard.showError("今日交易密码已锁定，请尝试找回密码");
                                }
                            } else {
                                // A valid ticket moves the flow to the new-password stage;
                                // oldPayPwd stays non-empty, so later entries skip the server
                                // check.
                                validTicket = payPwd.vticket;
                                modifyPwdKeyboard.setTitle("请设置新的交易密码");
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            modifyPwdKeyboard.showLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtil.info(AccountSecurityActivity.class, e.getMessage());
                            // A failed request empties oldPayPwd, so the user re-enters the old
                            // password.
                            oldPayPwd = "";
                            modifyPwdKeyboard.hideLoading();
                            modifyPwdKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                        }
                    }, getToken(), oldPayPwd);
                } else if (TextUtils.isEmpty(firstInput)) {
                    firstInput = content;
                    modifyKeyboard.clearInput();
                    modifyKeyboard.setTitle("请确认新的交易密码");
                } else {
                    confirmInput = content;
                    if (firstInput.equals(confirmInput)) {
                        ConstantData constantData = getConstantDataByKey("zz_paypwd");
                        // Unlike the set flow, these resets keep oldPayPwd and validTicket, so the
                        // user re-enters only the new password.
                        if (constantData == null) {
                            modifyKeyboard.showError("网络不佳，请重试");
                            modifyKeyboard.clearInput();
                            firstInput = "";
                            confirmInput = "";
                        } else if (confirmInput.matches(constantData.val)) {
                            // The change request carries the ticket from the old-password check
                            // together with both entries of the new password.
                            HttpMethods.getInstance().modifyPayPwd(new ProgressSubscriber<String>(false) {
                                @Override
                                public void onNext(String body) {
                                    modifyPwdKeyboard.hideLoading();
                                    modifyPwdKeyboard.showResult(true, "修改成功");
                                    modifyPwdKeyboard.setAnimListener(new LogoView.DoneListener() {
                                        @Override
                                        public void done() {
                                            // Success only closes the keyboard; payPwdState is not
                                            // touched here, since a password was already set.
                                            modifyPwdKeyboard.dismissDelayed(1000);
                                        }
                                    });
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    modifyPwdKeyboard.showLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtil.info(AccountSecurityActivity.class, e.getMessage());
                                    modifyPwdKeyboard.hideLoading();
                                    // A ticket timeout ends with a failure result. Any other error
                                    // clears only the visible input and leaves firstInput set, so
                                    // the next entry is compared against it as a confirmation.
                                    if (e instanceof ResultException.TicketTimeoutException) {
                                        modifyPwdKeyboard.showResult(false, e.getMessage());
                                    } else {
                                        modifyPwdKeyboard.clearInput();
                                        modifyPwdKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                                    }
                                }
                            }, getToken(), validTicket, firstInput, confirmInput);
                        } else {
                            modifyKeyboard.showError(constantData.desc);
                            modifyKeyboard.clearInput();
                            firstInput = "";
                            confirmInput = "";
                        }
                    } else {
                        // On a mismatch the flow goes back to the new-password step and keeps the
                        // validated ticket.
                        modifyKeyboard.showError("两次输入不一致，请重新输入");
                        modifyKeyboard.setTitle("请设置新的交易密码");
                        modifyKeyboard.clearInput();
                        firstInput = "";
                        confirmInput = "";
                    }
                }
            }
        });
        modifyKeyboard.show();
    }

    /**
     * 查询银行卡列表
     */
    public void toMyBankCards(View view) {
        // The same query used for refreshing state, but with navigation turned on.
        loadBankCards(true);
    }

    /**
     * 找回交易密码
     */
    public void findPayPwd(View view) {
        // Recovery runs in ViewPagerActivity, selected by the "TYPE_FIND_PWD" value of the
        // VP_ACT_TYPE extra.
        startNewActivity(new Intent(this, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_FIND_PWD"), false);
    }

    /**
     * Queries the user's card and sets hasBankCard. With jumpIfExist, a found card opens the card
     * list and a null result opens the bind flow under request code 9, which onActivityResult
     * checks.
     */
    public void loadBankCards(final boolean jumpIfExist) {
        HttpMethods.getInstance().queryCard(new ProgressSubscriber<QueryCard>(true) {
            @Override
            public void onNext(QueryCard queryCard) {
                if (queryCard != null) {
                    hasBankCard.set(true);
                    if (jumpIfExist) {
                        // Posted as a sticky event before the list screen starts, so that screen's
                        // later subscription still receives this QueryCard.
                        RxBus.getDefault().postSticky(queryCard);
                        startNewActivity(new Intent(AccountSecurityActivity.this, MyBankCardsActivity.class), R.anim.push_left_in, R.anim.push_left_out, false);
                    }
                } else {
                    hasBankCard.set(false);
                    if (jumpIfExist) {
                        startActivityForResult(new Intent(AccountSecurityActivity.this, ViewPagerActivity.class)
                                .putExtra("VP_ACT_TYPE", "TYPE_BIND_CARD")
                                .putExtra("from", "账户安全-我的银行卡"), 9);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
            }
        }, getToken());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bind flow returns RESULT_OK once the card is bound. A reload with navigation then
        // opens the card list.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            loadBankCards(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // State is read again on every return to the screen, for example after the bind flow or
        // password recovery.
        refreshState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any keyboard still held when the screen is destroyed.
        SecurityKeyboard.release(modifyKeyboard, setPayPwdKeyboard);
    }
}
