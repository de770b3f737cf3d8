/*
 * Plain public fields with no methods or checks, so every reader and writer shares the same
 * mutable objects. MainListAdapter reads a ChildItem's title, name, dates, sizes, path, icon
 * fields, status and enabled flag to draw a row. On each bind it writes the row's position,
 * listType and isChecked back into the item. A GroupItem's startPos and childCount mark its slice
 * of the adapter's flat row list, and the adapter recomputes checkCount and allChecked from that
 * slice whenever checks change.
 */
package com.mycompany.app.main;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.compress.CompressCache;
import com.mycompany.app.view.MyImageView;

import java.util.List;

/**
 * The items that the list screens, dialogs and databases pass around: ChildItem (one row of a
 * list), GroupItem (a group header and the range of its rows) and ViewItem (one image to load
 * into a view). Each list fills only the fields it shows.
 */
public class MainItem {

    // 목록 항목
    public static class ChildItem {
        /**
         * Kept by MainListAdapter.getCheckedPaths when not empty, and shown as the info line when
         * the item has no date, size or list-specific info.
         */
        public String path;
        /**
         * Collected, boxed, by MainListAdapter.getCheckedIds for every checked row.
         */
        public long id;
        /**
         * The row title; when it is empty the adapter shows name instead. List type 18 also draws
         * its icon from this text when no bitmap is cached.
         */
        public String title;
        public int groupPos;
        /**
         * Mirrors the adapter's childChecks entry; putChecked writes it on each change, and
         * setAllSelected clears it when no select arrays exist.
         */
        public boolean isChecked;
        public String url;
        public int iconRes;
        public String name;
        public String groupKey;
        public long time;
        public int type;
        /**
         * Overwritten with the row's flat position each time the adapter binds the row, so it is
         * current only for rows bound since the list last changed.
         */
        public int position;
        public int iconColor;
        public int index;
        public String dir;
        public long size;
        public int viewType;
        public int listPos;
        public int childPos;
        public boolean isDir;
        public boolean isSelected;
        public String filePath;
        public int bgColor;
        public int count;
        public int fileType;
        public String password;
        public String sortKey;
        public int state;
        /**
         * State of the enable switch that list types 25, 26 and 27 show outside select mode.
         */
        public boolean enabled;
        public int page;
        /**
         * For list type 32 it picks the action button: 3 shows no button, 4 a refresh icon, 2 a
         * play icon, and any other value a pause icon.
         */
        public int status;
        public String userVal;
        public String dirName;
        public String groupName;
        /**
         * Set by the adapter on bind to its own listType.
         */
        public int listType;
        public String dateText;
        /**
         * For list types 14, 15 and 16 this replaces the size text, after the date when there is
         * one.
         */
        public String info;
        public String groupSort;
        public String host;
        public String dirPath;
        /**
         * Copied into the row holder on bind.
         */
        public int itemType;
        public int pmsAllow;
        public int pmsBlock;
        public String sortName;
        public String nameKey;
        public String iconPath;
        public int mIndex;
        public int tagId;
        public String groupKeyLower;
        public long order;
        public int color;
        public String sortGroup;
        public String groupTitle;
        public boolean isHighlight;
        public boolean isMarked;
        public String mimeType;
        public String extension;
        public String subText;
        public String infoText;
        public String text;
        public String baseName;
        public long readSize;
        public String titleKey;
        public String domain;
        /**
         * Zero means the row's icon is final; any other value makes the adapter queue the item
         * with its loader when no bitmap is cached yet.
         */
        public int iconType;
        public String extra;
        public String sortGroupLower;
        public String sortTitle;
        public String image;
        public String pathName;
        public String groupLower;
        public String groupSortKey;
        public String sortExtra;
        public String sortGroupName;
        public String sortDirName;
        public String dirNameLower;
        public String key;
        public String summary;
        public String author;
        public long modified;
        public int pageIndex;
        public int albumIndex;
        public String folder;
        public String sortText;
        public String sizeText;
        public String sortKeyLower;
        public String nameLower;
        public String group;
        public String titleSort;
        public String nameKeyLower;
        public String pathKey;
        public String displayName;
        public String siteUrl;
        public String pageUrl;
        public String sourcePath;
        public String iconData;
        public String label;
        public int pageState;
        public int progress;
        public int orderIndex;
        public Bitmap cacheIcon;
        public String icon;
        public String namespace;
        public String description;
        public List<String> subtitles;
        public String lowerName;
        public String lowerExt;
        public String pageText;
        public String memo;
        public boolean running;
        public long tabId;
        public long fileSize;
        public ApplicationInfo appInfo;
        public long totalSize;
        public String desc;
        public String referer;
        public int listId;
        public int subIndex;
        public int pageMode;
        public int pageCount;
        public String reserved1;
        public int fastMode;
        public boolean reservedFlag;
        public String pathInfo;
        public String nameSort;
        public long pid;
        public long uid;
        public Bitmap cacheImage;
        public View cacheView;
        public Object cacheTag;
        public String mParent;
        public boolean mLinked;
        public String mLowerTitle;
        public String allowText;
        public String extraSort;
        public String titleSortKey;
        public String link;
        public String pathLower;
        public String version;
        public String titleLower;
        public String fileInfo;
        public int sortOrder;
        public String fileName;
        public boolean secure;
        public long curSize;
        public String downInfo;
        public boolean isActive;
        public boolean isFolder;
        public String iconUrl;
        public String downUrl;
        public int downSize;
        public String iconTitle;
        public int dirType;
        public int pageTotal;
        public int pagePos;
        public String albumName;
        public int bookType;
        public int compressType;
        public int saveIndex;
        public String savePath;
        public int savePos;
        public long cmpId;
        public String cmpTitle;
        public String cmpPath;
        public int pos;
        public String sortDetail;
        public String subSort;
        public int sortIndex;
        public int dataType;
        public String errorText;
        public String urlKey;
        public String extraKey;
        public String sortKeyExtra;
        public boolean isUsed;
        public String mExtraText;
        public String blockText;
        public int sortPage;
        public int textColor;
        public String cacheText;
        public String cacheUri;
        public Bitmap cacheThumb;
        public int sortNumber;
        public String originPath;
        public boolean isEnabled;
        public String localName;
        public String localDescription;
        public String sortUrl;
        public String sortValue;
        public String keyword;
        public String rawUrl;
        public int mediaType;
        public boolean smallIcon;
        public String origin;
        public String pathText;
        public String hostText;
        public Compress compress;
    }

