/*
 * Robolectric check of the main skin list for an unpaid user. setUp fills SQLite with the
 * catalogue from the stub data server and stores the app texts. The test then opens MainActivity
 * and waits for the first page of skins. It checks the two-column grid, where ads fall among the
 * adapter rows and the banner, then scrolls until every skin is loaded. Finally it watches the GIF
 * slider wrap around and checks that the slider's timer thread stops when the activity is
 * destroyed.
 */
package com.braverio.animal.activity;

import static com.braverio.animal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.R;
import com.braverio.animal.adapter.CustomViewPager;
import com.braverio.animal.adapter.SkinObjectAdapter;
import com.braverio.animal.adapter.SkinPagerAdapter;
import com.braverio.animal.async.DataDownloadTask;
import com.braverio.animal.async.UtilsDownloadTask;
import com.braverio.animal.items.SkinData;
import com.braverio.animal.sql.data.InsertDataTask;
import com.braverio.animal.utils.AppProvider;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int SKIN = 1;
    private static final int AD = 2;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        AppTestSupport.startDataServer();
        // The insert callback sets this flag, and waiting on it at the end keeps the test from
        // opening the screen before the rows are in SQLite.
        AtomicBoolean stored = new AtomicBoolean();
        new DataDownloadTask(new DataDownloadTask.OnResponseListener() {
            @Override
            public void onResponse(List<SkinData> list) {
                new InsertDataTask(list, stored::set).execute(AppProvider.getDataBaseHelper(app));
            }

            @Override
            public void onError() {
            }
        }).execute();
        // get() blocks until the texts download ends, so only the catalogue insert can still be
        // running when the wait below starts.
        new UtilsDownloadTask(AppProvider.getPreferenceManager(app)).execute().get();
        waitFor(stored::get);
    }

    @Test
    public void unpaidBrowsePagesSkinsWithAdsBannerAndSlider() throws Exception {
        // Threads alive before the activity starts; the slider's timer is later found as a thread
        // not in this set.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        RecyclerView recycler = main.findViewById(R.id.recycle_main);
        SkinObjectAdapter adapter = (SkinObjectAdapter) recycler.getAdapter();
        // The first page is ready once ten skins are in and the progress row has gone.
        waitFor(() -> adapter.getItemSkinCount() == 10 && !adapter.isShowProgress());

        assertEquals(2, ((StaggeredGridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // 10 skins, an ad after every 5, then the progress row
        assertEquals(13, adapter.getItemCount());
        // Rows 0-4 and 6-10 are skins and rows 5 and 11 are ads; row 12, the progress row, is not
        // checked.
        for (int i = 0; i < 12; i++) {
            assertEquals("position " + i, i == 5 || i == 11 ? AD : SKIN, adapter.getItemViewType(i));
        }
        AdView banner = main.findViewById(R.id.adView_main);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        // Each 3000-pixel scroll can pull the next page; waiting for the scroll to stop and the
        // progress row to clear lets the next scroll see the new rows, and five rounds reach all
        // 13 skins.
        for (int i = 0; i < 5; i++) {
            recycler.smoothScrollBy(0, 3000);
            waitFor(() -> recycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !adapter.isShowProgress());
        }
        // the last 3 of the 13 rows, with no ad, and nothing beyond them
        assertEquals(13, adapter.getItemSkinCount());
        assertEquals(16, adapter.getItemCount());

        CustomViewPager pager = main.findViewById(R.id.gif_pager);
        // Two GIF pages repeated LOOPS_COUNT times each give the pager's page count.
        assertEquals(2 * SkinPagerAdapter.LOOPS_COUNT, pager.getAdapter().getCount());
        waitFor(() -> pager.getCurrentItem() == 1);
        // two GIFs: the next step wraps back to the first
        waitFor(() -> pager.getCurrentItem() == 0);
        // the slider timer's thread ends with the screen
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-"))
                .collect(Collectors.toList());
        // java.util.Timer names its thread "Timer-" plus a number, and exactly one new such thread
        // must exist, the slider's.
        assertEquals(1, timers.size());
        controller.destroy();
        waitFor(() -> !timers.get(0).isAlive());
    }
}
