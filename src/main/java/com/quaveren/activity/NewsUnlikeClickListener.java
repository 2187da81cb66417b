/*
 * Click handler for a row's unlike button: it sends an unlike request whose form depends on the
 * bean type, clears the bean's like flag, can remove the row, and redraws.
 */
package com.quaveren.activity;

import android.view.View;

import com.beans.BeanNews;
import com.beans.FindBean;
import com.jaltadex.RecordOperationMain;
import com.quaveren.helper.LikeHelper;

class NewsUnlikeClickListener implements View.OnClickListener {

	final NewsListAdapter3 adapter;
	private final int position;

	NewsUnlikeClickListener(NewsListAdapter3 adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position < adapter.newsList.size()) {
			BeanNews bean = adapter.newsList
					.get(position);
			// type为2时按FindBean取消
			if(bean.type==2){
				// Only id and title are copied into the FindBean; the whole list and value 5 are
				// sent along with it.
				FindBean bean1 = new FindBean();
				bean1.id = bean.id;
				bean1.title = bean.title;
				
				LikeHelper.sendFindLike(bean1,
						adapter.newsList, 5,
						true, adapter.context,
						new NewsRequestCallback(adapter, false,
								position, true),
								UserDiscoverActy.pageBeginTime,
								RecordOperationMain.PLAY_HISTORY_PAGE);
			}else{
				// Other types use sendLike with value 3.
				LikeHelper
				.sendLike(
						adapter.newsList
								.get(position),
						3,
						true,
						adapter.context,
						new NewsRequestCallback(adapter,
								false, position, true),
						UserDiscoverActy.pageBeginTime,
						RecordOperationMain.PLAY_HISTORY_PAGE);
			}
			
			// Cleared before any removal, so the bean object is marked unliked even when it leaves
			// the list.
			adapter.newsList.get(position).like = 0;

			// 删除模式
			if (adapter.removeOnUnlike) {
				adapter.newsList.remove(position);
				// Broadcast only when this removal emptied the list.
				if(adapter.newsList.isEmpty()){
					adapter.sendEmptyFavsBroadcast();
				}
			}
			adapter.notifyDataSetChanged();

		}
	}
};
