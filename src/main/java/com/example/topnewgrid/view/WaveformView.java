/*
 * Draws an animated sine wave across the full width of the view, pinched to zero at both edges.
 * Each onDraw builds a path from points spaced pointStep pixels apart and strokes it. It then
 * advances the phase by phaseStep and calls invalidate, so the view keeps redrawing frame after
 * frame.
 */
package com.example.topnewgrid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {

	private float primaryStrokeWidth = 2.4f;
	private float secondaryStrokeWidth = 0.4f;
	private float amplitudeScale = 0.0875f;
	private int waveColor = Color.WHITE;
	private int pointStep = 2;
	/**
	 * With one wave only the first pass of the loop runs, so only primaryPaint is used;
	 * secondaryPaint and its alpha apply to waves after the first.
	 */
	private int waveCount = 1;
	private float frequency = 0.3875f;
	private float phaseStep = -0.1875f;

	private Paint primaryPaint;
	private Paint secondaryPaint;

	private float lastX;
	private float lastY;
	private float phase = phaseStep;

	private Path wavePath;

	public WaveformView(Context context) {
		this(context, null);
	}

	public WaveformView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initPaints();
	}

	private void initPaints() {

		primaryPaint = new Paint();
		primaryPaint.setStrokeWidth(primaryStrokeWidth);
		primaryPaint.setAntiAlias(true);
		primaryPaint.setStyle(Paint.Style.STROKE);
		primaryPaint.setColor(waveColor);

		secondaryPaint = new Paint();
		secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
		secondaryPaint.setAntiAlias(true);
		secondaryPaint.setStyle(Paint.Style.STROKE);
		secondaryPaint.setColor(waveColor);

		wavePath = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int width = getWidth();
		int height = getHeight();

		for (int i = 0; i < waveCount; ++i) {

			float mid = height / 2.0f;
			float midW = width / 2.0f;
			// Example: a 100 px tall view gives mid 50 and maxAmplitude 21.
			float maxAmplitude = mid / 2 - 4f;
			float progress = 1f - (float) i * 1f / (float) waveCount;
			// For the first wave progress is 1, so amplitudeFraction is 1 and the multiplier is
			// 0.0875. With maxAmplitude 21, the peak offset from the centre line is about 1.8 px.
			float amplitudeFraction = progress * 1.5f - 0.5f;
			float multiplier = amplitudeFraction * amplitudeScale;
			// Opacity is 1 for the first wave and falls toward one third for later waves.
			float opacity = Math.min(1f, (progress / 3f * 2f) + (1f / 3f));

			if(i != 0) {
				secondaryPaint.setAlpha((int)(255 * opacity));
			}

			wavePath.reset();

			// The loop runs one step past the width so the curve reaches the right edge; for width
			// 100 and step 2, the last x is 100.
			for (int x = 0; x < width + pointStep; x += pointStep) {
				// Parabolic envelope that is 0 at x = 0 and at x = width and 1 at the centre; for
				// example, it is 0.75 halfway between an edge and the centre.
				float scaling = 1f - (float) Math.pow(1f / midW * (x - midW), 2);

				// The sine argument grows with x at a rate set by frequency and width, and adding
				// phase shifts the whole curve each frame.
				float y = scaling * maxAmplitude * multiplier * (float) Math.sin(x * 180 * frequency / (width * Math.PI) + phase) + mid;

				if (x == 0) {
					wavePath.moveTo(x, y);
				} else {
					wavePath.lineTo(x, y);
				}

				lastX = x;
				lastY = y;
			}

			if (i == 0) {
				canvas.drawPath(wavePath, primaryPaint);
			} else {
				canvas.drawPath(wavePath, secondaryPaint);
			}

		}

		// phaseStep is negative, so the phase falls each frame and the wave moves to the right;
		// invalidate schedules the next draw.
		phase += phaseStep;
		invalidate();
	}
}
