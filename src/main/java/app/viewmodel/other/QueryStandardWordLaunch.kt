package app.viewmodel.other

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.StandardListBean
import kotlinx.coroutines.CoroutineScope
import net.ellazo.RequestState
import kotlin.coroutines.Continuation

/**
 * The standard-word search as the search screen launches it from Java
 * (`new QueryStandardWordCoroutine(repository, supplier, keyword, liveData, null)`, the shape of the compiled
 * coroutine class; the trailing null was its continuation): runs [queryStandardWord].
 */
class QueryStandardWordCoroutine(
    private val repository: OtherRepository,
    private val supplier: String,
    private val keyword: String,
    private val liveData: MutableLiveData<*>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        repository.queryStandardWord(supplier, keyword, liveData as MutableLiveData<RequestState<StandardListBean>>)
}
