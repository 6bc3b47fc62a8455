/*
 * Shows a horizontal carousel of medals from a MedalListModel passed in the fragment arguments,
 * with a title, a position counter and an unlock button. onCreate reads the model, and
 * onViewCreated injects the @ResId views before initViews wires the listeners and fills the
 * carousel, so the model must be set before the view is created. The listener and callback classes
 * each receive the fragment itself and call back into share and unlockMedal, which hand the work
 * to ShareUtils and JigsawRequest.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.model.MedalListModel;
import com.branelia.network.model.MedalModel;
import com.branelia.utility.ShareUtils;
import com.branelia.widget.GyCarouselViewHorizontal;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class MedalListFragment extends BaseFragment {

    @ResId(R.id.carousel)
    GyCarouselViewHorizontal carousel;

    @ResId(R.id.index)
    TextView indexView;

    @ResId(R.id.btn_unlock)
    TextView unlockButton;

    MedalListModel medalListModel;

    @ResId(R.id.right_btn)
    private ImageView rightButton;

    @ResId(R.id.backhome)
    private ImageView backHomeButton;

    @ResId(R.id.title)
    private TextView titleView;

    int currentIndex = -1;

    private void initViews() {

        titleView.setText(medalListModel.title);
        backHomeButton.setOnClickListener(new MedalCloseClickListener(this));
        rightButton.setOnClickListener(new MedalClickListener(this));
        carousel.setOnItemChangeListener(new MedalPageChangeListener(this));
        carousel.setOnItemClickListener(new MedalItemClickListener(this));
        carousel.setData(medalListModel.medalModels);

        // The counter always starts at position 1; with a totalCount of 12 it reads "1/12".
        indexView.setText("1/" + medalListModel.totalCount);

        // Concatenating with an empty string hands the amount to the button as text.
        unlockButton.setText(medalListModel.lockMoney + "");
        unlockButton.setOnClickListener(new BuyMedalClickListener(this));
        // The button is hidden once the owned count reaches the total (12 of 12) and shown while
        // any medal is still locked (7 of 12).
        unlockButton.setVisibility(medalListModel.getMyCount() >= medalListModel.totalCount ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medallist, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            medalListModel = (MedalListModel) getArguments().getSerializable("extra0");
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because it fills the @ResId fields that initViews
        // dereferences.
        Injector.inject(this, view);
        initViews();
    }

    final void share(MedalModel model) {
        // The share listener is registered only when the activity supports social callbacks, and
        // it is set before the share starts so the result can reach it.
        if (getActivity() instanceof BaseSocialActivity) {
            ((BaseSocialActivity) getActivity()).setShareListener(new MedalShareListener(this, model));
        }

        String content = getResources().getString(R.string.share_medal_content);
        // Every '#' in the string template is replaced by the list title.
        content = content.replace("#", medalListModel.title);
        ShareUtils.shareContent(getParentActivity(), null, content + "http://www.download.example/app/newdownload.html", model.coverPath,
                "http://www.download.example/app/newdownload.html");
    }

    final void unlockMedal() {
        // The loading indicator is shown before the request; UnlockMedalCallback gets the fragment
        // so it can react to the result.
        showLoading(true);

        JigsawRequest.unlockMedal(medalListModel.medalId, medalListModel.lockMoney,
                new UnlockMedalCallback(this));
    }

}
