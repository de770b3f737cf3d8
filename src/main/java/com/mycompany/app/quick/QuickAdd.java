/*
 * Lets the user make a quick access entry from a name, an address and an icon. onCreate reads the
 * path and name passed in, binds the views, creates the icon loader and queues the rest of the
 * setup in QuickAdd$1. The address can be filled from the quick list (loaded by loadQuickList on
 * the executor) or from the history (read by HistTask), shown as the two pages of
 * ViewPagerAdapter. The icon is a text icon drawn on iconColor, replaced by the loader's result or
 * by a decoded image from onLaunchResult, which sets iconBitmap and hasIconBitmap. saveItem checks
 * the fields, puts them in pendingPath and pendingName, and the save step runs on the executor.
 */
package com.mycompany.app.quick;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.dialog.DialogQuickColor;
import com.mycompany.app.dialog.DialogQuickIcon;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundImage;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Adds a site to the quick access list: a name, an address and an icon (the site's own, a colour,
 * a picked image or a photo). The address can be typed or picked from the quick list or the
 * history on the two pages below. The item is stored in DbBookQuick and returned to the caller.
 */
public class QuickAdd extends MainActivity {
    public Context context;
    public ViewGroup mainLayout;
    public MyButtonImage backButton;
    public TextView titleText;
    public MyButtonImage applyButton;
    public MyLineFrame iconFrame;
    public MyRoundImage iconView;
    public MyEditText nameEdit;
    public MyButtonImage nameClear;
    public MyEditText urlEdit;
    public MyButtonImage urlClear;
    public MyButtonImage urlMore;
    public MyLineFrame deleteFrame;
    public TextView deleteButton;
    public TextView quickTab;
    public TextView histTab;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ViewPager2.OnPageChangeCallback pageCallback;
    public MyRecyclerView quickList;
    public MyCoverView quickLoad;
    public MyButtonText quickRetry;
    public MyManagerLinear quickManager;
    public QuickAddAdapter quickAdapter;
    public MyRecyclerView histList;
    public MyCoverView histLoad;
    public MyButtonText histRetry;
    public MyManagerLinear histManager;
    public QuickAddAdapter histAdapter;
    /**
     * The running history load. onDestroy sets its cancelled flag, and the task clears this field
     * itself once it has shown its result.
     */
    public HistTask histTask;
    public MainListLoader iconLoader;

    // The path and name given by the caller; both set means an item is edited.
    public String initUrl;
    public String initTitle;
    public boolean isSync;
    public boolean saving;
    public boolean isEditorDone;
    public MyPopupMenu curPopup;
    public MyPopupMenu iconMenu;
    public MyPopupMenu urlPopup;
    public String iconPath;
    public String iconUrl;
    public Uri cameraUri;
    public DialogQuickIcon iconDialog;
    public DialogQuickColor colorDialog;
    /**
     * The colour behind the text icon; a picked or photographed image sets it back to 0.
     */
    public int iconColor;
    public Bitmap iconBitmap;
    /**
     * True only while iconBitmap holds an image that replaces the text icon; loadIcon clears both.
     */
    public boolean hasIconBitmap;

