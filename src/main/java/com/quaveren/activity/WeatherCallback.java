/*
 * Handles the weather response. When the response carries a weather item whose file is not stored
 * yet, it asks the download service to fetch that file. It then saves the item's URL and title on
 * the download thread pool through DownloadWeatherTask. onEnd and onFail only defer to the base
 * callback.
 */
package com.quaveren.activity;

import android.content.Intent;

import com.beans.BeanNews;
import com.beans.WeatherList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.galdetec.download.utils.DownloadStorageUtils;

class WeatherCallback extends SmartCallBack {
    final LoadActy activity;

    WeatherCallback(LoadActy loadActy) {
        activity = loadActy;
    }

    public void onEnd() {
        super.onEnd();
    }

    public void onFail(Exception exception, ResponseHeader responseHeader) {
        super.onFail(exception, responseHeader);
    }

    public void onSuccess(SmartResultInfo<?> smartResultInfo) {
        try {
            if (!smartResultInfo.hasError()) {
                // An error response or a missing result ends here without any fallback.
                if (smartResultInfo.result == null) {
                    return;
                }
                // The cast expects a WeatherList; any other result type throws ClassCastException,
                // which the catch prints.
                WeatherList weatherList = (WeatherList) smartResultInfo.getResult();
                if (weatherList != null && weatherList.weather != null) {
                    Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
                    intent.setPackage(activity.activityContext.getPackageName());
                    intent.putExtra("type", 6);//类型
                    BeanNews b = new BeanNews();
                    b.url = weatherList.weather.url;
                    b.title = weatherList.weather.title;
                    intent.putExtra("item", b);
                    //本地存在了
                    if (DownloadStorageUtils.hasExistFile(weatherList.weather.url)) {
                        return;
                    }
                    activity.activityContext.startService(intent);
                    // The save runs on sFixedThreadPool, not on the thread that delivered this
                    // callback.
                    DownloadStorageUtils.sFixedThreadPool.execute(new DownloadWeatherTask(this, weatherList));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
