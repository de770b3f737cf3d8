/*
 * Final setup step, posted by DialogPassSave$2. It colours every stored view for dark or light
 * mode, builds a default file name from the current date, and fills in the name field and the path
 * text. It then attaches the listeners and hands container to setBottomView. It checks only
 * container and context, and expects every view field from DialogPassSave$1$1 and DialogPassSave$2
 * to be present. The listeners are attached after the name is written, so that setText cannot
 * reach DialogPassSave$4 and mark the name as edited.
 */
package com.mycompany.app.dialog;

import android.support.v4.media.StringSteps;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogPassSave$3 implements Runnable {
    public final DialogPassSave dialog;

    public DialogPassSave$3(DialogPassSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogPassSave dialog = this.dialog;
        if (dialog.container != null && dialog.context != null) {
            boolean dark = MainApp.isDarkMode;
            // -16777216 is opaque black (0xFF000000). It is the light-mode text colour and is
            // reused for pathView below.
            int lightText = -16777216;
            if (dark) {
                dialog.nameLabel.setTextColor(-4079167);
                dialog.pathLabel.setTextColor(-4079167);
                dialog.image.setIcon(-460552, R.drawable.outline_lock_dark_24);
                dialog.existWarning.setBackgroundColor(-12632257);
                dialog.existWarning.setTextColor(-2434342);
                dialog.titleView.setTextColor(-328966);
                dialog.nameEdit.setTextColor(-328966);
                dialog.pathView.setTextColor(-328966);
                dialog.pathRow.setBackgroundResource(R.drawable.selector_normal_dark);
                dialog.saveButton.setBackgroundResource(R.drawable.selector_normal_dark);
                dialog.saveButton.setTextColor(-328966);
            } else {
                dialog.nameLabel.setTextColor(-10395295);
                dialog.pathLabel.setTextColor(-10395295);
                dialog.image.setIcon(-460552, R.drawable.outline_lock_black_24);
                dialog.existWarning.setBackgroundColor(-460552);
                dialog.existWarning.setTextColor(ContextCompat.getColor(dialog.context, R.color.text_sub));
                dialog.titleView.setTextColor(-16777216);
                dialog.nameEdit.setTextColor(-16777216);
                dialog.pathView.setTextColor(-16777216);
                dialog.pathRow.setBackgroundResource(R.drawable.selector_normal);
                dialog.saveButton.setBackgroundResource(R.drawable.selector_normal);
                dialog.saveButton.setTextColor(-14784824);
            }

            // This replaces the texts set while building: save_location for the path label and
            // save for the button.
            dialog.pathLabel.setText(R.string.save_location);
            dialog.saveButton.setText(R.string.save);
            // The title is built by joining "Soul_passwords_" with the date text. When that text
            // ends in a period, it first passes through StringSteps.cutEnds. An empty date text
            // leaves just "Soul_passwords".
            String now = MainUtil.getDateText(System.currentTimeMillis());
            if (!TextUtils.isEmpty(now) && now.endsWith(".")) {
                now = StringSteps.cutEnds(1, 0, now);
            }

            String title;
            if (TextUtils.isEmpty(now)) {
                title = "Soul_passwords";
            } else {
                title = StringSteps.join("Soul_passwords_", now);
            }

            dialog.fileName = title;
            dialog.titleView.setText(title);
            // lastName only takes a non-empty file name, so an empty one leaves the previous value
            // in place.
            String fileName = dialog.fileName;
            if (dialog.nameEdit != null) {
                if (!TextUtils.isEmpty(fileName)) {
                    dialog.lastName = fileName;
                }

                // Once the user has edited the field, its current text is used instead of
                // lastName. Either way, the name passes through MainUtil.getSafeName.
                String name = MainUtil.getSafeName(dialog.edited
                        ? MainUtil.getEditText(dialog.nameEdit, true) : dialog.lastName);
                // With no down path, the path line shows not_selected in a warning colour;
                // otherwise it shows pathText. Each branch records the name as originName and
                // writes it into the field, so DialogPassSave$4 compares later edits against it.
                if (TextUtils.isEmpty(MainUri.getDownPath())) {
                    dialog.originName = name;
                    dialog.nameEdit.setText(name);
                    dialog.pathView.setText(R.string.not_selected);
                    dialog.pathView.setTextColor(-769226);
                    dialog.fieldLayout.setDrawLine(true);
                    dialog.existWarning.setVisibility(8);
                } else {
                    dialog.pathView.setText(dialog.pathText);
                    dialog.pathView.setTextColor(MainApp.isDarkMode ? -328966 : lightText);
                    if (TextUtils.isEmpty(name)) {
                        dialog.originName = name;
                        dialog.nameEdit.setText(name);
                        dialog.fieldLayout.setDrawLine(true);
                        dialog.existWarning.setVisibility(8);
                    } else {
                        MainUri.getDownPath();
                        dialog.fieldLayout.setDrawLine(true);
                        dialog.existWarning.setVisibility(8);
                        dialog.originName = name;
                        dialog.nameEdit.setText(name);
                    }
                }
            }

            MainUtil.setEditFocus(dialog.nameEdit, false);
            dialog.nameEdit.addTextChangedListener(new DialogPassSave$4(dialog));
            dialog.nameEdit.setOnEditorActionListener(new DialogPassSave$5(dialog));
            dialog.pathRow.setOnClickListener(new DialogPassSave$6(dialog));
            dialog.saveButton.setOnClickListener(new DialogPassSave$7(dialog));
            // DialogPassSave$8 shows the dialog from setBottomView's view-created callback, so
            // nothing appears until this last step has run.
            dialog.setBottomView(dialog.container, new DialogPassSave$8(dialog));
        }
    }
}
