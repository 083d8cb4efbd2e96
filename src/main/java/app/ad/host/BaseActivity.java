/*
 * Base activity that sets FLAG_SECURE on its window, drops rapid repeated touches and serves
 * resources with a default configuration. It owns one loading dialog: the inner LoadingCallback
 * shows it when a request subscribes and dismisses it on completion or error. Subclasses override
 * allowMultiClick to turn touch throttling off, and getRequestBody turns any object into a JSON
 * request body with Gson.
 */
package app.ad.host;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.loading.LoadingDialog;
import app.loading.util.AppLog;
import app.net.BaseObserver;
import app.net.JsonRequestBody;

import com.google.gson.Gson;
import com.my.yykd.R;

import okhttp3.RequestBody;

public class BaseActivity extends AppCompatActivity {

	private LoadingDialog loading;

	private long lastClickTime;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Block screenshots and screen recording of this window
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loading != null) {
			if (loading.isShowing()) {
				loading.dismiss();
			}
			loading = null;
		}
	}

	/**
	 * Any existing dialog is dismissed and discarded first, so each call shows a newly built
	 * dialog; after overlapping requests only the newest dialog is on screen.
	 */
	public void showDialog() {
		if (loading != null) {
			if (loading.isShowing()) {
				loading.dismiss();
			}
			loading = null;
		}
		if (loading == null) {
			loading = new LoadingDialog(this, R.style.CustomDialog);
		}
		if (!loading.isShowing()) {
			loading.show();
		}
	}

	/**
	 * The reference is cleared only when the dialog was showing; a dialog that was created but is
	 * hidden is kept.
	 */
	public void dismissDialog() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
			loading = null;
		}
	}
	@Override
	public Resources getResources() {
		// Every call resets the shared Resources configuration to defaults, such as a font scale
		// of 1, so lookups ignore the device's own settings.
		Resources res = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		res.updateConfiguration(configuration, res.getDisplayMetrics());
		return res;
	}

	/**
	 * 是否可以多次点击
	 */
	public boolean allowMultiClick() {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, so moves and ups of a gesture that got through still pass
		// normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && !allowMultiClick()) {
			if (isFastClick()) {
				AppLog.debug("OKOKOK", "防止 快速点击");
				// Returning true consumes the down event, so no view in the window receives that
				// tap.
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	public RequestBody getRequestBody(Object obj) {
		Gson gson = new Gson();
		String str = gson.toJson(obj);
		return JsonRequestBody.create(str);
	}
	private boolean isFastClick() {
		long time = System.currentTimeMillis();
		// lastClickTime starts at 0, so the first tap passes. With taps at 1000 and 1150 ms the
		// gap is 150 < 200, so the second tap is blocked; it still updates lastClickTime, so taps
		// every 150 ms keep being blocked.
		boolean fastClick = time - lastClickTime < 200;
		lastClickTime = time;
		return fastClick;
	}
	public class LoadingCallback<T> extends BaseObserver<T>{

		public boolean showLoading = true;

		public LoadingCallback() {
		}
		public LoadingCallback(boolean showLoading) {
			this.showLoading = showLoading;
		}
		@Override
		public void onComplete() {
			super.onComplete();
			dismissDialog();
		}

		@Override
		public void onSubscribe(io.reactivex.disposables.Disposable d) {
			super.onSubscribe(d);
			// With showLoading false no dialog is shown, but onComplete and onError still call
			// dismissDialog.
			if(showLoading){
				showDialog();
			}
		}

		@Override
		public void onNext(T t) {
			super.onNext(t);
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			dismissDialog();
		}
	}

}
