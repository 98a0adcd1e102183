/*
 * Drives the map publish page from photos handed to it directly, with the backend's place list
 * PLACES stubbed. The tests cover grouping photos by place, publishing, a failed upload, the title
 * check, deleting a place and dragging rows. Most tests open the page with open or twoPlaces, then
 * read the page's views or the maps list the backend keeps under MAPS. The drag tests press a
 * row's handle with dragAndDrop and read RecyclerView or ItemTouchHelper internals by reflection.
 * One test converts a MapMediaInfo without any page.
 */
package com.pribenex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.ugc.fragment.UgcMapPublishFragment;
import com.pribenex.ugc.model.MapMediaInfo;
import com.pribenex.ugc.model.MediaInfo;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.ugc.utils.RVItemTouchHelper;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * UGC map publish: UgcMapPublishFragment gets the selected photos, groups them by the
 * places the backend names for their coordinates, and on "publish" uploads the cover and the
 * photos (OSS, signed by the backend) and posts the map to v5/content/footprint/create; the map
 * then is among the user's maps; the success card opens it, its cover counting its photos and places.
 */
public class UgcMapPublishTest extends StoryTestCase {

    /** The maps a user lists (footprint/user/get); a published map is added to them. */
    static final String MAPS = "/v5/content/footprint/user/get";
    /** The places the backend knows; it names, for each photo's point, the nearest. */
    static final String PLACES = "[{\"nation\":\"中国\",\"province\":\"海南\",\"city\":\"三亚\",\"name\":\"亚龙湾\",\"lon\":109.64,\"lat\":18.23},"
            + "{\"nation\":\"中国\",\"province\":\"海南\",\"city\":\"三亚\",\"name\":\"亚龙湾森林公园\",\"lon\":109.76,\"lat\":18.31},"
            + "{\"nation\":\"中国\",\"province\":\"海南\",\"city\":\"万宁\",\"name\":\"石梅湾\",\"lon\":110.30,\"lat\":18.65}]";

    @Test
    public void publishesTheMapWithItsPlaces() throws Exception {
        // Signed in, given an upload signature and the places; the two photos lie at 亚龙湾 and at
        // 石梅湾 in 万宁, so they form two places.
        signInAs("18", "海边人", "13800138018");
        UgcMedia.putUploadSign(backend);
        backend.put("/v5/user/picture/address/get", PLACES);
        UgcMapPublishFragment publish = open(UgcMedia.image(1, "a.png", 18.23, 109.64),
                UgcMedia.image(2, "b.png", 18.65, 110.30));
        RecyclerView places = publish.getView().findViewById(R.id.layout_ugc_publish_rv);
        assertEquals(2, places.getAdapter().getItemCount());
        List<String> texts = visibleTexts(publish.getView());
        assertTrue(texts.toString(), anyContains(texts, "海南.三亚.亚龙湾"));
        assertEquals("the delete area shows only while dragging", View.GONE,
                publish.getView().findViewById(R.id.layout_ugc_publish_delete_view).getVisibility());

        ((EditText) publish.getView().findViewById(R.id.fragment_ugc_publish_desc_et)).setText("海南两日");
        publish.getView().findViewById(R.id.fragment_ugc_map_publish_ok).performClick();
        // Waits only for the maps list to exist, then takes its last entry as the new map.
        idleUntil(() -> backend.get(MAPS) != null, 10_000);
        JsonElement stored = backend.get(MAPS);
        assertNotNull(screen(), stored);
        JsonObject map = stored.getAsJsonArray().get(stored.getAsJsonArray().size() - 1).getAsJsonObject();
        // The text typed into fragment_ugc_publish_desc_et is stored as the map's title.
        assertEquals("海南两日", map.get("title").getAsString());
        assertEquals(2, map.getAsJsonArray("footprint_items").size());
        idleFor(500);
        assertEquals("发布成功", lastToast());

        Thread.sleep(500); // the publish page closes by a 400 ms timer of real time
        idleFor(100);
        findViewByText("你的作品发布成功！点击可查看").performClick();
        FragmentMapDetail detail = waitFor(FragmentMapDetail.class);
        assertNotNull("the success card opens the map\n" + screen(), detail);
        View cover = detail.getView();
        // The four cover texts joined by spaces: 2 photos, the label, 2 cities (三亚 and 万宁) and 1
        // nation.
        assertEquals("the cover counts two photos in two cities of one country", "2 照片 2 1",
                text(cover, R.id.tv_cover_num_media) + " " + text(cover, R.id.tv_cover_num_name) + " "
                        + text(cover, R.id.tv_cover_num_city) + " " + text(cover, R.id.tv_cover_num_nation));
    }

