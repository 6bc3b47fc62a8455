package com.cyrerex.lib.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventBus;
import com.branelia.network.api.CheckUpdateRequest;
import com.branelia.network.api.FocusApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.VersionResponse;
import com.branelia.observer.UnregisterObserver;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: loading indicator, toasts, fragments, page statistics, observers
 * that are unregistered with the screen, photo picking and the buy page.
 */
public class BaseFragmentActivity extends BasePermissionActivity {

    /** Called when the buy page closes. */
    public interface OnResult {
        void onResult();
    }

    /** Gets a picked photo: a file uri to show, and the photo as Base64 JPEG to send. */
    public interface SelectPhotoCallback {
        void onSelectPhoto(String showUri, String photoData);
    }

    private static final int REQUEST_ALBUM = 10004;
    private static final int REQUEST_CAMERA = 10005;
    private static final int REQUEST_BUY = 10006;
    private static final int PHOTO_MAX_SIZE = 640;

    /** Where the screen was opened from, for the launch statistics. */
    public String launchFrom;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UnregisterObserver> observers = new ArrayList<UnregisterObserver>();
    private ProgressDialog loadingDialog;
    private String pageName;
    private OnResult buyResult;
    private SelectPhotoCallback selectPhotoCallback;
    private File cameraFile;

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getPageName())) {
            jhPage();
        }
    }

    @Override
    protected void onDestroy() {
        for (UnregisterObserver observer : observers) {
            EventBus.unregister(observer);
        }
        observers.clear();
        showLoading(false);
        super.onDestroy();
    }

    /** Registers observer with the EventBus until this screen is destroyed. */
    public void addAutoUnregisterObserver(UnregisterObserver observer) {
        EventBus.register(observer);
        observers.add(observer);
    }

    /** A second show while shown does nothing; false hides it. */
    public void showLoading(boolean show) {
        if (show && loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (show && !isFinishing()) {
            loadingDialog = ProgressDialog.show(this, null, null, true, true);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int textId) {
        showToast(getString(textId));
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /** Full screen without status and navigation bars; call before setContentView. */
    public void setHideSystemUI(boolean hide) {
        if (hide) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /** The page id of the statistics; an empty name reports nothing on resume. */
    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /** Reports a view of this page, coming from the page reported before. */
    public void jhPage() {
        StatsReporter.getInstance().reportPageView(this, getPageName(), StatsReporter.getInstance().currentPage);
    }

    public void cancelTask(AsyncTask<?, ?, ?> task) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    /**
     * Shows text, or (when text is null) a retry hint that runs retry on a tap, in place of list
     * while list has no items.
     */
    public void constructEmptyView(AdapterView<?> list, String text, View.OnClickListener retry) {
        View old = list.getEmptyView();
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText(text != null ? text : "加载失败，点击重试");
        empty.setOnClickListener(retry);
        ((ViewGroup) list.getParent()).addView(empty, list.getLayoutParams());
        list.setEmptyView(empty);
    }

    /** The crown of a VIP child, in the girl's or the boy's colour; hidden below level 1. */
    public static void setVipLevel(int vipLevel, String sex, ImageView crownView) {
        crownView.setVisibility(vipLevel > 0 ? View.VISIBLE : View.GONE);
        crownView.setImageResource("女".equals(sex) ? R.drawable.crown_gril : R.drawable.crown_boy);
    }

    /** A full-screen guide picture over the screen; listener decides when it goes. */
    public void addGuideImg(int drawableId, View.OnClickListener listener) {
        ImageView guide = new ImageView(this);
        guide.setImageResource(drawableId);
        guide.setScaleType(ImageView.ScaleType.FIT_XY);
        guide.setContentDescription("引导");
        guide.setOnClickListener(listener);
        addContentView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addFragment(Fragment fragment, int containerId) {
        addFragment(fragment, containerId, true);
    }

    public void addFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        addFragment(fragment, containerId, addToBackStack, 0, 0);
    }

    /** Adds fragment over containerId; with addToBackStack the back key (or closeSelf) removes it. */
    public void addFragment(Fragment fragment, int containerId, boolean addToBackStack, int enterAnim, int exitAnim) {
        String tag = fragment.getClass().getName() + "@" + System.identityHashCode(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Puts fragment in place of all in containerId, with a FragmentTransaction.TRANSIT_ value. */
    public void replaceFragment(Fragment fragment, int containerId, int transit) {
        getSupportFragmentManager().beginTransaction().setTransition(transit)
                .replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Removes fragment, or, when it is not shown, the fragment shown in containerId (-1 for none). */
    public void removeFragment(Fragment fragment, int containerId) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment target = fragment.isAdded() || containerId == -1 ? fragment : manager.findFragmentById(containerId);
        if (target == null || !target.isAdded()) {
            return;
        }
        String tag = target.getTag();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            if (tag != null && tag.equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        manager.beginTransaction().remove(target).commitAllowingStateLoss();
    }

    /** Opens the buy page; onResult (may be null) runs when it closes. */
    public void showBuyPage(OnResult onResult) {
        buyResult = onResult;
        // Named, not linked, so that this base does not wait for the buy screen to build.
        Intent intent = new Intent().setClassName(this, "com.branelia.library.GoodListActivity");
        intent.putExtra("extra0", 1);
        startActivityForResult(intent, REQUEST_BUY);
    }

    public void addAttention(HDChildrenModel child, HttpCallback callback) {
        showLoading(true);
        FocusApi.addFocus(child.childrenId, new SuccessOnlyCallback(callback));
    }

    public void removeAttention(HDChildrenModel child, HttpCallback callback) {
        showLoading(true);
        FocusApi.removeFocus(child.childrenId, new SuccessOnlyCallback(callback));
    }

    /** Hides the loading and hands on a reply that is not a success as a failure. */
    private class SuccessOnlyCallback extends HttpCallback<GyBaseResponse> {
        private final HttpCallback callback;

        SuccessOnlyCallback(HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(GyBaseResponse response) {
            showLoading(false);
            if (response.isSuccess()) {
                callback.onSuccess(response);
            } else {
                callback.onFailed(response, null);
            }
        }

        @Override
        public void onFailed(GyBaseResponse response, Throwable error) {
            showLoading(false);
            callback.onFailed(response, error);
        }
    }

    /** Asks the server about a newer version; unless silent, its answer is shown. */
    public void requestCheckVersion(final boolean silent) {
        CheckUpdateRequest.checkUpdate(new HttpCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse response) {
                if (!silent) {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFailed(VersionResponse response, Throwable error) {
                if (!silent) {
                    showToast(R.string.app_str1091);
                }
            }
        });
    }

    /** Offers camera or album; the chosen photo goes to callback. */
    public void showUploadPhotoOptions(SelectPhotoCallback callback) {
        selectPhotoCallback = callback;
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            doPickCameraPhoto();
                        } else {
                            doPickAlbumPhoto();
                        }
                    }
                }).show();
    }

    protected void doPickAlbumPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    protected void doPickCameraPhoto() {
        cameraFile = new File(getExternalCacheDir(), "camera_photo.jpg");
        if (!makeEmptyFile(cameraFile)) {
            showToast(R.string.no_sd_card);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BUY) {
            OnResult result = buyResult;
            buyResult = null;
            if (result != null) {
                result.onResult();
            }
        } else if (resultCode == RESULT_OK && selectPhotoCallback != null) {
            if (requestCode == REQUEST_ALBUM && data != null) {
                getBitmapStr(getPath(this, data.getData()), selectPhotoCallback);
            } else if (requestCode == REQUEST_CAMERA && cameraFile != null) {
                getBitmapStr(cameraFile.getPath(), selectPhotoCallback);
            }
        }
    }

    /**
     * Scales the photo at path to at most 640 pixels a side, keeps it as a JPEG in the cache and
     * hands its file uri and its Base64 to callback; a photo that cannot be read is reported.
     */
    public void getBitmapStr(String path, SelectPhotoCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > PHOTO_MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            showToast("无法读取图片");
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
        File thumb = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(thumb);
            try {
                out.write(bytes.toByteArray());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            showToast(R.string.no_sd_card);
            return;
        }
        callback.onSelectPhoto(Uri.fromFile(thumb).toString(), Base64.encodeBytes(bytes.toByteArray()));
    }

    /** The file path behind a file: or content: uri, or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Leaves an empty file at file, making its folder; false when that cannot be done. */
    public static boolean makeEmptyFile(File file) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        file.delete();
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
