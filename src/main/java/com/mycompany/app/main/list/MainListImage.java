/*
 * Lets the user pick one entry from an album, PDF or archive list and returns it to the caller as
 * the activity result. onCreate reads EXTRA_TYPE and EXTRA_PATH and builds a pick-mode
 * MainListView with editing and deletion off. It then posts two steps to mainHandler, initList
 * first and then loadPath on the starting path. Lifecycle callbacks are forwarded to the list
 * view, and onDestroy nulls it so that every later callback and posted runnable returns early.
 */
package com.mycompany.app.main.list;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;

import com.mycompany.app.list.ListTask;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.CastActivity;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyStatusRelative;

//앨범, PDF, 압축 파일 목록에서 항목 선택(MainListView)
public class MainListImage extends CastActivity {

    //일반
    public MyStatusRelative statusLayout;

    //일반
    public int type;
    /**
     * Starting path from the intent; it is also compared with the clicked path, so picking the
     * current entry again finishes without a result.
     */
    public String path;
    /**
     * Stays true until the first onResume, so the initial resume does not refresh the list that
     * onCreate is already loading.
     */
    public boolean firstResume;

    //리스트뷰
    public MainListView listView;

    @Override
    public final void onBackKey() {
        //리스트뷰에서 처리
        if (listView != null) {
            // A true result means the list view used the back press itself, so the activity stays
            // open.
            if (listView.onBackPressed()) {
                return;
            }
        }
        finish();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // With no list view, for example after onDestroy, touches are reported as unhandled and
        // are not passed to child views.
        if (listView == null) {
            return false;
        }
        // The list view sees every event before the normal dispatch through super.
        listView.handleTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onBackPressed() {
        onBackKey();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listView == null) {
            return;
        }

        //리스트뷰 설정
        if (listView.onConfigChanged(newConfig)) {
            // The status color is reset only when updateConfig reports a change; it follows
            // MainApp.isDarkMode, opaque black at night and near white otherwise.
            if (statusLayout != null) {
                statusLayout.setStatusColor(getWindow(), MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackCallback(null);

        //초기 변수
        firstResume = true;
        MainUtil.prepareActivity(this);

        //인텐트 값
        type = getIntent().getIntExtra("EXTRA_TYPE", 1);
        // type defaults to 1 when EXTRA_TYPE is missing; 2 gives the PDF title, 3 the archive
        // title, and anything else, 12 included, the album title.
        path = getIntent().getStringExtra("EXTRA_PATH");

        //제목
        int textId;
        if (type == 2) {
            textId = R.string.pdf;
        } else if (type == 3) {
            textId = R.string.zip;
        } else {
            textId = R.string.album;
        }

        setContentView(R.layout.main_list_image);
        statusLayout = findViewById(R.id.main_layout);
        statusLayout.setWindow(getWindow());
        initMainScreenOn(statusLayout);

        //리스트뷰 설정
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        // Type 12 uses list type 1, the same as the default, but the field keeps 12 so the click
        // handler skips the same-path check; with EXTRA_TYPE 12 and path P, a click on P still
        // returns P.
        if (type == 12) {
            config.listType = 1;
        } else {
            config.listType = type;
        }
        config.showExtraButton = true;
        config.holder = new MainListView.ListViewHolder();
        config.holder.rootLayout = statusLayout;
        config.titleResId = textId;
        config.listOption = MainApp.listOption;
        config.showHeader = true;
        config.allowEdit = false;
        config.allowDelete = false;
        listView = new MainListView(this, context, config, new MainListListener() {
            @Override
            public void onItemClick(int position, MainItem.ChildItem item, boolean isLong) {
                if (listView == null) {
                    return;
                }
                //잘못된 경로
                if (!MainUri.exists(context, item.path)) {
                    // An invalid path only shows a toast and leaves the list open, so the user can
                    // choose again.
                    MainUtil.showToast(MainListImage.this, R.string.invalid_path);
                    return;
                }
                //현재 경로와 같으면 종료
                if (type != 12 && item.path.equals(path)) {
                    // The list is disabled before finishing. No result is set here, so the
                    // caller receives the default canceled result.
                    if (listView.expandView != null) {
                        listView.expandView.setEnabled(false);
                    }
                    finish();
                    return;
                }
                //리스트뷰 버튼 비활성화
                if (listView.expandView != null) {
                    listView.expandView.setEnabled(false);
                }
                //선택 상태 갱신
                MainListAdapter adapter = listView.listAdapter;
                // setSelectedChild returning true means the highlighted row changed, and only then
                // is the list redrawn.
                if (adapter != null && adapter.setSelectedChild(position, false)) {
                    adapter.notifyDataSetChanged();
                }
                //선택 경로 전달
                Intent intent = new Intent();
                intent.putExtra("EXTRA_PATH", item.path);
                // EXTRA_INDEX is the adapter position of the clicked row.
                intent.putExtra("EXTRA_INDEX", position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onListTaskStart(ListTask.ListTaskConfig config2) {
            }
        });
        // Without a handler the list view is built but never initialised or loaded.
        if (mainHandler == null) {
            return;
        }
        //리스트뷰 초기화
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listView == null) {
                    return;
                }
                listView.init();
                if (mainHandler == null) {
                    return;
                }
                //리스트뷰 리로드
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listView == null) {
                            return;
                        }
                        // Loading runs as a separate message, so it happens after initList has
                        // returned; if listView has no listTask by then, nothing is loaded.
                        ListTask listTask = listView.listTask;
                        if (listTask != null) {
                            listTask.setFolder(path, false, false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        //리스트뷰
        if (listView != null) {
            listView.release();
            // Clearing the field is what makes pending runnables and late listener calls return
            // early.
            listView = null;
        }

        //레이아웃
        path = null;
        statusLayout = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        //리스트뷰
        if (listView != null) {
            // isFinishing tells the list view whether this pause ends the activity.
            listView.onPause(isFinishing());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        //리스트뷰 새로고침
        boolean newList = !firstResume;
        firstResume = false;
        if (listView != null) {
            // The first resume passes false twice; every later resume passes true twice, so the
            // list is refreshed after returning from elsewhere.
            listView.onResume(newList, newList);
        }
    }
}
