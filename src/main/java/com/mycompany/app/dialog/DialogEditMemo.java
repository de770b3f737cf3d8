/*
 * Shows a bottom-sheet dialog with an optional name or title field above a multi-line text field,
 * then saves the entry off the UI thread and reports the saved row id to an EditUrlListener. The
 * int type picks the table: 24 writes to DbBookDc_table, 26 goes through DbBookUser, 36 writes a
 * title and text pair to DbBookAgent_table, and every other type writes text to DbBookMemo_table.
 * The constructors store the inputs and post buildLayout; buildLayout creates the views, then
 * posts a second pass that colors them, fills them, wires focus and save, and shows the sheet. A
 * save tap starts a DialogTask that writes and rereads the row; its onPostExecute calls the
 * listener and then dismiss, which cancels the task and drops every view and string.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookDc;
import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAgent;
import com.mycompany.app.db.book.DbBookDc;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookMemo;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.list.book.ListBookDc;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundFrame;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DialogEditMemo extends MyDialogBottom {

	/**
	 * Chosen once per dialog; read by buildLayout to decide which fields exist and by DialogTask
	 * to decide which table is written.
	 */
	public final int type;
	/**
	 * Row id to update; 0 or an id with no row leads to an insert, and DialogTask overwrites it
	 * with the reread id, or 0 when nothing was reread.
	 */
	public long id;
	public boolean isIp;
	public String path;
	public String itemName;
	public String initialName;
	/**
	 * Prefills memoEdit only when non-empty; for type 24 it may be replaced by the _text found in
	 * the path lookup.
	 */
	public String initialText;
	public DialogEditUrl.EditUrlListener listener;

	public Context context;
	public MyDialogLinear layout;
	public AppCompatTextView titleView;
	public MyRoundFrame nameFrame;
	public MyEditPure nameEdit;
	public MyRoundFrame memoFrame;
	public MyEditPure memoEdit;
	public MyLineText saveButton;

	/**
	 * At most one save task is referenced at a time; a new save and dismiss both mark the old one
	 * cancelled before replacing or dropping it.
	 */
	public DialogTask task;
	/**
	 * Only read by DialogTask for type 24, where it decides whether the reread row is also pushed
	 * into the DataBookDc cache.
	 */
	public boolean editing;
	/**
	 * Set while a save tap is being handled, so a second tap is ignored until the posted handler
	 * finishes or bails out.
	 */
	public boolean saving;

	/**
	 * Generic form used for the name-plus-text types and for 26 and 37; nothing is loaded from a
	 * database here, and the layout is built on the next handler turn.
	 */
	public DialogEditMemo(Activity activity, final int type, long id, String name, String text,
						  DialogEditUrl.EditUrlListener listener) {
		super(activity);
		context = getContext();
		this.listener = listener;
		this.type = type;
		this.id = id;
		initialName = name;
		initialText = text;

		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				buildLayout(DialogEditMemo.this);
			}
		});
	}

	/**
	 * Type-24 form keyed by a path; it always sets type 24, and the item name is used only for the
	 * title and for the _name column.
	 */
	public DialogEditMemo(Activity activity, long id, boolean isIp, String path, String name,
						  String text, DialogEditUrl.EditUrlListener listener) {
		super(activity);
		context = getContext();
		this.listener = listener;
		this.type = 24;
		this.id = id;
		this.isIp = isIp;
		this.path = path;
		this.itemName = name;
		initialText = text;

		// row id is already known
		if (id > 0) {
			// Marks that the row was supplied by the caller, which later makes DialogTask refresh
			// the DataBookDc cache entry.
			editing = true;
			if (handler == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					buildLayout(DialogEditMemo.this);
				}
			});
		}
		// look up the row by its path first
		else {
			// With no id yet, the row is first looked up by _path through runTask, and buildLayout
			// is posted only after id and initialText are set, so the text field is filled from
			// the stored row.
			runTask(new Runnable() {
				@Override
				public void run() {
					String workPath = DialogEditMemo.this.path;
					// Without a context or a path there is nothing to look up, so the dialog is
					// built with id 0 and an insert will happen on save.
					if (context == null || TextUtils.isEmpty(workPath)) {
						if (handler == null) {
							return;
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								buildLayout(DialogEditMemo.this);
							}
						});
						return;
					}
					long workId = 0;
					String workText = null;
					Cursor cursor = null;
					try {
						// Only the first matching row is used; on a query failure or no match,
						// workId stays 0 and workText stays null, which clears initialText.
						SQLiteDatabase db = DbBookDc.getInstance(context).getWritableDatabase();
						String selection = "_path=?";
						String[] array = new String[]{workPath};
						cursor = DbUtil.query(db, "DbBookDc_table", new String[]{"_id", "_text"},
								selection, array, null);
						if (cursor != null && cursor.moveToFirst()) {
							workId = cursor.getLong(cursor.getColumnIndex("_id"));
							workText = cursor.getString(cursor.getColumnIndex("_text"));
						}
					} catch (Exception e) {
					}
					if (cursor != null) {
						cursor.close();
					}
					DialogEditMemo.this.id = workId;
					initialText = workText;
					if (handler == null) {
						return;
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							buildLayout(DialogEditMemo.this);
						}
					});
				}
			});
		}
	}

	/**
	 * Builds the view tree first and stores it in the memo fields, then posts a second runnable
	 * that reads those fields, so that runnable must not run before the assignments. That pass
	 * applies dark or light colors, fills initial values, and sets focus and keyboard. It also
	 * adds the save listener and hands the layout to setBotView, which calls show once the view
	 * exists.
	 */
	public static void buildLayout(final DialogEditMemo memo) {
		final Context context = memo.context;
		if (context == null) {
			return;
		}

		MyDialogLinear mainView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
		final int viewPad = (int)MainUtil.dpToPx(context, 12);
		LinearLayout inputView = new LinearLayout(context);
		inputView.setPadding(MainApp.sidePadding, 0, MainApp.sidePadding, viewPad);
		inputView.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 lets the input area take the space above the fixed-height save
		// button.
		mainView.addView(inputView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		AppCompatTextView titleView = null;
		MyRoundFrame nameFrame = null;
		MyEditPure nameEdit = null;
		// Type 24 gets a read-only title row instead of a name field; types 26 and 37 get neither,
		// so only for the remaining types does nameEdit end up non-null.
		if (memo.type == 24) {
			titleView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newGravityText(context, null,
					Gravity.CENTER_VERTICAL, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, MainApp.barHeight);
			params.topMargin = viewPad;
			inputView.addView(titleView, params);
		} else {
			if (memo.type != 26 && memo.type != 37) {
				nameFrame = new MyRoundFrame(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = viewPad;
				inputView.addView(nameFrame, params);

				nameEdit = new MyEditPure(context);
				nameEdit.setPadding(MainApp.sidePadding, MainApp.editPad, MainApp.sidePadding, MainApp.editPad);
				nameEdit.setSingleLine(true);
				nameEdit.setTextDirection(View.TEXT_DIRECTION_LTR);
				nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					nameEdit.setTextCursorDrawable(R.drawable.edit_cursor);
				}
				nameEdit.setHint(R.string.name);
				nameEdit.setHintTextColor(-8289919);
				nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				nameEdit.setBackground(null);
				nameFrame.addView(nameEdit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}

		MyRoundFrame memoFrame = new MyRoundFrame(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = viewPad;
		inputView.addView(memoFrame, params);

		MyEditPure memoEdit = new MyEditPure(context);
		memoEdit.setPadding(MainApp.sidePadding, MainApp.editPad, MainApp.sidePadding, MainApp.editPad);
		memoEdit.setGravity(Gravity.TOP|Gravity.START);
		memoEdit.setMinLines(5);
		memoEdit.setTextDirection(View.TEXT_DIRECTION_LTR);
		memoEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			memoEdit.setTextCursorDrawable(R.drawable.edit_cursor);
		}
		memoEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		memoEdit.setBackground(null);
		memoFrame.addView(memoEdit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		MyLineText saveButton = new MyLineText(context);
		saveButton.setGravity(Gravity.CENTER);
		saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		saveButton.setText(R.string.save);
		saveButton.setLinePad(MainApp.sidePadding);
		mainView.addView(saveButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

		memo.layout = mainView;
		memo.titleView = titleView;
		memo.nameFrame = nameFrame;
		memo.nameEdit = nameEdit;
		memo.memoFrame = memoFrame;
		memo.memoEdit = memoEdit;
		memo.saveButton = saveButton;

		// A missing handler leaves the views built but never colored, wired or shown.
		if (memo.handler == null) {
			return;
		}
		memo.handler.post(new Runnable() {
			@Override
			public void run() {
				// Guards against dismiss having run before this posted pass, since dismiss nulls
				// layout and context.
				if (memo.layout == null || memo.context == null) {
					return;
				}

				// 메모 설정
				if (MainApp.isDarkMode) {
					memo.memoFrame.setBgColor(-13816531);
					memo.memoEdit.setTextColor(-328966);
					memo.saveButton.setBackgroundResource(R.drawable.selector_normal_dark);
					memo.saveButton.setTextColor(-328966);
				} else {
					memo.memoFrame.setBgColor(-460552);
					memo.memoEdit.setTextColor(Color.BLACK);
					memo.saveButton.setBackgroundResource(R.drawable.selector_normal);
					memo.saveButton.setTextColor(-14784824);
				}

				// 타이틀 설정
				if (memo.type == 24) {
					// Only type 24 reaches this check; a null title view aborts the rest of the
					// pass, so the dialog is not shown.
					if (memo.titleView == null) {
						return;
					}
					if (MainApp.isDarkMode) {
						memo.titleView.setTextColor(-328966);
					} else {
						memo.titleView.setTextColor(Color.BLACK);
					}
					// Title is derived from path, item name and the isIp flag, the same call
					// DialogTask uses when it builds the cached item.
					String title = DbBookDc.getTitle(memo.path, memo.itemName, memo.isIp);
					memo.titleView.setText(title);
				} else {
					// 이름 설정
					if (memo.type != 26 && memo.type != 37) {
						if (memo.nameFrame == null) {
							return;
						}
						if (MainApp.isDarkMode) {
							memo.nameFrame.setBgColor(-13816531);
							memo.nameEdit.setTextColor(-328966);
						} else {
							memo.nameFrame.setBgColor(-460552);
							memo.nameEdit.setTextColor(Color.BLACK);
						}

						if (!TextUtils.isEmpty(memo.initialName)) {
							memo.nameEdit.setText(memo.initialName);
						}

						// Tapping anywhere on the rounded frame moves focus into its edit field
						// and opens the keyboard 200 ms later, after focus has settled.
						memo.nameFrame.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (memo.nameFrame == null) {
									return;
								}
								memo.nameFrame.post(new Runnable() {
									@Override
									public void run() {
										if (memo.nameEdit == null) {
											return;
										}
										memo.nameEdit.requestFocus();
										memo.nameFrame.postDelayed(new Runnable() {
											@Override
											public void run() {
												Context context = memo.context;
												if (context == null || memo.nameEdit == null) {
													return;
												}
												MainUtil.showKeyboard(context, memo.nameEdit);
											}
										}, 200);
									}
								});
							}
						});

						// With select-all on focus, typing replaces the prefilled name instead of
						// appending to it.
						memo.nameEdit.setSelectAllOnFocus(true);
						memo.nameEdit.post(new Runnable() {
							@Override
							public void run() {
								if (memo.nameEdit == null) {
									return;
								}
								memo.nameEdit.requestFocus();
								memo.nameEdit.postDelayed(new Runnable() {
									@Override
									public void run() {
										Context context = memo.context;
										if (context == null || memo.nameEdit == null) {
											return;
										}
										MainUtil.showKeyboard(context, memo.nameEdit);
									}
								}, 200);
							}
						});

						// user agent 설정
						memo.memoEdit.setHint(R.string.user_agent);
						memo.memoEdit.setHintTextColor(-8289919);
					}
				}

				if (!TextUtils.isEmpty(memo.initialText)) {
					memo.memoEdit.setText(memo.initialText);
				}
				memo.memoFrame.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (memo.memoFrame == null) {
							return;
						}
						memo.memoFrame.post(new Runnable() {
							@Override
							public void run() {
								if (memo.memoEdit == null) {
									return;
								}
								memo.memoEdit.requestFocus();
								memo.memoFrame.postDelayed(new Runnable() {
									@Override
									public void run() {
										Context context = memo.context;
										if (context == null || memo.memoEdit == null) {
											return;
										}
										MainUtil.showKeyboard(context, memo.memoEdit);
									}
								}, 200);
							}
						});
					}
				});

				memo.memoEdit.setSelectAllOnFocus(true);
				// Initial focus goes to the name field when it exists; otherwise the text field
				// takes focus and gets the keyboard after 200 ms.
				if (memo.nameEdit == null) {
					memo.memoEdit.post(new Runnable() {
						@Override
						public void run() {
							if (memo.memoEdit == null) {
								return;
							}
							memo.memoEdit.requestFocus();
							memo.memoEdit.postDelayed(new Runnable() {
								@Override
								public void run() {
									Context context = memo.context;
									if (context == null || memo.memoEdit == null) {
										return;
									}
									MainUtil.showKeyboard(context, memo.memoEdit);
								}
							}, 200);
						}
					});
				} else {
					// Here the name field already asked for focus, so only a delayed keyboard call
					// is made for memoEdit and focus is not requested.
					memo.memoEdit.postDelayed(new Runnable() {
						@Override
						public void run() {
							Context context = memo.context;
							if (context == null || memo.memoEdit == null) {
								return;
							}
							MainUtil.showKeyboard(context, memo.memoEdit);
						}
					}, 200);
				}

				// 저장 버튼
				memo.saveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// memo.saving blocks repeat taps during the posted handler; after that the
						// disabled button blocks taps until the task ends.
						if (memo.saveButton == null || memo.saving) {
							return;
						}
						memo.saving = true;
						memo.saveButton.post(new Runnable() {
							@Override
							public void run() {
								// No listener means nobody would get the result, so the save is
								// abandoned and the flag reset.
								if (memo.memoEdit == null || memo.listener == null) {
									memo.saving = false;
									return;
								}

								String title = null;
								String text;
								// When a name field exists both name and text are required; each
								// empty value refocuses its field, shows a toast and leaves the
								// dialog editable.
								if (memo.nameEdit != null) {
									title = MainUtil.getEditText(memo.nameEdit, true);
									if (TextUtils.isEmpty(title)) {
										MainUtil.focusEdit(memo.nameEdit);
										MainUtil.showToast(memo.context, R.string.input_name);
										memo.saving = false;
										return;
									}
									text = MainUtil.getEditText(memo.memoEdit, true);
									if (TextUtils.isEmpty(text)) {
										MainUtil.focusEdit(memo.memoEdit);
										MainUtil.showToast(memo.context, R.string.empty);
										memo.saving = false;
										return;
									}
								} else {
									// Types 24 and 26 read the text with the true flag, as the
									// name path does; the others read it with false and pass it
									// through normalizeText before the empty check.
									if (memo.type == 24 || memo.type == 26) {
										text = MainUtil.getEditText(memo.memoEdit, true);
									}
									else {
										text = MainUtil.getEditText(memo.memoEdit, false);
										text = MainUtil.normalizeText(text);
									}
									if (TextUtils.isEmpty(text)) {
										MainUtil.focusEdit(memo.memoEdit);
										MainUtil.showToast(memo.context, R.string.empty);
										memo.saving = false;
										return;
									}
								}
								// From here the dialog is locked: outside taps no longer dismiss
								// it, a progress indicator shows, and all inputs and the button
								// are disabled and greyed until onPostExecute dismisses it.
								memo.setCanceledOnTouchOutside(false);
								memo.layout.showProgress(0, 0, true, false);
								if (memo.nameEdit != null) {
									memo.nameEdit.setEnabled(false);
								}
								memo.memoEdit.setEnabled(false);
								memo.saveButton.setEnabled(false);
								memo.saveButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);

								if (memo.task != null) {
									memo.task.cancelled = true;
								}
								memo.task = null;
								// The task holds only a weak reference to the dialog and copies
								// title and text now, so later edits to the fields do not affect
								// what is saved.
								memo.task = new DialogTask(memo, title, text);
								memo.task.execute(memo.context);
								// The flag is cleared as soon as the task starts; repeat saves are
								// stopped by the disabled button instead.
								memo.saving = false;
							}
						});
					}
				});

				// show is deferred until the bottom view is created, and skipped if dismiss has
				// already cleared the layout.
				memo.setBotView(memo.layout, new BotViewListener() {
					@Override
					public void onViewCreated(View view) {
						if (memo.layout == null) {
							return;
						}
						memo.show();
					}
				});
			}
		});
	}

	@Override
	public final void dismiss() {
		showing = false;
		if (context == null) {
			return;
		}
		if (task != null) {
			task.cancelled = true;
		}
		task = null;
		if (layout != null) {
			layout.release();
			layout = null;
		}
		if (nameFrame != null) {
			nameFrame.release();
			nameFrame = null;
		}
		if (memoFrame != null) {
			memoFrame.release();
			memoFrame = null;
		}
		if (saveButton != null) {
			saveButton.release();
			saveButton = null;
		}
		context = null;
		listener = null;
		initialName = null;
		initialText = null;
		path = null;
		itemName = null;
		titleView = null;
		nameEdit = null;
		memoEdit = null;
		super.dismiss();
	}

	/**
	 * Runs the database write for the dialog's type in doInBackground and reports back in
	 * onPostExecute, always through the weak reference so a collected dialog is skipped.
	 */
	public static class DialogTask extends MyAsyncTask {

		public final WeakReference<DialogEditMemo> memoRef;
		public String title;
		public String text;

		public DialogTask(DialogEditMemo memo, String title, String text) {
			memoRef = new WeakReference<>(memo);
			DialogEditMemo dialog = memoRef.get();
			if (dialog == null) {
				return;
			}
			this.title = title;
			this.text = text;
		}

		@Override
		public final void doInBackground() {
			if (memoRef == null) {
				return;
			}
			final DialogEditMemo memo = memoRef.get();
			// The cancelled flag is checked only here, so cancelling after this point does not
			// stop the write.
			if (memo == null || cancelled) {
				return;
			}
			final Context context = memo.context;
			final int type = memo.type;
			final String text = this.text;

			// DbBookDc row
			if (type == 24) {
				long id = memo.id;
				int isIp = memo.isIp ? 1 : 0;
				String path = memo.path;
				String name = memo.itemName;
				MainItem.ChildItem item = null;
				// An empty text or missing context skips the write entirely, leaving item null and
				// id set to 0 below.
				if (context != null && !TextUtils.isEmpty(text)) {
					SQLiteDatabase db = DbBookDc.getInstance(context).getWritableDatabase();
					// A row state of 0 skips the write, yet the row is still reread when id is
					// non-zero; for example id 0 with state 2 inserts, id becomes the new row id,
					// and that row is reread.
					int state = DbUtil.getRowState(db, "DbBookDc_table", id);
					if (state != 0) {
						ContentValues values = new ContentValues();
						values.put("_isip", isIp);
						values.put("_path", path);
						if (!TextUtils.isEmpty(name)) {
							values.put("_name", name);
						}
						values.put("_text", text);
						// 1 updates the existing row, any other state inserts a new one
						if (state == 1) {
							DbUtil.updateById(db, "DbBookDc_table", values, id);
						} else {
							values.put("_time", System.currentTimeMillis());
							id = DbUtil.insert(db, "DbBookDc_table", values);
						}
					}
					if (db != null && id != 0) {
						Cursor cursor = null;
						try {
							cursor = DbUtil.queryById(db, "DbBookDc_table", null, id);
							if (cursor != null && cursor.moveToFirst()) {
								int idIndex = cursor.getColumnIndex("_id");
								int ipIndex = cursor.getColumnIndex("_isip");
								int pathIndex = cursor.getColumnIndex("_path");
								int nameIndex = cursor.getColumnIndex("_name");
								int textIndex = cursor.getColumnIndex("_text");
								int timeIndex = cursor.getColumnIndex("_time");
								String rowPath = cursor.getString(pathIndex);
								// A row with an empty _path yields no item, which the code below
								// treats as a failed save.
								if (!TextUtils.isEmpty(rowPath)) {
									int rowIp = cursor.getInt(ipIndex);
									boolean ip = rowIp == 1;
									// Rows flagged as IP keep a null name, and their icon differs
									// from named rows.
									String rowName = ip ? null : cursor.getString(nameIndex);
									item = new MainItem.ChildItem();
									item.id = cursor.getLong(idIndex);
									item.itemType = rowIp;
									item.path = rowPath;
									item.name = rowName;
									item.title = DbBookDc.getTitle(rowPath, rowName, ip);
									item.text = cursor.getString(textIndex);
									item.time = cursor.getLong(timeIndex);
									item.viewType = 0;
									item.bgColor = -460552;
									if (ip) {
										item.iconRes = R.drawable.outline_text_snippet_black_24;
									} else {
										item.iconRes = R.drawable.outline_kid_star_black_24;
									}
									ListBookDc.initSortKeys(item);
								}
							}
						} catch (Exception e) {
						}
						if (cursor != null) {
							cursor.close();
						}
					}
				}
				// On success memo.id becomes the reread id, which onPostExecute passes to the
				// listener with the path and text.
				if (item != null) {
					memo.id = item.id;
					if (memo.editing) {
						DataBookDc.getInstance(context).putItem(item);
					}
					DataBookDc dc = DataBookDc.getInstance(context);
					String listPath = memo.path;
					// The cached itemList entry with the same path gets the new text. If none
					// matches, a path+text child is appended, and the list is created first when
					// missing.
					if (!TextUtils.isEmpty(listPath) && !TextUtils.isEmpty(text)) {
						// With cached children at paths A and B, saving path B sets that child's
						// text and the return ends doInBackground; saving path C appends a new
						// child holding only path and text.
						try {
							ArrayList<?> list = dc.itemList;
							if (list != null) {
								int size = list.size();
								for (int i = 0; i < size; i++) {
									MainItem.ChildItem child = (MainItem.ChildItem) list.get(i);
									if (child == null) {
										continue;
									}
									if (listPath.equals(child.path)) {
										child.text = text;
										return;
									}
								}
							} else {
								dc.itemList = new ArrayList<>();
							}
							MainItem.ChildItem child = new MainItem.ChildItem();
							child.path = listPath;
							child.text = text;
							dc.itemList.add(child);
						} catch (Exception e) {
						}
					}
				} else {
					memo.id = 0;
				}
			}
			// DbBookUser row
			else if (type == 26) {
				// The group name is derived from the text and reduced to a host, which is the
				// value saved alongside the text.
				String name = DbBookUser.getGroupName(text);
				String host = MainUtil.getHost(name);
				MainItem.ChildItem item = DbBookUser.saveItem(context, memo.id,
						host, text);
				if (item != null) {
					memo.id = item.id;
					// An existing cached entry with the new id gets path and title set to the text
					// and its text set to the group name, before the returned item is put into the
					// cache.
					MainItem.ChildItem curItem = DataBookUser.getInstance(context).getItem(memo.id);
					if (curItem != null) {
						curItem.path = text;
						curItem.title = text;
						curItem.text = name;
					}
					DataBookUser.getInstance(context).putItem(item);

					// Each successful user save also inserts a filter item and puts it into the
					// filter cache.
					item = DbBookFilter.insertItem(context, "sb_user_filter_path",
							"sb_user_filter_path");
					DataBookFilter.getInstance(context).putItem(item);
				} else {
					memo.id = 0;
				}
			}
			// DbBookAgent row
			else if (type == 36) {
				long id = memo.id;
				long result = 0;
				if (context != null) {
					String title = this.title;
					// Both title and text must be non-empty; otherwise result stays 0 and the
					// listener receives 0.
					if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
						SQLiteDatabase db = DbBookAgent.getInstance(context).getWritableDatabase();
						int state = DbUtil.getRowState(db, "DbBookAgent_table", id);
						if (state != 0) {
							ContentValues values = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newContentValues("_title", title, "_text", text);
							if (state == 1) {
								DbUtil.updateById(db, "DbBookAgent_table", values, id);
							} else {
								id = DbUtil.insert(db, "DbBookAgent_table", values);
							}
						}
						// result is only non-zero when the row can be read back, so the listener
						// gets 0 whenever update or insert did not leave a readable row.
						if (id != 0) {
							Cursor cursor = null;
							try {
								cursor = DbUtil.queryById(db, "DbBookAgent_table", null, id);
								if (cursor != null && cursor.moveToFirst()) {
									result = cursor.getLong(cursor.getColumnIndex("_id"));
								}
							} catch (Exception e) {
							}
							if (cursor != null) {
								cursor.close();
							}
						}
					}
				}
				memo.id = result;
			}
			// memo
			else {
				long id = memo.id;
				long result = 0;
				if (context != null && !TextUtils.isEmpty(text)) {
					SQLiteDatabase db = DbBookMemo.getInstance(context).getWritableDatabase();
					int state = DbUtil.getRowState(db, "DbBookMemo_table", id);
					if (state != 0) {
						// Updates change only _text; inserts also set _time and _order to the same
						// current-millis value, so new entries order by creation time.
						ContentValues values = androidx.work.impl.workers.ValuesAndParamsSteps.newContentValues("_text", text);
						if (state == 1) {
							DbUtil.updateById(db, "DbBookMemo_table", values, id);
						} else {
							long now = System.currentTimeMillis();
							values.put("_time", now);
							values.put("_order", now);
							id = DbUtil.insert(db, "DbBookMemo_table", values);
						}
					}
					if (id != 0) {
						Cursor cursor = null;
						try {
							cursor = DbUtil.queryById(db, "DbBookMemo_table", null, id);
							if (cursor != null && cursor.moveToFirst()) {
								result = cursor.getLong(cursor.getColumnIndex("_id"));
							}
						} catch (Exception e) {
						}
						if (cursor != null) {
							cursor.close();
						}
					}
				}
				memo.id = result;
			}
		}

		@Override
		public final void onPostExecute() {
			if (memoRef == null) {
				return;
			}
			DialogEditMemo memo = memoRef.get();
			if (memo == null) {
				return;
			}
			memo.task = null;
			if (memo.listener != null) {
				if (memo.type == 24) {
					memo.listener.onResult(memo.id, memo.path, text);
				} else {
					memo.listener.onResult(memo.id, null, null);
				}
			}
			memo.dismiss();
		}
	}
}
