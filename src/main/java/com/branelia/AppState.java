/*
 * Keeps the signed-in user, the previous user and teacher info in a lazily created singleton that
 * is persisted as Gson JSON under the app_param preference. getInstance loads the saved copy on
 * its first call and falls back to an older user_data entry, which it then clears. Each account
 * change (switchUser, logout, restorePreviousUser) writes the whole object back through
 * saveAppParams. switchUser also resets the push client id and notifies listeners through
 * EventBus.
 */
package com.branelia;

import android.text.TextUtils;

import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.manager.SplashAdvertManager;
import com.branelia.network.api.ClientIdApi;
import com.branelia.network.model.HDTeacherInfoModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.upload.UploadTaskManager;
import com.branelia.utility.DateUtils;
import com.google.gson.annotations.Expose;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class AppState {
    @Expose(serialize = false)
    private static AppState instance;
    @Expose(serialize = false)
    private String sessionKey;                  // 当前会话session
    /**
     * The account that restorePreviousUser switches back to; logout drops it when it is the same
     * account that is signing out.
     */
    private HDUserModel previousUser;
	private HDUserModel currentUser;
	private HDTeacherInfoModel teacherInfo;		// 老师信息

    /**
     * Synchronized lazy creation. The saved state is loaded once, right after instance is
     * assigned, because loadAppParams writes into instance.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
            instance.loadAppParams();
        }

        return instance;
    }

    private AppState() {
    }

    @SuppressWarnings("unused")
	private static final long[] knownIds = { 3, 60, 106 };

    private void loadAppParams() {
        String stateData = SharedPreferencesUtils.getString("app_param", "");
        GyLog.d("---------------------------loadAppParams()");
        // state is null when nothing usable was saved under app_param, and that sends loading down
        // the legacy user_data path.
        AppState state = GsonHelper.getGson().fromJson(stateData, AppState.class);
        if (state != null) {
            instance.previousUser = state.previousUser;
            instance.currentUser = state.currentUser;
            instance.teacherInfo = state.teacherInfo;
        } else {
            String userData = SharedPreferencesUtils.getString("user_data", "");
            GyLog.d("---------------------------loadAppParams() old");
            instance.currentUser = GsonHelper.getGson().fromJson(userData, HDUserModel.class);
            // The migrated user is written under app_param only at the next saveAppParams.
            SharedPreferencesUtils.putString("user_data", "");                  // 读取完成移除数据
        }

    }

    public void setTeacherInfo(HDTeacherInfoModel info){
        teacherInfo = info;
    }

    /**
     * 切换用户并保存
     */
    public void switchUser(HDUserModel newUser) {
        // Captured before logout clears currentUser; it is used below to request ads only when
        // nobody was signed in before.
        HDUserModel oldUser = getInstance().getCurrentUser();
        // The push client id is cleared only when the account really changes, such as user 5 to
        // user 8, and not when the same user signs in again.
        if(newUser != null && newUser.userId != getInstance().getCurrentUserId()) {
            ClientIdApi.modifyClientId("");
        }

        // logout saves too, then the new user is saved again by saveAppParams.
        getInstance().logout();
        getInstance().setCurrentUser(newUser);
        getInstance().saveAppParams();
        UploadTaskManager.getInstance().resumeUpload();

        EventBus.post(BooleanEventListener.class, true);
        EventBus.post(ResultCallback.class, true);

        String alias = getInstance().getSessionKey();
        // The session key as it stands now becomes the new push alias.
        ClientIdApi.modifyClientId(alias);

        if(oldUser == null) {
            SplashAdvertManager.requestAdList();
        }
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
    
    public void saveAppParams() {
        String data = GsonHelper.toJson(this);
        GyLog.d("---------------------------saveAppParams()");
        SharedPreferencesUtils.putString("app_param", data);
    }

    public void setPreviousUser(HDUserModel user) {
        this.previousUser = user;
    }
    
    public void setCurrentUser(HDUserModel user) {
        this.currentUser = user;
    }

    public boolean isLoggedIn() {
        return this.currentUser != null && !TextUtils.isEmpty(this.currentUser.token);
    }

    /**
     * 判断当前是否是游客
     */
    public boolean isVisitor() {
        // Unlike isLoggedIn, a user who has a token still counts as a visitor when isVistor() says
        // so.
        return this.currentUser == null
                || TextUtils.isEmpty(this.currentUser.token)
                || this.currentUser.isVistor();
    }
    
    public void logout() {
        if(this.currentUser != null) {
            if(this.previousUser != null) {
                // Keeps restorePreviousUser from bringing back the account that just signed out.
                if(this.currentUser.userId.longValue() == this.previousUser.userId.longValue()) {
                    this.previousUser = null;
                }
            }
            this.currentUser = null;
        }

        saveAppParams();
    }

    public void restorePreviousUser() {
        if(this.currentUser != null && this.previousUser != null) {
            // When the previous user is the current one, both are cleared and the restore ends
            // with no user.
            if(this.currentUser.userId.longValue() == this.previousUser.userId.longValue()) {
                this.currentUser = null;
                this.previousUser = null;
            }
        }
        teacherInfo = null;
        // Otherwise the previous user becomes current and also stays in previousUser; the result
        // may be null.
        this.currentUser = this.previousUser;

        saveAppParams();
        // Posted after the save, so listeners hear false on the main thread once the new state is
        // stored.
        BraneliaApp.getHandler().post(new ClearUserFlagTask(this));

    }

    public long getCurrentUserId() {
        // 0 means no user is signed in.
        return this.currentUser != null ? this.currentUser.userId : 0; 
    }

    public long getDefaultChildId() {
        return this.currentUser != null && this.currentUser.getDefaultChildren() != null ? this.currentUser.getDefaultChildren().childrenId : 0;
    }

    public HDUserModel getPreviousUser() {
        return previousUser;
    }
    
    public HDUserModel getCurrentUser() {
        return currentUser;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * 获取会员剩余天数
     */
    public int getVipDaysLeft() {
        if (currentUser == null || currentUser.getVipLevel() <= 0) {
            return 0;
        }
        long payEndTime = DateUtils.toMillis(currentUser.payEndTime);
        long days = payEndTime - System.currentTimeMillis();
        // days holds milliseconds; dividing by 86,400,000 truncates, so 36 hours left gives 1 and
        // anything under a day gives 0.
        return days > 0 ? (int)(days / (1000 * 3600 * 24)) : 0;
    }
}
