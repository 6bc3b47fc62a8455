package com.cyrerex.lib.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.branelia.event.EventBus;
import com.branelia.observer.UnregisterObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's fragments, shown inside a BaseFragmentActivity.
 */
public class BaseFragment extends Fragment {

    /** Called after closeSelf has taken the fragment away. */
    public interface OnCloseListener {
        void onClose();
    }

    /** Called when the fragment is destroyed. */
    public interface onDestroyListener {
        void onDestroy();
    }

    /** Milliseconds that the first request waits, so that it does not stall the fragment's entry. */
    public int firstRequestDelay = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UnregisterObserver> observers = new ArrayList<UnregisterObserver>();
    private OnCloseListener onCloseListener;
    private onDestroyListener destroyListener;

    public BaseFragmentActivity getParentActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    /** The view of this fragment's layout with the given id. */
    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public Handler getHandler() {
        return handler;
    }

    /** True while the fragment is attached to a screen that is not going away. */
    public boolean isFragmentActive() {
        return isAdded() && !isRemoving() && getActivity() != null && !getActivity().isFinishing();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public void setOnDestroyListener(onDestroyListener listener) {
        destroyListener = listener;
    }

    /** Takes this fragment away from its screen and tells the close listener. */
    public void closeSelf(int resultCode) {
        if (getParentActivity() != null) {
            getParentActivity().removeFragment(this, -1);
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    /** Registers observer with the EventBus until this fragment is destroyed. */
    public void addAutoUnregisterObserver(UnregisterObserver observer) {
        EventBus.register(observer);
        observers.add(observer);
    }

    @Override
    public void onDestroy() {
        for (UnregisterObserver observer : observers) {
            EventBus.unregister(observer);
        }
        observers.clear();
        super.onDestroy();
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
    }

    public void showLoading(boolean show) {
        if (getParentActivity() != null) {
            getParentActivity().showLoading(show);
        }
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int textId) {
        if (getActivity() != null) {
            showToast(getString(textId));
        }
    }

    public void constructEmptyView(AdapterView<?> list, String text, View.OnClickListener retry) {
        if (getParentActivity() != null) {
            getParentActivity().constructEmptyView(list, text, retry);
        }
    }

    public void setVipLevel(int vipLevel, String sex, ImageView crownView) {
        BaseFragmentActivity.setVipLevel(vipLevel, sex, crownView);
    }
}
