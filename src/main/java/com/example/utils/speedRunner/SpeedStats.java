package com.example.utils.speedRunner;

public class SpeedStats {
	
	public long speed = 0; // bytes per second
	public long downloaded = 0; // bytes
	/**
	 * Starts at 1024, not 0, so percent has a non-zero divisor until the download sets the real
	 * length.
	 */
	public long total = 1024; // bytes

	public int status = 0;
	
	public int percent = 0;

}
