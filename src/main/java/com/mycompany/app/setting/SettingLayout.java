package com.mycompany.app.setting;

import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.dialog.DialogSaveConfirm;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.main.MenuIconAdapter;
import com.mycompany.app.quick.MenuDragHelper;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar layout editor: a top and a bottom icon list, each with add, icon, info and bar buttons,
 * drag to reorder, a layout type popup (0, 1 or 2), a reset prompt and a save prompt on back.
 * SettingLayout$1 wires the views once the root layout exists.
 */
public class SettingLayout extends SettingActivity {

    // 헤더
    public MyButtonImage backButton;
    public MyButtonImage typeButton;
    public MyButtonImage applyButton;

    // 상단 아이콘
    // The icon types the top list is built from (SettingLayout$1).
    public int[] topItems;
    public MyRecyclerView topList;
    public MyManagerLinear topManager;
    public MenuIconAdapter topAdapter;
    public MenuDragHelper topDragHelper;
    public ItemTouchHelper topTouchHelper;
    public boolean topDragging;
    public MyButtonImage topInfoButton;
    public MyButtonImage topResetButton;
    public MyButtonImage topAddButton;
    public MyButtonImage topIconButton;
    public MyButtonImage moveButton;
    public View moveLayout;

    // 하단 아이콘
    // The icon types the bottom list is built from (SettingLayout$1).
    public int[] bottomItems;
    public MyRecyclerView bottomList;
    public MyManagerLinear bottomManager;
    public MenuIconAdapter bottomAdapter;
    public MenuDragHelper bottomDragHelper;
    public ItemTouchHelper bottomTouchHelper;
    public boolean bottomDragging;
    public MyButtonImage bottomInfoButton;
    public MyButtonImage bottomResetButton;
    public MyButtonImage bottomAddButton;
    public MyButtonImage bottomIconButton;

    // Layout type 0, 1 or 2, chosen in the type popup.
    public int layoutType;
    public PopupMenu typePopup;
    public PopupMenu movePopup;
    public PopupMenu itemPopup;

    // First-run guide overlay
    public MyFadeFrame guideFrame;

    // Night mode the screen colours were last set for.
    public boolean lastNightMode;

    // The reset prompt of this screen (not the base class's DialogSetReset).
    public DialogSetMsg resetDialog;
    // The save prompt on back: result 0 applies, any other value closes the screen.
    public DialogSaveConfirm seekDialog;

    /**
     * The screen shows no rows in the settings list; its content is the two icon bars.
     */
    @Override
    public List<SettingListAdapter.SettingItem> getSettingItems() {
        return new ArrayList<>();
    }

    /**
     * True while the reset or the save dialog is open (the parts' other dialogs are not built).
     */
    public boolean isDialogShowing() {
        return resetDialog != null || seekDialog != null;
    }

    public void closeResetDialog() {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
    }

    /**
     * Asks whether to save the changes; SettingLayout$38 applies or closes the screen.
     */
    public void showSaveDialog() {
        if (isDialogShowing()) {
            return;
        }
        seekDialog = new DialogSaveConfirm(this, new SettingLayout$38(this));
        seekDialog.setOnDismissListener(new SettingLayout$39(this));
    }

    public void dismissSeekDialog() {
        if (seekDialog != null) {
            seekDialog.dismiss();
            seekDialog = null;
        }
    }

    /**
     * Scrolls the top (isTop) or bottom list to the icon at index, once the list has laid out.
     */
    public void scrollToItem(int index, boolean isTop) {
        MyRecyclerView list = isTop ? topList : bottomList;
        if (list == null) {
            return;
        }
        list.post(new SettingLayout$41(this, isTop, index));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            closeResetDialog();
            dismissSeekDialog();
        }
    }
}
