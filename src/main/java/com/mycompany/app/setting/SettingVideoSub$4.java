/*
 * Sets up the video sub-settings screen in one pass, provided its content view is set. It themes
 * every header button, frame, label, stepper button and seek bar from MainApp.isDarkMode, clips
 * the three frames to an outline, then attaches the click, scroll, seek and border listeners held
 * in the sibling classes. It reads and writes only fields of the held activity, so those fields
 * must already be bound to views when it runs. Theming comes before wiring, and the last step
 * posts SettingVideoSub$25 to the content view so it runs after this setup has finished.
 */
package com.mycompany.app.setting;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Implemented as a Runnable so the whole setup can be queued and run later rather than inline; it
 * keeps no state besides the activity reference.
 */
class SettingVideoSub$4 implements Runnable {
    /**
     * The activity whose view fields are themed and wired; every read and write in run goes
     * through this final reference, so one instance always configures the same activity.
     */
    public final SettingVideoSub activity;

    public SettingVideoSub$4(SettingVideoSub activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Without a content view nothing is touched; when it is set, nearly every view field below
        // is dereferenced with no null check of its own, so all of them must be bound by then or
        // run throws a NullPointerException.
        if (this.activity.contentView != null) {
            // Both branches set the same properties on the same views (icons, text colors,
            // backgrounds, seek drawables and pressed colors), so whichever mode is active fully
            // replaces the other's look; an edit to one branch usually needs a matching edit to
            // the other.
            if (MainApp.isDarkMode) {
                this.activity.backButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
                this.activity.titleView.setTextColor(-328966);
                this.activity.resetButton.setImageResource(R.drawable.outline_replay_dark_20);
                this.activity.applyButton.setImageResource(R.drawable.outline_check_dark_20);
                this.activity.bodyView.setBackgroundColor(-16777216);
                this.activity.topFrame.setBackgroundColor(-14606047);
                this.activity.middleFrame.setBackgroundColor(-14606047);
                this.activity.bottomFrame.setBackgroundColor(-14606047);
                // The option row gets a drawable resource as its background, not a flat color like
                // the frames above.
                this.activity.optionView.setBackgroundResource(R.drawable.selector_normal_dark);
                this.activity.firstTitle.setTextColor(-328966);
                this.activity.firstValue.setTextColor(-328966);
                this.activity.secondTitle.setTextColor(-328966);
                this.activity.secondValue.setTextColor(-328966);
                this.activity.thirdTitle.setTextColor(-328966);
                this.activity.thirdValue.setTextColor(-328966);
                this.activity.optionTitle.setTextColor(-328966);
                this.activity.fourthTitle.setTextColor(-328966);
                this.activity.fourthValue.setTextColor(-328966);
                this.activity.firstMinus.setImageResource(R.drawable.outline_remove_dark_24);
                this.activity.firstPlus.setImageResource(R.drawable.outline_add_dark_24);
                this.activity.secondMinus.setImageResource(R.drawable.outline_remove_dark_24);
                this.activity.secondPlus.setImageResource(R.drawable.outline_add_dark_24);
                this.activity.thirdMinus.setImageResource(R.drawable.outline_remove_dark_24);
                this.activity.thirdPlus.setImageResource(R.drawable.outline_add_dark_24);
                this.activity.fourthMinus.setImageResource(R.drawable.outline_remove_dark_24);
                this.activity.fourthPlus.setImageResource(R.drawable.outline_add_dark_24);
                // The seek bars use the same progress and thumb resources in both modes; each bar
                // gets its drawable from a separate getDrawableCompat call.
                this.activity.firstSeek.setProgressDrawable(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_progress_a));
                this.activity.firstSeek.setThumb(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_thumb_a));
                this.activity.secondSeek.setProgressDrawable(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_progress_a));
                this.activity.secondSeek.setThumb(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_thumb_a));
                this.activity.thirdSeek.setProgressDrawable(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_progress_a));
                this.activity.thirdSeek.setThumb(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_thumb_a));
                this.activity.fourthSeek.setProgressDrawable(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_progress_a));
                this.activity.fourthSeek.setThumb(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_thumb_a));
                // In dark mode the three header buttons and all eight stepper buttons share one
                // setBgPreColor value; the light branch gives the header buttons a different value
                // from the steppers.
                this.activity.backButton.setBgPreColor(-12632257);
                this.activity.resetButton.setBgPreColor(-12632257);
                this.activity.applyButton.setBgPreColor(-12632257);
                this.activity.firstMinus.setBgPreColor(-12632257);
                this.activity.firstPlus.setBgPreColor(-12632257);
                this.activity.secondMinus.setBgPreColor(-12632257);
                this.activity.secondPlus.setBgPreColor(-12632257);
                this.activity.thirdMinus.setBgPreColor(-12632257);
                this.activity.thirdPlus.setBgPreColor(-12632257);
                this.activity.fourthMinus.setBgPreColor(-12632257);
                this.activity.fourthPlus.setBgPreColor(-12632257);
            } else {
                this.activity.backButton.setImageResource(R.drawable.outline_chevron_left_black_24);
                this.activity.titleView.setTextColor(-16777216);
                this.activity.resetButton.setImageResource(R.drawable.outline_replay_black_20);
                this.activity.applyButton.setImageResource(R.drawable.outline_check_black_20);
                this.activity.bodyView.setBackgroundColor(-460552);
                this.activity.topFrame.setBackgroundColor(-1);
                this.activity.middleFrame.setBackgroundColor(-1);
                this.activity.bottomFrame.setBackgroundColor(-1);
                this.activity.optionView.setBackgroundResource(R.drawable.selector_normal);
                this.activity.firstTitle.setTextColor(-16777216);
                this.activity.firstValue.setTextColor(-16777216);
                this.activity.secondTitle.setTextColor(-16777216);
                this.activity.secondValue.setTextColor(-16777216);
                this.activity.thirdTitle.setTextColor(-16777216);
                this.activity.thirdValue.setTextColor(-16777216);
                this.activity.optionTitle.setTextColor(-16777216);
                this.activity.fourthTitle.setTextColor(-16777216);
                this.activity.fourthValue.setTextColor(-16777216);
                this.activity.firstMinus.setImageResource(R.drawable.outline_remove_black_24);
                this.activity.firstPlus.setImageResource(R.drawable.outline_add_black_24);
                this.activity.secondMinus.setImageResource(R.drawable.outline_remove_black_24);
                this.activity.secondPlus.setImageResource(R.drawable.outline_add_black_24);
                this.activity.thirdMinus.setImageResource(R.drawable.outline_remove_black_24);
                this.activity.thirdPlus.setImageResource(R.drawable.outline_add_black_24);
                this.activity.fourthMinus.setImageResource(R.drawable.outline_remove_black_24);
                this.activity.fourthPlus.setImageResource(R.drawable.outline_add_black_24);
                this.activity.firstSeek.setProgressDrawable(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_progress_a));
                this.activity.firstSeek.setThumb(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_thumb_a));
                this.activity.secondSeek.setProgressDrawable(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_progress_a));
                this.activity.secondSeek.setThumb(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_thumb_a));
                this.activity.thirdSeek.setProgressDrawable(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_progress_a));
                this.activity.thirdSeek.setThumb(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_thumb_a));
                this.activity.fourthSeek.setProgressDrawable(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_progress_a));
                this.activity.fourthSeek.setThumb(MainUtil.getDrawableCompat(this.activity.context, R.drawable.seek_thumb_a));
                this.activity.backButton.setBgPreColor(553648128);
                this.activity.resetButton.setBgPreColor(553648128);
                this.activity.applyButton.setBgPreColor(553648128);
                this.activity.firstMinus.setBgPreColor(-2039584);
                this.activity.firstPlus.setBgPreColor(-2039584);
                this.activity.secondMinus.setBgPreColor(-2039584);
                this.activity.secondPlus.setBgPreColor(-2039584);
                this.activity.thirdMinus.setBgPreColor(-2039584);
                this.activity.thirdPlus.setBgPreColor(-2039584);
                this.activity.fourthMinus.setBgPreColor(-2039584);
                this.activity.fourthPlus.setBgPreColor(-2039584);
            }
            // Each frame gets its own SettingVideoSub$26 instance, and setClipToOutline makes the
            // frame clip its drawing to the outline that provider supplies.
            if (this.activity.topFrame != null) {
                this.activity.topFrame.setOutlineProvider(new SettingVideoSub$26());
                this.activity.topFrame.setClipToOutline(true);
            }
            if (this.activity.middleFrame != null) {
                this.activity.middleFrame.setOutlineProvider(new SettingVideoSub$26());
                this.activity.middleFrame.setClipToOutline(true);
            }
            if (this.activity.bottomFrame != null) {
                this.activity.bottomFrame.setOutlineProvider(new SettingVideoSub$26());
                this.activity.bottomFrame.setClipToOutline(true);
            }
            // The preview listener is attached before SettingVideoSub$30 is queued through
            // postTask, so it is already in place when that task runs; with no preview image both
            // steps are skipped.
            if (this.activity.previewImage != null) {
                this.activity.previewImage.setListener(new SettingVideoSub$29(this.activity));
                this.activity.postTask(new SettingVideoSub$30(this.activity));
            }
            // Back, reset and apply each get their own listener class; back checks for unsaved
            // changes first, and apply disables itself before saving.
            this.activity.backButton.setOnClickListener(new SettingVideoSub$5(this.activity));
            this.activity.resetButton.setOnClickListener(new SettingVideoSub$6(this.activity));
            this.activity.applyButton.setOnClickListener(new SettingVideoSub$7(this.activity));
            // Registered on the scroll view's tree observer, this listener is called on scroll
            // changes and toggles the header shadow from the current scroll offset.
            this.activity.scrollView.getViewTreeObserver().addOnScrollChangedListener(new SettingVideoSub$8(this.activity));
            // Split track off draws the track as one piece under the thumb instead of leaving a
            // gap around it.
            this.activity.firstSeek.setSplitTrack(false);
            // A max of 40 gives progress 0 to 40; the first listener adds 10, so the shown first
            // value runs from 10 to 50, e.g. progress 25 shows 35.
            this.activity.firstSeek.setMax(40);
            this.activity.firstSeek.setOnSeekBarChangeListener(new SettingVideoSub$9(this.activity));
            this.activity.firstMinus.setOnClickListener(new SettingVideoSub$10(this.activity));
            this.activity.firstPlus.setOnClickListener(new SettingVideoSub$11(this.activity));
            this.activity.secondSeek.setSplitTrack(false);
            // The second bar's progress spans 0 to 20; any offset it gets is applied in its own
            // listener.
            this.activity.secondSeek.setMax(20);
            this.activity.secondSeek.setOnSeekBarChangeListener(new SettingVideoSub$12(this.activity));
            this.activity.secondMinus.setOnClickListener(new SettingVideoSub$13(this.activity));
            this.activity.secondPlus.setOnClickListener(new SettingVideoSub$14(this.activity));
            this.activity.thirdSeek.setSplitTrack(false);
            // The third and fourth bars both span 0 to 90 in progress units.
            this.activity.thirdSeek.setMax(90);
            this.activity.thirdSeek.setOnSeekBarChangeListener(new SettingVideoSub$15(this.activity));
            this.activity.thirdMinus.setOnClickListener(new SettingVideoSub$16(this.activity));
            this.activity.thirdPlus.setOnClickListener(new SettingVideoSub$17(this.activity));
            this.activity.fourthSeek.setSplitTrack(false);
            this.activity.fourthSeek.setMax(90);
            this.activity.fourthSeek.setOnSeekBarChangeListener(new SettingVideoSub$18(this.activity));
            this.activity.fourthMinus.setOnClickListener(new SettingVideoSub$19(this.activity));
            this.activity.fourthPlus.setOnClickListener(new SettingVideoSub$20(this.activity));
            // The option row and its separate button each get a listener, so a tap on either is
            // handled.
            this.activity.optionView.setOnClickListener(new SettingVideoSub$21(this.activity));
            this.activity.optionButton.setOnClickListener(new SettingVideoSub$22(this.activity));
            // Both border views use type 1 and the same border value, each with its own listener
            // class.
            this.activity.firstBorderView.setType(1);
            this.activity.firstBorderView.setBorder(-12632257);
            this.activity.firstBorderView.setListener(new SettingVideoSub$23(this.activity));
            this.activity.secondBorderView.setType(1);
            this.activity.secondBorderView.setBorder(-12632257);
            this.activity.secondBorderView.setListener(new SettingVideoSub$24(this.activity));
            // Posting to the content view defers SettingVideoSub$25 to a later pass of the UI
            // thread's message queue, after every listener and range above has been set.
            if (this.activity.contentView != null) {
                this.activity.contentView.post(new SettingVideoSub$25(this.activity));
            }
        }
    }
}
