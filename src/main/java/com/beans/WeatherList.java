/*
 * One BeanNews weather item plus a list of them; both start null.
 */
package com.beans;

import java.util.List;

public class WeatherList {
	public BeanNews weather = null;
	public List<BeanNews> weatherList = null;
	public WeatherList() {
		
	}
}
