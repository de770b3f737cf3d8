package com.mycompany.app.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

    /**
     * Applies a menu choice to the pending tabPos only. Nothing is saved until apply.
     */
    class DialogSetTabPos$6 implements PopupMenu.OnMenuItemClickListener {
public final DialogSetTabPos owner; // 다이얼로그 인스턴스를 저장하는 변수

                /**
                 * DialogSetTabPos$6의 생성자입니다.
                 * @param owner 다이얼로그 인스턴스를 전달받습니다.
                 */
public DialogSetTabPos$6(DialogSetTabPos owner) {
this.owner = owner;
}

/**
 * Always returns true, so the click counts as handled even when it is ignored. The modulo keeps
 * any item id inside the array; id 4 maps to value 0.
 */
@Override
public final boolean onMenuItemClick(MenuItem menuItem) {
// posValue가 null인 경우 처리하지 않고바로 true를 반환
if (owner.posValue == null) {
        return true;
        }

// 메뉴 아이템의 위치를 tabPosValues 배열에서 가져옵니다.
        int newValue = DialogSetTabPos.tabPosValues[menuItem.getItemId() % DialogSetTabPos.tabPosValues.length];

// 현재 탭의 위치와 선택된 아이템의 위치가 같은 경우 처리하지 않고바로 true를 반환
        if (owner.tabPos == newValue) {
        return true;
        }

// 선택된 아이템의 위치를 현재 탭의 위치로 설정
        owner.tabPos = newValue;

// 탭 위치를 적용하는 메서드를 호출
        DialogSetTabPos.applyTabPos(owner, true);

// 클릭 이벤트를 처리한 경우 true를 반환
        return true;
        }
    }
