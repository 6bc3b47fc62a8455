/*
 * Shows a URL in a WebView with an optional title bar, custom back icon and finish button, and
 * either a spinning loading logo or a progress bar. The static start overloads pack these settings
 * into extras extra0 to extra6. onCreate reads them back and Injector fills the ResId fields, then
 * initViews applies them and loads the URL. WebPageChromeClient and WebPageViewClient read the
 * package-visible loading fields to drive load feedback. The back key walks WebView history first,
 * and onResume enforces the requested orientation.
 */
package com.branelia.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.branelia.analytics.StatsKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.utility.Direction;
import com.branelia.utility.DisplayUtils;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class WebPageActivity extends BaseFragmentActivity {

	/**
	 * Map from URL to a statistics page name shared by all instances; getPageName removes an entry
	 * on first use.
	 */
	private static HashMap<String, String> pageNames = new HashMap<String, String>();

	private String title;
	private String url;
	private boolean landscape;
	private int backIconRes;
	private boolean showTitle = false;

	/**
	 * Full launcher, reached by every other overload except the showFinish one; its extra keys
	 * must match those read in onCreate.
	 */
	public static void start(Context context, String title, String url, boolean landscape, int backIconRes, boolean showLoadingLogo, boolean showTitle) {
		Intent i = new Intent(context, WebPageActivity.class);
		i.putExtra("extra0", title);
		i.putExtra("extra1", url);
		i.putExtra("extra2", landscape);
		i.putExtra("extra3", backIconRes);
		i.putExtra("extra4", showLoadingLogo);
		i.putExtra("extra5", showTitle);
		ViewEffectUtils.startActivityWithAnimation(context, i, Direction.HORIZONTAL);
	}

	public static void start(Context context, String title, String url, boolean landscape, int backIconRes, boolean showLoadingLogo) {
		start(context, title, url, landscape, backIconRes, showLoadingLogo, false);
	}

	/**
	 * The loading logo defaults on and the title bar off.
	 */
	public static void start(Context context, String title, String url, boolean landscape, int backIconRes) {
		start(context, title, url, landscape, backIconRes, true, false);
	}

	/**
	 * Portrait, no custom back icon, loading logo on.
	 */
	public static void start(Context context, String title, String url) {
		start(context, title, url, false, 0);
	}

	/**
	 * Builds its own intent with the loading logo on and extra6 set; landscape, back icon and
	 * title extras are left out, so onCreate falls back to portrait, no icon and no title.
	 */
	public static void start(Context context, String title, String url, boolean showFinish) {
		Intent i = new Intent(context, WebPageActivity.class);
		i.putExtra("extra0", title);
		i.putExtra("extra1", url);
		i.putExtra("extra4", true);
		i.putExtra("extra6", showFinish);
		ViewEffectUtils.startActivityWithAnimation(context, i, Direction.HORIZONTAL);
	}

	/**
	 * Portrait with the given back icon; the loading logo defaults on.
	 */
	public static void start(Context context, String title, String url,
			int backIconRes) {
		start(context, title, url, false, backIconRes);
	}

	@ResId(R.id.webView)
	private WebView webView;
	@ResId(R.id.title_layout)
	private View titleLayout;
	@ResId(R.id.btn_back)
	private ImageView backButton;
	@ResId(R.id.web_finish)
	private ImageView finishButton;
	/**
	 * Package-visible so the chrome and view clients can toggle loading feedback.
	 */
	@ResId(R.id.loading2h5)
	RelativeLayout loadingLayout;
	@ResId(R.id.h5loadinglogo)
	ImageView loadingLogo;
	@ResId(R.id.webpage_progressbar)
	ProgressBar progressBar;
	@ResId(R.id.web_finish_layout)
	private LinearLayout finishLayout;

	/**
	 * Read by WebPageChromeClient to choose between animating the logo and updating the progress
	 * bar.
	 */
	boolean showLoadingLogo;
	private boolean showFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web_page);

		// The defaults given here decide what the shorter start overloads leave unset.
		title = getIntent().getStringExtra("extra0");
		url = getIntent().getStringExtra("extra1");
		landscape = getIntent().getBooleanExtra("extra2", false);
		backIconRes = getIntent().getIntExtra("extra3", 0);
		showLoadingLogo = getIntent().getBooleanExtra("extra4", false);
		showTitle = getIntent().getBooleanExtra("extra5", false);
		showFinish = getIntent().getBooleanExtra("extra6", false);

		// Fills the ResId fields from the inflated layout, so it must follow setContentView and
		// precede initViews.
		Injector.inject(this);

		initViews();
	}

	private void initViews() {
		if (showFinish) {
			finishButton.setVisibility(View.VISIBLE);
			finishLayout.setVisibility(View.VISIBLE);
		} else {
			finishButton.setVisibility(View.GONE);
			finishLayout.setVisibility(View.GONE);
		}
		// The listener is attached even while the button is hidden.
		finishButton.setOnClickListener(new FinishClickListener(this));

		titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);

		// A resource id of zero or less leaves the back button as laid out, with no listener set
		// here.
		if (backIconRes > 0) {
			Bitmap b = BitmapFactory.decodeResource(getResources(), backIconRes);
			if (b != null) {
				int bitmapWidth = b.getWidth();
				int bitmapHeight = b.getHeight();
				ViewGroup.LayoutParams params = this.backButton.getLayoutParams();
				// The button is sized to the bitmap times the display scale; for example a 40 by
				// 40 bitmap at scale 1.5 gives a 60 by 60 button.
				params.width = (int) (bitmapWidth * DisplayUtils.getScale());
				params.height = (int) (bitmapHeight * DisplayUtils.getScale());
				backButton.setLayoutParams(params);
				backButton.setImageBitmap(b);
				backButton.setOnClickListener(new CloseClickListener(this));
			} else {
				// An id that does not decode hides the back button entirely.
				backButton.setVisibility(View.GONE);
			}
		}
		
		// Logo mode shows the overlay and hides the progress bar; otherwise only the progress bar
		// shows.
		if (showLoadingLogo) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingLayout.setOnClickListener(new NoopClickListener(this));
			progressBar.setVisibility(View.GONE);
		} else {
			loadingLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}

		// Settings and clients are in place before loadUrl, so the first load already reports to
		// them.
		configureWebView(webView);

		webView.loadUrl(url);
	}

	private void configureWebView(WebView webView) {
		WebSettings settings = webView.getSettings();

		// Overview mode with a wide viewport fits wide pages to the screen; pinch zoom works with
		// no on-screen zoom controls.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// remove horizontal scroll bar
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		
		// Both clients keep this activity and read its package-visible fields.
		webView.setWebChromeClient(new WebPageChromeClient(this));
		webView.setWebViewClient(new WebPageViewClient(this));
	}

	@Override
	public String getPageName() {
		// URLs under one fixed prefix always report the book key; other URLs use their pageNames
		// entry, else the superclass name.
		String pageName = null;
		if (url != null && url.startsWith("http://www.partner.example/wfx/wfx/App")) {
			pageName = StatsKeys.bookKey;
		} else {
			pageName = pageNames.get(url);
			if (!TextUtils.isEmpty(pageName)) {
				// After its first use the entry is gone, so later calls for the same URL get the
				// superclass name.
				pageNames.remove(url);
			} else {
				pageName = super.getPageName();
			}
		}
		return pageName;
	}
	
	private ValueCallback<Uri> uploadCallback;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Toast.makeText(this, "onActivityResult：" + requestCode + ", resultCode:" + resultCode + ", " + data, Toast.LENGTH_SHORT).show();
		// Only a successful result for request code 12343 is handled; anything else passes
		// straight to the superclass.
		if (requestCode == 12343 && resultCode == RESULT_OK) {
			if (this.uploadCallback == null) {
				return;
			}
			// A result with no intent or data URI ends handling without answering the callback.
			Uri photoUri = data == null ? null : data.getData();
			
			if (photoUri != null) {
				// Try to resolve the picked content into a local file path.
				ContentResolver cr = this.getContentResolver();
				String[] projection = { MediaStore.Images.ImageColumns.DATA };
				// Queries the DATA column, which holds a file path for media-store images.
				Cursor cursor = cr.query(photoUri, projection, null, null, null);
				String resolvedImagePath = null;
				if (cursor != null) {
					// Only the first row is read; an empty cursor leaves the path null.
					if (cursor.moveToFirst()) {
						resolvedImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
					}
					cursor.close();
				}
				System.out.println("imgPath = " + resolvedImagePath);
				
				// Falls back to getPath when the query gave no path.
				if (resolvedImagePath == null) {
					resolvedImagePath = getPath(WebPageActivity.this, photoUri);
				}
				
				// With no path, or if decoding fails below, the callback gets no value and stays
				// set.
				if (resolvedImagePath == null) {
					return;
				}
				
				File outputFile = new File(resolvedImagePath);
				// The callback receives the compressed copy, not the picked file.
				File compressed = compressImage(outputFile);
				if (compressed == null) {
					return;
				}
				
				Uri uri = Uri.fromFile(compressed);
				this.uploadCallback.onReceiveValue(uri);
				// Cleared so a later result cannot deliver a second value.
				this.uploadCallback = null;
			}
		}
		
		// Runs for every result, including a handled one.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Downsamples an image by its larger side against 90 dp, writes it as PNG to upload.png beside
	 * the source and returns that file. For example, a 3000 by 2000 image at density 3 gives
	 * samples 11 and 7; the decoder rounds 11 down to the power of two 8, giving 375 by 250.
	 * Images under 90 dp give a sample of 0, which the decoder treats as 1, so they keep full
	 * size.
	 */
	private File compressImage(File src) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src.getAbsolutePath(), options);
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;
		System.out.println("  imageWidth = " + imageWidth + " imageHeight = " + imageHeight);
		int widthSample = (int) (imageWidth / (dm.density * 90));
		int heightSample = (int) (imageHeight / (dm.density * 90));
		System.out.println("widthSample = " + widthSample + " heightSample = " + heightSample);
		int sample = widthSample >= heightSample ? widthSample : heightSample;
		options.inSampleSize = sample;
		// Second pass decodes the pixels at the chosen sample size.
		options.inJustDecodeBounds = false;
		Bitmap newBitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
		// An undecodable file yields null, which the caller treats as failure.
		if (newBitmap == null) {
			return null;
		}
		System.out.println("newBitmap.size = " + newBitmap.getRowBytes() * newBitmap.getHeight());
		
		// Writing replaces any earlier upload.png in the same folder.
		File outputFile = new File(src.getParentFile(), "upload.png");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(outputFile);
			// The quality argument is ignored for PNG, which is lossless.
			if (newBitmap.compress(Bitmap.CompressFormat.PNG, 50, out)) {
				System.out.println("保存图片成功");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return outputFile;
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		// Back steps through page history and leaves through the superclass only once the WebView
		// cannot go back.
		if (keyCode == KeyEvent.KEYCODE_BACK &&
				webView != null && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checking the current value first avoids repeating the orientation request on every
		// resume.
		if (this.landscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (!this.landscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
