/*
 * Second page of the trading-password reset flow: it verifies the SMS code and then collects the
 * new password twice. InputIDCardFragment reaches it through the static instance and calls
 * onVticketReceived with the ticket from findPwdStep1. The ticket field is then used to resend the
 * SMS (findPwdStep2), is replaced by the one returned from code verification (findPwdStep3), and
 * is finally sent with both password entries to findPwdStep4. Two custom keyboards take turns on
 * screen: one for the code and one for the password, swapped once the code is accepted. A
 * 30-second countdown on submitButton paces resends, and the ticket is saved across state
 * restoration.
 */
package com.dalrotix.and.ui.findPwd;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renterio.library.utils.core.CountDownTimer;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxTask;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.LogoView;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.VticketObject;
import com.dalrotix.and.databinding.FragmentInputVcodeBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.ResultException;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;

import java.util.concurrent.TimeUnit;

/**
 * 输入短信验证码
 */
public class InputVcodeFragment extends BaseFragment {
    /**
     * Set in initData and cleared in onDestroy only while it still points to this fragment, so
     * destroying an older copy does not drop a newer one. It is null before initData has run.
     */
    private static InputVcodeFragment instance;
    public ObservableField<String> smsCode;
    public ObservableField<String> errorMessage;

    private FragmentInputVcodeBinding binding;
    private SecurityKeyboard smsKeyboard;
    private SecurityKeyboard payPwdKeyboard;

    /**
     * Current server ticket: it starts from findPwdStep1 and is replaced by the findPwdStep3
     * ticket. It is null on first arrival, which is how onVticketReceived tells a first visit from
     * a repeat.
     */
    private String ticket;
    /**
     * Entries from the two rounds on payPwdKeyboard. An empty firstPwd means the next completed
     * input is the first round, and every rejection path resets both entries to empty.
     */
    private String firstPwd;
    private String secondPwd;

    /**
     * Counts down 30 seconds in 1-second ticks on submitButton; onFinish re-enables the button,
     * and sendSmsCode acts only while the button is enabled.
     */
    private CountDownTimer resendTimer;

    public static InputVcodeFragment getInstance() {
        return instance;
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_vcode, container, false);
        binding.setFragment(this);

