/*
 * Drives the left menu of grid tiles through Host. The first test waits for the tiles' thumbnails
 * and scrolls the menu by dragging. The second taps tiles to lay grids and checks each frame's
 * pixel bounds against the percent tables of MosaicDefinitions. Replacing a grid whose frames
 * already hold a picture goes through a confirmation dialog, which is answered once each way.
 */
package app.photo.editor.gridtrick;

import static app.photo.editor.gridtrick.Host.tile;
import static app.photo.editor.gridtrick.Host.tileTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;

import button.ImageButton;

import java.util.LinkedList;

import mosaic.MosaicDefinitions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GridFormatsTest {

    // job 2: a tile's thumbnail has a black corner; the placeholder and the menu have none
    @Test
    public void tilesShowTheirGridAndTheLeftMenuScrolls() throws Exception {
        Host host = new Host();
        // tileTop(1) is 90 and tileTop(4) is 306; x 18 is the tiles' left edge, where a
        // thumbnail's black corner shows.
        host.until("tiles 1 to 4", () -> host.pixel(18, tileTop(1)) == Color.BLACK && host.pixel(18, tileTop(4)) == Color.BLACK);
        assertEquals("grid 1's left frame", Color.rgb(200, 200, 200), host.pixel(18 + 13, tileTop(1) + 27));

        // Dragging up by 200 px in four steps scrolls the menu, so tile 5's top moves from 378,
        // below the 360 px screen, to 178.
        host.drag(45, 300, 45, 100);
        host.until("tile 5, scrolled in", () -> host.pixel(18, tileTop(5) - 200) == Color.BLACK);
        host.drag(45, 100, 45, 300);
        host.until("tile 1, scrolled back", () -> host.pixel(18, tileTop(1)) == Color.BLACK);
    }

    // job 3
    @Test
    public void aTileLaysItsGridAndAsksBeforeReplacingPictures() throws Exception {
        Host host = new Host();
        host.frame();
        host.tap(tile(2));
        host.frame();
        assertLaid(host, 2);
        assertNull("no frame holds a picture yet", ShadowAlertDialog.getLatestAlertDialog());

        // Tapping the centre of grid 2's first frame opens the photo menu, and BLANK gives that
        // frame a picture, so the next tile tap must ask first.
        host.tap(Host.centre(new MosaicDefinitions().getMosaic((short) 2).get(0)));
        host.tap(Host.BLANK);
        // The list is kept so that the test can show below that a refused change leaves the same
        // grid object in place.
        LinkedList<ImageButton> grid = host.grid();
        assertTrue(grid.get(0).hasImage());
        host.frame();

        host.tap(tile(3));
        host.answer("Change selection?", DialogInterface.BUTTON_NEGATIVE);
        host.frame();
        host.frame();
        assertSame(grid, host.grid());
        assertTrue(grid.get(0).hasImage());

        host.tap(tile(3));
        host.answer("Change selection?", DialogInterface.BUTTON_POSITIVE);
        host.frame();
        assertLaid(host, 3);
        assertNull(host.grid().get(0).getBitmap());
    }

    // the frames of grid n, laid in the 270 px square at 185,18
    private static void assertLaid(Host host, int n) {
        LinkedList<byte[]> percents = new MosaicDefinitions().getMosaic((short) n);
        LinkedList<ImageButton> grid = host.grid();
        assertEquals(percents.size(), grid.size());
        for (int i = 0; i < grid.size(); i++) {
            byte[] percent = percents.get(i);
            ImageButton frame = grid.get(i);
            // Percents are left, top, right, bottom, at 2.7 px per percent of the 270 px square: a
            // frame of 0,0,50,100 lies at 185,18 and is 135x270, within 1 px.
            assertEquals(185 + percent[0] * 2.7, frame.getPosX(), 1);
            assertEquals(18 + percent[1] * 2.7, frame.getPosY(), 1);
            assertEquals((percent[2] - percent[0]) * 2.7, frame.getWidth(), 1);
            assertEquals((percent[3] - percent[1]) * 2.7, frame.getHeight(), 1);
        }
    }
}
