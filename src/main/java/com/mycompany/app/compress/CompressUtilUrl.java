/*
 * Treats a list of image URLs from the DataUrl store as pages. loadItems filters that list by
 * PrefAlbum.imageType and fileType into the urls field, which the other methods index. Thumbnails
 * are downloaded on each call with Universal Image Loader's BaseImageDownloader and decoded
 * downsampled. Paths are the URLs themselves, and setPagePath, updatePath and reload change urls
 * in place.
 */
package com.mycompany.app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mycompany.app.data.DataUrl;
import com.mycompany.app.main.BitmapUtil;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CompressUtilUrl extends Compress {
    /**
     * Null until loadItems finds matching URLs, and again after close; in the 126 case it is
     * DataUrl's own list object, so changes made here change that list too.
     */
    public List urls;

    public CompressUtilUrl(Context context, String path, String zipName) {
        super(context, path, zipName);
    }

    /**************************************************************************
     * 아이템 썸네일 생성
     *****************************************************************************/
    @Override
    public final Bitmap getThumbnail(int index) {
        if (context == null || urls == null || index < 0 || index >= urls.size()) {
            return null;
        }
        String url = (String) urls.get(index);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, for example 2000x1600 becomes 500x400.
        options.inSampleSize = 4;
        InputStream inStream = null;
        try {
            // A failed download leaves inStream null, and the thumbnail is then null.
            inStream = new BaseImageDownloader(context).getStream(url, extra);
        } catch (Exception e) {
            // ignore
        }
        Bitmap bitmap = null;
        if (inStream != null) {
            // Special mime types go through MainUtil.decodeImage, which is not given the sampling
            // options.
            if (isSpecialType(MainUtil.getMimeType(url, null, null, true))) {
                bitmap = MainUtil.decodeImage(inStream);
            } else {
                bitmap = BitmapUtil.decodeStream(inStream, options);
            }
            // The stream is closed after either decode.
            IoUtils.closeSilently(inStream);
        }
        return bitmap;
    }

    @Override
    public final int getDataCount() {
        return itemCount;
    }

    @Override
    public final int getDataIndex(String item) {
        // Gives -1 for an empty item or when no URLs are loaded; otherwise the position in the
        // filtered list.
        if (TextUtils.isEmpty(item) || urls == null || urls.isEmpty()) {
            return -1;
        }
        return urls.indexOf(item);
    }

    @Override
    public final MainItem.ChildItem getChildItem(int position) {
        return null;
    }

    @Override
    public final List getDataList() {
        return null;
    }

    @Override
    public final int getItemIndex(String item) {
        if (TextUtils.isEmpty(item) || urls == null || urls.isEmpty()) {
            return -1;
        }
        return urls.indexOf(item);
    }

    @Override
    public final String getPath(int index) {
        String value = null;
        if (urls != null && index >= 0 && index < urls.size()) {
            value = (String) urls.get(index);
        }
        // Falls back to the archive path when the index is out of range, the entry is null, or
        // urls is unset.
        return value != null ? value : path;
    }

    /**************************************************************************
     * 설정된 타입으로 URL 목록 필터링
     *****************************************************************************/
    @Override
    public final void loadItems() {
        // Cleared first, so an imageType of 0 or an empty filter result leaves no pages.
        itemCount = 0;
        urls = null;
        switch (PrefAlbum.imageType) {
            case 0:
                return;
            // 126 is 2|4|8|0x10|0x20|0x40, every bit the filter below tests, so the whole DataUrl
            // list is used as is.
            case 126:
                urls = DataUrl.getInstance(context).list;
                itemCount = urls != null ? urls.size() : 0;
                return;
            default:
                break;
        }

        List list = DataUrl.getInstance(context).list;
        if (list == null || list.isEmpty()) {
            return;
        }

        int flag = PrefAlbum.imageType;
        List urlList = new ArrayList();
        // Here urls becomes a new list, separate from DataUrl's, unlike the 126 case.
        List oriList = new ArrayList(list);
        // For fileType 1 every URL is kept or none, depending on bit 2; fileType 2 does the same
        // with bit 0x10.
        if (fileType == 1) {
            for (Object data : oriList) {
                String url = (String) data;
                if ((flag & 2) == 2) {
                    urlList.add(url);
                }
            }
        } else if (fileType == 2) {
            for (Object data : oriList) {
                String url = (String) data;
                if ((flag & 0x10) == 0x10) {
                    urlList.add(url);
                }
            }
        } else {
            for (Object data : oriList) {
                String url = (String) data;
                // Each extension maps to a bit: none 0x40, jpg 2, png 4, gif 8, webp 0x10, any
                // other 0x20. With imageType 6 (2|4), only jpg and png URLs are kept.
                String ext = MainUtil.getExtension(url, true);
                if (TextUtils.isEmpty(ext)) {
                    if ((flag & 0x40)
                            == 0x40) {
                        urlList.add(url);
                    }
                    continue;
                }

                if (ext.equals("jpg")) {
                    if ((flag & 2)
                            == 2) {
                        urlList.add(url);
                    }
                } else if (ext.equals("png")) {
                    if ((flag & 4)
                            == 4) {
                        urlList.add(url);
                    }
                } else if (ext.equals("gif")) {
                    if ((flag & 8)
                            == 8) {
                        urlList.add(url);
                    }
                } else if (ext.equals("webp")) {
                    if ((flag & 0x10)
                            == 0x10) {
                        urlList.add(url);
                    }
                } else {
                    if ((flag & 0x20)
                            == 0x20) {
                        urlList.add(url);
                    }
                }
            }
        }

        // When nothing matches, urls stays null and itemCount stays 0.
        if (urlList.isEmpty()) {
            return;
        }
        urls = urlList;
        itemCount = urls.size();
    }

    @Override
    public final int getCount() {
        return itemCount;
    }

    @Override
    public final void reload() {
        List data = DataUrl.getInstance(context).list;
        if (data == null || urls == null) {
            return;
        }
        // Entries are copied by position, so the sizes must match; a filtered list of a different
        // length is left unchanged.
        int size = data.size();
        if (size != urls.size()) {
            return;
        }
        for (int i = 0; i < size; ++i) {
            urls.set(i, data.get(i));
        }
    }

    @Override
    public final void setPagePath(int index, String path) {
        if (urls == null || index < 0 || index >= urls.size()) {
            return;
        }
        // Changes only this list, not the entry stored in DataUrl.
        urls.set(index, path);
    }

    /**
     * Unlike setPagePath, this also replaces the entry stored in DataUrl.
     */
    @Override
    public final void updatePath(int index, String oldPath, String newPath) {
        if (urls == null || index < 0 || index >= urls.size()) {
            return;
        }
        urls.set(index, newPath);
        DataUrl.getInstance(context).replace(oldPath, newPath);
    }

    @Override
    public final void close() {
        super.close();
        // After close, getThumbnail gives null and getPath falls back to path.
        urls = null;
    }
}
