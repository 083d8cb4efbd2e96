/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
