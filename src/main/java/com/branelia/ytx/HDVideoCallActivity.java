/*
 * Runs one video call screen on the Yuntongxun SDK. It either answers a call delivered through the
 * intent or logs in through YtxManager and places one. onCreate claims the shared in-call flag,
 * reads the intent in initData, wires the buttons in initView, registers for call events and
 * starts a ringing tone; onEvent then moves the call through connect, failure and hang-up. On
 * connect, an outgoing call creates a tutor order, and its success starts a 100 ms countdown
 * capped at twenty minutes that keeps updating the order. onCallEnd runs its work once per screen,
 * releases the call, and either closes the order with a rating dialog or closes the screen after a
 * delay.
 */
package com.branelia.ytx;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.CallStateManager;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.BackgroundExecutor;
import com.branelia.network.model.HDTutorOrderModel;
import com.branelia.network.response.HDTutorOrderResponse;
import com.branelia.network.response.HDUserResponse;
import com.branelia.utility.DialogHelper;
import com.branelia.utility.TimeFormatter;
import com.branelia.widget.PraiseDialog;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.yuntongxun.ecsdk.CameraCapability;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;

import java.util.Arrays;

import org.webrtc.videoengine.ViERenderer;

public class HDVideoCallActivity extends BaseFragmentActivity implements HDVideoCallListener
{
	/**
	 * 语音通话
	 */
	public static final String ACTION_VOICE_CALL = "com.branelia.intent.ACTION_VOICE_CALL";

	/**
	 * 视频通话
	 */
	public static final String ACTION_VIDEO_CALL = "com.branelia.intent.ACTION_VIDEO_CALL";

	/**
	 * 通话回拨
	 */
	public static final String ACTION_CALLBACK_CALL = "con.yuntongxun.ecdemo.intent.ACTION_VIDEO_CALLBACK";

	/**
	 * 正在通话呼叫类型
	 * {@hide}
	 */
	public static final String EXTRA_OUTGOING_CALL = "con.yuntongxun.ecdemo.VoIP_OUTGOING_CALL";

	/**
	 * 正在通话呼叫名称
	 * {@hide}
	 */
	public static final String EXTRA_CALL_NAME = "con.yuntongxun.ecdemo.VoIP_CALL_NAME";

	/**
	 * 正在通话呼叫账号
	 * {@hide}
	 */
	public static final String EXTRA_CALL_NUMBER = "con.yuntongxun.ecdemo.VoIP_CALL_NUMBER";

	/**
	 * 正在通话呼叫头像
	 * {@hide}
	 */
	public static final String EXTRA_CALL_AVATAR = "con.yuntongxun.ecdemo.VoIP_CALL_AVATAR";
	
	/**
	 * Longest billed connection: 20*60*1000 = 1,200,000 ms. updateRemainTime clamps linkTime to it
	 * and ends the call when nothing remains.
	 */
	private static final long LINK_MAX_TIME = 20*60*1000;
	
	protected String mCallId;
	protected String mCallNumber;

	protected String mCallName = "";

	protected String mCallAvatar = "";

	protected boolean mIncomingCall = false;

	/**
	 * Mirror of the SDK mute status, read back after every toggle so the button image in
	 * updateView follows the device.
	 */
	private boolean isSlient = false;

	/**
	 * Despite the name, holds the loudspeaker status read from the SDK.
	 */
	boolean isOpenMic = false;


	/**
	 * Capability index passed to selectCamera. comportCapbilityIndex sets it to the first
	 * capability whose width times height equals 352*288, and leaves it unchanged when none
	 * matches.
	 */
	public int mCameraCapbilityIndex;

	private PowerManager.WakeLock wakeLock;

	/**
	 * An elapsedRealtime stamp taken on the first countdown tick; zero means the countdown has not
	 * started. linkTime is the elapsed connection time in ms, capped at LINK_MAX_TIME.
	 */
	private long startTime = 0;
	private long linkTime = 0;

	boolean isCallConnected = false;

	/**
	 * Set once by onCallEnd. It stops the countdown loop and makes later onCallEnd calls skip the
	 * ending work.
	 */
	private boolean callFinish = false;

