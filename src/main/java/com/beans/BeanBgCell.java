/*
 * Plain record for one background picture or sound cell, with its string fields starting empty
 * rather than null.
 */
package com.beans;

import java.io.Serializable;

/**
 * 背景图Cell&背景音Cell
 */
public class BeanBgCell implements Serializable {
	
	public int id;
	public String url = ""; 		//背景图Cell&背景音Cell的地址
	public String title = ""; 	 //背景图Cell&背景音Cell的标题
	public String starTime = ""; 		// 背景图Cell&背景音Cell的显示开始时间
	public String endTime = ""; 		// 背景图Cell&背景音Cell的显示结束时间
		
}
