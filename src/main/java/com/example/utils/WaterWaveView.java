/*
 * Draws a filled, translucent sine wave whose phase advances by 0.3 on each draw; attaching to a
 * window sets running and sends message 0 to WaterWaveHandler, and detaching clears the flag and
 * drops pending messages.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹：显示在窗口上时每 60ms 由 WaterWaveHandler 重画一次，波形每次右移
 */
public class WaterWaveView extends View {

	boolean running = false;
	Handler waveHandler = new WaterWaveHandler(this);

	private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wavePath = new Path();
	private float phase = 0f;

	public WaterWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wavePaint.setColor(Color.argb(120, 255, 255, 255));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		waveHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		waveHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// A height of 80, for example, gives amplitude 10, so the wave line moves between y 30 and
		// 50 around the middle.
		float amplitude = height / 8f;
		wavePath.reset();
		wavePath.moveTo(0, height);
		// Samples every 4 px; one full sine period spans the width, and max(width, 1) keeps a zero
		// width from producing NaN.
		for (int x = 0; x <= width; x += 4) {
			wavePath.lineTo(x, (float) (height / 2f + amplitude
					* Math.sin(2 * Math.PI * x / Math.max(width, 1) + phase)));
		}
		wavePath.lineTo(width, height);
		wavePath.close();
		canvas.drawPath(wavePath, wavePaint);
		phase += 0.3f;
	}
}
