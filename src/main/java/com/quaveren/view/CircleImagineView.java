/*
 * Supplies the mask for MaskedImage as an oval filling the view's bounds, so the image shows only
 * inside that ellipse.
 */
package com.quaveren.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImagineView extends MaskedImage {
    public CircleImagineView(Context paramContext) {
        super(paramContext);
        if (isInEditMode()) ;
    }

    public CircleImagineView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        if (isInEditMode()) ;
    }

    public CircleImagineView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        if (isInEditMode()) ;
    }

    /**
     * The corners of the bitmap stay transparent, so under the mask's DST_IN mode they hide the
     * image.
     */
    @Override
    public Bitmap createMask() {

        int mWidth =  getWidth();
        int mHeight =  getHeight();
        Bitmap localBitmap = null;
        try {
            try {
                localBitmap= Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
            } catch (OutOfMemoryError e) {
                // An allocation that runs out of memory yields a null mask.
                return localBitmap;
            }
            Canvas localCanvas = new Canvas(localBitmap);
            Paint localPaint = new Paint(1);
            localPaint.setColor(-16777216);
            float f1 = getWidth();
            float f2 = getHeight();
            localCanvas.drawOval(new RectF(0, 0, f1, f2), localPaint);
        }catch (Exception e){
            // A zero width or height makes createBitmap throw, which lands here and leaves the
            // result null.
            e.printStackTrace();
        }

        return localBitmap;
    }



}
