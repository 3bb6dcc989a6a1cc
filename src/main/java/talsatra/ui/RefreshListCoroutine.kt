/*
 * Loads the list screen's data pages and feeds them into its adapter while the activity is at
 * least started. Each new paging generation replaces the adapter's contents and scrolls the list
 * back to the top.
 */
package talsatra.ui

import talsatra.paging.TalsaTraPagingSourceFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.welrora.xzwy.mvvm.talsatra.activity.TalsaTraListActivity
import kotlinx.coroutines.flow.collectLatest

class RefreshListCoroutine(private val activity: TalsaTraListActivity) {
    suspend fun run() {
        // whenStarted runs the block only once the lifecycle reaches STARTED and pauses it
        // whenever the lifecycle drops below that.
        activity.lifecycle.whenStarted {
            activity.viewModel.run {
                Pager(
                    config = PagingConfig(
                        pageSize = 10,
                        initialLoadSize = 10
                    ),
                    pagingSourceFactory = TalsaTraPagingSourceFactory
                ).flow.cachedIn(viewModelScope).collectLatest {
                    activity.adapter.value.submitData(it)
                    // After each new generation the list jumps back to the first item, so a
                    // refresh shows the top.
                    activity.binding.recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

}
