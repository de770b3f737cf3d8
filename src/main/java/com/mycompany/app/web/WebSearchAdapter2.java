/*
 * Turns the text typed into a search box into drop-down rows and draws them. The Filter's
 * performFiltering runs on a worker thread and builds a new list from the recent words, history,
 * bookmark and quick lists, in that order. In reverse mode it flips that list and pads its top
 * with blank rows. publishResults then runs on the UI thread, swaps the list into shownItems,
 * redraws and tells the host where to scroll. getView builds each row with a copy button and a
 * move button, and all taps go back through the listener. Once release is called, every list is
 * dropped and the adapter shows nothing.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.data.book.DataBookRecent;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Drop-down list of the widget search box (type 1) and the news search dialog (type 2): the
 * recent search words kept in DataBookRecent and the history, bookmark and quick items handed in,
 * filtered by the typed text. With isReverse the list sits above the address bar, so its rows
 * are read from the bottom up. Rows are given back to the host through WebSearchListener.
 */
public class WebSearchAdapter2 extends BaseAdapter implements Filterable {
    /**
     * The host's side of the list. onShowList gets -1 and false when nothing matched, the last row
     * in reverse mode, and -1 otherwise.
     */
    public interface WebSearchListener {
        // 목록 결과 (표시할 위치, 결과 유무)
        void onShowList(int type, boolean enterKey);
        // 목록이 쓸 수 있는 높이
        int getListOffset();
        void onListChanged();
        boolean isEditMode();
        // 복사한 글자
        void onCopyText(String path);
        // 입력창에 글자 넣기 (커서 위치, 글자)
        void onInsertText(int type, String path);
        void onItemClick(WebSearchAdapter.SearchItem item);
    }

    /**
     * The views of one row, kept as the row's tag so that a reused row skips createView.
     */
    private static class ItemHolder {
        LinearLayout textLayout;
        AppCompatTextView titleView;
        AppCompatTextView subtitleView;
        MyButtonImage copyButton;
        MyButtonImage moveButton;
    }

    public Context context;
    public boolean isReverse;
    // 목록을 보여줄 위치 (역순이면 마지막 줄)
    public int scrollPos;

    /**
     * 56dp in pixels: the minimum height of a row, the height of its buttons, and the unit used to
     * count blank rows.
     */
    private final int itemHeight;
    private WebSearchListener listener;
    /**
     * These three lists are held by reference and read again on every filtering.
     */
    private ArrayList<WebSearchAdapter.SearchItem> historyItems;
    private ArrayList<WebSearchAdapter.SearchItem> bookmarkItems;
    private ArrayList<WebSearchAdapter.SearchItem> quickItems;
    /**
     * The rows on screen; only publishResults fills it, on the UI thread, and it is null after
     * release.
     */
    private ArrayList<WebSearchAdapter.SearchItem> shownItems;

    /**
     * type is 1 from the widget search and 2 from the news search; no code shows what it changes,
     * so it is not kept.
     */
    public WebSearchAdapter2(Context context, ArrayList<WebSearchAdapter.SearchItem> historyItems,
                             ArrayList<WebSearchAdapter.SearchItem> bookmarkItems,
                             ArrayList<WebSearchAdapter.SearchItem> quickItems, boolean isReverse,
                             int type, WebSearchListener listener) {
        this.context = context;
        this.historyItems = historyItems;
        this.bookmarkItems = bookmarkItems;
        this.quickItems = quickItems;
        this.isReverse = isReverse;
        this.listener = listener;
        shownItems = new ArrayList<>();
        itemHeight = (int) MainUtil.dpToPx(context, 56f);
    }

    /**
     * After this, getCount is 0, filtering returns nothing, publishResults returns at once, and
     * getView without a row to reuse gives a bare View.
     */
    public void release() {
        context = null;
        listener = null;
        historyItems = null;
        bookmarkItems = null;
        quickItems = null;
        shownItems = null;
    }

    @Override
    public int getCount() {
        if (shownItems == null) return 0;
        return shownItems.size();
    }

