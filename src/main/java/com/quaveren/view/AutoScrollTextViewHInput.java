/*
 * Scrolls five strings leftward three pixels per frame in two rows. setup must run before
 * scrolling starts. setup takes the view's paint, measures slots 0 and 3 to place each row's start
 * and end marks just off the right edge, and primes the offsets. The first scrolling frame then
 * fixes the row heights and the width used for spacing. onDraw draws both rows and invalidates
 * itself until stopScrolling clears the flag, and a row whose offset passes its end mark rotates
 * its strings and drops the offset by one spacing.
 */
package com.quaveren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaveren.activity.DimensionUtil;
import com.smart.imgs.compress.DensityUtil;

public class AutoScrollTextViewHInput extends TextView {

    @SuppressWarnings("unused")
    public static final String CLASS_NAME = AutoScrollTextViewHInput.class.getSimpleName();

    private float scrollOffset1 = 0F;
    private float scrollOffset2 = 0F;
    private float drawWidth = 0;
    private float viewHeight = 0;
    private float screenHeight = 0;
    private float savedOffset1 = 0;
    private float savedOffset2 = 0;
    private float textBaseline = 0;
    private float paddingLeft = 2;

    float baseY1 = 0;
    float baseY2 = 0;


    private float viewWidth;


    public boolean scrolling = false;

    /**
     * Null until setup stores the view's own paint in it, so drawing must not begin before setup;
     * the sizes set while drawing change that shared paint.
     */
    private Paint textPaint = null;
    private String text = "";


    private String[] texts = new String[5];
    private boolean initialized = false;
    private float[] textY = new float[5];
    private TextView overlayView = null;

    private float firstTextWidth = 0;
    private float fourthTextWidth = 0;
    float xPos1 = 0;
    float xPos2 = 0;
    float startX1 = 0;
    float endX1 = 0;
    float startX2 = 0;
    float endX2 = 0;


    public AutoScrollTextViewHInput(Context ctx) {
        super(ctx);
        clearTexts();
    }

    public AutoScrollTextViewHInput(Context ctx, AttributeSet as) {
        super(ctx, as);
        clearTexts();
    }

    public AutoScrollTextViewHInput(Context ctx, AttributeSet as, int dstyleAttr) {
        super(ctx, as, dstyleAttr);
        clearTexts();
    }


    /**
     * With viewWidth 1000, a first string 100 wide and drawWidth 1000, slot 0 starts at x 1000 and
     * the other slots follow 400 pixels apart.
     */
    private void drawUpperTexts(Canvas canvas) {

        float groupSpacing = (float) (drawWidth / 2.5);

        xPos1 = startX1 - scrollOffset1;
        for (int i = 0; i < 3; i++) {
            if (texts[i] != null) {

                // Middle font size smaller
                if (i == 1) {
                    textPaint.setTextSize(DimensionUtil.spToPx(getContext(), 17));
                } else {
                    textPaint.setTextSize(DimensionUtil.spToPx(getContext(), 19));
                }

                if (isCentered(xPos1)) {
                    Log.d(CLASS_NAME, "center");
                } else {
                    canvas.drawText(texts[i], xPos1, textY[i], textPaint);
                }
            }
            xPos1 += groupSpacing;
        }
        scrollOffset1 += 3;

        // With the same numbers the offset steps 100, 103 and on, and first exceeds endX1 at 1201.
        // Subtracting the 400 spacing gives 801, so the new slot 0 is drawn at 299, three pixels
        // left of where the old slot 1 was last drawn.
        if (scrollOffset1 > endX1) {

            // Text1 -> Text2, Text2 -> Text3, Text3 -> Text1
            String tmp = texts[0];
            texts[0] = texts[1];
            texts[1] = texts[2];
            texts[2] = tmp;

            scrollOffset1 -= groupSpacing;



        }


    }

    // Centre check against the middle of the view; currently always false
    private boolean isCentered(float text1XPos2) {
        if (text1XPos2 >= (drawWidth / 2) - 180) {
        }
        return false;
    }

    /**
     * Uses the same scheme for the second row with drawWidth/1.5 as the spacing, so its two
     * strings swap places.
     */
    private void drawLowerTexts(Canvas canvas) {

        float groupSpacing = (float) (drawWidth / 1.5);
        xPos2 = startX2 - scrollOffset2;


        for (int i = 3; i < 5; i++) {
            if (texts[i] != null) {

                // First lower line uses the smaller font size

                if (i == 3) {
                    textPaint.setTextSize(DimensionUtil.spToPx(getContext(), 17));
                } else {
                    textPaint.setTextSize(DimensionUtil.spToPx(getContext(), 19));
                }

                if (isCentered(xPos2)) {
                    Log.d(CLASS_NAME, "center");
                } else {
                    canvas.drawText(texts[i], xPos2, textY[i], textPaint);
                }
            }
            xPos2 += groupSpacing;
        }
        scrollOffset2 += 3;

        if (scrollOffset2 > endX2) {
            // Rotate once the texts have scrolled past the end

            // Swap the two lower texts
            String tmp = texts[3];
            texts[3] = texts[4];
            texts[4] = tmp;

            scrollOffset2 -= groupSpacing;


        }
    }

