/*
 * Passes the old password, an optional new password and the result LiveData to one repository
 * update call.
 */
package user.repository

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.room.entity.UserEntity
import net.ellazo.RequestState

class UpdatePhoneOrPasswdCoroutine(
    private val viewModel: UserViewModel,
    private val oldPassword: String,
    private val newPassword: String?,
    private val result: MutableLiveData<RequestState<UserEntity>>
) {
    suspend fun run(){
        // newPassword may be null and is passed on unchanged.
        viewModel.run{ repository.updatePhoneOrPasswd(result,oldPassword,newPassword) }
    }
}
