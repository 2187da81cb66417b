/*
 * Record of three ints, an id, a play count and fId, with a toString that prints all three.
 */
package com.beans;

import java.io.Serializable;

/**
 * 喜欢专辑的音量数
 */
public class BeanLikeDetail implements Serializable {

	public int id;
	public int num; // 该该专辑收听量 +1 次
	public int fId;
	
	public String toString(){
		return "BeanLikeDetail [" + "id=" + id + ", num=" + num + ", fId=" + fId + "]";
	}
}
