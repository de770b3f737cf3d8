package com.mycompany.app.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of fonts of the font screen (SettingFont): each row shows the font's name in its own
 * face, the row of the font in use is marked, and a tap goes to the listener with the font's path
 * (null for the default font, "app://family" for a family the system has).
 */
public class SettingFontAdapter extends RecyclerView.Adapter<SettingFontAdapter.FontHolder> {

    public interface SettingFontListener {
        void onFontSelected(String path, String name);
    }

    public static class FontItem {
        public String path;
        public String name;

        public FontItem(String path, String name) {
            this.path = path;
            this.name = name;
        }
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;

        public FontHolder(View itemView) {
            super(itemView);
            nameView = (AppCompatTextView) itemView;
        }
    }

    // The list is the base group (the default font and the app's fonts) or the user's files;
    // each group is filled by its own task
    public List<FontItem> baseItems = new ArrayList<>();
    public List<FontItem> appItems = new ArrayList<>();
    public String currentPath;
    public SettingFontListener listener;

    public SettingFontAdapter(String currentPath, SettingFontListener listener) {
        this.currentPath = currentPath;
        this.listener = listener;
    }

    /** The rows of one group: 0 the first rows, 1 the rows after them. */
    public void setItems(int group, List<FontItem> items) {
        if (group == 0) {
            baseItems = items;
        } else {
            appItems = items;
        }
        notifyDataSetChanged();
    }

    public FontItem getItem(int position) {
        if (position < baseItems.size()) {
            return baseItems.get(position);
        }
        position -= baseItems.size();
        return position < appItems.size() ? appItems.get(position) : null;
    }

    /** Marks the row of the font with this path (the default font for null or empty). */
    public void setCurrent(String path) {
        currentPath = path;
        notifyDataSetChanged();
    }

    public boolean isCurrent(FontItem item) {
        if (android.text.TextUtils.isEmpty(currentPath)) {
            return android.text.TextUtils.isEmpty(item.path);
        }
        return currentPath.equals(item.path);
    }

    /** The position of the marked row, or -1. */
    public int getCurrentPosition() {
        for (int i = 0; i < getItemCount(); i++) {
            if (isCurrent(getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return baseItems.size() + appItems.size();
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        AppCompatTextView nameView = new AppCompatTextView(context);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setSingleLine(true);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameView.setMinHeight(MainApp.itemSize);
        nameView.setPadding(MainApp.padSmall * 2, 0, MainApp.padSmall * 2, 0);
        nameView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FontHolder holder = new FontHolder(nameView);
        nameView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            FontItem item = getItem(position);
            if (item != null && listener != null) {
                listener.onFontSelected(item.path, item.name);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        FontItem item = getItem(position);
        if (item == null) {
            return;
        }
        Context context = holder.nameView.getContext();
        holder.nameView.setText(item.name);
        holder.nameView.setTypeface(getTypeface(context, item.path));
        boolean current = isCurrent(item);
        holder.nameView.setSelected(current);
        holder.nameView.setTextColor(current ? (MainApp.isDarkMode ? 0xFF90CAF9 : 0xFF1976D2)
                : (MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK));
    }

    /** The face of a font path: a system family for "app://family", else the font file. */
    public static Typeface getTypeface(Context context, String path) {
        if (path == null) {
            return Typeface.DEFAULT;
        }
        if (path.startsWith("app://")) {
            return Typeface.create(path.substring(6), Typeface.NORMAL);
        }
        Typeface face = MainUtil.getTypeface(context, path);
        return face != null ? face : Typeface.DEFAULT;
    }
}
