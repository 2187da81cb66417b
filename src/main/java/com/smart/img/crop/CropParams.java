package com.smart.img.crop;

/**
 * 裁剪参数
 */
public class CropParams {
}
