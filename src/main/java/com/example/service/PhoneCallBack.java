/*
 * Shared strings for call-state broadcasts: the PHONE_ set is used by CallStateListener and the
 * HIS_ set by PlayDetailCallStateListener, each as an action, an extra key and two status values.
 */
package com.example.service;

/**
 * 电话状态的广播的接口回调，包括呼入、呼出、挂断
 * 
 */
public interface PhoneCallBack {
	/**
	 * 总的回调的action,用于发广播
	 */
	String PHONE_ACTION = "PHONE_ACTION_";
	String PHONE_ACTION_KEY = "PHONE_ACTION_KEY_";
	/**
	 * 总的回调的action，用于判断
	 */
	String HIS_PHONE_ACTION = "HIS_PHONE_ACTION";
	String HIS_PHONE_ACTION_KEY = "HIS_PHONE_ACTION_KEY";
	
	/**
	 * 挂断
	 */
	String PHONE_BREAK = "PHONE_BREAK_";
	String HIS_PHONE_BREAK = "HIS_PHONE_BREAK";
	
	/**
	 * 接听
	 */
	String PHONE_IN_OUT = "PHONE_IN_OUT_";
	String HIS_PHONE_IN_OUT = "HIS_PHONE_IN_OUT";
	
}
