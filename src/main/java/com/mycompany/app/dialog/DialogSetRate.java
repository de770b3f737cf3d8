/*
 * Shows a bottom-sheet dialog with a switch row and a list of eight playback rates, letting the
 * user pick a video speed and toggle whether it is saved. The constructor posts two runnables to
 * the dialog's handler: the first builds the view tree and stores it in fields, the second colours
 * it, wires listeners and the adapter, then attaches the layout and shows the dialog once it is
 * created. Choosing a rate writes PrefZtwo.mYouSpeed through PrefSet and calls the apply listener
 * only when the speed changed. updateRateIndex moves the highlight when the speed changes
 * elsewhere, and dismiss releases the views and adapter and clears the context, so later posted
 * steps and repeated dismiss calls return early.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundItem;
import com.mycompany.app.view.MySwitchView;
import com.mycompany.app.web.WebVideoFull;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;

public class DialogSetRate extends MyDialogBottom
{
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public DialogSetFull.DialogApplyListener applyListener;
    public MyDialogLinear mainLayout;
    public MyRoundItem rateItem;
    public MySwitchView rateSwitch;
    public AppCompatTextView rateTitle;
    public MyRecyclerView rateList;
    public MainSelectAdapter rateAdapter;
    /**
     * Position in WebVideoFull.RATES of the highlighted entry, or -1 after updateRateIndex finds
     * no matching rate; the constructor's value reaches the adapter as its initial selection.
     */
    public int rateIndex;

    /**
     * Nothing is built here directly; if the inherited handler is null the dialog is never laid
     * out or shown.
     */
    public DialogSetRate(WebViewActivity activity, int index, DialogSetFull.DialogApplyListener listener)
    {
        super(activity);
        this.context = getContext();
        this.applyListener = listener;
        this.rateIndex = index;
        if (this.handler == null) {
            return;
        }
        // Build the views first, then fill them in a second pass
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // context becomes null once dismiss has run, so a dismissal before this runnable
                // executes skips building the views.
                if (DialogSetRate.this.context == null) {
                    return;
                }
                MyDialogLinear linear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(DialogSetRate.this.context, LinearLayout.VERTICAL);
                MyRoundItem item = new MyRoundItem(DialogSetRate.this.context);
                item.setRound(false, true);
                item.setPadding(MainApp.itemPad, 0, MainApp.paddingSize, 0);
                item.setMinimumHeight(MainApp.itemHeight);
                linear.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                MySwitchView switchView = new MySwitchView(DialogSetRate.this.context);
                // The switch is a square of iconSize on each side.
                RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
                // The switch is pinned to the end edge, centred.
                switchParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
                item.addView(switchView, switchParams);
                AppCompatTextView textView = new AppCompatTextView(DialogSetRate.this.context, null);
                textView.setPadding(0, MainApp.itemPad, 0, MainApp.itemPad);
                RelativeLayout.LayoutParams titleParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setSizeRelativeParams(textView, TypedValue.COMPLEX_UNIT_DIP, 16.0F, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                // The end margin equals the switch width, so a long title wraps before reaching
                // the switch pinned to the same edge.
                titleParams.setMarginEnd(MainApp.iconSize);
                item.addView(textView, titleParams);
                MyRecyclerView listView = new MyRecyclerView(DialogSetRate.this.context);
                listView.initScroll(true, false);
                listView.setVerticalScrollBarEnabled(true);
                listView.setHorizontalScrollBarEnabled(false);
                // Height 0 with weight 1 makes the list take the vertical space left below the
                // switch row, scrolling when the rates do not fit.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                listParams.topMargin = MainApp.paddingSize;
                listParams.weight = 1.0F;
                linear.addView(listView, listParams);
                // Views are stored in fields only after the whole tree is built; the second
                // runnable and dismiss both read them from here.
                DialogSetRate.this.mainLayout = linear;
                DialogSetRate.this.rateItem = item;
                DialogSetRate.this.rateSwitch = switchView;
                DialogSetRate.this.rateTitle = textView;
                DialogSetRate.this.rateList = listView;
                if (DialogSetRate.this.handler == null) {
                    return;
                }
                DialogSetRate.this.handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Guards against a dismiss that ran between the two posts, which nulls
                        // mainLayout and context.
                        if ((DialogSetRate.this.mainLayout == null) || (DialogSetRate.this.context == null)) {
                            return;
                        }
                        if (MainApp.isDarkMode) {
                            // Opaque ARGB ints: -328966 is 0xFFFAFAFA and -460552 is 0xFFF8F8F8.
                            DialogSetRate.this.mainLayout.setBackgroundColor(Color.BLACK);
                            DialogSetRate.this.rateItem.setBackgroundResource(R.drawable.selector_list_back_dark);
                            DialogSetRate.this.rateTitle.setTextColor(-328966);
                        } else {
                            DialogSetRate.this.mainLayout.setBackgroundColor(-460552);
                            DialogSetRate.this.rateItem.setBackgroundResource(R.drawable.selector_list_back);
                            DialogSetRate.this.rateTitle.setTextColor(Color.BLACK);
                        }
                        DialogSetRate.this.rateTitle.setText(R.string.youtube_speed);
                        // The switch starts from the stored preference, so reopening the dialog
                        // shows the last saved state.
                        DialogSetRate.this.rateSwitch.setChecked(PrefZtwo.mYouSpdSave, false);
                        DialogSetRate.this.rateItem.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                if (DialogSetRate.this.rateSwitch == null) {
                                    return;
                                }
                                // XOR with true flips the flag; the new value is persisted before
                                // the switch is redrawn, so the stored preference and the switch
                                // stay in step, and the switch's own listener below performs the
                                // same toggle.
                                PrefZtwo.mYouSpdSave = PrefZtwo.mYouSpdSave ^ true;
                                PrefSet.setBoolean(16, DialogSetRate.this.context, "mYouSpdSave", PrefZtwo.mYouSpdSave);
                                DialogSetRate.this.rateSwitch.setChecked(PrefZtwo.mYouSpdSave, true);
                            }
                        });
                        DialogSetRate.this.rateSwitch.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                if (DialogSetRate.this.rateSwitch == null) {
                                    return;
                                }
                                PrefZtwo.mYouSpdSave = PrefZtwo.mYouSpdSave ^ true;
                                PrefSet.setBoolean(16, DialogSetRate.this.context, "mYouSpdSave", PrefZtwo.mYouSpdSave);
                                DialogSetRate.this.rateSwitch.setChecked(PrefZtwo.mYouSpdSave, true);
                            }
                        });
                        ArrayList items = new ArrayList();
                        // Reads RATES[0] through RATES[7], so RATES must hold at least eight
                        // entries or this throws ArrayIndexOutOfBoundsException; each item's id is
                        // its position, which onItemSelected uses to index RATES again.
                        for (int i = 0; i < 8; i++)
                        {
                            float rate = WebVideoFull.RATES[i];
                            // Entry 3 is labelled with a string resource instead of its number;
                            // the others show the float through string concatenation, so 1.5f
                            // becomes "1.5".
                            if (i == 3) {
                                items.add(new MainSelectAdapter.MainSelectItem(i, R.string.normal_rate));
                            } else {
                                items.add(new MainSelectAdapter.MainSelectItem(i, rate + ""));
                            }
                        }
                        // The adapter reads rateIndex at this moment, so an updateRateIndex call
                        // made before this runnable still sets the initial highlight.
                        rateAdapter = new MainSelectAdapter(items, rateIndex, 3, true, new MainSelectAdapter.MainSelectListener()
                        {
                            @Override
                            public void onItemSelected(int position)
                            {
                                // Without a listener the pick is ignored and the dialog stays
                                // open, since the early return skips dismiss.
                                if (DialogSetRate.this.applyListener == null) {
                                    return;
                                }
                                float rate = WebVideoFull.RATES[position];
                                // Float.compare is exact, so only a different rate is saved and
                                // reported; with mYouSpeed equal to RATES[3], tapping position 3
                                // skips the save and onApply and goes straight to dismiss.
                                if (Float.compare(PrefZtwo.mYouSpeed, rate) != 0)
                                {
                                    PrefZtwo.mYouSpeed = rate;
                                    PrefSet.saveRate(DialogSetRate.this.context, rate);
                                    DialogSetRate.this.applyListener.onApply();
                                }
                                dismiss();
                            }
                        });
                        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setRecyclerLayout(LinearLayoutManager.VERTICAL, rateList);
                        rateList.setAdapter(rateAdapter);
                        // setBotView attaches the layout; show runs from its callback and is
                        // skipped if dismiss cleared mainLayout first.
                        setBotView(mainLayout, new MyDialogBottom.BotViewListener()
                        {
                            @Override
                            public void onViewCreated(View view)
                            {
                                if (DialogSetRate.this.mainLayout == null) {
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
    
    // Selects the list entry matching the current rate, or none (-1) if no rate matches
    public final void updateRateIndex()
    {
        // Starts at -1 so that a speed matching none of the eight rates clears the highlight.
        int index = -1;
        for (int i = 0; i < 8; i++)
        {
            float rate = WebVideoFull.RATES[i];
            // Only an identical float matches, and the first match wins because of the break; a
            // speed of 1.4999 matches no entry, even next to 1.5.
            if (Float.compare(PrefZtwo.mYouSpeed, rate) == 0) {
                index = i;
                break;
            }
        }
        // No change means no repost; if mYouSpeed equals RATES[5] and rateIndex is already 5, the
        // method returns here.
        if (this.rateIndex == index) {
            return;
        }
        this.rateIndex = index;
        if (this.handler == null) {
            return;
        }
        // The highlight changes on the handler; if the adapter is not built yet, the new index
        // stays in the field for the adapter created later.
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (DialogSetRate.this.rateAdapter == null) {
                    return;
                }
                DialogSetRate.this.rateAdapter.setSelectedId(DialogSetRate.this.rateIndex, DialogSetRate.this.handler);
            }
        });
    }
    
    @Override
    public final void dismiss()
    {
        // showing is cleared before the early return, so the flag is reset even on a second call.
        showing = false;
        // A null context means dismiss already ran; returning here keeps the release calls and
        // super.dismiss from running twice.
        if (this.context == null) {
            return;
        }
        if (this.mainLayout != null)
        {
            this.mainLayout.release();
            this.mainLayout = null;
        }
        if (this.rateItem != null)
        {
            this.rateItem.release();
            this.rateItem = null;
        }
        if (this.rateSwitch != null)
        {
            this.rateSwitch.release();
            this.rateSwitch = null;
        }
        if (this.rateList != null)
        {
            this.rateList.release();
            this.rateList = null;
        }
        if (this.rateAdapter != null)
        {
            this.rateAdapter.release();
            this.rateAdapter = null;
        }
        // Clearing context makes any pending build step and any later dismiss return early.
        this.context = null;
        this.applyListener = null;
        this.rateTitle = null;
        super.dismiss();
    }
}
