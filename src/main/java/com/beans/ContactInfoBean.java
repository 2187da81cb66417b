/*
 * Holds one phone contact's display name and number, both empty by default.
 */
package com.beans;

/**
 * 手机联系人
 */
public class ContactInfoBean {

	public String name = "";
	public String phone = "";

}
