package com.mycompany.app.dialog;

import android.view.View;

    /**
     * Opens the help guide. Only one guide exists at a time: clicks are ignored while castGuide is
     * set, until its dismiss listener clears the field.
     */
    class DialogSetTabPos$2 implements View.OnClickListener {
public final DialogSetTabPos owner; // 다이얼로그 인스턴스를 저장하는 변수

                    /**
                     * DialogSetTabPos$2의 생성자입니다.
                     * @param owner 다이얼로그 인스턴스를 전달받습니다.
                     */
public DialogSetTabPos$2(DialogSetTabPos owner) {
this.owner = owner;
}

@Override
public final void onClick(View v) {
// 액티비티가 null인 경우 아무 동작도 수행하지 않고 종료합니다.
if (owner.activity == null) {
        return;
        }

// 이미 가이드가 열려 있는 경우, 중복 실행을 방지하기 위해 return합니다.
        if (owner.castGuide != null) {
        return;
        }

// DialogCastGuide를 초기화하거나 새로 생성합니다.
        if (owner.castGuide != null) {
        owner.castGuide.dismiss(); // 이전 다이얼로그를 종료합니다.
        owner.castGuide = null;
        }
        // The dismiss listener set below resets castGuide, so the help button works again after
        // the guide closes.
        owner.castGuide = new DialogCastGuide(owner.activity, 5); // owner의 activity를 활용합니다.

// DialogCastGuide의 onDismiss 리스너 설정
        owner.castGuide.setOnDismissListener(new DialogSetTabPos$9(owner));
        }
    }
