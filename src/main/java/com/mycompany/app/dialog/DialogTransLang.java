/*
 * Shows a bottom-sheet list of translation languages and stores the tapped one as the target
 * language. The constructor posts a step that builds the layout and recycler view, then posts a
 * second step that calls initList. initList loads the codes and names, builds the adapter and
 * passes the layout to setBotView, whose callback adds a close bar and posts show(). langCodes is
 * shared between initList and the selection callback, and list positions double as indexes into
 * it.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.data.DataTrans;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Bottom sheet that picks the language pages and OCR text are translated into. The list is the
 * one the page translator reported (DataTrans). The pick is saved to PrefAlbum.transLang and
 * handed to the listener, which closes the dialog.
 * Built like DialogOpenType.
 */
public class DialogTransLang extends MyDialogBottom {
    /**
     * Receives the chosen language code after it has been stored in PrefAlbum.transLang and saved
     * through PrefSet.
     */
    public interface TransLangListener {
        void onLangSelected(String lang);
    }

    public interface TransNotiListener {
        void onTransNoti();
    }

    public MainActivity activity;
    public Context context;
    public TransLangListener listener;
    // Set by the caller right after the constructor; nothing in the project shows where the picker
    // calls it
    public TransNotiListener notiListener;
    /**
     * Parallel to the adapter rows: row id i maps to langCodes.get(i). It is nulled on dismiss.
     */
    public List<String> langCodes;

    public MyDialogRelative dialogLayout;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter selectAdapter;
    public MyLineText closeText;

    /**
     * Every caller passes false for isSource: the picker sets the target language. Views are built
     * over chained handler posts; without a handler nothing is built or shown.
     */
    public DialogTransLang(MainActivity activity, boolean isSource, TransLangListener listener) {
        super(activity);
        // Reserves bottom space equal to the close bar's height, since the close bar is added
        // later with MainApp.bottomHeight as its height.
        bottomPad = MainApp.bottomHeight;
        this.activity = activity;
        context = getContext();
        this.listener = listener;

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss() nulls context, so posts that run after a dismiss stop here.
                if (context == null) {
                    return;
                }
                MyDialogRelative layout = new MyDialogRelative(context, 0);
                MyRecyclerView listView = new MyRecyclerView(context);
                listView.setVerticalScrollBarEnabled(true);
                // The width fills the sheet and the height wraps the rows, with the app's list
                // margins above and below.
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rp.topMargin = MainApp.listMarginTop;
                rp.bottomMargin = MainApp.listMarginBottom;
                layout.addView(listView, rp);
                dialogLayout = layout;
                recyclerView = listView;
                if (handler == null) {
                    return;
                }
                // The list is filled in a second post, after the layout above exists; a null
                // dialogLayout there means dismiss ran in between.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogLayout == null || context == null) {
                            return;
                        }
                        initList();
                    }
                });
            }
        });
    }

    /**
     * The languages the page translator reported (DataTrans); none until it has reported.
     */
    public final void setLangList(List<String> codes, List<String> names) {
        // Codes and names are appended as two parallel lists in the same order. If DataTrans is
        // missing or not loaded, both stay empty and initList shows an empty list with no
        // selection.
        DataTrans data = DataTrans.getInstance(context);
        if (data != null && data.isLoaded()) {
            codes.addAll(data.codes);
            names.addAll(data.names);
        }
    }

    public final void initList() {
        List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        setLangList(codes, names);
        langCodes = codes;

        ArrayList<MainSelectAdapter.MainSelectItem> itemList = new ArrayList<>();
        // The value stays -1 when no code equals PrefAlbum.transLang, so no row is marked. With
        // duplicate codes the last match wins, because the loop keeps overwriting it.
        int selectedId = -1;
        for (int i = 0; i < codes.size(); i++) {
            if (Objects.equals(codes.get(i), PrefAlbum.transLang)) {
                selectedId = i;
            }
            // The item id is the index i, which onItemSelected later uses to look up langCodes.
            itemList.add(new MainSelectAdapter.MainSelectItem(i, names.get(i)));
        }
        selectAdapter = new MainSelectAdapter(itemList, selectedId, 1, true,
                new MainSelectAdapter.MainSelectListener() {
                    @Override
                    public void onItemSelected(int id) {
                        // Rejects ids outside langCodes and any click after dismiss, which nulls
                        // langCodes. For codes ["en","ko"], only ids 0 and 1 pass.
                        if (langCodes == null || id < 0 || id >= langCodes.size()) {
                            return;
                        }
                        String lang = langCodes.get(id);
                        PrefAlbum.transLang = lang;
                        // Saves the same value under the key "transLang" so the pick lasts beyond
                        // the in-memory field.
                        PrefSet.setString(0, context, "transLang", lang);
                        if (listener != null) {
                            listener.onLangSelected(lang);
                        }
                    }
                });
        LayoutSteps.setRecyclerLayout(LinearLayoutManager.VERTICAL, recyclerView);
        recyclerView.setAdapter(selectAdapter);
        // The current language is scrolled into view.
        if (selectedId > 0) {
            recyclerView.scrollToPosition(selectedId);
        }
        setBotView(dialogLayout, new BotViewListener() {
            @Override
            public void onViewCreated(View view) {
                if (rootLayout == null || dialogLayout == null || context == null) {
                    return;
                }
                MyLineText close = LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                close.setLinePad(MainApp.linePad);
                close.setLineUp(true);
                closeText = close;
                // The background selector and text color follow MainApp.isDarkMode.
                if (MainApp.isDarkMode) {
                    close.setBackgroundResource(R.drawable.selector_list_back_dark);
                    close.setTextColor(-328966);
                } else {
                    close.setBackgroundResource(R.drawable.selector_list_back);
                    close.setTextColor(-14784824);
                }
                close.setFilterColor(MainUtil.getFilterColor());
                close.setText(R.string.close);
                // Closing goes through dismiss, which clears the listener, so no language is
                // reported.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // If the close bar can't be added to rootLayout, the dialog is dismissed instead
                // of being shown without it.
                try {
                    CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, MainApp.bottomHeight);
                    lp.gravity = Gravity.BOTTOM;
                    rootLayout.addView(close, lp);
                } catch (Exception e) {
                    dismiss();
                    return;
                }
                if (handler == null) {
                    return;
                }
                // show() runs in a further post, after the close bar is attached.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogLayout == null) {
                            return;
                        }
                        show();
                    }
                });
            }
        });
    }

    @Override
    public final void dismiss() {
        // showing is cleared on every call, but the releases run only on the first call. That call
        // nulls context, so a repeated dismiss returns early and never reaches super.dismiss().
        showing = false;
        if (context == null) {
            return;
        }
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (closeText != null) {
            closeText.release();
            closeText = null;
        }
        if (selectAdapter != null) {
            selectAdapter.release();
            selectAdapter = null;
        }
        // Clearing these makes every pending post bail out on its null checks.
        activity = null;
        context = null;
        listener = null;
        notiListener = null;
        langCodes = null;
        super.dismiss();
    }
}
