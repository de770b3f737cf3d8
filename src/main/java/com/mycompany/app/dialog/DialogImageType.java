/*
 * Builds a bottom sheet with an "all" check box and one check box per image type, all made inside
 * a post to handler, so the views stay null until that post runs. The boxes start from
 * PrefAlbum.imageType, and the "all" box and the type boxes keep each other in step. Apply turns
 * the checked boxes into a flag value, stores it in the static field and in the preferences,
 * closes the sheet, and then calls the listener only if the value differs. Dismiss frees the
 * layout and clears context, which later calls use to tell that the sheet is closed.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mycompany.app.data.DataUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

import java.util.Locale;

/**
 * Bottom dialog that picks the file types of a page's images that are shown (PrefAlbum.imageType,
 * bit flags: jpg 2, png 4, gif 8, webp 0x10, other extensions 0x20, no extension 0x40; 126 is
 * all of them). Apply saves the choice and tells the listener, which filters its list again.
 */
public class DialogImageType extends MyDialogBottom {
    /**
     * Entry i pairs with names[i] and typeChecks[i], so these three must keep the same order.
     */
    public static final int[] TYPE_FLAGS = {2, 4, 8, 0x10, 0x20, 0x40};
    public static final int ALL_TYPES = 126;

    public Context context;
    public DataUrl.ImgCntItem countItem;
    public DialogSetImage.ChangedListener listener;
    public MyDialogLinear dialogLayout;
    public CheckBox allCheck;
    public CheckBox[] typeChecks;

    public DialogImageType(Activity activity, DataUrl.ImgCntItem countItem, DialogSetImage.ChangedListener listener) {
        super(activity);
        context = getContext();
        this.countItem = countItem;
        this.listener = listener;
        // Without a handler nothing is built and the sheet is never shown.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            // A null context here means dismiss ran before this post did.
            if (context == null) {
                return;
            }
            boolean dark = MainApp.isDarkMode;
            int textColor = dark ? -328966 : Color.BLACK;
            MyDialogLinear layout = new MyDialogLinear(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // A stored 0 would check no box, so it is shown as every type checked.
            int flags = PrefAlbum.imageType == 0 ? ALL_TYPES : PrefAlbum.imageType;

            allCheck = new CheckBox(context);
            int count = this.countItem == null ? 0 : this.countItem.count;
            allCheck.setText(String.format(Locale.US, "%s (%d)", context.getString(R.string.all), count));
            allCheck.setTextColor(textColor);
            allCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            // For flags 6, only JPG and PNG are checked and "all" stays unchecked.
            allCheck.setChecked(flags == ALL_TYPES);
            layout.addView(allCheck, LinearLayout.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

            String[] names = {"JPG", "PNG", "GIF", "WEBP", context.getString(R.string.others),
                    context.getString(R.string.no_extension)};
            typeChecks = new CheckBox[TYPE_FLAGS.length];
            for (int i = 0; i < TYPE_FLAGS.length; i++) {
                CheckBox check = new CheckBox(context);
                check.setText(names[i]);
                check.setTextColor(textColor);
                check.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                check.setChecked((flags & TYPE_FLAGS[i]) == TYPE_FLAGS[i]);
                // Every change to a type box sets "all" to whether all six bits are now set.
                check.setOnCheckedChangeListener((button, checked) -> allCheck.setChecked(getFlags() == ALL_TYPES));
                typeChecks[i] = check;
                layout.addView(check, LinearLayout.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
            }
            allCheck.setOnClickListener(v -> {
                boolean checked = allCheck.isChecked();
                for (CheckBox check : typeChecks) {
                    check.setChecked(checked);
                }
            });

            MyLineText applyView = new MyLineText(context);
            applyView.setGravity(Gravity.CENTER);
            applyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            applyView.setTextColor(dark ? -328966 : -14784824);
            applyView.setText(R.string.apply);
            applyView.setOnClickListener(v -> apply());
            layout.addView(applyView, LinearLayout.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
            // The field is set before setBotView because onViewCreated reads it to skip show()
            // after an early dismiss.
            dialogLayout = layout;

            setBotView(dialogLayout, new BotViewListener() {
                @Override
                public void onViewCreated(View view) {
                    if (dialogLayout == null) {
                        return;
                    }
                    show();
                }
            });
        });
    }

    /**
     * Returns 0 before the boxes exist.
     */
    public final int getFlags() {
        int flags = 0;
        if (typeChecks != null) {
            for (int i = 0; i < typeChecks.length; i++) {
                if (typeChecks[i].isChecked()) {
                    flags |= TYPE_FLAGS[i];
                }
            }
        }
        return flags;
    }

    // No type checked shows nothing: the choice is kept only with at least one type.
    public final void apply() {
        int flags = getFlags();
        if (flags == 0 || context == null) {
            return;
        }
        // The raw stored value is compared, so a stored 0 against 126 counts as a change even
        // though the same boxes are checked.
        boolean changed = flags != PrefAlbum.imageType;
        PrefAlbum.imageType = flags;
        PrefSet.setInt(context, 0, flags, "imageType");
        // Kept locally because dismiss clears the field, and the listener is called after the
        // sheet closes.
        DialogSetImage.ChangedListener changedListener = listener;
        dismiss();
        if (changed && changedListener != null) {
            changedListener.onChanged();
        }
    }

    @Override
    public final void dismiss() {
        // This is cleared before the guard, so a second dismiss only resets it and returns.
        showing = false;
        if (context == null) {
            return;
        }
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        context = null;
        listener = null;
        super.dismiss();
    }
}
