package com.galderia.whatsappstatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Browsing the three screens, run against the API stand-in that the build starts (stubs/api). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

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

    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the intent names, as the system would. */
    static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(activity, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the row that shows text, taps it and starts what it opens. */
    static Activity follow(Activity from, String text) {
        await(() -> !rows(from, text).isEmpty());
        return start(tap(from, text));
    }

    /** Taps the row that shows text and answers the activity that it starts. */
    static Intent tap(Activity activity, String text) {
        ((View) rows(activity, text).get(0).getParent()).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static Activity categories(String languageId) {
        return start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("id", languageId));
    }

    static Activity statuses(String categoryId, String name, String languageId) {
        return start(new Intent(RuntimeEnvironment.getApplication(), StatusShowActivity.class)
                .putExtra("id", categoryId).putExtra("name", name).putExtra("lang_id", languageId));
    }

    /** The second status of category 10 in the sample data is its image. */
    static View imageRow(Activity statuses) {
        return ((ViewGroup) ((ViewGroup) statuses.findViewById(R.id.rvVertical)).getChildAt(0)).getChildAt(1);
    }

    /** The stand-in's sunrise.png is 120 by 80; the launcher icon shown on a failure is not. */
    static boolean showsTheApiImage(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 120
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == 80;
    }

    @Test
    public void startListsLanguagesFromTheApi() {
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

    @Test
    public void languageRowOpensThatLanguagesCategoriesAndAsksForStorage() {
        Activity languages = launch();
        await(() -> !rows(languages, "Español").isEmpty());
        Intent opened = tap(languages, "English");
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("id"));

        Activity home = start(opened);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        await(() -> !rows(home, "Attitude").isEmpty());
        assertEquals(1, rows(home, "Love").size());
        assertEquals(1, rows(home, "Motivation").size());
        assertTrue(rows(home, "Amor").isEmpty());
    }

    @Test
    public void categoriesDoNotAskForStorageOnceGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(categories("1")).getLastRequestedPermission());
    }

    @Test
    public void categoryRowOpensItsStatusesWithTextAndImages() {
        Activity home = follow(launch(), "English");
        await(() -> !rows(home, "Love").isEmpty());
        Intent opened = tap(home, "Love");
        assertEquals(StatusShowActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10", opened.getStringExtra("id"));
        assertEquals("Love", opened.getStringExtra("name"));
        assertEquals("1", opened.getStringExtra("lang_id"));

        Activity statuses = start(opened);
        assertEquals("Love", ((TextView) statuses.findViewById(R.id.tvName)).getText().toString());
        await(() -> !rows(statuses, "Love is the bridge between two hearts.").isEmpty());
        assertEquals(1, rows(statuses, "Every day with you is my favourite day.").size());
        assertTrue(rows(statuses, "Dream big").isEmpty());
        ImageView image = imageRow(statuses).findViewById(R.id.ivStatus);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, imageRow(statuses).findViewById(R.id.tvName).getVisibility());
        await(() -> showsTheApiImage(image));
    }

    @Test
    public void shareIconsOnLanguagesAndCategoriesStartTheInvitation() {
        for (Activity screen : new Activity[] {launch(), categories("1")}) {
            screen.findViewById(R.id.ivShare).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("For Whats app Status", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galderia.whatsappstatus"));
        }
    }

    @Test
    public void backLeavesEachScreen() {
        Activity home = categories("1");
        home.findViewById(R.id.ivBack).performClick();
        assertTrue(home.isFinishing());
        Activity statuses = statuses("10", "Love", "1");
        statuses.findViewById(R.id.ivBack).performClick();
        assertTrue(statuses.isFinishing());
        Activity languages = launch();
        languages.onBackPressed();
        assertTrue(languages.isFinishing());
    }

    @Test
    public void withoutNetworkEachScreenSaysSoAndSendsNothing() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        for (Activity screen : new Activity[] {launch(), categories("1"), statuses("10", "Love", "1")}) {
            assertEquals("something went wrong with your internet", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(rows(screen, "").isEmpty());
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.tag, item.tag.endsWith("@ Params: "));
        }
    }

    @Test
    public void anHttpErrorOrABodyThatIsNoArrayLeavesTheListEmpty() {
        // The stand-in answers 404 for a language it doesn't hold, and a JSON object for a
        // category with no statuses.
        for (Activity screen : new Activity[] {categories("9"), statuses("12", "Attitude", "1")}) {
            Dialog progress = ShadowDialog.getLatestDialog();
            await(() -> !progress.isShowing());
            assertTrue(rows(screen, "").isEmpty());
        }
    }
}
