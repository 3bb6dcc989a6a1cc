/*
 * Forwards a platform, openId, nickname and avatar, with the caller's result LiveData, to the
 * repository's register method in one suspending call.
 */
package user.repository

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.room.entity.UserEntity
import net.ellazo.RequestState

/**
 * 第三方注册或登录
 */
class LoginThirdCoroutine(
    private val viewModel: UserViewModel,
    private val platform: String,
    private val openId: String,
    private val nickname: String,
    private val avatar: String,
    private val result: MutableLiveData<RequestState<UserEntity>>
) {
    /**
     * 第三方注册或登录
     */
    suspend fun run() {
        // Unlike bindPhone and login, register takes result as its first argument.
        viewModel.run{ repository.register(
            result,
            platform,
            openId,
            nickname,
            avatar
        ) }
    }
}
