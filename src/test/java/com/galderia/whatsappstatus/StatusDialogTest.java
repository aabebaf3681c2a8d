package com.galderia.whatsappstatus;

import static android.os.Looper.getMainLooper;
import static com.galderia.whatsappstatus.BrowseTest.await;
import static com.galderia.whatsappstatus.BrowseTest.follow;
import static com.galderia.whatsappstatus.BrowseTest.imageRow;
import static com.galderia.whatsappstatus.BrowseTest.launch;
import static com.galderia.whatsappstatus.BrowseTest.rows;
import static com.galderia.whatsappstatus.BrowseTest.showsTheApiImage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The status dialog, reached from the start through English and Love (category 10) of the sample data. */
@RunWith(RobolectricTestRunner.class)
public class StatusDialogTest {

    private static final String TEXT = "Love is the bridge between two hearts.";

    private Activity statuses;

    @Before
    public void openStatuses() {
        statuses = follow(follow(launch(), "English"), "Love");
        await(() -> !rows(statuses, TEXT).isEmpty());
        // The categories screen's storage request is among the started activities.
        shadowOf(statuses).clearNextStartedActivities();
    }

    private Dialog open(View row) {
        row.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog openText() {
        return open((View) rows(statuses, TEXT).get(0).getParent());
    }

    @Test
    public void aTextStatusShowsItsTextWithCopyShareAndTheAd() {
        Dialog dialog = openText();
        assertTrue(dialog.isShowing());
        assertEquals(TEXT, ((TextView) dialog.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvCopy).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvShare).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ivStatus).getVisibility());
        TextView adTitle = dialog.findViewById(R.id.tvNativAdd);
        await(() -> adTitle.getText().length() > 0);
        assertEquals("Ad 1", adTitle.getText().toString());
        ImageView adImage = dialog.findViewById(R.id.ivNativAdd);
        assertEquals(340, ((BitmapDrawable) adImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void anImageStatusShowsTheImageWithCopyHidden() {
        Dialog dialog = open(imageRow(statuses));
        assertEquals(View.GONE, dialog.findViewById(R.id.tvCopy).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvStatus).getVisibility());
        ImageView image = dialog.findViewById(R.id.ivStatus);
        assertEquals(View.VISIBLE, image.getVisibility());
        await(() -> showsTheApiImage(image));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        openText().findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = statuses.getSystemService(ClipboardManager.class);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Succefully Copy Status", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOfATextStatusStartsTheShareUsingChooser() {
        openText().findViewById(R.id.tvShare).performClick();
        Intent chooser = shadowOf(statuses).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(statuses.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareOfAnImageWithStoragePermissionSharesTheDownloadedImage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(imageRow(statuses)).findViewById(R.id.tvShare).performClick();
        Intent[] chooser = new Intent[1];
        await(() -> (chooser[0] = shadowOf(statuses).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareOfAnImageWithoutStoragePermissionAsksAndOffersTheSettings() {
        open(imageRow(statuses)).findViewById(R.id.tvShare).performClick();
        shadowOf(statuses).clearNextStartedActivities();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(statuses).getLastRequestedPermission().requestedPermissions);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent opened = shadowOf(statuses).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals(Uri.fromParts("package", statuses.getPackageName(), null), opened.getData());
    }

    @Test
    public void closeAsksForTheInterstitialAndDismissesAfter300Ms() {
        Dialog dialog = openText();
        long tapped = SystemClock.uptimeMillis();
        dialog.findViewById(R.id.ivClose).performClick();
        // Task by task, as each animation frame moves the clock on.
        for (int task = 0; task < 1000 && dialog.isShowing(); task++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertFalse(dialog.isShowing());
        assertTrue(SystemClock.uptimeMillis() - tapped >= 300);
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
