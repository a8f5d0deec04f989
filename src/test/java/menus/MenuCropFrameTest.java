/*
 * Checks the crop frame that fits a photo to a grid cell's proportions. Ok crops what the frame
 * shows and hands it to a MenuSelectPhoto, ok and rotate wait until update supplies a photo, and a
 * two-finger drag stretches the photo. Each test sets the photo with update, may move it with
 * touchEvent, taps ok, and reads the result from getFinalBitmap.
 */
package menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.photo.editor.gridtrick.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// 640x360: the crop buttons are 128x27 at x 3, "ok" at y 67; the photo moves right of x 134
@RunWith(RobolectricTestRunner.class)
public class MenuCropFrameTest {

    /** A 40x40 photo, red over blue. */
    private static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Rows 20 to 39 turn blue, so the two colours meet exactly at the photo's middle.
        canvas.drawRect(0, 20, 40, 40, blue);
        return photo;
    }

    private static Bitmap crop(Host host, MenuCropFrame crop) {
        MenuSelectPhoto menu = new MenuSelectPhoto(host.activity, (short) 640, (short) 360, (short) 100, (short) 100);
        // The point (67, 80) lies inside the ok button: 64 px right of its left edge at x 3, and
        // 13 px below its top at y 67. touchEnter returns 1 once ok has cropped.
        crop.touchSelect((short) 67, (short) 80);
        assertEquals(1, crop.touchEnter(host.activity, menu, (short) 67, (short) 80));
        return menu.getFinalBitmap();
    }

    // the 384x192 frame shows the middle half of the photo, 384 px high
    @Test
    public void aWideCellIsCroppedTo480x240FromWhatTheFrameShows() {
        Host host = new Host();
        MenuCropFrame crop = new MenuCropFrame((short) 640, (short) 360, (short) 100, (short) 50);
        // A 100x50 cell gives a 2:1 frame of 384x192. The photo is scaled 9.6 times to 384x384,
        // and the frame's 192 rows show photo rows 10 to 30. The 240 px high picture is therefore
        // red above row 120 and blue below it.
        crop.update(photo());
        Bitmap picture = crop(host, crop);
        assertEquals(480, picture.getWidth());
        assertEquals(240, picture.getHeight());
        assertEquals(Color.RED, picture.getPixel(240, 60));
        assertEquals(Color.BLUE, picture.getPixel(240, 180));
        assertEquals("the picture's border", Color.BLACK, picture.getPixel(1, 1));
    }

    // ok and rotate do nothing until update has handed the frame its photo
    @Test
    public void okAndRotateWaitForThePhoto() {
        Host host = new Host();
        MenuCropFrame crop = new MenuCropFrame((short) 640, (short) 360, (short) 100, (short) 100);
        MenuSelectPhoto menu = new MenuSelectPhoto(host.activity, (short) 640, (short) 360, (short) 100, (short) 100);
        // y 120 lies below ok and is the rotate tap. Without a photo, both taps return 0 and no
        // bitmap reaches the menu.
        crop.update(null);
        crop.touchSelect((short) 67, (short) 120);
        assertEquals(0, crop.touchEnter(host.activity, menu, (short) 67, (short) 120));
        crop.touchSelect((short) 67, (short) 80);
        assertEquals(0, crop.touchEnter(host.activity, menu, (short) 67, (short) 80));
        assertNull(menu.getFinalBitmap());
        crop.update(photo());
        assertEquals(Color.RED, crop(host, crop).getPixel(240, 100));
    }

    // the 252x252 frame shows the whole photo; the lower finger stretches its bottom edge 40 px down
    @Test
    public void twoFingersStretchThePhotoEdgeUnderTheMovingFinger() {
        Host host = new Host();
        MenuCropFrame crop = new MenuCropFrame((short) 640, (short) 360, (short) 100, (short) 100);
        crop.update(photo());
        // The first finger touches at (300, 150). The second joins at (300, 250) as pointer index
        // 1, then moves 40 px lower while the first holds still.
        crop.touchEvent(Host.fingers(MotionEvent.ACTION_DOWN, 300, 150));
        crop.touchEvent(Host.fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 150, 300, 250));
        crop.touchEvent(Host.fingers(MotionEvent.ACTION_MOVE, 300, 150, 300, 290));
        // update with null does not clear the photo set earlier, since ok still crops it
        // afterwards.
        crop.update(null);
        Bitmap picture = crop(host, crop);
        // Scaled 6.3 times, the photo's middle sits 126 px into the 252 px frame. Stretching the
        // bottom edge by 40 px moves that middle to 146 px, so a row a little past the picture's
        // middle is still red.
        assertEquals(Color.RED, picture.getPixel(240, 260));
        assertEquals(Color.BLUE, picture.getPixel(240, 320));
    }
}
