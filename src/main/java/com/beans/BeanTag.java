/*
 * Record for one tag with its name, description, icon, favourite flag and an isTed marker that
 * starts false.
 */
package com.beans;

import java.io.Serializable;

public class BeanTag implements Serializable {

	public int id;
	public String tagName;
	public String tagDesc;
	public String pic; // 小图标
	public int flag; // 1：标记为收藏，0：不收藏
	public boolean isTed = false; 

}
