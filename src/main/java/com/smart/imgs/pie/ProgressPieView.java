/*
 * Draws a translucent black wedge over the largest centred circle, growing clockwise from the top,
 * with a white caption centred in it. setProgress and setText store their value and call
 * invalidate, and onDraw reads both.
 */
package com.smart.imgs.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 饼状进度（0-100），中间显示文字
 */
public class ProgressPieView extends View {

	int progress = 0;
	String text = "";
	Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF oval = new RectF();

	public ProgressPieView(Context context) {
		this(context, null);
	}

	public ProgressPieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		piePaint.setColor(0x88000000);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Scaled density makes the 14-unit caption follow the user's font-size setting.
		textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The circle fits the largest centred square: a 200x120 view gets a 120 px circle spanning
		// x 40 to 160.
		int size = Math.min(getWidth(), getHeight());
		oval.set((getWidth() - size) / 2f, (getHeight() - size) / 2f,
				(getWidth() + size) / 2f, (getHeight() + size) / 2f);
		// Start angle -90 is the top. Progress 25 sweeps 25*360/100 = 90 degrees. Values are not
		// clamped, so 100 or more fills the circle and negatives sweep backwards.
		canvas.drawArc(oval, -90, progress * 360 / 100f, true, piePaint);
		if (text != null) {
			// A null caption is skipped. Subtracting half of descent plus ascent (ascent is
			// negative) shifts the baseline so the text sits vertically centred.
			canvas.drawText(text, oval.centerX(),
					oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}
}
