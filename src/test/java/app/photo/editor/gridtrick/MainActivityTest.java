/*
 * Checks MainActivity's window setup and the life of its MainThread loop. Creating the surface
 * starts the thread, which then does the updates for the frames Host renders, and Host.leave ends
 * it. Coming back starts a new thread.
 */
package app.photo.editor.gridtrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The side menus' background colour, sampled near the bottom corners of both menus.
     */
    private static final int MENU = Color.rgb(57, 88, 128);

    // job 1: on a 640x360 screen the menus are 90 wide, with 54 px buttons 18 px apart
    @Test
    public void startsFullScreenInLandscapeAndItsLoopShowsBothMenusAndTheHint() throws Exception {
        Host host = new Host();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
        assertTrue((host.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup layout = (ViewGroup) host.panel.getParent();
        assertTrue("the banner comes after the panel", layout.getChildAt(1) instanceof AdView);

        host.surfaceCreated();
        assertTrue(host.activity.thread.isAlive());
        host.until("the hint", () -> host.shows("Select one grid on the left menu to add photos!"));
        // 45,117 is the centre of tile(1), the first grid tile below the grid-format button.
        host.until("the first tile's thumbnail", () -> host.pixel(45, 117) == Color.BLACK);
        assertEquals(MENU, host.pixel(2, 350));
        assertEquals(MENU, host.pixel(637, 350));
        assertEquals("grid-format button", Color.rgb(46, 125, 50), host.pixel(45, 22));
        assertEquals("rate button", Color.rgb(249, 168, 37), host.pixel(595, 22));
        // Each y lies 4 px below the top of the save, share and clear buttons, whose tops are at
        // 90, 162 and 234.
        for (int y : new int[] {94, 166, 238}) {
            assertNotEquals("save, share and clear, inactive", MENU, host.pixel(595, y));
        }
        host.leave();
        assertFalse(host.activity.thread.isAlive());
    }

    // job 10
    @Test
    public void leavingEndsTheLoopAndComingBackStartsANewOne() throws Exception {
        Host host = new Host();
        host.surfaceCreated();
        MainThread first = host.activity.thread;
        host.leave();
        assertFalse(first.isAlive());

        // Restart, start and resume must bring a new thread rather than revive the old one, which
        // has ended.
        host.controller.restart().start().resume();
        assertNotSame(first, host.activity.thread);
        assertTrue(host.activity.thread.isAlive());
        // Leaving again ends the second loop too.
        host.leave();
    }
}
