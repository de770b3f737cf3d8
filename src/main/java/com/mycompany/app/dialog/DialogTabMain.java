/*
 * A full-screen dialog lists the browser's tabs on two pager pages, normal and secret, and each
 * page is the root layout of a TabGrid. The constructor posts createDialog, which inflates the
 * layout, wires the buttons, builds both grids, starts their loads and then shows the window. Busy
 * flags shared by the dialog and its grids gate touch and back input through isInputLock. The
 * dirty flags record which mode's list changed, so notifyTabList, notifyTabIndex or releaseViews
 * can hand that list to the ListTabListener. A dismiss is deferred to releaseViews, which closes
 * the menus and child dialogs, drops view references and ends with the base dismiss.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.TabDragHelper;
import com.mycompany.app.quick.TabSubView;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonRelative;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundLinear;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.view.MySnackbar;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen tab list dialog; handler, executeTask and hidePopup are inherited from DialogCast,
 * and every posted step below goes through that handler.
 */
public class DialogTabMain extends DialogCast {

	/**
	 * Callbacks to the browser screen: the list handed back on close, on a tab pick or on release,
	 * and the list width used while the layout is still unmeasured.
	 */
	public interface ListTabListener {
		void onListClose(boolean pair, ArrayList list, int currentIndex, boolean isSecret);

		void onItemClick(boolean hasValue, ArrayList list, int index, boolean isSecret);

		void onListChanged(int windowId, ArrayList list);

		int getListWidth();

		void onTabChanged();
	}

	/**
	 * Index i of modeValues goes with label i of modeLabels.
	 */
	public static final int[] modeValues = {0, 1, 2};
	public static final int[] modeLabels = {R.string.thumb_mode, R.string.list_mode, R.string.simple_mode};

	public Context context;
	public ListTabListener tabListener;
	public WebViewActivity webActivity;
	public ArrayList tabList;
	/**
	 * The page now shown, true for the secret page; setSecretMode keeps it, the icons and the new
	 * tab button in step.
	 */
	public boolean isSecretTab;
	public final boolean isSecretOpen;
	/**
	 * True only when the dialog opened outside secret mode with a secret lock of a nonzero type;
	 * handleActivityResult clears it after a successful unlock.
	 */
	public boolean isSecretLocked;
	public boolean isNightMode;
	/**
	 * Set by markDirty for the page shown, but read for the browser's mode (PrefSync.secretMode)
	 * when the list is handed back, and both are cleared together.
	 */
	public boolean normalDirty;
	public boolean secretDirty;
	public MyMainRelative mainRelative;
	public FrameLayout emptyView;
	public DialogSetTabRestore restoreDialog;
	public DialogDeleteItem deleteDialog;
	public DialogDeleteItem deleteAllDialog;
	// The delete dialog of a group row (its menu's delete)
	public DialogDeleteItem mGroupDelDialog;
	public Dialog editDialog;
	public DialogEditIcon iconDialog;
	public MySnackbar snackbar;
	public MyPopupMenu targetMenu;
	public MyPopupMenu itemMenu;
	public MyPopupMenu sortMenu;
	// The popup menu open over the dialog (the target menu, or the item menu while it is open)
	public MyPopupMenu targetDialog;
	public ViewPager2 viewPager;
	public ViewPager2.OnPageChangeCallback pageChangeCallback;
	public MyButtonCheck checkBtn;
	public MyButtonImage backBtn;
	public MyButtonImage moreBtn;
	public AppCompatTextView titleText;
	public LinearLayout bottomLayout;
	public MyLineText plusText;
	public AppCompatTextView deleteText;
	public ImageView leftImage;
	public ImageView rightImage;
	public TabLayout tabLayout;
	public MyButtonRelative addBtn;
	public MyButtonRelative numberBtn;
	public MyScrollBar scrollBar;
	public MyFadeFrame fadeFrame;
	public TabSubView subView;
	// A close or a check in the sub view runs one at a time
	public boolean isDeleting;
	public boolean isLoading;
	// A tap on the new tab button runs once
	public boolean isAdding;
	public TabGrid normalGrid;
	public TabGrid secretGrid;
	public DialogTabFind tabFindDialog;
	public GestureDetector gestureDetector;
	/**
	 * Moments when touch must be refused are tracked by the busy flags below; isInputLock ORs
	 * them.
	 */
	public boolean isTouchBlocked;
	public boolean isDismissing;
	public boolean releaseBackCancel;
	public ReleaseBackListener pendingReleaseListener;
	public boolean isPendingUpdate;
	public boolean isSingleDelete;
	public boolean isDeletingAll;
	// A close held in a grid waits for the delete dialog: confirmed it is final
	// (TabGrid.release), dismissed it is undone (TabGrid.undo)
	public boolean mGridDelete;
	// A row close runs (TabGrid.removeAt), and the snackbar's hide and dismiss steps ($TabGrid$13)
	public boolean busyRemove;
	public boolean busyDelete;
	public boolean busyDismiss;
	public WebTabAdapter.WebTabItem deleteItem;
	public WebTabAdapter deleteAdapter;
	public int deleteCount;
	public int editIndex;
	public WebTabAdapter.WebTabItem editItem;
	// The group row the group menu ($23) edits or deletes: its first tab, which gives the group's
	// name and colour, and the list of tabs ($35, $32)
	public WebTabAdapter.WebTabItem mEditChild;
	public List mEditList;
	public int mGroupPos;
	public WebTabAdapter.WebTabItem mGroupItem;
	public WebTabAdapter.WebTabItem mGroupChild;
	public WebTabAdapter.WebTabItem iconItem;
	public int moveIndex;
	public WebTabAdapter.WebTabItem moveItem;
	public WebTabAdapter.WebTabItem targetItem;
	public ArrayList undoList;
	public int undoIndex;
	public int undoCount;
	public int undoMode;
	public ArrayList findList;
	public long findTime;
	public int findIndex;

	public boolean isTabSwitchBusy = false;
	public boolean isGridLoadBusy = false;
	public boolean isUpdateBusy = false;
	// Raised while the tab list type chosen in the type menu is applied ($22$1)
	public boolean mTypeChanging = false;
	public boolean isMoveBusy = false;
	public boolean isSnapBusy = false;
	public boolean isReleaseBusy = false;
	public boolean isScrollBusy = false;
	public boolean isFadeBusy = false;
	/**
	 * Time of the first down or back press seen while input was locked; 500 ms after it, the busy
	 * flags are forced clear.
	 */
	public long touchDownTime = 0;

	/**
	 * Pixel band on each side of the pager in which a down touch counts as an edge touch.
	 */
	public final int edgeSlop;
	public boolean skipNextRefresh = false;
	public boolean isFirstShow = true;

	public int touchStartPos;
	public float touchStartX;
	/**
	 * Despite its name, during a move it holds the horizontal distance from touchStartX.
	 */
	public float touchStartY;
	public boolean isTouchMoving;
	public int gridColumns;
	public int gridRowHeight = 0;
	// The gesture on a row ($TabGrid$7): dragSelect while a swipe closes it, dragSwipe while it is
	// dragged (touchStartPos holds the row)
	public boolean dragSelect;
	public boolean dragSwipe;
	// Set once createDialog has built and shown the layout, cleared by dismiss
	public boolean isReady;

	/**
	 * The window is themed by the dark mode flag and then sized full screen; the layout itself is
	 * built by createDialog on a later loop turn, so with no handler nothing is built or shown.
	 */
	public DialogTabMain(WebViewActivity activity, ArrayList tabItems, boolean secretTab, ListTabListener listener) {
		super(activity, MainApp.isDarkMode ? R.style.DialogFullBlack : R.style.DialogFullTheme);
		initDialog();
		webActivity = activity;
		context = getContext();
		tabListener = listener;
		tabList = tabItems;
		isSecretOpen = secretTab;
		isSecretTab = PrefSync.secretMode;
		// Example: browser in normal mode, lock enabled, lockType 2 gives true; opened from secret
		// mode it is false, as the user is already inside.
		isSecretLocked = !isSecretTab && PrefSecret.lockEnabled && PrefSecret.lockType != 0;
		isNightMode = MainApp.isDarkMode;
		edgeSlop = MainApp.edgeSize + MainApp.padSmall;
		isFirstShow = true;
		Handler handler = this.handler;
		if (handler == null) {
			return;
		}
		handler.post(() -> DialogTabMain.this.createDialog());
	}

