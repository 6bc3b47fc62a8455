/*
 * Abstract activity holding the chat input panel that subclasses share; they provide message
 * sending, the text-present check and the voice animation view. A subclass must call initListeners
 * once the @ResId fields are filled, because it dereferences them all. A voice gesture runs
 * startVoiceRecord and then finishVoiceRecord, guarded by recordingActive so each runs once per
 * gesture. In between, startRecording, prepareRecorder and releaseRecorder manage one
 * MediaRecorder writing a temp AMR file, and encodeRecordedAudio returns that file as Base64.
 * Album and camera results come back through onActivityResult as request codes 10004 and 10005.
 */
package com.branelia.library;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.widget.face.FaceKeyboardView;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Base activity with the shared chat input panel: text input, face keyboard,
 * voice recording and photo picking.
 */
public abstract class ChatBaseActivity extends BaseSocialActivity
{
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

    private MediaRecorder recorder;
    private String recordPath;
    String photoPath;
    boolean recording;

    Handler handler = new Handler();
    /**
     * True from startVoiceRecord until finishVoiceRecord; it makes repeated start or finish calls
     * do nothing.
     */
    boolean recordingActive = false;
    /**
     * Uptime in milliseconds when the recorder started, compared against the 1000 ms minimum in
     * finishVoiceRecord.
     */
    long recordStartTime = 0;

    private TextWatcher inputWatcher = new ChatBaseInputWatcher(this);
    Runnable recordTimer = new ChatBaseRecordTimerTask(this);

    public abstract void sendMessage(int messageType, String extra);
    public abstract boolean hasInputText();
    public abstract ImageView getVoiceAnimView();

    public EditText getInputEdit()
    {
        return inputEdit;
    }

    public void initListeners()
    {
        inputEdit.addTextChangedListener(inputWatcher);
        inputEdit.setOnTouchListener(new ChatBaseInputTouchListener(this));
        faceKeyboardView.bindEditText(inputEdit, 140);

        iconButton.setOnClickListener(new ChatBaseIconClickListener(this));

        // No text shows the "more" icon; existing text shows "send".
        updateSendButton(!hasInputText());
        moreButton.setOnClickListener(new ChatBaseMoreClickListener(this));

        photoButton.setOnClickListener(new ChatBasePhotoClickListener(this));

        opusButton.setOnClickListener(new ChatBaseOpusClickListener(this));

        photographButton.setOnClickListener(new ChatBasePhotographClickListener(this));

        voiceIconButton.setOnClickListener(new ChatBaseVoiceClickListener(this));

        recordLayout.setOnTouchListener(new ChatBaseRecordTouchListener(this));
    }

    /**
     * When showMore is true, shows chat_more at px_64 square; otherwise chat_send at px_77 by
     * px_66. The edited params are set back so the size change takes effect.
     */
    void updateSendButton(boolean showMore)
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
     * The flag is set first so a second call during the same gesture is ignored. The animation
     * view is shown and its voice_anim drawable started before VoiceAnimStartTask runs.
     */
    void startVoiceRecord()
    {
        if(!recordingActive)
        {
            recordingActive = true;
            getVoiceAnimView().setVisibility(View.VISIBLE);
            getVoiceAnimView().setImageResource(R.drawable.voice_anim);
            AnimationDrawable animation = (AnimationDrawable)getVoiceAnimView().getDrawable();
            animation.start();

            new VoiceAnimStartTask(this).start();
        }
    }

    /**
     * The animation view is hidden even when no recording is active. Otherwise the recorder is
     * released and the timer cancelled before the length is judged. For example, starting at
     * uptime 50000 and finishing at 50800 gives 800 ms, under 1000, so only the short-time toast
     * appears.
     */
    void finishVoiceRecord()
    {
        getVoiceAnimView().setVisibility(View.GONE);

        if(recordingActive)
        {
            recordingActive = false;
            releaseRecorder();
            handler.removeCallbacks(recordTimer);
            // Uses the same uptime clock as the stored start time.
            if(SystemClock.uptimeMillis() - recordStartTime < 1000)
            {
                showToast(R.string.short_time);
            }
            else
            {
                new VoiceStopTask(this).start();
            }
        }
    }

    /**
     * An IOException from prepare is only logged, so start still runs. On success the start time
     * is stored and recordTimer runs at once.
     */
    void startRecording()
    {
        releaseRecorder();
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
        catch (RuntimeException e)
        {
            // The caller shows the failure; the prepared recorder is freed first.
            releaseRecorder();
            throw e;
        }

        recordStartTime = SystemClock.uptimeMillis();

        handler.postDelayed(recordTimer, 0);
    }

    /**
     * stop and release each sit in their own try, so release still runs when stop throws. Nulling
     * the field makes later calls do nothing.
     */
    private void releaseRecorder()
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
            try
            {
                recorder.release();
            }
            catch (Exception e)
            {
            }
            recorder = null;
        }
    }

    /**
     * Reads the file at recordPath into a buffer sized to its length and returns Base64. Any
     * exception, including a null recordPath before any recording, gives "". The stream is closed
     * in finally, and close errors are ignored.
     */
    String encodeRecordedAudio()
    {
        FileInputStream fis = null;
        try
        {
            File file = new File(recordPath);
            byte[] buffer = new byte[(int)file.length()];
            fis = new FileInputStream(file);
            fis.read(buffer);
            return Base64.encodeBytes(buffer);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
        finally
        {
            if(fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    /**
     * Deletes the old temp_record.amr first. MediaRecorder needs the source set before the format,
     * and the format before the output file and encoder, all before prepare.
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

    @Override
    protected void doPickAlbumPhoto()
    {
        try
        {
            Intent intent = new Intent();
            intent.setType("image/*");// 选择图片
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The picked image returns to onActivityResult as request 10004; a launch failure is
            // only logged.
            startActivityForResult(intent, 10004);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void doPickCameraPhoto()
    {
        // Kept in a field so onActivityResult can encode the same file after the camera writes it.
        photoPath = AppEnvironment.getStudyRecordVoiceDir() + "temp_photo.jpg";
        File output = new File(photoPath);
        // Without a writable empty file, a no-SD-card toast is shown and the camera is not
        // launched.
        if (!makeEmptyFile(output))
        {
            Toast.makeText(this, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        startActivityForResult(intent, 10005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Runs for every result, so the "more" panel closes even on cancel.
        moreLayout.setVisibility(View.GONE);
        if (resultCode == RESULT_OK
                && requestCode == 10004)
        {
            Uri uri = data.getData();

            String albumPath = getPath(this, uri);

            getBitmapStr(albumPath, new ChatBaseAlbumCallback(this));

        }
        else if (resultCode == RESULT_OK && requestCode == 10005)
        {
            try
            {
                Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                if (cursor.moveToLast())
                {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            }
            catch (Exception e)
            {
                GyLog.d("onActivityResult" + e.toString());
            }

            // Encodes whatever the camera wrote to photoPath, using ChatBaseCameraCallback.
            getBitmapStr(photoPath, new ChatBaseCameraCallback(this));
        }
        else
        {
            // Cancelled results and any other request codes go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
