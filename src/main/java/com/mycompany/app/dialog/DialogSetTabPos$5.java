package com.mycompany.app.dialog;

import com.mycompany.app.view.GlideApp;

/**
 * Show runnable registered through setShowRunnable. Creates the Glide request manager on first
 * use, then posts the image loading to handler.
 */
class DialogSetTabPos$5 implements Runnable {
public final DialogSetTabPos owner;

                    /**
                     * DialogSetTabPos$5의 생성자입니다.
                     * @param owner 다이얼로그 인스턴스를 전달받습니다.
                     */
public DialogSetTabPos$5(DialogSetTabPos owner) {
this.owner = owner;
}

@Override
public final void run() {
// 만약 owner의 activity가 null이면, 처리를 중단하고 메소드 종료
if (owner.activity == null) {
        return;
        }

// 만약 Glide가 초기화되지 않았다면, Glide를 초기화합니다.
if (owner.glideRequests == null) {
        // owner의 Glide를 초기화합니다.
        owner.glideRequests = GlideApp.with(owner.activity);
        }

// Handler를 이용하여 이미지 로딩을 UI 스레드에서 수행합니다.
if (owner.handler == null) {
        // Without a handler no images are loaded.
        return;
        }
        owner.handler.post(new DialogSetTabPos$5$1(this));
        }
    }
