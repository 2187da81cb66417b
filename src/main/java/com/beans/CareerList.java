/*
 * Wraps the career list, which stays null until assigned.
 */
package com.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 职业列表
 */
public class CareerList implements Serializable {
	
	public List<CareerBean> occList = null;	
	
}
