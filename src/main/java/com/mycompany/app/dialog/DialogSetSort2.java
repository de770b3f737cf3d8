package com.mycompany.app.dialog;

import com.mycompany.app.main.MainActivity;

/**
 * The sort sheet of MainListView2's options menu (MainListView2$45). That menu offers its sort
 * entry only for list type 17, the bookmarks, so this is DialogSetSort for that list type: the
 * choice is stored for it and the listener reloads the list.
 */
public class DialogSetSort2 extends DialogSetSort {
    public static final int LIST_TYPE = 17;

    public DialogSetSort2(MainActivity mainActivity, DialogSetFull.DialogApplyListener applyListener) {
        super(mainActivity, LIST_TYPE, applyListener);
    }
}
