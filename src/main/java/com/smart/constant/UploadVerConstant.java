/*
 * Picks the image upload address for the environment fixed in AppConfig.dataBase_Type. The
 * addresses are public static and not final, so other code can replace them, and getPicUrl returns
 * whatever each field holds at call time.
 */
package com.smart.constant;

/**
 * 不同地址，对不同版本的路径匹配
 * */
public class UploadVerConstant {

	/* 用于vpn打包发布 */
	public static String COMPANY_UPLOAD_PIC_URL = "http://vpn-gateway.example:10000/ilife_api/upload";

	/* 发布版本 */
	public static String RELEASE_UPLOAD_PIC_URL = "http://release-server.example:9090/ilife_api/upload";

	/* Beta 回归版本 */
	public static String BETA_UPLOAD_PIC_URL = "http://10.16.16.126:9880/ilife_api/upload";
	
	/* 用于上架发布，http请求用于测试http */
	public static String API_SHOP_UPLOAD_PIC_URL = "http://vpn-gateway.example:8081/ilife_api/upload";
	
	/* 用于上架发布，上传用于测试 */
	public static String API_TEST_UPLOAD_PIC_URL = "http://staging-server.example:8081/ilife_api/upload";

	/* 开发版本 */
	public static String DEV_UPLOAD_PIC_URL = "http://10.16.16.204:10000/ilife_api/upload";

	/* 正式版本 */
	public static String PRODUCT_UPLOAD_PIC_URL = "http://product-server.example:10000/ilife_api/upload";

	/* 自定义API */
	public static String DEFINE_UPLOAD_PIC_URL = "http://custom-server.example:20002/ilife_api/upload";
	
	/** 8081页面 **/
    public static String DEFINE_8081 = "http://tunnel-server.example:8081/" +
            "ilife_api/upload";
    
    /** 8082页面 **/
    public static String DEFINE_8082 = "http://tunnel-server.example:8082/" +
            "ilife_api/upload";
    
    /** 车辆接口地址 */
    public static String CAR_UPLOAD = "http://tunnel-server.example:8083/car_api/index";

	/**
	 * @方法描述： 获取当前的地址
	 * @return String
	 */
	public static String getPicUrl() {

		String toUrl = "";

		// dataBase_Type is declared in an interface and so is implicitly final; the branch taken
		// is therefore fixed when the app is built.
		switch (AppConfig.dataBase_Type) {
		// Eleven types have a case here; any other, including DB_CAR_PUBLIC and the car level and
		// local debug types, falls to default and returns the empty initial value.
		case DB_DEV:
			toUrl = UploadVerConstant.DEV_UPLOAD_PIC_URL;
			break;
		case DB_BETA:
			toUrl = UploadVerConstant.BETA_UPLOAD_PIC_URL;
			break;
		case DB_RELEASE:
			toUrl = UploadVerConstant.RELEASE_UPLOAD_PIC_URL;
			break;
		case DB_COMPANY_RELEASE:
			toUrl = UploadVerConstant.COMPANY_UPLOAD_PIC_URL;
			break;
		case DB_PRODUCT:
			toUrl = UploadVerConstant.PRODUCT_UPLOAD_PIC_URL;
			break;
		case DB_DEFINE:
			toUrl = UploadVerConstant.DEFINE_UPLOAD_PIC_URL;
			break;
		case DB_API_TEST:
			toUrl = UploadVerConstant.API_TEST_UPLOAD_PIC_URL;
			break;
		case DB_API_SHOP:
			toUrl = UploadVerConstant.API_SHOP_UPLOAD_PIC_URL;
			break;
		case DB_8081:
            toUrl = UploadVerConstant.DEFINE_8081;
            break;
        case DB_8082:
            toUrl= UploadVerConstant.DEFINE_8082;
            break;
        // DB_CAR returns the same address as DB_DEFINE.
        case DB_CAR:
            toUrl=UploadVerConstant.DEFINE_UPLOAD_PIC_URL;
            break;
		default:
			break;
		}

		return toUrl;
	}
}
