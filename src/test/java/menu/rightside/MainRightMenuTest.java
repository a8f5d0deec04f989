/*
 * Checks when the right menu's clear, save and share buttons act, using a two-cell grid whose
 * cells gain bitmaps one at a time. The menu sees the grid only through update, so update runs
 * again after each setBitmap before the buttons are tried.
 */
package menu.rightside;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.photo.editor.gridtrick.Host;

import button.ImageButton;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// 640x360: the buttons are 54 px at x 568, y 18, 90, 162 and 234
@RunWith(RobolectricTestRunner.class)
public class MainRightMenuTest {

    @Test
    public void clearWantsOnePictureWhileSaveAndShareWantEveryFrameFilled() {
        Host host = new Host();
        MainRightMenu menu = new MainRightMenu(host.activity, (short) 640, (short) 360);
        LinkedList<ImageButton> grid = new LinkedList<>();
        // Two 10x10 cells side by side, with no bitmaps yet.
        grid.add(new ImageButton(null, (short) 0, (short) 0, (short) 10, (short) 10));
        grid.add(new ImageButton(null, (short) 10, (short) 0, (short) 10, (short) 10));

        menu.update(host.activity, host.activity, grid);
        assertFalse(menu.anyItemIsModified());
        // Taps hit button centres at x 595 (568 + 27). Here y 261 (234 + 27) is the fourth button,
        // clear, which returns false while no cell has a picture.
        assertFalse("clear", tap(menu, host, 261));

        grid.get(0).setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        menu.update(host.activity, host.activity, grid);
        assertTrue(menu.anyItemIsModified());
        // y 117 and y 189 are the centres of the second and third buttons. With only one of the
        // two cells filled, both still return false.
        assertFalse("save", tap(menu, host, 117));
        assertFalse("share", tap(menu, host, 189));

        grid.get(1).setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        menu.update(host.activity, host.activity, grid);
        assertTrue("save", tap(menu, host, 117));
    }

    /**
     * touchSelect then touchEnter at the same point acts as a press and release. The test reads
     * false as the button declining.
     */
    private static boolean tap(MainRightMenu menu, Host host, int y) {
        menu.touchSelect((short) 595, (short) y);
        return menu.touchEnter(host.activity, (short) 595, (short) y);
    }
}
