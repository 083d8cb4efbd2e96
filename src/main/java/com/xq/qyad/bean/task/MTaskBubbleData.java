package com.xq.qyad.bean.task;

import java.util.List;

/**
 * Bubble tasks and the task card list of the news tab.
 */
public class MTaskBubbleData {

    private List<MTaskItem> task_list;
    private List<MTaskItem> index_list;

    public List<MTaskItem> getTask_list() {
        return task_list;
    }

    public List<MTaskItem> getIndex_list() {
        return index_list;
    }
}
