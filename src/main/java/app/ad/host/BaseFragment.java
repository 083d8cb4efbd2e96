/*
 * Fragment counterpart of the activity helpers. It lazily creates one loading dialog from the
 * fragment's context and reuses it across shows. FragmentLoadingCallback shows that dialog on
 * subscribe and hides it on completion or error, while PlainCallback only delegates to
 * BaseObserver. getRequestBody serializes objects to JSON bodies with Gson.
 */
package app.ad.host;

import androidx.fragment.app.Fragment;

import app.loading.LoadingDialog;
import app.net.BaseObserver;
import app.net.JsonRequestBody;

import com.google.gson.Gson;
import com.my.yykd.R;

import okhttp3.RequestBody;

public class BaseFragment extends Fragment {
    public LoadingDialog loadingDialog;
    public void showDialog() {
        // Without a context the fragment has left its activity, so there is nothing to show it on.
        if (getContext() == null) {
            return;
        }
        // Unlike the activity version, an existing dialog is reused rather than rebuilt.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), R.style.CustomDialog);
        }
        loadingDialog.show();
    }

    public void dismissDialog() {
        // The instance is kept after dismissal, so the next showDialog shows the same dialog
        // again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Dropping the reference makes a later showDialog build a new dialog with whatever
            // context is current then.
            loadingDialog = null;
        }
    }

    /**
     * Each override only calls the superclass; use it for requests that need no loading dialog.
     */
    public class PlainCallback<T> extends BaseObserver<T>{
        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            super.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
    public class FragmentLoadingCallback<T> extends BaseObserver<T>{

        public boolean showLoading = true;

        public FragmentLoadingCallback() {
        }
        public FragmentLoadingCallback(boolean showLoading) {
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
            // A false flag skips showing, yet completion and error still call dismissDialog, which
            // does nothing when no dialog is showing.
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
    public RequestBody getRequestBody(Object obj) {
        Gson gson = new Gson();
        String str = gson.toJson(obj);
        return JsonRequestBody.create(str);
    }

}
