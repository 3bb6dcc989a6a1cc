/*
 * Wraps the dictation question list, one bean per question.
 */
package com.welrora.xzwy.mvvm.model

data class DictationQuestionListBean(val list: List<DictationQuestionBean>)
