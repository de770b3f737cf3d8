/*
 * Shows a stand-alone search screen made of one address bar, with an input field, icon buttons and
 * an optional clipboard strip, and hands any chosen URL or query to the app's main activity before
 * closing itself. onCreate and onNewIntent pass the intent to handleIntent on a background
 * executor. That method checks the lock requirement and the bar preferences, then posts a chain of
 * UI-thread steps that build the views, wire the listeners, add the clipboard view, start a
 * SearchTask and finally focus the input. SearchTask reads recent, history, bookmark and
 * quick-access rows in the background, and its onPostExecute turns them into the drop-down adapter
 * and the autocomplete list. Most state lives in public fields shared by the static helpers and
 * callbacks; onDestroy nulls them, and posted steps check for null before touching a view, so late
 * callbacks stop quietly.
 */
package com.mycompany.app.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookRecent;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAddrView;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.view.MyClipView;
import com.mycompany.app.view.MyEditAuto;
import com.mycompany.app.view.MyEngineMenu;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.web.WebSearchAdapter;
import com.mycompany.app.web.WebSearchAdapter2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WidgetSearchActivity extends MainActivity {

	public static final int SEARCH_ID = 0;

	// 로컬 변수
	public Context appContext;
	/**
	 * Intent received by onNewIntent, kept only until the executor task reads it and clears it
	 * back to null.
	 */
	public Intent pendingIntent;
	/**
	 * True when PrefMain.mainBarList contains the entry 1; updateAddrLayout checks it first, and
	 * it forces layoutMode 2.
	 */
	public boolean hasHistoryPref;
	/**
	 * Set only when the main bar lacks entry 1, to whether PrefMain.subBarList contains it; in
	 * updateAddrLayout it picks mode 2 with PrefPdf.bottomBarMode, otherwise mode 1.
	 */
	public boolean hasBookmarkPref;
	/**
	 * Dark-mode value last applied to the views; when it differs from MainApp.isDarkMode, the
	 * background, colors and adapter are refreshed.
	 */
	public boolean lastNightMode;
	/**
	 * 0 until updateAddrLayout first runs after buildViews, then 1 or 2; isBottomLayout() is true
	 * only for 1.
	 */
	public int layoutMode;
	/**
	 * Icon color last applied by updateColors, so recoloring is skipped while the color stays the
	 * same; buildViews seeds it with a fixed value.
	 */
	public int themeColor;
	/**
	 * While true, onPause leaves the activity running; it is set before voice recognition, barcode
	 * scanning and opening a URL, and cleared by their result, cancel and failure paths.
	 */
	public boolean externalIntentPending;
	/**
	 * Read from the EXTRA_LOCK and EXTRA_VOICE extras: lockExtra lets the screen open without the
	 * lock redirect, and voiceExtra starts voice search instead of focusing the input.
	 */
	public boolean lockExtra, voiceExtra;
	/**
	 * Blocks a second scan request from the bar while one is being posted.
	 */
	public boolean scanInProgress;
	/**
	 * Snapshot of PrefMain.searchBarList, taken in onPause and at view setup; onResume compares
	 * against it to detect a changed bar list.
	 */
	public String lastPrefPath;

	// UI 변수
	public FrameLayout mainFrame;
	/**
	 * Row holding the search icon, the input field and the cancel, copy and delete icons;
	 * updateAddrLayout adds it to mainFrame.
	 */
	public MyAddrView addrView;
	public MyIconView searchIcon, cancelIcon, copyIcon, deleteIcon;
	public MyEditAuto editView;
	public MyClipView clipView;
	public MyEngineMenu engineMenu;
	public MyPopupMenu popupMenu;
	// 열려 있는 팝업 (engineMenu 또는 popupMenu), 닫히면 null
	public Object popupView;

	// 쓰레드 변수
	public SearchTask searchTask;

	/**
	 * Drop-down adapter built by SearchTask.onPostExecute and released by releaseViews.
	 */
	public WebSearchAdapter2 searchAdapter;
	/**
	 * Open confirmation dialog for deleting recent entries, or null; while it is set, the delete
	 * button opens no second dialog.
	 */
	public DialogSetMsg msgDialog;
	/**
	 * viewsReady marks the one-time listener setup in handleIntent as done; hasSearchResults
	 * stores whether MainUtil.hasClipText found clipboard text; keyBackBusy swallows repeated back
	 * presses for 100 ms.
	 */
	public boolean viewsReady, hasSearchResults, keyBackBusy;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already true while MainActivity's own onCreate
		// runs.
		splashMode = true;

		super.onCreate(savedInstanceState);
		SplashScreen.installSplashScreen(this);

		// 키 이벤트 설정
		registerBackCallback(keyBackListener);
		edgeToEdge = true;
		initEdgeToEdge();

		// 상태 초기화
		appContext = getApplicationContext();

		// Request code 17 is the same code startVoiceSearch launches with and onLaunchResult
		// matches; here it is called with no intent, before any view exists.
		launchActivity(null, 17);

		// 프레임 레이아웃 설정
		mainFrame = new FrameLayout(appContext);
		// The frame is the only content view; the address bar and the clipboard strip are added to
		// it later, by updateAddrLayout and the handleIntent chain.
		setContentView(mainFrame, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setMainInsetView(mainFrame);
		updateBackground();
		initMainScreenOn(mainFrame);

		// 인텐트 처리
		runOnExecutor(new Runnable() {
			@Override
			public void run() {
				// isFirst true makes handleIntent store the fresh dark-mode value in
				// lastNightMode, so the first launch triggers no extra recolor.
				handleIntent(WidgetSearchActivity.this, getIntent(), true);
			}
		});
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 인텐트 저장
		pendingIntent = intent;

		// 인텐트 처리
		runOnExecutor(new Runnable() {
			@Override
			public void run() {
				// Takes the stored intent and clears the field, so the same intent is not handled
				// twice.
				Intent newIntent = pendingIntent;
				pendingIntent = null;
				handleIntent(WidgetSearchActivity.this, newIntent, false);
			}
		});
	}

	@Override
	public final void onPause() {
		super.onPause();

		// 상태 저장
		lastNightMode = MainApp.isDarkMode;
		// Saved here so onResume can tell whether the bar list preference changed while the screen
		// was hidden.
		lastPrefPath = PrefMain.searchBarList;

		// 외부 연결중 처리
		if (externalIntentPending) {
			return;
		}

		// With no external action pending, leaving the screen finishes it and every activity of
		// its task, so the next launch starts again through onCreate and handleIntent.
		finishAffinity();
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Loads resources again if they are not loaded, before any color or size below is read.
		if (!MainApp.isResLoaded) {
			MainApp.initResources(appContext, getResources());
		}

		// 설정값 변경 여부 확인 (주소창)
		if (!MainUtil.isSameText(lastPrefPath, PrefMain.searchBarList)) {
			lastPrefPath = null;
			if (addrView != null) {
				// Rebuilds the bar buttons from the changed list and recolors them with the
				// current icon and press colors.
				int color = MainUtil.getIconColor(0, false);
				int pressColor = MainUtil.getPressColor(color, 0);
				addrView.setBarList(MainUtil.parseIntArray(PrefMain.searchBarList));
				addrView.setColors(color, pressColor);
			}
		}

		if (clipView != null) {
			// Refreshes the clipboard strip, since the clipboard may have changed while the screen
			// was hidden.
			clipView.updateClip();
		}

		// 주소창 레이아웃
		updateAddrLayout();

		// 클립보드 파라미터
		updateClipParams();

		// 뷰 설정
		if (lastNightMode != MainApp.isDarkMode) {
			lastNightMode = MainApp.isDarkMode;
			updateBackground();
			updateColors();

			// 어댑터 갱신
			if (clipView != null) {
				clipView.setColor(false);
			}
			if (searchAdapter != null) {
				searchAdapter.notifyDataSetChanged();
			}
		}

		// 검색바 위치 변경
		if (searchAdapter != null) {
			// The adapter is reversed when the bar is not in the bottom layout; on a change, its
			// scroll position is reset to 0 and the list redrawn, the same rule onPostExecute uses
			// when creating it.
			boolean positionChanged = !isBottomLayout();
			if (searchAdapter.isReverse != positionChanged) {
				searchAdapter.isReverse = positionChanged;
				searchAdapter.scrollPos = 0;
				searchAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onLaunchResult(int requestCode, int resultCode, Intent data) {
		// Only request code 17, the speech recognizer, is handled; other codes are ignored.
		if (requestCode == 17) {
			// Cleared before the result check, so a cancelled recognition also lets onPause close
			// the screen again.
			externalIntentPending = false;
			if (resultCode == RESULT_OK && data != null) {
				ArrayList<String> voiceList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (voiceList != null && !voiceList.isEmpty()) {
					// Only the first candidate in the result list is used.
					String urlText = voiceList.get(0);
					if (!TextUtils.isEmpty(urlText)) {
						openUrl(MainUtil.getVoiceQuery(urlText));
						return;
					}
				}
				// An OK result with no usable text shows a failure toast; a result that is not OK
				// returns silently.
				MainUtil.showToast(WidgetSearchActivity.this, R.string.fail);
				return;
			}
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);

		// 야간 모드 확인
		lastNightMode = MainApp.isDarkMode;
		MainApp.isDarkMode = MainUtil.checkDarkMode(true, config);
		MainApp.darkWeb = MainUtil.checkDarkMode(false, config);
		if (lastNightMode != MainApp.isDarkMode) {
			lastNightMode = MainApp.isDarkMode;
			updateBackground();
			updateColors();

			// 어댑터 갱신
			if (searchAdapter != null) {
				searchAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// 메시지 창 제거
		dismissMsgDialog();

		// 엔진 설정 메뉴 닫기
		if (engineMenu != null) {
			// popupView is cleared with each menu, so a later closePopup finds nothing open.
			popupView = null;
			engineMenu.close();
			engineMenu = null;
		}

		// 팝업 메뉴 닫기
		if (popupMenu != null) {
			popupView = null;
			popupMenu.dismiss();
			popupMenu = null;
		}

		// 검색 작업 해제
		releaseViews();

		// 주소창
		if (addrView != null) {
			// The address bar's references are dropped one by one, so its lists and listener no
			// longer point back into this activity.
			addrView.context = null;
			addrView.listener = null;
			addrView.barView = null;
			addrView.iconList = null;
			addrView.viewList = null;
			addrView.typeList = null;
			addrView = null;
		}

		// 검색 아이콘
		if (searchIcon != null) {
			searchIcon.release();
			searchIcon = null;
		}

		// 취소 아이콘
		if (cancelIcon != null) {
			cancelIcon.release();
			cancelIcon = null;
		}

		// 복사 아이콘
		if (copyIcon != null) {
			copyIcon.release();
			copyIcon = null;
		}

		// 삭제 아이콘
		if (deleteIcon != null) {
			deleteIcon.release();
			deleteIcon = null;
		}

		// 입력창
		if (editView != null) {
			editView.release();
			editView = null;
		}

		// 클립보드
		if (clipView != null) {
			// Releases the clipboard view's two buttons and drops its references to the context,
			// listener, views, adapter and clip data.
			if (clipView.closeButton != null) {
				clipView.closeButton.release();
				clipView.closeButton = null;
			}
			if (clipView.moreButton != null) {
				clipView.moreButton.release();
				clipView.moreButton = null;
			}
			clipView.context = null;
			clipView.listener = null;
			clipView.titleView = null;
			clipView.listView = null;
			clipView.clipAdapter = null;
			clipView.clipList = null;
			clipView.clipText = null;
			clipView = null;
		}

		// 최상위 변수
		appContext = null;
		// Posted steps in handleIntent and the listeners check appContext or mainFrame for null
		// and stop once these are cleared.
		mainFrame = null;
		lastPrefPath = null;
	}

	/**
	 * Back-key handling shared by the activity callback and the input field. It first closes an
	 * open popup, then hides the keyboard if one is showing, and returns true whenever it consumed
	 * the key.
	 */
	public final MyEditAuto.KeyBackListener keyBackListener = new MyEditAuto.KeyBackListener() {
		@Override
		public boolean onKeyBack(boolean isMenu, boolean isLong) {
			final WidgetSearchActivity activity = WidgetSearchActivity.this;
			// 팝업 처리
			if (activity.closePopup()) {
				return true;
			}
			// With no keyboard height, the key is reported as not handled to the caller.
			if (activity.imeHeight <= 0) {
				return false;
			}
			// 키보드 숨김 (중복 처리 방지)
			if (activity.mainFrame == null || activity.keyBackBusy) {
				return true;
			}
			// keyBackBusy stays true for 100 ms after the keyboard is hidden, so a second back
			// event in that window is consumed while the keyboard is still closing.
			activity.keyBackBusy = true;
			MainUtil.hideKeyboard(activity.appContext, activity.mainFrame);
			activity.mainFrame.postDelayed(new Runnable() {
				@Override
				public void run() {
					activity.keyBackBusy = false;
				}
			}, 100);
			return true;
		}
	};

	/**
	 * Creates the bar and its child views and stores them on the activity; a later call returns at
	 * once because addrView is already set. The bar starts GONE and the three action icons start
	 * hidden until handleIntent configures them.
	 */
	public static void buildViews(final WidgetSearchActivity activity) {
		if (activity.addrView != null) {
			return;
		}
		// 주소창
		MyAddrView addrView = new MyAddrView(activity);
		addrView.setGravity(Gravity.CENTER_VERTICAL);
		addrView.setBaselineAligned(false);
		addrView.setOrientation(LinearLayout.HORIZONTAL);
		addrView.setVisibility(View.GONE);

		// 검색 아이콘
		MyIconView searchIcon = new MyIconView(activity);
		searchIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Children are added left to right: the search icon, the input field, then the cancel,
		// copy and delete icons.
		addrView.addView(searchIcon, MainApp.iconWidth, MainApp.barHeight);

		// 입력창
		MyEditAuto editView = new MyEditAuto(activity);
		editView.setGravity(Gravity.CENTER_VERTICAL);
		editView.setFocusable(true);
		editView.setFocusableInTouchMode(true);
		editView.setSingleLine(true);
		editView.setTextDirection(View.TEXT_DIRECTION_LTR);
		editView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			editView.setTextCursorDrawable(R.drawable.edit_cursor);
		}
		editView.setHint(R.string.web_edit_hint);
		editView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		editView.setSelectAllOnFocus(true);
		editView.setBackground(null);
		// Width 0 with weight 1 makes the input take all the width left after the fixed-width
		// icons.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, MainApp.barHeight);
		lParams.weight = 1;
		addrView.addView(editView, lParams);

		// 취소 아이콘
		MyIconView cancelIcon = new MyIconView(activity);
		cancelIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		cancelIcon.setVisibility(View.GONE);
		addrView.addView(cancelIcon, MainApp.iconWidth, MainApp.barHeight);

		// 복사 아이콘
		MyIconView copyIcon = new MyIconView(activity);
		copyIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		copyIcon.setVisibility(View.GONE);
		addrView.addView(copyIcon, MainApp.iconWidth, MainApp.barHeight);

		// 삭제 아이콘
		MyIconView deleteIcon = new MyIconView(activity);
		deleteIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		deleteIcon.setVisibility(View.GONE);
		addrView.addView(deleteIcon, MainApp.iconWidth, MainApp.barHeight);

		// 변수 저장
		activity.addrView = addrView;
		activity.searchIcon = searchIcon;
		activity.cancelIcon = cancelIcon;
		activity.copyIcon = copyIcon;
		activity.deleteIcon = deleteIcon;
		activity.editView = editView;
		// Resetting layoutMode to 0 makes the next updateAddrLayout add the bar to mainFrame, and
		// viewsReady false lets handleIntent run its one-time setup.
		activity.viewsReady = false;
		activity.layoutMode = 0;
		activity.themeColor = 1234;
	}

	/**
	 * Cancels any running SearchTask by setting its cancelled flag, which doInBackground polls
	 * between steps and rows. It then releases the adapter and, with autocomplete on, the input's
	 * autocomplete data.
	 */
	public final void releaseViews() {
		if (searchTask != null) {
			searchTask.cancelled = true;
		}
		searchTask = null;
		if (searchAdapter != null) {
			searchAdapter.release();
			searchAdapter = null;
		}
		if (PrefZtwo.autoComplete && editView != null) {
			editView.releaseAuto();
		}
	}

	/**
	 * Loads drop-down entries in the background: the cached recent items, history, web bookmarks
	 * and quick-access entries, plus a de-duplicated autocomplete list built from the same URLs.
	 * Results wait in fields until onPostExecute hands them to the activity.
	 */
	public static class SearchTask extends MyAsyncTask {
		/**
		 * Held weakly so a running task does not keep a destroyed activity in memory.
		 */
		public final WeakReference<WidgetSearchActivity> activityRef;
		public final boolean loadRecent;
		public final boolean loadHistory;
		public final boolean loadWeb;
		public final boolean loadQuick;
		public ArrayList recentItems;
		public ArrayList bookmarkItems;
		public ArrayList quickItems;
		public ArrayList autoList;

		public SearchTask(WidgetSearchActivity activity) {
			activityRef = new WeakReference<>(activity);
			// Each source is one bit of PrefWeb.searchFlags; for example, flags 10 sets bits 2 and
			// 8, so only loadRecent and loadWeb are true.
			int mode = PrefWeb.searchFlags;
			loadRecent = (mode & 2) == 2;
			loadHistory = (mode & 4) == 4;
			loadWeb = (mode & 8) == 8;
			loadQuick = (mode & 16) == 16;
		}

		@Override
		public final void doInBackground() {
			if (activityRef == null) {
				return;
			}
			WidgetSearchActivity activity = activityRef.get();
			if (activity == null || cancelled) {
				return;
			}
			// Fills the shared DataBookRecent cache from the database only when the cache is
			// empty.
			if (loadRecent && DbBookRecent.isRecentEnabled()) {
				List items = DataBookRecent.getInstance(activity.appContext).items;
				if (items == null || items.size() <= 0) {
					ArrayList itemList = DbBookRecent.getItems(activity.appContext);
					DataBookRecent recent = DataBookRecent.getInstance(activity.appContext);
					recent.items = itemList;
					// dirty false marks the cache as matching the rows just read.
					recent.dirty = false;
					if (cancelled) {
						return;
					}
				}
			}
			// History is read when the flags request it or when autocomplete needs its URLs;
			// historyDays 0 skips it.
			if (loadHistory || PrefZtwo.autoComplete) {
				int days = PrefWeb.historyDays;
				if (days != 0) {
					long time = 0L;
					// In secret mode, history is read only once PrefSecret.secretTime is set.
					if (!PrefSync.secretMode || PrefSecret.secretTime != 0L) {
						// historyDays -1 keeps the cutoff at 0, so every row with a positive time
						// matches. Otherwise the cutoff is that many days back from now: 7 days
						// gives now minus 604800000 ms, raised to secretTime in secret mode when
						// that is later.
						if (days != -1) {
							time = System.currentTimeMillis() - PrefWeb.historyDays * 86400000L;
							if (PrefSync.secretMode && PrefSecret.secretTime > time) {
								time = PrefSecret.secretTime;
							}
						}
						String[] columns = {"_id", "_path", "_title"};
						String where = "_secret=? AND _time>?";
						// Rows must match the current secret flag and lie after the cutoff, and
						// come newest first.
						String[] whereArgs = {PrefSync.secretMode ? "1" : "0", Long.toString(time)};
						Cursor cursor = null;
						try {
							SQLiteDatabase mDb = DbBookHistory.getInstance(activity.appContext).getWritableDatabase();
							cursor = DbUtil.query(mDb, "DbBookHistory_table", columns, where, whereArgs, "_time DESC");
							if (cursor != null && cursor.moveToFirst()) {
								int idIdx = cursor.getColumnIndex("_id");
								int pathIdx = cursor.getColumnIndex("_path");
								int titleIdx = cursor.getColumnIndex("_title");
								// Lists are created only for the consumers that need them, so a
								// null list later means that source was not requested.
								if (loadHistory && recentItems == null) {
									recentItems = new ArrayList<>();
								}
								if (PrefZtwo.autoComplete && autoList == null) {
									autoList = new ArrayList<>();
								}
								int count = 0;
								do {
									// Cancellation drops all partial results, so onPostExecute
									// never receives a half-read set.
									if (cancelled) {
										recentItems = null;
										bookmarkItems = null;
										quickItems = null;
										autoList = null;
										cursor.close();
										return;
									}
									String path = cursor.getString(pathIdx);
									// Paths that are not network URLs are skipped and do not count
									// toward the limit.
									if (URLUtil.isNetworkUrl(path)) {
										if (recentItems != null) {
											WebSearchAdapter.SearchItem item = new WebSearchAdapter.SearchItem();
											item.sourceType = 18;
											item.id = cursor.getLong(idIdx);
											item.url = path;
											item.iconKey = MainUtil.getIconKey(path);
											item.text = cursor.getString(titleIdx);
											recentItems.add(item);
										}
										if (autoList != null) {
											// Each getAutoUrl result is added only once; the
											// contains check scans the whole list each time.
											String url = MainUtil.getAutoUrl(path, true);
											if (!TextUtils.isEmpty(url) && !autoList.contains(url)) {
												autoList.add(url);
											}
										}
										// At most 100 network URLs are taken from history.
										if (++count >= 100) {
											break;
										}
									}
								} while (cursor.moveToNext());
							}
						} catch (Exception ignored) {
						}
						// The cursor is closed here on both the normal and the exception path; the
						// cancel path closes it before returning.
						if (cursor != null) {
							cursor.close();
						}
					}
				}
				if (cancelled) {
					return;
				}
			}
			// Bookmarks are read filtered only by the secret flag, with no ordering.
			if (loadWeb || PrefZtwo.autoComplete) {
				StringBuilder where = new StringBuilder("_secret=?");
				String[] columns = {"_id", "_isdir", "_path", "_title"};
				String[] whereArgs = {PrefSync.secretMode ? "1" : "0"};
				Cursor cursor = null;
				try {
					SQLiteDatabase mDb = DbBookWeb.getInstance(activity.appContext).getWritableDatabase();
					cursor = DbUtil.query(mDb, "DbBookWeb_table", columns, where.toString(), whereArgs, null);
					if (cursor != null && cursor.moveToFirst()) {
						int idIdx = cursor.getColumnIndex("_id");
						int isDirIdx = cursor.getColumnIndex("_isdir");
						int pathIdx = cursor.getColumnIndex("_path");
						int titleIdx = cursor.getColumnIndex("_title");
						if (loadWeb) {
							bookmarkItems = new ArrayList<>();
						}
						if (PrefZtwo.autoComplete && autoList == null) {
							autoList = new ArrayList<>();
						}
						do {
							if (cancelled) {
								recentItems = null;
								bookmarkItems = null;
								quickItems = null;
								autoList = null;
								cursor.close();
								return;
							}
							// Folder rows are skipped; continue in a do-while still evaluates
							// moveToNext, so the loop advances.
							if (cursor.getInt(isDirIdx) == 1) {
								continue;
							}
							String path = cursor.getString(pathIdx);
							if (URLUtil.isNetworkUrl(path)) {
								if (bookmarkItems != null) {
									WebSearchAdapter.SearchItem item = new WebSearchAdapter.SearchItem();
									// Each source tags its items with its own sourceType value: 18
									// for history, 17 for bookmarks and 33 for quick access.
									item.sourceType = 17;
									item.id = cursor.getLong(idIdx);
									item.url = path;
									item.iconKey = MainUtil.getIconKey(path);
									item.text = cursor.getString(titleIdx);
									bookmarkItems.add(item);
								}
								if (autoList != null) {
									String url = MainUtil.getAutoUrl(path, true);
									if (!TextUtils.isEmpty(url) && !autoList.contains(url)) {
										autoList.add(url);
									}
								}
							}
						} while (cursor.moveToNext());
					}
				} catch (Exception ignored) {
				}
				if (cursor != null) {
					cursor.close();
				}
				if (cancelled) {
					return;
				}
			}
			// Quick-access items also carry a color read from the _rsv4 column.
			if (loadQuick || PrefZtwo.autoComplete) {
				StringBuilder where = new StringBuilder("_secret=?");
				String[] columns = {"_id", "_path", "_title", "_rsv4"};
				String[] whereArgs = {PrefSync.secretMode ? "1" : "0"};
				Cursor cursor = null;
				try {
					SQLiteDatabase mDb = DbBookQuick.getInstance(activity.appContext).getWritableDatabase();
					cursor = DbUtil.query(mDb, "DbBookQuick_table", columns, where.toString(), whereArgs, null);
					if (cursor != null && cursor.moveToFirst()) {
						int idIdx = cursor.getColumnIndex("_id");
						int pathIdx = cursor.getColumnIndex("_path");
						int titleIdx = cursor.getColumnIndex("_title");
						int appIdx = cursor.getColumnIndex("_rsv4");
						if (loadQuick) {
							quickItems = new ArrayList<>();
						}
						if (PrefZtwo.autoComplete && autoList == null) {
							autoList = new ArrayList<>();
						}
						do {
							if (cancelled) {
								recentItems = null;
								bookmarkItems = null;
								quickItems = null;
								autoList = null;
								cursor.close();
								return;
							}
							String path = cursor.getString(pathIdx);
							if (URLUtil.isNetworkUrl(path)) {
								if (quickItems != null) {
									WebSearchAdapter.SearchItem item = new WebSearchAdapter.SearchItem();
									item.sourceType = 33;
									item.id = cursor.getLong(idIdx);
									item.url = path;
									item.iconKey = MainUtil.getIconKey(path);
									item.text = cursor.getString(titleIdx);
									item.color = cursor.getInt(appIdx);
									quickItems.add(item);
								}
								if (autoList != null) {
									String url = MainUtil.getAutoUrl(path, true);
									if (!TextUtils.isEmpty(url) && !autoList.contains(url)) {
										autoList.add(url);
									}
								}
							}
						} while (cursor.moveToNext());
					}
				} catch (Exception ignored) {
				}
				if (cursor != null) {
					cursor.close();
				}
				if (cancelled) {
					return;
				}
			}
			// Checked last, on the background thread, so onPostExecute can set the clipboard
			// strip's visibility without reading the clipboard itself.
			activity.hasSearchResults = MainUtil.hasClipText(activity.appContext);
		}

		@Override
		public final void onPostExecute() {
			if (activityRef == null) {
				return;
			}
			WidgetSearchActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.searchTask = null;
			// These local copies are what the adapter and autocomplete receive.
			ArrayList tmpRecents = recentItems;
			ArrayList tmpBookmarks = bookmarkItems;
			ArrayList tmpQuicks = quickItems;
			ArrayList tmpAutos = autoList;
			// If the views were already released, the results are dropped here.
			if (activity.editView == null) {
				return;
			}
			Handler handler = activity.mainHandler;
			if (handler != null) {
				// With clipboard text, the strip is shown through a posted step that checks both
				// conditions again; otherwise it is hidden at once.
				if (activity.hasSearchResults && activity.clipView != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (activity.hasSearchResults && activity.clipView != null) {
								activity.updateClipParams();
								activity.setClipVisible(true);
							}
						}
					});
				} else {
					activity.setClipVisible(false);
				}
			}
			if (PrefZtwo.autoComplete) {
				activity.editView.setAutoList(tmpAutos);
			}
			// The reverse flag comes from the current layout, the same rule onResume applies when
			// the bar position changes.
			activity.searchAdapter = new WebSearchAdapter2(activity, tmpRecents, tmpBookmarks, tmpQuicks, !activity.isBottomLayout(), 1, new WebSearchAdapter2.WebSearchListener() {
				@Override
				public void onShowList(int type, boolean enterKey) {
					// When the enter key or known clipboard text already decides the state, it is
					// applied at once; otherwise the clipboard is read again on the executor and
					// the result applied on the UI thread.
					if (enterKey || activity.hasSearchResults) {
						applySearchState(activity, enterKey, type, false);
						return;
					}
					// 클립보드 상태 확인 후 처리
					activity.runOnExecutor(new Runnable() {
						@Override
						public void run() {
							activity.hasSearchResults = MainUtil.hasClipText(activity.appContext);
							if (activity.mainFrame == null) {
								return;
							}
							activity.mainFrame.post(new Runnable() {
								@Override
								public void run() {
									if (activity.hasSearchResults) {
										activity.updateClipParams();
										activity.setClipVisible(true);
									}
									applySearchState(activity, enterKey, type, activity.hasSearchResults);
								}
							});
						}
					});
				}

				@Override
				public int getListOffset() {
					if (activity.mainFrame == null) {
						return 0;
					}
					// Returns the distance from the top of mainFrame's content to the top of the
					// address bar; for example, frame top 0 with top padding 24 and bar top 200
					// gives 176.
					int height = MainUtil.getViewTopY(activity.mainFrame) + activity.mainFrame.getPaddingTop();
					return MainUtil.getViewTopY(activity.addrView) - height;
				}

				@Override
				public void onListChanged() {
				}

				@Override
				public boolean isEditMode() {
					return false;
				}

				@Override
				public void onCopyText(String path) {
					if (activity.clipView != null) {
						activity.clipView.addClip(path);
					}
				}

				@Override
				public void onInsertText(int type, String path) {
					if (activity.editView == null) {
						return;
					}
					activity.editView.insertText(type, path);
				}

				@Override
				public void onItemClick(WebSearchAdapter.SearchItem item) {
					if (activity.searchAdapter == null) {
						return;
					}
					// Items of view type 3 or 1 do nothing on click; other items open their URL or
					// search their text.
					if (item.viewType != 3 && item.viewType != 1) {
						String path = item.url;
						if (TextUtils.isEmpty(path)) {
							path = null;
						} else if (path.equals("about:blank")) {
							path = "about:blank";
						} else if (!URLUtil.isValidUrl(path)) {
							path = "http://" + path;
						}
						// Items without a URL are searched by their text through searchText.
						if (TextUtils.isEmpty(path)) {
							searchText(activity, item.text);
						} else {
							activity.openUrl(path);
						}
					}
				}
			});
			activity.editView.setDropDownAdapter(activity.searchAdapter);
		}

		@Override
		public final void onCancelled() {
			if (activityRef == null) {
				return;
			}
			WidgetSearchActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.searchTask = null;
		}
	}

	/**
	 * Syncs the clipboard strip and the input's drop-down with the list state. keep true leaves
	 * the strip unchanged; enter false closes the drop-down; enter true opens it if needed and
	 * selects position type when type is zero or more.
	 */
	public static void applySearchState(WidgetSearchActivity activity, boolean enter, int type, boolean keep) {
		if (!keep && activity.clipView != null) {
			activity.clipView.setSearchList(enter);
		}
		// popupWindow exists only after handleIntent's one-time setup, so earlier calls change
		// nothing beyond the clipboard strip.
		if (activity.editView == null || activity.editView.popupWindow == null) {
			return;
		}
		if (!enter) {
			activity.editView.dismissDropDown();
			return;
		}
		if (!activity.editView.isPopupShowing()) {
			activity.editView.showDropDown();
		}
		if (type >= 0) {
			activity.editView.popupWindow.setSelection(type);
		}
	}

	/**
	 * Recolors the bar and icons only when the icon color differs from themeColor. With the same
	 * color, it redraws the bar background only when its top or bottom placement changed, and it
	 * always refreshes the search icon.
	 */
	public final void updateColors() {
		if (addrView == null) {
			return;
		}
		boolean isBottom = isBottomLayout();
		int color = MainUtil.getIconColor(0, false);
		if (themeColor != color) {
			themeColor = color;
			int pressColor = MainUtil.getPressColor(color, 0);
			addrView.setColors(color, pressColor);
			addrView.setBarColor(color, 0, false, isBottom);
			editView.setTextColor(MyIconView.getIconTextColor(color, false));
			editView.setHintTextColor(MyIconView.getIconTextColor(color, true));
			// Icon color 0 selects the black drawables; any other color selects the dark ones.
			if (color == 0) {
				cancelIcon.setImageResource(R.drawable.outline_cancel_black_18);
				copyIcon.setImageResource(R.drawable.outline_content_copy_black_18);
				deleteIcon.setImageResource(R.drawable.outline_delete_black_20);
			} else {
				cancelIcon.setImageResource(R.drawable.outline_cancel_dark_18);
				copyIcon.setImageResource(R.drawable.outline_content_copy_dark_18);
				deleteIcon.setImageResource(R.drawable.outline_delete_dark_20);
			}
			float alpha = MyIconView.getIconAlpha(color);
			cancelIcon.setMaxAlpha(alpha);
			copyIcon.setMaxAlpha(alpha);
			deleteIcon.setMaxAlpha(alpha);
			searchIcon.setBgPreColor(pressColor);
			cancelIcon.setBgPreColor(pressColor);
			copyIcon.setBgPreColor(pressColor);
			deleteIcon.setBgPreColor(pressColor);
		} else if (isBottom != addrView.isTopBar) {
			addrView.setBarColor(color, 0, false, isBottom);
		}
		searchIcon.updateIcon();
	}

	/**
	 * Picks layoutMode from the bar preferences and places the address bar at the matching edge of
	 * mainFrame. On the first call after buildViews (layoutMode 0) it adds the bar; later calls
	 * only update height and gravity when they changed.
	 */
	public final void updateAddrLayout() {
		if (addrView == null || mainFrame == null) {
			return;
		}
		int beforeMode = layoutMode;
		// Checks run in order: main bar entry first, then the sub bar entry with
		// PrefPdf.bottomBarMode, then MainUtil.isBarBelow.
		if (hasHistoryPref) {
			layoutMode = 2;
		} else if (hasBookmarkPref) {
			if (PrefPdf.bottomBarMode) {
				layoutMode = 2;
			} else {
				layoutMode = 1;
			}
		} else if (MainUtil.isBarBelow()) {
			layoutMode = 2;
		} else {
			layoutMode = 1;
		}
		boolean isBottomLayout = isBottomLayout();
		// The height is raised to at least MainApp.barHeight; for example, a stored height of 40
		// with barHeight 56 gives 56.
		int height = isBottomLayout ? PrefPdf.mTopHeight : PrefPdf.mBotHeight;
		int gravityPosition = isBottomLayout ? Gravity.TOP : Gravity.BOTTOM;
		if (height < MainApp.barHeight) {
			height = MainApp.barHeight;
		}
		if (beforeMode == 0) {
			FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			fParams.height = height;
			fParams.gravity = gravityPosition;
			mainFrame.addView(addrView, fParams);
			return;
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) addrView.getLayoutParams();
		// Unchanged params skip requestLayout, and null params, when the bar has no layout yet,
		// return as well.
		if (params == null || (params.height == height && params.gravity == gravityPosition)) {
			return;
		}
		params.height = height;
		params.gravity = gravityPosition;
		addrView.requestLayout();
	}

	/**
	 * Cancel and copy are shown whenever the input has text; delete is shown only if DbBookRecent
	 * reports recent items as enabled.
	 */
	public final void updateIconVisibility(boolean noText) {
		if (addrView == null) {
			return;
		}
		addrView.setTextEmpty(noText);
		if (noText) {
			cancelIcon.setVisibility(View.GONE);
			copyIcon.setVisibility(View.GONE);
			deleteIcon.setVisibility(View.GONE);
		} else {
			cancelIcon.setVisibility(View.VISIBLE);
			copyIcon.setVisibility(View.VISIBLE);
			deleteIcon.setVisibility(DbBookRecent.isRecentEnabled() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Sets the frame to black or white by dark mode. On the UI handler it then matches the status
	 * and navigation bar colors, unless MainConst.BG_COLOR_DYNAMIC is set, and posts one more step
	 * that applies the window insets after those colors.
	 */
	public final void updateBackground() {
		if (mainFrame == null) {
			return;
		}
		if (MainApp.isDarkMode) {
			mainFrame.setBackgroundColor(Color.BLACK);
		} else {
			mainFrame.setBackgroundColor(Color.WHITE);
		}
		if (mainHandler == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Window window = getWindow();
				if (window == null) {
					return;
				}
				if (!MainConst.BG_COLOR_DYNAMIC) {
					int statusColor = Color.WHITE;
					if (MainApp.isDarkMode) {
						statusColor = Color.BLACK;
					}
					if (MainUtil.getWindowStatusColor(window) != statusColor) {
						MainUtil.setWindowStatusColor(window, statusColor);
					}
					// 하위 버전은 검은색 고정
					int navigationColor = Color.BLACK;
					// Below Android O, the navigation bar stays black in both modes.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						navigationColor = MainApp.isDarkMode ? Color.BLACK : Color.WHITE;
					}
					if (MainUtil.getWindowNavColor(window) != navigationColor) {
						MainUtil.setWindowNavColor(window, navigationColor);
					}
				}
				if (mainHandler == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						MainUtil.applyWindowInsets(getWindow(), getMainView(), getInsetsController(), MainApp.isDarkMode, MainApp.isDarkMode);
					}
				});
			}
		});
	}

	/**
	 * Passes the path to the main activity in EXTRA_PATH and closes this task; the pending flag
	 * keeps onPause from calling finishAffinity a second time.
	 */
	public final void openUrl(String path) {
		externalIntentPending = true;
		finishAffinity();
		Intent intent = MainUtil.getMainIntent(getApplicationContext());
		intent.putExtra("EXTRA_PATH", path);
		startActivity(intent);
	}

	/**
	 * Starts speech recognition for a web-search query under request code 17; onLaunchResult
	 * clears the pending flag and opens the recognized text.
	 */
	public final void startVoiceSearch() {
		externalIntentPending = true;
		try {
			Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
			String language = MainUtil.getLanguageTag(MainApp.appLocale);
			// The language extra is added only when the app locale yields a tag; otherwise none is
			// passed.
			if (!TextUtils.isEmpty(language)) {
				voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
			}
			launchActivity(voiceIntent, 17);
		} catch (ActivityNotFoundException e) {
			externalIntentPending = false;
			MainUtil.showToast(WidgetSearchActivity.this, R.string.apps_none);
		} catch (Exception e) {
			externalIntentPending = false;
			MainUtil.showToast(WidgetSearchActivity.this, R.string.not_supported);
		}
	}

	// 열려 있는 팝업을 닫음 (닫은 팝업이 있으면 true)
	public final boolean closePopup() {
		// Returns false at once when popupView is null; otherwise it clears popupView and closes
		// whichever of the two menus exists.
		if (popupView == null) {
			return false;
		}
		popupView = null;
		if (engineMenu != null) {
			engineMenu.close();
			engineMenu = null;
		}
		if (popupMenu != null) {
			popupMenu.dismiss();
			popupMenu = null;
		}
		return true;
	}

	public final void dismissMsgDialog() {
		// Dismisses and forgets the dialog; repeated calls do nothing once it is null.
		if (msgDialog != null) {
			msgDialog.dismiss();
			msgDialog = null;
		}
	}

	/**
	 * Empty text is ignored; otherwise MainUtil.getInputUrl turns the text into the URL that
	 * openUrl passes on.
	 */
	public static void searchText(WidgetSearchActivity activity, String text) {
		if (!TextUtils.isEmpty(text)) {
			activity.openUrl(MainUtil.getInputUrl(activity.appContext, text));
		}
	}

	/**
	 * Handles each intent; onCreate and onNewIntent call it on the executor. It refreshes
	 * resources and dark mode and reads the extras, then either sends the user to the lock screen
	 * or records the bar preferences and posts the UI setup chain. Each posted step re-checks
	 * mainHandler or appContext, so the chain stops once onDestroy has cleared them.
	 */
	public static void handleIntent(final WidgetSearchActivity activity, final Intent intent, boolean isFirst) {
		MainApp.initResources(activity.appContext, activity.getResources());
		if (isFirst) {
			// The first launch stores the new dark-mode value in lastNightMode; later intents keep
			// the previous value, so the check in the last step recolors only on a change.
			MainApp.isDarkMode = MainUtil.checkDarkMode(activity.getResources(), true);
			MainApp.darkWeb = MainUtil.checkDarkMode(activity.getResources(), false);
			activity.lastNightMode = MainApp.isDarkMode;
		} else {
			activity.lastNightMode = MainApp.isDarkMode;
			MainApp.isDarkMode = MainUtil.checkDarkMode(activity.getResources(), true);
			MainApp.darkWeb = MainUtil.checkDarkMode(activity.getResources(), false);
		}
		// 일반 인텐트
		if (intent != null) {
			activity.lockExtra = intent.getBooleanExtra("EXTRA_LOCK", false);
			activity.voiceExtra = intent.getBooleanExtra("EXTRA_VOICE", false);
			// When the intent carries EXTRA_LOCK or a lock is required, the app is marked as
			// lock-checked.
			if (activity.lockExtra || MainUtil.isLockRequired()) {
				MainApp app = MainApp.getApp(activity.getApplicationContext());
				if (app != null) {
					app.lockChecked = true;
				}
			}
		}
		// The screen opens when the intent says the lock was passed or no lock is required;
		// otherwise it goes to the lock screen.
		if (activity.lockExtra || !MainUtil.isLockRequired()) {
			// Scans the main bar list for entry 1; for example, a list parsed to [3, 1, 5] sets
			// hasHistoryPref, and the sub bar list is then not read.
			int[] listData = MainUtil.parseIntArray(PrefMain.mainBarList);
			int listSize = listData != null ? listData.length : 0;
			boolean hasType = false;
			if (listSize != 0) {
				for (int i = 0; i < listSize; i++) {
					if (listData[i] == 1) {
						hasType = true;
						break;
					}
				}
			}
			activity.hasHistoryPref = hasType;
			if (!hasType) {
				// hasBookmarkPref is assigned only on this path, so when hasHistoryPref is true it
				// keeps its earlier value.
				listData = MainUtil.parseIntArray(PrefMain.subBarList);
				listSize = listData != null ? listData.length : 0;
				if (listSize != 0) {
					for (int i = 0; i < listSize; i++) {
						if (listData[i] == 1) {
							hasType = true;
							break;
						}
					}
				}
				activity.hasBookmarkPref = hasType;
			}
		} else {
			// 잠금 화면으로 이동
			activity.externalIntentPending = true;
			activity.finishAffinity();
			Intent lockIntent = MainUtil.getLockIntent(activity.appContext, PrefSecret.lockType);
			lockIntent.putExtra("EXTRA_TYPE", 4);
			lockIntent.putExtra("EXTRA_VOICE", activity.voiceExtra);
			activity.startActivity(lockIntent);
			return;
		}
		if (activity.mainHandler == null) {
			return;
		}
		// Views are built two handler posts later on the UI thread, and configured in a third
		// post.
		activity.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.mainHandler == null) {
					return;
				}
				activity.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A null appContext means onDestroy has run, so the chain stops before
						// building views.
						if (activity.appContext == null) {
							return;
						}
						buildViews(activity);
						if (activity.mainHandler == null) {
							return;
						}
						activity.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (activity.appContext == null) {
									return;
								}
								// viewsReady makes this configuration run once per built bar, even
								// when further intents arrive.
								if (activity.addrView != null && !activity.viewsReady) {
									activity.viewsReady = true;
									// 주소창 설정
									activity.lastPrefPath = PrefMain.searchBarList;
									activity.searchIcon.initIcon(false, true);
									activity.cancelIcon.initIcon(false, true);
									activity.copyIcon.initIcon(false, true);
									activity.deleteIcon.initIcon(false, true);
									activity.addrView.setVisibility(View.VISIBLE);
									activity.addrView.setBarList(MainUtil.parseIntArray(PrefMain.searchBarList));
									activity.addrView.setListener(new MyBarView.BarListener() {
										@Override
										public void onItemClick(int index, View anchor, boolean isMenu) {
											switch (index) {
												case 0:
													if (activity.popupMenu != null) {
														return;
													}
													if (activity.popupMenu != null) {
														activity.popupView = null;
														activity.popupMenu.dismiss();
														activity.popupMenu = null;
													}
													if (anchor == null) {
														return;
													}
													ArrayList<MyPopupAdapter.PopMenuItem> menuItems = new ArrayList<>();
													menuItems.add(new MyPopupAdapter.PopMenuItem(0, "https://"));
													menuItems.add(new MyPopupAdapter.PopMenuItem(1, "www."));
													// The menu is tracked in both popupMenu and
													// popupView, so a back press closes it through
													// closePopup.
													activity.popupView = activity.popupMenu = new MyPopupMenu(activity, activity.mainFrame, anchor, menuItems, MainApp.isDarkMode, new MyPopupMenu.MyPopupListener() {
														@Override
														public void onDismiss() {
															if (activity.popupMenu != null) {
																activity.popupView = null;
																activity.popupMenu.dismiss();
																activity.popupMenu = null;
															}
														}

														@Override
														public boolean onItemClick(View view, int id) {
															if (activity.editView == null) {
																return true;
															}
															if (id == 0) {
																activity.editView.insertText(8, "https://");
																return true;
															}
															activity.editView.insertText(4, "www.");
															return true;
														}
													});
													break;
												case 1:
													if (activity.scanInProgress) {
														return;
													}
													activity.scanInProgress = true;
													if (activity.mainFrame == null) {
														return;
													}
													activity.mainFrame.post(new Runnable() {
														@Override
														public void run() {
															// Set inside the posted step, right before the
															// scanner opens, so onPause does not finish the
															// activity while the scanner is shown.
															activity.externalIntentPending = true;
															GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions.Builder().enableAutoZoom().build();
															Task<Barcode> task = GmsBarcodeScanning.getClient(activity, options).startScan().addOnSuccessListener(new OnSuccessListener<Barcode>() {
																@Override
																public void onSuccess(Barcode barcode) {
																	activity.externalIntentPending = false;
																	if (barcode == null) {
																		return;
																	}
																	// The raw value is treated as user input: searchText
																	// turns it into the URL to open.
																	String text = barcode.getRawValue();
																	if (TextUtils.isEmpty(text)) {
																		MainUtil.showToast(activity, R.string.invalid_url);
																		return;
																	}
																	searchText(activity, text);
																}
															});
															task.addOnCanceledListener(new OnCanceledListener() {
																@Override
																public void onCanceled() {
																	activity.externalIntentPending = false;
																}
															});
															task.addOnFailureListener(new OnFailureListener() {
																@Override
																public void onFailure(Exception e) {
																	activity.externalIntentPending = false;
																	try {
																		// An MlKitException with error code 13 ends without
																		// a toast; other failures show the exception
																		// message, or a fixed fallback when the message is
																		// empty.
																		if (e instanceof MlKitException && ((MlKitException) e).getErrorCode() == 13) {
																			return;
																		}
																	} catch (Exception ignored) {
																	}
																	String msg = e.getMessage();
																	if (TextUtils.isEmpty(msg)) {
																		msg = "Failed to scan code";
																	}
																	MainUtil.showToast(activity, msg);
																}
															});
															// scanInProgress is cleared as soon as the scan has
															// been started, not when it finishes.
															activity.scanInProgress = false;
														}
													});
													break;
												case 2:
													activity.startVoiceSearch();
													break;
												default:
													break;
											}
										}
									});
									// 검색 엔진 버튼
									activity.searchIcon.updateIcon();
									activity.searchIcon.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											if (activity.engineMenu != null) {
												return;
											}
											if (activity.engineMenu != null) {
												activity.popupView = null;
												activity.engineMenu.close();
												activity.engineMenu = null;
											}
											if (view == null) {
												return;
											}
											// The engine menu is tracked in both engineMenu and
											// popupView, so closePopup can close it.
											activity.popupView = activity.engineMenu = new MyEngineMenu(activity, activity.mainFrame, view, MainApp.isDarkMode, new MyEngineMenu.MyEngineListener() {
												@Override
												public void onDismiss() {
													if (activity.engineMenu != null) {
														activity.popupView = null;
														activity.engineMenu.close();
														activity.engineMenu = null;
													}
												}

												@Override
												public void onEngineChanged(int engine, int favicon, String icon) {
													// Choosing the current engine again changes nothing;
													// a new engine is saved to PrefZtwo and the search
													// icon redrawn.
													if (activity.searchIcon == null || PrefZtwo.searchEngine == engine) {
														return;
													}
													PrefZtwo.searchEngine = engine;
													PrefZtwo.searchIcon = icon;
													PrefZtwo.searchFavicon = favicon;
													PrefZtwo.save(activity.appContext);
													activity.searchIcon.updateIcon();
												}
											});
										}
									});
									// 취소 버튼
									activity.cancelIcon.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											if (activity.editView == null) {
												return;
											}
											// Resets the input with the same call the setup below
											// uses, then returns focus to it.
											activity.editView.insertText(-1, null);
											MainUtil.focusEdit(activity.editView);
										}
									});
									// 복사 버튼
									activity.copyIcon.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											if (activity.editView == null) {
												return;
											}
											// getAutoText supplies the text to copy; empty text
											// shows a toast instead.
											final String value = activity.editView.getAutoText();
											if (TextUtils.isEmpty(value)) {
												MainUtil.showToast(activity, R.string.empty);
												return;
											}
											// Copying and adding to the clipboard strip both run
											// on the executor.
											activity.runOnExecutor(new Runnable() {
												@Override
												public void run() {
													MainUtil.copyText(R.string.copied_clipboard, activity, "Copied URL", value);
													if (activity.clipView != null) {
														activity.clipView.addClip(value);
													}
												}
											});
										}
									});
									// 삭제 버튼
									activity.deleteIcon.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											// Only one delete dialog can be open at a time, and
											// the keyboard is hidden before the dialog is posted.
											if (activity.mainFrame == null || activity.msgDialog != null) {
												return;
											}
											if (activity.editView != null) {
												MainUtil.hideKeyboard(activity.appContext, activity.editView);
											}
											activity.mainFrame.post(new Runnable() {
												@Override
												public void run() {
													if (activity.msgDialog != null) {
														return;
													}
													activity.dismissMsgDialog();
													activity.msgDialog = new DialogSetMsg(activity, R.string.recent_delete, R.string.delete, new DialogSetFull.DialogApplyListener() {
														@Override
														public void onApply() {
															if (activity.msgDialog == null) {
																return;
															}
															// Disabling the first button stops a second apply
															// while the delete runs.
															activity.msgDialog.disableFirstButton();
															activity.runOnExecutor(new Runnable() {
																@Override
																public void run() {
																	// Deletes all recent rows for the current secret
																	// mode. Back on the UI thread, if the shared
																	// DataBookRecent cache held items, it empties the
																	// cache, marks it dirty and redraws the adapter.
																	DbBookRecent.deleteAll(activity.appContext, PrefSync.secretMode);
																	if (activity.mainFrame == null) {
																		return;
																	}
																	activity.mainFrame.post(new Runnable() {
																		@Override
																		public void run() {
																			if (activity.searchAdapter != null) {
																				Context context = activity.searchAdapter.context;
																				List oldItems = DataBookRecent.getInstance(context).items;
																				if (oldItems != null && oldItems.size() > 0) {
																					DataBookRecent recent = DataBookRecent.getInstance(context);
																					recent.items = null;
																					recent.dirty = true;
																					activity.searchAdapter.notifyDataSetChanged();
																				}
																			}
																			activity.dismissMsgDialog();
																		}
																	});
																}
															});
														}
													});
													// Any dismissal clears msgDialog, so the delete
													// button can open a new dialog.
													activity.msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
														@Override
														public void onDismiss(DialogInterface dialog) {
															activity.dismissMsgDialog();
														}
													});
												}
											});
										}
									});
									// 입력창 설정
									activity.editView.activity = activity;
									// The drop-down popup is created here; until it exists,
									// applySearchState returns before touching it.
									activity.editView.popupWindow = new ListPopupWindow(activity, null, 0);
									activity.editView.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
									activity.editView.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
									activity.editView.popupWindow.setListSelector(null);
									// Below Android R, the popup's soft-input mode is set to
									// resize with the keyboard.
									if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
										activity.editView.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
									}
									activity.editView.popupWindow.setPromptPosition(ListPopupWindow.POSITION_PROMPT_BELOW);
									activity.editView.setDropDownAnchor(activity.addrView);
									activity.editView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
									activity.editView.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
									activity.editView.setDropDownBackgroundDrawable(new ColorDrawable(16777216));
									activity.editView.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_URI);
									// Gives the input the same back-key handling as the activity.
									activity.editView.setOldKeyListener(activity.keyBackListener);
									activity.editView.setEditAutoListener(new MyEditAuto.EditAutoListener() {
										@Override
										public boolean onInput(String text) {
											if (activity.editView == null) {
												return false;
											}
											boolean delKey = false;
											if (PrefZtwo.autoComplete) {
												// With autocomplete on, the result of the input's
												// autoComplete is returned as the delete-key flag;
												// icon visibility follows whether the text is empty.
												delKey = activity.editView.autoComplete(text);
											}
											activity.updateIconVisibility(TextUtils.isEmpty(text));
											return delKey;
										}
									});
									activity.editView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
										@Override
										public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
											// 입력창 검색 처리
											if (activity.editView == null) {
												return true;
											}
											// The search is posted to the input's queue, and the
											// action is always reported as handled, even when the
											// views are gone.
											activity.editView.post(new Runnable() {
												@Override
												public void run() {
													if (activity.editView == null) {
														return;
													}
													searchText(activity, activity.editView.getAutoText());
												}
											});
											return true;
										}
									});
									// 주소 초기화
									activity.editView.insertText(-1, null);
									// 주소창 레이아웃 설정
									activity.updateAddrLayout();
									// 버튼 아이콘 및 색상 적용
									activity.updateIconVisibility(true);
									// Runs after updateAddrLayout, so layoutMode is already set
									// for the isBottomLayout check; the seeded themeColor is
									// compared against the current icon color here.
									activity.updateColors();
								}
								if (activity.mainHandler == null) {
									return;
								}
								// The next step creates the clipboard strip, starts the search
								// task, refreshes colors on a day/night change and finally either
								// starts voice search or focuses the input.
								activity.mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (activity.appContext == null) {
											return;
										}
										// 자동 완성 클립보드 생성
										if (activity.clipView == null && activity.mainFrame != null) {
											// Created hidden; showClip makes it visible once
											// clipboard text is found.
											activity.clipView = new MyClipView(activity);
											activity.clipView.setVisibility(View.GONE);
											MyClipView clipView = activity.clipView;
											Context context = activity.appContext;
											boolean isTop = !activity.isBottomLayout();
											MyClipView.MyClipListener myClipListener = new MyClipView.MyClipListener() {
												@Override
												public void onClipSearch(String text) {
													searchText(activity, text);
												}

												@Override
												public void onClipPaste(String text) {
													if (TextUtils.isEmpty(text) || activity.editView == null) {
														return;
													}
													// Pasted text is inserted with its own length as the
													// first argument.
													activity.editView.insertText(text.length(), text);
												}
											};
											clipView.context = context;
											clipView.isVisible = false;
											clipView.isListMode = false;
											clipView.clipEnabled = MainUtil.isClipEnabled();
											clipView.clipMode = PrefWeb.clipMode;
											clipView.isDark = MainApp.isDarkMode;
											// isReverse follows the same rule as the adapter:
											// reversed when the bar is not in the bottom layout.
											clipView.isReverse = isTop;
											clipView.listener = myClipListener;
											// 클립보드 삽입
											FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.clipHeight);
											// applyAddrParams offsets the strip by the bar's
											// height, so the strip does not sit under the bar.
											activity.applyAddrParams(params);
											activity.mainFrame.addView(activity.clipView, params);
											// 클립보드 목록 갱신
											activity.mainFrame.post(new Runnable() {
												@Override
												public void run() {
													if (activity.clipView != null) {
														activity.clipView.loadClip();
													}
												}
											});
										}
										// 검색 설정 변경
										if (PrefWeb.searchType != 0 || PrefWeb.searchFlags != 0) {
											// 기존 쓰레드 종료
											activity.releaseViews();
											// 검색 처리
											if (activity.addrView != null) {
												// A task starts only when the search type or flags
												// are set and the bar exists; releaseViews has
												// already cancelled any earlier task.
												activity.searchTask = new SearchTask(activity);
												activity.searchTask.execute(activity.appContext);
											}
										}
										// 뷰 색상 업데이트
										if (activity.lastNightMode != MainApp.isDarkMode) {
											activity.lastNightMode = MainApp.isDarkMode;
											activity.updateBackground();
											activity.updateColors();
											if (activity.searchAdapter != null) {
												activity.searchAdapter.notifyDataSetChanged();
											}
										}
										// 음성 검색 처리
										if (activity.voiceExtra) {
											// Voice search takes the place of keyboard focus for
											// this launch.
											activity.startVoiceSearch();
											return;
										}
										// 입력창 포커스
										if (activity.editView == null) {
											return;
										}
										// Focus, select-all and keyboard happen in three posted
										// steps, the keyboard 200 ms after select-all, and each
										// step stops if the input was released.
										activity.editView.post(new Runnable() {
											@Override
											public void run() {
												if (activity.editView == null) {
													return;
												}
												activity.editView.requestFocus();
												activity.editView.post(new Runnable() {
													@Override
													public void run() {
														if (activity.editView == null) {
															return;
														}
														activity.editView.selectAll();
														activity.editView.postDelayed(new Runnable() {
															@Override
															public void run() {
																if (activity.editView == null) {
																	return;
																}
																MainUtil.showKeyboard(activity.appContext, activity.editView);
															}
														}, 200);
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Reapplies the bar offset to the clipboard strip, and relays it out only when applyAddrParams
	 * changed a value.
	 */
	public final void updateClipParams() {
		if (clipView == null) {
			return;
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clipView.getLayoutParams();
		if (applyAddrParams(params)) {
			clipView.requestLayout();
		}
	}

	/**
	 * Positions a view beside the address bar. When isBottomLayout() is true it uses gravity TOP
	 * with a top margin of PrefPdf.mTopHeight; otherwise gravity BOTTOM with a bottom margin of
	 * PrefPdf.mBotHeight, each at least MainApp.barHeight. Returns true only if a field changed;
	 * for example, mBotHeight 48 with barHeight 56 gives bottomMargin 56.
	 */
	public final boolean applyAddrParams(FrameLayout.LayoutParams params) {
		if (params == null) {
			return false;
		}
		int topMargin = 0;
		int bottomMargin = 0;
		int gravity = Gravity.BOTTOM;
		if (isBottomLayout()) {
			topMargin = PrefPdf.mTopHeight;
			if (topMargin < MainApp.barHeight) {
				topMargin = MainApp.barHeight;
			}
			gravity = Gravity.TOP;
		} else {
			bottomMargin = PrefPdf.mBotHeight;
			if (bottomMargin < MainApp.barHeight) {
				bottomMargin = MainApp.barHeight;
			}
		}
		if (params.topMargin == topMargin && params.bottomMargin == bottomMargin && params.gravity == gravity) {
			return false;
		}
		params.topMargin = topMargin;
		params.bottomMargin = bottomMargin;
		params.gravity = gravity;
		return true;
	}

	public final void setClipVisible(boolean visible) {
		if (clipView == null) {
			return;
		}
		// The third argument tells showClip whether the bar is outside the bottom layout.
		clipView.showClip(visible, false, !isBottomLayout());
	}

	/**
	 * Only mode 1 counts; mode 0, before the first layout, and mode 2 both return false.
	 */
	public final boolean isBottomLayout() {
		return layoutMode == 1;
	}
}
