package com.mycompany.app.web;

import com.mycompany.app.down.DownSaveZip;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's side of the page-images dialog (WebEmgDialog): the images chosen there are
 * downloaded by the download service.
 */
class WebViewActivity$538 implements WebGridDialog.WebImgListener {
	public final WebViewActivity activity;

	// com.mycompany.app.web.WebViewActivity.538
	public WebViewActivity$538(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each image becomes one download into the album's folder of the download folder, with the
	 * page as referer; MainApp hands the list to MainDownSvc.
	 */
	@Override
	public void onDownList(String album, List<String> items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		MainApp app = MainApp.getApp(activity.getApplicationContext());
		if (app == null) {
			MainUtil.showToast(activity, R.string.down_fail);
			return;
		}
		String folder = MainUtil.getSafeName(album);
		ArrayList<MainDownSvc.DownItem> list = new ArrayList<>();
		for (String url : items) {
			MainDownSvc.DownItem item = new MainDownSvc.DownItem();
			item.url = url;
			item.referer = activity.currentUrl;
			item.folder = folder;
			list.add(item);
		}
		app.startDownList(list);
	}

	// The images go into one zip named after the album in the download folder (DownSaveZip),
	// fetched with the page as referer.
	@Override
	public void onDownZip(String album, List<String> items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		DownSaveZip.saveZip(activity, album, items, activity.currentUrl);
	}

	// DialogCreateAlbum downloads the album itself; the browser has nothing more to do.
	@Override
	public void onCreateAlbum(String album, List<String> items) {
	}
}
