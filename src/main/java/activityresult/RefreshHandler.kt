package activityresult

import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welrora.xzwy.mvvm.normal.activity.ArbitraryPracticeActivity

/**
 * Pull-to-refresh listeners merged into one class by kind. Kind 6: the practice workbook list
 * reloads its pages from the server.
 */
class RefreshHandler(private val kind: Int, private val owner: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            6 -> ((owner as ArbitraryPracticeActivity).binding.rvMyWorkbook.adapter as PagingDataAdapter<*, *>).refresh()
        }
    }
}
