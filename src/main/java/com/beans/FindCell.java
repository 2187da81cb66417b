package com.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * list has no initializer, so it stays null until assigned.
 */
public class FindCell implements Serializable {
    public ArrayList<FindBean> list;
	/**
	 * 	list = {
			[string：url,int：id];
			 */
//	id=1语音评测（实际还为再开始入口）
//	id=2 静心（实际未播再开始入口）
//	id=3 推荐自己的app
//	id=4 情绪夹子
//	id=5 文件夹
	public int id;
	public String title;
}
