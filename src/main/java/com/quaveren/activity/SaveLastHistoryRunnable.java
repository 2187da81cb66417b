/*
 * Runnable that stores a non-empty keyword under key_last_his in the page's shared preferences
 * with a synchronous commit. A null or empty keyword leaves the stored value untouched.
 */
package com.quaveren.activity;

import android.text.TextUtils;

class SaveLastHistoryRunnable implements Runnable{
	private final String lastKeyword;
	final HomeMainPage page;
	SaveLastHistoryRunnable(HomeMainPage  outter,String lastKeyword){
		page = outter;
		this.lastKeyword = lastKeyword;
	}
	@Override
	public void run() {
		if(!TextUtils.isEmpty(lastKeyword)){
			page.mySharedPreferences.edit().putString("key_last_his",lastKeyword).commit();
		}	
	}
}
