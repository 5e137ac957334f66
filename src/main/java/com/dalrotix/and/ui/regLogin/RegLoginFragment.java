/*
 * Second page of the sign-up/login pager. It waits for setMessage from the phone page, which
 * stores the server's ticket and user mark, picks register or login wording and sends the first
 * SMS code at once. A 60-second countdown blocks the resend button after each successful send.
 * Once six characters are typed, submit sends the ticket, the code, the device id, the push
 * registration id and the platform name; success saves the user, posts a sticky login message and
 * finishes the activity. The phone page reaches this one through the static getInstance, which is
 * set in initData and cleared in onDestroy.
 */
package com.dalrotix.and.ui.regLogin;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.CountDownTimer;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.Tools;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.message.LoginMessage;
import com.dalrotix.and.data.message.RegLoginMessage;
import com.dalrotix.and.databinding.FragmentRegLoginBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.ResultException;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;

/**
 * 注册登录 —— 输入短信验证码
 */
public class RegLoginFragment extends BaseFragment {

    /**
     * Static handle used by the phone page; null before initData runs and after this fragment is
     * destroyed.
     */
    private static RegLoginFragment instance;

    public static RegLoginFragment getInstance() {
        return instance;
    }

    /**
     * 短信验证码
     */
    public ObservableField<String> inputText;
    /**
     * Submit button label: 注册 for a new user, 登录 otherwise.
     */
    public ObservableField<String> submitText;
    /**
     * Error line, emptied whenever the input field becomes empty.
     */
    public ObservableField<String> errorText;
    public ObservableField<String> labelText;
    /**
     * HTML naming the number the code went to, set after each successful send.
     */
    public ObservableField<String> noticeHtml;
    public ObservableBoolean noticeClickable;
    public ObservableBoolean submitEnabled;
    public ObservableBoolean showForm;
    public ObservableBoolean showLinks;

    private FragmentRegLoginBinding binding;
    private SecurityKeyboard smsKeyboard;
    /**
     * Counts down on the resend button; cancelled in setMessage, before each start and in
     * onDestroy.
     */
    private CountDownTimer resendTimer;

