/*
 * A RecyclerView adapter that shows a list of MainSelectItem rows, all drawn in the single layout
 * picked by the viewType field, and marks the row whose item id equals selectedId.
 * onCreateViewHolder builds each row in code and stores its views in ViewHolder fields.
 * onBindViewHolder then fills the holder, choosing what to do from which of those fields are
 * non-null. Row taps resolve the holder's current position through the container tag and pass the
 * item id to MainSelectListener; switch taps flip switchOn and report to dragListener.
 * setSelectedId and setSelectedAndMark change the selection and trigger rebinds, and the per-item
 * changed flag is cleared as rows bind. release drops the list and listeners but keeps the row
 * count in savedCount.
 */
package com.mycompany.app.main;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyCircleView;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.view.MySelectView;
import com.mycompany.app.view.MySwitchView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MainSelectAdapter extends RecyclerView.Adapter<MainSelectAdapter.ViewHolder> {
    /**
     * Selects the layout for the whole adapter, not per position: 1 to 5 pick the built-in row
     * styles and any other value gives a plain text row.
     */
    public int viewType;
    /**
     * May be null; getItem and getItemId treat a null list as having no items.
     */
    public List<MainSelectItem> items;
    public MainSelectListener selectListener;
    /**
     * Only switch rows (viewType 4) use this, and no constructor sets it, so callers assign it
     * directly.
     */
    public MainDragAdapter.MainDragListener dragListener;

    /**
     * Compared with each item's id, never with a position; setSelectedId treats -1 as having no
     * earlier selection.
     */
    public int selectedId;
    /**
     * When true, the selected row gets a small red dot, created on first need and hidden on other
     * rows.
     */
    public boolean showMarks;
    public boolean highlightEnabled;
    /**
     * Compiled on the first bind of a tinted icon and then shared by every row; release clears it.
     */
    public Pattern punctPattern;
    /**
     * When true, every row except the last draws its divider line.
     */
    public boolean drawLines;

    // Save Data
    public int savedCount;

    public MainSelectAdapter(List<MainSelectItem> itemList, int id, int type,
                             boolean lines, MainSelectListener listener) {
        items = itemList;
        viewType = type;
        selectedId = id;
        drawLines = lines;
        selectListener = listener;
    }

    /**
     * viewType and selectedId stay at 0 here, so rows use the plain text layout and an item whose
     * id is 0 counts as selected.
     */
    public MainSelectAdapter(ArrayList<MainSelectItem> itemList,
                             MainSelectListener listener) {
        items = itemList;
        drawLines = true;
        selectListener = listener;
    }

    /**
     * items stays null, so getItemCount gives 0 until a list is assigned.
     */
    public MainSelectAdapter() {
    }

    /**
     * Always 0, so every holder is of the same type and recycled holders are reused whatever the
     * viewType field holds at the time.
     */
    @Override
    public final int getItemViewType(int position) { return 0; }

    @Override
    public final long getItemId(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return RecyclerView.NO_ID;
        }
        MainSelectItem currentItem = items.get(position);
        return currentItem.id;
    }

    @Override
    public final int getItemCount() {
        if (savedCount != 0) {
            return savedCount;
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (context == null) return null;
        if (this.viewType == 1) {
            MyLineRelative relative = new MyLineRelative(context);
            relative.setLineColor(MainApp.marginLarge);
            relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MainApp.rowHeight));

            MyRoundImage iconView = new MyRoundImage(context);
            // The id lets the title's END_OF rule below refer to the icon.
            iconView.setId(R.id.sel_icon_icon);
            int icon = (int) MainUtil.dpToPx(context, 20);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(icon, icon);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconParams.setMarginStart((int) MainUtil.dpToPx(context, 18));
            relative.addView(iconView, iconParams);

            AppCompatTextView textView = new AppCompatTextView(context, null);
            textView.setPadding(0, MainApp.marginSmall, 0, MainApp.marginSmall);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textParams.addRule(RelativeLayout.END_OF, iconView.getId());
            textParams.setMarginStart((int) MainUtil.dpToPx(context, 18));
            // The end margin keeps the text clear of the indicator placed at the parent's end.
            textParams.setMarginEnd((int) MainUtil.dpToPx(context, 40));
            relative.addView(textView, textParams);

            View indicatorView = new View(context);
            // Hidden until binding shows it for the selected row.
            indicatorView.setVisibility(View.GONE);
            int indicator = (int) MainUtil.dpToPx(context, 24);
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                    indicator, indicator);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            indicatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
            indicatorParams.setMarginEnd(MainApp.marginLarge);
            relative.addView(indicatorView, indicatorParams);

            MainSelectAdapter.ViewHolder holder = new MainSelectAdapter.ViewHolder(relative);
            holder.container = relative;
            holder.titleText = textView;
            holder.iconImage = iconView;
            holder.indicatorView = indicatorView;
            return holder;
        } else if (this.viewType == 2) {
            MyLineRelative relative = new MyLineRelative(context);
            relative.setLineColor(MainApp.marginLarge);
            relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MainApp.rowHeight));

            MySelectView selectView = new MySelectView(context);
            // Added first, so it is drawn beneath the icon and text; binding shows it only for a
            // selected row whose changed flag is set.
            selectView.setVisibility(View.GONE);
            relative.addView(selectView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);

            MyRoundImage iconView = new MyRoundImage(context);
            iconView.setId(R.id.sel_select_icon);
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Round radius and circle radius come from shared app sizes, so icons here match the
            // switch rows of viewType 4.
            iconView.setRoundRadius(MainApp.unitSize);
            iconView.setCircleRadius(MainApp.marginLarge);
            int icon = (int) MainUtil.dpToPx(context, 32);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(icon, icon);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconParams.setMarginStart((int) MainUtil.dpToPx(context, 12));
            relative.addView(iconView, iconParams);

            AppCompatTextView textView = new AppCompatTextView(context, null);
            textView.setPadding(0, MainApp.marginSmall, 0, MainApp.marginSmall);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textParams.addRule(RelativeLayout.END_OF, iconView.getId());
            textParams.setMarginStart((int) MainUtil.dpToPx(context, 12));
            textParams.setMarginEnd(MainApp.marginLarge);
            relative.addView(textView, textParams);

            MainSelectAdapter.ViewHolder holder = new MainSelectAdapter.ViewHolder(relative);
            holder.container = relative;
            holder.titleText = textView;
            holder.selectView = selectView;
            holder.iconImage = iconView;
            return holder;
        } else if (this.viewType == 3) {
            MyLineRelative relative = new MyLineRelative(context);
            relative.setLineColor(MainApp.marginLarge);
            // Height wraps its content with a rowHeight minimum, so a two-line title plus subtitle
            // can make the row taller.
            relative.setPaddingRelative(
                    MainApp.marginLarge, 0, MainApp.marginSmall, 0);
            relative.setMinimumHeight(MainApp.rowHeight);
            relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The end margin equals the check button's width, which keeps the text from running
            // under the button.
            layoutParams.setMarginEnd(MainApp.iconSize);
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setPadding(0, MainApp.marginLarge, 0, MainApp.marginLarge);
            relative.addView(relativeLayout, layoutParams);

            AppCompatTextView textView = new AppCompatTextView(context, null);
            // The id lets the subtitle's BELOW rule refer to the title.
            textView.setId(R.id.sel_check_name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout.addView(textView, textParams);

            AppCompatTextView subView = new AppCompatTextView(context, null);
            subView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // Hidden until binding finds a non-empty subtitle.
            subView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subParams.addRule(RelativeLayout.BELOW, textView.getId());
            subParams.topMargin = MainApp.unitSize;
            relativeLayout.addView(subView, subParams);

            MyButtonCheck checkView = new MyButtonCheck(context);
            RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
                    MainApp.iconSize, MainApp.iconSize);
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relative.addView(checkView, checkParams);

            MainSelectAdapter.ViewHolder holder = new MainSelectAdapter.ViewHolder(relative);
            holder.container = relative;
            holder.titleText = textView;
            holder.subtitleText = subView;
            holder.checkButton = checkView;
            return holder;
        } else if (this.viewType == 4) {
            MyLineRelative relative = new MyLineRelative(context);
            relative.setLineColor(MainApp.marginLarge);
            relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight));

            MySelectView selectView = new MySelectView(context);
            selectView.setVisibility(View.GONE);
            relative.addView(selectView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);

            MyRoundImage iconView = new MyRoundImage(context);
            iconView.setId(R.id.sel_switch_icon);
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconView.setRoundRadius(MainApp.unitSize);
            iconView.setCircleRadius(MainApp.marginLarge);
            int icon = (int) MainUtil.dpToPx(context, 32);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(icon, icon);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconParams.setMarginStart((int) MainUtil.dpToPx(context, 12));
            relative.addView(iconView, iconParams);

            // A switchWidth-wide strip at the row's end; the title stops at its start, and binding
            // gives it a click listener that does nothing.
            View backView = new View(context);
            backView.setId(R.id.sel_switch_back);
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                    MainApp.switchWidth, MainApp.rowHeight);
            backParams.addRule(RelativeLayout.CENTER_VERTICAL);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            relative.addView(backView, backParams);

            // Added after the strip, so the switch is drawn on top of it.
            MySwitchView switchView = new MySwitchView(context);
            RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                    MainApp.iconSize, MainApp.iconSize);
            switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
            switchParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            switchParams.setMarginEnd(MainApp.marginSmall);
            relative.addView(switchView, switchParams);

            AppCompatTextView textView = new AppCompatTextView(context, null);
            textView.setPadding(0, MainApp.marginSmall, 0, MainApp.marginSmall);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.END_OF, iconView.getId());
            textParams.addRule(RelativeLayout.START_OF, backView.getId());
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textParams.setMarginStart((int) MainUtil.dpToPx(context, 12));
            relative.addView(textView, textParams);

            MainSelectAdapter.ViewHolder holder = new MainSelectAdapter.ViewHolder(relative);
            holder.container = relative;
            holder.titleText = textView;
            holder.selectView = selectView;
            holder.iconImage = iconView;
            holder.switchBackView = backView;
            holder.switchView = switchView;
            return holder;
        } else if (this.viewType == 5) {
            MyLineRelative relative = new MyLineRelative(context);
            // Fixed 52dp height; the icon is pinned near the top by its top margin, and the text
            // fills the full height and centres itself by gravity.
            relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) MainUtil.dpToPx(context, 52)));

            MyRoundImage iconView = new MyRoundImage(context);
            int icon = (int) MainUtil.dpToPx(context, 20);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(icon, icon);
            iconParams.topMargin = MainApp.marginLarge;
            iconParams.setMarginStart((int) MainUtil.dpToPx(context, 22));
            relative.addView(iconView, iconParams);

            AppCompatTextView textView = new AppCompatTextView(context, null);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textParams.setMarginStart((int) MainUtil.dpToPx(context, 64));
            textParams.setMarginEnd(MainApp.marginSmall);
            relative.addView(textView, textParams);

            MainSelectAdapter.ViewHolder holder = new MainSelectAdapter.ViewHolder(relative);
            holder.container = relative;
            holder.titleText = textView;
            holder.iconImage = iconView;
            return holder;
        }

        // Layout for viewType 0 and any value not matched above.
        MyLineRelative relative = new MyLineRelative(context);
        relative.setLineColor(MainApp.marginLarge);
        relative.setPadding(MainApp.marginLarge, 0, MainApp.marginLarge, 0);
        relative.setMinimumHeight(MainApp.rowHeight);
        relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        AppCompatTextView textView = new AppCompatTextView(context, null);
        textView.setPadding(0, MainApp.marginSmall, 0, MainApp.marginSmall);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relative.addView(textView, textParams);

        MainSelectAdapter.ViewHolder holder = new MainSelectAdapter.ViewHolder(relative);
        holder.container = relative;
        holder.titleText = textView;
        return holder;
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, int position) {
        // Skips binding when itemView or the container is missing, or when the position has no
        // item.
        if (holder.itemView == null || holder.container == null) return;
        MainSelectItem selItem = getItem(position);
        if (selItem == null) return;

        final String subText;
        subText = selItem.subtitle;

        // The holder is kept in the tag so the click looks up the holder's current position when
        // tapped, rather than capturing a position that can go stale after items move.
        holder.container.setTag(holder);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener == null) return;
                MainSelectAdapter.ViewHolder tempHolder = null;
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag != null && tag instanceof MainSelectAdapter.ViewHolder) {
                        tempHolder = (MainSelectAdapter.ViewHolder) tag;
                    }
                }
                int viewPos = -1;
                if (tempHolder != null && tempHolder.itemView != null) {
                    viewPos = tempHolder.getBindingAdapterPosition();
                }
                MainSelectItem selectItem = getItem(viewPos);
                if (selectItem == null) return;
                // Items already added show a toast and never reach the listener.
                if (selectItem.alreadyAdded) {
                    MainUtil.showToast(view.getContext(), R.string.already_added);
                    return;
                }

                selectListener.onItemSelected(selectItem.id);
            }
        });
        if (drawLines) {
            // items is non-null here because getItem returned an item. Example: with 5 items,
            // positions 0 to 3 draw a line and position 4 does not.
            holder.container.setDrawLine(position != items.size() - 1);
        }

        if (showMarks) {
            if (selItem.id == selectedId) {
                // The dot is created once per holder and reused by later binds of that holder.
                if (holder.markCircle == null) {
                    holder.markCircle = new MyCircleView(holder.container.getContext());
                    holder.markCircle.setColor(0xFFF44336);

                    int circleSize = Math.round(MainUtil.dpToPx(holder.markCircle.getContext(), 6));
                    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
                    // Placed 12 units from the start edge and 3 units down.
                    iconParams.setMarginStart(12 * MainApp.unitSize);
                    iconParams.topMargin = 3 * MainApp.unitSize;
                    holder.container.addView(holder.markCircle, iconParams);
                }
                holder.markCircle.setVisibility(View.VISIBLE);
            } else {
                if (holder.markCircle != null) {
                    holder.markCircle.setVisibility(View.GONE);
                }
            }
        }
        if (holder.iconImage != null) {
            // Icon order: a nonzero tintColor draws via setIconText with the resource, path and
            // pattern; otherwise a positive iconResId is drawn as a background for viewTypes 1 and
            // 5 and through setIconRes for the rest; otherwise the icon is hidden. The
            // four-argument item constructor sets a tint, so such items take the first path.
            if (selItem.tintColor != 0) {
                int resId = selItem.iconResId;
                String imagePath = selItem.imagePath;
                if (punctPattern == null) {
                    punctPattern = Pattern.compile("\\p{Punct}");
                }
                holder.iconImage.setIconText(selItem.tintColor, resId, imagePath, punctPattern);
                holder.iconImage.setVisibility(View.VISIBLE);
            } else if (selItem.iconResId > 0) {
                if (viewType == 1) {
                    holder.iconImage.setBackgroundResource(selItem.iconResId);
                } else if (viewType == 5) {
                    holder.iconImage.setBackgroundResource(selItem.iconResId);
                    // Alpha is set back to fully opaque whenever this layout binds a resource
                    // icon.
                    holder.iconImage.setAlpha(1.0f);
                } else {
                    holder.iconImage.setIconRes(0, selItem.iconResId);
                }
                holder.iconImage.setVisibility(View.VISIBLE);
            } else {
                holder.iconImage.setVisibility(View.GONE);
            }
        }
        // A positive textResId beats text. Plain text gets highlight spans only when highlighting
        // is on and the query is non-empty. With neither, the title is hidden.
        if (selItem.textResId > 0) {
            holder.titleText.setText(selItem.textResId);
            holder.titleText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(selItem.text)) {
            if (highlightEnabled && !TextUtils.isEmpty(selItem.highlightQuery)) {
                // The highlight foreground is white in dark mode and red otherwise, on a
                // transparent background.
                int fgColor = MainApp.isDarkMode ? Color.WHITE : 0xFFF44336;
                holder.titleText.setText(MainUtil.getHighlightText(
                        selItem.text, fgColor, Color.TRANSPARENT,
                        selItem.highlightQuery), TextView.BufferType.SPANNABLE);
            } else {
                holder.titleText.setText(selItem.text);
            }
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        if (holder.subtitleText != null) {
            if (!TextUtils.isEmpty(subText)) {
                holder.subtitleText.setText(subText);
                holder.subtitleText.setTextColor(MainApp.isDarkMode ? 0xFFB1C5F4 : 0xFF3F51B5);
                holder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
        }
        // Only one of the selection view or the check button exists in a row, and each clears the
        // item's changed flag after using it. The indicator block below does the same for viewType
        // 1 rows, so a change is acted on once per setSelectedAndMark.
        if (holder.selectView != null) {
            if (selItem.id == selectedId) {
                if (selItem.changed) {
                    // A selected row whose changed flag is set shows the selection view; a
                    // selected row without it keeps the view hidden.
                    holder.selectView.showSelected(selectedId);
                } else {
                    holder.selectView.setVisibility(View.GONE);
                }
            } else {
                holder.selectView.setVisibility(View.GONE);
            }
            selItem.changed = false;
        } else if (holder.checkButton != null) {
            if (MainApp.isDarkMode) {
                holder.checkButton.setImageRes(R.drawable.outline_check_dark_24, 0);
            } else {
                holder.checkButton.setImageRes(R.drawable.outline_check_black_24, 0);
            }
            // Passes both whether this item is selected and its changed flag.
            holder.checkButton.setCheck(selItem.id == selectedId, selItem.changed);
            selItem.changed = false;
        }
        if (holder.indicatorView != null) {
            // Plays the container animation for a newly changed selected row; otherwise it cancels
            // and drops any running set, so a recycled holder does not carry on an earlier row's
            // animation.
            if (selItem.id == selectedId && selItem.changed) {
                holder.container.playAnimation();
            } else {
                AnimatorSet animatorSet = holder.container.animatorSet;
                if (animatorSet != null) {
                    animatorSet.cancel();
                    holder.container.animatorSet = null;
                }
            }
            selItem.changed = false;
            if (selItem.id == selectedId) {
                if (MainApp.isDarkMode) {
                    holder.indicatorView.setBackgroundResource(R.drawable.outline_check_dark_24);
                } else {
                    holder.indicatorView.setBackgroundResource(R.drawable.outline_check_black_24);
                }
                holder.indicatorView.setVisibility(View.VISIBLE);
            } else {
                holder.indicatorView.setVisibility(View.GONE);
            }
        }

        if (holder.switchBackView != null) {
            // keeps taps here from reaching the row
            holder.switchBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (holder.switchView != null) {
            holder.switchView.setTag(holder);
            // Binding sets the state with false as the second argument, while taps below pass
            // true.
            holder.switchView.setChecked(selItem.switchOn, false);
            holder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHolder tempHolder = null;
                    if (v != null && v.getTag() != null
                            && v.getTag() instanceof MainSelectAdapter.ViewHolder) {
                        tempHolder = (MainSelectAdapter.ViewHolder) v.getTag();
                    }
                    if (tempHolder != null) {
                        // Like the row click, the position is read at tap time through the tag.
                        // The item's state is flipped before the listener hears of it, so a later
                        // rebind shows the new value.
                        int viewPos = tempHolder.getBindingAdapterPosition();
                        MainSelectItem selectItem = getItem(viewPos);
                        if (selectItem == null) return;
                        if (tempHolder.switchView == null) return;
                        selectItem.switchOn = !selectItem.switchOn;
                        tempHolder.switchView.setChecked(selectItem.switchOn, true);
                        if (dragListener != null) {
                            dragListener.onChecked(selectItem.id, selectItem.switchOn);
                        }
                    }
                }
            });
        }

        if (MainApp.isDarkMode) {
            // Theme-specific list background, set on every bind.
            holder.container.setBackgroundResource(R.drawable.selector_list_back_dark);
        } else {
            holder.container.setBackgroundResource(R.drawable.selector_list_back);
        }
        // Rows with neither an indicator nor a selection view always use the plain colour.
        // Otherwise the selected row is red, items already added are greyed, highlighted rows use
        // a softer grey in dark mode, and the rest use the plain colour.
        if (holder.indicatorView == null && holder.selectView == null) {
            holder.titleText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK);
        } else if (selItem.id == selectedId) {
            holder.titleText.setTextColor(0xFFF44336);
        } else if (selItem.alreadyAdded) {
            holder.titleText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        } else if (highlightEnabled && !TextUtils.isEmpty(selItem.highlightQuery)) {
            holder.titleText.setTextColor(MainApp.isDarkMode ? 0xFFC1C1C1 : Color.BLACK);
        } else {
            holder.titleText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK);
        }
    }

    public interface MainSelectListener {
        /**
         * Receives the item's id, not its position.
         */
        void onItemSelected(int id);
    }

    /**
     * Mutable row data; the adapter itself writes changed and switchOn during binding and taps.
     */
    public static class MainSelectItem {
        public int id;
        public int iconResId;
        public int textResId;
        public String text;
        public String highlightQuery;
        public String imagePath;
        public int tintColor;

        /**
         * Set on every item by setSelectedAndMark and cleared when the row binds.
         */
        public boolean changed;
        /**
         * When true, taps only show a toast, and the title is greyed unless the row is the
         * selected one.
         */
        public boolean alreadyAdded;
        public String subtitle;
        public boolean switchOn;
        /**
         * Kept by lists that sort and filter on their own (DialogSetItem): the lower-cased text and
         * whether this is the current item.
         */
        public String searchName;
        public boolean selected;

        public MainSelectItem() {
        }

        public MainSelectItem(int itemId, int res) {
            id = itemId;
            textResId = res;
        }

        public MainSelectItem(int itemId, String name) {
            id = itemId;
            text = name;
        }

        /**
         * Sets a nonzero tint, so binding draws this icon through setIconText.
         */
        public MainSelectItem(String name, int itemId, int res, String path) {
            id = itemId;
            tintColor = 0xFFF8F8F8;
            iconResId = res;
            text = name;
            imagePath = path;
        }

        public MainSelectItem(int itemId, int res, int textRes) {
            id = itemId;
            iconResId = res;
            textResId = textRes;
        }

        /**
         * textResId is 0, so binding shows text as the title.
         */
        public MainSelectItem(int itemId, int res, String name) {
            id = itemId;
            iconResId = res;
            textResId = 0;
            text = name;
        }

        /**
         * name becomes the subtitle and the resource becomes the title; id is set to itemId.
         */
        public MainSelectItem(int res, String name, int itemId) {
            id = itemId;
            textResId = res;
            subtitle = name;
        }
    }

    /**
     * Returns null for a released list or an out-of-range position, which includes the -1 that
     * getBindingAdapterPosition returns for a holder no longer bound.
     */
    public final MainSelectItem getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public final void release() {
        // The count must be saved before items is nulled; afterwards getItemCount keeps reporting
        // it, except when it was already 0.
        savedCount = getItemCount();
        items = null;
        selectListener = null;
        dragListener = null;
        punctPattern = null;
    }

    /**
     * Returns without changing selectedId when there is no handler, the id is unchanged or the
     * list is null.
     */
    public final void setSelectedId(int selectedId, Handler handler) {
        if (handler == null || this.selectedId == selectedId || items == null) {
            return;
        }
        int oldId = this.selectedId;
        this.selectedId = selectedId;
        // With no earlier selection only the row at the new id is refreshed. Otherwise the row at
        // the old id is refreshed and a full refresh is posted to the handler, so it runs later
        // rather than inside this call.
        if (oldId == -1) {
            // Every row whose id matches is refreshed, so duplicate ids each get a rebind.
            for (int i = 0; i < items.size(); i++) {
                MainSelectItem item = items.get(i);
                if (item != null && item.id == selectedId) {
                    notifyItemChanged(i);
                }
            }
        } else {
            notifyItemChanged(oldId);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Marks every item as changed before the full refresh, so the newly selected row plays its
     * selection effect once when it binds; other rows clear the flag as they bind.
     */
    public final void setSelectedAndMark(int selectedId) {
        if (this.selectedId == selectedId || items == null) return;
        this.selectedId = selectedId;
        for (MainSelectItem item : items) {
            item.changed = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Fields that a layout lacks stay null, and onBindViewHolder checks each one before using it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MyLineRelative container;
        public MyRoundImage iconImage;
        public AppCompatTextView titleText;
        public AppCompatTextView subtitleText;
        public MySelectView selectView;
        public MyButtonCheck checkButton;
        public View indicatorView;
        /**
         * Not built in onCreateViewHolder; binding adds it to the container when showMarks first
         * needs it.
         */
        public MyCircleView markCircle;

        public MySwitchView switchView;
        public View switchBackView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
