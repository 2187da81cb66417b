package com.car.app.voicenews.wxapi;

/**
 * 微信分享页面实现的接口: the broadcast actions the audio detail page shares with the list pages,
 * read as PlayHistoryDetail.X.
 */
public interface ShareConstant {
	/** 收藏状态改变: sent by the audio detail page (changeStateAction) and the album page */
	String UPDATE_ACTION = "CHANGE_STATE";
	String dataChangedAction = UPDATE_ACTION;
	String playHistoryActionOne = UPDATE_ACTION;
	/** 取消收藏 (changeStateByCancelHistoryAction) */
	String likeChangedAction = "CHANGE_STATE_BY_CANCEL_HISTORY";
	String playHistoryActionTwo = likeChangedAction;
}
