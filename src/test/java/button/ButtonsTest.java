/*
 * Tests the touch rules of ImageButton, TextButton and SelectOptionsButton on their own. A button
 * fires only when touchEnter, the release, lands inside after a touchSelect inside, and never
 * while inactive. The folder drop-down opens and closes on taps of its header. While open, it
 * hands on the path of the folder row that is tapped.
 */
package button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {

    @Test
    public void anImageButtonFiresOnAReleaseInsideAfterATouchInsideAndNeverWhileInactive() {
        // The touches below show that this button spans x 100 to 140 and y 50 to 90, with both
        // edges included.
        ImageButton button = new ImageButton(null, (short) 100, (short) 50, (short) 40, (short) 40);
        assertFalse("released without a touch", button.touchEnter((short) 120, (short) 70));
        button.touchSelect((short) 120, (short) 70);
        assertFalse("released beside it", button.touchEnter((short) 150, (short) 70));
        button.touchSelect((short) 120, (short) 70);
        assertTrue(button.touchEnter((short) 140, (short) 90));

        // update moves the button by -30, to y 20 to 60, so 85 now misses and 55 hits.
        button.update((short) -30);
        assertFalse("scrolled away", button.touchSelect((short) 120, (short) 85));
        assertTrue(button.touchSelect((short) 120, (short) 55));
        button.setInactive();
        assertFalse(button.touchEnter((short) 120, (short) 55));
        assertFalse(button.touchSelect((short) 120, (short) 55));

        // with no picture the placeholder stands where the scrolled button takes touches
        Bitmap screen = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        button.render(new Canvas(screen));
        // Row 19, one above the scrolled top at 20, is drawn black; row 89, at the old bottom,
        // stays transparent.
        assertEquals(Color.BLACK, screen.getPixel(120, 19));
        assertEquals(0, screen.getPixel(120, 89));
    }

    @Test
    public void aTextButtonFiresOnAReleaseInsideAfterATouchInsideAndNeverWhileInactive() {
        TextButton button = new TextButton("ok", (short) 10, (short) 10, (short) 100, (short) 30);
        button.touchSelect((short) 50, (short) 20);
        // The button spans y 10 to 40, so 45 misses and 39 hits.
        assertFalse("released beside it", button.touchEnter((short) 50, (short) 45));
        button.touchSelect((short) 50, (short) 20);
        assertTrue(button.touchEnter((short) 50, (short) 39));
        button.setInactive();
        assertFalse(button.touchSelect((short) 50, (short) 20));
        assertFalse(button.touchEnter((short) 50, (short) 20));
    }

    // header 200x50 at 0,0: text size 20, so rows are 36 px apart below y 50
    @Test
    public void theFolderDropDownOpensOnItsHeaderAndHandsOnTheChosenFolder() {
        SelectOptionsButton dropDown = new SelectOptionsButton((short) 0, (short) 0, (short) 200, (short) 50);
        Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        tap(dropDown, 25);
        dropDown.render(new Canvas(screen));
        assertEquals("no folders yet: an empty list", Color.WHITE, screen.getPixel(100, 51));
        tap(dropDown, 25);
        LinkedList<File> folders = new LinkedList<>(Arrays.asList(new File("/sd/DCIM/Camera"), new File("/sd/Trips")));
        dropDown.update(folders);
        // Rows filled while the drop-down is closed take no tap, and the header tap that opens it
        // returns nothing.
        assertNull("closed: rows take no tap", tap(dropDown, 104));
        assertNull(tap(dropDown, 25));
        assertTrue(dropDown.isOpened());
        dropDown.update(folders);
        // y 104 lies in the second row, 86 to 122, which holds /sd/Trips; choosing a row closes
        // the drop-down.
        assertEquals("/sd/Trips", tap(dropDown, 104));
        assertFalse(dropDown.isOpened());

        tap(dropDown, 25);
        dropDown.update(new LinkedList<>(folders.subList(0, 1)));
        assertEquals("rows are only ever added", "/sd/Trips", tap(dropDown, 104));
    }

    /**
     * Taps at x 100 with a touchSelect then a touchEnter at one point, returning the chosen
     * folder's path or null.
     */
    private static String tap(SelectOptionsButton dropDown, int y) {
        dropDown.touchSelect((short) 100, (short) y);
        return dropDown.touchEnter((short) 100, (short) y);
    }
}