    @Test
    public void aFailedUploadIsReportedAndNothingIsPosted() throws Exception {
        // the signature names no endpoint: the upload cannot start
        backend.put("/v5/user/oss/aliyun/accesskey", "{\"access_key_id\":\"k\",\"bukect\":\"ugc\"}");
        backend.put("/v5/user/picture/address/get", PLACES);
        // The size before publishing, 0 when no list is stored, must be unchanged after the
        // failure.
        int before = backend.get(MAPS) == null ? 0 : backend.get(MAPS).getAsJsonArray().size();
        UgcMapPublishFragment publish = open(UgcMedia.image(5, "g.png", 18.23, 109.64),
                UgcMedia.image(6, "h.png", 18.23, 109.64));
        ((EditText) publish.getView().findViewById(R.id.fragment_ugc_publish_desc_et)).setText("失败的地图");
        publish.getView().findViewById(R.id.fragment_ugc_map_publish_ok).performClick();
        // A fixed 2 s of idling for the upload to fail and its toast to show.
        idleFor(2000);
        assertEquals("发布失败", lastToast());
        assertEquals(before, backend.get(MAPS) == null ? 0 : backend.get(MAPS).getAsJsonArray().size());
    }

    @Test
    public void aPhotoFromTheSouthernHemisphereGetsItsPlace() throws Exception {
        // A single place at a negative latitude, matching the photo's point -33.89, 151.27.
        backend.put("/v5/user/picture/address/get", "[{\"nation\":\"澳大利亚\",\"province\":\"新南威尔士\","
                + "\"city\":\"悉尼\",\"name\":\"邦迪海滩\",\"lon\":151.27,\"lat\":-33.89}]");
        UgcMapPublishFragment publish = open(UgcMedia.image(9, "k.png", -33.89, 151.27));
        List<String> texts = visibleTexts(publish.getView());
        // The row shows city and name joined by a dot, 悉尼.邦迪海滩.
        assertTrue(texts.toString(), anyContains(texts, "悉尼.邦迪海滩"));
    }

    @Test
    public void anImageRecordWithoutDurationOrTimeConverts() {
        // Only the path and media type 10 are set; the unset duration and add time must convert to
        // 0, and type 10 must give mimeType image.
        MapMediaInfo image = new MapMediaInfo();
        image.setFilePath("m.png");
        image.setMedia_type(10);
        MediaInfo media = image.turnToMediaInfo();
        assertEquals("image", media.mimeType);
        assertEquals(0, media.duration);
        assertEquals(0L, media.addTime);
    }

    @Test
    public void aMapNeedsATitle() throws Exception {
        UgcMedia.putUploadSign(backend);
        backend.put("/v5/user/picture/address/get", PLACES);
        UgcMapPublishFragment publish = open(UgcMedia.image(3, "c.png", 18.23, 109.64),
                UgcMedia.image(4, "d.png", 18.65, 110.30));
        // No title is typed, so the tap is refused with the title toast.
        publish.getView().findViewById(R.id.fragment_ugc_map_publish_ok).performClick();
        idleFor(300);
        assertEquals("请填写标题信息~", lastToast());
    }

    @Test
    public void aDeletedPlaceLeavesItsDescriptionBehind() throws Exception {
        // twoPlaces gives the rows 亚龙湾 and 石梅湾; the first row's description is filled, then its
        // delete icon is tapped and the dialog confirmed.
        RecyclerView places = twoPlaces().getView().findViewById(R.id.layout_ugc_publish_rv);
        ((EditText) places.getChildAt(0).findViewById(R.id.item_ugc_map_publish_list_desc_etv)).setText("沙滩很美");
        places.getChildAt(0).findViewById(R.id.item_ugc_map_publish_list_delete_iv).performClick();
        idleFor(300);
        findViewByText("确定").performClick();
        // Once one row remains, that row, now holding the former second place, must show an empty
        // description rather than the text typed into the deleted row.
        idleUntil(() -> places.getChildCount() == 1, 3000);
        assertEquals("the place left shows its own (empty) description", "",
                text(places.getChildAt(0), R.id.item_ugc_map_publish_list_desc_etv));
    }

    /** Opens the publish page on the given photos. */
    private UgcMapPublishFragment open(MediaNativeBean... media) throws Exception {
        // The varargs go into a mutable ArrayList for start.
        UgcMapPublishFragment.start(home(), new ArrayList<>(Arrays.asList(media)));
        UgcMapPublishFragment publish = waitFor(UgcMapPublishFragment.class);
        assertNotNull(screen(), publish);
        return publish;
    }

