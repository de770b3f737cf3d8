/*
 * A panel that shows a grid of quick items from the book database in a recycler list and reports
 * taps through QuickSearchListener. The caller fills in activity, _mainActivity, _listener and the
 * mode flags, then calls setup once; setup builds the grid manager and adapter and ends with
 * checkPrefs. checkPrefs loads the items on a background task and posts them to the UI thread,
 * where applyLayout sets padding, corners, colours and whether the list shows. updateAndShow
 * compares cached preference snapshots with the current global values to decide whether to
 * restyle, change the column count and rebind. setHidden, setHasClip and setLoadClip only adjust
 * the list's visibility and corners.
 */
package com.mycompany.app.quick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.image.ImageSizeListener;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.web.WebTabGridItem;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class QuickSearch extends FrameLayout {
    public final static int INITIAL_INDEX = 0;
    /**
     * Context for the list, the adapter and the background task; setup and checkPrefs read it, so
     * it must be set before either runs.
     */
    public WebViewActivity activity;
    /**
     * When set, its isLandscape decides between the wide and the normal span count; otherwise the
     * landscape check runs against activity.
     */
    public WebViewActivity _mainActivity;
    public QuickSearchListener _listener;

    public MyRecyclerView _listView;
    public QuickAdapter _adapter;
    
    public MyManagerGrid _gridManager;
    public boolean _bottomMode;
    public boolean _nightMode;
    public boolean _hasClip;
    /**
     * Set while a load is running, so further checkPrefs calls do not start a second one.
     */
    public boolean _isLoading;
    /**
     * Passed to getQuickList as its third argument and cleared on the task thread, so only the
     * next load sees it.
     */
    public boolean _reloadRequired;
    /**
     * Each load records the value it bumps this to. Disabling or a newer load bumps it again, so
     * an older result arriving later is dropped: load 3 starts, the user disables (4), load 3's
     * result sees 3 != 4 and is ignored.
     */
    private int _loadGen;
    
    /**
     * Snapshots of global settings taken when the layout was last applied; updateAndShow relayouts
     * only when one of them differs from the current value.
     */
    public boolean _cachedEnabled;
    public boolean _cachedUtilFlag;
    public boolean _cachedPrefWeb;
    public boolean _cachedMainFlag;
    public int _cachedSpan;
    public int _cachedWideSpan;
    public boolean _cachedPdfFlag;
    public boolean _cachedHideFlag;

    public interface QuickSearchListener {
        void onClick();
        void onItemSelected(int type, String data);
        void onItemChanged(int index);
        void onVisibilityChanged(boolean visible);
        void onPreviewRequested(int clientX, int clientY, int width, String data, int paddingY);
    }
    
    public QuickSearch(Context context) {
        super(context);
    }

    public void setup() {
        // Makes setup run once; a second call would otherwise add a second list view.
        if (_listView != null) return;
        
        _listView = new MyRecyclerView(activity);
        _listView.setVerticalScrollBarEnabled(false);
        _listView.setHorizontalScrollBarEnabled(false);
        addView(_listView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        // Zero span counts are replaced with 5 in the preferences themselves, because
        // GridLayoutManager rejects a span count below 1.
        if (PrefZtri.spanCount == 0) PrefZtri.spanCount = 5;
        if (PrefZtri.spanCountWide == 0) PrefZtri.spanCountWide = 5;

        _cachedEnabled = PrefZtri.quickEnabled;
        _cachedSpan = PrefZtri.spanCount;
        _cachedWideSpan = PrefZtri.spanCountWide;
        _cachedPdfFlag = PrefPdf.pdfMode;
        _cachedHideFlag = PrefZtri.showEmpty;

        _listView.setRoundSize(MainApp.roundSize);
        // Runs before _adapter exists, so with showEmpty off the list starts hidden until items
        // arrive.
        applyLayout(_nightMode, false);
        
        // Taps that reach the frame itself rather than the list are forwarded to onClick.
        setOnClickListener(v -> { if (_listener != null) _listener.onClick(); });

        final boolean isLand = _mainActivity == null ? MainUtil.isLandscape(activity) : _mainActivity.isLandscape();
        
        int count = isLand ? _cachedWideSpan : _cachedSpan;
        if (count == 0) count = 5;
        
        _gridManager = new MyManagerGrid(count);
        _gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup can be asked before _adapter is assigned a few lines below, so every
                // cell then counts as one span.
                if (_adapter == null) return 1;
                QuickAdapter.QuickItem item = _adapter.getItem(position);
                
                // items other than types 0 and 1 fill the whole row
                return item != null && item.type != 0 && item.type != 1 ? 
                        (_gridManager == null ? 1 : _gridManager.getSpanCount()) : 1;
            }
        });
        
        // The edit callbacks return fixed values or do nothing, so the adapter sees no edit mode
        // and no selection here.
        _adapter = new QuickAdapter(activity, 2, _nightMode, _bottomMode, _gridManager, new QuickAdapter.QuickListener() {
            @Override
            public boolean isLandscape() {
                return _mainActivity == null ? MainUtil.isLandscape(activity) : _mainActivity.isLandscape();
            }

            @Override
            public void onItemChecked(QuickAdapter.QuickItem item, boolean isSwipe) {}

            @Override
            public boolean isEditMode() { return false; }

            @Override
            public void onItemEdit(QuickAdapter.QuickItem item) {}

            @Override
            public int getSelectCount() { return 0; }

            @Override
            public void onEditStart() {}

            @Override
            public void onEditEnd() {}

            @Override
            public void onListChanged(List list) {}

            @Override
            public void onItemClick(QuickAdapter.QuickHolder holder, int position) {
                if (_adapter == null || _listener == null) return;
                QuickAdapter.QuickItem item = _adapter.getItem(position);
                if (item == null) return;
                // A folder opens a preview anchored at the tapped cell instead of being selected;
                // width and paddingY default to five paddings when there is no cell view.
                if (item.isFolder) {
                    int width = MainApp.paddingSize * 5;
                    int paddingY = MainApp.paddingSize * 5;
                    int x;
                    int y;
                    
                    if (holder != null && holder.itemView != null) {
                        width = holder.itemView.getWidth();
                        paddingY = holder.itemView.getHeight();
                        int[] location = new int[2];
                        holder.itemView.getLocationOnScreen(location);
                        int viewX = location[0];
                        int viewY = location[1];
                        getLocationOnScreen(location);
                        // x is the cell centre relative to the panel: a cell at screen x 300,
                        // width 100, in a panel at screen x 20 gives 300 - 20 + 50 = 330. In RTL a
                        // 1080-wide panel mirrors that to 750. y stays screen-based, less
                        // topOffset.
                        x = viewX - location[0] + (width / 2);
                        y = viewY + (paddingY / 2) - MainApp.topOffset;
                        if (MainUtil.isRtl(activity)) {
                            x = getWidth() - x;
                        }
                    } else {
                        x = getWidth() / 2;
                        y = getHeight() / 2;
                    }
                    _listener.onPreviewRequested(x, y, width, item.path, paddingY);
                    return;
                }
                // Type 0 sends its path through getInputUrl, type 1 sends no data, and any other
                // type ignores the click.
                if (item.type == 0) {
                    _listener.onItemSelected(item.type, MainUtil.getInputUrl(null, item.path));
                } else if (item.type == 1) {
                    _listener.onItemSelected(item.type, null);
                }
            }

            @Override
            public void onItemLongClick(QuickAdapter.QuickHolder holder, int position) {
                if (_adapter == null || _listener == null || _gridManager == null) return;
                QuickAdapter.QuickItem item = _adapter.getItem(position);
                if (item == null) return;
                // Only type 0 items report a long press, and they report the adapter position
                // rather than the item.
                if (item.type == 0) {
                    _listener.onItemChanged(position);
                }
            }
        });
        
        // Called now that _adapter exists, so its isBottom and gridListener are set; the list was
        // added above, so its layout params exist too.
        updateRecyclerLayout();
        // Before the first layout the height is usually 0; in bottom mode the size listener below
        // passes the real height once the list is measured.
        _adapter.setListHeight(_listView.getHeight(), _bottomMode);
        _listView.setSizeListener(new ImageSizeListener() {
            @Override
            public void onSizeChanged(View view, int width, int height) {
                // Only bottom mode tracks size changes; every change rebinds all items with the
                // new height.
                if (!_bottomMode || _adapter == null) return;
                _adapter.setListHeight(height, _bottomMode);
                _adapter.notifyDataSetChanged();
            }
        });
        
        _listView.setLayoutManager(_gridManager);
        _listView.setAdapter(_adapter);
        checkPrefs();
    }

    public void checkPrefs() {
        if (_adapter == null) return;
        
        // In bottom mode an enabled flag that changed since the last check resets the adapter's
        // list height to the current height.
        if (_bottomMode && _cachedEnabled != PrefZtri.quickEnabled) {
            _adapter.setListHeight(_listView.getHeight(), true);
        }
        
        _cachedEnabled = PrefZtri.quickEnabled;
        // Disabling bumps the generation so any load in flight is discarded, empties the adapter
        // and re-runs applyLayout, which then hides the list.
        if (!_cachedEnabled) {
            _isLoading = false;
            _loadGen++;
            if (_adapter != null) _adapter.setList(null, false);
            applyLayout(_nightMode, false);
            return;
        }
        
        if (_isLoading) return;
        _isLoading = true;
        final int gen = ++_loadGen;
        
        // load the quick items in the background, then apply them on the UI thread
        MainApp.runTask(activity, new Runnable() {
            @Override
            public void run() {
                // Runs on the task thread; the result is handed to the UI thread only through
                // post.
                final ArrayList quickItems = DbBookQuick.getQuickList(activity, false, _reloadRequired);
                _reloadRequired = false;
                
                if (_adapter == null) return;
                
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer load or a disable has happened since this one started, so its
                        // items are stale; _isLoading was already updated by that path.
                        if (gen != _loadGen) return;
                        _isLoading = false;
                        if (_adapter != null) {
                            _adapter.setList(quickItems, false);
                        }
                        // applyLayout runs after setList so the visibility check sees the new item
                        // count.
                        applyLayout(_nightMode, false);
                    }
                });
            }
        });
    }

    public void applyLayout(boolean nightMode, boolean forceUpdate) {
        if (_listView == null) return;
        
        _nightMode = nightMode;
        // Refreshing these snapshots here keeps updateAndShow from treating the layout just
        // applied as out of date.
        _cachedUtilFlag = MainUtil.isLayoutMode();
        _cachedPrefWeb = PrefWeb.webMode;
        _cachedMainFlag = MainApp.isDarkMode;
        
        boolean isMargin = MainUtil.isMarginMode(_nightMode);
        // In margin mode the frame is inset by marginSize on both sides. Top mode also leaves
        // paddingSize below the list, and a clip row flattens the corners on the side where it
        // sits.
        if (isMargin) {
            if (_bottomMode) {
                setPadding(MainApp.marginSize, 0, MainApp.marginSize, 0);
                _listView.setPadding(0, 0, 0, 0);
                _listView.setRoundCorners(true, !_hasClip);
            } else {
                setPadding(MainApp.marginSize, 0, MainApp.marginSize, MainApp.paddingSize);
                _listView.setPadding(MainApp.marginSize, 0, MainApp.marginSize, 0);
                _listView.setRoundCorners(!_hasClip, true);
            }
        } else {
            if (_bottomMode) {
                setPadding(0, 0, 0, 0);
                _listView.setPadding(0, 0, 0, 0);
                _listView.setRoundCorners(true, false);
            } else {
                setPadding(0, 0, 0, MainApp.paddingSize);
                _listView.setPadding(MainApp.PAD_SIDE, 0, MainApp.PAD_SIDE, 0);
                _listView.setRoundCorners(false, true);
            }
        }
        
        // The frame gets a translucent black scrim, darker when either dark flag is on.
        if (MainApp.isDarkMode || _nightMode) {
            setBackgroundColor(0x81000000);
        } else {
            setBackgroundColor(0x21000000);
        }
        
        boolean isNight = MainUtil.isDarkMode(_nightMode);
        // Bottom mode paints the fill through the rounded outline and drops the plain background;
        // top mode does the reverse.
        if (_bottomMode) {
            _listView.setBackground(null);
            _listView.setRoundColor(isNight ? 0xFF171717 : Color.WHITE, isMargin && !_hasClip);
        } else {
            _listView.setRoundColor(Color.TRANSPARENT, false);
            _listView.setBackgroundColor(isNight ? 0xFF171717 : Color.WHITE);
        }
        
        // the list shows only when enabled and either allowed empty or holding items
        boolean hidden = true;
        if (PrefZtri.quickEnabled) {
            if (!PrefZtri.showEmpty) {
                if (_adapter != null && _adapter.getQuickCount() != 0) {
                    hidden = false;
                }
            } else {
                hidden = false;
            }
        }
        
        boolean visible = !hidden;
        // GONE here is not undone by setHidden, which only toggles between VISIBLE and INVISIBLE;
        // only applyLayout brings the list back from GONE.
        _listView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        
        // The listener hears the result on every call, even when visibility did not change.
        if (_listener != null) {
            _listener.onVisibilityChanged(visible);
        }
        
        // With forceUpdate the adapter picks up the night flag and rebinds all items.
        if (forceUpdate && _adapter != null) {
            _adapter.isNight = _nightMode;
            _adapter.notifyDataSetChanged();
        }
    }

    /**
     * The search input the panel serves (the address field) gives up the focus.
     */
    public void dismissInput() {
        if (activity != null) {
            activity.setSearchFocus(false);
        }
    }

    public void updateRecyclerLayout() {
        if (_adapter != null) {
            // In bottom mode grid clicks are forwarded to onClick like frame taps; in top mode the
            // listener is removed.
            _adapter.isBottom = _bottomMode;
            if (_adapter.isBottom) {
                _adapter.gridListener = new WebTabGridItem.TabGridListener() {
                    @Override
                    public void onGridClick() {
                        if (_listener != null) _listener.onClick();
                    }
                };
            } else {
                _adapter.gridListener = null;
            }
        }
        
        if (_listView == null) return;
        // addView with a width and height on this FrameLayout gives the list FrameLayout params,
        // so this cast holds once setup has run.
        LayoutParams params = (LayoutParams) _listView.getLayoutParams();
        if (params == null) return;
        
        final int height = _bottomMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        final int gravity = _bottomMode ? Gravity.BOTTOM : Gravity.TOP;
        // Bottom mode fills the frame and anchors to the bottom, top mode wraps content at the
        // top; a layout pass is requested only when either value changes.
        if (params.height != height || params.gravity != gravity) {
            params.height = height;
            params.gravity = gravity;
            _listView.requestLayout();
        }
    }

    /**
     * The room the panel takes at the bottom of the page while it shows (views laid over the page
     * keep clear of it).
     */
    public int getOutPadBottom() {
        // Reports 0 whenever the frame is not VISIBLE, even if it still has a measured height.
        return getVisibility() == View.VISIBLE ? getHeight() : 0;
    }

    public void setHidden(boolean hidden, boolean clip) {
        if (_listView == null) return;
        // The clip state is applied first, so corners are up to date when the list reappears.
        setHasClip(clip);
        
        if (hidden) {
            if (_listView.getVisibility() == View.VISIBLE) {
                _listView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (_listView.getVisibility() == View.INVISIBLE) {
                _listView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateAndShow(boolean force, boolean nightMode, boolean bottomMode, boolean clip) {
        if (_listView == null) return;
        setHidden(false, clip);
        
        // Without force the whole frame is set to GONE, after the list itself was un-hidden above.
        if (!force) {
            setVisibility(View.GONE);
            return;
        }
        
        boolean needUpdate = false;
        if (_nightMode != nightMode || _hasClip != clip 
                || _cachedUtilFlag != MainUtil.isLayoutMode() 
                || _cachedPrefWeb != PrefWeb.webMode 
                || _cachedMainFlag != MainApp.isDarkMode 
                || _cachedSpan != PrefZtri.spanCount 
                || _cachedWideSpan != PrefZtri.spanCountWide 
                || _cachedPdfFlag != PrefPdf.pdfMode 
                || _cachedHideFlag != PrefZtri.showEmpty 
                || _bottomMode != bottomMode) {
            needUpdate = true;
        }
        
        if (needUpdate) {
            if (PrefZtri.spanCount == 0) PrefZtri.spanCount = 5;
            if (PrefZtri.spanCountWide == 0) PrefZtri.spanCountWide = 5;
            // _bottomMode must change before updateRecyclerLayout and applyLayout, since both read
            // it.
            if (_bottomMode != bottomMode) {
                _bottomMode = bottomMode;
                updateRecyclerLayout();
            }
            
            _nightMode = nightMode;
            _hasClip = clip;
            _cachedUtilFlag = MainUtil.isLayoutMode();
            _cachedPrefWeb = PrefWeb.webMode;
            _cachedMainFlag = MainApp.isDarkMode;
            _cachedSpan = PrefZtri.spanCount;
            _cachedWideSpan = PrefZtri.spanCountWide;
            _cachedPdfFlag = PrefPdf.pdfMode;
            _cachedHideFlag = PrefZtri.showEmpty;
            
            applyLayout(_nightMode, false);
            
            boolean isLand = _mainActivity == null ? MainUtil.isLandscape(activity) : _mainActivity.isLandscape();
            if (_gridManager != null) {
                int count = isLand ? _cachedWideSpan : _cachedSpan;
                // Rotating with spanCount 5 and spanCountWide 7 moves the grid from 5 to 7
                // columns; an unchanged count leaves the manager alone.
                if (count != 0 && _gridManager.getSpanCount() != count) {
                    _gridManager.setSpanCount(count);
                }
            }
            
            if (_adapter != null) {
                _adapter.isNight = _nightMode;
                // The adapter takes the new height and spans before a full rebind, so cell sizes
                // follow the new mode and column count.
                _adapter.setListHeight(_listView.getHeight(), _bottomMode);
                _adapter.refreshSpan();
                _adapter.notifyDataSetChanged();
            }
        }
        
        // A changed enabled flag reloads the items or clears them through checkPrefs before the
        // frame is shown.
        if (_cachedEnabled != PrefZtri.quickEnabled) {
            checkPrefs();
        }
        setVisibility(View.VISIBLE);
    }

    public void setHasClip(boolean hasClip) {
        // A no-op when the clip state is unchanged; outside margin mode the corners are left as
        // they are, and only bottom mode repaints the rounded fill.
        if (_listView == null || _hasClip == hasClip) return;
        _hasClip = hasClip;
        
        boolean isMargin = MainUtil.isMarginMode(_nightMode);
        if (isMargin) {
            if (_bottomMode) {
                _listView.setRoundCorners(true, !_hasClip);
            } else {
                _listView.setRoundCorners(!_hasClip, true);
            }
        }
        
        if (_bottomMode) {
            boolean isNight = MainUtil.isDarkMode(_nightMode);
            _listView.setRoundColor(isNight ? 0xFF171717 : Color.WHITE, isMargin && !_hasClip);
        }
    }

    /**
     * Text copied in the app (the address bar's copy button): the clip row beside the list shows
     * it, so the list's corners follow (setHasClip). Callers may be off the main thread.
     */
    public void setLoadClip(final String text) {
        // post moves the update onto the UI thread; a null or empty text, or clips turned off,
        // clears the clip state.
        post(() -> setHasClip(MainUtil.isClipEnabled() && !android.text.TextUtils.isEmpty(text)));
    }
}
