/*
 * Wraps RxJava observables for the app's networking, timers, location and dependency rebuilding.
 * Responses wrapped in BaseResponse, BaseList, BaseResultList or BaseDocList are unwrapped by map
 * steps that turn unsuccessful results into ApiException. Most helpers then add a retry through
 * RetryWithDelay(2, 1), run work on the io scheduler and deliver on the Android main thread or on
 * io. bindToLifecycle ends a chain when the bound activity or fragment reaches DESTROY, and the
 * central observable overload can also show a progress dialog while a subscription lasts. location
 * produces a one-shot AMap fix and stores the corrected coordinates in the shared static
 * mLocation, while recreateInjectObject rebuilds an object through its _Factory class from the
 * values held in its @Inject fields.
 */
package com.pribenex.base.utilbox;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.pribenex.base.view.dialog.BaseDialog;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.cyletec.earthframework.utils.GPSUtils;
import com.cyletec.librxutils.IValueObservable;
import com.cyletec.librxutils.RxProvider;
import com.cyletec.librxutils.entity.BaseDocList;
import com.cyletec.librxutils.entity.BaseList;
import com.cyletec.librxutils.entity.BaseResponse;
import com.cyletec.librxutils.entity.BaseResultList;
import com.cyletec.librxutils.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxUtils {
    private static final String TAG = RxUtils.class.getSimpleName();

    /**
     * Shared coordinate pair, latitude at index 0 and longitude at index 1, matching how location
     * writes it; it is public and static, and each successful fix from location replaces it.
     */
    public static double[] mLocation = {30.79831, 104.29254};

    /**
     * Returns the service proxy from the app component's repository manager, so it shares that
     * component's Retrofit configuration.
     */
    public static <T> T retrofit(Context context, Class<T> clazz){
        return ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(clazz);
    }

    /**
     * Builds a separate Retrofit instance on every call, for services behind another base URL.
     * timeout is in seconds and applies to connect, read and write alike, e.g. 15 gives each phase
     * 15 s. Retrofit rejects a baseUrl whose path does not end in a slash. The app component's
     * Gson is reused so bodies parse the same way as on the shared client.
     */
    public static <T> T retrofit(Context context, Class<T> clazz, String baseUrl, long timeout){
        Retrofit another = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder()
                        .connectTimeout(timeout, TimeUnit.SECONDS)
                        .readTimeout(timeout, TimeUnit.SECONDS)
                        .writeTimeout(timeout, TimeUnit.SECONDS)
                        .build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(ArmsUtils.obtainAppComponentFromContext(context).gson()))
                .build();
        return another.create(clazz);
    }

    /**
     * Unwraps the payload of a successful response. Otherwise the stream errors with ApiException
     * carrying the server's errmsg, or a fixed fallback message when errmsg is null or empty. No
     * threading or retry is added here.
     */
    public static <T> Observable<T> data(Observable<BaseResponse<T>> observable){
        return observable.map(baseResponse -> {
            if (baseResponse.isSuccess()){
                return baseResponse.getData();
            }
            if (!TextUtils.isEmpty(baseResponse.getErrmsg())){
                throw new ApiException(baseResponse.getErrmsg());
            }
            throw new ApiException("网络异常");
        });
    }

    /**
     * Applies the retry and io/main-thread scheduling of observable(Observable) first, then ends
     * the stream at the owner's DESTROY event; lifecycleable must be non-null here.
     */
    public static <T> Observable<T> observable(Observable<T> observable, Lifecycleable lifecycleable){
        return observable(observable).compose(bindToLifecycle(lifecycleable));
    }

    /**
     * Same as the overload above with the arguments swapped.
     */
    public static <T> Observable<T> observable(Lifecycleable lifecycleable, Observable<T> observable){
        return observable(observable, lifecycleable);
    }

    /**
     * Combines the data unwrapping with retry and io/main-thread scheduling. Because retryWhen
     * sits after map, an ApiException from an unsuccessful response is also handed to
     * RetryWithDelay, so the upstream may be resubscribed before the error reaches the subscriber.
     */
    public static <T> Observable<T> observableData(Lifecycleable lifecycleable, Observable<BaseResponse<T>> observable){
        Observable<T> o = observable.map(baseResponse -> {
                    if (baseResponse.isSuccess()){
                        return baseResponse.getData();
                    }
                    if (!TextUtils.isEmpty(baseResponse.getErrmsg())){
                        throw new ApiException(baseResponse.getErrmsg());
                    }
                    throw new ApiException("网络异常");
                })
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // A null lifecycleable skips binding, which is how the single-argument overload gets an
        // unbound stream.
        return lifecycleable != null ? o.compose(bindToLifecycle(lifecycleable)) : o;
    }

    public static <T> Observable<T> observableData(Observable<BaseResponse<T>> observable){
        return observableData(null, observable);
    }

    /**
     * 区分此接口返回的服务器异常
     */
    public static Function<BaseResponse, Boolean> getBaseExceptionFunction(){
        // Never yields false: a successful response maps to true and every other case throws
        // ApiException, so a map step using it fails the stream on server errors. It takes the raw
        // BaseResponse type, so it fits any payload.
        return baseResponse -> {
            if (baseResponse.isSuccess()){
                return true;
            }
            if (!TextUtils.isEmpty(baseResponse.getErrmsg())){
                throw new ApiException(baseResponse.getErrmsg());
            }
            throw new ApiException("网络异常");
        };
    }

    /**
     * Emits a single 0 after delayTime milliseconds on the main thread, unless the owner is
     * destroyed first.
     */
    public static Observable<Long> timer(Lifecycleable lifecycleable, long delayTime){
        return Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(lifecycleable));
    }

    /**
     * Emits 0, 1, 2 and so on, first after firstTime milliseconds and then every delay
     * milliseconds; it stops only when the bound owner is destroyed or the subscriber disposes.
     */
    public static Observable<Long> interval(Lifecycleable lifecycleable, long firstTime, long delay){
        return Observable.interval(firstTime, delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(lifecycleable));
    }

    /**
     * Pairs the n-th values of o1 and o2 and emits their logical AND, so emission stops once
     * either source runs out. No schedulers are applied, so the sources' own threading holds.
     */
    public static Observable<Boolean> zip(Lifecycleable lifecycleable, Observable<Boolean> o1, Observable<Boolean> o2){
        return Observable.zip(o1, o2, (b1, b2) -> b1 && b2).compose(bindToLifecycle(lifecycleable));
    }

    /**
     * RetryWithDelay(2, 1) resubscribes the source on error. Because it precedes subscribeOn, each
     * retry re-runs the upstream on io, and results arrive on the main thread.
     */
    public static <T> Observable<T> observable(Observable<T> observable){
        return observable
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like observable(Observable), but results are also delivered on io, for chains that continue
     * with background work.
     */
    public static <T> Observable<T> observableIO(Observable<T> observable){
        return observable
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Bound form of the io-only variant; lifecycleable must be non-null.
     */
    public static <T> Observable<T> observableIO(Observable<T> observable, Lifecycleable lifecycleable){
        return observable
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle(lifecycleable));
    }

    /**
     * Unlike data, these list helpers ignore the server's errmsg and always use the fixed fallback
     * message on failure.
     */
    public static <T> Observable<List<T>> list(Observable<BaseList<T>> observable){
        return observable.map(baseList -> {
            if (!baseList.isSuccess()){
                throw new ApiException("网络异常");
            }
            return baseList.getData();
        });
    }

    /**
     * Expects the docs list nested inside the response data and returns that list itself, dropping
     * the surrounding BaseDocList.
     */
    public static <T> Observable<List<T>> listDoc(Observable<BaseResponse<BaseDocList<T>>> observable){
        return observable.map(baseList -> {
            if (!baseList.isSuccess()){
                throw new ApiException("网络异常");
            }
            return baseList.getData().getDocs();
        });
    }

    /**
     * Reads the list from getResults rather than getData, following the BaseResultList shape.
     */
    public static <T> Observable<List<T>> results(Observable<BaseResultList<T>> observable){
        return observable.map(baseList -> {
            if (!baseList.isSuccess()){
                throw new ApiException("网络异常");
            }
            return baseList.getResults();
        });
    }

    /**
     * Keeps the whole BaseDocList instead of only its docs, for callers that need more than the
     * list.
     */
    public static <T> Observable<BaseDocList<T>> listDocWithSize(Observable<BaseResponse<BaseDocList<T>>> observable){
        return observable.map(baseList -> {
            if (!baseList.isSuccess()){
                throw new ApiException("网络异常");
            }
            return baseList.getData();
        });
    }

    /**
     * Same for a BaseList wrapped in BaseResponse, returning the BaseList itself.
     */
    public static <T> Observable<BaseList<T>> listWithSize(Observable<BaseResponse<BaseList<T>>> observable){
        return observable.map(baseList -> {
            if (!baseList.isSuccess()){
                throw new ApiException("网络异常");
            }
            return baseList.getData();
        });
    }

    /**
     * Turns a value supplier into a one-item stream. o.value() runs on io on each subscription,
     * including retries, and the value arrives on the main thread. A non-empty showText shows a
     * progress dialog meanwhile.
     */
    public static <T> Observable<T> observable(IValueObservable<T> o, Lifecycleable lifecycleable, String showText){
        return observable(emitter -> {
            emitter.onNext(o.value());
            emitter.onComplete();
        }, lifecycleable, showText, true);
    }

    /**
     * Same, but the value is delivered on io rather than on the main thread.
     */
    public static <T> Observable<T> observableIO(IValueObservable<T> o, Lifecycleable lifecycleable, String showText){
        return observable(e -> {
            e.onNext(o.value());
            e.onComplete();
        }, lifecycleable, showText, false);
    }

    /**
     * Lets the caller choose the delivery thread and whether failures are retried; the supplier
     * still runs on io.
     */
    public static <T> Observable<T> observable(IValueObservable<T> o, Lifecycleable lifecycleable, String showText, boolean subscribeScheduler, boolean retry){
        return observable(e -> {
            e.onNext(o.value());
            e.onComplete();
        }, lifecycleable, showText, false, subscribeScheduler, retry);
    }

    /**
     * Chooses the activity or fragment binding by runtime type. Anything that is not an
     * ActivityLifecycleable is cast to FragmentLifecycleable, so the argument must be one of the
     * two.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Lifecycleable lifecycleable) {
        return lifecycleable instanceof com.jess.arms.integration.lifecycle.ActivityLifecycleable ?
                RxLifecycleUtils.bindUntilEvent((com.jess.arms.integration.lifecycle.ActivityLifecycleable) lifecycleable, ActivityEvent.DESTROY) :
                RxLifecycleUtils.bindUntilEvent((FragmentLifecycleable) lifecycleable, FragmentEvent.DESTROY);
    }

    /**
     * Defaults to running the source on io with retry enabled.
     */
    public static <T> Observable<T> observable(ObservableOnSubscribe<T> o, Lifecycleable lifecycleable, String showText, boolean subscribeScheduler){
        return observable(o, lifecycleable, showText, false, subscribeScheduler, true);
    }

    public static <T> Observable<T> observable(ObservableOnSubscribe<T> o, Lifecycleable lifecycleable, String showText, boolean subscribeScheduler, boolean retry){
        return observable(o, lifecycleable, showText, false, subscribeScheduler, retry);
    }

    /**
     * Central builder that the other ObservableOnSubscribe and IValueObservable overloads delegate
     * to. The steps run in a fixed order. Retry wraps only the source, so a retry re-runs o but
     * not the dialog. The schedulers follow, then the optional lifecycle binding. The dialog steps
     * come last so they wrap the whole chain.
     */
    public static <T> Observable<T> observable(ObservableOnSubscribe<T> o, Lifecycleable lifecycleable, String showText, boolean onSubscribeScheduler, boolean subscribeScheduler, boolean retry){
        Observable<T> ob = Observable.create(o);
        // With retry on, a failing o is resubscribed through RetryWithDelay(2, 1) before the error
        // is passed on.
        if (retry){
            ob = ob.retryWhen(new RetryWithDelay(2, 1));
        }
        ob = ob.subscribeOn(onSubscribeScheduler ? AndroidSchedulers.mainThread() : Schedulers.io())
                .observeOn(subscribeScheduler ? AndroidSchedulers.mainThread() : Schedulers.io());
        // A null lifecycleable leaves the stream unbound, unlike the Observable overloads that
        // always bind.
        if (lifecycleable != null)
            ob = ob.compose(bindToLifecycle(lifecycleable));
        // Because doOnSubscribe sits downstream of subscribeOn, the dialog is shown on the thread
        // that calls subscribe. doFinally closes it after completion, error or dispose, so each
        // subscription shows it once and closes it once.
        if (!TextUtils.isEmpty(showText))
            ob = ob.doOnSubscribe(disposable -> {
                CustomProgressDialog.show(Utils.getTopActivityOrApp(), showText, true);
            }).doFinally(() -> CustomProgressDialog.close());
        return ob;
    }

    /**
     * Defaults to offering the location settings dialog on error code 12.
     */
    public static ObservableOnSubscribe<AMapLocation> location(Context context){
        return location(context, true);
    }

    /**
     * Each subscription creates its own AMapLocationClient and requests one fix. The listener
     * either emits the fix and completes or errors with ApiException(null). In both cases it then
     * destroys the client in finally, so the client lives only until its first callback.
     */
    public static ObservableOnSubscribe<AMapLocation> location(Context context, boolean showGpsSetting){
        return emitter -> {
            AMapLocationClient mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationOption(getDefaultOption());
            mLocationClient.setLocationListener(aMapLocation -> {
                try {
                    if (aMapLocation != null) {
                        // Error code 0 is a usable fix. GPSUtils.fixAMap converts its coordinates,
                        // which are written to the shared mLocation and back onto the AMapLocation
                        // before it is emitted.
                        if (aMapLocation.getErrorCode() == 0) {
                            //解析定位结果
                            mLocation = GPSUtils.fixAMap(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            aMapLocation.setLatitude(mLocation[0]);
                            aMapLocation.setLongitude(mLocation[1]);
                            // A disposed emitter is skipped, so a fix that arrives after the
                            // subscriber has left is dropped. The return still passes through
                            // finally and destroys the client.
                            if (!emitter.isDisposed()){
                                emitter.onNext(aMapLocation);
                                emitter.onComplete();
                            }
                            return;
                        }
                        // Error code 12 can open a dialog that sends the user to the system
                        // location source settings; the stream errors either way.
                        if (showGpsSetting && aMapLocation.getErrorCode() == 12){
                            BaseDialog.show(context, "定位出错，是否进入位置设置？", dialogInterface -> {
                                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                return false;
                            }, null);
                        }
                    }
                    // Reached for a null result or for any non-zero error code.
                    if (!emitter.isDisposed()){
                        emitter.onError(new ApiException(null));
                    }
                }finally {
                    mLocationClient.onDestroy();
                }
            });
            mLocationClient.startLocation();
        };
    }

    /**
     * Builds the options for the one-shot fix used by location.
     */
    private static AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新。如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so this call sets the protocol for every
        // AMapLocationClient in the process, not only for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    /**
     * 要求提供的参数尽可能使用同一个实例，否则可能会报错
     */
    public static <T> T recreateInjectObject(T object) throws IllegalAccessException, ClassNotFoundException, InvocationTargetException {
        // Rebuilds object through the static create method of the class named after its class plus
        // _Factory. Each create parameter must be a parameterized type such as Provider<Gson>, and
        // the toString of its first type argument selects a value from getInjectParams. For
        // example, an @Inject Gson field is stored under "class com.google.gson.Gson", which is
        // also how the Gson argument of Provider<Gson> prints. That field's current value is
        // therefore wrapped in an RxProvider and passed in.
        Class clazz = object.getClass();
        Map<String, Object> args = getInjectParams(object);
        Class factory = Class.forName(clazz.getName()+"_Factory");
        for (final Method method : factory.getDeclaredMethods()){
            // The first method whose name matches create, ignoring case, is used; if none exists
            // the loop falls through to the final throw.
            if ("create".equalsIgnoreCase(method.getName())){
                Type[] types = method.getGenericParameterTypes();
                Object[] rxProviders = new Object[types.length];
                for (int i = 0; i < types.length; i++){
                    Type type = types[i];
                    if (type instanceof ParameterizedType){
                        Type typ = ((ParameterizedType) type).getActualTypeArguments()[0];
                        Object obj = args.get(typ.toString());
                        // A missing or null field value stops the rebuild with
                        // IllegalArgumentException rather than passing null into the factory.
                        if (obj == null){
                            throw new IllegalArgumentException("Cannot find param type: " + typ.toString());
                        }
                        rxProviders[i] =  new RxProvider(obj);
                        continue;
                    }
                    throw new IllegalArgumentException("Param type is not ParameterizedType: " + type.toString());
                }
                // The null target makes this a static call. The result is cast to Provider, and
                // its get() yields the new instance, with T only an unchecked cast.
                Object result = method.invoke(null, rxProviders);
                return (T) ((Provider) result).get();
            }
        }
        throw new IllegalArgumentException("Class do not have method create: " + factory);
    }

    public static Map<String, Object> getInjectParams(Object object) throws IllegalAccessException {
        Field[] fields = object.getClass().getDeclaredFields();
        Map<String, Object> result = new HashMap<>();
        for (Field field : fields){
            Inject inject = field.getAnnotation(Inject.class);
            if (inject != null){
                // Needed to read private injected fields.
                field.setAccessible(true);
                Object value = field.get(object);
                result.put(field.getGenericType().toString(), value);
            }
        }
        return result;
    }

    /**
     * Reusable compose step that subscribes on io and delivers on the main thread, without the
     * retry or lifecycle binding that the observable helpers add.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(final Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
