package com.mycompany.app.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyIconView;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;

/**
 * Adapter for a row or grid of menu icons. Each item is a page menu type; its icon comes from
 * MainUtil.getIconResource and its text from MainConst.pageMenuTitles. A click reports the
 * type and position to the listener, and a long click asks the listener to start a drag of that
 * holder.
 */
public class MenuIconAdapter extends RecyclerView.Adapter<MenuIconAdapter.MenuHolder> {
    public RecyclerView listView;
    public ArrayList<MainMenuItem> items;
    // The list kind the creator passes (2 top bar, 3 bottom bar, 0 the cast guide's grid).
    public int listType;
    public boolean editMode;
    // Switched on by the layout editor while its first-run guide preference is set.
    public boolean guideMode;
    public MenuListener listener;

    public interface MenuListener {
        void onMenuSelect(View view, int kind, int index);

        void startDrag(MenuHolder holder);
    }

    public MenuIconAdapter(RecyclerView list, int[] menuList, int type, boolean edit,
                           MenuListener menuListener) {
        listView = list;
        listType = type;
        editMode = edit;
        listener = menuListener;
        setMenuList(menuList, false);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MyIconView view = new MyIconView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.initIcon(false, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(MainApp.iconSize, MainApp.iconSize));
        MenuHolder holder = new MenuHolder(view);
        holder.icon = view;
        return holder;
    }

    @Override
    public final void onBindViewHolder(MenuHolder holder, int position) {
        MainMenuItem item = getItem(position);
        if (item == null || holder.icon == null) {
            return;
        }
        int iconColor = MainUtil.getIconColor(0, false);
        holder.icon.setTag(holder);
        holder.icon.setBgPreColor(MainUtil.getPressColor(iconColor, 0));
        holder.icon.setImageResource(MainUtil.getIconResource(item.type, iconColor));
        if (item.type >= 0 && item.type < MainConst.pageMenuTitles.length) {
            holder.icon.setContentDescription(
                    holder.icon.getContext().getString(MainConst.pageMenuTitles[item.type]));
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because items may have moved since binding.
                MenuHolder viewHolder = (MenuHolder) v.getTag();
                if (viewHolder == null || listener == null) {
                    return;
                }
                int index = viewHolder.getBindingAdapterPosition();
                MainMenuItem menuItem = getItem(index);
                if (menuItem == null) {
                    return;
                }
                listener.onMenuSelect(v, menuItem.type, index);
            }
        });
        holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener == null) {
                    return false;
                }
                listener.startDrag((MenuHolder) v.getTag());
                return true;
            }
        });
    }

    public final MainMenuItem getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Replaces the items with the given types in order. Passing false for notify fills the items
     * without refreshing attached views.
     */
    public final void setMenuList(int[] menuList, boolean notify) {
        items = new ArrayList<>();
        if (menuList != null) {
            for (int type : menuList) {
                MainMenuItem item = new MainMenuItem();
                item.type = type;
                items.add(item);
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts an item of the given kind at pos, kept within 0 and the item count, and returns the
     * position it went to.
     */
    public final int addItem(int pos, int kind) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (pos < 0) {
            pos = 0;
        } else if (pos > items.size()) {
            pos = items.size();
        }
        MainMenuItem item = new MainMenuItem();
        item.type = kind;
        items.add(pos, item);
        notifyItemInserted(pos);
        return pos;
    }

    public final void removeItem(int index) {
        if (getItem(index) == null) {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Gives the item at index the given kind. The layout type the editor passes is not used by
     * the item.
     */
    public final void setItem(int index, int kind, int layoutType) {
        MainMenuItem item = getItem(index);
        if (item == null) {
            return;
        }
        item.type = kind;
        notifyItemChanged(index);
    }

    /**
     * Moves the item at fromPos to toPos, for a drag step.
     */
    public final void moveItem(int fromPos, int toPos) {
        if (getItem(fromPos) == null || getItem(toPos) == null || fromPos == toPos) {
            return;
        }
        items.add(toPos, items.remove(fromPos));
        notifyItemMoved(fromPos, toPos);
    }

    /**
     * Scrolls the list to the icon at index.
     */
    public final void focusItem(int index, MyRecyclerView list) {
        if (list == null || getItem(index) == null) {
            return;
        }
        list.scrollToPosition(index);
    }

    /**
     * Adds an icon of the given type at the end of the list and returns its position. The icon
     * mode the editor passes is not used by the item.
     */
    public final int addIcon(int type, int iconMode) {
        return addItem(getItemCount(), type);
    }

    /**
     * Gives the icon at index the given type. The icon mode the editor passes is not used by the
     * item.
     */
    public final void changeIcon(int index, int type, int iconMode) {
        setItem(index, type, 0);
    }

    /**
     * Puts back the browser's default icons of this bar (listType 2 top, 3 bottom), or with
     * isDefault false its saved list (PrefMain); passing false for notify fills the items without
     * refreshing attached views.
     */
    public final void resetIconList(boolean isDefault, boolean notify) {
        boolean isTop = listType == 2;
        if (isDefault) {
            setMenuList((isTop ? WebViewActivity.TOP_BAR_ITEMS
                    : WebViewActivity.BOTTOM_BAR_ITEMS).clone(), notify);
        } else {
            setMenuList(MainUtil.parseIntArray(isTop ? com.mycompany.app.pref.PrefMain.mainBarList
                    : com.mycompany.app.pref.PrefMain.subBarList), notify);
        }
    }

    public final void release() {
        listView = null;
        listener = null;
        items = null;
    }

    public static class MainMenuItem {
        public int type;
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {
        public MyIconView icon;

        public MenuHolder(View view) {
            super(view);
        }
    }
}
