/*
 * Runs a four-step study screen for one scene, with watch, listen, speak and play tabs, each shown
 * by a fragment swapped into R.id.fragmentlayout. The static launch methods first fetch the scene
 * info through SceneApi and pass the prepared Intent to a callback, so the activity is started
 * from that callback rather than directly. Once running, onCreate reads the extras, registers five
 * event observers and loads the scene again. switchTab defers any tab change until sceneResponse
 * is set. Each step has an int pass state: 2 means passed and 1 means offered. refreshTabIcons
 * unlocks the steps in the chain watch → listen → speak → play.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.BaseStudyFragment;
import com.branelia.fragment.ListenHomeFragment;
import com.branelia.fragment.PlayFragment;
import com.branelia.fragment.SpeakPartFragment;
import com.branelia.fragment.WatchFragment;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.manager.SceneCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.BuySceneRequest;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.ListenModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.service.MooerService;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.AnimationHelper;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.LearnFinishPopupwindow;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Map;

public class WatchTvActivity extends RecognizeSpeechActivity {

    /**
     * Required by isAllPassed in addition to the four pass states, and handed to the finish popup.
     */
    boolean isCompleted;
    @ResId(R.id.watchtv_back)
    ImageView backButton;
    @ResId(R.id.watchtv_watch)
    ImageView watchTab;
    @ResId(R.id.watchtv_speak)
    ImageView speakTab;
    @ResId(R.id.watchtv_play)
    ImageView playTab;
    @ResId(R.id.watchtv_listen)
    ImageView listenTab;

    /**
     * Rotating rings that mark the selected tab; hideSelectIcons hides all four and animateArrow
     * shows one.
     */
    @ResId(R.id.watchtv_watch_select)
    private ImageView watchSelect;
    @ResId(R.id.watchtv_speak_select)
    private ImageView speakSelect;
    @ResId(R.id.watchtv_play_select)
    private ImageView playSelect;
    @ResId(R.id.watchtv_listen_select)
    private ImageView listenSelect;

    @ResId(R.id.watchtv_wspmenu)
    private LinearLayout wspMenu;

    /**
     * Connector arrows: yellow once the step before them has passed, grey otherwise (arrowWatch
     * follows watch, arrowSpeak follows listen, arrowPlay follows speak).
     */
    @ResId(R.id.watchtv_arrow01)
    private ImageView arrowWatch;
    @ResId(R.id.watchtv_arrow02)
    private ImageView arrowSpeak;
    @ResId(R.id.watchtv_arrow03)
    private ImageView arrowPlay;

    /**
     * Pass badges, shown by the matching setXPass(true) and hidden by setXPass(false) or
     * refreshTabIcons.
     */
    @ResId(R.id.watch_pass)
    private ImageView watchPass;
    @ResId(R.id.speak_pass)
    private ImageView speakPass;
    @ResId(R.id.quiz_pass)
    private ImageView playPass;
    @ResId(R.id.listen_pass)
    private ImageView listenPass;
    /**
     * showHint maps index 0 to hint4View and indexes 1 to 3 to hint1View to hint3View.
     */
    @ResId(R.id.hint_1)
    TextView hint1View;
    @ResId(R.id.hint_2)
    TextView hint2View;
    @ResId(R.id.hint_3)
    TextView hint3View;
    @ResId(R.id.hint_4)
    TextView hint4View;

    /**
     * The fragment last placed in fragmentlayout; getPageName, switchTab analytics and onResume
     * all read it.
     */
    private BaseStudyFragment currentFragment;
    /**
     * Each fragment is created the first time its tab is opened and reused on later switches.
     */
    private WatchFragment watchFragment;
    private SpeakPartFragment speakFragment;
    private PlayFragment playFragment;
    private ListenHomeFragment listenFragment;

    private int sourceType;
    /**
     * From extra "extra0", defaulting to 0; loadScene requests this id.
     */
    private long sceneId;

    /**
     * When true the back button shows the home icon, otherwise the back-to-record icon.
     */
    private boolean isMain;
    /**
     * From extra "extra4"; used for the page name and the "StoryInfo" analytics event.
     */
    private String lessonPath;
    String lessonId;
    private boolean isBackImg = false;
    /**
     * In lesson mode the speak tab looks up the lesson whose lessonId matches.
     */
    boolean isLessonMode = false;
    /**
     * Starts true; toggleControls stores its argument here, and onResume resumes study only while
     * this is false.
     */
    private boolean isPaused = true;
    /**
     * Tab requested before sceneResponse existed; switchTab stores it before calling loadScene.
     */
    int pendingTab = 0;

    /**
     * -1 means no tab yet; 0 watch, 1 listen, 2 speak, 3 play. The value is saved per scene and
     * user in onDestroy.
     */
    private int currentTab = -1;
    /**
     * All five observers are registered through addAutoUnregisterObserver in onCreate.
     */
    private com.branelia.event.GameFinishEvent listenObserver = new WatchTvStateListener(this);

    private com.branelia.event.EnableListener playObserver = new WatchTvControlsListener(this);
    private com.branelia.event.UpdateFlagEvent updateObserver = new WatchTvBooleanListener(this);
    private com.branelia.event.JigsawCardEvent speakObserver = new WatchTvJigsawCardListener(this);

    private com.branelia.events.JigsawLessonEvent watchObserver = new WatchTvJigsawLessonListener(this);
    //各项是否通过
    int listenPassState=0;
    /**
     * 0 means locked, 1 means offered (set by refreshTabIcons, tested by showFirstHint) and 2
     * means passed (isXPassed).
     */
    int playPassState=0;
    /**
     * Watch starts at 1, so it is the first step offered before any progress exists.
     */
    private int watchPassState=1;
    int speakPassState=0;

    /**
     * sceneResponse stays null until a scene request succeeds; switchTab uses that null check to
     * trigger loading.
     */
    HDSceneInfoModel sceneModel;
    HDSceneInfoResponse sceneResponse;
    /**
     * onBackPressed stores this only when it is >= 0, so the default -100 is never written.
     */
    int curTypeId=DEFAULT_TYPEID;
    private static final int DEFAULT_TYPEID = -100;

    /**
     * Passed with sceneResponse.songModel to ListenHomeFragment when the listen tab is first
     * built.
     */
    ListenModel listenModel;
    ArrayList<ListenModel> listenModels;

    /**
     * mContext must be a BaseFragmentActivity because it is cast to show loading. The activity is
     * started only if the getStoryInfo callback chooses to start aIntent.
     */
    public static void launch(Context mContext, String path,long sceneId,int sourceType) {
        Intent aIntent = new Intent(mContext, WatchTvActivity.class);
        aIntent.putExtra("extra0", sceneId);
        aIntent.putExtra("extra1", sourceType);
        aIntent.putExtra("extra4", path);
        ((BaseFragmentActivity) mContext).showLoading(true);
        SceneApi.getStoryInfo(sceneId, new ScenePriceCheckCallbackTwo(mContext,aIntent));
    }

    /**
     * Same as launch, plus "isbackimg", which makes the back button use the back-to-record icon.
     */
    public static void launchWithBackImage(Context mContext, String path,long sceneId,int sourceType,boolean isBackImg) {
        Intent aIntent = new Intent(mContext, WatchTvActivity.class);
        aIntent.putExtra("extra0", sceneId);
        aIntent.putExtra("extra1", sourceType);
        aIntent.putExtra("extra4", path);
        aIntent.putExtra("isbackimg", isBackImg);
        ((BaseFragmentActivity) mContext).showLoading(true);
        SceneApi.getStoryInfo(sceneId, new ScenePriceCheckCallbackThree(mContext,aIntent));
    }

    /**
     * Same as launch, plus "ismain", which selects the home icon for the back button.
     */
    public static void launchAsMain(Context mContext,boolean ismain, String path,long sceneId,int sourceType) {
        Intent aIntent = new Intent(mContext, WatchTvActivity.class);
        aIntent.putExtra("extra0", sceneId);
        aIntent.putExtra("extra1", sourceType);
        aIntent.putExtra("extra4", path);
        aIntent.putExtra("ismain",ismain);
        ((BaseFragmentActivity) mContext).showLoading(true);
        SceneApi.getStoryInfo(sceneId, new ScenePriceCheckCallback(mContext,aIntent));
    }

    /**
     * Adds lesson-mode extras. Only when isLessonMode is true does it show loading and request the
     * scene; otherwise no request is made and nothing is started.
     */
    public static void launchFromLesson(BaseFragmentActivity activity, String path,long sceneId,int sourceType,boolean isLessonMode,String lessonId) {
        Intent aIntent = new Intent(activity, WatchTvActivity.class);
        aIntent.putExtra("extra0", sceneId);
        aIntent.putExtra("extra1", sourceType);
        aIntent.putExtra("extra2",isLessonMode);
        aIntent.putExtra("extra3",lessonId);
        aIntent.putExtra("extra4",path);
        if(isLessonMode) {
            activity.showLoading(true);
            SceneApi.getStoryInfo(sceneId, new WatchTvSceneCallback(activity,aIntent));
        }
    }

    /**
     * Package-level wrappers that let the listener and callback classes reach the private pass
     * setters and showGuideThenSwitch.
     */
    static void setListenPassOf(WatchTvActivity activity, boolean pass){
        activity.setListenPass(pass);
    }

    static void showGuideThenSwitchOf(WatchTvActivity activity, int tab){
        activity.showGuideThenSwitch(tab);
    }

    static void setWatchPassOf(WatchTvActivity activity, boolean pass){
        activity.setWatchPass(pass);
    }

    static void setPlayPassOf(WatchTvActivity activity, boolean pass){
        activity.setPlayPass(pass);
    }

    /**
     * Shows the unlock popup with the scene's price and title; the unlock callback receives the
     * model, activity and Intent needed to continue.
     */
    static void showUnlockPopup(final BaseFragmentActivity possibleAct, final Intent in, final HDSceneInfoModel sceneModel){
        UnlockPopupwindow.showPopupwindow(possibleAct, sceneModel.price, new WatchTvUnlockCallback(sceneModel, possibleAct,in), new MainDismissCallback(possibleAct), sceneModel.title);
    }

    /**
     * The price goes to the request as a string, e.g. price 30 becomes "30". Loading is shown
     * until WatchTvPurchaseCallback runs.
     */
    static void purchaseScene(final BaseFragmentActivity possibleAct, final Intent in, final HDSceneInfoModel sceneModel){
        long sceneId=sceneModel.sceneId;
        String sPrice = sceneModel.price+"";
        possibleAct.showLoading(true);
        BuySceneRequest.buyScene(sceneId, sPrice, new WatchTvPurchaseCallback(possibleAct, sceneModel, in));
    }

    /**
     * Hides every ring, then shows the ring for this tab with the circle image and rotates it one
     * full turn (0 to 360) over 1000 ms. The listener receives both the tab and its ring.
     */
    private void animateArrow(ImageView select,ImageView currentSelect){
        hideSelectIcons();
        currentSelect.setImageResource(R.drawable.watchtv_circle);
        currentSelect.setVisibility(View.VISIBLE);
        AnimationHelper.rotate(1000, currentSelect, 0, 360, new WatchTvFocusAnimationListener(this, select, currentSelect));
    }

    /**
     * For the first three calls the pass notice is shown and the switch is left to the dismiss
     * listener; from the fourth call on the tab switches at once. For example, a stored count of
     * 0, 1 or 2 shows the notice and raises the count, while 3 switches directly.
     */
    private void showGuideThenSwitch(int tab){
        SharedPreferencesUtils.getBoolean("watch_scene_guide", true);
        SharedPreferencesUtils.getInt("watch_scene_guide1", 0);
        //前三次先显示提示，关闭后再切换
        int key2=SharedPreferencesUtils.getInt("three_pass_stanard_notice",0);
        if(key2<3){
            AlertDialogHelper.showPassNotice(this).setOnDismissListener(new WatchTvDismissListener(this, tab));
            key2++;
            SharedPreferencesUtils.putInt("three_pass_stanard_notice", key2);
        }else{
            switchTab(tab);
        }
    }

    /**
     * Walks the chain watch → listen → speak → play: a passed step turns its arrow yellow, colours
     * the next tab and raises that tab's state to 1 unless it is already 2. An unpassed step greys
     * the next tab and hides its badge, but leaves that tab's state unchanged.
     */
    public void refreshTabIcons(){
        if(isWatchPassed()){
            arrowWatch.setImageResource(R.drawable.watchtv_arrow_yellow);
            listenTab.setImageResource(R.drawable.watchtv_listen);
            if(!isListenPassed()){
                listenPassState=1;
            }
        }else{
            arrowWatch.setImageResource(R.drawable.watchtv_arrow_grey);
            listenTab.setImageResource(R.drawable.watchtv_listen_gray);
            listenPass.setVisibility(View.GONE);
        }
        if(isListenPassed()){
            arrowSpeak.setImageResource(R.drawable.watchtv_arrow_yellow);
            speakTab.setImageResource(R.drawable.watchtv_speak);
            if(!isSpeakPassed()){
                speakPassState=1;
            }
        }else{
            speakTab.setImageResource(R.drawable.watchtv_speak_gray);
            arrowSpeak.setImageResource(R.drawable.watchtv_arrow_grey);
            speakPass.setVisibility(View.GONE);
        }
        if(isSpeakPassed()){
            arrowPlay.setImageResource(R.drawable.watchtv_arrow_yellow);
            playTab.setImageResource(R.drawable.watchtv_play);
            if(!isPlayPassed()){
                playPassState=1;
            }
        }else{
            arrowPlay.setImageResource(R.drawable.watchtv_arrow_grey);
            playTab.setImageResource(R.drawable.watchtv_play_gray);
            playPass.setVisibility(View.GONE);

        }

    }

    /**
     * Preloads the cover of the first jigsaw only (the loop breaks after one), caches word audio
     * for the scene, then requests the scene's game list.
     */
    final void onSceneLoaded(){

        if(sceneResponse!=null&&sceneResponse.jigsawinfoModel!=null&&sceneResponse.jigsawinfoModel.jigsawModels!=null){
            //只预加载第一张拼图封面
            for(JigsawModel model:sceneResponse.jigsawinfoModel.jigsawModels){
                ImageProxy.loadImage(model.coverPath, null, null);
                break;
            }
        }
        WordMp3CacheManager.getInstance().cacheWordMp3(sceneResponse);
        loadAdInfo();
    }

    /**
     * Each isXPassed is true only for state 2; state 1 (offered) counts as not passed.
     */
    public boolean isListenPassed(){
        return listenPassState==2;
    }

    public boolean isPlayPassed(){
        return playPassState==2;
    }

    public boolean isWatchPassed(){
        return watchPassState==2;
    }

    public boolean isSpeakPassed(){
        return speakPassState==2;
    }

    /**
     * Hints for the first step whose state is 1, checked in the order listen, watch, speak, play.
     * For example, watch=2 and listen=1 gives index 0, which shows hint4View.
     */
    final void showFirstHint(){

        if(listenPassState==1){
            showHint(true,0);
        }else if(watchPassState==1){
            showHint(true, 1);
        }else if(speakPassState==1){
            showHint(true, 2);
        }else if(playPassState==1){
            showHint(true, 3);
        }

    }

    /**
     * The play fragment always reports the fixed play key. Otherwise the name is the level-2 path,
     * "_" and lessonPath with underscores turned into hyphens, e.g. "a_b" gives "<level2>_a-b"; it
     * is empty when lessonPath is empty.
     */
    @Override
    public String getPageName(){
        String ret="";
        if(currentFragment!=null&&currentFragment instanceof PlayFragment){
           return StatsKeys.playKey;
        }else if(!TextUtils.isEmpty(lessonPath)) {
            ret=LessonCacheManager.getInstance().getPathLevel2()+"_"+lessonPath.replace("_","-");
        }
        return ret;
    }

    /**
     * curTypeId is recorded only when all four steps have passed and isCompleted is set. finish()
     * is then called regardless.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(isAllPassed()){

            if(curTypeId>=0){
                LibiaryCacheManager.getInstance().setCurTypeId(curTypeId);
            }
        }
        finish();
    }

    /**
     * Each setXPass(true) latches state 2 and shows the badge; setXPass(false) only hides the
     * badge and never lowers the state.
     */
    private void setListenPass(boolean enable){
        GyLog.e("setPass------Listen");
        if(enable){
            listenPassState=2;
            listenPass.setVisibility(View.VISIBLE);
        }else{
            listenPass.setVisibility(View.GONE);
        }
    }

    private void setPlayPass(boolean enable){
        GyLog.e("setPass------Play");
        if(enable){
            playPassState=2;
            playPass.setVisibility(View.VISIBLE);
        }else{
            playPass.setVisibility(View.GONE);
        }
    }

    private void setWatchPass(boolean enable){
        GyLog.e("setPass------Watch");
        if(enable){
            watchPassState=2;
            watchPass.setVisibility(View.VISIBLE);
        }else{
            watchPass.setVisibility(View.GONE);
        }
    }

    public void setSpeakPass(boolean enable){
        GyLog.e("setPass------Speak");
        if(enable){
            speakPassState=2;
            speakPass.setVisibility(View.VISIBLE);
        }else{
            speakPass.setVisibility(View.GONE);
        }
    }

    public void showSpackHint(){
        int spackHintCheck=SharedPreferencesUtils.getInt("spack_hint", 0);
        if(spackHintCheck>0){
        }
    }

    /**
     * Does nothing until sceneModel is set; the result goes to WatchTvJigsawCallback.
     */
    private void loadAdInfo(){
        if(sceneModel==null){
            return;
        }
        JigsawRequest.getSceneGameList(sceneModel.sceneId,new WatchTvJigsawCallback(this));
    }

    private boolean isAllPassed(){
        return isListenPassed()&&isWatchPassed()&&isSpeakPassed()&&isPlayPassed()&&isCompleted;
    }

    /**
     * Centred on the window's root view with zero offset.
     */
    final void showFinishPopup(){
        new LearnFinishPopupwindow(this, isCompleted, new WatchTvLearnFinishListener(this)).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Switches to tab 0–3. If the scene is not loaded, it records the tab and loads first.
     * Re-selecting the current tab does nothing, except on the speak tab, where it toggles the
     * lesson list.
     */
    public void switchTab(int tabIndex){
        if(sceneResponse==null){
            pendingTab=tabIndex;
            loadScene();
            return;
        }
        if(currentTab==tabIndex){
            if(currentTab==2){
                if(speakFragment!=null){
                   speakFragment.toggleLessonList(!speakFragment.isLessonListShown());
                }
            }
            return;
        }
        //在切页前统计
        String prev="";
        String cur="";
        // The analytics previous page defaults to getPageName(), but is replaced by the outgoing
        // fragment's name with the title prefix when a fragment exists.
        String prefix=sceneModel!=null?sceneModel.title.replace("_","-"):"";
        prev=getPageName();
        currentTab=tabIndex;
        if(currentFragment!=null){
            // The outgoing fragment is paused explicitly before its replacement is placed.
            currentFragment.onPause();
            prev=prefix+"_"+currentFragment.getPageName();
        }

        switch (currentTab) {
            case 0:
                animateArrow(watchTab, watchSelect);
                if(watchFragment==null){
                    // Scene info is cached before WatchFragment is created, and the fragment also
                    // gets the scene id under "extra0"; the play tab does the same.
                    SceneCacheManager.getInstance().cacheSceneInfo(sceneResponse);
                    watchFragment = new WatchFragment();
                    Bundle args=new Bundle();
                    args.putLong("extra0", sceneModel.sceneId);
                    watchFragment.setArguments(args);
                }
                currentFragment=watchFragment;
                replaceFragment(watchFragment, R.id.fragmentlayout, 0);
                break;
            case 1:
                animateArrow(listenTab, listenSelect);
                if(listenFragment==null) {
                    listenFragment = ListenHomeFragment.newInstance(listenModel,sceneResponse.songModel);
                }
                currentFragment=listenFragment;
                replaceFragment(listenFragment, R.id.fragmentlayout, 0);
                break;
            case 2:
                animateArrow(speakTab, speakSelect);
                if(speakFragment == null){
                    speakFragment = new SpeakPartFragment();
                }
                // The current lesson is cleared on every speak switch. In lesson mode, if no
                // lesson matches lessonId, setLesson is not called, so a reused fragment keeps its
                // earlier lesson.
                LessonCacheManager.getInstance().setCurLessonDetail(null);
                if(isLessonMode){
                    for(HDLessonInfoModel temp:sceneResponse.hdLessonInfoModels){
                        if(temp.lessonId.equals(lessonId)){
                            speakFragment.setLesson(temp);
                            LessonCacheManager.getInstance().setCurLessonDetail(temp);
                            break;
                        }
                    }
                }else{
                    speakFragment.setLesson(null);
                }
                currentFragment=speakFragment;
                replaceFragment(speakFragment, R.id.fragmentlayout,0);
                break;
            case 3:
                animateArrow(playTab, playSelect);
                if(playFragment==null) {
                    SceneCacheManager.getInstance().cacheSceneInfo(sceneResponse);
                    playFragment = new PlayFragment();
                    Bundle args=new Bundle();
                    args.putLong("extra0", sceneModel.sceneId);
                    playFragment.setArguments(args);
                }
                currentFragment=playFragment;
                replaceFragment(playFragment, R.id.fragmentlayout, 0);
                break;
        }
        // Reports a page view from prev to "<title>_<fragment page>" after the new fragment is in
        // place.
        cur=prefix+"_"+currentFragment.getPageName();
        //统计页面切换
        StatsReporter.getInstance().reportPageView(this, cur, prev);
    }

  /**
   * Each index shows one hint, hides the other three and posts a runnable 5000 ms later. isShown
   * false hides all four and ignores index.
   */
  public void showHint(boolean isShown, int index){
        if(isShown){
            switch (index){
                case 0:
                    hint4View.setVisibility(View.VISIBLE);
                    getHandler().postDelayed(new WatchTvHideViewRunnable(this), 5000);
                    hint1View.setVisibility(View.GONE);
                    hint2View.setVisibility(View.GONE);
                    hint3View.setVisibility(View.GONE);
                    break;
                case 1:
                    hint1View.setVisibility(View.VISIBLE);
                    getHandler().postDelayed(new WatchTvHideFirstRunnable(this), 5000);
                    hint2View.setVisibility(View.GONE);
                    hint3View.setVisibility(View.GONE);
                    hint4View.setVisibility(View.GONE);
                    break;
                case 2:
                    hint2View.setVisibility(View.VISIBLE);
                    getHandler().postDelayed(new WatchTvHideSecondRunnable(this), 5000);
                    hint1View.setVisibility(View.GONE);
                    hint3View.setVisibility(View.GONE);
                    hint4View.setVisibility(View.GONE);
                    break;
                case 3:
                    hint3View.setVisibility(View.VISIBLE);
                    getHandler().postDelayed(new WatchTvHideThirdRunnable(this), 5000);
                    hint1View.setVisibility(View.GONE);
                    hint2View.setVisibility(View.GONE);
                    hint4View.setVisibility(View.GONE);
                    break;
            }
        }else{
            hint1View.setVisibility(View.GONE);
            hint2View.setVisibility(View.GONE);
            hint3View.setVisibility(View.GONE);
            hint4View.setVisibility(View.GONE);
        }
    }

    /**
     * Shows loading and requests the scene by sceneId; WatchTvSceneCallback2 handles the response.
     */
    private void loadScene(){
        WatchTvSceneCallback2 handler=new WatchTvSceneCallback2(this);
        showLoading(true);
        SceneApi.getStoryInfo(sceneId, handler);
    }

    /**
     * Sends the scene id, its typeId and the given type to updateScenePassStatus; it does nothing
     * while sceneModel is null.
     */
    public void loadTypeScene(int type){
        if(sceneModel!=null){
            showLoading(true);
            SceneApi.updateScenePassStatus(sceneModel.sceneId, sceneModel.typeId, type, new WatchTvUpdatePassCallback(this, type));
        }
    }

    public void setAutoSwitch(boolean auto){
        isAutoSwitch=auto;
    }

    /**
     * Defaults to true; changed only through setAutoSwitch.
     */
    boolean isAutoSwitch=true;

    /**
     * Recognition output reaches the speak fragment only while the speak tab is current; super is
     * still called on every tab.
     */
    @Override
    public void onRecognizeResult(int resultCode, Intent data) {
        if(currentTab==2){
            if(speakFragment!=null) {
                speakFragment.handleRecognizeIntent(resultCode, data);
            }
        }
        super.onRecognizeResult(resultCode, data);
    }

    /**
     * Parsed results are forwarded only on the speak tab, and other tabs drop them.
     */
    @Override
    protected void onResultReceived(Map<String, String> result) {
        if(currentTab==2){
            if(speakFragment!=null) {
                speakFragment.onRecognizeResult(result);
            }
        }
    }

    /**
     * Visible passes leftward X offsets (-px_102 for the back button, -px_144 for the menu) and
     * removes gray filters from all tabs. Hidden clears the hints and passes upward Y offsets
     * instead. Both animations run for 500 ms.
     */
    public void toggleControls(boolean isVisible){
        isPaused=isVisible;
        int bbY=0;
        int wspmY=0;
        int bbX=0;
        int wspmX=0;
        if(isVisible){
            bbX=0-(int)getResources().getDimension(R.dimen.px_102);
            wspmX=0-(int)getResources().getDimension(R.dimen.px_144);

            ViewEffectUtils.clearGrayFilter(watchTab);
            ViewEffectUtils.clearGrayFilter(speakTab);
            ViewEffectUtils.clearGrayFilter(playTab);
            ViewEffectUtils.clearGrayFilter(listenTab);
        }else{
            showHint(false,-1);
            bbY=0-(int)getResources().getDimension(R.dimen.px_102);
            wspmY=0-(int)getResources().getDimension(R.dimen.px_144);
        }

        AnimationHelper.translate(500, backButton, 0, 0, bbX, bbY, new WatchTvSingleAnimListener(this,isVisible));
        AnimationHelper.translate(500, wspMenu, 0, 0, wspmX, wspmY, new WatchTvMultiAnimListener(this,isVisible));
    }

    private void initClickListeners(){

        // The isMain branch below sets the image again on both paths, so isMain decides the final
        // icon.
        if(isLessonMode||isBackImg){
            backButton.setImageResource(R.drawable.back_to_readrecord_selector);
        }

        if(isMain){
            backButton.setImageResource(R.drawable.watchtv_backhome);
        }else {
            backButton.setImageResource(R.drawable.back_to_readrecord_selector);
        }

        backButton.setOnClickListener(new WatchTvBackListener(this));
        watchTab.setOnClickListener(new WatchTvStartListener(this));
        speakTab.setOnClickListener(new WatchTvHintClickListener(this));
        playTab.setOnClickListener(new WatchTvOption3ClickListener(this));
        listenTab.setOnClickListener(new WatchTvOption1ClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchtv);
        Injector.inject(this);
        MooerService.launch(this);
        sceneId=getIntent().getLongExtra("extra0",0L);
        sourceType = getIntent().getIntExtra("extra1", 1);
        lessonPath=getIntent().getStringExtra("extra4");
        isBackImg=getIntent().getBooleanExtra("isbackimg",false);
        isMain=getIntent().getBooleanExtra("ismain",false);
        isLessonMode=getIntent().getBooleanExtra("extra2",false);
        lessonId=getIntent().getStringExtra("extra3");
        addAutoUnregisterObserver(listenObserver);
        addAutoUnregisterObserver(playObserver);
        addAutoUnregisterObserver(updateObserver);
        addAutoUnregisterObserver(speakObserver);
        addAutoUnregisterObserver(watchObserver);
        initClickListeners();
        loadScene();
        GyAnalyseProxy.onEvent(this,"StoryInfo",lessonPath);
        GyAnalyseProxy.onEvent(this,"WatchStory");
    }

    private void hideSelectIcons(){
        watchSelect.setVisibility(View.GONE);
        speakSelect.setVisibility(View.GONE);
        playSelect.setVisibility(View.GONE);
        listenSelect.setVisibility(View.GONE);
    }

    /**
     * Stores currentTab (-1 if no tab was opened) under "wsp_1type_" + sceneId + userId, e.g.
     * scene 12 and user "7" give "wsp_1type_127". Nothing is stored when sceneModel is null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //记录最后查看的项目
        if(sceneModel!=null){
            SharedPreferencesUtils.putInt("wsp_1type_" + sceneModel.sceneId+AppState.getInstance().getCurrentUserId(), currentTab);
        }
        LessonCacheManager.getInstance().saveCacheData();
    }

    /**
     * Resumes the current fragment only when controls were last toggled hidden (isPaused false).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isPaused&&currentFragment!=null){
            currentFragment.resumeStudy();
        }
    }


}
