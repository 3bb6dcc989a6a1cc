/*
 * Receives the evaluation SDK's initialization result and writes one of two log messages depending
 * on success; nothing else reacts to the outcome.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import app.utils.Logger;

import com.fennevex.evaluation.listener.IInitializeListener;

public final class EvaluationInitListener implements IInitializeListener {
    @Override // com.fennevex.evaluation.listener.IInitializeListener
    public final void initializeResult(boolean z) {
        if (z) {
            Logger.log("评分sdk初始化成功");
        } else {
            Logger.log("评分sdk初始化失败");
        }
    }
}