	/**
	 * True only when this instance set the shared in-call flag. An instance that closed because
	 * another call was running therefore never clears that flag in onDestroy.
	 */
	private boolean ownsInCall = false;

	private Handler handler = new Handler();

	@ResId(R.id.videoview)
	SurfaceView videoView;

	@ResId(R.id.videoview_mask)
	View videoViewMask;

	@ResId(R.id.other_avatar)
	ImageView otherAvatar;

	@ResId(R.id.other_name)
	TextView otherName;

	@ResId(R.id.call_info)
	TextView callInfo;

	@ResId(R.id.listen_btn)
	ImageView listenBtn;

	@ResId(R.id.handup_btn)
	private ImageView handupBtn;

	@ResId(R.id.camera_switch_btn)
	private ImageView cameraSwitchBtn;

	@ResId(R.id.silent_btn)
	private ImageView silentBtn;

	@ResId(R.id.mic_btn)
	private ImageView speakModeBtn;

	@ResId(R.id.local_videoview)
	private ViewGroup localVideoView;

	/** 本地摄像头SurfaceView */
	private SurfaceView localView;

	HDTutorOrderModel tutorOrderModel;

	/** 评价对话框 */
	private PraiseDialog praiseDialog;

	/** 拨打用的老师账号 */
	private String tutorId;

	private MediaPlayer mediaPlayer;

