/*
 * Fixed list of four sample mp3 URLs; the array is public and not final, so any caller can replace
 * its entries.
 */
package com.galdetec.download.utils;

public class Utils {
	
	public static String[] url = {
		"http://files.example/car/voice/4d202076123e4ff0948061e4e9240f35_115wKgDhFUeFneBLMiAAXhppW4VRa4400.mp3",
		"http://files.example/car/voice/yinyue10.mp3",
		"http://files.example/car/voice/yinyue12.mp3",
		"http://files.example/car/voice/cb6e4146b4ed45798b9a8aea28ddb66b_daxueshenglianai.mp3"
	};
}
