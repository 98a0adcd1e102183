package com.pribenex.utils.cgyutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.story.UploadSign;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import io.reactivex.disposables.Disposable;

/**
 * Uploads of local files to Aliyun OSS with temporary (STS) credentials from the server.
 * <p>
 * simpleUploadFileToAliyun asks the server for an UploadSign of the given path type (it names the
 * endpoint, bucket, object path prefix and public host), uploads the file to that endpoint and
 * reports the result on the main thread: onSuccess(bucket, objectKey, host), where host +
 * objectKey is the file's public address, or onFail when the signature, the file or the upload
 * fails (also when the device is offline).
 */
public class AliOssUtils {

    private static final String TAG = "AliOssUtils";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();

    private AliOssUtils() {
    }

    /**
     * Result of simpleUploadFileToAliyun. onFail does nothing unless overridden.
     */
    public interface OnSimpleOssCallback {
        void onSuccess(String bucket, String objectKey, String hostUrl);

        default void onFail() {
        }
    }

    /**
     * An OSS client for endpoint signed with the STS key; maxErrorRetry failed attempts are
     * retried.
     */
    public static OSSClient getOssClient(Context context, String accessKeyId, String accessKeySecret,
                                         String securityToken, String endpoint, int maxErrorRetry) {
        OSSCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(maxErrorRetry);
        // For an endpoint it takes for an IP address the SDK sends ipWithHeader as the Host
        // header (and fails without one): that is the endpoint's own host and port.
        try {
            java.net.URI uri = java.net.URI.create(endpoint.contains("://") ? endpoint : "http://" + endpoint);
            if (uri.getHost() != null) {
                conf.setIpWithHeader(uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost());
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "endpoint is no address: " + endpoint);
        }
        return new OSSClient(context.getApplicationContext(), endpoint, provider, conf);
    }

    public static PutObjectRequest getPutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        return new PutObjectRequest(bucketName, objectKey, uploadFilePath);
    }

    /**
     * A unique object name for a file: time in milliseconds, a random number and the original
     * name with everything but letters, digits, '.', '-' and '_' replaced by '_', e.g.
     * "a b.jpg" gives "1600000000000_4821_a_b.jpg".
     */
    public static String fixOssUpFileName(String fileName) {
        String name = TextUtils.isEmpty(fileName) ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return String.format(Locale.US, "%d_%04d_%s", System.currentTimeMillis(), RANDOM.nextInt(10000), name);
    }

    public static void simpleUploadFileToAliyun(Context context, Lifecycleable lifecycleable, int pathType,
                                                String filePath, String fileName, OnSimpleOssCallback callback) {
        simpleUploadFileToAliyun(context, lifecycleable, pathType, filePath, fileName, callback, null);
    }

    /**
     * As above, with progressCallback told of the bytes sent (on the upload thread).
     */
    public static void simpleUploadFileToAliyun(Context context, Lifecycleable lifecycleable, int pathType,
                                                String filePath, String fileName, OnSimpleOssCallback callback,
                                                OSSProgressCallback<PutObjectRequest> progressCallback) {
        if (context == null || TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            Log.w(TAG, "no file to upload: " + filePath);
            fail(callback);
            return;
        }
        final Context appContext = context.getApplicationContext();
        RxUtils.observableData(lifecycleable, RxUtils.retrofit(context, CommonService.class).oss_aliyun_accesskey(pathType))
                .subscribe(new io.reactivex.Observer<UploadSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadSign sign) {
                        upload(appContext, sign, filePath, fileName, callback, progressCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w(TAG, "upload signature failed", e);
                        fail(callback);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static void upload(Context context, UploadSign sign, String filePath, String fileName,
                               OnSimpleOssCallback callback, OSSProgressCallback<PutObjectRequest> progressCallback) {
        if (sign == null || TextUtils.isEmpty(sign.getEndpoint()) || TextUtils.isEmpty(sign.getBukect())) {
            fail(callback);
            return;
        }
        try {
            OSSClient client = getOssClient(context, sign.getAccess_key_id(), sign.getAccess_key_secret(),
                    sign.getSecurity_token(), sign.getEndpoint(), 2);
            String objectKey = StrNumUtil.getEmptyStr(sign.getPath()) + fixOssUpFileName(fileName);
            PutObjectRequest request = getPutObjectRequest(sign.getBukect(), objectKey, filePath);
            if (progressCallback != null) {
                request.setProgressCallback(progressCallback);
            }
            client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                    MAIN.post(() -> {
                        if (callback != null) {
                            callback.onSuccess(req.getBucketName(), req.getObjectKey(), StrNumUtil.getEmptyStr(sign.getHost()));
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                    Log.w(TAG, "upload failed: " + (clientException != null ? clientException.getMessage()
                            : serviceException != null ? serviceException.getRawMessage() : ""));
                    fail(callback);
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "upload failed", e);
            fail(callback);
        }
    }

    private static void fail(OnSimpleOssCallback callback) {
        if (callback != null) {
            MAIN.post(callback::onFail);
        }
    }
}