    /**
     * The phone page's handover. It is null until setMessage runs, and while it is null both send
     * and submit do nothing.
     */
    private RegLoginMessage message;
    /**
     * The launching intent's "from" extra, added to every analytics event on this page.
     */
    private String from;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reg_login, container, false);
        binding.setFragment(this);

        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(null);
                activity.onBackPressed();
            }
        });
        activity.disableShowSoftInput(binding.inputEdit);
        from = getActivity().getIntent().getStringExtra("from");
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // getInstance returns whichever fragment last ran initData.
        instance = this;
        inputText = new ObservableField<>();
        submitText = new ObservableField<>("登录");
        errorText = new ObservableField<>();
        labelText = new ObservableField<>("验证码");
        noticeHtml = new ObservableField<>("");
        noticeClickable = new ObservableBoolean();
        submitEnabled = new ObservableBoolean();
        // The form shows once the phone page has handed over its ticket.
        showForm = new ObservableBoolean();
        // No agreement page among the constants, so the links row stays hidden.
        showLinks = new ObservableBoolean();

        binding.inputEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six characters enable submit; the code itself is read from inputText when
                // submitting.
                submitEnabled.set(s.length() == 6);
                if (s.length() == 0) {
                    errorText.set("");
                }
            }
        });

        // 60 s with 1 s ticks on the resend button; when it ends the button sends again.
        resendTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: with 59400 ms left the button shows 59秒.
                binding.inputButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.inputButton.setEnabled(true);
                binding.inputButton.setText("重新发送");
            }
        };

        smsKeyboard = new KeyboardBuilder(activity).build();
        smsKeyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        smsKeyboard.setTitle("请输入短信验证码");
        smsKeyboard.setKeyboardListener(new EditTextKeyboardListener(smsKeyboard, binding.inputEdit) {
        }.needZeroBeginning());
    }

    /**
     * 接收手机号页的查询结果：新用户注册，老用户登录；随即发送短信验证码
     */
    public void setMessage(RegLoginMessage message) {
        this.message = message;
        // Mark 0 means a new user, so the page registers; any other mark logs in. The same test
        // picks the code type in onInputButtonClick and the wording on success.
        boolean isNewUser = message.phone.mark == 0;
        binding.titleBar.tvMiddle.setText(isNewUser ? "注册" : "登录");
        submitText.set(isNewUser ? "注册" : "登录");
        inputText.set("");
        errorText.set("");
        noticeHtml.set("");
        showForm.set(true);
        TCAgent.onEvent(activity, "注册登录-输入验证码", from);
        // Going back and entering another number hands over a new message. Stopping the old
        // countdown and re-enabling the button gives the new number a fresh start, and its first
        // code is requested right away.
        resendTimer.cancel();
        binding.inputButton.setEnabled(true);
        binding.inputButton.setText("获取验证码");
        onInputButtonClick(null);
    }

    /**
     * 发送短信验证码
     */
    public void onInputButtonClick(View view) {
        if (ViewUtils.isFastDoubleClick(view) || message == null) {
            return;
        }
        HttpMethods.getInstance().sendValidCode(new ProgressSubscriber<String>(true) {
            @Override
            public void onNext(String s) {
                Toast.makeText(activity, "短信验证码已发送", Toast.LENGTH_SHORT).show();
                // The number shown is the message's phone_number, wrapped in a font tag for the
                // accent colour.
                noticeHtml.set("验证码已发送至 <font color=\"#ff523c\">" + message.phone_number + "</font>");
                // Resending stays blocked until the countdown ends.
                binding.inputButton.setEnabled(false);
                // Cancelling before start makes each send restart the countdown at 60 s.
                resendTimer.cancel();
                resendTimer.start();
                smsKeyboard.show();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.info(RegLoginFragment.class, e.getMessage());
                errorText.set(NetWorkUtil.networkStatusInfo(e));
            }
        }, message.phone.vticket, message.phone.mark == 0 ? "REGISTER" : "LOGIN");
    }

    /**
     * 校验验证码，注册或登录
     */
    public void onSubmitClick(View view) {
        if (ViewUtils.isFastDoubleClick(view) || message == null) {
            return;
        }
        // Captured before the call so both callbacks use the mark as it was at submit time.
        final boolean isNewUser = message.phone.mark == 0;
        // Arguments after the subscriber: ticket, typed code, device id, push registration id and
        // the literal platform string.
        HttpMethods.getInstance().login(new ProgressSubscriber<User>(true) {
            @Override
            public void onNext(User user) {
                // The user is saved, the event logged and the toast shown before the LoginMessage
                // goes out. Because the message is sticky, it also reaches subscribers that
                // register after the post.
                activity.saveUser(user);
                TCAgent.onEvent(activity, isNewUser ? "注册登录-注册成功" : "注册登录-登录成功", from);
                Toast.makeText(activity, isNewUser ? "注册成功" : "登录成功", Toast.LENGTH_SHORT).show();
                // The tabs, the project detail and the web page waiting for a login follow this.
                RxBus.getDefault().postSticky(new LoginMessage(isNewUser, user));
                smsKeyboard.dismiss();
                // overridePendingTransition comes right after finish, so the slide-out-to-bottom
                // exit applies to this close.
                activity.finish();
                activity.overridePendingTransition(R.anim.silent_anim, R.anim.slide_out_to_bottom);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.info(RegLoginFragment.class, e.getMessage());
                // A wrong code is typed again. The field is emptied first, since emptying it
                // clears the message.
                if (e instanceof ResultException.CaptchaErrorException) {
                    binding.inputEdit.setText("");
                }
                errorText.set(NetWorkUtil.networkStatusInfo(e));
            }
        }, message.phone.vticket, inputText.get(), Tools.getDeviceId(activity),
                JPushInterface.getRegistrationID(activity), "android");
    }

    /**
     * 链接行不显示（见 showLinks）
     */
    public void onFirstLinkClick(View view) {
    }

    public void onSecondLinkClick(View view) {
    }

    /**
     * 提示文字不可点击（见 noticeClickable）
     */
    public void onNoticeClick(View view) {
    }

    public void hideKeyboard(View view) {
        smsKeyboard.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Back to the phone page closes this page's keyboard.
        if (!isVisibleToUser && smsKeyboard != null) {
            smsKeyboard.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps its ticks from writing to the button after the fragment is
        // gone.
        resendTimer.cancel();
        SecurityKeyboard.release(smsKeyboard);
        // Cleared only if it still points here, so a newer fragment that has run initData stays
        // reachable.
        if (instance == this) {
            instance = null;
        }
    }
}
