/*
 * Builds a bottom sheet that edits a tab group's name and colour. A posted step builds a name
 * field, a scrolling row of folder icons and an apply button, then shows the sheet once its bottom
 * view is created. Tapping an icon stores its index in groupColor and dims the other icons. Apply
 * writes the name and groupColor to every item of groupList and to the tabs of tabList with the
 * same tabId, tells the listener, then dismisses.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

/**
 * Edits a tab group: its name and its colour (one of the folder icons of MainConst.folderIcons).
 * Applied, every tab of the group takes them, the same tabs in the list of all tabs too, and the
 * listener is told.
 */
public class DialogTabEdit extends MyDialogBottom {
    public Context context;
    /**
     * Raw lists: applyEdit casts each element to WebTabAdapter.WebTabItem, so both must hold only
     * those items.
     */
    public List tabList;
    public List groupList;
    /**
     * The index of the chosen folder icon, which is also the colour value written to the group's
     * tabs.
     */
    public int groupColor;
    public DialogSetFull.DialogApplyListener listener;
    public MyDialogLinear linear;
    public MyEditText nameEdit;
    public LinearLayout colorLayout;
    public MyLineText applyText;

    public DialogTabEdit(Activity activity, List tabList, List groupList, String groupName, int groupColor,
                         DialogSetFull.DialogApplyListener listener) {
        super(activity);
        this.context = getContext();
        this.tabList = tabList;
        this.groupList = groupList;
        this.groupColor = groupColor;
        this.listener = listener;
        // Without a handler nothing is built and the sheet is never shown.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            MyDialogLinear newLinear = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
            int textColor = MainApp.isDarkMode ? -328966 : Color.BLACK;

            MyEditText edit = new MyEditText(context);
            edit.setSingleLine(true);
            edit.setHint(R.string.group_title);
            edit.setTextColor(textColor);
            if (groupName != null) {
                edit.setText(groupName);
            }
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);
            editParams.setMarginStart(MainApp.padding);
            editParams.setMarginEnd(MainApp.padding);
            newLinear.addView(edit, editParams);

            // A folder icon per colour; the chosen one is shown opaque
            LinearLayout colors = new LinearLayout(context);
            colors.setOrientation(LinearLayout.HORIZONTAL);
            colors.setGravity(Gravity.CENTER);
            // Only the first length - 1 icons are offered; for example, with six icons only
            // colours 0 to 4 can be picked.
            int count = MainConst.folderIcons.length - 1;
            int size = MainApp.buttonHeight;
            for (int i = 0; i < count; i++) {
                ImageView icon = new ImageView(context);
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setImageResource(MainConst.folderIcons[i]);
                // The tag keeps the loop index, which the click reads back as the colour.
                icon.setTag(i);
                icon.setOnClickListener(v -> setColor((Integer) v.getTag()));
                colors.addView(icon, size, size);
            }
            HorizontalScrollView colorScroll = new HorizontalScrollView(context);
            colorScroll.setHorizontalScrollBarEnabled(false);
            colorScroll.addView(colors, ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.buttonHeight);
            newLinear.addView(colorScroll, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);

            MyLineText apply = LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            apply.setText(R.string.apply);
            apply.setLinePad(MainApp.padding);
            apply.setLineUp(true);
            apply.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            apply.setBackgroundResource(MainApp.isDarkMode ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
            apply.setOnClickListener(v -> applyEdit());
            newLinear.addView(apply, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);

            linear = newLinear;
            nameEdit = edit;
            colorLayout = colors;
            applyText = apply;
            // Runs after colorLayout is assigned, so the icon of the initial colour is drawn
            // opaque; called earlier, it would only store the value.
            setColor(this.groupColor);
            // linear is null once dismiss has run, so a sheet closed before its view was created
            // is not shown.
            setBotView(linear, view -> {
                if (linear != null) {
                    show();
                }
            });
        });
    }

    /**
     * Picks the colour of the group.
     */
    public final void setColor(int color) {
        groupColor = color;
        if (colorLayout == null) {
            return;
        }
        for (int i = 0; i < colorLayout.getChildCount(); i++) {
            View icon = colorLayout.getChildAt(i);
            // A colour outside 0 to count - 1 leaves every icon dimmed.
            icon.setAlpha(i == color ? 1.0f : 0.4f);
        }
    }

    /**
     * The tabs of the group take the name and colour, then the listener is told and the dialog
     * closes.
     */
    public final void applyEdit() {
        // Null before the views are built and after dismiss, so a late tap on apply does nothing.
        if (nameEdit == null) {
            return;
        }
        String name = MainUtil.getEditText(nameEdit, true);
        if (groupList != null) {
            for (Object obj : groupList) {
                WebTabAdapter.WebTabItem item = (WebTabAdapter.WebTabItem) obj;
                item.groupName = name;
                item.groupColor = groupColor;
                // Without tabList only the group's own items take the new name and colour.
                if (tabList == null) {
                    continue;
                }
                // The group may hold copies of the tabs of the list: they are matched by their id
                for (Object tab : tabList) {
                    WebTabAdapter.WebTabItem tabItem = (WebTabAdapter.WebTabItem) tab;
                    // The item itself was updated above; any other object with the same tabId
                    // takes the same name and colour.
                    if (tabItem != item && tabItem.tabId == item.tabId) {
                        tabItem.groupName = name;
                        tabItem.groupColor = groupColor;
                    }
                }
            }
        }
        // The listener runs before dismiss, when every item already holds the new values.
        if (listener != null) {
            listener.onApply();
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Clearing the view fields means that, once the sheet has closed, applyEdit returns early
        // and setColor only stores the index.
        linear = null;
        nameEdit = null;
        colorLayout = null;
        applyText = null;
        super.dismiss();
    }
}
