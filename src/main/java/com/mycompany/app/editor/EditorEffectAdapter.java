/*
 * Builds one fixed-height text button per effect name and colours the selected one. A tap moves
 * the mark, then reports the position to listener, and only the old and new rows are redrawn.
 */
package com.mycompany.app.editor;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.editor.core.PhotoEffectView;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonText;

/**
 * The effect list: one item per effect name of PhotoEffectView, the selected one (selectPos)
 * marked. A tap selects the effect and hands its position to listener.
 */
public class EditorEffectAdapter extends RecyclerView.Adapter<EditorEffectAdapter.EffectHolder>
{
    public interface EffectListener {
        void onEffectSelected(int position);
    }

    public static class EffectHolder extends RecyclerView.ViewHolder {
        public final MyButtonText textView;

        public EffectHolder(MyButtonText view) {
            super(view);
            textView = view;
        }
    }

    public EditorActivity activity;
    public RecyclerView recyclerView;
    public EffectListener listener;
    /**
     * Starts at 0, so the first effect is marked until another is picked.
     */
    public int selectPos;

    @Override
    public int getItemCount() {
        return PhotoEffectView.EFFECT_NAMES.length;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyButtonText view = new MyButtonText(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setPadding(MainApp.PAD_SIDE, 0, MainApp.PAD_SIDE, 0);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.buttonSize));
        return new EffectHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        holder.textView.setText(PhotoEffectView.EFFECT_NAMES[position]);
        holder.textView.setTextColor(position == selectPos ? 0xFF90CAF9 : Color.WHITE);
        holder.textView.setOnClickListener(v -> {
            // The position is read when tapped rather than captured at bind time, since the row
            // may have moved; NO_POSITION means the holder is no longer bound, so the tap is
            // ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The mark moves before the listener runs, and the listener is still called when the
            // marked effect is tapped again.
            setSelect(pos);
            if (listener != null) {
                listener.onEffectSelected(pos);
            }
        });
    }

    /**
     * Picking the marked position returns early, so nothing is redrawn.
     */
    public void setSelect(int position) {
        if (selectPos == position) {
            return;
        }
        int old = selectPos;
        selectPos = position;
        // Rebinds just the two affected rows; for a move from 0 to 3, rows 0 and 3 are redrawn
        // with their new colours.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }
}
