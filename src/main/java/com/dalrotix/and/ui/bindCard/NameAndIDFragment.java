/*
 * Collects a real name and an ID number as the first step of card binding and hands them to
 * CardAndPhoneFragment. The name is typed with the system soft input and the ID with a
 * SecurityKeyboard whose keys go into idEdit; focus listeners switch between the two. Text
 * watchers on both edits share longIdFormat, which only the ID watcher sets, to decide how many ID
 * characters enable the next button. initData reads binding, so initBinding must have run first.
 * submit validates both values, advances the view pager and passes a NameAndIDMessage on.
 */
package com.dalrotix.and.ui.bindCard;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.IDCard;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxTask;
import com.renterio.library.widget.keyboard.SecurityKeyboard;
import com.renterio.library.widget.keyboard.EditTextKeyboardListener;
import com.renterio.library.widget.keyboard.KeyboardBuilder;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.NameAndIdFragmentBinding;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.listener.EmptyTextWatcher;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.message.NameAndIDMessage;
import com.dalrotix.and.ui.WebViewPageActivity;

import java.util.concurrent.TimeUnit;

public class NameAndIDFragment extends BaseFragment {
    /**
     * Created in initData, so the layout bindings see them only after initData runs; submit reads
     * name and idCard from here rather than from the EditTexts.
     */
    public ObservableField<String> name;
    public ObservableField<String> idCard;
    public ObservableField<String> errorMessage;
    /**
     * The clear flags are set true whenever the matching edit has text, but only clearName and
     * clearIdCard set them back to false.
     */
    public ObservableBoolean nameClearVisible;
    public ObservableBoolean idCardClearVisible;

