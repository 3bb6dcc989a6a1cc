package talsatra.ui

import androidx.activity.r_2
import androidx.activity.s_2
import androidx.lifecycle.h0_2
import app.talsatra.HomeworkPagingSourceFactory
import c1.a2_2
import c1.b2_2
import c1.c2_2
import c1.f1_2
import c1.y2_2
import com.welrora.xzwy.mvvm.talsatra.activity.SelectTalsaTraActivity

suspend fun SelectTalsaTraActivity.refreshList() {
    h0_2.a(lifecycle) {
        val viewModel = viewModel
        val classRoomId = mClassRoomId
        val config = c2_2(10, 10)
        // The factory keeps the classroom id read at this point, so a later change needs another
        // refresh.
        val pagingSourceFactory = HomeworkPagingSourceFactory(classRoomId)
        // paged flow for this classroom, cached in the view model's scope
        val pageFetcher = f1_2(
            if (pagingSourceFactory is y2_2) a2_2(pagingSourceFactory) else b2_2(pagingSourceFactory, null),
            null,
            config
        )
        val pages = a2.s_2.d(pageFetcher.f, s_2.o(viewModel))
        r_2.h(pages) {
            adapterLazy.value.c(it)
            // Each new page set is submitted first, then the list returns to the top.
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }
}
