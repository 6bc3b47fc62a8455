/*
 * Slides in a panel for one scene category taken from an HDSceneListResponse, showing a title, a
 * sort image, an HTML description and a horizontal list of scenes. onViewCreated injects the
 * views, starts the entry animation, then calls setupViews. setupViews wires the listener classes
 * and ends with fillData, which copies the response into the views and sceneList. The listeners
 * reach back through the static accessors to load a scene with SceneApi or buy one with
 * BuySceneRequest. Each of those calls shows loading first and reports to its own callback.
 */
package com.branelia.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.BuySceneRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.response.HDSceneListResponse;
import com.branelia.widget.HorizontalListView;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MoreCategoryFragment extends BaseFragment {

    @ResId(R.id.container)
    View container;

    @ResId(R.id.contentlayout)
    private View contentLayout;

    @ResId(R.id.morecategory_hlv)
    private HorizontalListView sceneListView;

    @ResId(R.id.morecategory_title)
    private TextView titleView;

    @ResId(R.id.morecategory_content)
    private TextView contentView;

    @ResId(R.id.sortimg)
    private ImageView sortImage;

    @ResId(R.id.buybook)
    private ImageView buyBook;

    private SceneListAdapter sceneListAdapter;

    SceneHelper sceneHelper;

    /**
     * Starts as an empty list so it is non-null until fillData replaces it with the response's
     * list.
     */
    ArrayList<HDStoryModel> sceneList = new ArrayList<HDStoryModel>();

    /**
     * Null when the no-argument constructor was used; fillData then returns and leaves the views
     * empty.
     */
    HDSceneListResponse sceneData;

    public MoreCategoryFragment()
    {
    }

    @SuppressLint("ValidFragment")
    public MoreCategoryFragment(HDSceneListResponse sceneLstData)
    {
        super();
        sceneData = sceneLstData;
    }

    private void startEntryAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);

        animation.setAnimationListener(new EntryAnimationListener(this));

        // Animates the fragment's root view, so it only runs once onCreateView has returned that
        // view.
        getView().startAnimation(animation);
    }

    private void loadScene(long sceneId) {
        showLoading(true);
        SceneApi.loadScene(sceneId, new SceneLoadCallback(this));
    }

    // Accessors used by the listener classes of this package
    static void access$4100(MoreCategoryFragment fragment, long sceneId) {
        fragment.loadScene(sceneId);
    }

    static void access$4200(MoreCategoryFragment fragment, HDStoryModel storyModel) {
        fragment.purchaseStory(storyModel);
    }

    private void purchaseStory(HDStoryModel storyModel) {
        long sceneId = storyModel.sceneId;
        // The price is turned into a string by concatenation, so it is sent as the number's
        // default text form.
        String money = storyModel.money  +  "";
        showLoading(true);
        BuySceneRequest.buyScene(sceneId, money, new PurchaseCallback(this, storyModel));
    }

    private void setupViews() {
        container.setOnClickListener(new ContainerClickListener(this));
        contentLayout.setTag("ignore_touch_effect");
        contentLayout.setOnClickListener(new ContentClickListener(this));
        sceneListAdapter = new SceneListAdapter(this);
        sceneListView.setAdapter(sceneListAdapter);
        sceneListAdapter.attachTo(sceneListView);
        sceneListView.setOnItemClickListener(new SceneItemClickListener(this));
        buyBook.setOnClickListener(new BuyBookClickListener(this));

        // Runs last so the adapter already exists when fillData calls notifyDataSetChanged.
        fillData();
    }

    final void fillData()
    {
        if (sceneData == null) {
            return;
        }
        titleView.setText(sceneData.sceneCategoryModel.title);
        ImageProxy.displayImage(sortImage, sceneData.sceneCategoryModel.sortimg);
        // The description is parsed as HTML before it is shown.
        contentView.setText(Html.fromHtml(sceneData.sceneCategoryModel.content));

        sceneList = sceneData.sceneList;
        sceneListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_category, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);

        // The animation starts before setupViews, and both run within this same callback.
        startEntryAnimation();
        setupViews();
    }

}
