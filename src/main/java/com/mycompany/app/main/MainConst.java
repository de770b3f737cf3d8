/*
 * Holds the app's fixed lookup tables: Android version flags computed once at class load, string
 * and icon resource ids for the menus, color palettes with gradient stops, search engine data,
 * titles and stored values for settings options, and a language table. The file has no methods.
 * Most data sits in parallel arrays, where the same index in two or three arrays describes one
 * item, so their lengths and order must change together. The arrays are final, but their elements
 * can still be written, and every reader sees the same shared contents.
 */
package com.mycompany.app.main;

import android.os.Build;

import com.mycompany.app.soulbrowser.R;

import java.nio.charset.Charset;

/**
 * Every member is static, and each is final except those that are mutable arrays. Values are read
 * through the class name, with no instance, and the Build checks below run once when the class is
 * first loaded.
 */
public class MainConst {
    /**
     * True from API 28 (Build.VERSION_CODES.P) upward. It is fixed for the life of the process
     * because the device API level does not change while the app runs.
     */
    public static final boolean isAndroid9OrLater =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    /**
     * Uses <= rather than <, so API 23 (Build.VERSION_CODES.M) counts as true, as does every level
     * below it.
     */
    public static final boolean isMarshmallowOrOlder =
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;

    // 대기 이미지
    public static final String[] placeholderImageNames = new String[]{
            "bg_white", "blank.", "favicon", "loading", "logo", "nopicture", "transparen"
    };

    // 링크 메뉴
    public static final int[] allMenuIndexes =
            new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    /**
     * Entry i of WEB_MENU_TEXT, linkMenuIconsLight and linkMenuIconsDark describes the same item.
     * All three hold 13 entries, so an insert or removal must touch every array at the same
     * position, and both index arrays must stay within 0 to 12.
     */
    public static final int[] WEB_MENU_TEXT = new int[]{
            R.string.list_menu, R.string.preview, R.string.open_url, R.string.new_url,
            R.string.group_url, R.string.back_url, R.string.secret_tab, R.string.copy_url,
            R.string.share_url, R.string.copy_text, R.string.open_with, R.string.block_link,
            R.string.block_area
    };
    /**
     * Light-theme icons for the link menu, parallel to WEB_MENU_TEXT and 13 long. Entry 0
     * (list_menu) uses the menu icon, and entry 12 (block_area) uses the remove-selection icon.
     */
    public static final int[] linkMenuIconsLight = new int[]{
            R.drawable.outline_menu_black_24, R.drawable.outline_visibility_black_24,
            R.drawable.outline_open_in_new_black_24, R.drawable.outline_add_box_black_24,
            R.drawable.outline_library_add_black_24, R.drawable.outline_flip_to_back_black_24,
            R.drawable.outline_secret_mode_black_24, R.drawable.outline_link_black_24,
            R.drawable.outline_share_black_24, R.drawable.outline_content_copy_black_24,
            R.drawable.outline_open_with_black_24, R.drawable.outline_block_black_24,
            R.drawable.outline_remove_selection_black_24
    };
    /**
     * Dark-theme twin of linkMenuIconsLight. Each name matches its light entry with black replaced
     * by dark, so any edit to one array must be repeated at the same index in the other.
     */
    public static final int[] linkMenuIconsDark = new int[]{
            R.drawable.outline_menu_dark_24, R.drawable.outline_visibility_dark_24,
            R.drawable.outline_open_in_new_dark_24, R.drawable.outline_add_box_dark_24,
            R.drawable.outline_library_add_dark_24, R.drawable.outline_flip_to_back_dark_24,
            R.drawable.outline_secret_mode_dark_24, R.drawable.outline_link_dark_24,
            R.drawable.outline_share_dark_24, R.drawable.outline_content_copy_dark_24,
            R.drawable.outline_open_with_dark_24, R.drawable.outline_block_dark_24,
            R.drawable.outline_remove_selection_dark_24
    };
    /**
     * Holds the same 0 to 12 sequence as allMenuIndexes but is a separate array object. Writing an
     * element of one does not change the other. Any reordering should stay a permutation of 0 to
     * 12 so each link menu item appears exactly once.
     */
    public static final int[] linkMenuOrder =
            new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    // 이미지 메뉴
    public static final int[] imageMenuTitles = new int[]{
            R.string.list_menu, R.string.preview_image, R.string.view_image,
            R.string.tab_image, R.string.down_image, R.string.downall_image,
            R.string.search_image, R.string.copy_img_url, R.string.share_img_url,
            R.string.share_image, R.string.set_wallpaper, R.string.block_a_image,
            R.string.block_area
    };
    /**
     * Light icons for the image menu, parallel to imageMenuTitles and 13 long. It shares its first
     * entry (menu) and last entry (remove_selection) with linkMenuIconsLight, where those icons
     * sit beside the same list_menu and block_area titles.
     */
    public static final int[] imageMenuIconsLight = new int[]{
            R.drawable.outline_menu_black_24, R.drawable.outline_visibility_black_24,
            R.drawable.outline_open_in_new_black_24, R.drawable.outline_add_box_black_24,
            R.drawable.outline_download_black_24, R.drawable.outline_cloud_download_black_24,
            R.drawable.outline_search_black_24, R.drawable.outline_link_black_24,
            R.drawable.outline_share_black_24, R.drawable.outline_send_black_24,
            R.drawable.outline_wallpaper_black_24, R.drawable.outline_hide_image_black_24,
            R.drawable.outline_remove_selection_black_24
    };
    /**
     * Dark counterpart of imageMenuIconsLight, index for index. A new image menu item needs a
     * title here, a light icon and a dark icon, all at one position.
     */
    public static final int[] imageMenuIconsDark = new int[]{
            R.drawable.outline_menu_dark_24, R.drawable.outline_visibility_dark_24,
            R.drawable.outline_open_in_new_dark_24, R.drawable.outline_add_box_dark_24,
            R.drawable.outline_download_dark_24, R.drawable.outline_cloud_download_dark_24,
            R.drawable.outline_search_dark_24, R.drawable.outline_link_dark_24,
            R.drawable.outline_share_dark_24, R.drawable.outline_send_dark_24,
            R.drawable.outline_wallpaper_dark_24, R.drawable.outline_hide_image_dark_24,
            R.drawable.outline_remove_selection_dark_24
    };