	/** 当前摄像头总数 */
	private int numberOfCameras;
	/** 摄像头信息 */
	private CameraInfo[] cameraInfos;
	/** 当前使用的摄像头 */
	public int cameraCurrentlyLocked;
	/** 默认摄像头 */
	public int defaultCameraId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Only one call screen may exist at a time: if the shared flag is already set, this screen
		// closes before inflating anything.
		if(CallStateManager.getInstance().isInCall()){
			finish();
			return;
		}
		CallStateManager.getInstance().setInCall(true);
		ownsInCall = true;
		setContentView(R.layout.hd_activity_video_call);
		Injector.inject(this);
		initData();
		initView();
		// Registering here, before makeCall, lets onEvent receive the events of the call this
		// screen starts; onDestroy removes the listener again.
		YtxManager.getInstance().addVideoCallListener(this);
		YtxManager.getInstance().setVideoView(videoView, null);
		// 呼叫
		if (!mIncomingCall)
		{
			makeCall();
		}
		// Loops the incoming or outgoing tone until onCallCreate, onCallEnd or onPause stops it.
		playSound(mIncomingCall);
	}

	@Override
	protected void onDestroy()
	{
		if (ownsInCall)
		{
			CallStateManager.getInstance().setInCall(false);
		}
		YtxManager.getInstance().removeVideoCallListener(this);
		// An incoming call that was never answered is rejected on the way out before releaseCall
		// runs. The released flag keeps releaseCall from repeating an earlier release.
		if (mIncomingCall && !isCallConnected)
		{
			YtxManager.getInstance().rejectCall(mCallId, 0);
		}
		releaseCall();
		super.onDestroy();
	}

	/**
	 * Asks the SDK for the opposite of isSlient, then reads the status back rather than trusting
	 * the request. The button is disabled while this runs so taps cannot overlap.
	 */
	final void changeSilentMode(boolean toast)
	{
		try
		{
			silentBtn.setEnabled(false);
			ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
			if (setupManager != null)
			{
				setupManager.setMute(!isSlient);
				isSlient = setupManager.getMuteStatus();
				if(toast){
					if (isSlient)
					{
						showToast("已切换为静音模式");
					} else
					{
						showToast("已切换为非静音模式");
					}
				}
			}
			silentBtn.setEnabled(true);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Moves to the next camera modulo the count, so with two cameras 0 becomes 1 and 1 becomes 0.
	 * It picks that camera's 352x288 capability if it has one and reselects at 15 frames per
	 * second. Index 1 is announced as the front camera and any other index as the rear one; with
	 * fewer than two cameras nothing happens.
	 */
	final void switchCamera()
	{
		if (numberOfCameras > 1)//切换摄像头  
		{
			cameraSwitchBtn.setEnabled(false);
			cameraCurrentlyLocked = (cameraCurrentlyLocked + 1) % numberOfCameras;
			comportCapbilityIndex(cameraInfos[cameraCurrentlyLocked].caps);
			ECDevice.getECVoIPSetupManager().selectCamera(cameraCurrentlyLocked, mCameraCapbilityIndex, 15, ECVoIPSetupManager.Rotate.ROTATE_AUTO, false);
			//索引为摄像头所对应的id  
			if (cameraCurrentlyLocked == 1) {
				defaultCameraId = 1;
				showToast("切换至前置摄像头");
			} else {
				defaultCameraId = 0;
				showToast("切换至后置摄像头");
			}

			cameraSwitchBtn.setEnabled(true);
		}
	}

	/**
	 * Same selection as switchCamera, but it always ends on camera index 1 and shows no toast. The
	 * two-camera check keeps index 1 inside cameraInfos.
	 */
	final void switchFrontCamera()
	{
		if (numberOfCameras > 1)//切换摄像头  
		{
			cameraSwitchBtn.setEnabled(false);
			cameraCurrentlyLocked = (cameraCurrentlyLocked + 1) % numberOfCameras;
			cameraCurrentlyLocked = 1;
			comportCapbilityIndex(cameraInfos[cameraCurrentlyLocked].caps);
			ECDevice.getECVoIPSetupManager().selectCamera(cameraCurrentlyLocked, mCameraCapbilityIndex, 15, ECVoIPSetupManager.Rotate.ROTATE_AUTO, false);
			//索引为摄像头所对应的id
			if (cameraCurrentlyLocked == 1) {
				defaultCameraId = 1;
			} else {
				defaultCameraId = 0;
			}
			cameraSwitchBtn.setEnabled(true);
		}
	}

	/**
	 * Recomputes the buttons after the connection state changes. The answer button shows only for
	 * an unanswered incoming call, and the hang-up button is hidden once an incoming call is
	 * connected.
	 */
	final void updateView()
	{
		if (mIncomingCall && isCallConnected)
		{
			handupBtn.setVisibility(View.GONE);
		}else{
			handupBtn.setVisibility(View.VISIBLE);
		}
		listenBtn.setVisibility(mIncomingCall && !isCallConnected ? View.VISIBLE : View.GONE);
		cameraSwitchBtn.setVisibility(View.VISIBLE);
		silentBtn.setVisibility(View.VISIBLE);
		speakModeBtn.setVisibility(View.VISIBLE);
		silentBtn.setImageResource(isSlient ? R.drawable.video_mute_selected : R.drawable.video_mute_unselected);
		speakModeBtn.setImageResource(isOpenMic ? R.drawable.video_speaker_selected : R.drawable.video_speaker_unselected);
	}
	private void initView()
	{
		displayLocalSurfaceView();
		ImageProxy.displayAvatar(otherAvatar, mCallAvatar);
		otherName.setText(mCallName);
		updateCallInfo(mIncomingCall ? "视频通话" : "正在呼叫...");
		videoViewMask.setVisibility(View.VISIBLE);
		videoView.setVisibility(View.INVISIBLE);
		// The remote view starts invisible under its mask and becomes visible a second later.
		// onCallCreate also shows it as soon as the call connects.
		videoView.getHolder().setFixedSize(240, 320);
		getHandler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				videoView.setVisibility(View.VISIBLE);
			}
		}, 1000);
		listenBtn.setVisibility(mIncomingCall ? View.VISIBLE : View.GONE);
		listenBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Answering only shows a loading state; the connect event in onEvent is what
				// switches the screen into the call.
				showLoading(true);
				YtxManager.getInstance().acceptCall(mCallId);
			}
		});
		handupBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Setting isSlient to true first makes changeSilentMode request mute off, so
				// hanging up asks the SDK to unmute without a toast.
				isSlient = true;
				changeSilentMode(false);
				isCallConnected = false;
				updateCallInfo("正在挂断...");
				if (mIncomingCall)
				{
					updateCallInfo("已取消");
					onCallEnd(CallEndType.CALL_HANDUP_BY_STUDENT);
				} else
				{
					ECDevice.getECVoIPCallManager().releaseCall(mCallId, 0);
					onCallEnd(CallEndType.CALL_HANDUP_BY_STUDENT);
				}
			}
		});
		if (mIncomingCall && isCallConnected)
		{
			handupBtn.setVisibility(View.GONE);
		}
		cameraSwitchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchCamera();
			}
		});

		silentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeSilentMode(true);
			}
		});

		speakModeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeSpeakerOnMode(true);
			}
		});
	}

	/**
	 * Toggles from the SDK's current loudspeaker status rather than from isOpenMic, then stores
	 * the value read back so the field follows the device.
	 */
	final void changeSpeakerOnMode(boolean toast)
	{
		ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
		if (setupManager != null)
		{
			setupManager.enableLoudSpeaker(!setupManager.getLoudSpeakerStatus());
			isOpenMic = setupManager.getLoudSpeakerStatus();
			if(toast){
				if (isOpenMic)
				{
					showToast("已切换为扬声器播放模式");
				} else
				{
					showToast("已切换为听筒播放模式");
				}
			}
		}
	}

	/**
	 * Forces the loudspeaker on; onCallEnd schedules this half a second after the call ends.
	 */
	final void changeSpeakerOnModeEnable()
	{
		ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
		if (setupManager != null)
		{
			setupManager.enableLoudSpeaker(true);
			isOpenMic = setupManager.getLoudSpeakerStatus();
		}
	}

	/**
	 * The call is placed only after a successful login, following a 10 ms post. The returned id is
	 * kept in mCallId for hang-up and release. A failed login closes the screen.
	 */
	private void makeCall()
	{
		YtxManager.getInstance().initAndLogin(this, new YtxManager.OnVideoCallLoginListener()
		{
			@Override
			public void onResult(boolean success)
			{
				if (success)
				{
					getHandler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							mCallId = YtxManager.getInstance().makeVideoCall(mCallNumber, AppState.getInstance().getCurrentUser().getName(), AppState.getInstance().getSessionKey());
						}
					},10);

				} else
				{
					showToast("视频通话账号登陆失败");
					finish();
				}
			}
		});
	}

	/**
	 * Called only for outgoing calls once they connect. On success it stores tutorOrderModel,
	 * which updateOrder, finishOrder and the rating dialog read, and it starts the countdown. Any
	 * failure closes the screen.
	 */
	private void createOrder()
	{
		GyLog.e("createOrder: tutorId="+tutorId);
		BackgroundExecutor.createTutorOrder(tutorId, new HttpCallback<HDTutorOrderResponse>()
		{
			@Override
			public void onFailed(HDTutorOrderResponse response, Throwable t)
			{
				GyLog.e("createOrder: failed");
				showToast("获取订单数据失败");
				finish();
			}

			@Override
			public void onSuccess(HDTutorOrderResponse response)
			{
				if (response.isSuccess())
				{
					GyLog.e("createOrder: success");
					tutorOrderModel = response.tutorOrder;
					updateRemainTime();
				} else
				{
					GyLog.e("createOrder: errorcode:" + response.getMessage());
					showToast("获取订单数据失败");
					finish();
				}
			}
		});
	}
	
	/**
	 * The outgoingCall argument is stored negated and initData negates it again, so mIncomingCall
	 * ends up equal to outgoingCall. The tutor id travels under the extra0 key.
	 */
	public static void launchActivity(Context context,String studentName,String studentPhoto,String callId,boolean outgoingCall,String tutorId)
	{
		Intent intent = new Intent(context,HDVideoCallActivity.class);
		intent.putExtra(EXTRA_CALL_NAME,studentName);
		intent.putExtra(EXTRA_CALL_AVATAR,studentPhoto);
		intent.putExtra(EXTRA_CALL_NUMBER,callId);
		intent.putExtra(EXTRA_OUTGOING_CALL,!outgoingCall);//内部取反
		intent.putExtra("extra0",tutorId);
		context.startActivity(intent);
	}
	
	private void initData()
	{
		// Without the extra, the default false makes the call incoming.
		mIncomingCall = !getIntent().getBooleanExtra(EXTRA_OUTGOING_CALL,false);
		tutorId = getIntent().getStringExtra("extra0");
		if (mIncomingCall)
		{
			mCallId = getIntent().getStringExtra("com.ccp.phone.callId");
			mCallNumber = getIntent().getStringExtra("com.ccp.phone.caller");
			GyLog.e("来电：mCallId=" + mCallId + ", mCallNumber=" + mCallNumber);

			try
			{
				// The first remote entry is split on "|" and used only when it has at least four
				// fields. The first field, with its nickname= prefix removed, is the name and the
				// second is the avatar; for example nickname=Li|a.png|x|y gives Li and a.png.
				String[] remotes = getIntent().getStringArrayExtra("com.ccp.phone.remote");
				if (remotes != null && remotes.length > 0)
				{
					String remote = remotes[0];
					String[] dd = remote.split("\\|");
					if (dd.length >= 4)
					{
						mCallName = dd[0].replace("nickname=", "");
						mCallAvatar = dd[1];
						GyLog.e("来电：mCallName=" + mCallName);
					}
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// When no name arrived with the call, the student profile is fetched and fills the
			// header asynchronously.
			if (TextUtils.isEmpty(mCallName))
			{
				getStuInfo();
			}

		} else
		{
			mCallName = getIntent().getStringExtra(EXTRA_CALL_NAME);
			mCallAvatar = getIntent().getStringExtra(EXTRA_CALL_AVATAR);
			mCallNumber = getIntent().getStringExtra(EXTRA_CALL_NUMBER);
			GyLog.e("呼叫：mCallNumber=" + mCallNumber + ", mCallName=" + mCallName);
		}
		// Seeds the loudspeaker and mute fields from the SDK so the first toggle flips the real
		// value.
		isOpenMic = ECDevice.getECVoIPSetupManager().getLoudSpeakerStatus();
		isSlient = ECDevice.getECVoIPSetupManager().getMuteStatus();
	}

	/**
	 * Runs only when a call id is present. Failures are ignored, so the header keeps whatever it
	 * showed.
	 */
	private void getStuInfo()
	{
		if (!TextUtils.isEmpty(mCallId))
		{
			BackgroundExecutor.getStudentInfo(mCallNumber,new HttpCallback<HDUserResponse>()
			{
				@Override
				public void onFailed(HDUserResponse response, Throwable t)
				{

				}

				@Override
				public void onSuccess(HDUserResponse response)
				{
					if (response.isSuccess())
					{
						mCallName = response.user.studentName;
						mCallAvatar = response.user.photo;
						otherName.setText(mCallName);
						ImageProxy.displayAvatar(otherAvatar, mCallAvatar);
					}
				}
			});
		}
	}

	/**
	 * Any previous player is released first, so the calls from onCreate and onResume never stack
	 * two looping tones. A missing asset or a prepare error leaves the screen silent.
	 */
	private void playSound(boolean incomingCall)
	{
		AssetManager am = getAssets();
		try
		{
			stopSound();
			AssetFileDescriptor afd = am.openFd(incomingCall ? "incoming.ogg" : "outgoing.ogg");
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mediaPlayer.prepare();
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		} catch (Exception e)
		{
			e.printStackTrace();
			stopSound();
		}
	}

	/**
	 * stop can throw IllegalStateException in some player states. release and clearing the field
	 * still run, so the next playSound starts fresh.
	 */
	private void stopSound()
	{
		if (mediaPlayer != null)
		{
			try
			{
				mediaPlayer.stop();
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Posts the text change through getHandler() instead of setting it directly. Posted updates
	 * apply in call order, so a later post replaces an earlier one.
	 */
	private void updateCallInfo(final String callInfoStr)
	{
		getHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				callInfo.setText(callInfoStr);
			}
		});
	}

	/**
	 * Runs on the connect event. It stops the tone, shows remote video, and selects camera 0 after
	 * 500 ms when any camera exists. It then hides the caller header and, for outgoing calls,
	 * creates the order that starts the countdown.
	 */
	private void onCallCreate()
	{
		GyLog.e("onCallCreate:");
		stopSound();
		videoView.setVisibility(View.VISIBLE);
		if (numberOfCameras > 0)
		{
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					//设置视频参数
					ECDevice.getECVoIPSetupManager().selectCamera(0, mCameraCapbilityIndex, 15, ECVoIPSetupManager.Rotate.ROTATE_AUTO, true);
				}
			}, 500);
		}
		otherAvatar.setVisibility(View.GONE);
		otherName.setVisibility(View.GONE);
		if(!mIncomingCall){
			createOrder();
		}
	}

	/**
	 * Countdown tick, re-posted every 100 ms until callFinish is set. The first tick only stamps
	 * startTime. Later ticks end the call when nothing remains and play the one-minute alarm once.
	 * From five minutes on, every tick except the alarm tick calls updateOrder. Example: at
	 * 1,140,000 ms elapsed, 60,000 ms remain, which triggers the alarm.
	 */
	final void updateRemainTime()
	{
		if (!callFinish)
		{
			long currentTime = SystemClock.elapsedRealtime();
			
			if( startTime <= 0 ){
				startTime = currentTime;
				linkTime = 0;
			}else{
				linkTime = currentTime-startTime;
				if(linkTime>LINK_MAX_TIME){
					linkTime = LINK_MAX_TIME;
				}
				long remainTime = LINK_MAX_TIME-linkTime;
				if( remainTime <= 0 ){
					onCallEnd(CallEndType.CALL_FINISH);
					return;
				}else if( !timeAlarm && remainTime<=60*1000 ){
					timeAlarm = true;
					// 剩余一分钟提示音
					SoundEffectManager.getInstance().playSound(1004);
				}else if( linkTime>=5*60*1000 ){
					updateOrder();
				}
			}

			String timeStr = TimeFormatter.formatTime(LINK_MAX_TIME-linkTime);
			// 最后一分钟闪烁显示剩余时间
			if( timeAlarm && (LINK_MAX_TIME - linkTime) % 300  >= 150 ){
				updateCallInfo("");
			}else{
				updateCallInfo(timeStr);
			}
			getHandler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					updateRemainTime();
				}
			}, 100);
		}
	}

	/**
	 * Set while an update request is pending so ticks do not send overlapping requests. Either
	 * response clears it, and the next eligible tick sends another request.
	 */
	boolean updateOrder = false;

	private void updateOrder(){
		if( !updateOrder ){
			updateOrder = true;
			// A failed update shows an order-error label and closes the screen after one second.
			BackgroundExecutor.updateTutorOrder(tutorOrderModel.id,new HttpCallback<HDTutorOrderResponse>(){
				@Override
				public void onFailed(HDTutorOrderResponse response, Throwable t)
				{
					GyLog.e("updateOrder failed : "+(t!=null?t.toString():null));
					updateOrder = false;
					updateCallInfo("订单异常");
					getHandler().postDelayed(new Runnable(){
						@Override
						public void run()
						{
							finish();
						}
					},1000);
				}

				@Override
				public void onSuccess(HDTutorOrderResponse response)
				{
					GyLog.e("updateOrder success");
					updateOrder = false;
				}
			});
		}
	}

	/**
	 * Holds the missing-camera alert so getCameraInfo shows it at most once per screen.
	 */
	Dialog notifyDialog = null;

	/**
	 * Queries the SDK cameras, makes the one reporting index 1 the default, and picks its 352x288
	 * capability. When no cameras are reported, a connected call keeps its mask and an alert
	 * points to the camera permission setting. onResume calls this again while the count is zero.
	 */
	private void getCameraInfo()
	{
		CameraInfo[] cameraInfo = ECDevice.getECVoIPSetupManager().getCameraInfos();
		cameraInfos = cameraInfo;
		if ( cameraInfos != null )
		{
			numberOfCameras = cameraInfos.length;
		}
		GyLog.e("getCameraInfo() numberOfCameras:"+numberOfCameras);
		for (int i = 0; i < numberOfCameras; i++)
		{
			if( cameraInfo[i].index == 1 ){
				defaultCameraId = i;
				comportCapbilityIndex(cameraInfo[i].caps);
			}
		}
		if(isCallConnected){
			videoViewMask.setVisibility(numberOfCameras==0?View.VISIBLE:View.GONE);
		}
		// 没有权限
		if( numberOfCameras==0 && null==notifyDialog ){
			String note = "摄像头启动失败";
			note += "，请尝试在手机\"设置-应用管理-"+getString(R.string.app_name)+"-权限-拍照\"中打开权限。";
			notifyDialog = DialogHelper.showAlertDialog(this,null,note,"知道了",null);
		}
	}



	/**
	 * Maps each capability index to width times height, skipping indices outside the array. It
	 * then takes the first index whose area is 352*288 = 101,376. With no match or a null array,
	 * mCameraCapbilityIndex keeps its previous value.
	 */
	public void comportCapbilityIndex(CameraCapability[] caps)
	{
		if (caps != null)
		{
			int[] cameraAndSizes = new int[caps.length];
			int[] ateCoameraAndSizes = new int[caps.length];

			for (CameraCapability item : caps)
			{
				if (item.index < cameraAndSizes.length)
				{
					cameraAndSizes[item.index] = item.width * item.height;
				}
			}

			System.arraycopy(cameraAndSizes, 0, ateCoameraAndSizes, 0, caps.length);
			Arrays.sort(ateCoameraAndSizes);

			for (int i = 0; i < caps.length; i++)
			{
				if (cameraAndSizes[i] == 352 * 288)
				{
					mCameraCapbilityIndex = i;
					return;
				}
			}
		}
	}

	/**
	 * Set once the one-minute alarm has played; it also puts the label into blinking mode.
	 */
	boolean timeAlarm = false;
	/**
	 * Later calls at most stop the tone. A connected outgoing call with an order is closed through
	 * finishOrder, and a tutor hang-up before connection goes to commitTutorRefuseOrder. Every
	 * other case closes the screen after one second, showing a no-answer message for a timeout.
	 */
	final void onCallEnd(CallEndType callEndType)
	{
		GyLog.e("onCallEnd:");
		if( !isCallConnected ){
			stopSound();
		}
		if( !callFinish ){
			callFinish = true;
			videoViewMask.setVisibility(View.VISIBLE);
			getHandler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					changeSpeakerOnModeEnable();
				}
			},500);
			updateCallInfo("通话结束");
			releaseCall();
			if(!mIncomingCall && isCallConnected && null!=tutorOrderModel ){
				finishOrder();
			}else{
				if( callEndType == CallEndType.CALL_CREATE_FAIL_BY_TUTOR_HANDUP ){
					commitTutorRefuseOrder();
				}else{
					if( callEndType == CallEndType.CALL_CREATE_FAIL_BY_TIMEOUT ){
						updateCallInfo("您呼叫的通话没有应答，请稍候再拨");
					}
					getHandler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							finish();
						}
					},1000);
				}
			}
		}
	}

	/**
	 * Makes the SDK release run at most once, whether it is reached from hang-up, onCallEnd, the
	 * waiting timeout or onDestroy.
	 */
	private boolean released = false;
	private void releaseCall(){
		if( !released && !TextUtils.isEmpty(mCallId) ){
			released = true;
			YtxManager.getInstance().releaseCall(mCallId);
		}
	}
	/**
	 * Gives the call 20 seconds; if it is still waiting, the call is released with a no-answer
	 * message and the screen closes a second later. The isFinishing check skips all of this once
	 * the screen is closing.
	 */
	final void showCallWaiting(){
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if( isFinishing() ) return;
				updateCallInfo("您呼叫的通话没有应答，请稍候再拨");
				releaseCall();
				getHandler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						finish();
					}
				},1000);
			}
		}, 20000);
	}
	/**
	 * Reports the refused call and shows the rating dialog with the returned score. A failure
	 * shows the server message and closes the screen.
	 */
	private void commitTutorRefuseOrder(){
		showLoading(true);
		GyLog.e("commitTutorRefuseOrder: tutorId="+tutorId);
		BackgroundExecutor.refuseTutorOrder(tutorId,new HttpCallback<HDTutorOrderResponse>()
		{
			@Override
			public void onSuccess(HDTutorOrderResponse response)
			{
				GyLog.e("commitTutorRefuseOrder: success="+response.isSuccess());
				showLoading(false);
				showPraiseDialog(response.score);

			}

			@Override
			public void onFailed(HDTutorOrderResponse response, Throwable t)
			{
				showLoading(false);
				GyLog.e("commitTutorRefuseOrder: failed");
				showToast(response.getMessage());
				finish();
			}
		});
	}
	/**
	 * Sends the connection time in whole seconds, so 754,300 ms becomes 754. A failure only shows
	 * a retry toast and leaves the screen open.
	 */
	private void finishOrder(){
		GyLog.e("finishOrder:"+mCallId);
		showLoading(true);
		BackgroundExecutor.finishTutorOrder(tutorId,tutorOrderModel.id,linkTime/1000,new HttpCallback<HDTutorOrderResponse>()
		{
			@Override
			public void onSuccess(HDTutorOrderResponse response)
			{
				showLoading(false);
				if( response.isSuccess() ){
					GyLog.e("finishOrder: success");
					showPraiseDialog(response.score);
				}else{
					GyLog.e("finishOrder: "+response.getMessage());
					showToast("订单保存失败，请重试");
				}
			}

			@Override
			public void onFailed(HDTutorOrderResponse response, Throwable t)
			{
				showLoading(false);
				GyLog.e("finishOrder: "+(t!=null?t.toString():null));
				showToast("订单保存失败，请重试");
			}
		});
	}

	/**
	 * Trims a trailing .0, so 4.0 shows as 4, and creates the dialog at most once. Cancelling the
	 * dialog closes the screen.
	 */
	final void showPraiseDialog(String score)
	{
		GyLog.e("showPraiseDialog:");
		if (score.endsWith(".0")) {
			score = score.replace(".0", "");
		}
		if (praiseDialog == null)
		{
			praiseDialog = new PraiseDialog(HDVideoCallActivity.this, tutorOrderModel.id,score);
			praiseDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					GyLog.e("PraiseDialog acked [onCancel]");
					finish();
				}
			});
			praiseDialog.setCanceledOnTouchOutside(false);
			praiseDialog.show();
		}
	}

	/**
	 * Handles four SDK event types and ignores all others. Connect marks the call connected and
	 * enters the call view; failure, remote hang-up and unknown error all go through onCallEnd.
	 */
	@Override
	public void onEvent(int eventType, int event, Object extra)
	{
		switch (eventType)
		{
			case 23: // 通话接通
				isCallConnected = true;
				updateCallInfo("");
				onCallCreate();
				updateView();
				break;
			case 24: // 呼叫失败
				String failReason = CallFailReason.getCallFailReason(event);
				onCallEnd(CallEndType.CALL_CREATE_FAIL_BY_TUTOR_OFFLINE);
				// Set after onCallEnd so the failure text replaces the call-ended label posted
				// there.
				updateCallInfo(failReason);
				showToast(failReason);
				break;
			case 25: // 对方挂断
				updateCallInfo("通话结束");
				onCallEnd(CallEndType.CALL_HANDUP_BY_TUTOR);
				break;
			case 26: // 未知错误
				updateCallInfo("未知错误");
				onCallEnd(CallEndType.CALL_HANDUP_BY_TUTOR);
				break;

		}
	}

	/**
	 * The wake lock and the ringing tone follow visibility: they are released here, then
	 * re-acquired and restarted in onResume.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if (wakeLock != null)
		{
			wakeLock.release();
		}
		if( !isCallConnected ){
			stopSound();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (numberOfCameras == 0)
		{
			getCameraInfo();
		}
		// Reselects the camera in use when returning to a connected call.
		if (isCallConnected) {
			ECDevice.getECVoIPSetupManager().selectCamera(cameraCurrentlyLocked, mCameraCapbilityIndex, 15, ECVoIPSetupManager.Rotate.ROTATE_AUTO, true);
		}
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A new screen-bright lock is created on each resume and released on each pause.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getName());
		wakeLock.acquire();
		if( !isCallConnected ){
			playSound(mIncomingCall);
		}
	}

	/**
	 * Puts a new local preview renderer into its container, replacing earlier children. It is
	 * skipped when the container is missing or not visible.
	 */
	public void displayLocalSurfaceView() {
		if (localVideoView != null && localVideoView.getVisibility() == View.VISIBLE) {
			localView = null;
			localView = ViERenderer.CreateLocalRenderer(this);
			localView.setZOrderOnTop(true);
			localVideoView.removeAllViews();
			localVideoView.setBackgroundColor(getResources().getColor(R.color.white));
			localVideoView.addView(localView);
		}
	}
}
