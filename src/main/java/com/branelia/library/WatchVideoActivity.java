/*
 * Plays one video from the path in extra "extra0" in a VideoView with a standard MediaController.
 * When "extra1" is true a completion listener is installed, and postDelayedFinish posts
 * finishRunnable on the handler after a delay in milliseconds.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.Direction;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class WatchVideoActivity extends BaseFragmentActivity {

    boolean isPrepared=false;
    @ResId(R.id.videoview)
    VideoView videoView;
    private String videoPath;
    private boolean finishOnComplete;

    /**
     * The controller is anchored to the video view. A prepared listener is always set. A null or
     * empty path shows a toast and nothing plays.
     */
    private void setupPlayer(){
        // 创建一个控制播放的对象
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
        if(finishOnComplete){
            videoView.setOnCompletionListener(new WatchVideoCompletionListener(this));
        }
        videoView.setOnPreparedListener(new WatchVideoPreparedListener(this));
        if(TextUtils.isEmpty(videoPath)){
            showToast(ResourceUtils.getString(R.string.app_str1084));
        }else {
            videoView.setVideoPath(videoPath);
            // 开始播放
            videoView.start();
        }
    }

    /**
     * One Runnable instance, reused by every postDelayedFinish call.
     */
    private Runnable finishRunnable=new WatchVideoProgressRunnable(this);

    final void postDelayedFinish(int delay){
        getHandler().postDelayed(finishRunnable, delay);
    }

    /**
     * Starts with the horizontal transition from ViewEffectUtils instead of a plain startActivity.
     */
    public static void launch(Context context,String videoPath,boolean finishOnComplete){
        Intent in=new Intent(context, WatchVideoActivity.class);
        in.putExtra("extra0",videoPath);
        in.putExtra("extra1",finishOnComplete);
        ViewEffectUtils.startActivityWithAnimation(context, in, Direction.HORIZONTAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        Injector.inject(this);
        videoPath=getIntent().getStringExtra("extra0");
        finishOnComplete=getIntent().getBooleanExtra("extra1",false);
        setupPlayer();
    }

    /**
     * Playback is stopped before the view reference is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        videoView=null;
    }

    /**
     * Playback is paused whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
