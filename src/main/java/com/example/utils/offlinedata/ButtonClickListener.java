/*
 * Dispatches clicks from the five sqlActy buttons to OfflineDataStore operations and writes the
 * results to statusText. The query, clear and insert branches work on the calling thread, while
 * update and delete start LoadTagsTask or DataReportTask on a new thread. Whatever the branch,
 * finally closes the store's shared database handle, even right after a thread was started.
 */
package com.example.utils.offlinedata;

import android.content.ContentValues;
import android.view.View;

import com.beans.BeanBrief;
import com.beans.BeanNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 处理封装里面的点击方法
 *
 */
class ButtonClickListener implements View.OnClickListener {
	
	final sqlActy activity;
	
	ButtonClickListener(sqlActy acty)
	{
		activity = acty;
	}
	

	@Override
	public void onClick(View v) {
		try {
			if (v == activity.queryButton) {
				activity.loadArticles();
			}else if (v == activity.clearButton) {
				List<String> critList = new ArrayList<String>();
				// Searches six fixed category terms: each term's matching tags are appended to
				// briefList, and all six terms then feed one OR title search.
				for (int indx = 0; indx < 6; indx++) {
					String critStr = "";
					switch (indx) {
					case 0:
						critStr = "新闻";
						break;
					case 1:
						critStr = "财经";
					break;
					case 2:
						critStr = "笑话";
						break;
					case 3:
						critStr = "小说";
						break;
					case 4:
						critStr = "音乐";
						break;
					case 5:
						critStr = "汽车";
						break;
					}

					critList.add(critStr);
					List<BeanBrief> briefs = activity.dataManager.searchTags(critStr);
					if (briefs != null && !briefs.isEmpty()) {
						activity.briefList.addAll(briefs);
					}
				}
				// The result includes the random pick that searchArticles prepends, so the count
				// can exceed its 10 row limit by one.
				List<BeanNews>	newsList = activity.dataManager.searchArticles(critList, "");
				String response = "";
				// Status holds the count and arrows and, when rows exist, each title followed
				// directly by its url with no separator.
				response+=newsList.size()+"-----"+">\r\n";
				if(!newsList.isEmpty()){
					response+="----->\r\n"+"---具体";
				for (BeanNews beanNews : newsList) {
					response+=beanNews.title+beanNews.url;
				}
				}
				activity.statusText.setText("res="+response);
			} else if (v == activity.insertButton) {
				ContentValues vales = new ContentValues();
				vales.put("content", "1313");
				vales.put("down_url", "http://1111111");
				vales.put("file_size", "200kb");
				// Writes a fixed sample row straight through the handle; title and the tag columns
				// stay null.
				activity.dataManager.getDatabase().insert("car_article", null, vales);
				activity.statusText.setText("sucesss!");
			} else if (v == activity.updateButton) {
				new Thread(new LoadTagsTask(this, Collections.singletonList(activity.inputText.getText().toString()))).start();
				// The size is read right after start, without waiting for LoadTagsTask to refill
				// briefList.
				activity.statusText.setText("tag-size"+activity.briefList.size());
			} else if (v == activity.deleteButton) {
				new Thread(new DataReportTask(this)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from a branch shows its message in statusText.
			activity.statusText.setText("fial-to-get"+e.getLocalizedMessage());
		}finally{
			activity.dataManager.closeDatabase();
		}
		
		
	}
	
	


}
