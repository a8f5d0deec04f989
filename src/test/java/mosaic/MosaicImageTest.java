/*
 * Checks that a left-menu tile given grid 11's thumbnail draws that grid's frames light grey on
 * black, with black lines between the frames and at the border.
 */
package mosaic;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import menu.leftside.SideMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MosaicImageTest {

    // grid 11 is four quarters: light frames on black, with black lines between them
    @Test
    public void aTileDrawsItsGridsFramesLightOnBlack() {
        SideMenuItem tile = new SideMenuItem((short) 0, (short) 0, (short) 60, (short) 60, (short) 11);
        // execute runs before render, and the test expects the thumbnail to be in the tile by
        // then.
        new NoParallelLoadMosaicImage(tile, (short) 11, (short) 60, (short) 60).execute();
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        tile.render(new Canvas(bitmap), (short) 0);
        // The centres of the four quarters of the 60x60 tile are each rgb(200, 200, 200), while
        // (30, 15) and (15, 30) fall on the dividing lines.
        for (int[] at : new int[][] {{15, 15}, {45, 15}, {15, 45}, {45, 45}}) {
            assertEquals(Color.rgb(200, 200, 200), bitmap.getPixel(at[0], at[1]));
        }
        assertEquals(Color.BLACK, bitmap.getPixel(30, 15));
        assertEquals(Color.BLACK, bitmap.getPixel(15, 30));
        assertEquals(Color.BLACK, bitmap.getPixel(0, 0));
    }
}
