/*
 * Passes one account string and the caller's result LiveData to the repository's
 * checkRegisterInfo; run itself returns nothing.
 */
package user.repository

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.room.entity.UserEntity
import net.ellazo.RequestState

/**
 * 检验注册信息
 */
class CheckRegisterInfoCoroutine(
    private val viewModel: UserViewModel,
    private val account: String,
    private val result: MutableLiveData<RequestState<UserEntity>>
) {
    /**
     * 检验注册信息
     */
    suspend fun run(){
        viewModel.run { repository.checkRegisterInfo(account, result) }
    }
}
