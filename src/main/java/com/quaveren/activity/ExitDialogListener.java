/*
 * Dialog button handler that closes the dialog and lets the loading screen continue with its
 * preload tasks.
 */
package com.quaveren.activity;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    final LoadActy activity;

    ExitDialogListener(LoadActy loadActy) {
        activity = loadActy;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.startPreloadTasks();
    }
}
