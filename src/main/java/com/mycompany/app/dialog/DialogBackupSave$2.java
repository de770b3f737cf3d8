/*
 * Builds the backup-save screen. It paints every header, row, title, check control and the save
 * button with dark or light theme colours and drawables, sets all six items checked, and wires
 * each row and its check control to toggle the same item. It then fills the name field with a
 * date-stamped default and shows the chosen folder or a not-selected notice. It also hooks up the
 * folder row, the editor action key and the save button. Finally it hands rootView to setBotView,
 * whose callback calls show().
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

// 대화상자 시작
class DialogBackupSave$2 implements Runnable {

    public final DialogBackupSave dialog;

    public DialogBackupSave$2(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final DialogBackupSave thisView = dialog;
        // Only rootView and context are checked here. The theme code below dereferences the
        // header, title, row, check, divider, label and button fields directly, so those must all
        // be bound whenever rootView is.
        if (thisView.rootView == null || thisView.context == null) {
            return;
        }

        // The theme is taken from MainApp.isDarkMode at the moment this runs. Both branches style
        // the same set of views, so switching themes later needs this runnable to run again.
        if (MainApp.isDarkMode) {
            thisView.rootView.setBackgroundColor(Color.BLACK);
            thisView.headerView.setBackgroundColor(-14606047);
            thisView.summaryView.setBackgroundColor(-14606047);
            thisView.titleOne.setTextColor(-328966);
            thisView.titleTwo.setTextColor(-328966);
            thisView.titleThree.setTextColor(-328966);
            thisView.titleFour.setTextColor(-328966);
            thisView.titleFive.setTextColor(-328966);
            thisView.titleSix.setTextColor(-328966);
            thisView.rowOne.setBackgroundResource(R.drawable.selector_list_back_dark);
            thisView.rowTwo.setBackgroundResource(R.drawable.selector_list_back_dark);
            thisView.rowThree.setBackgroundResource(R.drawable.selector_list_back_dark);
            thisView.rowFour.setBackgroundResource(R.drawable.selector_list_back_dark);
            thisView.rowFive.setBackgroundResource(R.drawable.selector_list_back_dark);
            thisView.rowSix.setBackgroundResource(R.drawable.selector_list_back_dark);
            thisView.dividerView.setBackgroundColor(-14606047);
            thisView.nameLabel.setTextColor(-4079167);
            thisView.nameEdit.setTextColor(-328966);
            thisView.folderLabel.setTextColor(-328966);
            thisView.summaryView.setTextColor(-328966);
            thisView.saveButton.setBackgroundResource(R.drawable.selector_list_back_dark);
            thisView.saveButton.setTextColor(-328966);
            // Each check control gets a checked and an unchecked drawable, plus the colour passed
            // to setBgPreColor, all matched to the current theme.
            thisView.checkOne.setImageRes(R.drawable.baseline_check_circle_dark_24,
                    R.drawable.outline_radio_button_unchecked_dark_24);
            thisView.checkOne.setBgPreColor(-12632257);
            thisView.checkTwo.setImageRes(R.drawable.baseline_check_circle_dark_24,
                    R.drawable.outline_radio_button_unchecked_dark_24);
            thisView.checkTwo.setBgPreColor(-12632257);
            thisView.checkThree.setImageRes(R.drawable.baseline_check_circle_dark_24,
                    R.drawable.outline_radio_button_unchecked_dark_24);
            thisView.checkThree.setBgPreColor(-12632257);
            thisView.checkFour.setImageRes(R.drawable.baseline_check_circle_dark_24,
                    R.drawable.outline_radio_button_unchecked_dark_24);
            thisView.checkFour.setBgPreColor(-12632257);
            thisView.checkFive.setImageRes(R.drawable.baseline_check_circle_dark_24,
                    R.drawable.outline_radio_button_unchecked_dark_24);
            thisView.checkFive.setBgPreColor(-12632257);
            thisView.checkSix.setImageRes(R.drawable.baseline_check_circle_dark_24,
                    R.drawable.outline_radio_button_unchecked_dark_24);
            thisView.checkSix.setBgPreColor(-12632257);
        } else {
            thisView.rootView.setBackgroundColor(-460552);
            thisView.headerView.setBackgroundColor(Color.WHITE);
            thisView.summaryView.setBackgroundColor(Color.WHITE);
            thisView.titleOne.setTextColor(Color.BLACK);
            thisView.titleTwo.setTextColor(Color.BLACK);
            thisView.titleThree.setTextColor(Color.BLACK);
            thisView.titleFour.setTextColor(Color.BLACK);
            thisView.titleFive.setTextColor(Color.BLACK);
            thisView.titleSix.setTextColor(Color.BLACK);
            thisView.rowOne.setBackgroundResource(R.drawable.selector_list_back);
            thisView.rowTwo.setBackgroundResource(R.drawable.selector_list_back);
            thisView.rowThree.setBackgroundResource(R.drawable.selector_list_back);
            thisView.rowFour.setBackgroundResource(R.drawable.selector_list_back);
            thisView.rowFive.setBackgroundResource(R.drawable.selector_list_back);
            thisView.rowSix.setBackgroundResource(R.drawable.selector_list_back);
            thisView.dividerView.setBackgroundColor(Color.WHITE);
            thisView.nameLabel.setTextColor(-10395295);
            thisView.nameEdit.setTextColor(Color.BLACK);
            thisView.folderLabel.setTextColor(Color.BLACK);
            thisView.summaryView.setTextColor(Color.BLACK);
            thisView.saveButton.setBackgroundResource(R.drawable.selector_list_back);
            thisView.saveButton.setTextColor(-14784824);
            thisView.checkOne.setImageRes(R.drawable.baseline_check_circle_black_24,
                    R.drawable.outline_radio_button_unchecked_black_24);
            thisView.checkOne.setBgPreColor(-2039584);
            thisView.checkTwo.setImageRes(R.drawable.baseline_check_circle_black_24,
                    R.drawable.outline_radio_button_unchecked_black_24);
            thisView.checkTwo.setBgPreColor(-2039584);
            thisView.checkThree.setImageRes(R.drawable.baseline_check_circle_black_24,
                    R.drawable.outline_radio_button_unchecked_black_24);
            thisView.checkThree.setBgPreColor(-2039584);
            thisView.checkFour.setImageRes(R.drawable.baseline_check_circle_black_24,
                    R.drawable.outline_radio_button_unchecked_black_24);
            thisView.checkFour.setBgPreColor(-2039584);
            thisView.checkFive.setImageRes(R.drawable.baseline_check_circle_black_24,
                    R.drawable.outline_radio_button_unchecked_black_24);
            thisView.checkFive.setBgPreColor(-2039584);
            thisView.checkSix.setImageRes(R.drawable.baseline_check_circle_black_24,
                    R.drawable.outline_radio_button_unchecked_black_24);
            thisView.checkSix.setBgPreColor(-2039584);
        }

        thisView.rowSix.setRound(false, true);
        thisView.dividerView.setRound(true, false);
        thisView.saveButton.setText(R.string.save);
        // Select-all on focus lets the user replace the whole generated name in one edit.
        thisView.nameEdit.setSelectAllOnFocus(true);
        // The keyboard action key starts a save through DialogBackupSave$3, which shares the busy
        // guard with the save button.
        thisView.nameEdit.setOnEditorActionListener(new DialogBackupSave$3(thisView));

        // 항목 설정
        thisView.checkOne.setCheck(true, false);
        // All six items start checked, with false as the second setCheck argument, whereas the
        // click toggles pass true.
        thisView.checkTwo.setCheck(true, false);
        thisView.checkThree.setCheck(true, false);
        thisView.checkFour.setCheck(true, false);
        thisView.checkFive.setCheck(true, false);
        thisView.checkSix.setCheck(true, false);
        // Each row and its check control get separate listener objects with the same toggle logic:
        // $4 and $5 for item one through $14 and $15 for item six.
        thisView.rowOne.setOnClickListener(new DialogBackupSave$4(thisView));
        thisView.checkOne.setOnClickListener(new DialogBackupSave$5(thisView));
        thisView.rowTwo.setOnClickListener(new DialogBackupSave$6(thisView));
        thisView.checkTwo.setOnClickListener(new DialogBackupSave$7(thisView));
        thisView.rowThree.setOnClickListener(new DialogBackupSave$8(thisView));
        thisView.checkThree.setOnClickListener(new DialogBackupSave$9(thisView));
        thisView.rowFour.setOnClickListener(new DialogBackupSave$10(thisView));
        thisView.checkFour.setOnClickListener(new DialogBackupSave$11(thisView));
        thisView.rowFive.setOnClickListener(new DialogBackupSave$12(thisView));
        thisView.checkFive.setOnClickListener(new DialogBackupSave$13(thisView));
        thisView.rowSix.setOnClickListener(new DialogBackupSave$14(thisView));
        thisView.checkSix.setOnClickListener(new DialogBackupSave$15(thisView));

        // 백업 폴더 선택
        if (thisView.folderRow != null) {
            if (MainApp.isDarkMode) {
                thisView.folderRow.setBackgroundResource(R.drawable.selector_list_back_dark);
                thisView.folderTitle.setTextColor(-4079167);
                thisView.folderValue.setTextColor(-328966);
            } else {
                thisView.folderRow.setBackgroundResource(R.drawable.selector_list_back);
                thisView.folderTitle.setTextColor(-10395295);
                thisView.folderValue.setTextColor(Color.BLACK);
            }
            // A tap opens the saved-folder popup or the folder selection, as DialogBackupSave$16
            // decides.
            thisView.folderRow.setOnClickListener(new DialogBackupSave$16(thisView));
        }

        // 파일 이름 설정
        if (thisView.nameEdit != null) {
            String nameString = MainUtil.getDateText(System.currentTimeMillis());
            // A single trailing dot is removed from the date text. For example, "A.B." becomes
            // "A.B", which gives "Soul_backup_A.B".
            if (!TextUtils.isEmpty(nameString) && nameString.endsWith(".")) {
                nameString = nameString.substring(0, nameString.length() - 1);
            }
            // An empty date text falls back to the bare prefix, so the name field never starts
            // blank.
            if (TextUtils.isEmpty(nameString)) {
                nameString = "Soul_backup";
            } else {
                nameString = "Soul_backup_" + nameString;
            }
            thisView.nameEdit.setText(nameString);

            // 선택된 Uri 정보 읽음
            if (thisView.folderValue != null) {
                // The label follows whether a Uri is currently selected, not whether pathText is
                // set. With no selection, it shows not_selected in its own colour until
                // DialogBackupSave$19$1 replaces it.
                if (TextUtils.isEmpty(MainUri.getSelectedUri())) {
                    thisView.folderValue.setText(R.string.not_selected);
                    thisView.folderValue.setTextColor(-769226);
                } else {
                    // pathText holds whatever DialogBackupSave$1 or DialogBackupSave$19 last
                    // resolved.
                    thisView.folderValue.setText(thisView.pathText);
                    thisView.folderValue.setTextColor(
                            MainApp.isDarkMode ? -328966 : Color.BLACK);
                }
            }
        }

        // 백업 저장
        thisView.saveButton.setOnClickListener(new DialogBackupSave$17(thisView));
        // setBotView is called last, so every listener and text is already in place before
        // DialogBackupSave$18 calls show().
        thisView.setBotView(thisView.rootView, new DialogBackupSave$18(thisView));
    }
}
