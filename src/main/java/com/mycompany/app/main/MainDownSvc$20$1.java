/*
 * Background check, posted by MainDownSvc$20, that decides whether all of a running item's files
 * are present and, if so, queues the item. It counts the files in item.path whose names end in "f"
 * and needs segmentCount of them, or one more for type 15. Once enough exist, it sets the item to
 * state 7 under the service lock, records whether it is a single file and which file is the
 * source, and appends the item to pending. scheduleNext is called only when pending was null or
 * empty before, so one item is handled while the others wait in order.
 */
package com.mycompany.app.main;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

class MainDownSvc$20$1 implements Runnable {
    public final MainDownSvc$20 task;

    public MainDownSvc$20$1(MainDownSvc$20 task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        File[] files;
        if (this.task.item.state != 1 || (files = new File(this.task.item.path).listFiles()) == null || files.length == 0) {
            return;
        }
        int needed = this.task.item.segmentCount;
        if (this.task.item.type == 15) {
            // Type 15 needs one extra file. For example, segmentCount 5 means 6 matching files
            // must exist.
            needed++;
        }
        boolean singleFile = false;
        String pathName = null;
        int count = 0;
        for (File file : files) {
            String name = file.getName();
            if (!TextUtils.isEmpty(name) && name.endsWith("f")) {
                // For type 15, the last non-empty file in listing order whose name ends in "af"
                // becomes the source path.
                if (this.task.item.type == 15 && name.endsWith("af") && file.length() != 0) {
                    pathName = file.getPath();
                }
                count++;
            }
        }
        if (count < needed || this.task.service.context == null) {
            return;
        }
        // When exactly one file is needed, the first entry of the listing becomes the source and
        // singleFile is set, replacing any "af" choice.
        if (needed == 1) {
            File firstFile = files[0];
            pathName = firstFile != null ? firstFile.getPath() : null;
            singleFile = true;
        }
        MainDownSvc service = this.task.service;
        MainDownSvc.DownItem item = this.task.item;
        if (item == null) {
            return;
        }
        try {
            synchronized (service.lock) {
                // The state is checked again under the lock because it may have changed since the
                // unlocked check at the top.
                if (item.state != 1) {
                    return;
                }
                item.state = 7;
                item.saveFailed = false;
                item.singleFile = singleFile;
                item.sourcePath = pathName;
                ArrayList pending = service.pending;
                if (pending == null) {
                    (service.pending = new ArrayList<>()).add(item);
                } else {
                    // 已有排队中的任务时只加入队列
                    if (!pending.isEmpty()) {
                        // A duplicate item is not added twice, and the item waits for the one
                        // already at the head of the queue.
                        if (!service.pending.contains(item)) {
                            service.pending.add(item);
                        }
                        return;
                    }
                    service.pending.add(item);
                }
            }
        } catch (Exception e) {
            return;
        }
        MainDownSvc.scheduleNext(service, item);
    }
}
