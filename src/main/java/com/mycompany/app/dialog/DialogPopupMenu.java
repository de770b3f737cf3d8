/*
 * Builds and shows a bottom-sheet popup menu for one link: a header with the site icon and page
 * title, a list of five actions, and a close row pinned to the bottom. The constructor only stores
 * its arguments; the layout is built in one posted runnable, filled in a second, and the sheet is
 * shown from a third runnable posted after the base class reports its bottom view. Each runnable
 * first checks context or rootLayout, which dismiss clears, so a dismissal that lands between
 * steps stops the rest. A tap on an action passes its id with the stored url and tag to the
 * listener.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundImage;

import java.util.ArrayList;

/**
 * Bottom-sheet dialog whose views and adapter are created lazily on the handler and torn down in
 * dismiss; the fields below stay null until the posted steps assign them.
 */
public class DialogPopupMenu extends MyDialogBottom {
    public static final int DEFAULT_ID = 0;

    public Context context;

    public String url;
    public String tag;
    public String iconPath;
    /**
     * When true, the last menu entry (id 4) is drawn as selected and the adapter shows selection
     * marks.
     */
    public final boolean selectable;

    public MyDialogLinear rootLayout;
    public MyRoundImage iconImage;
    public AppCompatTextView titleView;
    public MyRecyclerView menuList;
    public MyLineText closeText;

    /**
     * Created only when the icon is not already cached; released in dismiss.
     */
    public MainListLoader iconLoader;
    public MainSelectAdapter menuAdapter;

    /**
     * Receives the chosen menu id together with the url and tag given to the constructor; cleared
     * in dismiss, so late taps are ignored.
     */
    public PopupMenuListener listener;
    public interface PopupMenuListener {
        void onMenuItemSelected(int id, String url, String tag);
    }

    /**
     * Nothing is drawn here; the work is queued on the handler so it runs after construction
     * returns, and the dialog becomes visible only at the end of that chain.
     */
    public DialogPopupMenu(MainActivity activity, int theme, String url, String tag,
                           boolean selectable, PopupMenuListener listener) {
        super(activity, theme);

        // Bottom padding equals the bar height, the same height later given to the close row that
        // is laid over the sheet's bottom edge.
        bottomPad = MainApp.barHeight;
        // A theme id of 0 keeps the default styling; any other id marks the dialog as
        // custom-themed.
        if (theme != 0) {
            customTheme = true;
        }
        context = getContext();

        this.url = url;
        this.tag = tag;
        this.selectable = selectable;
        this.listener = listener;

        // Without a handler no step is queued, so the views are never built and the dialog is
        // never shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss sets context to null, so a dialog dismissed before this runnable runs
                // builds nothing.
                if (context == null) {
                    return;
                }

                MyDialogLinear mainView = new MyDialogLinear(context);
                mainView.setOrientation(LinearLayout.VERTICAL);
                mainView.setRoundUp(true);

                MyLineFrame titleLayout = new MyLineFrame(context);
                titleLayout.setLinePad(MainApp.paddingSize);
                mainView.addView(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                MyRoundImage roundImage = new MyRoundImage(context);
                roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                roundImage.setCircleRadius(MainApp.iconSize / 2.0f);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                        MainApp.iconSize, MainApp.iconSize);
                iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                iconParams.setMarginStart(MainApp.paddingSize);
                titleLayout.addView(roundImage, iconParams);

                AppCompatTextView textView = new AppCompatTextView(context, null);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                // The same 72dp value is both the title's fixed height and its start margin, so
                // the text starts to the right of the icon column and the header keeps one height
                // for one or two lines of text.
                int titlePad = (int) MainUtil.dpToPx(context, 72.0f);
                FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, titlePad);
                titleParams.setMarginStart(titlePad);
                titleParams.setMarginEnd(MainApp.paddingSize);
                titleLayout.addView(textView, titleParams);

                MyRecyclerView listView = new MyRecyclerView(context);
                listView.setVerticalScrollBarEnabled(true);
                // A height of 0 with weight 1 lets the list take whatever vertical space the
                // header leaves in the vertical layout, minus the bottom gap.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                listParams.bottomMargin = MainApp.gapSize;
                listParams.weight = 1;
                mainView.addView(listView, listParams);

                // The views are published to fields only after the whole tree is built; the next
                // step and dismiss reach them only through these fields.
                rootLayout = mainView;
                DialogPopupMenu.this.iconImage = roundImage;
                DialogPopupMenu.this.titleView = textView;
                DialogPopupMenu.this.menuList = listView;

                if (handler == null) {
                    return;
                }
                // Content is filled in a separate posted step, after the views above exist in the
                // fields.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both fields are cleared by dismiss, so this guards against a dismissal
                        // between the two posted steps.
                        if (rootLayout == null || context == null) {
                            return;
                        }
                        if (MainApp.isDarkMode) {
                            titleView.setTextColor(-328966);
                        } else {
                            titleView.setTextColor(Color.BLACK);
                        }

