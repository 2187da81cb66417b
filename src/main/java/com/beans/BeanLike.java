/*
 * Record of an id and a thumbnail address; toString shows only the address.
 */
package com.beans;

import java.io.Serializable;

/**
 * 专辑下载数据
 */
public class BeanLike implements Serializable 
{
	public String url = ""; 		//缩略图地址
	public int id;
	
	public String toString()
	{
		return "BeanLike [ url=" + url + "]";
	}
}
