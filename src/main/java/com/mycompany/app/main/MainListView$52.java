/*
 * Recolors the cast button through MainUtil.setRouteColor, using the constant -328966 in dark mode
 * and Color.BLACK otherwise.
 */
package com.mycompany.app.main;

import android.graphics.Color;

class MainListView$52 implements Runnable {
    public final MainListView This;

    public MainListView$52(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        MainUtil.setRouteColor(MainApp.isDarkMode ? -328966 : Color.BLACK, This.context,
                This.castButton);
    }
}
