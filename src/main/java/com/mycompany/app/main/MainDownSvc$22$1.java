/*
 * Runs after a torrent reports finished. It collects the non-empty files under the torrent's save
 * path and moves them into the download location. It then sets item.state to 3 if a move succeeded
 * or 4 if not. One file goes to item.savePath and is finished through finishItem. Two or more are
 * each moved into a folder and recorded separately, and a delayed MainDownSvc$24 reports the
 * result. item.path is deleted at the end.
 */
package com.mycompany.app.main;

import android.text.TextUtils;

import com.frostwire.jlibtorrent.FileStorage;
import com.frostwire.jlibtorrent.TorrentHandle;
import com.frostwire.jlibtorrent.TorrentInfo;
import com.frostwire.jlibtorrent.swig.libtorrent_jni;
import com.frostwire.jlibtorrent.swig.status_flags_t;
import com.frostwire.jlibtorrent.swig.torrent_handle;
import com.frostwire.jlibtorrent.swig.torrent_status;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.torrent.Torrent;

import java.io.File;
import java.util.ArrayList;

class MainDownSvc$22$1 implements Runnable
{
	public final MainDownSvc$22 listener;
	public final Torrent torrent;
	
	public MainDownSvc$22$1(MainDownSvc$22 listener, Torrent torrent)
	{
		this.listener = listener;
		this.torrent = torrent;
	}

	@Override
	public final void run()
	{
		MainDownSvc svc = listener.svc;
		MainDownSvc.DownItem item = listener.item;

		// 저장 경로에 실제로 내용이 있는 토렌트 파일 목록
		ArrayList<File> pathList = null;
		// A null handle or missing torrent info leaves pathList null, which ends in the failure
		// state 4.
		TorrentHandle handle = torrent.handle;
		if (handle != null)
		{
			torrent_handle th = handle.swig();
			TorrentInfo info = handle.torrentFile();
			if (info != null)
			{
				FileStorage fs = info.files();
				int count = fs.numFiles();
				for (int i = 0; i < count; i++)
				{
					status_flags_t flags = torrent_handle.query_save_path;
					torrent_status status = th.status(flags);
					String path = status.getSave_path() + "/"
							+ fs.filePath(i);
					File file = new File(path);
					// File.length() is 0 for a missing file, so unwritten files are skipped; e.g.
					// 3 torrent files with one empty yield 2 entries.
					if (file.length() != 0 && !TextUtils.isEmpty(file.getName()))
					{
						if (pathList == null)
							pathList = new ArrayList<>();
						pathList.add(file);
					}
				}
			}
		}

		// Only two or more collected files take the multi-file path; exactly one is moved as a
		// single download.
		boolean moveStore = false;
		if (pathList != null && !pathList.isEmpty() && pathList.size() > 1)
			moveStore = true;

		// 다운로드 완료
		boolean complete = false;
		if (moveStore)
		{
			String down = PrefPath.getDownPath(svc.context);
			String name = null;
			if (item.uriItem != null)
				name = MainUtil.getFolderName(item.uriItem.path);

			// For a tree URI a subfolder named after the item's folder is created and its document
			// id used as parent; an empty name or failed creation sets name to null.
			String treeStr = down;
			if (TextUtils.isEmpty(name))
				name = null;
			else if (MainUri.isTreeUri(down))
			{
				String docStr = MainUriDoc.createDir(svc.context, down, name);
				if (!TextUtils.isEmpty(docStr))
				{
					treeStr = docStr;
					name = MainUri.getDocId(svc.context, docStr);
				}
				else
					name = null;
			}

			item.isMulti = true;
			item.startTime = System.currentTimeMillis();
			item.updateTime = 0;
			item.lastSize = 0;
			item.doneSize = 0;
			for (File pass : pathList)
			{
				String passName = pass.getName();
				if (TextUtils.isEmpty(passName))
					continue;
				long passSize = pass.length();
				if (passSize == 0)
					continue;
				MainUri.UriItem uriItem = MainUri.getUriItem(svc.context, treeStr, name, passName);
				if (uriItem == null)
					continue;

				// Each moved file gets its own record in state 3 with its length as total and done
				// size; one successful move is enough for complete.
				if (svc.moveFile(item, pass.getPath(), uriItem.path, false))
				{
					int type = MainUtil.getFileType(passName);
					DbBookDown.insertItem(svc.context, 3, type, item.url, item.referer, uriItem, passSize, passSize, false, item.secretMode, PrefSecret.secretTime, false);
					complete = true;
				}
			}
		}
		else if (pathList != null && !pathList.isEmpty())
		{
			// Single-file case: only the first file is moved, to item.savePath, and that move
			// decides completion.
			File passFile = pathList.get(0);
			if (passFile != null)
				complete = svc.moveFile(item, passFile.getPath(), item.savePath, true);
		}

		if (complete)
			item.state = 3;
		else
			item.state = 4;

		// On multi-file success the existing record is updated and marked saved; on failure a
		// record carrying state 4 is inserted. The report follows 200 ms later.
		if (moveStore)
		{
			item.isMoving = false;
			if (svc.context != null && svc.handler != null)
			{
				if (item.state == 3)
				{
					MainUtil.scanFile(svc.context, item.savePath);
					DbBookDown.updateDown(item.id, svc.context, item.savePath, MainUtil.getFileName(item.savePath), true);
					item.isSaved = true;
				}
				else
					DbBookDown.insertItem(svc.context, item.state, item.type, item.url, item.referer, item.uriItem, item.maxSize, item.doneSize, false, item.secretMode, PrefSecret.secretTime, false);
				svc.handler.postDelayed(new MainDownSvc$24(svc, item), 200);
			}
		}
		else
		{
			svc.finishItem(item);
		}

		MainUtil.deleteFile(item.path);
	}
}
