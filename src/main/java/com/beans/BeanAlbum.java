/*
 * Holds one album's data, including its article list, with string fields starting empty rather
 * than null. toString covers the id, counts, pictures, content and article list, but not name,
 * hasNew, like, type, points or updateTime.
 */
package com.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanAlbum implements Serializable {

	public int id;
	public String title;
	public int count;
	public int sizeCount = 0;;
    public List<BeanNews> articleList = new ArrayList<BeanNews>();
	/**
	 * 专辑图URL
	 */
	public String smallPic = "";
	public String coverPic = "";
	public String content = "";
	// 是否有新的专辑,1:有新的专辑
	public int hasNew = 0;
	/**
	 * 专辑更新时间
	 */
	public String updateTime = "";
	public String name = "";
	/**
	 * type=1 该专辑被喜欢过 
	 */
	public int like = 0;
	public int type;
	/**
	 * 用来记录收听量。
	 */
	public int points = 0;
	
	public String toString()
	{
		return "BeanAlbum [ id=" + id + ", title = "+ title + ", count = " + count + ", sizeCount = " + sizeCount + ", smallPic = " + smallPic
				 + ", coverPic = " + coverPic+", content = "+ content +", articleList = " + articleList + "]";
	}
}
