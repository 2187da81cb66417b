/*
 * Callback for a crop flow: it supplies the Activity and crop parameters, then receives the
 * cropped Uri, a cancel or a failure message.
 */
package com.smart.img.crop;

import android.app.Activity;
import android.net.Uri;

/**
 *
 * 裁剪回调
 *
 */

public interface CropHandler {
    void onPhotoCropped(Uri paramUri);
    void onCropCancel();
    void onCropFailed(String paramString);
    Activity getContext();
    CropParams getCropParams();
}
