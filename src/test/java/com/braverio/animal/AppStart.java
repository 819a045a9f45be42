/*
 * Walks the first-run path: it starts the data server, sets up the androidx startup provider by
 * hand and opens the launcher screen. show waits on each screen's readiness predicate and then
 * draws the screen to a PNG. The next intent is taken from the previous screen's shadow, so the
 * screens must be visited in this order.
 */
package com.braverio.animal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.braverio.animal.utils.AppProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

/**
 * The start runner, not a test (mvn test skips it): Robolectric as the host starts the app from its
 * launcher activity on a new user's first launch and writes each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The controller of the screen on display, kept so that show can destroy it once it is
     * finishing.
     */
    private ActivityController<? extends Activity> current;

    @Test
    public void firstLaunch() throws Exception {
        AppTestSupport.startDataServer();
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the androidx startup provider under its usual authority, so its initializers run
        // before the first activity.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        // The intro video plays while the start's downloads run; it ends once they are stored.
        Activity splash = show(launcher, a -> !AppProvider.getPreferenceManager(a).getUtils().isEmpty()
                && DatabaseUtils.queryNumEntries(AppProvider.getDataBaseHelper(a).getReadableDatabase(), "skins") > 0);
        VideoView video = splash.findViewById(R.id.video_splash);
        // Calls the completion listener that the splash set on its VideoView directly, which leads
        // the splash to start the next activity.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Activity trial = show(shadowOf(splash).getNextStartedActivity(),
                a -> ((ImageView) a.findViewById(R.id.gif_trial)).getDrawable() instanceof GifDrawable);
        trial.findViewById(R.id.button_close).performClick();
        show(shadowOf(trial).getNextStartedActivity(), a -> imagesShown(a.findViewById(R.id.recycle_main)));
    }

    private static boolean imagesShown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.item_image);
            // A row without item_image is skipped, and one whose image has no drawable yet means
            // loading is still going on.
            if (image != null && image.getDrawable() == null) {
                return false;
            }
        }
        // An empty list does not count as ready, even though no row failed.
        return list.getChildCount() > 0;
    }

    /** Starts the activity, finishes the one that started it, waits until it is ready, then draws it. */
    private Activity show(Intent intent, Predicate<Activity> ready) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Only a finishing activity is torn down; one that is still running is left as it is.
        if (current != null && current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
        current = Robolectric.buildActivity(type, intent).setup();
        Activity activity = current.get();
        // Robolectric's main looper runs only when driven, so waitFor idles it until the predicate
        // holds or the timeout is reached.
        AppTestSupport.waitFor(() -> ready.test(activity));

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens", type.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(type.getName() + " -> " + png);
        return activity;
    }
}
