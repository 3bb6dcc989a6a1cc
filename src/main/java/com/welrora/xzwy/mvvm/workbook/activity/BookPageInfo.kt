package com.welrora.xzwy.mvvm.workbook.activity

import com.welrora.xzwy.mvvm.model.WorkBookPageInfoBean

/** The page info of a workbook under the name the record list screen gives it. */
typealias BookPageInfo = WorkBookPageInfoBean
