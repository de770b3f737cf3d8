package com.mycompany.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Address-style auto-complete edit box. Typed text goes to the EditAutoListener; autoComplete fills
 * in the rest of the first remembered entry that starts with the text and selects the added part.
 * The back key while the keyboard is up goes to the KeyBackListener first.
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

    // 위치가 범위를 벗어나면 끝에 추가, 커서는 추가한 글자 뒤로
    public void insertText(int position, String value) {
        if (value == null) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            setText(value);
            return;
        }
        int pos = position < 0 || position > text.length() ? text.length() : position;
        text.insert(pos, value);
        setSelection(pos + value.length());
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && keyListener != null && keyListener.onKeyBack(false, false)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void release() {
        if (watcher != null) {
            removeTextChangedListener(watcher);
            watcher = null;
        }
        keyListener = null;
        autoListener = null;
        autoList = null;
    }
}
