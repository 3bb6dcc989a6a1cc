/*
 * ViewModel that keeps one StandardHolder for as long as the model lives.
 */
package app.standard;

import androidx.lifecycle.ViewModel;

public final class StandardViewModel extends ViewModel {
    public final StandardHolder holder = new StandardHolder();
}
