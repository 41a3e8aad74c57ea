/*
 * Holds app-wide string constants: short identifier keys, the API key that HttpUtil sends in its
 * APIKey header, and the endpoint URLs for the request helpers. None of the fields is final, so a
 * value assigned at run time is seen by every later reader.
 */
package com.pelmelia.mia2.util;

public class ConstantUtil {

	/**
	 * HttpUtil.getHeaders reads this for every Volley request, so changing it changes the header
	 * on all of them.
	 */
	public static String APIKEY="YOUR_API_KEY";

	public static String LUGGAGENT ="luggagent";
	public static String ARRIVE ="arrive";
	public static String DECLARE ="declare";
	public static String LEAVE ="leave";
	public static String LOUNGE ="lounge";
	public static String ABOUT_US ="about_us";

	/** 航班信息(出发) */
	public static String DSEARCH ="dsearch";
	/** 航班信息(到达) */
	public static String ASEARCH ="asearch";

	/** 行李丢失链接 */
	public static String EXPRESS_LINK = "express_link";

	public static String AFLIGHT ="aflightNumber";
	public static String LFLIGHT ="lflightNumber";

	public static String MO ="mo";
	public static  String HOTLINE_1 = "(+853)0000 0000";
	/**
	 * TO holds "dlist" and FROM holds "alist"; match on these values, not on the field names.
	 */
	public static String TO ="dlist";
	public static String FROM ="alist";

	public static String EN = "en";
	public static String BANNER = "banner";
	public static String LIMOUSINE = "limousine";


	//广告
	public static String bannerUrl = "http://api.flightinfo.example/ads";
	//航班信息
	public static String flightArrUrl = "http://api.flightinfo.example/arrivals/realtime";
	public static String flightDepUrl ="http://api.flightinfo.example/departures/realtime";
	public static String flightTimeArrUrl = "http://api.flightinfo.example/arrivals/schedule";
	public static String flightTimeDepUrl = "http://api.flightinfo.example/departures/schedule";
	//新闻
	public static String newsUrl = "http://api.flightinfo.example/news";
	/**
	 * Unlike newsUrl, this ends with a slash so an item id can be appended directly.
	 */
	public static String newsDetailUrl = "http://api.flightinfo.example/news/";
	public static String homeNewsUrl = "http://api.flightinfo.example/news/hot";
	//通告
	public static String noticeUrl= "http://api.flightinfo.example/psa";
	//版本更新
	public static String versionUrl= "http://api.flightinfo.example/version";
	//错误日志上传
	public static String errorLogUrl= "http://api.flightinfo.example/apps-mobile/log/log.php";

	//咨询信息（天气，航空，城市，设施）
	public static String weatherUrl= "http://api.flightinfo.example/weather";
	public static String airlineUrl = "http://api.flightinfo.example/airlines";
	public static String citynameUrl= "http://api.flightinfo.example/cities";
	public static String logoUrl= "http://www.flightinfo-media.example/MIA_CAM_backend/img/Airlines/9C.png";
	//设施
	public static String facilitiesUrl = "http://api.flightinfo.example/apps-mobile/airport_service_shop.php?lang=";
	/**
	 * These URLs, like facilitiesUrl, end in "lang=" and are only complete once a language code is
	 * appended; with paramMo the end becomes "lang=zh".
	 */
	public static String transportationUrl ="http://api.flightinfo.example/apps-mobile/airport_service_transport.php?lang=";
	public static String vterminalUrl ="http://api.flightinfo.example/apps-mobile/apps-service.php?lang=" ;
	public static String passengerGuideUrl ="http://api.flightinfo.example/apps-mobile/airport_service_guide.php?lang=";


	/**
	 * Default language value for the lang= URLs above.
	 */
	public static String paramMo = "zh";



}
