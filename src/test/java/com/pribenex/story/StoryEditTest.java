/*
 * Drives the map publish page, and the screens it opens, against the stubbed backend. publishPage
 * stubs the place and default-topic lists, grants location and starts the page on two photos taken
 * at one point. publish types a title, taps publish and returns the map the backend added. From
 * the publish page the tests go into the address editor through openAddressEditor, the topic
 * picker and the published map's detail page. One test opens the story publish page instead, where
 * the signature request fails and a retry is offered. Each test puts its backend answers before it
 * opens the page that asks for them.
 */
package com.pribenex.story;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.fragment.FragmentAddressEdit;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.story.fragment.FragmentStoryPublish;
import com.pribenex.mvp.view.story.fragment.FragmentTopicForCreate;
import com.pribenex.ugc.fragment.UgcMapPublishFragment;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Footprint story editing: on the map publish page a place's address is changed through
 * the address editor (it searches the backend for places in the region and returns the one
 * picked), and a topic is picked from the topic picker (the backend's default topics), which the
 * published map carries. The photos, uploaded with the signature of the backend's records, show
 * on the published map's page, drawn from the backend.
 */
public class StoryEditTest extends StoryTestCase {

    private UgcMapPublishFragment publishPage() throws Exception {
        // Offers two default topics, ids 41 and 42; thePickedTopicGoesWithTheMap picks the first
        // one by its name.
        return publishPage("[{\"topic_id\":\"41\",\"topic_name\":\"海岛\"},{\"topic_id\":\"42\",\"topic_name\":\"日落\"}]");
    }

    /** The map publish page, offered the backend's default topics given. */
    private UgcMapPublishFragment publishPage(String defaultTopics) throws Exception {
        // With PLACES, both photos' point 18.23, 109.64 matches the first known place, so the page
        // shows a single place holding two photos; openAddressEditor's one-row wait and the detail
        // page's photo count of 2 rely on that.
        backend.put("/v5/user/picture/address/get", UgcMapPublishTest.PLACES);
        backend.put("/v5/content/topic/default/list/get", defaultTopics);
        // Location permissions are granted on the Robolectric application before the page starts,
        // so the flow runs as for a user who has allowed location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // home() also sets main, which waitFor and screen read, so it has to run before either of
        // them.
        BaseFragment from = home();
        List<MediaNativeBean> media = new ArrayList<>();
        // Two images with distinct ids and files but the same coordinates, so they fall into one
        // place.
        media.add(UgcMedia.image(21, "e.png", 18.23, 109.64));
        media.add(UgcMedia.image(22, "f.png", 18.23, 109.64));
        UgcMapPublishFragment.start(from, media);
        // waitFor gives null if the page does not appear within its 5 s wait; the assertion then
        // prints the screen's texts.
        UgcMapPublishFragment publish = waitFor(UgcMapPublishFragment.class);
        assertNotNull(screen(), publish);
        return publish;
    }

    /**
     * Publishes the open page and returns the map the backend stored; the text typed into
     * fragment_ugc_publish_desc_et is what the map keeps as its title.
     */
    private JsonObject publish(UgcMapPublishFragment publish) {
        ((EditText) publish.getView().findViewById(R.id.fragment_ugc_publish_desc_et)).setText("三亚一日");
        publish.getView().findViewById(R.id.fragment_ugc_map_publish_ok).performClick();
        // before is the maps list's size at this point, or 0 when the backend holds no list; the
        // wait ends as soon as the list is longer, or after 10 s.
        int before = backend.get(UgcMapPublishTest.MAPS) == null ? 0 : backend.get(UgcMapPublishTest.MAPS).getAsJsonArray().size();
        idleUntil(() -> backend.get(UgcMapPublishTest.MAPS) != null
                && backend.get(UgcMapPublishTest.MAPS).getAsJsonArray().size() > before, 10_000);
        assertNotNull(screen(), backend.get(UgcMapPublishTest.MAPS));
        com.google.gson.JsonArray maps = backend.get(UgcMapPublishTest.MAPS).getAsJsonArray();
        // Exactly one more map is expected, so a map posted twice fails here.
        assertEquals(before + 1, maps.size());
        // The newest map is taken to be the last entry of the list.
        return maps.get(maps.size() - 1).getAsJsonObject();
    }

    @Test
    public void thePublishedMapShowsItsPhotos() throws Exception {
        JsonObject map = publish(publishPage());
        // the address the map keeps for each photo answers the uploaded file
        for (JsonElement item : map.getAsJsonArray("footprint_items")) {
            // Each footprint item's thumb URL is opened and its bytes compared with the local file
            // at the item's filePath, so the upload must have stored the very file the photo came
            // from.
            String url = item.getAsJsonObject().getAsJsonObject("media_url").get("thumb").getAsString();
            try (InputStream served = new URL(url).openStream()) {
                assertArrayEquals(url, Files.readAllBytes(Paths.get(item.getAsJsonObject().get("filePath").getAsString())), served.readAllBytes());
            }
        }
        // the publish page closes itself 400 ms after publishing (a timer in real time); then the
        // user taps the publish card's "published, tap to view"
        Thread.sleep(500);
        // Both conditions must hold within 3 s: the publish fragment is gone from main and the
        // success card's text is shown.
        assertTrue(screen(), idleUntil(() -> findFragment(main, "UgcMapPublishFragment") == null
                && findViewByText("你的作品发布成功！点击可查看") != null, 3000));
        findViewByText("你的作品发布成功！点击可查看").performClick();
        FragmentMapDetail detail = waitFor(FragmentMapDetail.class);
        assertNotNull(screen(), detail);
        // The detail page lists the map's places as cards; tapping the first card's cell_card
        // opens that place's photos in vp_cover.
        RecyclerView gallery = detail.getView().findViewById(R.id.rv_gallery);
        idleUntil(() -> gallery.getChildCount() > 0, 2000);
        gallery.getChildAt(0).findViewById(R.id.cell_card).performClick();
        idleFor(500);
        // the place's photos, uploaded at publishing, drawn from the backend
        ViewGroup photos = detail.getView().findViewById(R.id.vp_cover);
        // Both photos share one point and so one place, hence two children in vp_cover.
        assertEquals(2, photos.getChildCount());
        for (int i = 0; i < photos.getChildCount(); i++) {
            ImageView photo = photos.getChildAt(i).findViewById(R.id.iv);
            // Each photo gets up to 2 s to have its picture drawn; the lambda captures that
            // iteration's photo.
            assertTrue("photo " + i + " is drawn", idleUntil(() -> pictureDrawn(photo), 2000));
        }
    }

    @Test
    public void aPlaceTakesTheAddressPickedInTheEditor() throws Exception {
        // Three search results: two in Sanya, Hainan, near the photos' point, and one in Shanghai;
        // the editor is expected to list the first two and leave out the third.
        backend.put("/v5/content/search/address/get", "{\"docs\":["
                + "{\"name\":\"亚龙湾\",\"nation\":\"中国\",\"province\":\"海南\",\"city\":\"三亚\",\"area\":\"吉阳区\",\"lat\":18.23,\"lon\":109.64},"
                + "{\"name\":\"亚龙湾森林公园\",\"nation\":\"中国\",\"province\":\"海南\",\"city\":\"三亚\",\"area\":\"海棠区\",\"lat\":18.31,\"lon\":109.76},"
                + "{\"name\":\"外滩\",\"nation\":\"中国\",\"province\":\"上海\",\"city\":\"上海\",\"area\":\"黄浦区\",\"lat\":31.24,\"lon\":121.49}]}");
        UgcMapPublishFragment publish = publishPage();
        FragmentAddressEdit editor = openAddressEditor(publish);
        // the places of the region whose names hold the address (the address itself first); the
        // list scrolls to its end
        RecyclerView list = SceneryDetailTest.findRecycler(editor.getView().findViewById(R.id.data_list));
        // Scrolling to the last item binds the rows at the end of the list, so the second result
        // is among the visible texts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(300);
        List<String> texts = visibleTexts(editor.getView());
        assertTrue(texts.toString(), anyContains(texts, "亚龙湾森林公园"));
        assertTrue(texts.toString(), !anyContains(texts, "外滩"));
        // findViewContaining returns the TextView itself; the loop below climbs from it to the
        // RecyclerView's direct child, the row that takes the click.
        View row = findViewContaining(editor.getView(), "亚龙湾森林公园");
        // a result not picked reads on the panel: its words' colour stands off the panel's
        int words = ((android.widget.TextView) row).getCurrentTextColor();
        // The panel's background must be a ColorDrawable for this cast; its colour is the one the
        // row's text is measured against.
        int panel = ((ColorDrawable) editor.getView().findViewById(R.id.my_panel_event_view).getBackground()).getColor();
        // 4.5:1 is the WCAG minimum contrast for normal text; ColorUtils computes the ratio from
        // the two colours' luminance.
        assertTrue(Integer.toHexString(words) + " on " + Integer.toHexString(panel), ColorUtils.calculateContrast(words, panel) >= 4.5);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // the backend names the picked point's place when the editor looks it up again
        row.performClick();
        // The editor is given a second to look the picked point up again before tv_address is
        // read.
        idleFor(1000);
        // The label joins city and name with a middle dot: city 三亚 and name 亚龙湾森林公园 give
        // 三亚·亚龙湾森林公园.
        assertEquals("三亚·亚龙湾森林公园", ((android.widget.TextView) editor.getView().findViewById(R.id.tv_address)).getText().toString());
        editor.getView().findViewById(R.id.bt_ok).performClick();
        idleFor(1000);

        List<String> after = visibleTexts(publish.getView());
        // After bt_ok the publish page's place reads province, city and name joined by dots, here
        // 海南.三亚.亚龙湾森林公园.
        assertTrue(after.toString(), anyContains(after, "海南.三亚.亚龙湾森林公园"));
    }

    @Test
    public void aPlaceWithoutACityReadsWithoutNull() throws Exception {
        // A single result that has a province but neither a city nor an area.
        backend.put("/v5/content/search/address/get", "{\"docs\":["
                + "{\"name\":\"亚龙湾海底世界\",\"nation\":\"中国\",\"province\":\"海南\",\"lat\":18.22,\"lon\":109.65}]}");
        UgcMapPublishFragment publish = publishPage();
        FragmentAddressEdit editor = openAddressEditor(publish);
        // the result's row reads its province and name, no word for the missing city
        List<String> texts = visibleTexts(editor.getView());
        // The row's text must equal the province, a space and the name exactly, so any word
        // standing for the missing city makes contains fail.
        assertTrue(texts.toString(), texts.contains("海南 亚龙湾海底世界"));
    }

    @Test
    public void aClosedEditorNoLongerListensToTheGlobe() throws Exception {
        UgcMapPublishFragment publish = publishPage();
        FragmentAddressEdit editor = openAddressEditor(publish);
        // bt_ok with no pick still closes the editor.
        editor.getView().findViewById(R.id.bt_ok).performClick();
        idleFor(1000);
        // The globe from Utils.getEarthView() outlives the editor, so its listener list is checked
        // once the editor is gone.
        assertTrue(screen(), findFragment(main, "FragmentAddressEdit") == null);
        // the shared globe keeps no listener of the closed editor
        assertTrue(Utils.getEarthView().getListeners().stream()
                .noneMatch(l -> l instanceof FragmentAddressEdit.CustomEarthViewListener));
    }

    @Test
    public void thePickedTopicGoesWithTheMap() throws Exception {
        UgcMapPublishFragment publish = publishPage();
        // Tapping the topic title row opens FragmentTopicForCreate.
        publish.getView().findViewById(R.id.layout_ugc_publish_topic_title_layout).performClick();
        FragmentTopicForCreate picker = waitFor(FragmentTopicForCreate.class);
        assertNotNull(screen(), picker);
        idleFor(500);
        // The row is found by the first default topic's name (id 41); if it is missing, the
        // picker's texts are printed.
        View row = findViewByText(picker.getView(), "海岛");
        assertNotNull(visibleTexts(picker.getView()).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The click goes to the row view reached by the climb to the RecyclerView's child.
        row.performClick();
        idleFor(1000);

        JsonObject map = publish(publish);
        // The map must carry exactly the picked topic and no other.
        assertEquals(1, map.getAsJsonArray("topics").size());
        assertEquals("海岛", map.getAsJsonArray("topics").get(0).getAsJsonObject().get("topic_name").getAsString());
    }

    @Test
    public void aTopicFoundInThePickerGoesWithTheMapWhenNoneIsOffered() throws Exception {
        // The topic search answers one topic, id 43, and the page gets an empty default list, so
        // the only way to the topic is through the picker's search.
        backend.put("/v5/content/search/topic", "[{\"topic_id\":\"43\",\"topic_name\":\"海岛\"}]");
        UgcMapPublishFragment publish = publishPage("[]");
        publish.getView().findViewById(R.id.layout_ugc_publish_topic_title_layout).performClick();
        FragmentTopicForCreate picker = waitFor(FragmentTopicForCreate.class);
        assertNotNull(screen(), picker);
        ((EditText) picker.getView().findViewById(R.id.et_input)).setText("海岛");
        RecyclerView found = SceneryDetailTest.findRecycler(picker.getView().findViewById(R.id.data_list));
        // Results are awaited in data_list's RecyclerView for up to 3 s after the search text is
        // set.
        assertTrue(screen(), idleUntil(() -> findViewByText(found, "海岛") != null, 3000));
        View row = findViewByText(found, "海岛");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        idleFor(1000);

        JsonObject map = publish(publish);
        // topics must be present before its size is read, since Gson's getAsJsonArray yields null
        // for a missing key.
        assertNotNull("the picked topic goes with the map", map.getAsJsonArray("topics"));
        assertEquals(1, map.getAsJsonArray("topics").size());
        assertEquals("海岛", map.getAsJsonArray("topics").get(0).getAsJsonObject().get("topic_name").getAsString());
    }

    @Test
    public void aFailedSignatureRequestOffersTheRetry() throws Exception {
        backend.put("/v5/user/oss/aliyun/accesskey", "null"); // the backend gives no upload signature
        BaseFragment from = home();
        // The photo is built with its place fields already set; its path comes from UgcMedia.image
        // for id 21.
        Photo photo = new Photo(1, "e.png", UgcMedia.image(21, "e.png", 18.23, 109.64).getPath(), 18.23, 109.64);
        photo.setNation("中国");
        photo.setProvince("海南");
        photo.setCity("三亚");
        photo.setAddress("亚龙湾");
        PhotoAddress place = new PhotoAddress();
        place.setPhotoList(new ArrayList<>(List.of(photo)));
        // One place holding that one photo; the third argument is passed as null.
        FragmentStoryPublish.start(from, new ArrayList<>(List.of(place)), null);
        FragmentStoryPublish page = waitFor(FragmentStoryPublish.class);
        assertNotNull(screen(), page);
        ((EditText) page.getView().findViewById(R.id.et_input)).setText("三亚一日");
        page.getView().findViewById(R.id.bt_publish).performClick();
        // the app asks three times, a second apart; then the progress closes and the retry is offered
        assertTrue(screen(), waitReal(() -> findViewByText("重试") != null, 6000));
        // Once the retry is offered, no root view may still show the publishing progress text.
        assertTrue(screen(), rootViews().stream().noneMatch(v -> findViewContaining(v, "正在发布中") != null));

        // With the signature now answered, the retry is expected to post one more map; before is
        // read first so that growth can be checked.
        UgcMedia.putUploadSign(backend);
        int before = backend.get(UgcMapPublishTest.MAPS) == null ? 0 : backend.get(UgcMapPublishTest.MAPS).getAsJsonArray().size();
        findViewByText("重试").performClick();
        // A real-time wait of up to 10 s for the maps list to grow past before.
        assertTrue(screen(), waitReal(() -> backend.get(UgcMapPublishTest.MAPS) != null
                && backend.get(UgcMapPublishTest.MAPS).getAsJsonArray().size() > before, 10_000));
    }

    /** The publish page's first place opens the address editor. */
    private FragmentAddressEdit openAddressEditor(UgcMapPublishFragment publish) throws Exception {
        RecyclerView places = publish.getView().findViewById(R.id.layout_ugc_publish_rv);
        // Exactly one place row is awaited, which holds when all the page's photos share one
        // place, as publishPage's do.
        idleUntil(() -> places.getChildCount() == 1, 3000);
        // The first row's add-address text opens the editor; the extra second of idling after
        // waitFor lets the editor settle before the caller reads its views.
        places.getChildAt(0).findViewById(R.id.item_ugc_map_publish_list_add_address_tv).performClick();
        FragmentAddressEdit editor = waitFor(FragmentAddressEdit.class);
        assertNotNull(screen(), editor);
        idleFor(1000);
        return editor;
    }
}
