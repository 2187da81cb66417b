package com.example.service;

import android.content.BroadcastReceiver;

/**
 * 网络连接类型变化广播的接收者基类
 */
public abstract class ConnectkindTypeBroad extends BroadcastReceiver {
}
