@file:JvmName("WorkbookFlowSteps")

package app.workbook2

import androidx.lifecycle.MutableLiveData
import app.paging.BasePageSource
import com.welrora.xzwy.mvvm.model.WorkBookBean
import kotlinx.coroutines.flow.FlowCollector

/*
 * The names under which this package's loaders build their request flows and paging sources.
 */

/** The banner request as a flow body: HomeBannerFlow (GET account/rotation/query/). */
@Suppress("UNCHECKED_CAST")
fun HomeBannerRequest(liveData: MutableLiveData<*>?): suspend FlowCollector<Any?>.() -> Unit = {
    HomeBannerFlow(liveData as MutableLiveData<Any>?).invoke(this)
}

/** The push-record request as a flow body: PushRecordListFlow (GET homework/pushRecord/query/). */
@Suppress("UNCHECKED_CAST")
fun PushRecordListRequest(liveData: MutableLiveData<*>?, pushKey: String): suspend FlowCollector<Any?>.() -> Unit = {
    PushRecordListFlow(liveData as MutableLiveData<Any>?, pushKey).invoke(this)
}

/** The workbook list pages for one list type (HomeViewModel.fetchData): a new WorkBookListSource each time. */
class PageSourceFactory(private val listType: Int) : () -> BasePageSource<WorkBookBean> {
    override fun invoke(): BasePageSource<WorkBookBean> = WorkBookListSource(listType)
}
