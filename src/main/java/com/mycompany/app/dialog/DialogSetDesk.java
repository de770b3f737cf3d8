/*
 * Builds a bottom dialog that picks how pages are shown: mobile, desktop for one, or desktop for
 * all. The constructor defers its work through two handler posts. The first builds a vertical
 * layout with a header line holding a settings button and a recycler list below it. The second
 * fills the list with three choices, marks the current one, wires the button, and passes the
 * layout to setBotView, which calls show once the view is created. Picking a row saves the
 * desktopAll flag, reports a change in deskOne to the listener, and dismisses. dismiss releases
 * the views and clears the shared fields, so each posted step checks them before going on.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.db.book.DbBookAgent;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.list.MainListAgent;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

public class DialogSetDesk extends MyDialogBottom {

    public Context context;
    public MyDialogLinear dialogLinear;
    public MyButtonImage buttonImage;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter adapter;

    public MainActivity activity;
    /**
     * Current single-desktop choice. It starts from the constructor argument and is updated on
     * selection, so the listener fires only when the value really changes.
     */
    public boolean deskOne;
    public SetDeskListener listener;

    public interface SetDeskListener {
        void onDeskChanged(boolean isDeskOne);
    }

    public DialogSetDesk(MainActivity activity, boolean isDeskOne, SetDeskListener listener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        this.listener = listener;

        // 현재 설정
        deskOne = isDeskOne;

        // Without the inherited handler nothing is built and the dialog is never shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null context here means dismiss already ran before this post executed.
                if (context == null) {
                    return;
                }

                //뷰 생성
                MyDialogLinear dialogView = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                MyLineFrame lineView = new MyLineFrame(context);
                lineView.setLinePad(MainApp.linePad);
                lineView.setLineDn(true);
                dialogView.addView(lineView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
                MyButtonImage buttonView = new MyButtonImage(context);
                buttonView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams buttomParams = new FrameLayout.LayoutParams(
                        MainApp.itemHeight, MainApp.itemHeight);
                buttomParams.gravity = Gravity.END;
                buttomParams.setMarginEnd(MainApp.itemPad);
                lineView.addView(buttonView, buttomParams);
                MyRecyclerView recyclerView = LayoutSteps.newRecyclerView(context, true, false);
                LinearLayout.LayoutParams rvParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                // A height of 0 with weight 1 lets the recycler fill all the height left below the
                // header line.
                rvParams.weight = 1;
                dialogView.addView(recyclerView, rvParams);
                dialogLinear = dialogView;
                DialogSetDesk.this.buttonImage = buttonView;
                DialogSetDesk.this.recyclerView = recyclerView;

                if (handler == null) {
                    return;
                }
                // The second post runs after the views exist; the null checks stop it if dismiss
                // ran in between.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogLinear == null || context == null) {
                            return;
                        }

                        //아이콘 설정
                        if (MainApp.isDarkMode) {
                            buttonImage.setImageResource(R.drawable.outline_settings_dark_20);
                            buttonImage.setBgPreColor(-12632257);
                        } else {
                            buttonImage.setImageResource(R.drawable.outline_settings_black_20);
                            buttonImage.setBgPreColor(553648128);
                        }

                        // 모바일/데스크탑 버전
                        String sub;
                        // Agent types below 4 index the built-in name array. Larger values have
                        // 100 subtracted before lookup in DbBookAgent, so 103 asks for agent 3.
                        if (PrefZtwo.agentType < 4) {
                            sub = MainConst.AGENT_NAMES[PrefZtwo.agentType];
                        } else {
                            sub = DbBookAgent.getAgentName(
                                    context, PrefZtwo.agentType - 100);
                        }

                        // 화면 설정 (0:모바일, 1:데스크탑, 2:전체)
                        int desk;
                        // desktopAll wins over deskOne. With desktopAll true the third row is
                        // preselected whatever deskOne is; otherwise deskOne true gives 1 and
                        // false gives 0.
                        if (PrefWeb.desktopAll) {
                            desk = 2;
                        } else {
                            if (deskOne) {
                                desk = 1;
                            } else {
                                desk = 0;
                            }
                        }

                        // 메뉴 설정
                        ArrayList<MainSelectAdapter.MainSelectItem> list = new ArrayList<>();
                        // Item values 0 to 2 match the desk indices above. Only the mobile row
                        // gets a subtitle, the current agent name.
                        list.add(new MainSelectAdapter.MainSelectItem(R.string.mobile_mode, sub, 0));
                        list.add(new MainSelectAdapter.MainSelectItem(1, R.string.desk_one));
                        list.add(new MainSelectAdapter.MainSelectItem(2, R.string.desk_all));
                        adapter = new MainSelectAdapter(
                                list, desk, 3, true, new MainSelectAdapter.MainSelectListener() {
                            @Override
                            public void onItemSelected(int value) {
                                if (adapter == null) {
                                    return;
                                }

                                // 화면 설정 (0:모바일, 1:데스크탑, 2:전체)
                                boolean newDesk = false;
                                boolean newDeskOne = false;
                                // Value 0 leaves both flags false, 1 sets only newDeskOne, and 2
                                // sets both, so choosing "all" also turns single desktop on.
                                // Example: with desk 0, picking 2 saves desktopAll as true, moves
                                // deskOne from false to true, and calls the listener with true.
                                switch (value) {
                                    case 1:
                                        newDeskOne = true;
                                        break;
                                    case 2:
                                        newDesk = true;
                                        newDeskOne = true;
                                        break;
                                }
                                // The preference is written only on a change, so the in-memory
                                // flag and the stored value stay in step without needless writes.
                                if (PrefWeb.desktopAll != newDesk) {
                                    PrefWeb.desktopAll = newDesk;
                                    PrefSet.setBoolean(
                                            14, context, "desktopAll", newDesk);
                                }
                                // The listener hears only about deskOne; a change to desktopAll
                                // alone, such as going from 2 to 1, is saved but not reported.
                                if (deskOne != newDeskOne) {
                                    deskOne = newDeskOne;
                                    if (listener != null) {
                                        listener.onDeskChanged(newDeskOne);
                                    }
                                }
                                // Any selection closes the dialog, even picking the row that was
                                // already current, in which case nothing is saved or reported.
                                dismiss();
                            }
                        });

                        //적용
                        LayoutSteps.setRecyclerLayout(LinearLayoutManager.VERTICAL, recyclerView);
                        recyclerView.setAdapter(adapter);

                        //사용자 에이전트 버튼
                        buttonImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (activity == null) {
                                    return;
                                }
                                Intent intent = new Intent(context, MainListAgent.class);
                                intent.putExtra("EXTRA_POPUP", true);
                                // Opens the agent list as a popup. Its result goes to the
                                // activity, not to this dialog, which stays open.
                                activity.startForResult(intent, 35);
                            }
                        });
                        // show waits until the bottom view is created, and is skipped if the
                        // dialog was dismissed in the meantime.
                        setBotView(dialogLinear, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (dialogLinear == null) {
                                    return;
                                }
                                show();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        // showing is cleared first, so the dialog reads as not shown even when the method returns
        // early.
        showing = false;
        // The first call clears context, so a second call returns here; resources are released and
        // super.dismiss runs only once.
        if (context == null) {
            return;
        }
        if (dialogLinear != null) {
            dialogLinear.release();
            dialogLinear = null;
        }
        if (buttonImage != null) {
            buttonImage.release();
            buttonImage = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // Dropping these references keeps the dialog from holding the activity. Pending posts and
        // callbacks then see nulls and stop.
        activity = null;
        context = null;
        listener = null;
        super.dismiss();
    }
}
