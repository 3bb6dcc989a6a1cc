/*
 * Forwards the stored phone, code, password, nickname and invite code, with the caller's result
 * LiveData, to one suspending repository call on the view model.
 */
package user.repository

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.room.entity.UserEntity
import net.ellazo.RequestState

/**
 * 绑定手机号接口
 */
class BindPhoneCoroutine(
    private val viewModel: UserViewModel,
    private val phone: String,
    private val code: String,
    private val password: String,
    private val nickname: String,
    private val inviteCode: String,
    private val result: MutableLiveData<RequestState<UserEntity>>,
) {
    /**
     * 绑定手机号接口
     */
    suspend fun run(){
        // Arguments are positional, and here result comes last, matching bindPhone's order.
        viewModel.run { repository.bindPhone(
            phone,
            code,
            password,
            nickname,
            inviteCode,
            result
        ) }
    }
}
