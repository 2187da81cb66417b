/*
 * Groups the find cells, share config and banners; both lists start empty while config starts
 * null, and toString prints only findList.
 */
package com.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindList implements Serializable 
{
	
	public List<FindCell> findList = new ArrayList<FindCell>();
	public ConfigMsg config = null;
	public ArrayList<BannerBean> banner = new ArrayList<BannerBean>();
	
	public String toString(){
		return "FindList [findList=" + findList + "]"; 
	}
}