	/**
	 * A posted step, so it checks that the dialog was not released between the post and the run.
	 */
	private void createDialog() {
		if (webActivity == null || context == null) {
			return;
		}
		Window window = getWindow();
		// No window to draw into, so the dialog is closed rather than built.
		if (window == null) {
			dismiss();
			return;
		}
		setContentView(R.layout.dialog_tab_main);
		mainRelative = findViewById(R.id.main_frame);
		backBtn = findViewById(R.id.icon_back);
		moreBtn = findViewById(R.id.icon_more);
		titleText = findViewById(R.id.title_text);
		checkBtn = findViewById(R.id.icon_check);
		viewPager = findViewById(R.id.view_pager);
		bottomLayout = findViewById(R.id.bottom_layout);
		plusText = findViewById(R.id.plus_text);
		deleteText = findViewById(R.id.delete_text);
		tabLayout = findViewById(R.id.tab_layout);
		leftImage = findViewById(R.id.icon_normal);
		rightImage = findViewById(R.id.icon_secret);
		addBtn = findViewById(R.id.add_btn);
		numberBtn = findViewById(R.id.number_btn);
		scrollBar = findViewById(R.id.scroll_bar);
		fadeFrame = findViewById(R.id.fade_frame);
		backBtn.setOnClickListener(v -> onBackPressed());
		// The icons only turn the pager; the registered page callback then applies the mode.
		leftImage.setOnClickListener(v -> viewPager.setCurrentItem(0));
		rightImage.setOnClickListener(v -> viewPager.setCurrentItem(1));
		deleteText.setOnClickListener(v -> showDeleteDialog(this, null));
		plusText.setOnClickListener(new DialogTabMainNewTabClick(this));
		checkBtn.setOnClickListener(new DialogTabMainToggleClickListener(this));
		moreBtn.setOnClickListener(new DialogTabMainPopupMenuClick(this));
		scrollBar.setListener(new DialogTabMainScrollListener(this));
		// A fast sideways fling on a swiped row closes it
		gestureDetector = new GestureDetector(context, new DialogTabMainFlingDetector(this));
		// Both grids exist before the pager adapter is set, because its onCreateViewHolder takes
		// their root layouts as pages.
		normalGrid = new TabGrid(false);
		secretGrid = new TabGrid(true);
		// Loads run in the background; the grid's cover stays up until they are shown.
		normalGrid.load(false);
		secretGrid.load(false);
		viewPager.setAdapter(new ViewPagerAdapter());
		// The adapter is set before the callback is registered; from then on a page change
		// (normal <-> secret, a swipe or a tap on the mode icons) goes through setSecretMode.
		pageChangeCallback = new DialogTabMain$19(this);
		viewPager.registerOnPageChangeCallback(pageChangeCallback);
		// Opens on the secret page without animation.
		if (isSecretTab) {
			viewPager.setCurrentItem(1, false);
		}
		// Grid size first, so the mode switch below updates buttons against the current layout;
		// validate true forces the button state even though isSecretTab did not change.
		updateGridSize();
		setSecretMode(isSecretTab, true);
		// isReady goes up just before show, and dismiss lowers it first.
		isReady = true;
		show();
	}

	/**
	 * Teardown run from dismiss on a later loop turn: the snackbar goes first, then the changed
	 * list is reported through onListChanged while tabListener still exists, then popups, child
	 * dialogs, the pager, buttons and grids are released, the browser drops its reference, and
	 * superDismiss closes the window.
	 */
	public static void releaseViews(DialogTabMain dialog) {
		if (dialog.snackbar != null) {
			dialog.snackbar.hide(false);
			dialog.snackbar = null;
		}
		if (dialog.tabListener != null) {
			// Only the flag of the browser's mode counts; example: browser in normal mode with
			// only secretDirty set reports nothing, and both flags are cleared anyway.
			boolean isSecret = PrefSync.secretMode;
			boolean isDirty = isSecret ? dialog.secretDirty : dialog.normalDirty;
			dialog.normalDirty = false;
			dialog.secretDirty = false;
			if (isDirty) {
				WebTabAdapter adapter = dialog.getAdapter(isSecret);
				if (adapter != null) {
					dialog.tabListener.onListChanged(adapter.tabIndex, adapter.tabList);
				}
			}
		}
		if (dialog.targetMenu != null) {
			dialog.targetDialog = null;
			dialog.targetMenu.dismiss();
			dialog.targetMenu = null;
		}
		dialog.dismissItemMenu();
		if (dialog.sortMenu != null) {
			dialog.targetDialog = null;
			dialog.sortMenu.dismiss();
			dialog.sortMenu = null;
		}
		if (dialog.restoreDialog != null) {
			dialog.restoreDialog.dismiss();
			dialog.restoreDialog = null;
		}
		dialog.dismissDeleteDialog();
		dialog.closeGroupDelete();
		dialog.dismissDeleteAllDialog();
		dialog.dismissEditDialog();
		if (dialog.iconDialog != null) {
			dialog.iconDialog.dismiss();
			dialog.iconDialog = null;
		}
		dialog.dismissSubView();
		dialog.dismissFindDialog();

		// The fields are cleared before the pager is detached, so a call that runs during
		// detaching finds no pager; the callback is unregistered before the adapter is removed.
		ViewPager2 pager = dialog.viewPager;
		ViewPager2.OnPageChangeCallback callback = dialog.pageChangeCallback;
		dialog.viewPager = null;
		dialog.pageChangeCallback = null;
		if (pager != null) {
			if (callback != null) {
				pager.unregisterOnPageChangeCallback(callback);
			}
			pager.setAdapter(null);
		}
		if (dialog.mainRelative != null) {
			dialog.mainRelative.listener = null;
			dialog.mainRelative = null;
		}
		if (dialog.backBtn != null) {
			dialog.backBtn.release();
			dialog.backBtn = null;
		}
		if (dialog.moreBtn != null) {
			dialog.moreBtn.release();
			dialog.moreBtn = null;
		}
		if (dialog.checkBtn != null) {
			dialog.checkBtn.release();
			dialog.checkBtn = null;
		}
		if (dialog.addBtn != null) {
			dialog.addBtn.release();
			dialog.addBtn = null;
		}
		if (dialog.numberBtn != null) {
			dialog.numberBtn.release();
			dialog.numberBtn = null;
		}
		if (dialog.normalGrid != null) {
			dialog.normalGrid.releaseViews();
			dialog.normalGrid = null;
		}
		if (dialog.secretGrid != null) {
			dialog.secretGrid.releaseViews();
			dialog.secretGrid = null;
		}
		if (dialog.scrollBar != null) {
			dialog.scrollBar.release();
			dialog.scrollBar = null;
		}
		if (dialog.plusText != null) {
			dialog.plusText.release();
			dialog.plusText = null;
		}
		if (dialog.webActivity != null) {
			// Gives the browser screen its tab dialog reference back as empty, so it no longer
			// points at this released dialog.
			dialog.webActivity.setTabDialog(null, false);
			dialog.webActivity = null;
		}
		dialog.context = null;
		dialog.tabListener = null;
		dialog.tabList = null;
		dialog.emptyView = null;
		dialog.titleText = null;
		dialog.bottomLayout = null;
		dialog.leftImage = null;
		dialog.rightImage = null;
		dialog.tabLayout = null;
		dialog.deleteText = null;
		dialog.gestureDetector = null;
		// Goes through superDismiss because this class's dismiss only schedules this method.
		dialog.superDismiss();
	}

