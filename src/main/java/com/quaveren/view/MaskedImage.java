/*
 * Draws an ImageView's drawable through a mask built by the subclass. The drawable is painted into
 * an offscreen layer, the mask is drawn over it with DST_IN so pixels stay only where the mask is
 * opaque, and restoring the layer composites the result onto the view. The mask bitmap is cached
 * across frames and dropped on a size change, so the next draw builds one at the new size.
 */
package com.quaveren.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.PrintStream;

public abstract class MaskedImage extends ImageView
{
    private static final Xfermode MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap maskBitmap;
    private Paint maskPaint;

    public MaskedImage(Context paramContext)
    {
        super(paramContext);
    }

    public MaskedImage(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public MaskedImage(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskBitmap = null;
    }

    /**
     * ImageView drawing is bypassed, so the drawable is stretched to the whole view and the scale
     * type and padding are not applied.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable localDrawable = getDrawable();
        if (localDrawable == null)
            return;

        try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(MASK_XFERMODE);
            }

            // The layer gives DST_IN only the drawable's pixels to work on, not whatever the
            // canvas already holds.
            int i = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, 31);
            try {
                localDrawable.setBounds(0, 0, getWidth(), getHeight());
                localDrawable.draw(canvas);
                // The mask is built once and reused. It is rebuilt when missing or recycled, and
                // after the view changes size.
                if ((maskBitmap == null) || (maskBitmap.isRecycled())) {
                    maskBitmap = createMask();
                }
                canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, maskPaint);
            } finally {
                // Runs in finally so the canvas save count stays balanced even when building or
                // drawing the mask throws.
                canvas.restoreToCount(i);
            }
        } catch (Exception localException) {
            // Any exception from the drawing steps ends here and is printed to standard output;
            // the layer has already been restored.
            StringBuilder localStringBuilder = new StringBuilder()
                    .append("Attempting to draw with recycled bitmap. View ID = ");
            PrintStream localPrintStream = System.out;
            String str = "localStringBuilder==" + localStringBuilder;
            localPrintStream.println(str);
        }
    }
}
