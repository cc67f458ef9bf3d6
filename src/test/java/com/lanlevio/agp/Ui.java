/*
 * Used by the test classes. started pops the next recorded intent and throws NullPointerException
 * if nothing was started. press idles the main looper after clicking, so the button's callbacks
 * finish before it returns.
 */
package com.lanlevio.agp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the page an activity started, and a button press on the latest dialog. */
final class Ui {

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }
}
