/*
 * Maps each DBTypeModel value to a base request URL. Addresses are fixed at compile time except
 * the public car entry, which a system property can override, and getBaseUrl logs the chosen
 * address to standard output before returning it.
 */
package com.smart.constant;

/**
 * 常量类
 */
public class SmartConstant {


	/** 接口路径后缀 **/
	private static final String CMD_SUF = "ilife_api/index?";
	
	/** 发布 **/
	private static final String ROOT_IP_RELEASE = "http://release-server.example:9090/"
			+ CMD_SUF;

	/** 开发IP **/
    private static final String ROOT_IP_DEV = "http://10.16.16.204:10000/" + CMD_SUF;
    
    /** 测试IP **/
    private static final String ROOT_IP_BETA = "http://10.16.16.126:9880/" + CMD_SUF;

	/** vpn发布 **/
	private static final String ROOT_COMPANY_IP_RELEASE = "http://vpn-gateway.example:10000/"
			+ CMD_SUF;;
	
	/** 正式产品 **/
	private static final String ROOT_IP_PRODUCT = "http://product-server.example:10000/"
			+ CMD_SUF;;
	
	/** 自定义API **/
	private static final String ROOT_IP_DEFINE = "http://custom-server.example:20002/"
			+ CMD_SUF;;
			
	/**
	 * Root used for DB_API_TEST, built on the shared suffix like the other ilife roots.
	 */
	private static final String ROOT_IP_API_TEST = "http://staging-server.example:9000/"
			+ CMD_SUF;
	
	/** 用于上架测试 **/
	private static final String ROOT_IP_API_SHOP = "http://vpn-gateway.example:8081/" +
			CMD_SUF;
	/** 8081页面 **/
	private static final String ROOT_8081 = "http://tunnel-server.example:8081/" +
			CMD_SUF;
	
	/** 8082页面 **/
	private static final String ROOT_8082 = "http://tunnel-server.example:8082/" +
			CMD_SUF;
	
	/** 3级*/
    private static final String ROOT_CAR  = "http://tunnel-server.example:8086/car_api/index?";
    
    /** 4级 B-1*/
    private static final String ROOT_CAR_LEVEL_B_1  = "http://tunnel-server.example:8181/car_api/index?";
    
    /** 4级 B-2*/
    private static final String ROOT_CAR_LEVEL_B_2  = "http://tunnel-server.example:8182/car_api/index?";
    
    /** 本地 */
    private static final String ROOT_CAR_LOCAL_DEBUG  = "http://10.16.16.115:8080/car_api/index?";
    
    /** 外网 */
    private static final String ROOT_CAR_PUBLIC  = "http://public-server.example/car_api/index?";
	/**
	 * 获取Url
	 * 
	 * @param type
	 * @return String
	 */
	public static String getBaseUrl(DBTypeModel type) {

		// Stays empty only if a type has no case; every current DBTypeModel constant has one, so
		// default is reached only after new constants are added.
		String myUrl = "";

		// Switching on a null type throws NullPointerException before any case is tried.
		switch (type) {
		// The non-car roots end in CMD_SUF, so DB_DEV, for example, yields the development host
		// and port followed by ilife_api/index?, ending in ? so a query can be appended directly.
		case DB_DEV:
			myUrl = ROOT_IP_DEV;
			break;
		case DB_BETA:
			myUrl = ROOT_IP_BETA;
			break;
		case DB_RELEASE:
			myUrl = ROOT_IP_RELEASE;
			break;
		case DB_COMPANY_RELEASE:
			myUrl = ROOT_COMPANY_IP_RELEASE;
			break;
		case DB_PRODUCT:
			myUrl = ROOT_IP_PRODUCT;
			break;
		case DB_DEFINE:
			myUrl = ROOT_IP_DEFINE;
			break;
		case DB_API_TEST:
			myUrl = ROOT_IP_API_TEST;
			break;
		case DB_API_SHOP:
			myUrl = ROOT_IP_API_SHOP;
			break;
		case DB_8081:
			myUrl = ROOT_8081;
			break;
		case DB_8082:
			myUrl = ROOT_8082;
			break;
		case DB_CAR:
		    myUrl = ROOT_CAR;
		    break;
		case DB_CAR_LEVEL_B_1:
            myUrl = ROOT_CAR_LEVEL_B_1;
            break;
		case DB_CAR_LEVEL_B_2:
            myUrl = ROOT_CAR_LEVEL_B_2;
            break;
		case DB_CAR_LOCAL_DEBUG:
		    myUrl = ROOT_CAR_LOCAL_DEBUG;
            break;
		case DB_CAR_PUBLIC:
            // Setting the car.api.base system property replaces this address; when it is absent
            // the built-in public car root is returned.
            myUrl = System.getProperty("car.api.base", ROOT_CAR_PUBLIC);
            break;
		default:
			break;
		}
		System.out.println("---getBaseUrl-->" + myUrl);
		return myUrl;
	}
}
