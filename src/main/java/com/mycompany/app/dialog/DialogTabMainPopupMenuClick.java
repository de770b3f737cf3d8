/*
 * Opens the more menu of the tab dialog. It first clears the notice mark on the more button. Then,
 * when the shown list is not in edit mode and no menu is held, it builds a popup of seven entries
 * anchored to the clicked view. Choices are handled by DialogTabMain$21, and the menu is kept in
 * both targetMenu and targetDialog.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.web.WebTabAdapter;

import java.util.ArrayList;

class DialogTabMainPopupMenuClick implements View.OnClickListener {
    public final DialogTabMain main;

    public DialogTabMainPopupMenuClick(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DialogTabMain mainVar = main;
        MyButtonImage myButtonImage = mainVar.moreBtn;
        if (myButtonImage != null) {
            // The mark is cleared even when no menu opens, for example in edit mode.
            myButtonImage.setNoti(false);
            WebTabAdapter adapter = mainVar.getAdapter(mainVar.isSecretTab);
            // With no adapter, or while rows are being edited, the click does nothing beyond
            // clearing the mark.
            if (adapter != null && !adapter.isEditMode) {
                MyPopupMenu myPopupMenu = mainVar.targetMenu;
                // A menu is built only while targetMenu is null, so a second click while a menu is
                // held does not create another one.
                if (myPopupMenu == null) {
                    if (myPopupMenu != null) {
                        mainVar.targetDialog = null;
                        myPopupMenu.dismiss();
                        mainVar.targetMenu = null;
                    }
                    if (view != null) {
                        // Entry ids 0 to 6 are the values DialogTabMain$21 receives. The three
                        // entries built with an extra 0 also pass the current value of a PrefZone
                        // or PrefZtwo setting.
                        ArrayList<MyPopupAdapter.PopMenuItem> arrayList = new ArrayList<>();
                        arrayList.add(new MyPopupAdapter.PopMenuItem(0, R.string.type));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(1, R.string.outline_color));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(2, R.string.mini_mode, 0, PrefZone.mTabMiniMode));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(3, R.string.at_bottom, 0, PrefZtwo.mTabBottom));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(4, R.string.swipe_delete, 0, PrefZone.mSwipeDelete));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(5, R.string.undelete));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(6, R.string.search_url));
                        // The same menu is stored in both fields, but the check above reads only
                        // targetMenu.
                        mainVar.targetDialog = mainVar.targetMenu = new MyPopupMenu(mainVar.webActivity, mainVar.mainRelative, view, arrayList, MainApp.isDarkMode, new DialogTabMain$21(mainVar));
                    }
                }
            }
        }
    }
}
