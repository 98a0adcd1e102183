package com.pribenex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pribenex.R;
import com.pribenex.base.imagepicker.SImagePicker;
import com.pribenex.base.qrcode.zxing.QRCodeEncoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * QR code: the search page's scan button opens QRCodeActivity; the camera is a device
 * stand-in here that reports no camera, which the screen tells the user. A QR picture picked from
 * the album is decoded and its link opens the content it names (an article link of the app
 * config's h5 urls opens that article); a picture without a code, or a link that names none of
 * the app's content, is refused with a message.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest extends SearchTestCase {

    private static final String H5 = "https://h5.pribenex.test/";

    @Test
    public void pickedQrPictureOpensTheArticleItLinks() throws Exception {
        Activity qr = openScanner();
        assertNotNull("no camera here, and the screen says so", findViewByText("无可用相机"));
        assertEquals("打开相机出错", lastToast());

        pick(qr, qrPicture(H5 + "article/detail?id=42"));
        assertTrue("the scanner closes\n" + describeScreen(qr), idleUntil(qr::isFinishing, 5000));
        assertNotNull("the article opens\n" + screen(), waitFor(
                com.pribenex.mvp.view.article.fragment.FragmentArticleDetail.class));
    }

    @Test
    public void pictureWithoutCodeOrForeignLinkIsRefused() throws Exception {
        Activity qr = openScanner();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(qr, save(blank));
        assertTrue(idleUntil(() -> "无法识别二维码".equals(lastToast()), 5000));

        pick(qr, qrPicture("https://elsewhere.test/page?id=7"));
        assertTrue("a link to no content of the app\n" + lastToast(), idleUntil(() -> "无法识别".equals(lastToast()), 5000));
        assertTrue(qr.isFinishing());
        assertNull(findFragment(main, "FragmentArticleDetail"));
    }

    /** Starts the app with the h5 urls in its config, opens search and taps its scan button. */
    private Activity openScanner() throws Exception {
        backend.put("v5/content/app_config/get", "{\"h5_urls\": {\"h5_live_share\": \"" + H5 + "live/share\","
                + " \"foot_mark\": \"" + H5 + "foot/mark\", \"detail\": \"" + H5 + "article/detail\","
                + " \"h5_video_share\": \"" + H5 + "video/share\"}}");
        backend.put("v5/content/search/main_page/5.2.4/get", "{\"hot_search_words\": [], \"hot_search_sites\": []}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home();
        tapRow("直播");
        tap(main.findViewById(R.id.fragment_home_main_view), R.id.iv_search);
        tap(main.getWindow().getDecorView(), R.id.bt_qrcode);
        Activity qr = followStartedActivity(main);
        assertNotNull("the scan button opens the scanner\n" + screen(), qr);
        assertEquals("com.pribenex.mvp.view.search.activity.QRCodeActivity", qr.getClass().getName());
        idleFor(300);
        return qr;
    }

    /** Taps the album button and answers the picker with the picture, as the picker does. */
    private static void pick(Activity qr, File picture) {
        tap(qr.getWindow().getDecorView(), R.id.bt_picker);
        Intent asked = shadowOf(qr).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        shadowOf(qr).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION, paths));
        idleFor(1000);
    }

    private static File qrPicture(String content) throws Exception {
        Bitmap code = QRCodeEncoder.syncEncodeQRCode(content, 400, Color.BLACK, null);
        assertNotNull(code);
        return save(code);
    }

    private static File save(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("qrcode", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
