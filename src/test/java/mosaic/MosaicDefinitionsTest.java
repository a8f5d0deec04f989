/*
 * Checks every mosaic grid definition. Each frame must be four values (left, top, right, bottom)
 * inside a 0 to 100 square, no two frames of a grid may overlap, their areas must add up to 10000,
 * and no two grids may share a layout. Grid 31, past the 30 that Measures reports, gets the
 * default layout and is left out of the repeat check.
 */
package mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import misc.Measures;

import org.junit.Test;

public class MosaicDefinitionsTest {
    // frames a grid holds, for grids 1 to 30 and then the default
    private static final int[] FRAMES = {2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 6, 7, 7, 8, 8, 9, 2};

    @Test
    public void everyGridCoversTheSquareWithoutGapOrOverlapAndNoTwoGridsAreAlike() {
        assertEquals(30, new Measures((short) 0, (short) 0).getMosaicNumber());
        Set<String> layouts = new HashSet<>();
        for (short n = 1; n <= 31; n++) {
            LinkedList<byte[]> grid = new MosaicDefinitions().getMosaic(n);
            assertEquals("grid " + n, FRAMES[n - 1], grid.size());
            int area = 0;
            StringBuilder layout = new StringBuilder();
            for (byte[] frame : grid) {
                assertEquals(4, frame.length);
                // Right must be greater than left, and bottom greater than top, so no frame is
                // empty.
                assertTrue("grid " + n, 0 <= frame[0] && frame[0] < frame[2] && frame[2] <= 100);
                assertTrue("grid " + n, 0 <= frame[1] && frame[1] < frame[3] && frame[3] <= 100);
                for (byte[] other : grid) {
                    // The strict comparisons count a shared edge as touching, not overlapping.
                    // With no overlaps and every frame inside the square, a total area of 10000
                    // means the frames cover it fully.
                    assertFalse("grid " + n + " overlaps", frame != other && frame[0] < other[2] && other[0] < frame[2]
                            && frame[1] < other[3] && other[1] < frame[3]);
                }
                area += (frame[2] - frame[0]) * (frame[3] - frame[1]);
                layout.append(java.util.Arrays.toString(frame));
            }
            assertEquals("grid " + n + " leaves a gap", 10000, area);
            // n == 31 short-circuits, so the default layout is neither checked nor added to the
            // set.
            assertTrue("grid " + n + " repeats another", n == 31 || layouts.add(layout.toString()));
        }
    }
}
