/*
 * Reads photos from a media cursor, fills in missing coordinates from EXIF GPS tags, and groups
 * the located photos into places; it also creates or updates stories and calls related address
 * services. fetchPhotoList feeds fetchPhotoAddressList, which first fills addresses from a
 * greenDAO coordinate cache, asks the server only for coordinates still marked unknown, and hands
 * everything to createPhotoAddressList, which also writes new answers back into the cache. The
 * injected mTotalPhotoAddress is shared state: fetchPhotoList clears and refills it, and
 * createPhotoAddressList reads it to build the group of photos without coordinates, so both must
 * see the same run's photos. The isDestroy flag, set on the view's destroy event, makes the
 * background work stop early.
 */
package com.pribenex.mvp.model;

import android.database.Cursor;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BaseModel;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.MathUtils;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.api.ApiImp;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.BaiduAddressResponse;
import com.pribenex.mvp.model.entity.StoryTopicCreate;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.base.BaseList;
import com.pribenex.mvp.model.entity.event.LoadPhotoEvent;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.model.entity.story.UploadSign;
import com.pribenex.mvp.model.greendao.DaoMaster;
import com.pribenex.mvp.model.greendao.DaoSession;
import com.pribenex.mvp.model.greendao.LatLngAddress;
import com.pribenex.mvp.model.greendao.LatLngAddressDao;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

@ActivityScope
public class StoryModel extends BaseModel implements StoryContract.Model {


    /**
     * Session for the coordinate-to-address cache table, which is queried in the first grouping
     * stage and written in createPhotoAddressList.
     */
    @Inject
    DaoSession mDaoSession;

    /**
     * Closed in destroy, together with setting the flag that makes the loading pipeline return
     * early.
     */
    @Inject
    DaoMaster.DevOpenHelper mDaoHelper;


    /**
     * Holder of every readable photo from the last fetch, including those without coordinates; its
     * photo list is appended under a lock on the holder itself.
     */
    @Inject
    PhotoAddress mTotalPhotoAddress;

    /**
     * Volatile so the IO thread running the cursor loop sees the value that destroy sets on the
     * main thread.
     */
    private volatile boolean isDestroy;


    @Inject
    public StoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Supplies the Activity for network calls and geocoding, and is cast to Lifecycleable as the
     * owner that streams are bound to.
     */
    @Inject
    StoryContract.View mView;

