package com.mycompany.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Address-style auto-complete edit box. Typed text goes to the EditAutoListener; autoComplete fills
 * in the rest of the first remembered entry that starts with the text and selects the added part.
 * The back key while the keyboard is up goes to the KeyBackListener first. When the host sets
 * popupWindow, that list is the drop-down: it shows below the anchor given to setDropDownAnchor
 * with the adapter given to setDropDownAdapter.
 */
public class MyEditAuto extends AppCompatAutoCompleteTextView {
    public interface KeyBackListener {
        boolean onKeyBack(boolean isMenu, boolean isLong);
    }

    public interface EditAutoListener {
        boolean onInput(String text);
    }

    public KeyBackListener keyListener;
    public EditAutoListener autoListener;
    public List<String> autoList;
    public boolean completing;
    public TextWatcher watcher;
    // 화면 (창이 닫히는 중이면 목록을 띄우지 않음)
    public Activity activity;
    // 호스트가 만든 추천 목록 창
    public ListPopupWindow popupWindow;
    public View dropAnchor;

    public MyEditAuto(Context context) {
        super(context);
    }

    public MyEditAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOldKeyListener(KeyBackListener listener) {
        keyListener = listener;
    }

    public void setEditAutoListener(EditAutoListener listener) {
        autoListener = listener;
        if (watcher != null) {
            return;
        }
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (completing || autoListener == null) {
                    return;
                }
                autoListener.onInput(s.toString());
            }
        };
        addTextChangedListener(watcher);
    }

    public void setAutoList(List<String> list) {
        autoList = list == null ? null : new ArrayList<>(list);
    }

    /**
     * Completes text with the first remembered entry that is longer and starts with it. Returns
     * true when text was added.
     */
    public boolean autoComplete(String text) {
        if (text == null || text.isEmpty() || autoList == null) {
            return false;
        }
        for (String item : autoList) {
            if (item != null && item.length() > text.length() && item.startsWith(text)) {
                completing = true;
                setText(item);
                setSelection(text.length(), item.length());
                completing = false;
                return true;
            }
        }
        return false;
    }

    // 입력된 글자 (앞뒤 공백 제거)
    public String getAutoText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        return text.toString().trim();
    }

    // 글자를 value 로 바꾸고 (null 이면 비움) 커서를 position 에, 범위를 벗어나면 끝에
    public void insertText(int position, String value) {
        String text = value == null ? "" : value;
        setText(text);
        int pos = position < 0 || position > text.length() ? text.length() : position;
        setSelection(pos);
    }

    // 목록 창의 기준 뷰 (주소창 전체)
    public void setDropDownAnchor(View anchor) {
        dropAnchor = anchor;
        if (popupWindow != null) {
            popupWindow.setAnchorView(anchor);
        }
    }

    // Typing filters the adapter (AutoCompleteTextView), and its results show in popupWindow.
    public <T extends ListAdapter & Filterable> void setDropDownAdapter(T adapter) {
        setAdapter(adapter);
        if (popupWindow != null) {
            popupWindow.setAdapter(adapter);
        }
    }

    @Override
    public void setDropDownBackgroundDrawable(Drawable d) {
        super.setDropDownBackgroundDrawable(d);
        if (popupWindow != null) {
            popupWindow.setBackgroundDrawable(d);
        }
    }

    @Override
    public void showDropDown() {
        if (popupWindow == null) {
            super.showDropDown();
            return;
        }
        if (activity != null && activity.isFinishing()) {
            return;
        }
        popupWindow.setAnchorView(dropAnchor != null ? dropAnchor : this);
        popupWindow.show();
    }

    @Override
    public void dismissDropDown() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.dismissDropDown();
    }

    @Override
    public boolean isPopupShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return super.isPopupShowing();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && keyListener != null && keyListener.onKeyBack(false, false)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    // 자동 완성 목록만 해제 (새 목록은 setAutoList 로 다시 받음), 입력창과 추천 목록 창은 그대로
    public void releaseAuto() {
        autoList = null;
    }

    public void release() {
        if (watcher != null) {
            removeTextChangedListener(watcher);
            watcher = null;
        }
        keyListener = null;
        autoListener = null;
        autoList = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        dropAnchor = null;
        activity = null;
    }
}
