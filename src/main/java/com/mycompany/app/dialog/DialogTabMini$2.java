/*
 * Colours the menu views built by DialogTabMini$1 and attaches their listeners, running only after
 * those views are stored on the dialog. Colours and icons come from one of two sets chosen by
 * MainApp.isDarkMode, and the mode icons are dimmed to mark the current list. Then it installs
 * listeners for the more, check, normal and secret buttons, the scroll bar listener, a gesture
 * detector and the bottom view.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import android.view.GestureDetector;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogMenu;
import com.mycompany.app.view.MyScrollBar;

class DialogTabMini$2 implements Runnable {
   public final DialogTabMini tabMini;

   public DialogTabMini$2(DialogTabMini tabMini) {
      this.tabMini = tabMini;
   }

   @Override
   public final void run() {
      DialogTabMini tabMini = this.tabMini;
      MyDialogMenu menuView = tabMini.menuView;
      // Only menuView and context are checked. The other views are used without checks because
      // DialogTabMini$1 assigns them all together with menuView.
      if (menuView != null && tabMini.context != null) {
         if (MainApp.isDarkMode) {
            menuView.setBackColor(Color.BLACK);
            tabMini.countText.setTextColor(-328966);
            tabMini.moreButton.setImageResource(R.drawable.outline_more_vert_dark_20);
            tabMini.checkButton.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
            tabMini.normalIcon.setImageResource(R.drawable.outline_mood_dark_20);
            tabMini.secretIcon.setImageResource(R.drawable.outline_secret_mode_dark_20);
            tabMini.tabLayout.setSelectedTabIndicatorColor(-5197648);
            tabMini.normalButton.setBgPreColor(-12632257);
            tabMini.secretButton.setBgPreColor(-12632257);
            tabMini.checkButton.setBgPreColor(-12632257);
            tabMini.moreButton.setBgPreColor(-12632257);
         } else {
            menuView.setBackColor(-460552);
            tabMini.countText.setTextColor(Color.BLACK);
            tabMini.moreButton.setImageResource(R.drawable.outline_more_vert_black_20);
            tabMini.checkButton.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
            tabMini.normalIcon.setImageResource(R.drawable.outline_mood_black_20);
            tabMini.secretIcon.setImageResource(R.drawable.outline_secret_mode_black_20);
            tabMini.tabLayout.setSelectedTabIndicatorColor(-5854742);
            tabMini.normalButton.setBgPreColor(553648128);
            tabMini.secretButton.setBgPreColor(553648128);
            tabMini.checkButton.setBgPreColor(553648128);
            tabMini.moreButton.setBgPreColor(553648128);
         }

         // The icon of the list not shown is drawn at 0.4 alpha; mSecondList true means the secret
         // list is current.
         if (tabMini.mSecondList) {
            tabMini.normalIcon.setAlpha(0.4F);
            tabMini.secretIcon.setAlpha(1.0F);
         } else {
            tabMini.normalIcon.setAlpha(1.0F);
            tabMini.secretIcon.setAlpha(0.4F);
         }

         // The more button gets its notice mark only while the preference is set, and this step
         // never clears it.
         if (PrefAlbum.mMoreNoti) {
            tabMini.moreButton.setNoti(true);
         }

         tabMini.moreButton.setOnClickListener(new DialogTabMini$3(tabMini));
         tabMini.checkButton.setOnClickListener(new DialogTabMini$4(tabMini));
         MyScrollBar scrollBar = tabMini.scrollBar;
         // The scroll bar is null for list type 0, where none is built.
         if (scrollBar != null) {
            scrollBar.setListener(new DialogTabMini$5(tabMini));
         }

         tabMini.gestureDetector = new GestureDetector(tabMini.context, new DialogTabMini$6(tabMini));
         tabMini.normalButton.setOnClickListener(new DialogTabMini$7(tabMini));
         tabMini.secretButton.setOnClickListener(new DialogTabMini$8(tabMini));
         // The menu is handed to setBotView last, after every listener is attached.
         tabMini.setBotView(tabMini.menuView, new DialogTabMini$9(tabMini));
      }
   }
}
