package com.mycompany.app.main;

import android.view.View;

/**
 * Holds ItemClickListener, used by MainTxtAdapter's rows.
 */
public class MyAdapterPart {

    /**
     * Called for a tap on a row with longClick false, and for a long tap with longClick true.
     * position is the row's adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, boolean longClick);
    }
}
