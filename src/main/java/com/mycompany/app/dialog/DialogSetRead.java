package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom dialog that the reader menu opens while no read mode is set (PrefZtwo.readMode 0): it
 * asks whether the page is read in reader mode or opened as the original page, and hands the
 * choice with the page's url to the listener.
 */
public class DialogSetRead extends MyDialogBottom {

    /**
     * Told of the choice: useRead for reader mode, else the original page.
     */
    public interface SetReadListener {
        void onRead(String url, boolean useRead);
    }

    // Item ids
    public static final int ITEM_READER = 0;
    public static final int ITEM_PAGE = 1;

    public Context context;
    public String url;
    public SetReadListener listener;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter adapter;

    public DialogSetRead(Activity activity, String url, SetReadListener listener) {
        super(activity);
        context = getContext();
        this.url = url;
        this.listener = listener;

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss() nulls context, so a post that runs after it builds nothing.
                if (context == null) {
                    return;
                }
                MyDialogLinear layout = new MyDialogLinear(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                MyRecyclerView listView = new MyRecyclerView(context);
                listView.initScroll(true, false);
                layout.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                dialogLayout = layout;
                recyclerView = listView;

                ArrayList<MainSelectAdapter.MainSelectItem> list = new ArrayList<>();
                list.add(new MainSelectAdapter.MainSelectItem(ITEM_READER, R.string.reader_mode));
                list.add(new MainSelectAdapter.MainSelectItem(ITEM_PAGE, R.string.original_page));
                // No row is marked: nothing has been chosen yet.
                adapter = new MainSelectAdapter(list, -1, 3, true,
                        new MainSelectAdapter.MainSelectListener() {
                            @Override
                            public void onItemSelected(int value) {
                                // A null adapter means the dialog is already dismissed.
                                if (adapter == null) {
                                    return;
                                }
                                SetReadListener readListener = listener;
                                String readUrl = url;
                                dismiss();
                                if (readListener != null) {
                                    readListener.onRead(readUrl, value == ITEM_READER);
                                }
                            }
                        });
                recyclerView.setLayoutManager(new MyManagerLinear(1));
                recyclerView.setAdapter(adapter);

                setBotView(dialogLayout, new BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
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
        showing = false;
        // A null context means an earlier call already released everything.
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
        adapter = null;
        context = null;
        url = null;
        listener = null;
        super.dismiss();
    }
}
