package com.mycompany.app.dialog;

import android.widget.PopupMenu;

    /**
     * Clears popupMenu whenever the menu closes, so the next click on posFrame can build a new
     * one.
     */
    class DialogSetTabPos$7 implements PopupMenu.OnDismissListener {
public final DialogSetTabPos owner; // 다이얼로그 인스턴스를 저장하는 변수

                /**
                 * DialogSetTabPos$7의 생성자입니다.
                 * @param owner 다이얼로그 인스턴스를 전달받습니다.
                 */
public DialogSetTabPos$7(DialogSetTabPos owner) {
this.owner = owner;
}

@Override
public final void onDismiss(PopupMenu menu) {
// PopupMenu가 null이 아닌 경우 처리
        if (owner.popupMenu != null) {
        owner.popupMenu.dismiss();
        owner.popupMenu = null;
        }
        }
    }
