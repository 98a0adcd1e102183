/*
 * Drives a story-editing screen: it fills in missing place names for the edited photos, groups the
 * photos by area into the list the address adapter shows, and publishes the story. Address lookup
 * sends the coordinates of photos lacking an address to the model, copies the results back onto
 * those photos, then rebuilds the grouping through displayAddress. Publishing fetches an upload
 * signature, turns each group's photos into story details, uploads local files one at a time to
 * object storage while animating a progress dialog, and then sends all details to modifyStory. The
 * publish flags, progress counters and animator are shared between the upload callbacks and a
 * main-looper handler. A failed publish shows a dialog whose retry button calls publishStory again
 * with the same arguments.
 */
package com.pribenex.mvp.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BasePresenter;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.MathUtils;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.api.service.PhotoService;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.BaiduAddressResponse;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.model.entity.story.UploadSign;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.adapter.PhotoEditAdapter;
import com.pribenex.mvp.view.story.fragment.FragmentStoryPreview;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.TimeUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.AliOssUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one set of edit state per activity scope; the injected photo list is the input to every
 * address and publish step.
 */
@ActivityScope
public class StoryEditPresenter extends BasePresenter<StoryContract.Model, StoryContract.View> {
    
    /**
     * Adapter that displayAddress notifies after regrouping the photos.
     */
    @Inject
    PhotoEditAdapter mEditAddressAdapter;
    /**
     * Source photos for address lookup, grouping and the edit-finish check; fetchAddress fills
     * their address fields in place.
     */
    @Inject
    ArrayList<Photo> mEditPhotoList;
    @Inject
    PhotoAddress mTotalPhotoAddress;
    /**
     * Output of displayAddress, cleared and refilled with one entry per area; onEditNext casts it
     * to ArrayList, so the injected instance must be one.
     */
    @Inject
    List<PhotoAddress> mPhotoAddressList;
    
    /**
     * Prefix of a reverse-geocoding request in WGS-84 coordinates; fetchAddressByBaidu appends
     * "latitude,longitude" and a point-of-interest flag.
     */
    private static final String BAIDU_ADDRESS_REQUEST_URL_HEAD = "/reverse_geocoding/v3/?ak=YOUR_BAIDU_AK&output=json&coordtype=wgs84ll&location=";
    /**
     * Set while a publish is in flight, so a second publishStory call only shows a message; the
     * success, server-error and failure paths clear it.
     */
    private boolean isPublish;
    /**
     * Set by an upload failure; checked after the uploads end to skip modifyStory.
     */
    private boolean isPublishError;
    /**
     * Last percentage reached by the progress animation and the start value of the next one.
     */
    private int mPublishProgress;
    /**
     * Number of finished uploads, counted on the main thread.
     */
    private int mPublishIndex;
    /**
     * Current progress animation; it is cancelled before a new one starts and when the story is
     * saved.
     */
    private ValueAnimator mAnimator;
    
    @Inject
    public StoryEditPresenter(StoryContract.Model model, StoryContract.View rootView) {
        super(model, rootView);
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    
    }
    
