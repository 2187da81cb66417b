/*
 * Shows the device's connection type, saved mobile and Wi-Fi byte counters, this app's received
 * bytes, and two lists (traffic entries and offline downloads), while a battery broadcast receiver
 * and page-statistics records run alongside. onCreate binds the views and registers the receiver,
 * then calls updateNetworkState, refreshLists and updateTrafficStats in that order, because
 * updateTrafficStats subtracts the baselineBytes that updateNetworkState stores. The counters live
 * in ConfigUtils keys, and resetTraffic zeroes them. onStop and onStart share the static
 * uitls.isBackWork flag to record leaving the app and then coming back.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dralafen.TrafficCache;
import com.beans.BeanTraffic;
import com.beans.DataListTraffic;
import com.example.utils.offlinedata.DownSqlUtil;
import com.example.utils.offlinedata.DownloadItem;
import com.example.utils.offlinedata.OfflineDataStore;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.utils.DeviceUtil;
import com.galdetec.download.utils.ConfigUtils;
import com.galdetec.download.utils.DownHelper;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TrafficStatActivity extends Activity{
	TextView versionView = null; //版本号
	Context context = null;
	int refreshCount = 0;
	SharedPreferences prefs = null;
	
	ListView trafficListView = null;
	ListView offlineListView = null;
	/**
	 * These are the backing lists handed to the two adapters. refreshLists passes the same
	 * instances on every call, so the adapters show whatever these lists hold when
	 * notifyDataSetChanged runs.
	 */
	ArrayList<BeanTraffic> trafficList = new ArrayList<BeanTraffic>();
	ArrayList<DownloadItem> downloadItems = new ArrayList<DownloadItem>();
	OfflineDataStore dataStore = OfflineDataStore.getInstance();
	

	TrafficListAdapter trafficAdapter = null;
	OfflineDataAdapter offlineAdapter = null;
	TrafficCache trafficCache = null;
	
	TextView headerView;
	TextView footerView;
	
	private TextView networkTypeView;
	private TextView wifiTrafficView;
	private TextView mobileTrafficView;
	private TextView extraView;
	private Button refreshButton;
	
	private Button showPanelButton = null;
	private Button hidePanelButton = null;
	
	View detailPanel = null;
	View summaryPanel = null;
	
	int batteryLevel = 0;
	TextView batteryLevelView = null;
	TextView batteryUsedView = null;
	
	private String pageStartTime;
	private SimpleDateFormat dateFormat;
	
	DownSqlUtil downSqlUtil = null;
	
	/**
	 * Reset traffic statistics
	 */
	final void resetTraffic() {
		// Zeroes the four counters that updateNetworkState reads and blanks the operator name, so
		// the refresh that follows shows zero bytes and only the connection type.
		ConfigUtils.setLong(this, "tx_mobile", 0L);
		ConfigUtils.setLong(this, "rx_wifi", 0L);
		ConfigUtils.setLong(this, "rx_mobile", 0L);
		ConfigUtils.setLong(this, "tx_wifi", 0L);
		
		ConfigUtils.setString(this, "operator_name", "");
		updateNetworkState();
	}

	/**
	 * Holds the mobile total divided by four. updateNetworkState writes it and updateTrafficStats
	 * subtracts it. It stays 0 until updateNetworkState first succeeds, so that call must come
	 * first.
	 */
	long baselineBytes = 0;
	/**
	 * Update connectivity state and traffic statistics
	 */
	private void updateNetworkState() {
		try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, and that is the only
            // case that skips the type name and operator.
            if (mNetworkInfo == null) {
            	networkTypeView.setText("当前联网方式: 未连接,请检查网络设置");
            } else {
            	String operator = ConfigUtils.getString(this, "operator_name");
            	// The operator line is added only when the stored name is non-empty; resetTraffic
            	// sets it to "" so the line drops out.
            	if (TextUtils.isEmpty(operator)) {
            		networkTypeView.setText("当前联网方式:" + mConnectivityManager.getActiveNetworkInfo().getTypeName());
            	} else {
            		networkTypeView.setText("当前联网方式:" + mConnectivityManager.getActiveNetworkInfo().getTypeName() + "\n运营商：" + ConfigUtils.getString(this, "operator_name"));
            	}
            }
            
            // The mobile figure is the two stored mobile counters summed, then integer-divided by
            // four. For example, tx 600 and rx 202 give 802 / 4 = 200 bytes, which is passed to
            // DownloadStorageUtils.size.
            long tx_mobile = ConfigUtils.getLong(TrafficStatActivity.this, "tx_mobile");
            long rx_mobile = ConfigUtils.getLong(TrafficStatActivity.this, "rx_mobile");
            mobileTrafficView.setText(" " + DownloadStorageUtils.size((tx_mobile+rx_mobile)/4));
            
            // The Wi-Fi figure is the plain sum of the values under the "rx_wifi" and "tx_wifi"
            // keys, with no division.
            long rx_wifi_pre = ConfigUtils.getLong(TrafficStatActivity.this, "rx_wifi");
            long rx_wifi = ConfigUtils.getLong(TrafficStatActivity.this, "tx_wifi");
            
            wifiTrafficView.setText(" " + DownloadStorageUtils.size(rx_wifi_pre + rx_wifi));
            // The same quotient shown above is kept for updateTrafficStats. If any earlier step
            // throws, the catch leaves the previous baseline in place.
            baselineBytes = (tx_mobile+rx_mobile) / 4;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 when the key is absent. prefs is only set in onCreate, so this must not be called
	 * before then.
	 */
	public int getBatteryConstBegin(){
		return prefs.getInt("BATTERY_CONST_BEGIN", 0);
	}
	
	/**
	 * Writes into extraView, leaving the total that updateNetworkState put in wifiTrafficView.
	 */
	void updateTrafficStats() {
		try {
			// Looks up this package's uid, because TrafficStats counts bytes per uid.
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			int uid = appInfo.uid;
			// bytes received by this app's uid
			long rxBytes = TrafficStats.getUidRxBytes(uid);
			// The shown value is the uid's received total minus baselineBytes. For example, 5000
			// received with a baseline of 200 shows 4800. Any lookup failure is caught, and
			// extraView keeps its prior text.
			extraView.setText("" + DownloadStorageUtils.size(rxBytes - baselineBytes));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void refreshLists() {
		// The cache is created on the first call and reused afterwards.
		if (trafficCache == null) {
			trafficCache = new TrafficCache(context);
		}
		DataListTraffic list = trafficCache.getTrafficList();
		// A background thread starts only when the cached list exists and has entries; this method
		// does not wait for it.
		if (list != null && !list.dataTraffic.isEmpty())
			new Thread(new AddTrafficRunnable(this, list)).start();
		
		// The adapter is built and bound once; later calls only reassign the list and notify.
		if (trafficAdapter == null) {
			trafficAdapter = new TrafficListAdapter(context);
			trafficAdapter.setTraffic(trafficList);
			trafficListView.setAdapter(trafficAdapter);
		} 
		
		trafficAdapter.setTraffic(trafficList);
		trafficAdapter.notifyDataSetChanged();
		
		// Loading of older data is queued on the shared fixed thread pool and is also not waited
		// on.
		DownloadStorageUtils.sFixedThreadPool.execute(new LoadOldDataRunnable(TrafficStatActivity.this));
			
		if (offlineAdapter == null) {
			offlineAdapter = new OfflineDataAdapter(context);
			offlineAdapter.setItems(downloadItems);
			offlineListView.setAdapter(offlineAdapter);
		} 
		offlineAdapter.setItems(downloadItems);
		offlineAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
      downSqlUtil = DownSqlUtil.getInstance();  
      
		setContentView(R.layout.traffic_stat_main);
		
		context = this;
		// prefs is filled once, from the "BATTERY_NAME_SERVICE" file, which getBatteryConstBegin
		// reads.
		if (prefs == null)
			prefs = context.getSharedPreferences("BATTERY_NAME_SERVICE", MODE_PRIVATE);
		
		// 版本号
		versionView = (TextView) findViewById(R.id.version);
		
		trafficListView = (ListView) findViewById(R.id.trafficList);
		offlineListView = (ListView) findViewById(R.id.offlineList);
		versionView.setText("版本号:" + DeviceUtil.getVersionName(context) + "  ");
		
		batteryLevelView = (TextView) findViewById(R.id.battery_text_left);
		batteryUsedView = (TextView) findViewById(R.id.battery_text_eat);
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // batteryReceiver is a field initializer, so it already exists here even though it is
        // declared further down. onDestroy unregisters it.
        this.registerReceiver(batteryReceiver, filter);
        
        headerView = (TextView) findViewById(R.id.header);
        footerView = (TextView) findViewById(R.id.footer);
        
        networkTypeView = (TextView) findViewById(R.id.conntype);
		wifiTrafficView = (TextView) findViewById(R.id.wifitraffic);
		mobileTrafficView = (TextView) findViewById(R.id.mobiletraffic);
		extraView = (TextView) findViewById(R.id.extra);
		refreshButton = (Button) findViewById(R.id.refreshbutton);
		
		detailPanel = findViewById(R.id.detail_panel);
		summaryPanel = findViewById(R.id.summary_panel);
		
		showPanelButton = (Button) findViewById(R.id.show_float_panel);
		hidePanelButton = (Button) findViewById(R.id.hide_float_panel);
		
		showPanelButton.setOnClickListener(new ShowPanelClickListener(this));
		
		hidePanelButton.setOnClickListener(new HidePanelClickListener(this));
		
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(this));
		DownHelper.openBatteryService(context);
	
		// Order matters here: updateNetworkState sets baselineBytes before updateTrafficStats uses
		// it.
		updateNetworkState();
		refreshLists();
		updateTrafficStats();
		
		//页面统计
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// This start string feeds the page records made in onStart and onStop. dateFormat is
		// created just above, and since those lifecycle calls come after onCreate, it is ready
		// when they use it.
		pageStartTime = dateFormat.format(System.currentTimeMillis());
		new RecordOperationMain(this);
		RecordOperationMain main = new RecordOperationMain(this);
		main.setPageName(RecordOperationMain.STATISTICS_PAGE);
		main.setpBeginTime(pageStartTime);
		main.record(this, OperationId.TRAFFIC, "", pageStartTime, pageStartTime);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
	        // Unregistering is wrapped in try because Android throws when the receiver is not
	        // registered, and that must not stop teardown.
	        if (context != null)
	        	context.unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 这是流量统计电量分析的Recevier
	 */
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(TrafficStatActivity.this);

	@Override
	protected void onStart() {
		super.onStart();
		// isBackWork is static and raised by onStop, so a return from the background records one
		// RUN_WORK event and then clears the flag.
		if (uitls.isBackWork) {
			String pageEndTime = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain main = new RecordOperationMain(this);
			main.setPageName(RecordOperationMain.STATISTICS_PAGE);
			main.setpBeginTime(pageStartTime);
			main.record(this, OperationId.RUN_WORK, "", pageEndTime, pageEndTime);
			uitls.isBackWork = false;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// When uitls.isRuning reports false, a BACK_WORK event is recorded and the shared flag is
		// raised, so the next onStart records the return.
		if(!uitls.isRuning(this)){
			RecordOperationMain main = new RecordOperationMain(this);
			String pageEndTime = dateFormat.format(System.currentTimeMillis());
			main.setPageName(RecordOperationMain.STATISTICS_PAGE);
			main.setpBeginTime(pageStartTime);
			main.record(this, OperationId.BACK_WORK, "", pageEndTime, pageEndTime);
			uitls.isBackWork = true;
		}
	}
}
