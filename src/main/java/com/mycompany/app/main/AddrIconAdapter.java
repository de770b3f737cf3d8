/*
 * Backs a RecyclerView row of address-bar icons in which a spacer item sits first and stretches to
 * fill the width the fixed-size icons leave over. loadItems rebuilds the list: the spacer, then
 * icon types from the fixed "0,1,2" list in menu mode or from PrefMain.addrIconList otherwise.
 * Outside menu mode it also collects into hiddenItems any of types 0 to 2 that are missing from
 * that list. onCreateViewHolder and onBindViewHolder size each view from getItemCount and a parent
 * width, so parentView must be set before binding. Taps report the item's type to the listener,
 * and long presses pass the holder unless editMode is on.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MyIconView;

import java.util.ArrayList;

public class AddrIconAdapter extends RecyclerView.Adapter<AddrIconAdapter.AddrHolder> {
    /**
     * When nonzero this count replaces items.size(), even if larger; getItem returns null for the
     * extra positions, so their binds return early.
     */
    public int fixedCount;
    /**
     * Its width sets the spacer's size in onBindViewHolder; it must be non-null before any bind.
     */
    public View parentView;

    /**
     * In edit mode icons show a setting state, a tap at position 0 is ignored, and long presses
     * are not reported.
     */
    public boolean editMode;
    public ArrayList<MenuIconAdapter.MainMenuItem> items;
    /**
     * Types 0 to 2 absent from items; filled only by loadItems with menu false and null in menu
     * mode.
     */
    public ArrayList<MenuIconAdapter.MainMenuItem> hiddenItems;

    public AddrListener listener;
    public interface AddrListener {
        void onItemClick(int index);
        void onItemLongClick(AddrHolder holder);
    }

    public int columnCount;

    @Override
    public final int getItemCount() {
        if (this.fixedCount != 0) {
            return this.fixedCount;
        }
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Out-of-range positions give a null item and fall back to view type 0.
        MenuIconAdapter.MainMenuItem item = getItem(position);
        if (item == null) return 0;
        // 1234: 빈 공간 아이템
        if (item.type == 1234) {
            // View type 1 makes onCreateViewHolder build a plain View with no icon.
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(AddrHolder holder, final int position) {
        View view = holder.itemView;
        if (view == null) return;

        MenuIconAdapter.MainMenuItem item = getItem(position);
        if (item == null) return;
        boolean isSpace = item.type == 1234;

        // 크기 계산
        int width = parentView.getWidth();
        // The spacer takes the parent width minus one icon width per other item; icons take
        // MainApp.addrIconSize, and an empty list fills the parent.
        int count = getItemCount();
        int size;
        if (count == 0) {
            size = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (isSpace) {
            // Example: parent width 1000, icon size 100, 4 items gives 1000 - 3 * 100 = 700.
            size = width - ((count - 1) * MainApp.addrIconSize);
        } else {
            size = MainApp.addrIconSize;
        }
        // 뷰 크기 변경
        if (view.getWidth() != size) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = size;
                view.requestLayout();
            }
        }
        // Spacer holders have no icon, so they keep their width but are hidden and get no
        // listeners.
        if (holder.icon == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        int iconColor = MainUtil.getIconColor(0, false);
        // Both tags hold the holder so the listeners can find it again from the clicked view.
        view.setTag(holder);
        holder.icon.setTag(holder);
        holder.icon.initIcon(false, true);
        holder.icon.setBgPreColor(MainUtil.getPressColor(iconColor, 0));
        holder.icon.setImageResource(MainUtil.getIconResource(item.type, iconColor));
        if (this.editMode) {
            holder.icon.setSetting(true);
            holder.icon.setSettingValue(PrefZone.settingValue, false);
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 태그에 연결된 홀더로 현재 위치 확인
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
                if (viewHolder == null) return;
                int position = viewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                MenuIconAdapter.MainMenuItem item = getItem(position);
                if (item == null || item.type == 1234) return;
                if (editMode && position == 0) return;
                if (listener != null) {
                    // The listener receives the item's type, not its adapter position.
                    listener.onItemClick(item.type);
                }
            }
        });
        holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both paths return false, so the long press is never reported as consumed.
                if (editMode) return false;
                if (listener != null) {
                    listener.onItemLongClick((AddrHolder) v.getTag());
                }
                return false;
            }
        });
    }

    @Override
    public final AddrHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (context == null) return null;

        // The measured width is used here because the holder is not yet laid out; onBindViewHolder
        // resizes from parentView later.
        int width = parent.getMeasuredWidth();
        int count = getItemCount();
        int size;
        if (count == 0) {
            size = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (viewType == 1) {
            size = width - ((count - 1) * MainApp.addrIconSize);
        } else {
            size = MainApp.addrIconSize;
        }

        if (viewType == 1) {
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
            return new AddrHolder(view);
        }
        MyIconView view = new MyIconView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.initIcon(false, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
        AddrHolder holder = new AddrHolder(view);
        holder.icon = view;
        return holder;
    }

    /**
     * Gives null for a null list or any position outside it.
     */
    public final MenuIconAdapter.MainMenuItem getItem(int position) {
        if (this.items == null || position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * Index 0 is always the spacer; notify controls whether notifyDataSetChanged runs.
     */
    public final void loadItems(boolean menu, boolean notify) {
        this.items = new ArrayList<>();
        MenuIconAdapter.MainMenuItem spaceItem = new MenuIconAdapter.MainMenuItem();
        spaceItem.type = 1234;
        this.items.add(spaceItem);

        int[] indexArray;
        if (menu) {
            indexArray = MainUtil.parseIntArray("0,1,2");
            this.hiddenItems = null;
        } else {
            indexArray = MainUtil.parseIntArray(PrefMain.addrIconList);
            this.hiddenItems = new ArrayList<>();
        }
        // With nothing parsed, items holds only the spacer, and outside menu mode all three types
        // go to hiddenItems.
        if (indexArray == null || indexArray.length == 0) {
            if (!menu) {
                for (int i = 0; i < 3; ++i) {
                    MenuIconAdapter.MainMenuItem item = new MenuIconAdapter.MainMenuItem();
                    item.type = i;
                    this.hiddenItems.add(item);
                }
            }
        } else {
            int size = indexArray.length;
            // Duplicates and values outside 0 to 2 are added as they stand; the latter are never
            // placed in hiddenItems.
            for (int i = 0; i < size; ++i) {
                MenuIconAdapter.MainMenuItem item = new MenuIconAdapter.MainMenuItem();
                item.type = indexArray[i];
                this.items.add(item);
            }

            // Example: a list parsed to [2, 0] gives items [spacer, 2, 0] and hiddenItems [1].
            if (!menu) {
                for (int i = 0; i < 3; ++i) {
                    boolean find = false;
                    for (int j = 0; j < size; ++j) {
                        if (indexArray[j] == i) {
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        MenuIconAdapter.MainMenuItem item = new MenuIconAdapter.MainMenuItem();
                        item.type = i;
                        this.hiddenItems.add(item);
                    }
                }
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * icon stays null for spacer holders.
     */
    public static class AddrHolder extends RecyclerView.ViewHolder {
        public MyIconView icon;

        public AddrHolder(View view) {
            super(view);
        }
    }
}
