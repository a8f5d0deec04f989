/*
 * Exercises the right menu's save, share, clear and rate buttons, mostly on the grid 1 collage.
 * Save and share do nothing until every frame holds a picture. After that, save writes a PNG under
 * GridTrick and reports the outcome through a dialog, while share writes one under GridTrick/temp
 * and starts a chooser. Clear and rate ask first through dialogs, each answered both ways.
 */
package app.photo.editor.gridtrick;

import static app.photo.editor.gridtrick.Host.near;
import static app.photo.editor.gridtrick.Host.LEFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RightMenuJobsTest {

    // job 6
    @Test
    public void saveWritesTheCollageOnceEveryFrameHoldsAPicture() throws Exception {
        Host host = Host.collage();
        host.tap(Host.SAVE);
        // With the left frame still empty, the save does not start: no wait text shows and no
        // folder is made.
        assertFalse(host.shows("Please wait..."));
        File folder = new File(host.storage, "GridTrick");
        assertFalse(folder.exists());

        // Cropping the photo into the left frame fills the last empty frame.
        host.cropHalvesLeft();
        host.frame();
        // a file stands where the folder must go: the save fails and says so
        host.files("GridTrick");
        host.tap(Host.SAVE);
        host.until("the failed alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The failed dialog stays the latest until another one opens, so it is kept to tell the
        // saved alert apart from it.
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        host.answer("It was not possible to save the image.", DialogInterface.BUTTON_POSITIVE);
        // Removing the file frees the path for the folder.
        new File(host.storage, "GridTrick").delete();

        host.tap(Host.SAVE);
        // The wait text shows in the frame right after the tap, while the save runs.
        assertTrue(host.shows("Please wait..."));
        host.until("the saved alert", () -> ShadowAlertDialog.getLatestAlertDialog() != failed);
        host.answer("Image successfully saved", DialogInterface.BUTTON_POSITIVE);
        File[] saved = folder.listFiles(File::isFile);
        assertEquals(1, saved.length);
        // The name is the current date as yyyyMMdd followed by six more digits.
        assertTrue(saved[0].getName().matches(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\\d{6}\\.png"));
        Bitmap collage = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(480, collage.getWidth());
        assertEquals(480, collage.getHeight());
        // The 480x480 collage has the cropped photo in its left half, red at top and blue at
        // bottom, and the black blank in its right half.
        assertTrue(near(collage.getPixel(120, 100), Color.RED));
        assertTrue(near(collage.getPixel(120, 380), Color.BLUE));
        assertEquals(Color.BLACK, collage.getPixel(360, 240));
    }

    // job 7
    @Test
    public void shareWritesTheCollageWithTheLogoAndOffersIt() throws Exception {
        Host host = Host.collage();
        host.tap(Host.SHARE);
        host.frame();
        // The right frame holds a picture but the left one does not, so no chooser starts.
        assertNull("a frame is empty", shadowOf(host.activity).getNextStartedActivity());

        host.cropHalvesLeft();
        host.frame();
        host.tap(Host.SHARE);
        // getNextStartedActivity would consume the intent, so the wait only peeks at it.
        host.until("the chooser", () -> shadowOf(host.activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with: ", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        File shared = new File(host.storage, "GridTrick/temp/last_shared_image.png");
        // The stream URI points at the file written under GridTrick/temp.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(shared.getPath()));
        Bitmap image = BitmapFactory.decodeFile(shared.getPath());
        // The shared image adds an orange logo at its top centre and still shows the photo's blue
        // bottom at 120,380.
        assertTrue("the logo", near(image.getPixel(240, 5), Color.rgb(255, 112, 67)));
        assertTrue(near(image.getPixel(120, 380), Color.BLUE));

        // share while a save is still pending: both end, and so does the wait
        host.touch(MotionEvent.ACTION_DOWN, Host.SAVE[0], Host.SAVE[1]);
        // Down and up with no frame between them leave the save pending when share is tapped.
        host.touch(MotionEvent.ACTION_UP, Host.SAVE[0], Host.SAVE[1]);
        host.tap(Host.SHARE);
        host.until("the chooser and the saved alert",
                () -> shadowOf(host.activity).peekNextStartedActivity() != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        host.frame();
        assertFalse(host.shows("Please wait..."));
    }

    // job 8, in Portuguese
    @Test
    @Config(qualifiers = "+pt-rBR")
    public void clearAsksThenEmptiesEveryFrame() throws Exception {
        // The collage already has a blank in the right frame; the left one gets a blank too, so
        // both hold pictures before clearing.
        Host host = Host.collage();
        host.tap(LEFT);
        host.tap(Host.BLANK);
        host.frame();
        host.tap(Host.CLEAR);
        // The pt-rBR qualifier makes the dialog show its Portuguese text.
        host.answer("Limpar o gride?", DialogInterface.BUTTON_NEGATIVE);
        host.frame();
        assertTrue(host.grid().get(0).hasImage() && host.grid().get(1).hasImage());

        host.tap(Host.CLEAR);
        host.answer("Limpar o gride?", DialogInterface.BUTTON_POSITIVE);
        host.frame();
        assertFalse(host.grid().get(0).hasImage() || host.grid().get(1).hasImage());
    }

    // job 9
    @Test
    public void theStarAsksThenOpensTheStorePage() throws Exception {
        Host host = new Host();
        host.frame();
        host.frame();
        host.tap(Host.RATE);
        // Refusing starts no activity.
        host.answer("5 stars", DialogInterface.BUTTON_NEGATIVE);
        host.frame();
        assertNull(shadowOf(host.activity).getNextStartedActivity());

        host.tap(Host.RATE);
        host.answer("5 stars", DialogInterface.BUTTON_POSITIVE);
        host.frame();
        // Agreeing starts a view intent on the market page of the app's package.
        Intent store = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=app.photo.editor.gridtrick", store.getDataString());
    }
}
