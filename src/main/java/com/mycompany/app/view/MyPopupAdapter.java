/*
 * Supplies the rows of a popup menu list in a RecyclerView: each PopMenuItem becomes a horizontal
 * row with an optional icon, a text and an optional toggle or check mark, and a click passes the
 * item's id to a MyLinkView.MainLinkListener. Whether a row has icon and check slots is fixed when
 * its holder is made, from hasIcon and hasCheck, while binding only shows or hides them for each
 * item, so those flags and iconSize and itemHeight need setting before holders are created. The
 * dark flag picks light-on-dark or dark-on-light resources at bind time.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

public class MyPopupAdapter extends RecyclerView.Adapter<MyPopupAdapter.ListHolder> {

    /**
     * A null list is treated as empty by getItemCount and getItem.
     */
    public ArrayList<PopMenuItem> items;
    public MyLinkView.MainLinkListener listener;
    public boolean dark;

    public boolean hasIcon;
    public boolean hasCheck;
    public int iconSize;
    public int itemHeight;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions give NO_ID rather than throwing.
        PopMenuItem item = getItem(position);
        return item == null ? RecyclerView.NO_ID : item.id;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (context == null) {
            return null;
        }

        // The configuration is read once here, so every view of this holder uses the same values.
        boolean initCheck = hasCheck;
        int initIconSize = iconSize;
        boolean initIcon = hasIcon;

        LinearLayout itemGroup = new LinearLayout(context);
        itemGroup.setPadding(MainApp.padding, 0, MainApp.padding, 0);
        itemGroup.setGravity(Gravity.CENTER_VERTICAL);
        itemGroup.setBaselineAligned(false);
        itemGroup.setOrientation(LinearLayout.HORIZONTAL);
        itemGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight));

        // Created hidden; binding shows it only for items with an iconRes.
        View iconView = null;
        if (initIcon) {
            iconView = new View(context);
            iconView.setVisibility(View.GONE);
            itemGroup.addView(iconView, initIconSize, initIconSize);
        }

        AppCompatTextView textView = new AppCompatTextView(context, null);
        textView.setMaxLines(2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Alone, the text fills the row; next to icon or check views it gets weight 1 and a zero
        // width, taking whatever space they leave.
        if (!initIcon && !initCheck) {
            itemGroup.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewParams.weight = 1;
            itemGroup.addView(textView, viewParams);
        }

        View checkView = null;
        if (initCheck) {
            checkView = new View(context);
            checkView.setVisibility(View.GONE);
            // The check view uses iconSize too, so both side slots are the same square size.
            itemGroup.addView(checkView, initIconSize, initIconSize);
        }

        ListHolder holder = new ListHolder(itemGroup);
        holder.iconView = iconView;
        holder.textView = textView;
        holder.checkView = checkView;
        return holder;
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        final boolean dark = this.dark;

        final View itemView = holder.itemView;
        if (itemView == null) {
            return;
        }
        final PopMenuItem item = getItem(position);
        if (item == null) {
            return;
        }
        String text = item.text;
        // A disabled row is both unclickable and dimmed to 20% opacity; both are reset for enabled
        // items because holders are reused.
        if (item.disabled) {
            itemView.setEnabled(false);
            itemView.setAlpha(0.2f);
        } else {
            itemView.setEnabled(true);
            itemView.setAlpha(1.0f);
        }
        // The holder is tagged so the click reads the adapter position at click time; a row that
        // has moved still reports the right item, and NO_POSITION (-1) makes getItem return null,
        // so the click is ignored.
        itemView.setTag(holder);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                ListHolder tag = (ListHolder)v.getTag();
                if (tag == null) {
                    return;
                }
                PopMenuItem clicked = getItem(tag.getAdapterPosition());
                if (clicked == null) {
                    return;
                }
                listener.onItemClick(tag.itemView, clicked.id);
            }
        });

        // 아이콘
        if (holder.iconView != null) {
            if (item.iconRes != 0) {
                holder.iconView.setBackgroundResource(item.iconRes);
                holder.iconView.setVisibility(View.VISIBLE);
                // The text is indented only while the icon is shown.
                holder.textView.setPaddingRelative(MainApp.padding, 0, 0, 0);
            } else {
                holder.iconView.setVisibility(View.GONE);
                holder.textView.setPaddingRelative(0, 0, 0, 0);
            }
        }

        // 체크 표시
        if (holder.checkView != null) {
            int resId = 0;
            boolean isCheck = item.checked;
            // Checkable items always show a toggle, on or off; other items show a check mark only
            // when checked, e.g. checked false and checkable false leaves resId 0 and hides the
            // view.
            if (item.checkable) {
                if (isCheck) {
                    if (dark) {
                        resId = R.drawable.baseline_toggle_on_dark_24;
                    } else {
                        resId = R.drawable.baseline_toggle_on_black_24;
                    }
                } else {
                    if (dark) {
                        resId = R.drawable.outline_toggle_off_dark_24;
                    } else {
                        resId = R.drawable.outline_toggle_off_black_24;
                    }
                }
            } else if (isCheck) {
                if (dark) {
                    resId = R.drawable.outline_check_dark_24;
                } else {
                    resId = R.drawable.outline_check_black_24;
                }
            }

            if (resId != 0) {
                holder.checkView.setBackgroundResource(resId);
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
        }

        // 텍스트
        if (item.textRes != 0) {
            holder.textView.setText(item.textRes);
        } else if (!TextUtils.isEmpty(text)) {
            holder.textView.setText(text);
        } else {
            holder.textView.setText(null);
        }

        // 색상
        if (dark) {
            itemView.setBackgroundResource(R.drawable.selector_normal_dark);
            holder.textView.setTextColor(0xFFFAFAFA);
        } else {
            itemView.setBackgroundResource(R.drawable.selector_normal);
            holder.textView.setTextColor(Color.BLACK);
        }
    }

    public final PopMenuItem getItem(int position) {
        // Bounds are checked here, so callers may pass any position, including -1.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public static class ListHolder extends RecyclerView.ViewHolder {
        public View iconView;
        public AppCompatTextView textView;
        public View checkView;

        public ListHolder(View view) {
            super(view);
        }
    }

    /**
     * Among the constructors, only (menuId, textId, iconId, menuCheck) sets checkable, so items
     * from the others show a check mark when checked rather than a toggle.
     */
    public static class PopMenuItem {
        public int id;
        public int iconRes;
        public String text;
        public int textRes;
        public boolean checked;
        public boolean disabled;
        public boolean checkable;

        public PopMenuItem() {}
        public PopMenuItem(int menuId, String menuText) {
            id = menuId;
            text = menuText;
        }
        public PopMenuItem(int menuId, int menuIcon, String menuText) {
            id = menuId;
            iconRes = menuIcon;
            text = menuText;
        }
        /**
         * Sets the string resource, which binding prefers over text.
         */
        public PopMenuItem(int menuId, int textId) {
            id = menuId;
            textRes = textId;
        }
        public PopMenuItem(String menuText, int menuId, boolean menuCheck) {
            id = menuId;
            text = menuText;
            checked = menuCheck;
        }
        public PopMenuItem(int menuId, int textId, int iconId, boolean menuCheck) {
            id = menuId;
            textRes = textId;
            iconRes = iconId;
            checked = menuCheck;
            checkable = true;
        }
        public PopMenuItem(int menuId, int textId, boolean menuCheck) {
            id = menuId;
            textRes = textId;
            checked = menuCheck;
        }
        public PopMenuItem(int menuId, int textId, boolean menuDisable, Object icon) {
            id = menuId;
            textRes = textId;
            checked = false;
            checkable = false;
            disabled = menuDisable;
        }
    }
}
