package com.mycompany.app.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical grid layout manager for the app's lists, made from the column count alone.
 */
public class MyManagerGrid extends GridLayoutManager {

    public MyManagerGrid(int spanCount) {
        super(null, spanCount);
    }

    public MyManagerGrid(Context context, int spanCount, boolean reverse) {
        super(context, spanCount, RecyclerView.VERTICAL, reverse);
    }
}
