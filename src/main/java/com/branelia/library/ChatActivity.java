/*
 * Chat screen with one child, whose id and name arrive as the extras that start() writes. onCreate
 * copies the global trends icon list, injects the view fields, splits the icons into fragments of
 * eight, wires the many listener helpers in initViews and then loads the first message page.
 * Outgoing messages go through sendMessage, which shows the loading indicator and hands the result
 * to SendMessageCallback. Voice input runs one MediaRecorder at a time, writing an AMR file that
 * encodeRecordedAudio turns into Base64. Album and camera picks come back through onActivityResult
 * as request codes 10004 and 10005, and 12345 reloads the list after a work is chosen.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.observer.ChatMessageObserver;
import com.branelia.fragment.TrendsIcomFragment;
import com.branelia.fragment.TrendsSelectCallback;
import com.branelia.network.api.MessageRequest;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.model.TrendsIconModel;
import com.branelia.utility.Direction;
import com.branelia.utility.KeyboardUtils;
import com.branelia.utility.TrendsIconList;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.GyViewPager;
import com.branelia.widget.face.FaceKeyboardView;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ChatActivity extends BaseFragmentActivity implements TrendsSelectCallback
{
    @ResId(R.id.titlebar_back) private ImageView backButton;
    @ResId(R.id.titlebar_title) private TextView titleView;
	@ResId(R.id.chat_lv)PullToRefreshListView chatList;
	@ResId(R.id.voice_anim)ImageView voiceAnimView;
	@ResId(R.id.input_edit)EditText inputEdit;
	@ResId(R.id.input_voiceicon)ImageView voiceIconButton;
	@ResId(R.id.input_record)ImageView recordButton;
	@ResId(R.id.input_record_layout)RelativeLayout recordLayout;
	@ResId(R.id.input_icon)private ImageView iconButton;
	@ResId(R.id.input_more)private ImageView moreButton;
	@ResId(R.id.more_layout)LinearLayout moreLayout;
	@ResId(R.id.input_photo)private ImageView photoButton;
	@ResId(R.id.input_opus)private ImageView opusButton;
	@ResId(R.id.input_photograph)private ImageView photographButton;
    @ResId(R.id.face_keyboard_view)FaceKeyboardView faceKeyboardView;
    @ResId(R.id.trends_pager)GyViewPager trendsPager;
    @ResId(R.id.face_layout)LinearLayout faceLayout;
    @ResId(R.id.icon_select)ImageView iconSelectButton;
    @ResId(R.id.trends_select)ImageView trendsSelectButton;

    private ChatPagerAdapter pagerAdapter;

    /**
     * Copy of TrendsIconList.trendsIcons, filled in onCreate before the pages are built.
     */
    ArrayList<TrendsIconModel> trendsIcons = new ArrayList<TrendsIconModel>();
    /**
     * One fragment per page of up to eight trends icons, built by buildIconFragments.
     */
    ArrayList<TrendsIcomFragment> iconFragments = new ArrayList<TrendsIcomFragment>();
    /**
     * Messages shown so far; their count picks the next page to request in loadMessages.
     */
    ArrayList<ChildMessageModel> chatMessages = new ArrayList<ChildMessageModel>();

    private String childName = "";
    ChatMessageAdapter listAdapter;
    private int childId;

    boolean hasMoreHistory = true;
    boolean hasMoreMessages = true;
    boolean canRefresh = true;

    boolean inputAdded;
    MediaRecorder recorder;
    AnimationDrawable voiceAnimation;
    private String recordFilePath;
    /**
     * Created while the activity is being constructed, so it posts to the main thread's looper;
     * recordTimer runs on it.
     */
    Handler handler = new Handler();
    /**
     * Wall-clock start of the current recording, in milliseconds, set only after the recorder
     * starts.
     */
    long recordStartTime = 0;
    boolean recordCancelled = false;
    String photoPath;

    private String recordPath;

    /**
     * Each listener helper receives this activity so it can reach its package-visible fields and
     * methods.
     */
    private ChatMessageObserver messageObserver = new ChatEventListener(this);
    private TextWatcher inputWatcher = new ChatInputWatcher(this);
    Runnable recordTimer = new VoiceTimerTask(this);

    /**
     * Splits trendsIcons into pages of eight by ceiling division. For 19 icons, 19 % 8 is 3, so
     * the count is 19 / 8 + 1 = 3 pages covering indexes 0–7, 8–15 and 16–18. An empty list gives
     * no pages and no fragments.
     */
    private void buildIconFragments()
    {
        int pageCount = trendsIcons.size() % 8 == 0 ? trendsIcons.size() / 8 : trendsIcons.size() / 8 + 1;
        for(int i = 0; i < pageCount; i++)
        {
            // Clamps the last page to the list size so a partial page does not read past the end.
            int end = (i + 1) * 8 <= trendsIcons.size() ? (i + 1) * 8 : trendsIcons.size();
            ArrayList <TrendsIconModel> icons = new ArrayList<TrendsIconModel>();
            for(int k = 8 * i; k < end; k++)
            {
                icons.add(trendsIcons.get(k));
            }
            TrendsIcomFragment fragment = TrendsIcomFragment.newInstance(icons);
            iconFragments.add(fragment);
        }
    }

    /**
     * The loading indicator is only turned on here; the request result goes to
     * SendMessageCallback, which also gets this activity.
     */
    final void sendMessage(int type, String content)
    {
        showLoading(true);
        MessageRequest.sendMessage(childId, type, content, recordFilePath, new SendMessageCallback(this));
    }
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_list);
        // The icons must be copied before buildIconFragments runs, because it reads only from
        // trendsIcons.
        trendsIcons.addAll(TrendsIconList.trendsIcons);

        // Injection fills the @ResId view fields, and initViews uses them, so it must come first.
        Injector.inject(this);
		buildIconFragments();
		initViews();

        addAutoUnregisterObserver(messageObserver);
	}

    /**
     * The two extra keys must match the ones initViews reads back; the screen opens with a
     * horizontal transition.
     */
    public static void start(Context context, int childId, String name)
    {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("tochildid", childId);
        intent.putExtra("tochildname", name);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }

    /**
     * Requests pages of 10. A refresh always asks for page 1. Otherwise the page is size / 10 + 1,
     * plus one more when a partial page is present: 20 messages give page 3, 25 give 3 + 1 = 4,
     * and 0 give page 1.
     */
    void loadMessages(boolean refresh)
    {
        int page;

        if(refresh)
            page = 1;
        else
        {
            page = chatMessages.size() / 10 + 1;
            page += chatMessages.size() % 10 > 0 ? 1 : 0;
        }

        showLoading(true);
        // The refresh flag is passed on to MessageLoadCallback along with this activity.
        MessageRequest.getOne2OneMessageList(page, 10, childId, new MessageLoadCallback(this, refresh));
    }

	private void initViews()
	{
        // Without extras, childId stays 0 and the title shows the initial empty name.
        Intent intent = getIntent();
        if(intent.getExtras() != null)
        {
            childId = intent.getIntExtra("tochildid", 0);
            childName = intent.getStringExtra("tochildname");
        }
        titleView.setText(childName);

        backButton.setOnClickListener(new BackClickListener(this));

        pagerAdapter = new ChatPagerAdapter(this, getSupportFragmentManager());
        trendsPager.setAdapter(pagerAdapter);
        inputEdit.addTextChangedListener(inputWatcher);
        inputEdit.setOnTouchListener(new TouchHidePanelListener(this));
        faceKeyboardView.bindEditText(inputEdit, 140);

        iconButton.setOnClickListener(new ShowInputClickListener(this));

        // The input starts empty, so the button begins as the "more" icon rather than "send".
        updateMoreButton(true);
        // One button serves as both "more" and "send"; updateMoreButton only swaps its image and
        // size.
        moreButton.setOnClickListener(new SendClickListener(this));

        iconSelectButton.setOnClickListener(new TabOneClickListener(this));

        trendsSelectButton.setOnClickListener(new TabTwoClickListener(this));

        photoButton.setOnClickListener(new PickAlbumClickListener(this));

        opusButton.setOnClickListener(new ChatPanelClickListener(this));

        photographButton.setOnClickListener(new ChatCameraClickListener(this));

        voiceIconButton.setOnClickListener(new ChatVoiceToggleListener(this));

        recordLayout.setOnTouchListener(new ChatVoiceTouchListener(this));

        voiceAnimView.setImageResource(R.drawable.voice_anim);
        // The cast only works if voice_anim is an animation drawable; the same instance is kept so
        // it can be started and stopped later.
        voiceAnimation = (AnimationDrawable)voiceAnimView.getDrawable();

        listAdapter = new ChatMessageAdapter(this, this);
        chatList.setAdapter(listAdapter);
        chatList.setOnRefreshListener(new ChatRefreshListener(this));

        // First load, done after the adapter and refresh listener are in place.
        loadMessages(true);
	}

	/**
	 * When showMore is true, shows chat_more at px_64 square; otherwise shows chat_send at px_77
	 * by px_66. The existing layout params are edited and set back so the new size is applied.
	 */
	final void updateMoreButton(boolean showMore)
	{
        ViewGroup.LayoutParams params = moreButton.getLayoutParams();
		if(showMore)
		{
			moreButton.setImageResource(R.drawable.chat_more);
            params.width = (int)getResources().getDimension(R.dimen.px_64);
            params.height = (int)getResources().getDimension(R.dimen.px_64);
		}
		else
		{
            moreButton.setImageResource(R.drawable.chat_send);
            params.width = (int)getResources().getDimension(R.dimen.px_77);
            params.height = (int)getResources().getDimension(R.dimen.px_66);
		}
        moreButton.setLayoutParams(params);
	}

    /**
     * Request code 12345 matches the onActivityResult branch that reloads page 1.
     */
    final void openSelectWork()
    {
    	SelectWorkActivity.startWithExtra(this, childId, 12345);
    }

    /**
     * Releases any earlier recorder, then builds a new one. An IOException from prepare is only
     * logged, so start still runs. If start throws, a toast asks the user to check the recording
     * permission, and the recorder is released and nulled with no timer posted. On success the
     * start time is stored and recordTimer runs at once.
     */
    final void startRecording()
    {
        stopRecording();
        prepareRecorder();
        try
        {
            recorder.prepare();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            recorder.start();
        }
        catch (Exception e)
        {
            showToast("录音失败，请检查是否开启录音权限");
            recorder.release();
            recorder = null;
            return;
        }

        recordStartTime = System.currentTimeMillis();

        handler.postDelayed(recordTimer, 0);
    }

    /**
     * Does nothing when there is no recorder. Exceptions from stop are ignored, and the recorder is
     * always released.
     */
    final void stopRecording()
    {
    	if(recorder != null)
    	{
	    	try
			{
				recorder.stop();
			}
			catch (Exception e)
			{
			}
			finally
			{
				recorder.release();
				recorder = null;
			}
    	}
    }

    /**
     * Reads the whole file at recordPath, set by prepareRecorder, into a buffer sized to the file
     * length and returns it as Base64. Any exception, including a null recordPath before any
     * recording, gives "".
     */
    final String encodeRecordedAudio()
    {
    	try
		{
			File file = new File(recordPath);
			byte[] buffer = new byte[(int)file.length()];
			FileInputStream fis = new FileInputStream(file);
			try
			{
				fis.read(buffer);
			}
			finally
			{
				// The stream is closed even when the read throws; the outer catch then returns "".
				fis.close();
			}
			return Base64.encodeBytes(buffer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
    }

    /**
     * Deletes the previous temp_record.amr so each recording starts from an empty file.
     * MediaRecorder needs the audio source set before the output format, and the format before the
     * output file and encoder, all before prepare.
     */
    private synchronized void prepareRecorder()
    {
        recordPath = AppEnvironment.getStudyRecordVoiceDir();
        recordPath += "temp_record.amr";

        File file = new File(recordPath);
        if(file.exists())
        {
            file.delete();
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setOutputFile(recordPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

	/**
	 * Called by the trends fragments; sends message type 7 with the icon id as the content.
	 */
	@Override
	public void onTrendsSelected(TrendsIconModel trendsIcon)
	{
		sendMessage(7, trendsIcon.id);
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only ACTION_DOWN touches above the list's bottom edge (top plus height) close the
        // panels; the event is still passed on either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && ev.getRawY() < chatList.getTop()
                + chatList.getHeight()) {
            // 点击其他区域关闭键盘及加号
            KeyboardUtils.hideKeyboard(this);
            moreLayout.setVisibility(View.GONE);
            faceLayout.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void doPickAlbumPhoto()
    {
        try

        {
            Intent intent = new Intent();
            intent.setType("image/*");// 选择图片
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 10004);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void doPickCameraPhoto()
    {
        // photoPath is kept in a field because onActivityResult encodes this same file after the
        // camera returns.
        photoPath = AppEnvironment.getStudyRecordVoiceDir() + "temp_photo.jpg";
        File output = new File(photoPath);
        // If the empty output file cannot be created, a no-SD-card toast is shown and no camera is
        // launched.
        if (!makeEmptyFile(output))
        {
            Toast.makeText(this, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to photoPath; the result arrives as
        // request 10005.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        startActivityForResult(intent, 10005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The "more" panel is hidden for every result, including cancelled ones.
        moreLayout.setVisibility(View.GONE);
        if (resultCode == RESULT_OK
                && requestCode == 10004)
        {
            Uri uri = data.getData();

            // The content URI is turned into a file path before getBitmapStr, which gets
            // ChatPhotoSelectCallback for the result.
            String albumPath = getPath(this, uri);

            getBitmapStr(albumPath, new ChatPhotoSelectCallback(this));

        } else if (resultCode == RESULT_OK && requestCode == 10005)
        {
            try
            {
                Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                if (cursor.moveToLast())
                {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    TextUtils.isEmpty(path);
                }
            } catch (Exception e)
            {
                GyLog.d("onActivityResult" + e.toString());
            }

            // Encodes the file the camera wrote to photoPath, whatever the media query above
            // found.
            getBitmapStr(photoPath, new ChatPhotoPickCallback(this));
        } else if (resultCode == RESULT_OK && requestCode == 12345)
        {
            loadMessages(true);
        } else
        {
            // Non-OK results and unknown request codes go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
