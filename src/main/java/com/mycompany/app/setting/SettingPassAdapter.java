/*
 * Binds a list of MainItem.ChildItem entries to RecyclerView rows, where the last entry is drawn
 * as a footer image rather than a normal row. onCreateViewHolder builds the row or footer views in
 * code, and onBindViewHolder fills them and sets their click handlers. Each row click and close
 * click finds its position through the holder stored in the view's tag, then reports to the
 * PassListListener with a remove flag. Row icons come from the MainListLoader cache when present;
 * otherwise a text placeholder is shown and a load is queued.
 */
package com.mycompany.app.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyRoundImage;

import java.util.List;
import java.util.regex.Pattern;

public class SettingPassAdapter extends RecyclerView.Adapter<SettingPassAdapter.PassListHolder> {

    /**
     * Backing list; its last element is the footer entry, so real rows are indexes 0 to size minus
     * 2.
     */
    public List<MainItem.ChildItem> items;
    /**
     * Gives cached icon bitmaps and loads missing ones; rows get no icon update while it is null.
     */
    public MainListLoader listLoader;
    /**
     * When non-zero, getItemCount reports this value instead of the size of items.
     */
    public int fixedCount;

    /**
     * Holds the views of one row; a footer holder has only footerImage set and a row holder leaves
     * footerImage null, which is how binding tells them apart.
     */
    public static class PassListHolder extends RecyclerView.ViewHolder {
        public MyLineFrame frame;
        public MyRoundImage iconImage;
        public AppCompatTextView nameView;
        public AppCompatTextView summaryView;
        public MyButtonImage closeButton;
        public ImageView footerImage;

        public PassListHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives row taps with remove false and close-button taps with remove true, plus the index
     * into items.
     */
    public interface PassListListener {
        void onItemAction(int position, MainItem.ChildItem item, boolean remove);
    }

    public PassListListener listener;

    /**
     * Compiled on first use and reused by every later bind that draws a text placeholder.
     */
    public Pattern punctPattern;

    @Override
    public PassListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Without a context no views can be built, so null is returned.
        if (context == null) {
            return null;
        }

        // View type 1 is the footer that getItemViewType gives the last position.
        if (viewType == 1) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, MainApp.footerHeight);
            imageView.setLayoutParams(params);

