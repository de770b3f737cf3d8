/*
 * RecyclerView adapter that shows MainItem.ChildItem entries as rows with an icon and a title,
 * plus the path as a subtitle for non-folder items. A tapped row's title, path and folder flag go
 * to a QuickListListener. Rows are built in code; onBindViewHolder fills them and, for items with
 * a path, uses a cached icon or asks MainListLoader to load one. QuickAddAdapter$1 applies a
 * loaded icon only if the row still shows the same position. Views carry their holder as a tag, so
 * getItemPosition can map clicks and load results back to positions. After release the adapter
 * keeps reporting its old count but binds nothing.
 */
package com.mycompany.app.quick;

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
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyRoundImage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class QuickAddAdapter extends RecyclerView.Adapter<QuickAddAdapter.QuickListHolder> {
    /**
     * Holds MainItem.ChildItem objects; it is null before setItems and after release.
     */
    public ArrayList items;
    public QuickListListener listener;
    /**
     * Compiled on first use for text icons and then reused for every row.
     */
    public Pattern punctuationPattern;
    /**
     * Null after release, which makes onBindViewHolder skip all icon work.
     */
    public MainListLoader imageLoader;
    // item count kept after release
    public int fixedCount;

    /**
     * Receives the fields of the tapped item; QuickAddAdapter$2 calls it only when the tapped
     * position is inside items.
     */
    public interface QuickListListener {
        void onItemSelected(String title, String path, boolean isDir);
    }

    public static class QuickListHolder extends RecyclerView.ViewHolder {
        public MyLineFrame frame;
        public MyRoundImage image;
        public AppCompatTextView titleView;
        public AppCompatTextView subtitleView;

        /**
         * onCreateViewHolder assigns the view fields right after construction, not this
         * constructor.
         */
        public QuickListHolder(View view) {
            super(view);
        }
    }

    public QuickAddAdapter(Context context, QuickListListener listener) {
        this.listener = listener;
        // The loader's listener is QuickAddAdapter$1, which puts finished icons into rows.
        this.imageLoader = new MainListLoader(context, false, new QuickAddAdapter$1(this));
    }

    /**
     * The list is cast to ArrayList, so any other List type throws ClassCastException, and a
     * nonzero fixedCount still overrides its size in getItemCount.
     */
    public void setItems(List itemList) {
        if (this.imageLoader != null) {
            this.imageLoader.pendingItems = null;
        }
        this.items = (ArrayList) itemList;
        notifyDataSetChanged();
    }

    /**
     * fixedCount is captured before items is nulled, so getItemCount keeps returning the old size;
     * if the list was empty, it stays 0 and the count becomes 0.
     */
    public void release() {
        this.fixedCount = getItemCount();
        if (this.imageLoader != null) {
            this.imageLoader.release();
            this.imageLoader = null;
        }
        this.items = null;
        this.listener = null;
        this.punctuationPattern = null;
    }

    @Override
    public QuickListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null when there is no parent or context to build views with.
        if (parent == null) {
            return null;
        }
        Context context = parent.getContext();
        if (context == null) {
            return null;
        }
        MyLineFrame view = new MyLineFrame(context);
        view.setLinePad(MainApp.PADDING_LARGE);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout imageFrame = new FrameLayout(context);
        // The icon sits in a listItemSize square at the start of the row. The 24dp image is
        // centred in it, and its 12dp circle radius is half that size.
        view.addView(imageFrame, MainApp.listItemSize, MainApp.listItemSize);
        MyRoundImage image = new MyRoundImage(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setRoundRadius(MainApp.padSmall);
        image.setCircleRadius((int) MainUtil.dpToPx(context, 12.0f));
        int size = (int) MainUtil.dpToPx(context, 24.0f);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(size, size);
        imageParams.gravity = Gravity.CENTER;
        imageFrame.addView(image, imageParams);
        // The vertical text column starts listItemSize in, to the right of the icon square, and
        // sits start-aligned and vertically centred.
        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setPadding(0, MainApp.PADDING_MEDIUM, 0, MainApp.PADDING_MEDIUM);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        listParams.setMarginStart(MainApp.listItemSize);
        listParams.setMarginEnd(MainApp.PADDING_LARGE);
        view.addView(listLayout, listParams);
        AppCompatTextView titleView = new AppCompatTextView(context, null);
        titleView.setSingleLine(true);
        // The title is 16 dp and the subtitle 14 dp, both single-line.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        listLayout.addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatTextView subtitleView = new AppCompatTextView(context, null);
        subtitleView.setSingleLine(true);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subParams.topMargin = MainApp.padSmall;
        listLayout.addView(subtitleView, subParams);
        QuickListHolder quickListHolder = new QuickListHolder(view);
        quickListHolder.frame = view;
        quickListHolder.image = image;
        quickListHolder.titleView = titleView;
        quickListHolder.subtitleView = subtitleView;
        return quickListHolder;
    }

    @Override
    public int getItemCount() {
        // A nonzero fixedCount takes precedence over items, which is null after release.
        if (this.fixedCount != 0) {
            return this.fixedCount;
        }
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(QuickListHolder holder, int position) {
        if (holder.itemView != null && holder.frame != null) {
            MainItem.ChildItem item = null;
            // Out-of-range positions, which after release means every position, leave item null
            // and the holder unchanged.
            if (!(this.items == null || position < 0 || position >= this.items.size())) {
                item = (MainItem.ChildItem) this.items.get(position);
            }
            if (item != null) {
                // The tag lets QuickAddAdapter$2 find this holder's position when the row is
                // clicked.
                holder.frame.setTag(holder);
                holder.frame.setOnClickListener(new QuickAddAdapter$2(this));
                holder.titleView.setText(item.title);
                if (item.isDir) {
                    holder.subtitleView.setVisibility(View.GONE);
                } else {
                    holder.subtitleView.setText(item.path);
                    holder.subtitleView.setVisibility(View.VISIBLE);
                }
                if (MainApp.isDarkMode) {
                    holder.frame.setBackgroundResource(R.drawable.selector_normal_dark);
                    holder.titleView.setTextColor(-328966);
                    holder.subtitleView.setTextColor(-4079167);
                } else {
                    holder.frame.setBackgroundResource(R.drawable.selector_normal);
                    holder.titleView.setTextColor(Color.BLACK);
                    holder.subtitleView.setTextColor(-10395295);
                }
                holder.frame.refreshLine();
                // QuickAddAdapter$1 reads this tag to drop icon results for a row that has been
                // recycled.
                holder.image.setTag(holder);
                int symbol;
                if (holder.image != null && this.imageLoader != null) {
                    if (item.isDir) {
                        // dirType 1 gets the shift icon; any other folder gets the folder icon.
                        if (item.dirType == 1) {
                            holder.image.setIconRes(0, R.drawable.outline_shift_2_black_24);
                        } else {
                            holder.image.setIconRes(0, R.drawable.outline_folder_black_24);
                        }
                    } else if (TextUtils.isEmpty(item.path)) {
                        symbol = R.drawable.outline_public_black_24;
                        String name = item.title;
                        if (this.punctuationPattern == null) {
                            this.punctuationPattern = Pattern.compile("\\p{Punct}");
                        }
                        holder.image.setIconText(-460552, symbol, name, this.punctuationPattern);
                    } else {
                        // A separate ChildItem is built for the loader and records position, so a
                        // finished load can be matched to its row.
                        MainItem.ChildItem iconItem = new MainItem.ChildItem();
                        iconItem.id = item.id;
                        iconItem.listType = 11;
                        iconItem.path = item.path;
                        iconItem.title = item.title;
                        iconItem.iconPath = item.path;
                        iconItem.iconData = item.iconData;
                        iconItem.position = position;
                        Bitmap bitmap = MainListLoader.getCachedBitmap(iconItem);
                        // A cached bitmap is applied at once, and the method returns without
                        // starting a load.
                        if (MainUtil.isValidBitmap(bitmap)) {
                            holder.image.setIconPath(item.path, false);
                            holder.image.setImageBitmap(bitmap);
                            return;
                        }
                        // Otherwise the text icon stands in until loadIcon delivers a bitmap.
                        symbol = R.drawable.outline_public_black_24;
                        String name = item.title;
                        if (this.punctuationPattern == null) {
                            this.punctuationPattern = Pattern.compile("\\p{Punct}");
                        }
                        holder.image.setIconText(-460552, symbol, name, this.punctuationPattern);
                        this.imageLoader.queueLoad(iconItem, holder.image);
                    }
                }
            }
        }
    }

    /**
     * Maps a view tagged with a QuickListHolder to holder.getBindingAdapterPosition(); untagged
     * views, other tags, or a holder without an itemView give -1.
     */
    public static int getItemPosition(QuickAddAdapter quickAddAdapter, View view) {
        QuickListHolder holder = null;
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && (tag instanceof QuickListHolder)) {
                holder = (QuickListHolder) tag;
            }
        }
        return holder != null && holder.itemView != null ? holder.getBindingAdapterPosition() : -1;
    }
}
