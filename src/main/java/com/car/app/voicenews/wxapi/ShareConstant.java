package com.car.app.voicenews.wxapi;

/**
 * 微信分享页面实现的接口
 */
public interface ShareConstant {
}
