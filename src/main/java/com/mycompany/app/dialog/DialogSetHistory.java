/*
 * Shows a bottom dialog where the user picks how many days of browsing history to keep, then
 * applies that choice. The constructor builds the views inside one handler post and wires colors,
 * the current value and click handlers in a second, nested post, so every view field stays null
 * until those posts run. Picking from the popup menu only changes selectedIndex and selectedTime;
 * the apply button saves the choice to PrefWeb.historyDays and, unless it is -1, starts a
 * DialogTask that deletes history in the background and reports back through SetHistoryListener.
 * cancel and dismiss both flag any running task as cancelled.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookHistory;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialogSetHistory extends MyDialogBottom {

    // days to keep history; 0 deletes all, -1 never deletes
    public static final int[] dayValues = new int[]{0, 1, 7, 30, 183, 365, -1};
    /**
     * Parallel to dayValues by index: index 3 pairs 30 days with history_1mon, so all three arrays
     * must keep the same length and order.
     */
    public static final int[] titleIds = new int[]{R.string.history_zero,
            R.string.history_1day, R.string.history_1week, R.string.history_1mon,
            R.string.history_6mon, R.string.history_1year, R.string.history_none};
    /**
     * Only the first and last entries have their own text; indexes 1 to 5 share the limit message.
     */
    public static final int[] infoIds = new int[]{R.string.history_info_zero,
            R.string.history_info_limit, R.string.history_info_limit,
            R.string.history_info_limit, R.string.history_info_limit,
            R.string.history_info_limit, R.string.history_info_none};


    public MainActivity mainActivity;
    public Context context;
    public SetHistoryListener listener;

    public DialogTask task;
    public MyPopupMenu popupMenu;

    /**
     * The view fields below are set only inside the constructor's first posted runnable and are
     * nulled again by dismiss, so code reading them checks for null first.
     */
    public MyDialogLinear contentLayout;
    public MyLineText applyText;
    public RelativeLayout timeLayout;
    public View anchorView;
    public AppCompatTextView titleView;
    public AppCompatTextView valueView;
    public AppCompatTextView infoView;

    /**
     * Set by a click on the apply button and cleared at the end of its posted runnable, so a
     * second tap made before that runnable runs is ignored.
     */
    public boolean isApplying;
    /**
     * Always kept in step with selectedIndex: selectedTime equals dayValues[selectedIndex].
     */
    public int selectedTime;
    public int selectedIndex;


    public DialogSetHistory(MainActivity activity, SetHistoryListener listener) {
        super(activity);
        this.mainActivity = activity;
        context = getContext();
        this.listener = listener;

        // With no handler the layout is never built and the dialog is never shown.
        if (handler == null) return;
        handler.post(() -> {
            if (context == null) return;

            final MyDialogLinear linear = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

            final RelativeLayout relative = new RelativeLayout(context);
            int pad = MainApp.PADDING_ITEM;
            relative.setPadding(pad, pad, pad, pad);
            relative.setGravity(Gravity.CENTER_VERTICAL);
            relative.setMinimumHeight(MainApp.itemHeight);
            linear.addView(relative, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A 1x1 view pinned to the row's end edge; the popup menu is anchored to it, not to
            // the whole row.
            View anchor = new View(context);
            RelativeLayout.LayoutParams itemParam =
                    new RelativeLayout.LayoutParams(1, 1);
            itemParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            relative.addView(anchor, itemParam);

            AppCompatTextView titleView =
                    LayoutSteps.newIdSizedText(context, null, R.id.set_default_title, TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setText(R.string.history_time);
            relative.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            AppCompatTextView valueView =
                    LayoutSteps.newIdSizedText(context, null, R.id.set_default_value, TypedValue.COMPLEX_UNIT_DIP, 14);
            // The value line is placed below the view with id set_default_title, and the info line
            // below set_default_value, so those ids must stay on the two text views.
            itemParam = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.BELOW, R.id.set_default_title);
            itemParam.topMargin = MainApp.padSmall;
            relative.addView(valueView, itemParam);

            AppCompatTextView infoView = new AppCompatTextView(context);
            itemParam =
                    LayoutSteps.setSizeRelativeParams(infoView, TypedValue.COMPLEX_UNIT_DIP, 14, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParam.addRule(RelativeLayout.BELOW, R.id.set_default_value);
            itemParam.topMargin = MainApp.padSmall;
            relative.addView(infoView, itemParam);

            MyLineText applyText = new MyLineText(context);
            applyText.setGravity(Gravity.CENTER);
            applyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            applyText.setText(R.string.apply);
            applyText.setLinePad(MainApp.PADDING_ITEM);
            applyText.setLineUp(true);
            linear.addView(applyText, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);

            contentLayout = linear;
            timeLayout = relative;
            anchorView = anchor;
            this.titleView = titleView;
            this.valueView = valueView;
            this.infoView = infoView;
            this.applyText = applyText;

            // Colors, the current value and the listeners are applied in a later post, after all
            // the fields above are assigned.
            if (handler == null) return;
            handler.post(() -> {
                if (contentLayout == null || context == null) return;

                if (MainApp.isDarkMode) {
                    titleView.setTextColor(-328966);
                    valueView.setTextColor(-5126668);
                    infoView.setTextColor(-4079167);
                    relative.setBackgroundResource(R.drawable.selector_normal_dark);
                    applyText.setBackgroundResource(R.drawable.selector_normal_dark);
                    applyText.setTextColor(-328966);
                } else {
                    titleView.setTextColor(Color.BLACK);
                    valueView.setTextColor(-12627531);
                    infoView.setTextColor(-10395295);
                    relative.setBackgroundResource(R.drawable.selector_normal);
                    applyText.setBackgroundResource(R.drawable.selector_normal);
                    applyText.setTextColor(-14784824);
                }

                // Finds the index of the saved day count; a value missing from dayValues leaves
                // findIndex at 0. Example: historyDays 30 matches at i = 3, so the row shows
                // history_1mon.
                selectedTime = PrefWeb.historyDays;
                int findIndex = 0;
                int findSize = dayValues.length;
                for (int i = 0; i < findSize; ++i) {
                    if (selectedTime == dayValues[i]) {
                        findIndex = i;
                        break;
                    }
                }
                selectedIndex = findIndex;
                valueView.setText(titleIds[selectedIndex]);
                infoView.setText(infoIds[selectedIndex]);

                // A click opens the menu only when no popup is open; onDismiss clears popupMenu so
                // the next click can open it again.
                relative.setOnClickListener(v -> {
                    if (popupMenu == null) {
                        if (popupMenu != null) {
                            currentPopup = null;
                            popupMenu.dismiss();
                            popupMenu = null;
                        }

                        if (anchorView == null) return;
                        List<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                        // One item per dayValues entry, with item id equal to its index; the entry
                        // at selectedIndex is marked as checked.
                        for (int i = 0; i < 7; ++i) {
                            menuList.add(new MyPopupAdapter.PopMenuItem(i, titleIds[i], i == selectedIndex));
                        }

                        currentPopup = popupMenu =
                                new MyPopupMenu(mainActivity, contentLayout, anchorView,
                                        menuList, MainApp.isDarkMode,
                                        new MyPopupMenu.MyPopupListener() {
                                            @Override
                                            public boolean onItemClick(View view, int menuId) {
                                                if (DialogSetHistory.this.valueView == null) return true;
                                                // Maps the menu id back to an array index; ids 0 to
                                                // 6 pass through unchanged, for example 4 gives
                                                // index 4, which is 183 days.
                                                int menuIndex = menuId % 7;
                                                // Picking the option that is already selected
                                                // changes nothing.
                                                if (selectedIndex != menuIndex) {
                                                    selectedIndex = menuIndex;
                                                    selectedTime = dayValues[menuIndex];
                                                    valueView.setText(titleIds[selectedIndex]);
                                                    infoView.setText(infoIds[selectedIndex]);
                                                }
                                                return true;
                                            }

                                            @Override
                                            public void onDismiss() {
                                                if (popupMenu != null) {
                                                    currentPopup = null;
                                                    popupMenu.dismiss();
                                                    popupMenu = null;
                                                }
                                            }
                                        });

                        return;
                    }
                });

                // While a deletion runs, the button is activated and reads cancel, so a tap
                // cancels instead of applying again.
                applyText.setOnClickListener(v -> {
                    if (DialogSetHistory.this.applyText == null) return;
                    if (applyText.isActivated()) {
                        cancelApply();
                        return;
                    }
                    if (isApplying) return;
                    isApplying = true;

                    applyText.post(() -> {
                        if (listener != null) {
                            // The day count is unchanged, so the database is not touched and the
                            // listener gets false.
                            if (PrefWeb.historyDays == selectedTime) {
                                listener.onApplied(false);
                            } else {
                                // The preference is saved before the task starts, because
                                // DialogTask reads PrefWeb.historyDays to choose between deleting
                                // all entries and deleting only expired ones.
                                PrefWeb.historyDays = selectedTime;
                                PrefSet.setInt(context, 14, selectedTime, "mHistoryTime");
                                // -1 keeps everything, so nothing is deleted and the listener is
                                // told false.
                                if (PrefWeb.historyDays == -1) {
                                    listener.onApplied(false);
                                } else {
                                    // Stops outside touches from closing the dialog and turns the
                                    // button into a cancel button while the task runs.
                                    setCanceledOnTouchOutside(false);
                                    applyText.setActivated(true);
                                    applyText.setText(R.string.cancel);
                                    applyText.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);

                                    // Any earlier task is flagged as cancelled before it is
                                    // replaced, so the two never both count as current.
                                    if (task != null) {
                                        task.cancelled = true;
                                    }
                                    task = null;
                                    task = new DialogSetHistory.DialogTask(DialogSetHistory.this);
                                    task.execute(context);
                                }
                            }
                        }
                        // Reset on every path, including when listener is null, so the next tap is
                        // accepted.
                        isApplying = false;
                    });
                });

                // The dialog is shown only from the setBotView callback, and not at all if dismiss
                // has already cleared contentLayout.
                setBotView(contentLayout, view -> {
                    if (contentLayout == null) return;
                    show();
                });
            });
        });
    }


    /**
     * With no running task this just closes the dialog. Otherwise it keeps the dialog open with a
     * progress display and a disabled canceling button, flags the task as cancelled and drops its
     * reference.
     */
    public final void cancelApply() {
        if (contentLayout == null || task == null) {
            dismiss();
            return;
        }
        contentLayout.showProgress(0, 0, true, false);
        applyText.setEnabled(false);
        applyText.setActivated(true);
        applyText.setText(R.string.canceling);
        applyText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }


    /**
     * Releases in a fixed order: popup first, then the task flag, then the custom views, then
     * every reference. Once context is null, a repeated call only resets showing and returns
     * before super.dismiss.
     */
    @Override
    public void dismiss() {
        showing = false;
        if (context == null) return;
        if (popupMenu != null) {
            currentPopup = null;
            popupMenu.dismiss();
            popupMenu = null;
        }
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (applyText != null) {
            applyText.release();
            applyText = null;
        }
        mainActivity = null;
        context = null;
        listener = null;
        timeLayout = null;
        anchorView = null;
        titleView = null;
        valueView = null;
        infoView = null;
        super.dismiss();
    }


    /**
     * Back-press and outside-touch cancels go through cancelApply, so the dialog stays open while
     * a deletion is running.
     */
    @Override
    public void cancel() {
        cancelApply();
    }


    /**
     * isReset is true after the deletion task finishes or is cancelled, and false when nothing was
     * deleted.
     */
    public interface SetHistoryListener {
        void onApplied(boolean isReset);
    }


    /**
     * Holds the dialog only weakly, so the task does not keep it alive; each callback looks the
     * dialog up again and stops if it is gone.
     */
    public static class DialogTask extends MyAsyncTask {
        public final WeakReference<DialogSetHistory> historyRef;

        /**
         * Shows the progress display as soon as the task is created, before execute is called.
         */
        public DialogTask(DialogSetHistory history) {
            historyRef = new WeakReference<>(history);

            DialogSetHistory dialog = historyRef.get();
            if (dialog != null) {
                if (dialog.contentLayout != null) {
                    dialog.contentLayout.showProgress(0, 0, true, false);
                }
            }
        }

        @Override
        public void doInBackground() {
            if (historyRef == null) return;
            DialogSetHistory dialog = historyRef.get();
            // The cancelled flag is checked only before the deletion starts; a flag set later does
            // not stop it midway.
            if (dialog == null || cancelled) return;
            Context context = dialog.context;
            if (context == null) return;
            // PrefWeb.historyDays is saved before the task starts, so this reads the new choice:
            // 0 wipes the whole history, and any positive day count drops only expired entries.
            if (PrefWeb.historyDays == 0) {
                DbBookHistory.deleteAll(context);
            } else {
                DbBookHistory.deleteExpired(context);
            }
            // Clears the list held by the DataBookHistory instance after the database change.
            DataBookHistory.getInstance(context).clearList();
        }

        @Override
        public void onPostExecute() {
            if (historyRef == null) return;
            DialogSetHistory dialog = historyRef.get();
            if (dialog != null) {
                dialog.task = null;
                if (dialog.contentLayout != null) {
                    dialog.contentLayout.showProgress(0, 0, false, false);
                }
                if (dialog.listener != null) {
                    dialog.listener.onApplied(true);
                }
            }
        }

        @Override
        public void onCancelled() {
            if (historyRef == null) return;
            DialogSetHistory dialog = historyRef.get();
            if (dialog != null) {
                dialog.task = null;
                if (dialog.contentLayout != null) {
                    dialog.contentLayout.showProgress(0, 0, false, false);
                }
                if (dialog.listener != null) {
                    dialog.listener.onApplied(true);
                }
            }
        }
    }
}
