package com.google.android.material.internal;

import android.view.Gravity;
import android.widget.PopupMenu;

/**
 * Popup menu step shared by the app's path menus.
 */
public class PopupMenuSteps {

    // 오른쪽에서 왼쪽으로 배치하는 화면에서는 메뉴를 끝 쪽에 맞춤
    public static void alignToEnd(PopupMenu menu) {
        menu.setGravity(Gravity.END);
    }
}
