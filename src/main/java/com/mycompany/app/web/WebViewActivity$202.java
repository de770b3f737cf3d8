package com.mycompany.app.web;

import com.mycompany.app.main.MainDownSvc;

/**
 * Gives MainDownSvc a live view of the activity's state. Nothing is cached, so each call reads the
 * current activity fields.
 */
class WebViewActivity$202 implements MainDownSvc.DownBusyListener {
    public final WebViewActivity activity;

    public WebViewActivity$202(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the activity's stopped flag as it is at the moment of the call.
     */
    @Override
    public final boolean isStopped() {
        return this.activity.isStopped;
    }

    /**
     * The || chain stops at the first true term, so no isBusy() calls run after one reports busy.
     * A dialog field that is null counts as idle. This covers dialogs that were never created and
     * dialogs whose field has been cleared.
     */
    @Override
    public final boolean isBusy() {
        // The four activity flags and isPopupBusy() are checked before any dialog. A dialog field
        // added to the activity is not counted until a matching term is added to this chain. The
        // video frame counts as busy only while isPlaying() is true, so an existing but paused
        // frame does not count.
        WebViewActivity activity = this.activity;
        // Busy while any dialog is shown or a video is playing
        return activity.screenBusy ||
                activity.isPopupBusy() ||
                activity.viewBusy ||
                activity.taskBusy ||
                (activity.bottomDialog1 != null && activity.bottomDialog1.isBusy()) ||
                (activity.bottomDialog2 != null && activity.bottomDialog2.isBusy()) ||
                (activity.bottomDialog3 != null && activity.bottomDialog3.isBusy()) ||
                (activity.bottomDialog4 != null && activity.bottomDialog4.isBusy()) ||
                (activity.bottomDialog5 != null && activity.bottomDialog5.isBusy()) ||
                (activity.bottomDialog6 != null && activity.bottomDialog6.isBusy()) ||
                (activity.bottomDialog7 != null && activity.bottomDialog7.isBusy()) ||
                (activity.bottomDialog8 != null && activity.bottomDialog8.isBusy()) ||
                (activity.bottomDialog9 != null && activity.bottomDialog9.isBusy()) ||
                (activity.bottomDialog10 != null && activity.bottomDialog10.isBusy()) ||
                (activity.bottomDialog11 != null && activity.bottomDialog11.isBusy()) ||
                (activity.bottomDialog12 != null && activity.bottomDialog12.isBusy()) ||
                (activity.normalDialog1 != null && activity.normalDialog1.isBusy()) ||
                (activity.normalDialog2 != null && activity.normalDialog2.isBusy()) ||
                (activity.bottomDialog13 != null && activity.bottomDialog13.isBusy()) ||
                (activity.bottomDialog14 != null && activity.bottomDialog14.isBusy()) ||
                (activity.bottomDialog15 != null && activity.bottomDialog15.isBusy()) ||
                (activity.bottomDialog16 != null && activity.bottomDialog16.isBusy()) ||
                (activity.bottomDialog17 != null && activity.bottomDialog17.isBusy()) ||
                (activity.bottomDialog18 != null && activity.bottomDialog18.isBusy()) ||
                (activity.bottomDialog19 != null && activity.bottomDialog19.isBusy()) ||
                (activity.bottomDialog20 != null && activity.bottomDialog20.isBusy()) ||
                (activity.normalDialog3 != null && activity.normalDialog3.isBusy()) ||
                (activity.bottomDialog21 != null && activity.bottomDialog21.isBusy()) ||
                (activity.bottomDialog22 != null && activity.bottomDialog22.isBusy()) ||
                (activity.bottomDialog23 != null && activity.bottomDialog23.isBusy()) ||
                (activity.bottomDialog24 != null && activity.bottomDialog24.isBusy()) ||
                (activity.bottomDialog25 != null && activity.bottomDialog25.isBusy()) ||
                (activity.bottomDialog26 != null && activity.bottomDialog26.isBusy()) ||
                (activity.bottomDialog27 != null && activity.bottomDialog27.isBusy()) ||
                (activity.bottomDialog28 != null && activity.bottomDialog28.isBusy()) ||
                (activity.bottomDialog29 != null && activity.bottomDialog29.isBusy()) ||
                (activity.bottomDialog30 != null && activity.bottomDialog30.isBusy()) ||
                (activity.bottomDialog31 != null && activity.bottomDialog31.isBusy()) ||
                (activity.bottomDialog32 != null && activity.bottomDialog32.isBusy()) ||
                (activity.bottomDialog33 != null && activity.bottomDialog33.isBusy()) ||
                (activity.bottomDialog34 != null && activity.bottomDialog34.isBusy()) ||
                (activity.bottomDialog35 != null && activity.bottomDialog35.isBusy()) ||
                (activity.bottomDialog36 != null && activity.bottomDialog36.isBusy()) ||
                (activity.bottomDialog37 != null && activity.bottomDialog37.isBusy()) ||
                (activity.bottomDialog38 != null && activity.bottomDialog38.isBusy()) ||
                (activity.bottomDialog39 != null && activity.bottomDialog39.isBusy()) ||
                (activity.bottomDialog40 != null && activity.bottomDialog40.isBusy()) ||
                (activity.bottomDialog41 != null && activity.bottomDialog41.isBusy()) ||
                (activity.bottomDialog42 != null && activity.bottomDialog42.isBusy()) ||
                (activity.bottomDialog43 != null && activity.bottomDialog43.isBusy()) ||
                (activity.bottomDialog44 != null && activity.bottomDialog44.isBusy()) ||
                (activity.bottomDialog45 != null && activity.bottomDialog45.isBusy()) ||
                (activity.normalDialog4 != null && activity.normalDialog4.isBusy()) ||
                (activity.bottomDialog46 != null && activity.bottomDialog46.isBusy()) ||
                (activity.bottomDialog47 != null && activity.bottomDialog47.isBusy()) ||
                (activity.bottomDialog48 != null && activity.bottomDialog48.isBusy()) ||
                (activity.bottomDialog49 != null && activity.bottomDialog49.isBusy()) ||
                (activity.normalDialog5 != null && activity.normalDialog5.isBusy()) ||
                (activity.normalDialog6 != null && activity.normalDialog6.isBusy()) ||
                (activity.normalDialog7 != null && activity.normalDialog7.isBusy()) ||
                (activity.bottomDialog50 != null && activity.bottomDialog50.isBusy()) ||
                (activity.bottomDialog51 != null && activity.bottomDialog51.isBusy()) ||
                (activity.bottomDialog52 != null && activity.bottomDialog52.isBusy()) ||
                (activity.bottomDialog53 != null && activity.bottomDialog53.isBusy()) ||
                (activity.bottomDialog54 != null && activity.bottomDialog54.isBusy()) ||
                (activity.bottomDialog55 != null && activity.bottomDialog55.isBusy()) ||
                (activity.bottomDialog56 != null && activity.bottomDialog56.isBusy()) ||
                (activity.bottomDialog57 != null && activity.bottomDialog57.isBusy()) ||
                (activity.bottomDialog58 != null && activity.bottomDialog58.isBusy()) ||
                (activity.bottomDialog59 != null && activity.bottomDialog59.isBusy()) ||
                (activity.bottomDialog60 != null && activity.bottomDialog60.isBusy()) ||
                (activity.bottomDialog61 != null && activity.bottomDialog61.isBusy()) ||
                (activity.bottomDialog62 != null && activity.bottomDialog62.isBusy()) ||
                (activity.bottomDialog63 != null && activity.bottomDialog63.isBusy()) ||
                (activity.normalDialog8 != null && activity.normalDialog8.isBusy()) ||
                (activity.bottomDialog64 != null && activity.bottomDialog64.isBusy()) ||
                (activity.bottomDialog65 != null && activity.bottomDialog65.isBusy()) ||
                (activity.bottomDialog66 != null && activity.bottomDialog66.isBusy()) ||
                (activity.bottomDialog67 != null && activity.bottomDialog67.isBusy()) ||
                (activity.bottomDialog68 != null && activity.bottomDialog68.isBusy()) ||
                (activity.bottomDialog69 != null && activity.bottomDialog69.isBusy()) ||
                (activity.bottomDialog70 != null && activity.bottomDialog70.isBusy()) ||
                (activity.bottomDialog71 != null && activity.bottomDialog71.isBusy()) ||
                (activity.bottomDialog72 != null && activity.bottomDialog72.isBusy()) ||
                (activity.normalDialog9 != null && activity.normalDialog9.isBusy()) ||
                (activity.bottomDialog73 != null && activity.bottomDialog73.isBusy()) ||
                (activity.bottomDialog74 != null && activity.bottomDialog74.isBusy()) ||
                (activity.bottomDialog75 != null && activity.bottomDialog75.isBusy()) ||
                (activity.bottomDialog76 != null && activity.bottomDialog76.isBusy()) ||
                (activity.videoFrame != null && activity.videoFrame.isPlaying());
    }
}
