/*
 * Wraps a tag list that stays null until assigned.
 */
package com.beans;

import java.io.Serializable;
import java.util.List;

public class DataTags implements Serializable {

	public List<BeanTag> tagList = null;
}
