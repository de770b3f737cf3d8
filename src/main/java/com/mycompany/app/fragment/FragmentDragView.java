package com.mycompany.app.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a MainDragAdapter: its rows are the adapter's switch rows, found among the list's
 * children by the position their holders keep.
 */
public class FragmentDragView extends ListView {

    public FragmentDragView(Context context) {
        super(context);
    }

    public FragmentDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
