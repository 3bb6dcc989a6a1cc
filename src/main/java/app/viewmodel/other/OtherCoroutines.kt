@file:JvmName("OtherCoroutines")

package app.viewmodel.other

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

/*
 * The screens launch this package's requests as viewModelScope.launch(block = XxxCoroutine(..., null)), the
 * shape of the compiled coroutine classes (the trailing null was their continuation): these give them as
 * launch blocks.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> states(liveData: MutableLiveData<*>) = liveData as MutableLiveData<net.ellazo.RequestState<T>>

fun GetCustomServiceCoroutine(repository: OtherRepository, liveData: MutableLiveData<*>, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { repository.getCustomService(states(liveData)) }

fun GetWeChatQrCodeCoroutine(liveData: MutableLiveData<*>, stringBuilder: StringBuilder, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { OtherRepository().getWeChatQrCode(states(liveData), stringBuilder) }

fun GetCharInfoCoroutine(liveData: MutableLiveData<*>, name: String, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { OtherRepository().getCharInfo(states(liveData), name) }
