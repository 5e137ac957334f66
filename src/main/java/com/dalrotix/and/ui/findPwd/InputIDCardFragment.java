/*
 * Collects and checks the user's ID card number on the first page of a paged flow for resetting
 * the trading password. initData sets up a custom on-screen keyboard and a text watcher that picks
 * the 15- or 18-digit form, sets the length limit and enables the button. verifyIdCard validates
 * the number locally, calls findPwdStep1 to get a ticket, and then calls findPwdStep2 with that
 * ticket to send the SMS. On success it moves the view pager forward and hands the ticket to
 * InputVcodeFragment through its static instance. The last number and its ticket are kept so that
 * submitting the same number again skips both requests.
 */
package com.dalrotix.and.ui.findPwd;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renterio.library.utils.core.IDCard;
import com.renterio.library.utils.core.LogUtil;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.VticketObject;
import com.dalrotix.and.databinding.FragmentInputIdcardBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;

/**
 * 填写身份证号码
 */
public class InputIDCardFragment extends BaseFragment {
    /**
     * Observable values handed to the layout through binding.setFragment(this); errorMessage
     * carries both local validation text and network error text, and showClear follows whether the
     * input holds any text.
     */
    public ObservableField<String> userName;
    public ObservableField<String> idCard;
    public ObservableField<String> errorMessage;
    public ObservableBoolean showClear;
    FragmentInputIdcardBinding binding;
    private SecurityKeyboard keyboard;

    /**
     * The space-free number for which an SMS was last sent successfully; together with vticket it
     * lets verifyIdCard skip both requests when the same number is submitted again.
     */
    private String lastIdCard;
    /**
     * Ticket returned by findPwdStep1, stored before findPwdStep2 runs and then passed to the next
     * page.
     */
    private VticketObject vticket;

