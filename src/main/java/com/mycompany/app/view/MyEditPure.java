/*
 * Removes the background and sets all four padding values to zero right after construction, so the
 * text sits against the view's own edges.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text without the default background and padding.
 */
public class MyEditPure extends AppCompatEditText {
    public MyEditPure(Context context) {
        super(context);
        initEdit();
    }

    public MyEditPure(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEdit();
    }

    private void initEdit() {
        setBackground(null);
        setPadding(0, 0, 0, 0);
    }
}
