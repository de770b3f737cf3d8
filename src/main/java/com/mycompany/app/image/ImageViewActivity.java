package com.mycompany.app.image;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefMain;

import java.util.ArrayList;

/**
 * The image viewer: the images of an album folder (type 1), a PDF (2), an archive (3) or a list
 * of web images (12). The intent gives EXTRA_TYPE, EXTRA_PATH, EXTRA_NAME (the album name),
 * EXTRA_INDEX (the book's index in its album list; for type 12 the image to show first),
 * EXTRA_PAGE (the page layout on wide screens, 1 to 4), EXTRA_REFERER (the page of web images,
 * sent as their referer; the views keep it as pageTitle) and EXTRA_LOAD_TYPE (non-zero when the
 * web images are still being loaded). The pages are shown by a view of the view mode set for the
 * orientation (see ImageViewWrapper), which gets the activity's events.
 */
public class ImageViewActivity extends MainActivity {
    /**
     * What a view is opened with: the intent's request on start, or the state of a view that was
     * rebuilt for another view mode (with its open compress and position).
     */
    public static class SavedItem {
        public int type;
        public String path;
        public String albumName;
        public int albumIndex;
        public String pageTitle;
        public boolean encrypted;
        public boolean bookOpen;
        public int loadMode;
        public Compress compress;
        public int pageCount;
        public int pageIndex;
        public int pageState;
        // EXTRA_PAGE: the page layout asked for by the opener, 0 when none.
        public int initialState;
        public boolean gifShown;
        // 1 reopens the book list in the new view.
        public int listShown;
        // The loaded pages of an open book, carried over to the new view.
        public ArrayList<String> itemCache;
    }

    // Set by ImageViewPdf, the same viewer started as its own screen for PDF files.
    public boolean isPdf;
    public ImageViewWrapper viewWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views start the book list (7) and the image settings (1) for a result.
        launchActivity(null, 1);
        launchActivity(null, 7);
        heightListener = new MainHeightListener() {
            @Override
            public void onHeightChanged() {
                if (viewWrapper != null) {
                    viewWrapper.setNaviHeight(PrefMain.navHeight);
                }
            }
        };

        Intent intent = getIntent();
        SavedItem item = new SavedItem();
        item.type = intent.getIntExtra("EXTRA_TYPE", 0);
        item.path = intent.getStringExtra("EXTRA_PATH");
        item.albumName = intent.getStringExtra("EXTRA_NAME");
        item.pageTitle = intent.getStringExtra("EXTRA_REFERER");
        if (item.type == 12) {
            item.pageIndex = intent.getIntExtra("EXTRA_INDEX", 0);
        } else {
            item.albumIndex = intent.getIntExtra("EXTRA_INDEX", 0);
        }
        item.initialState = intent.getIntExtra("EXTRA_PAGE", 0);
        item.loadMode = intent.getIntExtra("EXTRA_LOAD_TYPE", 0);
        recreateView(item);
    }

    /**
     * Builds the view of the view mode set for the current orientation from item. A view that no
     * longer matches its mode calls this from its onDestroy.
     */
    public final void recreateView(SavedItem item) {
        int mode = isLandscape() ? PrefImage.viewModeLand : PrefImage.viewModePort;
        if (mode == 0) {
            viewWrapper = new ImageViewPageEffect(this, item);
        } else if (mode == 1) {
            viewWrapper = new ImageViewPageScroll(this, item);
        } else if (mode == 3) {
            viewWrapper = new ImageViewListVert(this, item);
        } else {
            viewWrapper = new ImageViewListHori(this, item);
        }
        viewWrapper.setNaviHeight(PrefMain.navHeight);
        // A view rebuilt while the screen is shown starts at once; otherwise onResume starts it.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            viewWrapper.onResume();
        }
    }

    public final boolean isDarkMode() {
        return MainApp.isDarkMode;
    }

    /**
     * A download of the shown image starts; its progress is a notification, so the notification
     * permission is asked for when it is missing.
     */
    public final void onDownStart() {
        MainUtil.requestPermission(this, 5);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewWrapper != null) {
            viewWrapper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewWrapper != null) {
            viewWrapper.onPause(isFinishing());
        }
    }

    @Override
    public void onDestroy() {
        ImageViewWrapper wrapper = viewWrapper;
        viewWrapper = null;
        if (wrapper != null) {
            wrapper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (viewWrapper != null) {
            viewWrapper.onConfigChanged(configuration);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (viewWrapper != null && viewWrapper.onKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (viewWrapper != null && viewWrapper.dispatchTouch(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (viewWrapper != null) {
            viewWrapper.onFocusChange(hasFocus);
        }
    }

    @Override
    public void onLaunchResult(int requestId, int resultCode, Intent data) {
        if (viewWrapper != null) {
            viewWrapper.onActivityResult(requestId, resultCode, data);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        onBackKey();
    }

    /**
     * Back closes the view's open panel first, then the viewer.
     */
    @Override
    public void onBackKey() {
        if (viewWrapper != null && viewWrapper.onBackPressed()) {
            return;
        }
        finish();
    }
}
