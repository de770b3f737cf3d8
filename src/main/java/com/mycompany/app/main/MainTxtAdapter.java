package com.mycompany.app.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyManagerLinear;

import java.util.List;

/**
 * Rows of MainTxtView: one text line per row, in the order of items. MainTxtView sets the fields
 * and calls notifyDataSetChanged after changing them. textSize is a percentage of the row's
 * default text size, kept within minSize..maxSize (50..500, as pinch zoom and the size dialog).
 * The row at selectPos (the line being read aloud, -1 for none) gets the pressed-state background
 * of the screen's buttons. A tap or a long tap on a row goes to clickListener with its position.
 */
public class MainTxtAdapter extends RecyclerView.Adapter<MainTxtAdapter.TxtHolder> {
    public List<String> items;
    // Item count kept by MainTxtView when it drops the adapter in onDestroy.
    public int savedCount;
    public boolean isFirst;
    public Typeface typeface;
    public MyManagerLinear layoutManager;
    public MyAdapterPart.ItemClickListener clickListener;
    public int minSize;
    public int maxSize;
    public int textSize;
    public int baseSize;
    public int selectPos;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final TxtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        AppCompatTextView view = new AppCompatTextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TxtHolder holder = new TxtHolder(view);
        holder.textView = view;
        holder.defaultSize = view.getTextSize();
        return holder;
    }

    @Override
    public final void onBindViewHolder(TxtHolder holder, int position) {
        AppCompatTextView view = holder.textView;
        if (view == null) {
            return;
        }
        String text = null;
        if (items != null && position >= 0 && position < items.size()) {
            text = items.get(position);
        }
        view.setText(text);
        view.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK);
        view.setTypeface(typeface);
        int size = textSize;
        if (size < minSize) {
            size = minSize;
        } else if (size > maxSize) {
            size = maxSize;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultSize * size / 100.0f);
        view.setBackgroundColor(position == selectPos ? (MainApp.isDarkMode ? 0xff3f3f3f : 0xffe0e0e0) : Color.TRANSPARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, as rows may have been rebound since.
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder.getBindingAdapterPosition(), false);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder.getBindingAdapterPosition(), true);
                }
                // Consumed, so a long tap is not also reported as a tap.
                return true;
            }
        });
    }

    public static class TxtHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textView;
        public float defaultSize;

        public TxtHolder(View view) {
            super(view);
        }
    }
}
