package com.pribenex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.FragmentInterestSelect;

import org.junit.Test;

/**
 * Interest selection: on the first start the explore page asks the backend for the cold
 * start tags and, when it answers state 20, opens the picker and fills it; the commit stays off
 * until three interests are picked, then sends the picked tag ids to the backend and closes. The
 * picker is offered once only; skipping it sends nothing.
 */
public class InterestSelectTest extends SearchTestCase {

    private static final String TAGS = "{\"state\": 20, \"tags\": [{\"tag_id\": 11, \"tag_name\": \"自然风光\"},"
            + " {\"tag_id\": 12, \"tag_name\": \"人文历史\"}, {\"tag_id\": 13, \"tag_name\": \"美食\"},"
            + " {\"tag_id\": 14, \"tag_name\": \"户外\"}]}";

    @Test
    public void threePickedInterestsAreSent() throws Exception {
        backend.put("v5/content/columns/get/cold/tags", TAGS);
        home();
        assertNotNull(screen(), waitFor(FragmentInterestSelect.class));
        assertNotNull("the tags come 2 s after the picker opens\n" + screen(), waitForTextRealTime("自然风光"));
        TextView commit = main.findViewById(R.id.fragment_interest_select_commit_tv);

        tapRow("自然风光");
        tapRow("美食");
        assertFalse("two are not enough", commit.isClickable());
        tapRow("户外");
        assertEquals("确定", commit.getText().toString());
        assertTrue(commit.isClickable());

        commit.performClick();
        assertTrue("the picker closes\n" + screen(),
                idleUntil(() -> findFragment(main, "FragmentInterestSelect") == null, 5000));
        JsonArray posted = backend.get("v5/content/columns/record/cold/tags").getAsJsonArray();
        assertEquals(1, posted.size());
        JsonObject sent = posted.get(0).getAsJsonObject();
        assertEquals("[11,13,14]", sent.get("tags_id").toString());
    }

    @Test
    public void skipSendsNothingAndThePickerComesOnce() throws Exception {
        backend.put("v5/content/columns/get/cold/tags", TAGS);
        home();
        assertNotNull("the tags come 2 s after the picker opens\n" + screen(), waitForTextRealTime("自然风光"));
        tap(main.getWindow().getDecorView(), R.id.fragment_interest_select_jump_btn);
        assertNull(findFragment(main, "FragmentInterestSelect"));
        assertNull(backend.get("v5/content/columns/record/cold/tags"));

        closeApp();
        home();
        Thread.sleep(2500);
        idleFor(500);
        assertNull("offered once only\n" + screen(), findFragment(main, "FragmentInterestSelect"));
    }
}
