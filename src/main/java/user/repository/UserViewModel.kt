package user.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrora.xzwy.room.entity.UserEntity
import kotlinx.coroutines.launch
import net.ellazo.RequestState

/**
 * The account screens' view model: each call runs one of this package's coroutines on the repository in
 * viewModelScope. The settings screen observes accountState (deleteLiveData), the profile screens
 * userInfoState/reloadState (userInfoLiveData) and updateResult (updateLiveData).
 */
class UserViewModel : ViewModel() {
    val repository = UserRepository()

    val deleteLiveData = MutableLiveData<RequestState<Any>>()
    val updateLiveData = MutableLiveData<RequestState<Any>>()
    val userInfoLiveData = MutableLiveData<RequestState<UserEntity>>()

    val accountState: MutableLiveData<RequestState<Any>> get() = deleteLiveData
    @JvmField val updateResult: MutableLiveData<RequestState<Any>> = updateLiveData
    @JvmField val userInfoState: MutableLiveData<RequestState<UserEntity>> = userInfoLiveData
    @JvmField val reloadState: MutableLiveData<RequestState<Any>> = updateLiveData
    /** The Mine tab's name for userInfoLiveData. */
    @JvmField val userInfo: MutableLiveData<RequestState<UserEntity>> = userInfoLiveData

    /** Login by SMS-verified phone (loginType 0) or by account and password. */
    fun login(phone: String, account: String, loginType: Int, password: String): LiveData<RequestState<UserEntity>> {
        val result = MutableLiveData<RequestState<UserEntity>>()
        viewModelScope.launch { LoginCoroutine(this@UserViewModel, phone, account, loginType, password, result).run() }
        return result
    }

    /** Login with a QQ or WeChat account (third-party key and type, name, head). */
    fun lgoinByQQOrWXChat2(openId: String, unionId: String, name: String, head: String): LiveData<RequestState<UserEntity>> {
        val result = MutableLiveData<RequestState<UserEntity>>()
        viewModelScope.launch { LoginThirdCoroutine(this@UserViewModel, openId, unionId, name, head, result).run() }
        return result
    }

    /** Binds a phone to a third-party account (key and type), then logs in with it (name, head). */
    fun bindPhone(openId: String, unionId: String, phone: String, name: String, head: String): LiveData<RequestState<UserEntity>> {
        val result = MutableLiveData<RequestState<UserEntity>>()
        viewModelScope.launch { BindPhoneCoroutine(this@UserViewModel, openId, unionId, phone, name, head, result).run() }
        return result
    }

    fun checkRegisterInfo(account: String, result: MutableLiveData<RequestState<UserEntity>>) {
        viewModelScope.launch { CheckRegisterInfoCoroutine(this@UserViewModel, account, result).run() }
    }

    fun updatePhoneOrPasswd(phone: String, password: String?, result: MutableLiveData<RequestState<UserEntity>>) {
        viewModelScope.launch { UpdatePhoneOrPasswdCoroutine(this@UserViewModel, phone, password, result).run() }
    }

    /** Profile edit; "" leaves a field unchanged. Posts to updateLiveData. */
    fun updateUserInfo(head: String, name: String, birthday: String, gender: String) {
        viewModelScope.launch { EditUserInfoCoroutine(this@UserViewModel, head, name, birthday, gender).run() }
    }

    fun loadUserInfo() {
        viewModelScope.launch { GetUserInfoCoroutine(this@UserViewModel).run() }
    }

    /** The Mine tab's name for loadUserInfo. */
    fun fetchUserInfo() = loadUserInfo()

    fun deleteAccount() {
        viewModelScope.launch { DeleteAccountCoroutine(this@UserViewModel).run() }
    }
}
