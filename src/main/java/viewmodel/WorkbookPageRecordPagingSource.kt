package viewmodel

import app.workbook2.WorkBookPageRecordListSource

/**
 * The records of one workbook page (WorkbookPageRecordListActivity): WorkBookPageRecordListSource for
 * homework type 0 with the page's local scores, so the list starts with the "add" row and, when the
 * page has unsent writing, the "-1" row.
 */
fun WorkbookPageRecordPagingSource(courseId: String, bookId: String, pageId: String) =
    WorkBookPageRecordListSource(0, courseId, bookId, pageId, true)
