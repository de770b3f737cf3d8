package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

/**
 * MyDialogBottom의 BotViewListener 인터페이스를 구현하여 다이얼로그 뷰를 초기화합니다.
 */
class DialogSetTabPos$1 implements MyDialogBottom.BotViewListener {
public final DialogSetTabPos owner; // 다이얼로그 인스턴스를 참조하는 변수

                    /**
                     * 생성자입니다.
                     * @param owner 다이얼로그 인스턴스를 전달받습니다.
                     */
public DialogSetTabPos$1(DialogSetTabPos owner) {
this.owner = owner;
}

/**
 * Returns without showing if the view is missing, or if the dialog was dismissed before the layout
 * was ready, since dismiss() clears context.
 */
@Override
public final void onViewCreated(View view) {
// view가 null인 경우 바로 return합니다.
if (view == null) {
        return;
        }

// 컨텍스트가 유효한지 확인합니다.
if (owner.context == null) {
        return;
        }

// 뷰를 찾아서 멤버 변수에 할당합니다.
owner.viewFrame = view.findViewById(R.id.view_frame);
owner.helpButton = view.findViewById(R.id.icon_help);
owner.outFrame = view.findViewById(R.id.out_frame);
owner.backView = view.findViewById(R.id.back_view);
owner.statusBar = view.findViewById(R.id.status_bar);
owner.naviBar = view.findViewById(R.id.navi_bar);
owner.barView1 = view.findViewById(R.id.bar_view_1);
owner.barView2 = view.findViewById(R.id.bar_view_2);
owner.barView3 = view.findViewById(R.id.bar_view_3);
owner.barView4 = view.findViewById(R.id.bar_view_4);
owner.selectView = view.findViewById(R.id.select_view);
owner.posFrame = view.findViewById(R.id.pos_frame);
owner.posAnchor = view.findViewById(R.id.pos_anchor);
owner.posTitle = view.findViewById(R.id.pos_title);
owner.posValue = view.findViewById(R.id.pos_value);
// Apart from viewFrame, the code below uses these views without null checks, so each id must exist
// in the layout.
owner.applyView = view.findViewById(R.id.apply_view);

// The theme is read once here. Switching dark mode while the dialog is open does not recolor these
// views.
if (MainApp.isDarkMode) {
        // 다크 모드일 경우에 대한 처리
        owner.helpButton.setImageResource(R.drawable.outline_help_dark_24);
        owner.helpButton.setBgPreColor(-12632257);
        owner.outFrame.setLine(-328966, MainApp.lineSize);
        owner.backView.setBackgroundColor(-12632257);
        owner.posFrame.setBackgroundResource(R.drawable.selector_normal_dark);
        owner.posTitle.setTextColor(-328966);
        owner.posValue.setTextColor(-5126668);
        owner.applyView.setBackgroundResource(R.drawable.selector_normal_dark);
        owner.applyView.setTextColor(-328966);
        } else {
        // 다크 모드가 아닌 경우에 대한 처리
        owner.helpButton.setImageResource(R.drawable.outline_help_black_24);
        owner.helpButton.setBgPreColor(-2039584);
        owner.outFrame.setLine(-16777216, MainApp.lineSize);
        owner.backView.setBackgroundColor(-460552);
        owner.posFrame.setBackgroundResource(R.drawable.selector_normal);
        owner.posTitle.setTextColor(-16777216);
        owner.posValue.setTextColor(-12627531);
        owner.applyView.setBackgroundResource(R.drawable.selector_normal);
        owner.applyView.setTextColor(-14784824);
        }

// MySelectView의 maxAlpha 값을 설정합니다.
        owner.selectView.setMaxAlpha(0.6f);

// 탭 위치의 값을 posValue에 설정합니다.
        owner.posValue.setText(DialogSetTabPos.tabPosTitles[owner.tabPos]);

// 두 조건이 모두 참이면 viewFrame을 숨깁니다.
        boolean isBlock = owner.canHideFrame();
        // canHideFrame is always called. shouldHideFrame is called only when view_frame exists and
        // canHideFrame returned true.
        if (owner.viewFrame != null) {
        if (isBlock) {
        isBlock = owner.shouldHideFrame();
        }
        owner.viewFrame.setVisibility(isBlock ? View.GONE : View.VISIBLE);
        }

// helpButton에 클릭 리스너를 설정하는부분
        owner.helpButton.setOnClickListener(new DialogSetTabPos$2(owner));

// posFrame에 클릭 리스너를 설정하는부분
        owner.posFrame.setOnClickListener(new DialogSetTabPos$3(owner));

// applyView에 클릭 리스너를 설정하는부분
        owner.applyView.setOnClickListener(new DialogSetTabPos$4(owner));

// 이미지를 불러오는 작업을 등록합니다.
        owner.setShowRunnable(new DialogSetTabPos$5(owner));

// 다이얼로그 화면에 표시
        owner.show();
        }
    }
