/*
 * Checks JsonCache, which stores a JSON response in a file per request path and user and reads it
 * back. The file content is not plain JSON. An entry saved for one user reads as empty for
 * another. An entry past its lifetime also reads as empty, and -1 means no expiry.
 */
package com.zenvetia.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class JsonCacheTest {
    private static final String URL = "mobile_um/score_system/getScoreRecordListWithPagination";

    @Before
    public void freshInstall() {
        // Clearing the PreferenceStore singleton makes each test build a new store on its own
        // application, since Robolectric gives every test a new one.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void signIn(String userId) {
        // The cache is read for whoever PreferenceStore holds as userId, so changing that value
        // switches the user as far as these tests are concerned.
        PreferenceStore.getInstance(app()).put("userId", userId);
    }

    @Test
    public void aResponseSavedForTheUserIsReadBackEncrypted() throws Exception {
        signIn("10001");
        JsonCache.save(app(), URL, "10001", 0, new JSONObject().put("score", 30));

        JSONObject[] loaded = new JSONObject[1];
        // loadAsync is expected to have called back by the time it returns, because loaded[0] is
        // read on the next line without waiting.
        JsonCache.loadAsync(app(), URL, json -> loaded[0] = json);
        assertEquals(30, loaded[0].getInt("score"));
        // The file name is the URL with each slash turned into an underscore plus .txt, under
        // zenvetia_lite_cache in the app's root path.
        File file = new File(AppUtils.getRootPath() + "/zenvetia_lite_cache/" + "mobile_um_score_system_getScoreRecordListWithPagination.txt");
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains("score"));
    }

    @Test
    public void anotherUserOrAnExpiredEntryReadsNothing() throws Exception {
        signIn("10001");
        JsonCache.save(app(), URL, "10001", 0, new JSONObject().put("score", 30));
        signIn("10002");
        assertEquals(0, JsonCache.load(app(), URL).length());

        JsonCache.save(app(), URL, "10002", -1, new JSONObject().put("score", 5)); // no expiry
        assertEquals(5, JsonCache.load(app(), URL).getInt("score"));
        // Saved with a lifetime of 1 and read after a 5 ms sleep, this entry is expected to have
        // expired, so load returns an empty object of length 0.
        JsonCache.save(app(), "mobile_um/other", "10002", 1, new JSONObject().put("score", 5));
        Thread.sleep(5);
        assertEquals(0, JsonCache.load(app(), "mobile_um/other").length());
    }
}