            PassListHolder holder = new PassListHolder(imageView);
            holder.footerImage = imageView;
            return holder;
        }

        MyLineFrame frame = new MyLineFrame(context);
        frame.setLineSize(MainApp.lineSize);
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frame.setLayoutParams(itemParams);

        MyRoundImage iconImage = new MyRoundImage(context);
        // For example, if dpToPx turns 24 into 48 pixels, the radius is 24 and the icon sits 24
        // pixels from the top and start.
        int iconSize = (int) MainUtil.dpToPx(context, 24);
        int iconRadius = iconSize / 2;
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconImage.setRoundRadius(MainApp.padSmall);
        iconImage.setCircleRadius(iconRadius);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        imageParams.topMargin = iconRadius;
        imageParams.setMarginStart(iconRadius);
        frame.addView(iconImage, imageParams);

        RelativeLayout layout = new RelativeLayout(context);
        layout.setPadding(0, MainApp.paddingSize, 0, MainApp.paddingSize);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setMinimumHeight(MainApp.itemSize);
        // The start margin of itemSize leaves room for the icon and the end margin of buttonSize
        // keeps text clear of the close button.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        layoutParams.setMarginStart(MainApp.itemSize);
        layoutParams.setMarginEnd(MainApp.buttonSize);
        frame.addView(layout, layoutParams);

        // The id lets the summary be placed below the name through the RelativeLayout rule.
        AppCompatTextView nameView = new AppCompatTextView(context, null);
        nameView.setId(R.id.pass_item_name);
        nameView.setSingleLine(true);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(nameView, nameParams);

        AppCompatTextView summaryView = new AppCompatTextView(context, null);
        summaryView.setSingleLine(true);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        summaryParams.addRule(RelativeLayout.BELOW, R.id.pass_item_name);
        summaryParams.topMargin = MainApp.padSmall;
        layout.addView(summaryView, summaryParams);

        MyButtonImage closeButton = new MyButtonImage(context);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(
                MainApp.buttonSize, MainApp.buttonSize);
        deleteParams.gravity = Gravity.END;
        deleteParams.topMargin = MainApp.paddingSize;
        frame.addView(closeButton, deleteParams);

        PassListHolder holder = new PassListHolder(frame);
        holder.frame = frame;
        holder.iconImage = iconImage;
        holder.nameView = nameView;
        holder.summaryView = summaryView;
        holder.closeButton = closeButton;
        return holder;
    }

    @Override
    public void onBindViewHolder(PassListHolder holder, int position) {
        if (holder.itemView == null) {
            return;
        }

        // Positions outside items are skipped, which covers a fixedCount larger than the list.
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }

        MainItem.ChildItem item = items.get(position);
        // The footer entry must also be non-null, since this return comes before the footer
        // branch.
        if (item == null) return;

        if (holder.footerImage != null) {
            // With a list of 10 or fewer entries the footer stays in place but is hidden.
            if (items.size() <= 10) {
                holder.footerImage.setVisibility(View.INVISIBLE);
                return;
            }

            holder.footerImage.setVisibility(View.VISIBLE);
            if (MainApp.isDarkMode) {
                holder.footerImage.setImageResource(R.drawable.outline_list_footer_dark_24);
                holder.footerImage.setBackgroundResource(R.drawable.selector_normal_dark);
            } else {
                holder.footerImage.setImageResource(R.drawable.outline_list_footer_black_24);
                holder.footerImage.setBackgroundResource(R.drawable.selector_normal);
            }

            holder.footerImage.setOnClickListener(view -> {
                if (listener == null) return;

                // Scrolls the owning pass list back to the top
                RecyclerView listView = ((SettingPassList$7) listener).passList.listView;
                if (listView != null) {
                    listView.scrollToPosition(0);
                }
            });
            return;
        }

        if (holder.frame == null) {
            return;
        }

        // Storing the holder in the tag lets the click handler find the current position, which
        // stays correct after items move.
        holder.frame.setTag(holder);
        holder.frame.setOnClickListener(view -> {
            int pos = getPositionFromView(SettingPassAdapter.this, view);
            // The upper bound size minus 1 keeps the footer index out of row actions.
            if (items == null || pos < 0 || pos >= items.size() - 1) {
                return;
            }

            MainItem.ChildItem getItem = items.get(pos);
            if (getItem == null) return;

            if (listener != null) {
                listener.onItemAction(pos, getItem, false);
            }
        });
        holder.nameView.setText(item.title);
        holder.summaryView.setText(item.summary);

        holder.closeButton.setTag(holder);
        holder.closeButton.setOnClickListener(view -> {
            int pos = getPositionFromView(SettingPassAdapter.this, view);
            if (items == null || pos < 0 || pos >= items.size() - 1) {
                return;
            }

            MainItem.ChildItem getItem = items.get(pos);
            if (getItem == null) return;

            if (listener != null) {
                listener.onItemAction(pos, getItem, true);
            }
        });

        // The integer arguments are ARGB color values for the dark and light themes.
        if (MainApp.isDarkMode) {
            holder.frame.setBackgroundResource(R.drawable.selector_normal_dark);
            holder.nameView.setTextColor(-328966);
            holder.summaryView.setTextColor(-4079167);
            holder.closeButton.setImageResource(R.drawable.outline_close_dark_18);
            holder.closeButton.setBgPreColor(-12632257);
        } else {
            holder.frame.setBackgroundResource(R.drawable.selector_normal);
            holder.nameView.setTextColor(Color.BLACK);
            holder.summaryView.setTextColor(-10395295);
            holder.closeButton.setImageResource(R.drawable.outline_close_black_18);
            holder.closeButton.setBgPreColor(-2039584);
        }

        holder.iconImage.setTag(holder);
        // Without a loader the icon is not updated past this point.
        if (holder.iconImage == null || listLoader == null) {
            return;
        }

        // An empty title gets the placeholder icon at once, with no cache lookup or queued load.
        if (TextUtils.isEmpty(item.title)) {
            if (punctPattern == null) {
                punctPattern = Pattern.compile("\\p{Punct}");
            }
            holder.iconImage.setIconText(-460552, R.drawable.outline_public_black_24,
                    item.title, punctPattern);
            return;
        }

        // A temporary item is the key for the cache lookup and the load request; type is set to 11
        // and position records the row being bound.
        MainItem.ChildItem tempItem = new MainItem.ChildItem();
        tempItem.listId = item.listId;
        tempItem.type = 11;
        tempItem.title = item.title;
        tempItem.iconTitle = item.title;
        tempItem.iconPath = item.iconPath;
        tempItem.position = position;

        Bitmap bitmap = MainListLoader.getCachedBitmap(tempItem);
        // A cache hit is shown straight away with no load queued.
        if (MainUtil.isValidBitmap(bitmap)) {
            holder.iconImage.setIconPath(item.title, false);
            holder.iconImage.setImageBitmap(bitmap);
            return;
        }

        if (punctPattern == null) {
            punctPattern = Pattern.compile("\\p{Punct}");
        }
        // The placeholder stays until the queued load sets the real bitmap on this image view.
        holder.iconImage.setIconText(-460552, R.drawable.outline_public_black_24,
                item.title, punctPattern);
        listLoader.queueLoad(tempItem, holder.iconImage);
    }

    /**
     * For a list of 5 entries, position 4 gives type 1 and positions 0 to 3 give type 0.
     */
    @Override
    public int getItemViewType(int position) {
        // The last row is the footer
        boolean isFooter = items != null && position >= 0 && position < items.size()
                && position == items.size() - 1;
        return isFooter ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // For example, fixedCount 0 with 7 items gives 7, while fixedCount 3 gives 3 whatever the
        // list holds.
        return fixedCount != 0 ? fixedCount : items == null ? 0 : items.size();
    }

    /**
     * Returns the index of the last entry, clamped so that a null or empty list gives 0, the same
     * as a list with one entry.
     */
    public int getLastIndex() {
        if (items == null) {
            return 0;
        }

        int lastIndex = items.size() - 1;
        return lastIndex < 0 ? 0 : lastIndex;
    }

    /**
     * Reads the holder from the view's tag and returns its binding adapter position; a view
     * without such a tag gives -1, and an unbound holder gives RecyclerView.NO_POSITION, which
     * callers also reject as negative.
     */
    public static int getPositionFromView(SettingPassAdapter adapter, View view) {
        PassListHolder holder = null;
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof PassListHolder) {
                holder = (PassListHolder) tag;
            }
        }

        if (holder == null || holder.itemView == null) {
            return -1;
        }

        return holder.getBindingAdapterPosition();
    }
}
