package com.mycompany.app.web;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The image viewer's hidden page loader for a web album (ImageViewActivity's EXTRA_LOAD_TYPE):
 * mode 1 is the album of the page-images dialog (WebEmgDialog, a WebEmgLoad), mode 2 the album
 * of the download-all dialog (WebHmgDialog, a WebHmgLoad). The loader starts at the page of the
 * given index and reports the image it finds for each page to its EmgLoadListener; any other mode
 * loads nothing.
 */
public class WebLoadWrap {
    public interface EmgLoadListener {
        // the image url found for the page at index
        void onItemLoaded(int index, String url);

        void onLoadComplete();

        // the loader stopped before the last page: the host reloads its list
        void onLoadStalled();
    }

    public int mMode;
    public Activity mActivity;
    public ViewGroup mParent;
    public boolean mMain;
    public EmgLoadListener mListener;
    public WebEmgLoad mEmgLoad;
    public WebHmgLoad mHmgLoad;

    public static WebLoadWrap create(int mode, Activity activity, ViewGroup parent, String url, int index,
            boolean main, EmgLoadListener listener) {
        WebLoadWrap wrap = new WebLoadWrap();
        wrap.mMode = mode;
        wrap.mActivity = activity;
        wrap.mParent = parent;
        wrap.mMain = main;
        wrap.mListener = listener;
        wrap.load(index, url);
        return wrap;
    }

    // A new page (the loaded one nearest to the viewer's page) starts a new loader.
    public void load(int index, String url) {
        release();
        if (mMode == 1) {
            mEmgLoad = new WebEmgLoad(mActivity, mParent, url, index, mMain, mListener);
        } else if (mMode == 2) {
            mHmgLoad = new WebHmgLoad(mActivity, mParent, url, index, mMain, mListener);
        }
    }

    // The page the viewer shows now, which the loader takes next.
    public void setIndex(int index) {
        if (mEmgLoad != null) {
            mEmgLoad.preload(index);
        }
        if (mHmgLoad != null) {
            mHmgLoad.showPage(index);
        }
    }

    public void release() {
        if (mEmgLoad != null) {
            mEmgLoad.release();
            mEmgLoad = null;
        }
        if (mHmgLoad != null) {
            mHmgLoad.release();
            mHmgLoad = null;
        }
    }
}
