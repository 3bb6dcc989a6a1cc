/*
 * Asks the repository for user info, passing the view model's userInfoLiveData.
 */
package user.repository

/**
 * 获取用户信息
 */
class GetUserInfoCoroutine(private val viewModel: UserViewModel) {

    /**
     * 获取用户信息
     */
    suspend fun run() {
        viewModel.run { repository.getUserInfo(viewModel.userInfoLiveData) }
    }
}
