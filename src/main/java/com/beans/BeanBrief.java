/*
 * Plain record for one keyword entry: its read flag, animation link, icon, share name and sort
 * weight. title, tagName and tagDesc start empty while url and pic start null, and toString prints
 * every field except isTed and tagDesc.
 */
package com.beans;

import java.io.Serializable;

public class BeanBrief implements Serializable {

//	分别为ted 划词选中的关键词 id, 对应某个关键词在划词栏目被阅读的状态值。flag=1表示看了，flag=0表示没看完。 URL，划词小动画的地址
//	tagName为分享的时候展示。pic是小图标地址。tagDesc为小图标。
	public int id;
	public String title = "";
	public int flag; 			// 对应某个关键词在划词栏目被阅读的状态值。flag=1表示看了，flag=0表示没看完。
	public String url;			// 划词小动画的地址
	public String pic;
	public String tagName = ""; 		// 为分享的时候展示
	public boolean isTed = false;
	public int gId;
	public int point; // 推荐文章规则1权重 = flag=　０的数量；用于排序，从大到小排序。
	public int hasBriefing; // 专业名词有没有动画
	public String tagDesc = ""; 		// 小图标
	
	
	public String toString()
	{
		return "BeanBrief [" + "id=" + id + ", flag=" + flag + ", title=" + title + ", url=" + url + ", pic=" + pic + ", tagName=" + tagName + ", point=" + point + ", gId=" + gId + ", hasBriefing=" + hasBriefing + "]";
	}
}
