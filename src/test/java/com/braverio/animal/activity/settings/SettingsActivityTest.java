/*
 * Robolectric check of the settings menu. Each of four items is clicked, and the intent it starts
 * is used to open SettingsTextActivity. That screen's title and body are compared with the
 * matching string and raw text, then its back arrow must finish it. Last, the menu's own back
 * arrow must finish the menu.
 */
package com.braverio.animal.activity.settings;

import static com.braverio.animal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void eachItemOpensItsTitledTextAndBackLeaves() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each row holds the button id, the expected title string and the raw text resource.
        int[][] items = {{R.id.button_setting_help, R.string.help, R.raw.help},
                {R.id.button_setting_terms, R.string.terms, R.raw.terms_of_use},
                {R.id.button_setting_privacy, R.string.privacy, R.raw.privacy_policy},
                {R.id.button_setting_subscription, R.string.subscription, R.raw.subscription_form}};
        for (int[] item : items) {
            settings.findViewById(item[0]).performClick();
            // A one-slot array lets the lambda hand back the intent it took from the queue.
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // start caused by its own click.
            waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(SettingsTextActivity.class.getName(), next[0].getComponent().getClassName());

            // Built from the captured intent, so its extras decide which title and text are shown.
            SettingsTextActivity text = Robolectric.buildActivity(SettingsTextActivity.class, next[0]).setup().get();
            assertEquals(app.getString(item[1]), ((TextView) text.findViewById(R.id.title_text)).getText().toString());
            // The \A delimiter makes next() return the whole raw resource.
            String raw = new Scanner(app.getResources().openRawResource(item[2]), "UTF-8").useDelimiter("\\A").next();
            assertEquals(raw, ((TextView) text.findViewById(R.id.text_scroll)).getText().toString());
            text.findViewById(R.id.back_arrow_text).performClick();
            assertTrue(text.isFinishing());
        }
        settings.findViewById(R.id.back_arrow_menu).performClick();
        assertTrue(settings.isFinishing());
    }
}
