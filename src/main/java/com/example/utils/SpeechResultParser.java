/*
 * Joins the first candidate word of each segment of a dictation JSON result into one string.
 */
package com.example.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析讯飞听写结果
 */
public class SpeechResultParser {

	/**
	 * 结果形如 {"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]}，取每段的首选词拼接；解析失败返回已拼接部分
	 */
	public static String parseWords(String json) {
		StringBuilder words = new StringBuilder();
		try {
			JSONArray ws = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < ws.length(); i++) {
				JSONArray cw = ws.getJSONObject(i).getJSONArray("cw");
				// Only candidate 0 is used; a segment with an empty cw array throws and stops
				// parsing there.
				words.append(cw.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return words.toString();
	}
}
