package com.mycompany.app.dialog;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

    /**
     * Opens the placement menu under posAnchor. Only one menu exists at a time: clicks are ignored
     * until the dismiss listener clears popupMenu.
     */
    class DialogSetTabPos$3 implements View.OnClickListener {
public final DialogSetTabPos owner; // 다이얼로그 인스턴스를 저장하는 변수

                    /**
                     * DialogSetTabPos$3의 생성자입니다.
                     * @param owner 다이얼로그 인스턴스를 전달받습니다.
                     */
public DialogSetTabPos$3(DialogSetTabPos owner) {
this.owner = owner;
}

@Override
public final void onClick(View v) {
// Read before the checks. If it is null, no menu is created.
final View anchorView = owner.posAnchor; // 다이얼로그의 변수를 사용

// 액티비티가 null인 경우 아무 동작도 수행하지 않고 종료합니다.
        if (owner.activity == null) {
        return;
        }

// 이미 메뉴가 열려 있는 경우, 중복 실행을 방지하기 위해 return합니다.
        if (owner.popupMenu != null) {
        return;
        }

// PopupMenu를 초기화하거나 새로 생성합니다.
        if (owner.popupMenu != null) {
        owner.popupMenu.dismiss();
        owner.popupMenu = null;
        }

// anchorView가 null이면 아무 동작도 수행하지 않고 종료합니다.
        if (anchorView == null) {
        return;
        }

// 다크 모드 여부에 따라 PopupMenu 생성
        if (MainApp.isDarkMode) {
        // In dark mode the activity is wrapped in the dark menu theme; otherwise the activity's
        // own theme applies.
        owner.popupMenu = new PopupMenu(new ContextThemeWrapper(owner.activity, R.style.MenuThemeDark), anchorView);
        } else {
        owner.popupMenu = new PopupMenu(owner.activity, anchorView);
        }

// 팝업 메뉴의 메뉴 아이템 설정
        Menu menu = owner.popupMenu.getMenu();
        // The item id is the position i, and the title is looked up by value. For example, i = 4
        // gives value 0 and the "not shown" title. The item matching the pending tabPos is
        // checked.
        for (int i = 0; i < DialogSetTabPos.tabPosValues.length; ++i) {
        final int value = DialogSetTabPos.tabPosValues[i];
        menu.add(0, i, 0, DialogSetTabPos.tabPosTitles[value]).setCheckable(true).setChecked(owner.tabPos == value);
        }

// 팝업 메뉴의 아이템 클릭 리스너 설정
        owner.popupMenu.setOnMenuItemClickListener(new DialogSetTabPos$6(owner));

// 팝업 메뉴의 onDismiss 리스너 설정
        owner.popupMenu.setOnDismissListener(new DialogSetTabPos$7(owner));

// Handler를 이용하여 팝업 메뉴를 표시합니다.
        if (owner.handler != null) {
        // show() is posted to run in a later message rather than called inline.
        owner.handler.post(new DialogSetTabPos$8(owner));
        }
        }
    }
