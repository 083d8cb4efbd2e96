/*
 * Holds one LiveData string for the home screen, set to a fixed message when constructed.
 */
package app.home.task;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    public final MutableLiveData<String> message;

    public HomeViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is home fragment");
    }

}
