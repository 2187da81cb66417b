/*
 * Wraps the history articles with their share config; the list starts empty and config starts
 * null.
 */
package com.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HisListRoot implements Serializable {
	public List<BeanNews> article = new ArrayList<BeanNews>();
	public ConfigMsg config = null;
}
