package user.repository

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

/*
 * The repository members that this package's coroutines call (repository.getUserInfo(liveData), ...). Each runs
 * the matching request step of this package (GetUserInfoCall.kt, DelUserAccountCall.kt, ...) in the app's flow
 * form: flow(step).flowOn(IO).onStart(loading).catch(error).collect(success), all posted into the caller's
 * LiveData (see net/ellazo/FlowSteps.kt).
 */

@Suppress("UNCHECKED_CAST")
private fun <T> MutableLiveData<T>.any() = this as MutableLiveData<Any?>

private suspend fun run(liveData: MutableLiveData<*>, step: suspend kotlinx.coroutines.flow.FlowCollector<Any?>.() -> Unit) {
    flow(step).flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))
}

suspend fun UserRepository.getUserInfo(liveData: MutableLiveData<out RequestState<*>>) =
    run(liveData) { getUserInfo(liveData.any()) }

suspend fun UserRepository.deleteUser(liveData: MutableLiveData<out RequestState<*>>) =
    run(liveData) { delUserAccount(liveData.any()) }

suspend fun UserRepository.getTeacherPhoneInfo(liveData: MutableLiveData<out RequestState<*>>) =
    run(liveData) { getTeacherPhoneInfo(liveData.any()) }

suspend fun UserRepository.updatePhoneOrPasswd(liveData: MutableLiveData<out RequestState<*>>, phone: String, passwd: String?) =
    run(liveData) { updatePhoneOrPasswdInfo(phone, passwd ?: "", liveData.any()) }

/** Profile edit: an empty value leaves that field out of the request, so the server keeps it. */
suspend fun UserRepository.updatePersonInfo(liveData: MutableLiveData<out RequestState<*>>, head: String, name: String, birthday: String, gender: String) {
    val params = HashMap<String, String>()
    if (head.isNotEmpty()) params["head"] = head
    if (name.isNotEmpty()) params["name"] = name
    if (birthday.isNotEmpty()) params["birthday"] = birthday
    if (gender.isNotEmpty()) params["gender"] = gender
    run(liveData) { editUserInfo(params, liveData.any()) }
}

/** Feedback text and the uploaded image URLs (sent comma-separated in the urls field). */
suspend fun UserRepository.addFeedback(liveData: MutableLiveData<out RequestState<*>>, content: String, urls: List<String>) =
    run(liveData) { addFeedback(content, urls.joinToString(","), liveData.any()) }

/** Account check before registering: the flow of CheckRegisterInfoContinuation.kt, collected into result. */
suspend fun UserRepository.checkRegisterInfo(account: String, result: MutableLiveData<out RequestState<*>>) {
    @Suppress("UNCHECKED_CAST")
    checkRegisterInfo(result as MutableLiveData<RequestState<Any?>>, account).collect(ResultCollector(result))
}
