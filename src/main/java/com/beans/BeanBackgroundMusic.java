package com.beans;

import java.io.Serializable;

public class BeanBackgroundMusic implements Serializable {
	public int id; // 动态背景音乐背景的ID
	public String url; // 动态背景音乐背景的标签
	public int type; // type:1 背景音\n2 背景 \n3 动态背景音乐
	/**
	 * Prints only id and url; type is left out.
	 */
	public String toString()
	{
		return "BeanBackgroundMusic[" + "id = " + id + ", url = " + url + "]";
	}
}