    private void clearTexts() {
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "";
        }
    }

    private void readSize() {
        drawWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Runs once. readSize replaces the viewHeight from setup and takes drawWidth from the laid-out
     * width, which can differ from the display-based viewWidth used for the start marks. With
     * height 200 the baselines are 160 for slots 0 to 2 and 130 for slots 3 and 4.
     */
    private void initY() {
        if (!initialized) {
            initialized = true;

            readSize();


            int recRatio1 = (int) (viewHeight * 0.2);
            for (int i = 0; i < 3; i++) {
                textY[i] = viewHeight - (recRatio1);
            }

            int recRatio2 = (int) (viewHeight * 0.35);
            textY[3] = viewHeight - (recRatio2);
            textY[4] = viewHeight - (recRatio2);


        }
    }

    /**
     * The self-invalidating onDraw loop starts from here; setup must already have supplied the
     * paint.
     */
    public void startScrolling() {
        scrolling = true;
        invalidate();
    }


    /**
     * Call after setTexts, since it measures slots 0 and 3. A width or height of 0 means the view
     * is not laid out yet, and then the default display size is used if a window manager is given.
     * The widths are measured at the size 15 set just above, not at the drawing sizes.
     */
    public void setup(WindowManager wndMan) {

        textPaint = getPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(15);
        text = getText().toString();
        viewWidth = getWidth();
        viewHeight = getHeight();
        screenHeight = DensityUtil.ScreenHeight(getContext());


        if (viewWidth == 0) {
            if (wndMan != null) {
                viewWidth = wndMan.getDefaultDisplay().getWidth();
            }
        }

        if (viewHeight == 0) {
            if (wndMan != null) {
                viewHeight = wndMan.getDefaultDisplay().getHeight();
            }
        }


        savedOffset1 = 0;
        savedOffset2 = 0;

        textBaseline = getTextSize() + getPaddingTop();
        paddingLeft = (getPaddingLeft());


        firstTextWidth = getPaint().measureText(texts[0]);

        // With viewWidth 1000 and a width of 100, startX1 is 1100, endX1 1200 and the offset
        // starts at 100, so the first string starts at x 1000.
        startX1 = viewWidth + firstTextWidth;

        // One string width beyond startX1, so a row rotates once slot 0, at startX1 - offset, has
        // moved its full width past the left edge.
        endX1 = viewWidth + (firstTextWidth * 2F);

        scrollOffset1 = firstTextWidth;

        fourthTextWidth = getPaint().measureText(texts[3]);

        startX2 = viewWidth + fourthTextWidth;
        endX2 = viewWidth + (fourthTextWidth * 2F);

        scrollOffset2 = fourthTextWidth;
    }

    /**
     * The offsets are kept, so startScrolling resumes from the same place; this last redraw draws
     * no strings.
     */
    public void stopScrolling() {
        scrolling = false;
        invalidate();

    }

    /**
     * Returns the live array, so a caller's changes show on the next frame.
     */
    public String[] getTanmuStrings() {
        return texts;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Actually start scrolling while on
        if (scrolling) {

            initY();
            drawUpperTexts(canvas);
            drawLowerTexts(canvas);
            this.invalidate();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable p) {
        if (!(p instanceof SavedState)) {
            super.onRestoreInstanceState(p);
        } else {
            SavedState ss = (SavedState) p;
            super.onRestoreInstanceState(ss.getSuperState());

            // Restored offsets go into scrollOffset1 and scrollOffset2, which drawing reads.
            scrollOffset1 = ss.scrollOffset1;
            scrollOffset2 = ss.scrollOffset2;

            scrolling = ss.running;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {

        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.scrollOffset1 = scrollOffset1;
        ss.scrollOffset2 = scrollOffset2;
        ss.running = scrolling;

        return ss;
    }

    public void setTexts(String[] tags) {

        for (int i = 0; i < tags.length && i < texts.length; i++) {
            texts[i] = tags[i];
        }
    }

    /**
     * The parcel holds the superclass state, a one-element boolean array with the running flag,
     * then the two offsets, and reading must follow that order.
     */
    public static class SavedState extends BaseSavedState {
        public boolean running = false;
        public float scrollOffset2 = 0;
        public float scrollOffset1 = 0;

        SavedState(Parcel p) {
            super(p);
            boolean[] state = new boolean[1];

            p.readBooleanArray(state);
            if (state != null && state.length > 0) {
                running = state[0];
            }
            scrollOffset1 = p.readFloat();
            scrollOffset2 = p.readFloat();

        }

        /**
         * Constructor Used to make the parcelable
         */
        SavedState(Parcelable superstate) {
            super(superstate);
        }

        /**
         * Writes the running flag and both scroll offsets to the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            boolean[] state = new boolean[1];
            state[0] = running;
            dest.writeBooleanArray(state);
            dest.writeFloat(scrollOffset1);
            dest.writeFloat(scrollOffset2);
        }

        /**
         * Used to make the parcelable
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new AutoScrollTextViewHInputSavedStateCreator();
    }

}
