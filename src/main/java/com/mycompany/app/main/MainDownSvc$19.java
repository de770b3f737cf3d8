/*
 * Downloads one batch of a segmented item. It walks the url list with a stride of item.step
 * starting at offset and saves each segment through DownSaveSplit.downloadToFile. The batch stops
 * early when the item leaves state 1 or the index runs past the end of the list. An
 * OutOfMemoryError sets memError and reports onFailed. A batch that ends with the item still in
 * state 1 reports onPartDone, which MainDownSvc$11 and MainDownSvc$18 turn into a delayed
 * completion check.
 */
package com.mycompany.app.main;

import android.content.Context;

import com.mycompany.app.down.DownSaveSplit;

import java.util.List;

// 引用外部类 MainDownSvc（用于获取 context）
class MainDownSvc$19 implements Runnable {

    public final MainDownSvc service;
    public final MainDownSvc.DownSaveListener listener;

    // --- 捕获的上下文变量 ---
    public final MainDownSvc.DownItem item; // 当前下载任务信息
    public final List list;    // 待下载的 URL 列表
    public final int count;    // 当前批次下载的数量
    public final int offset;   // 当前批次在列表中的起始偏移量
    public final int total;    // 传给分段保存的总数

    public MainDownSvc$19(MainDownSvc mainDownSvc, MainDownSvc.DownItem downItem, List list, int count, int offset, int total, MainDownSvc.DownSaveListener listener) {
        this.service = mainDownSvc;
        this.item = downItem;
        this.list = list;
        this.count = count;
        this.offset = offset;
        this.total = total;
        this.listener = listener;
    }

    @Override
    public final void run() {

        // 获取应用上下文
        Context context = service.context;
        int fullCount = total;

        // 1. 参数合法性校验
        // 确保下载任务存在、回调监听器存在
        if (item == null || listener == null) {
            return;
        }

        List<String> urlList = list;
        // 获取当前准备好的 URL 列表总大小
        int listSize = urlList.size();
        // Worked example: with step 3 and offset 1, batch positions 0, 1 and 2 map to list indexes
        // 1, 4 and 7, and count limits how many positions are tried.
        int index;

        // 2. 循环下载当前批次的分段
        // 逻辑：只有当任务状态仍为“下载中”(1)时才继续循环
        for (index = 0; index < count && item.state == 1; ++index) {
            // 计算当前分段在大列表中的真实索引
            // 公式：全局索引 = 步长 * 批次内序号 + 起始偏移
            int targetIndex = item.step * index + offset;

            // 索引越界时停止循环
            if (targetIndex >= listSize) {
                break;
            }

            // 3. 标记特殊分段
            // isLastBatch: 索引是否已到达或超过边界值
            boolean isLastBatch = targetIndex >= item.boundary;
            // isLastBatch compares against item.boundary, not against the list size. For example,
            // with boundary 10, every index from 10 upward is flagged.
            boolean isBoundary = false;

            // 类型 10（Vimeo）时，索引为 0 或等于边界值的分段单独标记
            if (item.type == 10) {
                // For type 10, at most two indexes are flagged as boundaries: 0 and the boundary
                // itself, for example 0 and 10.
                if (targetIndex == 0 || targetIndex == item.boundary) {
                    isBoundary = true;
                }

            }

            // 4. 获取具体的 URL 字符串
            String segmentUrl = urlList.get(targetIndex);

            // 5. 保存该分段
            try {
                // Only OutOfMemoryError is caught here. Any other exception from the saver ends
                // run() without onPartDone.
                DownSaveSplit.downloadToFile(context, item, segmentUrl, targetIndex, fullCount, isLastBatch, isBoundary, 0, 0, false, listener);

            } catch (OutOfMemoryError e) {
                // 6. 异常捕获：内存溢出
                item.memError = true;
                // 通知监听器出错，并直接结束 run 方法
                listener.onFailed(item);
                return;
            }
        }

        // 7. 批次结束后的状态检查
        // 如果任务仍标记为“下载中”，通知本批次已完成
        if (item.state == 1) {
            // Also reported when the loop stopped because the index ran past the list end. Not
            // reported after an OutOfMemoryError, which returns early.
            listener.onPartDone(item);
        }

    }
}