    // 색상
    public static final int[] gradientColorsSet1 =
            new int[]{-1, -65536, -33024, -256, -16711936, -16776961, -16777089, -16777216};
    /**
     * One stop per entry of gradientColorsSet1, and the two arrays must keep the same length (8). The
     * stops step by about 1/7 ≈ 0.1429, added up: 2 × 0.1429 = 0.2858, and so on. The last stop is
     * set to exactly 1.0 instead of 7 × 0.1429 = 1.0003.
     */
    public static final float[] gradientStops =
            new float[]{0.0F, 0.1429F, 0.2858F, 0.4287F, 0.5716F, 0.7145F, 0.8574F, 1.0F};
    /**
     * Eight colors in the same packed int form as themeColors' hex literals, written in decimal.
     * They are negative because the top byte is 0xFF, which sets the sign bit of an int.
     */
    public static final int[] presetColors =
            new int[]{-65536, -291840, -7461718, -4142541, -8604862, -5854742, -13022805, -16777216};
    /**
     * Built from presetColors by removing the last entry, -16777216 (0xFF000000), and inserting
     * -256 at index 3. The array stays 8 long, and every later entry moves one place to the right.
     */
    public static final int[] presetColorsNoBlack =
            new int[]{-65536, -291840, -7461718, -256, -4142541, -8604862, -5854742, -13022805};
    /**
     * Ten colors. Entries 3, 4, 6, 7, 8 and 9 are the same values found at those positions in
     * extendedDeepColors.
     */
    public static final int[] extendedColors = new int[]{
            -65536, -291840, -7461718, -9920712, -14983648,
            -5854742, -13022805, -10395295, -12434878, -16777216
    };
    /**
     * Index-aligned with extendedColors. Only positions 0, 1, 2 and 5 hold different values, for
     * example -2818048 here against -65536 there at index 0. The other six positions repeat
     * extendedColors exactly.
     */
    public static final int[] extendedDeepColors = new int[]{
            -2818048, -37632, -11922292, -9920712, -14983648,
            -10720320, -13022805, -10395295, -12434878, -16777216
    };
    /**
     * A palette of 60 colors, seven rows of eight plus a final four. Several values also appear in
     * the smaller palettes, such as -7461718, -13022805 and -16777216.
     */
    public static final int[] materialColors = new int[]{
            -1754827, -2937041, -3790808, -4776932, -2614432, -4056997, -5434281, -7860657,
            -7461718, -8708190, -9823334, -11922292, -10603087, -11457112, -12245088, -13558894,
            -13022805, -13615201, -14142061, -15064194, -14776091, -15108398, -15374912, -15906911,
            -16540699, -16611119, -16615491, -16689253, -16732991, -16738393, -16743537, -16752540,
            -16742021, -16746133, -16750244, -16757440, -12345273, -13070788, -13730510, -14983648,
            -8604862, -9920712, -11171025, -13407970, -4142541, -5262293, -6382300, -8227049,
            -9614271, -10665929, -11652050, -12703965, -11243910, -12232092, -13154481, -14273992,
            -10395295, -12434878, -14606047, -16777216
    };
    /**
     * Paired by index with grayscaleStops, and both arrays are 6 long. The first entry is -1
     * (0xFFFFFFFF) and the last is -16777216 (0xFF000000).
     */
    public static final int[] grayscaleColors =
            new int[]{-1, -3026479, -7237231, -11447983, -14606047, -16777216};
    /**
     * One stop per entry of grayscaleColors, both 6 long. With 6 stops there are 5 even gaps,
     * so the step is 1/5 = 0.2.
     */
    public static final float[] grayscaleStops =
            new float[]{0.0F, 0.2F, 0.4F, 0.6F, 0.8F, 1.0F};

