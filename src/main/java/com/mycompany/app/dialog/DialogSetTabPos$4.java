package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;

    /**
     * Saves and announces the pending tabPos only when it differs from the saved setting, then
     * closes in either case. dismiss() runs last because it clears context and listener, which the
     * save and the notification use.
     */
    class DialogSetTabPos$4 implements View.OnClickListener {
public final DialogSetTabPos owner; // 다이얼로그 인스턴스를 저장하는 변수

                    /**
                     * DialogSetTabPos$4의 생성자입니다.
                     * @param owner 다이얼로그 인스턴스를 전달받습니다.
                     */
public DialogSetTabPos$4(DialogSetTabPos owner) {
this.owner = owner;
}

@Override
public final void onClick(View v) {
// 기존의 탭 위치와 변경된 탭 위치가 다를 경우에 대한 처리
        if (PrefWeb.tabBarPos != owner.tabPos) {
        PrefWeb.tabBarPos = owner.tabPos; // 변경된 탭 위치로 설정
        PrefSet.setInt(owner.context, 14, owner.tabPos, "mTabBar2"); // 변경된 탭 위치를 저장

// 탭 위치 변경 이벤트를 처리하기 위한 DialogApplyListener에 알림
        if (owner.listener != null) {
        owner.listener.onApply(); // 리스너에 알림을 보냄
        }
        }

// 다이얼로그를 닫습니다.
        owner.dismiss();
        }
    }
