/*
 * ArrayAdapter for a list of rows that each have an icon, a title, an on/off switch and a drag
 * area, all built in code. The adapter stores a ViewHolder as the row's tag and records the bound
 * position in it. toggleChecked and the switch click handler use that position to reach the item
 * and flip its checked flag. Only switch clicks report to the listener. getItem reads the items
 * field, not the list given to the constructor, and a nonzero count field overrides the item
 * total.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.fragment.FragmentDragView;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MySwitchView;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MainDragAdapter extends ArrayAdapter<MainDragAdapter.MainDragItem> {

    /**
     * Context for building rows; when null, getView builds no new row.
     */
    public WebViewActivity activity;
    public ArrayList<MainDragItem> items;
    /**
     * Searched for attached rows in toggleChecked; when null, toggleChecked does nothing.
     */
    public FragmentDragView dragView;
    /**
     * Called only from switch clicks, never from toggleChecked.
     */
    public MainDragListener listener;

    public interface MainDragListener {
        void onChecked(int id, boolean checked);
    }

    /**
     * Set as the tag of both the row frame and its switch. position is rewritten on every bind, so
     * a recycled row points at the item it shows now.
     */
    public static class ViewHolder {
        public MyLineFrame frame;
        public int position;
        public ImageView icon;
        public AppCompatTextView title;
        public MySwitchView switchView;
        public ImageView dragHandle;
    }

    /**
     * When nonzero it replaces the size of items in getCount.
     */
    public int count;

    /**
     * id feeds getItemId and the listener; an iconRes or textRes of 0 or less hides the icon or
     * title.
     */
    public static class MainDragItem {
        public final int id;
        public final int iconRes;
        public final int textRes;
        public boolean checked;
        public MainDragItem(int tabId, int iRes, int tRes, boolean checkState) {
            id = tabId;
            iconRes = iRes;
            textRes = tRes;
            checked = checkState;
        }
    }

    /**
     * Returns null for a missing list or an index outside it, e.g. position 5 with 5 items.
     */
    @Override
    public final MainDragItem getItem(int position) {
        if (this.items != null && position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    /**
     * Flips the item only if its row is attached and has a switch, animating the switch. Otherwise
     * it returns the unchanged flag. A false result can also mean dragView or the item is missing.
     */
    public final boolean toggleChecked(int position) {
        if (this.dragView == null) {
            return false;
        }
        MainDragItem item = getItem(position);
        if (item == null) {
            return false;
        }
        ViewHolder holder = null;
        // Only attached children are scanned, so a row scrolled out of view is not found.
        for (int i = 0, count = this.dragView.getChildCount(); i < count; i++) {
            View child = this.dragView.getChildAt(i);
            if (child == null || child.getTag() == null
                    || !(child.getTag() instanceof ViewHolder)) {
                continue;
            }
            ViewHolder tempHolder = (ViewHolder) child.getTag();
            if (tempHolder.position == position) {
                holder = tempHolder;
                break;
            }
        }
        if (holder != null && holder.switchView != null) {
            boolean checked = !item.checked;
            item.checked = checked;
            holder.switchView.setChecked(checked, true);
        }
        // Reports the flag after any flip.
        return item.checked;
    }

    /**
     * Example: count 0 with 4 items gives 4; count 7 gives 7 whatever the list size, and getItem
     * returns null past the list's end.
     */
    @Override
    public final int getCount() {
        return this.count != 0 ? this.count : this.items == null ? 0 : this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        MainDragItem item = getItem(position);
        // Falls back to 0 when there is no item at that position.
        return item == null ? 0 : item.id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewHolder viewHolder = null;
            if (this.activity != null) {
                MyLineFrame frame = new MyLineFrame(this.activity);
                frame.setLinePad(MainApp.marginSize);
                // The 52dp row height is reused as the switch's end margin and as the drag area's
                // size, so the switch sits just left of the drag area.
                int size = (int) MainUtil.dpToPx(this.activity, 52);
                frame.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

                ImageView imageView = new ImageView(this.activity);
                int imgSize = (int) MainUtil.dpToPx(this.activity, 20);
                FrameLayout.LayoutParams imageParams =
                        new FrameLayout.LayoutParams(imgSize, imgSize);
                imageParams.topMargin = MainApp.marginSize;
                imageParams.setMarginStart((int) MainUtil.dpToPx(this.activity, 22));
                frame.addView(imageView, imageParams);

                AppCompatTextView textView = new AppCompatTextView(this.activity, null);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                FrameLayout.LayoutParams textParams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                textParams.setMarginStart((int) MainUtil.dpToPx(this.activity, 64));
                textParams.setMarginEnd((int) MainUtil.dpToPx(this.activity, 100));
                frame.addView(textView, textParams);

                MySwitchView switchView = new MySwitchView(this.activity);
                int btnSize = MainApp.iconSize;
                FrameLayout.LayoutParams switchParams =
                        new FrameLayout.LayoutParams(btnSize, btnSize);
                switchParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                switchParams.setMarginEnd(size);
                frame.addView(switchView, switchParams);

                ImageView btnView = new ImageView(this.activity);
                btnView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams frameParams =
                        new FrameLayout.LayoutParams(btnSize, btnSize);
                frameParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                // The handle image sits inside the 52dp end area, inset by iconMargin.
                frameParams.setMarginEnd(MainApp.iconMargin);
                frame.addView(btnView, frameParams);

                // A plain View of row-height size at the end of the row, added last so it lies
                // over the handle image.
                View dragView = new View(this.activity);
                dragView.setId(R.id.item_drag);
                FrameLayout.LayoutParams listParams =
                        new FrameLayout.LayoutParams(size, size);
                listParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                frame.addView(dragView, listParams);
                viewHolder = new ViewHolder();
                viewHolder.frame = frame;
                viewHolder.icon = imageView;
                viewHolder.title = textView;
                viewHolder.switchView = switchView;
                viewHolder.dragHandle = btnView;
            }
            // With no activity, convertView stays null and null is returned.
            if (viewHolder != null && viewHolder.frame != null) {
                convertView = viewHolder.frame;
                convertView.setTag(viewHolder);
            } else {
                return convertView;
            }
        } else if (convertView.getTag() == null) {
            return convertView;
        }
        MainDragItem item = getItem(position);
        if (item == null) {
            return convertView;
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Must be updated before the switch handler or toggleChecked run, since both find the item
        // through this position.
        holder.position = position;
        if (item.iconRes > 0) {
            holder.icon.setBackgroundResource(item.iconRes);
            holder.icon.setAlpha(1.0f);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        if (item.textRes > 0) {
            holder.title.setText(item.textRes);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // The handler reads the holder from the switch's tag, so it uses the position from the
        // latest bind, not the one current when it was set.
        holder.switchView.setTag(holder);
        holder.switchView.setChecked(item.checked, false);
        // Replaced on each bind; it flips the item, animates the switch, then reports the id and
        // new state.
        holder.switchView.setOnClickListener(
                view -> {
                    ViewHolder tempHolder = null;
                    Object tag = view.getTag();
                    if (tag != null && tag instanceof ViewHolder) {
                        tempHolder = (ViewHolder) tag;
                    }
                    if (tempHolder == null) {
                        return;
                    }
                    int pos = tempHolder.position;
                    MainDragItem tempItem = getItem(pos);
                    if (tempItem == null || tempHolder.switchView == null) {
                        return;
                    }
                    tempItem.checked = !tempItem.checked;
                    tempHolder.switchView.setChecked(tempItem.checked, true);
                    if (this.listener != null) {
                        this.listener.onChecked(tempItem.id, tempItem.checked);
                    }
                });
        // Colors are set again on every bind, so recycled rows follow the current dark mode
        // setting.
        if (MainApp.isDarkMode) {
            convertView.setBackgroundResource(R.drawable.selector_list_back_dark);
            holder.title.setTextColor(0xFFFAFAFA);
            holder.dragHandle.setImageResource(R.drawable.outline_height_dark_24);
        } else {
            convertView.setBackgroundResource(R.drawable.selector_list_back);
            holder.title.setTextColor(Color.BLACK);
            holder.dragHandle.setImageResource(R.drawable.outline_height_black_24);
        }
        return  convertView;
    }

    public MainDragAdapter(Context context, int resource, List<MainDragItem> items) {
        super(context, resource, items);
    }
}