    /** Opens the page with two places, once both are shown. */
    private UgcMapPublishFragment twoPlaces() throws Exception {
        backend.put("/v5/user/picture/address/get", PLACES);
        UgcMapPublishFragment publish = open(UgcMedia.image(13, "m.png", 18.23, 109.64),
                UgcMedia.image(14, "n.png", 18.65, 110.30));
        RecyclerView places = publish.getView().findViewById(R.id.layout_ugc_publish_rv);
        // Waits up to 3 s for both place rows to be laid out, which the drag and delete tests
        // need.
        idleUntil(() -> places.getChildCount() == 2, 3000);
        return publish;
    }

    /** A finger presses the row's drag handle long, then lifts where it is. */
    private static void dragAndDrop(RecyclerView places, int row) {
        View handle = places.getChildAt(row).findViewById(R.id.item_ugc_map_publish_drag_view);
        int[] at = new int[2], list = new int[2];
        handle.getLocationInWindow(at);
        places.getLocationInWindow(list);
        // The handle's centre is turned into coordinates inside the RecyclerView by subtracting
        // the two views' window positions.
        float x = at[0] - list[0] + handle.getWidth() / 2f, y = at[1] - list[1] + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // DOWN on the handle, a long click to start the drag, then UP 600 ms later at the same
        // point, so the row is dropped without moving.
        places.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        handle.performLongClick();
        places.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(500);
    }

    @Test
    public void droppingAPlaceAgainAddsNoFurtherScrollListener() throws Exception {
        RecyclerView places = twoPlaces().getView().findViewById(R.id.layout_ugc_publish_rv);
        dragAndDrop(places, 0);
        // mScrollListeners is RecyclerView's private list of scroll listeners, read by reflection;
        // its size after the first drop is the baseline.
        int after = ReflectionHelpers.<List<?>>getField(places, "mScrollListeners").size();
        dragAndDrop(places, 0);
        dragAndDrop(places, 1);
        // Two more drops, one on each row, must leave the count where it was.
        assertEquals(after, ReflectionHelpers.<List<?>>getField(places, "mScrollListeners").size());
    }

    @Test
    public void aDroppedPlaceTellsTheMoveListenerAtOnce() throws Exception {
        UgcMapPublishFragment publish = twoPlaces();
        // The fragment's itemTouchHelper field, then that helper's mCallback field, are read by
        // reflection to reach the RVItemTouchHelper callback.
        RVItemTouchHelper<?> callback = ReflectionHelpers.getField(ReflectionHelpers.getField(publish, "itemTouchHelper"), "mCallback");
        List<Object> told = new ArrayList<>();
        // The callback's move listener is replaced by one that records each call.
        callback.setOnItemMoveListener(new RVItemTouchHelper.OnItemMoveListener() {
            @Override
            public <T> void moveListener(T data) {
                told.add(data);
            }
        });
        dragAndDrop(publish.getView().findViewById(R.id.layout_ugc_publish_rv), 0);
        // A single drop must produce exactly one call.
        assertEquals("told once, with no scroll after the drop", 1, told.size());
    }

    @Test
    public void twoPickedPhotosStandSideBySideInView() throws Exception {
        backend.put("/v5/user/picture/address/get", PLACES);
        UgcMapPublishFragment publish = open(UgcMedia.image(7, "i.png", 18.23, 109.64),
                UgcMedia.image(8, "j.png", 18.23, 109.64));
        RecyclerView places = publish.getView().findViewById(R.id.layout_ugc_publish_rv);
        // Both photos share a point, so there is a single place row whose inner list holds the two
        // photos.
        idleUntil(() -> places.getChildCount() == 1, 3000);
        RecyclerView photos = places.getChildAt(0).findViewById(R.id.item_ugc_map_publish_list_content_rcv);
        View first = photos.getChildAt(0).findViewById(R.id.item_map_media_simple_iv);
        View second = photos.getChildAt(1).findViewById(R.id.item_map_media_simple_iv);
        assertTrue("both photos are in view\n" + screen(), onScreen(first) && onScreen(second));
        int[] a = new int[2], b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        // The two photos must have the same top on screen, with the second starting at or after
        // the first one's right edge.
        assertEquals("side by side", a[1], b[1]);
        assertTrue("the second stands right of the first", b[0] >= a[0] + first.getWidth());
    }
}
