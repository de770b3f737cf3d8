package com.mycompany.app.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.soulbrowser.R;

import java.util.Locale;

/**
 * The rows of the news menu (DialogNewsMenu): the news topics by QuickView.TOPIC_CODE, then the
 * search (topic 9). The current topic (PrefZtwo.newsTopic) is bold. A tap sets selected and tells
 * the listener.
 */
public class NewsMenuAdapter extends RecyclerView.Adapter<NewsMenuAdapter.ViewHolder> {
    public interface NewsMenuListener {
        // The user picked the topic in selected
        void onChanged();
    }

    public int darkMode;
    public NewsMenuListener listener;
    // The topic the user picked, -1 before a pick
    public int selected = -1;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textView;

        public ViewHolder(AppCompatTextView view) {
            super(view);
            textView = view;
        }
    }

    @Override
    public int getItemCount() {
        // The topics and the search
        return QuickView.TOPIC_CODE.length + 1;
    }

    /**
     * The topic of a row: the search is 9 whatever the number of topics.
     */
    public static int getTopic(int position) {
        return position < QuickView.TOPIC_CODE.length ? position : 9;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        AppCompatTextView textView = new AppCompatTextView(context, null);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.buttonSize));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPaddingRelative(MainApp.PADDING_LARGE, 0, MainApp.PADDING_LARGE, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        final ViewHolder holder = new ViewHolder(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION || listener == null) {
                    return;
                }
                selected = getTopic(position);
                listener.onChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int topic = getTopic(position);
        if (topic == 9) {
            holder.textView.setText(R.string.search);
        } else {
            String code = QuickView.TOPIC_CODE[topic];
            // WORLD is shown as World
            holder.textView.setText(code.charAt(0) + code.substring(1).toLowerCase(Locale.ROOT));
        }
        holder.textView.setTypeface(null, topic == PrefZtwo.newsTopic ? Typeface.BOLD : Typeface.NORMAL);
        holder.textView.setTextColor(darkMode != 0 ? -328966 : Color.BLACK);
        holder.textView.setBackgroundResource(darkMode != 0 ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
    }
}