    /**
     * True for the 18-digit form and false for 15 digits; it stays false until a seventh character
     * is seen, so the button threshold and formatting use the short form until then.
     */
    private boolean longIdCard;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_idcard, container, false);
        binding.setFragment(this);

        binding.titleBar.tvMiddle.setText("找回交易密码");
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the custom keyboard before going back so it is not left on screen.
                hideKeyboard(null);
                activity.onBackPressed();
            }
        });
        // Blocks the system soft keyboard for this field so that only the SecurityKeyboard built
        // in initData enters text.
        activity.disableShowSoftInput(binding.idCardInput);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        idCard = new ObservableField<>();
        errorMessage = new ObservableField<>();
        userName = new ObservableField<>(activity.getLoginUser().name);
        showClear = new ObservableBoolean();

        keyboard = new KeyboardBuilder(activity).build();
        // The spare key types X, so an 18-digit number whose check character is X can be entered.
        keyboard.setTenKey("X");
        keyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        keyboard.setTitle("请输入身份证号");
        keyboard.setKeyboardListener(new EditTextKeyboardListener(keyboard, binding.idCardInput) {
        });
        // setUserVisibleHint may have fired before the keyboard existed, so the remembered flag is
        // checked here to show the keyboard on a page that is already visible.
        if (isVisibleToUser) {
            keyboard.show();
        }

        binding.idCardInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String realText = s.toString().trim();
                // 根据第7位判断是18位还是15位身份证号
                if (realText.length() == 7) {
                    String flag = realText.substring(6, 7);
                    if (!" ".equals(flag) && TextUtils.isDigitsOnly(flag)) {
                        longIdCard = Integer.parseInt(flag) <= 2;
                        InputFilter[] idCardLengthFilter = {new InputFilter.LengthFilter(longIdCard ? 20 : 17)};
                        binding.idCardInput.setFilters(idCardLengthFilter);
                    }
                }
                // Reformats the text on every change using the current mode. The button enables
                // only when the label shows at least 2 characters and the field has reached the
                // full limit for the mode, for example 17 characters while longIdCard is false.
                StringUtils.formatIdCard(s, binding.idCardInput, longIdCard);
                binding.button.setEnabled(
                        binding.labelText.getText().length() >= 2 &&
                                binding.idCardInput.getText().length() >= (longIdCard ? 20 : 17));

                // Text is smaller while empty and larger otherwise; emptying the field also clears
                // any old error and hides the clear control.
                binding.idCardInput.setTextSize(s.length() == 0 ? 14.0F : 20.0F);
                if (s.length() == 0) {
                    errorMessage.set("");
                    showClear.set(false);
                } else {
                    showClear.set(true);
                }
            }
        });
    }


    /**
     * 清空已填写的内容
     */
    public void clearInput(View view) {
        idCard.set("");
        showClear.set(false);
    }

    /**
     * 校验身份证号
     */
    public void verifyIdCard(View view) {
        // Ignores rapid repeated taps so one tap cannot start two request chains.
        if (!ViewUtils.isFastDoubleClick(view)) {
            // Spaces are removed so the check and the request use the bare number; IDCard.valid
            // returns an empty string when the number passes and a message when it fails.
            String cardNum = StringUtils.cleanStrSpace(idCard.get());
            if (TextUtils.isEmpty(cardNum)) {
                errorMessage.set("请填写身份证号");
            } else {
                String validMsg = IDCard.valid(cardNum);
                if (!TextUtils.isEmpty(validMsg)) {
                    errorMessage.set(validMsg);
                } else {
                    // The number matches the last successful SMS, so the stored ticket is reused
                    // and no new request is made; InputVcodeFragment decides whether to resend the
                    // code.
                    if (cardNum.equals(lastIdCard)) {
                        viewpager.nextPage();
                        InputVcodeFragment.getInstance().onVticketReceived(vticket);
                        keyboard.dismiss();
                    } else {
                        // The two requests are chained: step 1 trades the number for a ticket, and
                        // only its onNext starts step 2, which sends the SMS with that ticket.
                        HttpMethods.getInstance().findPwdStep1(new ProgressSubscriber<VticketObject>(true) {
                                                                   @Override
                                                                   public void onNext(VticketObject vticket) {
                                                                       handleVticket(vticket);
                                                                   }

                                                                   public void handleVticket(VticketObject vticket) {
                                                                       InputIDCardFragment.this.vticket = vticket;
                                                                       HttpMethods.getInstance().findPwdStep2(new ProgressSubscriber<String>(true) {
                                                                                                                  @Override
                                                                                                                  public void onNext(String s) {
                                                                                                                      handleSmsSent(s);
                                                                                                                  }

                                                                                                                  public void handleSmsSent(String s) {
                                                                                                                      Toast.makeText(activity, "短信验证码已发送", Toast.LENGTH_SHORT).show();
                                                                                                                      // lastIdCard is updated only here, after the SMS has
                                                                                                                      // been sent.
                                                                                                                      lastIdCard = idCard.get().replace(" ", "");
                                                                                                                      // Advances the pager and hands over the ticket, then
                                                                                                                      // closes this page's keyboard because the next page
                                                                                                                      // shows its own.
                                                                                                                      viewpager.nextPage();
                                                                                                                      InputVcodeFragment.getInstance().onVticketReceived(vticket);
                                                                                                                      keyboard.dismiss();
                                                                                                                  }

                                                                                                                  @Override
                                                                                                                  public void onError(Throwable e) {
                                                                                                                      super.onError(e);
                                                                                                                      LogUtil.info(InputIDCardFragment.class, e.getMessage());
                                                                                                                      errorMessage.set(NetWorkUtil.networkStatusInfo(e));
                                                                                                                  }
                                                                                                              }
                                                                               , activity.getToken(), vticket.vticket);
                                                                   }

                                                                   @Override
                                                                   public void onError(Throwable e) {
                                                                       super.onError(e);
                                                                       LogUtil.info(InputIDCardFragment.class, e.getMessage());
                                                                       // Failures of either step appear in errorMessage as
                                                                       // the network status text for the throwable.
                                                                       errorMessage.set(NetWorkUtil.networkStatusInfo(e));
                                                                   }
                                                               }

                                , activity.getToken(), cardNum);
                    }
                }
            }
        }
    }


    public void hideKeyboard(View view) {
        keyboard.dismiss();
    }

    /**
     * Remembers the last visibility hint so initData can show the keyboard if the page became
     * visible before initData ran.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // keyboard is null until initData runs; once it exists, the keyboard is shown after a 600
        // ms delay.
        if (isVisibleToUser && keyboard != null) {
            keyboard.showDelayed(600);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the keyboard built in initData.
        SecurityKeyboard.release(keyboard);
    }
}
