/*
 * Lets the user choose a user agent, either one of four built-in types from a select list or a
 * custom entry from a MainListView, and stores the choice in PrefZtwo before closing. onCreate
 * builds both lists, then defers list initialisation, the selection refresh and the first search
 * to the main handler. Both click paths end in savePrefAndFinish, which updates PrefZtwo.agentType
 * and agentString, saves and finishes. When opened as a popup, finish sets a result only if
 * agentType differs from the value captured at creation.
 */
package com.mycompany.app.main.list;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.setting.CastActivity;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

public class MainListAgent extends CastActivity {
    public MyMainRelative mainLayout;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter selectAdapter;
    public MainListView mainListView;
    /**
     * True until the first onResume, so that call passes false to mainListView.onResume and every
     * later resume passes true.
     */
    public boolean firstResume;
    public boolean popup;
    /**
     * Snapshot of PrefZtwo.agentType from onCreate; finish compares against it and then overwrites
     * it, so a repeated finish call sets no second result.
     */
    public int initialValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackCallback(null);
        firstResume = true;
        Intent intent = getIntent();
        popup = intent.getBooleanExtra("EXTRA_POPUP", false);
        initialValue = PrefZtwo.agentType;

        MainUtil.prepareActivity(this);
        setContentView(R.layout.main_list_agent);
        mainLayout = findViewById(R.id.main_layout);
        recyclerView = findViewById(R.id.default_view);
        mainLayout.setWindow(getWindow());
        initMainScreenOn(mainLayout);
        if (MainApp.isDarkMode) {
            recyclerView.setBackgroundColor(-15263977);
        } else {
            recyclerView.setBackgroundColor(Color.WHITE);
        }
        recyclerView.setLayoutManager(new MyManagerLinear(1));

