/*
 * Hosts the music section's three tabs, My, Library and Radio, in a ViewPager above the same
 * player bar the other screens use, drawn from the bound MooerService's current song. onCreate
 * marks lastPage as this page, registers the radio-tab and song observers, injects views, builds
 * the fragment list before initViews creates the pager adapter, then starts and binds the service.
 * initViews reads the optional "push_page" and "xilieType" extras to pick the first tab and, for a
 * non-empty xilieType, to open MooreLibraryDetailActivity straight away. Tab indices are fixed by
 * initFragments: 0 My, 1 Library, 2 Radio.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.constant.AppConstants;
import com.branelia.event.BooleanEventListener2;
import com.branelia.event.MessageListener;
import com.branelia.fragment.MooreLibraryFragment;
import com.branelia.fragment.MooreMyFragment;
import com.branelia.fragment.MooreRadioFragment;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.service.MooerService;
import com.branelia.utility.DateUtils;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreHomeActivity extends BaseFragmentActivity {
    @ResId(R.id.moore_home_back)
    private ImageView backButton;
    @ResId(R.id.moore_home_search)
    ImageView searchButton;
    @ResId(R.id.moore_home_title_my)
    TextView myTab;
    @ResId(R.id.moore_home_title_voice_library)
    TextView libraryTab;
    @ResId(R.id.moore_home_title_radio)
    TextView radioTab;
    @ResId(R.id.moore_home_viewpager)
    ViewPager viewPager;
    int currentIndex;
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
    @ResId(R.id.play_songlayout)
    RelativeLayout playSongLayout;

    private HomePagerAdapter pagerAdapter;
    String sheetId;
    /**
     * Initial tab request from the launching intent; only the values "libiary" and "radio" have an
     * effect.
     */
    String pushPage = null;
    private BooleanEventListener2 homeObserver = new HomeRadioTabListener(this);
    private MessageListener playObserver = new HomeSongNotifyListener(this);
    private ServiceConnection serviceConnection = new HomeServiceConnection(this);
    MooerService musicService;
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    MooerBaseSongModel currentModel;

    /**
     * Static page marker: this activity sets it to AppConstants.PAGE_MOORE_HOME on create, while
     * the history and library detail screens reset it to null on their own create.
     */
    public static String lastPage;

    public static void start(Context context) {
        Intent intent = new Intent(context, MooreHomeActivity.class);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }

    /**
     * Same player-bar refresh as the other music screens: with a null argument and a bound service
     * the current song is fetched, radio models count as nothing playing, the cover reloads only
     * when the model object changes, and the time shows durationMs minus curPos, for example
     * 240000 - 30000 = 210000 ms, left blank when negative.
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

        // Saved last so the next call's identity check compares against what is now on screen.
        currentModel = model;
    }

    private void initViews() {
        Intent intent = getIntent();
        // Extras are read only when a bundle is present; otherwise pushPage and sheetId keep their
        // initial null and the pager opens on tab 0.
        if (intent.getExtras() != null) {
            pushPage = intent.getStringExtra("push_page");
            sheetId = intent.getStringExtra("xilieType");
        }

        backButton.setOnClickListener(new HomeCloseListener(this));
        searchButton.setOnClickListener(new HomeSearchListener(this));

        myTab.setOnClickListener(new HomeFirstTabListener(this));
        libraryTab.setOnClickListener(new HomeSecondTabListener(this));
        radioTab.setOnClickListener(new HomeThirdTabListener(this));

        // The listener is attached before the adapter and the initial setCurrentItem calls below,
        // so those programmatic page changes can reach it.
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        // A limit of 4 is above the three pages, so all fragments stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        playButton.setOnClickListener(new HomePlayToggleListener(this));
        hasMusicLayout.setOnClickListener(new HomeSongListener(this));

        // The push-page checks jump without animation, index 1 for "libiary" and index 2 for
        // "radio"; other values leave the first tab.
        if ("libiary".equals(pushPage)) {
            viewPager.setCurrentItem(1, false);
        }

        if ("radio".equals(pushPage)) {
            viewPager.setCurrentItem(2, false);
        }

        // Runs after the push-page checks, so a non-empty xilieType always ends on the library tab
        // and also opens the detail screen for that id on top of this one.
        if (!TextUtils.isEmpty(sheetId)) {// 跳转资料库，有专辑Id
            viewPager.setCurrentItem(1, false);
            MooreLibraryDetailActivity.start(this, sheetId);
        }
    }

    /**
     * The insertion order sets the page indices relied on by showLibraryPage (1), showRadioPage
     * (2) and the push-page handling.
     */
    private void initFragments() {
        fragments.add(MooreMyFragment.newInstance());
        fragments.add(MooreLibraryFragment.newInstance());
        fragments.add(MooreRadioFragment.newInstance());
    }

    /**
     * Jumps without animation; also used by code outside this class, hence public.
     */
    public void showRadioPage() {
        viewPager.setCurrentItem(2, false);
    }

    public void showLibraryPage() {
        viewPager.setCurrentItem(1, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moorehome);

        // Set before anything else so later screens can tell that the home page was created.
        lastPage = AppConstants.PAGE_MOORE_HOME;

        addAutoUnregisterObserver(homeObserver);
        addAutoUnregisterObserver(playObserver);

        Injector.inject(this);
        // Fragments must be in the list before initViews builds HomePagerAdapter and moves to a
        // starting page.
        initFragments();
        initViews();

        // 启动music service
        Intent intent = new Intent(this, MooerService.class);
        // Starting as well as binding keeps the music service alive after this activity unbinds on
        // destroy.
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // First draw of the player bar; with no service bound yet it shows the no-music state.
        updateMusicView(null);
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made in onCreate with the same connection; the started service
        // keeps running.
        unbindService(serviceConnection);

        super.onDestroy();
    }
}
