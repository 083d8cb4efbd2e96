/*
 * Holds the latest my-center and task-bubble beans as LiveData so that screens sharing this
 * ViewModel observe one copy. The setters push new values and the getters expose them read-only.
 * The two Boolean flags are plain public holders, seeded by the constructor.
 */
package app.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.task.MTaskBubbleData;

/**
 * Shares home screen data; both prompt flags start true so observers see a value at once.
 */
public class HomeDataViewModel extends ViewModel {
    public final MutableLiveData<MMyCenter> myCenterData = new MutableLiveData<>();
    public final MutableLiveData<MTaskBubbleData> taskBubbleData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loginPromptPending = new MutableLiveData<>();
    public MutableLiveData<Boolean> signPromptPending = new MutableLiveData<>();

    public HomeDataViewModel() {
        loginPromptPending.setValue(true);
        signPromptPending.setValue(true);
    }

    public LiveData<MMyCenter> getMyCenter() {
        return myCenterData;
    }

    public LiveData<MTaskBubbleData> getTaskBubble() {
        return taskBubbleData;
    }

    /**
     * LiveData.setValue asserts that it runs on the main thread, so both setters must be called
     * there.
     */
    public void setMyCenter(MMyCenter mMyCenter) {
        myCenterData.setValue(mMyCenter);
    }

    public void setTaskBubble(MTaskBubbleData mTaskBubbleData) {
        taskBubbleData.setValue(mTaskBubbleData);
    }
}
