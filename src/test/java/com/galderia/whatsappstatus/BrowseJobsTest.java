package com.galderia.whatsappstatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The browse jobs, run against the API stand-in that the build starts (stubs/api). */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /** Lets the main looper and the app's network threads run until done holds. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list rows showing text, once the answer is in. */
    static ArrayList<View> rows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.rvVertical).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(start, launch).setup().get();
    }

    @Test
    public void startListsLanguagesFromTheApi() throws Exception {
        Activity languages = launch();
        assertTrue(languages instanceof LanguageStatusActivity);
        Dialog progress = ShadowDialog.getLatestDialog();
        ArrayList<View> message = new ArrayList<>();
        progress.getWindow().getDecorView().findViewsWithText(message, "Please Wait...", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        await(() -> !rows(languages, "English").isEmpty());
        assertEquals(1, rows(languages, "Español").size());
        assertEquals(1, rows(languages, "Deutsch").size());
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, languages.findViewById(R.id.startAppBanner1).getVisibility());
        assertEquals(View.VISIBLE, languages.findViewById(R.id.ivShare).getVisibility());
    }
}
