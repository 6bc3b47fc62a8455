/*
 * Shows one song sheet, chosen by the "sheet_id" extra, as a list of its songs under an inflated
 * header with cover, title, description, back and share controls, and above the shared music
 * player bar. onCreate reads the id, checks MooerCacheManager for a cached copy, inflates the
 * header, then initViews wires the buttons, attaches header and adapter and starts the song list
 * request; after that the MooerService is started and bound. Network results arrive in callback
 * classes such as SheetSongsCallback, CollectYesCallback and CollectNoCallback, each given this
 * activity. The package fields (sheetId, songList, collected, sheetModel, musicService,
 * currentModel) are shared state that those helper classes read and set.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.IntegerEventListener;
import com.branelia.event.MessageListener;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.service.MooerService;
import com.branelia.utility.DateUtils;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreLibraryDetailActivity extends BaseSocialActivity {
    @ResId(R.id.play_all)
    private RelativeLayout playAllLayout;
    @ResId(R.id.play_all_txt)
    private TextView playAllText;
    @ResId(R.id.collect)
    ImageView collectButton;
    @ResId(R.id.down_load)
    ImageView downloadButton;
    @ResId(R.id.fudong_layout)
    LinearLayout floatLayout;
    @ResId(R.id.moore_lsitview)
    private ListView songListView;
    @ResId(R.id.nothave_music_layout)
    private LinearLayout noMusicLayout;
    @ResId(R.id.have_music_layout)
    private LinearLayout hasMusicLayout;
    @ResId(R.id.music_cover)
    private ImageView coverImage;
    @ResId(R.id.music_name1)
    private TextView name1Text;
    @ResId(R.id.music_name2)
    private TextView name2Text;
    @ResId(R.id.music_time)
    private TextView timeText;
    @ResId(R.id.music_playbtn)
    private ImageView playButton;

    /**
     * The header views are looked up by hand in initHeader because they belong to a separately
     * inflated layout that Injector, run on the content view, does not fill.
     */
    private View headerView;
    ImageView headerCover;
    private RelativeLayout headerBack;
    TextView headerTitle;
    private ImageView headerShare;
    TextView headerDesc;

    SheetSongAdapter songAdapter;
    private IntegerEventListener playObserver = new LibraryDetailDownloadListener(this);
    private MessageListener sheetObserver = new SheetChangeObserverImpl(this);
    /**
     * Empty by default; it stays empty when the intent carries no extras and is still passed as-is
     * to the requests.
     */
    String sheetId = "";
    ArrayList<MooerSongModel> songList = new ArrayList<MooerSongModel>();
    boolean collected = false;
    MooerSheetModel sheetModel;
    /**
     * Set in onCreate from the cache before initViews, which uses it to pick the download icon.
     */
    boolean cachedSheet = false;
    private ServiceConnection serviceConnection = new DetailServiceConnection(this);
    MooerService musicService;
    MooerBaseSongModel currentModel;

    /**
     * Must run before initViews, which attaches listeners to headerBack and headerShare and adds
     * headerView to the list; the layout is inflated without a parent, so the list supplies one
     * when it is added.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_header_moore, null);
        headerCover = (ImageView) headerView.findViewById(R.id.cover);
        headerBack = ((RelativeLayout) headerView.findViewById(R.id.back));
        headerTitle = ((TextView) headerView.findViewById(R.id.title));
        headerShare = (ImageView) headerView.findViewById(R.id.share);
        headerDesc = (TextView) headerView.findViewById(R.id.des);
    }

    /**
     * The id travels as the "sheet_id" extra, which onCreate reads back into sheetId.
     */
    public static void start(Context context, String sheetId) {
        Intent intent = new Intent(context, MooreLibraryDetailActivity.class);
        intent.putExtra("sheet_id", sheetId);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }

    /**
     * Same player-bar refresh as the other music screens: a null argument asks the bound service
     * for its current song, radio models count as nothing playing, the cover is reloaded only for
     * a new model object, and the time is durationMs minus curPos, for example 200000 - 50000 =
     * 150000 ms, left blank when negative.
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
            name1Text.setText(model.getCategory());
            name2Text.setText(model.getName());

            int time = model.durationMs - model.curPos;
            String duration = "";
            if (time >= 0) {
                duration = DateUtils.formatDuration(time);
            }
            timeText.setText(duration);
        }

        // The play icon is shown whenever no service is bound or it is not playing, and the stop
        // icon only while it plays.
        playButton.setImageResource((musicService == null || !musicService.isPlaying()) ? R.drawable.music_play_selector : R.drawable.music_stop_selector);

        currentModel = model;
    }

    /**
     * Shows the loading indicator and sends addChildrenSheet for the given id; CollectYesCallback
     * handles the result.
     */
    void loadSheet(String sheetId) {
        showLoading(true);
        SongSheetRequest.addChildrenSheet(sheetId, new CollectYesCallback(this));
    }

    private void initViews() {
        // The download button shows the finished icon for a sheet already in the cache and the
        // not-downloaded icon otherwise.
        if (cachedSheet) {
            downloadButton.setImageResource(R.drawable.moore_finish);
        }
        else {
            downloadButton.setImageResource(R.drawable.moore_not_download);
        }
        headerBack.setOnClickListener(new HeaderBackListener(this));
        headerShare.setOnClickListener(new HeaderShareListener(this));
        collectButton.setOnClickListener(new DetailCollectListener(this));
        playAllLayout.setOnClickListener(new PlayAllListener(this));
        playAllText.setOnClickListener(new PlayAllTextListener(this));
        downloadButton.setOnClickListener(new DownloadListener(this));
        songAdapter = new SheetSongAdapter(this,this);
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        songListView.addHeaderView(headerView);
        songListView.setAdapter(songAdapter);
        songListView.setOnScrollListener(new LibraryDetailScrollListener(this));
        playButton.setOnClickListener(new LibraryDetailPlayListener(this));
        hasMusicLayout.setOnClickListener(new LibraryDetailSongListener(this));
        // The song request is sent last, once the adapter and list are in place for the callback
        // to fill.
        loadSheetSongs();
    }

    /**
     * Shows the loading indicator and sends removeChildrenSheet for the given id;
     * CollectNoCallback handles the result.
     */
    final void collectSheet(String sheetId) {
        showLoading(true);
        SongSheetRequest.removeChildrenSheet(sheetId, new CollectNoCallback(this));
    }

    /**
     * Logs an analytics "shareContent" event, then builds the link by appending "?sheetid=" plus
     * the current sheetId to a fixed base, so sheet id "42" yields the base followed by
     * "?sheetid=42", and shares it under the app name with a fixed description.
     */
    final void shareSheet() {
        GyAnalyseProxy.onEvent(this, "shareContent");
        String link = "http://content.example:8080/app/f/share";
        String param = "?sheetid=" + sheetId;
        String url = link + param;
        shareContent(getString(R.string.app_name), "海量绘本音频在线听，小盆友快来磨耳朵吧！", null, url);
    }

    /**
     * Confirmation before cancelling; the two buttons are handled by LibraryDetailConfirmListener
     * and LibraryDetailDismissListener.
     */
    final void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("取消收藏");
        builder.setPositiveButton(getString(R.string.confirm), new LibraryDetailConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new LibraryDetailDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void loadSheetSongs() {
        showLoading(true);
        // Uses the sheetId read in onCreate, so it must not run before that point;
        // SheetSongsCallback receives the list.
        SongSheetRequest.getSheetSongList(sheetId, new SheetSongsCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moorelibrary_detail);
        addAutoUnregisterObserver(playObserver);
        addAutoUnregisterObserver(sheetObserver);

        // Clears the page marker that MooreHomeActivity sets on its own create.
        MooreHomeActivity.lastPage = null;

        Injector.inject(this);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            sheetId = intent.getStringExtra("sheet_id");
        }

        // Evaluated before initViews so the download icon matches the cache state on first draw.
        cachedSheet = MooerCacheManager.getInstance().isSheetCached(sheetId);

        initHeader();
        initViews();

        // 启动music service
        Intent serviceIntent = new Intent(this, MooerService.class);
        // Starting as well as binding keeps playback alive after this screen unbinds on destroy.
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        // Draws the bar once now; until the connection supplies musicService it shows the no-music
        // state.
        updateMusicView(null);
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made in onCreate; the started service is not stopped by this.
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
