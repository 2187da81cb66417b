/*
 * Maps each entry of UserSetingSys's menu, icon or label, to an activity and starts it from the
 * activity's context using one shared Intent. Shop and the UserHobbyActy entry first check the
 * network and show a no-network tip dialog when it is down. Voice settings and traffic stats open
 * without a check.
 */
package com.quaveren.activity;

import android.content.Intent;
import android.view.View;

import com.example.topnewgrid.view.TipDialog;
import com.smart.services.NetUtils;

class UserSetingMenuClick implements android.view.View.OnClickListener {
	final UserSetingSys activity;
	Intent intent;

	UserSetingMenuClick(UserSetingSys userSetingSys) {
		activity = userSetingSys;
		intent = new Intent();
	}

	public void onClick(View view) {
		// setFlags replaces all flags, so each click starts with only FLAG_ACTIVITY_CLEAR_TOP on
		// the reused intent.
		intent.setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (view.getId()) {
		case R.id.shop_icon:
		case R.id.shop:
			if (NetUtils.checkNet(activity.context)) {
				intent.setClass(activity.context,
						WebPage.class);
				// WebPage receives the address and the page title as the url and title extras.
				intent.putExtra("url",
						"http://shop.example/shopWares/list.do?userId=0");
				intent.putExtra("title",
						"商城");
				activity.context
						.startActivity(intent);
			} else {
				TipDialog tipDialog = new TipDialog(
						activity,
						"网络不给力，无法进入当前页面！",
						new ShopNetTipListener(this),true);
				tipDialog.show();
			}
			
			break;
			
		case R.id.areiaseting_icon:
		case R.id.areiaseting:
			if (NetUtils.checkNet(activity.context)) {

				 intent.setClass(activity.context,
				 UserHobbyActy.class);
				 activity.context.startActivity(intent);
			} else {
				TipDialog tipDialog = new TipDialog(
						activity,
						"网络不给力，无法进入当前页面！",
						new HobbyNetTipListener(this),true);
				tipDialog.show();
			}

			break;
		
		case R.id.sys_set_icon:
		case R.id.seting_sys_tv: {
			intent.setClass(activity.context, MySetVoiceActy.class);

			intent.putExtra("save", false);
			activity.context
					.startActivity(intent);
			}

			break;
			
		case R.id.traffic_seting_title1:
		case R.id.flow_stat_tv:
			intent.setClass(activity.context,
					TrafficStatActivity.class);
			activity.context
					.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
