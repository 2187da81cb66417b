/*
 * Builds a plain-text report of the offline store and passes it to the activity's handler as
 * message 11. It reads articles, config tags, user tags and article-tag relations through the
 * listener's activity. It then writes their four sizes on one line, followed by the toString of
 * every article, config tag and user tag under its own header. Relations appear only as a count.
 */
package com.example.utils.offlinedata;

import com.beans.ArticleTag;
import com.beans.BeanBrief;
import com.beans.BeanNews;

import java.util.List;

class DataReportTask implements Runnable{

	final ButtonClickListener outer;
	
	DataReportTask(ButtonClickListener buttonClickListener) {
		outer = buttonClickListener;
	}

	@Override
	public void run() {
		List<BeanNews> dataArticles = outer.activity.dataManager.getAllArticles();
		List<BeanBrief> configTags = outer.activity.dataManager.getConfigTags();
		List<BeanBrief> userTags = outer.activity.dataManager.getUserTags();
		List<ArticleTag> articleTags = outer.activity.dataManager.getArticleTags();
		
		int arts = dataArticles.size();
		int ctags = configTags.size();
		int utags = userTags.size();
		int atags = articleTags.size();
		String result = "";
		// The sizes run together with no separator, in the order config tags, user tags, articles,
		// relations; for example, 3 and 5 give "标签size---->3关系size---->5".
		result += "标签size---->" + ctags;
		result += "关系size---->" + utags;
		result += "简报size---->" + arts;
		result += "dataRelations___art报size---->" + atags;
		result += "\r\n";
		result += "---新闻－－－" + "\r\n";
		result += "\r\n";
		result += "\r\n";
		result += "\r\n";
		for(BeanNews news : dataArticles){
			result += "\r\n";
			result += news.toString();
		}
		result += "\r\n";
		result += "---标签－－－" + "\r\n";
		result += "\r\n";
		result += "\r\n";
		result += "\r\n";
		for(BeanBrief brief : configTags){
			result += "\r\n";
			result += brief.toString();
		}
		result += "\r\n";
		result += "---关系－－－" + "\r\n";
		result += "\r\n";
		result += "\r\n";
		result += "\r\n";
		for(BeanBrief brief : userTags){
			result += "\r\n";
			result += brief.toString();
		}
		// The whole report travels as the message object, so the handler receives it as one
		// string.
		outer.activity.handler.obtainMessage(11,result).sendToTarget();
	}
	
}