    NameAndIdFragmentBinding binding;
    private SecurityKeyboard keyboard;
    /**
     * Defaults to false, so the 17-character limit applies until the seventh ID character decides
     * otherwise.
     */
    private boolean longIdFormat;
    /**
     * Only assigned in initData, and hideKeyboard uses it, so hideKeyboard must not run before
     * initData.
     */
    private InputMethodManager inputMethodManager;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the root view is returned to the fragment, which attaches
        // it itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_name_and_id, container, false);
        binding.setFragment(this);
        binding.titleBar.tvMiddle.setText("绑定银行卡");
        binding.titleBar.tvRight.setText("查看支持银行");
        binding.titleBar.tvRight.setTextColor(getResources().getColor(R.color.red));
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 支持银行*/
                ConstantData banks = activity.getConstantDataByKey("dz_supBanks");
                // When the supported-banks constant is not available the tap does nothing.
                if (banks!=null){
                    Intent intent = new Intent(activity, WebViewPageActivity.class);
                    intent.putExtra("url",banks.val);
                    intent.putExtra("title",banks.name);
                    activity.startNewActivity(intent,false);
                }
            }
        });
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keyboards are closed before leaving, since the security keyboard is not
                // tied to the fragment's view.
                hideKeyboard(null);
                activity.onBackPressed();
            }
        });
        activity.disableShowSoftInput(binding.idEdit);
        // The "from" extra of the host activity's intent is sent with the event and is null when
        // the extra is absent.
        TCAgent.onEvent(activity, "绑卡-输入姓名身份证号",getActivity().getIntent().getStringExtra("from"));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

        nameClearVisible = new ObservableBoolean();
        idCardClearVisible = new ObservableBoolean();
        name = new ObservableField<>();
        idCard = new ObservableField<>();
        errorMessage = new ObservableField<>();


        // The ten key is set to "X" so an ID number ending in X can be typed. Keys from this
        // keyboard are written into idEdit.
        keyboard = new KeyboardBuilder(activity).build();
        keyboard.setTenKey("X");
        keyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        keyboard.setTitle("请输入身份证号");
        keyboard.setKeyboardListener(new EditTextKeyboardListener(keyboard, binding.idEdit) {
        });



        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // nameEdit starts focused, so the soft input shown after the delay belongs to it.
        binding.nameEdit.requestFocus();
        binding.nameEdit.setFocusable(true);
        binding.nameEdit.setFocusableInTouchMode(true);
        // The soft input and the nameEdit focus listener only take effect after 1000 ms. Until then,
        // focus changes on nameEdit hide neither keyboard.
        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
            @Override
            public void doInUIThread() {
                inputMethodManager.showSoftInput(binding.nameEdit, 0);
                binding.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            inputMethodManager.hideSoftInputFromWindow(binding.nameEdit.getWindowToken(), 0);
                        } else {
                            keyboard.dismiss();
                        }
                    }
                });
            }
        }, 1000, TimeUnit.MILLISECONDS);
        binding.idEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // The security keyboard closes again when nameEdit gains focus or when
                    // hideKeyboard runs.
                    keyboard.show();
                }
            }
        });


        binding.nameEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher applies the same idEdit threshold as the idEdit watcher:
                // 20 characters with longIdFormat, otherwise 17.
                binding.nextButton.setEnabled(binding.nameEdit.getText().length() >= 2 && binding.idEdit.getText().length() >= (longIdFormat ? 20 : 17) );
                // Clearing the name also clears any error message, but leaves nameClearVisible as
                // it was.
                if (s.length() == 0) {
                    errorMessage.set("");
                    binding.nameEdit.setTextSize(14f);
                    binding.nameEdit.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    nameClearVisible.set(true);
                    binding.nameEdit.setTextSize(16f);
                    binding.nameEdit.setTextColor(getResources().getColor(R.color.gray_headline));
                }
            }
        });

        binding.idEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据第7位字符决定最大输入长度（20或17）
                String text=s.toString().trim();
                // The format is only decided when the trimmed text is exactly seven characters
                // long. Example: if the seventh character is "1", longIdFormat becomes true and
                // the filter allows 20 characters; if it is "5" or a letter, it becomes false and
                // the limit is 17. Deleting back below seven characters keeps the last choice
                // until seven is reached again.
                if(text.length()==7){
                    String str= text.substring(6,7);
                    if(!" ".equals(str)) {
                        longIdFormat = Character.isDigit(str.charAt(0)) && Integer.parseInt(str) <= 2;
                        InputFilter[] filters = {new InputFilter.LengthFilter(longIdFormat ? 20 : 17)};
                        binding.idEdit.setFilters(filters);
                    }
                }
                // Formatting runs on every change with the current format; the 17 and 20
                // thresholds below count characters as they stand in idEdit.
                StringUtils.formatIdCard(s,binding.idEdit,longIdFormat);
                int maxEms=17;//下一步按钮可用所需的身份证号输入长度
                // Example: with longIdFormat the button needs 20 characters in idEdit, otherwise
                // 17, plus at least 2 in nameEdit.
                binding.nextButton.setEnabled(binding.nameEdit.getText().length() >= 2 && binding.idEdit.getText().length() >= (longIdFormat?20:maxEms) ? true : false);
                if (s.length() == 0) {
                    errorMessage.set("");
                    binding.idEdit.setTextSize(14f);
                    binding.idEdit.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    idCardClearVisible.set(true);
                    binding.idEdit.setTextSize(16f);
                    binding.idEdit.setTextColor(getResources().getColor(R.color.gray_headline));
                }
            }
        });
    }

    /**
     * 下一步
     */
    public void submit(View v) {
        // A second tap in quick succession is ignored.
        if (ViewUtils.isFastDoubleClick(v)) {
            return;
        }
        // Both values go through cleanStrSpace, and these results, not the displayed text, are
        // validated and passed on.
        String name = StringUtils.cleanStrSpace(this.name.get());
        String idCard = StringUtils.cleanStrSpace(this.idCard.get());
        if (TextUtils.isEmpty(name)) {
            errorMessage.set("请填写真实姓名");
            return;
        }
        // The name rule comes from the constant "zz_realname"; if it is not available, submit
        // stops without setting any message.
        ConstantData realname = activity.getConstantDataByKey("zz_realname");
        if (realname == null) {
            return;
        }
        // String.matches needs the whole name to fit the pattern, and on failure the constant's
        // desc is shown as the error.
        if (!name.matches(realname.val)) {
            errorMessage.set(realname.desc);
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            errorMessage.set("请填写身份证号");
            return;
        }
        // IDCard.valid is read as returning an error text, so an empty or null result means the
        // number passed.
        String valid = IDCard.valid(idCard);
        if (!TextUtils.isEmpty(valid)) {
            errorMessage.set(valid);
            return;
        }
        errorMessage.set("");

        // The pager moves on first, then the values are handed to the CardAndPhoneFragment
        // instance, and the keyboards are closed last.
        viewpager.nextPage();

        CardAndPhoneFragment.getInstance().updateNameAndId(new NameAndIDMessage(name, idCard));
        hideKeyboard(null);
    }

    public void clearName(View v) {
        name.set("");
        nameClearVisible.set(false);
    }

    /**
     * Closes the security keyboard and the system soft input for nameEdit's window, whichever of
     * them is open.
     */
    public void hideKeyboard(View view) {
        keyboard.dismiss();
        inputMethodManager.hideSoftInputFromWindow(binding.nameEdit.getWindowToken(), 0);
    }

    public void clearIdCard(View v) {
        idCard.set("");
        idCardClearVisible.set(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The security keyboard is released on destroy.
        SecurityKeyboard.release(new SecurityKeyboard[]{keyboard});
    }
}
