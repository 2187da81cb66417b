package com.beans;

import java.io.Serializable;

/**
 * 发现页的专辑条目（FindCell.list），以 "vo" 传给专辑详情页
 */
public class FindBean implements Serializable {

	public int id;
	public String title = "";
	public String content = "";
	public String pic = ""; // 封面图
	public String count = "0"; // 收听次数，用 strAddone 累加
	public int like = 0; // 1：已收藏

}
