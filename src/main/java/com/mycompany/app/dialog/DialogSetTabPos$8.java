package com.mycompany.app.dialog;

    /**
     * Posted show for the placement menu. dismiss() may clear popupMenu before this runs, hence
     * the null check.
     */
    class DialogSetTabPos$8 implements Runnable {
public final DialogSetTabPos owner; // 다이얼로그 인스턴스를 저장하는 변수

                /**
                 * DialogSetTabPos$8의 생성자입니다.
                 * @param owner 다이얼로그 인스턴스를 전달받습니다.
                 */
public DialogSetTabPos$8(DialogSetTabPos owner) {
this.owner = owner;
}

@Override
public final void run() {
// 팝업 메뉴를 표시하는 기능
        if (owner.popupMenu != null) {
        owner.popupMenu.show();
        }
        }
    }