    // 일반 메뉴
    public static final int[] pageMenuTitles = new int[]{
            R.string.not_used, R.string.address_bar, R.string.list_menu,
            R.string.history, R.string.down_list, R.string.new_url,
            R.string.block_images, R.string.only_image, R.string.downall_image,
            R.string.capture, R.string.photo_editor, R.string.translate,
            R.string.share_url, R.string.add_home_1, R.string.find_word,
            R.string.down_page, R.string.print_page, R.string.desk_mode,
            R.string.brightness, R.string.text_size, R.string.full_screen,
            R.string.secret_mode, R.string.night_mode, R.string.pdf,
            R.string.tv_cast, R.string.app_exit, R.string.prev_page,
            R.string.next_page, R.string.home_page, R.string.bookmark,
            R.string.tab_list, R.string.reader_mode, R.string.page_source,
            R.string.memo_title, R.string.qrcode_title, R.string.refresh,
            R.string.prev_tab, R.string.next_tab, R.string.delete_tab,
            R.string.delete_all_tab, R.string.clear_data, R.string.vpn,
            R.string.user_agent, R.string.copy_url, R.string.search_url,
            R.string.add_page, R.string.onehand_mode, R.string.text_zoom,
            R.string.cookie, R.string.js_title, R.string.txt_viewer,
            R.string.address_menu, R.string.open_copied_url, R.string.voice_title,
            R.string.screen_filter, R.string.move_top, R.string.move_bot,
            R.string.scroll_up, R.string.scroll_down, R.string.delete_other_tab,
            R.string.tts_mode, R.string.gesture, R.string.ads_block,
            R.string.add_book, R.string.video_download, R.string.setting,
            R.string.dark_mode, R.string.open_with, R.string.space_title,
            R.string.speak_page, R.string.tab_menu, R.string.group_url,
            R.string.back_url, R.string.block_area
    };
    /**
     * Light icons for the page menu, parallel to pageMenuTitles, and both hold 74 entries. Two
     * icons repeat: the menu icon sits at indexes 1 (address_bar) and 2 (list_menu), and
     * border_clear sits at 0 (not_used) and 68 (space_title). To check alignment, count pairs per
     * line: index 11, translate, is the second icon on the sixth line.
     */
    public static final int[] pageMenuIconsLight = new int[]{
            R.drawable.outline_border_clear_black_24, R.drawable.outline_menu_black_24,
            R.drawable.outline_menu_black_24, R.drawable.outline_history_black_24,
            R.drawable.outline_download_black_24, R.drawable.outline_add_box_black_24,
            R.drawable.outline_hide_image_black_24, R.drawable.outline_photo_library_black_24,
            R.drawable.outline_cloud_download_black_24, R.drawable.outline_center_focus_weak_black_24,
            R.drawable.outline_palette_black_24, R.drawable.outline_translate_black_24,
            R.drawable.outline_share_black_24, R.drawable.outline_add_to_home_screen_black_24,
            R.drawable.outline_find_in_page_black_24, R.drawable.outline_file_save_black_24,
            R.drawable.outline_print_black_24, R.drawable.outline_desktop_windows_black_24,
            R.drawable.outline_brightness_6_black_24, R.drawable.outline_text_fields_black_24,
            R.drawable.outline_fullscreen_black_24, R.drawable.outline_secret_mode_black_24,
            R.drawable.outline_dark_mode_black_24, R.drawable.outline_local_library_black_24,
            R.drawable.outline_live_tv_black_24, R.drawable.outline_power_settings_new_black_24,
            R.drawable.outline_keyboard_arrow_left_black_24, R.drawable.outline_keyboard_arrow_right_black_24,
            R.drawable.outline_home_black_24, R.drawable.outline_kid_star_2_black_24,
            R.drawable.outline_check_box_outline_blank_black_24, R.drawable.outline_chrome_reader_mode_black_24,
            R.drawable.outline_description_black_24, R.drawable.outline_text_snippet_black_24,
            R.drawable.outline_qr_code_black_24, R.drawable.outline_refresh_black_24,
            R.drawable.outline_tab_move_2_black_24, R.drawable.outline_tab_move_black_24,
            R.drawable.outline_disabled_by_default_black_24, R.drawable.outline_tab_close_black_24,
            R.drawable.outline_delete_sweep_black_24, R.drawable.outline_vpn_key_black_24,
            R.drawable.outline_public_black_24, R.drawable.outline_link_black_24,
            R.drawable.outline_search_black_24, R.drawable.outline_playlist_add_black_24,
            R.drawable.outline_swipe_down_black_24, R.drawable.outline_zoom_in_black_24,
            R.drawable.outline_copyright_black_24, R.drawable.outline_javascript_black_24,
            R.drawable.outline_sticky_note_black_24, R.drawable.outline_article_black_24,
            R.drawable.outline_open_in_new_black_24, R.drawable.outline_mic_black_24,
            R.drawable.outline_tonality_black_24, R.drawable.outline_vertical_align_top_black_24,
            R.drawable.outline_vertical_align_bottom_black_24, R.drawable.outline_keyboard_arrow_up_black_24,
            R.drawable.outline_keyboard_arrow_down_black_24, R.drawable.outline_tab_close_right_black_24,
            R.drawable.outline_text_to_speech_black_24, R.drawable.outline_gesture_black_24,
            R.drawable.outline_verified_user_black_24, R.drawable.outline_kid_star_black_24,
            R.drawable.outline_download_for_offline_black_24, R.drawable.outline_settings_black_24,
            R.drawable.outline_format_color_fill_black_24, R.drawable.outline_open_with_black_24,
            R.drawable.outline_border_clear_black_24, R.drawable.outline_campaign_black_24,
            R.drawable.outline_filter_none_black_24, R.drawable.outline_library_add_black_24,
            R.drawable.outline_flip_to_back_black_24, R.drawable.outline_remove_selection_black_24
    };
    /**
     * Dark version of pageMenuIconsLight with the same 74 entries in the same order. An item added
     * to pageMenuTitles needs one entry here and one in the light array at the same index.
     */
    public static final int[] pageMenuIconsDark = new int[]{
            R.drawable.outline_border_clear_dark_24, R.drawable.outline_menu_dark_24,
            R.drawable.outline_menu_dark_24, R.drawable.outline_history_dark_24,
            R.drawable.outline_download_dark_24, R.drawable.outline_add_box_dark_24,
            R.drawable.outline_hide_image_dark_24, R.drawable.outline_photo_library_dark_24,
            R.drawable.outline_cloud_download_dark_24, R.drawable.outline_center_focus_weak_dark_24,
            R.drawable.outline_palette_dark_24, R.drawable.outline_translate_dark_24,
            R.drawable.outline_share_dark_24, R.drawable.outline_add_to_home_screen_dark_24,
            R.drawable.outline_find_in_page_dark_24, R.drawable.outline_file_save_dark_24,
            R.drawable.outline_print_dark_24, R.drawable.outline_desktop_windows_dark_24,
            R.drawable.outline_brightness_6_dark_24, R.drawable.outline_text_fields_dark_24,
            R.drawable.outline_fullscreen_dark_24, R.drawable.outline_secret_mode_dark_24,
            R.drawable.outline_dark_mode_dark_24, R.drawable.outline_local_library_dark_24,
            R.drawable.outline_live_tv_dark_24, R.drawable.outline_power_settings_new_dark_24,
            R.drawable.outline_keyboard_arrow_left_dark_24, R.drawable.outline_keyboard_arrow_right_dark_24,
            R.drawable.outline_home_dark_24, R.drawable.outline_kid_star_2_dark_24,
            R.drawable.outline_check_box_outline_blank_dark_24, R.drawable.outline_chrome_reader_mode_dark_24,
            R.drawable.outline_description_dark_24, R.drawable.outline_text_snippet_dark_24,
            R.drawable.outline_qr_code_dark_24, R.drawable.outline_refresh_dark_24,
            R.drawable.outline_tab_move_2_dark_24, R.drawable.outline_tab_move_dark_24,
            R.drawable.outline_disabled_by_default_dark_24, R.drawable.outline_tab_close_dark_24,
            R.drawable.outline_delete_sweep_dark_24, R.drawable.outline_vpn_key_dark_24,
            R.drawable.outline_public_dark_24, R.drawable.outline_link_dark_24,
            R.drawable.outline_search_dark_24, R.drawable.outline_playlist_add_dark_24,
            R.drawable.outline_swipe_down_dark_24, R.drawable.outline_zoom_in_dark_24,
            R.drawable.outline_copyright_dark_24, R.drawable.outline_javascript_dark_24,
            R.drawable.outline_sticky_note_dark_24, R.drawable.outline_article_dark_24,
            R.drawable.outline_open_in_new_dark_24, R.drawable.outline_mic_dark_24,
            R.drawable.outline_tonality_dark_24, R.drawable.outline_vertical_align_top_dark_24,
            R.drawable.outline_vertical_align_bottom_dark_24, R.drawable.outline_keyboard_arrow_up_dark_24,
            R.drawable.outline_keyboard_arrow_down_dark_24, R.drawable.outline_tab_close_right_dark_24,
            R.drawable.outline_text_to_speech_dark_24, R.drawable.outline_gesture_dark_24,
            R.drawable.outline_verified_user_dark_24, R.drawable.outline_kid_star_dark_24,
            R.drawable.outline_download_for_offline_dark_24, R.drawable.outline_settings_dark_24,
            R.drawable.outline_format_color_fill_dark_24, R.drawable.outline_open_with_dark_24,
            R.drawable.outline_border_clear_dark_24, R.drawable.outline_campaign_dark_24,
            R.drawable.outline_filter_none_dark_24, R.drawable.outline_library_add_dark_24,
            R.drawable.outline_flip_to_back_dark_24, R.drawable.outline_remove_selection_dark_24
    };

