/*
 * Supplies the rows of a search box's suggestion dropdown. A Filter gathers matches from a local
 * list, from remote suggestions fetched over HTTP, and from history, bookmark and quick-access
 * sections, and getView then builds and binds each row. performFiltering runs on the Filter's
 * worker thread and returns a list; publishResults copies that list into shownItems, which
 * getItem, getCount and getView read. In reverse order the list is built bottom-up: sections and
 * suggestions are prepended, the find-word row goes last, and blank rows pad the top so that
 * results sit next to an input at the bottom. destroy releases the loader and connection and drops
 * references, after which getCount reports the count frozen at that moment.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.main.InitialSearch;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyBrightRelative;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyRoundBack;
import com.mycompany.app.view.MyRoundImage;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public class WebSearchAdapter extends ArrayAdapter<WebSearchAdapter.SearchItem> {
    /**
     * One dropdown row's data; lowerText, highlight and matchIndex are filled in during filtering
     * and read later by the comparator and by getView.
     */
    public static class SearchItem {
        public String url;
        public String text;
        public String iconKey;
        public long id;

        /**
         * Any value other than 1, 2 or 3, including the default 0, is bound by getView as an
         * ordinary result row with its action buttons.
         */
        public int viewType; // 1 section, 2 find word, 3 blank
        /**
         * getView compares this with 38, 0 and 33 to decide on the close button and the icon, and
         * copies it into the image loader's listType.
         */
        public int sourceType;
        public int color;

        /**
         * Set by addSection and used as the secondary sort key in SortSearch.
         */
        public String lowerText;
        /**
         * Substring to emphasise; when non-empty it takes precedence over highlightQuery in
         * getView.
         */
        public String highlight;

        /**
         * Offset used both as the start of the URL search in addSection and as the start of URL
         * highlighting in getView; the default 0 covers the whole URL.
         */
        public int matchStart;
        /**
         * Earliest position of the query in either the lower-cased text or the URL, or -1 when
         * neither holds it; this is the primary sort key.
         */
        public int matchIndex;
    }

    /**
     * canFindWord decides whether the find-word row is added, and getMaxCount is a pixel size
     * divided by itemHeight to count blank rows. onResultsShown gets a position to scroll to (or
     * -1) and whether anything was shown, and onSuggestionPicked gets a cursor position and the
     * chosen text.
     */
    public interface WebSearchListener {
        boolean canFindWord();
        int getMaxCount();
        void onResultsShown(int count, boolean hasResult);
        void onSuggestionPicked(int pos, String text);
    }

    /**
     * Views of one row, built once by createHolder and stored as the row view's tag. position is
     * the last bound position, which the image loader callback compares with the loaded item's
     * position to drop bitmaps meant for a row that has since been recycled.
     */
    public static class SearchHolder {
        public MyBrightRelative root;
        public MyRoundImage icon;
        public LinearLayout textLayout;
        public AppCompatTextView titleView;
        public AppCompatTextView subtitleView;

        public FrameLayout actionLayout;
        public MyButtonImage closeButton;
        public MyButtonImage moveButton;
        public MyButtonImage linkButton;

        public MyRoundBack highlightBack;
        public AppCompatTextView headerView;

        public int position;
    }

    /**
     * Orders by matchIndex first and then by lowerText through MainUtil.compareText; reverse flips
     * the sign of every result, so earlier matches come first normally and last when reversed.
     * Null items go to the end in normal order and to the front in reverse.
     */
    public static class SortSearch implements Comparator<SearchItem> {
        private final boolean _reverse;
        private final int _pos;
        public SortSearch(boolean reverse) {
            _reverse = reverse;
            _pos = reverse ? -1 : 1;
        }

        /**
         * Example in normal order: matchIndex 2 against 5 returns -1, so the item matching earlier
         * sorts first; with reverse set the same pair returns 1.
         */
        public int compare(SearchItem item1, SearchItem item2) {
            if (item1 == null && item2 == null) return 0;
            if (item1 == null) return _pos;
            if (item2 == null) return -_pos;
            if (item1.matchIndex < item2.matchIndex) return -_pos;
            if (item1.matchIndex > item2.matchIndex) return _pos;
            return MainUtil.compareText(item1.lowerText, item2.lowerText, _reverse);
        }
    }

    /**
     * When false, rows get a colour filter and applyOutline rounds the edge row.
     */
    private final boolean brightEnabled;
    private final boolean darkTheme;
    private boolean reverseOrder;
    /**
     * -1 means not yet computed. In reverse order it is computed once and then reused for every
     * later filtering; in normal order it is set to 1 whenever results exist. publishResults and
     * applyOutline both rely on it.
     */
    private int blankCount;
    /**
     * Read once at construction, so a later change of the setting does not affect an existing
     * adapter.
     */
    private final boolean useInitialSearch;
    /**
     * Row height of 56dp in pixels; it is the minimum row height and the unit used to count blank
     * rows.
     */
    private final int itemHeight;
    /**
     * Tracks whether the parent's scrollbar thumb has been replaced, so the drawable is changed
     * only when the theme flips.
     */
    private boolean scrollbarTinted;
    /**
     * Prevents a second deletion from starting while one is running; it is set on the main thread
     * and cleared either on the background thread or in the posted main-thread step.
     */
    private boolean busy;

    private Context context;
    private WebSearchListener listener;
    /**
     * Local candidates searched by performFiltering; deletions from the close button also remove
     * entries from this list.
     */
    private ArrayList<SearchItem> items;
    /**
     * The rows actually displayed; it becomes null in destroy, and many methods treat that null as
     * meaning the adapter is finished.
     */
    private ArrayList<SearchItem> shownItems;

    private ArrayList<SearchItem> historyItems;
    private ArrayList<SearchItem> bookmarkItems;
    private ArrayList<SearchItem> quickItems;

    private String suggestUrl;
    /**
     * The suggestion request currently in flight, kept so that cancelConnection can close it.
     */
    private HttpURLConnection suggestConnection;

    /**
     * Zero while the adapter is live; destroy sets it so getCount stops reading the released list.
     */
    private int frozenCount;
    private MainListLoader imageLoader;

    /**
     * Lower-cased, trimmed query of the last published results; null means titles and URLs are
     * shown without highlighting.
     */
    private String highlightQuery;

    /**
     * Created lazily on the main looper by the close-button deletion.
     */
    private Handler handler;
    /**
     * Obtained lazily by runInBackground and replaced if it has been shut down.
     */
    private ExecutorService executor;
    private Pattern punctPattern;

    public WebSearchAdapter(Context context, ArrayList<SearchItem> items,
            ArrayList<SearchItem> historyItems, ArrayList<SearchItem> bookmarkItems,
                            ArrayList<SearchItem> quickItems, final boolean darkTheme,
                            final boolean reverseOrder, final boolean brightEnabled,
                            final WebSearchListener listener) {
        // The base class receives historyItems, but getItem and getCount are overridden to read
        // shownItems, so rows are drawn from shownItems.
        super(context, 0, historyItems);
        this.context = context;
        this.listener = listener;
        this.brightEnabled = brightEnabled;

        this.items = items;
        this.historyItems = historyItems;
        this.bookmarkItems = bookmarkItems;
        this.quickItems = quickItems;
        this.darkTheme = darkTheme;
        this.reverseOrder = reverseOrder;
        // -1 marks the blank-row count as not yet computed; performFiltering fills it in for
        // reverse order.
        blankCount = -1;
        useInitialSearch = MainUtil.isInitialSearch();
        shownItems = new ArrayList<>();

        // At a density of 2.0 this is 112 pixels.
        itemHeight = (int) MainUtil.dpToPx(context, 56f);

        // Icons not found in the cache are loaded asynchronously; the callback sets the bitmap
        // only if the target row still shows the same position.
        imageLoader = new MainListLoader(this.context, false, new MainListLoader.ListLoadListener() {
            @Override
            public void onLoadFailed(MainItem.ChildItem item, View view) {
            }

            @Override
            public void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
                if (item == null || view == null) return;
                Object tag = view.getTag();
                if (tag == null || !(tag instanceof SearchHolder)) return;
                SearchHolder holder = (SearchHolder)tag;
                // A mismatch means the row view was rebound to another item while loading, so the
                // bitmap would be shown on the wrong row.
                if (holder.position != item.position) return;
                holder.icon.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public SearchItem getItem(int position) {
        // Returns null once destroyed or when out of range; getView then returns the row view
        // without binding it.
        if (shownItems == null || position < 0 || position >= shownItems.size()) {
            return null;
        }
        return shownItems.get(position);
    }

    /**
     * Compiled on first use and passed to setIconText, which builds letter icons from item text.
     */
    public Pattern getPunctPattern() {
        if (punctPattern == null) {
            punctPattern = Pattern.compile("\\p{Punct}");
        }
        return punctPattern;
    }

    /**
     * Tears the adapter down; the order matters because later steps null fields that earlier steps
     * still read.
     */
    public void destroy() {
        // Must run before shownItems is nulled. Afterwards getCount returns this value, and if the
        // list was empty it stays 0 and getCount falls through to its null check.
        frozenCount = getCount();
        // false hands the disconnect to the executor; this runs before executor and context are
        // dropped, because runInBackground needs one of them.
        cancelConnection(false);
        if (imageLoader != null) {
            imageLoader.release();
            imageLoader = null;
        }
        context = null;
        listener = null;
        items = null;
        historyItems = null;
        bookmarkItems = null;
        quickItems = null;
        suggestUrl = null;
        highlightQuery = null;
        shownItems = null;
        // Pending main-thread work is passed to MainUtil.clearHandler before the reference is
        // dropped.
        MainUtil.clearHandler(handler);
        handler = null;
        executor = null;
        punctPattern = null;
    }

    @Override
    public int getCount() {
        // A nonzero value exists only after destroy.
        if (frozenCount != 0) return frozenCount;
        if (shownItems == null) return 0;
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    private final Filter searchFilter = new Filter() {
        // The string form the Filter reports for a chosen result is the item's text.
        public CharSequence convertResultToString(Object obj) {
            if (obj == null) return null;
            if (obj instanceof SearchItem) {
                return ((SearchItem)obj).text;
            }
            return null;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (shownItems == null) return null;
            if (TextUtils.isEmpty(constraint)) return null;
            String query = constraint.toString().trim();
            if (TextUtils.isEmpty(query)) return null;
            // US locale keeps the lower-casing consistent with lowerText and highlight, which use
            // the same locale.
            query = query.toLowerCase(Locale.US);

            List<SearchItem> results = new ArrayList<>();
            List<SearchItem> subList = null;
            // Each local item is tried first with the initial-letter matcher when that mode is on
            // and then with a plain substring test; an item accepted by the matcher skips the
            // substring test.
            if (items != null && !items.isEmpty()) {
                for (SearchItem item : items) {
                    if (TextUtils.isEmpty(item.text)) continue;

                    String lowerText = item.text.toLowerCase(Locale.US);
                    if (useInitialSearch) {
                        String highlight = InitialSearch.getMatch(item.text, lowerText, query);
                        if (!TextUtils.isEmpty(highlight)) {
                            // The matcher's result becomes the span to highlight instead of the
                            // raw query.
                            item.highlight = highlight.toLowerCase(Locale.US);
                            if (subList == null) {
                                subList = new ArrayList<>();
                            }
                            subList.add(item);
                            continue;
                        }
                    }

                    // A plain substring hit highlights the query itself.
                    if (lowerText.indexOf(query) != -1) {
                        item.highlight = query;
                        if (subList == null) {
                            subList = new ArrayList<>();
                        }
                        subList.add(item);
                    }
                }
                // results is still empty here, so prepending the reversed list gives the reversed
                // order: local matches [a, b] become [b, a], leaving a at the bottom next to the
                // input.
                if (subList != null && !subList.isEmpty()) {
                    if (reverseOrder) {
                        Collections.reverse(subList);
                        results.addAll(0, subList);
                    } else {
                        results.addAll(subList);
                    }
                }
            }
            // A nonzero search type triggers a blocking network fetch on this worker thread;
            // getSuggestResult picks the endpoint from the same setting.
            if (PrefWeb.searchType != 0) {
                subList = getSuggestResult(query);
                if (subList != null && !subList.isEmpty()) {
                    // Suggestions get their own highlight only in initial-search mode; otherwise
                    // highlight stays null and getView falls back to highlightQuery.
                    if (useInitialSearch) {
                        for (SearchItem item : subList) {
                            if (TextUtils.isEmpty(item.text)) continue;

                            String lowerText = item.text.toLowerCase(Locale.US);
                            String highlight = InitialSearch.getMatch(item.text, lowerText, query);
                            if (!TextUtils.isEmpty(highlight)) {
                                item.highlight = highlight.toLowerCase(Locale.US);
                            }
                        }
                    }
                    // Continuing the example, suggestions [x, y] are reversed and prepended to [b,
                    // a], giving [y, x, b, a]; in normal order the list is [a, b, x, y], the
                    // mirror image.
                    if (reverseOrder) {
                        Collections.reverse(subList);
                        results.addAll(0, subList);
                    } else {
                        results.addAll(subList);
                    }
                }
            }
            // Sections are processed as history, bookmark, quick access; addSection appends in
            // normal order and prepends in reverse, so the quick-access section ends up topmost
            // when reversed.
            if (historyItems != null && !historyItems.isEmpty()) {
                addSection(historyItems, results, query, R.string.history);
            }
            if (bookmarkItems != null && !bookmarkItems.isEmpty()) {
                addSection(bookmarkItems, results, query, R.string.bookmark);
            }
            if (quickItems != null && !quickItems.isEmpty()) {
                addSection(quickItems, results, query, R.string.quick_access);
            }

            // The find-word row is placed first in normal order and last in reverse, so in both
            // cases it sits closest to the input.
            if (listener != null && listener.canFindWord()) {
                SearchItem findItem = new SearchItem();
                findItem.viewType = 2;
                findItem.text = query;
                if (reverseOrder) {
                    results.add(findItem);
                } else {
                    results.add(0, findItem);
                }
            }

            // Only real rows exist at this point, so an empty list means no matches and no blank
            // padding is added.
            if (results.isEmpty()) return null;
            // Blank rows fill the space above the results in reverse order and add one trailing
            // row in normal order.
            if (reverseOrder) {
                if (blankCount == -1) {
                    int maxCount;
                    if (listener != null) {
                        maxCount = listener.getMaxCount();
                    } else {
                        maxCount = 0;
                    }
                    // Example: getMaxCount of 1000 and itemHeight of 112 give (1000 - 112) / 112 =
                    // 888 / 112, which truncates to 7 blank rows; 112 or less gives 0.
                    blankCount = maxCount > itemHeight ? (maxCount - itemHeight) / itemHeight : 0;
                }
                for (int i = 0; i < blankCount; ++i) {
                    SearchItem blankItem = new SearchItem();
                    blankItem.viewType = 3;
                    // Prepending pushes every real row downward, toward the input.
                    results.add(0, blankItem);
                }
            } else {
                // Normal order always pads with a single trailing blank row.
                blankCount = 1;
                SearchItem blankItem = new SearchItem();
                blankItem.viewType = 3;
                results.add(blankItem);
            }

            FilterResults filterResult = new FilterResults();
            filterResult.values = results;
            filterResult.count = results.size();
            return filterResult;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Cleared first so that a previous query cannot stay highlighted when the new results
            // are empty.
            highlightQuery = null;
            if (shownItems == null) return;
            shownItems.clear();

            // Subtracting blankCount counts only real rows: 3 rows including 1 blank give 2, which
            // is shown, while a count equal to blankCount is treated as empty.
            if (results == null || results.count-blankCount <= 0) {
                if (listener != null) {
                    listener.onResultsShown(-1, false);
                }
                return;
            }

            // highlightQuery is set only on this path, once results are known to exist.
            if (!TextUtils.isEmpty(constraint)) {
                String query = constraint.toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    highlightQuery = query.toLowerCase(Locale.US);
                }
            }
            List<SearchItem> values = (List<SearchItem>) results.values;
            for (Object obj : values) {
                shownItems.add((SearchItem) obj);
            }
            notifyDataSetChanged();

            // Example with 10 rows: reverse order reports 9, the last index, so the listener can
            // scroll to the bottom; normal order reports -1.
            int position = values.size();
            if (reverseOrder) {
                position -= 1;
            } else {
                position = -1;
            }
            if (listener != null) {
                listener.onResultsShown(position, true);
            }
        }
    };

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final SearchHolder holder;
        final boolean darkTheme = this.darkTheme;

        // A new row is built when none is recycled; createHolder returns null once context is
        // released, and then the null convertView is returned.
        if (convertView == null) {
            holder = createHolder();
            if (holder == null) return convertView;
            view = holder.root;
            if (view == null) return view;
            view.setTag(holder);
        } else {
            holder = (SearchHolder)convertView.getTag();
            if (holder == null) return convertView;
            view = convertView;
        }
        // Stored before binding so that the image loader callback can reject bitmaps for a row
        // that has since moved.
        holder.position = position;

        final SearchItem item = getItem(position);
        if (item == null) return view;

        // Blank spacer: everything is hidden and no background is set. Its position never equals
        // the first or last real row index used by applyOutline, so clipping is switched off on
        // it.
        if (item.viewType == 3) {
            holder.icon.setVisibility(View.GONE);
            holder.textLayout.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
            holder.highlightBack.setVisibility(View.GONE);
            holder.headerView.setVisibility(View.GONE);
            view.setBackground(null);
            if (!brightEnabled) {
                ((MyBrightRelative)view).setFilterColor(0);
                applyOutline(view, position);
            }
            return view;
        }

        // The theme is resolved on each bind, so rows follow the current dark-mode state.
        final boolean isDark = MainUtil.isDarkMode(darkTheme);
        // Section header: only the rounded back and the header text are shown.
        if (item.viewType == 1) {
            holder.icon.setVisibility(View.GONE);
            holder.textLayout.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
            holder.highlightBack.setVisibility(View.VISIBLE);
            holder.headerView.setVisibility(View.VISIBLE);
            // Registering a listener makes highlightBack clickable, so taps on a header are
            // absorbed there instead of reaching the list row.
            holder.highlightBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { }
            });
            // In normal order the header sits above its entries and is padded at the top; in
            // reverse it sits below them and is padded at the bottom. The padding is reset only
            // when it differs, which avoids needless layout passes on recycled rows.
            int padding = MainApp.smallGap + (MainApp.GAP_TEXT * 3);
            if (reverseOrder) {
                if (holder.headerView.getPaddingBottom() != padding) {
                    holder.headerView.setPadding(0, 0, 0, padding);
                }
            } else {
                if (holder.headerView.getPaddingTop() != padding) {
                    holder.headerView.setPadding(0, padding, 0, 0);
                }
            }
            holder.headerView.setText(item.text);
            if (isDark) {
                holder.highlightBack.setBackColor(0xFF171717, reverseOrder);
                holder.headerView.setTextColor(0xFFC1C1C1);
                view.setBackgroundColor(Color.BLACK);
            } else {
                holder.highlightBack.setBackColor(Color.WHITE, reverseOrder);
                holder.headerView.setTextColor(0xFF616161);
                view.setBackgroundColor(0xFFF8F8F8);
            }
            if (!brightEnabled) {
                ((MyBrightRelative) view).setFilterColor(MainUtil.getFilterColor());
                applyOutline(view, position);
            }
            return view;
        }

        holder.icon.setDarkColor(isDark);
        holder.icon.setVisibility(View.VISIBLE);
        holder.textLayout.setVisibility(View.VISIBLE);
        holder.highlightBack.setVisibility(View.GONE);
        holder.headerView.setVisibility(View.GONE);

        String query = null;
        // Find-word row: a fixed label, the page-search icon, no subtitle and no action buttons.
        if (item.viewType == 2) {
            holder.actionLayout.setVisibility(View.GONE);
            if (isDark) {
                holder.icon.setImageResource(R.drawable.outline_find_in_page_dark_24);
            } else {
                holder.icon.setImageResource(R.drawable.outline_find_in_page_black_24);
            }
            holder.titleView.setText(R.string.find_word);
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.actionLayout.setVisibility(View.VISIBLE);
            // With no published query the title and URL are shown as plain text.
            boolean plainText = TextUtils.isEmpty(highlightQuery);
            int highlightColor = isDark ? Color.WHITE : 0xFF1E66C8;
            if (plainText) {
                holder.titleView.setText(item.text);
            } else {
                // The item's own highlight, set by the initial-letter matcher or the substring
                // test, wins over the shared query.
                if (!TextUtils.isEmpty(item.highlight)) {
                    query = item.highlight;
                } else {
                    query = highlightQuery;
                }
                holder.titleView.setText(
                        MainUtil.getHighlightText(item.text, highlightColor, 0, query),
                        TextView.BufferType.SPANNABLE);
            }
            boolean emptyUrl = TextUtils.isEmpty(item.url);
            if (!emptyUrl) {
                if (plainText) {
                    holder.subtitleView.setText(item.url);
                } else {
                    // URL highlighting starts at matchStart, the same offset addSection used to
                    // search the URL.
                    holder.subtitleView.setText(
                            MainUtil.getHighlightText(item.url, highlightColor, item.matchStart, query),
                            TextView.BufferType.SPANNABLE);
                }
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }

            // 최근 기록 항목
            if (item.sourceType == 38) {
                // Only entries whose sourceType equals 38 get the close button, which deletes the
                // entry from items, from its database table when it has a positive id, and then
                // from the displayed rows.
                if (isDark) {
                    holder.closeButton.setImageResource(R.drawable.outline_close_dark_18);
                    holder.closeButton.setBgPreColor(0xFF3F3F3F);
                } else {
                    holder.closeButton.setImageResource(R.drawable.outline_close_black_18);
                    holder.closeButton.setBgPreColor(0xFFE0E0E0);
                }
                holder.closeButton.setVisibility(View.VISIBLE);
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One deletion at a time; taps while busy are ignored.
                        if (busy) return;
                        busy = true;
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                // items is null after destroy, so the deletion stops and clears
                                // busy.
                                if (items == null || items.isEmpty()) {
                                    busy = false;
                                    return;
                                }
                                // The entry is located in items by id rather than by reference;
                                // with duplicate ids the first match is removed.
                                long findId = item.id;
                                SearchItem findItem = null;
                                for (SearchItem searchItem : items) {
                                    if (searchItem.id == findId) {
                                        findItem = searchItem;
                                        break;
                                    }
                                }
                                // A missing entry or an empty display leaves both lists unchanged.
                                if (findItem == null || shownItems == null || shownItems.isEmpty()) {
                                    busy = false;
                                    return;
                                }
                                try {
                                    items.remove(findItem);
                                    Context ctx = context;
                                    // Entries with an id of 0 or less are removed from the list
                                    // only and never touch the database.
                                    if (ctx != null && findId > 0L) {
                                        DbUtil.deleteId(DbBookRecent.getInstance(ctx).getWritableDatabase(),
                                                "DbBookRecent_table", findId);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    busy = false;
                                    return;
                                }
                                // Changes to shownItems and notifyDataSetChanged must happen on
                                // the main thread, so they are posted there.
                                if (handler == null) {
                                    handler = new Handler(Looper.getMainLooper());
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shownItems != null) {
                                            // Removes the exact object bound to this row; busy is
                                            // cleared only after the display has updated.
                                            shownItems.remove(item);
                                        }
                                        notifyDataSetChanged();
                                        busy = false;
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                holder.closeButton.setVisibility(View.GONE);
            }

            // With a URL the button shows a link icon and copies the URL; without one it shows a
            // copy icon and copies the text.
            if (isDark) {
                if (!emptyUrl) {
                    holder.linkButton.setImageResource(R.drawable.outline_link_dark_20);
                } else {
                    holder.linkButton.setImageResource(R.drawable.outline_content_copy_dark_20);
                }
                holder.linkButton.setBgPreColor(0xFF3F3F3F);
            } else {
                if (!emptyUrl) {
                    holder.linkButton.setImageResource(R.drawable.outline_link_black_20);
                } else {
                    holder.linkButton.setImageResource(R.drawable.outline_content_copy_black_20);
                }
                holder.linkButton.setBgPreColor(0xFFE0E0E0);
            }
            holder.linkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(item.url)) {
                        MainUtil.copyText(R.string.copied_clipboard, context, "Copied URL", item.url);
                    } else {
                        MainUtil.copyText(R.string.copied_clipboard, context, "Copied text", item.text);
                    }
                }
            });

            // The arrow icon differs with the order, south-west in reverse and north-west in
            // normal.
            if (reverseOrder) {
                if (isDark) {
                    holder.moveButton.setImageResource(R.drawable.outline_south_west_dark_20);
                    holder.moveButton.setBgPreColor(0xFF3F3F3F);
                } else {
                    holder.moveButton.setImageResource(R.drawable.outline_south_west_black_20);
                    holder.moveButton.setBgPreColor(0xFFE0E0E0);
                }
            } else {
                if (isDark) {
                    holder.moveButton.setImageResource(R.drawable.outline_north_west_dark_20);
                    holder.moveButton.setBgPreColor(0xFF3F3F3F);
                } else {
                    holder.moveButton.setImageResource(R.drawable.outline_north_west_black_20);
                    holder.moveButton.setBgPreColor(0xFFE0E0E0);
                }
            }
            holder.moveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    // The cursor position passed is the text length, placing it at the end.
                    // Text-only entries get a trailing space, so "cats" is passed as "cats " with
                    // position 5.
                    if (!TextUtils.isEmpty(item.url)) {
                        String url = item.url;
                        listener.onSuggestionPicked(url.length(), url);
                    } else if (!TextUtils.isEmpty(item.text)) {
                        String txt = item.text + " ";
                        listener.onSuggestionPicked(txt.length(), txt);
                    }
                }
            });

            MyRoundImage imageView = holder.icon;
            // Icon choice: a history icon for sourceType 38, a search icon for 0, a globe for
            // entries without a URL, a coloured letter icon for sourceType 33 with a usable
            // colour, and otherwise the site bitmap from the loader.
            if (imageView != null && imageLoader != null) {
                boolean iconDark = MainUtil.isDarkMode(darkTheme);
                if (item.sourceType == 38) {
                    if (iconDark) {
                        imageView.setImageResource(R.drawable.outline_history_dark_24);
                    } else {
                        imageView.setImageResource(R.drawable.outline_history_black_24);
                    }
                } else if (item.sourceType == 0) {
                    if (iconDark) {
                        imageView.setImageResource(R.drawable.outline_search_dark_24);
                    } else {
                        imageView.setImageResource(R.drawable.outline_search_black_24);
                    }
                } else {
                    if (TextUtils.isEmpty(item.url)) {
                        if (iconDark) {
                            imageView.setImageResource(R.drawable.outline_public_dark_24);
                        } else {
                            imageView.setImageResource(R.drawable.outline_public_black_24);
                        }
                    } else if (item.sourceType == 33 && item.color != 0
                            && item.color != 0xFFF8F8F8) {
                        // The stored colour is used only when it is nonzero and differs from the
                        // light row background value used for section rows.
                        if (iconDark) {
                            imageView.setIconText(item.color, R.drawable.outline_public_dark_24, item.text,
                                    getPunctPattern());
                        } else {
                            imageView.setIconText(item.color, R.drawable.outline_public_black_24, item.text,
                                    getPunctPattern());
                        }
                    } else {
                        // The loader works on ChildItem; position is copied so that onLoadComplete
                        // can check it against the holder.
                        MainItem.ChildItem child = new MainItem.ChildItem();
                        child.listType = item.sourceType;
                        child.fileType = 11;
                        child.path = item.url;
                        child.title = item.text;
                        child.url = child.path;
                        child.id = item.id;
                        child.position = position;

                        // A cached bitmap is shown at once; otherwise a letter icon stands in and
                        // the load is queued, and the callback replaces the icon if the row still
                        // shows this position.
                        Bitmap bitmap = MainListLoader.getCachedBitmap(child);
                        if (MainUtil.isValidBitmap(bitmap)) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            if (iconDark) {
                                imageView.setIconText(0, R.drawable.outline_public_dark_24, item.text,
                                        getPunctPattern());
                            } else {
                                imageView.setIconText(0, R.drawable.outline_public_black_24, item.text,
                                        getPunctPattern());
                            }
                            imageLoader.queueLoad(child, view);
                        }
                    }
                }
            }
        }

        // Scrollbar thumb drawables can be set only from API 29; the flag ensures the drawable is
        // set once when the theme turns dark and cleared once when it turns light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && parent != null) {
            if (isDark) {
                if (!scrollbarTinted) {
                    scrollbarTinted = true;
                    parent.setVerticalScrollbarThumbDrawable(
                            new ColorDrawable(0xFF6F6F6F));
                }
            } else {
                if (scrollbarTinted) {
                    scrollbarTinted = false;
                    parent.setVerticalScrollbarThumbDrawable(null);
                }
            }
        }

        // Ordinary and find-word rows use a selector background so that presses show feedback.
        if (isDark) {
            view.setBackgroundResource(R.drawable.selector_list_back_dark);
        } else {
            view.setBackgroundResource(R.drawable.selector_list_back);
        }
        // applyOutline rounds the bottom of the last real row in normal order, or the top of the
        // first real row in reverse.
        if (!brightEnabled) {
            ((MyBrightRelative)view).setFilterColor(MainUtil.getFilterColor());
            applyOutline(view, position);
        }
        return view;
    }

    /**
     * Builds the row view tree in code. It returns null after destroy because context is then
     * null.
     */
    private SearchHolder createHolder() {
        if (context == null) return null;
        MyBrightRelative view = new MyBrightRelative(context);
        view.setMinimumHeight(itemHeight);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        MyRoundImage iconImage = new MyRoundImage(context);
        int iconSize = (int) MainUtil.dpToPx(context, 24f);
        // Half of the 24dp icon, which is 12dp, serves as both the circle radius and the icon's
        // start margin.
        int margin2 = (int) (iconSize / 2f);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconImage.setRoundRadius(MainApp.smallGap);
        iconImage.setCircleRadius(margin2);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        imageParams.topMargin = MainApp.GAP_ICON;
        imageParams.setMarginStart(margin2);
        view.addView(iconImage, imageParams);

        FrameLayout actionFrame = new FrameLayout(context);
        // The id lets the text column's START_OF rule refer to this frame.
        actionFrame.setId(R.id.search_item_frame);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        view.addView(actionFrame, buttonParams);

        // The three buttons are stacked at the frame's end: move at the very end, link one button
        // width inward, and close 96dp inward.
        MyButtonImage closeButton = new MyButtonImage(context);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setVisibility(View.GONE);
        FrameLayout.LayoutParams buttonParamsL = new FrameLayout.LayoutParams(
                MainApp.BUTTON_WIDTH, itemHeight);
        buttonParamsL.gravity = Gravity.END;
        buttonParamsL.setMarginEnd((int)MainUtil.dpToPx(context, 96f));
        actionFrame.addView(closeButton, buttonParamsL);

        MyButtonImage linkButton = new MyButtonImage(context);
        linkButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams buttonParamsC = new FrameLayout.LayoutParams(
                MainApp.BUTTON_WIDTH, itemHeight);
        buttonParamsC.gravity = Gravity.END;
        buttonParamsC.setMarginEnd(MainApp.BUTTON_WIDTH);
        actionFrame.addView(linkButton, buttonParamsC);

        MyButtonImage moveButton = new MyButtonImage(context);
        moveButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams buttonParamsR = new FrameLayout.LayoutParams(
                MainApp.BUTTON_WIDTH, itemHeight);
        buttonParamsR.gravity = Gravity.END;
        actionFrame.addView(moveButton, buttonParamsR);

        LinearLayout textFrame = new LinearLayout(context);
        textFrame.setPadding(0, MainApp.GAP_TEXT, 0, MainApp.GAP_TEXT);
        textFrame.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.START_OF, R.id.search_item_frame);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // 52dp clears the 12dp icon margin plus the 24dp icon (36dp) and leaves a 16dp gap before
        // the text.
        textParams.setMarginStart((int)MainUtil.dpToPx(context, 52f));
        view.addView(textFrame, textParams);

        AppCompatTextView titleText = new AppCompatTextView(context, null);
        titleText.setSingleLine(true);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textFrame.addView(titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView textView = new AppCompatTextView(context, null);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        LinearLayout.LayoutParams textParamsL = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParamsL.topMargin = MainApp.smallGap;
        textFrame.addView(textView, textParamsL);

        // The rounded back and the header text are used only by section rows and are hidden by
        // default.
        MyRoundBack highlightFrame = new MyRoundBack(context);
        highlightFrame.setVisibility(View.GONE);
        view.addView(highlightFrame, RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);

        AppCompatTextView headerText = new AppCompatTextView(context, null);
        headerText.setGravity(Gravity.CENTER_VERTICAL);
        headerText.setSingleLine(true);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        headerText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        headerParams.setMarginStart((int)MainUtil.dpToPx(context, 12f));
        view.addView(headerText, headerParams);

        SearchHolder holder = new SearchHolder();
        holder.root = view;
        holder.icon = iconImage;
        holder.textLayout = textFrame;
        holder.titleView = titleText;
        holder.subtitleView = textView;
        holder.actionLayout = actionFrame;
        holder.closeButton = closeButton;
        holder.linkButton = linkButton;
        holder.moveButton = moveButton;
        holder.highlightBack = highlightFrame;
        holder.headerView = headerText;

        // Text colours follow the theme when the holder is created; getView does not change them
        // for result rows.
        if (MainUtil.isDarkMode(darkTheme)) {
            holder.titleView.setTextColor(0xFFC1C1C1);
            holder.subtitleView.setTextColor(0xFFC1C1C1);
        } else {
            holder.titleView.setTextColor(Color.BLACK);
            holder.subtitleView.setTextColor(0xFF616161);
        }
        return holder;
    }

    /**
     * Reuses the executor unless it is missing or shut down, in which case a new one is fetched
     * from MainApp. If none is available the runnable is dropped without running, and a rejected
     * submission is only logged.
     */
    public void runInBackground(Runnable runnable) {
        ExecutorService executor = this.executor;
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = MainApp.getExecutor(context);
            if (executor == null) return;
            this.executor = executor;
        }
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true disconnects on the calling thread, which the filter worker uses; false clears the field
     * immediately and performs the disconnect on the executor. Clearing first means a repeated
     * call finds nothing to close.
     */
    public void cancelConnection(boolean disconnect) {
        if (disconnect) {
            if (suggestConnection != null) {
                suggestConnection.disconnect();
                suggestConnection = null;
            }
        } else {
            HttpURLConnection connection = suggestConnection;
            suggestConnection = null;
            if (connection == null) return;
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    connection.disconnect();
                }
            });
        }
    }

    /**
     * Blocking fetch of remote suggestions for a non-empty query, which is then parsed by the
     * parser matching the engine setting. A connection or read failure leaves result null, and
     * both parsers return null for that.
     */
    private ArrayList<SearchItem> getSuggestResult(String query) {
        if (TextUtils.isEmpty(query)) return null;
        // Any earlier request still open is closed before a new one starts.
        cancelConnection(true);

        String encodedQuery = query;
        try {
            // If encoding fails the raw query is sent.
            encodedQuery = URLEncoder.encode(encodedQuery, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint is that of the engine set when the request is made; the URL-encoded query
        // is appended to it.
        if (PrefWeb.searchType == 1) {
            suggestUrl = "https://duckduckgo.com/ac/?q=";
        } else {
            suggestUrl = "https://suggestqueries.google.com/complete/search?client=chrome&hl="
                    + MainUtil.getLanguageCode() + "&q=";
        }
        String searchUrl = suggestUrl + encodedQuery;
        HttpURLConnection connection = MainUtil.openConnection(1000, 1000,
                context, searchUrl, null, false);
        // Stored so that cancelConnection can reach the connection while the read below is
        // blocked.
        suggestConnection = connection;
        if (connection == null) return null;

        String result = null;
        try {
            result = MainUtil.readStream(null, connection.getInputStream(), false);
            result = MainUtil.decodeText(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The connection is closed as soon as the body has been read.
        cancelConnection(true);

        if (PrefWeb.searchType == 1) {
            return parseDuckDuckGoJson(query, result);
        }
        return parseGoogleSuggestJson(query, result);
    }

    /**
     * Hand-parses the response by text scanning. Everything between the first '[' and the next ']'
     * is split on commas, and each piece yields the text between its first and last quote. For the
     * input ["ca",["cat","car"]] the pieces are "ca", ["cat" and "car"; "ca" equals the query and
     * is skipped, which leaves cat and car.
     */
    private ArrayList<SearchItem> parseGoogleSuggestJson(String query, String result) {
        if (TextUtils.isEmpty(result)) return null;

        int arrayStart = result.indexOf('[');
        if (arrayStart == -1) return null;
        int arrayEnd = result.indexOf(']', arrayStart + 1);
        if (arrayEnd == -1) return null;

        int valueStart = arrayStart + 1;
        if (valueStart >= arrayEnd) return null;
        String values = result.substring(valueStart, arrayEnd);
        if (TextUtils.isEmpty(values)) return null;
        String[] valArray = values.split(",");
        if (valArray == null || valArray.length == 0) return null;

        int nextStart = arrayEnd + 1;
        // One fewer than the pieces, because the first piece is expected to be the echoed query;
        // the label array must have exactly this length to be used.
        int labelCount = valArray.length - 1;
        ArrayList<SearchItem> bodyList = new ArrayList<>();
        boolean hasUrl = false;
        boolean isFirst = true;
        for (String value : valArray) {
            if (TextUtils.isEmpty(value)) continue;

            int valPos1 = value.indexOf('\"');
            if (valPos1 == -1) continue;
            int valPos2 = value.lastIndexOf('\"');
            // The increment steps past the opening quote; at least one character must lie between
            // the quotes.
            if (valPos2 == -1 || ++valPos1 >= valPos2) continue;
            String body = value.substring(valPos1, valPos2);
            if (TextUtils.isEmpty(body)) continue;
            body = body.trim();
            if (TextUtils.isEmpty(body)) continue;
            // 검색어와 같은 첫 값은 건너뜀
            if (isFirst && query.equals(body)) {
                isFirst = false;
                continue;
            }
            SearchItem item = new SearchItem();
            // URL suggestions keep the URL and show a display form of it until a label replaces
            // it.
            if (!body.startsWith("https://") && !body.startsWith("http://")) {
                item.text = body;
            } else {
                item.url = body;
                item.text = MainUtil.getDisplayUrl(body, false);
                hasUrl = true;
            }
            bodyList.add(item);
        }

        // URL 항목의 이름은 다음 배열에서 가져옴
        if (hasUrl) {
            // The label array is the next bracketed run after the first array's closing bracket.
            arrayStart = result.indexOf('[', nextStart);
            if (arrayStart != -1) {
                valueStart = arrayStart + 1;
                arrayEnd = result.indexOf(']', valueStart);
                if (arrayEnd != -1 && valueStart < arrayEnd) {
                    values = result.substring(valueStart, arrayEnd);
                    if (!TextUtils.isEmpty(values)) {
                        String[] labelArray = values.split(",");
                        if (labelArray != null && labelArray.length == labelCount) {
                            for (int i = 0; i < labelCount; i++) {
                                String value = labelArray[i];
                                if (TextUtils.isEmpty(value)) continue;
                                int valPos1 = value.indexOf('\"');
                                if (valPos1 == -1) continue;
                                int valPos2 = value.lastIndexOf('\"');
                                if (valPos2 == -1 || ++valPos1 >= valPos2) continue;
                                String label = value.substring(valPos1, valPos2);
                                if (TextUtils.isEmpty(label)) continue;
                                label = label.trim();
                                if (TextUtils.isEmpty(label)) continue;
                                // When the echoed query was skipped, label i belongs to
                                // bodyList[i]; when it was not skipped, that first piece occupies
                                // bodyList[0], so label i maps to bodyList[i + 1].
                                int index = isFirst ? i + 1 : i;
                                if (index < bodyList.size()) {
                                    SearchItem item = bodyList.get(index);
                                    // Labels replace the text only of entries that hold a URL;
                                    // plain suggestions keep their own text.
                                    if (item != null && !TextUtils.isEmpty(item.url)) {
                                        item.text = label;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return bodyList;
    }

    /**
     * Same outer scan as the other parser, but each comma piece yields the text between its last
     * two quotes. For [{"phrase":"cat"},{"phrase":"car"}] the pieces give cat and car. URL values
     * are dropped here instead of being shown as links.
     */
    private ArrayList<SearchItem> parseDuckDuckGoJson(String query, String result) {
        if (TextUtils.isEmpty(result)) return null;

        int arrayStart = result.indexOf('[');
        if (arrayStart == -1) return null;
        int arrayEnd = result.indexOf(']', arrayStart + 1);
        if (arrayEnd == -1) return null;

        int valueStart = arrayStart + 1;
        if (valueStart >= arrayEnd) return null;
        String values = result.substring(valueStart, arrayEnd);
        if (TextUtils.isEmpty(values)) return null;
        String[] valArray = values.split(",");
        if (valArray == null || valArray.length == 0) return null;

        ArrayList<SearchItem> bodyList = new ArrayList<>();
        boolean isFirst = true;
        for (String value : valArray) {
            if (TextUtils.isEmpty(value)) continue;

            int valPos2 = value.lastIndexOf('\"');
            // The last quote must be past index 1 so that an opening quote can exist before it.
            if (valPos2 > 1) {
                int valPos1 = value.lastIndexOf('\"', valPos2 - 1);
                if (valPos1 != -1) {
                    if (++valPos1 < valPos2) {
                        String body = value.substring(valPos1, valPos2);
                        if (TextUtils.isEmpty(body)) continue;
                        body = body.trim();
                        if (TextUtils.isEmpty(body)) continue;
                        // 검색어와 같은 첫 값은 건너뜀
                        if (isFirst && query.equals(body)) {
                            isFirst = false;
                            continue;
                        }
                        if (body.startsWith("https://") || body.startsWith("http://")) {
                            continue;
                        }
                        SearchItem item = new SearchItem();
                        item.text = body;
                        bodyList.add(item);
                    }
                }
            }
        }
        return bodyList;
    }

    /**
     * Adds at most ten matching entries from one source under a header row. Entries need both a
     * URL and text, and a match in either one counts.
     */
    private void addSection(ArrayList<SearchItem> source, List<SearchItem> results,
            final String query, int resId) {
        try {
            List<SearchItem> subList = new ArrayList<>();
            for (SearchItem item: source) {
                if (TextUtils.isEmpty(item.url) || TextUtils.isEmpty(item.text)) continue;
                item.lowerText = item.text.toLowerCase(Locale.US);
                String lowerUrl = item.url.toLowerCase(Locale.US);
                int textPos = item.lowerText.indexOf(query);
                // The URL search starts at the item's matchStart offset.
                int urlPos = lowerUrl.indexOf(query, item.matchStart);
                if (urlPos == -1) {
                    // Example: a text match at 5 and a URL match at 8 give matchIndex 5; with only
                    // one match that position is used, and with none the entry is skipped.
                    item.matchIndex = textPos;
                } else if (textPos == -1) {
                    item.matchIndex = urlPos;
                } else {
                    item.matchIndex = Math.min(textPos, urlPos);
                }
                if (item.matchIndex == -1) continue;

                subList.add(item);
                // Stops after ten entries in source order, so sorting ranks only those first ten
                // matches.
                if (subList.size() > 9) {
                    break;
                }
            }
            if (subList.isEmpty()) return;
            MainUtil.sortList(subList, new SortSearch(reverseOrder));

            SearchItem headItem = new SearchItem();
            headItem.viewType = 1;
            headItem.text = context.getString(resId);
            // In reverse the header goes after its entries so that it is drawn below them; in
            // normal order it goes first.
            if (reverseOrder) {
                subList.add(headItem);
            } else {
                subList.add(0, headItem);
            }

            // Prepending in reverse keeps each later section above the earlier ones, mirroring the
            // normal order.
            if (reverseOrder) {
                results.addAll(0, subList);
            } else {
                results.addAll(subList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds the edge of the first real row in reverse order (index blankCount) or of the last
     * real row in normal order (index getCount() - 1 - blankCount). Example: 6 rows with 1
     * trailing blank round row 4; in reverse with 7 blank rows, row 7 is rounded.
     */
    public void applyOutline(final View view, final int position) {
        final boolean isTop;
        final boolean isBottom;
        if (reverseOrder) {
            isTop = position == blankCount;
            isBottom = false;
        } else {
            isTop = false;
            isBottom = position == getCount() - 1 - blankCount;
        }
        if (!isTop && !isBottom) {
            // Recycled rows that were once the edge row must lose their clipping.
            view.setClipToOutline(false);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view1, Outline outline) {
                if (view1 == null || outline == null) return;
                int radius = MainApp.roundRadius;
                if (isTop && isBottom) {
                    outline.setRoundRect(0, 0, view1.getWidth(), view1.getHeight(), radius);
                } else if (isTop) {
                    // Extending the rectangle by radius below the view pushes the lower corners
                    // outside it, so only the top corners appear rounded.
                    outline.setRoundRect(0, 0, view1.getWidth(), view1.getHeight() + radius, radius);
                } else if (isBottom) {
                    // Starting the rectangle radius above the view hides the upper corners, so
                    // only the bottom corners appear rounded.
                    outline.setRoundRect(0, -radius, view1.getWidth(), view1.getHeight(), radius);
                }
            }
        });
        view.setClipToOutline(true);
    }
}
