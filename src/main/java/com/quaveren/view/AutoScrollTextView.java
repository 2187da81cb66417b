/*
 * Moves five strings upward one pixel per frame while scrolling is true. Slots 0 to 2 form a
 * column near the left edge and slots 3 and 4 a column right of centre, and each column has its
 * own offset. onDraw fixes the x positions once, draws both columns, then invalidates itself so
 * frames keep coming. When a column's offset passes the view height, its strings rotate and the
 * offset drops by one slot, so the motion stays continuous. The offsets and the running flag
 * survive save and restore, but the strings do not.
 */
package com.quaveren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaveren.activity.DimensionUtil;

public class AutoScrollTextView extends TextView {

	@SuppressWarnings("unused")
	public static final String CLASS_NAME = AutoScrollTextView.class
			.getSimpleName();

	private float scrollOffset1 = 0F; 
	private float scrollOffset2 = 0F;
	private float viewWidth = 0;
	private float viewHeight = 0;
	private float contentTop = 0;
	private float saveOffset1 = 0;
	private float saveOffset2 = 0;
	private float contentBottom = 0;

	private float lineGap = 0;
	private float scrollStep = 2;

	float baseY1 = 0;
	float baseY2 = 0;

	private float lineOffset = 0;
	public boolean scrolling = false;

	private Paint textPaint = null;
	private String defaultText = "";

	private String[] texts = new String[5];
	private float[] textX = new float[5];
	private boolean initialized = false;

	public AutoScrollTextView(Context ctx) {
		super(ctx);
	}

	public AutoScrollTextView(Context ctx, AttributeSet as) {
		super(ctx, as);
	}

	public AutoScrollTextView(Context ctx, AttributeSet as, int dstyleAttr) {
		super(ctx, as, dstyleAttr);
	}

	/**
	 * Runs only at the first scrolling frame, so a later size change does not move the columns.
	 * The right column x is half the width plus half of 130dp, halved with integer division: with
	 * width 800 and 130dp at 260px it is 400 + 130 = 530.
	 */
	private void initPositions() {
		if (!initialized) {
			initialized = true;

			readSize();

			// Copied so the text sizes set while drawing leave the view's own paint unchanged.
			textPaint = new Paint(getPaint());

			int spacing = DimensionUtil.dpToPx(getContext(), 130);

			for (int i = 0; i < 3; i++) {
				textX[i] = viewWidth / 8;
			}

			textX[3] = (viewWidth / 2) + spacing / 2;
			textX[4] = (viewWidth / 2) + spacing / 2;

		}
	}

	private void drawUpperTexts(Canvas canvas) {

		float groupWidth = viewHeight / 3;

		float baseY = contentTop - viewHeight;

		/* Scroll while text height reaches top */
		if (scrollOffset1 > viewHeight) {

			// Text1 -> Text2, Text2 -> Text3, Text3 -> Text1
			String tmp = texts[0];
			texts[0] = texts[1];
			texts[1] = texts[2];
			texts[2] = tmp;

			scrollOffset1 = scrollOffset1 - groupWidth;
		}

		// With height 300 the step is 100. When the offset reaches 301 the strings rotate and it
		// falls to 201, so the slots are drawn at y 99, 199 and 299, one pixel above where the old
		// slots 1 and 2 and the wrapped slot 0 would have gone.
		baseY1 = viewHeight - scrollOffset1;
		for (int i = 0; i < 3; i++) {
			if (texts[i] != null) {

				// Middle font size smaller
				if (i == 1) {
					// Sizes are raw pixels and are not scaled by density.
					textPaint.setTextSize(45);
				} else {
					textPaint.setTextSize(55);
				}

				canvas.drawText(texts[i], textX[i], baseY1, textPaint);
			}
			baseY1 += groupWidth;
		}
		scrollOffset1 += 1;
	}

	private void readSize() {
		viewWidth = getWidth();
		viewHeight = getHeight();
	}

	/**
	 * Uses the same scheme with half the height as the step, so the two strings swap; with height
	 * 300 an offset of 301 becomes 151.
	 */
	private void drawLowerTexts(Canvas canvas) {

		float groupWidth = viewHeight / 2;

		if (scrollOffset2 > viewHeight) {
			// Scroll while text height reaches top
			scrollOffset2 = scrollOffset2 - groupWidth;

			// Swap the two lower texts
			String tmp = texts[3];
			texts[3] = texts[4];
			texts[4] = tmp;
		}

		baseY2 = viewHeight - scrollOffset2;

		for (int i = 3; i < 5; i++) {
			if (texts[i] != null) {

				// First lower line uses the smaller font size
				if (i == 3) {
					textPaint.setTextSize(45);
				} else {
					textPaint.setTextSize(55);
				}

				canvas.drawText(texts[i], textX[i], baseY2, textPaint);
			}
			baseY2 += groupWidth;
		}
		scrollOffset2 += 1;
	}

	/**
	 * The TextView drawing is not called, so the view's own text never shows, and while scrolling
	 * is false no strings are drawn.
	 */
	@Override
	public void onDraw(Canvas canvas) {

		// Actually start scrolling while on
		if (scrolling) {
			initPositions();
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

	/**
	 * Copies up to five entries in order; extra entries are ignored and slots past a short array
	 * keep their old value.
	 */
	public void setTexts(String[] tags) {

		for (int i = 0; i < tags.length && i < texts.length; i++) {
			texts[i] = tags[i];
		}

	}

	/**
	 * The parcel holds the superclass state, a one-element boolean array with the running flag,
	 * then scrollOffset1 and scrollOffset2, and reading must follow that order.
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
		public static final Parcelable.Creator<SavedState> CREATOR = new AutoScrollTextViewSavedStateCreator();
	}
}
