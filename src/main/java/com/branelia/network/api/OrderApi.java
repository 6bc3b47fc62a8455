/*
 * Builds order requests for the server. createQrcodeOrder is synchronous: it fills a string map
 * through addUserParams and waits for HttpUtils.getData to return the parsed HDOrderResponse. The
 * other methods build HttpRequestParams, hand them to the inherited post, and receive their
 * results through the callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.HDLoginResponse;
import com.branelia.network.response.HDOrderResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;

public class OrderApi extends BaseApi {
	/**
	 * 生成订单二维码
	 * @param type 为1时调用 createQrcodeOrderOne_v2，否则调用 createQrcodeOrderTwo_v2
     */
	public static HDOrderResponse createQrcodeOrder(int type,int payType,String goodsId,double price,String qrcodeType){
		String url = "";
		if(type == 1) {
			url = baseUrl + "createQrcodeOrderOne_v2";
		}else {
			url = baseUrl + "createQrcodeOrderTwo_v2";
		}

		HashMap<String,String> propertys = new HashMap();
        addUserParams(propertys);
		// payType goes out as the "type" field, while the method's own type argument only chooses
		// the endpoint.
		propertys.put("type", payType+"");
		propertys.put("goodid", goodsId);
		// String.valueOf on a double gives text such as "9.9" or "10.0", so a whole price is sent
		// with a trailing ".0".
		propertys.put("money", String.valueOf(price));
		propertys.put("content", qrcodeType);
		return HttpUtils.getInstance().getData(url, propertys, HDOrderResponse.class,true);
	}

	/**
	 * Province, city, district and bookid are sent only when targetUserId is non-null; otherwise
	 * any location arguments are dropped.
	 */
	public static void createOrderTwo(int orderTypeId,int payMode,String goodsId,double price,String orderInfo ,String province,String city,String area,String targetUserId, HttpCallback<HDOrderResponse> callback) {
		HttpRequestParams propertys = new HttpRequestParams("createOrderTwo_v2");
		propertys.put("type", payMode);
		propertys.put("ordertype", orderTypeId);
		propertys.put("goodid", goodsId);
		propertys.put("money", String.valueOf(price));
		propertys.put("content", orderInfo);
		if(targetUserId != null) {
			propertys.put("province", province);
			propertys.put("city", city);
			propertys.put("district", area);
			propertys.put("bookid", targetUserId);
		}
		post(propertys, callback);
	}

	/**
	 * Sends the same fields as createOrderTwo to createOrderOne_v2, plus the extension string as
	 * "orderinfo"; the null check on targetUserId gates the location fields in the same way.
	 */
	public static void createOrderOne(int orderTypeId,int payMode,String goodsId,double price,String orderInfo,String extension,String province,String city,String area,String targetUserId,HttpCallback<HDOrderResponse> callback) {
		HttpRequestParams propertys = new HttpRequestParams("createOrderOne_v2");
		propertys.put("ordertype", orderTypeId);
		propertys.put("type", payMode);
		propertys.put("goodid", goodsId);
		propertys.put("money", String.valueOf(price));
		propertys.put("content", orderInfo);
		propertys.put("orderinfo", extension);
		if(targetUserId != null) {
			propertys.put("province", province);
			propertys.put("city", city);
			propertys.put("district", area);
			propertys.put("bookid", targetUserId);
		}
		post(propertys, callback);
	}

	/**
	 * The targetUserId argument is sent under the "goodid" key, and the reply is parsed as
	 * HDLoginResponse.
	 */
	public static void saveUserOrderInfo(String targetUserId,String province,String city,String area,HttpCallback<HDLoginResponse> callback) {
		HttpRequestParams params = new HttpRequestParams("saveUserOrderInfo_v4");
		params.put("goodid", targetUserId);
		params.put("province", province);
		params.put("city", city);
		params.put("district", area);
		post(params,callback);
	}
}
