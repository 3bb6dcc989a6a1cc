package app.workbook2

import androidx.lifecycle.MutableLiveData

/**
 * The repository BookConfigViewModel hands out (viewModel.repository.value): the book-config request of
 * BookConfigRepository.kt as a member.
 */
class BookConfigRepository {
    suspend fun queryWorkBookConfigList(bookId: String?, dotPage: String?, pensupplier: String?, liveData: MutableLiveData<*>?) {
        @Suppress("UNCHECKED_CAST")
        app.workbook2.queryWorkBookConfigList(bookId, dotPage, pensupplier, liveData as MutableLiveData<Any?>?)
    }
}