    /**
     * Three icons for the more menu: more_vert, qr_code and mic. moreMenuIconsDark holds the dark
     * versions in the same order.
     */
    public static final int[] moreMenuIconsLight = new int[]{
            R.drawable.outline_more_vert_black_24, R.drawable.outline_qr_code_black_24, R.drawable.outline_mic_black_24
    };

    /**
     * Must stay the same length and order as moreMenuIconsLight, because one index picks the same
     * icon in either theme.
     */
    public static final int[] moreMenuIconsDark = new int[]{
            R.drawable.outline_more_vert_dark_24, R.drawable.outline_qr_code_dark_24, R.drawable.outline_mic_dark_24
    };

    /**
     * A permutation of 0 to 9 that indexes the three search engine arrays below, which are in
     * alphabetical order. Position 0 picks index 4 (google), 1 picks 5 (naver), 2 picks 2 (daum),
     * 3 picks 3 (duckduckgo), 4 picks 0 (baidu) and 5 picks 1 (bing). Positions 6 to 9 keep their
     * own index.
     */
    public static final int[] searchEngineOrder = new int[]{4, 5, 2, 3, 0, 1, 6, 7, 8, 9};
    /**
     * Engine names in alphabetical order. searchEngineIcons and searchEngineUrls use the same ten
     * indexes.
     */
    public static final int[] searchEngineNameIds = new int[]{
            R.string.baidu, R.string.bing, R.string.daum,
            R.string.duckduckgo, R.string.google, R.string.naver,
            R.string.spage, R.string.yahoo, R.string.yandex,
            R.string.youtube
    };
    /**
     * One icon per engine, aligned with searchEngineNameIds. For example, index 4 is the google
     * icon and the google name.
     */
    public static final int[] searchEngineIcons = new int[]{
            R.drawable.baseline_search_baidu, R.drawable.baseline_search_bing, R.drawable.baseline_search_daum,
            R.drawable.baseline_search_duckduckgo, R.drawable.baseline_search_google, R.drawable.baseline_search_naver,
            R.drawable.baseline_search_spage, R.drawable.baseline_search_yahoo, R.drawable.baseline_search_yandex,
            R.drawable.baseline_search_youtube
    };
    /**
     * Each URL ends in a query parameter name followed by "=", so adding the encoded search text
     * at the end gives a complete search URL. The daum entry carries several fixed parameters
     * before its final q=, and the yahoo entry has a fixed path segment before ?p=.
     */
    public static final String[] searchEngineUrls = new String[]{
            "https://www.baidu.com/s?wd=", "https://www.bing.com/search?q=", "https://search.daum.net/search?w=tot&DA=YZR&t__nil_searchbox=btn&sug=&sugo=&o=&q=",
            "https://duckduckgo.com/?q=", "https://www.google.com/search?q=", "https://search.naver.com/search.naver?where=nexearch&query=",
            "https://www.startpage.com/sp/search?query=", "https://search.yahoo.com/search;_ylt=AsNJlW0_HqFaPWRRY225.umbvZx4?p=", "https://www.yandex.com/search/?text=",
            "https://www.youtube.com/results?search_query="
    };
    /**
     * Four user agent labels. Index 0 is "Soul", and the other three are "Android", "iPhone" and
     * "iPad".
     */
    public static final String[] AGENT_NAMES = new String[]{"Soul", "Android", "iPhone", "iPad"};

