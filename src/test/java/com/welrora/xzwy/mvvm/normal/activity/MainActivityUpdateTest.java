/*
 * Publishes a 1.0.6 release whose package sits in the object store, opens MainActivity, waits for
 * AppUpdateDialog to appear and confirms it. A watcher on the dialog's progress text records every
 * text it shows. The test waits for an activity start, then requires each text to be a percent
 * from 0 to 100 with the last at 100%, and compares the saved file byte for byte with the upload.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.test.core.app.ApplicationProvider;

import app.update.AppUpdateDialog;

import com.liulishuo.filedownloader.FileDownloader;
import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandIns;

/**
 * The main screen asks the backend for an update of the app (type 1, its manifest version 1.0.5); a newer release
 * opens the update dialog, whose confirm button downloads the package and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityUpdateTest extends UserScreens {

    @After
    public void unbind() {
        // Unbinds the downloader service after each test so a binding left by the download does
        // not reach the next test.
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void aNewerReleaseIsOfferedAndItsPackageDownloadedForTheInstaller() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PenWritingScreens.downloadsInProcess(app);
        UserScreens.logInPastTheGuide();
        // 17 bytes of text plus 4 << 20 = 4,194,304 one-byte dashes give a package of just over 4
        // MiB, so the final byte comparison checks a sizeable file rather than a token.
        byte[] apk = ("the 1.0.6 package" + "-".repeat(4 << 20)).getBytes(StandardCharsets.UTF_8);
        String bucket = StandIns.backend().bucket();
        StandIns.objectStore().put(bucket, "apk/xzwy-1.0.6.apk", apk, "application/vnd.android.package-archive");
        StandIns.backend().publishVersion("1", "1.0.6", StandIns.objectStore().url() + bucket + "/apk/xzwy-1.0.6.apk", "Fixes");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check completes after setup returns, so the test polls until the dialog is
        // attached under its tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(AppUpdateDialog.TAG) != null);
        AppUpdateDialog dialog = (AppUpdateDialog) main.getSupportFragmentManager().findFragmentByTag(AppUpdateDialog.TAG);
        assertEquals("V1.0.6", dialog.binding.tvAppVersion.getText().toString());

        // the percents shown while the package downloads
        List<String> shown = new ArrayList<>();
        dialog.binding.progressText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        dialog.binding.btnAppUpdateConfirm.performClick();
        // The texts are checked only after an activity start is recorded, which here is the
        // installer the confirm button leads to.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(shown.isEmpty());
        for (String percent : shown) {
            // Strips the percent sign and parses the rest; a text that is not an integer followed
            // by % throws NumberFormatException and fails the test.
            int value = Integer.parseInt(percent.replace("%", ""));
            assertTrue(percent, value >= 0 && value <= 100);
        }
        // the whole package: the last text is a percent too
        assertEquals("100%", shown.get(shown.size() - 1));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getExternalFilesDir(null), "apk/myApk.apk").toPath()));
    }
}
