/*
 * DialogUtils.showPrivacyDialog routes its two buttons and its two text links to these methods.
 */
package common.app.core.support;

/**
 * 首次启动隐私弹窗的按钮和链接回调
 */
public interface PrivacyDialogListener {

    void onDisagree();

    void onAgree();

    void onProtocolClick();

    void privacyClick();
}