    @Override
    public WebSearchAdapter.SearchItem getItem(int position) {
        if (shownItems == null || position < 0 || position >= shownItems.size()) {
            return null;
        }
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes whenever the list is filtered again.
        return position;
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    private final Filter searchFilter = new Filter() {
        // 선택한 줄을 입력창 글자로
        public CharSequence convertResultToString(Object obj) {
            // Picking a row puts its text in the box; an object that is not a SearchItem gives
            // null.
            if (obj instanceof WebSearchAdapter.SearchItem) {
                return ((WebSearchAdapter.SearchItem) obj).text;
            }
            return null;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The field is read once into a local, so a release on the UI thread can't turn it
            // null between the check and its use.
            Context ctx = context;
            if (ctx == null || TextUtils.isEmpty(constraint)) return null;
            String query = constraint.toString().trim().toLowerCase(Locale.US);
            // A query of only spaces is empty after the trim and gives no list.
            if (TextUtils.isEmpty(query)) return null;

            // 최근 검색어, 방문 기록, 북마크, 빠른 실행 순서
            List<WebSearchAdapter.SearchItem> results = new ArrayList<>();
            // The recent words have no cap, because max 0 never equals a count that starts at 1;
            // every other list gives at most 10 rows. Rows from different lists are not merged, so
            // an entry matching in two lists appears twice.
            addMatches(DataBookRecent.getInstance(ctx).items, query, 0, results);
            addMatches(historyItems, query, 10, results);
            addMatches(bookmarkItems, query, 10, results);
            addMatches(quickItems, query, 10, results);
            // Null is what publishResults treats as "no match".
            if (results.isEmpty()) return null;

            if (isReverse) {
                // 아래에서부터 읽도록 뒤집고, 남는 높이는 빈 줄로 채움
                Collections.reverse(results);
                // Read once into a local for the same reason as the context above.
                WebSearchListener searchListener = listener;
                int offset = searchListener != null ? searchListener.getListOffset() : 0;
                // The blanks depend only on the height the host gives, not on how many rows
                // matched. For example, offset 400 with itemHeight 168 gives (400-168)/168 = 1
                // blank row; an offset at or below one row gives none.
                int blankCount = offset > itemHeight ? (offset - itemHeight) / itemHeight : 0;
                for (int i = 0; i < blankCount; i++) {
                    WebSearchAdapter.SearchItem blankItem = new WebSearchAdapter.SearchItem();
                    blankItem.viewType = 3;
                    // Each blank goes in at index 0, so the blanks sit on top and the matches end
                    // at the bottom. After the reverse, the first match is the very last row.
                    results.add(0, blankItem);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = results;
            filterResults.count = results.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Results that arrive after release are dropped.
            if (shownItems == null) return;
            shownItems.clear();
            // The old rows are cleared even on no match, so stale rows never stay on screen.
            if (results == null || results.count <= 0) {
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onShowList(-1, false);
                }
                return;
            }
            // The cast holds because performFiltering only ever adds SearchItems, the blank ones
            // included.
            for (Object obj : (List<?>) results.values) {
                shownItems.add((WebSearchAdapter.SearchItem) obj);
            }
            notifyDataSetChanged();
            // For example, 3 matches and 2 blanks in reverse mode give scrollPos 4, the bottom
            // row; a list that is not reversed gives -1.
            scrollPos = isReverse ? shownItems.size() - 1 : -1;
            if (listener != null) {
                listener.onShowList(scrollPos, true);
            }
        }
    };

    /**
     * Adds the items with a text whose text or url holds the query, at most max from one list
     * (0: all).
     */
    private static void addMatches(List<?> source, String query, int max,
                                   List<WebSearchAdapter.SearchItem> results) {
        // Both sides are lower-cased with Locale.US, so "news" matches a text of "Daily News". A
        // url is only checked when the text did not match. An item with an empty text is skipped
        // even when its url would match.
        if (source == null || source.isEmpty()) return;
        int count = 0;
        for (Object obj : source) {
            if (!(obj instanceof WebSearchAdapter.SearchItem)) continue;
            WebSearchAdapter.SearchItem item = (WebSearchAdapter.SearchItem) obj;
            if (TextUtils.isEmpty(item.text)) continue;
            boolean match = item.text.toLowerCase(Locale.US).contains(query);
            if (!match && item.url != null) {
                match = item.url.toLowerCase(Locale.US).contains(query);
            }
            if (!match) continue;
            results.add(item);
            if (++count == max) break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemHolder holder;
        // A reused row that lacks an ItemHolder tag is not trusted; a new row is built instead.
        if (view == null || !(view.getTag() instanceof ItemHolder)) {
            // After release there is no context to build with, so an empty View from the parent
            // stands in.
            if (context == null) return new View(parent.getContext());
            holder = new ItemHolder();
            view = createView(holder);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }

        final WebSearchAdapter.SearchItem item = getItem(position);
        // A position outside the list returns the row untouched.
        if (item == null) return view;

        // 줄 누름은 빈 줄까지 호스트로 넘김
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a tap after release does nothing.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        // A blank row hides its parts and background but keeps its minimum height, so it still
        // takes up space.
        if (item.viewType == 3) {
            holder.textLayout.setVisibility(View.GONE);
            holder.copyButton.setVisibility(View.GONE);
            holder.moveButton.setVisibility(View.GONE);
            view.setBackground(null);
            return view;
        }

        final boolean isDark = MainApp.isDarkMode;
        // Rows are reused, so anything a blank row hid must be shown again here.
        holder.textLayout.setVisibility(View.VISIBLE);
        holder.copyButton.setVisibility(View.VISIBLE);
        holder.moveButton.setVisibility(View.VISIBLE);
        holder.titleView.setText(item.text);
        holder.titleView.setTextColor(isDark ? 0xFFC1C1C1 : Color.BLACK);
        holder.subtitleView.setTextColor(isDark ? 0xFFC1C1C1 : 0xFF616161);
        final boolean emptyUrl = TextUtils.isEmpty(item.url);
        if (emptyUrl) {
            // Without a url the row shows a single line of text.
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.subtitleView.setText(item.url);
            holder.subtitleView.setVisibility(View.VISIBLE);
        }

        // 복사 버튼 (주소가 있으면 주소, 없으면 글자)
        if (isDark) {
            // The copy icon shows what will be copied: the copy glyph for the text, the link glyph
            // for the url.
            holder.copyButton.setImageResource(emptyUrl
                    ? R.drawable.outline_content_copy_dark_20 : R.drawable.outline_link_dark_20);
        } else {
            holder.copyButton.setImageResource(emptyUrl
                    ? R.drawable.outline_content_copy_black_20 : R.drawable.outline_link_black_20);
        }
        holder.copyButton.setBgPreColor(isDark ? 0xFF3F3F3F : 0xFFE0E0E0);
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // emptyUrl and item were captured when the row was bound, so the tap copies what
                // the row showed at that moment.
                String value = emptyUrl ? item.text : item.url;
                if (TextUtils.isEmpty(value)) return;
                MainUtil.copyText(R.string.copied_clipboard, context,
                        emptyUrl ? "Copied text" : "Copied URL", value);
                if (listener != null) {
                    listener.onCopyText(value);
                }
            }
        });

        // 입력창으로 올리기 (글자 끝에 커서, 일반 글자는 뒤에 공백)
        if (isReverse) {
            // The arrow direction follows isReverse: south-west for a reversed list, north-west
            // otherwise.
            holder.moveButton.setImageResource(isDark
                    ? R.drawable.outline_south_west_dark_20 : R.drawable.outline_south_west_black_20);
        } else {
            holder.moveButton.setImageResource(isDark
                    ? R.drawable.outline_north_west_dark_20 : R.drawable.outline_north_west_black_20);
        }
        holder.moveButton.setBgPreColor(isDark ? 0xFF3F3F3F : 0xFFE0E0E0);
        holder.moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (!emptyUrl) {
                    listener.onInsertText(item.url.length(), item.url);
                } else if (!TextUtils.isEmpty(item.text)) {
                    String txt = item.text + " ";
                    listener.onInsertText(txt.length(), txt);
                }
            }
        });

        view.setBackgroundResource(isDark ? R.drawable.selector_list_back_dark
                : R.drawable.selector_list_back);
        return view;
    }

    /**
     * Each row is a horizontal line: a text column that takes the space left over, then two fixed
     * buttons, each BUTTON_WIDTH wide and itemHeight tall.
     */
    private View createView(ItemHolder holder) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinimumHeight(itemHeight);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPaddingRelative((int) MainUtil.dpToPx(context, 12f), MainApp.GAP_TEXT,
                0, MainApp.GAP_TEXT);
        // A width of 0 with weight 1 gives the text column whatever the buttons leave, and
        // single-line text is cut inside it.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.weight = 1;
        view.addView(textLayout, textParams);

        AppCompatTextView titleView = new AppCompatTextView(context, null);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textLayout.addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView subtitleView = new AppCompatTextView(context, null);
        subtitleView.setSingleLine(true);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textLayout.addView(subtitleView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int buttonWidth = MainApp.BUTTON_WIDTH;
        MyButtonImage copyButton = new MyButtonImage(context);
        copyButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.addView(copyButton, buttonWidth, itemHeight);

        MyButtonImage moveButton = new MyButtonImage(context);
        moveButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.addView(moveButton, buttonWidth, itemHeight);

        holder.textLayout = textLayout;
        holder.titleView = titleView;
        holder.subtitleView = subtitleView;
        holder.copyButton = copyButton;
        holder.moveButton = moveButton;
        return view;
    }
}
