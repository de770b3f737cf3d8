/*
 * Presents each page of a PDF file as an image item, where an item string is the PDF path, a "/",
 * and the page index; getItemStream and getThumbnail turn that index into a bitmap through
 * renderPage. Each render opens its own PdfRenderer on the file at cachePath, opens one page,
 * draws it into a white bitmap sized for the screen or for a thumbnail, and closes both before
 * returning, so no renderer is kept between calls. When PrefPdf.autoCrop is on, full-size renders
 * lose their uniform outer margins through two passes of findCropBounds. Data counts, indexes and
 * lists come from the DataPdf store for the context, not from the file.
 */
package com.mycompany.app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.mycompany.app.data.DataPdf;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class CompressUtilPdf extends Compress {

    public CompressUtilPdf(Context context, String path, String zipName) {
        super(context, path, zipName);
    }

    /**************************************************************************
     * 아이템 이미지 생성
     *****************************************************************************/
    @Override
    public final InputStream getItemStream(String item) {
        // A malformed item gives -1, which renderPage rejects, so such an item leads to a null
        // bitmap being handed to bitmapToStream.
        int index = getItemIndex(item);
        // Passing itemCount lets renderPage bound-check the index without reading the page count;
        // while itemCount is still 0 (loadItems not run or failed), renderPage asks the renderer
        // instead.
        Bitmap bitmap = renderPage(index, itemCount, false);
        return MainUtil.bitmapToStream(bitmap);
    }

    /**************************************************************************
     * 아이템 썸네일 생성
     *****************************************************************************/
    @Override
    public final Bitmap getThumbnail(int index) {
        // A thumbnail is scaled to fit MainApp.thumbSize and is never auto-cropped.
        return renderPage(index, itemCount, true);
    }

    @Override
    public final int getDataCount() {
        // Each DataPdf accessor below gives 0, or null where an object is expected, when there is
        // no context.
        Context context = this.context;
        if (context == null) {
            return 0;
        }
        return DataPdf.getInstance(context).getCount();
    }

    @Override
    public final int getDataIndex(String item) {
        Context context = this.context;
        if (context == null) {
            return 0;
        }
        return DataPdf.getInstance(context).indexOf(item);
    }

    @Override
    public final MainItem.ChildItem getChildItem(int position) {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        return DataPdf.getInstance(context).getItem(position);
    }

    @Override
    public final List getDataList() {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        // Returns the store's own items field, so changes made through this list are seen by
        // DataPdf.
        return DataPdf.getInstance(context).items;
    }

    /**
     * This is the inverse of getPath. For path "/a/b.pdf" and item "/a/b.pdf/12", skip is 9
     * and the value is "12". Only the prefix length is used; its text is not compared.
     */
    @Override
    public final int getItemIndex(String item) {
        if (TextUtils.isEmpty(item) || TextUtils.isEmpty(path)) {
            return -1;
        }
        int skip = path.length() + 1;
        // With path "/a/b.pdf" (length 8), skip is 9, so the item "/a/b.pdf/" of length 9 has no
        // index text and gives -1.
        if (skip >= item.length()) {
            return -1;
        }
        String value = item.substring(skip);
        return MainUtil.parseInt(value);
    }

    @Override
    public final String getPath(int index) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The index is not checked against itemCount, so any int, including a negative one,
        // produces a path.
        return path + "/" + index;
    }

    /**************************************************************************
     * 페이지 수 확인
     *****************************************************************************/
    @Override
    public final void loadItems() {
        // Reset first, so a failed open or a failed page count leaves 0 rather than the previous
        // file's count.
        itemCount = 0;
        PdfRenderer renderer = openRenderer();
        if (renderer == null) {
            return;
        }
        try {
            // If getPageCount throws, itemCount stays 0, but the renderer is still closed below.
            itemCount = renderer.getPageCount();
        } catch (Exception e) {
            // ignore
        }
        closeRenderer(renderer, null);
    }

    /**************************************************************************
     * pdf 파일 열기
     *****************************************************************************/
    public final PdfRenderer openRenderer() {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // cachePath is resolved once from path and reused for later opens.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = CompressUtil.getTempPath(context, path);
        }
        PdfRenderer renderer = null;
        ParcelFileDescriptor descriptor = null;
        try {
            // Opened read-only. Once PdfRenderer accepts the descriptor it owns it and closes it
            // with itself, so only the failure path closes the descriptor here.
            descriptor = ParcelFileDescriptor.open(new File(cachePath),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception e) {
            // The descriptor is non-null here only when the PdfRenderer constructor threw, for
            // example on a file that is not a readable PDF.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (Exception e2) {
                    // ignore
                }
            }
        }
        // A null result means there is nothing for the caller to close.
        return renderer;
    }

    /**************************************************************************
     * 여기서 Scale, Crop 효과 줌
     *****************************************************************************/
    public final Bitmap renderPage(int index, int total, boolean thumb) {
        // total is the known page count, or 0 when unknown; a negative index, or one at or past a
        // known total, fails before the file is opened.
        if (index < 0 || (total > 0 && index >= total)) {
            return null;
        }
        PdfRenderer renderer = openRenderer();
        if (renderer == null) {
            return null;
        }

        // With no known total, the renderer's own page count bounds the index, and every early
        // exit closes the renderer.
        if (total == 0) {
            int count = 0;
            try {
                count = renderer.getPageCount();
            } catch (Exception e) {
                closeRenderer(renderer, null);
                return null;
            }
            if (index >= count) {
                closeRenderer(renderer, null);
                return null;
            }
        }

        PdfRenderer.Page page = null;
        try {
            // openPage throws for an index out of range or while another page is open; this method
            // opens one page per renderer.
            page = renderer.openPage(index);
        } catch (Exception e) {
            // ignore
        }
        if (page == null) {
            closeRenderer(renderer, null);
            return null;
        }

        int width = page.getWidth();
        int height = page.getHeight();
        // A zero side would divide by zero in the display scale below, so such pages are rejected.
        if (width == 0 || height == 0) {
            closeRenderer(renderer, null);
            return null;
        }

        // A scale of 1 is kept when a thumbnail page already fits thumbSize, so the page is
        // rendered at its own point size.
        float scale = 1.0f;
        Bitmap bitmap = null;
        try {
            if (thumb) {
                if (width > MainApp.thumbSize || height > MainApp.thumbSize) {
                    // Fit inside a thumbSize square: for a 612x792 page and a thumbSize of 256,
                    // min(0.418, 0.323) = 0.323 gives about 197x256.
                    scale = Math.min((float) MainApp.thumbSize / width,
                            (float) MainApp.thumbSize / height);
                }
            } else {
                boolean isSet = false;
                Point point = MainUtil.getDisplaySize(context);
                if (point != null) {
                    isSet = true;
                    // The page's shorter side is matched to the display's shorter side: on a
                    // 1080x1920 display a 612x792 page gets 1080/612 ≈ 1.76, about 1080 wide. This
                    // scale is not capped by getMaxBitmapSize.
                    scale = (float) Math.min(point.x, point.y)
                            / Math.min(width, height);
                }
                if (!isSet) {
                    // The max bitmap size cap is used only when no display size is available.
                    int max = MainUtil.getMaxBitmapSize();
                    if (width > max || height > max) {
                        scale = Math.min((float) max / width, (float) max / height);
                    }
                }
            }

            // The casts truncate, so each side can be a pixel short of the exact product.
            int newWidth = (int) (width * scale);
            int newHeight = (int) (height * scale);
            // ARGB_8888 takes 4 bytes per pixel; an OutOfMemoryError here is caught and ends as a
            // null result below.
            bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError | Exception e) {
            // ignore
        }

        if (!MainUtil.isValidBitmap(bitmap)) {
            closeRenderer(renderer, page);
            return null;
        }
        try {
            // A new bitmap is fully transparent, so the white fill makes blank areas of the page
            // show as white.
            bitmap.eraseColor(Color.WHITE);
            // With no clip rectangle and no transform, the page is stretched over the whole
            // bitmap, which is why the bitmap was sized by scale.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } catch (Exception e) {
            // ignore
        }
        // Page and renderer are released before cropping, which only needs the bitmap.
        closeRenderer(renderer, page);

        // crop bitmap
        if (!thumb && PrefPdf.autoCrop) {
            // The first pass measures margins in the colour of the top-left corner. The Rect
            // fields are margin widths from each edge, not coordinates.
            Rect rect = findCropBounds(bitmap, 0, 0, 0, 0);
            if (rect != null) {
                // The second pass starts inside the first margins, with its reference colour taken
                // there, so a second uniform band such as a frame can also go; a null result keeps
                // the first margins.
                Rect cropRect = findCropBounds(bitmap, rect.left, rect.top, rect.right,
                        rect.bottom);
                if (cropRect != null) {
                    rect = cropRect;
                }

                try {
                    int orgWidth = bitmap.getWidth();
                    int orgHeight = bitmap.getHeight();
                    int newWidth = orgWidth - (rect.left + rect.right);
                    int newHeight = orgHeight - (rect.top + rect.bottom);
                    // A landscape page must stay wider than tall. Example: 1000x600 with left and
                    // right margins of 250 gives 500 ≤ 600, so both margins shrink by one pixel
                    // per step until, after 51 steps, the width is 602.
                    if (width > height) {
                        while (newWidth <= newHeight
                                && (rect.left > 0 || rect.right > 0)) {
                            if (rect.left > 0) {
                                rect.left--;
                            }
                            if (rect.right > 0) {
                                rect.right--;
                            }
                            newWidth = orgWidth - (rect.left + rect.right);
                        }
                    } else {
                        // A portrait page must stay no wider than tall, so the top and bottom
                        // margins are given back one pixel at a time until that holds or they
                        // reach 0.
                        while (newWidth > newHeight
                                && (rect.top > 0 || rect.bottom > 0)) {
                            if (rect.top > 0) {
                                rect.top--;
                            }
                            if (rect.bottom > 0) {
                                rect.bottom--;
                            }
                            newHeight = orgHeight - (rect.top + rect.bottom);
                        }
                    }
                    // Cuts out the area inside the margins, with newWidth and newHeight already
                    // adjusted for orientation.
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top,
                            newWidth, newHeight);
                    return newBitmap;
                } catch (OutOfMemoryError | Exception e) {
                    // A failed crop drops the whole page instead of returning the uncropped
                    // bitmap.
                    return null;
                }
            }
        }

        // The bitmap is returned uncropped for thumbnails, when autoCrop is off, or when no margin
        // was found.
        return bitmap;
    }

    /**************************************************************************
     * 페이지와 렌더러 닫기
     *****************************************************************************/
    public static void closeRenderer(PdfRenderer renderer, PdfRenderer.Page page) {
        // The page is closed before its renderer, because a renderer cannot be closed while a page
        // is open.
        if (page != null) {
            try {
                page.close();
            } catch (Exception e) {
                // ignore
            }
        }
        try {
            renderer.close();
        } catch (Exception e) {
            // ignore
        }
    }

    /**************************************************************************
     * 외각 여백 탐색
     *****************************************************************************/
    public static Rect findCropBounds(Bitmap bitmap, int startLeft, int startTop,
                                      int startRight, int startBottom) {
        if (!MainUtil.isValidBitmap(bitmap)) {
            return null;
        }
        try {
            int bitWidth = bitmap.getWidth();
            int bitHeight = bitmap.getHeight();

            // Margins grow inward from the starting margins, one pixel column or row per step,
            // until a sampled pixel differs from the reference colour.
            int left = startLeft;
            int right = startRight;
            int top = startTop;
            int bottom = startBottom;
            int color;
            // cnt is the offset of the first sample along each line and skip is the sampling step,
            // so only every 16th pixel of a line is checked.
            int cnt = 16;
            int skip = 16;

            // The left and top scans both compare against the pixel at the inner top-left corner.
            color = bitmap.getPixel(startLeft, startTop);
            // The scan stops at the middle, so the left margin stays below half the width; the
            // other edges are limited the same way.
            for (int x = left; x < bitWidth / 2; x++) {
                boolean findBorder = false;
                for (int y = top + cnt; y < bitHeight - bottom; y += skip) {
                    if (color != bitmap.getPixel(x, y)) {
                        findBorder = true;
                        break;
                    }
                }
                if (findBorder) {
                    break;
                }
                left++;
                cnt += 2;
                // Worked sequence: cnt is 16 for the first line, (16+2)/16 = 1 for the second,
                // then (1+2)/16 = 0 for every later line.
                cnt /= skip;
            }

            cnt = 16;
            color = bitmap.getPixel(startLeft, startTop);
            for (int y = top; y < bitHeight / 2; y++) {
                boolean findBorder = false;
                // The limit uses right, which still equals startRight, because the right edge is
                // scanned later.
                for (int x = startLeft + cnt; x < bitWidth - right; x += skip) {
                    if (color != bitmap.getPixel(x, y)) {
                        findBorder = true;
                        break;
                    }
                }
                if (findBorder) {
                    break;
                }
                top++;
                cnt += 2;
                cnt /= skip;
            }

            cnt = 16;
            // The right scan compares against the pixel at the inner top-right corner and moves
            // leftward from the current right margin.
            color = bitmap.getPixel(bitWidth - 1 - startRight, startTop);
            for (int x = bitWidth - 1 - right; x > bitWidth / 2; x--) {
                boolean findBorder = false;
                for (int y = startTop + cnt; y < bitHeight - bottom; y += skip) {
                    if (color != bitmap.getPixel(x, y)) {
                        findBorder = true;
                        break;
                    }
                }
                if (findBorder) {
                    break;
                }
                right++;
                cnt += 2;
                cnt /= skip;
            }

            cnt = 16;
            // The bottom scan uses the inner bottom-left corner and is limited by the starting
            // left and right margins, not the new ones.
            color = bitmap.getPixel(startLeft, bitHeight - 1 - startBottom);
            for (int y = bitHeight - 1 - bottom; y > bitHeight / 2; y--) {
                boolean findBorder = false;
                for (int x = startLeft + cnt; x < bitWidth - startRight; x += skip) {
                    if (color != bitmap.getPixel(x, y)) {
                        findBorder = true;
                        break;
                    }
                }
                if (findBorder) {
                    break;
                }
                bottom++;
                cnt += 2;
                cnt /= skip;
            }

            // Null when no edge moved, which tells the second pass in renderPage that nothing more
            // was found.
            if (left == startLeft && top == startTop && right == startRight
                    && bottom == startBottom) {
                return null;
            }
            // Each side of this test reduces to right < 0 or bottom < 0.
            if (bitWidth - (left + right) + left > bitWidth
                    || bitHeight - (top + bottom) + top > bitHeight) {
                return null;
            }

            // The Rect carries margin widths: right and bottom are distances from the right and
            // bottom edges.
            return new Rect(left, top, right, bottom);
        } catch (Exception e) {
            // ignore
        }
        // Reached when getPixel throws, for example when the starting margins lie outside the
        // bitmap.
        return null;
    }
}
