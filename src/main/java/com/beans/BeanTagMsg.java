/*
 * Pairs a tag id with its name; toString prints both.
 */
package com.beans;

import java.io.Serializable;

public class BeanTagMsg implements Serializable {
	public int id;
	public String tagName;

	public String toString() {
		return "[id = "+id + ", tagName = "+tagName+"]";
	}
	 
}
