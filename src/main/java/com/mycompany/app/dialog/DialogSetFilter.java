/*
 * Builds a bottom sheet for picking filter lists: a title row with icon, title, count and
 * check-all button, then a scrolling list, then an apply button. The constructor posts the view
 * building to the handler, and that task posts a second task that takes over the built views.
 * checkStates keeps one flag per list row, and updateChecked turns those flags into the count text
 * and the states of the check-all and apply buttons. The two static tables and the helpers
 * getFilterKey and getTagName map a row or a list address to the key a stored list goes by.
 * dismiss closes any child dialogs, releases the views and drops every reference; a null context
 * makes a second call do nothing.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom sheet for picking the AdGuard or Adblock Plus filter lists to add. The checked filter
 * indexes are saved in PrefAlbum.adguardAdd or PrefAlbum.filterAdd on apply, and the listener gets
 * the picked filters that are not stored yet.
 */
public class DialogSetFilter extends MyDialogBottom {

    /**
     * Told on apply with the new filter items (MainItem.ChildItem with key and title), or null.
     */
    public interface SetFilterListener {
        /**
         * The list is a raw type, so the compiler checks nothing about its elements and a receiver
         * must cast each item itself.
         */
        void onFilterSet(ArrayList list);
    }

    /**
     * Cleared in dismiss along with context and listener, so it must not be used after the dialog
     * is gone.
     */
    public Activity activity;
    /**
     * Taken from getContext() in the constructor. dismiss nulls it, and the posted build task
     * returns early when it is null, so a dialog dismissed before that task runs builds nothing.
     */
    public Context context;
    public SetFilterListener listener;
    // true: AdGuard filters, false: Adblock Plus filters
    public boolean adguard;

    /**
     * The root of the built content. It is null until the first posted task has run, and null
     * again after dismiss.
     */
    public View mainView;
    public ImageView iconView;
    public TextView titleView;
    /**
     * Gets "checked of total" text from updateChecked. It is assigned and cleared together with
     * the other title-row views, so a null here means none of them exist.
     */
    public TextView countView;
    public MyButtonCheck checkAllButton;
    public MyRecyclerView recyclerView;
    /**
     * Enabled only while at least one row is checked; see updateChecked.
     */
    public MyLineText applyView;
    public SettingListAdapter settingAdapter;

    // one check state per filter index
    public boolean[] checkStates;

    /**
     * Both child dialogs are closed and cleared by dismiss, so neither outlives this sheet.
     */
    public DialogWebView webDialog;
    public DialogConfirm confirmDialog;

    // The AdGuard filter lists: title and AdGuard's filter id. Rows 0 and 1 are basic, 2 to 8
    // functional, 9 to 17 locale (DialogSetFilter$2 draws the sections).
    public static final String[][] adguardFilters = {
            {"AdGuard Base filter", "2"},
            {"AdGuard Mobile Ads filter", "11"},
            {"AdGuard Tracking Protection filter", "3"},
            {"AdGuard URL Tracking filter", "17"},
            {"AdGuard Social Media filter", "4"},
            {"AdGuard Cookie Notices filter", "18"},
            {"AdGuard Popups filter", "19"},
            {"AdGuard Mobile App Banners filter", "20"},
            {"AdGuard Other Annoyances filter", "21"},
            {"AdGuard Russian filter", "1"},
            {"AdGuard German filter", "6"},
            {"AdGuard French filter", "16"},
            {"AdGuard Japanese filter", "7"},
            {"AdGuard Dutch filter", "8"},
            {"AdGuard Spanish/Portuguese filter", "9"},
            {"AdGuard Turkish filter", "13"},
            {"AdGuard Chinese filter", "224"},
            {"AdGuard Ukrainian filter", "23"}
    };

