/*
 * Base for the main-page fragments: subclasses implement refreshData and scrollUp, and the
 * progress methods forward to the hosting MainActivity keyed by TAG, doing nothing while the
 * fragment has no activity or TAG is unset.
 */
package com.brivivio.comeup.view.common;

import android.support.v4.app.Fragment;

import com.brivivio.comeup.activity.MainActivity;

/**
 * 所有主頁的part都要繼承他，
 * <p/>
 * 並且每頁都需刷新或回到最上方，其餘則可不寫
 */
public abstract class BaseMainPageFragment extends Fragment {

    /*每頁都有自己的TAG*/
    public String TAG;

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    /*it will be called by fragment Page*/
    public abstract void refreshData();

    public abstract void scrollUp();

    public void showProgressBar() {
        showProgressBar(false);
    }

    /*every page connectProgressBar*/
    public void showProgressBar(boolean isRefresh) {

        if (getActivity() != null && null != TAG) {
            // The host must be a MainActivity, or this cast throws.
            MainActivity page = (MainActivity) getActivity();
            page.showProgressBarByFragment(TAG, isRefresh);
        }
    }

    public void dismissProgressBar() {
        if (getActivity() != null && null != TAG) {
            MainActivity page = (MainActivity) getActivity();
            page.dismissProgressBarByFragment(TAG);
        }
    }
}
