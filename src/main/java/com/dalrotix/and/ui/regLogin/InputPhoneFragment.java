/*
 * Takes the phone number for sign-up or login, checks it against the regex the activity keeps
 * under a constant key, and asks the server about it. A custom on-screen keyboard types into the
 * EditText, and that field's text watcher formats the digits and drives the enable flags. On
 * success it dismisses its keyboard, turns the pager to the next page and hands the server's
 * answer with the number to RegLoginFragment through its static instance, which then sends the SMS
 * code. The keyboard is built in initData, so the visibility hint, which may arrive earlier, is
 * recorded and acted on there.
 */
package com.dalrotix.and.ui.regLogin;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.CheckPhone;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.message.RegLoginMessage;
import com.dalrotix.and.databinding.FragmentInputPhoneBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;

/**
 * 注册登录 —— 输入手机号
 */
public class InputPhoneFragment extends BaseFragment {
    /**
     * 手机号
     */
    public ObservableField<String> phoneInput;
    /**
     * 附加行的验证码；本流程的验证码在下一页输入，附加行不显示
     */
    public ObservableField<String> codeInput;
    /**
     * 错误提示
     */
    public ObservableField<String> hint;
    /**
     * Enables the next button; only the text watcher sets it.
     */
    public ObservableBoolean nextEnabled;
    /**
     * Never set here, so it keeps its initial false.
     */
    public ObservableBoolean extraVisible;
    /**
     * 输入手机：清除按钮
     */
    public ObservableBoolean clearVisible;

    private FragmentInputPhoneBinding binding;
    private SecurityKeyboard phoneKeyboard;
    /**
     * Last value passed to setUserVisibleHint, kept so initData can open the keyboard when this
     * page is already showing.
     */
    private boolean isVisibleToUser;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_phone, container, false);
        binding.setFragment(this);

        binding.titleBarBinding.tvMiddle.setText("注册/登录");
        binding.titleBarBinding.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(null);
                activity.onBackPressed();
            }
        });
        activity.disableShowSoftInput(binding.phoneEditText);
        // Analytics event tagged with the "from" extra of the launching intent.
        TCAgent.onEvent(activity, "注册登录-输入手机号", getActivity().getIntent().getStringExtra("from"));
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        phoneInput = new ObservableField<>();
        codeInput = new ObservableField<>();
        hint = new ObservableField<>();
        nextEnabled = new ObservableBoolean();
        extraVisible = new ObservableBoolean();
        clearVisible = new ObservableBoolean();

        phoneKeyboard = new KeyboardBuilder(activity).build();
        phoneKeyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        phoneKeyboard.setTitle("请输入手机号");
        phoneKeyboard.setKeyboardListener(new EditTextKeyboardListener(phoneKeyboard, binding.phoneEditText) {
        });
        // setUserVisibleHint may come before the keyboard exists; the first page opens it here.
        if (isVisibleToUser) {
            phoneKeyboard.show();
        }

        binding.phoneEditText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check below reads the EditText after formatPhoneStr has run, rather
                // than s, so it sees whatever text that call leaves.
                StringUtils.formatPhoneStr(s, binding.phoneEditText);
                // 11 digits shown as 3-4-4 are 13 characters.
                nextEnabled.set(binding.phoneEditText.getText().length() == 13);
                // The clear button follows whether any text is there, and emptying the field also
                // drops a stale error.
                clearVisible.set(s.length() > 0);
                if (s.length() == 0) {
                    hint.set("");
                }
            }
        });
    }

    /**
     * 附加行（验证码与其按钮）的按钮；本流程不显示附加行，验证码在下一页发送
     */
    public void onActionClick(View view) {
    }

    /**
     * 清空手机号
     */
    public void onClearClick(View view) {
        // Only the bound field and the clear flag change here; hint and nextEnabled follow from
        // the text watcher when the field's text changes.
        phoneInput.set("");
        clearVisible.set(false);
    }

    public void hideKeyboard(View view) {
        phoneKeyboard.dismiss();
    }

    /**
     * 校验手机号，查询是否为老用户，进入验证码页
     */
    public void onNextClick(View view) {
        if (ViewUtils.isFastDoubleClick(view)) {
            return;
        }
        // A null result fails the regex check below and shows the rule's error text.
        final String phone = StringUtils.cleanStrSpace(phoneInput.get());
        // The phone rule is the regex in zz_sjh, its desc the error text. A miss has started a
        // refresh of the constants, so the next tap may find it.
        ConstantData constantData = activity.getConstantDataByKey("zz_sjh");
        if (constantData == null) {
            hint.set("网络不佳，请重试");
            return;
        }
        if (phone == null || !phone.matches(constantData.val)) {
            hint.set(constantData.desc);
            return;
        }
        // The cleaned phone string is the request's only argument; on success it travels on,
        // together with the server's result, inside a RegLoginMessage.
        HttpMethods.getInstance().checkPhone(new ProgressSubscriber<CheckPhone>(true) {
            @Override
            public void onNext(CheckPhone checkPhone) {
                hint.set("");
                // Nothing else in this fragment closes its keyboard when the page turns, so it is
                // dismissed here before the pager moves.
                phoneKeyboard.dismiss();
                viewpager.nextPage();
                // The code page was built with this one by the pager; it sends the SMS for the
                // ticket.
                RegLoginFragment.getInstance().setMessage(new RegLoginMessage(checkPhone, phone));
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first; the hint then shows the text networkStatusInfo gives
                // for the throwable.
                super.onError(e);
                LogUtil.info(InputPhoneFragment.class, e.getMessage());
                hint.set(NetWorkUtil.networkStatusInfo(e));
            }
        }, phone);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Back from the code page opens the phone keyboard again.
        if (isVisibleToUser && phoneKeyboard != null) {
            // Opened after 600 ms. The null check skips hints that arrive before initData has
            // built the keyboard; initData reads the stored flag instead.
            phoneKeyboard.showDelayed(600);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SecurityKeyboard.release(phoneKeyboard);
    }
}
