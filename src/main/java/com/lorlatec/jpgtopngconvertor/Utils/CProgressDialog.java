/*
 * Wraps a non-cancelable Dialog built from the progressdialog layout, with a transparent window
 * background and a message TextView. showDialog and dismissDialog track an isShowing flag to avoid
 * showing it twice, and setMessage updates the text.
 */
package com.lorlatec.jpgtopngconvertor.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.widget.TextView;

import com.lorlatec.jpgtopngconvertor.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class CProgressDialog {

    private Dialog progressDialog = null;
    boolean  isShowing = false;
    Activity activity;
    TextView textView;
    WeakReference<Activity> weakReference;

    public CProgressDialog(Activity activity) {
        progressDialog = new Dialog(activity);
        this.activity = activity;
        weakReference = new WeakReference<>(activity);
        progressDialog.setContentView(R.layout.progressdialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
        textView = progressDialog.findViewById(R.id.message);
        // Back presses and outside taps cannot close it, so every showDialog needs a matching
        // dismissDialog.
        progressDialog.setCancelable(false);
    }

    public void showDialog() {
        try {
            // The flag blocks a second show while the first is still up.
            if (progressDialog != null && !isShowing) {
                if (weakReference.get() != null) {
                    progressDialog.show();
                    isShowing = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        // Checks the Dialog's own state, so a dialog that is already gone is not dismissed again.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (weakReference.get() != null) {
                progressDialog.dismiss();
                isShowing = false;
            }
        }

    }

    public void setMessage(String msg){
        textView.setText(msg);
    }

    public boolean isShowing() {
        return isShowing;
    }
}
