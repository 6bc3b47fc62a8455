/*
 * Shows one work: video playback with a seek bar, a full-screen toggle, the author's profile, a
 * praise count and a paged comment list with a comment input. onCreate wires the views and
 * listeners and then requests the work info, which WorkInfoCallback passes to bindWorkInfo to
 * start the video. Comments load ten per page through WorkCommentListCallback, praises go through
 * WorkPraiseCallback and new comments through WorkCommentSubmitCallback. Playback calls check
 * videoView for null because onDestroy releases and clears it.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.adapter.CommentMessageAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.MixvideoApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.response.WorkInfoRresponse;
import com.branelia.utility.Direction;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ShareUtils;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.HDVideoView;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WorkDetailActivity extends ChatBaseActivity {
	
	@ResId(R.id.top_layout)
	private View topLayout;
	@ResId(R.id.content_layout)
	private View contentLayout;	
	@ResId(R.id.input_layout)
	private View inputLayout;
	@ResId(R.id.bottom_btns_layout)
	private View bottomButtons;
	
	@ResId(R.id.workdetail_titlebar_back)
	private ImageView backButton;
	@ResId(R.id.workdetail_titlebar_title)
	private TextView titleText;

	@ResId(R.id.workdetail_btn_play)
	private ImageView playButton;
	@ResId(R.id.workdetail_btn_fullscreen)
	ImageView fullscreenButton;
	
	@ResId(R.id.workdetail_seekbar)
	SeekBar seekBar;
	@ResId(R.id.workdetail_videoview)
	HDVideoView videoView;
	
	
	@ResId(R.id.workdetail_child_avatar)
	private ImageView childAvatar;
	
	@ResId(R.id.vip_avatar)
	private ImageView vipAvatar;
	
	@ResId(R.id.crown)
	private ImageView crownIcon;
	
	@ResId(R.id.vip_usericon_layout)
	private RelativeLayout vipLayout;
	
	@ResId(R.id.workdetail_child_name)
	private TextView childName;
	@ResId(R.id.workdetail_child_worknum)
	private TextView workNum;
	@ResId(R.id.workdetail_child_zan_layout)
	private View zanLayout;
	@ResId(R.id.workdetail_child_zan_num)
	TextView zanNum;
	
	@ResId(R.id.workdetail_comment_title)
	TextView commentTitle;
	@ResId(R.id.listview)
	PullToRefreshListView listView;
	
	@ResId(R.id.workdetail_btn_comment)
	private ImageView commentButton;
	@ResId(R.id.workdetail_btn_study)
	private ImageView studyButton;
	@ResId(R.id.workdetail_btn_share)
	private ImageView shareButton;
	
	@ResId(R.id.voice_anim)
	private ImageView voiceAnim;
	
	private  String workId;
	
	WorkInfoRresponse workInfo; 
	
	CommentMessageAdapter commentAdapter;
	
	boolean seekToStart = false;
	boolean isSeeking = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_detail);
		Injector.inject(this);
		
		// The "extra0" key must match the one written by start.
		workId = getIntent().getStringExtra("extra0");
		
		initListeners();
		loadWorkInfo();		
		this.setPageName("");

	}
	
	/**
	 * Playback resumes after every seek, even if the video was paused.
	 */
	void seekVideo(int progress){
		videoView.seekTo(progress);
		startPlayback();
	}
	
	private boolean inputDismissed = false;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch above the visible input panel closes it and is consumed
		if( inputLayout.getVisibility() == View.VISIBLE ){
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int location[] = new int[2];
				inputLayout.getLocationOnScreen(location);
				// The position array holds the panel's on-screen x and y; index 1 is its top edge,
				// compared against the touch's raw screen y.
				if( ev.getRawY() < location[1]){
					inputDismissed = true;
					showCommentInput(false);
					return true;
				}
				break;
			default:
				break;
			}
		}
		
		 return super.dispatchTouchEvent(ev);
	}

	public static void start(Context context , String workId) {
		Intent intent = new Intent(context, WorkDetailActivity.class);
		intent.putExtra("extra0", workId);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}
	
	/**
	 * Sets the video path and starts playback immediately. A VIP level above 0 shows the VIP
	 * avatar with a crown and hides the plain avatar; otherwise the plain avatar is shown.
	 */
	void bindWorkInfo( WorkInfoRresponse work ){
		workInfo = work;
		titleText.setText(workInfo.worksModel.sceneTitle);
		zanNum.setText(workInfo.worksModel.praisecount + "");
		
		videoView.setVideoPath(workInfo.worksModel.videoUrl , -1L, true);
		this.startPlayback();
		
		HDChildrenModel model = workInfo.childrenModel;
		if( model != null){
			if( model.viplevel > 0 ){				
				vipLayout.setVisibility(View.VISIBLE);
				childAvatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(vipAvatar, model.photo );
				
				setVipLevel( model.viplevel, model.sex, crownIcon );
			}
			else{
				vipLayout.setVisibility(View.GONE);
				childAvatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(childAvatar, model.photo );
			}

		}
		childName.setText(workInfo.childrenModel.getChildrenName());
		workNum.setText(ResourceUtils.getString(R.string.app_str1085) + workInfo.childrenModel.pubcount);
	}
	
	/**
	 * The input panel and the bottom buttons are never visible together.
	 */
	void showCommentInput( boolean showInput){
		inputLayout.setVisibility(showInput ? View.VISIBLE : View.GONE);
		bottomButtons.setVisibility(!showInput? View.VISIBLE : View.GONE );
	}
	
	/**
	 * Uses the same page arithmetic as the order list. For example, 25 comments give 25/10+1 = 3,
	 * plus 1 for the remainder, so page 4 is loaded.
	 */
	final void loadComments( boolean first ){
		int pageIndex = 0;
		if( first ){
			pageIndex = 1;
		}
		else{
			int count = commentAdapter.getMessages().size();
			pageIndex = count / 10 + 1 ;
			
			if( count % 10 > 0 )
				pageIndex ++;
		}
		showLoading( true );
		MixvideoApi.getMixvideoCommentList(workId, pageIndex, 10, new WorkCommentListCallback(this ,first));
	}
	
	/**
	 * Shares the work: in the share text, "*" is replaced with the child's name and "#" with the
	 * scene title, and the link carries the workId. Nothing is shared before the work info has
	 * loaded.
	 */
	final void stopVoiceRecord(){
		if( workInfo != null){
			String childName = workInfo.childrenModel.getChildrenName();
			ShareUtils.shareContent(this, getResources().getString(R.string.app_name), 
					ResourceUtils.getString(R.string.app_str1033).replace("*", childName).replace("#",workInfo.worksModel.sceneTitle)      ,
					null,  "http://share.example:8080/app/share.jsp?mixvideoId=" + workId);
		}
	}
	
	/**
	 * In portrait, the video area fills the screen, content and the toggle button are hidden, and
	 * the screen switches to landscape full screen. Otherwise the 640:360 height is restored; for
	 * example, a screen width of 1080 gives 1080*360/640 = 607 after integer division.
	 */
	final void toggleFullscreen(){
		android.view.ViewGroup.LayoutParams params = topLayout.getLayoutParams();
		if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			topLayout.setLayoutParams(params);
			contentLayout.setVisibility(View.INVISIBLE);
			fullscreenButton.setVisibility(View.INVISIBLE);
			
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN );
		}
		else{
			params.height = AppEnvironment.screenWidth * 360 / 640 ;
			topLayout.setLayoutParams(params);
			contentLayout.setVisibility(View.VISIBLE);
			fullscreenButton.setVisibility(View.VISIBLE);		
			
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}	
	

	/**
	 * Makes the play button show pause while the video plays and play while it does not; it is
	 * called after every start or pause.
	 */
	private void releaseRecorder(){
		playButton.setImageResource(videoView.isPlaying() ? R.drawable.workdetail_btn_pause : R.drawable.workdetail_btn_play );
	}

	private void loadWorkInfo() {	
		
		showLoading( true  );
		MixvideoApi.getMixvideoInfo(this.workId, new WorkInfoCallback(this ));
		
	}
	

	
	@Override
	public void onBackPressed() {
		// A hidden full-screen button means full-screen mode, so back first leaves full screen and
		// only a second back closes the screen.
		if( fullscreenButton.getVisibility() != View.VISIBLE ){
			toggleFullscreen();
		}
		else{
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		if( videoView != null){
			videoView.release();
			// Nulling videoView turns later startPlayback and pauseVideo calls into no-ops.
			videoView = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Praises the work. hasPraise == 1 means it is already praised, so only a toast is shown.
	 * Does nothing before work info has loaded.
	 */
	final void prepareRecorder(){
		if( workInfo == null){
			return;
		}
		if( workInfo.worksModel.hasPraise == 1){
			showToast(ResourceUtils.getString( R.string.app_str1087 ) );
		}
		else{
			showLoading( true  );
			MixvideoApi.addMixvideoPraise(this.workId, new WorkPraiseCallback(this ));
		}
	}

	/**
	 * seekToStart is consumed once, so only the next start rewinds to 0.
	 */
	final void startPlayback(){
		if( videoView != null){
			if( seekToStart ){
				seekToStart = false;
				videoView.seekTo(0);
			}
			videoView.startVideo(-1);
			this.releaseRecorder();
		}
	}
	
	public void pauseVideo() {
		if( videoView != null){
			videoView.pauseVideo();
			this.releaseRecorder();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		// Besides pausing, the buffering indicator is turned on while the screen is not in front.
		if( videoView != null){
			this.pauseVideo();
			videoView.showBufferWaiting( true , false);
		}
	}
	
	@Override
	public ImageView getVoiceAnimView() {
		return voiceAnim;
	}

	@Override
	public void sendMessage(int from , String content) {
		showLoading( true );
		MixvideoApi.addMixvideoComment(workId, from, content, new WorkCommentSubmitCallback(this ));
	}

	/**
	 * Always reports that no input text is pending.
	 */
	@Override
	public boolean hasInputText() {
		return false;
	}

	/**
	 * The base class listeners are set up first. commentAdapter is created here and loadComments
	 * reads it, so this must run before any comment load. The video area starts at a 640:360 ratio
	 * of the screen width.
	 */
	@Override
	public void initListeners() {
		super.initListeners();
		
		inputLayout.setVisibility( View.GONE);
		
		backButton.setOnClickListener(new WorkDetailBackListener(this ));
		zanLayout.setOnClickListener(new WorkDetailButtonListener(this ));
		commentButton.setOnClickListener(new WorkDetailTrackListener(this ));
		studyButton.setOnClickListener(new WorkWatchTvListener( this) );
		shareButton.setOnClickListener(new WorkDetailEditListener(this ));
		
		android.view.ViewGroup.LayoutParams params = topLayout.getLayoutParams();
		
		params.height = AppEnvironment.screenWidth * 360 / 640;
		topLayout.setLayoutParams(params );
		
		videoView.setOnVideoProgressListener(new  WorkVideoProgressListener(this ));
		videoView.setOnVideoCompleteListener(new WorkVideoCompleteListener(this ));
		
		seekBar.setOnSeekBarChangeListener(new WorkSeekBarListener(this, seekBar));
		
		playButton.setOnClickListener(new WorkPlayPauseListener(this ));
		fullscreenButton.setOnClickListener(new WorkDetailToggleListener(this ));
		
		childAvatar.setOnClickListener(new WorkChildSpaceListener(this ));
		vipLayout.setOnClickListener(new WorkChildAvatarListener(this ));
		
		commentAdapter = new CommentMessageAdapter( this );
		listView.setAdapter(commentAdapter);
		
		listView.setOnRefreshListener(new WorkDetailRefreshListener(this));
	}

	
}
