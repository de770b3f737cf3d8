package com.mycompany.app.quick;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class QuickAdapter extends RecyclerView.Adapter<QuickAdapter.QuickHolder> {
    public static class QuickItem {
    }

    public static class QuickHolder extends RecyclerView.ViewHolder {
        public QuickHolder(View view) {
            super(view);
        }
    }

    public interface QuickListener {
    }

    public interface QuickRcntListener {
    }

    @Override
    public QuickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(QuickHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