	/**
	 * Applies a page change to the mode icons, the new tab button and the delete button; a null
	 * leftImage means the layout is not built or already released; without validate a call for the
	 * mode already shown does nothing.
	 */
	public final void setSecretMode(boolean secretTab, boolean validate) {
		if (leftImage == null) {
			return;
		}
		if (!validate && isSecretTab == secretTab) {
			return;
		}
		isSecretTab = secretTab;
		if (plusText != null) {
			// On the locked secret page the new tab button is disabled and greyed.
			if (secretTab && isSecretLocked) {
				plusText.setEnabled(false);
				plusText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
			} else {
				plusText.setEnabled(true);
				plusText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
			}
		}

		if (isSecretTab) {
			// The icon of the page shown is opaque and the other one is faded to 0.4.
			leftImage.setAlpha(0.4f);
			rightImage.setAlpha(1.0f);
			if (plusText != null) {
				plusText.setText(R.string.secret_tab);
			}
		} else {
			leftImage.setAlpha(1.0f);
			rightImage.setAlpha(0.4f);
			if (plusText != null) {
				plusText.setText(R.string.new_url);
			}
		}
		updateButtons();
		// Stops both grids' scrolling and raises isReleaseBusy for one loop turn.
		scheduleRelease(true, null);
	}

	/**
	 * Reports the close to the browser: when the list of the browser's mode is dirty, pair is true
	 * and the list and its current index are passed; otherwise false, null and 0.
	 */
	public static void notifyTabList(DialogTabMain activity, boolean fromBackground) {
		if (activity.tabListener != null) {
			boolean isSecret = PrefSync.secretMode;
			boolean isDirty = isSecret ? activity.secretDirty : activity.normalDirty;
			activity.normalDirty = false;
			activity.secretDirty = false;
			WebTabAdapter adapter = isDirty ? activity.getAdapter(isSecret) : null;
			if (adapter != null) {
				activity.tabListener.onListClose(true, adapter.tabList, adapter.tabIndex, fromBackground);
			} else {
				activity.tabListener.onListClose(false, null, 0, fromBackground);
			}
		}
	}

	/**
	 * Reports a tab pick, passing the list only when the browser mode's list is dirty; the
	 * position is passed as given in both cases.
	 */
	public static void notifyTabIndex(DialogTabMain dialog, int positionIndex, boolean isRemoved) {
		if (dialog.tabListener != null) {
			boolean isSecret = PrefSync.secretMode;
			boolean isDirty = isSecret ? dialog.secretDirty : dialog.normalDirty;
			dialog.normalDirty = false;
			dialog.secretDirty = false;
			WebTabAdapter adapter = isDirty ? dialog.getAdapter(isSecret) : null;
			if (adapter != null) {
				dialog.tabListener.onItemClick(true, adapter.tabList, positionIndex, isRemoved);
			} else {
				dialog.tabListener.onItemClick(false, null, positionIndex, isRemoved);
			}
		}
	}

	/**
	 * Null when that grid was never built or has been released.
	 */
	public static MyRecyclerView getRecyclerView(DialogTabMain dialog, boolean isSecret) {
		return isSecret
			? (dialog.secretGrid != null ? dialog.secretGrid.recyclerView : null)
			: (dialog.normalGrid != null ? dialog.normalGrid.recyclerView : null);
	}

	public final boolean isEdgeTouch() {
		if (viewPager == null) {
			return false;
		}
		// Example: pager width 1080 and edgeSlop 40 gives x below 40 or above 1040.
		return touchStartX < edgeSlop || touchStartX > viewPager.getWidth() - edgeSlop;
	}

