/*
 * Prints debug text to System.err, one line per call.
 */
package com.smart.utils;

/**
 * 调试日志，输出到错误流（控制台红色）
 */
public class SLog {

	public static void printRed(String msg) {
		System.err.println(msg);
	}
}
