package com.mycompany.app.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainUri;

/**
 * The path bar over a folder list: the folders of the shown path in one line, scrolled to its
 * end so the current folder is in view.
 */
public class FragmentTabPath extends HorizontalScrollView {

    public AppCompatTextView pathText;

    public FragmentTabPath(Context context) {
        this(context, null);
    }

    public FragmentTabPath(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pathText = new AppCompatTextView(context);
        pathText.setSingleLine(true);
        addView(pathText, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Shows path (a file path or a document uri) as its folder names joined by " > "; an empty
     * path clears the bar.
     */
    public void setPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            pathText.setText(null);
            return;
        }
        String name = MainUri.getPathName(context, path);
        pathText.setText(TextUtils.isEmpty(name) ? path : name.replace("/", " > "));
        post(() -> fullScroll(FOCUS_RIGHT));
    }
}
