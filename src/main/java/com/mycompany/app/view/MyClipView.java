/*
 * Horizontal clipboard bar: a title with the clipboard's current text, a horizontal list of texts
 * recorded by addClip, and paste and close buttons. loadClip is the refresh point. It rereads the
 * clipboard, rebinds the list, clears closed and recomputes visibility through updateVisible,
 * which combines the flags set by showClip, setSearchList and the close button. Taps go out
 * through MyClipListener as a search or a paste.
 */
package com.mycompany.app.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Clipboard strip over the address bar: the text now on the clipboard, then the texts copied in
 * this screen (addClip). Tapping a text searches it (clipMode 0) or pastes it into the address
 * (other modes); the paste button always pastes the clipboard text and the close button hides the
 * strip until the next loadClip. The strip stays hidden while the search list is shown.
 */
public class MyClipView extends LinearLayout {

    /**
     * Receives tapped texts: onClipSearch when clipMode is 0, and onClipPaste otherwise and for
     * the paste button.
     */
    public interface MyClipListener {
        void onClipSearch(String text);

        void onClipPaste(String text);
    }

    /**
     * Upper bound on clipList; addClip drops the oldest entries beyond it.
     */
    public static final int MAX_CLIPS = 10;

    public Context context;
    public MyClipListener listener;
    public boolean isVisible;
    public boolean isListMode;
    public boolean clipEnabled;
    public int clipMode;
    public boolean isDark;
    public boolean isReverse;
    /**
     * Set by the close button and cleared by every loadClip, so a later refresh or addClip can
     * show the bar again.
     */
    public boolean closed;
    public AppCompatTextView titleView;
    public RecyclerView listView;
    public ClipAdapter clipAdapter;
    public MyButtonImage moreButton;
    public MyButtonImage closeButton;
    public List<String> clipList;
    public String clipText;
    /**
     * Main-looper handler. clipList is changed only in addClip's posted task on this thread, where
     * the adapter also reads it.
     */
    public Handler handler;

    public MyClipView(Context context) {
        super(context);
        initView(context);
    }

