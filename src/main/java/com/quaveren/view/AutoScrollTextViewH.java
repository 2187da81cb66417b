/*
 * Scrolls five strings right to left while scrolling is true. Slots 0 to 2 share one row and slots
 * 3 and 4 another, and each row has an offset grown by one pixel per frame. onDraw fixes the row
 * heights and width once, draws both rows, then invalidates itself so frames follow without pause.
 * When a row's offset passes its end mark, its strings rotate and the offset drops by one spacing,
 * so each string takes the place of the one ahead. The offsets and running flag survive save and
 * restore; the strings do not.
 */
package com.quaveren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.quaveren.activity.DimensionUtil;

public class AutoScrollTextViewH extends TextView {

    @SuppressWarnings("unused")
    public static final String CLASS_NAME = AutoScrollTextViewH.class.getSimpleName();

    private float scrollOffset1 = 0F;
    private float scrollOffset2 = 0F;
    private float viewWidth = 0;
    private float viewHeight = 0;
    private float spacingX = 0;
    private float savedOffset1 = 0;
    private float savedOffset2 = 0;
    private float pauseA = 0;
    private float scrollStep = 2;

    float baseY1 = 0;
    float baseY2 = 0;

    private float unusedQ = 0;
    public boolean scrolling = false;

    /**
     * A separate paint, so the sizes set while drawing leave the view's own paint alone.
     */
    private Paint textPaint = new Paint();
    private String placeholderText = "";

    /**
     * All slots start as empty strings from the constructors, so a slot is skipped only if
     * setTexts stores a null.
     */
    private String[] texts = new String[5];
    private boolean initialized = false;
    private float[] textY = new float[5];
    private TextView textViewRef = null;

    private float firstTextWidth = 0;
    private float fourthTextWidth = 0;
    float xPos1 = 0;
    float xPos2 = 0;
    /**
     * These row start and end marks are package-visible, start at 0 and are not assigned in this
     * class.
     */
    float startX1 = 0;
    float endX1 = 0;
    float startX2 = 0;
    float endX2 = 0;

    public AutoScrollTextViewH(Context ctx) {
        super(ctx);
        clearTexts();
    }

    public AutoScrollTextViewH(Context ctx, AttributeSet as) {
        super(ctx, as);
        clearTexts();
    }

    public AutoScrollTextViewH(Context ctx, AttributeSet as, int dstyleAttr) {
        super(ctx, as, dstyleAttr);
        clearTexts();
    }

    private void clearTexts() {
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "";
        }
    }

    /**
     * Slot i is drawn at x startX1 - scrollOffset1 + i * width/2.5 on baseline textY[i]; with
     * width 1000 the three strings sit 400 pixels apart. The end-mark check runs after drawing, so
     * a rotation shows from the next frame.
     */
    private void drawUpperTexts(Canvas canvas) {

        float groupSpacing = (float) (viewWidth / 2.5);

        xPos1 = startX1 - scrollOffset1;


        for (int i = 0; i < 3; i++) {
            if (texts[i] != null) {

                // Middle font size smaller
                if (i == 1) {
                    // Sizes are given in sp and turned into pixels by DimensionUtil on every draw.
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
        scrollOffset1 += 1;


        if (scrollOffset1 > endX1) {

            // Text1 -> Text2, Text2 -> Text3, Text3 -> Text1
            String tmp = texts[0];
            texts[0] = texts[1];
            texts[1] = texts[2];
            texts[2] = tmp;

            // The offset drops by one spacing instead of resetting: the frame drew with offset o,
            // which became o + 1 and then o + 1 - spacing, so the new slot 0 appears where the old
            // slot 1 was, one pixel further left.
            scrollOffset1 -= groupSpacing;


        }


    }

    // Centre check against the middle of the view; currently always false
    private boolean isCentered(float text1XPos2) {

        float condition = (viewWidth / 2) - 180;
        if (text1XPos2 >= condition) {

        }
        return false;
    }

    private void readSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();

    }

    /**
     * Uses the same scheme for the second row with width/1.5 as the spacing, so its two strings
     * swap; with width 900 they are 600 pixels apart.
     */
    private void drawLowerTexts(Canvas canvas) {

        float groupSpacing = (float) (viewWidth / 1.5);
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
        scrollOffset2 += 1;


        if (scrollOffset2 > endX2) {
            // Rotate once the texts have scrolled past the end

            // Swap the two lower texts
            String tmp = texts[3];
            texts[3] = texts[4];
            texts[4] = tmp;

            scrollOffset2 -= groupSpacing;
        }
    }

    /**
     * Runs once, and the size is read only here. Slots 0 to 2 get the baseline viewHeight minus
     * 24% of it, truncated, and slots 3 and 4 get viewHeight minus 57%. With height 200 that gives
     * 152 and 86, so the second row sits above the first.
     */
    private void initY() {
        if (!initialized) {
            initialized = true;

            readSize();

            int recRatio1 = (int) (viewHeight * 0.24);
            for (int i = 0; i < 3; i++) {
                textY[i] = viewHeight - (recRatio1);
            }

            int recRatio2 = (int) (viewHeight * 0.57);
            textY[3] = viewHeight - (recRatio2);
            textY[4] = viewHeight - (recRatio2);


        }
    }

    /**
     * Returns the live array, so a caller's changes show on the next frame and rotations reorder
     * what the caller holds.
     */
    public String[] getTanmuStrings() {
        return texts;
    }

    /**
     * Invalidating from inside onDraw keeps redrawing until scrolling is cleared; the TextView's
     * own drawing is never called.
     */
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

            // Restored offsets go into savedOffset1 and savedOffset2, and into scrollOffset1
            // and scrollOffset2, which drawing reads.
            savedOffset1 = ss.scrollOffset1;
            savedOffset2 = ss.scrollOffset2;
            scrollOffset1 = savedOffset1;
            scrollOffset2 = savedOffset2;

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

    /**
     * Copies up to five entries in order; extra entries are ignored and later slots keep their
     * value.
     */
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
        public static final Parcelable.Creator<SavedState> CREATOR = new AutoScrollTextViewHSavedStateCreator();
    }
}