    /**
     * Twenty-two lowercase site name fragments, not full host names. Most have no top-level
     * domain, for example "google". Only "band.us", "line.me" and "youtu.be" include a dot.
     */
    public static final String[] socialMediaDomains = new String[]{
            "afreecatv", "baidu", "band.us", "bing",
            "daum", "duckduckgo", "facebook", "flipboard",
            "google", "instagram", "kakao", "line.me",
            "linkedin", "naver", "pinterest", "reddit",
            "tumblr", "twitch", "yahoo", "yandex",
            "youtube", "youtu.be"
    };

    /**
     * Five lowercase path words: account, auth, login, signin and signup.
     */
    public static final String[] authPathKeywords = new String[]{"account", "auth", "login", "signin", "signup"};

    /**
     * Read once at class load from Charset.defaultCharset(). On Android the default is UTF-8, so
     * this is normally that charset's display name.
     */
    public static final String defaultCharsetName = Charset.defaultCharset().displayName();

    /**
     * Titles for the screen timeout setting, index-aligned with screenTimeoutInfoTitles and
     * screenTimeoutValues, all 3 long.
     */
    public static final int[] screenTimeoutTitles =
            new int[]{R.string.system_name, R.string.screen_hour, R.string.screen_always};

    /**
     * The third entry is 0 rather than a string id. Android never assigns 0 to a resource, so the
     * value cannot be used as a string lookup like the other two.
     */
    public static final int[] screenTimeoutInfoTitles =
            new int[]{R.string.screen_info_system, R.string.screen_info_hour, 0};

