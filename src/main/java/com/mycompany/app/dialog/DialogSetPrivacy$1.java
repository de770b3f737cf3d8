/*
 * Builds the privacy dialog's content on its owner and wires up its listeners. The run method
 * stops if the dialog is no longer showing or has no context. Otherwise it stacks an optional
 * settings row, a weighted list and an action row into one vertical container and stores each view
 * on the owner. It then themes them for dark or light mode, binds the setting list adapter and
 * passes the container to setBotView. Listener classes $2 to $6 each keep the same owner and read
 * or change its shared fields, such as flags and actionText.
 */
package com.mycompany.app.dialog;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

class DialogSetPrivacy$1 implements Runnable {
    public final DialogSetPrivacy owner;

            public DialogSetPrivacy$1(DialogSetPrivacy dialog) {
                owner = dialog;
            }

            @Override
            public void run() {
                if (!owner.showing || owner.context == null) {
                    return;
                }
                // The vertical container receives, from top to bottom, the settings row if there
                // is one, the list and the action row.
                MyDialogLinear dialogLinear = LayoutSteps.newDialogLinear(owner.context, 1);

                MyButtonImage setButton = null;
                // The settings row is built only when showSettingButton is set. Otherwise
                // setButton stays null, and the later null checks on settingButton then pick the
                // theme and skip the click listener.
                if (owner.showSettingButton) {
                    MyLineFrame lineFrame = new MyLineFrame(owner.context);
                    lineFrame.setLinePad(MainApp.linePad);
                    lineFrame.setLineDn(true);
                    dialogLinear.addView(lineFrame, LinearLayout.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
                    setButton = new MyButtonImage(owner.context);
                    setButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The button is a square, itemHeight on each side, placed at the end edge of
                    // the row with an end margin.
                    FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                            MainApp.itemHeight, MainApp.itemHeight);
                    lineParams.gravity = Gravity.END;
                    lineParams.setMarginEnd(MainApp.endMargin);
                    lineFrame.addView(setButton, lineParams);
                }

                MyRecyclerView listView = LayoutSteps.newRecyclerView(owner.context, true, false);
                // A height of 0 with weight 1 makes the list take whatever height is left between
                // the top row and the action row.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                listParams.weight = 1f;
                dialogLinear.addView(listView, listParams);

                MyLineText actView = new MyLineText(owner.context);
                actView.setGravity(Gravity.CENTER);
                actView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                actView.setLinePad(MainApp.linePad);
                actView.setLineUp(true);
                dialogLinear.addView(actView, LinearLayout.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

                // These fields are set before theming and adapter setup because that code, and
                // every listener, reaches the views through owner.
                owner.linearLayout = dialogLinear;
                owner.settingButton = setButton;
                owner.recyclerView = listView;
                owner.actionText = actView;

                // With a settings button, the action row uses the list-back selectors; without
                // one, it uses the normal selectors. In both cases the text colour depends only on
                // dark mode.
                if (owner.settingButton != null) {
                    if (MainApp.isDarkMode) {
                        owner.settingButton.setImageResource(R.drawable.outline_settings_dark_20);
                        owner.settingButton.setBgPreColor(0xFF3F3F3F);
                        owner.actionText.setBackgroundResource(R.drawable.selector_list_back_dark);
                        owner.actionText.setTextColor(0xFFFAFAFA);
                    } else {
                        owner.settingButton.setImageResource(R.drawable.outline_settings_black_20);
                        owner.settingButton.setBgPreColor(0x21000000);
                        owner.actionText.setBackgroundResource(R.drawable.selector_list_back);
                        owner.actionText.setTextColor(0xFF1E66C8);
                    }
                } else {
                    if (MainApp.isDarkMode) {
                        owner.actionText.setBackgroundResource(R.drawable.selector_normal_dark);
                        owner.actionText.setTextColor(0xFFFAFAFA);
                    } else {
                        owner.actionText.setBackgroundResource(R.drawable.selector_normal);
                        owner.actionText.setTextColor(0xFF1E66C8);
                    }
                }

                // makeSettingList supplies the rows, and $2 turns each toggle into one bit of
                // owner.flags.
                MyManagerLinear managerLinear = new MyManagerLinear(1);
                owner.listAdapter = new SettingListAdapter(owner.makeSettingList(), true,
                        managerLinear, new DialogSetPrivacy$2(owner));
                owner.recyclerView.setLayoutManager(managerLinear);
                owner.recyclerView.setAdapter(owner.listAdapter);
                // The scroll listener ($3) shows or hides the list divider depending on the scroll
                // position.
                owner.recyclerView.addOnScrollListener(new DialogSetPrivacy$3(owner));

                if (owner.settingButton != null) {
                    owner.settingButton.setOnClickListener(new DialogSetPrivacy$4(owner));
                }

                owner.actionText.setOnClickListener(new DialogSetPrivacy$5(owner));

                // $6 calls show once the bottom view exists, but only if the dialog is still
                // marked as showing.
                owner.setBotView(owner.linearLayout, new DialogSetPrivacy$6(owner));
            }
        }
