/*
 * Second setup step, posted once the views exist. It colors the header buttons, title and list for
 * dark or light mode, attaches the layout to the dialog window and the activity, wires the button,
 * list and scroll bar listeners, and creates the layout manager and adapter. It ends by handing
 * the layout to the bottom-view setup, whose callback shows the dialog and loads the root folder.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.gdrive.GdriveAdapter;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyManagerLinear;

class DialogListGdrive$2 implements Runnable {
    public final DialogListGdrive owner;
    DialogListGdrive$2(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final DialogListGdrive owner = this.owner;
        // Any of these being null means dismiss ran before this step, so nothing is wired.
        if(owner.layout == null || owner.context == null || owner.activity == null) {
            return;
        }

        // Both branches set the same seven properties, so a view themed in one must also be themed
        // in the other.
        if(MainApp.isDarkMode) {
            owner.backButton.setBgPreColor(-12632257);
            owner.backButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
            owner.titleView.setTextColor(-328966);
            owner.refreshButton.setImageResource(R.drawable.outline_refresh_dark_20);
            owner.refreshButton.setBgPreColor(-12632257);
            owner.menuButton.setImageResource(R.drawable.outline_more_vert_dark_20);
            owner.menuButton.setBgPreColor(-12632257);
            owner.recyclerView.setBackgroundColor(-14606047);
        } else {
            owner.backButton.setBgPreColor(553648128);
            owner.backButton.setImageResource(R.drawable.outline_chevron_left_black_24);
            owner.titleView.setTextColor(Color.BLACK);
            owner.refreshButton.setImageResource(R.drawable.outline_refresh_black_20);
            owner.refreshButton.setBgPreColor(553648128);
            owner.menuButton.setImageResource(R.drawable.outline_more_vert_black_20);
            owner.menuButton.setBgPreColor(553648128);
            owner.recyclerView.setBackgroundColor(Color.WHITE);
        }

        owner.layout.setWindow(owner.getWindow());
        owner.activity.swapKeepScreenView(owner.layout, true);
        // Back goes up one folder, or closes the dialog at the root, through closeDialog.
        owner.backButton.setOnClickListener((v) -> owner.closeDialog());
        // Refresh and menu clicks are ignored while a list or sort task is running.
        owner.refreshButton.setOnClickListener(new DialogListGdrive$4(owner));
        owner.menuButton.setOnClickListener(new DialogListGdrive$5(owner));

        owner.layoutManager = new MyManagerLinear(LinearLayoutManager.VERTICAL);
        owner.adapter = new GdriveAdapter();
        // Adapter callbacks handle row clicks and delete requests.
        owner.adapter.listener = new DialogListGdrive$6(owner);

        owner.recyclerView.setLayoutManager(owner.layoutManager);
        owner.recyclerView.setAdapter(owner.adapter);
        // Scroll events toggle the list shadow and schedule a scroll bar update.
        owner.recyclerView.addOnScrollListener(new DialogListGdrive$7(owner));
        owner.scrollBar.setListener(new DialogListGdrive$8(owner));
        // The dialog is shown only from this callback, after the layout is in place.
        owner.setBotView(owner.layout, new DialogListGdrive$9(owner));
    }
}
