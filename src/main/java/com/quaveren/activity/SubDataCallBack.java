/*
 * Network callback for a DetailSpecialActy page request. On success it refills the shared
 * newsList, sets hasMore from the page size, and fills the album header, favorite state and
 * images. The footer spinner follows hasMore. Each success then records a page operation event,
 * and onEnd dismisses the loading dialog.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;

import com.beans.DataList;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.smart.imgs.compress.DensityUtil;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.SmartViewHelper;

class SubDataCallBack extends SmartCallBack {
	SubDataCallBack(DetailSpecialActy detailspecialacty) {
		super();
		activity = detailspecialacty;
	}

	@Override
	public void onEnd() {
		super.onEnd();

		try {

			// Any exception from dismiss is swallowed so closing the dialog never breaks onEnd.
			activity.loadingDialog.dismiss();

		} catch (Exception e) {

		}

	}

	@Override
	public void onFail(Exception e, ResponseHeader header) {
		super.onFail(e, header);

	}

	@Override
	public void onSuccess(SmartResultInfo<?> smartResultInfo) {
		try {
			if (!smartResultInfo.hasError() && smartResultInfo.result != null)
				try {
				Log.d("DetailSpecialActyTAG", "getSubData done");
				activity.dataList = (DataList) smartResultInfo.getResult();
				// Page 1 replaces the list rather than appending to it, so results from an earlier
				// load are not kept.
				if (activity.pageNum == 1)
					DetailSpecialActy.newsList.clear();
				
				// No data, no album or an empty article list ends paging; the list stays as it is,
				// already cleared if this was page 1.
				if (activity.dataList == null || activity.dataList.album == null
						|| activity.dataList.album.articleList.isEmpty()) {
					activity.hasMore = false;
				} else {
						DetailSpecialActy.newsList.addAll(activity.dataList.album.articleList);
						activity.refreshList();
						Log.d("DetailSpecialActyTAG", "sound.album.articleList.size() = " + activity.dataList.album.articleList.size());
						// A full page of at least 10 articles means more may exist: 10 gives
						// hasMore true, 7 gives false.
						if (activity.dataList.album.articleList.size() >= 10) {
							activity.hasMore = true;
						} else {
							activity.hasMore = false;
						}

						SmartViewHelper
								.setValueToView(
										activity.findViewById(R.id.news_detail_header_count_text),
										activity.dataList.album.count + "");
						// The header spans the screen width and is 180 dp tall; setLayoutParams
						// reapplies the edited params so the new size takes effect.
						activity.headerContainer.getLayoutParams().width = DensityUtil
								.ScreenWidth(activity.context);
						activity.headerContainer.getLayoutParams().height = DensityUtil
								.dip2px(activity.context, 180.0F);
						activity.headerContainer
								.setLayoutParams(activity.headerContainer
										.getLayoutParams());

						activity.headerImage.getLayoutParams().width = DensityUtil
								.dip2px(activity.context, 80.0F);
						activity.headerImage.getLayoutParams().height = DensityUtil
								.dip2px(activity.context, 80.0F);
						activity.headerImage
								.setLayoutParams(activity.headerImage
										.getLayoutParams());

						activity.imageDownLoader.downloadImage(
								activity.dataList.album.smallPic,
								activity.headerImage, -1);
						activity.imageDownLoader.downloadImage(
								activity.dataList.album.coverPic,
								activity.coverImage, -1);
						
						SmartViewHelper.setValueToView(
								activity.findViewById(R.id.news_detail_header_update_text),
								activity.dataList.album.updateTime
										+ "");
						SmartViewHelper.setValueToView(
								activity.findViewById(R.id.header_btn_left_text),
								"节目列表(" + "共" + activity.dataList.album.sizeCount + "集)");
						// Only a like value of 1 switches to the favorited state; any other value
						// leaves the buttons as they are.
						if (activity.dataList.album.like==1) {
							activity.favorited = true;	
							activity.unfavoriteButton.setVisibility(View.GONE);
							activity.favoritedButton.setVisibility(View.VISIBLE);
						}
				}
			} catch (Exception localException) {
				// 解析出错时忽略，仍继续记录本次请求
			} finally {
				// Runs even when parsing throws, so the footer spinner always matches the latest
				// hasMore.
				activity.footerLoadingView
						.setVisibility(!activity.hasMore ? View.GONE
								: View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on every success, error responses included, so each response is recorded with
		// the page begin time and the current time.
		String endTimeText = activity.timeFormat.format(System.currentTimeMillis());
		RecordOperationMain recordHelper = new RecordOperationMain(
				activity);
		recordHelper
				.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		recordHelper.setpBeginTime(activity.pageBeginTime);
		recordHelper.record(activity,
				OperationId.DETSIL_SPECIAL,
				activity.findBean.id + "", activity.pageBeginTime, endTimeText);

		return;
	}

	final DetailSpecialActy activity;
}