    /**
     * The stored value is not the title's index. Index 0 (system_name) pairs with 1, index 1
     * (screen_hour) with 3, and index 2 (screen_always) with 0.
     */
    public static final int[] screenTimeoutValues = new int[]{1, 3, 0};

    /**
     * Four titles. Their stored values are in toolbarPositionValues at the same indexes.
     */
    public static final int[] toolbarPositionTitles =
            new int[]{R.string.not_show, R.string.show_left, R.string.show_center, R.string.show_right};

    /**
     * Index 0 (not_show) maps to 1, show_left to 2, show_center to 3 and show_right to 0.
     * Converting between a position and a stored value has to go through this array.
     */
    public static final int[] toolbarPositionValues = new int[]{1, 2, 3, 0};

    /**
     * Three titles, paired with zoomModeValues.
     */
    public static final int[] zoomModeTitles =
            new int[]{R.string.size_fit, R.string.full_screen, R.string.zoom_size};

    /**
     * Identity mapping: each title's index is also its stored value.
     */
    public static final int[] zoomModeValues = new int[]{0, 1, 2};

    /**
     * Three titles. siteBlockValues maps them 0, 1 and 2 in index order.
     */
    public static final int[] siteBlockTitles =
            new int[]{R.string.always_allow, R.string.always_block, R.string.block_in_secret};

    /**
     * Identity mapping for the full site block list, so always_allow is stored as 0 here.
     */
    public static final int[] siteBlockValues = new int[]{0, 1, 2};

    /**
     * A shorter set of titles that reuses always_allow and always_block and puts block_back in
     * third place.
     */
    public static final int[] siteBlockShortTitles =
            new int[]{R.string.always_allow, R.string.always_block, R.string.block_back};

