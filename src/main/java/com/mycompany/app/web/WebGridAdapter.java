/*
 * Backs a RecyclerView grid: each position binds one URL from imageList, loaded through Glide with
 * the referer as a header source, with a check overlay shown only in select mode. The check state
 * lives in checkedItems with checkedCount kept in step by setImageList, setSelectMode,
 * toggleSelect and setAllSelected, while getCheckedList and isAllChecked read it. Taps and long
 * taps only report the position to the WebGridListener; the adapter itself changes no check on a
 * tap.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyManagerGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * The image grid of the page-images dialogs: one square cell per image URL, loaded with the page
 * as referer. In select mode a tap checks or unchecks a cell.
 */
public class WebGridAdapter extends RecyclerView.Adapter<WebGridAdapter.GridHolder>
{
    /**
     * The click callbacks get the cell's adapter position at tap time; onResetScroll is called by
     * setImageList after the list is replaced.
     */
    public interface WebGridListener
    {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onPreload(int type);

        void onResetScroll();
    }

    public Context context;
    public String referer;
    /**
     * Cell height, applied when a cell is created and re-applied on every bind so a changed
     * itemSize also reaches recycled cells.
     */
    public int itemSize;
    public MyManagerGrid layoutManager;
    public int loadType;
    public WebGridListener adapterListener;

    public List<String> imageList;
    public int[] itemTypes;
    public boolean isSelectMode;
    /**
     * One flag per list position, rebuilt as a fresh array whenever the list is replaced or select
     * mode changes; checkedCount is the number of true flags.
     */
    public boolean[] checkedItems;
    public int checkedCount;

    public WebGridAdapter(Context context, String referer, int itemSize, MyManagerGrid layoutManager, int loadType)
    {
        this.context = context;
        this.referer = referer;
        this.itemSize = itemSize;
        this.layoutManager = layoutManager;
        this.loadType = loadType;
    }

    public static class GridHolder extends RecyclerView.ViewHolder
    {
        public final AppCompatImageView imageView;
        public final AppCompatImageView checkView;

        public GridHolder(FrameLayout itemView, AppCompatImageView imageView, AppCompatImageView checkView)
        {
            super(itemView);
            this.imageView = imageView;
            this.checkView = checkView;
        }
    }

    public int getImageCount()
    {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public int getItemCount()
    {
        return getImageCount();
    }

    // The grid holds images only, no header rows
    public boolean isHeader(int position)
    {
        return false;
    }

    /**
     * A new list leaves select mode's checks behind and scrolls back to the top.
     */
    public void setImageList(List<String> list)
    {
        imageList = list;
        // A null list gives a count of 0 and an empty flag array.
        checkedItems = new boolean[getImageCount()];
        checkedCount = 0;
        notifyDataSetChanged();
        if (adapterListener != null)
        {
            adapterListener.onResetScroll();
        }
    }

    // The same slots with their addresses filled in, so the checks and the scroll stay
    public void replaceImageList(List<String> list)
    {
        // Example: with 12 slots, a new list of 12 keeps the checks and the scroll; a list of 13,
        // or null, resets both through setImageList.
        if (list == null || list.size() != getImageCount())
        {
            setImageList(list);
            return;
        }
        imageList = list;
        notifyDataSetChanged();
    }

    public void updateItem(int position, String url)
    {
        if (imageList == null || position < 0 || position >= imageList.size())
        {
            return;
        }
        imageList.set(position, url);
        notifyItemChanged(position);
    }

    /**
     * Entering select mode checks the item at position (-1 checks none); leaving clears every
     * check.
     */
    public void setSelectMode(int position, boolean isSelectable)
    {
        isSelectMode = isSelectable;
        checkedItems = new boolean[getImageCount()];
        checkedCount = 0;
        // An out-of-range position still enters select mode, with nothing checked.
        if (isSelectable && position >= 0 && position < checkedItems.length)
        {
            checkedItems[position] = true;
            checkedCount = 1;
        }
        notifyDataSetChanged();
    }

    public void toggleSelect(int position)
    {
        if (checkedItems == null || position < 0 || position >= checkedItems.length)
        {
            return;
        }
        // The count follows the flag: with 2 checked, unchecking one gives 1.
        checkedItems[position] = !checkedItems[position];
        checkedCount += checkedItems[position] ? 1 : -1;
        notifyItemChanged(position);
    }

    public void setAllSelected(boolean checked, boolean update)
    {
        int count = getImageCount();
        // Sized to the current list; with update false the caller must redraw the grid itself.
        checkedItems = new boolean[count];
        if (checked)
        {
            java.util.Arrays.fill(checkedItems, true);
        }
        checkedCount = checked ? count : 0;
        if (update)
        {
            notifyDataSetChanged();
        }
    }

    public boolean isAllChecked()
    {
        int count = getImageCount();
        // An empty grid never counts as all checked, even though checkedCount equals its size of
        // 0.
        return count > 0 && checkedCount == count;
    }

    public List<String> getCheckedList()
    {
        ArrayList<String> result = new ArrayList<>();
        if (imageList == null || checkedItems == null)
        {
            return result;
        }
        // Guards against a list and flag array of different lengths; the result keeps list order.
        int size = Math.min(imageList.size(), checkedItems.length);
        for (int i = 0; i < size; i++)
        {
            if (checkedItems[i])
            {
                result.add(imageList.get(i));
            }
        }
        return result;
    }

    @NonNull
    @Override
    public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        FrameLayout frame = new FrameLayout(parent.getContext());
        // Width fills the column the grid manager gives the cell; height is fixed at itemSize.
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize));
        AppCompatImageView imageView = new AppCompatImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppCompatImageView checkView = new AppCompatImageView(parent.getContext());
        checkView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        frame.addView(checkView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GridHolder holder = new GridHolder(frame, imageView, checkView);
        frame.setOnClickListener(v -> {
            // Read at tap time because the holder may have been rebound to another item;
            // NO_POSITION while the adapter's data has changed and the layout has not yet caught
            // up.
            int position = holder.getBindingAdapterPosition();
            if (adapterListener != null && position != RecyclerView.NO_POSITION)
            {
                adapterListener.onItemClick(position);
            }
        });
        frame.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (adapterListener != null && position != RecyclerView.NO_POSITION)
            {
                adapterListener.onItemLongClick(position);
            }
            // Returning true consumes the long press so no click follows it.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridHolder holder, int position)
    {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only touches the layout params when the height differs, avoiding a needless relayout on
        // each bind.
        if (params != null && params.height != itemSize)
        {
            params.height = itemSize;
            holder.itemView.setLayoutParams(params);
        }
        String url = imageList == null ? null : imageList.get(position);
        // After release the context is null and no Glide load is started.
        if (context != null && url != null)
        {
            Glide.with(context).load(MainUtil.getGlideUrl(context, url, referer)).into(holder.imageView);
        }
        if (isSelectMode)
        {
            // Bounds-checked because the list may have grown after the flag array was built.
            boolean checked = checkedItems != null && position < checkedItems.length && checkedItems[position];
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setImageResource(checked ? R.drawable.baseline_check_circle_black_24
                    : R.drawable.outline_radio_button_unchecked_black_24);
        }
        else
        {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    public void release()
    {
        // Drops references so taps and binds after release report and load nothing.
        context = null;
        adapterListener = null;
        imageList = null;
        checkedItems = null;
    }
}
