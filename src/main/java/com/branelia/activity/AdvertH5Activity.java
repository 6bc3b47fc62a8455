/*
 * Shows an advert's inside page in a WebView with an optional action button and share button, or
 * sends the advert's outside URL to an external app when the advert has no inside button image.
 * openAdvert and openAdvertEntry make that choice, and startAdvertActivity passes the advert as
 * the Serializable extra "extra0". onCreate reads the advert, injects the views and runs
 * setupViews, which configures the WebView and loads either the share-success URL or the inside
 * URL, depending on advert.shared. Navigation URLs and JavaScript alerts from the page go to the
 * advert's parsers together with one shared ShareResultListener; a share result sets advert.shared
 * and reloads the page. advert.shared then also changes which good the action button sells and how
 * the back key behaves.
 */
package com.branelia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.branelia.callback.AdvertCallback;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.library.GoodListActivity;
import com.branelia.library.MooreHomeActivity;
import com.branelia.library.NewMainActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.library.SignNewActivity1;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.DialogPayWay;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class AdvertH5Activity extends BaseFragmentActivity implements View.OnClickListener{
    
    @ResId(R.id.webView)
    private WebView webView;
    
    @ResId(R.id.btn_action)
    private ImageView actionButton;
    
    @ResId(R.id.btn_back)
    private ImageView backButton;
    
    @ResId(R.id.btn_share)
    private ImageView shareButton;
    
    @ResId(R.id.webpage_progressbar)
    ProgressBar progressBar;
    
    @ResId(R.id.loading2h5)
    RelativeLayout loadingLayout;
    
    @ResId(R.id.markview)
    View markView;
    
    AdvertModel advert;
    
    private DialogPayWay payDialog;
    
    boolean isFirstLoad = true; //标识WebView是否第一次加载，配合loading使用
    
    /**
     * A single listener is handed to both parseShareUrl in shouldOverrideUrlLoading and parseAlert
     * in onJsAlert, so a share result from either path sets advert.shared and reloads the page.
     */
    ShareResultListener advertCallback = new ShareResultListener();
    
    /**
     * Holds the running share task so that shareContent and onDestroy can cancel it; at most one
     * task started here is live at a time.
     */
    LoadImageTask shareTask = null;
    
    /**
     * The advert must be Serializable because onCreate reads it back with getSerializableExtra
     * under the same "extra0" key.
     */
    public static void startAdvertActivity(Context context,AdvertModel advert){
        Intent intent = new Intent(context,AdvertH5Activity.class);
        intent.putExtra("extra0", advert);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }
    
    public static void openAdvert(Context context,AdvertModel advert){
        // An empty inside button image means the advert is opened outside this screen. If no
        // installed app resolves ACTION_VIEW, the context is cast to BaseFragmentActivity to show
        // the toast, so callers must pass such an activity in that case.
        if(TextUtils.isEmpty(advert.getTotleInsideBtnimg())){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(advert.getTotleOutsideUrl()));
            if(intent.resolveActivity(context.getPackageManager()) != null){
                context.startActivity(intent);
            }else{
                ((BaseFragmentActivity)context).showToast(R.string.notify_no_browser);
            }
        }else{
            AdvertH5Activity.startAdvertActivity(context, advert);
        }
    }
    
    public static void openAdvertEntry(Context context,AdvertModel advert){
        // The steps are the same as in openAdvert: an empty inside button image sends the outside
        // URL to ACTION_VIEW, and anything else opens this activity.
        if(TextUtils.isEmpty(advert.getTotleInsideBtnimg())){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(advert.getTotleOutsideUrl()));
            if(intent.resolveActivity(context.getPackageManager()) != null){
                context.startActivity(intent);
            }else{
                ((BaseFragmentActivity)context).showToast(R.string.notify_no_browser);
            }
        }else{
            AdvertH5Activity.startAdvertActivity(context, advert);
        }
    }
    
    /**
     * This must run after onCreate has set advert and injected the views, because every branch
     * reads both. The back button is hidden but still gets its listener. The share button appears
     * only for second type 9 when a share image exists.
     */
    final void setupViews(){
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        if(!TextUtils.isEmpty(advert.getTotleInsideBtnimg())){
            actionButton.setVisibility(View.VISIBLE);
            ImageProxy.displayImage(actionButton, advert.getTotleInsideBtnimg());
            actionButton.setOnClickListener(this);
        }
        if(advert.getTypeSecond() == 9 && !TextUtils.isEmpty(advert.getGoodShareImg())){
            shareButton.setVisibility(View.VISIBLE);
            ImageProxy.displayImage(shareButton, advert.getGoodShareImg());
            shareButton.setOnClickListener(this);
        }
        configureWebView(webView);
        // The cache and history are cleared before the first load, so the loaded URL becomes
        // history index 0, which onKeyDown compares against.
        webView.clearCache(true);
        webView.clearHistory();
        
        // After a share the share-success URL is loaded in place of the inside URL.
        if(advert.shared){
            webView.loadUrl(advert.getGoodShareSuccessUrl());   
        }else{
            webView.loadUrl(advert.getTotleInsideUrl());
        }
        
        
    }
    
    private void configureWebView(WebView webView){
        WebSettings webSettings = webView.getSettings();
        
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        
        // enable JavaScript
        webSettings.setJavaScriptEnabled(true);
        
        //设置WebView的缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        
        // H5 缓存策略处理
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        
        // JavaScript and DOM storage are enabled because the page drives sharing through alerts
        // and link navigation, which the two clients set below intercept.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        
        //WebView关闭水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        
        webView.setWebChromeClient(new AdvertChromeClient());
        
        //setWebViewClient
        webView.setWebViewClient(new WebViewListener());
    }
    
    void onPaySuccess(HDGoodModel good){
        showToast("支付成功");
    }

    private void showPayOrAddress(HDGoodModel good,boolean isFromSharePay){
        // A good with extraBook above zero first needs a delivery address. For example, extraBook
        // 1 adds ExpressAddressFragment, whose destroy listener gets the good and the flag, while
        // extraBook 0 opens the pay dialog directly.
        boolean needAddress = good.extraBook > 0;
        if(needAddress){
            ExpressAddressFragment addressFragment = ExpressAddressFragment.newInstance(good);
            addressFragment.setOnDestroyListener(new ExpressAddressDestroyListener(this, addressFragment, good, isFromSharePay));
            addFragment(addressFragment, R.id.fragment_layout);
        }else{
            showPayDialog(good, isFromSharePay);
        }
    }

    /**
     * 显示支付方式的dialog
     */
    void showPayDialog(final HDGoodModel good,final boolean isFromSharePay) {
        // Each call builds a new DialogPayWay for the given good; PayResultHandler receives the
        // payment outcome.
        if(payDialog != null){
            payDialog = null;
        }
        payDialog = new DialogPayWay(this, good);
        payDialog.setAnimationStyle(R.style.popwin_anim_style);
        payDialog.setPayResultListener(new PayResultHandler(this));

        // The first child of the content frame is the anchor that showAtLocation needs. markView
        // is made visible just before the dialog is centred over it.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        markView.setVisibility(View.VISIBLE);
        payDialog.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
    
    /** 分享成功获取到分享url传递过来的参数之后进行处理; WeChat's share answer goes to the outer listener. */
    private class ShareResultListener extends com.branelia.activity.ShareResultListener implements AdvertCallback{

        ShareResultListener(){
            super(AdvertH5Activity.this);
        }

        @Override
        public void onHandleShareResult(String key, String value) {
            // advert.shared makes the action button pick getGood2, makes the back key finish, and
            // makes any later setupViews load the share-success URL. reload() runs the current URL
            // again.
            advert.shared = true;
            webView.reload();
        }
        
    }
    
    private class WebViewListener extends WebViewClient{
        /**
         * configureWebView creates this client once per setupViews, so the first instance shows
         * the loading layout and onPageFinished or onReceivedError hides it.
         */
        public WebViewListener() {
            super();
            if(isFirstLoad){
                isFirstLoad = false;
                loadingLayout.setVisibility(View.VISIBLE);
            }else{
                loadingLayout.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation URL is inspected for share parameters. Parsing does not block the
            // load; whether the WebView follows the link is left to the base client's return
            // value.
            advert.parseShareUrl(url, advertCallback);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The loading layout is hidden on error too, so a failed page is not covered
            // indefinitely.
            loadingLayout.setVisibility(View.GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
        
    }
    
    private class AdvertChromeClient extends com.branelia.activity.AdvertChromeClient{
        
        AdvertChromeClient(){
            super(AdvertH5Activity.this);
        }
        
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed at once so the page's alert() call returns. Both branches
            // return true, so the WebView never shows its own alert box, whether or not parseAlert
            // found a share event.
            result.confirm();
            
            if(advert.parseAlert(message, advertCallback)){
                //拦截分享事件的本地提示框
                return true;
            }
            return true;
        }
    }
    
    /**
     * This routes the action button by the advert's second type. Types 2 to 8 build an intent that
     * is started after the switch. Types 1, 9 and 10 act directly and leave intent null. Type 10
     * falls through to an empty default, and unknown types do nothing.
     */
    private void handleTypeAction(){
        Intent intent = null;
        switch (advert.getTypeSecond()){
        case 1:
            intent = null;
            // parseLong throws NumberFormatException if the scene id is not numeric.
            WatchTvActivity.launch(this, "", Long.parseLong(advert.getSceneid()), 2);
            break;
        case 2:
            intent = new Intent(this,MooreHomeActivity.class);
            intent.putExtra("push_page", "libiary");
            break;
        case 3:
            intent = new Intent(this,RecommendChilerenActivity.class);
            break;
        case 4:
            intent = new Intent(this, SignNewActivity1.class);
            break;
        case 5:
            intent = new Intent(this,GoodListActivity.class);
            intent.putExtra("extra0", 0);
            break;
        case 6:
            intent = new Intent(this, NewMainActivity.class);
            break;
        case 7:
            intent = new Intent(this,ParentModeActivity.class);
            break;
        case 8:
            intent = new Intent(this, GyCaptureActivity.class);
            break;
        case 9:
            // For example, before a share the pay flow gets getGood1, and once ShareResultListener
            // has set shared it gets getGood2. The true flag marks the purchase as coming from the
            // share pay path.
            showPayOrAddress(advert.shared ? advert.getGood2():advert.getGood1(),true);
            break;
        case 10:
            shareContent(advert.getShareText(), advert.getShareImg(), advert.getShareLink());
        default:
            ;
        }
        
        if(intent != null){
            ViewEffectUtils.startActivityWithAnimation(this, intent, Direction.HORIZONTAL);
        }
    }
    /**
     *  分享的逻辑
     */
	private void shareContent(String text, String picID, String siteUrl) {
		// Any earlier share task is cancelled first. The new task receives text, picture and link
		// in that order, and the loading indicator is shown while it runs.
		cancelTask(shareTask);

		shareTask = new LoadImageTask(this);
		shareTask.execute(new String[] { text, picID, siteUrl });
		showLoading(true);

	}
    @Override
    public void onClick(View v) {
        
        if(v == backButton){
            finish();
        }else if(v == actionButton){
            //部分业务路由
            handleTypeAction();
        }else if(v == shareButton){
            // The share button uses the good's inner share content, not the text, image and link
            // that type 10 uses.
            shareContent(advert.getGoodShareInnerContent(), advert.getGoodShareInnerImg(), advert.getGoodShareInnerUrl());
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_web_h5);
        
        // The advert has to be read before setupViews, and setContentView has to come before
        // Injector.inject so the @ResId fields can be found.
        advert = (AdvertModel) getIntent().getSerializableExtra("extra0");
        
        Injector.inject(this);
        
        setupViews();
    }
    
    @Override
    protected void onDestroy() {
        cancelTask(shareTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history [advert page, page two] at index 1 and no share yet, back goes to the
        // advert page and the key is consumed. After a share, the same state finishes the
        // activity. When the WebView cannot go back, the activity finishes. Cases that are not
        // consumed still reach super.onKeyDown.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(webView.canGoBack()){
                if(webView.copyBackForwardList().getCurrentIndex() > 0){
                    if(advert.shared){
                        finish();//返回到分享url和点击第一级url返回到广告列表H5
                    }else{
                        webView.goBack();
                        return true;
                    }
                }
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
