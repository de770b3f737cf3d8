/*
 * Shows a bottom dialog with a switch that turns text-to-speech on or off, a row that opens a
 * detail dialog, and a header button that starts the full TTS settings screen. The constructor
 * builds the views in one handler post, then fills them, wires listeners and shows the dialog in a
 * second post. The switch writes PrefTts.mTtsEnable and the stored preference directly. On
 * dismiss, that flag is compared with the value captured at construction so the apply listener
 * runs only on a net change, and then every view and reference is released.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingTts;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DialogSetUseTts extends MyDialogBottom {

    public MainActivity activity;
    public Context context;
    public DialogSetFull.DialogApplyListener applyListener;

    public MyDialogLinear dialogLayout;
    public MyButtonImage settingButton;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;
    public DialogSetTts ttsDialog;

    /**
     * Snapshot of PrefTts.mTtsEnable taken when the dialog is built; dismiss() compares against it
     * to decide whether to call applyListener.
     */
    public boolean useTts;

    /**
     * Serves both as the listener code and as the adapter position of the switch row, which holds
     * because that row is the first item added to the list.
     */
    public static final int ttsItemId = 0;

    public DialogSetUseTts(MainActivity activity, DialogSetFull.DialogApplyListener applyListener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        this.applyListener = applyListener;

        useTts = PrefTts.mTtsEnable;

        // Without a handler nothing is built or shown, and the dialog stays empty.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }

                //레이아웃 생성
                MyDialogLinear listView = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                final MyLineFrame frameView = new MyLineFrame(context);
                frameView.setLinePad(MainApp.linePad);
                frameView.setLineDn(true);
                // A full-width header row of fixed item height that holds the settings button.
                listView.addView(frameView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

                final MyButtonImage settingImage = new MyButtonImage(context);
                settingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                        MainApp.itemHeight, MainApp.itemHeight);
                imageParams.gravity = Gravity.END;
                imageParams.setMarginEnd(MainApp.itemMargin);
                frameView.addView(settingImage, imageParams);

                // Weight 1 with zero height makes the list fill whatever height the fixed header
                // row leaves.
                MyRecyclerView recyclerView = LayoutSteps.newRecyclerView(context, true, false);
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                listParams.weight = 1.0f;
                listView.addView(recyclerView, listParams);

                dialogLayout = listView;
                settingButton = settingImage;
                DialogSetUseTts.this.recyclerView = recyclerView;
                // The view fields are assigned before the second post so its null checks can tell
                // whether dismiss() ran in between and cleared them.
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // dismiss() nulls dialogLayout and context, so a post that runs after
                        // dismissal stops here instead of touching released views.
                        if (dialogLayout == null || context == null) {
                            return;
                        }

                        if (MainApp.isDarkMode) {
                            settingButton.setImageResource(R.drawable.outline_settings_dark_20);
                            settingButton.setBgPreColor(0xFF3F3F3F);
                        } else {
                            settingButton.setImageResource(R.drawable.outline_settings_black_20);
                            settingButton.setBgPreColor(0x21000000);
                        }

                        // Only the switch row is added here; the detail row with code 1 is passed
                        // separately to addAndNewManager along with this list.
                        ArrayList<SettingListAdapter.SettingItem> viewList = new ArrayList<>();
                        viewList.add(new SettingListAdapter.SettingItem(
                                ttsItemId, R.string.tts_on, R.string.tts_info_1,
                                0, PrefTts.mTtsEnable, true));

                        SettingListAdapter.SettingItem settingItem =
                                new SettingListAdapter.SettingItem(1, R.string.detail_setting, 0, 0, 0);
                        MyManagerLinear layoutManager =
                                LayoutSteps.addAndNewManager(viewList, settingItem, LinearLayoutManager.VERTICAL);
                        adapter = new SettingListAdapter(viewList, true, layoutManager,
                                new SettingListAdapter.SettingListener() {
                                    @Override
                                    public void onSettingChanged(SettingListAdapter.ViewHolder holder,
                                                                 int code, boolean value, int resId) {
                                        if (code == ttsItemId) {
                                            // a tap on the row's text leaves its switch, so it is
                                            // toggled here
                                            if (adapter.getItem(code).checked == PrefTts.mTtsEnable) {
                                                adapter.setChecked(code, value = !PrefTts.mTtsEnable);
                                            }
                                            // The in-memory flag and the stored preference are
                                            // updated together on every toggle, so both hold the
                                            // new value before the dialog closes.
                                            PrefTts.mTtsEnable = value;
                                            PrefSet.setBoolean(12, context, "mTtsMode", value);
                                            return;
                                        }
                                        if (code == 1) {
                                            if (activity == null) {
                                                return;
                                            }
                                            // A new detail dialog is created only when none is
                                            // open, so repeated taps do not stack instances.
                                            if (ttsDialog == null) {
                                                if (ttsDialog != null) {
                                                    ttsDialog.dismiss();
                                                    ttsDialog = null;
                                                }
                                                ttsDialog = new DialogSetTts(activity);
                                                ttsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialogInterface) {
                                                        // Clearing the field on dismiss lets the next tap on
                                                        // the detail row create a fresh dialog.
                                                        if (ttsDialog != null) {
                                                            ttsDialog.dismiss();
                                                            ttsDialog = null;
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });

                        DialogSetUseTts.this.recyclerView.setLayoutManager(layoutManager);
                        DialogSetUseTts.this.recyclerView.setAdapter(adapter);

                        settingButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity == null) {
                                    return;
                                }
                                // The extra asks the settings screen to open in popup form, and
                                // the activity receives the result through its startForResult
                                // handling.
                                Intent intent = new Intent(context, SettingTts.class);
                                intent.putExtra("EXTRA_POPUP", true);
                                activity.startForResult(intent, 35);
                            }
                        });

                        // show() waits until the bottom view exists, and it is skipped if the
                        // dialog was dismissed while the view was being created.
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
        });
    }

    @Override
    public final void dismiss() {
        // Because context is nulled at the end of this method, a second call returns right after
        // this line.
        showing = false;
        if (context == null) {
            return;
        }
        // The listener fires only on a net change. Turning the switch on and then off again leaves
        // the flag equal to the snapshot, so no apply happens.
        if (useTts != PrefTts.mTtsEnable) {
            useTts = PrefTts.mTtsEnable;
            if (applyListener != null) {
                applyListener.onApply();
            }
        }

        // The child dialog is closed first so it does not outlive this one, and then each view and
        // the adapter are released and unreferenced.
        if (ttsDialog != null) {
            ttsDialog.dismiss();
            ttsDialog = null;
        }
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (settingButton != null) {
            settingButton.release();
            settingButton = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        // These references are cleared so the callbacks posted above find null and stop, and the
        // dialog no longer holds the activity.
        activity = null;
        context = null;
        applyListener = null;

        super.dismiss();
    }
}
