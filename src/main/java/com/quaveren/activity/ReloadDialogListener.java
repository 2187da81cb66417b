/*
 * Dialog button handler that dismisses the dialog first and then opens the download progress popup
 * on the loading activity.
 */
package com.quaveren.activity;

import android.content.DialogInterface;

class ReloadDialogListener implements android.content.DialogInterface.OnClickListener {
    final LoadActy activity;

    ReloadDialogListener(LoadActy loadActy) {
        activity = loadActy;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.showDownloadProgress();
    }
}
