package com.mycompany.app.web;

class WebViewActivity$174 implements Runnable {
    public final WebViewActivity activity;
    public final int tabIndex;
    public final int action;

    public WebViewActivity$174(WebViewActivity this$, int tabIndex, int action) {
        activity = this$;
        this.tabIndex = tabIndex;
        this.action = action;
    }

    @Override
    public final void run() {
        if (activity.tabBarAdapter == null) {
            return;
        }

        int pos = activity.tabBarAdapter.getPosition(tabIndex);
        if (pos == -1) {
            return;
        }

        // Action 1 scrolls smoothly unless the switch wrapped between the first and last tab. For
        // example, with 5 tabs going from 4 to 0 jumps, as every other action does.
        if (action == 1) {
            int size = activity.tabList != null ? activity.tabList.size() : 0;
            // 처음과 끝 사이를 넘어가면 바로 이동
            if ((activity.prevTabIndex == 0 && activity.tabIndex == size - 1) ||
                    (activity.tabIndex == 0 && activity.prevTabIndex == size - 1)) {
                activity.tabBarView.scrollToPosition(pos);
                return;
            }

            activity.tabBarView.smoothScrollToPosition(pos);
            return;
        }

        activity.tabBarView.scrollToPosition(pos);
    }
}
