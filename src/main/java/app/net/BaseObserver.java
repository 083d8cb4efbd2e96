package app.net;

import app.loading.util.AppLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer handed to RetrofitClient.subscribe: each value goes to onSuccess. onStart runs when the
 * request starts and again when it completes, so a dialog closed there closes after the result.
 */
public class BaseObserver<T> implements Observer<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        AppLog.error("BaseObserver", String.valueOf(e));
    }

    @Override
    public void onComplete() {
        onStart();
    }
}
