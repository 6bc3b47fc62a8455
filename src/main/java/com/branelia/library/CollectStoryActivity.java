/*
 * Shows the user's collected stories in a two-column pull-to-refresh grid loaded ten per page,
 * with an edit mode for selecting and deleting entries. A story can also be unlocked by buying its
 * scene. Listeners built in initViews share editMode, allSelected and selectedHolder, and the
 * load, delete and unlock callbacks receive this activity to handle the responses.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.BuySceneRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class CollectStoryActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.titlebar_rightimgbtn_oreder97_28)
    ImageView editButton;
    @ResId(R.id.all_select)
    ImageView selectAllButton;

    @ResId(R.id.collect_story_pgv)
    PullToRefreshGridView gridView;

    CollectStoryAdapter adapter;

    CollectStoryViewHolder selectedHolder;

    boolean editMode;
    boolean allSelected;

    ArrayList<HDStoryModel> stories = new ArrayList<HDStoryModel>();

    private void initViews() {
        titleText.setText("我的收藏");
        editButton.setImageResource(R.drawable.collect_story_manager);
        backButton.setOnClickListener(new CollectStoryBackListener(this));
        editButton.setOnClickListener(new CollectStoryEditListener(this));
        selectAllButton.setOnClickListener(new CollectStorySelectAllListener(this));
        adapter = new CollectStoryAdapter(this, this);
        // BOTH lets the user pull down and pull up; the refresh listener decides what each pull
        // loads.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setAdapter(adapter);
        gridView.setOnItemClickListener(new CollectStoryItemClickListener(this));
        gridView.setOnRefreshListener(new CollectStoryRefreshListener(this));
    }

    public static void start(Context context) {
        ViewEffectUtils.startActivityWithAnimation(context, new Intent(context, CollectStoryActivity.class),
                Direction.HORIZONTAL);
    }

    void unlockStory(final HDStoryModel model) {
        long sceneId = model.sceneId;
        // The story's money value, turned into a string, is sent as buyScene's second argument.
        String id = model.money + "";
        showLoading(true);
        BuySceneRequest.buyScene(sceneId, id, new CollectStoryUnlockCallback(this));
    }

    /**
     * idList is passed through unchanged, so the caller builds its format.
     */
    void deleteStories(String idList) {
        showLoading(true);
        SceneApi.removeCollection(idList, new CollectStoryDeleteCallback(this));
    }

    void loadStories(boolean refresh) {
        int pageNo;
        if (refresh) {
            pageNo = 1;
        } else {
            int next = stories.size();
            // Example: 10 stories held gives 10 / 10 + 1 + 0 = page 2.
            pageNo = next / 10 + 1 + (next % 10 > 0 ? 1 : 0);
        }
        showLoading(true);
        // The refresh flag travels with the callback that receives this page.
        SceneApi.getCollectionList(pageNo, 10, new CollectStoryLoadCallback(this, refresh));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectstory);
        Injector.inject(this);
        initViews();
        loadStories(true);
    }
}