    /**
     * Runs on the view's destroy event: the flag makes the cursor loop emit what it has so far,
     * and makes the later stages return early.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        MSLog.d("mLifecycleSubject : checkDestroy");
        isDestroy = true;
        mDaoHelper.close();
    }

    @Override
    public Observable<List<Photo>> fetchPhotoList(final Cursor cursor) {
        // Runs on subscription, which fetchPhotoAddressList places on the IO scheduler. The
        // emitted list holds only photos whose latitude and longitude are both non-zero, while
        // every readable file also goes into the shared total list.
        return Observable.create(emitter -> {
            long start = System.currentTimeMillis();
            // Cleared first so that the total list and the selection reflect only this cursor
            // pass.
            mTotalPhotoAddress.getPhotoList().clear();
            mTotalPhotoAddress.getSelectedPhoto().clear();

            int count = cursor.getCount();
            int per = 1;
            // report loading progress roughly every 3% of the photos
            int step = (int) (count * 0.03);

            // Small cursors give a zero step, e.g. 20 rows * 0.03 = 0.6, truncated to 0, so it is
            // forced to 1 and progress is posted for every row.
            if (step <= 0) step = 1;
            int lastCount = 0;
            List<Photo> tempList = new ArrayList<>();
            while (!cursor.isClosed() && cursor.moveToNext()) {
                try {
                    // Progress is posted when the row counter has moved one step past the last
                    // post or reaches the total; with 200 rows the step is 6, so the first event
                    // carries 6/200 = 0.03. The destroy flag is checked only at these points.
                    if (per >= lastCount + step || per >= count) {
                        if (isDestroy) {
                            // Emits the photos collected so far rather than an error, so the
                            // downstream stages still run to completion.
                            emitter.onNext(tempList);
                            emitter.onComplete();
                            return;
                        }

                        lastCount = per;
                        LoadPhotoEvent event = new LoadPhotoEvent((float) per / count);
                        EventBus.getDefault().post(event);
                    }

                    per++;
                    Photo photo = Photo.fromCursor(cursor);
                    File file = new File(photo.getFilePath());
                    if (file.exists() && file.canRead()) {
                        // A zero latitude from the cursor counts as missing, so the EXIF tags are
                        // tried instead.
                        if (MathUtils.eq0(photo.getLatitude())) {
                            Location loc = exif2Loc(photo.getFilePath());
                            if (loc != null) {
                                photo.setLatitude(loc.getLatitude());
                                photo.setLongitude(loc.getLongitude());
                            }
                        }


                        synchronized (mTotalPhotoAddress) {
                            mTotalPhotoAddress.getPhotoList().add(photo);
                        }

                        // Photos with either coordinate at zero stay only in the total list and
                        // later form the unknown group. Located ones are rounded to six decimals
                        // before their coordinates serve as exact-match keys in the cache queries.
                        if (!MathUtils.eq0(photo.getLatitude()) && !MathUtils.eq0(photo.getLongitude())) {
                            photo.setLatitude(MathUtils.scale(photo.getLatitude(), 6));
                            photo.setLongitude(MathUtils.scale(photo.getLongitude(), 6));
                            tempList.add(photo);
                        }


                    }
                } catch (Exception e) {
                    // A failing row is printed and skipped, and the loop continues with the next
                    // one.
                    e.printStackTrace();
                }
            }

            MSLog.d("_story_ fetchPhotoList time:" + (System.currentTimeMillis() - start));
            // Nothing is emitted when the subscriber has already disposed.
            if (!emitter.isDisposed()) {
                emitter.onNext(tempList);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<PhotoAddress>> fetchPhotoAddressList(final Cursor cursor) {
        // First stage: fill in addresses that are already cached for each photo's coordinates.
        return fetchPhotoList(cursor).map(list -> {
            if (isDestroy) return list;

            // LinkedHashSet drops repeated coordinates, as judged by LatLngAddress equality, and
            // keeps first-seen order, so each place is queried only once.
            Set<LatLngAddress> latLngAddressSet = new LinkedHashSet<>();
            for (Photo photo : list) {
                latLngAddressSet.add(new LatLngAddress(photo.getLatitude(), photo.getLongitude()));
            }

            ArrayList<LatLngAddress> cachedList = new ArrayList<>(latLngAddressSet);
            for (LatLngAddress address : cachedList) {
                List<LatLngAddress> addressList = mDaoSession.getLatLngAddressDao().queryBuilder()
                        .where(LatLngAddressDao.Properties.Latitude.eq(address.getLatitude()),
                                LatLngAddressDao.Properties.Longitude.eq(address.getLongitude()))
                        .list();

                if (!ArrayUtils.isEmpty(addressList)) {
                    LatLngAddress cache = addressList.get(0);
                    // Copies the cached fields into this set entry; coordinates with no cache row
                    // keep their empty address.
                    address.copy(cache);
                }
            }

            for (int i = 0; i < list.size(); i++) {
                Photo photo = list.get(i);
                // indexOf compares the cached entries with the Photo through their equals; a miss
                // (-1) leaves the photo's address untouched.
                int index = cachedList.indexOf(photo);
                MSLog.d("dao latLngIndex:" + index);
                if (index >= 0) {
                    photo.setNation(cachedList.get(index).getNation());
                    photo.setProvince(cachedList.get(index).getProvince());
                    photo.setCity(cachedList.get(index).getCity());
                    photo.setAddress(cachedList.get(index).getAddress());
                }
            }

            return list;
        }).flatMap((Function<List<Photo>, ObservableSource<List<PhotoAddress>>>) list -> {
            Set<LatLngAddress> latLngAddressSet = new LinkedHashSet<>();
            for (Photo photo : list) {
                if (!MathUtils.eq0(photo.getLatitude()) && !MathUtils.eq0(photo.getLongitude())) {
                    if ("未知地点".equalsIgnoreCase(photo.getCityArea())) {
                        latLngAddressSet.add(new LatLngAddress(photo.getLatitude(), photo.getLongitude()));
                    }
                }
            }

            if (ArrayUtils.isEmpty(latLngAddressSet)) {// 地址已由缓存判定
                return Observable.create(emitter -> {
                    List<PhotoAddress> addressList = createPhotoAddressList(list, null, null);
                    emitter.onNext(addressList);
                    emitter.onComplete();
                });
            }


            ArrayList<LatLngAddress> latLngAddresses = new ArrayList<>(latLngAddressSet);
            // Each row is {longitude, latitude} as strings, longitude first, in the order of
            // latLngAddresses; the reply is later matched back to the photos by that position.
            String[][] points = new String[latLngAddresses.size()][2];
            int index = 0;
            for (LatLngAddress address : latLngAddresses) {
                points[index][0] = address.getLongitude() + "";
                points[index][1] = address.getLatitude() + "";
                index++;
            }

            // After destroy, an empty group list is emitted instead of calling the server.
            if (isDestroy) {
                return Observable.create(emitter -> {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                });
            }

            // The service is built through RxUtils.retrofit with the app domain and 60L, and a
            // failure is retried up to twice with a delay. The reply list goes to
            // createPhotoAddressList together with the coordinate list it answers.
            return BaseList.list(RxUtils.retrofit(mView.getActivity(), StoryService.class, ApiImp.getAppDomain(), 60L)
                    .point2City(new StoryService.CityAddressRequest(points)).retryWhen(new RetryWithDelay(2, 1)))
                    .map(addresses -> createPhotoAddressList(list, latLngAddresses, addresses));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle((Lifecycleable) mView));
    }

    /**
     * Builds the groups in first-seen order, one per area name. When the total list holds more
     * photos than the located list, an unknown group comes first with every photo lacking a
     * coordinate; e.g. 10 photos with 7 located give a first group of 3. A located photo whose
     * area equals that label joins the same group through the map.
     */
    private List<PhotoAddress> createPhotoAddressList(List<Photo> list, List<LatLngAddress> cachedList, List<Address> addresses) {
        List<PhotoAddress> tempList = new ArrayList<>();
        Map<String, PhotoAddress> addressMap = new HashMap<>();
        if (mTotalPhotoAddress.getPhotoList().size() > list.size()) {
            PhotoAddress unknownArea = new PhotoAddress();
            unknownArea.setName("未知地点");

            tempList.add(unknownArea);
            addressMap.put(unknownArea.getName(), unknownArea);

            for (int i = 0; i < mTotalPhotoAddress.getPhotoList().size(); i++) {
                Photo photo = mTotalPhotoAddress.getPhotoList().get(i);
                if (MathUtils.eq0(photo.getLatitude()) || MathUtils.eq0(photo.getLongitude())) {
                    unknownArea.getPhotoList().add(photo);
                }
            }
        }

        for (int i = 0; i < list.size(); i++) {
            Photo photo = list.get(i);

            // This runs only on the server path; cachedList is null when the cache resolved
            // everything. A miss falls back to index 0, and addresses must be at least as long as
            // the point list, or get throws.
            if (!ArrayUtils.isEmpty(cachedList)&& "未知地点".equalsIgnoreCase(photo.getCityArea())) {   // 缓存
                int index = cachedList.indexOf(photo);
                MSLog.d("latLngIndex:" + index);
                if (index < 0) {
                    index = 0;
                }
                photo.copyAddress(addresses.get(index)); //地址信息
                // insertOrReplace stores the server answer, so the first stage can find it on
                // later fetches.
                mDaoSession.insertOrReplace(new LatLngAddress(photo));
            }

            // The first photo of a new area creates its group and appends it to the result; later
            // photos of that area reuse it through the map.
            PhotoAddress address = addressMap.get(photo.getArea());
            if (address == null) {
                address = new PhotoAddress();
                address.setName(photo.getArea());
                addressMap.put(address.getName(), address);
                tempList.add(address);
            }
            address.getPhotoList().add(photo);
        }

        addressMap.clear();
        return tempList;
    }

