/*
 * Shows a text document from a content URI, a network URL or a path as a scrolling list of lines,
 * with pinch-zoom text size, light and dark colours, a draggable scroll bar and read-aloud through
 * TextToSpeech. Loading starts from onCreate, onNewIntent or the document picker result, always
 * through startLoad, which cancels any previous LoadTask and runs a new one. The task reads on a
 * background thread, cuts long lines with findBreakPoint, and onPostExecute hands the lines to the
 * adapter. Read-aloud runs playTts, then loadTtsItems, then loadTtsItemsTask on the executor,
 * which builds ttsItems and ttsOffsets, then speakCurrent on the main handler; each finished
 * utterance advances ttsItemIndex and queues the next one through postTtsStart. The flags
 * scrollPending, refreshPending and speakPending stop duplicate posts to the main handler, and
 * ttsState is 1 while speaking, 2 after pause and 0 after stop, end of text or failure.
 */
package com.mycompany.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.dialog.DialogSaveSource;
import com.mycompany.app.dialog.DialogSeekAudio;
import com.mycompany.app.dialog.DialogSeekBright;
import com.mycompany.app.dialog.DialogSeekText;
import com.mycompany.app.dialog.DialogSetTts;
import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.setting.CastActivity;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundItem;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.view.MySnackbar;
import com.mycompany.app.view.MyStatusRelative;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class MainTxtView extends CastActivity {
	public final static int defaultIndex = 0;

	public MyStatusRelative statusLayout;
	public MyButtonImage titleButton;
	public MyButtonImage saveButton;
	public MyButtonImage copyButton;
	public MyButtonImage openButton;
	public MyButtonImage moreButton;
	public MyRoundItem bodyFrame;
	public MyRecyclerView listView;
	public MyScrollBar scrollBar;
	public MyFadeFrame controlView;
	public RelativeLayout topControl;
	public LinearLayout bottomControl;

	public LinearLayout controlTts;

	public MyButtonImage brightButton;
	public MyButtonImage sizeButton;
	public MyButtonImage volumeButton;

	public MyButtonImage playButton;
	public MyButtonImage prevButton;
	public MyButtonImage pauseButton;
	public MyButtonImage stopButton;
	public MyButtonImage currButton;
	public MyButtonImage nextButton;
	public MyFadeImage emptyView;
	public MyCoverView loadView;

	public boolean darkTheme;
	/**
	 * Text size read when the activity starts; onPause compares PrefRead.mTextSize against it and
	 * writes the preference only when pinch zoom or the size dialog changed it.
	 */
	public int textSize;
	/**
	 * Set by playTts when it opens the control frame and cleared by hideControlView, so playTts
	 * opens the frame only once.
	 */
	public boolean controlsShown;
	/**
	 * Hands the lines from loadTtsItems to loadTtsItemsTask on the executor; the task reads it and
	 * clears it, and null means keep the current ttsItems.
	 */
	public List pendingItems;

	/**
	 * Lines from the last load, with an empty string added at the start and at the end; the save
	 * dialog and read-aloud both read from it.
	 */
	public ArrayList textLines;

	public MainTxtAdapter adapter;
	public MyManagerLinear layoutManager;
	public GestureDetector gestureDetector;
	public ScaleGestureDetector scaleDetector;
	public LoadTask loadTask;
	public String filePath;
	public String referer;
	public String fileName;

	public DialogSaveSource saveDialog;
	public DialogSeekBright brightDialog;
	public DialogSeekText textDialog;
	public DialogSeekAudio audioDialog;
	public PopupMenu popupMenu;
	public DialogSetTts ttsDialog;

	public TextToSpeech tts;
	public String ttsVoice;
	public String ttsLang;
	/**
	 * Rate and pitch last sent to the engine, so applyTtsParams calls the setters only when a
	 * preference has changed since then.
	 */
	public float lastSpeechRate;
	public float lastPitch;

	/**
	 * DialogViewRead.TtsItem chunks built by loadTtsItemsTask; each holds the text to speak and
	 * the list position it came from, in item.index.
	 */
	public ArrayList ttsItems;
	public int ttsItemIndex;
	/**
	 * One entry per list line, holding the index of the chunk that read-aloud starts from when
	 * that line is tapped; built in loadTtsItemsTask and read through getTtsOffset.
	 */
	public ArrayList ttsOffsets;
	/**
	 * List position from the last item tap, or -1 for none; speakCurrent turns it into a chunk
	 * index and then clears it.
	 */
	public int pendingOffsetIndex;
	public int ttsState;
	public boolean ttsActive;
	/**
	 * speakCurrent adds ttsCharLength to ttsCharOffset and speaks the chunk text from that offset;
	 * both go back to 0 whenever a new chunk or a new list starts.
	 */
	public int ttsCharOffset;
	public int ttsCharLength;

	public MyButtonImage activeButton;
	public MyFadeFrame guideFrame;
	public MySnackbar snackbar;
	/**
	 * One-shot flag set by playTts that makes the next highlightItem call scroll even when the
	 * caller asked for no scroll.
	 */
	public boolean forceScroll;
	/**
	 * Chunk that the prev, current and next buttons are aiming at; -1234 means no target is
	 * pending.
	 */
	public int scrollTarget;
	public boolean scrollHighlight;
	/**
	 * True while a delayed highlightUpdater is waiting; postTtsStart does nothing during that
	 * time.
	 */
	public boolean scrollWait;
	/**
	 * List position to highlight, or -1 for none; postRefresh copies it into adapter.selectPos.
	 */
	public int currentPos;

	/**
	 * The connection and streams of the running load live here so closeStreams can close them from
	 * another thread, which ends a blocked readLine with an exception.
	 */
	public HttpURLConnection connection;
	public InputStream inputStream;
	public BufferedReader reader;
	public boolean loadCancelled;

	/**
	 * Each of these three flags is true while its runnable is queued, so repeated triggers post
	 * only once until it runs.
	 */
	public boolean scrollPending;
	public boolean refreshPending;
	public boolean speakPending;

	/**
	 * Posted from onScrolled at most once until it runs. The visible count is last minus first
	 * plus one, so with rows 10 to 24 on screen the scroll bar gets 15 of the total.
	 */
	public final Runnable scrollUpdater = new Runnable() {
		@Override
		public void run() {
			MyScrollBar scroll = scrollBar;
			if (scroll != null && layoutManager != null) {
				int start = layoutManager.findLastVisibleItemPosition();
				int end = layoutManager.findFirstVisibleItemPosition();
				int visible = start - end + 1;
				int total = layoutManager.getItemCount();
				scroll.setItemCount(visible, total);
			}
			scrollPending = false;
		}
	};

	/**
	 * Runs 200 ms after speakFrom and uses the target that the buttons left behind. While paused
	 * (state 2), a skip restarts speech at the target: loadTtsItems(false) keeps the current
	 * chunks and queues speakCurrent at the new ttsItemIndex. While speaking, it only refreshes
	 * the highlight of the current chunk.
	 */
	public final Runnable highlightUpdater = new Runnable() {
		@Override
		public void run() {
			if (ttsActive && scrollTarget != -1234) {
				int pos = scrollTarget;
				scrollTarget = -1234;
				scrollHighlight = false;
				if (ttsState == 2) {
					ttsItemIndex = pos;
					loadTtsItems(false);
				} else {
					highlightItem(ttsItemIndex, false);
				}
			}
			scrollWait = false;
		}
	};

	/**
	 * Creates the engine if needed and clamps the stored preferences to 0.5 to 3.0 for rate and
	 * 0.5 to 2.0 for pitch, writing the clamped values back to PrefTts (a rate of 4.2 becomes
	 * 3.0). A new engine gets only the values that differ from 1.0; an existing engine gets only
	 * the values that changed since the last call.
	 */
	public static void applyTtsParams(MainTxtView view) {
		boolean created = view.initTts();
		if (view.tts == null) {
			return;
		}
		float rate = PrefTts.speechRate;
		if (rate < 0.5F) {
			PrefTts.speechRate = 0.5F;
		} else if (rate > 3.0F) {
			PrefTts.speechRate = 3.0F;
		}
		float pitch = PrefTts.speechPitch;
		if (pitch < 0.5F) {
			PrefTts.speechPitch = 0.5F;
		} else if (pitch > 2.0F) {
			PrefTts.speechPitch = 2.0F;
		}
		try {
			if (created) {
				view.lastSpeechRate = PrefTts.speechRate;
				view.lastPitch = PrefTts.speechPitch;
				if (Float.compare(view.lastSpeechRate, 1.0F) != 0) {
					view.tts.setSpeechRate(PrefTts.speechRate);
				}
				if (Float.compare(PrefTts.speechPitch, 1.0F) != 0) {
					view.tts.setPitch(PrefTts.speechPitch);
				}
			} else {
				if (Float.compare(PrefTts.speechRate, view.lastSpeechRate) != 0) {
					view.lastSpeechRate = PrefTts.speechRate;
					view.tts.setSpeechRate(view.lastSpeechRate);
				}
				if (Float.compare(PrefTts.speechPitch, view.lastPitch) != 0) {
					view.lastPitch = PrefTts.speechPitch;
					view.tts.setPitch(view.lastPitch);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showControls(MainTxtView view) {
		// Does nothing while read-aloud is active, so a double-tap during playback never brings
		// back the normal bottom controls.
		if (view.ttsActive) {
			return;
		}
		if (view.controlView == null) {
			return;
		}
		view.updateTtsVisibility();
		view.controlView.showFrame(true);
	}

	// 남은 글자가 10자 미만이면 줄 끝까지 포함
	public static int findBreakPoint(int itemLen, int i, String text) {
		// Returns the end index, exclusive, of the piece that starts at i. If at most 128
		// characters remain, the piece runs to the end. Otherwise it looks past i + 80 for the
		// first ". ", then the first '.', then the first space. A match counts only if it lies
		// strictly after i + 80 and keeps the piece within 128 characters, and a cut that would
		// leave fewer than 10 characters takes the rest of the line. Example: length 300, i 0,
		// first ". " at 95, so the piece ends at 97.
		if (itemLen - i <= 128) {
			return itemLen;
		}
		int offset = i + 80;
		if (offset >= itemLen) {
			return offset;
		}
		int spaceIdx;

		// 1순위: ". "(마침표 + 공백) - 문장 끝에서 자름
		spaceIdx = text.indexOf(". ", offset);
		if (spaceIdx > offset && spaceIdx + 2 <= itemLen && spaceIdx + 2 - i <= 128) {
			if (itemLen - (spaceIdx + 2) < 10) {
				return itemLen;
			}
			return spaceIdx + 2;
		}

		// 2순위: "."(마침표) - 문장 끝에서 자름
		spaceIdx = text.indexOf('.', offset);
		if (spaceIdx > offset && spaceIdx + 1 <= itemLen && spaceIdx + 1 - i <= 128) {
			if (itemLen - (spaceIdx + 1) < 10) {
				return itemLen;
			}
			return spaceIdx + 1;
		}

		// 3순위: 공백에서 자름
		spaceIdx = text.indexOf(' ', offset);
		if (spaceIdx > offset && spaceIdx + 1 <= itemLen && spaceIdx + 1 - i <= 128) {
			if (itemLen - (spaceIdx + 1) < 10) {
				return itemLen;
			}
			return spaceIdx + 1;
		}

		// No usable break was found, so the cut falls exactly 80 characters after i, even inside a
		// word.
		return offset;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores the theme in use, so onConfigurationChanged can tell whether dark mode has really
		// changed.
		darkTheme = MainApp.isDarkMode;
		textSize = PrefRead.mTextSize;

		MainUtil.prepareActivity(this);
		// A data URI takes priority; the path, referer and name extras are read only when the
		// intent has no data.
		Uri uri = getIntent().getData();
		if (uri != null) {
			filePath = uri.toString();
		} else {
			filePath = getIntent().getStringExtra("EXTRA_PATH");
			referer = getIntent().getStringExtra("EXTRA_REFERER");
			fileName = getIntent().getStringExtra("EXTRA_NAME");
		}
		launchActivity(null, 9);
		launchActivity(null, 7);
		launchActivity(null, 20);
		setContentView(R.layout.main_txt_view);
		statusLayout = findViewById(R.id.main_layout);
		titleButton = findViewById(R.id.title_icon);
		saveButton = findViewById(R.id.icon_save);
		copyButton = findViewById(R.id.icon_copy);
		openButton = findViewById(R.id.icon_open);
		moreButton = findViewById(R.id.icon_more);
		bodyFrame = findViewById(R.id.body_frame);
		listView = findViewById(R.id.list_view);
		scrollBar = findViewById(R.id.scroll_bar);
		controlView = findViewById(R.id.control_view);
		topControl = findViewById(R.id.control_top);
		bottomControl = findViewById(R.id.control_bot);
		controlTts = findViewById(R.id.control_tts);
		brightButton = findViewById(R.id.icon_bright);
		sizeButton = findViewById(R.id.icon_size);
		volumeButton = findViewById(R.id.icon_vol);
		playButton = findViewById(R.id.icon_play);
		prevButton = findViewById(R.id.icon_prev);
		pauseButton = findViewById(R.id.icon_pause);
		stopButton = findViewById(R.id.icon_stop);
		currButton = findViewById(R.id.icon_curr);
		nextButton = findViewById(R.id.icon_next);
		emptyView = findViewById(R.id.empty_view);
		loadView = findViewById(R.id.load_view);

		applyTheme();
		initMainScreenOn(statusLayout);
		int radius = MainApp.cornerSize;
		bodyFrame.roundTop = true;
		bodyFrame.roundBottom = true;
		bodyFrame.radius = radius;
		bodyFrame.refreshBackground();

		// Keeps the stored size within 50 to 500, the same range that pinch zoom and the adapter's
		// minSize and maxSize use.
		int optimalSize = PrefRead.mTextSize;
		if (optimalSize < 50) {
			optimalSize = PrefRead.mTextSize = 50;
		} else if (optimalSize > 500) {
			optimalSize = PrefRead.mTextSize = 500;
		}

		// Giving the control panels click listeners makes them clickable, so taps on their
		// background are used up by the panels and do not reach the list behind them.
		topControl.setOnClickListener(view -> {});
		bottomControl.setOnClickListener(view -> {});
		controlTts.setOnClickListener(view -> {});
		titleButton.setOnClickListener(view -> finish());
		// Needs a loaded path and no other open dialog; the dialog gets the loaded textLines and
		// the file name from the intent.
		saveButton.setOnClickListener(view -> {
			if (isDialogShowing() || TextUtils.isEmpty(filePath)) {
				return;
			}
			saveDialog = new DialogSaveSource(this, fileName, null, textLines, null);
			saveDialog.setOnDismissListener(dialog -> saveDialog = null);
			saveDialog.show();
		});
		// Copies the path or URL to the clipboard, not the text of the document.
		copyButton.setOnClickListener(view -> {
			if (TextUtils.isEmpty(filePath)) {
				MainUtil.showToast(this, R.string.invalid_file);
				return;
			}
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard != null) {
				clipboard.setPrimaryClip(ClipData.newPlainText(null, filePath));
			}
		});
		// Opens the system document picker for text files; the choice comes back to onLaunchResult
		// with request code 9.
		openButton.setOnClickListener(view -> {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("text/*");
			startForResult(intent, 9);
		});
		// Opens the speech settings dialog; when it closes, applyTtsParams sends any new rate and
		// pitch to the engine.
		moreButton.setOnClickListener(view -> {
			if (isDialogShowing()) {
				return;
			}
			dismissPopup();
			ttsDialog = new DialogSetTts(this);
			ttsDialog.setOnDismissListener(dialog -> {
				ttsDialog = null;
				applyTtsParams(MainTxtView.this);
			});
			ttsDialog.show();
		});

		layoutManager = new MyManagerLinear(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(layoutManager);
		listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int x, int y) {
				// Many scroll callbacks can arrive per frame; scrollPending lets only one
				// scrollUpdater be queued at a time.
				if (scrollPending || scrollBar == null || layoutManager == null) {
					return;
				}
				scrollPending = true;
				view.post(scrollUpdater);
			}
		});
		scrollBar.setOneItem(false);
		// A stored scroll position of 1 moves the scroll bar to the left edge.
		if (PrefZone.mScrollPos == 1) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollBar.getLayoutParams();
			if (params != null) {
				params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				scrollBar.setPosLeft(true);
			}
		}
		scrollBar.setListener(() -> {
			if (listView == null || layoutManager == null) {
				return;
			}
			int height = listView.getHeight();
			if (height <= 0) {
				return;
			}
			// The thumb position plus half the thumb size, as a fraction, times the list height
			// gives a pixel offset from the top. Example: 0.25 + 0.05 with a height of 2000 gives
			// 600, which scrolls item 0 up by 600 pixels.
			int pos = (int) ((scrollBar.getPosition() + (scrollBar.getThumbSize() / 2.0f)) * height);
			listView.stopScroll();
			layoutManager.scrollToPositionWithOffset(0, -pos);
		});

		brightButton.setOnClickListener(view -> {
			if (isDialogShowing()) {
				return;
			}
			brightDialog = new DialogSeekBright(this);
			brightDialog.setOnDismissListener(dialog -> brightDialog = null);
			brightDialog.show();
		});
		sizeButton.setOnClickListener(view -> {
			if (isDialogShowing()) {
				return;
			}
			textDialog = new DialogSeekText(this, null);
			textDialog.setOnDismissListener(dialog -> textDialog = null);
			textDialog.show();
		});
		volumeButton.setOnClickListener(view -> {
			if (isDialogShowing()) {
				return;
			}
			audioDialog = new DialogSeekAudio(this, null);
			audioDialog.setOnDismissListener(dialog -> audioDialog = null);
			audioDialog.show();
		});

		// 재생 버튼 (음성 재생 시작)
		playButton.setOnClickListener(view -> playTts());
		// skipTts takes 1 for previous, 0 for current and 2 for next.
		prevButton.setOnClickListener(view -> skipTts(1));
		currButton.setOnClickListener(view -> skipTts(0));
		nextButton.setOnClickListener(view -> skipTts(2));

		// 일시 정지 (음성 재생 정지)
		pauseButton.setOnClickListener(view -> {
			// Pause keeps the chunks and the index, and state 2 lets playTts carry on through
			// speakCurrent.
			stopTts(false);
			setTtsState(2, false);
		});

		// 정지 (음성 재생 완전 중단)
		stopButton.setOnClickListener(view -> {
			// Stop drops the chunks, so the next play rebuilds them from textLines.
			resetTtsState();
			setTtsState(0, false);
		});

		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent event) {
				showControls(MainTxtView.this);
				return true;
			}
		});

		// Without a path, the empty view is shown and the list is hidden, and no load starts.
		if (TextUtils.isEmpty(filePath)) {
			emptyView.fadeIn();
			listView.setVisibility(View.GONE);
		} else {
			startLoad();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (titleButton != null) {
			titleButton.release();
			titleButton = null;
		}
		if (saveButton != null) {
			saveButton.release();
			saveButton = null;
		}
		if (copyButton != null) {
			copyButton.release();
			copyButton = null;
		}
		if (openButton != null) {
			openButton.release();
			openButton = null;
		}
		if (moreButton != null) {
			moreButton.release();
			moreButton = null;
		}
		if (bodyFrame != null) {
			bodyFrame.release();
			bodyFrame = null;
		}
		if (listView != null) {
			listView.release();
			listView = null;
		}
		if (adapter != null) {
			// Records the item count before the items are dropped, then cuts the adapter's links
			// to the list, the layout manager and the click listener.
			adapter.savedCount = adapter.getItemCount();
			adapter.items = null;
			adapter.typeface = null;
			adapter.layoutManager = null;
			adapter.clickListener = null;
			adapter = null;
		}
		if (scrollBar != null) {
			scrollBar.release();
			scrollBar = null;
		}
		if (controlView != null) {
			controlView.release();
			controlView = null;
		}
		if (brightButton != null) {
			brightButton.release();
			brightButton = null;
		}
		if (sizeButton != null) {
			sizeButton.release();
			sizeButton = null;
		}
		if (emptyView != null) {
			emptyView.release();
			emptyView = null;
		}
		if (loadView != null) {
			loadView.release();
			loadView = null;
		}
		if (guideFrame != null) {
			guideFrame.release();
			guideFrame = null;
		}
		statusLayout = null;
		layoutManager = null;
		topControl = null;
		bottomControl = null;
		gestureDetector = null;
		scaleDetector = null;
		filePath = null;
		referer = null;
		fileName = null;
		textLines = null;
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A null emptyView means onDestroy has already run, so the new intent is ignored.
		if (emptyView == null) {
			return;
		}
		context = getApplicationContext();
		Uri uri = intent.getData();
		if (uri != null) {
			filePath = uri.toString();
			// Unlike onCreate, a URI here also clears the name and referer left over from the last
			// intent, so they are not used for the new document.
			fileName = referer = null;
		} else {
			filePath = intent.getStringExtra("EXTRA_PATH");
			referer = intent.getStringExtra("EXTRA_REFERER");
			fileName = intent.getStringExtra("EXTRA_NAME");
		}
		if (TextUtils.isEmpty(filePath)) {
			emptyView.fadeIn();
			listView.setVisibility(View.GONE);
		} else {
			startLoad();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// When the activity is finishing, the connection is released on the executor, the running
		// load is flagged as cancelled, every dialog is dismissed and the engine is shut down.
		// Otherwise only the settings dialog's sample speech is stopped.
		if (isFinishing()) {
			closeStreams(false);
			LoadTask loadTask = this.loadTask;
			if (loadTask != null) {
				loadTask.cancelled = true;
			}
			this.loadTask = null;
			if (saveDialog != null) {
				saveDialog.dismiss();
				saveDialog = null;
			}
			if (brightDialog != null) {
				brightDialog.dismiss();
				brightDialog = null;
			}
			if (textDialog != null) {
				textDialog.dismiss();
				textDialog = null;
			}
			if (audioDialog != null) {
				audioDialog.dismiss();
				audioDialog = null;
			}
			if (ttsDialog != null) {
				ttsDialog.dismiss();
				ttsDialog = null;
			}
			dismissPopup();
			releaseTts();
		} else if (ttsDialog != null) {
			ttsDialog.stopSpeak();
		}
		// Writes the text size to preferences on each pause, but only when it has changed.
		if (textSize != PrefRead.mTextSize) {
			textSize = PrefRead.mTextSize;
			PrefSet.setInt(context, 8, textSize, "mTextSize");
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both dark-mode flags are worked out again, and the views are repainted only when the app
		// theme has really changed.
		MainApp.isDarkMode = MainUtil.checkDarkMode(true, newConfig);
		MainApp.darkWeb = MainUtil.checkDarkMode(false, newConfig);
		if (darkTheme == MainApp.isDarkMode) {
			return;
		}
		darkTheme = MainApp.isDarkMode;
		try {
			applyTheme();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			applyColors();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onLaunchResult(int requestCode, int resultCode, Intent data) {
		// The save dialog gets the first chance at every result, since it can start its own
		// activities.
		if (saveDialog != null && saveDialog.handleActivityResult(requestCode, resultCode, data)) {
			return;
		}
		// Request 9 is the document picker: the URI permission is kept for later and the chosen
		// document is loaded in place of the current one.
		if (requestCode == 9) {
			if (resultCode != RESULT_OK || data == null) {
				return;
			}
			Uri uri = data.getData();
			if (uri == null) {
				MainUtil.showToast(this, R.string.invalid_file);
				return;
			}
			MainUtil.takeUriPermission(context, uri);
			filePath = uri.toString();
			fileName = referer = null;
			startLoad();
		} else if (requestCode == 7) {
			if (adapter == null) {
				return;
			}
			Context context = this.context;
			if (PrefRead.mUserFont && !TextUtils.isEmpty(PrefRead.mFontPath)) {
				adapter.typeface = MainUtil.getTypeface(context, MainUtil.getFontPath(context));
			} else if (PrefRead.mFontBold) {
				adapter.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
			} else {
				adapter.typeface = null;
			}
			adapter.notifyDataSetChanged();
		}
	}

	// 핀치 줌을 위해 터치 이벤트 가로채기
	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev == null) {
			return false;
		}
		// A lift or cancel restarts the controls' auto-hide and the scroll bar fade. A second
		// finger going down creates the scale detector the first time it is needed. Every event
		// still goes on to super.
		int action = ev.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (controlView != null) {
					controlView.startAutoHide();
				}
				if (scrollBar != null) {
					scrollBar.startFade();
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (ev.getPointerCount() <= 1) {
					break;
				}
				if (scaleDetector == null && context != null) {
					scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
						@Override
						public boolean onScale(ScaleGestureDetector detector) {
							if (isLoadShown() || adapter == null) {
								return false;
							}
							// The new size is the current size times the gesture factor, kept
							// within 50 to 500; for example 100 times 1.1 gives 110. Nothing
							// changes while the loading cover is shown or before the adapter
							// exists.
							int newSize = Math.round(PrefRead.mTextSize * detector.getScaleFactor());
							if (newSize < 50) {
								newSize = 50;
							} else if (newSize > 500) {
								newSize = 500;
							}
							if (newSize != PrefRead.mTextSize) {
								PrefRead.mTextSize = newSize;
								adapter.textSize = newSize;
								adapter.notifyDataSetChanged();
							}
							return true;
						}
					});
				}
				break;
		}
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		if (scaleDetector != null) {
			scaleDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public final void applyTheme() {
		// A null statusLayout means the views are not bound, so every view used below is skipped
		// together.
		if (statusLayout == null) {
			return;
		}
		statusLayout.setStatusColor(getWindow(), MainApp.isDarkMode ? Color.BLACK : 0xfff8f8f8);
		if (MainApp.isDarkMode) {
			bodyFrame.setBackgroundColor(0xff171717);
			scrollBar.setPreColor(0xff3f3f3f);
			topControl.setBackgroundColor(0xff171717);
			bottomControl.setBackgroundColor(0xff171717);
			controlTts.setBackgroundColor(0xff171717);
			titleButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
			saveButton.setImageResource(R.drawable.outline_download_dark_4_20);
			copyButton.setImageResource(R.drawable.outline_link_dark_4_20);
			openButton.setImageResource(R.drawable.outline_note_txt_dark_4_20);
			moreButton.setImageResource(R.drawable.outline_more_vert_dark_4_20);
			brightButton.setImageResource(R.drawable.outline_brightness_6_dark_24);
			sizeButton.setImageResource(R.drawable.outline_text_fields_dark_24);
			volumeButton.setImageResource(R.drawable.outline_volume_up_dark_24);
			playButton.setImageResource(R.drawable.baseline_play_arrow_dark_24);
			prevButton.setImageResource(R.drawable.baseline_fast_rewind_dark_24);
			pauseButton.setImageResource(R.drawable.baseline_pause_dark_24);
			stopButton.setImageResource(R.drawable.baseline_stop_dark_24);
			currButton.setImageResource(R.drawable.outline_search_dark_4_24);
			nextButton.setImageResource(R.drawable.baseline_fast_forward_dark_24);
			titleButton.setBgPreColor(0xff3f3f3f);
			saveButton.setBgPreColor(0xff3f3f3f);
			copyButton.setBgPreColor(0xff3f3f3f);
			openButton.setBgPreColor(0xff3f3f3f);
			moreButton.setBgPreColor(0xff3f3f3f);
			brightButton.setBgNorColor(0xff505050);
			sizeButton.setBgNorColor(0xff505050);
			volumeButton.setBgNorColor(0xff505050);
			playButton.setBgNorColor(0xff505050);
			prevButton.setBgNorColor(0xff505050);
			pauseButton.setBgNorColor(0xff505050);
			stopButton.setBgNorColor(0xff505050);
			currButton.setBgNorColor(0xff505050);
			nextButton.setBgNorColor(0xff505050);
			loadView.setBackColor(0xa1000000);
		} else {
			bodyFrame.setBackgroundColor(Color.WHITE);
			scrollBar.setPreColor(0xffdadada);
			topControl.setBackgroundColor(Color.WHITE);
			bottomControl.setBackgroundColor(Color.WHITE);
			controlTts.setBackgroundColor(Color.WHITE);
			titleButton.setImageResource(R.drawable.outline_chevron_left_black_24);
			saveButton.setImageResource(R.drawable.outline_download_black_4_20);
			copyButton.setImageResource(R.drawable.outline_link_black_4_20);
			openButton.setImageResource(R.drawable.outline_note_txt_black_4_20);
			moreButton.setImageResource(R.drawable.outline_more_vert_black_4_20);
			brightButton.setImageResource(R.drawable.outline_brightness_6_black_24);
			sizeButton.setImageResource(R.drawable.outline_text_fields_black_24);
			volumeButton.setImageResource(R.drawable.outline_volume_up_black_24);
			playButton.setImageResource(R.drawable.baseline_play_arrow_black_24);
			prevButton.setImageResource(R.drawable.baseline_fast_rewind_black_24);
			pauseButton.setImageResource(R.drawable.baseline_pause_black_24);
			stopButton.setImageResource(R.drawable.baseline_stop_black_24);
			currButton.setImageResource(R.drawable.outline_search_black_4_24);
			nextButton.setImageResource(R.drawable.baseline_fast_forward_black_24);
			titleButton.setBgPreColor(0xffe0e0e0);
			saveButton.setBgPreColor(0xffe0e0e0);
			copyButton.setBgPreColor(0xffe0e0e0);
			openButton.setBgPreColor(0xffe0e0e0);
			moreButton.setBgPreColor(0xffe0e0e0);
			brightButton.setBgNorColor(0xfff8f8f8);
			sizeButton.setBgNorColor(0xfff8f8f8);
			volumeButton.setBgNorColor(0xfff8f8f8);
			playButton.setBgNorColor(0xfff8f8f8);
			prevButton.setBgNorColor(0xfff8f8f8);
			pauseButton.setBgNorColor(0xfff8f8f8);
			stopButton.setBgNorColor(0xfff8f8f8);
			currButton.setBgNorColor(0xfff8f8f8);
			nextButton.setBgNorColor(0xfff8f8f8);
			loadView.setBackColor(0xa1ffffff);
		}
	}

	public final void hideControlView() {
		// Does nothing if the frame is already hidden; clears activeButton as it hides the frame.
		if (controlView == null) {
			return;
		}
		if (!controlsShown) {
			return;
		}
		controlsShown = false;
		activeButton = null;
		controlView.hide(true);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static class LoadTask extends MyAsyncTask {

		/**
		 * Holds the activity only weakly, so a finished activity can be freed while a load is
		 * still running.
		 */
		public final WeakReference viewReference;

		/**
		 * Copied when the task is built, so later changes to the activity's fields do not change
		 * what this task loads.
		 */
		public String path;
		public String referer;

		/**
		 * Stays null until the first line is read, so an empty or failed read gives null and not
		 * an empty list.
		 */
		public ArrayList lines;
		public boolean outOfMemory;

		public LoadTask(MainTxtView activity) {
			viewReference = new WeakReference<>(activity);
			activity = (MainTxtView) viewReference.get();
			if (activity == null) {
				return;
			}
			path = activity.filePath;
			referer = activity.referer;
		}

		@Override
		public final void doInBackground() {
			if (viewReference == null) {
				return;
			}
			MainTxtView activity = (MainTxtView) viewReference.get();
			if (activity == null || cancelled) {
				return;
			}
			if (TextUtils.isEmpty(path)) {
				return;
			}
			int index = defaultIndex;
			// Closes the streams and connection of any earlier load before this task puts its own
			// into the shared fields.
			activity.closeStreams(true);
			try {
				InputStream inputStream;
				boolean comp;
				Charset charset;
				// A network URL is opened twice: the first response is read only to detect the
				// charset (through gzip when the server says so), then it is dropped and a fresh
				// request supplies the stream that is read. A local source is opened twice for the
				// same reason.
				if (URLUtil.isNetworkUrl(path)) {
					HttpURLConnection connection = MainUtil.openConnection(0, 0,
							activity.context, path, referer, true);
					activity.connection = connection;
					if (connection != null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						inputStream = connection.getInputStream();
						comp = "gzip".equals(connection.getContentEncoding());
						if (comp) {
							charset = MainUtil.detectCharset(new GZIPInputStream(inputStream));
						} else {
							charset = MainUtil.detectCharset(inputStream);
						}
						connection.disconnect();
						connection = MainUtil.openConnection(0, 0,
								activity.context, path, referer, true);
						activity.connection = connection;
						if (connection != null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
							inputStream = connection.getInputStream();
						}
					} else {
						// A response other than 200 leaves inputStream null, so building the
						// reader throws, the outer catch takes it and lines stays null;
						// onPostExecute then shows the empty view.
						inputStream = null;
						charset = null;
						comp = false;
					}
				} else {
					charset = MainUtil.detectCharset(MainUtil.openInputStream(activity.context, path));
					inputStream = MainUtil.openInputStream(activity.context, path);
					comp = false;
				}

				activity.inputStream = inputStream;
				// UTF-8 is used when no charset could be detected.
				if (charset == null) {
					charset = StandardCharsets.UTF_8;
				}
				BufferedReader reader;
				if (comp) {
					reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), charset));
				} else {
					reader = new BufferedReader(new InputStreamReader(inputStream, charset));
				}
				activity.reader = reader;
				// The cancelled flag is checked before each line. Closing the stream from another
				// thread makes readLine throw, which the inner catch turns into the end of the
				// loop.
				while (true) {
					if (cancelled) {
						break;
					}
					try {
						String line = reader.readLine();
						if (line == null) {
							break;
						}
						if (lines == null) {
							lines = new ArrayList<>();
							lines.add("");
						}
						int len = line.length();
						int offset = 0;
						// Lines of up to 128 characters are kept whole. A longer line, for example
						// 300 characters, is cut at each findBreakPoint result until the result
						// reaches its length, and the last piece is then added by the check after
						// the loop.
						if (len <= 128) {
							lines.add(line);
							continue;
						}
						int breakPoint = findBreakPoint(len, offset, line);
						while (breakPoint < len) {
							lines.add(line.substring(offset, breakPoint));
							int nextBreak = findBreakPoint(len, breakPoint, line);
							offset = breakPoint;
							breakPoint = nextBreak;
						}
						if (offset < len) {
							lines.add(line.substring(offset));
						}
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						outOfMemory = true;
						break;
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
				}

				// Adds an empty line at the end to match the one added at the start.
				if (lines != null) {
					lines.add("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a task that was not cancelled closes the shared stream fields here.
			if (!cancelled) {
				activity.closeStreams(true);
			}
		}

		@Override
		public final void onPostExecute() {
			if (viewReference == null) {
				return;
			}
			MainTxtView activity = (MainTxtView) viewReference.get();
			if (activity == null) {
				return;
			}
			// Clears the activity's link to the task before anything else, so startLoad sees no
			// running task from here on.
			activity.loadTask = null;
			ArrayList lines = this.lines;
			if (activity.emptyView != null) {
				// The save and copy buttons are shown only for network URLs.
				boolean isWeb = URLUtil.isNetworkUrl(activity.filePath);
				activity.textLines = lines;
				if (lines != null && !lines.isEmpty()) {
					activity.emptyView.fadeOut();
					activity.listView.setVisibility(View.VISIBLE);
					if (isWeb) {
						activity.saveButton.setVisibility(View.VISIBLE);
						activity.copyButton.setVisibility(View.VISIBLE);
					} else {
						activity.saveButton.setVisibility(View.GONE);
						activity.copyButton.setVisibility(View.GONE);
					}
					// The adapter is built on the first load that returns lines; later loads only
					// swap its items and scroll back to the top.
					if (activity.adapter == null) {
						Context context = activity.context;
						MyManagerLinear layoutManager = activity.layoutManager;
						MyAdapterPart.ItemClickListener itemClickListener = new MyAdapterPart.ItemClickListener() {
							@Override
							public void onItemClick(View view, int position, boolean longClick) {
								// A short tap records the line, so the next speakCurrent starts
								// from the chunk that getTtsOffset gives for it.
								if (longClick) {
									return;
								}
								activity.pendingOffsetIndex = position;
							}
						};
						MainTxtAdapter adapter = new MainTxtAdapter();
						adapter.items = lines;
						adapter.isFirst = true;
						adapter.layoutManager = layoutManager;
						adapter.clickListener = itemClickListener;
						adapter.minSize = 50;
						adapter.maxSize = 500;
						adapter.textSize = PrefRead.mTextSize;
						adapter.baseSize = adapter.textSize;
						adapter.selectPos = -1;
						if (PrefRead.mUserFont && !TextUtils.isEmpty(PrefRead.mFontPath)) {
							adapter.typeface = MainUtil.getTypeface(context, MainUtil.getFontPath(context));
						} else if (PrefRead.mFontBold) {
							adapter.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
						}
						activity.adapter = adapter;
						activity.listView.setAdapter(adapter);
					} else {
						activity.adapter.items = lines;
						activity.adapter.notifyDataSetChanged();
						activity.layoutManager.scrollToPosition(0);
					}
					// The pinch guide is added once, while its preference is on; tapping it hides
					// it and turns the preference off.
					if (PrefRead.mGuidePinch && activity.guideFrame == null && activity.statusLayout != null) {
						Context context = activity.context;
						Handler handler = activity.mainHandler;
						new MainInflater(activity, context, handler).inflate(R.layout.guide_image_pinch, new MainInflater.InflateListener() {
							@Override
							public void onInflated(View view) {
								if (view == null || activity.statusLayout == null) {
									return;
								}
								activity.guideFrame = (MyFadeFrame) view;
								activity.statusLayout.addView(view);
								view.setOnClickListener(v -> {
									v.setVisibility(View.GONE);
									PrefRead.mGuidePinch = false;
								});
							}
						});
					}
				} else {
					activity.emptyView.fadeIn();
					activity.listView.setVisibility(View.GONE);
					activity.saveButton.setVisibility(View.GONE);
					activity.copyButton.setVisibility(View.GONE);
					if (activity.adapter != null) {
						activity.adapter.items = null;
						activity.adapter.notifyDataSetChanged();
					}
				}
				// Posted so the scroll bar counts are worked out again after the list has taken
				// its new items.
				Handler handler = activity.mainHandler;
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							activity.scrollUpdater.run();
						}
					});
				}
			}
			// The loading cover is hidden whether or not the load returned any lines.
			if (activity.loadView != null) {
				activity.loadView.hide(true);
			}
			if (outOfMemory) {
				MainUtil.showToast(activity, R.string.out_of_memory);
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public final boolean initTts() {
		// Returns true only when it has just created the engine; it returns false with no context,
		// when an engine already exists, or when creation throws. applyTtsParams uses this to send
		// the first settings.
		if (context == null) {
			return false;
		}
		if (tts != null) {
			return false;
		}
		ttsVoice = PrefTts.mLangTag;
		try {
			tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
				}
			});
			tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
				@Override
				public void onStart(String utteranceId) {
				}

				@Override
				public void onDone(String utteranceId) {
					// Callbacks after a pause or stop are ignored. Otherwise the next chunk starts
					// from offset 0, and the speaking itself is handed to postTtsStart.
					if (!ttsActive) {
						return;
					}
					ttsCharOffset = 0;
					ttsCharLength = 0;
					ttsItemIndex++;
					postTtsStart();
				}

				@Override
				public void onError(String utteranceId) {
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public final boolean isDialogShowing() {
		// True when any of the five dialog fields is set; each dialog's dismiss listener clears
		// its own field. The popup menu is not counted.
		if (saveDialog != null) {
			return true;
		}
		if (brightDialog != null) {
			return true;
		}
		if (textDialog != null) {
			return true;
		}
		if (audioDialog != null) {
			return true;
		}
		return ttsDialog != null;
	}

	public final boolean isLoadShown() {
		MyCoverView view = loadView;
		return view != null && view.isShowing();
	}

	public final void updateTtsLanguage() {
		// The language comes from the preference tag first, then from the voice saved when the
		// engine was created, then from the app locale. Nothing is done if it matches the last
		// language applied. A locale that the engine does not report as available, or whose check
		// throws (the -2 fallback), is replaced by the app locale. Must run only while tts is not
		// null.
		String lang = null;
		Locale locale = null;
		if (!TextUtils.isEmpty(PrefTts.mLangTag)) {
			lang = PrefTts.mLangTag;
		} else if (!TextUtils.isEmpty(ttsVoice)) {
			lang = ttsVoice;
		} else {
			locale = MainApp.getLocale();
			if (locale != null) {
				lang = locale.toString();
			}
		}
		if (MainUtil.isSameText(ttsLang, lang)) {
			return;
		}
		ttsLang = lang;
		if (locale == null) {
			locale = MainUtil.toLocale(lang);
		}
		if (locale != null) {
			int support = -2;
			try {
				support = tts.isLanguageAvailable(locale);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (support != TextToSpeech.LANG_AVAILABLE && support != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
				locale = null;
			}
		}
		if (locale == null) {
			locale = MainApp.getLocale();
		}
		try {
			tts.setLanguage(locale);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void highlightItem(int index, boolean scroll) {
		// Turns a chunk index into its list position, stored in currentPos. Without scrolling,
		// only the highlight is refreshed; with scrolling, a smooth scroll to that position is
		// posted to the main handler. Out-of-range indexes are ignored.
		if (forceScroll) {
			forceScroll = false;
			scroll = true;
		}
		if (listView == null) {
			return;
		}
		DialogViewRead.TtsItem item = null;
		if (ttsItems != null && index >= 0 && index < ttsItems.size()) {
			item = (DialogViewRead.TtsItem) ttsItems.get(index);
		}
		if (item == null) {
			return;
		}
		currentPos = item.index;

		if (!scroll) {
			postRefresh();
			return;
		}

		Handler handler = mainHandler;
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listView == null) {
						return;
					}
					listView.smoothScrollToPosition(currentPos);
				}
			});
		}
	}

	public final boolean postTtsStart() {
		// Returns true when the request is put off or already queued, and false once a runnable is
		// posted or no handler exists. The posted runnable speaks only if the state is still 1, so
		// a pause or stop made before it runs wins.
		if (scrollWait || refreshPending) {
			return true;
		}
		if (speakPending) {
			return true;
		}
		speakPending = true;
		Handler handler = mainHandler;
		if (handler == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				speakPending = false;
				if (ttsState != 1) {
					return;
				}
				speakCurrent();
				highlightItem(ttsItemIndex, false);
			}
		});
		return false;
	}

	public final void speakFrom(int index, boolean resume) {
		// Scrolls to the chunk at once but starts speaking only when highlightUpdater runs 200 ms
		// later. Removing the earlier callback means quick repeated presses keep pushing that time
		// back. A skip stops the engine first, which sets state 2, so highlightUpdater restarts
		// speech at the target.
		DialogViewRead.TtsItem item = null;
		if (ttsItems != null && index >= 0 && index < ttsItems.size()) {
			item = (DialogViewRead.TtsItem) ttsItems.get(index);
		}
		String text = item == null ? null : item.text;
		if (TextUtils.isEmpty(text)) {
			return;
		}
		ttsActive = true;
		listView.removeCallbacks(highlightUpdater);
		if (resume) {
			stopTts(false);
		}
		highlightItem(index, true);
		scrollTarget = index;
		scrollHighlight = true;
		scrollWait = true;
		listView.postDelayed(highlightUpdater, 200L);
	}

	public final void skipTts(int dir) {
		if (listView == null) {
			return;
		}
		if (ttsItems == null) {
			return;
		}
		// Counting from a target that is still pending lets presses build up: at chunk 5, two
		// quick presses of next aim at 6 and then 7.
		if (scrollTarget == -1234) {
			scrollTarget = ttsItemIndex;
		}
		int index = scrollTarget;
		if (dir == 1) {
			index--;
		} else if (dir == 2) {
			index++;
		}
		if (index >= ttsItems.size()) {
			index = ttsItems.size() - 1;
		}
		// With an empty chunk list the index ends at 0 and speakFrom finds no item, so nothing
		// happens.
		if (index < 0) {
			index = 0;
		}
		speakFrom(index, dir == 0 ? false : true);
	}

	public final void setTtsState(int state, boolean speakWillCall) {
		// State 1 marks read-aloud active; any other state marks it inactive and clears the
		// highlight. When the state is 1 and speakWillCall is true, it returns before posting the
		// play and pause button swap.
		if (playButton == null) {
			return;
		}
		ttsState = state;
		if (ttsState == 1) {
			ttsActive = true;
		} else {
			ttsActive = false;
			if (listView != null) {
				currentPos = -1;
				postRefresh();
			}
		}
		if (ttsState == 1 && speakWillCall) {
			return;
		}
		Handler handler = mainHandler;
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (playButton == null) {
					return;
				}
				if (ttsState == 1) {
					playButton.setVisibility(View.GONE);
					pauseButton.setVisibility(View.VISIBLE);
				} else {
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
				}
			}
		});
	}

	public final void updateTtsVisibility() {
		// While read-aloud is active, the normal bottom controls give way to the read-aloud bar.
		if (bottomControl == null) {
			return;
		}
		if (ttsActive) {
			bottomControl.setVisibility(View.GONE);
			controlTts.setVisibility(View.VISIBLE);
		} else {
			bottomControl.setVisibility(View.VISIBLE);
			controlTts.setVisibility(View.GONE);
		}
	}

	public final void playTts() {
		// A tap while already speaking only drops a pending tapped line, and a tap during loading
		// shows a toast. State 2 carries on through speakCurrent, which also jumps to a tapped
		// line; state 0 builds chunks from textLines. The control frame with the read-aloud bar is
		// opened once, with stopButton as the active button.
		if (ttsActive) {
			pendingOffsetIndex = -1;
			return;
		}
		if (isLoadShown()) {
			pendingOffsetIndex = -1;
			MainUtil.showToast(context, R.string.wait_retry);
			return;
		}
		if (ttsState == 2) {
			speakCurrent();
		} else if (ttsState == 0) {
			loadTtsItems(true);
		}
		forceScroll = true;
		if (controlView == null || controlsShown) {
			return;
		}
		controlsShown = true;
		scrollTarget = -1234;
		scrollHighlight = false;
		activeButton = stopButton;
		if (isLoadShown()) {
			activeButton.setLoadColor(MainApp.isDarkMode ? 0xfffafafa : Color.BLACK, true);
		}
		updateTtsVisibility();
		controlView.showFrame(false);
	}

	public final void speakCurrent() {
		// Makes sure the engine exists, then speaks the current chunk. Running past the last
		// chunk, for example index 12 when there are 12 chunks after the last onDone, or a tapped
		// line with no mapping (-1), resets everything to state 0. QUEUE_FLUSH replaces anything
		// already queued. A failed speak or an exception also ends in the reset at the bottom.
		initTts();
		if (tts == null) {
			return;
		}
		ttsState = 1;
		ttsActive = true;
		try {
			if (pendingOffsetIndex != -1) {
				ttsItemIndex = getTtsOffset(pendingOffsetIndex);
				pendingOffsetIndex = -1;
			}
			int index = ttsItemIndex;
			DialogViewRead.TtsItem item = null;
			if (ttsItems != null && index >= 0 && index < ttsItems.size()) {
				item = (DialogViewRead.TtsItem) ttsItems.get(index);
			}
			String text = item == null ? null : item.text;
			if (TextUtils.isEmpty(text)) {
				ttsState = 0;
				ttsActive = false;
				ttsItems = null;
				ttsItemIndex = 0;
				ttsOffsets = null;
				pendingOffsetIndex = -1;
				setTtsState(0, false);
				return;
			}
			ttsCharOffset += ttsCharLength;
			String chunk = text.substring(ttsCharOffset);
			if (TextUtils.isEmpty(chunk)) {
				ttsState = 0;
				ttsActive = false;
				ttsItems = null;
				ttsItemIndex = 0;
				ttsOffsets = null;
				pendingOffsetIndex = -1;
				setTtsState(0, false);
				return;
			}
			if (tts.isSpeaking()) {
				tts.stop();
			}
			updateTtsLanguage();
			int result = tts.speak(chunk, TextToSpeech.QUEUE_FLUSH, null, "0");
			if (result == TextToSpeech.SUCCESS) {
				setTtsState(1, true);
				return;
			}
			ttsActive = false;
			ttsState = 0;
		} catch (Exception e) {
			e.printStackTrace();
			ttsState = 0;
			ttsActive = false;
		}

		if (ttsState == 0) {
			ttsItems = null;
			ttsItemIndex = 0;
			ttsOffsets = null;
			pendingOffsetIndex = -1;
			setTtsState(0, false);
		}
	}

	public final void loadTtsItems(boolean autoSpeak) {
		// autoSpeak true takes the chunks from textLines, and an empty text stops at once. With
		// false, null is passed, so the task keeps the current chunks and only restarts at
		// ttsItemIndex.
		if (listView == null) {
			return;
		}
		ttsActive = true;
		ttsCharOffset = 0;
		ttsCharLength = 0;
		ArrayList itemList = null;
		if (autoSpeak) {
			itemList = textLines;
			if (itemList == null || itemList.isEmpty()) {
				ttsState = 0;
				ttsActive = false;
				ttsItems = null;
				ttsItemIndex = 0;
				ttsOffsets = null;
				pendingOffsetIndex = -1;
				setTtsState(0, false);
				return;
			}
		}
		pendingItems = itemList;
		runOnExecutor(this::loadTtsItemsTask);
	}

	private void loadTtsItemsTask() {
		List lines = pendingItems;
		pendingItems = null;
		if (lines != null) {
			ArrayList items = DialogViewRead.splitText(lines, 128);
			ArrayList offsets = new ArrayList<>();
			int itemIndex = 0;
			int count = items == null ? 0 : items.size();
			for (int pos = 0; pos < lines.size(); pos++) {
				while (itemIndex + 1 < count
						&& ((DialogViewRead.TtsItem) items.get(itemIndex + 1)).index <= pos) {
					itemIndex++;
				}
				offsets.add(itemIndex);
			}
			ttsItems = items;
			ttsOffsets = offsets;
			ttsItemIndex = 0;
		}
		Handler handler = mainHandler;
		if (handler == null) {
			ttsState = 0;
			ttsActive = false;
			return;
		}
		handler.post(this::speakCurrent);
	}

	public final int getTtsOffset(int lineIndex) {
		// Returns -1 when no map has been built or the line is out of range.
		if (ttsOffsets == null) {
			return -1;
		}
		if (lineIndex < 0 || lineIndex >= ttsOffsets.size()) {
			return -1;
		}
		return (Integer) ttsOffsets.get(lineIndex);
	}

	/**
	 * Sets state 2 even if the engine is not speaking; the chunks and index are kept so playback
	 * can carry on.
	 */
	public final void stopTts(boolean clearHighlight) {
		if (clearHighlight && listView != null) {
			currentPos = -1;
			postRefresh();
		}
		ttsState = 2;
		try {
			if (tts != null && tts.isSpeaking()) {
				tts.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears all read-aloud state and shuts the engine down; initTts makes a new one the next time
	 * it is needed.
	 */
	public final void releaseTts() {
		if (listView != null) {
			currentPos = -1;
			postRefresh();
		}
		ttsState = 0;
		ttsActive = false;
		ttsVoice = null;
		ttsLang = null;
		ttsItems = null;
		ttsItemIndex = 0;
		ttsOffsets = null;
		pendingOffsetIndex = -1;
		ttsCharOffset = 0;
		ttsCharLength = 0;
		if (tts != null) {
			try {
				if (tts.isSpeaking()) {
					tts.stop();
				}
				tts.shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tts = null;
		}
	}

	/**
	 * Clears the same state as releaseTts but keeps the engine, and also turns off the loading
	 * look of the active button.
	 */
	public final void resetTtsState() {
		if (listView != null) {
			currentPos = -1;
			postRefresh();
		}
		ttsState = 0;
		ttsActive = false;
		ttsItems = null;
		ttsItemIndex = 0;
		ttsOffsets = null;
		pendingOffsetIndex = -1;
		ttsCharOffset = 0;
		ttsCharLength = 0;
		try {
			if (tts != null && tts.isSpeaking()) {
				tts.stop();
			}
			if (activeButton != null) {
				activeButton.setLoad(false);
				activeButton = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void closeStreams(boolean syncClose) {
		// The reader and stream are closed but their fields are left as they are. syncClose true
		// disconnects on the calling thread, as the background load does; false clears the field
		// and runs the disconnect on the executor, as onPause does from the main thread.
		if (reader != null) {
			try {
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (syncClose) {
			HttpURLConnection conn = connection;
			if (conn != null) {
				conn.disconnect();
				connection = null;
			}
			return;
		}
		HttpURLConnection conn = connection;
		connection = null;
		if (conn == null) {
			return;
		}
		runOnExecutor(new Runnable() {
			@Override
			public void run() {
				conn.disconnect();
			}
		});
	}

	/**
	 * Also turns the control frame's auto-hide back on.
	 */
	public final void dismissPopup() {
		if (popupMenu != null) {
			popupMenu.dismiss();
			popupMenu = null;
		}
		if (controlView != null) {
			controlView.setAutoHide(true);
		}
	}

	public final void postRefresh() {
		// Does nothing when the highlight already matches. refreshPending holds off postTtsStart
		// until the new highlight is applied, and currentPos is checked again when the runnable
		// runs, because it may have changed in the meantime.
		if (adapter == null) {
			return;
		}
		if (currentPos == adapter.selectPos) {
			return;
		}
		refreshPending = true;
		Handler handler = mainHandler;
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				refreshPending = false;
				MainTxtAdapter adapter = MainTxtView.this.adapter;
				if (adapter == null || currentPos == adapter.selectPos) {
					return;
				}
				adapter.selectPos = currentPos;
				adapter.notifyDataSetChanged();
			}
		});
	}

	public final void startLoad() {
		// The old task is only flagged as cancelled and stops at its next check; the new task
		// takes the current filePath and referer when it is built.
		if (loadView != null) {
			loadView.show(true);
		}
		if (loadTask != null) {
			loadTask.cancelled = true;
		}
		loadTask = null;
		loadTask = new LoadTask(this);
		loadTask.execute(context);
	}
}
