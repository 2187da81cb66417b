/*
 * Runnable that appends copies of the id, title, url and date of each element of a raw list to the
 * activity's newsList; a non-BeanNews element throws and stops the copying.
 */
package com.example.utils.offlinedata;

import com.beans.BeanNews;

import java.util.List;

class CopyNewsTask implements Runnable {
		private final List newsList;
		final sqlActy activity;

		CopyNewsTask(sqlActy acty,List pNewsLIst) {
			this.activity = acty;
			this.newsList = pNewsLIst;
		}

		@Override
		public void run() {
			for (Object obj : newsList) {
				BeanNews item = (BeanNews)obj;
				BeanNews nacopy = new BeanNews();
				nacopy.id = item.id;
				nacopy.title = item.title;
				nacopy.url = item.url;
				nacopy.date = item.date;
				this.activity.newsList.add(nacopy);
			}
		}
	}
