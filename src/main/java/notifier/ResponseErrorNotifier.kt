package notifier

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.api.HttpResponse
import net.ellazo.RequestState

/**
 * Posts the failed state of a server reply that was not a success: RequestState.failed(msg, mask) into the
 * caller's LiveData (posted, as the callers run on worker threads). The flows call it after their error-code
 * toasts; notify and postError are the other spellings they use.
 */
object ResponseErrorNotifier {
    @JvmStatic
    fun notifyError(response: HttpResponse<*>, mask: Int, liveData: MutableLiveData<*>?) {
        @Suppress("UNCHECKED_CAST")
        (liveData as MutableLiveData<Any?>?)?.postValue(RequestState.failed<Any?>(response.msg, mask))
    }

    @JvmStatic
    fun notify(response: HttpResponse<*>, mask: Int, liveData: MutableLiveData<*>?) = notifyError(response, mask, liveData)

    @JvmStatic
    fun postError(response: HttpResponse<*>, mask: Int, liveData: MutableLiveData<*>?) = notifyError(response, mask, liveData)

    @JvmStatic
    fun requestOnNet(response: HttpResponse<*>, mask: Int, liveData: MutableLiveData<*>?) = notifyError(response, mask, liveData)
}
