package com.mycompany.app.dialog;

import android.widget.TextView;

/**
 * Writes a value with its unit ("120%") into a text view, through the caller's builder.
 */
public class PercentFormatter {
    public static void setPercent(StringBuilder builder, int value, String unit, TextView view) {
        builder.append(value).append(unit);
        if (view != null) {
            view.setText(builder.toString());
        }
    }
}
