/*
 * Serializable pair of an integer id and a URL that defaults to empty.
 */
package com.beans;

import java.io.Serializable;

public class TagRecSound implements Serializable {
	public int id;
	public String url = "";
}
