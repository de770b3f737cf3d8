package com.google.common.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.List;

/**
 * Shared layout steps of the app's dialogs under other names; each does the same as the
 * mlkit_vision_text_common LayoutSteps step it calls.
 */
public class e {

    public static LinearLayout.LayoutParams d(TextView view, int resId, int width, int height) {
        return LayoutSteps.setTextLinearParams(view, resId, width, height);
    }

    public static LinearLayout.LayoutParams e(MyLineText view, int resId, Context context, int width, int height) {
        return LayoutSteps.setLineTextParams(view, resId, context, width, height);
    }

    public static AppCompatTextView i(Context context, AttributeSet attrs, int unit, float size) {
        return LayoutSteps.newSizedText(context, attrs, unit, size);
    }

    public static AppCompatTextView k(ViewGroup parent, View child, ViewGroup.LayoutParams params, Context context,
                                      AttributeSet attrs) {
        return LayoutSteps.addAndNewText(parent, child, params, context, attrs);
    }

    public static MyButtonImage n(Context context, ImageView.ScaleType scaleType) {
        return LayoutSteps.newButtonImage(context, scaleType);
    }

    public static MyDialogLinear o(Context context, int orientation) {
        return LayoutSteps.newDialogLinear(context, orientation);
    }

    public static MyLineText q(ViewGroup parent, View child, int width, int height, Context context) {
        return LayoutSteps.addAndNewLineText(parent, child, width, height, context);
    }

    public static MyManagerLinear q(List<SettingListAdapter.SettingItem> list, SettingListAdapter.SettingItem item,
                                    int orientation) {
        return LayoutSteps.addAndNewManager(list, item, orientation);
    }

    public static MyRecyclerView r(Context context, boolean divider, boolean shadow) {
        return LayoutSteps.newRecyclerView(context, divider, shadow);
    }
}
