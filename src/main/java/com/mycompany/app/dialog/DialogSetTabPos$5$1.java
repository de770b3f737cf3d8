/*
 * Runs as the second stage of loading the preview: the outer runnable creates the Glide request
 * manager and posts this to the owner's handler. Here the dog sample goes into backView and
 * dark-mode-chosen bar samples go into statusBar and naviBar, all skipping Glide's disk cache.
 * Then applyTabPos is called with false, whereas a menu pick passes true.
 */
package com.mycompany.app.dialog;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

   /**
 * 이 클래스는 샘플 이미지를 UI 스레드에서 불러오는 데 사용됩니다.
 */
class DialogSetTabPos$5$1 implements Runnable {
    /**
     * The dialog is reached only through outer.owner; this field is set once by the constructor.
     */
    public final DialogSetTabPos$5 outer;

                    /**
                     * DialogSetTabPos$5$1의 생성자입니다.
                     */
public DialogSetTabPos$5$1(DialogSetTabPos$5 outer) {
this.outer = outer;
}

@Override
public final void run() {
// Glide를 사용하여 배경 이미지를 설정합니다.
        if (outer.owner.glideRequests == null) {
        // With no request manager, no image loads and applyTabPos does not run either.
        return;
        }
        ((RequestBuilder) outer.owner.glideRequests.load(R.drawable.dev_dog)
        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(outer.owner.backView);

// 다크 모드에 따라 상태 바와 내비게이션 바의 이미지를 설정합니다.
        if (MainApp.isDarkMode) {
        ((RequestBuilder) LayoutSteps.loadResource(R.drawable.sample_status_bar_b, outer.owner.glideRequests, DiskCacheStrategy.NONE)).into(outer.owner.statusBar);
        ((RequestBuilder) LayoutSteps.loadResource(R.drawable.sample_navi_bar_b, outer.owner.glideRequests, DiskCacheStrategy.NONE)).into(outer.owner.naviBar);
        } else {
        ((RequestBuilder) LayoutSteps.loadResource(R.drawable.sample_status_bar_w, outer.owner.glideRequests, DiskCacheStrategy.NONE)).into(outer.owner.statusBar);
        ((RequestBuilder) LayoutSteps.loadResource(R.drawable.sample_navi_bar_w, outer.owner.glideRequests, DiskCacheStrategy.NONE)).into(outer.owner.naviBar);
        }

// 탭 위치를 적용합니다.
        DialogSetTabPos.applyTabPos(outer.owner, false);
        }
    }
