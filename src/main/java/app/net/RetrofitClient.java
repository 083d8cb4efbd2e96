/*
 * Builds one shared OkHttp client and Retrofit instance and offers two helpers: createService
 * turns an API interface such as ApiService into a client, and subscribe runs an Observable on the
 * IO scheduler and delivers its results on the Android main thread. The constructor writes the
 * static client and retrofit fields, so every instance's createService uses whichever
 * RetrofitClient was built last. The usual entry point is getInstance, whose Holder builds a
 * default instance with BASE_URL and null headers the first time it is reached.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xq.qyad.ADApplication;
import com.xq.qyad.http.RequestInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.loading.util.AppLog;
import app.net.cookie.CookieJarImpl;
import app.net.cookie.store.PersistentCookieStore;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.ServerAddressInterceptor;
import app.net.interceptor.logging.Level;
import app.net.interceptor.logging.LoggingInterceptor;

/**
 * 二次封装网络请求
 */
public class RetrofitClient {
  public static OkHttpClient client;
  public static Retrofit retrofit;
  /**
   * Read once when the class is initialised, so every later constructor call hands that same
   * context to its cookie store.
   */
  public static Context appContext = ADApplication.getAppContext();

  public Cache cache = null;
  public static String BASE_URL = "https://server.example/";

  /**
   * INSTANCE is created only when Holder is first initialised, normally on the first getInstance
   * call, and JVM class initialisation makes that happen once even across threads.
   */
  public static class Holder {
    public static RetrofitClient INSTANCE = new RetrofitClient();

    public static RetrofitClient getInstance() {
      return INSTANCE;
    }
  }

  public static RetrofitClient getInstance() {
    return Holder.getInstance();
  }

  public RetrofitClient(String baseUrl, Map<String, String> headers) {
    AppLog.log("初始化 RetrofitClient");
    // An empty or null baseUrl falls back to BASE_URL; for example RetrofitClient(null, headers)
    // targets the default server.
    String url = TextUtils.isEmpty(baseUrl) ? BASE_URL : baseUrl;

    SslUtil.SslConfig sslConfig = SslUtil.createSslConfig();

    // Application interceptors run in the order they are added, so whatever HeaderInterceptor
    // changes in the request is seen by RequestInterceptor, ServerAddressInterceptor and the
    // logger after it.
    OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(new CookieJarImpl(new PersistentCookieStore(appContext)))
        .addInterceptor(new HeaderInterceptor(headers))
        .addInterceptor(new RequestInterceptor())
        .addInterceptor(new ServerAddressInterceptor())
        .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager).addInterceptor(
            new LoggingInterceptor.Builder().loggable(false)
                .setLevel(Level.BASIC).log(Log.INFO).request("Request").response("Response").build());

    // 设置超时
    client =
        builder.connectTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS)
            .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS)).build();

    // Gson parses response bodies into the bean types named in the interface, and the RxJava2
    // adapter is what lets service methods return Observable.
    retrofit =
        new Retrofit.Builder().client(client)
            //响应数据转换
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(url).build();

  }

  public RetrofitClient() {
    this(BASE_URL, null);
  }

  /**
   * 创建retrofit的服务
   *
   * @param service 服务接口
   * @param <T> 服务类型
   */
  public <T> T createService(Class<T> service) {
    // A null class is rejected with an explicit message before it reaches Retrofit.
    if (service == null) {
      throw new RuntimeException("Api service is null!");
    }
    return retrofit.create(service);
  }

  /**
   * 向服务器发送请求，始终返回null
   *
   * @param observable 被观察者
   * @param observer 观察者
   * @param <T> 观察者响应的类型
   */
  public <T> T subscribe(Observable<T> observable,
      Observer<T> observer) {
    // Without an observer the request is still sent, and its result or error is ignored.
    if (observer == null) {
      observable
          //请求在io线程中执行
          .subscribeOn(Schedulers.io()).unsubscribeOn(
           //在io线程中取消订阅
          Schedulers.io()).observeOn(
           //在主线程中接收结果
          AndroidSchedulers.mainThread()).subscribe(result -> { }, error -> { });
    } else {
      observable
          //请求在io线程中执行
          .subscribeOn(Schedulers.io()).unsubscribeOn(
           //在io线程中取消订阅
          Schedulers.io()).observeOn(
           //在主线程中将结果发送给观察者
          AndroidSchedulers.mainThread()).subscribe(observer);
    }

    return null;
  }
}