    /**
     * Emits the area grouping once, after trying to resolve places for photos whose latitude and
     * longitude are both nonzero and whose address is empty. When no photo qualifies it emits
     * without a request, and a failed request still emits the grouping built from the unchanged
     * photos.
     */
    public Observable<List<PhotoAddress>> fetchAddress() {
        return RxUtils.observable(emitter -> {
            List<Photo> list = new ArrayList<>();
            for (Photo photo : mEditPhotoList) {
                if ((!MathUtils.eq0(photo.getLatitude()) && !MathUtils.eq0(photo.getLongitude())) && TextUtils.isEmpty(photo.getAddress())) {
                    list.add(photo);
                }
            }
    
            MSLog.d("fetchAddress:" + list.size());
            if (ArrayUtils.isEmpty(list)) {
                displayAddress();
                emitter.onNext(mPhotoAddressList);
                emitter.onComplete();
                return;
            }
    
            // Rows pair with list by index and hold longitude first: a photo at latitude 31.2,
            // longitude 121.5 gives {"121.5", "31.2"}.
            String[][] lonLats = new String[list.size()][2];
            for (int i = 0; i < list.size(); i++) {
                lonLats[i][0] = list.get(i).getLongitude() + "";
                lonLats[i][1] = list.get(i).getLatitude() + "";
            }
            point2City(lonLats).subscribe(new HandleSubscriber<List<Address>>() {
                @Override
                public void onNext(List<Address> it) {
                    Utils.print("point2City", it);
                    // Result i is copied onto photo i of the filtered list, so the reply must keep
                    // the request order; a shorter reply leaves the trailing photos unchanged.
                    if (!ArrayUtils.isEmpty(it)) {
                        for (int i = 0; i < it.size(); i++) {
                            list.get(i).copyAddress(it.get(i));
                        }
                    }
                    
                    displayAddress();
                    emitter.onNext(mPhotoAddressList);
                    emitter.onComplete();
                }
    
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // The error is absorbed: the grouping is still emitted and the stream
                    // completes normally.
                    displayAddress();
                    emitter.onNext(mPhotoAddressList);
                    emitter.onComplete();
                }
            });
        }, (Lifecycleable) mRootView, null, true);
    }
    
    /**
     * Wraps the coordinate rows in a city-address request and returns the model's lookup; the
     * caller must subscribe to send it.
     */
    public Observable<List<Address>> point2City(String[][] lonLats) {
        StoryService.CityAddressRequest request = new StoryService.CityAddressRequest(lonLats);
        return mModel.point2City(request);
    }
    
    
    @Deprecated
    public Observable<List<PhotoAddress>> fetchAddressByBaidu() {
        // Same flow as fetchAddress, but through one batch reverse-geocoding request with a
        // sub-request URL for each qualifying photo.
        return RxUtils.observable(emitter -> {
            List<Photo> list = new ArrayList<>();
            List<PhotoService.BaiduAddressRequest.Req> reqs = new ArrayList<>();
            for (Photo photo : mEditPhotoList) {
                if ((!MathUtils.eq0(photo.getLatitude()) && !MathUtils.eq0(photo.getLongitude())) && TextUtils.isEmpty(photo.getAddress())) {
                    list.add(photo);
                    
                    PhotoService.BaiduAddressRequest.Req req = new PhotoService.BaiduAddressRequest.Req();
                    req.setUrl(BAIDU_ADDRESS_REQUEST_URL_HEAD + photo.getLatitude() + "," + photo.getLongitude() + "&extensions_poi=1");
                    reqs.add(req);
                }
            }
            
            MSLog.d("fetchAddress:" + list.size());
            if (ArrayUtils.isEmpty(list)) {
                displayAddress();
                emitter.onNext(mPhotoAddressList);
                emitter.onComplete();
                return;
            }
            
            StoryService.BaiduAddressRequest request = new StoryService.BaiduAddressRequest(reqs.toArray(new StoryService.BaiduAddressRequest.Req[0]));
            mModel.baiduAddress(request).subscribe(new HandleSubscriber<BaiduAddressResponse>() {
                @Override
                public void onNext(BaiduAddressResponse it) {
                    Utils.print("baiduAddress", it);
                    // Top-level status 0 is required. Batch entry i belongs to photo i, and only
                    // an entry with status 0 sets the address, preferring the first point of
                    // interest's name over the formatted address.
                    if (it.getStatus() == 0) {
                        for (int i = 0; i < it.getBatch_result().size(); i++) {
                            Photo photo = list.get(i);
                            BaiduAddressResponse.Batch batch = it.getBatch_result().get(i);
                            if (batch.getStatus() == 0) {
                                if (ArrayUtils.isEmpty(batch.getResult().getPois())) {
                                    photo.setAddress(batch.getResult().getFormatted_address());
                                } else {
                                    photo.setAddress(batch.getResult().getPois().get(0).getName());
                                }
                            }
                            
                            // A photo whose city area reads "未知地点" (unknown place) takes its
                            // country, province and city from the entry's address component when
                            // one is present.
                            if ("未知地点".equalsIgnoreCase(photo.getCityArea())) {
                                BaiduAddressResponse.AddressComponent component = batch.getResult().getAddressComponent();
                                if (component != null) {
                                    photo.setNation(component.getCountry());
                                    photo.setProvince(component.getProvince());
                                    photo.setCity(component.getCity());
                                }
                            }
                        }
                    }
                    
                    displayAddress();
                    emitter.onNext(mPhotoAddressList);
                    emitter.onComplete();
                }
    
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    displayAddress();
                    emitter.onNext(mPhotoAddressList);
                    emitter.onComplete();
                }
            });
        }, (Lifecycleable) mRootView, null, true);
    }
    
    
    /**
     * Rebuilds mPhotoAddressList by grouping every edited photo under its area string. Photos keep
     * their list order inside a group, but groups follow HashMap iteration order, and a null area
     * forms its own group. Example: areas A, B, A give two groups, with two photos under A.
     */
    final void displayAddress() {
        mPhotoAddressList.clear();
        Map<String, List<Photo>> map = new HashMap<>();
        for (Photo photo : mEditPhotoList) {
            String area = photo.getArea();
            List<Photo> list = map.get(area);
            if (ArrayUtils.isEmpty(list)) {
                list = new ArrayList<>();
                map.put(area, list);
            }
            list.add(photo);
        }
        for (Map.Entry<String, List<Photo>> entry : map.entrySet()) {
            PhotoAddress item = new PhotoAddress();
            item.setName(entry.getKey());
            item.setPhotoList(entry.getValue());
            
            mPhotoAddressList.add(item);
        }
        // The whole data set is reported as changed because the groups are recreated rather than
        // edited.
        mEditAddressAdapter.notifyDataSetChanged();
    }
    
    
    /**
     * Opens the preview with the grouped list only when checkEditFinish passes; otherwise it asks
     * the user to choose a place.
     */
    public void onEditNext(StoryDetail editStoryItem) {
        if (!checkEditFinish()) {
            mRootView.showMessage("需要选择地点");
        } else {
            FragmentStoryPreview.start((BaseFragment) mRootView, (ArrayList<PhotoAddress>) mPhotoAddressList, editStoryItem);
        }
    }
    
    /**
     * Publishes the grouped photos. isPublic maps to visibility code 20 and private to 10, and a
     * null editStoryItem sends footprint id -1. Photos already on the server (paths starting with
     * http) reuse their matching footprint item, which needs a non-null editStoryItem; local files
     * are uploaded before the story is sent.
     */
    public void publishStory(List<PhotoAddress> photoAddressList, boolean isPublic, String publish, StoryDetail editStoryItem, List<TopicsBean> topicsEntityList) {
        if (isPublish) {
            mRootView.showMessage("正在发布中");
            return;
        }
    
        isPublish = true;
        isPublishError = false;
        
        CustomProgressDialog.show(mRootView.getActivity(), "正在发布中...", false);
        mPublishProgress = 0;
        mPublishIndex = 0;
        CustomProgressDialog.setProgress(mPublishProgress);
    
        // Dialog and animator work from the upload callbacks is posted through this main-looper
        // handler.
        Handler handler = new Handler(Looper.getMainLooper());
        // Re-applies the stored progress after 200 ms.
        handler.postDelayed(() -> {
            CustomProgressDialog.setProgress(mPublishProgress);
        }, 200);
    
        mModel.uploadSign().subscribe(new HandleSubscriber<UploadSign>() {
            @Override
            public void onNext(UploadSign uploadSign) {
                List<UploadPhoto> photoList = new ArrayList<>();
                List<StoryItem.Detail> details = new ArrayList<>();
                List<StoryItem.Detail> uploadDetails = new ArrayList<>();
                // sortId numbers photos 1, 2, ... across all groups in display order, and c + 1 is
                // the 1-based group index.
                int sortId = 1;
                for (int c = 0; c < photoAddressList.size(); c++) {
                    PhotoAddress address = photoAddressList.get(c);
                    for (Photo photo : address.getPhotoList()) {
                        // A remote photo takes the first footprint item whose URL is a prefix of
                        // its path and keeps that item's time, URL and size; a remote photo with
                        // no match adds no detail.
                        if (StringUtils.startsWithIgnoreCase(photo.getFilePath(), "http")) {
                            for (StoryDetail.FootItem item : editStoryItem.footprint_items) {
                                if ((photo.getFilePath().startsWith(item.media_url.url))) {
                                    // The address is sent only when it differs from the city name,
                                    // otherwise null.
                                    StoryItem.Detail detail = new StoryItem.Detail(item.media_create_time, address.getDesc(), item.media_url.url, photo.getNation(), photo.getProvince(), photo.getCity(), !TextUtils.equals(photo.getAddress(), photo.getCity()) ? photo.getAddress() : null, photo.getLongitude() + "", photo.getLatitude() + "", sortId++, c + 1, item.media_url.width, item.media_url.height);
                                    details.add(detail);
                                    break;
                                }
                            }
                            continue;
                        }
                        // A local file that no longer exists is skipped and uses no sortId.
                        File file = new File(photo.getFilePath());
                        if (file.exists()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Only the image bounds are decoded, so outWidth and outHeight are
                            // filled without loading pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(photo.getFilePath(), options);
    
                            // A local detail starts with no media URL and uses the file's
                            // modification time, formatted as yyyy-MM-dd HH:mm:ss; the URL is
                            // filled in after upload.
                            StoryItem.Detail detail = new StoryItem.Detail(TimeUtils.formatTime(file.lastModified(), "yyyy-MM-dd HH:mm:ss"), address.getDesc(), null, photo.getNation(), photo.getProvince(), photo.getCity(), !TextUtils.equals(photo.getAddress(), photo.getCity()) ? photo.getAddress() : null, photo.getLongitude() + "", photo.getLatitude() + "", sortId++, c + 1, options.outWidth, options.outHeight);
                            details.add(detail);
                            // uploadDetails and photoList grow together, so index i of one matches
                            // index i of the other after the uploads.
                            uploadDetails.add(detail);
    
                            photoList.add(new UploadPhoto(photo.getFilePath()));
                        }
                    }
                }
                
                // One latch count per local file; with no local files the count is zero and the
                // await below returns at once.
                CountDownLatch countDownLatch = new CountDownLatch(photoList.size());
                // Client built from the signature's temporary key, secret, token and endpoint.
                OSSClient oss = AliOssUtils.getOssClient(mRootView.getActivity(), uploadSign.getAccess_key_id(), uploadSign.getAccess_key_secret(), uploadSign.getSecurity_token(), uploadSign.getEndpoint(), 5);
                for (UploadPhoto photo : photoList) {
                    File file = new File(photo.path);
                    // The object key is the signed path plus an adjusted file name; on success,
                    // host plus this key becomes the photo's URL.
                    String fileName = uploadSign.getPath() + AliOssUtils.fixOssUpFileName(file.getName());
                    PutObjectRequest put = AliOssUtils.getPutObjectRequest(uploadSign.getBukect(), fileName, file.getPath());
                    // 异步上传时可以设置进度回调
                    put.setProgressCallback((request, currentSize, totalSize) -> {
                        // Byte progress is only logged; the dialog advances once per finished
                        // file.
                        MSLog.d("currentSize: " + currentSize + " totalSize: " + totalSize);
                    });
                    OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Log.d("PutObject", "UploadSuccess:" + uploadSign.getHost() + fileName);
    
                            Log.d("ETag", result.getETag());
                            Log.d("RequestId", result.getRequestId());
                            // Setting the URL before countDown lets the thread waiting on the
                            // latch read it.
                            photo.url = uploadSign.getHost() + fileName;
                            countDownLatch.countDown();
    
                            handler.post(() -> {
                                mPublishIndex++;
                                MSLog.d("onSuccess: " + mPublishIndex + " totalSize: " + photoList.size());
                                // Percentage of files done: 2 of 3 gives (int)(0.667 * 100) = 66.
                                int progress = (int) ((float) mPublishIndex / photoList.size() * 100);
                                if (mAnimator != null) {
                                    mAnimator.cancel();
                                }
                                // Animates from the last percentage to the new one over one
                                // second; the previous animator is cancelled first so that two
                                // animators never drive the dialog.
                                mAnimator = ObjectAnimator.ofInt(mPublishProgress, progress).setDuration(1000);
                                mAnimator.addUpdateListener(animation -> {
                                    int value = (int) animation.getAnimatedValue();
                                    CustomProgressDialog.setProgress(value);
                                });
                                mAnimator.start();
                                mPublishProgress = progress;
                            });
                        }
                        
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // 请求异常。
                            if (clientExcepion != null) {
                                // 本地异常，如网络异常等。
                                clientExcepion.printStackTrace();
                            }
                            if (serviceException != null) {
                                // 服务异常。
                                Log.e("ErrorCode", serviceException.getErrorCode());
                                Log.e("RequestId", serviceException.getRequestId());
                                Log.e("HostId", serviceException.getHostId());
                                Log.e("RawMessage", serviceException.getRawMessage());
                            }
                            MSLog.d("onError: " + mPublishIndex + " totalSize: " + photoList.size());
                            // Marks the publish as failed, then counts the latch down once for
                            // each index from mPublishIndex up to the file count. With 3 files and
                            // 1 counted, that is 2 count-downs.
                            isPublishError = true;
        
                            for (int i = mPublishIndex; i < photoList.size(); i++) {
                                countDownLatch.countDown();
                            }
                        }
                    });
    
                    // Blocks until this upload ends, so files go up one at a time in list order.
                    task.waitUntilFinished();
                }
    
                try {
                    // Waits up to 30 seconds; false means the count never reached zero, and that
                    // case is handled as a failure.
                    if (countDownLatch.await(30, TimeUnit.SECONDS)) {
                        if (!isPublishError) {
                            MSLog.d("createStory");
                            for (int i = 0; i < uploadDetails.size(); i++) {
                                // Copies the uploaded URLs back by the shared index, which also
                                // updates the same objects held in details.
                                uploadDetails.get(i).media_url = photoList.get(i).url;
                            }
    
                            // 对details按照sortId进行排序
                            fixSortId(details);
    
                            mModel.modifyStory(editStoryItem == null ? -1 : editStoryItem.footprint_id, isPublic ? 20 : 10, publish, details, topicsEntityList).subscribe(new HandleSubscriber<BaseResponse>() {
                                @Override
                                public void onNext(BaseResponse it) {
                                    // On success the dialog jumps to 100, closes after two
                                    // seconds, and an event with code 2 is posted. A response
                                    // marked unsuccessful closes the dialog at once and shows the
                                    // server's message.
                                    if (it.isSuccess()) {
                                        if (mAnimator != null) {
                                            mAnimator.cancel();
                                            mAnimator = null;
                                        }
    
                                        CustomProgressDialog.setProgress(100);
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.postDelayed(() -> {
                                            CustomProgressDialog.close();
    
                                            mRootView.showMessage("发布成功");
                                            isPublish = false;
                                            EventBus.getDefault().post(new BaseResponse(2));
                                        }, 2000);
                                    } else {
                                        CustomProgressDialog.close();
                                        mRootView.showMessage(it.getErrmsg());
                                        isPublish = false;
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    CustomProgressDialog.close();
                                    isPublish = false;
                                    // A request error offers the retry dialog; retry repeats the
                                    // whole publish, uploads included.
                                    onPublishError(() -> publishStory(photoAddressList, isPublic, publish, editStoryItem, topicsEntityList));
                                }
                            });
                        } else {
                            // Upload-failure path: the flag is cleared at once, while the dialog
                            // work is posted to the main thread.
                            isPublish = false;
    
                            handler.post(() -> {
                                CustomProgressDialog.close();
                                onPublishError(() -> publishStory(photoAddressList, isPublic, publish, editStoryItem, topicsEntityList));
                            });
                        }
                    } else {
                        // Timeout path, handled like an upload failure.
                        isPublish = false;
    
                        handler.post(() -> {
                            CustomProgressDialog.close();
                            onPublishError(() -> publishStory(photoAddressList, isPublic, publish, editStoryItem, topicsEntityList));
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The signature request failed before any upload, so the same retry dialog is
                // offered.
                isPublish = false;

                handler.post(() -> {
                    CustomProgressDialog.close();
                    onPublishError(() -> publishStory(photoAddressList, isPublic, publish, editStoryItem, topicsEntityList));
                });
            }
        });
    }
    
    /**
     * Shows a dialog that the back key can dismiss but a touch outside cannot. Cancel posts an
     * event with code 10, retry runs callback, and each button also records an analytics event and
     * click.
     */
    private void onPublishError(Runnable callback) {
        Dialog dialog = new Dialog(mRootView.getActivity(), R.style.CustomDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) mRootView.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.story_dialog_publish_error, null);
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dialog.cancel();
            EventBus.getDefault().post(new BaseResponse(10));
            CMobclickAgentUtils.onEvent(mRootView.getActivity(), "zj-chuangjian-fabushibai-chongshi");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.bt_retry).setOnClickListener(v -> {
            dialog.cancel();
            if (callback != null) {
                callback.run();
            }
            CMobclickAgentUtils.onEvent(mRootView.getActivity(), "zj-chuangjian-fabushibai-tuichu");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }
    
    /**
     * 修复文件sortId
     */
    private void fixSortId(List<StoryItem.Detail> details) {
        // 对details按照sortId进行排序
        Collections.sort(details , (detail1, detail2) -> {
            if (detail1.sort_id >= detail2.sort_id) {
                return 1;
            }
            return -1;
        });
        // 修复sortId
        for (int i = 0; i < details.size(); i++) {
            // Renumbering is 0-based and leaves no gaps: sorted ids 1, 2, 5 end as 0, 1, 2.
            details.get(i).sort_id = i;
        }
    }
    
    /**
     * Returns true only when every edited photo has a non-empty address; an empty photo list
     * passes.
     */
    public boolean checkEditFinish() {
        boolean allHaveAddress = true;
        for (Photo photo : mEditPhotoList) {
            if (TextUtils.isEmpty(photo.getAddress())) {
                allHaveAddress = false;
                break;
            }
        }
        return allHaveAddress;
    }
    
    /**
     * Pairs a local path with the URL set after its upload succeeds; url stays null for a failed
     * upload.
     */
    class UploadPhoto {
        String path;
        String url;
    
        UploadPhoto(String path) {
            this.path = path;
        }
    }
}