                        // The icon key is derived from the url and reused for the cache lookup and
                        // for the placeholder icon in every fallback branch.
                        iconPath = MainUtil.getIconKey(DialogPopupMenu.this.url);
                        String title = MainUtil.getUrlTitle(DialogPopupMenu.this.url);
                        // If no title can be derived from the url, the raw url is shown instead;
                        // e.g. an empty title for a url "a" shows "a".
                        if (TextUtils.isEmpty(title)) {
                            title = DialogPopupMenu.this.url;
                        }

                        if (iconImage != null) {
                            // An empty url has nothing to look up, so the placeholder icon is
                            // drawn at once.
                            if (TextUtils.isEmpty(DialogPopupMenu.this.url)) {
                                iconImage.setIconText(-460552,
                                        R.drawable.outline_public_black_24, iconPath,
                                        null);
                            } else {
                                // A valid cached bitmap is used directly and no loader is created;
                                // otherwise the icon is fetched asynchronously.
                                Bitmap bitmap = MainUtil.getCachedIcon(iconPath);
                                if (MainUtil.isValidBitmap(bitmap)) {
                                    iconImage.setIconSmall(true);
                                    iconImage.setImageBitmap(bitmap);
                                } else {
                                    MainItem.ChildItem iconItem = new MainItem.ChildItem();
                                    iconItem.listType = 18;
                                    iconItem.iconType = 11;
                                    iconItem.path = DialogPopupMenu.this.url;

                                    // The loader calls back with either a bitmap or a failure; an
                                    // invalid bitmap and a failure both end in the same
                                    // placeholder icon. The iconImage check covers callbacks that
                                    // arrive after dismiss has cleared it.
                                    iconLoader = new MainListLoader(context, false,
                                            new MainListLoader.ListLoadListener() {
                                        @Override
                                        public void onLoadComplete(final MainItem.ChildItem item,
                                                                   final View view, final Bitmap bitmap) {
                                            if (iconImage == null) {
                                                return;
                                            }
                                            if (MainUtil.isValidBitmap(bitmap)) {
                                                iconImage.setIconSmall(true);
                                                iconImage.setImageBitmap(bitmap);
                                                return;
                                            }
                                            iconImage.setIconText(-460552,
                                                    R.drawable.outline_public_black_24, iconPath,
                                                    null);
                                        }

                                        @Override
                                        public void onLoadFailed(final MainItem.ChildItem item,
                                                                 final View view) {
                                            if (iconImage == null) {
                                                return;
                                            }
                                            iconImage.setIconText(-460552,
                                                    R.drawable.outline_public_black_24, iconPath,
                                                    null);
                                        }
                                    });
                                    iconImage.setTag(0);
                                    // The image view is passed to the loader as the target of this
                                    // request.
                                    iconLoader.queueLoad(iconItem, iconImage);
                                }
                            }
                        }
                        titleView.setText(title);

                        // Ids 0 to 4 are the values the listener receives; dark mode only swaps
                        // the icon set, the ids and labels stay the same.
                        ArrayList<MainSelectAdapter.MainSelectItem> menuItems = new ArrayList<>();
                        if (MainApp.isDarkMode) {
                            menuItems.add(new MainSelectAdapter.MainSelectItem(0,
                                    R.drawable.outline_visibility_dark_24, R.string.preview));
                            menuItems.add(new MainSelectAdapter.MainSelectItem(1,
                                    R.drawable.outline_add_box_dark_24, R.string.new_url));
                            menuItems.add(new MainSelectAdapter.MainSelectItem(2,
                                    R.drawable.outline_photo_library_dark_24, R.string.only_image));
                            menuItems.add(new MainSelectAdapter.MainSelectItem(3,
                                    R.drawable.outline_cloud_download_dark_24, R.string.image_list));
                            menuItems.add(new MainSelectAdapter.MainSelectItem(4,
                                    R.drawable.outline_block_dark_24, R.string.pop_allow));
                        } else {
                            menuItems.add(new MainSelectAdapter.MainSelectItem(0,
                                    R.drawable.outline_visibility_black_24, R.string.preview));
                            menuItems.add(new MainSelectAdapter.MainSelectItem(1,
                                    R.drawable.outline_add_box_black_24, R.string.new_url));
                            menuItems.add(new MainSelectAdapter.MainSelectItem(2,
                                    R.drawable.outline_photo_library_black_24, R.string.only_image));
                            menuItems.add(new MainSelectAdapter.MainSelectItem(3,
                                    R.drawable.outline_cloud_download_black_24, R.string.image_list));
                            menuItems.add(new MainSelectAdapter.MainSelectItem(4,
                                    R.drawable.outline_block_black_24, R.string.pop_allow));
                        }

