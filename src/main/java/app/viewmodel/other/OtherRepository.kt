package app.viewmodel.other

import android.content.Context
import androidx.activity.Utils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.UpdateVersionCall
import app.flow.StateCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.welrora.xzwy.mvvm.model.VersionBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

/**
 * The view model of the app-wide requests (version check, customer service, standard words, character info,
 * score error reports; those are the extension functions of this package). The login, settings and main
 * screens observe the version check as versionLiveData, version or versionInfo and start it with fetchVersion,
 * load or checkVersion.
 */
class OtherRepository : ViewModel() {
    val versionLiveData = MutableLiveData<RequestState<VersionBean>>()
    val version: MutableLiveData<RequestState<VersionBean>> get() = versionLiveData
    val versionInfo: MutableLiveData<RequestState<VersionBean>> get() = versionLiveData

    /** Asks the server for an update of this app's version name, as type 1, the app (account/version/update/). */
    fun fetchVersion() {
        val context: Context? = Utils.c
        val info = context?.let { it.packageManager.getPackageInfo(it.packageName, 0) }
        viewModelScope.launch {
            flow(UpdateVersionCall(versionLiveData, info?.versionName, 1))
                .flowOn(Dispatchers.IO)
                .onStart(HttpCallByFlowContinuation(versionLiveData))
                .catch(ErrorMessageContinuation(0, versionLiveData))
                .collect(ResultCollector(versionLiveData))
        }
    }

    fun load() = fetchVersion()

    fun checkVersion() = fetchVersion()

    /**
     * The pen's version check (checkPenVersion): the app's version request with the pen's code as the version
     * and the pen type (10 to 13) as the type, run by app.flow.StateCollector.
     */
    suspend fun requestPenVersion(type: Int, liveData: MutableLiveData<RequestState<VersionBean>>, code: String) {
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> StateCollector.collectLifecycleFlow(type, liveData, code, c) }
    }
}
