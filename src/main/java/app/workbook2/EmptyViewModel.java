package app.workbook2;

import androidx.lifecycle.ViewModel;

// 空 ViewModel
public final class EmptyViewModel extends ViewModel {
}
