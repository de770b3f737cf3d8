/*
 * Fills the menu list: it builds six or eight rows depending on deleteEnabled and the theme,
 * attaches a MainSelectAdapter that reports picks to DialogTabMenu$3, then installs dialogRelative
 * as the bottom view with DialogTabMenu$4 as its listener.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class DialogTabMenu$2 implements Runnable
{
    public final DialogTabMenu dialog;

    public DialogTabMenu$2(DialogTabMenu dialogTabMenu)
    {
        this.dialog = dialogTabMenu;
    }

    @Override
    public final void run()
    {
        DialogTabMenu dialogTabMenu = this.dialog;
        boolean delete = dialogTabMenu.deleteEnabled;
        // A null dialogRelative means dismiss ran before this post was handled, and the whole step
        // is then skipped.
        if (dialogTabMenu.dialogRelative != null) {
            if (dialogTabMenu.context == null) {
                return;
            }
            // The label is the new_url text followed by the current_page text in parentheses, and
            // it is used for row 4.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.dialog.context.getString(R.string.new_url));
            stringBuilder.append(" (");
            stringBuilder.append(this.dialog.context.getString(R.string.current_page));
            stringBuilder.append(")");
            String addCurrent = stringBuilder.toString();

            // Each row carries a fixed id from 0 to 7, so ids stay the same whether or not the two
            // bulk-delete rows are present; with deleteEnabled false the list starts at id 2 and
            // has six rows.
            ArrayList<MainSelectAdapter.MainSelectItem> items = new ArrayList<>();

            // The dark and light branches add the same ids and strings and differ only in their
            // icon drawables.
            if (MainApp.isDarkMode) {
                if (delete) {
                    items.add(new MainSelectAdapter.MainSelectItem(0, R.drawable.outline_tab_close_dark_24, R.string.delete_all_tab));
                    items.add(new MainSelectAdapter.MainSelectItem(1, R.drawable.outline_tab_close_right_dark_24, R.string.delete_other_tab));
                }
                items.add(new MainSelectAdapter.MainSelectItem(2, R.drawable.outline_disabled_by_default_dark_24, R.string.delete_tab));
                items.add(new MainSelectAdapter.MainSelectItem(3, R.drawable.outline_add_box_dark_24, R.string.new_url));
                items.add(new MainSelectAdapter.MainSelectItem(4, R.drawable.outline_tab_new_right_dark_24, addCurrent));
                items.add(new MainSelectAdapter.MainSelectItem(5, R.drawable.outline_library_add_dark_24, R.string.group_url));
                items.add(new MainSelectAdapter.MainSelectItem(6, R.drawable.outline_flip_to_back_dark_24, R.string.back_url));
                items.add(new MainSelectAdapter.MainSelectItem(7, R.drawable.outline_energy_savings_leaf_dark_24, R.string.mem_limit));
            } else {
                if (delete) {
                    items.add(new MainSelectAdapter.MainSelectItem(0, R.drawable.outline_tab_close_black_24, R.string.delete_all_tab));
                    items.add(new MainSelectAdapter.MainSelectItem(1, R.drawable.outline_tab_close_right_black_24, R.string.delete_other_tab));
                }
                items.add(new MainSelectAdapter.MainSelectItem(2, R.drawable.outline_disabled_by_default_black_24, R.string.delete_tab));
                items.add(new MainSelectAdapter.MainSelectItem(3, R.drawable.outline_add_box_black_24, R.string.new_url));
                items.add(new MainSelectAdapter.MainSelectItem(4, R.drawable.outline_tab_new_right_black_24, addCurrent));
                items.add(new MainSelectAdapter.MainSelectItem(5, R.drawable.outline_library_add_black_24, R.string.group_url));
                items.add(new MainSelectAdapter.MainSelectItem(6, R.drawable.outline_flip_to_back_black_24, R.string.back_url));
                items.add(new MainSelectAdapter.MainSelectItem(7, R.drawable.outline_energy_savings_leaf_black_24, R.string.mem_limit));
            }

            // The adapter is stored on the dialog so that dismiss can release it.
            this.dialog.selectAdapter = new MainSelectAdapter(items, -1, 5, false, new DialogTabMenu$3(this.dialog));
            // Orientation 1 is LinearLayoutManager.VERTICAL, and reverse layout is off, so rows
            // run top to bottom in list order.
            this.dialog.recyclerView.setLayoutManager(new LinearLayoutManager(this.dialog.getContext(), 1, false));
            this.dialog.recyclerView.setAdapter(this.dialog.selectAdapter);
            // DialogTabMenu$4 is the listener whose onViewCreated adds the close button and posts
            // the step that shows the dialog.
            this.dialog.setBotView(this.dialog.dialogRelative, new DialogTabMenu$4(this.dialog));
        }
    }
}
