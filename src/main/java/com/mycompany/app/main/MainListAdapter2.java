package com.mycompany.app.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public class MainListAdapter2 extends RecyclerView.Adapter<MainListAdapter2.MainListHolder> {
    public static class MainListHolder extends RecyclerView.ViewHolder { public MainListHolder(android.view.View v) { super(v); } }
    @Override public MainListHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
    @Override public void onBindViewHolder(MainListHolder holder, int position) {}
    @Override public int getItemCount() { return 0; }
}
