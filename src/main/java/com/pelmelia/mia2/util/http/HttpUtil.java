/*
 * Wraps one Volley request queue and image loader behind a lazily created singleton. request
 * builds a GET URL from the parameter map, adds the APIKey header and a 60-second retry policy,
 * and hands the reply to an HttpCallBack: raw text when the callback's type argument is String,
 * otherwise a Gson-parsed object, with parse and network errors sent to onFail. The loadImg
 * overloads fetch images through the same queue and cache.
 */
package com.pelmelia.mia2.util.http;

import android.net.Uri;
import android.widget.ImageView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.activity.FlyApplication;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.LogUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求工具
 */
public class HttpUtil {
	private static final int REQUEST_TIMEOUT_TIME = 60 * 1000;
	private static final String BASE_URL = ""; //接口基地址
	private ImageLoader.ImageCache mCache;//ImageLoader缓存
	/**
	 * Public and static, yet assigned in the constructor, so it stays null until getInstance has
	 * run once.
	 */
	public static RequestQueue mRequestQueue;
	private ImageLoader mLoader;
	private Gson mGson;
	private HttpUtil() {
		mGson = new Gson();
		mRequestQueue = Volley.newRequestQueue(FlyApplication.getInstance());
		mCache = new MyImageCache();
		mLoader = new ImageLoader(mRequestQueue, mCache);
	}

	private static HttpUtil mHttpUtil;

	public static HttpUtil getInstance() {
		if (mHttpUtil == null) {
			synchronized (HttpUtil.class) {
				if (mHttpUtil == null) {
					mHttpUtil = new HttpUtil();
				}
			}
		}
		return mHttpUtil;
	}

	/**
	 * 采用Volley进行网络请求
	 * @param url
	 * @param param
	 * @param httpCallBack
	 */
	public <T> void request(String url, final Map<String, String> param, final HttpCallBack<T> httpCallBack) {
		StringRequest request = new StringRequest(Request.Method.GET, url+prepareParam(param), new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				if (httpCallBack == null) {
					return;
				}
				// The callback must be a subclass that fixes T, such as an anonymous new
				// HttpCallBack<Version>(){}; getTType reads T from that declaration.
				Type type = getTType(httpCallBack.getClass());
				LogUtil.d("返回"+s);
				if (type == String.class) {//特殊处理
					httpCallBack.onSuccess((T) s);
					return;
				}
				T result;
				try {
					// Gson returns null for an empty body, which then reaches onSuccess as a null
					// result.
					result = mGson.fromJson(s, type);
				} catch (JsonSyntaxException e) {//不是JSON的返回按失败处理
					httpCallBack.onFail(e.getMessage());
					return;
				}
				httpCallBack.onSuccess(result);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if (httpCallBack == null) {
					return;
				}
				String msg = volleyError.getMessage();
				httpCallBack.onFail(msg);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return param;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("APIKey", ConstantUtil.APIKEY);
				return headers;
			}
		};
		// Each attempt may take up to 60000 ms, with Volley's default retry count and backoff
		// multiplier.
		DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(REQUEST_TIMEOUT_TIME,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		request.setRetryPolicy(mDefaultRetryPolicy);
		if (mRequestQueue != null) {
			// The tag is the URL without its query string, so the queue's cancelAll(url) cancels
			// every pending request to that URL together.
			mRequestQueue.add(request.setTag(url));
		}
	}

	/**
	 * 获取成功的类型
	 * @param jsonCallbackClass
	 * @return
	 */
	private Type getTType(Class<?> jsonCallbackClass) {
		// If the class's superclass is raw HttpCallBack, getGenericSuperclass returns a plain
		// Class and this cast throws ClassCastException.
		Type[] types = ((ParameterizedType) jsonCallbackClass.getGenericSuperclass()).getActualTypeArguments();
		if (types != null && types.length > 0) {
			return types[0];
		}
		return null;
	}

	/**
	 * 拼装请求参数
	 * @param param
	 * @return
	 */
	private static String prepareParam(Map<String, String> param) {
		StringBuilder sb = new StringBuilder();
		// param must not be null; an empty map adds nothing to the URL.
		if (param.isEmpty()) {
			return "" ;
		}
		for (String key : param.keySet()) {
			// Example: {q: "a b"} gives "?q=a%20b"; pair order follows the map's iteration order.
			String value = Uri.encode(param.get(key));
			if (sb.length() < 1) {
				sb.append(key).append("=").append(value);
			}else{
				sb.append("&").append(key).append("=").append(value);
			}
		}
		return "?"+sb.toString();
	}

	public void loadImg(String imgUrl, ImageView imgView, int requestMaxWidth, int requestMaxHeight, int imgDefaultRes, int imgErrorRes) {
		mLoader.get(imgUrl, ImageLoader.getImageListener(imgView, imgDefaultRes, imgErrorRes), requestMaxWidth, requestMaxHeight, ImageView.ScaleType.FIT_XY);
	}

	/**
	 * Width and height 0 ask Volley for the full-size bitmap; the launcher icon serves as both
	 * placeholder and error image.
	 */
	public void loadImg(String imgUrl, ImageView imgView) {
		mLoader.get(imgUrl, ImageLoader.getImageListener(imgView, R.mipmap.ic_launcher_bak, R.mipmap.ic_launcher_bak), 0, 0, ImageView.ScaleType.FIT_XY);
	}

	public void loadImg(String imgUrl, ImageView imgView, int imgDefaultRes, int imgErrorRes) {
		mLoader.get(imgUrl, ImageLoader.getImageListener(imgView, imgDefaultRes, imgErrorRes), 0, 0, ImageView.ScaleType.FIT_XY);
	}
}
