/*
 * Dialog button handler that dismisses the dialog and then opens the loading activity's download
 * progress popup.
 */
package com.quaveren.activity;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final LoadActy activity;

    RetryDialogListener(LoadActy loadActy) {
        activity = loadActy;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.showDownloadProgress();
    }
}
