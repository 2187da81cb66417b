/*
 * Static helpers that drive DownloadService with start intents carrying its action, this app's
 * package and a "type" code from its switch: 2 starts it, 7 with is_force false pauses all, 5
 * without url resumes all, 3 pauses one url, 11 clears all. Other helpers start or stop the
 * battery, log and traffic counter services, and create or prune storage folders through
 * DownloadStorageUtils after checking the card.
 */
package com.galdetec.download.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;
import com.beans.DataList;
import com.example.service.BatteryInfoService;
import com.example.service.TrafficCounterService;
import com.example.utils.logupload.HooMessageService;
import com.google.gson.Gson;
import com.smart.services.NetUtils;
import com.smart.utils.SLog;

import java.io.IOException;
import java.util.List;

public class DownHelper {
    private static final String TAG = "DownHelperTAG";

    public static void openDownloadService(Context context) {

        iniSdCard(context);

        if (NetUtils.isWifi(context)) {

            Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
            // Restricting the intent to this package makes it explicit, which newer Android
            // releases require for startService.
            intent.setPackage(context.getPackageName());
            // Type 2 is a no-op in the service's switch; sending it serves to create the service
            // so its manager starts.
            intent.putExtra("type", 2);

            context.startService(intent);

        }

        openTrafficCount(context);
    }

    public static void openBatteryService(Context context) {
        Intent batteryIntent = new Intent(context, BatteryInfoService.class);
        context.startService(batteryIntent);
    }
    
	public static void openLogService(Context context) {
		if (context != null)
			Log.d(TAG, "openLogService");
		context.startService(new Intent(context,HooMessageService.class));
	}

    public static void closeTrafficCount(Context context) {
        Intent trafficIntent = new Intent(context, TrafficCounterService.class);
        context.stopService(trafficIntent);
    }

    public static void openTrafficCount(Context context) {
        Intent trafficIntent = new Intent(context, TrafficCounterService.class);
        context.startService(trafficIntent);
    }


    /**
     * Pauses every download task (type 7, is_force false) and stops the traffic counter; the
     * download service itself is left running.
     */
    public static void closeDownloadService(Context context) {

        Intent pauseDownLoadIntent = new Intent(
                "com.galdetec.download.services.IDownloadService");
        pauseDownLoadIntent.setPackage(context.getPackageName());
        pauseDownLoadIntent.putExtra("type",
                7);
        pauseDownLoadIntent.putExtra("is_force", false);
        context.startService(pauseDownLoadIntent);

        closeTrafficCount(context);
    }

    /**
     * No url extra is set, so the service resumes every task.
     */
    public static void continueDownloadService(Context context) {

        Intent batteryIntent = new Intent("com.galdetec.download.services.IDownloadService");
        batteryIntent.setPackage(context.getPackageName());
        batteryIntent.putExtra("type", 5);
        context.startService(batteryIntent);
    }

    public static void pauseDownloadService(Context context) {

        Intent pauseDownLoadIntent = new Intent(
                "com.galdetec.download.services.IDownloadService");
        pauseDownLoadIntent.setPackage(context.getPackageName());
        pauseDownLoadIntent.putExtra("type",
                7);
        pauseDownLoadIntent.putExtra("is_force", false);
        context.startService(pauseDownLoadIntent);
    }

    /**
     * Builds the same intent as pauseDownloadService, so the service also pauses every task.
     */
    public static void pauseDownloadServiceForce(Context context) {

        Intent pauseDownLoadIntent = new Intent(
                "com.galdetec.download.services.IDownloadService");
        pauseDownLoadIntent.setPackage(context.getPackageName());
        pauseDownLoadIntent.putExtra("type",
                7);
        pauseDownLoadIntent.putExtra("is_force", false);
        context.startService(pauseDownLoadIntent);
    }

    /**
     * Type 11 makes the service call clearAlltask on its manager.
     */
    public static void removeAllService(Context context) {
        Intent removeIntent = new Intent("com.galdetec.download.services.IDownloadService");
        removeIntent.setPackage(context.getPackageName());
        removeIntent.putExtra("type", 11);
        context.startService(removeIntent);
    }
    
    /**
     * 清除所有离线数据包
     * @param context
     * @param beanNewsList 要停止下载的数据列表
     */
    public static void clearAll(Context context,List<BeanNews> beanNewsList) {
		try {
			DataList dataList = new DataList();
			
			// One intent is reused; startService sends its current extras, so overwriting url on
			// the next pass leaves earlier requests intact.
			Intent removeIntent = new Intent("com.galdetec.download.services.IDownloadService");
			removeIntent.setPackage(context.getPackageName());
			// Type 3 makes the service pause the task for the given url.
			removeIntent.putExtra("type", 3);
			
			for (BeanNews bean : beanNewsList) {
				// Null beans and beans without a url send nothing; for example, three beans with
				// one empty url send two requests.
				if (bean!=null&&!TextUtils.isEmpty(bean.url))
				{
					removeIntent.putExtra("url", bean.url);
					context.startService(removeIntent);
				}
				
			}
			// Stores a freshly created DataList as JSON under downdata, replacing the saved queue;
			// commit writes synchronously.
			context.getSharedPreferences("download_quence", Context.MODE_PRIVATE).edit()
					.putString("downdata", new Gson().toJson(dataList)).commit();
		} catch (Exception e) {
			// Failures, such as a null list, are only printed; if one occurs in the loop, the
			// preference write is skipped.
			e.printStackTrace();
		}
	}




    public static void iniSdCard(Context context) {

        if (!DownloadStorageUtils.isSDCardPresent()) {
            SLog.printRed("--未发现SD卡---DownHelper---->");
            return;
        }

        if (!DownloadStorageUtils.isSdCardWrittenable()) {
            SLog.printRed("--SD卡不能读写--DownHelper---->");
            return;
        }

        try {
            if(false){
                throw new IOException();
            }
            // If one call throws IOException, the later folder calls are skipped and the error is
            // only printed.
            DownloadStorageUtils.mkdir();
            DownloadStorageUtils.mkdirVoiceOffline();
            DownloadStorageUtils.mkdirWeatherDir();
            DownloadStorageUtils.mkAllOfllineDirs();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除过期文件
     */
    public static void deletePastFiles(Context context) {

        // Same card checks as iniSdCard: nothing is deleted without a present, writable card.
        if (!DownloadStorageUtils.isSDCardPresent()) {
            SLog.printRed("--未发现SD卡---DownHelper---->");
            return;
        }

        if (!DownloadStorageUtils.isSdCardWrittenable()) {
            SLog.printRed("--SD卡不能读写--DownHelper---->");
            return;
        }

        try {
        	if(false){
        		throw new IOException();
            }
            DownloadStorageUtils.deleOldFolders();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
