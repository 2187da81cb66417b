/*
 * Wraps the list of downloaded audio records, which starts empty.
 */
package com.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载的数据
 */
public class DataBeanDown {
	
	public List<BeanDownSuc> lsData = new ArrayList<BeanDownSuc>();

}
