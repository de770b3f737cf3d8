/*
 * Consumes the activity's pending frame-check view once and, if its back frame is still invisible,
 * shows the web view and removes the back frame from layout.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$117$3 implements Runnable {
        public final WebViewActivity$117 owner;

        public WebViewActivity$117$3(WebViewActivity$117 f) {
            owner = f;
        }

        @Override
        public final void run() {
            // 3. 프레임 뷰 복원
            WebViewActivity ctx = this.owner.activity;
            WebNestView nestView = ctx.frameCheckView;
            ctx.frameCheckView = null;
            if (nestView == null) {
                return;
            }
            WebNestFrame backFrame = nestView.getBackFrame();
            if (backFrame == null) {
                return;
            }
            // Only an INVISIBLE back frame is swapped out; VISIBLE or already GONE frames are left
            // alone.
            if (backFrame.getVisibility() != View.INVISIBLE) {
                return;
            }
            WebViewActivity.showWebView(nestView);
            backFrame.setVisibility(View.GONE);
        }
    }
