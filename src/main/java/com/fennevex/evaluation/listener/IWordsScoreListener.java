package com.fennevex.evaluation.listener;

import com.fennevex.evaluation.model.RecognitionResultBean;

import java.util.ArrayList;

/**
 * 得分结果
 */

public interface IWordsScoreListener {
    /**
     *得分结果
     *
     * @param isSuccess 是否成功
     * @param list      列表
     * @param message   简单描述
     */
    void scoreResult(boolean isSuccess, ArrayList<RecognitionResultBean> list, String message);
}
