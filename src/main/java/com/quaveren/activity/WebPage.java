/*
 * Activity that shows a web page given by the url and title intent extras. onCreate builds the
 * loading dialog and header, configures the WebView with JavaScript, DOM storage, zoom and file
 * access, and only then loads the url, so those settings and WebPageViewClient apply to the first
 * load.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.smart.ui.loading.SmartEasyDiag;
import com.smart.utils.SLog;
import com.smart.view.SmartViewHelper;

/**
 * 加载网页的页面
 */
public class WebPage extends Activity implements View.OnClickListener {

	WebView webView = null;

	SmartEasyDiag loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_page);
		context = this;

		loadingDialog = new SmartEasyDiag(this, "载入中...");
		loadingDialog.setForbidenCancel(true);

		// A missing extra gives null here, replacing the empty-string defaults.
		url = this.getIntent().getStringExtra("url");
		title = this.getIntent().getStringExtra("title");

		SLog.printRed("--load--webUrl---->" + url);

		initViews();

		configWebView();

		webView.loadUrl(url);

	}

	String url = "";
	String title = "";

	Context context = null;

	void initViews() {
		webView = (WebView) this.findViewById(R.id.web_page_webview);

		SmartViewHelper.setValueToView(findViewById(R.id.header_text_title),
				title);
		findViewById(R.id.header_btn_back).setVisibility(View.VISIBLE);
		this.findViewById(R.id.header_btn_back).setOnClickListener(
				new WebPageCloseListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// x关闭
		case R.id.header_btn_back:

			// onBackPressed follows the normal back path instead of finishing directly.
			this.onBackPressed();
			break;
		}

	}

	protected void configWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Wide viewport together with overview mode lays the page out at full width and zooms out
		// to fit the screen.
		webSettings.setUseWideViewPort(true);

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);// 支持缩放

		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);// 设置可以访问文件
		webView.setWebViewClient(new WebPageViewClient(this));
	}

}
