/*
 * Pairs the event and action lists that uploadOperationLog reads from the cache and sends as two
 * JSON arrays; clearAll empties both.
 */
package com.example.utils.logupload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class uploadParamsData implements Serializable {
	public List<uploadParamsEvent> eventList = new ArrayList<uploadParamsEvent>();
	public List<uploadParamsAction> actionList = new ArrayList<uploadParamsAction>();
	
	public void clearAll()
	{
		eventList.clear();
		actionList.clear();
	}
}
