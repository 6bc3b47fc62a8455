/*
 * Manages each book in the carousel: it inflates and binds item views, handles taps, buys locked
 * scenes and animates a book open or closed. A tap on a priced item goes to unlockBook, which
 * shows either a confirmation popup or a not-enough-money dialog. Confirming calls buyScene, and
 * on success showUnlockBookEffect fades the lock away and rebinds the item. A tap on a free item
 * runs openBook, which zooms it over the screen while fading the others, then launches
 * WatchTvActivity; closeBook reverses that animation. The fields openedBook, showAnimationing and
 * touchIntercepted are shared between the animations and interceptTouchEvent, and reset clears all
 * three.
 */
package com.branelia.widget.bookcarouse;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.events.LibraryRefreshEvent;
import com.branelia.events.NotificationCenter;
import com.branelia.events.SceneBoughtEvent;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.BuySceneRequest;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.AnimationHelper;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookCarouseAdapter {
    private static final String TAG = "BookCarouseAdapter";
    /**
     * Set through setBookCarouselView; every use here is guarded by a null check, so the adapter
     * tolerates being used before it is set.
     */
    private GyBookCarouselView mBookCarouselView;
    /**
     * The view currently zoomed open; assigned when openBook's animation ends and cleared when
     * closeBook's ends.
     */
    View openedBook = null;
    /**
     * True while an open or close animation runs; interceptTouchEvent then consumes every event
     * and getRefreshDelay returns 2000.
     */
    boolean showAnimationing = false;
    /**
     * Remembers that an ACTION_DOWN triggered closeBook, so the remaining events of that gesture
     * are consumed up to ACTION_UP.
     */
    private boolean touchIntercepted = false;
    /**
     * Scene of the last unlocked book; ViewHolder.bindData zeroes a positive price on any item
     * with this scene id, so it binds as unlocked.
     */
    int sceneId;

    /**
     * Shows a loading indicator that both callbacks hide again; a response that is not successful
     * only hides it, and the post-purchase steps run only on success.
     */
    final void buyScene(final BaseFragmentActivity activity,
            final CarouselItem item) {
        final HDSceneInfoModel data = item.data;
        long sceneId = data.sceneId;
        // The price is sent as text, e.g. 30 becomes "30".
        String price = data.price + "";

        activity.showLoading(true);
        BuySceneRequest.buyScene(sceneId, price,
                new HttpCallback<GyBaseResponse>() {
                    public void onFailed(GyBaseResponse response, Throwable e) {
                        activity.showLoading(false);
                    }

                    public void onSuccess(GyBaseResponse response) {
                        activity.showLoading(false);
                        if (response.isSuccess()) {
                            NotificationCenter.post(SceneBoughtEvent.class, true);
                            NotificationCenter.post(LibraryRefreshEvent.class, true);
                            // With a null typeName the prefix stays empty, so the reported name
                            // starts with "_".
                            String s = "";
                            if(data.typeName != null){
                                s = data.typeName.replace("_", "-");
                            }
                            // Underscores inside each part become hyphens so the single joining
                            // underscore stays a separator, e.g. typeName "a_b" and title "c_d"
                            // give "a-b_c-d".
                            String bookname = s + "_" + data.title.replace("_", "-");
                            StatsReporter.getInstance().reportBuy(activity, bookname);
                            SoundEffectManager.getInstance().playSound(1005);
                            showUnlockBookEffect(item);
                        }
                    }
                });
    }

    /**
     * False when the carousel or its center item is missing; otherwise it reports the center
     * item's flag.
     */
    private boolean isItemsAnimation() {
        if (mBookCarouselView != null && mBookCarouselView.getCenterItem() != null) {
            return mBookCarouselView.getCenterItem().isAnimation;
        }
        return false;
    }

    private void openBook(final CarouselItem item) {
        // Without a view there is nothing to animate, and no state is changed.
        if (item.view == null)
            return;
        final Context context = item.view.getContext();
        final View view = item.view;
        final HDSceneInfoModel data = item.data;

        GyMediaPlayManager.getInstance().playMedia(context,
                R.raw.book_open,false);

        showAnimationing = true;
        GyLog.e(TAG, "openBook() called!");

        AnimatorSet animSet = new AnimatorSet();
        ArrayList<Animator> set = new ArrayList<Animator>();
        float screenWidth = AppEnvironment.screenWidth;
        float screenHeight = AppEnvironment.screenHeight;
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        // Ratios of screen to view size; e.g. a 1920x1080 screen and a 300x400 view give w = 6.4
        // and h = 2.7, so the larger ratio 6.4 is used.
        float w = screenWidth / viewWidth;
        float h = screenHeight / viewHeight;
        // scale the book far enough to cover the whole screen
        float scale = h > w ? h : w;
        set.add(ObjectAnimator.ofFloat(view, "scaleX",
                new float[] { 1.0f, scale }));
        set.add(ObjectAnimator.ofFloat(view, "scaleY",
                new float[] { 1.0f, scale }));
        set.add(ObjectAnimator.ofFloat(view, "alpha",
                new float[] { 1.0f, 0.5f }));

        // 将所有其他项的透明度设置为0
        if (mBookCarouselView != null
                && mBookCarouselView.getItemsView() != null) {
            CopyOnWriteArrayList<CarouselItem> items = mBookCarouselView
                    .getItemsView();
            for (int i = 0; i < items.size(); i++) {
                CarouselItem carouselItem = items.get(i);
                View otherView = carouselItem.view;
                if (otherView != null && otherView != view) {
                    // Saves the current alpha so closeBook can fade this item back to it.
                    carouselItem.showAlpha = otherView.getAlpha();
                    set.add(ObjectAnimator.ofFloat(otherView, "alpha",
                            new float[] { otherView.getAlpha(), 0.f }));
                }
            }
        }

        // 2000 ms, the same value getRefreshDelay returns while an animation runs.
        animSet.setDuration(2000);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                GyLog.e(TAG, "openBook() onAnimationStart...");
                // Flags every item as animating; closeBook uses the center item's flag to find the
                // view when openedBook is null.
                setItemAnimationState(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                GyLog.e(TAG, "openBook() onAnimationEnd...");
                // openedBook is only set once the zoom finishes; touches during the animation are
                // already consumed because showAnimationing is still true.
                openedBook = view;
                showAnimationing = false;

                WatchTvActivity.launchAsMain(context, true,
                        data.title, data.sceneId, data.version);
                // After launching, the scene's category, sort and scene ids are persisted for
                // later reads.
                SharedPreferencesUtils.putInt("category_id", data.typeId);
                GyLog.e("sceneCategoryGroupModel.id+++++" + data.typeId);
                SharedPreferencesUtils.putLong("sort_id", data.sortId);
                SharedPreferencesUtils.putLong("scene_id", data.sceneId);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animSet.playTogether(set);
        animSet.start();
    }

    final void setItemAnimationState(boolean isAnimation) {
        if (mBookCarouselView != null
                && mBookCarouselView.getItemsView() != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so changes to the list during the
            // loop don't throw.
            Iterator<CarouselItem> iterator = mBookCarouselView.getItemsView()
                    .iterator();
            while (iterator.hasNext()) {
                iterator.next().isAnimation = isAnimation;
            }
        }
    }

    final void showUnlockBookEffect(final CarouselItem item) {
        HDSceneInfoModel data = item.data;
        sceneId = data.sceneId;
        // Relies on the tag set by createView being a ViewHolder.
        ViewHolder tag = (ViewHolder) item.view.getTag();
        tag.frameLoacked.setImageResource(R.drawable.more_category_unlock_bg);
        final ViewHolder tag2 = tag;
        // Fades the lock layout from opaque to transparent over 1000 ms; the model is updated only
        // when the fade ends.
        AnimationHelper.fade(1000, tag.frameLoackedLayout, 1, 0,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tag2.frameLoackedLayout.setVisibility(View.GONE);
                        // The balance must be reduced before the next line zeroes price, or
                        // nothing would be deducted; e.g. a balance of 100 and a price of 30 leave
                        // 70.
                        AppState.getInstance().getCurrentUser().guaMoney = AppState.getInstance().getCurrentUser().guaMoney-data.price;
                        data.price = 0;
                        // Rebinding with price 0 takes the unlocked branch of bindData.
                        bindView(item.view, item);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                });
    }

    private void unlockBook(final CarouselItem item) {
        // Assumes the item view's context is a BaseFragmentActivity.
        final BaseFragmentActivity context = (BaseFragmentActivity) item.view
                .getContext();
        final HDSceneInfoModel data = item.data;
        // An exactly equal balance is enough, e.g. 30 against a price of 30 shows the popup.
        if (AppState.getInstance().getCurrentUser().guaMoney >= data.price) {
            UnlockPopupwindow.showPopupwindow(context, data.price,
                    new UnlockPopupwindow.UnlockCallBack() {
                        @Override
                        public void unlock() {
                            buyScene(context, item);
                        }
                    }, data.title);
        } else {
            // The listener receives this adapter, the activity, the model and the item so a
            // recharge can resume the unlock.
            AlertDialogHelper.showNotEnoughMoneyDialog(context,
                    new NotEnoughMoneyRechargeListener(this, context, data, item));
        }
    }

    public void bindView(View view, CarouselItem item) {
        // item and item.data are dereferenced here before any check, so both must be non-null.
        GyLog.e(TAG, "bindView()" + item.data.title);
        if (view != null && view.getTag() != null
                && view.getTag() instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) view.getTag();
            vh.bindData(item);

        } else
            GyLog.d("");
    }

    public void closeBook() {
        // Falls back to the center item's view when openedBook is null but the center item is
        // still flagged as animating, e.g. after reset cleared openedBook but left the item flags
        // set.
        if (openedBook == null && mBookCarouselView != null &&
                mBookCarouselView.getCenterItem() != null &&
                mBookCarouselView.getCenterItem().isAnimation)
            openedBook = mBookCarouselView.getCenterItem().view;
        final View view = openedBook;
        if (view == null)
            return;

        showAnimationing = true;
        GyLog.e(TAG, "closeBook() called!");
        AnimatorSet animSet = new AnimatorSet();
        ArrayList<Animator> set = new ArrayList<Animator>();

        // Animates from the current values, so a view that is only partly zoomed still returns
        // smoothly to scale 1 and alpha 1.
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        float alpha = view.getAlpha();
        set.add(ObjectAnimator.ofFloat(view, "scaleX", new float[] { scaleX,
                1.f }));
        set.add(ObjectAnimator.ofFloat(view, "scaleY", new float[] { scaleY,
                1.f }));
        set.add(ObjectAnimator.ofFloat(view, "alpha", new float[] { alpha,
                1.f }));

        // 将所有其他项的透明度设置为原来的值
        if (mBookCarouselView != null
                && mBookCarouselView.getItemsView() != null) {
            CopyOnWriteArrayList<CarouselItem> items = mBookCarouselView
                    .getItemsView();
            for (int i = 0; i < items.size(); i++) {
                CarouselItem carouselItem = items.get(i);
                View otherView = carouselItem.view;
                if (otherView != null && otherView != view) {
                    carouselItem.isAnimation = true;
                    set.add(ObjectAnimator.ofFloat(otherView, "alpha",
                            new float[] { otherView.getAlpha(),
                                    carouselItem.showAlpha }));
                    // -1 marks the saved alpha as used until openBook records a new one.
                    carouselItem.showAlpha = -1f;
                }
            }
        }
        animSet.setDuration(2000);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                GyLog.e(TAG, "closeBook() onAnimationEnd...");
                // Clears every item's flag and forces exact end values, so no rounding from the
                // animation remains.
                setItemAnimationState(false);
                view.setScaleX(1);
                view.setScaleY(1);
                view.setAlpha(1);
                showAnimationing = false;
                openedBook = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animSet.playTogether(set);
        animSet.start();
    }

    /**
     * Stores the injected ViewHolder as the view's tag, which bindView and showUnlockBookEffect
     * read back.
     */
    public View createView(Context context) {
        GyLog.e(TAG, "createView()");
        View view = LayoutInflaterUtils.inflate(context,
                R.layout.item_book_carouse);
        ViewHolder vh = new ViewHolder();
        vh.initWithView(view);
        view.setTag(vh);
        return view;
    }

    /**
     * 2000 matches the length of the open and close animations.
     */
    public int getRefreshDelay() {
        // 当书打开时，动画过程中不需要刷新
        return showAnimationing ? 2000 : 0;
    }

    public boolean interceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // While animating, every event is consumed, whatever its action.
        if (showAnimationing)
            return true;
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts unintercepted; a gesture that ended without ACTION_UP is
            // also cleared here.
            touchIntercepted = false;
            // 如果有打开的书，则立即关闭
            if (openedBook != null || isItemsAnimation()) {
                touchIntercepted = true;
                closeBook();
            }

        }
        if (touchIntercepted) {
            if (action == MotionEvent.ACTION_UP)
                touchIntercepted = false;
            return true;
        }
        return false;
    }

    /**
     * Fields are filled from their ResId annotations when initWithView calls Injector.inject.
     */
    class ViewHolder {
        @ResId(R.id.frameLocked)
        ImageView frameLoacked;
        @ResId(R.id.frameLockedLayout)
        View frameLoackedLayout;

        @ResId(R.id.money)
        TextView money;
        @ResId(R.id.level_img)
        ImageView mLvlimg;

        @ResId(R.id.cover)
        ImageView cover;

        @ResId(R.id.pass_flag_img)
        ImageView passFlag;

        void bindData(CarouselItem item) {

            // Keeps the last unlocked scene shown as unlocked even if the item's model still
            // carries a price.
            if (item.data.sceneId == sceneId && item.data.price > 0) {
                item.data.price = 0;
            }

            ImageProxy.displayImage(cover, item.data.coverPath,
                    R.drawable.home_book_default_img);
            // A positive price shows the lock with its amount, e.g. 50 shows "50", and clears the
            // image that showUnlockBookEffect may have set.
            if (item.data.price > 0) {
                frameLoackedLayout.setVisibility(View.VISIBLE);
                frameLoacked.setImageBitmap(null);
                money.setText(String.valueOf(item.data.price));
            } else {
                frameLoackedLayout.setVisibility(View.GONE);
            }

            // Medal 1, 2 and 3 select gold, silver and copper; any other value clears the
            // background with resource 0.
            if(item.data.medal==1){
                mLvlimg.setBackgroundResource(R.drawable.main_book_gold);
            }else if(item.data.medal==2){
                mLvlimg.setBackgroundResource(R.drawable.main_book_silver);
            }else if(item.data.medal==3){
                mLvlimg.setBackgroundResource(R.drawable.main_book_copper);
            }else{
                mLvlimg.setBackgroundResource(0);
            }

            // Any positive passStatus shows the pass flag.
            passFlag.setVisibility(item.data.passStatus > 0 ? View.VISIBLE
                    : View.GONE);

        }

        final void initWithView(View view) {
            Injector.inject(this, view);
        }
    }

    public void onClickedItem(final View view, final CarouselItem item) {
        HDSceneInfoModel data = item.data;
        if (data != null) {
            LibiaryCacheManager.getInstance().setCurTypeId(data.typeId);
            LibiaryCacheManager.getInstance().setCurSortId(data.sortId);
            LibiaryCacheManager.getInstance().setCurSceneId(data.sceneId);
        }

        // A price of zero or less opens the book directly.
        if (data.price > 0)
            unlockBook(item);
        else
            openBook(item);
    }

    /**
     * Item isAnimation flags and saved alphas are left as they are, which closeBook's fallback
     * relies on.
     */
    public void reset(){
        openedBook = null;
        showAnimationing = false;
        touchIntercepted = false;
    }

    public void setBookCarouselView(GyBookCarouselView carousel) {
        mBookCarouselView = carousel;
    }
}
