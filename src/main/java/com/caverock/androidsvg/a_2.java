package com.caverock.androidsvg;

import android.content.ContentValues;
import android.widget.RelativeLayout;

/**
 * Small steps shared by the app's code: a ContentValues with one pair, and RelativeLayout params
 * with one rule.
 */
public class a_2 {

    public static ContentValues d(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    public static RelativeLayout.LayoutParams g(int width, int height, int verb, int subject) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, subject);
        return params;
    }
}
