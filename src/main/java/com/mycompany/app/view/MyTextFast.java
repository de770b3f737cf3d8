package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the find bar's match counter.
 */
public class MyTextFast extends AppCompatTextView {

    public MyTextFast(Context context) {
        super(context);
    }

    public MyTextFast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