    // The Adblock Plus filter lists: title, list address (the key a stored list goes by), page of
    // the list ("abp": the general subscriptions page) and what it covers. Row 0 is basic, 1 to 9
    // functional, 10 to 43 locale (DialogSetFilter$2 draws the sections).
    public static final String[][] abpFilters = {
            {"EasyList", "https://easylist.to/easylist/easylist.txt", "https://easylist.to/", "Ads"},
            {"EasyPrivacy", "https://easylist.to/easylist/easyprivacy.txt", "https://easylist.to/", "Tracking"},
            {"Fanboy's Social Blocking List", "https://easylist.to/easylist/fanboy-social.txt", "https://easylist.to/", "Social media buttons"},
            {"Fanboy's Annoyance List", "https://secure.fanboy.co.nz/fanboy-annoyance.txt", "https://easylist.to/", "Annoyances"},
            {"EasyList Cookie List", "https://secure.fanboy.co.nz/fanboy-cookiemonster.txt", "https://easylist.to/", "Cookie notices"},
            {"Fanboy's Notifications Blocking List", "https://easylist.to/easylist/fanboy-notifications.txt", "https://easylist.to/", "Notifications"},
            {"ABP filters", "https://easylist-downloads.adblockplus.org/abp-filters-anti-cv.txt", "abp", "Anti-circumvention"},
            {"Adblock Warning Removal List", "https://easylist-downloads.adblockplus.org/antiadblockfilters.txt", "abp", "Anti-adblock messages"},
            {"Acceptable Ads", "https://easylist-downloads.adblockplus.org/exceptionrules.txt", "abp", "Allowed ads"},
            {"Online Malicious URL Blocklist", "https://malware-filter.gitlab.io/malware-filter/urlhaus-filter.txt", "https://gitlab.com/malware-filter/urlhaus-filter", "Malware"},
            {"ABPindo", "https://raw.githubusercontent.com/ABPindo/indonesianadblockrules/master/subscriptions/abpindo.txt", "abp", "Indonesian"},
            {"ABPVN List", "https://abpvn.com/filter/abpvn.txt", "abp", "Vietnamese"},
            {"Bulgarian list", "https://stanev.org/abp/adblock_bg.txt", "abp", "Bulgarian"},
            {"EasyList China", "https://easylist-downloads.adblockplus.org/easylistchina.txt", "abp", "Chinese"},
            {"EasyList Czech and Slovak", "https://raw.githubusercontent.com/tomasko126/easylistczechandslovak/master/filters.txt", "abp", "Czech, Slovak"},
            {"EasyList Dutch", "https://easylist-downloads.adblockplus.org/easylistdutch.txt", "abp", "Dutch"},
            {"EasyList Germany", "https://easylist.to/easylistgermany/easylistgermany.txt", "abp", "German"},
            {"EasyList Hebrew", "https://raw.githubusercontent.com/easylist/EasyListHebrew/master/EasyListHebrew.txt", "abp", "Hebrew"},
            {"EasyList Italy", "https://easylist-downloads.adblockplus.org/easylistitaly.txt", "abp", "Italian"},
            {"EasyList Lithuania", "https://raw.githubusercontent.com/EasyList-Lithuania/easylist_lithuania/master/easylistlithuania.txt", "abp", "Lithuanian"},
            {"EasyList Polish", "https://easylist-downloads.adblockplus.org/easylistpolish.txt", "abp", "Polish"},
            {"EasyList Portuguese", "https://easylist-downloads.adblockplus.org/easylistportuguese.txt", "abp", "Portuguese"},
            {"EasyList Spanish", "https://easylist-downloads.adblockplus.org/easylistspanish.txt", "abp", "Spanish"},
            {"Estonian filters", "https://adblock.ee/list.php", "abp", "Estonian"},
            {"Greek AdBlock Filter", "https://www.void.gr/kargig/void-gr-filters.txt", "abp", "Greek"},
            {"hufilter", "https://raw.githubusercontent.com/hufilter/hufilter/master/hufilter.txt", "abp", "Hungarian"},
            {"Icelandic ABP List", "https://adblock.gardar.net/is.abp.txt", "abp", "Icelandic"},
            {"IndianList", "https://easylist-downloads.adblockplus.org/indianlist.txt", "abp", "Indian languages"},
            {"ABP Japanese filters", "https://raw.githubusercontent.com/k2jp/abp-japanese-filters/master/abpjf.txt", "abp", "Japanese"},
            {"KoreanList", "https://easylist-downloads.adblockplus.org/koreanlist.txt", "abp", "Korean"},
            {"List-KR", "https://cdn.jsdelivr.net/gh/List-KR/List-KR@master/filter.txt", "https://github.com/List-KR/List-KR", "Korean"},
            {"Latvian List", "https://notabug.org/latvian-list/adblock-latvian/raw/master/lists/latvian-list.txt", "abp", "Latvian"},
            {"Liste AR", "https://easylist-downloads.adblockplus.org/Liste_AR.txt", "abp", "Arabic"},
            {"Liste FR", "https://easylist-downloads.adblockplus.org/liste_fr.txt", "abp", "French"},
            {"Dandelion Sprout's Nordic Filters", "https://raw.githubusercontent.com/DandelionSprout/adfilt/master/NorwegianList.txt", "abp", "Nordic languages"},
            {"PersianBlocker", "https://raw.githubusercontent.com/MasterKia/PersianBlocker/main/PersianBlocker.txt", "abp", "Persian"},
            {"ROList", "https://www.zoso.ro/pages/rolist.txt", "abp", "Romanian"},
            {"RuAdList", "https://easylist-downloads.adblockplus.org/advblock.txt", "abp", "Russian"},
            {"EasyList Thailand", "https://raw.githubusercontent.com/easylist-thailand/easylist-thailand/master/subscription/easylist-thailand.txt", "abp", "Thai"},
            {"Finnish Addition", "https://raw.githubusercontent.com/finnish-easylist-addition/finnish-easylist-addition/gh-pages/Finland_adb.txt", "abp", "Finnish"},
            {"Slovenian List", "https://raw.githubusercontent.com/betterwebleon/slovenian-list/master/filters.txt", "abp", "Slovenian"},
            {"Dandelion Sprout's Serbo-Croatian List", "https://raw.githubusercontent.com/DandelionSprout/adfilt/master/SerboCroatianList.txt", "abp", "Serbo-Croatian"},
            {"AdGuard Turkish filter", "https://filters.adtidy.org/extension/ublock/filters/13.txt", "abp", "Turkish"},
            {"AdGuard Ukrainian filter", "https://filters.adtidy.org/extension/ublock/filters/23.txt", "abp", "Ukrainian"}
    };

