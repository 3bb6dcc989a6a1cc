package user.repository

/**
 * 注销账户
 */
class DeleteAccountCoroutine(private val viewModel: UserViewModel) {
    /**
     * 注销账户
     */
    suspend fun run() {
        // The outcome goes to viewModel.deleteLiveData, so observe that LiveData.
        viewModel.run { repository.deleteUser(viewModel.deleteLiveData) }
    }
}
