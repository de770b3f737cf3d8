package com.mycompany.app.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

/**
 * The search bar's text: each change searches the list for it (an empty text shows the whole
 * list), and the clear button shows while there is text.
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
        if (!This.searchMode || This.searchEdit == null) {
            return;
        }
        String query = s == null ? null : s.toString().trim();
        if (This.searchClearButton != null) {
            This.searchClearButton.setVisibility(TextUtils.isEmpty(query) ? View.INVISIBLE : View.VISIBLE);
        }
        // The list tasks compare titles lowercased with Locale.US against the query as given.
        if (This.listTask != null) {
            This.listTask.setPath(TextUtils.isEmpty(query) ? null : query.toLowerCase(Locale.US));
        }
    }
}