        // Built-in rows use ids 0 to 3, matching their AGENT_NAMES index; elsewhere a stored
        // agentType below 4 is treated as one of these rows.
        ArrayList<MainSelectAdapter.MainSelectItem> originList = new ArrayList<>();
        originList.add(new MainSelectAdapter.MainSelectItem(MainConst.AGENT_NAMES[0], 0, R.drawable.outline_public_black_24, "S"));
        originList.add(new MainSelectAdapter.MainSelectItem(MainConst.AGENT_NAMES[1], 1, R.drawable.outline_public_black_24, "A"));
        originList.add(new MainSelectAdapter.MainSelectItem(MainConst.AGENT_NAMES[2], 2, R.drawable.outline_public_black_24, "I"));
        originList.add(new MainSelectAdapter.MainSelectItem(MainConst.AGENT_NAMES[3], 3, R.drawable.outline_public_black_24, "I"));
        // The adapter starts with the stored agentType selected, and a click passes the row id to
        // savePrefAndFinish as a built-in type.
        selectAdapter = new MainSelectAdapter(originList, PrefZtwo.agentType, 2, true, agentType -> {
            savePrefAndFinish(MainListAgent.this, agentType, null, true);
        });
        recyclerView.setAdapter(selectAdapter);

        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 36;
        config.showHeader = true;
        config.holder = new MainListView.ListViewHolder();
        config.holder.rootLayout = mainLayout;
        config.titleResId = R.string.user_agent;
        config.scrollPadding = 0;
        config.footerEnabled = true;
        config.showExtraButton = true;
        config.showCounter = true;
        config.longClickEnabled = true;
        mainListView = new MainListView(this, context, config, new MainListListener() {
            @Override
            public void onItemClick(int agentType, MainItem.ChildItem item, boolean isLongClick) {
                // Custom entries pass their item id and path; savePrefAndFinish stores the path as
                // the agent string.
                savePrefAndFinish(MainListAgent.this, (int) item.id, item.path, false);
            }

            @Override
            public void onItemsDeleted() {
                if (selectAdapter == null) {
                    return;
                }
                // After deletions the built-in selection is marked again only when the stored type
                // is a built-in one; a custom type leaves the select list unmarked.
                if (PrefZtwo.agentType < 4) {
                    selectAdapter.setSelectedAndMark(PrefZtwo.agentType);
                }
            }
        });
        // Without a handler the list view is built but never initialised or searched.
        if (mainHandler == null) {
            return;
        }
        // Two nested posts: init runs after onCreate returns, and the selection refresh and
        // search(null) run in a later message, after init has finished.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainListView == null) {
                    return;
                }
                mainListView.init();
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mainListView == null) {
                            return;
                        }
                        // The refresh runs only for a built-in type; for a stored custom type such
                        // as 103, selectedId is left unchanged.
                        if (PrefZtwo.agentType < 4 && selectAdapter != null && selectAdapter.items != null) {
                            selectAdapter.selectedId = PrefZtwo.agentType;
                            // mark every basic agent item for redraw before refreshing
                            for (Object selectItem : selectAdapter.items) {
                                ((MainSelectAdapter.MainSelectItem) selectItem).changed = true;
                            }
                            selectAdapter.notifyDataSetChanged();
                        }
                        mainListView.search(null);
                    }
                });
            }
        });
    }

    @Override
    public final void onPause() {
        // isFinishing is read before super.onPause and passed on to the list view.
        boolean finishing = isFinishing();
        super.onPause();
        if (mainListView != null) {
            mainListView.onPause(finishing);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean isChanged = !firstResume;
        firstResume = false;
        if (mainListView != null) {
            mainListView.onResume(isChanged, isChanged);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // Fields are nulled after release, so the posted runnables and listener callbacks that
            // arrive later hit their null checks and return.
            recyclerView.release();
            recyclerView = null;
        }
        if (selectAdapter != null) {
            selectAdapter.release();
            selectAdapter = null;
        }
        if (mainListView != null) {
            mainListView.release();
            mainListView = null;
        }
        mainLayout = null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mainListView == null) {
            return;
        }
        // Colours are reapplied for the current dark mode only when onConfigChanged returns true.
        if (mainListView.onConfigChanged(newConfig)) {
            if (mainLayout != null) {
                mainLayout.applyWindowColor(getWindow(), MainApp.isDarkMode ? Color.BLACK : -460552);
            }
            if (recyclerView != null) {
                if (MainApp.isDarkMode) {
                    recyclerView.setBackgroundColor(-15263977);
                } else {
                    recyclerView.setBackgroundColor(Color.WHITE);
                }
                selectAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (mainListView != null) {
            // Every touch event goes to the list view first and is then dispatched normally
            // whatever the list view does with it.
            mainListView.handleTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onBackPressed() {
        onBackKey();
    }

    @Override
    public final void onBackKey() {
        // The list view gets the back key first; when it returns true the activity stays open.
        if (mainListView != null && mainListView.onBackPressed()) {
            return;
        }
        finish();
    }

    @Override
    public final void finish() {
        // Example: opened as a popup with agentType 1, the user picks custom id 5, so agentType
        // becomes 105 and the result carries EXTRA_TYPE 42. When not a popup, no result is set.
        if (popup) {
            if (initialValue != PrefZtwo.agentType) {
                initialValue = PrefZtwo.agentType;
                Intent intent = new Intent();
                intent.putExtra("EXTRA_TYPE", 42);
                setResult(RESULT_OK, intent);
            }
        }
        super.finish();
    }

    /**
     * For a built-in pick, choosing the current type finishes without saving; otherwise the type
     * is stored and agentString is cleared.
     */
    public static void savePrefAndFinish(MainListAgent agent, int agentType, String userAgent, boolean isBasicAgent) {
        if (isBasicAgent) {
            if (PrefZtwo.agentType == agentType) {
                agent.finish();
                return;
            }
            PrefZtwo.agentType = agentType;
            PrefZtwo.agentString = null;
        } else {
            // custom agents are stored with an offset of 100
            int typeNum = agentType + 100;
            // The save is skipped only when both the type and the agent string match the stored
            // values.
            if (PrefZtwo.agentType == typeNum && MainUtil.isSameText(PrefZtwo.agentString, userAgent)) {
                agent.finish();
                return;
            }
            PrefZtwo.agentType = typeNum;
            PrefZtwo.agentString = userAgent;
        }
        // Every path through this method ends in finish, so the popup result check in finish
        // always runs after the preference change.
        PrefZtwo.save(agent.context);
        agent.finish();
    }
}
