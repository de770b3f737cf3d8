package com.mycompany.app.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

/**
 * The text of the search bar is the list's search word: the clear button shows while there is
 * text, and the list task lists the items that hold the word (in lower case, as the tasks
 * compare it with their lower-cased titles), or starts over with none.
 */
class MainListView$47 implements TextWatcher {
    public final MainListView This;

    public MainListView$47(MainListView listView) {
        This = listView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String word = s != null ? s.toString().trim() : null;
        boolean hasWord = !TextUtils.isEmpty(word);
        if (This.searchClearButton != null) {
            This.searchClearButton.setVisibility(hasWord ? View.VISIBLE : View.INVISIBLE);
        }
        if (This.listTask != null) {
            This.listTask.setPath(hasWord ? word.toLowerCase(Locale.US) : null);
        }
    }
}
