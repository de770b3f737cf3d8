package com.mycompany.app.web;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar: one cell per open tab with its title; the current tab is marked and a tap on a
 * cell shows its tab. AddTabAdapter follows the tabs with the "+" cell.
 */
public class WebTabBarAdapter extends RecyclerView.Adapter<WebTabBarAdapter.WebTabBarHolder> {
    public final Context context;
    public final ArrayList<WebTabAdapter.WebTabItem> itemList = new ArrayList<>();
    public int curIndex;
    public boolean secretMode;
    public int backColor;
    public int textColor;
    // A guide's sample bar (DialogCastGuide): its cells take no tap (noClick, or isGuide) and with
    // fixWidth are itemWidth wide; tabMode is the tab mode the sample stands for
    public boolean isGuide;
    public boolean noClick;
    public int tabMode;
    public boolean fixWidth;
    public int itemWidth;

    public static class WebTabBarHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public WebTabBarHolder(TextView view) {
            super(view);
            titleView = view;
        }
    }

    public WebTabBarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the tabs and the index of the current one; a color of 0 keeps the default of the
     * theme. With notify the bar is drawn again.
     */
    public final void setTabList(List<WebTabAdapter.WebTabItem> list, int index, boolean secret, int backColor, int textColor, boolean notify) {
        itemList.clear();
        if (list != null) {
            itemList.addAll(list);
        }
        curIndex = index;
        secretMode = secret;
        this.backColor = backColor;
        this.textColor = textColor;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * The position in the bar of the tab at index of the tab list, -1 when it is not there.
     */
    public final int getPosition(int index) {
        return index >= 0 && index < itemList.size() ? index : -1;
    }

    public final void refreshItem(int position) {
        if (position < 0 || position >= itemList.size()) {
            return;
        }
        notifyItemChanged(position);
    }

    @Override
    public WebTabBarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppCompatTextView view = new AppCompatTextView(parent.getContext());
        int width = MainApp.tabWidth > 0 ? MainApp.tabWidth : (int) MainUtil.dpToPx(context, 120.0f);
        if (fixWidth && itemWidth > 0) {
            width = itemWidth;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        int pad = (int) MainUtil.dpToPx(context, 8.0f);
        view.setPadding(pad, 0, pad, 0);
        WebTabBarHolder holder = new WebTabBarHolder(view);
        // A tap shows the tab in the browser
        view.setOnClickListener(v -> {
            if (noClick || isGuide) {
                return;
            }
            int position = holder.getBindingAdapterPosition();
            if (context instanceof WebViewActivity && position != RecyclerView.NO_POSITION) {
                ((WebViewActivity) context).selectTab(position, true);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(WebTabBarHolder holder, int position) {
        WebTabAdapter.WebTabItem item = position < itemList.size() ? itemList.get(position) : null;
        holder.titleView.setText(WebViewActivity.getTabTitle(context, item));
        int text = textColor != 0 ? textColor : (MainApp.isDarkMode ? Color.WHITE : Color.BLACK);
        int back = backColor != 0 ? backColor : (MainApp.isDarkMode ? 0xFF303030 : 0xFFE8E8E8);
        if (position == curIndex) {
            back = MainApp.isDarkMode ? 0xFF505050 : Color.WHITE;
        }
        holder.titleView.setTextColor(text);
        holder.titleView.setBackgroundColor(back);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * The "+" cell after the tabs (the bar shows both through a ConcatAdapter); a tap opens a new
     * tab through the listener.
     */
    /**
     * The folder icon of a tab group of colour color (an index of MainConst.folderIcons); any
     * other colour gets the plain folder of the theme.
     */
    public static int getGroupIcon(int color, boolean dark) {
        if (color >= 0 && color < MainConst.folderIcons.length - 1) {
            return MainConst.folderIcons[color];
        }
        return dark ? R.drawable.baseline_folder_white_24 : R.drawable.baseline_folder_black_24;
    }

    public static class AddTabHolder extends RecyclerView.ViewHolder {
        public AddTabHolder(View view) {
            super(view);
        }
    }

    public static class AddTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Context context;
        public final View.OnClickListener clickListener;

        public AddTabAdapter(Context context, View.OnClickListener listener) {
            this.context = context;
            this.clickListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            int width = MainApp.tabHeight > 0 ? MainApp.tabHeight : (int) MainUtil.dpToPx(context, 36.0f);
            view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.CENTER);
            view.setImageResource(MainApp.isDarkMode ? R.drawable.outline_add_dark_20 : R.drawable.outline_add_black_20);
            view.setOnClickListener(clickListener);
            return new AddTabHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
