/*
 * Builds and binds the rows of a settings list shown in a RecyclerView, where each SettingItem
 * carries an integer view type that picks one of many row layouts built entirely in code.
 * onCreateViewHolder builds the views for a type and records them in a ViewHolder.
 * onBindViewHolder then copies item fields into whichever of those views exist, applies theme
 * colours and wires click, switch, check and seek callbacks that all end in
 * SettingListener.onSettingChanged. Each interactive view carries its holder as its tag, so
 * callbacks recover the row and its current position through getViewHolder. Callers change single
 * rows through id-based setters that update the item and, when the row is on screen, its views at
 * once; release drops every reference but keeps the last count.
 */
package com.mycompany.app.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mycompany.app.dialog.DialogSetTts;
import com.mycompany.app.dialog.DialogUtils;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonView;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.view.MyRoundItem;
import com.mycompany.app.view.MySwitchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adapter's row state lives in the mutable items list. The id-based setters and the switch and
 * check callbacks change item objects in place, so between binds the items, not the views, are the
 * source of each row's state, and any rebind redraws from them.
 */
public class SettingListAdapter
        extends RecyclerView.Adapter<SettingListAdapter.ViewHolder> {
    /**
     * Taken from the constructor's overlayMode flag. When true, the divider is left off the last
     * row only; when false, every row whose type allows a divider draws one.
     */
    public final boolean drawLine;
    /**
     * Used only to ask for a GlideRequests when none is set yet for an image row. The constructor
     * does not set it, so callers assign it on the public field; release clears it.
     */
    public MainActivity activity;
    /**
     * The live row list, held by reference and never copied. getItem, findPositionById, the item
     * id and view type lookups and the count all read it, and release sets it to null.
     */
    public List<SettingItem> items;
    /**
     * Used only to find the on-screen view for a position, so the setters can refresh one visible
     * row without asking RecyclerView for a rebind.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Either set by the caller or filled in by the first Glide attach callback in
     * onBindViewHolder; once set, later image rows load directly instead of going through the
     * activity.
     */
    public GlideRequests glideRequests;
    /**
     * Receives every row interaction. It may be null, and then switch and check taps still flip
     * the item's checked flag and the control but report nothing.
     */
    public SettingListener listener;
    /**
     * Not set by the constructor; release clears it through MainUtil.clearHandler and drops the
     * reference.
     */
    public Handler handler;
    /**
     * Zero in normal use. release stores the last item count here, and getItemCount returns it
     * whenever it is non-zero, even if a new list is later set through setItems.
     */
    public int cachedCount;
    /**
     * When true, rows whose item has a non-empty keyword get their title or value text passed
     * through the highlight helper and take the keyword text colours set near the end of binding.
     */
    public boolean highlightEnabled;

    /**
     * Stores the list as given, without a copy, and takes overlayMode as the divider rule.
     * activity, glideRequests, handler and highlightEnabled stay at their defaults until the
     * caller sets those public fields.
     */
    public SettingListAdapter(ArrayList<SettingItem> settingList, boolean overlayMode, LinearLayoutManager layoutManager, SettingListener listener) {
        this.items = settingList;
        this.drawLine = overlayMode;
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    /**
     * Recovers the holder from a view's tag. Binding tags the row and every interactive child with
     * the holder, so each listener can find its row from the view it receives; a null view, an
     * untagged view or a tag of another class gives null.
     */
    public static ViewHolder getViewHolder(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null || !(tag instanceof ViewHolder)) {
            return null;
        }
        return (ViewHolder) tag;
    }

    /**
     * Looks the item up by id, stores the new checked state and, if the row is on screen, moves
     * its switch without animation. Only the switch view is refreshed here, so a row whose control
     * is a select check shows the new state at its next bind. An unknown id changes nothing.
     */
    public final void setChecked(int id, boolean value) {
        int position = findPositionById(id);
        SettingItem item = getItem(position);
        // findPositionById gives -1 for an unknown id or an empty list, and getItem(-1) is null,
        // so this one check covers a missing id, a released list and an out-of-range position.
        if (item == null || item.id != id) {
            return;
        }
        item.checked = value;
        // getViewHolderAt is null when the row is scrolled off or not laid out yet; the item
        // already holds the new value, so the next bind shows it.
        ViewHolder holder = getViewHolderAt(position);
        if (holder != null && holder.switchView != null) {
            holder.switchView.setChecked(item.checked, false);
        }
    }

    /**
     * Sets the disabled flag on each item in list order without notifying the adapter, so rows
     * already on screen keep their look until they are bound again. A null entry ends the loop,
     * and the items after it keep their old flag. Binding reads this flag only for seek-bar rows,
     * for their alpha and whether the bar and its buttons are enabled; text dimming follows the
     * separate dimmed flag.
     */
    public final void setAllDisabled(boolean b) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (SettingItem item : items) {
            if (item == null) {
                return;
            }
            item.disabled = b;
        }
    }

    /**
     * Switches the item's value line to a string resource. A resId of 0 hides the value line of a
     * visible row; the text colour stays as last bound, since colours are only set during a full
     * bind.
     */
    public final void setValueRes(int id, int resId) {
        int position = findPositionById(id);
        SettingItem item = getItem(position);
        if (item == null || item.id != id) {
            return;
        }
        // Clearing the string matters when resId is 0: binding falls back to the value string when
        // valueRes is 0, so an old string would reappear at the next bind.
        item.value = null;
        item.valueRes = resId;
        ViewHolder holder = getViewHolderAt(position);
        if (holder != null && holder.valueView != null) {
            if (item.valueRes != 0) {
                holder.valueView.setText(item.valueRes);
                holder.valueView.setVisibility(View.VISIBLE);
            } else {
                holder.valueView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps in a new item object at the position of the existing item with the same id and asks
     * RecyclerView to rebind just that row. When no item has that id nothing happens, so a
     * replacement must keep the id of the row it replaces to take effect.
     */
    public final void replaceItem(SettingItem item) {
        int id = item.id;
        int position = findPositionById(id);
        SettingItem finder = getItem(position);
        if (finder == null || finder.id != id) {
            return;
        }
        // Setting the object in the list, rather than copying fields, means any later setter call
        // with this id changes the new object.
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Replaces the whole list by reference and rebinds every row. cachedCount is not reset here,
     * so after release a non-zero cachedCount still decides what getItemCount returns.
     */
    public final void setItems(List<SettingItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Same pattern as setValueRes for the summary line: the string summary is cleared so a later
     * bind uses only the resource, and a resId of 0 hides the summary of a visible row.
     */
    public final void setSummaryRes(int id, int resId) {
        int position = findPositionById(id);
        SettingItem item = getItem(position);
        if (item == null || item.id != id) {
            return;
        }
        item.summary = null;
        item.summaryRes = resId;
        ViewHolder holder = getViewHolderAt(position);
        if (holder != null && holder.summaryView != null) {
            if (item.summaryRes != 0) {
                holder.summaryView.setText(item.summaryRes);
                holder.summaryView.setVisibility(View.VISIBLE);
            } else {
                holder.summaryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores a string summary and zeroes summaryRes, because binding prefers a non-zero summaryRes
     * and would otherwise keep showing the resource. A null or empty summary hides the summary
     * line of a visible row, and a row off screen picks the change up at its next bind.
     */
    public final void setSummary(int id, String summary) {
        int position = findPositionById(id);
        SettingItem item = getItem(position);
        if (item == null || item.id != id) {
            return;
        }
        item.summary = summary;
        item.summaryRes = 0;
        ViewHolder holder = getViewHolderAt(position);
        if (holder == null || holder.summaryView == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.summary)) {
            holder.summaryView.setText(item.summary);
            holder.summaryView.setVisibility(View.VISIBLE);
        } else {
            holder.summaryView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the item's own id, so two items sharing an id also share an item id; a position
     * outside the list or a released list gives NO_ID.
     */
    @Override
    public final long getItemId(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return RecyclerView.NO_ID;
        }
        return items.get(position).id;
    }

    /**
     * The value returned here is the viewType onCreateViewHolder branches on. Out-of-range
     * positions and a released list give 0, which has no branch of its own and so builds the
     * default title, summary and value row.
     */
    @Override
    public final int getItemViewType(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return 0;
        }
        return items.get(position).viewType;
    }

    /**
     * Worked example: with 12 items, release sets cachedCount to 12, and this keeps returning 12
     * though items is null; binding those positions then stops at the null check on getItem. With
     * cachedCount 0 it reports the live size, or 0 when there is no list.
     */
    @Override
    public final int getItemCount() {
        if (cachedCount != 0) {
            return cachedCount;
        }
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Copies one item into the views its type created. Each block first checks its view for null,
     * so one method serves every layout; order matters where later blocks override earlier ones,
     * since text colours and theme icons are set after the text itself. Every listener is attached
     * again on each bind and finds its row through the view tag and the holder's current binding
     * position rather than the position passed in, so it still points at the right item after rows
     * move.
     */
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A holder without a row view cannot take a tag or a background, so it is left unbound.
        if (viewHolder.itemView == null || viewHolder.rowView == null) {
            return;
        }

        // A position past the end, as happens after release while cachedCount still reports the
        // old size, gives null and leaves the row as it was.
        final SettingItem settingItem = getItem(position);
        if (settingItem == null) {
            return;
        }

        int imageRes = settingItem.imageRes;
        int seekMax = settingItem.seekMax;
        // Holds the item's string title; it is used for the title of every row type, not only seek
        // rows.
        String seekText = settingItem.title;
        int seekProgress = settingItem.seekProgress;
        // Read from dimmed, not from the item's disabled field. It drives the 0.2 alpha of the
        // title, summary, value, switch and touch button; the disabled field is read separately
        // below for seek-bar rows.
        boolean disabled = settingItem.dimmed;
        String keyword = settingItem.keyword;
        int viewType = settingItem.viewType;

        // The row tag is set before the early return, so even spacer rows resolve through
        // getViewHolder.
        viewHolder.rowView.setTag(viewHolder);
        // Types 1 and 2 are plain spacer rows with no child views, so nothing below applies to
        // them.
        if (viewType == 1 || viewType == 2) {
            return;
        }

        MyRoundItem rowView = viewHolder.rowView;
        if (rowView != null) {
            // These five types draw neither a divider nor, further down, a row background. With
            // drawLine set, only the last row omits the divider: for five items, position 4 gets
            // false and positions 0 to 3 get true.
            if (viewType == 19 || viewType == 20 || viewType == 21 ||
                    viewType == 22 || viewType == 24) {
                rowView.setDrawLine(false);
            } else if (drawLine) {
                rowView.setDrawLine(position != items.size() - 1);
            } else {
                rowView.setDrawLine(true);
            }

            // roundness comes straight from the item; each SettingItem constructor sets it,
            // several to a fixed 0, 1 or 2.
            viewHolder.rowView.setRound(settingItem.roundness);
            // The seek-bar row fades as a whole when disabled and gets no row click, since its
            // input comes from the bar and its buttons. Types 11 and 22 also get no row click;
            // their only callbacks come from their own buttons.
            if (viewType == 10) {
                viewHolder.rowView.setAlpha(settingItem.disabled ? 0.2f : 1f);
            } else if (viewType != 11 && viewType != 22) {
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewHolder rowHolder = getViewHolder(v);
                        if (rowHolder == null) {
                            return;
                        }
                        if (listener != null) {
                            // A row click is reported as (false, 0). A seek bar at progress 0 also
                            // reports (false, 0), but only type 10 has a bar and type 10 gets no
                            // row click, so per type the pair stays unambiguous.
                            listener.onSettingChanged(rowHolder, rowHolder.getBindingAdapterPosition(),
                                    false, 0);
                        }
                    }
                });
            }
        }

        View titleView = viewHolder.titleView;
        if (titleView != null) {
            // Only the title of these four types dims with the dimmed flag; other types are reset
            // to full alpha, which matters because holders are reused for other items of the same
            // type.
            if (viewType == 0 || viewType == 6 || viewType == 13 || viewType == 18) {
                titleView.setAlpha(disabled ? 0.2f : 1f);
            } else {
                titleView.setAlpha(1f);
            }
            // A title resource wins over the string title, and an item with neither hides the
            // title view rather than leaving a recycled holder's old text.
            if (settingItem.titleRes != 0) {
                viewHolder.titleView.setText(settingItem.titleRes);
                viewHolder.titleView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(seekText)) {
                if (highlightEnabled && !TextUtils.isEmpty(keyword)) {
                    // The light colour is the same red used for warned values.
                    int highlightColor = MainApp.isDarkMode ? Color.WHITE : 0xFFF44336;
                    // The highlighted title is built by MainUtil.getHighlightText from the title,
                    // the theme colour and the keyword, and set as SPANNABLE so the spans are
                    // kept.
                    viewHolder.titleView.setText(MainUtil.getHighlightText(
                            seekText, highlightColor, 0, keyword), TextView.BufferType.SPANNABLE);
                } else {
                    viewHolder.titleView.setText(seekText);
                }
                viewHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
            }
        }

        ImageView iconView = viewHolder.iconView;
        if (iconView != null) {
            // iconRes 0 hides the icon view, so one holder layout serves items with and without an
            // icon.
            if (settingItem.iconRes != 0) {
                iconView.setImageResource(settingItem.iconRes);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        View summaryView = viewHolder.summaryView;
        if (summaryView != null) {
            // The summary dims only for types 0, 13 and 18; type 6 creates no summary view, so it
            // is absent from this list though it is in the title and value lists.
            if (viewType == 0 || viewType == 13 || viewType == 18) {
                summaryView.setAlpha(disabled ? 0.2f : 1f);
            } else {
                summaryView.setAlpha(1f);
            }
            // A non-empty searchTitle switches the summary to the font from MainUtil.getFontPath
            // with no font padding; if that lookup gives null the view keeps its current typeface.
            // Otherwise the default typeface and padding are restored, which a reused holder needs
            // after showing an item that had the custom font.
            if (!TextUtils.isEmpty(settingItem.searchTitle)) {
                Context context = viewHolder.summaryView.getContext();
                Typeface font = MainUtil.getTypeface(context, MainUtil.getFontPath(context));
                if (font != null) {
                    viewHolder.summaryView.setTypeface(font);
                    viewHolder.summaryView.setIncludeFontPadding(false);
                }
            } else {
                viewHolder.summaryView.setTypeface(null);
                viewHolder.summaryView.setIncludeFontPadding(true);
            }
            // For the seek-bar row the summary shows the current level instead of text, and its
            // visibility is left alone. With a keyword the number is one-based and the keyword is
            // appended: progress 4 shows 5 followed by the keyword. Without one, numbered items
            // show DialogSetTts.getProgressValue(progress, max) and the rest the raw progress.
            if (viewType == 10) {
                if (!TextUtils.isEmpty(keyword)) {
                    viewHolder.summaryView.setText((seekProgress + 1) + keyword);
                } else if (settingItem.numbered) {
                    viewHolder.summaryView.setText("" + DialogSetTts.getProgressValue(seekProgress, seekMax));
                } else {
                    viewHolder.summaryView.setText("" + seekProgress);
                }
            } else {
                // A summary resource wins over the summary string, and with neither the line is
                // hidden so no text from a previous item stays visible.
                if (settingItem.summaryRes != 0) {
                    viewHolder.summaryView.setText(settingItem.summaryRes);
                    viewHolder.summaryView.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(settingItem.summary)) {
                    viewHolder.summaryView.setText(settingItem.summary);
                    viewHolder.summaryView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.summaryView.setVisibility(View.GONE);
                }
            }
        }

        View valueView = viewHolder.valueView;
        if (valueView != null) {
            // Same dimming rule as the title for the value line, across the same four types.
            if (viewType == 0 || viewType == 6 || viewType == 13 || viewType == 18) {
                valueView.setAlpha(disabled ? 0.2f : 1f);
            } else {
                valueView.setAlpha(1f);
            }
            // A value resource wins over the value string; only the string form can be
            // highlighted, because highlighting needs the text itself.
            if (settingItem.valueRes != 0) {
                viewHolder.valueView.setText(settingItem.valueRes);
                viewHolder.valueView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(settingItem.value)) {
                if (highlightEnabled && !TextUtils.isEmpty(keyword)) {
                    int highlightColor = MainApp.isDarkMode ? Color.WHITE : 0xFFF44336;
                    viewHolder.valueView.setText(MainUtil.getHighlightText(settingItem.value,
                            highlightColor, 0, keyword), TextView.BufferType.SPANNABLE);
                } else {
                    viewHolder.valueView.setText(settingItem.value);
                }
                viewHolder.valueView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.valueView.setVisibility(View.GONE);
            }
        }

        // The holder tag lets the click listener find its row. The stored state is applied without
        // animation, so a recycled switch jumps to the item's state instead of animating from the
        // previous item's.
        View switchView = viewHolder.switchView;
        if (switchView != null) {
            switchView.setTag(viewHolder);
            // Only a type 6 switch dims with the dimmed flag; the switch stays clickable either
            // way.
            viewHolder.switchView.setAlpha(viewType == 6 ? (disabled ? 0.2f : 1f) : 1f);
            viewHolder.switchView.setChecked(settingItem.checked, false);
            viewHolder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View switchButton) {
                    ViewHolder rowHolder = getViewHolder(switchButton);
                    if (rowHolder == null || rowHolder.switchView == null) {
                        return;
                    }
                    int adapterPosition = rowHolder.getBindingAdapterPosition();
                    // getItem returns null for NO_POSITION, which is -1, so a tap on a row that is
                    // being removed is ignored.
                    SettingItem item = getItem(adapterPosition);
                    if (item == null) {
                        return;
                    }
                    // The item is toggled before the listener runs, and the listener gets the new
                    // checked state.
                    item.checked = !item.checked;
                    rowHolder.switchView.setChecked(item.checked, true);
                    if (listener != null) {
                        listener.onSettingChanged(rowHolder, adapterPosition,
                                item.checked, 0);
                    }
                }
            });
        }

        // The select check's two icons and its pressed colour follow the current theme on each
        // bind, then the item's state is applied without animation.
        View selectCheck = viewHolder.selectCheck;
        if (selectCheck != null) {
            selectCheck.setTag(viewHolder);
            if (MainApp.isDarkMode) {
                viewHolder.selectCheck.setImageRes(
                        R.drawable.baseline_check_circle_dark_24,
                        R.drawable.outline_radio_button_unchecked_dark_24);
                viewHolder.selectCheck.setBgPreColor(0xFF3F3F3F);
            } else {
                viewHolder.selectCheck.setImageRes(
                        R.drawable.baseline_check_circle_black_24,
                        R.drawable.outline_radio_button_unchecked_black_24);
                viewHolder.selectCheck.setBgPreColor(0xFFE0E0E0);
            }
            viewHolder.selectCheck.setCheck(
                    settingItem.checked, false);
            viewHolder.selectCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View checkButton) {
                    ViewHolder rowHolder = getViewHolder(checkButton);
                    if (rowHolder == null || rowHolder.selectCheck == null) {
                        return;
                    }
                    int adapterPosition = rowHolder.getBindingAdapterPosition();
                    SettingItem item = getItem(adapterPosition);
                    if (item == null) {
                        return;
                    }
                    // As with the switch, the item flips first and the listener receives the new
                    // checked state, with 0 as the value.
                    item.checked = !item.checked;
                    rowHolder.selectCheck.setCheck(item.checked, true);
                    if (listener != null) {
                        listener.onSettingChanged(rowHolder, adapterPosition,
                                item.checked, 0);
                    }
                }
            });
        }

        // Reported as (true, 1). The second argument is the code the listener uses to tell this
        // button from the article button (2), the extra button (3) and the verified button (4).
        View publicButton = viewHolder.publicButton;
        if (publicButton != null) {
            publicButton.setTag(viewHolder);
            if (MainApp.isDarkMode) {
                viewHolder.publicButton.setBgPreColor(0xFF3F3F3F);
            } else {
                viewHolder.publicButton.setBgPreColor(0xFFE0E0E0);
            }
            viewHolder.publicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View homeButton) {
                    ViewHolder rowHolder = getViewHolder(homeButton);
                    if (rowHolder == null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onSettingChanged(rowHolder, rowHolder.getBindingAdapterPosition(),
                                true, 1);
                    }
                }
            });
        }

        // This check has no click listener of its own, so taps on a type 9 row reach the listener
        // through the row click as (false, 0), and the caller is expected to change checked and
        // rebind. Only the checked drawable is given; the unchecked one is 0.
        MyButtonCheck selectB = viewHolder.selectCheckB;
        if (selectB != null) {
            if (MainApp.isDarkMode) {
                selectB.setImageRes(
                        R.drawable.outline_check_dark_24, 0);
            } else {
                selectB.setImageRes(
                        R.drawable.outline_check_black_24, 0);
            }
            // The check animates only when the item asked for it, and the request is consumed
            // here, so a later rebind of the same item shows the state without animating again.
            selectB.setCheck(settingItem.checked,
                    settingItem.animateCheck);
            settingItem.animateCheck = false;
        }

        // Only type 10 creates a seek bar, and it always creates the minus and plus buttons with
        // it, which the blocks below and the theme section rely on.
        View seekButton = viewHolder.seekBar;
        if (seekButton != null) {
            seekButton.setTag(viewHolder);
            // Split track off keeps the track drawn continuously under the thumb.
            viewHolder.seekBar.setSplitTrack(false);
            viewHolder.seekBar.setEnabled(!settingItem.disabled);
            // Max is set before progress so a progress above the previous item's max is not
            // clamped by the old range, as would happen in the other order.
            viewHolder.seekBar.setMax(seekMax);
            viewHolder.seekBar.setProgress(seekProgress);
            // Every progress change, whether from a drag or from the minus and plus buttons, is
            // reported as (false, progress); start and stop of a drag are not reported.
            viewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
                    if (seekBar == null) {
                        return;
                    }
                    ViewHolder rowHolder = getViewHolder(seekBar);
                    if (rowHolder == null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onSettingChanged(rowHolder, rowHolder.getBindingAdapterPosition(),
                                false, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // Like the bar, the minus and plus buttons follow the item's disabled flag, so a
            // disabled seek row accepts no input at all.
            View removeButton = viewHolder.removeButton;
            if (removeButton != null) {
                removeButton.setTag(viewHolder);
                if (MainApp.isDarkMode) {
                    viewHolder.removeButton.setBgPreColor(0xFF3F3F3F);
                } else {
                    viewHolder.removeButton.setBgPreColor(0xFFE0E0E0);
                }
                viewHolder.removeButton.setEnabled(!settingItem.disabled);
                viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        ViewHolder rowHolder = getViewHolder(button);
                        if (rowHolder == null || rowHolder.seekBar == null) {
                            return;
                        }
                        SeekBar seekBar = rowHolder.seekBar;
                        // SeekBar keeps progress within its range, so minus at 0 or plus at the
                        // max leaves it as it was. A real change goes through onProgressChanged
                        // above, so the listener hears a button step the same way as a drag.
                        seekBar.setProgress(seekBar.getProgress() - 1);
                    }
                });
            }

            View addButton = viewHolder.addButton;
            if (addButton != null) {
                addButton.setTag(viewHolder);
                if (MainApp.isDarkMode) {
                    viewHolder.addButton.setBgPreColor(0xFF3F3F3F);
                } else {
                    viewHolder.addButton.setBgPreColor(0xFFE0E0E0);
                }
                viewHolder.addButton.setEnabled(!settingItem.disabled);
                viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        ViewHolder rowHolder = getViewHolder(button);
                        if (rowHolder == null || rowHolder.seekBar == null) {
                            return;
                        }
                        SeekBar seekBar = rowHolder.seekBar;
                        seekBar.setProgress(seekBar.getProgress() + 1);
                    }
                });
            }
        }

        // Reported as (true, 2), following the same button-code scheme as the public button.
        View articleButton = viewHolder.articleButton;
        if (articleButton != null) {
            articleButton.setTag(viewHolder);
            if (MainApp.isDarkMode) {
                viewHolder.articleButton.setBgPreColor(0xFF3F3F3F);
            } else {
                viewHolder.articleButton.setBgPreColor(0xFFE0E0E0);
            }
            viewHolder.articleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    ViewHolder rowHolder = getViewHolder(button);
                    if (rowHolder == null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onSettingChanged(rowHolder, rowHolder.getBindingAdapterPosition(),
                                true, 2);
                    }
                }
            });
        }

        ImageView extraView = viewHolder.extraButton;
        if (extraView != null) {
            extraView.setTag(viewHolder);
            // buttonIconRes 0 hides the extra button, so only items that name an icon get the
            // button; type 22 creates it hidden.
            if (settingItem.buttonIconRes != 0) {
                viewHolder.extraButton.setImageResource(
                        settingItem.buttonIconRes);
                viewHolder.extraButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.extraButton.setVisibility(View.GONE);
            }
            if (MainApp.isDarkMode) {
                viewHolder.extraButton.setBgPreColor(0xFF3F3F3F);
            } else {
                viewHolder.extraButton.setBgPreColor(0xFFE0E0E0);
            }
            viewHolder.extraButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View button) {
                            ViewHolder rowHolder = getViewHolder(button);
                            if (rowHolder == null) {
                                return;
                            }
                            // Reported as (true, 3) from the extra button.
                            if (listener != null) {
                                listener.onSettingChanged(rowHolder, rowHolder.getBindingAdapterPosition(),
                                        true, 3);
                            }
                        }
                    });
        }

        MyRoundImage roundView = viewHolder.roundImage;
        // Only rows with a non-zero imageRes load an image; type 12 is the only type that creates
        // the round image.
        if (roundView != null && imageRes != 0) {
            Drawable drawable = MainUtil.getDrawableCompat(roundView.getContext(), imageRes);
            // The tag holds the height / width ratio of the image
            roundView.setTag((float) drawable.getIntrinsicHeight()
                    / drawable.getIntrinsicWidth());
            roundView.setListener(new MyRoundImage.ImageRoundListener() {
                @Override
                public void onRatioChanged(float ratio) {
                }
            });
            // The drawable is already in memory, so DiskCacheStrategy.NONE keeps Glide from
            // writing it to its disk cache.
            if (glideRequests != null) {
                glideRequests.load(drawable).diskCacheStrategy(
                        DiskCacheStrategy.NONE).into(roundView);
            } else if (activity != null) {
                // With no requests yet but an activity set, the load waits for requestGlide's
                // callback, which also stores the result so later image rows load directly. With
                // neither set, the image stays empty.
                activity.requestGlide(
                        new MainActivity.GlideAttachListener() {
                            @Override
                            public void onAttach(GlideRequests result) {
                                glideRequests = result;
                                result.load(drawable).diskCacheStrategy(
                                        DiskCacheStrategy.NONE).into(roundView);
                            }
                        });
            }
        }

        View backView = viewHolder.backgroundView;
        if (backView != null) {
            // An imageRes of 0 clears the background, because setBackgroundResource(0) removes it.
            backView.setBackgroundResource(imageRes);
        }

        // The type 13 swatch always follows the dimmed flag and takes the item's bgColor as its
        // normal background, with the shared MainApp.BUTTON_BORDER.
        MyButtonView touchView = viewHolder.touchButton;
        if (touchView != null) {
            touchView.setAlpha(disabled ? 0.2f : 1f);
            touchView.setBgNorColor(settingItem.bgColor);
            touchView.setBorder(MainApp.BUTTON_BORDER);
        }

        View verifiedButton = viewHolder.verifiedButton;
        if (verifiedButton != null) {
            verifiedButton.setTag(viewHolder);
            if (MainApp.isDarkMode) {
                viewHolder.verifiedButton.setBgPreColor(0xFF3F3F3F);
            } else {
                viewHolder.verifiedButton.setBgPreColor(0xFFE0E0E0);
            }
            viewHolder.verifiedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    ViewHolder rowHolder = getViewHolder(button);
                    if (rowHolder == null) {
                        return;
                    }
                    // Reported as (true, 4) from the verified button.
                    if (listener != null) {
                        listener.onSettingChanged(rowHolder, rowHolder.getBindingAdapterPosition(),
                                true, 4);
                    }
                }
            });
        }

        // In light mode both branches give opaque black. Only dark
        // mode uses the softer grey for keyword rows.
        if (viewHolder.titleView != null) {
            if (highlightEnabled && !TextUtils.isEmpty(keyword)) {
                int keywordColor = MainApp.isDarkMode ? 0xFFC1C1C1 : Color.BLACK;
                viewHolder.titleView.setTextColor(keywordColor);
            } else {
                int titleColor = MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK;
                viewHolder.titleView.setTextColor(titleColor);
            }
        }

        // Colour priority for the value line: a highlighted keyword first, then the alert colour
        // for a warned item that is not checked, then the emphasized colour, then the default. A
        // warned switch row therefore shows its value in the alert colour only while switched off.
        if (viewHolder.valueView != null) {
            if (highlightEnabled && !TextUtils.isEmpty(keyword)) {
                int highlightColor = MainApp.isDarkMode ? 0xFFC1C1C1 : 0xFF616161;
                viewHolder.valueView.setTextColor(highlightColor);
            } else if (settingItem.warned && !settingItem.checked) {
                viewHolder.valueView.setTextColor(0xFFF44336);
            } else if (settingItem.emphasized) {
                int emphasisColor = MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK;
                viewHolder.valueView.setTextColor(emphasisColor);
            } else {
                int defaultColor = MainApp.isDarkMode ? 0xFFC1C1C1 : 0xFF616161;
                viewHolder.valueView.setTextColor(defaultColor);
            }
        }

        // Background, summary colour and button icons are set on every bind from
        // MainApp.isDarkMode, so a theme change reaches each row as it is bound again.
        if (MainApp.isDarkMode) {
            if (viewHolder.rowView != null) {
                // Same five types as the divider rule; they get no background, and the others get
                // the selector followed by refreshBackground.
                if (viewType == 19 || viewType == 20 || viewType == 21 ||
                        viewType == 22 || viewType == 24) {
                    viewHolder.rowView.setBackground(null);
                } else {
                    viewHolder.rowView.setBackgroundResource(R.drawable.selector_normal_dark);
                    viewHolder.rowView.refreshBackground();
                }
            }
            if (viewHolder.summaryView != null) {
                // Types 10 and 15 use the summary view for a level number or end-aligned text, so
                // it takes title-like colours instead of the summary accent colour.
                if (viewType == 10 || viewType == 15) {
                    viewHolder.summaryView.setTextColor(0xFFFAFAFA);
                } else {
                    viewHolder.summaryView.setTextColor(0xFFB1C5F4);
                }
            }
            if (viewHolder.seekBar != null) {
                Context context = viewHolder.seekBar.getContext();
                viewHolder.seekBar.setProgressDrawable(MainUtil.getDrawableCompat(context, R.drawable.seek_progress_a));
                viewHolder.seekBar.setThumb(MainUtil.getDrawableCompat(context, R.drawable.seek_thumb_a));
                // removeButton and addButton have no null checks of their own; the seekBar check
                // covers them because type 10 creates all three together.
                viewHolder.removeButton.setImageResource(R.drawable.outline_remove_dark_24);
                viewHolder.addButton.setImageResource(R.drawable.outline_add_dark_24);
            }
            if (viewHolder.publicButton != null) {
                viewHolder.publicButton.setImageResource(R.drawable.outline_public_dark_24);
            }
            if (viewHolder.articleButton != null) {
                viewHolder.articleButton.setImageResource(R.drawable.outline_article_dark_24);
            }
            if (viewHolder.verifiedButton != null) {
                viewHolder.verifiedButton.setImageResource(R.drawable.outline_verified_user_dark_24);
            }
        } else {
            if (viewHolder.rowView != null) {
                if (viewType == 19 || viewType == 20 || viewType == 21 ||
                        viewType == 22 || viewType == 24) {
                    viewHolder.rowView.setBackground(null);
                } else {
                    viewHolder.rowView.setBackgroundResource(R.drawable.selector_normal);
                    viewHolder.rowView.refreshBackground();
                }
            }
            if (viewHolder.summaryView != null) {
                if (viewType == 10 || viewType == 15) {
                    viewHolder.summaryView.setTextColor(Color.BLACK);
                } else {
                    viewHolder.summaryView.setTextColor(0xFF3F51B5);
                }
            }
            if (viewHolder.seekBar != null) {
                Context context = viewHolder.seekBar.getContext();
                viewHolder.seekBar.setProgressDrawable(MainUtil.getDrawableCompat(context, R.drawable.seek_progress_a));
                viewHolder.seekBar.setThumb(MainUtil.getDrawableCompat(context, R.drawable.seek_thumb_a));
                viewHolder.removeButton.setImageResource(R.drawable.outline_remove_black_24);
                viewHolder.addButton.setImageResource(R.drawable.outline_add_black_24);
            }
            if (viewHolder.publicButton != null) {
                viewHolder.publicButton.setImageResource(R.drawable.outline_public_black_24);
            }
            if (viewHolder.articleButton != null) {
                viewHolder.articleButton.setImageResource(R.drawable.outline_article_black_24);
            }
            if (viewHolder.verifiedButton != null) {
                viewHolder.verifiedButton.setImageResource(R.drawable.outline_verified_user_black_24);
            }
        }

        // The pending flag is consumed even when a flash is already running on this row view, so
        // one request never repeats on a later bind. A new flash starts at step 0 with the current
        // time as its start and a theme-dependent colour, and flashTask is then posted through
        // MainApp.runOnUi.
        if (settingItem.flashPending) {
            settingItem.flashPending = false;
            // flashRunning belongs to the view, not the item, so a reused view still flashing for
            // another item skips the new flash.
            if (viewHolder.rowView != null && !viewHolder.rowView.flashRunning) {
                MyRoundItem myRoundItem = viewHolder.rowView;
                myRoundItem.flashRunning = true;
                myRoundItem.flashDone = false;
                myRoundItem.flashColor = (MainApp.isDarkMode ? 0xFF616161 : 0xFFA6A9EA);
                myRoundItem.flashStep = 0;
                myRoundItem.flashStart = System.currentTimeMillis();
                MainApp.runOnUi(myRoundItem.getContext(), myRoundItem.flashTask);
            }
        }
    }

    /**
     * Builds a row for the given type entirely in code. Each branch makes a MyRoundItem with its
     * children, gives an id to each child that another child is placed against so the
     * RelativeLayout rules can refer to it, and stores in the holder only the views binding should
     * fill. Types without a branch, such as 0, 18 and 23, fall through to the default title,
     * summary and value layout.
     */
    @Override
    public final ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // With no context no views can be created, and null is returned.
        if (context == null) {
            return null;
        }
        // Types 1, 2 and 25 are rows with no children: type 1 is PADDING_MEDIUM tall, type 2 is 32
        // dp and type 25 wraps its content. Binding stops early for 1 and 2, but type 25 still
        // gets a row click, a divider and a background.
        if (viewType == 1 || viewType == 2 || viewType == 25) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == 1 ? MainApp.PADDING_MEDIUM : viewType == 25 ? ViewGroup.LayoutParams.WRAP_CONTENT :
                            (int) MainUtil.dpToPx(context, 32.0f));
            rowView.setLayoutParams(rowParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            return holder;
        }
        // Type 3: the summary sits at the end, and the title fills the space before it through a
        // START_OF rule on the summary's id, so a long title wraps instead of running under the
        // summary.
        if (viewType == 3) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_LARGE,
                    MainApp.PADDING_LARGE, MainApp.PADDING_LARGE);
            rowView.setGravity(Gravity.CENTER_VERTICAL);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            AppCompatTextView summaryView = new AppCompatTextView(context, null);
            summaryView.setId(R.id.set_title_value);
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            summaryParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            rowView.addView(summaryView, summaryParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.START_OF,
                    R.id.set_title_value);
            titleParams.setMarginEnd(MainApp.PADDING_MEDIUM);
            rowView.addView(mainTitle, titleParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.summaryView = summaryView;
            holder.titleView = mainTitle;
            return holder;
        }
        // Type 4: a single 14 dp text line stored as the value view, so only the value text and
        // value colours apply to it.
        if (viewType == 4) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_LARGE,
                    MainApp.PADDING_LARGE, MainApp.PADDING_LARGE);
            rowView.setGravity(Gravity.CENTER_VERTICAL);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            rowView.addView(mainTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.valueView = mainTitle;
            return holder;
        }
        // Type 5: a 20 dp icon 14 dp from the start and a title whose start margin is one
        // itemHeight, so titles line up whether or not the icon is shown.
        if (viewType == 5) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPaddingRelative(MainApp.PADDING_MEDIUM, 0,
                    MainApp.PADDING_LARGE, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int iconSize = (int) MainUtil.dpToPx(context, 20.0f);
            RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(iconSize,
                    iconSize);
            marginParams.addRule(RelativeLayout.CENTER_VERTICAL);
            marginParams.setMarginStart((int) MainUtil.dpToPx(context, 14.0f));
            rowView.addView(iconView, marginParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setPadding(MainApp.PADDING_MEDIUM, 0,
                    MainApp.PADDING_MEDIUM, 0);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeParams.setMarginStart(MainApp.itemHeight);
            rowView.addView(mainTitle, relativeParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.iconView = iconView;
            holder.titleView = mainTitle;
            return holder;
        }
        // Type 6: a switch at the end and, before it, a text block with the title and a value line
        // below it; the value line starts hidden and is shown by binding when there is text.
        if (viewType == 6) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPaddingRelative(MainApp.PADDING_LARGE, 0,
                    MainApp.PADDING_MEDIUM, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            MySwitchView switchView = new MySwitchView(context);
            switchView.setId(R.id.set_switch_sw);
            RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            switchParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(switchView, switchParams);
            RelativeLayout textContainer = new RelativeLayout(context);
            textContainer.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.START_OF,
                    R.id.set_switch_sw);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textParams.setMarginEnd(MainApp.PADDING_MEDIUM);
            rowView.addView(textContainer, textParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setId(R.id.set_switch_title);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textContainer.addView(mainTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            AppCompatTextView valueView = new AppCompatTextView(context, null);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            valueView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            valueParams.addRule(RelativeLayout.BELOW, R.id.set_switch_title);
            valueParams.topMargin = MainApp.padSmall;
            textContainer.addView(valueView, valueParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.switchView = switchView;
            holder.titleView = mainTitle;
            holder.valueView = valueView;
            return holder;
        }
        // Type 7: the same layout as type 6 with a select check in place of the switch, stored as
        // selectCheck so binding gives it a toggle listener.
        if (viewType == 7) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPaddingRelative(MainApp.PADDING_LARGE, 0,
                    MainApp.PADDING_MEDIUM, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            MyButtonCheck selectCheckButton = new MyButtonCheck(context);
            selectCheckButton.setId(R.id.set_check_check);
            RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(selectCheckButton, checkParams);
            RelativeLayout textContainer = new RelativeLayout(context);
            textContainer.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.START_OF,
                    R.id.set_check_check);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textParams.setMarginEnd(MainApp.PADDING_MEDIUM);
            rowView.addView(textContainer, textParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setId(R.id.set_check_title);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textContainer.addView(mainTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            AppCompatTextView valueView = new AppCompatTextView(context, null);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            valueView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            valueParams.addRule(RelativeLayout.BELOW, R.id.set_check_title);
            valueParams.topMargin = MainApp.padSmall;
            textContainer.addView(valueView, valueParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.selectCheck = selectCheckButton;
            holder.titleView = mainTitle;
            holder.valueView = valueView;
            return holder;
        }
        // Type 8: a select check at the end, a public button just before it and the text block
        // before that, each placed by START_OF on its neighbour's id.
        if (viewType == 8) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPaddingRelative(MainApp.PADDING_LARGE, 0,
                    MainApp.PADDING_MEDIUM, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            MyButtonCheck selectCheckButton = new MyButtonCheck(context);
            selectCheckButton.setId(R.id.set_filter_check);
            RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(selectCheckButton, checkParams);
            MyButtonImage homeButton = new MyButtonImage(context);
            homeButton.setId(R.id.set_filter_home);
            int padding = (int) MainUtil.dpToPx(context, 14.0f);
            homeButton.setPadding(padding, padding, padding, padding);
            homeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams homeParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            homeParams.addRule(RelativeLayout.START_OF,
                    R.id.set_filter_check);
            homeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(homeButton, homeParams);
            RelativeLayout textContainer = new RelativeLayout(context);
            textContainer.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.START_OF,
                    R.id.set_filter_home);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(textContainer, textParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setId(R.id.set_filter_title);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textContainer.addView(mainTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            AppCompatTextView valueView = new AppCompatTextView(context, null);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            valueView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            valueParams.addRule(RelativeLayout.BELOW, R.id.set_filter_title);
            valueParams.topMargin = MainApp.padSmall;
            textContainer.addView(valueView, valueParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.selectCheck = selectCheckButton;
            holder.publicButton = homeButton;
            holder.titleView = mainTitle;
            holder.valueView = valueView;
            return holder;
        }
        // Type 9: a check at the end stored as selectCheckB, which binding drives from the item
        // without a click listener, and a title before it.
        if (viewType == 9) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPadding(MainApp.PADDING_LARGE, 0,
                    MainApp.PADDING_LARGE, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            MyButtonCheck selectCheckButton = new MyButtonCheck(context);
            selectCheckButton.setId(R.id.set_select_select);
            RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(selectCheckButton, checkParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.START_OF,
                    R.id.set_select_select);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleParams.setMarginEnd(MainApp.PADDING_MEDIUM);
            rowView.addView(mainTitle, titleParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.selectCheckB = selectCheckButton;
            holder.titleView = mainTitle;
            return holder;
        }
        // Type 10: the title and level number on top, and below them a frame with minus at the
        // start, plus at the end and the seek bar between them, inset one button size on each side
        // so it never covers the buttons.
        if (viewType == 10) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            AppCompatTextView summaryView = new AppCompatTextView(context, null);
            summaryView.setId(R.id.set_seek_value);
            summaryView.setGravity(Gravity.CENTER_HORIZONTAL);
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            summaryView.setMinWidth(MainApp.PADDING_LARGE);
            RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            summaryParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            summaryParams.setMarginEnd(MainApp.PADDING_LARGE);
            rowView.addView(summaryView, summaryParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setId(R.id.set_seek_title);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.START_OF, R.id.set_seek_value);
            titleParams.setMarginStart(MainApp.PADDING_LARGE);
            titleParams.setMarginEnd(MainApp.PADDING_MEDIUM);
            rowView.addView(mainTitle, titleParams);
            FrameLayout seekContainer = new FrameLayout(context);
            RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            seekParams.addRule(RelativeLayout.BELOW, R.id.set_seek_title);
            rowView.addView(seekContainer, seekParams);
            MyButtonImage minusButton = new MyButtonImage(context);
            minusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FrameLayout.LayoutParams minusParams = new FrameLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            minusParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            seekContainer.addView(minusButton, minusParams);
            MyButtonImage plusButton = new MyButtonImage(context);
            plusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            plusParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            seekContainer.addView(plusButton, plusParams);
            SeekBar seekBar = new SeekBar(context);
            FrameLayout.LayoutParams seekBarParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            seekBarParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            seekBarParams.setMarginStart(MainApp.buttonSize);
            seekBarParams.setMarginEnd(MainApp.buttonSize);
            seekContainer.addView(seekBar, seekBarParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.summaryView = summaryView;
            holder.titleView = mainTitle;
            holder.removeButton = minusButton;
            holder.addButton = plusButton;
            holder.seekBar = seekBar;
            return holder;
        }
        // Type 11: a text column with title, summary and value lines, kept 96 dp from the end
        // where the public button (one button size in from the end) and the article button (at the
        // end) sit.
        if (viewType == 11) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPaddingRelative(MainApp.PADDING_LARGE, 0, 0, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout textContainer = new RelativeLayout(context);
            textContainer.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            marginParams.addRule(RelativeLayout.CENTER_VERTICAL);
            marginParams.setMarginEnd((int) MainUtil.dpToPx(context, 96.0f));
            rowView.addView(textContainer, marginParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setId(R.id.set_lcns_title);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textContainer.addView(mainTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            AppCompatTextView summaryView = new AppCompatTextView(context, null);
            summaryView.setId(R.id.set_lcns_value);
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            summaryParams.addRule(RelativeLayout.BELOW, R.id.set_lcns_title);
            summaryParams.topMargin = MainApp.padSmall;
            textContainer.addView(summaryView, summaryParams);
            AppCompatTextView infoTextView = new AppCompatTextView(context, null);
            infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            infoParams.addRule(RelativeLayout.BELOW, R.id.set_lcns_value);
            infoParams.topMargin = MainApp.padSmall;
            textContainer.addView(infoTextView, infoParams);
            MyButtonImage homeButton = new MyButtonImage(context);
            ImageView.ScaleType centerInside = ImageView.ScaleType.CENTER_INSIDE;
            homeButton.setScaleType(centerInside);
            int padding = (int) MainUtil.dpToPx(context, 14.0f);
            homeButton.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams homeParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            homeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            homeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            homeParams.setMarginEnd(MainApp.buttonSize);
            rowView.addView(homeButton, homeParams);
            MyButtonImage articleButton = new MyButtonImage(context);
            articleButton.setScaleType(centerInside);
            articleButton.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams articleParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            articleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            articleParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            rowView.addView(articleButton, articleParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            holder.summaryView = summaryView;
            holder.valueView = infoTextView;
            holder.publicButton = homeButton;
            holder.articleButton = articleButton;
            return holder;
        }
        // Type 12: one full-width MyRoundImage scaled with FIT_XY, filled by binding from
        // imageRes.
        if (viewType == 12) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_LARGE,
                    MainApp.PADDING_LARGE, MainApp.PADDING_LARGE);
            rowView.setGravity(Gravity.CENTER_VERTICAL);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            MyRoundImage roundImage = new MyRoundImage(context);
            roundImage.setScaleType(ImageView.ScaleType.FIT_XY);
            rowView.addView(roundImage, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.roundImage = roundImage;
            return holder;
        }
        // Type 13: a title kept one button size from the end and a square MyButtonView at the end
        // with 12 dp corners, coloured from bgColor when bound.
        if (viewType == 13) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPaddingRelative(MainApp.PADDING_LARGE, 0,
                    MainApp.PADDING_MEDIUM, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleParams.setMarginEnd(MainApp.buttonSize);
            rowView.addView(mainTitle, titleParams);
            MyButtonView touchButton = new MyButtonView(context);
            touchButton.setBgNorRadius((int) MainUtil.dpToPx(context, 12.0f));
            RelativeLayout.LayoutParams touchParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            touchParams.addRule(RelativeLayout.CENTER_VERTICAL);
            touchParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            rowView.addView(touchButton, touchParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            holder.touchButton = touchButton;
            return holder;
        }
        // Type 14: a 1 by 1 view at the top end, a frame with a 20 dp icon and a title 32 dp in,
        // and a summary below the frame that starts hidden.
        if (viewType == 14) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_LARGE,
                    MainApp.PADDING_LARGE, MainApp.PADDING_LARGE);
            rowView.setGravity(Gravity.CENTER_VERTICAL);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View spaceView = new View(context);
            RelativeLayout.LayoutParams spaceParams = new RelativeLayout.LayoutParams(1, 1);
            spaceParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            spaceParams.topMargin = MainApp.PADDING_MEDIUM;
            rowView.addView(spaceView, spaceParams);
            FrameLayout textContainer = new FrameLayout(context);
            textContainer.setId(R.id.set_combi_frame);
            rowView.addView(textContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int iconSize = (int) MainUtil.dpToPx(context, 20.0f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textContainer.addView(iconView, iconParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            int marginStart = (int) MainUtil.dpToPx(context, 32.0f);
            titleParams.setMarginStart(marginStart);
            textContainer.addView(mainTitle, titleParams);
            AppCompatTextView summaryView = new AppCompatTextView(context, null);
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            summaryView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            summaryParams.addRule(RelativeLayout.BELOW, R.id.set_combi_frame);
            summaryParams.topMargin = MainApp.padSmall;
            rowView.addView(summaryView, summaryParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            holder.iconView = iconView;
            holder.summaryView = summaryView;
            holder.spacer = spaceView;
            return holder;
        }
        if (viewType == 15) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPadding(MainApp.PADDING_LARGE, 0,
                    MainApp.PADDING_LARGE, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The icon sits in its own frame with an id, so the text column can be placed after it
            // with END_OF.
            FrameLayout iconContainer = new FrameLayout(context);
            iconContainer.setId(R.id.set_pay_ficon);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(iconContainer, iconParams);
            ImageView iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int iconSize = (int) MainUtil.dpToPx(context, 20.0f);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            frameParams.setMarginEnd(MainApp.PADDING_LARGE);
            iconContainer.addView(iconView, frameParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setId(R.id.set_pay_value);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(mainTitle, titleParams);
            RelativeLayout textContainer = new RelativeLayout(context);
            textContainer.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.END_OF, R.id.set_pay_ficon);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textParams.addRule(RelativeLayout.START_OF,
                    R.id.set_pay_value);
            textParams.setMarginEnd(MainApp.PADDING_LARGE);
            rowView.addView(textContainer, textParams);
            AppCompatTextView payTitle = new AppCompatTextView(context, null);
            payTitle.setId(R.id.set_pay_title);
            payTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textContainer.addView(payTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            AppCompatTextView valueTextView = new AppCompatTextView(context, null);
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            valueTextView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            valueParams.addRule(RelativeLayout.BELOW, R.id.set_pay_title);
            valueParams.topMargin = MainApp.padSmall;
            textContainer.addView(valueTextView, valueParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            // The field roles here differ from the local names. payTitle is bound as the
            // title, mainTitle as the end-aligned summary, and the line under the title as the
            // value.
            holder.titleView = payTitle;
            holder.iconView = iconView;
            holder.summaryView = mainTitle;
            holder.valueView = valueTextView;
            return holder;
        }
        // Type 16: a title kept one button size from the end and a verified button at the end.
        if (viewType == 16) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPaddingRelative(MainApp.PADDING_LARGE, MainApp.PADDING_LARGE,
                    MainApp.PADDING_MEDIUM, MainApp.PADDING_LARGE);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            marginParams.addRule(RelativeLayout.CENTER_VERTICAL);
            marginParams.setMarginEnd(MainApp.buttonSize);
            rowView.addView(mainTitle, marginParams);
            MyButtonImage verifiedButton = new MyButtonImage(context);
            verifiedButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams verifiedParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            verifiedParams.addRule(RelativeLayout.CENTER_VERTICAL);
            verifiedParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            rowView.addView(verifiedButton, verifiedParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            holder.verifiedButton = verifiedButton;
            return holder;
        }
        // Type 17: a single title line with medium top and bottom padding.
        if (viewType == 17) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setCornerSize(MainApp.PADDING_LARGE);
            rowView.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_MEDIUM,
                    MainApp.PADDING_LARGE, MainApp.PADDING_MEDIUM);
            rowView.setGravity(Gravity.CENTER_VERTICAL);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            rowView.addView(mainTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            return holder;
        }
        // Type 19: no corner size is set; a 20 dp icon 22 dp from the start and a title 18 dp
        // after it. Binding gives this type no divider and no background.
        if (viewType == 19) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setPaddingRelative(0, 0, MainApp.PADDING_LARGE, 0);
            rowView.setMinimumHeight(MainApp.buttonSize);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView iconView = new ImageView(context);
            iconView.setId(R.id.set_sbtitle_icon);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int iconSize = (int) MainUtil.dpToPx(context, 20.0f);
            RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(iconSize,
                    iconSize);
            marginParams.addRule(RelativeLayout.CENTER_VERTICAL);
            marginParams.setMarginStart((int) MainUtil.dpToPx(context, 22.0f));
            rowView.addView(iconView, marginParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.END_OF,
                    R.id.set_sbtitle_icon);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeParams.setMarginStart((int) MainUtil.dpToPx(context, 18.0f));
            rowView.addView(mainTitle, relativeParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            holder.iconView = iconView;
            return holder;
        }
        // Type 20: the icon is placed 10 dp from the top rather than centred, next to a
        // single-line title of TITLE_HEIGHT; padding is larger on top than at the bottom.
        if (viewType == 20) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setPaddingRelative(0, MainApp.PADDING_LARGE,
                    MainApp.PADDING_LARGE, MainApp.padSmall);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView iconView = new ImageView(context);
            iconView.setId(R.id.set_sbfilter_icon);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int iconSize = (int) MainUtil.dpToPx(context, 20.0f);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    iconSize, iconSize);
            int topMargin = (int) MainUtil.dpToPx(context, 10.0f);
            relativeParams.topMargin = topMargin;
            int marginStart = (int) MainUtil.dpToPx(context, 18.0f);
            relativeParams.setMarginStart(marginStart);
            rowView.addView(iconView, relativeParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setGravity(Gravity.CENTER_VERTICAL);
            mainTitle.setSingleLine(true);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MainApp.TITLE_HEIGHT);
            titleParams.addRule(RelativeLayout.END_OF,
                    R.id.set_sbfilter_icon);
            int textMarginStart = (int) MainUtil.dpToPx(context, 14.0f);
            titleParams.setMarginStart(textMarginStart);
            rowView.addView(mainTitle, titleParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            holder.iconView = iconView;
            return holder;
        }
        // Type 21: a 20 dp icon at the start and a title 36 dp in; the title's own padding sets
        // the row height.
        if (viewType == 21) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setPadding(MainApp.PADDING_LARGE, 0,
                    MainApp.PADDING_LARGE, 0);
            rowView.setMinimumHeight(MainApp.itemHeight);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int iconSize = (int) MainUtil.dpToPx(context, 20.0f);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                    iconSize, iconSize);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rowView.addView(iconView, iconParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setPadding(0, MainApp.PADDING_LARGE,
                    0, MainApp.PADDING_LARGE);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            int marginStart = (int) MainUtil.dpToPx(context, 36.0f);
            titleParams.setMarginStart(marginStart);
            rowView.addView(mainTitle, titleParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            holder.iconView = iconView;
            return holder;
        }
        // Type 22: icon and title as in type 19, plus an extra button at the end that starts
        // hidden; the title's end margin keeps room for it whether or not it is shown.
        if (viewType == 22) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setPaddingRelative(0, 0, MainApp.PADDING_LARGE, 0);
            rowView.setMinimumHeight(MainApp.buttonSize);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView iconView = new ImageView(context);
            iconView.setId(R.id.set_signin_icon);
            ImageView.ScaleType centerInside = ImageView.ScaleType.CENTER_INSIDE;
            iconView.setScaleType(centerInside);
            int iconSize = (int) MainUtil.dpToPx(context, 20.0f);
            RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(iconSize,
                    iconSize);
            marginParams.addRule(RelativeLayout.CENTER_VERTICAL);
            marginParams.setMarginStart((int) MainUtil.dpToPx(context, 22.0f));
            rowView.addView(iconView, marginParams);
            AppCompatTextView mainTitle = new AppCompatTextView(context, null);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.END_OF,
                    R.id.set_signin_icon);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeParams.setMarginStart((int) MainUtil.dpToPx(context, 18.0f));
            relativeParams.setMarginEnd(MainApp.buttonSize);
            rowView.addView(mainTitle, relativeParams);
            MyButtonImage extraButton = new MyButtonImage(context);
            int padding = (int) MainUtil.dpToPx(context, 14.0f);
            extraButton.setPadding(padding, padding, padding, padding);
            extraButton.setScaleType(centerInside);
            extraButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams extraParams = new RelativeLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            extraParams.addRule(RelativeLayout.CENTER_VERTICAL);
            extraParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            rowView.addView(extraButton, extraParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.titleView = mainTitle;
            holder.iconView = iconView;
            holder.extraButton = extraButton;
            return holder;
        }
        // Type 24: a centred view 176 dp wide and PADDING_LARGE tall whose background binding sets
        // from the item's imageRes.
        if (viewType == 24) {
            final MyRoundItem rowView = new MyRoundItem(context);
            rowView.setPadding(0, MainApp.PADDING_MEDIUM,
                    0, MainApp.PADDING_LARGE);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View spaceView = new View(context);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    (int) MainUtil.dpToPx(context, 176.0f), MainApp.PADDING_LARGE);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rowView.addView(spaceView, relativeParams);
            ViewHolder holder = new ViewHolder(rowView);
            holder.rowView = rowView;
            holder.backgroundView = spaceView;
            return holder;
        }
        // Default rows; type 23 has no spacer and no value line
        final MyRoundItem rowView = new MyRoundItem(context);
        rowView.setCornerSize(MainApp.PADDING_LARGE);
        rowView.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_LARGE,
                MainApp.PADDING_LARGE, MainApp.PADDING_LARGE);
        rowView.setGravity(Gravity.CENTER_VERTICAL);
        rowView.setMinimumHeight(MainApp.itemHeight);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Type 23 gets no spacer, so its holder's spacer stays null.
        View spaceView = null;
        if (viewType != 23) {
            spaceView = new View(context);
            RelativeLayout.LayoutParams spaceParams = new RelativeLayout.LayoutParams(1,
                    1);
            spaceParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            spaceParams.topMargin = MainApp.PADDING_MEDIUM;
            rowView.addView(spaceView, spaceParams);
        }
        AppCompatTextView mainTitle = new AppCompatTextView(context, null);
        mainTitle.setId(R.id.set_default_title);
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        rowView.addView(mainTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The summary and value lines share a container placed below the title, so both move
        // together when the title wraps.
        RelativeLayout textContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.BELOW, R.id.set_default_title);
        rowView.addView(textContainer, containerParams);
        AppCompatTextView summaryView = null;
        if (viewType != 23) {
            summaryView = new AppCompatTextView(context, null);
            summaryView.setId(R.id.set_default_value);
            summaryView.setVisibility(View.GONE);
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            summaryParams.topMargin = MainApp.padSmall;
            textContainer.addView(summaryView, summaryParams);
        }
        AppCompatTextView infoTextView = new AppCompatTextView(context, null);
        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        infoTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without the summary, type 23 has no view with the default value id to place below, so
        // its value line sits at the top of the container.
        if (viewType != 23) {
            infoParams.addRule(RelativeLayout.BELOW,
                    R.id.set_default_value);
        }
        infoParams.topMargin = MainApp.padSmall;
        textContainer.addView(infoTextView, infoParams);
        ViewHolder holder = new ViewHolder(rowView);
        holder.rowView = rowView;
        holder.spacer = spaceView;
        holder.titleView = mainTitle;
        // Null for type 23, so binding skips the summary block for those rows.
        holder.summaryView = summaryView;
        holder.valueView = infoTextView;
        return holder;
    }

    /**
     * Linear scan that returns the first position whose item has this id, or -1 for no list, an
     * empty list or no match; null entries are skipped. Every id-based setter goes through it, so
     * ids are expected to be unique for those setters to reach the intended row.
     */
    public final int findPositionById(int id) {
        if (items == null) {
            return -1;
        }
        int count = items.size();
        if (count == 0) {
            return -1;
        }
        for (int i = 0; i < count; i++) {
            SettingItem item = items.get(i);
            if (item != null && item.id == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Bounds-checked lookup: a negative position, including NO_POSITION, a position past the end
     * or a released list gives null, which every caller treats as nothing to do.
     */
    public final SettingItem getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Finds the holder of an on-screen row; a missing layout manager or a position that is not
     * laid out gives null, and callers then only update the item.
     */
    public final ViewHolder getViewHolderAt(int position) {
        if (layoutManager == null) {
            return null;
        }

        // 获取视图
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return null;
        }
        return getViewHolder(view);
    }

    /**
     * Drops the list, listener, activity, layout manager and Glide requests after first saving the
     * item count, so RecyclerView keeps seeing the same size while later binds find no items and
     * leave their views alone. The handler is cleared through MainUtil before its reference is
     * dropped.
     */
    public final void release() {
        // Keep reporting the last size after the list is dropped
        cachedCount = getItemCount();
        if (glideRequests != null) {
            glideRequests = null;
        }
        activity = null;
        items = null;
        layoutManager = null;
        listener = null;
        MainUtil.clearHandler(handler);
        handler = null;
    }

    /**
     * Holds the child views a row type created. Fields a type does not create stay null, and those
     * null checks in onBindViewHolder are what select the per-type behaviour.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by every type; it carries the holder tag, the divider, the row background and the
         * flash state.
         */
        public MyRoundItem rowView;
        /**
         * Created only by type 12.
         */
        public MyRoundImage roundImage;
        /**
         * Created only by type 24, whose background is the item's imageRes.
         */
        public View backgroundView;
        /**
         * Created by types 5, 14, 15, 19, 20, 21 and 22.
         */
        public ImageView iconView;
        public AppCompatTextView titleView;
        /**
         * Created by types 3, 10, 11, 14 and 15, and by the default layout except type 23; in type
         * 10 it shows the level and in type 15 the end-aligned text.
         */
        public AppCompatTextView summaryView;
        /**
         * Created only by type 6.
         */
        public MySwitchView switchView;
        /**
         * Created by types 7 and 8, and toggled by its own click listener.
         */
        public MyButtonCheck selectCheck;
        /**
         * Created by types 8 and 11; its click reports button code 1.
         */
        public MyButtonImage publicButton;
        /**
         * Created by types 4, 6, 7, 8, 11 and 15, and by the default layout for every type that
         * falls through to it.
         */
        public AppCompatTextView valueView;
        /**
         * Created only by type 9; unlike selectCheck it gets no listener and only shows the item's
         * state.
         */
        public MyButtonCheck selectCheckB;
        /**
         * Created only by type 10, always together with removeButton and addButton, which step the
         * bar down and up by one.
         */
        public SeekBar seekBar;
        public MyButtonImage removeButton;
        public MyButtonImage addButton;
        /**
         * Created only by type 11; its click reports button code 2.
         */
        public MyButtonImage articleButton;
        /**
         * Created only by type 22, hidden unless the item gives it an icon; its click reports
         * button code 3.
         */
        public MyButtonImage extraButton;
        /**
         * Created only by type 13 as the colour swatch.
         */
        public MyButtonView touchButton;
        /**
         * Created only by type 16; its click reports button code 4.
         */
        public MyButtonImage verifiedButton;
        /**
         * Created by type 14 and by the default layout except type 23.
         */
        public View spacer;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The arguments depend on the source: a row click gives (false, 0), a switch or select check
     * gives (new checked state, 0), a seek bar gives (false, progress), and the public, article,
     * extra and verified buttons give (true, 1), (true, 2), (true, 3) and (true, 4). The position
     * is the holder's binding position at the moment of the event, which can be NO_POSITION for a
     * row click on a row being removed.
     */
    public interface SettingListener {
        void onSettingChanged(SettingListAdapter.ViewHolder holder, int position, boolean isButtonClick, int value);
    }

    /**
     * Mutable row model. Each constructor fixes viewType and fills a subset of fields, and the
     * rest keep Java defaults of 0, null or false, which binding treats as absent: a 0 resource or
     * an empty string hides that part of the row.
     */
    public static class SettingItem {
        /**
         * Key for findPositionById and every id-based setter; the first item with a given id is
         * the one they change.
         */
        public int id;
        /**
         * Picks the layout in onCreateViewHolder and the type-specific rules in binding.
         */
        public int viewType;
        /**
         * Used by the type 12 image and as the type 24 background.
         */
        public int imageRes;
        /**
         * Passed to MyRoundItem.setRound on every bind.
         */
        public int roundness;
        public int iconRes;
        /**
         * A non-zero value shows the type 22 extra button with this icon.
         */
        public int buttonIconRes;
        /**
         * Normal background of the type 13 swatch.
         */
        public int bgColor;
        /**
         * When non-zero, wins over the string title.
         */
        public int titleRes;
        public String title;
        /**
         * Drives title and value highlighting when highlightEnabled is set, and for type 10 is
         * appended to the one-based level.
         */
        public String keyword;
        public int summaryRes;
        public String summary;
        public int valueRes;
        public String value;
        /**
         * Set lowercased by the type 23 constructors and given directly by one type 0 constructor;
         * when non-empty, binding switches the summary to the custom font.
         */
        public String searchTitle;
        public String searchValue;
        /**
         * Shown by the switch and checks; the switch and select check listeners flip it before
         * calling the listener.
         */
        public boolean checked;
        /**
         * One-shot request to animate the type 9 check, cleared by the bind that uses it.
         */
        public boolean animateCheck;
        /**
         * Read only for seek-bar rows: it fades the whole row and disables the bar and both
         * buttons.
         */
        public boolean disabled;
        /**
         * Dims text, switch and swatch to 0.2 alpha without disabling any input.
         */
        public boolean dimmed;
        /**
         * Colours the value line with the alert colour while checked is false, unless a keyword
         * highlight takes precedence.
         */
        public boolean warned;
        /**
         * Gives the value line the title colour instead of the default value colour.
         */
        public boolean emphasized;
        /**
         * One-shot request consumed by the next bind, which starts a flash on the row view unless
         * one is already running there.
         */
        public boolean flashPending;
        /**
         * Applied to the seek bar before progress so the new range is in place first.
         */
        public int seekMax;
        public int seekProgress;
        /**
         * For type 10 without a keyword, shows the level through DialogSetTts.getProgressValue
         * instead of the raw progress.
         */
        public boolean numbered;

        /**
         * Type 5 row: resource title with an icon.
         */
        public SettingItem(int id, int titleRes, int iconRes, int roundness) {
            viewType = 5;
            this.id = id;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.roundness = roundness;
        }

        /**
         * Type 0 default row with title, summary and value all from resources.
         */
        public SettingItem(int id, int titleRes, int summaryRes, int valueRes, int roundness) {
            viewType = 0;
            this.id = id;
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
            this.valueRes = valueRes;
            this.roundness = roundness;
        }

        /**
         * Type 13 swatch row with a resource title and its background colour.
         */
        public SettingItem(int id, int titleRes, int bgColor, int roundness, DialogUtils utils) {
            viewType = 13;
            this.id = id;
            this.titleRes = titleRes;
            this.bgColor = bgColor;
            this.roundness = roundness;
        }

        /**
         * Type 10 seek row with a resource title, range and starting progress; numbered is set, so
         * without a keyword the level is shown through getProgressValue, and the row is enabled
         * with roundness 0.
         */
        public SettingItem(int id, int titleRes, int seekMax, int seekProgress, Object marker) {
            viewType = 10;
            this.id = id;
            this.titleRes = titleRes;
            this.seekMax = seekMax;
            this.seekProgress = seekProgress;
            this.numbered = true;
            this.disabled = false;
            this.roundness = 0;
        }

        /**
         * Type 6 switch row with a string value line; warned is set, so the value shows in the
         * alert colour while the switch is off.
         */
        public SettingItem(int id, int titleRes, int roundness, int extra, String value, boolean checked) {
            viewType = 6;
            this.id = id;
            this.titleRes = titleRes;
            this.value = value;
            this.checked = checked;
            this.warned = true;
            this.roundness = roundness;
        }

        /**
         * Type 18 row in the default layout with a string summary, a value resource and separate
         * disabled and dimmed flags.
         */
        public SettingItem(int id, int titleRes, int valueRes, int roundness, String summary, boolean disabled, boolean dimmed) {
            viewType = 18;
            this.id = id;
            this.titleRes = titleRes;
            this.summary = summary;
            this.valueRes = valueRes;
            this.disabled = disabled;
            this.dimmed = dimmed;
            this.roundness = roundness;
        }

        /**
         * isSwitch picks type 6, a switch, or type 7, a select check; both show the value resource
         * under the title.
         */
        public SettingItem(int id, int titleRes, int valueRes, int roundness, boolean checked, boolean isSwitch) {
            viewType = isSwitch ? 6 : 7;
            this.id = id;
            this.titleRes = titleRes;
            this.valueRes = valueRes;
            this.checked = checked;
            this.roundness = roundness;
        }

        /**
         * Type 0 default row with resource title and summary and a string value.
         */
        public SettingItem(int id, int titleRes, int summaryRes, String value, int roundness) {
            viewType = 0;
            this.id = id;
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
            this.value = value;
            this.roundness = roundness;
        }

        /**
         * Type 15 row: the string summary goes into the end-aligned text, the icon at the start,
         * and valueRes 0 leaves the line under the title hidden.
         */
        public SettingItem(int id, int titleRes, int iconRes, String summary, int roundness, int extra) {
            viewType = 15;
            this.id = id;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.summary = summary;
            this.valueRes = 0;
            this.roundness = roundness;
        }

        /**
         * Type 0 row where one flag sets both disabled and dimmed, so the text fades; no value
         * line is shown.
         */
        public SettingItem(int id, int titleRes, int summaryRes, boolean isDisabled) {
            viewType = 0;
            this.id = id;
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
            this.valueRes = 0;
            this.disabled = isDisabled;
            this.dimmed = isDisabled;
            this.roundness = 0;
        }

        /**
         * Type 13 swatch row with separate disabled and dimmed flags; only dimmed changes its
         * look.
         */
        public SettingItem(int id, int titleRes, int bgColor, boolean disabled, boolean dimmed, int roundness, int extra) {
            viewType = 13;
            this.id = id;
            this.titleRes = titleRes;
            this.bgColor = bgColor;
            this.disabled = disabled;
            this.dimmed = dimmed;
            this.roundness = roundness;
        }

        /**
         * Type 6 switch row with a value resource and separate disabled and dimmed flags; dimmed
         * fades the title, value and switch.
         */
        public SettingItem(int id, int titleRes, int valueRes, boolean checked, boolean isDisabled, boolean isDimmed, int roundness) {
            viewType = 6;
            this.id = id;
            this.titleRes = titleRes;
            this.valueRes = valueRes;
            this.checked = checked;
            this.disabled = isDisabled;
            this.dimmed = isDimmed;
            this.roundness = roundness;
        }

        /**
         * Type 3 row: resource title with a string summary at the end.
         */
        public SettingItem(int id, int titleRes, String summary, int roundness) {
            viewType = 3;
            this.id = id;
            this.titleRes = titleRes;
            this.summary = summary;
            this.roundness = roundness;
        }

        /**
         * Type 0 default row with a string summary and a value resource.
         */
        public SettingItem(int id, int titleRes, String summary, int valueRes, int roundness) {
            viewType = 0;
            this.id = id;
            this.titleRes = titleRes;
            this.summary = summary;
            this.valueRes = valueRes;
            this.roundness = roundness;
        }

        /**
         * isFilter picks type 20 or 19. A non-zero titleRes is used and the string title ignored;
         * only with titleRes 0 is the string kept.
         */
        public SettingItem(int id, int titleRes, String title, int iconRes, boolean isFilter) {
            viewType = isFilter ? 20 : 19;
            this.id = id;
            if (titleRes != 0) {
                this.titleRes = titleRes;
            } else {
                this.title = title;
            }
            this.iconRes = iconRes;
        }

        /**
         * Type 8 row: the summary string is shown in the value line, and noValue becomes the
         * initial checked state of the select check.
         */
        public SettingItem(int id, int roundness, String title, String summary, boolean noValue) {
            viewType = 8;
            this.id = id;
            this.title = title;
            this.value = summary;
            this.checked = noValue;
            this.roundness = roundness;
        }

        /**
         * Type 18 row with string summary and value and separate disabled and dimmed flags.
         */
        public SettingItem(int id, int titleRes, String summary, String value, boolean isDisabled, boolean isDimmed, int roundness) {
            viewType = 18;
            this.id = id;
            this.titleRes = titleRes;
            this.summary = summary;
            this.value = value;
            this.disabled = isDisabled;
            this.dimmed = isDimmed;
            this.roundness = roundness;
        }

        /**
         * Type 4 single-line row holding either the resource or the string, as isResValue picks,
         * never both.
         */
        public SettingItem(int id, int valueRes, String value, boolean isResValue, int roundness) {
            viewType = 4;
            this.id = id;
            if (isResValue) {
                this.valueRes = valueRes;
            } else {
                this.value = value;
            }
            this.roundness = roundness;
        }

        /**
         * Type 5 row with a string title and an icon.
         */
        public SettingItem(int id, String title, int iconRes, int roundness) {
            viewType = 5;
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
            this.roundness = roundness;
        }

        /**
         * Type 0 default row with a string title and summary and value resources.
         */
        public SettingItem(int id, String title, int summaryRes, int valueRes, int roundness) {
            viewType = 0;
            this.id = id;
            this.title = title;
            this.summaryRes = summaryRes;
            this.valueRes = valueRes;
            this.roundness = roundness;
        }

        /**
         * Type 14 row: string title beside an icon, with a resource summary below.
         */
        public SettingItem(int id, String title, int iconRes, int summaryRes, int roundness, int extra) {
            viewType = 14;
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
            this.summaryRes = summaryRes;
            this.roundness = roundness;
        }

        /**
         * isSeparator picks type 1, the PADDING_MEDIUM spacer, or type 2, the 32 dp one.
         */
        public SettingItem(int id, boolean isSeparator) {
            viewType = isSeparator ? 1 : 2;
            this.id = id;
            roundness = 0;
        }

        /**
         * Type 23 row with title and value resolved to strings at construction, a string value
         * used only when valueRes is 0. Both are lowercased with Locale.US for searching, so
         * matching does not depend on the device language: a title of Font Size gives font size.
         */
        public SettingItem(Context context, int iconRes, int id, int titleRes, int valueRes, String value) {
            viewType = 23;
            this.id = id;
            this.iconRes = iconRes;
            if (titleRes != 0) {
                this.title = context.getString(titleRes);
            }
            if (valueRes != 0) {
                this.value = context.getString(valueRes);
            } else {
                this.value = value;
            }
            if (!TextUtils.isEmpty(this.title)) {
                this.searchTitle = this.title.toLowerCase(Locale.US);
            }
            if (!TextUtils.isEmpty(this.value)) {
                this.searchValue = this.value.toLowerCase(Locale.US);
            }
        }

        /**
         * Type 23 row with a string title and a value resource; valueRes 0 leaves the value null,
         * so no searchValue is set.
         */
        public SettingItem(Context context, int iconRes, int id, String title, int valueRes) {
            viewType = 23;
            this.id = id;
            this.iconRes = iconRes;
            this.title = title;
            if (valueRes != 0) {
                this.value = context.getString(valueRes);
            } else {
                this.value = null;
            }
            if (!TextUtils.isEmpty(title)) {
                this.searchTitle = title.toLowerCase(Locale.US);
            }
            if (!TextUtils.isEmpty(this.value)) {
                this.searchValue = this.value.toLowerCase(Locale.US);
            }
        }

        /**
         * Type 0 row with a fixed id of 6; a non-empty searchTitle switches its summary to the
         * custom font when bound.
         */
        public SettingItem(String summary, int titleRes, int valueRes, String searchTitle, int roundness) {
            viewType = 0;
            this.id = 6;
            this.titleRes = titleRes;
            this.summary = summary;
            this.valueRes = valueRes;
            this.searchTitle = searchTitle;
            this.roundness = roundness;
        }

        /**
         * Type 0 row with string title, summary and value, where one flag sets both disabled and
         * dimmed.
         */
        public SettingItem(String title, int id, int roundness, String summary, boolean disabled, String value) {
            viewType = 0;
            this.id = id;
            this.title = title;
            this.summary = summary;
            this.value = value;
            this.disabled = disabled;
            this.dimmed = disabled;
            this.roundness = roundness;
        }

        /**
         * Type 6 switch row whose string argument is shown in the value line under the resource
         * title; roundness is fixed at 1.
         */
        public SettingItem(String title, int id, int titleRes, boolean checked) {
            viewType = 6;
            this.id = id;
            this.titleRes = titleRes;
            this.value = title;
            this.checked = checked;
            this.roundness = 1;
        }

        /**
         * Type 6 switch row with a fixed id of 2, a string title and the summary shown in the
         * value line.
         */
        public SettingItem(String title, String summary, boolean checked, boolean disabled, boolean dimmed) {
            viewType = 6;
            this.id = 2;
            this.title = title;
            this.value = summary;
            this.checked = checked;
            this.disabled = disabled;
            this.dimmed = dimmed;
            this.roundness = 0;
        }

        /**
         * Type 4 row with a fixed id of 10; the string is its only text line, and the flag sets
         * emphasized so it takes the title colour.
         */
        public SettingItem(String title, boolean value) {
            viewType = 4;
            this.id = 10;
            this.value = title;
            this.emphasized = value;
            this.roundness = 2;
        }

        /**
         * Leaves every field at its default, so viewType 0 builds the default layout and the row
         * shows nothing until fields are set.
         */
        public SettingItem() {
        }
    }
}
