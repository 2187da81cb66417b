package com.smart.constant;

import android.os.Environment;

/**
 * App配置文件
 */
public interface AppConfig {

    /** 是否Bug模式 **/
    public static boolean isBug = false;

    /** 是否使用缓存权限 **/
    public static boolean isCachePermission = true;

    /** 缓存根目录 **/
    public static final String cacheImgDir = "/idraw_img_Cache";
    
    /** 临时拍照目录 **/
    public static final String take_ImgDir_Temp = Environment
            .getExternalStorageDirectory() + "/idraw_temp_camera/";
    
    /** 数据库配置 **/
    public static DBTypeModel dataBase_Type = DBTypeModel.DB_CAR_PUBLIC;
    
}
