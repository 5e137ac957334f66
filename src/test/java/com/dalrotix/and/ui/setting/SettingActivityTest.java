/*
 * Tests the settings screen: nickname editing and its checks, the logged-out view, the customer
 * service call and picking a new avatar from the album. openSettings logs in, launches
 * MainActivity and drains what it started, then launches SettingActivity on its own, so the tests
 * see the settings of a logged-in user. Refused nicknames leave the stored name at its default.
 * The avatar test writes real files to the cache directory and waits for Glide before checking the
 * image views.
 */
package com.dalrotix.and.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.dalrotix.and.App;
import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.MainActivity;
import com.dalrotix.and.ui.home.HomeActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTest {

    /** Starts the app for a logged-in user (its start fetches the constants), then opens 设置 as 我的's avatar does. */
    static SettingActivity openSettings(String phone) {
        login(phone);
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // Drains the activities MainActivity started, so later checks of started activities see
        // only what the settings screen starts.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            shadowOf(main).getNextStartedActivity();
        }
        return launch(SettingActivity.class, new Intent());
    }

    /**
     * Focuses the field before setting the text and clicks save only after it, in the same order
     * editNickname uses by hand.
     */
    private static void save(SettingActivity settings, String nickname) {
        EditText field = (EditText) settings.findViewById(R.id.et_nickname);
        field.requestFocus();
        field.setText(nickname);
        click(settings.findViewById(R.id.edit_nickname));
    }

    @Test
    public void editNickname() {
        SettingActivity settings = openSettings("13817000001");
        EditText field = (EditText) settings.findViewById(R.id.et_nickname);
        field.requestFocus();
        // Focusing the nickname field is enough to show the length hint.
        assertEquals("昵称最长8个汉字或字符", toast());
        field.setText("小明同学");
        // The save button appears once the text changes and is hidden again after saving.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.edit_nickname).getVisibility());
        click(settings.findViewById(R.id.edit_nickname));
        assertEquals("昵称已设置", toast());
        assertEquals("小明同学", field.getText().toString());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.edit_nickname).getVisibility());
        assertEquals("小明同学", App.getInstance().getLoginUser().nickname); // as the server now has it

        // A fresh settings screen shows the saved name too, so it outlasts the screen that set it.
        settings = launch(SettingActivity.class, new Intent());
        assertTrue(texts(settings.getWindow().getDecorView()).contains("小明同学"));
    }

    @Test
    public void nicknameMustBeGivenAndFollowTheRule() {
        SettingActivity settings = openSettings("13817000002");
        // An empty name, a one-character name and a name with a symbol are each refused with a
        // toast.
        save(settings, "");
        assertEquals("请输入一个昵称", toast());
        save(settings, "x");
        assertEquals("昵称为2-12位中英文、数字或下划线", toast());
        save(settings, "小明!");
        assertEquals("昵称为2-12位中英文、数字或下划线", toast());
        // Logging in again reads the user back. The name is still the default built from the last
        // four digits, 0002, so none of the three saves reached the stored user.
        login("13817000002");
        assertEquals("用户0002", App.getInstance().getLoginUser().nickname);
    }

    @Test
    public void loggedOutSettingsShowTheSampleAndEditNothing() {
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        EditText field = (EditText) settings.findViewById(R.id.et_nickname);
        // Logged out, the field shows a fixed sample name and is disabled, as is the switch.
        assertEquals("示例应用", field.getText().toString());
        assertFalse(field.isEnabled());
        assertFalse(settings.findViewById(R.id.switch_view).isEnabled());
        click(settings.findViewById(R.id.avater));
        // Tapping the avatar while logged out opens no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void callCustomerService() {
        SettingActivity settings = openSettings("13817000003");
        // The parent row of kfdh shows the service number and opens the call dialog when clicked.
        View row = (View) settings.findViewById(R.id.kfdh).getParent();
        assertTrue(texts(row).contains("400-000-0000"));

        click(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("400-000-0000"));
        click(dialog.getWindow().getDecorView(), "取消");
        // Cancelling starts nothing. Only 拨打 starts the ACTION_CALL intent, with a tel: URI for
        // the number shown.
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(row);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打");
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), call.getData());
    }

    @Test
    public void changeAvatarFromTheAlbum() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as a device: no picture from a non-image file
        SettingActivity settings = openSettings("13817000004");
        click(settings.findViewById(R.id.avater));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup).containsAll(Arrays.asList("拍照", "相册", "取消")));
        click(popup, "相册");
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A text file returned as the picked image is refused with a toast, and the avatar URL
        // stays empty.
        File notAPicture = new File(settings.getCacheDir(), "notes.txt");
        Files.write(notAPicture.toPath(), "notes".getBytes());
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        assertEquals("图片无法识别", toast());
        assertEquals("", App.getInstance().getLoginUser().avatarUrl);

        File picture = new File(settings.getCacheDir(), "album.png");
        // A 720 by 720 PNG is larger than the avatar view, so the upload is scaled down. For a
        // 200-pixel view, the check below accepts a width from 200 to 399.
        ImageIO.write(new BufferedImage(720, 720, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        // The uploaded picture is read back over HTTP from the URL now stored on the login user.
        BufferedImage sent = ImageIO.read(new URL(App.getInstance().getLoginUser().avatarUrl));
        int side = settings.findViewById(R.id.avater).getWidth();
        assertTrue(sent.getWidth() >= side && sent.getWidth() < 2 * side); // scaled down to the avatar
        assertTrue(shows((ImageView) settings.findViewById(R.id.avater)));

        // 我的 shows it too
        HomeActivity home = launch(HomeActivity.class, new Intent());
        click(home.findViewById(R.id.wode));
        assertTrue(shows((ImageView) home.findViewById(R.id.iv_avatar_login)));
    }

    /** Waits for Glide (on its own threads) to put a loaded picture into the view. */
    private static boolean shows(ImageView view) throws InterruptedException {
        // Glide's cross-fade wraps the loaded picture in a TransitionDrawable, so its second layer
        // is the one checked. The check is polled until it holds or await gives up.
        return await(40, () -> {
            Drawable d = view.getDrawable();
            if (d instanceof TransitionDrawable) {
                d = ((TransitionDrawable) d).getDrawable(1);
            }
            return d instanceof GlideDrawable;
        });
    }
}
