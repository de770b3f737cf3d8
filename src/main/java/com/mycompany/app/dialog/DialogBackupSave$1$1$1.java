/*
 * Sets up the backup-save bottom dialog once its layout has been inflated. The callback reaches
 * the owning DialogBackupSave through the this$2.this$1.this$0 chain and stores every child view
 * in that dialog's fields. It then colors the views for dark or light mode, checks all six section
 * boxes and attaches a row listener and a checkbox listener to each section. When there is no
 * gdriveManager it also shows a destination-path row. Finally it fills in a default backup name,
 * wires the apply button and shows the dialog, so all shared fields are set before the user can
 * act on them.
 */
package com.mycompany.app.dialog;

import android.support.v4.media.StringSteps;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRoundItem;

class DialogBackupSave$1$1$1 implements MyDialogBottom.BotViewListener {
   /**
    * Enclosing callback instance; its this$1.this$0 chain leads to the DialogBackupSave whose
    * fields this method fills in.
    */
   public final DialogBackupSave$1$1 this$2;

   public DialogBackupSave$1$1$1(DialogBackupSave$1$1 outer) {
      this.this$2 = outer;
   }

   @Override
   public final void onViewCreated(View view) {
      DialogBackupSave dialog = this.this$2.this$1.this$0;
      // If the inflated view is null or the dialog's context is gone, nothing is looked up, wired
      // or shown.
      if (view != null && dialog.context != null) {
         // The layout's root must be a MyDialogLinear and each id below must match its cast type,
         // or a ClassCastException is thrown; an id missing from the layout gives null and fails
         // at the first call on that field.
         dialog.mainLayout = (MyDialogLinear) view;
         dialog.scrollView = (NestedScrollView) dialog.mainLayout.findViewById(R.id.scroll_view);
         dialog.settingView = (MyLineFrame) dialog.mainLayout.findViewById(R.id.set_view);
         dialog.settingTitle = (TextView) dialog.mainLayout.findViewById(R.id.set_title);
         dialog.settingCheck = (MyButtonCheck) dialog.mainLayout.findViewById(R.id.set_check);
         dialog.quickView = (MyLineFrame) dialog.mainLayout.findViewById(R.id.quick_view);
         dialog.quickTitle = (TextView) dialog.mainLayout.findViewById(R.id.quick_title);
         dialog.quickCheck = (MyButtonCheck) dialog.mainLayout.findViewById(R.id.quick_check);
         dialog.bookView = (MyLineFrame) dialog.mainLayout.findViewById(R.id.book_view);
         dialog.bookTitle = (TextView) dialog.mainLayout.findViewById(R.id.book_title);
         dialog.bookCheck = (MyButtonCheck) dialog.mainLayout.findViewById(R.id.book_check);
         dialog.historyView = (MyLineFrame) dialog.mainLayout.findViewById(R.id.hist_view);
         dialog.historyTitle = (TextView) dialog.mainLayout.findViewById(R.id.hist_title);
         dialog.historyCheck = (MyButtonCheck) dialog.mainLayout.findViewById(R.id.hist_check);
         dialog.tabView = (MyLineFrame) dialog.mainLayout.findViewById(R.id.tab_view);
         dialog.tabTitle = (TextView) dialog.mainLayout.findViewById(R.id.tab_title);
         dialog.tabCheck = (MyButtonCheck) dialog.mainLayout.findViewById(R.id.tab_check);
         dialog.passView = (MyRoundItem) dialog.mainLayout.findViewById(R.id.pass_view);
         dialog.passTitle = (TextView) dialog.mainLayout.findViewById(R.id.pass_title);
         dialog.passCheck = (MyButtonCheck) dialog.mainLayout.findViewById(R.id.pass_check);
         dialog.editView = (MyRoundItem) dialog.mainLayout.findViewById(R.id.edit_view);
         dialog.editTitle = (TextView) dialog.mainLayout.findViewById(R.id.edit_title);
         dialog.editText = (MyEditText) dialog.mainLayout.findViewById(R.id.edit_text);
         dialog.progressView = (FrameLayout) dialog.mainLayout.findViewById(R.id.progress_view);
         dialog.progressTitle = (TextView) dialog.mainLayout.findViewById(R.id.progress_title);
         dialog.progressBar = (MyProgressBar) dialog.mainLayout.findViewById(R.id.progress_seek);
         dialog.messageView = (TextView) dialog.mainLayout.findViewById(R.id.message_view);
         dialog.applyView = (TextView) dialog.mainLayout.findViewById(R.id.apply_view);
         // The global dark-mode flag is read only while the views are built, so a later theme
         // change does not recolor an open dialog.
         if (MainApp.isDarkMode) {
            dialog.mainLayout.setBackgroundColor(-16777216);
            dialog.progressView.setBackgroundColor(-15263977);
            dialog.messageView.setBackgroundColor(-15263977);
            dialog.settingTitle.setTextColor(-328966);
            dialog.quickTitle.setTextColor(-328966);
            dialog.bookTitle.setTextColor(-328966);
            dialog.historyTitle.setTextColor(-328966);
            dialog.tabTitle.setTextColor(-328966);
            dialog.passTitle.setTextColor(-328966);
            dialog.settingView.setBackgroundResource(R.drawable.selector_list_back_dark);
            dialog.quickView.setBackgroundResource(R.drawable.selector_list_back_dark);
            dialog.bookView.setBackgroundResource(R.drawable.selector_list_back_dark);
            dialog.historyView.setBackgroundResource(R.drawable.selector_list_back_dark);
            dialog.tabView.setBackgroundResource(R.drawable.selector_list_back_dark);
            dialog.passView.setBackgroundResource(R.drawable.selector_list_back_dark);
            dialog.editView.setBackgroundColor(-15263977);
            dialog.editTitle.setTextColor(-4079167);
            dialog.editText.setTextColor(-328966);
            dialog.progressTitle.setTextColor(-328966);
            dialog.messageView.setTextColor(-328966);
            dialog.applyView.setBackgroundResource(R.drawable.selector_list_back_dark);
            dialog.applyView.setTextColor(-328966);
         } else {
            dialog.mainLayout.setBackgroundColor(-460552);
            dialog.progressView.setBackgroundColor(-1);
            dialog.messageView.setBackgroundColor(-1);
            dialog.settingTitle.setTextColor(-16777216);
            dialog.quickTitle.setTextColor(-16777216);
            dialog.bookTitle.setTextColor(-16777216);
            dialog.historyTitle.setTextColor(-16777216);
            dialog.tabTitle.setTextColor(-16777216);
            dialog.passTitle.setTextColor(-16777216);
            dialog.settingView.setBackgroundResource(R.drawable.selector_list_back);
            dialog.quickView.setBackgroundResource(R.drawable.selector_list_back);
            dialog.bookView.setBackgroundResource(R.drawable.selector_list_back);
            dialog.historyView.setBackgroundResource(R.drawable.selector_list_back);
            dialog.tabView.setBackgroundResource(R.drawable.selector_list_back);
            dialog.passView.setBackgroundResource(R.drawable.selector_list_back);
            dialog.editView.setBackgroundColor(-1);
            dialog.editTitle.setTextColor(-10395295);
            dialog.editText.setTextColor(-16777216);
            dialog.progressTitle.setTextColor(-16777216);
            dialog.messageView.setTextColor(-16777216);
            dialog.applyView.setBackgroundResource(R.drawable.selector_list_back);
            dialog.applyView.setTextColor(-14784824);
         }

         dialog.passView.setRound(false, true);
         dialog.editView.setRound(true, false);
         // 0 is View.VISIBLE, which makes the name-entry row visible.
         dialog.editView.setVisibility(0);
         dialog.applyView.setText(R.string.save);
         // Selecting all text on focus lets typing replace the generated default name in one step.
         dialog.editText.setSelectAllOnFocus(true);
         // The keyboard action key is handled by DialogBackupSave$2; the runnable
         // DialogBackupSave$2$1, which holds one of these, starts the save, so pressing it acts
         // like the apply button.
         dialog.editText.setOnEditorActionListener(new DialogBackupSave$2(dialog));
         // All six sections start checked, so by default every category is included in the backup.
         dialog.settingCheck.setCheck(true, false);
         dialog.quickCheck.setCheck(true, false);
         dialog.bookCheck.setCheck(true, false);
         dialog.historyCheck.setCheck(true, false);
         dialog.tabCheck.setCheck(true, false);
         dialog.passCheck.setCheck(true, false);

         // Each section registers two listeners, one on the whole row and one on its checkbox,
         // each handled by its own class ($3 to $14 in pairs).
         dialog.settingView.setOnClickListener(new DialogBackupSave$3(dialog));
         dialog.settingCheck.setOnClickListener(new DialogBackupSave$4(dialog));
         dialog.quickView.setOnClickListener(new DialogBackupSave$5(dialog));
         dialog.quickCheck.setOnClickListener(new DialogBackupSave$6(dialog));
         dialog.bookView.setOnClickListener(new DialogBackupSave$7(dialog));
         dialog.bookCheck.setOnClickListener(new DialogBackupSave$8(dialog));
         dialog.historyView.setOnClickListener(new DialogBackupSave$9(dialog));
         dialog.historyCheck.setOnClickListener(new DialogBackupSave$10(dialog));
         dialog.tabView.setOnClickListener(new DialogBackupSave$11(dialog));
         dialog.tabCheck.setOnClickListener(new DialogBackupSave$12(dialog));
         dialog.passView.setOnClickListener(new DialogBackupSave$13(dialog));
         dialog.passCheck.setOnClickListener(new DialogBackupSave$14(dialog));
         // The path row is set up only when gdriveManager is null; otherwise pathView, pathTitle
         // and pathInfo are not assigned here, which is why pathInfo is null-checked further down.
         if (dialog.gdriveManager == null) {
            dialog.pathView = (MyLineRelative) dialog.mainLayout.findViewById(R.id.path_view);
            dialog.pathTitle = (TextView) dialog.mainLayout.findViewById(R.id.path_title);
            dialog.pathInfo = (TextView) dialog.mainLayout.findViewById(R.id.path_info);
            if (MainApp.isDarkMode) {
               dialog.pathView.setBackgroundResource(R.drawable.selector_list_back_dark);
               dialog.pathTitle.setTextColor(-4079167);
               dialog.pathInfo.setTextColor(-328966);
            } else {
               dialog.pathView.setBackgroundResource(R.drawable.selector_list_back);
               dialog.pathTitle.setTextColor(-10395295);
               dialog.pathInfo.setTextColor(-16777216);
            }

            // 0 is View.VISIBLE, which shows the path row.
            dialog.pathView.setVisibility(0);
            dialog.pathView.setOnClickListener(new DialogBackupSave$15(dialog));
         }

         if (dialog.editText != null) {
            // The default name is built from the current time's date text; when that text ends
            // with a period, the cutEnds call takes one character off the end, removing the period
            // before it becomes part of the name.
            String date = MainUtil.getDateText(System.currentTimeMillis());
            if (!TextUtils.isEmpty(date) && date.endsWith(".")) {
               date = StringSteps.cutEnds(1, 0, date);
            }

            // An empty date text gives the bare prefix "Soul_backup"; otherwise the date is
            // appended after "Soul_backup_".
            String name = TextUtils.isEmpty(date) ? "Soul_backup" : StringSteps.join("Soul_backup_", date);
            dialog.editText.setText(name);
            if (dialog.pathInfo != null) {
               // When no download path is set, the row shows the not-selected string in a warning
               // color; otherwise it shows dialog.pathName rather than the raw path returned by
               // getDownPath.
               if (TextUtils.isEmpty(MainUri.getDownPath())) {
                  dialog.pathInfo.setText(R.string.not_selected);
                  dialog.pathInfo.setTextColor(-769226);
               } else {
                  dialog.pathInfo.setText(dialog.pathName);
                  // Same text color used for other primary text in dark mode, switched to the
                  // light-mode text color below.
                  int color = -328966;
                  if (!MainApp.isDarkMode) {
                     color = -16777216;
                  }

                  dialog.pathInfo.setTextColor(color);
               }
            }
         }

         // The apply listener is attached after the name and path are filled in; its
         // DialogBackupSave$16$1 runnable starts a save, or stops one if a save task is already
         // running.
         dialog.applyView.setOnClickListener(new DialogBackupSave$16(dialog));
         // Showing the dialog last means the user never sees views that are unstyled or have no
         // listeners.
         dialog.show();
      }
   }
}
