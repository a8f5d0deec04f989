/*
 * Walks a grid 1 frame through the photo menu and the crop frame. Choosing a folder, a thumbnail
 * and OK opens the crop frame on that photo. There, drags move the photo, ROTATE turns it and
 * CROP_OK stores the framed part as the frame's picture. BACK and CANCEL close their menus without
 * giving the frame a picture.
 */
package app.photo.editor.gridtrick;

import static app.photo.editor.gridtrick.Host.CROP_TOP;
import static app.photo.editor.gridtrick.Host.near;
import static app.photo.editor.gridtrick.Host.thumb;
import static app.photo.editor.gridtrick.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {
    static final String CROP_TEXT = "Move, resize or rotate the picture inside the frame";

    // job 4
    @Test
    public void aFrameTakesAPhotoFromAFolderOrABlankAndBackClosesTheMenu() throws Exception {
        Host host = Host.collage();
        // Host.collage gave the right frame a blank picture, which is black.
        assertEquals(Color.BLACK, host.grid().get(1).getBitmap().getPixel(5, 5));

        host.tap(Host.LEFT);
        assertTrue(host.shows("Select a folder here..."));
        host.tap(Host.BACK);
        assertFalse(host.shows("Select a folder here..."));
        assertFalse(host.grid().get(0).hasImage());

        host.tap(Host.LEFT);
        host.tap(Host.OK);
        // OK before any thumbnail is tapped does not open the crop frame.
        assertFalse("no photo is chosen yet", host.shows(CROP_TEXT));
        host.chooseFolder("Trips");
        // The two thumbnails may come in either order, so both orders are accepted, and the colour
        // of the first is kept for the crop check.
        host.until("the green and the white photo", () -> near(host.pixel(thumb(0)), Color.GREEN) && near(host.pixel(thumb(1)), Color.WHITE)
                || near(host.pixel(thumb(0)), Color.WHITE) && near(host.pixel(thumb(1)), Color.GREEN));
        int color = host.pixel(thumb(0));
        host.tap(thumb(0));
        host.tap(Host.OK);
        host.until("that photo in the crop frame", () -> near(host.pixel(CROP_TOP), color));
        assertTrue(host.shows(CROP_TEXT));
    }

    // job 5: the 60x40 photo, red over blue, fills the 126x252 frame at 321,71 from x 195 to 573
    @Test
    public void theCropFrameMovesAndTurnsThePhotoAndCropsWhatItShows() throws Exception {
        Host host = new Host();
        host.photos();
        host.frame();
        host.tap(tile(1));
        host.openHalvesCrop();
        // The photo is scaled by 6.3 to 378x252, so the frame, y 71 to 323, shows red down to 197
        // and blue below.
        assertTrue(near(host.pixel(384, 310), Color.BLUE));

        host.drag(67, 200, 67, 240);
        assertTrue("a drag over the buttons moves nothing", near(host.pixel(384, 80), Color.RED));
        // A 40 px drag inside the frame moves the photo down to start at 111, which bares the
        // frame's top on the menu colour.
        host.drag(384, 200, 384, 240);
        assertEquals("the frame's top is bare", Color.rgb(57, 88, 128), host.pixel(384, 80));
        assertTrue(near(host.pixel(384, 120), Color.RED));

        host.tap(Host.CANCEL);
        assertFalse(host.shows(CROP_TEXT));
        assertFalse(host.grid().get(0).hasImage());

        // Cancel leaves the photo menu open, so the thumbnail and OK can be tapped again.
        host.tap(thumb(0));
        host.tap(Host.OK);
        host.until("the photo in the crop frame", () -> near(host.pixel(CROP_TOP), Color.RED));
        // A quarter turn clockwise brings the red top to the right and the blue bottom to the
        // left.
        host.tap(Host.ROTATE);
        assertTrue(near(host.pixel(340, 80), Color.BLUE));
        assertTrue(near(host.pixel(430, 80), Color.RED));
        host.tap(Host.CROP_OK);
        Bitmap picture = host.grid().get(0).getBitmap();
        // The stored picture is 240x480, the 1:2 shape of the frame, blue in its left half and red
        // in its right.
        assertEquals(240, picture.getWidth());
        assertEquals(480, picture.getHeight());
        assertTrue(near(picture.getPixel(60, 240), Color.BLUE));
        assertTrue(near(picture.getPixel(180, 240), Color.RED));
        assertFalse(host.shows(CROP_TEXT));
    }
}
