/*
 * Takes the pending thumbnail stored on the activity (saveId, mSaveKey, mSaveBitmap) and clears
 * those fields. It encodes the bitmap as PNG and writes it into DbTabThumb_table under the tab id,
 * updating or inserting by what checkRow reports. If the tab list type is not 2 and a tab dialog
 * is open, the bitmap goes into the image loader's memory cache under the key and that dialog
 * refreshes its thumbnails. Otherwise the bitmap is recycled.
 */
package com.mycompany.app.web;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbTabThumb;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;

class WebViewActivity$245$1 implements Runnable {
   public final WebViewActivity$245 parent;

   public WebViewActivity$245$1(WebViewActivity$245 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.activity;
      long tabId = activity.saveId;
      String key = activity.mSaveKey;
      Bitmap bitmap = activity.mSaveBitmap;
      // The fields are cleared before any work, so a later save can set new values without this
      // run seeing them; from here this run alone decides the bitmap's fate.
      activity.saveId = 0L;
      activity.mSaveKey = null;
      activity.mSaveBitmap = null;
      Context context = activity.context;
      // The database write is skipped when there is no context, the tab id is 0 or negative, or
      // the bitmap fails isValidBitmap; the cache-or-recycle step below still runs.
      if(context != null && tabId > 0L && MainUtil.isValidBitmap(bitmap)) {
         ByteArrayOutputStream stream = null;
         byte[] data;
         try {
            stream = new ByteArrayOutputStream();
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            data = stream.toByteArray();
         } catch (Exception e) {
            e.printStackTrace();
            data = null;
         }

         // The stream is closed in its own try, so a close failure is only logged and the encoded
         // data is kept.
         if(stream != null) {
            try {
               stream.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // A null or empty byte array is never stored.
         if(data != null && data.length != 0) {
            String[] args = new String[]{Long.toString(tabId)};
            SQLiteDatabase db = DbTabThumb.getInstance(context).getWritableDatabase();
            int state = DbUtil.checkRow(db, "DbTabThumb_table", null, "_uid=?", args);
            // A state of 0 stores nothing at all.
            if(state != 0) {
               ContentValues values = new ContentValues();
               int secret;
               // The current secret mode is stored in _secret as 1 or 0 beside the thumbnail.
               if(PrefSync.secretMode) {
                  secret = 1;
               } else {
                  secret = 0;
               }

               values.put("_secret", Integer.valueOf(secret));
               values.put("_uid", Long.valueOf(tabId));
               values.put("_tkey", key);
               values.put("_thumb", data);
               // 1이면 기존 행 갱신, 그 외에는 새로 추가
               if(state == 1) {
                  DbUtil.update(db, "DbTabThumb_table", values, "_uid=?", args);
               } else {
                  DbUtil.insert(db, "DbTabThumb_table", values);
               }
            }
         }
      }

      // 탭 목록이 열려 있으면 캐시에 넣고 갱신, 아니면 비트맵 해제
      if(PrefZone.mTabListType != 2) {
         // The main dialog is checked before the mini one. After the bitmap is cached under key,
         // return skips recycling, because the cache now holds it.
         if(activity.mDialogTabMain != null) {
            ImageLoader.getInstance().getMemoryCache().put(key, bitmap);
            DialogTabMain tabMain = activity.mDialogTabMain;
            if(tabMain != null) {
               tabMain.updateThumb();
            }

            return;
         }

         if(activity.mDialogTabMini != null) {
            ImageLoader.getInstance().getMemoryCache().put(key, bitmap);
            DialogTabMini tabMini = activity.mDialogTabMini;
            if(tabMini != null) {
               tabMini.updateThumb();
            }

            return;
         }
      }

      // Reached when list type is 2 or no tab dialog is open; the bitmap was not handed to the
      // cache, so it is recycled here.
      if(MainUtil.isValidBitmap(bitmap)) {
         bitmap.recycle();
      }
   }
}
