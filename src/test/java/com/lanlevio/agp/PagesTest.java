/*
 * Each test sets up one activity, clicks its views and checks the results through Ui: started
 * reads the class of the next intent the activity launched, which Robolectric records rather than
 * runs, and press taps a button on the newest dialog.
 */
package com.lanlevio.agp;

import static com.lanlevio.agp.Ui.press;
import static com.lanlevio.agp.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.lanlevio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home, its age notice, settings and the two agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void homeButtonsOpenQuizSettingsAndAgeNotice() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.ivDmBtn).performClick();
        // started removes the intent it reads, so successive calls check the launches in click
        // order.
        assertEquals(GameActivity.class.getName(), started(home));
        home.findViewById(R.id.llSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), started(home));

        home.findViewById(R.id.ivShowAge).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.age_notice), shadowOf(dialog).getMessage().toString());
        // The confirm button has no listener, so this checks only that the press closes the
        // dialog.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsShowsVersionAndOpensAgreementPages() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Fails whenever the shown version text changes.
        assertEquals("v3.0.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        settings.findViewById(R.id.rlPrivate).performClick();
        assertEquals(PrivacyActivity.class.getName(), started(settings));
        settings.findViewById(R.id.rlUser).performClick();
        assertEquals(ProtocolActivity.class.getName(), started(settings));
    }

    @Test
    public void agreementPagesShowOwnTextAndGoBack() {
        // Both pages use one layout and one back handler, so only the expected string differs.
        assertPage(Robolectric.setupActivity(PrivacyActivity.class), R.string.privacy_text);
        assertPage(Robolectric.setupActivity(ProtocolActivity.class), R.string.protocol_text);
    }

    private static void assertPage(Activity page, int text) {
        assertEquals(page.getString(text), ((TextView) page.findViewById(R.id.tvContent)).getText().toString());
        page.findViewById(R.id.ivBack).performClick();
        assertTrue(page.isFinishing());
    }
}