    /**
     * Builds a Location from the EXIF GPS tags, or returns null when they are absent or
     * unreadable; a missing ref tag throws inside the try and also gives null. The 180 limits
     * reject the 999 that dms2Dbl returns on a parse failure, and any S or W in a ref tag makes
     * that value negative.
     */
    public static Location exif2Loc(String filePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            String latValueStr = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String lonValueStr = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String latRefStr = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lonRefStr = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            double latValue = dms2Dbl(latValueStr);
            if (latValue > 180) return null;
            double lonValue = dms2Dbl(lonValueStr);
            if (lonValue > 180) return null;
            if (latRefStr.contains("S")) latValue *= -1;
            if (lonRefStr.contains("W")) lonValue *= -1;
            Location loc = new Location("exif");
            loc.setLatitude(latValue);
            loc.setLongitude(lonValue);
            return loc;
        } catch (Exception e) {
            MSLog.e("", e);
        }
        return null;
    }


    /**
     * Converts an EXIF degrees/minutes/seconds rational triple to decimal degrees, e.g.
     * "30/1,15/1,3000/100" gives 30 + 15/60 + 30/3600 = 30.258333. It returns 999 if the degrees
     * part cannot be parsed, null input included; a failure in the minutes or seconds returns the
     * sum so far.
     */
    public static double dms2Dbl(String sDMS) {
        double dRV = 999;
        try {
            String[] DMSs = sDMS.split(",", 3);
            String s[] = DMSs[0].split("/", 2);
            dRV = (new Double(s[0]) / new Double(s[1]));
            s = DMSs[1].split("/", 2);
            dRV += (new Double(s[0]) / new Double(s[1])) / 60;
            s = DMSs[2].split("/", 2);
            dRV += (new Double(s[0]) / new Double(s[1])) / 3600;
        } catch (Exception e) {
        }
        return dRV;
    }

    /**
     * Keeps the text up to and including the first occurrence of the marker character, or returns
     * the whole string when that character is absent.
     */
    @Deprecated
    private String getCity(String address) {
        int index = address.indexOf("市");
        if (index >= 0) {
            address = address.substring(0, index + 1);
        }

        return address;
    }


    /**
     * Reverse-geocodes a single result with the platform Geocoder and joins its first three
     * address lines, skipping an empty second or third line; it returns an empty string when there
     * is no result or on any exception.
     */
    @Deprecated
    private String getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(mView.getActivity(), Locale.getDefault());
        StringBuilder builder = new StringBuilder();
        try {
            List<android.location.Address> add = geocoder.getFromLocation(latitude, longitude, 1);
            if (add.size() > 0) {
                android.location.Address addresss = add.get(0);
                builder.append(addresss.getAddressLine(0));
                if (!TextUtils.isEmpty(addresss.getAddressLine(1))) {
                    builder.append(addresss.getAddressLine(1));
                }
                if (!TextUtils.isEmpty(addresss.getAddressLine(2))) {
                    builder.append(addresss.getAddressLine(2));
                }

            }

        } catch (Exception e) {

        }

        return builder.toString();
    }

    @Override
    public Observable<UploadSign> uploadSign() {
        return RxUtils.observableIO(RxUtils.data(mRepositoryManager.obtainRetrofitService(StoryService.class)
                .uploadSign(30)), (Lifecycleable) mView);
    }

    /**
     * Creates a story when story_id is negative and updates the story with that id otherwise.
     * story_content must be non-empty: the first detail supplies media and position, and the two
     * location cities come from the first and last details, each falling back to province when
     * city is the empty string. With one detail both cities are the same. Topic ids are parsed as
     * longs, so a non-numeric id throws.
     */
    @Override
    public Observable<BaseResponse> modifyStory(long story_id, int is_publish, String story_desc, List<StoryItem.Detail>   story_content, List<TopicsBean> tags) {
        List<StoryTopicCreate> topicCreates = new ArrayList<>();
        if (StrNumUtil.notEmptyList(tags)) {
            for (TopicsBean topicsBean : tags) {
                topicCreates.add(new StoryTopicCreate(topicsBean.getTopic_name(), Long.parseLong(topicsBean.getTopic_id())));
            }
        }
        StoryItem.Detail item= story_content.get(0);
        StoryItem.Detail lastItem = story_content.get(story_content.size()-1);
        String location_city1=item.city.equals("")?item.province:item.city;
        String location_city2=lastItem.city.equals("")?lastItem.province:lastItem.city;
        StoryItem storyItem = new StoryItem(is_publish, story_desc, item.media_url, item.media_create_time,item.nation, item.province, item.city, item.position_name, item.lon, item.lat, location_city1,location_city2, item.image_width,item.image_height, story_content,topicCreates);
        // The footprint id is set only on the update path; creation leaves it at its default.
        if(story_id>=0){
         storyItem.footprint_id=story_id;
        }
        StoryService service = mRepositoryManager.obtainRetrofitService(StoryService.class);
        return story_id<0 ? RxUtils.observable(service.createStory(storyItem), (Lifecycleable) mView): RxUtils.observable(service.modifyStory(storyItem), (Lifecycleable) mView);
    }

    @Override
    public Observable<BaiduAddressResponse> baiduAddress(StoryService.BaiduAddressRequest request) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(StoryService.class)
                .baiduAddress(request), (Lifecycleable) mView);
    }

    /**
     * Calls the service's point2Address, not the point2City endpoint used during grouping, and
     * unwraps the reply list through BaseList.
     */
    @Override
    public Observable<List<Address>> point2City(StoryService.CityAddressRequest request) {
        return BaseList.list(RxUtils.observable(mRepositoryManager.obtainRetrofitService(StoryService.class)
                .point2Address(request), (Lifecycleable) mView));
    }

}
