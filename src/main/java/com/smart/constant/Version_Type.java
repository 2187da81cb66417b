/*
 * Declares two project type constants with no fields or methods.
 */
package com.smart.constant;

/** 项目类型 **/
public enum Version_Type {
	
	VERSION_LOVE_VILLAGE,
	VERSION_BUS
}