    // What the save step stores and hands back
    public String pendingPath;
    public String pendingName;
    public boolean duplicate;
    /**
     * Used by the save step; it is not set in the code here.
     */
    public int quickIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picked image or the photo of the icon comes back in slot 9
        launchActivity(null, 9);
        this.context = getApplicationContext();
        this.initUrl = getIntent().getStringExtra("EXTRA_PATH");
        this.initTitle = getIntent().getStringExtra("EXTRA_NAME");
        setContentView(R.layout.quick_add_layout);
        this.mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        this.backButton = (MyButtonImage) findViewById(R.id.back_button);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.applyButton = (MyButtonImage) findViewById(R.id.apply_button);
        this.iconFrame = (MyLineFrame) findViewById(R.id.icon_frame);
        this.iconView = (MyRoundImage) findViewById(R.id.icon_view);
        this.nameEdit = (MyEditText) findViewById(R.id.name_edit);
        this.nameClear = (MyButtonImage) findViewById(R.id.name_clear);
        this.urlEdit = (MyEditText) findViewById(R.id.url_edit);
        this.urlClear = (MyButtonImage) findViewById(R.id.url_clear);
        this.urlMore = (MyButtonImage) findViewById(R.id.url_more);
        this.deleteFrame = (MyLineFrame) findViewById(R.id.delete_frame);
        this.deleteButton = (TextView) findViewById(R.id.delete_button);
        this.quickTab = (TextView) findViewById(R.id.quick_tab);
        this.histTab = (TextView) findViewById(R.id.hist_tab);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager2) findViewById(R.id.view_pager);
        this.iconLoader = new MainListLoader(this.context, false, new QuickAdd$25(this));
        // The posted runnable runs on the main thread after onCreate returns, once the layout is
        // set.
        this.mainLayout.post(new QuickAdd$1(this));
    }

    @Override
    public void onDestroy() {
        if (this.histTask != null) {
            // The task cannot be stopped, so the flag makes doInBackground end its loop and
            // onPostExecute skip the views.
            this.histTask.cancelled = true;
            this.histTask = null;
        }
        if (this.iconLoader != null) {
            this.iconLoader.release();
            this.iconLoader = null;
        }
        closeColorDialog();
        if (this.iconDialog != null) {
            this.iconDialog.dismiss();
            this.iconDialog = null;
        }
        if (this.curPopup != null) {
            this.curPopup.dismiss();
            this.curPopup = null;
        }
        // With these views null, later calls such as saveItem and prepareViews return at once
        // instead of touching a destroyed screen.
        this.mainLayout = null;
        this.nameEdit = null;
        this.urlEdit = null;
        super.onDestroy();
    }

    /**
     * The image picked or the photo taken for the icon (request 9, QuickAdd$27) becomes the icon;
     * what cannot be read as an image leaves the icon as it was.
     */
    @Override
    public void onLaunchResult(int requestId, int resultCode, Intent data) {
        if (requestId != 9) {
            return;
        }
        // A picker returns the image address in data. When data carries no address, the photo is
        // taken to be in cameraUri.
        Uri uri = data != null && data.getData() != null ? data.getData() : this.cameraUri;
        // Cleared before the result code is checked, so a cancelled photo cannot make a later
        // result read an old address.
        this.cameraUri = null;
        if (resultCode != RESULT_OK || uri == null) {
            return;
        }
        runOnExecutor(() -> {
            Bitmap bitmap = null;
            // Decoding runs on the executor, not the main thread. An unreadable stream or an image
            // too large for memory leaves bitmap null.
            try (InputStream input = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            Bitmap icon = bitmap;
            if (this.iconView == null) {
                return;
            }
            // The views are changed only on the main thread. The second null check covers an
            // activity destroyed while the image was decoding.
            this.iconView.post(() -> {
                if (this.iconView == null || !MainUtil.isValidBitmap(icon)) {
                    return;
                }
                this.hasIconBitmap = true;
                this.iconBitmap = icon;
                // Colour 0 and back colour 0 let the image replace the coloured text icon.
                this.iconColor = 0;
                this.iconView.setBackColor(0);
                this.iconView.setImageBitmap(icon);
            });
        });
    }

    /**
     * Checks the fields and starts the save step on the executor. An empty address or name is
     * refused with a prompt and the field gets the keyboard.
     */
    public static void saveItem(QuickAdd quick) {
        if (quick.urlEdit == null) {
            return;
        }
        String path = MainUtil.getEditText(quick.urlEdit, true);
        // The address is checked first, so when both fields are empty only the address prompt is
        // shown.
        if (TextUtils.isEmpty(path)) {
            MainUtil.showKeyboard(quick.urlEdit);
            MainUtil.showToast(quick, R.string.input_url);
            // Both flags are cleared only when the input is refused. On success they stay set
            // while the save step runs.
            quick.saving = false;
            quick.isEditorDone = false;
            return;
        }
        String name = MainUtil.getEditText(quick.nameEdit, true);
        if (TextUtils.isEmpty(name)) {
            MainUtil.showKeyboard(quick.nameEdit);
            MainUtil.showToast(quick, R.string.input_name);
            quick.saving = false;
            quick.isEditorDone = false;
            return;
        }
        // The values go to the executor through these fields, not as arguments, so QuickAdd$32
        // reads them from the activity.
        quick.pendingPath = path;
        quick.pendingName = name;
        quick.runOnExecutor(new QuickAdd$32(quick));
    }

    /**
     * Makes the list page of the quick list (quick true) or of the history, and keeps its views.
     */
    public static void prepareViews(QuickAdd quick, boolean isQuick) {
        if (quick.mainLayout == null) {
            return;
        }
        // Inflated without being attached; the page is handed to the pager later by
        // ViewPagerAdapter through the list's parent.
        View page = LayoutInflater.from(quick).inflate(R.layout.quick_add_page, quick.viewPager, false);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (isQuick) {
            quick.quickList = (MyRecyclerView) page.findViewById(R.id.list_view);
            quick.quickLoad = (MyCoverView) page.findViewById(R.id.load_view);
            quick.quickRetry = (MyButtonText) page.findViewById(R.id.retry_view);
        } else {
            quick.histList = (MyRecyclerView) page.findViewById(R.id.list_view);
            quick.histLoad = (MyCoverView) page.findViewById(R.id.load_view);
            quick.histRetry = (MyButtonText) page.findViewById(R.id.retry_view);
        }
    }

    /**
     * Loads the quick items on the executor and shows them; a folder path shows nothing but the
     * folder's own items, which the quick list does not hold, so only the top level is listed.
     */
    public void loadQuickList(String folder, boolean sync, boolean retry) {
        if (this.quickLoad != null) {
            this.quickLoad.show(true);
        }
        if (this.quickRetry != null) {
            this.quickRetry.setVisibility(View.GONE);
        }
        runOnExecutor(() -> {
            // A null result means the read failed; an empty list is a normal result and shows no
            // retry button.
            ArrayList<QuickAdapter.QuickItem> quickItems = DbBookQuick.getQuickList(this.context, sync, false);
            ArrayList<MainItem.ChildItem> list = new ArrayList<>();
            if (quickItems != null) {
                for (QuickAdapter.QuickItem quickItem : quickItems) {
                    MainItem.ChildItem child = new MainItem.ChildItem();
                    child.title = quickItem.title;
                    child.path = quickItem.path;
                    // Folders are kept as rows, marked by isDir, so the adapter can tell them from
                    // addresses.
                    child.isDir = quickItem.isFolder;
                    list.add(child);
                }
            }
            if (this.quickList == null) {
                return;
            }
            // Posted to the list so the adapter and cover view are changed on the main thread. The
            // adapter check covers a screen whose pages were never made.
            this.quickList.post(() -> {
                if (this.quickAdapter == null) {
                    return;
                }
                this.quickLoad.hide(false);
                this.quickAdapter.setItems(list);
                // On failure the empty list is still set, so old rows are cleared and the retry
                // button is shown below.
                if (quickItems == null) {
                    this.quickRetry.setVisibility(View.VISIBLE);
                }
            });
        });
    }

    /**
     * Shows the text icon for the title, then asks the loader for the site's icon; QuickAdd$25
     * puts the result in. type is the list type the loader reads (17 quick list, 18 history).
     */
    public void loadIcon(int type, String url, String title) {
        // The image picked earlier is dropped, so a site chosen from a list is never saved with
        // it.
        this.hasIconBitmap = false;
        this.iconBitmap = null;
        // The text icon is drawn first, so something shows while the loader works, or for good
        // when the address is empty.
        updateIcon(title);
        if (TextUtils.isEmpty(url) || this.iconLoader == null || this.iconView == null) {
            return;
        }
        MainItem.ChildItem child = new MainItem.ChildItem();
        child.listType = type;
        child.path = url;
        child.title = title;
        this.iconLoader.queueLoad(child, this.iconView);
    }

    /**
     * Draws the text icon: the first letter of the name on the chosen colour.
     */
    public void updateIcon(String title) {
        if (this.iconView == null) {
            return;
        }
        // The text is drawn with the resource DbBookQuick gives for the current colour, so a
        // colour change needs another call to take effect.
        this.iconView.setIconText(this.iconColor, DbBookQuick.getIconRes(this.iconColor), title, null);
    }

    public void closeColorDialog() {
        if (this.colorDialog != null) {
            this.colorDialog.dismiss();
            // Nulling the field makes a second call, such as the one in onDestroy, do nothing.
            this.colorDialog = null;
        }
    }

    /**
     * The two pages of the pager: the quick list and the history list.
     */
    public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder made for one page is never
            // recycled for the other.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // prepareViews must have run for both pages first, since the holder's view is the
            // list's parent, which is the page inflated there.
            MyRecyclerView list = viewType == 0 ? quickList : histList;
            View page = (View) list.getParent();
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /**
     * Reads the history, newest first, and shows it on the history page.
     */
    public static class HistTask extends MyAsyncTask {
        /**
         * A weak reference, so a running read does not keep a closed screen in memory.
         */
        public final WeakReference<QuickAdd> quickRef;
        public final boolean sync;
        public final boolean retry;
        public boolean cancelled;
        public ArrayList<MainItem.ChildItem> list;

        /**
         * The constructor shows the cover view and hides the retry button, so it has to be called
         * on the main thread.
         */
        public HistTask(QuickAdd quick, boolean sync, boolean retry) {
            this.quickRef = new WeakReference<>(quick);
            this.sync = sync;
            this.retry = retry;
            if (quick.histLoad != null) {
                quick.histLoad.show(true);
            }
            if (quick.histRetry != null) {
                quick.histRetry.setVisibility(View.GONE);
            }
        }

        @Override
        public void doInBackground() {
            QuickAdd quick = this.quickRef.get();
            if (quick == null || this.cancelled) {
                return;
            }
            Cursor cursor = null;
            try {
                // Only rows whose _secret column matches the sync flag are read: "1" when sync is
                // true, "0" otherwise. Each row gives the path in column 0 and the title in column
                // 1.
                cursor = DbUtil.query(DbBookHistory.getInstance(quick.context).getWritableDatabase(),
                        "DbBookHistory_table", new String[]{"_path", "_title"}, "_secret=?",
                        new String[]{this.sync ? "1" : "0"}, "_time DESC");
                this.list = new ArrayList<>();
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        MainItem.ChildItem child = new MainItem.ChildItem();
                        child.path = cursor.getString(0);
                        child.title = cursor.getString(1);
                        this.list.add(child);
                    } while (cursor.moveToNext() && !this.cancelled);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed read leaves list null, which onPostExecute shows as the retry button
                // rather than an empty history.
                this.list = null;
            }
            // The cursor is closed after the try, on success and on failure alike.
            if (cursor != null) {
                cursor.close();
            }
        }

        @Override
        public void onPostExecute() {
            QuickAdd quick = this.quickRef.get();
            // A cancelled task, or one whose screen is gone or has no history adapter, changes no
            // views and leaves histTask as it is.
            if (quick == null || this.cancelled || quick.histAdapter == null) {
                return;
            }
            // Cleared first, so histTask never points at a task that has already shown its result.
            quick.histTask = null;
            quick.histLoad.hide(false);
            // The list is passed even when it is null; the adapter's setItems decides what a null
            // list shows.
            quick.histAdapter.setItems(this.list);
            if (this.list == null) {
                quick.histRetry.setVisibility(View.VISIBLE);
            }
        }
    }
}
