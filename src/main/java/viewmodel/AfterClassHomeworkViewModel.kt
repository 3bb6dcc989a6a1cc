package viewmodel

import androidx.lifecycle.ViewModel

/** The after-class homework selection screen's view model: the scope its page list and its submit run in. */
class AfterClassHomeworkViewModel : ViewModel()
