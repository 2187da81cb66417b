/*
 * Started service that watches battery broadcasts and warns about low power. The receiver
 * registered in onCreate stores each reported level in shared preferences, updates the charging
 * flag and compares the level with MAX_POWER_VALUE. Below it, beginWarn starts a Timer that
 * broadcasts LOWER_POWER_ACTION every Warn_Time_Recycle ms outside the hours rejected by
 * isAreaBuf; at or above it, closeWarn cancels that timer. The charging flag is written by the
 * receiver and read on the timer thread when the broadcast is built. onDestroy unregisters the
 * receiver, stops the timer and cancels notification 1.
 */
package com.example.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.example.utils.DateUtils;
import com.smart.utils.SLog;

import java.util.Timer;
import java.util.TimerTask;

public class BatteryInfoService extends Service {
    /**
     * Preference keys and action name; the receiver and getters use string literals with these
     * same values.
     */
    public static final String BATTERY_CONST_BEGIN = "BATTERY_CONST_BEGIN";
    public static final String BATTERY_CONST_END = "BATTERY_CONST_END";
    private static final int BATTERY_ID = 1;
    public static final String BATTERY_NAME_SERVICE = "BATTERY_NAME_SERVICE";
    public static final String LOWER_POWER_ACTION = "LOWER_POWER_ACTION";
    private BroadcastReceiver myBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean charging = true;
            if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                int currentPower = intent.getIntExtra("level", 0);
                // batteryShare is created lazily on the first broadcast, and getBegin and getEnd
                // dereference it, so they need at least one broadcast first.
                if (BatteryInfoService.this.batteryShare == null) {
                    BatteryInfoService.this.batteryShare = context.getSharedPreferences("BATTERY_NAME_SERVICE", Context.MODE_PRIVATE);
                }
                // The first reading becomes the begin level and later readings overwrite the end
                // level: 80 then 79 store begin 80 and end 79. Because the preferences persist,
                // begin survives service restarts. A stored begin of 0 counts as unset, so a 0
                // reading is replaced by the next one.
                if (BatteryInfoService.this.getBegin() == 0) {
                    BatteryInfoService.this.batteryShare.edit().putInt("BATTERY_CONST_BEGIN", currentPower).commit();
                } else {
                    BatteryInfoService.this.batteryShare.edit().putInt("BATTERY_CONST_END", currentPower).commit();
                }
                int status = intent.getIntExtra("status", -1);
                BatteryInfoService batteryInfoService = BatteryInfoService.this;
                // 2 = charging, 5 = full
                if (status != 2 && status != 5) {
                    charging = false;
                }
                batteryInfoService.isChargingPower = charging;
                SLog.printRed("开始电量---->" + currentPower);
                // With MAX_POWER_VALUE 50, a level of 49 starts warnings and 50 stops them.
                if (currentPower < BatteryInfoService.this.MAX_POWER_VALUE) {
                    BatteryInfoService.this.beginWarn();
                } else {
                    BatteryInfoService.this.closeWarn();
                }
            }
        }
    };
    SharedPreferences batteryShare = null;
    public int MAX_POWER_VALUE = 50;
    public String TAG_LOWER = "TAG_LOWER---低电量提醒";
    boolean isChargingPower = false;
    /**
     * Period between warnings in ms; 1800000 is 30 minutes.
     */
    public int Warn_Time_Recycle = 1800000;
    private Timer timer;

    void beginWarn() {
        // A timer is created only when none exists, so repeated low readings do not stack timers.
        // The initial delay of 0 makes the first check run at once.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.e(BatteryInfoService.this.TAG_LOWER, "循环 TimerTask for every +" + BatteryInfoService.this.Warn_Time_Recycle + " seconds");
                    if (BatteryInfoService.this.isAreaBuf()) {
                        BatteryInfoService.this.sendLowerPowerBroad(BatteryInfoService.this.getApplicationContext());
                    }
                }
            }, 0, (long) this.Warn_Time_Recycle);
        }
    }

    void closeWarn() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
                // Clearing the field lets the next low reading build a new Timer, since a
                // cancelled Timer accepts no new tasks.
                this.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getBegin() {
        return this.batteryShare.getInt("BATTERY_CONST_BEGIN", 0);
    }

    public int getEnd() {
        return this.batteryShare.getInt("BATTERY_CONST_END", 0);
    }

    // false between 01:00 and 07:59, when no warning should be sent
    public boolean isAreaBuf() {
        boolean isLimit = false;
        try {
            String date = DateUtils.formatCurrentDate("HH:mm");
            SLog.printRed("-----当前时间－－－" + date);
            // The hour comes from the "HH:mm" string: "03:15" gives 3 and no warning, while
            // "00:30" gives 0 and "23:10" gives 23, both warning.
            int hour = Integer.valueOf(date.split(":")[0]).intValue();
            if (hour < 1 || hour > 7) {
                isLimit = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the time cannot be read or parsed, warnings go out anyway.
            return true;
        }
        return isLimit;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding yields no IBinder, so clients cannot call into the service; it reports only
        // through broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(this.myBatteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.myBatteryReceiver);
        closeWarn();
        ((NotificationManager) getSystemService("notification")).cancel(1);
    }

    public void sendLowerPowerBroad(Context mContext) {
        // A null context sends nothing.
        if (mContext != null) {
            Intent intent = new Intent("LOWER_POWER_ACTION");
            intent.putExtra("isCharge", this.isChargingPower);
            mContext.sendBroadcast(intent);
        }
    }
}
