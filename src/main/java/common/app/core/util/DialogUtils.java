/*
 * Builds the app's dialogs with the platform AlertDialog.Builder. showPrivacyDialog also turns two
 * phrases of its message into links that call the listener, and they respond only because link
 * handling is switched on after show().
 */
package common.app.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.app.R;

import common.app.core.support.PrivacyDialogListener;

public class DialogUtils {

    /**
     * 提示弹窗；callback 为空时按钮只关闭弹窗
     */
    public static void showMessageDialog(Activity activity, String message, DialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    // The button closes the dialog whether or not this runs; the null check only
                    // decides whether anyone is told.
                    if (callback != null) callback.onConfirm();
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    if (callback != null) callback.onCancel();
                })
                .show();
    }

    /**
     * 适龄提示弹窗
     */
    public static void showAgeDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.age)
                .setMessage(R.string.age_notice)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    /**
     * 首次启动隐私弹窗，文中《用户协议》《隐私政策》可点击
     */
    public static AlertDialog showPrivacyDialog(Activity activity, PrivacyDialogListener listener) {
        String text = activity.getString(R.string.privacy_dialog);
        SpannableString message = new SpannableString(text);
        // Both phrases must occur in privacy_dialog, and only the first occurrence of each becomes
        // a link.
        link(message, "《用户协议》", listener::onProtocolClick);
        link(message, "《隐私政策》", listener::privacyClick);
        // setCancelable(false) ignores back presses and outside taps, so only agree or disagree
        // closes it. The message TextView is looked up after show() because the dialog builds its
        // views then, and LinkMovementMethod is what lets the spans react to taps.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (d, w) -> listener.onAgree())
                .setNegativeButton(R.string.disagree, (d, w) -> listener.onDisagree())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }

    private static void link(SpannableString message, String word, Runnable onClick) {
        int start = message.toString().indexOf(word);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading to text inserted at its edges.
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
