/*
 * Shows a bottom-sheet message dialog with optional settings icon, scrollable message text and one
 * or two buttons. Each constructor stores the message, button labels and listener, then posts
 * setupLayout, which builds the views, assigns them to the dialog's fields and posts a second step
 * that colours them, attaches click handlers and shows the dialog once its view is created. The
 * first button field runs the apply callback and the second dismisses. disableFirstButton locks
 * the dialog into a busy state, and dismiss releases the views and drops every listener.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;

public class DialogSetMsg extends MyDialogBottom {
	/**
	 * Field initializers run after super(activity) returns, so getContext() already has the
	 * activity context here.
	 */
	public Context mContext = getContext();
	/**
	 * When both listeners are set, mApplyListener wins on the apply button and mMsgListener only
	 * gets onSetting.
	 */
	public DialogSetFull.DialogApplyListener mApplyListener;
	public DialogMsgListener mMsgListener;
	public MyButtonImage mSettingButton;
	public MyLineText mTitleText;
	public AppCompatTextView mMessageView;
	public MyLineText mFirstButton;
	public MyLineText mSecondButton;
	public MyDialogLinear mContentLinear;

	public String mMessageText;

	public boolean mShowImage;
	public int mFilterColor;
	public int mMessageResId;
	public int mFirstButtonResId;
	/**
	 * Final and set by every constructor; the apply button is labelled with it, and 0 means that
	 * button is not created.
	 */
	public final int mSecondButtonResId;
	
	/**
	 * Leaves mFirstButtonResId at 0, so at most one full-width apply button is shown, with no
	 * settings icon.
	 */
	public DialogSetMsg(Activity activity, int msgId, int key, DialogSetFull.DialogApplyListener applyListener) {
		super(activity);

		mApplyListener = applyListener;
		mMessageResId = msgId;
		mSecondButtonResId = key;

		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				setupLayout(DialogSetMsg.this);
			}
		});
	}

	/**
	 * Used when the message is plain text; mMessageResId stays 0 so setupLayout falls back to
	 * mMessageText.
	 */
	public DialogSetMsg(Activity activity, String msgText, int key, DialogSetFull.DialogApplyListener applyListener) {
		super(activity);

		mApplyListener = applyListener;
		mMessageText = msgText;
		mSecondButtonResId = key;

		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				setupLayout(DialogSetMsg.this);
			}
		});
	}

	/**
	 * Only this form can show the settings icon or a second button, and its non-null mMsgListener
	 * raises the message's minimum height.
	 */
	public DialogSetMsg(Activity activity, boolean showImage, int msgId, int secondBtnId,
						int firstBtnId, DialogMsgListener msgListener) {
		super(activity);

		mMsgListener = msgListener;
		mShowImage = showImage;
		mMessageResId = msgId;
		mFirstButtonResId = firstBtnId;
		mSecondButtonResId = secondBtnId;

		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				setupLayout(DialogSetMsg.this);
			}
		});
	}

	/**
	 * Static and driven by fields set in the constructors; it returns before building anything if
	 * the context was cleared by an earlier dismiss.
	 */
	public static void setupLayout(final DialogSetMsg dialog) {
		int msgId = dialog.mMessageResId;
		int firstBtnId = dialog.mFirstButtonResId;
		int secondBtnId = dialog.mSecondButtonResId;
		Context context = dialog.mContext;
		if (context == null) {
			return;
		}

		//LinearLayout
		MyDialogLinear contentLinear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

		//상단 이미지 버튼
		MyButtonImage settingBtn = null;
		// The icon sits in its own buttonSize-high row at the end side, with a divider line below
		// it.
		if (dialog.mShowImage) {
			MyLineFrame frameLayout = new MyLineFrame(context);
			frameLayout.setLinePad(MainApp.paddingSize);
			frameLayout.setLineDn(true);
			contentLinear.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT,
					MainApp.buttonSize);

			settingBtn = new MyButtonImage(context);
			settingBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
			listParams.gravity = Gravity.END;
			listParams.setMarginEnd(MainApp.gapSize);
			frameLayout.addView(settingBtn, listParams);
		}

		//내용 영역
		ViewGroup scrollView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
		LinearLayout.LayoutParams scrollParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		scrollParams.weight = 1.0f;
		contentLinear.addView(scrollView, scrollParams);
		
		//내용 텍스트
		AppCompatTextView contentText = null;
		// A nonzero resource id takes precedence over mMessageText; with neither, mMessageView
		// stays null and no text is shown.
		if (msgId != 0 || !TextUtils.isEmpty(dialog.mMessageText)) {
			contentText = new AppCompatTextView(context, null);
			contentText.setPadding(MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize);
			contentText.setGravity(Gravity.CENTER);
			contentText.setLineSpacing(MainApp.gapSize, 1.0f);
			contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
			if (msgId != 0) {
				contentText.setText(msgId);
			} else {
				contentText.setText(dialog.mMessageText);
			}
			// 72 dp by default and 88 dp when a DialogMsgListener is set, turned into pixels for
			// the current screen.
			int minHeight = 72;
			if (dialog.mMsgListener != null) {
				minHeight = 88;
			}
			contentText.setMinHeight((int) MainUtil.dpToPx(context, minHeight));
			scrollView.addView(contentText, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		//안내 버튼 2개
		MyLineText noBtn = null;
		MyLineText yesBtn = null;
		// A nonzero first id gives a side-by-side row of equal-weight buttons; otherwise only the
		// second-id button is shown, full width, and with both ids 0 there are no buttons.
		if (firstBtnId != 0) {
			MyLineLinear btnLayout = new MyLineLinear(context);
			btnLayout.setBaselineAligned(false);
			btnLayout.setOrientation(LinearLayout.HORIZONTAL);
			btnLayout.setLinePad(MainApp.paddingSize);
			btnLayout.setLineUp(true);
			contentLinear.addView(btnLayout, ViewGroup.LayoutParams.MATCH_PARENT,
					MainApp.buttonSize);

			//첫번째 버튼
			if (firstBtnId != 0) {
				noBtn = new MyLineText(context);
				noBtn.setGravity(Gravity.CENTER);
				noBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
				noBtn.setText(firstBtnId);
				noBtn.initLine(context);
				LinearLayout.LayoutParams noParams =
						new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
				noParams.weight = 1.0f;
				btnLayout.addView(noBtn, noParams);
			}

			//두번째 버튼
			if (secondBtnId != 0) {
				yesBtn = new MyLineText(context);
				yesBtn.setGravity(Gravity.CENTER);
				yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
				yesBtn.setText(secondBtnId);
				LinearLayout.LayoutParams yesParams =
						new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
				yesParams.weight = 1.0f;
				btnLayout.addView(yesBtn, yesParams);
			}
		} else {
			if (secondBtnId != 0) {
				yesBtn = new MyLineText(context);
				yesBtn.setGravity(Gravity.CENTER);
				yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
				yesBtn.setText(secondBtnId);
				yesBtn.setLinePad(MainApp.paddingSize);
				yesBtn.setLineUp(true);
				contentLinear.addView(yesBtn, ViewGroup.LayoutParams.MATCH_PARENT,
						MainApp.buttonSize);
			}
		}
		
		/*
		데이터 세팅
		 */
		dialog.mContentLinear = contentLinear;
		dialog.mSettingButton = settingBtn;
		dialog.mTitleText = null;
		dialog.mMessageView = contentText;
		// The field mapping is crossed: mFirstButton gets the button labelled by
		// mSecondButtonResId and runs apply, while mSecondButton gets the one labelled by
		// mFirstButtonResId and dismisses.
		dialog.mFirstButton = yesBtn;
		dialog.mSecondButton = noBtn;
		
		if (dialog.handler == null) {
			return;
		}

		dialog.handler.post(new Runnable() {
			@Override
			public void run() {
				if (dialog.mContentLinear == null || dialog.mContext == null) {
					return;
				}

				//필터
				if (dialog.mFilterColor != 0) {
					dialog.mContentLinear.setFilterColor(dialog.mFilterColor);
				}

				//글자색
				if (MainApp.isDarkMode) {
					if (dialog.mSettingButton != null) {
						dialog.mSettingButton.setImageResource(R.drawable.outline_settings_dark_20);
						dialog.mSettingButton.setBgPreColor(-12632257);
					}
					if (dialog.mTitleText != null) {
						dialog.mTitleText.setTextColor(-328966);
					}
					if (dialog.mMessageView != null) {
						dialog.mMessageView.setTextColor(-328966);
					}
					if (dialog.mFirstButton != null) {
						dialog.mFirstButton.setBackgroundResource(R.drawable.selector_normal_dark);
						dialog.mFirstButton.setTextColor(-328966);
					}
					if (dialog.mSecondButton != null) {
						dialog.mSecondButton.setBackgroundResource(R.drawable.selector_normal_dark);
						dialog.mSecondButton.setTextColor(-328966);
					}
				} else {
					if (dialog.mSettingButton != null) {
						dialog.mSettingButton.setImageResource(R.drawable.outline_settings_black_20);
						dialog.mSettingButton.setBgPreColor(553648128);
					}
					if (dialog.mTitleText != null) {
						dialog.mTitleText.setTextColor(Color.BLACK);
					}
					if (dialog.mMessageView != null) {
						dialog.mMessageView.setTextColor(Color.BLACK);
					}
					if (dialog.mFirstButton != null) {
						dialog.mFirstButton.setBackgroundResource(R.drawable.selector_normal);
						dialog.mFirstButton.setTextColor(-14784824);
					}
					if (dialog.mSecondButton != null) {
						dialog.mSecondButton.setBackgroundResource(R.drawable.selector_normal);
						dialog.mSecondButton.setTextColor(Color.BLACK);
					}
				}

				//이미지 버튼
				if (dialog.mSettingButton != null) {
					dialog.mSettingButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (dialog.mMsgListener != null) {
								dialog.mMsgListener.onSetting();
							}
						}
					});
				}

				//버튼 1
				if (dialog.mFirstButton != null) {
					// Apply callbacks do not dismiss the dialog; closing after apply is left to
					// the listener or to a dismiss call.
					dialog.mFirstButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (dialog.mApplyListener != null) {
								dialog.mApplyListener.onApply();
							} else if (dialog.mMsgListener != null) {
								dialog.mMsgListener.onApply();
							}
						}
					});
				}

				//버튼 2
				if (dialog.mSecondButton != null) {
					dialog.mSecondButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}

				/*
				다이얼로그
				 */
				dialog.setBotView(dialog.mContentLinear, new MyDialogBottom.BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
						// Skips show when dismiss ran before the sheet view was created.
						if (dialog.mContentLinear == null) {
							return;
						}
						dialog.show();
                    }
                });
			}
		});
	}

	/**
	 * Does nothing before setupLayout has assigned mContentLinear. Afterwards outside taps no
	 * longer cancel, a progress indicator appears and the apply button is disabled with a greyed
	 * colour for the current theme.
	 */
	public void disableFirstButton() {
		if (mContentLinear == null) {
			return;
		}

		setCanceledOnTouchOutside(false);
		mContentLinear.showProgress(0, 0, true, false);
		if (mFirstButton != null) {
			mFirstButton.setEnabled(false);
			mFirstButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
		}
	}

	@Override
	public void dismiss() {
		// Marked not showing even when the guard below returns early.
		showing = false;
		if (mContext == null) {
			return;
		}

		if (mContentLinear != null) {
			mContentLinear.release();
			mContentLinear = null;
		}

		//이미지 버튼
		if (mSettingButton != null) {
			mSettingButton.release();
			mSettingButton = null;
		}

		//버튼 1
		if (mFirstButton != null) {
			mFirstButton.release();
			mFirstButton = null;
		}

		//버튼 2
		if (mSecondButton != null) {
			mSecondButton.release();
			mSecondButton = null;
		}

		// Clearing the context makes a repeated dismiss return at the guard, and also stops
		// setupLayout and its posted step if they have not run yet.
		mContext = null;
		mApplyListener = null;
		mMsgListener = null;
		mMessageText = null;
		mTitleText = null;
		mMessageView = null;
		super.dismiss();
	}

	public interface DialogMsgListener {
		void onApply();

		void onSetting();
	}
}
