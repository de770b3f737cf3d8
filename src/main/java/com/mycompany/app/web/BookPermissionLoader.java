/*
 * Reads the saved allow and block bitmasks for the current page path and stores them on the
 * activity. From them it derives which requested web permissions still need a system permission
 * and which need a confirmation dialog. The masks use bit 2 for camera, 4 for audio, 8 for
 * location and 0x10 for media. It then posts a PermissionUpdateRunnable to the main view, which
 * grants, denies or asks.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPms;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

class BookPermissionLoader implements Runnable
{
    public final WebViewActivity activity;
    public final PermissionRequest request;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public BookPermissionLoader(GeolocationPermissions.Callback callback, PermissionRequest request,
                         WebViewActivity activity, String origin)
    {
        this.activity = activity;
        this.request = request;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void run()
    {
        Context context = activity.mContext;
        String path = activity.mPagePath;
        DbBookPms dbBookPms = DbBookPms.instance;
        Cursor cursor = null;

        //저장된 사이트 권한 조회
        MainItem.ChildItem refBook = null;
        // Without a context or page path no lookup happens, refBook stays null, and a fresh
        // ChildItem supplies the masks below.
        if (context != null && !TextUtils.isEmpty(path))
        {
            String[] columns = {"_allow", "_block"};
            String[] args = {path};
            int allow = 0;
            int block;
            try
            {
                cursor = DbUtil.query(DbBookPms.getInstance(context).getWritableDatabase(), "DbBookPms_table",
                        columns, "_path=?", args, null);
                // A missing row means the site has no saved choice, so both masks become 0.
                if (cursor != null && cursor.moveToFirst())
                {
                    allow = cursor.getInt(cursor.getColumnIndex("_allow"));
                    block = cursor.getInt(cursor.getColumnIndex("_block"));
                }
                else
                {
                    block = 0;
                    allow = 0;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                block = 0;
            }
            // The cursor is closed after the try block, so it is released whether reading
            // succeeded or failed partway.
            if (cursor != null)
            {
                cursor.close();
            }
            refBook = new MainItem.ChildItem();
            refBook.pmsAllow = allow;
            refBook.pmsBlock = block;
        }
        if (refBook == null)
        {
            refBook = new MainItem.ChildItem();
        }

        //현재 권한 상태
        activity.mPmsAllow = refBook.pmsAllow;
        activity.mPmsBlock = refBook.pmsBlock;

        //권한 허용
        boolean allowCamera = (refBook.pmsAllow & 2) == 2;
        boolean allowAudio = (refBook.pmsAllow & 4) == 4;
        boolean allowMedia = (refBook.pmsAllow & 0x10) == 16;
        boolean allowLocation = (refBook.pmsAllow & 8) == 8;

        //권한 차단
        boolean denyCamera = (refBook.pmsBlock & 2) == 2;
        boolean denyAudio = (refBook.pmsBlock & 4) == 4;
        boolean denyMedia = (refBook.pmsBlock & 0x10) == 16;
        boolean denyLocation = (refBook.pmsBlock & 8) == 8;

        //허용도 차단도 저장되지 않은 권한
        boolean blockCamera = !allowCamera && !denyCamera;
        boolean blockAudio = !allowAudio && !denyAudio;
        boolean blockMedia = !allowMedia && !denyMedia;
        boolean blockLocation = !allowLocation && !denyLocation;

        //일반 권한 설정 확인
        activity.mNeedCamera = activity.mReqCamera && !denyCamera && MainUtil.needPermission(activity.mContext, 2);
        activity.mNeedAudio = activity.mReqAudio && !denyAudio && MainUtil.needPermission(activity.mContext, 3);
        activity.mNeedLocation = activity.mReqLocation && !denyLocation && MainUtil.needPermission(activity.mContext, 4);

        //확인 대화상자 필요 여부
        activity.mAskCamera = activity.mNeedCamera || (activity.mReqCamera && blockCamera);
        activity.mAskAudio = activity.mNeedAudio || (activity.mReqAudio && blockAudio);
        activity.mAskMedia = activity.mReqMedia && blockMedia;
        activity.mAskLocation = activity.mNeedLocation || (activity.mReqLocation && blockLocation);

        // If the web view or main view is gone, the flags stay set but no grant, deny or dialog
        // follows.
        if (activity.mWebView == null)
        {
            return;
        }
        View view = activity.mMainView;
        if (view == null)
        {
            return;
        }

        // Only the allow bits are passed on; blocked and undecided cases are settled through the
        // ask flags set above.
        view.post(new PermissionUpdateRunnable(this,
                allowCamera, allowAudio, allowMedia, allowLocation));
    }
}
