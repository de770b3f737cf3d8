package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Holds no reference to the activity. It only runs MainUtil.releaseMemory().
 */
class WebViewActivity$539$1 implements Runnable {
	@Override
	public void run() {
		MainUtil.releaseMemory();
	}

	public WebViewActivity$539$1() {}
}
