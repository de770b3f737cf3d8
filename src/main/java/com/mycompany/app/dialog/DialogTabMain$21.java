package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

/**
 * Listener for the dialog's more menu.
 */
class DialogTabMain$21 implements MyPopupMenu.MyPopupListener {
    public final DialogTabMain this$0;

    public DialogTabMain$21(DialogTabMain dialogTabMain) {
        this.this$0 = dialogTabMain;
    }

    @Override // com.mycompany.app.view.MyPopupMenu.MyPopupListener
    public final void onDismiss() {
        MyPopupMenu popupMenu = this.this$0.targetMenu;
        if (popupMenu == null) {
            return;
        }
        this.this$0.targetDialog = null;
        popupMenu.dismiss();
        this.this$0.targetMenu = null;
    }

    @Override // com.mycompany.app.view.MyPopupMenu.MyPopupListener
    public final boolean onItemClick(View view, int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            if (position != 5) {
                                if (position != 6) {
                                    return true;
                                }
                            } else if (this.this$0.webActivity == null || this.this$0.isActivityInvalid()) {
                                return true;
                            } else {
                                DialogSetTabRestore dialogSetTabRestore = this.this$0.restoreDialog;
                                if (dialogSetTabRestore != null) {
                                    // Any open restore dialog is dismissed first, so only one
                                    // exists at a time.
                                    dialogSetTabRestore.dismiss();
                                    this.this$0.restoreDialog = null;
                                }
                                this.this$0.restoreDialog = new DialogSetTabRestore(this.this$0.webActivity, null);
                                this.this$0.restoreDialog.setOnDismissListener(new DialogTabMain$28(this.this$0));
                                return true;
                            }
                        } else {
                            // The in-memory flag is flipped first, so the saved value equals the
                            // new state.
                            PrefZone.mSwipeDelete = !PrefZone.mSwipeDelete;
                            PrefSet.setBoolean(15, this.this$0.context, "mSwipeDelete", PrefZone.mSwipeDelete);
                            return true;
                        }
                    } else {
                        // Both grids switch their layout in place after the flag is saved.
                        PrefZtwo.mTabDown2 = !PrefZtwo.mTabDown2;
                        PrefSet.setBoolean(16, this.this$0.context, "mTabDown2", PrefZtwo.mTabDown2);
                        DialogTabMain.TabGrid normalGrid = this.this$0.normalGrid;
                        if (normalGrid != null) {
                            normalGrid.toggleMode();
                        }
                        DialogTabMain.TabGrid secretGrid = this.this$0.secretGrid;
                        if (secretGrid != null) {
                            secretGrid.toggleMode();
                            return true;
                        }
                        return true;
                    }
                } else {
                    // Mini mode dismisses the dialog rather than updating the grids.
                    PrefZone.mTabMiniMode = !PrefZone.mTabMiniMode;
                    PrefSet.setBoolean(15, this.this$0.context, "mTabMiniMode", PrefZone.mTabMiniMode);
                    this.this$0.dismiss();
                    return true;
                }
            } else if (this.this$0.webActivity == null || this.this$0.isActivityInvalid()) {
                return true;
            } else {
                DialogEditIcon dialogEditIcon = this.this$0.iconDialog;
                if (dialogEditIcon != null) {
                    // Any open icon dialog is dismissed first, so only one exists at a time.
                    dialogEditIcon.dismiss();
                    this.this$0.iconDialog = null;
                }
                this.this$0.iconDialog = new DialogEditIcon(this.this$0.webActivity, 6, new DialogTabMainEditorSetListener(this.this$0));
                this.this$0.iconDialog.setOnDismissListener(new DialogTabMainEditIconDismissListener(this.this$0));
                return true;
            }
        } else if (this.this$0.sortMenu != null) {
            return false;
        } else {
            this.this$0.closePopupMenu();
            if (view == null) {
                return false;
            }
            ArrayList items = new ArrayList<>();
            // Exactly three entries. Each item id is its position i, but the check compares the
            // mapped mode tabModes[i] with PrefZone.mTabListType. For example, if tabModes[2] equals
            // the saved mode, entry 2 is checked.
            for (int i = 0; i < 3; i++) {
                int listType = DialogTabMain.modeValues[i];
                items.add(new MyPopupAdapter.PopMenuItem(i, DialogTabMain.modeLabels[listType], PrefZone.mTabListType == listType));
            }
            DialogTabMain dialogTabMain = this.this$0;
            dialogTabMain.sortMenu = new MyPopupMenu(dialogTabMain.webActivity, this.this$0.mainRelative, view, items, MainApp.isDarkMode, new DialogTabMain$22(this.this$0));
            // Marks the submenu as the active menu, with menuType 1.
            this.this$0.sortMenu.menuType = 1;
            this.this$0.targetDialog = this.this$0.sortMenu;
            return false;
        }
        // The find dialog is created only if none exists and the tree was built. It uses the
        // current secret page flag.
        if (this.this$0.tabFindDialog == null) {
            DialogTabMain dialogTabMain = this.this$0;
            if (dialogTabMain.mainRelative != null) {
                dialogTabMain.tabFindDialog = new DialogTabFind(dialogTabMain.webActivity, dialogTabMain.context, dialogTabMain.mainRelative, dialogTabMain.isSecretTab, false, new DialogTabMainFindListener(dialogTabMain));
                dialogTabMain.tabFindDialog.normalDialog = dialogTabMain;
                return true;
            }
        }
        return true;
    }
}
