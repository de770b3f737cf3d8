/*
 * Recolors the cast button's route icon through MainUtil, using a fixed color constant in dark
 * mode and black otherwise.
 */
package com.mycompany.app.main;

import android.graphics.Color;

class MainListView2$34 implements Runnable {
    public final MainListView2 listView;

    public MainListView2$34(MainListView2 view) {
        this.listView = view;
    }

    @Override
    public void run() {
        MainListView2 view = this.listView;
        MainUtil.setRouteColor(MainApp.isDarkMode ? -328966 : Color.BLACK, view.context, view.castButton);
    }
}
