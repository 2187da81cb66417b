/*
 * Drives a redraw loop: each what-0 message invalidates the wave view and, while its running flag
 * stays set, schedules the next message 60 ms later.
 */
package com.example.utils;

import android.os.Handler;
import android.os.Message;

class WaterWaveHandler extends Handler
{
	final WaterWaveView waveView;

	WaterWaveHandler(WaterWaveView view)
	{
		this.waveView = view;
	}

	@Override
	public void handleMessage(Message message)
	{
		if(message.what == 0)
		{
			this.waveView.postInvalidate();

			// keep redrawing while the wave is running
			if(this.waveView.running)
			{
				this.waveView.waveHandler.sendEmptyMessageDelayed(0, 60L);
			}
		}
	}
}
