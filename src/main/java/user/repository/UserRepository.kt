/*
 * Groups three suspend sign-in flows, and each one reports through a MutableLiveData of
 * RequestState. Each flow posts state 1, calls one or two ApiManager endpoints in sequence, and
 * then sets state 2 with a UserEntity or a failure message. The first unsuccessful response ends
 * the flow, so no later request runs after a failure. Exceptions are caught and turned into either
 * the network_error string, when no network is found, or the exception's message.
 */
package user.repository

import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.Utils as s_2
import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.ServerLoginBean
import com.welrora.xzwy.room.entity.UserEntity
import net.ellazo.ApiManager
import net.ellazo.RequestState

class UserRepository {


    /**
     * Binds the phone to the third-party ids, then calls loginUser with the userId that the bind
     * returns. If loginUser succeeds with a null result, state 2 is still set, with null data.
     */
    suspend fun bindPhone(openId: String, unionId: String, phone: String, name: String, head: String, callback: MutableLiveData<RequestState<UserEntity>>) {
        callback.postValue(RequestState(1, null, null))
        try {
            val bindPhoneResponse = ApiManager.get().userApi.bindThirdPhone(openId, unionId, 1, phone)
            if (!bindPhoneResponse.isSuccess) {
                callback.value = RequestState.failed(bindPhoneResponse.msg, 2)
                return
            }
            // A successful bind with a null result throws here, and the catch below reports it
            // like any other exception.
            val userId = bindPhoneResponse.result!!.userId
            val userResponse = ApiManager.get().accountApi.loginUser(userId, phone, name, head)
            if (!userResponse.isSuccess) {
                callback.value = RequestState.failed(userResponse.msg, 2)
                return
            }

            // Inside run, the bare names resolve to the function's parameters, not to the entity's
            // own properties. Each field is therefore set to the value that was sent.
            userResponse.result?.run {
                this.userId = userId
                this.phone = phone
                this.name = name
                this.head = head
            }

            callback.value = RequestState(2, userResponse.result, null)

        } catch (e: Exception) {
            // No network: report the generic network error, otherwise the exception message
            val context = s_2.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From API 23 the active network is read. Older devices count any known network, so
            // there the generic message appears only when no networks exist at all.
            val activeNetInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                connMgr.activeNetwork
            } else {
                connMgr.allNetworks.firstOrNull()
            }
            if (activeNetInfo == null) {
                val appContext = s_2.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")
                callback.value = RequestState.failed(appContext.getString(R.string.network_error), 2)
                return
            }
            callback.value = RequestState.failed(e.message, 2)
        }

    }

    /**
     * loginType 0 sends phone and any other value sends account. The password never goes to
     * loginCommon and is used only in the second request.
     */
    suspend fun login(phone: String, account: String, loginType: Int, password: String, callback: MutableLiveData<RequestState<UserEntity>>) {
        callback.postValue(RequestState(1, null, null))
        try {
            val params = HashMap<String, String>()
            if (loginType == 0) {
                params["phone"] = phone
            } else {
                params["account"] = account
            }

            val userResponse = ApiManager.get().userApi.loginCommon(params)
            if (!userResponse.isSuccess) {
                callback.value = RequestState.failed(userResponse.msg, 2)
                return
            }

            val userEntity = userResponse.result!!
            // A loginResultStatus of 2 returns the first response's entity unchanged and skips the
            // server login.
            if (userEntity.loginResultStatus == 2) {
                callback.value = RequestState(2, userResponse.result, null)
                return
            }

            // 统一登陆
            val params2 = HashMap<String, String>()
            // The userId from the first response keys the second request. For example, loginType 0
            // sends userId and phone, while loginType 1 sends userId and passwd.
            params2["userId"] = userEntity.userId
            if (loginType == 0) {
                params2["phone"] = phone
            } else {
                params2["passwd"] = password
            }

            val serverLoginResponse: HttpResponse<ServerLoginBean> = ApiManager.get().accountApi.loginServer(params2)
            if (serverLoginResponse.isSuccess) {
                // A new entity is built, so fields not copied below keep whatever UserEntity()
                // starts with. A null server result leaves it in that state, yet it is still
                // reported as state 2.
                val userEntity1 = UserEntity()
                serverLoginResponse.result?.run {
                    userEntity1.userId = userEntity.userId
                    userEntity1.token = token
                    userEntity1.refreshToken = refreshToken
                    userEntity1.name = name
                    // The explicit receiver takes the server's phone, because a bare phone would
                    // resolve to the function parameter.
                    userEntity1.phone = this.phone
                    userEntity1.loginStatus = loginStatus
                    userEntity1.isNew = isNew
                    userEntity1.birthday = birthday
                    userEntity1.gender = sex
                }

                callback.value = RequestState(2, userEntity1, null)
            } else {
                callback.value = RequestState.failed(serverLoginResponse.msg, 2)
            }
        } catch (e: Exception) {
            // No network: report the generic network error, otherwise the exception message
            val context = s_2.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                connMgr.activeNetwork
            } else {
                connMgr.allNetworks.firstOrNull()
            }
            if (activeNetInfo == null) {
                val appContext = s_2.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")
                callback.value = RequestState.failed(appContext.getString(R.string.network_error), 2)
                return
            }
            callback.value = RequestState.failed(e.message, 2)
        }
    }


    /**
     * Logs in with the third-party ids and returns that entity directly when its status is 1.
     * Otherwise it calls loginUser with the stored phone and the given name and head. Unlike
     * bindPhone, the name and head are not written back onto the result.
     */
    suspend fun register(callback: MutableLiveData<RequestState<UserEntity>>, openId: String, unionId: String, name: String, head: String) {
        callback.postValue(RequestState(1, null, null))
        try {
            val loginResponse = ApiManager.get().userApi.loginThirdParty(openId, unionId, 1)
            if (!loginResponse.isSuccess) {
                callback.value = RequestState.failed(loginResponse.msg, 2)
                return
            }
            val userEntity = loginResponse.result!!
            if (userEntity.status == 1) {
                callback.value = RequestState(2, loginResponse.result, null)
                return
            }

            val userId = userEntity.userId
            val phone = userEntity.phone
            // A null phone in the first response throws here, and the catch reports it.
            val userResponse = ApiManager.get().accountApi.loginUser(userId, phone!!, name, head)

            if (!userResponse.isSuccess) {
                callback.value = RequestState.failed(userResponse.msg, 2)
                return
            }

            // Only userId and phone are overwritten, using the locals taken from the first
            // response; they shadow the entity's properties inside run.
            userResponse.result?.run {
                this.userId = userId
                this.phone = phone
            }
            callback.value = RequestState(2, userResponse.result, null)

        } catch (e: Exception) {
            // No network: report the generic network error, otherwise the exception message
            val context = s_2.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                connMgr.activeNetwork
            } else {
                connMgr.allNetworks.firstOrNull()
            }
            if (activeNetInfo == null) {
                val appContext = s_2.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")
                callback.value = RequestState.failed(appContext.getString(R.string.network_error), 2)
                return
            }
            callback.value = RequestState.failed(e.message, 2)
        }
    }
}
