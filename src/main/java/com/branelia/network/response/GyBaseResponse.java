/*
 * Base for parsed server responses, where flag 0 means success and flag 1 means failure.
 * getMessage picks failure text from the loaded error table by code, then the server errorMsg,
 * then a generic string plus the code. isSuccess shows that text as a toast unless flag 1 with
 * errorCode 2 calls for relogin.
 */
package com.branelia.network.response;

import android.text.TextUtils;

import com.branelia.BraneliaApp;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.ErrorTypeLoader;
import com.branelia.network.model.GyBaseModel;
import com.branelia.utility.ResourceUtils;
import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.utils.ToastUtils;

public class GyBaseResponse extends GyBaseModel {

	public int flag;
	@SerializedName("errorCode")
	public int errorCode;
	@SerializedName("errorMsg")
	public String errorMsg;

	public String getMessage() {
		if (flag == 0) {// 成功
			return ResourceUtils.getString(R.string.app_str1090);
		} else if (flag == 1) {// 失败
			String msg = ErrorTypeLoader.errorTypes.get(String.valueOf(errorCode));
			if (!TextUtils.isEmpty(msg)) {
				return msg;
			}
			if(!TextUtils.isEmpty(errorMsg)){
			    return errorMsg;
			}
		}
		// Also reached for any flag other than 0 or 1, so flag 3 with errorCode 7 yields the
		// generic string followed by 7.
		return ResourceUtils.getString(R.string.app_str1091) + errorCode;
	}

	public boolean isSuccess() {
		if (flag == 0) {// 成功
			return true;
		} else {// 失败
			if (!needRelogin()) {
				// Posted to the app handler rather than shown in place, so the toast is raised on
				// that handler's thread whichever thread calls isSuccess.
				BraneliaApp.getHandler().post(new Runnable() {

					@Override
					public void run() {
						ToastUtils.showToast(getMessage());
					}
				});
			}
		}
		return false;
	}

	// 不显示toast
	public boolean isSuccessWithoutToast() {
		if (flag == 0) {// 成功
			return true;
		} else {
			return false;
		}
	}

	public boolean needRelogin() {
		if (flag == 1 && errorCode == 2) {
			return true;
		}
		return false;
	}
	
	public void processData(){};
}