    /**
     * The list address of the AdGuard filter at index (the key a stored list goes by), or null
     * outside the table.
     */
    public static String getFilterKey(int index) {
        // Guards the table bounds: with 18 rows, index 0 to 17 give a key, while -1 or 18 give
        // null.
        if (index < 0 || index >= adguardFilters.length) {
            return null;
        }
        // Joins the row's second column, the id, into the address. Row 0 ("2") gives
        // ".../filters/2.txt", and row 15 ("13") gives the same address as the matching row near
        // the end of abpFilters, so both tables agree on that key.
        return "https://filters.adtidy.org/extension/ublock/filters/" + adguardFilters[index][1] + ".txt";
    }

    /**
     * For a List-KR list address (jsdelivr "List-KR/List-KR@tag/..." or GitHub raw
     * "List-KR/List-KR/tag/..."), the tag and folder of the list up to its last "/", which the
     * "!#include" paths of the list are joined to; null for other lists.
     */
    public static String getTagName(String url) {
        // Null or empty input returns null before any prefix test.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int start;
        // Only the two List-KR prefixes are accepted. start points just past the '@' or the
        // trailing '/', where the tag begins.
        if (url.startsWith("https://cdn.jsdelivr.net/gh/List-KR/List-KR@")) {
            start = "https://cdn.jsdelivr.net/gh/List-KR/List-KR@".length();
        } else if (url.startsWith("https://raw.githubusercontent.com/List-KR/List-KR/")) {
            start = "https://raw.githubusercontent.com/List-KR/List-KR/".length();
        } else {
            return null;
        }
        // The last '/' ends the folder. The slash itself is kept by the end + 1 below, so an
        // include path can be appended directly.
        int end = url.lastIndexOf('/');
        // This is true when no '/' follows the prefix. For example, "...List-KR@master" has its
        // last '/' inside "List-KR/List-KR", before start, so the result is null.
        if (end < start) {
            return null;
        }
        // For the List-KR row of abpFilters, ".../List-KR@master/filter.txt", start is just past
        // '@' and end is the '/' before "filter.txt", so the result is "master/".
        return url.substring(start, end + 1);
    }

