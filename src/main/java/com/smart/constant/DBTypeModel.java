package com.smart.constant;

/**
 * 数据库类型
 */
public enum DBTypeModel {
	
	/** 开发环境 **/
	DB_DEV,
	/** BETA测试环境 **/
	DB_BETA,
	/** RELEASE发布环境 **/
	DB_RELEASE,
	/** 公司内部 发布环境VPN **/
	DB_COMPANY_RELEASE,
	/** 正式版产品 **/
	DB_PRODUCT,
	/** 自定义 **/
	DB_DEFINE,
	/** API接口测试 **/
	DB_API_TEST,
	/** 用于商铺 **/
	DB_API_SHOP,
	/** 测试端口 **/
	DB_8081,
	/** 测试端口 **/
	DB_8082,
	/** 测试端口 **/
	DB_CAR,
	/** 外网 */
	DB_CAR_PUBLIC,
	/** 测试端口-封装基本url*/
	DB_CAR_LEVEL_B_1,
	/** 测试端口-封装基本url*/
	DB_CAR_LEVEL_B_2,
	/** 本地测试*/
	DB_CAR_LOCAL_DEBUG
}
