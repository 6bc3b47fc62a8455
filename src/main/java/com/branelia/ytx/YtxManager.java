/*
 * Wraps the ECDevice video-call SDK behind a lazily created singleton. initAndLogin checks
 * CallStateManager, then init brings up the SDK and reports through InitThenLoginListener. login
 * builds ECInitParams, registers connection, chat and call listeners, and records the outcome in
 * CallStateManager. onVoIPListener turns SDK call events into integer codes 21 to 26 and passes
 * them through onEvent to every registered HDVideoCallListener. The other public methods forward
 * call control, video views, logout and release to the SDK.
 */
package com.branelia.ytx;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.branelia.AppEnvironment;
import com.branelia.CallStateManager;
import com.branelia.DebugConfig;
import com.branelia.BraneliaApp;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.NewMainActivity;
import com.branelia.utility.ActivityStack;
import com.branelia.utility.DialogHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.ArrayList;
import java.util.List;

public class YtxManager {
	private static final String TAG = "YtxManager";
	private static YtxManager instance;
	/**
	 * This list is filled by addVideoCallListener. A listener added twice is notified twice, and
	 * each remove takes out one copy.
	 */
	private ArrayList<HDVideoCallListener> videoCallListeners = new ArrayList<HDVideoCallListener>();
	
	private YtxManager() {
	};
	
	/**
	 * getInstance is synchronized, so concurrent first calls create only one instance.
	 */
	public synchronized static YtxManager getInstance() {
		if (null == instance) {
			instance = new YtxManager();
		}
		return instance;
	}
	
	/**
	 * Reports false at once when video calls are disabled and true when already logged in.
	 * Otherwise it initialises and continues in InitThenLoginListener.
	 */
	public void initAndLogin(final Context context, final YtxManager.OnVideoCallLoginListener listener) {
		if (!CallStateManager.getInstance().isVideoCallEnabled()) {
			if (null != listener) {
				listener.onResult(false);
			}
			return;
		}
		if (CallStateManager.getInstance().isLoggedIn()) {
			if (null != listener) {
				listener.onResult(true);
			}
			return;
		}
		
		// getInstance returns this same object here.
		YtxManager.getInstance().init(context, new InitThenLoginListener(this, listener, context));
		
	}
	
	private void init(Context context, final YtxManager.OnVideoCallInitListener initListener) {
		log("init() start");
		try {
            // When the SDK is already initialised, success is reported at once on the caller's
            // thread. Otherwise the result arrives through InitListener.
            if (!ECDevice.isInitialized()) {
            	ECDevice.initial(context, new ECDevice.InitListener() {
					
					@Override
					public void onInitialized() {
						// onInitialized is not taken at its word: the SDK state is checked again,
						// and false is reported if it is still not initialised.
						if (!ECDevice.isInitialized()) {
							if (null != initListener) {
								initListener.onResult(false);
							}
							return;
						}
						if (null != initListener) {
							initListener.onResult(true);
						}
					}
					
					@Override
					public void onError(Exception exception) {
						if (null != initListener) {
							initListener.onResult(false);
						}
					}
				});
            } else {
            	if (null != initListener) {
            		initListener.onResult(true);
            	}
            }
		} catch (Exception e) {
			// An exception thrown while starting init is turned into a false result for
			// initListener.
			e.printStackTrace();
			if (null != initListener) {
				initListener.onResult(false);
			}
		}
	}
	
	/**
	 * Messages are written only in debug builds, and at error level.
	 */
	final void log(String msg) {
		if (DebugConfig.DEBUG) {
			Log.e(TAG, msg);
		}
	}

