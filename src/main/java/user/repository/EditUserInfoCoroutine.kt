/*
 * Sends the new avatar, name, birthday and gender to the repository's updatePersonInfo in one
 * suspending call.
 */
package user.repository

/**
 * 修改用户信息
 */
class EditUserInfoCoroutine(
    private val viewModel: UserViewModel,
    private val avatar: String,
    private val name: String,
    private val birthday: String,
    private val gender: String
) {
    /**
     * 修改用户信息
     */
    suspend fun run(){
        // The LiveData comes from the view model, not from the constructor.
        viewModel.run { repository.updatePersonInfo(
            viewModel.updateLiveData,
            avatar,
            name,
            birthday,
            gender
        ) }
    }
}