    /**
     * Unlike siteBlockValues, this mapping is rotated. always_allow gives 1, always_block gives 2
     * and block_back gives 0, so the same title stores a different number in each set.
     */
    public static final int[] siteBlockShortValues = new int[]{1, 2, 0};

    /**
     * Three titles, paired with useCaseValues by index.
     */
    public static final int[] useCaseTitles =
            new int[]{R.string.not_used, R.string.always_use, R.string.only_use_secret};

    /**
     * not_used maps to 1, always_use to 2 and only_use_secret to 0.
     */
    public static final int[] useCaseValues = new int[]{1, 2, 0};

    /**
     * Three titles. The first two are the same string ids as useCaseTitles, and the third is
     * only_night. No values array for them is declared here.
     */
    public static final int[] nightUseTitles =
            new int[]{R.string.not_used, R.string.always_use, R.string.only_night};

    /**
     * Five values, paired with lockTypeTitles below. Index 0 (not_used) maps to 1 and index 4
     * (finger_print) maps to 0.
     */
    public static final int[] lockTypeValues = new int[]{1, 2, 3, 4, 0};

    /**
     * Must match lockTypeValues in length (5) and order.
     */
    public static final int[] lockTypeTitles =
            new int[]{R.string.not_used, R.string.lock_pattern, R.string.lock_pin,
                    R.string.password, R.string.finger_print};

    /**
     * Each row holds a language code, a region code and a display name. Row 0 is three empty
     * strings, unlike every other row. Neither code is unique alone: pt appears with PT and BR, zh
     * with CN and TW, and IN with hi and sat. Only the pair identifies a row. The sat name is
     * written as Unicode escapes.
     */
    public static final String[][] languageTable = new String[][]{
            new String[]{"", "", ""},
            new String[]{"cs", "CZ", "Čeština"},
            new String[]{"de", "DE", "Deutsch"},
            new String[]{"en", "US", "English"},
            new String[]{"es", "ES", "Español"},
            new String[]{"fr", "FR", "Français"},
            new String[]{"in", "ID", "Indonesia"},
            new String[]{"it", "IT", "Italiano"},
            new String[]{"hu", "HU", "Magyar"},
            new String[]{"pl", "PL", "Polska"},
            new String[]{"pt", "PT", "Português"},
            new String[]{"pt", "BR", "Português (Brasil)"},
            new String[]{"ru", "RU", "Русский"},
            new String[]{"ro", "RO", "România"},
            new String[]{"vi", "VN", "Tiếng Việt"},
            new String[]{"tr", "TR", "Türkiye"},
            new String[]{"uk", "UA", "Українська"},
            new String[]{"ar", "SA", "العربية"},
            new String[]{"fa", "IR", "فارسی"},
            new String[]{"hi", "IN", "हिन्दी"},
            new String[]{"sat", "IN", "\u1c65\u1c5f\u1c71\u1c5b\u1c5f\u1c72\u1c64"},
            new String[]{"th", "TH", "ไทย"},
            new String[]{"zh", "CN", "中文 (简体)"},
            new String[]{"zh", "TW", "中文 (繁體)"},
            new String[]{"ja", "JP", "日本語"},
            new String[]{"ko", "KR", "한국어"}
    };

    /**
     * Sixteen colors written as 0xAARRGGBB hex literals, each with alpha 0xff. Because the alpha
     * byte is 0xff, each value becomes a negative int, the same way as the decimal palettes above.
     */
    public static final int[] themeColors = new int[]{
            0xffff0000, 0xffFBC02D, 0xffE040FB, 0xff9C27B0,
            0xff673AB7, 0xff3F51B5, 0xff0288D1, 0xff0097A7,
            0xff004D40, 0xff2E7D32, 0xff558B2F, 0xffC0CA33,
            0xff8D6E63, 0xff757575, 0xff607D8B, 0xff000000
    };

    /**
     * Sixteen folder icons: fifteen numbered 00 to 14, then a black one last. The count matches
     * themeColors.
     */
    public static final int[] folderIcons = new int[]{
            R.drawable.baseline_folder_00_24, R.drawable.baseline_folder_01_24,
            R.drawable.baseline_folder_02_24, R.drawable.baseline_folder_03_24,
            R.drawable.baseline_folder_04_24, R.drawable.baseline_folder_05_24,
            R.drawable.baseline_folder_06_24, R.drawable.baseline_folder_07_24,
            R.drawable.baseline_folder_08_24, R.drawable.baseline_folder_09_24,
            R.drawable.baseline_folder_10_24, R.drawable.baseline_folder_11_24,
            R.drawable.baseline_folder_12_24, R.drawable.baseline_folder_13_24,
            R.drawable.baseline_folder_14_24, R.drawable.baseline_folder_black_24
    };

