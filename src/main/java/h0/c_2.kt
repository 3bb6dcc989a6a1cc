package h0

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.api.HttpResponse
import notifier.ResponseErrorNotifier

/** The shrinker's name for ResponseErrorNotifier.notifyError (the dictation flows): b(response, mask, liveData). */
object c_2 {
    @JvmStatic
    fun b(response: HttpResponse<*>, mask: Int, liveData: MutableLiveData<*>?) =
        ResponseErrorNotifier.notifyError(response, mask, liveData)
}
