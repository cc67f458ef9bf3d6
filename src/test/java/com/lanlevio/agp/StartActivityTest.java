/*
 * Tests the launch screen, StartActivity, whose path depends on FIRST_START in the NB_FIRST_START
 * preferences: a first launch shows the privacy dialog, and later ones show the splash placeholder
 * or go straight home. Robolectric gives each test fresh app data, so only tests that write the
 * flag skip the dialog. NATIVE graphics mode lets saveScreen draw real pixels.
 */
package com.lanlevio.agp;

import static com.lanlevio.agp.Ui.press;
import static com.lanlevio.agp.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlevio.app.R;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    private ActivityController<StartActivity> controller;

    /**
     * Mode 0 is MODE_PRIVATE; this is the file the tests expect StartActivity to read and write.
     */
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("NB_FIRST_START", 0);

    @After
    public void tearDown() {
        // Only launch sets controller, so every test must call it or this throws.
        controller.destroy();
        System.clearProperty("ad.switch");
    }

    private StartActivity launch() {
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        return controller.get();
    }

    @Test
    public void firstLaunchAgreeStoresFlagAndOpensHome() throws Exception {
        StartActivity activity = launch();
        // The screenshot is taken while the dialog is still open, before any button is pressed.
        saveScreen(activity, ShadowAlertDialog.getLatestAlertDialog());
        press(AlertDialog.BUTTON_POSITIVE);
        // After agree, the flag is stored as false, the ad SDK is started (seen only through the
        // stub's log line), home is opened and this page is finishing.
        assertFalse(preferences.getBoolean("FIRST_START", true));
        assertFalse(ShadowLog.getLogsForTag("AdSdkInitializer").isEmpty());
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchDisagreeClosesApp() {
        StartActivity activity = launch();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyDialogLinksOpenAgreementPages() {
        StartActivity activity = launch();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        // Calling onClick directly skips touch handling and checks only that each span reaches the
        // listener.
        links[0].onClick(message);
        assertEquals(ProtocolActivity.class.getName(), started(activity));
        links[1].onClick(message);
        assertEquals(PrivacyActivity.class.getName(), started(activity));
    }

    @Test
    public void laterLaunchShowsSplashAdThenHome() {
        // commit writes synchronously, so the flag is stored before launch reads it.
        preferences.edit().putBoolean("FIRST_START", false).commit();
        StartActivity activity = launch();
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.splashContainer)).getChildCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Home opens only after the main looper passes the stub's two-second delayed event.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void laterLaunchWithAdsOffOpensHomeAtOnce() {
        System.setProperty("ad.switch", "0");
        preferences.edit().putBoolean("FIRST_START", false).commit();
        StartActivity activity = launch();
        // With ads off, no placeholder is added and home is started during setup itself.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.splashContainer)).getChildCount());
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    /** What the user sees on first launch, dialog included, as target/start.png. */
    private static void saveScreen(StartActivity activity, AlertDialog dialog) throws Exception {
        View page = activity.getWindow().getDecorView();
        View box = dialog.getWindow().getDecorView();
        // The page is drawn first, then 0x99000000 dims it with black at 153/255 opacity, about
        // 60%, like a dialog scrim.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        page.draw(canvas);
        canvas.drawColor(0x99000000);
        // Centers the dialog: a 480-wide page and a 400-wide box give an x offset of (480 - 400) /
        // 2 = 40.
        canvas.translate((page.getWidth() - box.getWidth()) / 2f, (page.getHeight() - box.getHeight()) / 2f);
        box.draw(canvas);
        // The path is relative, so the target folder must already exist under the working
        // directory; PNG ignores the quality value.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