    public MyClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        clipList = new ArrayList<>();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) MainUtil.dpToPx(context, 12);

        titleView = new AppCompatTextView(context, null);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setPadding(pad, 0, pad, 0);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Reads clipText at tap time, so the title acts on the latest loaded text.
        titleView.setOnClickListener(v -> onClipClick(clipText));
        // The title and the list both take weight 1 and split the width left after the two
        // icon-sized buttons.
        LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.weight = 1;
        addView(titleView, titleParams);

        listView = new RecyclerView(context);
        listView.setLayoutManager(new MyManagerLinear(RecyclerView.HORIZONTAL));
        clipAdapter = new ClipAdapter();
        listView.setAdapter(clipAdapter);
        LayoutParams listParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.weight = 1;
        addView(listView, listParams);

        moreButton = new MyButtonImage(context);
        moreButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Pastes the clipboard text whatever clipMode is; it does nothing when the clipboard had
        // no text.
        moreButton.setOnClickListener(v -> {
            if (listener != null && !TextUtils.isEmpty(clipText)) {
                listener.onClipPaste(clipText);
            }
        });
        addView(moreButton, MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);

        closeButton = new MyButtonImage(context);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setOnClickListener(v -> {
            closed = true;
            updateVisible();
        });
        addView(closeButton, MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
        // Forced, so the colours and icons are set once even if isDark already matches the theme.
        setColor(true);
    }

    public void onClipClick(String text) {
        if (listener == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (clipMode == 0) {
            listener.onClipSearch(text);
        } else {
            listener.onClipPaste(text);
        }
    }

    // 클립보드의 현재 텍스트를 읽음
    public void loadClip() {
        if (context == null) {
            return;
        }
        String text = null;
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null && manager.hasPrimaryClip()) {
            ClipData clip = manager.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Only the first clip item is read. coerceToText turns a non-text item into text
                // where it can, and trimming makes a whitespace-only clip count as empty.
                CharSequence value = clip.getItemAt(0).coerceToText(context);
                text = value == null ? null : value.toString().trim();
            }
        }
        // An empty text becomes null, which hides the title and counts as no clip in
        // updateVisible.
        clipText = TextUtils.isEmpty(text) ? null : text;
        closed = false;
        if (titleView != null) {
            titleView.setText(clipText);
            titleView.setVisibility(clipText == null ? View.GONE : View.VISIBLE);
        }
        if (clipAdapter != null) {
            clipAdapter.notifyDataSetChanged();
        }
        updateVisible();
    }

    // 복사한 텍스트를 목록 앞에 넣음 (어느 스레드에서도 부를 수 있음)
    public void addClip(String text) {
        if (TextUtils.isEmpty(text) || handler == null) {
            return;
        }
        // Posted, so the list change and the view updates run on the main thread whichever thread
        // called.
        handler.post(() -> {
            if (clipList == null) {
                return;
            }
            // A duplicate is removed before insertion, so copying a text again moves it to the
            // front. With 10 entries, a new text makes 11 and the last one is dropped.
            clipList.remove(text);
            clipList.add(0, text);
            while (clipList.size() > MAX_CLIPS) {
                clipList.remove(clipList.size() - 1);
            }
            // Refreshes the title and the list, and reopens a bar the user closed.
            loadClip();
        });
    }

    // 설정이 바뀐 뒤 다시 읽음
    public void updateClip() {
        // Preferences are read only here, so a change takes effect on the next updateClip.
        clipEnabled = MainUtil.isClipEnabled();
        clipMode = PrefWeb.clipMode;
        loadClip();
    }

    public void setColor(boolean force) {
        // Skips the work when the theme has not changed since the last colouring, unless forced.
        if (!force && isDark == MainApp.isDarkMode) {
            return;
        }
        isDark = MainApp.isDarkMode;
        setBackgroundColor(isDark ? 0xFF202020 : Color.WHITE);
        if (titleView != null) {
            titleView.setTextColor(isDark ? 0xFFDCDCDC : 0xFF202020);
        }
        if (moreButton != null) {
            moreButton.setImageResource(isDark ? R.drawable.outline_content_paste_dark_24
                    : R.drawable.outline_content_paste_black_24);
        }
        if (closeButton != null) {
            closeButton.setImageResource(isDark ? R.drawable.outline_close_dark_18
                    : R.drawable.outline_close_black_18);
        }
        if (clipAdapter != null) {
            clipAdapter.notifyDataSetChanged();
        }
    }

    // 검색 목록이 열려 있는 동안 숨김
    public void setSearchList(boolean listMode) {
        isListMode = listMode;
        updateVisible();
    }

    public void showClip(boolean visible, boolean anim, boolean top) {
        isVisible = visible;
        isReverse = top;
        // Showing reloads the clipboard, which also updates visibility; hiding only recomputes it.
        if (visible) {
            loadClip();
        } else {
            updateVisible();
        }
        // Fades in only when updateVisible actually made the bar visible.
        if (anim && getVisibility() == View.VISIBLE) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
    }

    public void updateVisible() {
        boolean hasClip = clipText != null || (clipList != null && !clipList.isEmpty());
        // The bar appears only while it is shown, no search list is open and it is not closed, and
        // only if there is a clipboard text or at least one recorded clip.
        boolean show = isVisible && !isListMode && !closed && hasClip;
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppCompatTextView view = new AppCompatTextView(parent.getContext(), null);
            int pad = (int) MainUtil.dpToPx(parent.getContext(), 8);
            view.setPadding(pad, 0, pad, 0);
            view.setSingleLine(true);
            // Each item is limited to 160 dp and ellipsized, so one long text does not fill the
            // bar.
            view.setMaxWidth((int) MainUtil.dpToPx(parent.getContext(), 160));
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppCompatTextView view = (AppCompatTextView) holder.itemView;
            // A position past the end of the list binds null, which onClipClick ignores.
            String text = clipList == null || position >= clipList.size() ? null : clipList.get(position);
            view.setText(text);
            view.setTextColor(isDark ? 0xFFB0B0B0 : 0xFF606060);
            // The text is captured at bind time, so a tap acts on the text this item showed.
            view.setOnClickListener(v -> onClipClick(text));
        }

        @Override
        public int getItemCount() {
            return clipList == null ? 0 : clipList.size();
        }
    }
}
