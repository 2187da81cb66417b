package com.example.utils.offlinedata;

import com.beans.DataList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.ToastUtils;

class ArticleListCallBack extends SmartCallBack {

		final sqlActy activity ;
		
		
		
		
		ArticleListCallBack(sqlActy acty) {
			this.activity = acty;
		}
		
		 
		 /**
		  * 加载onFail
		  */
		@Override
		public void onFail(Exception e, ResponseHeader responseHeader) {
			super.onFail(e, responseHeader);
			ToastUtils.showMsg(this.activity.context, "fail");
		}
		
		
		/**
		 * OnSuccess
		 */
		@Override
		public void onSuccess(SmartResultInfo<?> result) {
				try {
					
					// Any exception, including a failed cast of the result, skips all the
					// remaining steps and is printed and shown to the user.
					DataList dataList = (DataList)result.getResult();
					this.activity.reloadNews(dataList.articleList,true);
					ToastUtils.showMsg(this.activity.context, 
							"size="+this.activity.newsList.size());
					// The service is refreshed with the activity's list and then starts from index
					// 0, so it runs after reloadNews.
					this.activity.serviceManager.refreshMusicList(this.activity.newsList);
					this.activity.serviceManager.play(0);
					
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showMsg(this.activity.context, "fail");
				}
		}
	}