	/**
	 * Opens the group of the row at position in a sub view over the whole main layout; the sub
	 * view is created once and reused.
	 */
	public static void showSubView(DialogTabMain dialogTabMain, int position) {
		if (dialogTabMain.subView == null) {
			dialogTabMain.subView = new TabSubView(dialogTabMain.context);
		}
		WebTabAdapter adapter = dialogTabMain.getAdapter(dialogTabMain.isSecretTab);
		if (adapter == null) {
			return;
		}
		WebTabAdapter.WebTabItem selection = adapter.getItem(position);
		List sublistSelection = null;
		if (selection != null) {
			sublistSelection = selection.groupList;
		}
		dialogTabMain.markDirty();
		// skipNextRefresh makes dismissSubView refresh the grid, as the group may have changed
		// inside the sub view.
		dialogTabMain.skipNextRefresh = true;
		// Only a group of at least two tabs opens; example: a row with one grouped tab closes any
		// open sub view instead, and that refresh happens at once.
		if (sublistSelection != null && sublistSelection.size() >= 2) {
			dialogTabMain.subView.setData(dialogTabMain.webActivity, null, 0, 0, dialogTabMain.gridColumns, position, sublistSelection,
				adapter.curId, adapter.tabIndex, dialogTabMain.isSecretTab, new DialogTabMainSubViewListener(dialogTabMain));
			dialogTabMain.subView.initView();
			dialogTabMain.mainRelative.addView(dialogTabMain.subView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			dialogTabMain.subView.showView();
		} else {
			dialogTabMain.dismissSubView();
		}
	}

	// A tab of the sub view was closed or its group changed: the list of the mode is owed to the
	// browser and the grid goes to position
	public static void selectTab(DialogTabMain dialog, int position) {
		dialog.markDirty();
		TabGrid grid = dialog.isSecretTab ? dialog.secretGrid : dialog.normalGrid;
		if (grid != null) {
			grid.moveToPosition(position);
		}
	}

	// The browser goes to the mode secret (showing the tab added to its list), or in its own mode
	// adds and shows a new tab, and the dialog closes
	public static void openTab(DialogTabMain dialog, boolean secret) {
		WebViewActivity activity = dialog.webActivity;
		// ownMode: the mode asked for is the browser's mode already, so a new tab is added there
		// rather than a mode switch.
		boolean ownMode = PrefSync.secretMode == secret;
		if (activity != null && !ownMode) {
			activity.setSecretMode(secret);
		}
		dialog.dismiss();
		if (activity != null && ownMode && activity.mainView != null) {
			// Posted to the browser's main view, so the tab is added on a later turn, after
			// dismiss has been called.
			activity.mainView.post(() -> activity.addNewTab(null, WebViewActivity.getNewTabUrl(), true, null));
		}
	}

	/**
	 * Asks before closing tabs: with item it is that single tab, otherwise the checked tabs in
	 * edit mode or every tab of the page shown; nothing opens over another dialog or the sub view.
	 */
	public static void showDeleteDialog(DialogTabMain dialog, WebTabAdapter.WebTabItem item) {
		if (dialog.webActivity == null || dialog.hasOpenDialog()) {
			return;
		}
		dialog.dismissDeleteDialog();
		WebTabAdapter adapter = dialog.getAdapter(dialog.isSecretTab);
		if (adapter == null) {
			return;
		}
		dialog.isSingleDelete = item != null;
		int count;
		if (item != null) {
			count = 1;
		} else if (adapter.isEditMode) {
			count = adapter.getCheckedCount();
		} else {
			count = adapter.getTabCount();
		}
		// Nothing to delete, so no dialog.
		if (count == 0) {
			return;
		}
		// Example: edit mode with 3 of 3 tabs checked makes it a delete of all, 2 of 3 does not.
		dialog.isDeletingAll = count == adapter.getTabCount();
		dialog.deleteItem = item;
		dialog.deleteAdapter = adapter;
		dialog.deleteCount = count;
		if (item == null) {
			// For a bulk delete the dialog is built only after the release step's posted task has
			// run, with the activity read again at that time.
			dialog.scheduleRelease(false, () -> {
				WebViewActivity activity = dialog.webActivity;
				if (activity == null) {
					return;
				}
				dialog.deleteDialog = new DialogDeleteItem(activity, new DialogTabMain$30(dialog));
				dialog.deleteDialog.setOnDismissListener(new DialogTabMain$31(dialog));
			});
		} else {
			WebViewActivity activity = dialog.webActivity;
			if (activity != null) {
				dialog.deleteDialog = new DialogDeleteItem(activity, new DialogTabMain$30(dialog));
				dialog.deleteDialog.setOnDismissListener(new DialogTabMain$31(dialog));
			}
		}
	}

	/**
	 * Run after a delete is done: the page's list is owed to the browser and the delete button
	 * state is recomputed.
	 */
	public final void finishDelete() {
		markDirty();
		deleteItem = null;
		deleteAdapter = null;
		updateButtons();
	}

	/**
	 * Removes the sub view and, when showSubView asked for it, refreshes the grid of the page
	 * shown.
	 */
	public final void dismissSubView() {
		if (subView != null) {
			subView.release();
			if (mainRelative != null) {
				mainRelative.removeView(subView);
			}
			subView = null;
		}
		if (skipNextRefresh) {
			skipNextRefresh = false;
			RecyclerView.Adapter<?> adapter = getAdapter(isSecretTab);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	// Closes the more menu and clears it as the open popup
	public final void closePopupMenu() {
		if (targetMenu != null) {
			targetDialog = null;
			targetMenu.dismiss();
			targetMenu = null;
		}
	}

	// Closes the type menu of the more menu and clears it as the open popup
	public final void closeTypeMenu() {
		if (sortMenu != null) {
			targetDialog = null;
			sortMenu.dismiss();
			sortMenu = null;
		}
	}

	// Whether the browser screen is finishing or gone, so no dialog may open over it
	public final boolean isActivityInvalid() {
		// Inverse of MainUtil.canCloseView for the browser screen.
		return !MainUtil.canCloseView(webActivity);
	}

	/**
	 * The item menu opens over the more menu, so closing it makes the more menu the open popup
	 * again.
	 */
	public final void dismissItemMenu() {
		if (itemMenu != null) {
			targetDialog = targetMenu;
			itemMenu.dismiss();
			itemMenu = null;
		}
	}

	public final void dismissFindDialog() {
		if (tabFindDialog != null) {
			tabFindDialog.release();
			tabFindDialog = null;
		}
	}

	/**
	 * Each dismiss helper closes its dialog and clears the field, so hasOpenDialog sees it gone.
	 */
	public final void dismissDeleteDialog() {
		if (deleteDialog != null) {
			deleteDialog.dismiss();
			deleteDialog = null;
		}
	}

	public final void closeGroupDelete() {
		if (mGroupDelDialog != null) {
			mGroupDelDialog.dismiss();
			mGroupDelDialog = null;
		}
	}

	public final void dismissDeleteAllDialog() {
		if (deleteAllDialog != null) {
			deleteAllDialog.dismiss();
			deleteAllDialog = null;
		}
	}

	public final void dismissEditDialog() {
		if (editDialog != null) {
			editDialog.dismiss();
			editDialog = null;
		}
	}

	/**
	 * True while any busy flag is raised; dispatchTouchEvent and closeDialog refuse input then.
	 */
	public final boolean isInputLock() {
		return isTabSwitchBusy || isGridLoadBusy || isUpdateBusy || isMoveBusy || isSnapBusy || isReleaseBusy || isScrollBusy || isFadeBusy;
	}

	/**
	 * Popup menus are not counted; the sub view is.
	 */
	public final boolean hasOpenDialog() {
		if (restoreDialog != null) return true;
		if (deleteDialog != null) return true;
		if (deleteAllDialog != null) return true;
		if (editDialog != null) return true;
		if (iconDialog != null) return true;
		return subView != null;
	}

	/**
	 * Reapplies layout and colours after a configuration or theme change; the colour work runs
	 * only when the dark mode flag differs from the one last applied.
	 */
	public final void applyTheme() {
		dismissSubView();
		updateGridSize();
		scheduleRelease(false, null);
		if (isNightMode != MainApp.isDarkMode) {
			isNightMode = MainApp.isDarkMode;
			if (mainRelative != null) {
				// Window colour for each mode; the grids get their own colours through
				// updateTheme.
				int bgColor = isNightMode ? Color.BLACK : 0xfff8f8f8;
				mainRelative.applyWindowColor(getWindow(), bgColor);
				if (isNightMode) {
					backBtn.setImageResource(R.drawable.outline_chevron_left_dark_24);
					titleText.setTextColor(-328966);
					moreBtn.setImageResource(R.drawable.outline_more_vert_dark_20);
					checkBtn.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
					leftImage.setImageResource(R.drawable.outline_mood_dark_20);
					rightImage.setImageResource(R.drawable.outline_secret_mode_dark_20);
					tabLayout.setSelectedTabIndicatorColor(-5197648);
					plusText.setBackgroundResource(R.drawable.selector_normal_dark);
					deleteText.setBackgroundResource(R.drawable.selector_normal_dark);
					addBtn.setBgPreColor(-12632257);
					numberBtn.setBgPreColor(-12632257);
					backBtn.setBgPreColor(-12632257);
					checkBtn.setBgPreColor(-12632257);
					moreBtn.setBgPreColor(-12632257);
				} else {
					backBtn.setImageResource(R.drawable.outline_chevron_left_black_24);
					titleText.setTextColor(Color.BLACK);
					moreBtn.setImageResource(R.drawable.outline_more_vert_black_20);
					checkBtn.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
					leftImage.setImageResource(R.drawable.outline_mood_black_20);
					rightImage.setImageResource(R.drawable.outline_secret_mode_black_20);
					tabLayout.setSelectedTabIndicatorColor(-5854742);
					plusText.setBackgroundResource(R.drawable.selector_normal_gray);
					deleteText.setBackgroundResource(R.drawable.selector_normal_gray);
					addBtn.setBgPreColor(553648128);
					numberBtn.setBgPreColor(553648128);
					backBtn.setBgPreColor(553648128);
					checkBtn.setBgPreColor(553648128);
					moreBtn.setBgPreColor(553648128);
				}
				updateButtons();
				// The new tab button keeps its enabled state and only takes the text colour that
				// matches it.
				if (plusText != null) {
					if (plusText.isEnabled()) {
						plusText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
					} else {
						plusText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
					}
				}
				if (normalGrid != null) {
					normalGrid.updateTheme();
					if (normalGrid.adapter != null) {
						normalGrid.adapter.notifyDataSetChanged();
					}
				}
				if (secretGrid != null) {
					secretGrid.updateTheme();
					if (secretGrid.adapter != null) {
						secretGrid.adapter.notifyDataSetChanged();
					}
				}
			}
			if (tabFindDialog != null) {
				tabFindDialog.configChanged();
			}
		}
		// isPendingUpdate skips the window refresh once and is then cleared.
		if (isPendingUpdate) {
			isPendingUpdate = false;
		} else {
			refreshWindow();
		}
	}

	/**
	 * Stops both grids' scrolling and runs listener on the next loop turn; while one is pending,
	 * further calls are dropped, listener included.
	 */
	public final void scheduleRelease(boolean reverse, ReleaseBackListener listener) {
		if (isReleaseBusy) {
			return;
		}
		isReleaseBusy = true;
		releaseBackCancel = reverse;
		pendingReleaseListener = listener;
		if (normalGrid != null) {
			normalGrid.pauseLoad();
		}
		if (secretGrid != null) {
			secretGrid.pauseLoad();
		}
		runLater(() -> {
			// The flag is cleared before the listener runs, so the listener may start another
			// release.
			isReleaseBusy = false;
			ReleaseBackListener myListener = pendingReleaseListener;
			pendingReleaseListener = null;
			if (myListener != null) {
				myListener.onRelease();
			}
		});
	}

	/**
	 * Derives column count and row height from the usable width; with the layout unmeasured the
	 * listener's list width is used, and with no width at all nothing changes.
	 */
	public final void updateGridSize() {
		if (mainRelative == null || tabListener == null) {
			return;
		}
		int width = mainRelative.getWidth();
		if (width == 0) {
			width = tabListener.getListWidth();
			if (width == 0) {
				return;
			}
		}
		// Example: width 1080 with gridSpace 8 leaves 1064.
		width = width - (MainApp.gridSpace * 2);
		if (PrefZone.mTabListType == 0) {
			if (webActivity == null || webActivity.isPortraitMode()) {
				// Portrait thumbnails: 2 columns, row height round(532 * 1.3) = 692 for 1064.
				gridColumns = 2;
				gridRowHeight = Math.round((width / 2) * 1.3f);
			} else {
				// Landscape: 3 columns; 1064 / 3 is 354 in integer division, and round(354 * 0.6)
				// = 212.
				gridColumns = 3;
				gridRowHeight = Math.round((width / 3) * 0.6f);
			}
		} else {
			// Other list types: one column, round(1064 * 1.3) = 1383.
			gridColumns = 1;
			gridRowHeight = Math.round(width * 1.3f);
		}

		if (secretGrid != null) {
			secretGrid.updateGrid();
		}
		if (normalGrid != null) {
			normalGrid.updateGrid();
		}
	}

	/**
	 * A group row closed from its close button comes back at once: the group is not closed
	 * without its undo.
	 */
	public static void restoreTab(DialogTabMain dialog, WebTabAdapter.WebTabItem item) {
		WebTabAdapter adapter = dialog.getAdapter(dialog.isSecretTab);
		// Only the row removed last (adapter.removedItem) comes back, and only if restoreRemove
		// reports success.
		if (item == null || adapter == null || adapter.removedItem != item || !adapter.restoreRemove()) {
			return;
		}
		dialog.updateButtons();
	}

	/**
	 * In edit mode the title counts the checked tabs, and the check shows whether all are checked.
	 */
	public final void updateTitle() {
		WebTabAdapter adapter = getAdapter(isSecretTab);
		if (adapter == null || !adapter.isEditMode) {
			return;
		}
		if (titleText != null) {
			titleText.setText(MainUtil.getCountText(adapter.getCheckedCount(), adapter.getTabCount()));
		}
		if (checkBtn != null) {
			checkBtn.setCheck(adapter.isAllChecked(), true);
		}
	}

	/**
	 * The system bars of the window take the colour of the layout.
	 */
	public final void refreshWindow() {
		if (mainRelative != null) {
			mainRelative.setWindow(getWindow());
		}
	}

	/**
	 * A row is dragged (drag) or let go: the pager does not turn pages while a row moves.
	 */
	public final void resetSelect(int position, boolean drag, boolean secret) {
		touchStartPos = position;
		if (viewPager != null) {
			viewPager.setUserInputEnabled(!drag);
		}
	}

	/**
	 * Marks the list of the page shown, not of the browser's mode.
	 */
	public final void markDirty() {
		if (isSecretTab) {
			secretDirty = true;
		} else {
			normalDirty = true;
		}
	}

	/**
	 * Handles request code 3, the secret unlock: it is consumed even when not RESULT_OK, and other
	 * codes return false for the caller to handle.
	 */
	public final boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 3) {
			if (resultCode != Activity.RESULT_OK) return true;
			isSecretLocked = false;
			// With EXTRA_LOAD and secret tabs present, the secret index is reset to 0 (saved only
			// if it changed) and the adapter's list is set again.
			if (intent != null && intent.getBooleanExtra("EXTRA_LOAD", false)) {
				WebTabAdapter adapter = getAdapter(true);
				if (adapter != null && adapter.getTabCount() != 0) {
					if (PrefSync.mSecretIndex != 0) {
						PrefSync.mSecretIndex = 0;
						PrefSync.save(context);
					}
					adapter.setList(null, null, 0L, 0, 0);
				}
			}
			if (plusText != null) {
				plusText.setEnabled(true);
				plusText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
			}
			updateButtons();
			// The lock panel over the secret grid goes away once unlocked.
			if (secretGrid != null && secretGrid.lockLayout != null) {
				secretGrid.lockLayout.setVisibility(View.GONE);
			}
			return true;
		}
		return false;
	}

	/**
	 * Posts a refresh of the grid shown; skipped while isFirstShow is set.
	 */
	public final void postRefresh() {
		if (isFirstShow) {
			return;
		}
		Handler handler = this.handler;
		if (handler == null) {
			return;
		}
		handler.post(() -> {
			WebTabAdapter adapter = getAdapter(isSecretTab);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * moveFirst picks the adapter: true the secret grid, false the normal one; a call for the
	 * state already set does nothing.
	 */
	public final void setEditMode(int position, boolean edit, boolean moveFirst) {
		WebTabAdapter adapter = getAdapter(moveFirst);
		if (adapter == null) return;
		if (edit == adapter.isEditMode) return;
		TabDragHelper dragHelper = getDragHelper(moveFirst);
		// Dragging rows is off while editing, and the pager does not turn pages.
		if (dragHelper != null) {
			dragHelper.enabled = !edit;
		}
		adapter.setEditMode(position, edit);
		if (viewPager != null) {
			viewPager.setUserInputEnabled(!edit);
		}
		updateButtons();
		// Entering edit mode swaps the bottom bar and the more button out and the count title and
		// the check in, and hides the tab bar; leaving reverses each of these.
		if (edit) {
			plusText.setVisibility(View.GONE);
			deleteText.setText(R.string.delete);
			if (titleText != null) {
				titleText.setText(MainUtil.getCountText(adapter.getCheckedCount(), adapter.getTabCount()));
			}
			if (checkBtn != null) {
				checkBtn.setCheck(adapter.isAllChecked(), true);
			}
			if (bottomLayout != null) {
				MainUtil.startIconAnim(context, bottomLayout, R.anim.ic_scale_out, true);
			}
			if (moreBtn != null) {
				MainUtil.startIconAnim(context, moreBtn, R.anim.ic_rotate_out, true);
			}
			if (titleText != null) {
				MainUtil.startIconAnim(context, titleText, R.anim.ic_scale_in, false);
			}
			if (checkBtn != null) {
				MainUtil.startIconAnim(context, checkBtn, R.anim.ic_rotate_in, false);
			}
			if (tabLayout != null) {
				tabLayout.setVisibility(View.GONE);
			}
		} else {
			plusText.setVisibility(View.VISIBLE);
			deleteText.setText(R.string.delete_all);
			if (bottomLayout != null) {
				MainUtil.startIconAnim(context, bottomLayout, R.anim.ic_scale_in, false);
			}
			if (moreBtn != null) {
				MainUtil.startIconAnim(context, moreBtn, R.anim.ic_rotate_in, false);
			}
			if (titleText != null) {
				MainUtil.startIconAnim(context, titleText, R.anim.ic_scale_out, true);
			}
			if (checkBtn != null) {
				MainUtil.startIconAnim(context, checkBtn, R.anim.ic_rotate_out, true);
			}
			if (tabLayout != null) {
				tabLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Recomputes the empty images, the scroll bar and the delete button; a null deleteText means
	 * the layout is gone.
	 */
	public final void updateButtons() {
		if (deleteText == null) {
			return;
		}
		if (normalGrid != null && normalGrid.adapter != null && normalGrid.emptyView != null) {
			if (normalGrid.adapter.getTabCount() > 0) {
				normalGrid.emptyView.setVisibility(View.GONE);
			} else {
				normalGrid.emptyView.setVisibility(View.VISIBLE);
			}
		}
		if (secretGrid != null && secretGrid.adapter != null && secretGrid.emptyView != null) {
			if (secretGrid.adapter.getTabCount() > 0) {
				secretGrid.emptyView.setVisibility(View.GONE);
			} else {
				secretGrid.emptyView.setVisibility(View.VISIBLE);
			}
		}
		if (scrollBar != null) {
			scrollBar.needUpdate = true;
			scrollBar.updateBar(false);
		}
		// The locked secret page allows no delete.
		if (isSecretTab && isSecretLocked) {
			deleteText.setEnabled(false);
			deleteText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
			return;
		}
		WebTabAdapter adapter = getAdapter(isSecretTab);
		if (adapter == null) {
			return;
		}
		// In edit mode delete needs at least one checked tab, otherwise at least one tab.
		if (adapter.isEditMode) {
			if (adapter.getCheckedCount() > 0) {
				deleteText.setEnabled(true);
				deleteText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
			} else {
				deleteText.setEnabled(false);
				deleteText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
			}
		} else {
			if (adapter.getTabCount() > 0) {
				deleteText.setEnabled(true);
				deleteText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
			} else {
				deleteText.setEnabled(false);
				deleteText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
			}
		}
	}

	@Override
	public final void dismiss() {
		isReady = false;
		if (context == null) return;
		if (isDismissing) {
			return;
		}
		isDismissing = true;
		runLater(new Runnable() {
			@Override
			public void run() {
				releaseViews(DialogTabMain.this);
			}
		});
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		// While input is locked every event is consumed; an up or cancel coming 500 ms or more
		// after the first blocked down clears all busy flags. Example: down at t and up at t+300
		// keeps them, as touchDownTime keeps t; an up at t+600 in a later gesture clears them.
		if (isInputLock()) {
			if (event != null) {
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN) {
					if (touchDownTime == 0) {
						touchDownTime = System.currentTimeMillis();
					}
					isTouchMoving = false;
					touchStartPos = RecyclerView.NO_POSITION;
					touchStartY = 0;
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					if (touchDownTime != 0 && System.currentTimeMillis() - touchDownTime > 500) {
						touchDownTime = 0;
						isTabSwitchBusy = false;
						isGridLoadBusy = false;
						isUpdateBusy = false;
						isMoveBusy = false;
						isSnapBusy = false;
						isReleaseBusy = false;
						isScrollBusy = false;
						isFadeBusy = false;
					}
					if (viewPager != null) {
						viewPager.setUserInputEnabled(true);
					}
					if (scrollBar != null) {
						scrollBar.startFade();
					}
				}
			}
			return true;
		}
		// Normal input: the lock timer restarts and the fling detector sees the event before the
		// switch.
		touchDownTime = 0;
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		int action = event.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				isTouchMoving = false;
				touchStartPos = RecyclerView.NO_POSITION;
				touchStartX = event.getX();
				touchStartY = 0;
				// With swipe delete on, a down in an edge band disables row dragging for this
				// gesture.
				if (PrefZone.mSwipeDelete && isEdgeTouch()) {
					TabDragHelper touchHelper = getDragHelper(isSecretTab);
					if (touchHelper != null) {
						touchHelper.enabled = false;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isTouchMoving) {
					touchStartY = event.getX() - touchStartX;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (viewPager != null) {
					viewPager.setUserInputEnabled(true);
				}
				if (scrollBar != null) {
					scrollBar.startFade();
				}
				// After the gesture, row dragging comes back unless the page is in edit mode.
				if (PrefZone.mSwipeDelete) {
					WebTabAdapter adapter = getAdapter(isSecretTab);
					if (adapter != null && !adapter.isEditMode) {
						TabDragHelper touchHelper = getDragHelper(isSecretTab);
						if (touchHelper != null) {
							touchHelper.enabled = true;
						}
					}
				}
				break;
		}
		// The open find list sees the events too, before the dialog passes them on.
		if (tabFindDialog != null && tabFindDialog.listView != null) {
			tabFindDialog.listView.handleTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public final void closeDialog() {
		// While locked, back presses are counted like blocked touches: the first stamps the time,
		// a press 500 ms or more later clears the busy flags; both presses return without closing.
		if (isInputLock()) {
			if (touchDownTime == 0) {
				touchDownTime = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - touchDownTime > 500) {
				touchDownTime = 0;
				isTabSwitchBusy = false;
				isGridLoadBusy = false;
				isUpdateBusy = false;
				isMoveBusy = false;
				isSnapBusy = false;
				isReleaseBusy = false;
				isScrollBusy = false;
				isFadeBusy = false;
			}
			return;
		}
		touchDownTime = 0;
		// Back closes the innermost layer first: sub view, then the find list,
		// then grid edit mode. Only then does it dismiss the dialog.
		if (subView != null) {
			dismissSubView();
			return;
		}
		if (tabFindDialog != null) {
			if (tabFindDialog.listView != null && tabFindDialog.listView.onBackPressed()) {
				return;
			}
			dismissFindDialog();
			return;
		}
		WebTabAdapter adapter = getAdapter(isSecretTab);
		if (adapter != null && adapter.isEditMode) {
			setEditMode(-1, false, isSecretTab);
			return;
		}
		dismiss();
	}

	@Override
	public final void onBackPressed() {
		// An open popup is closed first and the back press ends there.
		if (hidePopup()) {
			return;
		}
		closeDialog();
	}

	/**
	 * Null when that grid is gone; isSecretTabAdapter picks the secret grid.
	 */
	public final WebTabAdapter getAdapter(boolean isSecretTabAdapter) {
		if (isSecretTabAdapter) {
			return secretGrid != null ? secretGrid.adapter : null;
		}
		return normalGrid != null ? normalGrid.adapter : null;
	}

	public final TabDragHelper getDragHelper(boolean isSecretTabHelper) {
		if (isSecretTabHelper) {
			return secretGrid != null ? secretGrid.dragHelper : null;
		}
		return normalGrid != null ? normalGrid.dragHelper : null;
	}

	/**
	 * The window covers the whole screen, as the full-screen dialog theme sets it.
	 */
	private void initDialog() {
		Window window = getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * Runs task on a later turn of the dialog's loop.
	 */
	public final void runLater(Runnable task) {
		// Without a handler the task is dropped.
		if (handler != null) {
			handler.post(task);
		}
	}

	/**
	 * Calls the base dismiss, passing over this class's deferred override.
	 */
	private void superDismiss() {
		super.dismiss();
	}

	public interface ReleaseBackListener {
		void onRelease();
	}

	public static class ViewPagerHolder extends RecyclerView.ViewHolder {
		public ViewPagerHolder(View itemView) {
			super(itemView);
		}
	}

	public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerHolder> {
		@Override
		public final int getItemCount() {
			// Page 0 is the normal grid and page 1 the secret grid, matching the mode icons.
			return 2;
		}

		@Override
		public final int getItemViewType(int position) {
			// The position is the view type, so each page gets a holder of its own type and a
			// holder is never reused for the other page.
			return position;
		}

		@Override
		public final ViewPagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View pageView = null;

			if (viewType == 1) {
				pageView = (secretGrid != null) ? secretGrid.rootLayout : null;
			} else {
				pageView = (normalGrid != null) ? normalGrid.rootLayout : null;
			}

			try {
				MainUtil.removeFromParent(pageView);
				pageView.setLayoutParams(new RecyclerView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
				));
			} catch (Exception ex) {
				ex.printStackTrace();
				Handler handler = DialogTabMain.this.handler;
				if (handler != null) {
					handler.post(() -> dismiss());
				}
			}

			if (pageView == null) {
				try {
					pageView = new View(context);
					pageView.setLayoutParams(new RecyclerView.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT
					));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			return new ViewPagerHolder(pageView);
		}

		@Override
		public final void onBindViewHolder(ViewPagerHolder holder, int position) {

		}
	}

	/**
	 * The views and list state of one mode's page: a frame holding the recycler view, an empty
	 * image, a load cover and, for the locked secret grid, a lock panel with an unlock button;
	 * adapter, dragHelper and layoutManager are assigned outside the constructor.
	 */
	public class TabGrid {
		public final DialogTabMain owner;
		public final boolean secret;
		public FrameLayout rootLayout;
		public MyRecyclerView recyclerView;
		public ImageView emptyView;
		public MyCoverView coverView;
		public MyRoundLinear lockLayout;
		public ImageView lockIcon;
		public AppCompatTextView lockTitle;
		public MyButtonText unlockButton;
		public WebTabAdapter adapter;
		public TabDragHelper dragHelper;
		// The load of the tabs ($3, $3$1): the tabs, their rows, and the current tab's id, index
		// and row
		public ArrayList<WebTabAdapter.WebTabItem> rows;
		public List<WebTabAdapter.WebTabItem> tabs;
		public long anchorId;
		public int anchorGroup;
		public int anchorIndex;
		public long lastUpdateTime;
		public int scrollPosition;
		public boolean isReloading;
		public MyManagerGrid layoutManager;
		public ItemTouchHelper itemTouchHelper;
		public boolean isDeferred;
		public boolean isAnimating;
		public boolean isScrollingGrid;
		public WebTabAdapter.WebTabItem pendingItem;
		public int pendingCount;
		public int targetPosition;
		public WebTabAdapter.WebTabItem pendingSelectedItem;
		public boolean pendingSelectedState;
		public boolean isEditing;
		public int rowCount;
		// The close of a row ($11 to $12$1): its position, whether it was the current row, and
		// what the steps hand on (a group, the undo snackbar, the removed row)
		public int tabPos;
		public boolean isLast;
		public boolean hasGroup;
		public boolean showSnack;
		public WebTabAdapter.WebTabItem removedItem;
		public boolean wasGroup;
		public boolean wasSnack;
		public WebTabAdapter.WebTabItem undoItem;
		/**
		 * Sizes the scroll bar in rows: visible rows are height / row height plus 2 when a row is
		 * cut, else plus 1, and content rows are tabs / columns plus 2 or 1 the same way. Example:
		 * height 1800, row 692 gives 2 + 2 = 4; 5 tabs in 2 columns give 2 + 2 = 4. Zero row
		 * height or columns skip it, and isReloading is cleared in every case.
		 */
		public final Runnable spanUpdater = new Runnable() {
			@Override
			public void run() {
				DialogTabMain helper = getOuterMain();
				if (helper.scrollBar != null) {
					View view = recyclerView;
					if (view != null && helper.gridRowHeight != 0 && helper.gridColumns != 0) {
						int viewHeight = view.getHeight();
						int calcRowCount = viewHeight / helper.gridRowHeight;
						if (viewHeight % helper.gridRowHeight > 0) {
							calcRowCount += 2;
						} else {
							calcRowCount += 1;
						}
						int itemCount = adapter.getTabCount();
						int newRowNum = itemCount / helper.gridColumns;
						if (itemCount % helper.gridColumns > 0) {
							newRowNum += 2;
						} else {
							newRowNum += 1;
						}
						helper.scrollBar.setItemCount(calcRowCount, newRowNum);
					}
				}
				isReloading = false;
			}
		};

		public TabGrid(boolean isSecretGrid) {
			this.owner = DialogTabMain.this;
			this.secret = isSecretGrid;
			Context context = DialogTabMain.this.context;
			// Without a context no view is built and every view field stays null, which the
			// methods below check.
			if (context == null) return;

			FrameLayout layout = new FrameLayout(context);
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			MyRecyclerView recycler = new MyRecyclerView(context);
			recycler.setPadding(MainApp.gridSpace, 0, MainApp.gridSpace, 0);
			recycler.setVerticalScrollBarEnabled(false);
			recycler.setHorizontalScrollBarEnabled(false);
			layout.addView(recycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			ImageView emptyImage = new ImageView(context);
			emptyImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			emptyImage.setImageResource(R.drawable.logo_gray);
			emptyImage.setVisibility(View.GONE);
			layout.addView(emptyImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			MyCoverView cover = new MyCoverView(context);
			cover.setVisibility(View.GONE);
			layout.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			this.rootLayout = layout;
			this.recyclerView = recycler;
			this.emptyView = emptyImage;
			this.coverView = cover;

			// The lock panel covers the secret grid only when the dialog opened locked.
			if (isSecretGrid && isSecretLocked) {
				Context currentContext = DialogTabMain.this.context;
				if (currentContext != null) {
					MyRoundLinear roundLayout = new MyRoundLinear(currentContext);
					roundLayout.setOrientation(LinearLayout.VERTICAL);
					layout.addView(roundLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					// Four spacers of weight 1 share the free height equally around the title,
					// icon and button.
					View lockSpace1 = new View(currentContext);
					ViewGroup.LayoutParams space1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
					((LinearLayout.LayoutParams) space1Params).weight = 1;
					roundLayout.addView(lockSpace1, space1Params);

					AppCompatTextView titleTextView = new AppCompatTextView(currentContext, null);
					titleTextView.setSingleLine(true);
					titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					ViewGroup.LayoutParams titleParams = LayoutSteps.setTextLinearParams(titleTextView, R.string.secret_mode, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					((LinearLayout.LayoutParams) titleParams).gravity = Gravity.CENTER_HORIZONTAL;
					roundLayout.addView(titleTextView, titleParams);

					View lockSpace2 = new View(currentContext);
					ViewGroup.LayoutParams space2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
					((LinearLayout.LayoutParams) space2Params).weight = 1;
					roundLayout.addView(lockSpace2, space2Params);

					ImageView imageIcon = new ImageView(currentContext);
					int baseSize = (int) MainUtil.dpToPx(currentContext, 84);
					ViewGroup.LayoutParams iconParams = new LinearLayout.LayoutParams(baseSize, baseSize);
					((LinearLayout.LayoutParams) iconParams).gravity = Gravity.CENTER_HORIZONTAL;
					roundLayout.addView(imageIcon, iconParams);
					View lockSpace3 = new View(currentContext);
					ViewGroup.LayoutParams space3Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
					((LinearLayout.LayoutParams) space3Params).weight = 1;
					roundLayout.addView(lockSpace3, space3Params);

					MyButtonText unlockText = new MyButtonText(currentContext);
					unlockText.setPadding(MainApp.PADDING_MEDIUM, MainApp.padSmall, MainApp.PADDING_MEDIUM, MainApp.padSmall);
					unlockText.setMinHeight(MainApp.buttonHeight);
					unlockText.setGravity(Gravity.CENTER);
					unlockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					unlockText.setText(R.string.unlock);
					unlockText.setBgNorFixed(true);
					unlockText.setRoundRect(true);
					unlockText.setRoundRadius(MainApp.PADDING_MEDIUM);

					int sideMargin = (int) MainUtil.dpToPx(currentContext, 24);
					ViewGroup.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					((ViewGroup.MarginLayoutParams) buttonParams).setMarginStart(sideMargin);
					((ViewGroup.MarginLayoutParams) buttonParams).setMarginEnd(sideMargin);
					roundLayout.addView(unlockText, buttonParams);
					View lockSpace4 = new View(currentContext);
					ViewGroup.LayoutParams space4Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
					((LinearLayout.LayoutParams) space4Params).weight = 1;
					roundLayout.addView(lockSpace4, space4Params);

					this.lockTitle = titleTextView;
					this.lockIcon = imageIcon;
					this.lockLayout = roundLayout;
					this.unlockButton = unlockText;
					if (MainApp.isDarkMode) {
						titleTextView.setTextColor(-328966);
						this.lockIcon.setBackgroundResource(R.drawable.outline_lock_dark_84);
						this.unlockButton.setTextColor(-328966);
						this.unlockButton.setBgColors(Color.BLACK, -14211289);
					} else {
						titleTextView.setTextColor(Color.BLACK);
						this.lockIcon.setBackgroundResource(R.drawable.outline_lock_black_84);
						this.unlockButton.setTextColor(Color.BLACK);
						this.unlockButton.setBgColors(-2039584, -3092272);
					}
					this.lockLayout.setRounded(true, true);
					this.lockLayout.setColor(MainApp.isDarkMode ? -14606047 : -328966);
					// swallow touches so the locked grid below stays unreachable
					this.lockLayout.setOnClickListener(v -> {});
					this.unlockButton.setOnClickListener(new DialogTabMain$TabGrid$2(this));
				}
			}
			// List types other than 0 replace the side gridSpace padding with padSmall and add top
			// and bottom padding.
			if (PrefZone.mTabListType != 0) {
				if (recycler != null) {
					recycler.setPadding(MainApp.padSmall, MainApp.PADDING_MEDIUM, MainApp.padSmall, MainApp.PADDING_MEDIUM);
				}
			}
			if (recyclerView != null) {
				recyclerView.setBackgroundColor(MainApp.isDarkMode ? -14606047 : -328966);
			}
		}

		/**
		 * Loads the tabs of this grid's mode in the background ($3) and shows them ($3$1); with
		 * forceLoad they are read again from DbBookTab.
		 */
		public final void load(boolean forceLoad) {
			// The cover hides the grid until the load shows its rows.
			if (coverView != null) {
				coverView.setVisibility(View.VISIBLE);
			}
			DialogTabMain.this.executeTask(new DialogTabMain$TabGrid$3(this, forceLoad));
		}

		/**
		 * The rows are read again in the order PrefZtwo.mTabDown2 gives.
		 */
		public final void toggleMode() {
			load(true);
		}

		/**
		 * Closes the tab or group of the row at position: $11 makes the delete held for an
		 * earlier undo final, $11$1 takes the row out, $12 stores the tabs left, $12$1 offers the
		 * undo ($13).
		 */
		public final void removeAt(int position) {
			DialogTabMain dialog = DialogTabMain.this;
			// One row close at a time; tabPos is read by the close task.
			if (dialog.busyRemove) {
				return;
			}
			dialog.busyRemove = true;
			tabPos = position;
			dialog.markDirty();
			dialog.executeTask(new DialogTabMain$TabGrid$11(this));
		}

		/**
		 * The delete held for its undo is final: its tabs leave DbBookTab.
		 */
		public final void release() {
			// Nothing is held for undo, so nothing to make final.
			WebTabAdapter tabAdapter = adapter;
			if (tabAdapter == null || tabAdapter.removedList == null) {
				return;
			}
			tabAdapter.applyRemove(false, false);
		}

		/**
		 * The undo of the snackbar: the row closed last and its tabs come back.
		 */
		public final void undo() {
			// undo does nothing unless restoreRemove reports that a row came back.
			if (adapter == null || !adapter.restoreRemove()) {
				return;
			}
			DialogTabMain.this.markDirty();
			DialogTabMain.this.updateButtons();
			DialogTabMain.this.updateTitle();
		}

		/**
		 * The list stops moving (a fling or a drag in progress ends) before the dialog lets go.
		 */
		public final void pauseLoad() {
			if (recyclerView != null) {
				recyclerView.stopScroll();
			}
		}

		/**
		 * Shows the cover fully opaque with a 200 ms show, then hides it on the next loop turn;
		 * isUnlock is not read.
		 */
		public final void showCover(boolean isUnlock) {
			if (coverView == null) {
				return;
			}
			coverView.show(true, 1.0f, 200L);
			DialogTabMain.this.runLater(() -> {
				if (coverView != null) {
					coverView.setVisibility(View.GONE);
				}
			});
		}

		/**
		 * Releases the grid's views, adapter and drag helper and drops the list data; the dialog
		 * calls it from its own releaseViews.
		 */
		public final void releaseViews() {
			if (recyclerView != null) {
				recyclerView.release();
				recyclerView = null;
			}
			if (coverView != null) {
				coverView.release();
				coverView = null;
			}
			if (lockLayout != null) {
				lockLayout.release();
				lockLayout = null;
			}
			if (unlockButton != null) {
				unlockButton.releaseText();
				unlockButton = null;
			}
			WebTabAdapter currentAdapter = adapter;
			if (currentAdapter != null) {
				currentAdapter.release();
				adapter = null;
			}
			TabDragHelper dragSwapHelper = dragHelper;
			if (dragSwapHelper != null) {
				dragSwapHelper.releaseViews();
				dragHelper = null;
			}
			rows = null;
			tabs = null;
			rootLayout = null;
			emptyView = null;
			lockTitle = null;
			lockIcon = null;
			layoutManager = null;
			itemTouchHelper = null;
		}

		/**
		 * Scrolls to the adapter's current position on the next loop turn; isUpdateBusy drops
		 * repeat calls until the posted scroll runs, and NO_POSITION ends it at once.
		 */
		public final void scrollToSelected() {
			WebTabAdapter currentAdapter = adapter;
			if (currentAdapter == null) {
				return;
			}
			DialogTabMain dialog = DialogTabMain.this;
			if (dialog.isUpdateBusy) {
				return;
			}
			dialog.isUpdateBusy = true;
			int adapterPosition = currentAdapter.curPos;
			if (adapterPosition == RecyclerView.NO_POSITION) {
				dialog.isUpdateBusy = false;
				return;
			}
			pendingCount = adapterPosition;
			Handler handler = dialog.handler;
			if (handler == null) {
				return;
			}
			handler.post(() -> {
				dialog.isUpdateBusy = false;
				if (recyclerView != null) {
					recyclerView.scrollToPosition(pendingCount);
				}
			});
		}

		/**
		 * The lock panel exists only when unlockButton was built; colours match those of the
		 * constructor.
		 */
		public final void updateTheme() {
			if (unlockButton != null) {
				if (MainApp.isDarkMode) {
					lockTitle.setTextColor(-328966);
					lockIcon.setBackgroundResource(R.drawable.outline_lock_dark_84);
					unlockButton.setTextColor(-328966);
					unlockButton.setBgColors(Color.BLACK, -14211289);
				} else {
					lockTitle.setTextColor(Color.BLACK);
					lockIcon.setBackgroundResource(R.drawable.outline_lock_black_84);
					unlockButton.setTextColor(Color.BLACK);
					unlockButton.setBgColors(-2039584, -3092272);
				}
				lockLayout.setColor(MainApp.isDarkMode ? -14606047 : -328966);
			}
			if (recyclerView != null) {
				recyclerView.setBackgroundColor(!MainApp.isDarkMode ? -328966 : -14606047);
			}
		}

		/**
		 * Applies the dialog's column count, changing the span count only when it differs, and
		 * hands the adapter the height, columns, row height and compact flag.
		 */
		public final void updateGrid() {
			if (recyclerView == null || adapter == null) {
				return;
			}
			GridLayoutManager manager = layoutManager;
			DialogTabMain dialog = DialogTabMain.this;
			if (manager.getSpanCount() != dialog.gridColumns) {
				manager.setSpanCount(dialog.gridColumns);
			}
			WebTabAdapter currentAdapter = adapter;
			boolean saveFav = PrefZtwo.tabCompact;
			currentAdapter.setLayout(recyclerView.getHeight(), dialog.gridColumns, dialog.gridRowHeight, saveFav);
		}

		/**
		 * Scrolls to position on the next loop turn; while that is pending, further calls are
		 * dropped, so the first position wins. Example: calls for 4 then 9 before the turn scroll
		 * to 4.
		 */
		public final void moveToPosition(int position) {
			if (adapter == null) {
				return;
			}
			DialogTabMain dialog = DialogTabMain.this;
			if (dialog.isGridLoadBusy) {
				return;
			}
			dialog.isGridLoadBusy = true;
			targetPosition = position;
			dialog.runLater(() -> {
				dialog.isGridLoadBusy = false;
				if (recyclerView != null) {
					recyclerView.scrollToPosition(targetPosition);
				}
			});
		}

		/**
		 * Lets spanUpdater's anonymous Runnable reach the dialog's scroll bar and grid sizes.
		 */
		final DialogTabMain getOuterMain() {
			return DialogTabMain.this;
		}
	}
}
