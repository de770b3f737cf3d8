package com.mycompany.app.main;

import android.view.View;

import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.list.ListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks from a list screen (MainListView, MainListView2) to its host. Every method does
 * nothing here, so a host overrides only the events it handles.
 */
public abstract class MainListListener {
    // 아이템 선택 (isLong: 길게 누름 또는 선택 후 열기)
    public void onItemClick(int position, MainItem.ChildItem item, boolean isLong) {
    }

    // 리스트 작업 결과 전달
    public void onListTaskStart(ListTask.ListTaskConfig config) {
    }

    // 리스트 닫기
    public void onClose() {
    }

    // 추가 버튼 (메뉴 기준 뷰)
    public void onAddClick(View anchor) {
    }

    // 기타 버튼
    public void onButtonClick() {
    }

    // 편집 버튼
    public void onEditClick() {
    }

    // 선택 아이템 삭제 완료
    public void onItemsDeleted() {
    }

    // 리스트가 비었음
    public void onListEmpty() {
    }

    public void onItemOpen(MainItem.ChildItem item) {
    }

    // 주소 열기 (action: the codes of DialogWebBookList.BookListListener.onBookOpen)
    public void openUrl(int action, MainItem.ChildItem item) {
    }

    public void onItemOpenWith(int type, MainItem.ChildItem item) {
    }

    public void onItemSave(MainItem.ChildItem item) {
    }

    public void onItemsShare(ArrayList<MainItem.ChildItem> items) {
    }

    public void onBookSelected(int position, MainItem.ChildItem item, boolean isLong) {
    }

    public void onBooksDeleted() {
    }

    public void onCast(int index, List items) {
    }

    public void onDialogClosed(DialogListBook dialog) {
    }

    public void onGroupClick(int position, int groupId) {
    }

    public void onListAdd() {
    }

    public void onListBackup(boolean isBackup) {
    }

    public void onListClear() {
    }

    public void onListEdit() {
    }

    public void openListEdit(boolean isEdit) {
    }

    public void openListSetting() {
    }

    public void onListTypeChanged(int listType) {
    }

    // 선택 모드 변경
    public void onSelectMode(boolean enabled, boolean animate) {
    }

    // 선택 개수 변경
    public void onSelectCount(int count, int total, boolean isAll) {
    }
}
