/*
 * Share sheet popup, nearly full-screen, with a close control and six share targets that all use
 * one click listener. At construction it reads a ConfigMsg from LogUploadCache and hides each
 * target whose flag is 0. An item tap closes the popup and passes the view to the PopupListener.
 * Dismissal goes through SharePopupDismissListener, and isShowing follows showAt and dismissPopup.
 */
package com.example.topnewgrid.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dralafen.LogUploadCache;
import com.beans.ConfigMsg;
import com.smart.imgs.compress.DensityUtil;

public class SharePopup extends PopupWindow {
	LayoutInflater inflater = null;
	int pageMode = 1;
	Context context = null;
	View contentView = null;
  public PopupListener listener;
  LogUploadCache configHelper = null;
	
	public boolean isShowing = false;

	public SharePopup(Context context) {
		this.context = context;
    this.configHelper = new LogUploadCache(this.context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_share, null);
		
		contentView.findViewById(R.id.share_close).setOnClickListener(new ShareCloseListener(this));
    // shareClickListener is a field initializer, so it is already built when the constructor body
    // runs.
    contentView.findViewById(R.id.pp_qzone).setOnClickListener(shareClickListener);
    contentView.findViewById(R.id.pp_weibo).setOnClickListener(shareClickListener);
    contentView.findViewById(R.id.pp_weixin).setOnClickListener(shareClickListener);
    contentView.findViewById(R.id.pp_weixin_posts).setOnClickListener(shareClickListener);
    contentView.findViewById(R.id.pp_copy_addr).setOnClickListener(shareClickListener);
    contentView.findViewById(R.id.pp_twitter).setOnClickListener(shareClickListener);
    // When no config is stored, all six targets stay visible.
    if(this.configHelper!=null&&this.configHelper.getShareBean()!=null){
    	ConfigMsg shareBeen=this.configHelper.getShareBean();
    	if(shareBeen!=null){
    		if(shareBeen.weixin == 0){
    			contentView.findViewById(R.id.pp_weixin).setVisibility(View.GONE);
    		}
    		if(shareBeen.friend == 0){
    			contentView.findViewById(R.id.pp_weixin_posts).setVisibility(View.GONE);
    		}
    		if(shareBeen.qq == 0){
    			contentView.findViewById(R.id.pp_qzone).setVisibility(View.GONE);
    		}
    		// This target becomes INVISIBLE rather than GONE, so it keeps its space in the layout
    		// while the other hidden targets collapse.
    		if(shareBeen.tweibo == 0){
    			contentView.findViewById(R.id.pp_twitter).setVisibility(View.INVISIBLE);
    		}
    		if(shareBeen.weibo == 0){
    			contentView.findViewById(R.id.pp_weibo).setVisibility(View.GONE);
    		}
    	}
    }

		setContentView(contentView);
		// Example: on a 1920 px screen where 60 dp converts to 180 px, the popup is 1740 px tall.
		setHeight(DensityUtil.ScreenHeight(this.context) - DensityUtil.dip2px(this.context, 60));
		setWidth(DensityUtil.ScreenWidth(this.context));

		// A background drawable is set together with outside-touchable, so that a tap outside the
		// popup can dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		this.setOnDismissListener(new SharePopupDismissListener(this));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	// 用于隐藏当前弹出框
  public void dismissPopup() {
		isShowing = false;
		this.dismiss();
	}

	// 用于显示当前弹出框
  public void showAt(View anchor) {
    this.isShowing = true;
    // The popup is shown directly below the anchor, with no offset.
    showAsDropDown(anchor, 0, 0);
	}
	
  View.OnClickListener shareClickListener = new ShareItemClickListener(
      this);
	
  public void setListener(PopupListener listener) {
    this.listener = listener;
	}

}
