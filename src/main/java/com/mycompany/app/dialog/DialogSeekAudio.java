/*
 * Shows a bottom dialog that sets the music stream volume with a seek bar and minus and plus
 * buttons. When closed, it reports the final level to a DialogSeekListener if that level differs
 * from the one at opening. The constructor reads the volume range in runTask and builds the views
 * in a posted step. A further posted step styles the views, wires the listeners, registers a
 * broadcast receiver for volume and headset changes, and shows the dialog. setVolume carries
 * changes from the controls to the audio stream, while EventReceiver pushes outside volume changes
 * back into the seek bar; dismiss unregisters the receiver and releases the views.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;

public class DialogSeekAudio extends MyDialogBottom
{
	public Context mContext;
	public DialogSeekListener mListener;

	public MyDialogLinear mDialogLayout;
	public AppCompatTextView mValueText;
	public AppCompatTextView mVolumeText;
	public SeekBar mSeekBar;
	public MyButtonImage mMinusButton;
	public MyButtonImage mPlusButton;

	public AudioManager mAudioManager;
	public EventReceiver mEventReceiver;
	/**
	 * Upper bound for the seek bar and for clamping in setVolume and EventReceiver; stays 0 when
	 * no AudioManager is available.
	 */
	public int mMaxVolume;
	/**
	 * Level at construction, compared with mCurrentVolume in dismiss to decide whether the
	 * listener is told.
	 */
	public int mInitialVolume;
	/**
	 * Last level applied by setVolume and shown in mVolumeText.
	 */
	public int mCurrentVolume;
	// Set by WebVideoFull after construction; nothing reads it.
	public boolean videoMode;

	public DialogSeekAudio(Activity activity, final DialogSeekListener listener)
	{
		super(activity);

		mContext = getContext();
		mListener = listener;

		// Id given to the volume text so the seek row can be placed below it in the
		// RelativeLayout.
		final int itemIdVolume = R.id.item_seek_text;

		runTask(new Runnable()
		{
			@Override
			public void run()
			{
				if (mContext == null)
				{
					return;
				}

				// If the service is missing, max and current stay 0, so the seek bar later gets a
				// range of 0 to 0.
				mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
				if (mAudioManager != null)
				{
					mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					mInitialVolume = mCurrentVolume;
				}

				if (handler == null)
				{
					return;
				}
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (mContext == null)
						{
							return;
						}

						// 상단 제목
						MyDialogLinear dialogView = LayoutSteps.newDialogLinear(mContext, LinearLayout.VERTICAL);

						// Title row: the label sits at the start, the numeric level at the end,
						// and the seek row below the level text.
						ViewGroup titleView = new RelativeLayout(mContext);
						dialogView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);

						int space = (int) MainUtil.dpToPx(mContext, 12f);

						AppCompatTextView textView = LayoutSteps.newSizedText(mContext,
								null, TypedValue.COMPLEX_UNIT_DIP, 16);
						RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						textParams.topMargin = space;
						textParams.setMarginStart(MainApp.paddingSize);
						titleView.addView(textView, textParams);

						AppCompatTextView textVolume = new AppCompatTextView(mContext, null);
						textVolume.setId(itemIdVolume);
						textVolume.setGravity(Gravity.CENTER_HORIZONTAL);
						textVolume.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						textVolume.setMinWidth(MainApp.paddingSize);
						RelativeLayout.LayoutParams volumeParams = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						volumeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
						volumeParams.topMargin = space;
						volumeParams.setMarginEnd(MainApp.paddingSize);
						titleView.addView(textVolume, volumeParams);

						// 설정값
						ViewGroup seekView = new FrameLayout(mContext);
						RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
						seekParams.addRule(RelativeLayout.BELOW, itemIdVolume);
						titleView.addView(seekView, seekParams);

						// -
						MyButtonImage oneView = new MyButtonImage(mContext);
						oneView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						seekView.addView(oneView, MainApp.buttonSize, MainApp.buttonSize);

						SeekBar seekBar = new SeekBar(mContext);
						FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						subParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
						// Margins of one button size on each side keep the seek bar between the
						// minus button at the start and the plus button at the end.
						subParams.setMarginStart(MainApp.buttonSize);
						subParams.setMarginEnd(MainApp.buttonSize);
						seekView.addView(seekBar, subParams);

						// +
						MyButtonImage twoView = LayoutSteps.newButtonImage(mContext,
								ImageView.ScaleType.CENTER_INSIDE);
						FrameLayout.LayoutParams twoParams = new FrameLayout.LayoutParams(
								MainApp.buttonSize, MainApp.buttonSize);
						twoParams.gravity = Gravity.END;
						seekView.addView(twoView, twoParams);

						mDialogLayout = dialogView;
						mValueText = textView;
						mVolumeText = textVolume;
						mSeekBar = seekBar;
						mMinusButton = oneView;
						mPlusButton = twoView;
						if (handler == null)
						{
							return;
						}
						handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								// dismiss may have run before this posted step and nulled the
								// views, so nothing is styled or shown then.
								if (mDialogLayout == null || mContext == null)
								{
									return;
								}
								if (MainApp.isDarkMode)
								{
									mDialogLayout.setBackColor(-5197648, MainApp.dialogCorner);
									mValueText.setTextColor(-328966);
									mVolumeText.setTextColor(-328966);
									mMinusButton.setImageResource(R.drawable.outline_remove_dark_24);
									mPlusButton.setImageResource(R.drawable.outline_add_dark_24);
									mSeekBar.setProgressDrawable(MainUtil.getDrawableCompat(mContext,
											R.drawable.seek_progress_a));
									mSeekBar.setThumb(MainUtil.getDrawableCompat(mContext,
											R.drawable.seek_thumb_a));
									mMinusButton.setBgPreColor(-12632257);
									mPlusButton.setBgPreColor(-12632257);
								}
								else
								{
									mDialogLayout.setBackColor(Color.WHITE, MainApp.dialogCorner);
									mValueText.setTextColor(Color.BLACK);
									mVolumeText.setTextColor(Color.BLACK);
									mMinusButton.setImageResource(R.drawable.outline_remove_black_24);
									mPlusButton.setImageResource(R.drawable.outline_add_black_24);
									mSeekBar.setProgressDrawable(MainUtil.getDrawableCompat(mContext,
											R.drawable.seek_progress_a));
									mSeekBar.setThumb(MainUtil.getDrawableCompat(mContext,
											R.drawable.seek_thumb_a));
									mMinusButton.setBgPreColor(-2039584);
									mPlusButton.setBgPreColor(-2039584);
								}

								mValueText.setText(R.string.volume);
								LayoutSteps.showAppended(new StringBuilder(""), mCurrentVolume, mVolumeText);
								mSeekBar.setSplitTrack(false);
								// Seek positions map one to one to stream volume steps, from 0 to
								// mMaxVolume.
								mSeekBar.setMax(mMaxVolume);
								mSeekBar.setProgress(mCurrentVolume);
								mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
									@Override
									public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
										// Every progress change goes through setVolume, whether it
										// comes from the user, the buttons or EventReceiver;
										// setVolume ignores a value equal to mCurrentVolume.
										setVolume(DialogSeekAudio.this, seekBar.getProgress());
									}

									@Override
									public void onStartTrackingTouch(SeekBar seekBar) {
										setVolume(DialogSeekAudio.this, seekBar.getProgress());
									}

									@Override
									public void onStopTrackingTouch(SeekBar seekBar) {
										setVolume(DialogSeekAudio.this, seekBar.getProgress());
									}
								});
								mMinusButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (mSeekBar == null) {
											return;
										}
										// Stepping by one and calling setProgress routes the
										// change through onProgressChanged to setVolume; at 0 the
										// click does nothing.
										int progress = mSeekBar.getProgress() - 1;
										if (progress >= 0) {
											mSeekBar.setProgress(progress);
										}
									}
								});
								mPlusButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (mSeekBar == null) {
											return;
										}
										// At the seek bar maximum the click does nothing.
										int progress = mSeekBar.getProgress() + 1;
										if (progress <= mSeekBar.getMax()) {
											mSeekBar.setProgress(progress);
										}
									}
								});

								// 볼륨 이벤트
								if (mContext != null && mEventReceiver == null) {
									// Registering once lets the seek bar follow volume changes
									// made outside the dialog and headset plug events; dismiss
									// unregisters the receiver.
									mEventReceiver = new EventReceiver();
									IntentFilter filter = new IntentFilter();
									filter.addAction("android.media.VOLUME_CHANGED_ACTION");
									filter.addAction(Intent.ACTION_HEADSET_PLUG);
									ContextCompat.registerReceiver(mContext, mEventReceiver,
											filter, null, null, 4);
								}

								setBotView(mDialogLayout, new BotViewListener() {
									@Override
									public void onViewCreated(View v) {
										if (mDialogLayout == null) {
											return;
										}
										// Removes the dim behind the dialog so the content under
										// it stays fully visible while the volume is adjusted.
										getWindow().clearFlags(WindowManager.LayoutParams
												.FLAG_DIM_BEHIND);
										show();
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
	 * 볼륨 설정
	 * @param audio
	 * @param value
	 */
	public static void setVolume(DialogSeekAudio audio, int value)
	{
		// Returns early once dismiss has nulled the text, so no volume is applied after closing.
		// Example with mMaxVolume 15: a value of 20 becomes 15. If mCurrentVolume is already 15,
		// nothing happens. Otherwise the text shows 15 and the stream is set to 15 with no flags,
		// so no system volume UI is shown.
		AppCompatTextView volumeText = audio.mVolumeText;
		if (volumeText == null) {
			return;
		}
		if (value < 0) {
			value = 0;
		}
		else if (value > audio.mMaxVolume) {
			value = audio.mMaxVolume;
		}
		if (audio.mCurrentVolume == value) {
			return;
		}
		audio.mCurrentVolume = value;
		LayoutSteps.showAppended(new StringBuilder(""), audio.mCurrentVolume, volumeText);

		if (audio.mAudioManager != null) {
			audio.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audio.mCurrentVolume, 0);
		}
	}

	/**
	 * Clears showing first. With a null context, as after an earlier dismiss, it returns before
	 * reporting or releasing anything.
	 */
	@Override
	public final void dismiss()
	{
		showing = false;
		if (mContext == null)
		{
			return;
		}

		// The listener is told only when the level moved, and this happens before mListener is
		// cleared below.
		if (mInitialVolume != mCurrentVolume && mListener != null) {
			mListener.onVolumeChanged(mCurrentVolume);
		}

		if (mContext != null)
		{
			if (mEventReceiver != null)
			{
				// Unregisters with the same context the receiver was registered on.
				mContext.unregisterReceiver(mEventReceiver);
				mEventReceiver = null;
			}
		}

		// 뷰 해제
		if (mDialogLayout != null)
		{
			mDialogLayout.release();
			mDialogLayout = null;
		}
		if (mMinusButton != null)
		{
			mMinusButton.release();
			mMinusButton = null;
		}
		if (mPlusButton != null)
		{
			mPlusButton.release();
			mPlusButton = null;
		}

		mContext = null;
		mListener = null;
		mValueText = null;
		mVolumeText = null;
		mSeekBar = null;
		mAudioManager = null;
		super.dismiss();
	}

	/**
	 * Reads the stream volume on each broadcast, clamps it to 0..mMaxVolume and moves the seek
	 * bar. Moving the seek bar in turn updates mCurrentVolume and the text through setVolume. The
	 * receiver does nothing after dismiss has nulled the seek bar or the audio manager.
	 */
	public class EventReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (mAudioManager == null || mSeekBar == null) {
				return;
			}
			int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (volume < 0) {
				volume = 0;
			}
			else if (volume > mMaxVolume) {
				volume = mMaxVolume;
			}
			mSeekBar.setProgress(volume);
		}
	}

	/**
	 * Called by this dialog with the final volume, and by DialogSaveConfirm with the chosen item
	 * type.
	 */
	public interface DialogSeekListener {
		void onVolumeChanged(int volume);
	}
}
