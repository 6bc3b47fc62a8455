/*
 * HTTP callback for the library class list; failure only hides the loading indicator. On success
 * it may show an update popup, caches the response, and replaces the activity's class list. It
 * then picks a type id and loads its scenes, opens the library chooser if a push or jump is
 * pending, and asks for the frog event data two seconds later.
 */
package com.branelia.library;

import android.view.Gravity;

import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.response.LibiaryClassResponse;
import com.branelia.widget.UpdatePopupWindow;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class ClassListCallback3 extends HttpCallback<LibiaryClassResponse> {
	final NewMainActivity activity;
	ClassListCallback3(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClassListLoaded(LibiaryClassResponse res) {
		activity.showLoading(false);
		if (res.isSuccess()) {
			
			// The popup is built only while updatePopup is null, so repeated loads show it at most
			// once.
			if(res.focusStatus > 0 && activity.updatePopup == null){
				activity.updatePopup = new UpdatePopupWindow(activity, res.focusStatus,res.focusContent, res.focusRemarks);
				activity.updatePopup.showAtLocation(activity.getWindow().getDecorView().getRootView(),Gravity.CENTER, 0, 0);
			}
			
            LibiaryCacheManager.getInstance().setClassResponse(res);
            SharedPreferencesUtils.putString("groupPurchase",res.groupPurchase);
					// Clearing before addAll replaces the list instead of appending to the
					// previous load.
					if(activity.libraryClasses!=null&&activity.libraryClasses.size()>0){
						activity.libraryClasses.clear();
					}
					if(res.classModels != null){
						activity.libraryClasses.addAll(res.classModels);
					}
			//刷新请求节点
			// With no classes there is no type to load; the push check and the event still run.
			if(!activity.libraryClasses.isEmpty()){
			boolean inItem = false;
			int typeid = 0;
			// After the first load, the cached current type id is kept if the new list still has
			// it, otherwise the first class is used; e.g. cached 7 with types [3,7] keeps 7, and
			// with [3,5] gives 3.
			if(!LibiaryCacheManager.getInstance().isFrist()){
				//否则
				typeid = LibiaryCacheManager.getInstance().getCurTypeId();
				for (LibiaryClassModel item : res.classModels) {
					if(typeid == item.typeid){
						inItem = true;
						break;
					}
				}
				if(!inItem){
					typeid =  res.classModels.get(0).typeid;
				}
			}else{
				typeid =  res.classModels.get(0).typeid;
			}
          activity.loadSceneList(typeid);
			}

          //判断是否有推送
          if(activity.pushToLibrary||activity.jumpToLibrary){
        	 // Both flags are cleared before the chooser opens, so one pending request opens it
        	 // only once.
        	 activity.pushToLibrary = false;
        	 activity.jumpToLibrary = false;
        	 activity.openLibraryChooser();
          }
          //活动通知
          activity.getHandler().postDelayed(new FrogEventRunnable(this), 2000);
		}
	}
	public void onClassListError(LibiaryClassResponse res, Throwable e) {
		activity.showLoading(false);
	}
	public void onFailed(LibiaryClassResponse res,Throwable e) {
		onClassListError(res,e);
	}
	public void onSuccess(LibiaryClassResponse res) {
		onClassListLoaded(res);
	}
}
