/*
 * Runs the data layer's async tasks against a local data server started before each test, after
 * app state has been reset. The tests cover SQLite insert, count and paged fetch; downloading
 * texts into preferences and reading them back; a server that refuses connections; and downloading
 * a file that doesn't exist. Callbacks write into AtomicReferences or lists, and waitFor polls
 * until they are filled, because the tasks finish off the test thread.
 */
package com.braverio.animal.async;

import static com.braverio.animal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.items.SkinData;
import com.braverio.animal.items.SkinUtils;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.sql.SQLiteHelper;
import com.braverio.animal.sql.data.FetchCountTask;
import com.braverio.animal.sql.data.FetchLimitTask;
import com.braverio.animal.sql.data.InsertDataTask;
import com.braverio.animal.utils.AppProvider;
import com.braverio.animal.utils.SkinApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DataTasksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        AppTestSupport.startDataServer();
    }

    @Test
    public void secondInsertKeepsOneCopyAndPagesInOrder() throws Exception {
        SQLiteHelper helper = AppProvider.getDataBaseHelper(app);
        List<SkinData> skins = new ArrayList<>();
        // Thirteen rows means a page starting at position 10 can hold only the last three.
        for (int i = 0; i < 13; i++) {
            skins.add(new SkinData("skin" + i, "image" + i, "link" + i));
        }
        // The same list is inserted twice and each run must report true; the count of 13 then
        // shows the second run added no duplicates.
        for (int run = 0; run < 2; run++) {
            assertTrue(new InsertDataTask(skins, result -> { }).execute(helper).get());
        }

        AtomicReference<Integer> count = new AtomicReference<>();
        new FetchCountTask(count::set).execute(helper);
        AtomicReference<List<SkinData>> page = new AtomicReference<>();
        // With both arguments at 10 the page covers positions 10 to 19, and only 10, 11 and 12
        // exist.
        new FetchLimitTask(10, 10, page::set).execute(helper);
        // Both fetches run asynchronously, so wait until each callback has delivered.
        waitFor(() -> count.get() != null && page.get() != null);

        assertEquals(13, (int) count.get());
        assertEquals(3, page.get().size());
        assertEquals("skin10", page.get().get(0).getTitle());
        SkinData last = page.get().get(2);
        assertEquals("skin12", last.getTitle());
        assertEquals("image12", last.getImage());
        assertEquals("link12", last.getResourceLink());
    }

    @Test
    public void storedTextsRoundTripWithAbsoluteGifsAndNothingStoredIsAnError() throws Exception {
        PreferenceManager manager = AppProvider.getPreferenceManager(app);
        AtomicReference<String> result = new AtomicReference<>();
        PreferenceDownloadTask.OnResponseListener listener = new PreferenceDownloadTask.OnResponseListener() {
            @Override
            public void onResponse(SkinUtils skinUtils) {
                result.set(String.join(",", skinUtils.getMainGifs()) + "|" + skinUtils.getBillingGif() + "|"
                        + skinUtils.getTextPremium() + "|" + skinUtils.getTextSubButton());
            }

            @Override
            public void onError() {
                result.set("error");
            }
        };

        // Nothing has been downloaded into preferences yet, so the read must end in onError.
        new PreferenceDownloadTask(manager, listener).execute();
        waitFor(() -> result.get() != null);
        assertEquals("error", result.get());

        result.set(null);
        // get() blocks until the download task has finished storing the texts.
        new UtilsDownloadTask(manager).execute().get();
        new PreferenceDownloadTask(manager, listener).execute();
        waitFor(() -> result.get() != null);
        String base = SkinApplication.getServerUrl();
        // Each gif comes back as an absolute URL, the server base followed by the path, e.g. base
        // + "gifs/main1.gif"; the texts are "Premium" and "Subscribe".
        assertEquals(base + "gifs/main1.gif," + base + "gifs/main2.gif|" + base + "gifs/billing.gif|Premium|Subscribe",
                result.get());
    }

    @Test
    public void serverDownGivesErrorAndKeepsStoredTexts() throws Exception {
        PreferenceManager manager = AppProvider.getPreferenceManager(app);
        // A known stored value, so the test can show that a failed download leaves it in place.
        manager.setUtils("{\"stored\":1}");
        String serverUrl = SkinApplication.getServerUrl();
        int closedPort;
        // Binding to port 0 takes a free port, and closing the socket leaves nothing listening
        // there, so requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Swapped by reflection for this test only; the finally block restores the real URL for
        // the tests that follow.
        AppTestSupport.setStatic(SkinApplication.class, "serverUrl", "http://localhost:" + closedPort + "/");
        try {
            AtomicReference<String> result = new AtomicReference<>();
            new DataDownloadTask(new DataDownloadTask.OnResponseListener() {
                @Override
                public void onResponse(List<SkinData> list) {
                    result.set("response");
                }

                @Override
                public void onError() {
                    result.set("error");
                }
            }).execute();
            // The texts download also hits the dead server; once it completes the stored value
            // must be unchanged.
            new UtilsDownloadTask(manager).execute().get();
            waitFor(() -> result.get() != null);
            assertEquals("error", result.get());
            assertEquals("{\"stored\":1}", manager.getUtils());
        } finally {
            AppTestSupport.setStatic(SkinApplication.class, "serverUrl", serverUrl);
        }
    }

    @Test
    public void missingFileCompletesWithNullPath() throws Exception {
        List<String> calls = new ArrayList<>();
        File destination = new File(app.getCacheDir(), "skin.png");
        new FileDownloadTask(new FileDownloadTask.OnResponseListener() {
            @Override
            public void onPreExecute() {
                calls.add("pre");
            }

            @Override
            public void onProgress(int progress) {
                calls.add("progress");
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }

            @Override
            public void onResponse(String path) {
                calls.add("response " + path);
            }
        }).execute(SkinApplication.getServerUrl() + "skins/missing.png", destination.getPath());
        // Three callbacks are expected: no onProgress, because no bytes arrive for a missing file.
        waitFor(() -> calls.size() == 3);

        assertEquals("[pre, complete, response null]", calls.toString());
        // A failed download leaves no file at the destination.
        assertFalse(destination.exists());
    }
}
