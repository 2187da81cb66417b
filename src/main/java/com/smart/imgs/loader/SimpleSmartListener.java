package com.smart.imgs.loader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * <Pre>
 * 添加图片加载事件回调.
 *
 */
public interface SimpleSmartListener {

	/**
	 * 开始异步加载图片.
	 */
	public void loadStart(View view) ;

	/**
	 * 图片异步加载结束.
	 */
	public void loadEnd();
	
	/**
	 * 图片异步加载 成功   给加载成功的图片进行处理
	 */
	public void loadSuccess(Bitmap imgBitmap);
	
	/**
	 * 图片加载失败
	 */
	public void loadFail(String imgPath);
	
}