    /**
     * A group header: its rows are childCount rows from startPos in the row list, and
     * checkCount of them are checked.
     */
    public static class GroupItem {
        /**
         * Number of checked children, counted again from the group's slice of childCount entries
         * from startPos each time a check in the adapter changes.
         */
        public int checkCount;
        /**
         * Also the number shown in the header when details are on; 1 or 0 takes the singular
         * string, anything above 1 the plural one.
         */
        public int childCount;
        /**
         * True only when checkCount is above zero and equals childCount. A group of 3 with one
         * null row can reach only 2 checks, so it never becomes all checked, and an empty group
         * never does either.
         */
        public boolean allChecked;
        public int groupPos;
        /**
         * Type 1 hides the header row, as does an empty title.
         */
        public int type;
        public String title;
        public int viewType;
        /**
         * Index of the group's first child in the flat list. With startPos 5, child 2 of the group
         * is flat position 7. Groups must not overlap: a flat position is given to the first group
         * whose range holds it.
         */
        public int startPos;
        public int groupId;
    }

    // 이미지 항목
    public static class ViewItem {
        public String path;
        public int index;
        public MyImageView imageView;
        public int type;
        public String referer;
        public int sizeType;
        public boolean loaded;
        public int imageSize;
        public boolean preProcess;
        public boolean cacheFlag;
        public boolean isUrl;
        public Bitmap bitmap;
        public String source;
        public int viewStyle;
        public boolean needFix;
        public int tagId;
        public boolean placeholder;
        public int count;
        public boolean moved;
        public boolean reload;
        public boolean redraw;
        public int compressType;
        public int loadId;
        public int subIndex;
        public long id;
        public Compress compress;
        public CompressCache.BitmapInfo bitmapInfo;
    }
}
