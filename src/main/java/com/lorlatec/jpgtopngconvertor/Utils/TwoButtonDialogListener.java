/*
 * Two-button dialog callback: onOk receives a boolean flag, and onCancel takes no arguments.
 */
package com.lorlatec.jpgtopngconvertor.Utils;

public interface TwoButtonDialogListener {
    public void onOk(boolean isOpenNow);
    public void onCancel();
}
