/*
 * Runs the settings screen. It shows the user's avatar, nickname, kfdh number and app version, and
 * handles nickname editing, avatar upload, the gesture-password switch, help pages, update checks
 * and logout. onResume reloads the user field from getLoginUser and repaints the views, and the
 * click handlers and listeners all read that field afterwards. A nickname edit goes from the focus
 * listener, to the text watcher that reveals editNickname, to either saveNickName or hideKeyboard.
 * An avatar change goes from setUserIcon, to a camera or album activity, to onActivityResult,
 * which decodes a downscaled bitmap from imagePath and uploads it as Base64 PNG.
 */
package com.dalrotix.and.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.PackageUtils;
import com.renterio.library.utils.core.PreferencesUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivitySettingBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.footer.BitmapUtil;
import com.dalrotix.and.footer.UriUtils;
import com.dalrotix.and.data.Avatar;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.message.LoginMessage;
import com.dalrotix.and.data.message.RefreshAvatarMessage;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.listener.EmptyTextWatcher;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.gesturePwd.SetGesturePsdActivity;
import com.dalrotix.and.view.AvatarPopupWindow;
import com.dalrotix.and.view.CommonDialog;
import com.dalrotix.and.view.CircleCropTransformation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    /**
     * Filled by initBinding; every view reference in this class goes through it.
     */
    ActivitySettingBinding binding;
    private InputMethodManager inputMethodManager;
    /**
     * Replaced on every onResume; the focus, switch and save callbacks read it, so they see
     * whatever user the last resume loaded.
     */
    private User user;
    // 图片相关
    private AvatarPopupWindow avatarPopup;
    /**
     * Set when the camera is chosen and again from the album result, where UriUtils.getPath turns
     * it into imagePath.
     */
    private Uri imageUri;
    /**
     * The file decodeSampledBitmap reads. createImageFile, the camera result and the album result
     * each overwrite it, and a null value after a result skips the upload.
     */
    private String imagePath;
    /**
     * Captured at the start of every onActivityResult call and passed to setAvatar.
     */
    private String token;
    /**
     * True while code itself changes etNickname's text, so the watcher does not reveal the save
     * button; set around the setText calls in the focus listener and in onResume.
     */
    private boolean nicknameSetByCode;

    @Override
    protected View initBinding() {
        // setContentView inflates the layout and returns the binding; the title bar is then made
        // transparent (colour 0) with white back text and no divider.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.titleBar.rootLayout.setBackgroundColor(0);
        binding.titleBar.divider.setVisibility(View.GONE);
        binding.titleBar.tvLeft.setTextColor(Color.WHITE);
        Drawable drawable = getResources().getDrawable(R.mipmap.nav_back_white);
        // setCompoundDrawables draws a drawable at its bounds, so without this setBounds call the
        // back arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.titleBar.tvLeft.setCompoundDrawables(drawable, null, null, null);
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(true, 0);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the kfdh constant is missing, the layout's own text stays, and kfdh() later dials
        // whatever is shown.
        ConstantData kfdh = getConstantDataByKey("cl_kfdh");
        if (kfdh != null) {
            binding.kfdh.setText(kfdh.val);
        }
        // For example, a version name of 2.3 is shown as "v 2.3".
        binding.versionName.setText("v " + PackageUtils.getAppVersionName(this));
        binding.etNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    TCAgent.onEvent(SettingActivity.this, "设置", "昵称");
                    Toast.makeText(SettingActivity.this, "昵称最长8个汉字或字符", Toast.LENGTH_SHORT).show();
                    binding.etNickname.setSelection(binding.etNickname.length());
                    // toggleSoftInput flips the keyboard's current state rather than forcing it
                    // open.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // This is the placeholder text onResume puts in when the user has none; it is
                    // cleared so typing starts from empty, and the flag stops that clear from
                    // showing the save button.
                    if ("请设置一个昵称".equals(user.nickname)) {
                        nicknameSetByCode = true;
                        binding.etNickname.setText("");
                        nicknameSetByCode = false;
                    }
                    // Switches to the editing look; saveNickName and hideKeyboard restore 14sp
                    // text, colour #ffe4d9 and shape_nick_name.
                    binding.etNickname.setBackgroundResource(R.drawable.shape_btn_login);
                    binding.etNickname.setTextSize(16);
                    binding.etNickname.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        // Any text change by the user shows the save button, which hideKeyboard uses to tell an
        // edit in progress from none.
        binding.etNickname.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!nicknameSetByCode) {
                    binding.editNickname.setVisibility(View.VISIBLE);
                }
            }
        });
        // 手势密码: on opens SetGesturePsdActivity to draw the pattern, off forgets the stored one.
        binding.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened starts drawing a new pattern in SetGesturePsdActivity; otherwise the
                // pattern stored under the user's phone key is set to null, which onResume reads
                // as the switch being off.
                if (binding.switchView.isOpened()) {
                    startNewActivity(new Intent(SettingActivity.this, SetGesturePsdActivity.class), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                } else {
                    PreferencesUtils.putString(SettingActivity.this, user.phone, null);
                }
            }
        });
    }

    /**
     * 加载头像
     */
    private void loadAvatar(String url) {
        // Circle-cropped with a gray placeholder while loading and the same image on error;
        // onAvatarUploaded uses the same chain.
        Glide.with(this).load(url)
                .transform(new BitmapTransformation[] {new CircleCropTransformation(this)})
                .placeholder(R.mipmap.icon_default_gray)
                .error(R.mipmap.icon_default_gray)
                .into(binding.avatar);
    }

    /**
     * 账户安全
     */
    public void toAccountSecurity(View view) {
        // Without a token, the user goes to the register/login pager, tagged with where they came
        // from; otherwise to AccountSecurityActivity.
        if (getToken() == null) {
            startNewActivity(new Intent(this, ViewPagerActivity.class)
                    .putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN").putExtra("from", "设置-账号安全"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
        } else {
            TCAgent.onEvent(this, "设置", "账号安全");
            startNewActivity(new Intent(this, AccountSecurityActivity.class), false);
        }
    }

    /**
     * 常见问题
     */
    public void toNormalQuestions(View view) {
        // The URL and page title both come from the dz_cjwt constant; when it is missing, the
        // click does nothing.
        ConstantData cjwt = getConstantDataByKey("dz_cjwt");
        if (cjwt != null) {
            TCAgent.onEvent(this, "设置", "常见问题");
            Intent _intent = new Intent(this, WebViewPageActivity.class);
            _intent.putExtra("url", cjwt.val);
            _intent.putExtra("title", cjwt.name);
            startNewActivity(_intent, false);
        }
    }

    /**
     * 关于我们
     */
    public void toAboutUs(View view) {
        // Same as toNormalQuestions but with the dz_gywm constant.
        ConstantData gywm = getConstantDataByKey("dz_gywm");
        if (gywm != null) {
            TCAgent.onEvent(this, "设置", "关于我们");
            Intent _intent = new Intent(this, WebViewPageActivity.class);
            _intent.putExtra("url", gywm.val);
            _intent.putExtra("title", gywm.name);
            startNewActivity(_intent, false);
        }
    }

    /**
     * 版本更新
     */
    public void checkUpdate(View view) {
        checkUpdate(true);
        TCAgent.onEvent(this, "设置", "当前版本");
    }

    /**
     * 输入框保存昵称
     */
    public void saveNickName(View view) {
        final String nickname = binding.etNickname.getText().toString();
        // An empty field only shows a toast; no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(application, "请输入一个昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        ConstantData zz_nickname = getConstantDataByKey("zz_nickname");
        if (zz_nickname != null) {
            // String.matches needs the whole nickname to fit the zz_nickname pattern, and its desc
            // text is shown on failure. Without that constant the method returns silently.
            if (!nickname.matches(zz_nickname.val)) {
                Toast.makeText(application, zz_nickname.desc, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            return;
        }

        // 隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        // onNext casts the result to a String that onNicknameSaved does not use. It updates the
        // view, the local user and then refreshes through getUserInfo.
        HttpMethods.getInstance().setNickname(new ProgressSubscriber(false) {
            @Override
            public void onNext(Object t) {
                onNicknameSaved((String) t);
            }

            public void onNicknameSaved(String result) {
                Toast.makeText(SettingActivity.this, "昵称已设置", Toast.LENGTH_SHORT).show();
                // This setText runs without nicknameSetByCode, so the watcher reveals
                // editNickname; hiding it must come after, as it does at the end of this method.
                binding.etNickname.setText(nickname);
                binding.etNickname.setTextSize(14);
                binding.etNickname.setTextColor(Color.parseColor("#ffe4d9"));
                binding.etNickname.setBackgroundResource(R.drawable.shape_nick_name);
                binding.etNickname.clearFocus();
                binding.editNickname.setVisibility(View.INVISIBLE);
                user.nickname = nickname;
                getUserInfo();
            }
        }, getToken(), nickname);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view) {
        // 隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // After 100 ms on the UI thread, a hidden save button means nothing was typed, so the
        // field returns to its display look; if the user typed, the editing look and save button
        // stay.
        RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
            @Override
            public void doInUIThread() {
                if (binding.editNickname.getVisibility() != View.VISIBLE) {
                    binding.etNickname.setTextSize(14);
                    binding.etNickname.setTextColor(Color.parseColor("#ffe4d9"));
                    binding.etNickname.setBackgroundResource(R.drawable.shape_nick_name);
                    binding.etNickname.clearFocus();
                    binding.editNickname.setVisibility(View.INVISIBLE);
                }
            }
        }, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * 设置头像
     */
    public void setUserIcon(View view) {
        // Logged-out users get no avatar picker.
        if (getToken() == null) {
            return;
        }
        TCAgent.onEvent(this, "设置", "头像");
        avatarPopup = new AvatarPopupWindow(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to 0.7 alpha while the popup is open; the dismiss listener puts back
        // alpha 1 and clears the flag. Both buttons below call dismiss, which fires that listener.
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        avatarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        avatarPopup.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动相机程序
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // createImageFile also points imagePath at the new empty file; a successful camera
                // result later replaces imagePath with the saved thumbnail's path.
                File file = createImageFile();
                imageUri = Uri.fromFile(file);
                // Request code 0 means camera and 1 means album; onActivityResult switches on
                // these two values.
                startActivityForResult(intent, 0);

                if (avatarPopup != null) {
                    avatarPopup.dismiss();
                    avatarPopup = null;
                }
            }
        });
        avatarPopup.setOnAlbumClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Below API 19 a generic image chooser is used; from 19 on, a pick from external
                // media images. Either result goes through UriUtils.getPath.
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, 1);

                if (avatarPopup != null) {
                    avatarPopup.dismiss();
                    avatarPopup = null;
                }
            }
        });
    }

    /**
     * 新建图片文件
     */
    private File createImageFile() {
        // The name is timestamped to the second; an existing file with that name is deleted and
        // recreated empty, and an IOException is only printed, so the path is still returned.
        String fileName = "img_" + (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date()) + ".jpg";
        File storageDir;
        // 手机已经插入sd卡,并且支持读写上面的文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = Environment.getExternalStorageDirectory();
        } else {
            storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File image = new File(storageDir, fileName);
        try {
            if (image.exists()) {
                image.delete();
            }
            image.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes imagePath in two passes: first the size, then pixels subsampled to roughly the
     * view's width and height.
     */
    private Bitmap decodeSampledBitmap(ImageView imageView) {
        int maxWidth = imageView.getWidth();
        int maxHeight = imageView.getHeight();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are allocated and only outWidth and outHeight are
        // filled in.
        BitmapFactory.decodeFile(imagePath, opts);

        // 获取到这个图片的原始宽度和高度
        int picWidth = opts.outWidth;
        int picHeight = opts.outHeight;

        // isSampleSize是表示对图片的缩放程度，比如值为2图片的宽度和高度都变为以前的1/2
        opts.inSampleSize = 1;
        // 根据屏的大小和图片大小计算出缩放比例
        if (picWidth > maxWidth || picHeight > maxHeight) {
            // Example: a 3000x2000 picture in a 300x300 view gives ratios 10 and round(6.67)=7, so
            // the sample size is 7. The smaller ratio is taken so the result still covers the view
            // in both directions; BitmapFactory rounds 7 down to 4, giving 750x500.
            int widthRatio = Math.round((float) picWidth / (float) maxWidth);
            int heightRatio = Math.round((float) picHeight / (float) maxHeight);
            opts.inSampleSize = Math.min(widthRatio, heightRatio);
        }

        // 这里一定要将其设置回false，因为之前我们将其设置成了true
        opts.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded; onActivityResult turns that into the
        // "图片无法识别" toast.
        return BitmapFactory.decodeFile(imagePath, opts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Read before the result check, so it runs even for cancelled results.
        token = getToken();
        // 设置文件保存路径
        String pictureName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // Cancelled or failed picks stop here and leave imagePath as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // The camera branch writes under /sdcard/myImage, so it needs mounted external
                // storage.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Log.i("TestFile", "SD card is not avaiable/writeable right now.");
                    return;
                }
                // 设置文件保存路径
                String cameraPictureName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // The capture intent carries no output file, so the image comes from the "data"
                // extra as a small bitmap. It is written as JPEG at quality 100 under a
                // timestamped name.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File file = new File("/sdcard/myImage/");
                file.mkdirs();// 创建文件夹
                String filename = "/sdcard/myImage/" + cameraPictureName;
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filename);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Flushing and closing happen in finally, so the stream is closed even when
                    // writing fails.
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Set even if writing failed; decoding a missing or empty file then returns null
                // and shows the toast.
                imagePath = filename;
                break;
            case 1:
                // The album returns a content Uri; if UriUtils.getPath cannot resolve it to a
                // path, imagePath becomes null and no upload happens.
                imageUri = data.getData();
                imagePath = UriUtils.getPath(this, imageUri);
                break;
            default:
                break;
        }

        if (imagePath != null) {
            // Decoded to the avatar view's current size, then re-encoded as PNG and Base64 with
            // DEFAULT flags, which adds line breaks.
            Bitmap cameraBitmap = decodeSampledBitmap(binding.avatar);
            if (cameraBitmap == null) {
                Toast.makeText(this, "图片无法识别", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] bytes = BitmapUtil.compressToPng(cameraBitmap, false);
            String base64Str = Base64.encodeToString(bytes, Base64.DEFAULT);
            HttpMethods.getInstance().setAvatar(new ProgressSubscriber(false) {
                @Override
                public void onNext(Object t) {
                    onAvatarUploaded((Avatar) t);
                }

                // Shows the server's avatar URL and refreshes user info, then posts a sticky
                // RefreshAvatarMessage carrying the same URL.
                public void onAvatarUploaded(Avatar avatar) {
                    Glide.with(SettingActivity.this).load(avatar.avatarUrl)
                            .transform(new BitmapTransformation[] {new CircleCropTransformation(SettingActivity.this)})
                            .placeholder(R.mipmap.icon_default_gray)
                            .error(R.mipmap.icon_default_gray)
                            .into(binding.avatar);
                    getUserInfo();
                    RxBus.getDefault().postSticky(new RefreshAvatarMessage(avatar.avatarUrl));
                }
            }, token, base64Str, pictureName);
        }
    }

    /**
     * 客服电话
     */
    public void kfdh(View view) {
        TCAgent.onEvent(this, "设置", "联系客服");
        // Dials the text now in the kfdh view: the constant from initData, or the layout default.
        callTel(binding.kfdh.getText().toString());
    }

    /**
     * 退出登录
     */
    public void logout(View view) {
        TCAgent.onEvent(this, "设置", "安全退出");
        new CommonDialog.CommonDialogBuilder(SettingActivity.this).setTitle("退出登录").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 移除个人信息
                dialog.dismiss();
                // Replaces the stored user with a fresh User and clears cookies. It then posts a
                // sticky logged-out LoginMessage and closes with a slide-right animation.
                saveUser(new User());
                Toast.makeText(SettingActivity.this, "您已退出登录", Toast.LENGTH_SHORT).show();
                application.clearCookies();
                //刷新页面
                RxBus.getDefault().postSticky(new LoginMessage(false, new User()));
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        }).show();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = getLoginUser();
        // The switch works only when logged in; it shows as on when a pattern is stored under the
        // user's phone key.
        binding.switchView.setEnabled(user.token != null);
        binding.switchView.setOpened(PreferencesUtils.getString(this, user.phone) != null);
        // Held true across this whole block so neither setText below reveals the save button.
        nicknameSetByCode = true;
        if (user.token != null) {
            loadAvatar(user.avatarUrl);
            // A null or empty nickname becomes the placeholder text that the focus listener
            // recognises and clears.
            if (user.nickname == null || TextUtils.isEmpty(user.nickname)) {
                user.nickname = "请设置一个昵称";
            }
            binding.etNickname.setText(user.nickname);
            binding.etNickname.setEnabled(true);
            binding.tvLogout.setVisibility(View.VISIBLE);
        } else {
            // Logged-out look: red default avatar, fixed name text, field not editable and logout
            // hidden.
            binding.avatar.setImageResource(R.mipmap.icon_default_red);
            binding.etNickname.setText("示例应用");
            binding.etNickname.setEnabled(false);
            binding.tvLogout.setVisibility(View.GONE);
        }
        nicknameSetByCode = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any popup still open, so its window does not outlive the activity.
        if (avatarPopup != null) {
            avatarPopup.dismiss();
            avatarPopup = null;
        }
        if (inputMethodManager != null) {
            inputMethodManager = null;
        }
    }
}
