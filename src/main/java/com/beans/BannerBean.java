package com.beans;

import java.io.Serializable;

public class BannerBean implements Serializable
{
	public int id;
//	type=1 西瓜有声Album
//	type=2 划词排行榜(ted)
//	type=3 划词排行榜生词
//	type=4 随便听听栏目
//	type=5 任务
//	type=6 我(个人中心)
//	type=7 到url（一个网址）
	public int type;
	public int contentId;
	/**
	 * This is the target address used when type is 7, per the list above.
	 */
	public String url;
	public String pic;
}
