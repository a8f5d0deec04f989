/*
 * Checks small helpers one by one: vertical and horizontal drag scrolling with their start
 * thresholds and limits, one- and two-finger gesture tracking, word wrapping to a width, and
 * quarter turns of a bitmap. Each scroll test calls touchSelect and touchMove, then reads the
 * offset after update.
 */
package misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import app.photo.editor.gridtrick.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    // a 400 px high screen: a drag must pass 6 px; the offset stays between 0 and 1000 - 360
    @Test
    public void theSideScrollFollowsALongEnoughDragOverTheMenuWithinItsLimits() {
        SideScrollControl scroll = new SideScrollControl((short) 600, (short) 400, (short) 100);
        scroll.setLimits(1000);
        scroll.touchSelect((short) 50, (short) 300);
        // A 5 px drag stays under the threshold, so the offset stays 0 and isMoving is false.
        scroll.touchMove((short) 50, (short) 295);
        scroll.update();
        assertFalse(scroll.isMoving());
        assertEquals(0, scroll.getOffsetY());
        scroll.touchMove((short) 50, (short) 250);
        scroll.update();
        // The finger is now 50 px above its touch, but the offset is -45: the 5 px moved before
        // the drag started are not counted.
        assertEquals(-45, scroll.getOffsetY());
        scroll.touchMove((short) 50, (short) -700);
        scroll.update();
        // A 1000 px list in a 360 px view scrolls at most 640 px, so a drag far past that clamps
        // at -640.
        assertEquals(-640, scroll.getOffsetY());
        // x 200 lies outside the 100 px wide menu, so this move leaves the offset unchanged.
        scroll.touchMove((short) 200, (short) 900);
        scroll.update();
        assertEquals("beside the menu", -640, scroll.getOffsetY());
        scroll.touchMove((short) 50, (short) 900);
        // Dragging far down clamps at the other limit, 0.
        scroll.update();
        assertEquals(0, scroll.getOffsetY());
    }

    // a 600 px wide screen: a drag must pass 9 px; the offset stays between 0 and 1000 - 540
    @Test
    public void theWidthScrollFollowsALongEnoughDragWithinItsLimits() {
        WidthScrollControl scroll = new WidthScrollControl((short) 600, (short) 400);
        scroll.setLimits(1000);
        scroll.touchSelect((short) 300, (short) 50);
        // An 8 px drag is below the 9 px threshold.
        scroll.touchMove((short) 292, (short) 50);
        scroll.update();
        assertEquals(0, scroll.getOffsetX());
        scroll.touchMove((short) 200, (short) 50);
        scroll.update();
        // 100 px from the touch gives -92, again leaving out the 8 px moved before the drag
        // started.
        assertEquals(-92, scroll.getOffsetX());
        scroll.touchMove((short) -500, (short) 50);
        scroll.update();
        // The view here is 540 px wide, so the offset stops at 1000 - 540 = 460.
        assertEquals(-460, scroll.getOffsetX());
        scroll.touchMove((short) 600, (short) 50);
        scroll.update();
        assertEquals(0, scroll.getOffsetX());
    }

    @Test
    public void oneFingerMovesAndTwoPinchWithEachEdgeFollowingTheFingerOnItsSide() {
        Pinch pinch = new Pinch();
        pinch.pinchEvent(Host.fingers(MotionEvent.ACTION_DOWN, 100, 100));
        pinch.pinchEvent(Host.fingers(MotionEvent.ACTION_MOVE, 130, 90));
        pinch.update();
        assertTrue(pinch.moving());
        assertFalse(pinch.pinching());
        // Move values are start minus current position: x going from 100 to 130 gives -30, and y
        // going from 100 to 90 gives 10.
        assertEquals(-30, pinch.getMoveWidth());
        assertEquals(10, pinch.getMoveHeight());
        // Clears the move so far, so the pinch below starts from zero.
        pinch.resetOffset();

        // A second finger goes down at (20, 200), left of and below the first, as pointer index 1.
        pinch.pinchEvent(Host.fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 90, 20, 200));
        pinch.pinchEvent(Host.fingers(MotionEvent.ACTION_MOVE, 130, 90, 0, 250));
        pinch.update();
        assertTrue(pinch.pinching());
        assertEquals(0, pinch.getMoveWidth());
        // Only the second finger moves, 20 px left and 50 px down. It is the left and lower
        // finger, so only the left and bottom edges change, again as start minus current, and a
        // pinch reports no move.
        assertEquals(20, pinch.getPinchWidthLeft());
        assertEquals(0, pinch.getPinchWidthRight());
        assertEquals(0, pinch.getPinchHeightTop());
        assertEquals(-50, pinch.getPinchHeightBottom());

        // the first finger lifts and the second, now the event's only pointer, moves on alone
        pinch.pinchEvent(Host.fingers(MotionEvent.ACTION_POINTER_UP, 130, 90, 0, 250));
        MotionEvent.PointerProperties second = new MotionEvent.PointerProperties();
        second.id = 1;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = 10;
        at.y = 240;
        // The remaining finger keeps id 1 but is now the only pointer, at index 0. After this
        // event, the pinch reports moving again.
        pinch.pinchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {second},
                new MotionEvent.PointerCoords[] {at}, 0, 0, 1, 1, 0, 0, 0, 0));
        pinch.update();
        assertTrue(pinch.moving());
    }

    @Test
    public void aLongTextBreaksAtSpacesIntoLinesThatFit() {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(10);
        // Ten monospace characters times 1.2 leaves room for 12 characters per line.
        short width = (short) (paint.measureText("1234567890") * 1.2);
        // "Select one grid" would need 15 characters, so the first line ends at "Select one",
        // while "grid on the" fits in 11.
        assertArrayEquals(new String[] {"Select one", "grid on the", "left menu"},
                new BreakText().result("Select one grid on the left menu", width, paint));
        // "photographically" has 16 characters, more than a line holds. It stays in one piece and
        // leaves "A" on a line of its own.
        assertArrayEquals("a word longer than a line stays whole", new String[] {"A", "photographically", "long word"},
                new BreakText().result("A photographically long word", width, paint));
        assertNull(new BreakText().result(null, width, paint));
    }

    @Test
    public void aQuarterTurnPutsThePhotosTopOnTheRight() {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 60; x++) {
            photo.setPixel(x, 0, Color.RED);
        }
        // A 90 degree turn changes 60x40 into 40x60 and moves the red top row to the right-hand
        // column, x 39.
        Bitmap turned = new ImageManipulate().rotate(photo, 90);
        assertEquals(40, turned.getWidth());
        assertEquals(60, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(39, 30));
        assertEquals(Color.BLUE, turned.getPixel(0, 30));
        assertNull(new ImageManipulate().rotate(null, 90));
    }
}
