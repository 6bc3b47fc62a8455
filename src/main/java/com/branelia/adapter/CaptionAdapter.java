/*
 * Builds the rows of a speaking-practice caption list: each model becomes a row with an index,
 * styled caption text, per-word colours, a duration, stars and tape and record buttons, and one
 * trailing placeholder becomes a summary view. getView treats the last position as that
 * placeholder, which setData appends. The host's CaptionActionListener supplies the speaking row
 * and receives clicks through the listener helpers created here. Recording progress is computed
 * from SystemClock.uptimeMillis on each bind, so the host must rebind to advance it. Auto-listen
 * rows post delayed runnables on the activity's handler that show a coin animation and then tap
 * the tape button.
 */
package com.branelia.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.utility.DisplayUtils;
import com.branelia.utility.FileUtils;
import com.branelia.widget.HDCaptionTextView;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class CaptionAdapter extends BaseAdapter {

    private TtsBaseActivity activity;
    /**
     * Holds the supplied models plus the placeholder appended by setData; real rows sit at 0 to
     * size-2.
     */
    private ArrayList<HDCaptionModel> captions = new ArrayList<HDCaptionModel>();
    private long lessonId;
    private String unitId;
    /**
     * Package-private so the click helper classes can reach it; when null, clicks and auto-listen
     * are skipped and no row counts as speaking.
     */
    CaptionActionListener callback;

    /**
     * Inflated once and reused for every render of the trailing row, so the summary never uses
     * convertView.
     */
    private View endView;

    public CaptionAdapter(TtsBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the cached end view after refreshing it with the number of unfinished rows: a model
     * counts when startTime >= 0 and endFlag is false, and the placeholder's startTime of -100
     * keeps it out. A count of zero shows the completed background, flag and string; otherwise the
     * unfinished string has its * replaced by the count, e.g. 3 open lines turn * into 3.
     */
    private View createEndView() {
        if (endView == null) {
            endView = LayoutInflaterUtils.inflate(activity, R.layout.item_caption_end, null);
        }

        View v = endView.findViewById(R.id.end_layout);
        ImageView iv = (ImageView) endView.findViewById(R.id.end_iv);
        TextView tv = (TextView) endView.findViewById(R.id.end_text);
        int score = 0;
        for (HDCaptionModel model : captions) {
            if (model.startTime >= 0 && !model.endFlag) {
                score++;
            }
        }

        if (score == 0) {
            v.setBackgroundResource(R.drawable.lesson_speak_end_bg);
            iv.setImageResource(R.drawable.lesson_speak_end_flag_complete);
            tv.setText(R.string.lesson_study_complete);
        } else {
            v.setBackgroundResource(R.drawable.lesson_speak_caption_bg);
            iv.setImageResource(R.drawable.lesson_speak_end_flag_uncomplete);
            tv.setText(activity.getResources().getString(R.string.lesson_study_uncomplete).replace("*", String.valueOf(score)));
        }
        return endView;
    }

    /**
     * Shows the first speakLevel stars and hides the rest: level 0 or below hides all five, 5 or
     * more shows all, and 3 shows star1 to star3.
     */
    private void bindStars(CaptionViewHolder holder, HDCaptionModel model) {
        holder.star1.setVisibility(model.speakLevel > 0 ? View.VISIBLE : View.GONE);
        holder.star2.setVisibility(model.speakLevel > 1 ? View.VISIBLE : View.GONE);
        holder.star3.setVisibility(model.speakLevel > 2 ? View.VISIBLE : View.GONE);
        holder.star4.setVisibility(model.speakLevel > 3 ? View.VISIBLE : View.GONE);
        holder.star5.setVisibility(model.speakLevel > 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Applied on every bind because recycled rows share the text view. Both gaps are scaled by
     * DisplayUtils.getScale(), while the font size is the raw dimension. A new click adapter is
     * installed each time and routes word taps to callback.onWordClick.
     */
    private void styleCaption(HDCaptionTextView captionTextView) {
        float captionFontSize = activity.getResources().getDimension(R.dimen.text_size_20);
        int captionColor = activity.getResources().getColor(R.color.white); // 字色
        float captionWordGap = activity.getResources().getDimension(R.dimen.px_15) * DisplayUtils.getScale(); // 字间距
        float captionLineGap = activity.getResources().getDimension(R.dimen.px_4) * DisplayUtils.getScale(); // 行间距

        captionTextView.setCaptionSize(captionFontSize);
        captionTextView.setCaptionColor(captionColor);
        captionTextView.setCaptionWordGap(captionWordGap);
        captionTextView.setCaptionLineGap(captionLineGap);

        captionTextView.setFocusUnderLineColor(Color.WHITE);

        captionTextView.setCaptionTextClicker(new CaptionTextClickAdapter(this));
    }

    /**
     * Replaces all rows; a null list leaves only the placeholder, so getCount becomes 1 and only
     * the summary shows.
     */
    public void setData(long lessonId, String unitId, ArrayList<HDCaptionModel> models) {
        captions.clear();
        this.lessonId = lessonId;
        this.unitId = unitId;
        if (models != null) {
            captions.addAll(models);
        }

        // trailing placeholder item rendered as the end view
        HDCaptionModel model = new HDCaptionModel();
        // A negative start time keeps the placeholder out of the unfinished count in
        // createEndView.
        model.startTime = -100;
        captions.add(model);
    }

    public void setCallback(CaptionActionListener callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return captions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The last position is always the summary view, built from the shared endView rather than
        // from convertView.
        if (position == getCount() - 1) {
            convertView = createEndView();
        } else {
            CaptionViewHolder holder;
            // A recycled view may be the end view, which carries no CaptionViewHolder tag, so it
            // is inflated again instead of being reused.
            if (convertView == null || !(convertView.getTag() instanceof CaptionViewHolder)) {
                convertView = LayoutInflaterUtils.inflate(activity, R.layout.item_caption, null);
                holder = new CaptionViewHolder();
                convertView.setTag(holder);
                holder.indexView = (TextView) convertView.findViewById(R.id.caption_index);
                holder.contentView = (HDCaptionTextView) convertView.findViewById(R.id.caption_content);
                holder.coinAnim = (ImageView) convertView.findViewById(R.id.caption_get_coin_ani);
                holder.coinNum = (TextView) convertView.findViewById(R.id.caption_get_coin_num);
                holder.tapeView = (ImageView) convertView.findViewById(R.id.caption_tape);
                holder.recordView = (ImageView) convertView.findViewById(R.id.caption_record);
                holder.progressBg = convertView.findViewById(R.id.caption_progress_bg);
                holder.progressBar = (SeekBar) convertView.findViewById(R.id.caption_progress);
                holder.progressDuration = (TextView) convertView.findViewById(R.id.caption_progress_duration);
                holder.starsLayout = (LinearLayout) convertView.findViewById(R.id.caption_stars_layout);
                holder.star1 = convertView.findViewById(R.id.caption_star1);
                holder.star2 = convertView.findViewById(R.id.caption_star2);
                holder.star3 = convertView.findViewById(R.id.caption_star3);
                holder.star4 = convertView.findViewById(R.id.caption_star4);
                holder.star5 = convertView.findViewById(R.id.caption_star5);
                // The seek bar only displays recording progress, so user input on it is turned
                // off.
                holder.progressBar.setEnabled(false);
                holder.progressBar.setClickable(false);
                // Both listeners read holder.model at click time, so they follow the holder when
                // it is rebound to another row.
                holder.tapeView.setOnClickListener(new CaptionSpeakClickListener(this, holder));
                holder.recordView.setOnClickListener(new CaptionRecordClickListener(this, holder));
            } else {
                holder = (CaptionViewHolder) convertView.getTag();
            }

            HDCaptionModel model = captions.get(position);
            holder.model = model;

            // The total excludes the placeholder: 4 lines plus the placeholder give a getCount of
            // 5, and row 0 shows 1/4.
            holder.indexView.setText((position + 1) + "/" + (getCount() - 1));
            styleCaption(holder.contentView);
            holder.contentView.setCaptionContent(model.getContent(), model.getAsrStr(),
                    holder.contentView.getLayoutParams().width, false);

            if (null != model.wordScores) {
                holder.contentView.setMultiColor(model.wordScores);
            }

            // The span is divided by 1000 and shown with an S suffix, e.g. 1000 to 4500 gives
            // 3500/1000 = 3. Spans under 1000 truncate to 0 and are shown as 1S instead.
            int duration = (model.endTime - model.startTime) / 1000;
            if (duration == 0) {
                duration = 1;
            }
            holder.progressDuration.setText(duration + "S");
            bindStars(holder, model);

            // Stays -1, which matches no row, when there is no callback.
            int speakPosition = -1;
            if (null != callback)
                speakPosition = callback.getSpeakingPosition();
            // Only the speaking row, and only when isSpeakLine() is true, gets its buttons and
            // stars. The tape shows only when recordStartTime is negative and a voice file exists
            // for this lesson, unit and model index.
            if (speakPosition == position && model.isSpeakLine()) {
                String voiceFile = AppEnvironment.getVoiceFileByIndex(lessonId, unitId, model.index);
                holder.tapeView.setVisibility((model.recordStartTime < 0 && FileUtils.isFileExist(voiceFile)) ? View.VISIBLE : View.GONE);
                holder.recordView.setVisibility(View.VISIBLE);
                holder.starsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.tapeView.setVisibility(View.GONE);
                holder.recordView.setVisibility(View.GONE);
                holder.starsLayout.setVisibility(View.GONE);
            }
            // A positive recordStartTime means a recording is running. Progress is elapsed uptime
            // over the line span as a percentage, e.g. 1500 ms into a 3000 span gives 50. Past 100
            // it is clamped and onRecordTimeout fires from inside the bind, and each later bind
            // repeats the call while recordStartTime stays set.
            if (model.recordStartTime > 0) {
                holder.recordView.setImageResource(R.drawable.lesson_speak_mic_selected);
                int progress = (int) (100 * (SystemClock.uptimeMillis() - model.recordStartTime)
                        / (model.endTime - model.startTime));
                if (progress > 100) {
                    progress = 100;
                    if (null != callback)
                        callback.onRecordTimeout();
                }
                holder.progressBg.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressDuration.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(progress);
            } else {
                // Not recording: the mic shows ani_mic, whose drawable is cast to
                // AnimationDrawable and started, and the progress views are hidden.
                AnimationDrawable animationDrawable;
                holder.recordView.setImageResource(R.drawable.ani_mic);
                animationDrawable = (AnimationDrawable) holder.recordView.getDrawable();
                animationDrawable.start();
                holder.progressBg.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressDuration.setVisibility(View.GONE);
            }
            // The tape animation is started on every bind of a listening row.
            if (model.isListening) {
                holder.tapeView.setImageResource(R.drawable.ani_tape);
                Drawable drawable = holder.tapeView.getDrawable();
                if (null != drawable && drawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                    animationDrawable.start();
                }
            } else {
                holder.tapeView.setImageResource(R.drawable.lesson_speak_tape);
            }
            // The coin views are hidden on each bind; only the auto-listen branch below may show
            // them again.
            holder.coinAnim.setVisibility(View.GONE);
            holder.coinNum.setVisibility(View.GONE);
            // Skipped while the tape holds an AnimationDrawable, as it does for listening rows,
            // and when there is no callback.
            if (model.autoListen && !(holder.tapeView.getDrawable() instanceof AnimationDrawable) && null != callback) {
                // Only one auto-listen task is pending at a time: the previous one, from any row,
                // is removed before a new one is posted.
                if (null != autoListenRunnable)
                    activity.getHandler().removeCallbacks(autoListenRunnable);
                autoListenRunnable = new AutoListenRunnable(this, model, holder);

                // With coins to show, the coin animation runs and CoinHideRunnable swaps it for
                // the number after 300 ms. The listen tap then waits 2600 ms, or 600 ms when there
                // are no coins.
                if (model.showCoinNum > 0) {
                    holder.coinAnim.setVisibility(View.VISIBLE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.coinAnim.getDrawable();
                    if (null != animationDrawable) {
                        animationDrawable.start();
                    }

                    activity.getHandler().postDelayed(new CoinHideRunnable(this, model, holder), 300);
                }

                activity.getHandler().postDelayed(autoListenRunnable, model.showCoinNum > 0 ? 2600 : 600);
            }
        }

        return convertView;
    }

    /**
     * Shared by all rows, so each bind of an auto-listen row replaces the task still pending.
     */
    private Runnable autoListenRunnable = null;
}