        binding.titleBar.tvMiddle.setText("找回交易密码");
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(null);
                activity.onBackPressed();
            }
        });
        activity.disableShowSoftInput(binding.codeEditText);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        instance = this;

        binding.phoneTextView.setText(activity.getLoginUser().phone);
        smsCode = new ObservableField<>();
        errorMessage = new ObservableField<>();
        binding.codeEditText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.codeEditText.setTextSize(s.length() == 0 ? 14.0F : 20.0F);
                // The button enables only at exactly 6 characters; 5 or 7 characters keep it
                // disabled.
                binding.sendCodeButton.setEnabled(s.length() == 6);
            }
        });

        resendTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left; for example, 29,400 ms remaining
                // shows 29.
                binding.submitButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.submitButton.setEnabled(true);
                binding.submitButton.setText("重新发送");
            }
        };

        smsKeyboard = new KeyboardBuilder(activity).build();
        smsKeyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        smsKeyboard.setTitle("请输入短信验证码");
        smsKeyboard.setKeyboardListener(new EditTextKeyboardListener(smsKeyboard, binding.codeEditText) {
        }.needZeroBeginning());

        payPwdKeyboard = new KeyboardBuilder(activity).build();
        payPwdKeyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        payPwdKeyboard.setTitle("请设置您的交易密码");
        payPwdKeyboard.setKeyboardListener(new EditTextKeyboardListener(payPwdKeyboard, binding.inputCodeLayout) {
            @Override
            public void hide() {
                // Closing the password keyboard ends the whole flow: the activity finishes with
                // the slide-out animation.
                super.hide();
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }

            @Override
            public void inputComplete(String content) {
                // The first completion stores firstPwd, clears the input and asks for
                // confirmation. The second completion is compared with the first and then checked
                // against the server pattern before submitting. Each rejection clears the input,
                // restores the first-round title and empties both entries, so the user starts
                // over.
                if (!TextUtils.isEmpty(firstPwd)) {
                    secondPwd = content;
                    if (firstPwd.equals(secondPwd)) {
                        // The allowed password pattern comes from the activity's constant data
                        // under zz_paypwd; if it is missing, nothing is submitted and the user is
                        // asked to retry.
                        ConstantData patternData = activity.getConstantDataByKey("zz_paypwd");
                        if (patternData == null) {
                            payPwdKeyboard.showError("网络不佳，请重试");
                            payPwdKeyboard.setTitle("请设置您的交易密码");
                            payPwdKeyboard.clearInput();
                            firstPwd = "";
                            secondPwd = "";
                        } else {
                            // String.matches requires the pattern to cover the whole entry, and a
                            // rejection shows the description stored with the pattern.
                            if (!secondPwd.matches(patternData.val)) {
                                payPwdKeyboard.showError(patternData.desc);
                                payPwdKeyboard.setTitle("请设置您的交易密码");
                                payPwdKeyboard.clearInput();
                                firstPwd = "";
                                secondPwd = "";
                            } else {
                                // The subscriber is created with false, and the keyboard's own
                                // loading state is shown in onStart instead. The request carries
                                // the findPwdStep3 ticket and both entries.
                                HttpMethods.getInstance().findPwdStep4(new ProgressSubscriber<String>(false) {
                                                                           @Override
                                                                           public void onNext(String s) {
                                                                               handleSuccess(s);
                                                                           }

                                                                           @Override
                                                                           public void onStart() {
                                                                               super.onStart();
                                                                               payPwdKeyboard.showLoading();
                                                                           }

                                                                           public void handleSuccess(String s) {
                                                                               payPwdKeyboard.hideLoading();
                                                                               payPwdKeyboard.showResult(true, "设置成功");
                                                                               // After the success animation finishes, the user
                                                                               // info is refreshed and the activity closes after a
                                                                               // further 1000 ms delay.
                                                                               payPwdKeyboard.setAnimListener(new LogoView.DoneListener() {
                                                                                   @Override
                                                                                   public void done() {
                                                                                       activity.getUserInfo();
                                                                                       RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                                                                                                    @Override
                                                                                                                    public void doInUIThread() {
                                                                                                                        activity.finish();
                                                                                                                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                                                                                                    }
                                                                                                                }
                                                                                                , 1000, TimeUnit.MILLISECONDS);
                                                                                   }
                                                                               });
                                                                           }

                                                                           @Override
                                                                           public void onError(Throwable e) {
                                                                               super.onError(e);
                                                                               LogUtil.info(InputVcodeFragment.class, e.getMessage());
                                                                               payPwdKeyboard.hideLoading();
                                                                               // Both error paths reset the entries and the title
                                                                               // before the error is shown.
                                                                               firstPwd = "";
                                                                               secondPwd = "";
                                                                               payPwdKeyboard.setTitle("请设置您的交易密码");
                                                                               // On a ticket timeout the failure result is shown
                                                                               // and the input is left as is; other errors clear
                                                                               // the input and show the network status text.
                                                                               if (e instanceof ResultException.TicketTimeoutException) {
                                                                                   payPwdKeyboard.showResult(false, e.getMessage());
                                                                               } else {
                                                                                   payPwdKeyboard.clearInput();
                                                                                   payPwdKeyboard.showError(NetWorkUtil.networkStatusInfo(e));
                                                                               }
                                                                           }
                                                                       }
                                        , activity.getToken(), ticket, firstPwd, secondPwd);
                            }
                        }
                    } else {
                        payPwdKeyboard.showError("两次输入不一致，请重新输入");
                        payPwdKeyboard.setTitle("请设置您的交易密码");
                        payPwdKeyboard.clearInput();
                        firstPwd = "";
                        secondPwd = "";
                    }
                } else {
                    firstPwd = content;
                    payPwdKeyboard.clearInput();
                    payPwdKeyboard.setTitle("请确认您的交易密码");
                }
            }
        });
    }

    public void onVticketReceived(VticketObject vticket) {
        // The code keyboard is shown in both branches.
        smsKeyboard.show();
        // First arrival: the SMS was already sent by InputIDCardFragment, so this branch only
        // stores the ticket, shows the extra layout and restarts the countdown. On a later arrival
        // the stored ticket is kept, the argument is not read, and sendSmsCode is asked for a new
        // SMS, which does nothing while submitButton is disabled.
        if (ticket == null) {
            binding.extraLayout.setVisibility(View.VISIBLE);
            ticket = vticket.vticket;
            resendTimer.cancel();
            resendTimer.start();
        } else {
            sendSmsCode(null);
        }
    }

    /**
     * 发送短信
     */
    public void sendSmsCode(View view) {
        // A request is sent only while submitButton is enabled; after a successful send, that
        // means the countdown has finished.
        if (!ViewUtils.isFastDoubleClick(view) && binding.submitButton.isEnabled()) {
            HttpMethods.getInstance().findPwdStep2(new ProgressSubscriber<String>(true) {
                                                       @Override
                                                       public void onNext(String s) {
                                                           handleSmsSent(s);
                                                       }

                                                       public void handleSmsSent(String s) {
                                                           Toast.makeText(activity, "短信验证码已发送", Toast.LENGTH_SHORT).show();
                                                           // The button is disabled and the timer restarted, so
                                                           // no resend is possible until onFinish re-enables
                                                           // the button.
                                                           binding.submitButton.setEnabled(false);
                                                           resendTimer.cancel();
                                                           resendTimer.start();
                                                       }

                                                       @Override
                                                       public void onError(Throwable e) {
                                                           super.onError(e);
                                                           LogUtil.info(InputVcodeFragment.class, e.getMessage());
                                                           errorMessage.set(NetWorkUtil.networkStatusInfo(e));
                                                           // On a ticket timeout the flow ends: a toast is
                                                           // shown and the activity finishes with the slide-out
                                                           // animation.
                                                           if (e instanceof ResultException.TicketTimeoutException) {
                                                               Toast.makeText(activity, "操作超时，请重试", Toast.LENGTH_SHORT).show();
                                                               activity.finish();
                                                               activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                                           }
                                                       }
                                                   }

                            , activity.getToken(), ticket);
        }
    }

    /**
     * 校验短信验证码
     */
    public void verifySmsCode(View view) {
        if (!ViewUtils.isFastDoubleClick(view)) {
            // Only emptiness is checked on the device; the server decides whether the code is
            // correct.
            if (TextUtils.isEmpty(smsCode.get())) {
                Toast.makeText(activity, "请输入短信验证码！", Toast.LENGTH_SHORT).show();
            } else {
                HttpMethods.getInstance().findPwdStep3(new ProgressSubscriber<VticketObject>(true) {
                                                           @Override
                                                           public void onNext(VticketObject vticket) {
                                                               handleTicket(vticket);
                                                           }

                                                           public void handleTicket(VticketObject vticket) {
                                                               // The findPwdStep3 ticket replaces the SMS ticket
                                                               // and is the one findPwdStep4 later sends; the code
                                                               // keyboard then gives way to the password keyboard.
                                                               ticket = vticket.vticket;
                                                               smsKeyboard.dismiss();
                                                               payPwdKeyboard.show();
                                                           }

                                                           @Override
                                                           public void onError(Throwable e) {
                                                               super.onError(e);
                                                               LogUtil.info(InputVcodeFragment.class, e.getMessage());
                                                               errorMessage.set(NetWorkUtil.networkStatusInfo(e));
                                                               if (e instanceof ResultException.TicketTimeoutException) {
                                                                   Toast.makeText(activity, "操作超时，请重试", Toast.LENGTH_SHORT).show();
                                                                   activity.finish();
                                                                   activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                                               }
                                                           }
                                                       }

                                , activity.getToken(), ticket, smsCode.get());
            }
        }
    }

    public void hideKeyboard(View view) {
        // Only the code keyboard is dismissed here; payPwdKeyboard is not touched.
        smsKeyboard.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the ticket lets onActivityCreated restore it when the fragment is recreated.
        outState.putString("vticket", ticket);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With saved state, the ticket is restored (null if none was stored), the extra layout is
        // shown and the countdown restarts. This uses binding and resendTimer, so both must
        // already exist at this point.
        if (null != savedInstanceState) {
            ticket = savedInstanceState.getString("vticket");
            binding.extraLayout.setVisibility(View.VISIBLE);
            resendTimer.cancel();
            resendTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both keyboards, and cancelling the timer stops onTick and onFinish from
        // touching views after destruction.
        SecurityKeyboard.release(smsKeyboard, payPwdKeyboard);
        resendTimer.cancel();
        if (instance == this) {
            instance = null;
        }
    }
}
