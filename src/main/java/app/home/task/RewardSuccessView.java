/*
 * Inflates a reward-success layout and forwards taps on its background and close images to a
 * listener set through setListener. A background tap makes the background unclickable before
 * calling onSuccess, while close taps call onClose on every tap. Taps made before a listener is
 * set do nothing.
 */
package app.home.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.yykd.R;

public class RewardSuccessView extends RelativeLayout {
    public Context context;
    public ImageView backgroundView;
    public ImageView closeView;
    public RewardSuccessListener listener;

    public RewardSuccessView(Context context) {
        super(context);
        this.context = context;

        // Inflation and click wiring happen in the constructor, so the child views exist before
        // any caller sets a listener.
        initViews();
    }

    private void onBackgroundClick(View view) {
        if (listener != null) {
            // Turning clicking off before the callback keeps a quick second tap from reporting
            // success twice.
            backgroundView.setClickable(false);
            listener.onSuccess();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_reward_success_dialog, this);
        backgroundView = findViewById(R.id.success_bg);
        closeView = findViewById(R.id.success_close);
        backgroundView.setClickable(true);
        backgroundView.setOnClickListener(this::onBackgroundClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    public void setListener(RewardSuccessListener listener) {
        this.listener = listener;
    }

    public interface RewardSuccessListener {
        void onSuccess();

        void onClose();
    }
}
