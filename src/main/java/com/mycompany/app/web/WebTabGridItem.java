package com.mycompany.app.web;

/**
 * A cell of a grid of tabs. Its listener hears a tap on the grid itself (QuickSearch hands the taps
 * of its bottom grid on through it).
 */
public class WebTabGridItem {

    public interface TabGridListener {
        void onGridClick();
    }
}