    public DialogSetFilter(Activity activity, boolean adguard, SetFilterListener listener) {
        super(activity);
        this.activity = activity;
        this.context = getContext();
        this.adguard = adguard;
        this.listener = listener;

        // Without a handler nothing is posted, so no views are ever built.
        if (handler == null) {
            return;
        }
        // The views are built in a posted task; DialogSetFilter$2 fills them on the next pass.
        handler.post(() -> {
            // The task runs later than the constructor, so dismiss may already have nulled
            // context; in that case nothing is built.
            if (context == null) {
                return;
            }
            // A MyDialogLinear root, which dismiss recognises through instanceof and releases.
            MyDialogLinear contentLinear = new MyDialogLinear(context);
            contentLinear.setOrientation(LinearLayout.VERTICAL);

            // 제목 줄: 아이콘, 제목, 개수, 전체 선택
            LinearLayout titleLinear = new LinearLayout(context);
            titleLinear.setOrientation(LinearLayout.HORIZONTAL);
            titleLinear.setGravity(Gravity.CENTER_VERTICAL);
            // The title row is one buttonSize high, matching the square icon and check-all button
            // placed in it.
            contentLinear.addView(titleLinear, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            titleLinear.addView(icon, MainApp.buttonSize, MainApp.buttonSize);

            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            title.setSingleLine(true);
            // A zero width with weight 1 lets the title take all space left after the icon, count
            // and button, so the count and button sit at the right end.
            LinearLayout.LayoutParams titleParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.weight = 1.0f;
            titleLinear.addView(title, titleParams);

            TextView count = new TextView(context);
            count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            titleLinear.addView(count, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            MyButtonCheck check = new MyButtonCheck(context);
            check.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            titleLinear.addView(check, MainApp.buttonSize, MainApp.buttonSize);

            //MyRecyclerView
            MyRecyclerView listView = new MyRecyclerView(context);
            MainUtil.initListView(listView);
            // A zero height with weight 1 makes the list fill the space between the title row and
            // the apply button, so the button stays on screen however long the list is.
            LinearLayout.LayoutParams listParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            listParams.weight = 1.0f;
            contentLinear.addView(listView, listParams);

            //적용 버튼
            MyLineText applyText = new MyLineText(context);
            applyText.setGravity(Gravity.CENTER);
            applyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            applyText.setLineUp(true);
            applyText.setText(R.string.apply);
            contentLinear.addView(applyText, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);

            // The fields are assigned only after every view exists, so a later task sees either no
            // views or all of them.
            mainView = contentLinear;
            iconView = icon;
            titleView = title;
            countView = count;
            checkAllButton = check;
            recyclerView = listView;
            applyView = applyText;

            // A second check, because the handler is read again before the follow-up post.
            if (handler == null) {
                return;
            }
            // This runs after the current task returns, on a later pass of the handler's queue,
            // when all view fields are already set.
            handler.post(new DialogSetFilter$2(this));
        });
    }

    /**
     * Shows "checked of total" and sets the check-all button and the apply button from checkStates:
     * all checked checks the button, nothing checked disables apply.
     */
    public final void updateChecked(boolean animate) {
        // Before the views are built or after dismiss, nothing is updated. countView stands in for
        // checkAllButton and applyView, which are set and cleared with it.
        if (checkStates == null || countView == null) {
            return;
        }
        int total = checkStates.length;
        int checked = 0;
        for (boolean state : checkStates) {
            if (state) {
                checked++;
            }
        }
        countView.setText(MainUtil.getCountText(checked, total));
        // total != 0 covers an empty array, where 0 == 0 would otherwise check the button. With 18
        // rows all checked the button is checked; with 17 of 18 it is not.
        checkAllButton.setCheck(total != 0 && checked == total, animate);
        // With one or more rows checked, apply takes the active color for the current mode and is
        // enabled. With none checked it is dimmed and disabled, so it gets no clicks.
        if (checked != 0) {
            applyView.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            applyView.setEnabled(true);
        } else {
            applyView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            applyView.setEnabled(false);
        }
    }

    // 확인 대화상자 종료
    public final void dismissConfirm() {
        // Reads the field into a local and clears it after dismissing, so a second call finds null
        // and does nothing.
        DialogConfirm dialogTemp = confirmDialog;
        if (dialogTemp != null) {
            dialogTemp.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void dismiss() {
        // showing is cleared before the guard, so even a repeated call leaves the dialog marked as
        // not showing.
        showing = false;
        // A null context means an earlier call already released everything.
        if (context == null) {
            return;
        }
        // The confirm and web dialogs are closed before the views are released, so no child dialog
        // is left pointing at released views.
        dismissConfirm();
        if (webDialog != null) {
            webDialog.dismiss();
            webDialog = null;
        }
        // instanceof is also false when mainView is null, so a dialog dismissed before its views
        // were built skips the release.
        if (mainView instanceof MyDialogLinear) {
            ((MyDialogLinear) mainView).release();
        }
        mainView = null;
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (settingAdapter != null) {
            settingAdapter.release();
            settingAdapter = null;
        }
        iconView = null;
        titleView = null;
        countView = null;
        checkAllButton = null;
        applyView = null;
        checkStates = null;
        // Nulling context here is what the guard above and the posted build task test for.
        activity = null;
        context = null;
        listener = null;
        // The base dismiss runs last, after all state of this class is released.
        super.dismiss();
    }
}
