/*
 * Wraps a list of traffic records that starts empty; the setter replaces the list and accepts
 * null.
 */
package com.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataListTraffic implements Serializable{

	public List<BeanTraffic> getDataTraffic() {
		return dataTraffic;
	}


	public void setDataTraffic(List<BeanTraffic> dataTraffic) {
		this.dataTraffic = dataTraffic;
	}

	public List<BeanTraffic> dataTraffic = new ArrayList<BeanTraffic>();
	
	
}
