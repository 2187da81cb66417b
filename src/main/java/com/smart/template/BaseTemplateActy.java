/*
 * Base Activity that fixes the set-up order for subclasses. templateRun calls parameter set-up,
 * then view set-up, then click binding, then data loading. Only do_iniView and do_bindClick must
 * be overridden. Nothing here calls templateRun, so a subclass calls it itself. It must do so
 * after super.onCreate, because that is where ctx gets set.
 */
package com.smart.template;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.smart.view.SmartViewHelper;

public abstract class BaseTemplateActy extends Activity implements View.OnClickListener {
	/**
	 * 调用标准模板
	 */
	protected void templateRun() {
		do_iniParams();
		do_iniView();
		do_bindClick();
		do_loadNetData();
	}
	protected Context ctx = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.ctx = BaseTemplateActy.this;
	}

	/**
	 * 绑定响应事件
	 */
	protected abstract void do_bindClick();

	/**
	 * 加载初试数据，,，，如果是网络如同回调等等
	 */
	protected void do_loadNetData() {
	};

	/**
	 * 初试化参数
	 */
	protected void do_iniParams() {
	};

	/**
	 * 初始化界面,,，
	 */
	protected abstract void do_iniView();

	/**
	 * 绑定相关View的点击事件
	 */
	protected void setClickVews(View... views) {
		// A null view is skipped with a warning, so one missing view does not stop the remaining
		// views from binding.
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(BaseTemplateActy.this);
			} else {
				SmartViewHelper.warnNilView();
			}
		}
	}
	protected void showTitle(View tvView, String message) {
		SmartViewHelper.setValueToView(tvView, message);	
	}
}