    /**
     * Sixteen search icons numbered 00 to 15, so an index from 0 to 15 picks one.
     */
    public static final int[] searchIconSet = new int[]{
            R.drawable.baseline_search_00_24, R.drawable.baseline_search_01_24,
            R.drawable.baseline_search_02_24, R.drawable.baseline_search_03_24,
            R.drawable.baseline_search_04_24, R.drawable.baseline_search_05_24,
            R.drawable.baseline_search_06_24, R.drawable.baseline_search_07_24,
            R.drawable.baseline_search_08_24, R.drawable.baseline_search_09_24,
            R.drawable.baseline_search_10_24, R.drawable.baseline_search_11_24,
            R.drawable.baseline_search_12_24, R.drawable.baseline_search_13_24,
            R.drawable.baseline_search_14_24, R.drawable.baseline_search_15_24
    };

    /**
     * Four view mode titles: page effect, page scroll, horizontal list and vertical list.
     */
    public static final int[] viewModeTitles =
            new int[]{R.string.page_effect, R.string.page_scroll, R.string.list_hori, R.string.list_vert};

    /**
     * Two titles, paired by index with imageSizeInfoTitles, which gives the description for each
     * option.
     */
    public static final int[] imageSizeTitles =
            new int[]{R.string.best_size, R.string.reduce_image};

    /**
     * Same length and order as imageSizeTitles: best_info describes best_size and reduce_info
     * describes reduce_image.
     */
    public static final int[] imageSizeInfoTitles =
            new int[]{R.string.best_info, R.string.reduce_info};

    /**
     * Three values listed in the order 2, 3, 1.
     */
    public static final int[] viewTypes = new int[]{2, 3, 1};

    /**
     * Three export titles: pdf, zip and album.
     */
    public static final int[] exportTypeTitles =
            new int[]{R.string.pdf, R.string.zip, R.string.album};

    /**
     * Paired by index with fileTypeTitles, both 7 long. For example, index 2 pairs type 4 with the
     * image title and index 6 pairs type 44 with others.
     */
    public static final int[] downTypes = new int[]{0, 8, 4, 5, 6, 7, 44};
    /**
     * The first title, all, pairs with type 0 in downTypes. Adding a file type means adding a
     * title here and a number in downTypes at the same index.
     */
    public static final int[] fileTypeTitles = new int[]{
            R.string.all, R.string.page, R.string.image, R.string.video,
            R.string.audio, R.string.doc, R.string.others
    };
    /**
     * Holds the same numbers found at indexes 2 to 4 of downTypes. Those sit beside image, video
     * and audio in fileTypeTitles, which are the three titles in mediaTypeTitles, in that order.
     */
    public static final int[] castTypes =
            new int[]{4, 5, 6};

    /**
     * Paired with castTypes: image with 4, video with 5 and audio with 6.
     */
    public static final int[] mediaTypeTitles =
            new int[]{R.string.image, R.string.video, R.string.audio};

    /**
     * True from API 30 (Build.VERSION_CODES.R) upward, evaluated once at class load like the other
     * version flags.
     */
    public static final boolean IS_API_30 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    /**
     * True from API 33 (TIRAMISU) upward, so it implies IS_API_30 and isAndroid9OrLater.
     */
    public static final boolean IS_API_33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    // 디버그 로그
    public static final boolean DEBUG = false;
    // true: 탭 메뉴는 테마와 상관없이 확장 색상을 쓴다
    public static final boolean expandMenu = false;
    // true: 뉴스 메뉴를 숨긴다
    public static final boolean hideNews = false;
    // true: MyMainRelative 는 창의 시스템 바 색상을 바꾸지 않는다
    public static final boolean skipWindowColor = false;
    // false: 위젯 검색 화면이 시스템 바 색상을 직접 칠한다
    public static final boolean BG_COLOR_DYNAMIC = false;

    /**
     * Video aspect ratios offered by the ratio menu, width over height. 0 keeps the ratio of the
     * video itself.
     */
    public static final float[] RATIO_LIST = new float[]{0.0F, 16.0F / 9.0F, 4.0F / 3.0F, 21.0F / 9.0F, 1.0F};
}
