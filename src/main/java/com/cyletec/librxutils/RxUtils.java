/*
 * Static helpers for Retrofit and RxJava 2 chains. They obtain service interfaces, unwrap response
 * wrappers into their payload while turning an unsuccessful flag into ApiException, and apply a
 * common pipeline: retry, io-thread subscription, main- or io-thread delivery, and an optional end
 * at Activity or Fragment DESTROY. Blocking work can be wrapped with an optional progress dialog.
 * They also offer a one-shot AMap location source that updates mLocation, and a reflection helper
 * that rebuilds an injected object through its generated factory.
 */
package com.cyletec.librxutils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.pribenex.base.view.dialog.BaseDialog;
import com.cyletec.earthframework.utils.GPSUtils;
import com.cyletec.librxutils.entity.BaseDocList;
import com.cyletec.librxutils.entity.BaseList;
import com.cyletec.librxutils.entity.BaseResponse;
import com.cyletec.librxutils.entity.BaseResultList;
import com.cyletec.librxutils.exception.ApiException;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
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
     * Last location as latitude then longitude, after GPSUtils.fixAMap correction. Each successful
     * fix from location() overwrites it; before any fix it holds a fixed default. It is public and
     * static, so every caller shares it.
     */
    public static double[] mLocation = {30.79831,104.29254};

    /**
     * Delegates to the app component's repository manager, so the service uses the app-wide
     * Retrofit setup.
     */
    public static <T> T retrofit(Context context, Class<T> service){
        return ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(service);
    }

    /**
     * Builds a fresh OkHttpClient and Retrofit on every call, for a service that needs its own
     * host or timeout. timeout is in seconds and applies to connect, read and write alike; for
     * example, 15 gives a 15 s limit on each phase. Gson comes from the app component, so JSON
     * mapping matches the shared setup.
     */
    public static <T> T retrofit(Context context, Class<T> service, String baseUrl, long timeout){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(ArmsUtils.obtainAppComponentFromContext(context).gson()))
                .build();
        return retrofit.create(service);
    }

    /**
     * Unwraps BaseResponse. An unsuccessful response throws ApiException inside map, which RxJava
     * delivers as onError. RxJava 2 forbids null items, so a successful response with null data
     * also ends in an error.
     */
    public static <T> Observable<T> data(Observable<BaseResponse<T>> observable){
        return observable.map(response->{
            if(!response.isSuccess()){
                throw new ApiException("网络异常");
            }
            return response.getData();
        });
    }

    /**
     * Applies the shared retry and thread setup first, then the lifecycle end. Unlike
     * observableData, lifecycleable is not null-checked here.
     */
    public static <T> Observable<T> observable(Observable<T> observable, Lifecycleable lifecycleable){
        return observable(observable).compose(bindToLifecycle(lifecycleable));
    }

    public static <T> Observable<T> observable(Lifecycleable lifecycleable, Observable<T> observable){
        return observable(observable, lifecycleable);
    }

    /**
     * The retry comes after the unwrapping map, so an ApiException from an unsuccessful response
     * also reaches RetryWithDelay. A retry resubscribes to the source, which repeats the request.
     * A null lifecycleable skips lifecycle binding.
     */
    public static <T> Observable<T> observableData(Lifecycleable lifecycleable, Observable<BaseResponse<T>> observable){
        Observable<T> dataObservable = RxUtils.data(observable).retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if(lifecycleable != null){
            return dataObservable .compose(bindToLifecycle(lifecycleable));
        }
        return dataObservable;
    }

    public static <T> Observable<T> observableData(Observable<BaseResponse<T>> observable){
        return observableData( null, observable);
    }
    /**
     * For a map over responses that carry no payload: an unsuccessful response throws
     * ApiException; otherwise the result is true.
     */
    public static Function<BaseResponse, Boolean> getBaseExceptionFunction(){
        return response -> {
            if(!response.isSuccess()){
                throw new ApiException("网络异常");
            }
            return true;
        };
    }
    /**
     * Common pipeline. RetryWithDelay(2, 1) resubscribes after an error, up to two times and one
     * second apart. Subscription, and so the request, runs on the io scheduler, and items arrive
     * on the main thread.
     */
    public static <T> Observable<T> observable(Observable<T> observable){
        return observable.retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as observable(), except items are also delivered on an io thread, for callers that do
     * not touch views.
     */
    public static <T> Observable<T> observableIO(Observable<T> observable){
        return observable.retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static <T> Observable<T> observableIO(Observable<T> observable, Lifecycleable lifecycleable){
        return observable.retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle(lifecycleable));
    }

    public static <T> Observable<List<T>> list(Observable<BaseList<T>> observable){
        return observable.map(response->{
            if(!response.isSuccess()){
                throw new ApiException("网络异常");
            }
            return response.getData();
        });
    }

    /**
     * Two levels are unwrapped: BaseResponse, then BaseDocList. If the data object is null,
     * getDocs() throws inside map and the stream errors.
     */
    public static <T> Observable<List<T>> listDoc(Observable<BaseResponse<BaseDocList<T>>> observable){
        return observable.map(response->{
            if(!response.isSuccess()){
                throw new ApiException("网络异常");
            }
            return response.getData().getDocs();
        });
    }

    public static <T> Observable<List<T>> results(Observable<BaseResultList<T>> observable){
        return observable.map(response->{
            if(!response.isSuccess()){
                throw new ApiException("网络异常");
            }
            return response.getResults();
        });
    }

    /**
     * Keeps the whole BaseDocList instead of only its docs, so the caller also receives its other
     * fields. RxDataListView accepts such values directly.
     */
    public static <T> Observable<BaseDocList<T>> listDocWithSize(Observable<BaseResponse<BaseDocList<T>>> observable){
        return observable.map(response->{
            if(!response.isSuccess()){
                throw new ApiException("网络异常");
            }
            return response.getData();
        });
    }

    public static <T> Observable<BaseList<T>> listWithSize(Observable<BaseResponse<BaseList<T>>> observable){
        return observable.map(response->{
            if(!response.isSuccess()){
                throw new ApiException("网络异常");
            }
            return response.getData();
        });
    }

    /**
     * value() runs on subscription on an io thread, and its single result is delivered on the main
     * thread; retry is on through the four-argument overload. Observable.create routes an
     * exception from value() to onError, and RxJava 2 turns a null result into an error.
     */
    public static <T> Observable<T> observable(IValueObservable<T> valueObservable,
                                               Lifecycleable lifecycleable, String loadingMessage){
        return observable(emitter->{
            emitter.onNext(valueObservable.value());
            emitter.onComplete();
        }, lifecycleable, loadingMessage, true);
    }

    public static <T> Observable<T> observableIO(IValueObservable<T> valueObservable,
                                                 Lifecycleable lifecycleable, String loadingMessage){
        return observable(emitter->{
            emitter.onNext(valueObservable.value());
            emitter.onComplete();
        }, lifecycleable, loadingMessage, false);
    }

    /**
     * The caller chooses the delivery thread and whether RetryWithDelay applies. Each retry calls
     * value() again.
     */
    public static <T> Observable<T> observable(IValueObservable<T> valueObservable,
                                               Lifecycleable lifecycleable, String loadingMessage,
                                               boolean uiThread, boolean retry){
        return observable(emitter->{
            emitter.onNext(valueObservable.value());
            emitter.onComplete();
        }, lifecycleable, loadingMessage, false, uiThread, retry);
    }

    /**
     * Any Lifecycleable that is not an ActivityLifecycleable is cast to FragmentLifecycleable, so
     * any other kind throws ClassCastException here. Both branches end the stream at the DESTROY
     * event.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Lifecycleable lifecycleable){
        if(lifecycleable instanceof ActivityLifecycleable){
            return RxLifecycleUtils.bindUntilEvent((ActivityLifecycleable) lifecycleable, ActivityEvent.DESTROY);
        }else{
            return RxLifecycleUtils.bindUntilEvent((FragmentLifecycleable)lifecycleable, FragmentEvent.DESTROY);
        }

    }


    public static <T> Observable<T> observable(ObservableOnSubscribe<T> observableOnSubscribe,
                                               Lifecycleable lifecycleable, String loadingMessage, boolean uiThread){
        return observable(observableOnSubscribe, lifecycleable, loadingMessage, false, uiThread, true);
    }

    public static <T> Observable<T> observable(ObservableOnSubscribe<T> observableOnSubscribe,
                                               Lifecycleable lifecycleable, String loadingMessage, boolean uiThread, boolean retry){
        return observable(observableOnSubscribe, lifecycleable, loadingMessage, false, uiThread, retry);
    }

    /**
     * Order matters. Retry wraps only the source, so a retry re-runs observableOnSubscribe under
     * the same schedulers. subTarget picks the subscribe thread (main when true, io otherwise),
     * and uiThread picks the delivery thread. The dialog is added last, outside the retry, so it
     * shows once per subscription rather than once per attempt. doFinally closes it on completion,
     * error or disposal. A null or empty loadingMessage means no dialog.
     */
    public static <T> Observable<T> observable(ObservableOnSubscribe<T> observableOnSubscribe,
                                               Lifecycleable lifecycleable, String loadingMessage,
                                               boolean subTarget, boolean uiThread, boolean retry){
        Observable<T> observable = Observable.create(observableOnSubscribe);
        if(retry){
            observable = observable.retryWhen(new RetryWithDelay(2, 1));
        }
        observable = observable.subscribeOn(subTarget ? AndroidSchedulers.mainThread() : Schedulers.io())
                .observeOn(uiThread ? AndroidSchedulers.mainThread() : Schedulers.io());
        if(lifecycleable != null) {
            observable = observable.compose(bindToLifecycle(lifecycleable));
        }
        if(!TextUtils.isEmpty(loadingMessage)){
            observable = observable.doOnSubscribe(disposable -> {
                CustomProgressDialog.show(Utils.getTopActivityOrApp(), loadingMessage, true);
            }).doFinally(CustomProgressDialog::close);
        }
        return observable;
    }

    public static ObservableOnSubscribe<AMapLocation> location(Context context){
        return location(context, true);
    }

    /**
     * Each subscription creates and starts its own client with the single-shot default options.
     * The listener handles one callback and destroys the client in finally, which also runs after
     * the early return.
     */
    public static ObservableOnSubscribe<AMapLocation> location(Context context, boolean settingsNeed){
        return emitter->{
            AMapLocationClient locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = getDefaultOption();
            locationClient.setLocationOption(option);
            //设置定位监听
            locationClient.setLocationListener(loc->{
                try {
                    if (loc != null) {
                        if (loc.getErrorCode() == 0) {
                            // The fix is corrected, stored in the shared mLocation and written
                            // back into loc, so subscribers and later readers of mLocation see the
                            // same coordinates.
                            mLocation = GPSUtils.fixAMap(loc.getLatitude(), loc.getLongitude());
                            loc.setLatitude(mLocation[0]);
                            loc.setLongitude(mLocation[1]);
                            if (!emitter.isDisposed()) {
                                emitter.onNext(loc);
                                emitter.onComplete();
                            }
                            return;
                        } else if(settingsNeed) {
                            // Only error code 12, and only when settingsNeed is set, shows a
                            // dialog that can open the system location settings. The stream still
                            // fails below.
                            if(loc.getErrorCode() == 12) {
                                BaseDialog.show(context, "定位出错，是否进入位置设置？", dialog->{
                                    context.startActivity(new Intent(Settings. ACTION_LOCATION_SOURCE_SETTINGS ));
                                    return false;
                                }, null);
                            }
                        }
                    }
                    // Reached for a null location or any non-zero error code. Subscribers receive
                    // an ApiException built with a null message.
                    if(!emitter.isDisposed())
                        emitter.onError(new ApiException(null));
                }finally {
                    locationClient.onDestroy();
                }
            });
            //启动定位
            locationClient.startLocation();
        };
    }

    /**
     * The setLocationProtocol call is static, so it is not a setting stored in mOption.
     */
    private static AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }

    public static <T> T recreateInjectObject(T object) throws IllegalAccessException, ClassNotFoundException, InvocationTargetException {
        Class c = object.getClass();
        Map<String, Object> map = getInjectParams(object);
        // 获取它对应的 Dagger 工厂类
        Class outerClass = Class.forName(c.getName() + "_Factory");
        // Only the first create found is used. getDeclaredMethods has no fixed order, so a factory
        // with several create methods may resolve to either.
        for(Method method : outerClass.getDeclaredMethods()){
            if(!"create".equalsIgnoreCase(method.getName())){
                continue;
            }
            Type[] types = method.getGenericParameterTypes();
            Object[] args = new Object[types.length];
            for(int i = 0; i < types.length; i ++){
                Type t = types[i];
                if(t instanceof ParameterizedType){
                    Type[] ts = ((ParameterizedType)t).getActualTypeArguments();
                    Object value = map.get(ts[0].toString());
                    // A null field value also counts as not found, because map.get returns null in
                    // both cases.
                    if(value == null){
                        throw new IllegalArgumentException("Cannot find param type: " + ts[0].toString());
                    }
                    args[i] = new RxProvider(value);
                    continue;
                }
                throw new IllegalArgumentException("Param type is not ParameterizedType: " + t.toString());
            }
            return (T)((Provider)method.invoke(null, args)).get();
        }
        throw new IllegalArgumentException("Class do not have method create: " + outerClass);
    }

    public static Map<String, Object> getInjectParams(Object object) throws IllegalAccessException {
        Field[] fileds = object.getClass().getDeclaredFields();
        Map<String, Object> map = new HashMap<>();
        for(Field filed : fileds){
            Inject inject = filed.getAnnotation(Inject.class);
            if(inject == null) continue;
            filed.setAccessible(true);
            Object value = filed.get(object);
            Type t = filed.getGenericType();
            map.put(t.toString(), value);
        }
        return map;
    }
}
