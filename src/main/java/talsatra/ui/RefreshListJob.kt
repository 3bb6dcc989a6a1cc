/*
 * Builds a paged homework list for the activity's classroom once its lifecycle is started. Each
 * emitted page set is pushed into the adapter, and the list is scrolled back to the top.
 */
package talsatra.ui

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.paging.cachedIn
import app.talsatra.HomeworkPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.collectLatest
import app.homework.adapter.WorkBookPageRecordAdapter
import com.welrora.xzwy.mvvm.talsatra.activity.SelectTalsaTraActivity

suspend fun SelectTalsaTraActivity.refreshList() {
    // The block runs only while the lifecycle is at least STARTED, and it pauses when the
    // lifecycle drops below that.
    lifecycle.whenStarted {
        val viewModel = viewModel
        val classRoomId = mClassRoomId
        val config = PagingConfig(pageSize = 10, initialLoadSize = 10)
        val pagingSourceFactory = HomeworkPagingSourceFactory(classRoomId)
        // paged flow for this classroom, cached in the view model's scope
        val pageFetcher = Pager(
            config,
            null,
            pagingSourceFactory
        )
        // cachedIn shares the paged data within the view model's scope rather than the activity's.
        val pages = pageFetcher.flow.cachedIn(viewModel.viewModelScope)
        // collectLatest cancels an unfinished submitData when newer PagingData arrives.
        pages.collectLatest {
            (adapterLazy.value as WorkBookPageRecordAdapter).submitData(it)
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }
}
