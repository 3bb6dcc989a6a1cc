/*
 * Hands the account, password, login type and extra parameter, plus the caller's result LiveData,
 * to the repository's login in one suspending call.
 */
package user.repository

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.room.entity.UserEntity
import net.ellazo.RequestState

/**
 * 登录
 */
class LoginCoroutine(
    private val viewModel: UserViewModel,
    private val account: String,
    private val password: String,
    private val loginType: Int,
    private val extraParam: String,
    private val result: MutableLiveData<RequestState<UserEntity>>
) {
    /**
     * 登录
     */
    suspend fun run() {
        viewModel.run {
            // loginType is an Int passed through as given, and result goes last.
            repository.login(
                account,
                password,
                loginType,
                extraParam,
                result
            )
        }
    }
}
