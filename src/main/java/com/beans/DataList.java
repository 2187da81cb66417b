/*
 * Collects the parts a list response can hold: tag lists, articles, briefs, an album, like data,
 * tId arrays, and paging or search fields. Lists start empty while single objects and arrays start
 * null, so album, config, likeVoice and both arrays need a null check before use.
 */
package com.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataList implements Serializable
{
	public List<TagRecSound> reTagList = new ArrayList<TagRecSound>();
	public ConfigTime config = null;	
	public List<BeanNews> articleList = new ArrayList<BeanNews>();
	public List<BeanBrief> userTagList = new ArrayList<BeanBrief>();
	public List<BeanBrief> briList = new ArrayList<BeanBrief>();
	public List<BeanTagMsg> tagMsg = new ArrayList<BeanTagMsg>();
	public BeanLike likeVoice;
	public BeanAlbum album;
	public int like;
	public int[] tIdList = null;
	public int[] tIdCellularList = null;
	
	public String coverPic = "";
	public String smallPic = "";
	public int sizeCount = 0;
	public int count = 0;
	public String updateTime = "";
	
	//	判断啥时候翻译一句，不会马上翻译一整段的文字。
	public int recommend = 0;
	//	评测页面的推荐地址
	public String recommendURL = "";
	//	评测页面匹配,== -1，不匹配;==１匹配
	public int isMatching = -1;

	//  搜索专辑表示关键字
	public String searchKey = "";
	// 搜索专辑的id ==0 显示之前的。！= 0,显示新的。
	public int searchId = 0;
	
	public int hasNew = 0;
	
	// 文章的 色温 图片大小信息
	public int fileSize = 0; 
	
	/**
	 * Prints only the search, recommend and list fields, leaving out counts, pictures, tId arrays
	 * and config.
	 */
	public String toString()
	{				
		return "DataList [ recommend=" + recommend + ", tagMsg = "+ tagMsg + ",searchKey = " + searchKey+", searchId = " + searchId + ",hasNew = " + hasNew
				+ ", album = " + album  + "articleList=" + articleList + ", briList="
				+ briList + "]"; 
	}
}