                        // -1 means nothing is selected. For example, selectable true gives
                        // selectedId 4 with showMarks true, while selectable false gives -1 and
                        // showMarks false.
                        int selectId = -1;
                        if (selectable) {
                            selectId = 4;
                        }
                        MainSelectAdapter selectAdapter = new MainSelectAdapter();
                        selectAdapter.items = menuItems;
                        selectAdapter.viewType = 5;
                        selectAdapter.selectedId = selectId;
                        selectAdapter.showMarks = selectId != -1;
                        selectAdapter.selectListener = new MainSelectAdapter.MainSelectListener() {
                            @Override
                            public void onItemSelected(int menuId) {
                                // The listener is read at tap time rather than captured, so after
                                // dismiss nulls it the tap does nothing.
                                PopupMenuListener menuListener = DialogPopupMenu.this.listener;
                                if (menuListener == null) {
                                    return;
                                }
                                menuListener.onMenuItemSelected(menuId, DialogPopupMenu.this.url,
                                        DialogPopupMenu.this.tag);
                            }
                        };
                        menuAdapter = selectAdapter;

                        // The vertical layout manager is set before the adapter is attached.
                        LayoutSteps.setRecyclerLayout(LinearLayoutManager.VERTICAL, menuList);
                        menuList.setAdapter(menuAdapter);
                        // The base class calls back once its bottom view exists; only then can the
                        // close row be added to its root and the sheet be shown.
                        setBotView(rootLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View bottomView) {
                                // The base class's rootLayout, which this class's own rootLayout
                                // field shadows, must exist to host the close row; this class's
                                // layout and context must still be alive, i.e. not dismissed.
                                if (DialogPopupMenu.super.rootLayout == null || rootLayout == null || context == null) {
                                    return;
                                }

                                // The close row is built here rather than with the other views
                                // because it is added to the base class's container, not to this
                                // sheet's layout.
                                MyLineText closeText = LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                                closeText.setLinePad(MainApp.paddingSize);
                                closeText.setLineUp(true);
                                DialogPopupMenu.this.closeText = closeText;
                                if (MainApp.isDarkMode) {
                                    closeText.setBackgroundResource(R.drawable.selector_list_back_dark);
                                    closeText.setTextColor(-328966);
                                } else {
                                    closeText.setBackgroundResource(R.drawable.selector_list_back);
                                    closeText.setTextColor(-14784824);
                                }
                                closeText.setFilterColor(MainUtil.getFilterColor());
                                closeText.setText(R.string.close);
                                closeText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogPopupMenu.this.dismiss();
                                    }
                                });

                                // The close row is pinned to the bottom of the base class's root
                                // with the bar height. If adding it throws, the dialog is
                                // dismissed on a later handler pass instead of being shown without
                                // a close row.
                                try {
                                    CoordinatorLayout.LayoutParams closeParams = new CoordinatorLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
                                    closeParams.gravity = Gravity.BOTTOM;
                                    DialogPopupMenu.super.rootLayout.addView(closeText, closeParams);
                                } catch (Exception e) {
                                    if (handler == null) {
                                        return;
                                    }
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (rootLayout == null) {
                                                return;
                                            }
                                            DialogPopupMenu.this.dismiss();
                                        }
                                    });
                                    return;
                                }
                                // Showing is posted as well, so it runs after the close row has
                                // been added; the rootLayout check skips it if the dialog was
                                // dismissed in the meantime.
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rootLayout == null) {
                                            return;
                                        }
                                        DialogPopupMenu.this.show();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The sheet takes the screen between the top bar (top) and the bottom bar (bottom); the system
     * bars follow the full screen and hidden bar modes.
     */
    public final void setDialogPosition(int top, int bottom, boolean fullScreen, boolean barHidden,
                                        boolean expand) {
        // Height is the screen height minus the top and bottom bars, e.g. 2400 - 200 - 150 = 2050
        // pixels; with no context it falls back to 0.
        int height = context == null ? 0
                : context.getResources().getDisplayMetrics().heightPixels - top - bottom;
        setDialogLayout(0, height, fullScreen, barHidden, expand);
    }

    @Override
    public final void dismiss() {
        // The showing flag is cleared before the context check, so it is reset even on a repeated
        // call.
        showing = false;
        // A null context means dismiss already ran, so a second call returns here without
        // releasing again or calling the base dismiss.
        if (context == null) {
            return;
        }

        // Each owned object is released and then nulled; the null fields are what the guards in
        // the pending runnables and callbacks test.
        if (iconLoader != null) {
            iconLoader.release();
            iconLoader = null;
        }

        if (rootLayout != null) {
            rootLayout.release();
            rootLayout = null;
        }

        if (iconImage != null) {
            iconImage.release();
            iconImage = null;
        }

        if (menuList != null) {
            menuList.release();
            menuList = null;
        }

        if (closeText != null) {
            closeText.release();
            closeText = null;
        }

        if (menuAdapter != null) {
            menuAdapter.release();
            menuAdapter = null;
        }

        // Clearing context and listener makes any queued step return early and drops later menu
        // taps before the base dialog is dismissed.
        context = null;
        listener = null;
        titleView = null;
        url = null;
        tag = null;
        iconPath = null;
        super.dismiss();
    }
}
