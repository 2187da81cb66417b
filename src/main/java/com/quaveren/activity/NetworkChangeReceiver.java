/*
 * Broadcast receiver that keeps the page's networkType, tipsEnabled, pendingNetworkChange and
 * network icon in step with connectivity changes. On a connectivity broadcast it reads the active
 * network and classifies it with NetworkClassHelper. Each class then sets the icon and flags, and
 * some classes call resumeFromPhone. If anything throws, NetUtils checks decide the class instead.
 * Whatever the outcome, downloads are paused unless networkType ends as -101, the value this code
 * sets when NetUtils reports wifi. A second action carries the result of a reachability ping and
 * can force the unavailable state.
 */
package com.quaveren.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.example.service.ConnectkindTypeBroad;
import com.example.utils.NetworkClassHelper;
import com.smart.services.NetUtils;
import com.smart.view.ToastUtils;
import com.galdetec.download.utils.DownHelper;
import com.galdetec.download.utils.DownloadStorageUtils;

class NetworkChangeReceiver extends ConnectkindTypeBroad {
	final HomeMainPage page;
	NetworkChangeReceiver(HomeMainPage outter){
		page = outter;
	}
	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		Log.d("HomeMainPageTAG", "onReceive - " + action);
		
		
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			Log.d("HomeMainPageTAG", "network status changed");
			try {
				// Cleared up front, so within this branch only class 2 leaves it set after the
				// pass.
				page.pendingNetworkChange = false;
				page.connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				page.networkInfo = page.connectivityManager.getActiveNetworkInfo();
				// No active network, or one that is not available, is handled as offline:
				// networkType -1, icon -1 and tips enabled.
				if(page.networkInfo == null || !page.networkInfo.isAvailable()){
					page.networkType = -1;
					page.changeNetworkIcon(-1);
					page.tipsEnabled = true;
				}else{
					//test the network isAvail
					NetUtils.pingBaidu(page.context, DownloadStorageUtils.sFixedThreadPool);
					page.networkType = NetworkClassHelper.getNetworkClass(page.context);
					
					page.changeNetworkIcon(page.networkType);
			
					// The icon was already updated above for every class. Classes -101, 2 and 3
					// set it again with the same value.
					switch (page.networkType) {
					case -101:
						page.pendingNetworkChange = false;
						page.changeNetworkIcon(page.networkType);
						page.resumeFromPhone();
						break;
					// Class 0 is settled with NetUtils. Wifi is promoted to -101 like the case
					// above, a 3G link ends as 2, no connection becomes -1, and any other
					// connected type stays 0.
					case 0:
						
						if(NetUtils.checkNet(page.context)){
							if(NetUtils.isWifi(page.context)){
								page.networkType = -101;
								page.changeNetworkIcon(page.networkType);
								page.resumeFromPhone();
							}else if(NetUtils.is3G(page.context)){
								page.tipsEnabled = true;
								ToastUtils.showMsg(page.context, "3G网络");
								page.resumeFromPhone();
								// networkType is 0 in this branch, so this check passes and the 3G
								// path always ends with networkType 2.
								if(page.networkType != 1){
									page.networkType = 2;
								}
								if(page.pendingNetworkChange){
									page.networkType = 2;
								}
							}
						}else{
							Log.d("HomeMainPageTAG", "set neetwork to NETWORK_CLASS_UNAVAILABLE");
							page.networkType = -1;
						}
						break;
					case -1:
						
						page.pendingNetworkChange = false;
						page.tipsEnabled = true;
                        break;
					case 1:
						page.tipsEnabled = true;
						page.resumeFromPhone();
						page.pendingNetworkChange = false;
                        break;
                    // Class 2 is the only one that disables tips and leaves pendingNetworkChange
                    // set for later broadcasts.
                    case 2:
                    	page.resumeFromPhone();
                    	page.tipsEnabled = false;
                    	page.pendingNetworkChange = true;
                    	page.changeNetworkIcon(page.networkType);
                    	
                        break;
					case 3:
						page.pendingNetworkChange = false;
						page.tipsEnabled = false;
						page.changeNetworkIcon(page.networkType);
						ToastUtils.showMsg(page.context, "4G网络");
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Fallback classification when the block above threw: wifi gives -101, any other
				// connection gives 2, and no connection gives -1.
				try {
					if(NetUtils.checkNet(page.context)){
						if(NetUtils.isWifi(page.context)){
							page.networkType = -101;
						}else{							
							page.networkType = 2;
						}
					}else{
						page.networkType = -1;
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			} finally {
				// Sits in finally, so it runs on every connectivity broadcast, even after an
				// exception. For example, networkType 2 from a mobile link pauses the download
				// service, while -101 leaves it running.
				if(page.networkType != -101){
					DownHelper.pauseDownloadService(page.context);
				}
			}
		}else if("com.quaveren.action.network_not_avail".equals(action)){
			// Defaults to true, so a broadcast without the extra changes nothing. Only an explicit
			// false forces the offline state.
			boolean isAvail = intent.getBooleanExtra("network_status",true);
			Log.d("HomeMainPageTAG", "ping return network status isAvail = " + isAvail);
			if(!isAvail ){
				page.networkType = -1;
				page.changeNetworkIcon(-1);	
				page.tipsEnabled = true;
			}
		}
	}
	
}
