package ui

import com.welrora.xzwy.mvvm.talsatra.activity.SelectTalsaTraActivity
import kotlinx.coroutines.CoroutineScope
import talsatra.ui.refreshList

/** SelectTalsaTraActivity's page-record list load (launched from Java with its continuation argument): refreshList. */
class LoadDataJob(private val activity: SelectTalsaTraActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.refreshList()
}
