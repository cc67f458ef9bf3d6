/*
 * showMessageDialog calls onConfirm from its positive button and onCancel from its negative one.
 */
package common.app.core.util;

/**
 * 弹窗按钮回调
 */
public interface DialogCallback {

    void onConfirm();

    void onCancel();
}
