/*
 * Holds a single display title string, empty until set.
 */
package com.beans;

/**
 * 语音角色（知性、萝莉、撒娇、林妹妹）
 */
public class SoundBase {

	public String title = "";

}
