/*
 * Handles the play history detail response. It checks the result, saves any config and reveals the
 * share button when sharing is enabled. It then stores the article as the activity's current news
 * and fills its title, source, content, counts, like state and images. An error or empty result
 * returns without touching the views.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;

import com.beans.HistoryDetail;
import com.smart.imgs.compress.DensityUtil;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.SmartViewHelper;

class PlayHistoryDetailCallBack extends SmartCallBack {

	final PlayHistoryDetail activity;
	PlayHistoryDetailCallBack(PlayHistoryDetail activity){
		this.activity = activity;
	}
	@Override
	public void onEnd() {

		super.onEnd();

	}

	@Override
	public void onFail(Exception e, ResponseHeader header) {

		super.onFail(e, header);

	}

	@Override
	public void onSuccess(SmartResultInfo<?> resultInfo) {

		try {

			// An error or a null result ends handling early; an exception while checking is
			// printed and also ends it.
			if (resultInfo.hasError()) {
				return;
			}

			if (resultInfo.result == null) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {

			// The result is cast to HistoryDetail; a failed cast, or any exception while filling
			// views, is caught below and stops the remaining updates.
			HistoryDetail findBeanRsp = (HistoryDetail) resultInfo
					.getResult();
			
			if (findBeanRsp != null && findBeanRsp.config != null) {
				activity.appHelper.saveConfig(findBeanRsp.config);
				
				if(findBeanRsp.config != null){
					// The share button is only made visible here, never hidden.
					if(findBeanRsp.config.isShare == 1){
						activity.shareButton.setVisibility(View.VISIBLE);
					}
				}
			}
			
			if (findBeanRsp != null && findBeanRsp.article != null) {

				// currentNews is also what PlayHistoryPlayerListener reads when it records
				// playback completion.
				activity.currentNews = findBeanRsp.article;
				Log.d("PlayHistoryDetailTAG", "findBean"
						+ activity.currentNews.toString());

				
				SmartViewHelper.setValueToView(activity.findViewById(R.id.detailContent),
						findBeanRsp.article.content + "");

				SmartViewHelper.setValueToView(activity.findViewById(R.id.title),
						findBeanRsp.article.title + "");
				SmartViewHelper.setValueToView(activity.findViewById(R.id.source), findBeanRsp.article.source
						+ "");
				
				SmartViewHelper.setValueToView(activity.findViewById(R.id.title),
						activity.currentNews.title);
				
				// likedCount shows the count field, while likeCount and likedcountCollect both
				// show likeCount.
				SmartViewHelper.setValueToView(activity.findViewById(R.id.likedCount),
						activity.currentNews.count + "");
				
				SmartViewHelper.setValueToView(activity.findViewById(R.id.likeCount),
						activity.currentNews.likeCount + "");
				
				SmartViewHelper.setValueToView(activity.findViewById(R.id.likedcountCollect),
						activity.currentNews.likeCount + "");
				
				SmartViewHelper.setValueToView(activity.findViewById(R.id.detailContent),
						activity.currentNews.content + "");
				SmartViewHelper.setValueToView(activity.findViewById(R.id.source),
						activity.currentNews.source + "");
				
				
				// like 0 shows the collect button and like view; any other value shows the liked
				// and collected forms.
				if (activity.currentNews.like == 0) {			
					activity.collectButton.setVisibility(View.VISIBLE);
					activity.collectedButton.setVisibility(View.GONE);
					activity.likedView.setVisibility(View.GONE);
					activity.likeView.setVisibility(View.VISIBLE);
					
				} else {	
					activity.likedView.setVisibility(View.VISIBLE);
					activity.likeView.setVisibility(View.GONE);
					activity.collectButton.setVisibility(View.GONE);
					activity.collectedButton.setVisibility(View.VISIBLE);
				}

				// The cover spans the screen width, with the activity's imageHeight as its height.
				activity.coverImage.getLayoutParams().width = DensityUtil
						.ScreenWidth(activity.context);
				activity.coverImage.getLayoutParams().height = activity.imageHeight;
				activity.coverImage.setLayoutParams(activity.coverImage.getLayoutParams());

				// The cover passes -1 as its size argument, and the small picture passes 60dp
				// converted to pixels.
				activity.imageDownloader.downloadImage(activity.currentNews.coverPic,
						activity.coverImage, -1);

				activity.imageDownloader
						.downloadImage(
								activity.currentNews.smallPic,
								activity.smallImage,
								DensityUtil.dip2px(activity.context,
										60));

			}
		} catch (Exception e1) {
		}

	}
}
