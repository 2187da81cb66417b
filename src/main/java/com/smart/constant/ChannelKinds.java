package com.smart.constant;

/**
 * 新闻分类列表
 * 
 */
public interface ChannelKinds {

	/** 频道一 **/
	public static final String CH_1="c75759614abcb2359bebc654f6ef617e";
	
	/** 频道二 **/
	public static final String CH_2="d9fbdd07ae20f986bf012eb45f5084a8";
	
	/** 频道三 **/
	public static final String CH_3="69f4b2fa346150b5c07c68d386bf1975";
	
	/** 频道四 **/
	public static final String CH_4="";
	
}
