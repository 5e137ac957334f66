/*
 * Checks the update flow against a server whose offered version is set per test: at 1 the check
 * reports the app as current, and at 2 it shows a dialog. The @After method resets the server to 1
 * so a raised version does not reach later tests. In that dialog the negative button starts a
 * download through DownloadManager and the positive button declines. The tests confirm this by
 * counting requests on the download manager's shadow.
 */
package com.dalrotix.and.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dalrotix.and.App;
import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.LaunchTest;
import com.dalrotix.and.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class UpdateTest extends AppTest {

    @After
    public void currentVersion() {
        server.setUpdateVersion(1);
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void updateCheck() {
        HomeActivity home = LaunchTest.openHome();
        assertNull(toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // only the spinner was shown
        click(home.getWindow().getDecorView(), "我的");
        click(home.findViewById(R.id.iv_avatar_nologin));
        Activity settings = follow(home);
        View row = (View) find(settings.getWindow().getDecorView(), "检查更新").getParent();
        click(row);
        assertEquals("当前已是最新版本", toast());

        server.setUpdateVersion(2);
        click(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the start of the message is checked; any text after the prompt is free.
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().startsWith("检测到新版本，是否升级？"));
        // The negative button is the one that accepts: it closes the dialog and queues exactly one
        // download of the app package from the server.
        click(dialog.findViewById(R.id.negativeButton));
        assertFalse(dialog.isShowing());
        assertEquals(1, downloads().getRequestCount());
        Cursor download = ((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        download.moveToFirst();
        // The download's URI is read through a real DownloadManager query rather than from the
        // shadow's request.
        assertEquals(server.url() + "/download/app.apk", download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void newerVersionIsOfferedOnStartAndMayBeDeclined() {
        server.setUpdateVersion(2);
        HomeActivity home = LaunchTest.openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.positiveButton));
        assertFalse(dialog.isShowing());
        // At start-up the positive button declines, closes the dialog and queues no download.
        assertEquals(0, downloads().getRequestCount());
    }
}
