/*
 * Shows a vertically scrolling list of tappable rows, each with a 20dp icon square and a one-line
 * label, built from MainLinkItem data. setItems stores the list and calls refreshItems, which
 * creates a vertical LinearLayout on first use, grows or shrinks its children to match the item
 * count, then binds every row through setItemView. Row views come from getItemLayout and are
 * cached by position in three parallel lists, so dropped rows can be reattached later. Taps report
 * the row's itemId to the MainLinkListener. loadShadow adds a top shadow that stays fixed at the
 * top of the visible area while the content scrolls.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

public class MyLinkView extends NestedScrollView {
    public static final int ZERO_INDEX = 0;

    public MainLinkListener listener;
    public Context context;

    /**
     * Holds MainLinkItem elements as a raw List, so getItem casts each element when it reads it.
     */
    public List items;
    public LinearLayout container;
    /**
     * Parallel caches: position i in each of these three lists belongs to row i. refreshItems
     * never removes entries, so a row taken out of the container can be reused when the list grows
     * again.
     */
    public ArrayList<FrameLayout> itemLayouts;
    public ArrayList<View> itemIcons;
    public ArrayList<TextView> itemTexts;

    public Drawable shadowDrawable;
    public boolean shadowHidden;

    public MyLinkView(Context context) {
        super(context, null);
        this.context = context;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    //region Override functions

    /**
     * Draw the shadow overlay.
     * @param canvas
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the shadow paints over them.
        super.dispatchDraw(canvas);
        if(shadowHidden || shadowDrawable == null) {
            return;
        }

        // Shifting by the scroll offset keeps the shadow at the top of the viewport rather than at
        // the top of the content. For example, at scrollY 300 the shadow lands at content y 300,
        // which is the visible top. Translating back restores the canvas for anything drawn
        // afterwards.
        int dy = getScrollY();
        canvas.translate(0, dy);
        shadowDrawable.draw(canvas);
        canvas.translate(0, -dy);
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // The width is known here, so the shadow bounds set earlier by loadShadow at width 0 get
        // their real size now.
        setShadowRect(w);
    }

    //endregion

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    //region Setter functions

    public void setItems(List<MainLinkItem> items) {
        this.items = items;

        try {
            refreshItems();
        } catch (Exception e) {
        }
    }

    public void setListener(MainLinkListener listener) {
        this.listener = listener;
    }

    //endregion

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    //region Internal interfaces

    public static class MainLinkItem {
        /**
         * Sent to MainLinkListener.onItemClick. backgroundRes and textRes count as set only when
         * above zero, and text is shown only when textRes is not set.
         */
        public int itemId;
        public int backgroundRes;
        public int textRes;
        public String text;

        public MainLinkItem(int itemId, int backgroundRes, int textRes) {
            this.itemId = itemId;
            this.backgroundRes = backgroundRes;
            this.textRes = textRes;
        }

        public MainLinkItem() {

        }
    }

    public interface MainLinkListener {
        void onItemClick(View view, int itemId);
    }

    //endregion

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    //region Private functions

    /**
     * Set shadow size.
     * @param w
     */
    private void setShadowRect(int w) {
        // Before layout the width is 0, so the bounds are left unset until onSizeChanged supplies
        // a width.
        if (shadowDrawable == null || w == 0) {
            return;
        }
        shadowDrawable.setBounds(0, 0, w, MainApp.shadowHeight);
    }

    /**
     * Rebuild the item rows so that they match the item list.
     */
    public final void refreshItems() {
        if (context == null) {
            return;
        }

        // An empty or null list clears the rows from the container but keeps the cached views for
        // reuse.
        int itemSize = items == null ? 0 : items.size();
        if (itemSize == 0) {
            if (container != null) {
                container.removeAllViews();
            }
            return;
        }

        if (container == null) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            addView(container, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if (itemLayouts == null) {
            itemLayouts = new ArrayList<>();
        }

        if (itemIcons == null) {
            itemIcons = new ArrayList<>();
        }

        if (itemTexts == null) {
            itemTexts = new ArrayList<>();
        }

        // Children are added in index order, so child i is itemLayouts entry i. The removal below
        // uses this to find the extra rows. For example, with 5 children and 3 items, rows 3 and 4
        // leave the container but stay in itemLayouts.
        int currentSize = container.getChildCount();
        if (currentSize > itemSize) {
            for(int i = itemSize; i < currentSize; i++) {
                FrameLayout itemLayout = itemLayouts.get(i);
                if (itemLayout == null) {
                    break;
                }
                container.removeView(itemLayout);
            }
        } else if (currentSize < itemSize) {
            // Indices are requested in increasing order starting at the current child count.
            // getItemLayout therefore either returns a cached row or appends a new one at exactly
            // this index.
            for(int i = currentSize; i < itemSize; i++) {
                FrameLayout itemLayout = getItemLayout(i);
                if (itemLayout == null) {
                    break;
                }
                container.addView(itemLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
            }
        }

        // Every row is rebound, not only the new ones, because the data at each position may have
        // changed.
        for(int i = 0; i < itemSize; i++) {
            setItemView(i);
        }
    }

    /**
     * Get a View with set item.
     * @param index
     * @return
     */
    private FrameLayout getItemLayout(int index) {
        if (context == null || itemLayouts == null || index < ZERO_INDEX) {
            return null;
        }

        // Reuses a row that was built earlier and may have been detached by refreshItems.
        if (index < itemLayouts.size()) {
            return itemLayouts.get(index);
        }

        FrameLayout layout = new FrameLayout(context);

        View imageView = new View(context);
        // The icon sits 22dp from the start and is 20dp wide, ending at 42dp. The label's 64dp
        // start margin leaves a gap after it.
        int subSizePx = (int) MainUtil.dpToPx(context, 20);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(subSizePx, subSizePx);
        imageLayoutParams.topMargin = (int) MainUtil.dpToPx(context, 14);
        imageLayoutParams.setMarginStart((int) MainUtil.dpToPx(context, 22));
        layout.addView(imageView, imageLayoutParams);


        AppCompatTextView textView = new AppCompatTextView(context, null);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textLayoutParams.setMarginStart((int) MainUtil.dpToPx(context, 64));
        textLayoutParams.setMarginEnd(MainApp.endMargin);
        layout.addView(textView, textLayoutParams);

        // Appending to all three lists together keeps their positions aligned with the row index.
        itemLayouts.add(layout);
        itemIcons.add(imageView);
        itemTexts.add(textView);
        return layout;
    }

    /**
     * Get item data.
     * @param index
     * @return
     */
    public final MainLinkItem getItem(int index) {
        if (items == null || index < ZERO_INDEX || index >= items.size()) {
            return null;
        }
        return (MainLinkItem) items.get(index);
    }

    /**
     * Assign data to the item view.
     * @param index
     */
    private void setItemView(int index) {
        MainLinkItem itemData = getItem(index);
        if (itemData == null || itemLayouts == null || index < ZERO_INDEX ||
                index >= itemLayouts.size()) {
            return;
        }


        FrameLayout itemLayout = itemLayouts.get(index);
        View itemIcon = itemIcons.get(index);
        TextView textView = itemTexts.get(index);
        // The position is stored as a tag and resolved only when the row is clicked. After a later
        // setItems, the listener receives the itemId of whatever item then occupies that position.
        itemLayout.setTag(index);
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view != null ? view.getTag() : null;
                // A missing or non-Integer tag becomes -1, which getItem rejects, so no listener
                // call is made.
                int index = tag != null && tag instanceof Integer ? (int) tag : -1;
                MainLinkItem item = getItem(index);
                if (item == null || listener == null) {
                    return;
                }
                listener.onItemClick(view, item.itemId);
            }
        });

        if (itemData.backgroundRes > 0) {
            itemIcon.setBackgroundResource(itemData.backgroundRes);
            // Alpha is reset to fully opaque whenever an icon is shown, overriding any value set
            // elsewhere.
            itemIcon.setAlpha(1.0f);
        } else {
            itemIcon.setBackground(null);
        }

        if (itemData.textRes > 0) {
            textView.setText(itemData.textRes);
        } else {
            textView.setText(itemData.text);
        }

        // Colours are picked on every bind, so refreshItems after a MainApp.isDarkMode change
        // recolours all rows.
        if (MainApp.isDarkMode) {
            itemLayout.setBackgroundResource(R.drawable.selector_normal_dark);
            textView.setTextColor(0xFFFAFAFA);
        } else {
            itemLayout.setBackgroundResource(R.drawable.selector_normal);
            textView.setTextColor(Color.BLACK);
        }
    }

    //endregion

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    //region Public functions

    /**
     * Load the top shadow and show it.
     */
    public final void loadShadow() {
        if (context == null) {
            return;
        }

        // The drawable is loaded once and kept for later calls.
        if (shadowDrawable == null) {
            shadowDrawable = MainUtil.getDrawableCompat(context, R.drawable.shadow_list_up);
        }
        // getWidth may still be 0 here. In that case onSizeChanged sets the bounds once layout
        // gives the view a width.
        setShadowRect(getWidth());

        shadowHidden = false;
        // Clearing the flag and redrawing lets dispatchDraw paint the shadow.
        invalidate();
    }

    //endregion
}
