/*
 * Lists the songs played earlier, read from MooerCacheManager, above a bottom player bar that
 * reflects the MooerService's current song. onCreate registers the song observer, clears
 * MooreHomeActivity.lastPage, injects views, loads the cached history before initViews so that the
 * empty check sees it, then starts and binds the music service and draws the bar once. The delete
 * button leads, through helper listener classes, to a confirmation dialog and clearHistory, which
 * empties the cache, posts a HistoryClearEvent and refreshes the list. musicService and
 * currentModel are package fields so the helper listener and connection classes can read and set
 * them.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.HistoryClearEvent;
import com.branelia.event.MessageListener;
import com.branelia.observer.ObserverManager;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongListResponse;
import com.branelia.service.MooerService;
import com.branelia.utility.DateUtils;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreHistoryPlayActivity extends BaseFragmentActivity {
    @ResId(R.id.moore_history_back)
    private ImageView backButton;
    @ResId(R.id.moore_history_title)
    private TextView titleText;
    @ResId(R.id.moore_history_del)
    private ImageView deleteButton;
    @ResId(R.id.not_collect_btn)
    private ImageView notCollectButton;
    @ResId(R.id.not_history_layout)
    private LinearLayout emptyLayout;
    @ResId(R.id.history_song_plv)
    private PullToRefreshListView historyListView;
    @ResId(R.id.nothave_music_layout)
    private LinearLayout noMusicLayout;
    @ResId(R.id.have_music_layout)
    private LinearLayout hasMusicLayout;
    @ResId(R.id.music_cover)
    private ImageView coverImage;
    @ResId(R.id.music_name1)
    private TextView categoryText;
    @ResId(R.id.music_name2)
    private TextView nameText;
    @ResId(R.id.music_time)
    private TextView timeText;
    @ResId(R.id.music_playbtn)
    private ImageView playButton;

    private MooerSongListResponse songListResponse;
    /**
     * Backing list for the history adapter; loadHistory fills it once, and clearHistory empties it
     * before notifying the adapter.
     */
    ArrayList<MooerSongModel> songList = new ArrayList<MooerSongModel>();
    private SongListAdapter historyAdapter;
    MooerService musicService;
    MooerBaseSongModel currentModel;
    private MessageListener playObserver = new MooreHistorySongListener(this);
    /**
     * The binding is released in onDestroy with this same connection object.
     */
    private ServiceConnection serviceConnection = new HistoryPlayServiceConnection(this);

    /**
     * Appends the cached response's list to songList; when the cache returns null the list stays
     * empty and initViews shows the empty layout.
     */
    private void loadHistory() {
        songListResponse = MooerCacheManager.getInstance().getHistorySongList();
        if (songListResponse != null) {
            songList.addAll(songListResponse.list);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MooreHistoryPlayActivity.class);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }

    /**
     * Refreshes the player bar. A null argument means "ask the service", but only once
     * musicService is set; until then the bar shows the no-music state. Radio models are treated
     * as no music. The cover is reloaded only when the model object differs from the last one, so
     * repeated calls with the same object skip the image load. Remaining time is durationMs minus
     * curPos, for example 180000 - 60000 = 120000 ms passed to formatDuration; a negative result
     * leaves the time text blank.
     */
    void updateMusicView(MooerBaseSongModel updateModel) {
        MooerBaseSongModel model = updateModel;
        if (musicService != null && updateModel == null) {
            model = musicService.getCurrentSong();
        }
        if (model != null && model instanceof MooerRadioMusicModel) {
            model = null;
        }
        if (model == null) {
            noMusicLayout.setVisibility(View.VISIBLE);
            hasMusicLayout.setVisibility(View.INVISIBLE);
        }
        else {
            noMusicLayout.setVisibility(View.INVISIBLE);
            hasMusicLayout.setVisibility(View.VISIBLE);
            if (currentModel != model) {
                ImageProxy.displayAvatar(coverImage, model.getCover());
            }
            categoryText.setText(model.getCategory());
            nameText.setText(model.getName());
            int time = model.durationMs - model.curPos;
            String duration = "";
            if (time >= 0) {
                duration = DateUtils.formatDuration(time);
            }
            timeText.setText(duration);
        }
        // Shows the play icon whenever there is no bound service or it is not playing, and the
        // stop icon only while the service reports playing.
        playButton.setImageResource((musicService == null || !musicService.isPlaying()) ? R.drawable.music_play_selector : R.drawable.music_stop_selector);
        // Stored last, after the identity check above, so the next call compares against the model
        // shown now, which is null for radio or empty state.
        currentModel = model;
    }

    private void initViews() {
        titleText.setText("历史播放记录");
        backButton.setOnClickListener(new HistoryPlayCloseListener(this));
        deleteButton.setOnClickListener(new HistoryPlayActionListener(this));
        notCollectButton.setOnClickListener(new HistoryPlayExitListener(this));
        // Only an empty history hides the list and shows the empty layout; otherwise the list
        // keeps its layout visibility and only the empty layout is hidden.
        if (songList == null || songList.size() <= 0) {
            historyListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.GONE);
        }
        historyAdapter = new SongListAdapter(this,this);
        historyListView.setAdapter(historyAdapter);
        playButton.setOnClickListener(new HistoryPlayToggleListener(this));
        hasMusicLayout.setOnClickListener(new HistoryPlaySongListener(this));
    }

    /**
     * Clears the persisted history first, then posts HistoryClearEvent with true for any
     * registered observers, then empties the local list and redraws the adapter so the screen
     * matches the cache.
     */
    final void clearHistory() {
        MooerCacheManager.getInstance().clearHistorySongList();
        ObserverManager.post(HistoryClearEvent.class, true);
        songList.clear();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Confirmation before clearing; the positive and negative buttons are handled by
     * HistoryPlayConfirmListener and HistoryPlayDismissListener, both given this activity.
     */
    final void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清空历史记录");
        builder.setPositiveButton(getString(R.string.confirm), new HistoryPlayConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new HistoryPlayDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moorehistory_play);
        addAutoUnregisterObserver(playObserver);

        // Clears the page marker that MooreHomeActivity sets in its own onCreate.
        MooreHomeActivity.lastPage = null;

        Injector.inject(this);
        // Must precede initViews, whose empty check and adapter depend on songList being filled.
        loadHistory();
        initViews();

        // 启动music service
        Intent intent = new Intent(this, MooerService.class);
        // Starting the service as well as binding keeps it running after this screen unbinds in
        // onDestroy, until something stops it.
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // Draws the bar right away; musicService is normally still null here, so the no-music
        // state is shown until the connection supplies a service.
        updateMusicView(null);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the base teardown; the service was also started, so unbinding alone does
        // not stop it.
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