	/**
	 * login is synchronized on the manager, so two logins cannot build and submit params at once.
	 * An existing login answers true without touching the SDK.
	 */
	final synchronized void login(Context context, String voipAccount, String voipPwd, final YtxManager.OnVideoCallLoginListener listener) {
		if (CallStateManager.getInstance().isLoggedIn()) {
			log("已经登录");
			if (null != listener) {
				listener.onResult(true);
			}
			return;
		}
		log("login() start:" + voipAccount);
		
        ECInitParams params = ECInitParams.createParams();
        params.setUserid(voipAccount);
        // Password authentication is set only for a non-empty password. The key and token always
        // come from string resources.
        if (!TextUtils.isEmpty(voipPwd)) {
            params.setAuthType(ECInitParams.LoginAuthType.PASSWORD_AUTH);
            params.setPwd(voipPwd);
		}
        params.setAppKey(context.getString(R.string.yuntongxun_key));
        params.setToken(context.getString(R.string.yuntongxun_token));
        
        // 设置登陆状态
        params.setMode(ECInitParams.LoginMode.FORCE_LOGIN);
        
        // 监听回调接口；用于处理通讯连接通知，若应用层不需要处理回调可忽略
        params.setOnDeviceConnectListener(new ECDevice.OnECDeviceConnectListener() {
        	
        	@Override
        	public void onConnect() {}
        	
        	@Override
        	public void onDisconnect(ECError error) {}
			@Override
			public void onConnectState(ECDevice.ECConnectState state, ECError error) {
				// Other states are ignored. Apart from the 175004 code, these two states set
				// CallStateManager's login flag and report to the listener.
				if (state == ECDevice.ECConnectState.CONNECT_FAILED) {
					// For this error code the listener is not called. A dialog on the top activity
					// resets call state and opens NewMainActivity when dismissed.
					if(error.errorCode == 175004) {
						// 账号异地登陆
						log("账号异地登陆");
						// The dialog is shown only if an activity is on the stack; otherwise this
						// error has no further effect.
						final BaseFragmentActivity activity = ActivityStack.getInstance().getTopActivity();
						if (null != activity) {
							Dialog dialo = DialogHelper.showDialog(activity, "提示", "在其他设备登录", "确定", null);
							dialo.setOwnerActivity(activity);
							dialo.setOnDismissListener(new DialogInterface.OnDismissListener() {
								
								@Override
								public void onDismiss(DialogInterface dialogInterface) {
									CallStateManager.getInstance().reset();
							    	activity.startActivity(NewMainActivity.class);
								}
							});
						}
					}else {
						log("连接状态失败:"+(error != null ? error.toString() : ""));
						CallStateManager.getInstance().setLoggedIn(false);
					    // 连接状态失败  
						if (null != listener) {
							listener.onResult(false);
						}
					}
			    }else if (state == ECDevice.ECConnectState.CONNECT_SUCCESS) {
			    	log("登陆成功");
			    	CallStateManager.getInstance().setLoggedIn(true);
			    	if (null != listener) {
						listener.onResult(true);
					}
			    	return;
			    }
			}
        });
        
        // 登陆监听回调接口，主要处理收到新消息、新消息状态回调通知，业务层若不处理可忽略
		params.setOnChatReceiveListener(new OnChatReceiveListener() {

			@Override
			public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice) {
			}
			
			// Incoming messages are only logged. The other chat callbacks are empty, and
			// onGetOfflineMessage returns 0.
			@Override
			public void OnReceivedMessage(ECMessage msg) {
				log("收到新消息");
			}
			
            @Override
            public void onReceiveDeskMessage(ECMessage msg) {

            }
			
			@Override
			public int onGetOfflineMessage() {
				return 0;
			}

			@Override
			public void onReceiveOfflineMessage(List msgs) {

			}

			@Override
			public void onReceiveOfflineMessageCompletion() {

			}

			@Override
			public void onServicePersonVersion(int version) {

			}

			@Override
			public void onSoftVersion(String version, int size) {

			}

			@Override
			public void onOfflineMessageCount(int count) {

			}
		});
        
        // 注册语音视频通话回调事件监听器，用于处理语音、视频呼叫时实时状态回调通知，应用层必须注册此通知接口，否则无法获知呼入呼出状态
		ECVoIPCallManager voipCallMgr = ECDevice.getECVoIPCallManager();
		// With no call manager at this point the listener is skipped here. makeVideoCall registers
		// it again before each call.
		if (voipCallMgr != null) {
			voipCallMgr.setOnVoIPCallListener(onVoIPListener);
		}
		
		Intent intent = new Intent(BraneliaApp.getInstance(), HDVideoCallActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT makes each login reuse one PendingIntent for
		// HDVideoCallActivity, refreshed with this Intent's extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(BraneliaApp.getInstance(), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        params.setPendingIntent(pendingIntent);
        // If validation fails the SDK login is not started, so no connect callback or listener
        // result follows from this call.
        if(params.validate()){
            ECDevice.login(params);
        }
	}
	
	/**
	 * Listeners are called in the order they were added.
	 */
	final void onEvent(int state, int reason, Object data) {
		for (HDVideoCallListener listener : videoCallListeners) {
			listener.onEvent(state, reason, data);
		}
	}
	
