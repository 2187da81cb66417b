package com.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 职业
 */
public class CareerBean implements Serializable{
	
	
	public int id; 					//职业Id	
	public String title = ""; 		//职业名称
	public String tagDesc = ""; 	//职业名称描述
	public String msg = ""; 		//点击次数
	public String url = ""; 		//职业图片URL地址
	/**
	 * Starts null, not empty, so check it before iterating.
	 */
	public List<BeanBrief> tagList = null;
	public boolean isTed = false;
	public int flag = 0; // 即将推出=0, 已经推出=1
}
