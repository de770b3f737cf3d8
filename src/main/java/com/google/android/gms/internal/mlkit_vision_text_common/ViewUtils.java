package com.google.android.gms.internal.mlkit_vision_text_common;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyLineText;

/**
 * Named forms of two LayoutSteps steps: a list's linear layout manager and a button text with a line.
 */
public class ViewUtils {

    public static void setRecyclerLayout(int orientation, RecyclerView view) {
        LayoutSteps.setRecyclerLayout(orientation, view);
    }

    public static MyLineText createLineText(Context context, int gravity, int unit, float size) {
        return LayoutSteps.createLineText(context, gravity, unit, size);
    }
}