	/**
	 * One listener instance is shared by login and makeVideoCall.
	 */
	ECVoIPCallManager.OnVoIPListener onVoIPListener = new ECVoIPCallManager.OnVoIPListener() { 
        @Override
        public void onCallEvents(ECVoIPCallManager.VoIPCall voipCall) {
        	// A null call still produces code 26, with reason -1.
        	if (voipCall == null) {
        		log("handle call event error , voipCall null");
				onEvent(26, -1, null);
				return;
			}
        	
        	log("handle call event:"+voipCall.callState.name());
            // The mapping is: proceeding 21, alerting 22, answered 23, failed 24, released 25, and
            // anything else 26. Only the failed case passes the VoIPCall itself as data; the
            // others pass null.
            switch(voipCall.callState){
                case ECCALL_PROCEEDING:{
                	log("正在连接服务器处理呼叫请求");
                	onEvent(21, voipCall.reason, null);
                    break;
                }
                case ECCALL_ALERTING:{
                	// 呼叫到达对方客户端,对方正在振铃
                	log("呼叫到达对方客户端，对方正在振铃");
                	onEvent(22, voipCall.reason, null);
                    break;
                }
                case ECCALL_ANSWERED:{
                	// 对方接听本次呼叫
                	log("对方接听本次呼叫");
                	onEvent(23, voipCall.reason, null);
                	break;
                }
                case ECCALL_FAILED:{
                	log("本次呼叫失败，根据失败原因播放提示音:" + voipCall.reason);
                	onEvent(24, voipCall.reason, voipCall);
                    break;
                }
                case ECCALL_RELEASED:{
                	// 通话释放[完成一次呼叫]
                	log("通话释放[完成一次呼叫]");
                	onEvent(25, voipCall.reason, null);
                	break;
                }
                default :{
                	log("handle call event error , callState " + voipCall.callState);
                	onEvent(26, voipCall.reason, null);
                }
            }
        }
        
        @Override
        public void onVideoRatioChanged(VideoRatio format) {
        }
            
		@Override
        public void onSwitchCallMediaTypeRequest(String caller,ECVoIPCallManager.CallType media) {
		}
		
        @Override
        public void onSwitchCallMediaTypeResponse(String caller , ECVoIPCallManager.CallType media) {
        }

        @Override
        public void onDtmfReceived(String callid , char dtmf) {
        }
    };
    
	/**
	 * A null listener is ignored.
	 */
	public void addVideoCallListener(HDVideoCallListener listener) {
		if (null != listener) {
			videoCallListeners.add(listener);
		}
	}
	
	public void removeVideoCallListener(HDVideoCallListener listener) {
		if (null != listener) {
			videoCallListeners.remove(listener);
		}
	}
	
	public void setVideoView(SurfaceView localSurface, SurfaceView remoteSurface) {
		log("setVideoView");
		ECVoIPSetupManager voipSetupMgr = ECDevice.getECVoIPSetupManager();
		voipSetupMgr.setVideoView(localSurface, remoteSurface);
	}
	
	public String makeVideoCall(String caller, String callerName, String cid) {
		log("makeVideoCall start  : " + caller);
		ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
		manager.setOnVoIPCallListener(onVoIPListener);
		VoIPCallUserInfo userInfo = new VoIPCallUserInfo();
        // The nickname carries four pipe-separated fields, with height before width. A caller
        // named teacher with cid 42 on a 1080x1920 screen sends teacher|42|1920|1080.
        userInfo.setNickName(callerName+"|"+cid+"|"+AppEnvironment.screenHeight+"|"+AppEnvironment.screenWidth);
		ECDevice.getECVoIPSetupManager().setVoIPCallUserInfo(userInfo);
		// This is the SDK's id for the call, the value that acceptCall, rejectCall and releaseCall
		// take.
		String callId = manager.makeCall(ECVoIPCallManager.CallType.VIDEO, caller);
		log("makeVideoCall result : " + callId);
		return callId;
	}
	
	public void acceptCall(String callId) {
		log("acceptCall:"+callId);
		ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
		manager.acceptCall(callId);
	}
	
	public void rejectCall(String callId, int reason) {
		log("rejectCall:"+callId);
		ECDevice.getECVoIPCallManager().rejectCall(callId, reason);
	}
	
	public void releaseCall(String callId) {
		log("releaseCall:"+callId);
		ECDevice.getECVoIPCallManager().releaseCall(callId);
	}
	
	/**
	 * 释放流程 在 APP 不使用的情况下需要调用释放SDK
	 */
	public void release() {
		log("release().....");
		ECDevice.unInitial();
	}
	
	public void logout() {
		log("logout().....");
		// Logout completion is only logged, and nothing here changes CallStateManager.
		ECDevice.logout(new ECDevice.OnLogoutListener() {
            @Override
            public void onLogout() {
                log("SDK注销成功");
            }
        });
	}
    
    /**
	 * callback interface for init & login
	 */
	public static interface OnVideoCallInitListener {
		/**
		 * Receives the outcome of init.
		 */
		public void onResult(boolean success);
	}
	
	public static interface OnVideoCallLoginListener {
		/**
		 * Receives the outcome of initAndLogin and login, with true meaning logged in.
		 */
		public void onResult(boolean success);
	}
}
