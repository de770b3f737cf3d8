package com.mycompany.app.dialog;

import android.content.DialogInterface;

    /**
     * Clears castGuide when the guide closes, which lets the help button open a new guide.
     */
    class DialogSetTabPos$9 implements DialogInterface.OnDismissListener {
public final DialogSetTabPos owner; // 다이얼로그 인스턴스를 저장하는 변수

                /**
                 * DialogSetTabPos$9의 생성자입니다.
                 * @param owner 다이얼로그 인스턴스를 전달받습니다.
                 */
public DialogSetTabPos$9(DialogSetTabPos owner) {
this.owner = owner;
}

@Override
public final void onDismiss(DialogInterface dialog) {
// castGuide가 null이 아닌 경우 닫아주는 동작
        if (owner.castGuide != null) {
        owner.castGuide.dismiss(); // 다이얼로그를 해제
        owner.castGuide = null; // 참조 해제
        }
        }
    }
