/*
 * Shows a bottom-sheet dialog with one text field, which works in one of three modes fixed at
 * construction: URL entry, plain text, or password. The constructor posts initViews to the
 * dialog's handler. initViews builds the views, then posts a second step that applies colors, text
 * and listeners and finally shows the dialog through setBotView. Both the keyboard action and the
 * apply button lead to submit, and the shared mBusy flag keeps them from overlapping. In password
 * mode with a file path, submit starts a DialogTask that tests the password against the zip in the
 * background, then either confirms or unlocks the controls again; dismiss releases the views and
 * nulls the fields, so later callbacks check for null first.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.CompressUtilZip2;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;

import java.lang.ref.WeakReference;

public class DialogEditText extends MyDialogBottom {

	public Context mContext;
	public final int mTitleResId;
	public String mFilePath;
	public String mSummary;
	public boolean mPasswordMode;
	public boolean mUrlMode;
	public EditTextListener mListener;

	public MyDialogLinear mDialogLayout;
	public MyRoundImage mIconImage;
	public AppCompatTextView mSubtitleText;
	public MyButtonCheck mPasswordToggle;
	public AppCompatTextView mTitleText;
	public MyEditText mEditText;
	public MyLineText mApplyButton;

	public boolean mBusy;
	public DialogTask mTask;

	/**
	 * isPassword takes precedence, so a password dialog never enters URL mode even when its title
	 * is a URL title. URL mode is set only for the two title ids news_info_1 and url.
	 */
	public DialogEditText(Activity activity, int titleId, String filePath, String summary, boolean isPassword,
						  EditTextListener listener) {
		super(activity);
		mContext = getContext();
		mListener = listener;
		mTitleResId = titleId;
		mFilePath = filePath;
		mSummary = summary;
		if (isPassword) {
			mPasswordMode = true;
		} else if (titleId == R.string.news_info_1 || titleId == R.string.url) {
			mUrlMode = true;
		}

		// If the base class provides no handler, no views are built and the dialog is never shown.
		if (this.handler == null) {
			return;
		}
		// View building is posted rather than run inline, so it happens after the constructor has
		// returned and every field above is set.
		this.handler.post(() -> initViews(this));
	}

	/**
	 * Runs in two posted stages. This stage creates the layout and stores the view references on
	 * the dialog. The posted stage applies theme colors, text and listeners, then hands the layout
	 * to setBotView, whose callback shows the dialog. mIconImage and mSubtitleText are set to null
	 * here, so the subtitle branch later is skipped unless they are assigned in between.
	 */
	public static void initViews(DialogEditText dialog) {
		// 박스 설정
		boolean passwordMode = dialog.mPasswordMode;
		Context context = dialog.mContext;
		if (context == null) {
			return;
		}
		MyDialogLinear dialogLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
		// The edit frame is 88 dp tall with 12 dp top and bottom padding. This leaves room for the
		// label at the top and an edit field of MainApp.itemHeight anchored to the bottom.
		int offset = (int) MainUtil.dpToPx(context, 12.0f);
		int paddingEnd = (int) MainUtil.dpToPx(context, 10.0f);
		int height = (int) MainUtil.dpToPx(context, 88.0f);
		FrameLayout editLayout = new FrameLayout(context);
		editLayout.setPaddingRelative(MainApp.itemPad, offset, paddingEnd, offset);
		dialogLayout.addView(editLayout, ViewGroup.LayoutParams.MATCH_PARENT, height);

		AppCompatTextView editLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null,
				TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		editLayout.addView(editLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		MyEditText editText = new MyEditText(context);
		com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setGravityLineDirection(editText, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			editText.setTextCursorDrawable(R.drawable.edit_cursor);
		}
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
		editText.setBackground(null);
		FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
		editParams.gravity = Gravity.START | Gravity.BOTTOM;
		// In password mode the end margin is itemHeight + itemGap, so typed text does not run
		// under the square toggle placed at the end.
		if (passwordMode) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			// leave room for the visibility toggle
			editParams.setMarginEnd(MainApp.itemHeight + MainApp.itemGap);
        } else {
            editText.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
        }
		// This is the complement of the branch above, so exactly one end margin is applied: 6 dp
		// when there is no toggle.
		if (!passwordMode) {
			editParams.setMarginEnd((int) MainUtil.dpToPx(context, 6.0f));
		}
		editLayout.addView(editText, editParams);

		// Stays null outside password mode; the toggle setup in the second stage and dismiss both
		// check for null.
		MyButtonCheck passwordToggle = null;
		if (passwordMode) {
			passwordToggle = new MyButtonCheck(context);
			FrameLayout.LayoutParams detailParams = new FrameLayout.LayoutParams(
					MainApp.itemHeight, MainApp.itemHeight);
			detailParams.gravity = Gravity.END | Gravity.BOTTOM;
			detailParams.setMarginStart(MainApp.itemPad);
			editLayout.addView(passwordToggle, detailParams);
		}

		MyLineText applyButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.createLineText(context, Gravity.CENTER,
				TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		applyButton.setText(R.string.apply);
		applyButton.setLinePad(MainApp.itemPad);
		dialogLayout.addView(applyButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

		dialog.mDialogLayout = dialogLayout;
		dialog.mIconImage = null;
		dialog.mSubtitleText = null;
		dialog.mPasswordToggle = passwordToggle;
		dialog.mTitleText = editLabel;
		dialog.mEditText = editText;
		dialog.mApplyButton = applyButton;

		if (dialog.handler == null) {
			return;
		}
		// Checks mDialogLayout and mContext again because dismiss may have cleared them before
		// this runnable runs.
		dialog.handler.post(() -> {
			if (dialog.mDialogLayout == null || dialog.mContext == null) {
				return;
			}
			if (MainApp.isDarkMode) {
				dialog.mTitleText.setTextColor(-4079167);
				dialog.mEditText.setTextColor(-328966);
				dialog.mApplyButton.setBackgroundResource(R.drawable.selector_normal_dark);
				dialog.mApplyButton.setTextColor(-328966);
			} else {
				dialog.mTitleText.setTextColor(-10395295);
				dialog.mEditText.setTextColor(Color.BLACK);
				dialog.mApplyButton.setBackgroundResource(R.drawable.selector_normal);
				dialog.mApplyButton.setTextColor(-14784824);
			}
			if (dialog.mSubtitleText != null) {
				if (MainApp.isDarkMode) {
					dialog.mSubtitleText.setTextColor(-328966);
				} else {
					dialog.mSubtitleText.setTextColor(Color.BLACK);
				}
				dialog.mSubtitleText.setText(dialog.mSummary);
				dialog.mIconImage.setIconRes(-460552, R.drawable.outline_folder_zip_black_24);
			}
			int titleId = dialog.mTitleResId;
			// The RSS title uses a literal string instead of a resource. Any title id of zero or
			// below falls back to R.string.name.
			if (titleId == R.string.news_info_1) {
				dialog.mTitleText.setText("RSS Feed URL");
			} else {
				dialog.mTitleText.setText(titleId > 0 ? titleId : R.string.name);
			}
			if (dialog.mPasswordToggle != null) {
				if (MainApp.isDarkMode) {
					dialog.mPasswordToggle.setImageRes(R.drawable.outline_visibility_off_dark_24, R.drawable.outline_visibility_dark_24);
					dialog.mPasswordToggle.setBgPreColor(-12632257);
				} else {
					dialog.mPasswordToggle.setImageRes(R.drawable.outline_visibility_off_black_24, R.drawable.outline_visibility_black_24);
					dialog.mPasswordToggle.setBgPreColor(-2039584);
				}
				// Each click flips the checked state. Checked switches to a visible-password input
				// with no transformation; unchecked goes back to masked password input. Changing
				// the input type can move the cursor, so the cursor is put back at the end of any
				// text.
				dialog.mPasswordToggle.setOnClickListener(v -> {
					if (dialog.mPasswordToggle == null) {
						return;
					}
					if (dialog.mPasswordToggle.checked) {
						dialog.mPasswordToggle.setCheck(false, true);
						dialog.mEditText.setInputType(
								InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						dialog.mEditText.setTransformationMethod(
								PasswordTransformationMethod.getInstance());
					} else {
						dialog.mPasswordToggle.setCheck(true, true);
						dialog.mEditText.setInputType(
								InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						dialog.mEditText.setTransformationMethod(null);
					}
					String value = MainUtil.getEditText(
							dialog.mEditText, false);
					if (!TextUtils.isEmpty(value)) {
						dialog.mEditText.setSelection(value.length());
					}
				});
			}
			// Only URL mode prefills the field, and it uses mFilePath as the starting URL.
			if (dialog.mUrlMode) {
				if (!TextUtils.isEmpty(dialog.mFilePath)) {
					dialog.mEditText.setText(dialog.mFilePath);
				}
				dialog.mEditText.setHint("https://...");
				dialog.mEditText.setHintTextColor(-8289919);
			}
			// 입력창 설정
			dialog.mEditText.setSelectAllOnFocus(true);
			// Focus is requested after layout, and the keyboard is shown 200 ms later. Each step
			// checks the fields again since the dialog may be dismissed in between.
			dialog.mEditText.post(() -> {
				if (dialog.mEditText == null) {
					return;
				}
				dialog.mEditText.requestFocus();
				dialog.mEditText.postDelayed(() -> {
					if (dialog.mContext == null || dialog.mEditText == null) {
						return;
					}
					MainUtil.showKeyboard(
							dialog.mContext, dialog.mEditText);
				}, 200);
			});
			// Every editor action is consumed by returning true. submit runs on the UI thread, so
			// mBusy is cleared right after it returns, even when it has only started a background
			// task.
			dialog.mEditText.setOnEditorActionListener(
					(v, actionId, event) -> {
						if (dialog.mEditText == null || dialog.mBusy) {
							return true;
						}
						dialog.mBusy = true;
						dialog.mEditText.post(() -> {
							submit(dialog);
							dialog.mBusy = false;
						});
						return true;
					});
			dialog.mApplyButton.setOnClickListener(v -> {
				// isActivated is true while a password check is running, because submit sets it,
				// so clicks are ignored then on top of the mBusy guard.
				if (dialog.mApplyButton == null || dialog.mApplyButton.isActivated() || dialog.mBusy) {
					return;
				}
				dialog.mBusy = true;
				dialog.mApplyButton.post(() -> {
					submit(dialog);
					dialog.mBusy = false;
				});
			});
			dialog.setBotView(dialog.mDialogLayout, view -> {
				if (dialog.mDialogLayout == null) {
					return;
				}
				dialog.show();
			});
		});
	}

	/**
	 * Reads the field and passes it to mListener.onConfirm; the checks depend on the mode. URL
	 * mode rejects empty input with a toast, applies formatUrl, and requires URLUtil.isNetworkUrl
	 * to accept the result, meaning an http or https URL. Plain mode passes the text through even
	 * when it is empty. Password mode needs non-empty normalized text: with no zip path it
	 * confirms at once, otherwise it locks the UI and starts a DialogTask. No branch here
	 * dismisses the dialog.
	 */
	public static void submit(DialogEditText dialog) {
		if (dialog.mEditText == null || dialog.mListener == null) {
			return;
		}
		if (dialog.mUrlMode) {
			String value = MainUtil.getEditText(
					dialog.mEditText, true);
			if (TextUtils.isEmpty(value)) {
				MainUtil.showToast(
						dialog.mContext, R.string.empty);
				return;
			}
			value = MainUtil.formatUrl(value);
			if (!URLUtil.isNetworkUrl(value)) {
				MainUtil.showToast(
						dialog.mContext, R.string.invalid_url);
				return;
			}
			dialog.mListener.onConfirm(value);
		} else if (!dialog.mPasswordMode) {
			String value = MainUtil.getEditText(
					dialog.mEditText, true);
			dialog.mListener.onConfirm(value);
		} else {
			String value = MainUtil.getEditText(
					dialog.mEditText, false);
			value = MainUtil.normalizeText(value);
			if (TextUtils.isEmpty(value)) {
				MainUtil.showToast(
						dialog.mContext, R.string.input_password);
				return;
			}
			String zipPath = dialog.mFilePath;
			if (TextUtils.isEmpty(zipPath)) {
				dialog.mListener.onConfirm(value);
				return;
			}
			// Outside touches, the field and the button stay disabled while the check runs.
			// onPostExecute undoes each of these steps when the password is wrong.
			dialog.setCanceledOnTouchOutside(false);
			dialog.mDialogLayout.showProgress(0, 0, true, false);
			dialog.mEditText.setEnabled(false);
			dialog.mApplyButton.setEnabled(false);
			dialog.mApplyButton.setActivated(true);
			dialog.mApplyButton.setText(R.string.checking);
			dialog.mApplyButton.setTextColor(
					MainApp.isDarkMode ? -8355712 : -2434342);
			// An earlier task is flagged cancelled, which its doInBackground checks before it
			// opens the zip.
			if (dialog.mTask != null) {
				dialog.mTask.cancelled = true;
			}
			dialog.mTask = null;
			dialog.mTask = new DialogTask(dialog, zipPath, value);
			dialog.mTask.execute(dialog.mContext);
		}
	}

	/**
	 * onCancel is called before dismiss because dismiss sets mListener to null.
	 */
	@Override
	public final void cancel() {
		if (mListener != null) {
			mListener.onCancel();
		}
		dismiss();
	}

	/**
	 * showing is cleared first. A second call finds mContext null and returns before
	 * super.dismiss, so the releases below run once.
	 */
	@Override
	public final void dismiss() {
		showing = false;
		if (mContext == null) {
			return;
		}
		// The task holds only a weak reference to the dialog, so flagging and dropping it here is
		// enough to stop a pending check.
		if (mTask != null) {
			mTask.cancelled = true;
		}
		mTask = null;
		if (mDialogLayout != null) {
			mDialogLayout.release();
			mDialogLayout = null;
		}
		if (mIconImage != null) {
			mIconImage.release();
			mIconImage = null;
		}
		if (mPasswordToggle != null) {
			mPasswordToggle.release();
			mPasswordToggle = null;
		}
		if (mEditText != null) {
			mEditText.release();
			mEditText = null;
		}
		if (mApplyButton != null) {
			mApplyButton.release();
			mApplyButton = null;
		}
		mContext = null;
		mListener = null;
		mSubtitleText = null;
		mTitleText = null;
		mFilePath = null;
		mSummary = null;
		super.dismiss();
	}

	/**
	 * onConfirm receives the checked text from submit or DialogTask. In this class, onCancel is
	 * called only from cancel.
	 */
	public interface EditTextListener {
		void onConfirm(String text);
		void onCancel();
	}

	// Checks the entered password against the zip file in the background.
	public static class DialogTask extends MyAsyncTask {

		/**
		 * A weak reference, so a running check does not keep a dismissed dialog reachable.
		 */
		public final WeakReference<DialogEditText> textRef;
		public String zipPath;
		public String password;
		public boolean passwordValid;

		/**
		 * Stores the path and password only if the reference resolves, which it does here because
		 * the dialog was just passed in.
		 */
		public DialogTask(DialogEditText activity, String file, String password) {
			textRef = new WeakReference<>(activity);
			DialogEditText thisView = textRef.get();
			if (thisView == null) {
				return;
			}
			zipPath = file;
			this.password = password;
		}

		/**
		 * If the dialog is gone or the task is cancelled, no check runs and passwordValid stays
		 * false.
		 */
		@Override
		public final void doInBackground() {
			if (textRef == null) {
				return;
			}
			DialogEditText thisView = textRef.get();
			if (thisView == null || cancelled) {
				return;
			}
			passwordValid = CompressUtilZip2.checkPassword(zipPath, password);
		}

		/**
		 * Clears mTask first. A valid password goes to onConfirm and leaves the controls locked. A
		 * wrong one shows a toast and unlocks the controls, unless dismiss has already set
		 * mDialogLayout to null.
		 */
		@Override
		public final void onPostExecute() {
			if (textRef == null) {
				return;
			}
			DialogEditText thisView = textRef.get();
			if (thisView == null) {
				return;
			}
			thisView.mTask = null;
			if (passwordValid) {
				if (thisView.mListener != null) {
					thisView.mListener.onConfirm(password);
				}
				return;
			}
			MainUtil.showToast(thisView.mContext, R.string.invalid_password);
			if (thisView.mDialogLayout == null) {
				return;
			}
			thisView.setCanceledOnTouchOutside(true);
			thisView.mDialogLayout.showProgress(0, 0, false, false);
			// The restored text colors are the same as those set by the theme step in initViews,
			// for both dark and light mode.
			thisView.mEditText.setEnabled(true);
			thisView.mApplyButton.setEnabled(true);
			thisView.mApplyButton.setActivated(false);
			thisView.mApplyButton.setText(R.string.apply);
			thisView.mApplyButton.setTextColor(
					MainApp.isDarkMode ? -328966 : -14784824);
		}
	}
}
