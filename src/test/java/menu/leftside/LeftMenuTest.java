/*
 * Checks the left side menu of grid tiles on a 640x360 screen: which tile a release enters once
 * the list is scrolled, and how a tile's thumbnail is dropped when scrolled away and drawn again
 * when it returns. Scrolling goes through update with an offset, taps go through touchSelect then
 * touchEnter, and drawing goes through render onto a 90x360 bitmap.
 */
package menu.leftside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import app.photo.editor.gridtrick.Host;
import app.photo.editor.gridtrick.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// 640x360: tiles are 54 px, 18 px apart, tile n's top at 18 (n + 1) + 54 n; the list shows from y 84
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {

    @Test
    public void aReleaseEntersTheTileUnderTheFingerAsScrolledButNotDuringADragNorUnderTheHeader() {
        SideSelectionMenu menu = new SideSelectionMenu((short) 640, (short) 360);
        MainActivity activity = new Host().activity;
        // At offset -144, tile n spans 72n - 126 to 72n - 72. So y 165 lands in tile 4 (162 to
        // 216), and y 30 lands in tile 2 (18 to 72), above where the list starts at 84.
        menu.update(activity, (short) -144);
        assertEquals(4, tap(menu, 165, false));
        assertEquals("tile 2 lies under the header", 0, tap(menu, 30, false));
        assertEquals(0, tap(menu, 165, true));
    }

    /**
     * touchSelect carries the moving flag, and touchEnter's byte is the tile entered, with 0 for
     * none.
     */
    private static byte tap(SideSelectionMenu menu, int y, boolean moving) {
        menu.touchSelect((short) 45, (short) y, moving);
        return menu.touchEnter((short) 45, (short) y);
    }

    @Test
    public void aTileScrolledOutDropsItsThumbnailAndLoadsItAgainOnlyWhenDrawnBack() throws Exception {
        SideSelectionMenu menu = new SideSelectionMenu((short) 640, (short) 360);
        MainActivity activity = new Host().activity;
        long end = System.currentTimeMillis() + 10000;
        // At offset 0, tile 1's top is at y 90. For up to 10 seconds, the loop idles the main
        // looper so queued work is delivered, and polls until the thumbnail paints that pixel
        // black.
        while (render(menu).getPixel(18, 90) != Color.BLACK && System.currentTimeMillis() < end) {
            menu.update(activity, (short) 0);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Color.BLACK, render(menu).getPixel(18, 90));

        // At -300, tile 1's top sits at -210, off screen. The first update back leaves the pixel
        // transparent, and only the next one draws something there again.
        menu.update(activity, (short) -300);
        menu.update(activity, (short) 0);
        assertEquals("dropped", 0, render(menu).getPixel(18, 90));
        menu.update(activity, (short) 0);
        assertNotEquals("loading", 0, render(menu).getPixel(18, 90));
    }

    private static Bitmap render(SideSelectionMenu menu) {
        Bitmap bitmap = Bitmap.createBitmap(90, 360, Bitmap.Config.ARGB_8888);
        menu.render(new Canvas(bitmap));
        return bitmap;
    }
}
