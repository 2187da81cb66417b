package com.example.service;

import android.telephony.TelephonyManager;

/**
 * Network class and network type codes. Classes 0 to 3 overlap numerically with TelephonyManager
 * type codes, so a class and a type must never share one field.
 */
public interface NetConstSmart {
     /**
      * Wi-Fi uses -101 for both class and type. This is clear of -1 (unavailable) and of the
      * non-negative TelephonyManager codes.
      */
     static final int NETWORK_CLASS_WIFI = -101;
     static final int NETWORK_TYPE_WIFI = -101;

     /** Unknown network class */
     static final int NETWORK_CLASS_UNKNOWN = 0;
     /** Class of broadly defined "2G" networks */
     static final int NETWORK_CLASS_2_G = 1;
     /** Class of broadly defined "3G" networks */
     static final int NETWORK_CLASS_3_G = 2;
     /** Class of broadly defined "4G" networks */
     static final int NETWORK_CLASS_4_G = 3;

     /** Network type is unavailable */
     static final int NETWORK_CLASS_UNAVAILABLE = -1;// 获取不到网络的类型
     /**
      * Current network is GPRS
      */
     static final int NETWORK_TYPE_GPRS = TelephonyManager.NETWORK_TYPE_GPRS;
     /**
      * Current network is EDGE
      */
     static final int NETWORK_TYPE_EDGE = TelephonyManager.NETWORK_TYPE_EDGE;
     /**
      * Current network is UMTS
      */
     static final int NETWORK_TYPE_UMTS = TelephonyManager.NETWORK_TYPE_UMTS;
     /**
      * Current network is CDMA: Either IS95A or IS95B
      */
     static final int NETWORK_TYPE_CDMA = TelephonyManager.NETWORK_TYPE_CDMA;
     /**
      * Current network is EVDO revision 0
      */
     static final int NETWORK_TYPE_EVDO_0 = TelephonyManager.NETWORK_TYPE_EVDO_0;
     /**
      * Current network is EVDO revision A
      */
     static final int NETWORK_TYPE_EVDO_A =
             TelephonyManager.NETWORK_TYPE_EVDO_A;
     /**
      * Current network is 1xRTT
      */
     static final int NETWORK_TYPE_1xRTT = TelephonyManager.NETWORK_TYPE_1xRTT;
     /**
      * Current network is HSDPA
      */
     static final int NETWORK_TYPE_HSDPA = TelephonyManager.NETWORK_TYPE_HSDPA;
     /**
      * Current network is HSUPA
      */
     static final int NETWORK_TYPE_HSUPA =
             TelephonyManager.NETWORK_TYPE_HSUPA;
     /**
      * Current network is HSPA
      */
     static final int NETWORK_TYPE_HSPA =
             TelephonyManager.NETWORK_TYPE_HSPA;
     /**
      * Current network is iDen
      */
     static final int NETWORK_TYPE_IDEN = TelephonyManager.NETWORK_TYPE_IDEN;
     /**
      * Current network is EVDO revision B
      */
     static final int NETWORK_TYPE_EVDO_B =  TelephonyManager.NETWORK_TYPE_EVDO_B;

     /**
      * Current network is LTE
      */
     static final int NETWORK_TYPE_LTE = TelephonyManager.NETWORK_TYPE_LTE;
     /**
      * These TelephonyManager fields are compile-time constants, so their values are inlined into
      * this interface.
      */
     static final int NETWORK_TYPE_EHRPD = TelephonyManager.NETWORK_TYPE_EHRPD;
     static final int NETWORK_TYPE_HSPAP = TelephonyManager.NETWORK_TYPE_HSPAP;

     /**
      * Current network is unknown
      */
     static final int NETWORK_TYPE_UNKNOWN = TelephonyManager.NETWORK_TYPE_UNKNOWN;

     /** No network connected */
     static final int NETWORK_TYPE_UNAVAILABLE = -1;
}
