/*
 * Builds and shows a bottom dialog for choosing the head bar color from a grid of theme colors,
 * with a live preview bar, and saves the choice when Apply is pressed. The constructor copies the
 * current preference into working fields, then posts a step that builds the layout, which posts a
 * second step that styles it, wires the grid and listeners, and passes the view to setBotView,
 * whose callback shows the dialog. Picking a grid item updates headIndex, headColor and textColor
 * and repaints the preview through updateColors. dismiss releases the views and clears the fields,
 * so posted steps that run later see nulls and return.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainHeadAdapter;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyRecyclerView;

public class DialogSetHead extends MyDialogBottom {
    /**
     * Cleared by dismiss; both posted setup steps check it and stop, so a dialog dismissed before
     * setup finishes is never built further.
     */
    public Context context;
    public final DialogSetFull.DialogApplyListener applyListener;
    public MyDialogLinear container;
    public FrameLayout barLayout;
    public View topSpacer;
    public MyBarView colorBar;
    public MyRecyclerView recyclerView;
    public MyLineText applyButton;
    public MainHeadAdapter adapter;

    /**
     * Working copies seeded from PrefWeb; only headIndex is written back on Apply, while headColor
     * and textColor only drive the preview.
     */
    public int headIndex;
    public int headColor;
    public int textColor;

    public DialogSetHead(Activity activity, DialogSetFull.DialogApplyListener applyListener) {
        super(activity);
        context = getContext();
        this.applyListener = applyListener;
        headIndex = PrefWeb.mHeadIndex;
        headColor = PrefWeb.mHeadColor;
        textColor = PrefWeb.mHeadTextColor;

        // Without a handler the constructor returns here and the dialog is never built or shown.
        Handler handler = DialogSetHead.this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Context context = DialogSetHead.this.context;
                if (context == null) {
                    return;
                }

                MyDialogLinear linear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, 1);
                FrameLayout barLayout = new FrameLayout(context);
                // The 96dp bar area holds a 26dp spacer at its top and, later, colorBar placed
                // half a bar height down; updateColors paints both with headColor.
                linear.addView(barLayout, -1, (int) MainUtil.dpToPx(context, 96));
                View topSpacer = new View(context);
                barLayout.addView(topSpacer, -1, (int) MainUtil.dpToPx(context, 26));
                FrameLayout relative = new FrameLayout(context);
                relative.setPadding(MainApp.dialogPad, 0, MainApp.dialogPad, (int) MainUtil.dpToPx(context, 24));
                // Zero height with weight 1 makes the grid area take whatever height is left
                // between the bar area and the Apply button.
                LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(-1, 0);
                relParams.weight = 1;
                linear.addView(relative, relParams);
                MyRecyclerView recyclerView = new MyRecyclerView(context);
                recyclerView.setVerticalScrollBarEnabled(false);
                recyclerView.setHorizontalScrollBarEnabled(false);
                relative.addView(recyclerView, -1, -2);
                MyLineText applyButton = new MyLineText(context);
                applyButton.setGravity(Gravity.CENTER);
                applyButton.setTextSize(1, 16.0F);
                applyButton.setText(R.string.apply);
                applyButton.setLinePad(MainApp.dialogPad);
                applyButton.setLineUp(true);
                linear.addView(applyButton, -1, MainApp.buttonHeight);

                DialogSetHead.this.container = linear;
                DialogSetHead.this.barLayout = barLayout;
                DialogSetHead.this.topSpacer = topSpacer;
                DialogSetHead.this.recyclerView = recyclerView;
                DialogSetHead.this.applyButton = applyButton;
                // Styling and wiring run in a second posted message, after the view tree above has
                // been created.
                Handler handler = DialogSetHead.this.handler;
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A dismiss between the two posted steps nulls container and context, so
                        // this step stops before touching released views.
                        if (DialogSetHead.this.container == null || DialogSetHead.this.context == null) {
                            return;
                        }

                        if (MainApp.isDarkMode) {
                            DialogSetHead.this.applyButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            DialogSetHead.this.applyButton.setTextColor(-328966);
                        } else {
                            DialogSetHead.this.applyButton.setBackgroundResource(R.drawable.selector_normal);
                            DialogSetHead.this.applyButton.setTextColor(-14784824);
                        }

                        // Falls back to a fixed default list when the stored list parses to null
                        // or to an empty array.
                        int[] barColors = MainUtil.parseIntArray(PrefMain.headBarList);
                        if (barColors == null || barColors.length == 0) {
                            barColors = new int[]{63, 1, 31, 35};
                        }
                        DialogSetHead.this.colorBar = new MyBarView(DialogSetHead.this.context);
                        DialogSetHead.this.colorBar.initBar(DialogSetHead.this.context, barColors, null, null,
                                0, false, 0, 1, false, 2, DialogSetHead.this.textColor, 0, 1);
                        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(-1, MainApp.barHeight);
                        barParams.topMargin = MainApp.barHeight / 2;
                        DialogSetHead.this.barLayout.addView(DialogSetHead.this.colorBar, barParams);
                        // updateColors returns early while colorBar is null, so this is the first
                        // call that actually paints the preview.
                        DialogSetHead.this.updateColors();

                        final MyManagerGrid gridManager = new MyManagerGrid(4);
                        // Captured once so the adapter starts with the index that was current when
                        // the grid was built.
                        final int headIndex = DialogSetHead.this.headIndex;
                        MainSelectAdapter.MainSelectListener selectListener = new MainSelectAdapter.MainSelectListener() {
                            @Override
                            public void onItemSelected(int newIndex) {
                                // Ignores a repeat of the current choice and any index outside
                                // MainConst.themeColors, so the array lookup below cannot go out of bounds.
                                if (DialogSetHead.this.headIndex == newIndex
                                        || newIndex < 0
                                        || newIndex >= MainConst.themeColors.length) {
                                    return;
                                }
                                // headColor comes from the theme table at the chosen index, and
                                // textColor is derived from that color so the preview label is
                                // recomputed with it; for example, choosing index 2 sets headColor
                                // to themeColors[2].
                                DialogSetHead.this.headIndex = newIndex;
                                DialogSetHead.this.headColor = MainConst.themeColors[newIndex];
                                DialogSetHead.this.textColor = MainUtil.getTextColorOn(DialogSetHead.this.headColor);
                                updateColors();
                            }
                        };
                        DialogSetHead.this.adapter = new MainHeadAdapter();
                        DialogSetHead.this.adapter.d = headIndex;
                        DialogSetHead.this.adapter.e = gridManager;
                        DialogSetHead.this.adapter.f = selectListener;
                        DialogSetHead.this.recyclerView.setLayoutManager(gridManager);
                        DialogSetHead.this.recyclerView.setAdapter(DialogSetHead.this.adapter);
                        DialogSetHead.this.setBotListener(DialogSetHead.this.recyclerView, null);
                        // Clips the grid to a rounded rectangle with corner radius dialogPad;
                        // setClipToOutline below makes the outline act as a clip.
                        DialogSetHead.this.recyclerView.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                // recyclerView is nulled by dismiss, so an outline request after
                                // release does nothing.
                                if (outline == null || DialogSetHead.this.recyclerView == null) {
                                    return;
                                }
                                outline.setRoundRect(0, 0, DialogSetHead.this.recyclerView.getWidth()
                                        , DialogSetHead.this.recyclerView.getHeight(), MainApp.dialogPad);
                            }
                        });
                        DialogSetHead.this.recyclerView.setClipToOutline(true);

                        DialogSetHead.this.applyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Persists only a changed, in-range index: it updates PrefWeb,
                                // notifies the theme change, stores the value, then calls the
                                // listener; an unchanged or out-of-range index just closes the
                                // dialog.
                                if (PrefWeb.mHeadIndex != DialogSetHead.this.headIndex
                                        && DialogSetHead.this.headIndex >= 0
                                        && DialogSetHead.this.headIndex < MainConst.themeColors.length) {
                                    PrefWeb.mHeadIndex = DialogSetHead.this.headIndex;
                                    MainUtil.notifyThemeChanged();
                                    PrefSet.setInt(DialogSetHead.this.context, 14, PrefWeb.mHeadIndex, "mHeadIndex");
                                    if (applyListener != null) {
                                        applyListener.onApply();
                                    }
                                    dismiss();
                                    return;
                                }
                                dismiss();
                            }
                        });

                        setBotView(DialogSetHead.this.container, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                // show waits until setBotView reports the view created, and is
                                // skipped if the dialog was dismissed first.
                                if (DialogSetHead.this.container == null) {
                                    return;
                                }
                                show();
                                // Posted so the scroll happens after the grid is laid out,
                                // bringing the current choice into view.
                                DialogSetHead.this.recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (DialogSetHead.this.recyclerView != null) {
                                            DialogSetHead.this.recyclerView.scrollToPosition(DialogSetHead.this.headIndex);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Repaints the spacer and preview bar with the working headColor and textColor; it does
     * nothing before colorBar exists or after dismiss has cleared it.
     */
    public final void updateColors() {
        if (colorBar == null) {
            return;
        }
        topSpacer.setBackgroundColor(headColor);
        colorBar.setBackgroundColor(headColor);
        colorBar.updateBar(context, null, null, 0, false, 0, 1, false, 2, textColor);
    }

    @Override
    public final void dismiss() {
        // showing is cleared first; a second call then finds context null and returns without
        // releasing again or calling super.dismiss twice.
        showing = false;
        if (context == null) {
            return;
        }

        if (container != null) {
            container.release();
            container = null;
        }
        if (colorBar != null) {
            colorBar.release();
            colorBar = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (applyButton != null) {
            applyButton.release();
            applyButton = null;
        }
        if (adapter != null) {
            // Drops the grid manager and select listener that setup handed to the adapter, so the
            // adapter no longer refers back into this dialog.
            adapter.e = null;
            adapter.f = null;
            adapter = null;
        }
        context = null;
        barLayout = null;
        topSpacer = null;
        super.dismiss();
    }
}
