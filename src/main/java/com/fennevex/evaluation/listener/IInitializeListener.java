package com.fennevex.evaluation.listener;

/**
 * 初始化结果监听
 */

public interface IInitializeListener {
    /**
     * 初始化结果
     *
     * @param isSuccess 是否成功
     */
    void initializeResult(boolean isSuccess);
}
