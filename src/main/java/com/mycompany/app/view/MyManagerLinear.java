package com.mycompany.app.view;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager for the app's lists, made from the orientation alone.
 */
public class MyManagerLinear extends LinearLayoutManager {

    public MyManagerLinear(int orientation) {
        super(null, orientation, false);
    }
}
