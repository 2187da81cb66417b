/*
 * Runnable that refills the activity's briefList with the config tags matching each given name, up
 * to 11 per name from searchTags; every name must be a String or the cast throws.
 */
package com.example.utils.offlinedata;

import com.beans.BeanBrief;

import java.util.List;

class LoadTagsTask implements Runnable {
	
		final ButtonClickListener clickListener;
		private final List tagNames;
		LoadTagsTask(ButtonClickListener listener, List pNewsLIst)
		{
	        clickListener = listener;
	        this.tagNames = pNewsLIst;
		}
		
		
		@Override
		public void run() {
			// Clearing first means briefList ends up holding only this run's matches.
			clickListener.activity.briefList.clear();
			String reSult="";
			for (Object tagName:tagNames) {
				List<BeanBrief> seList = clickListener.activity.dataManager.searchTags((String)tagName);
				reSult += (String)tagName+"\r\n";
				if(seList!=null && !seList.isEmpty()){
					clickListener.activity.briefList.	addAll(seList);
				}
				
			}
		}
		
	}
