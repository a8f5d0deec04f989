/*
 * Maps a layout number to a list of tile rectangles, each a byte array {left, top, right, bottom}
 * in percent of the image width and height, as the two loaders read them. A new list with new
 * arrays is built on every call, so callers may change them. Bytes suffice because no coordinate
 * exceeds 100. Thirds are written as 33 and 66, so those splits are close to one third but not
 * exact.
 */
package mosaic;

import java.util.LinkedList;

public class MosaicDefinitions {
	
	public LinkedList<byte[]> getMosaic(short mosaic_type) {
		
		LinkedList<byte[]> mosaic = new LinkedList<byte[]>();
		
		// Numbers 1 to 30 have their own layouts; any other value, including 0 or a negative
		// short, falls to default. Touching tiles share the same edge value, which keeps the seams
		// drawn by the loaders aligned.
		switch (mosaic_type) {
		
		// Two tiles: case 1 splits at x = 50 into left and right halves, and case 2 splits at y =
		// 50 into top and bottom.
		case 1:
			mosaic.add(new byte[] {0, 0, 50, 100});
			mosaic.add(new byte[] {50, 0, 100, 100});
			break;
			
		case 2:
			mosaic.add(new byte[] {0, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 100, 100});
			break;
		
		// Case 3 puts a wide tile left of x = 66 and a narrow one right of it; cases 4 and 5 cut
		// the square into three columns or three rows.
		case 3:
			mosaic.add(new byte[] {0, 0, 66, 100});
			mosaic.add(new byte[] {66, 0, 100, 100});
			break;
		
		case 4:
			mosaic.add(new byte[] {0, 0, 33, 100});
			mosaic.add(new byte[] {33, 0, 66, 100});
			mosaic.add(new byte[] {66, 0, 100, 100});
			break;
		
		case 5:
			mosaic.add(new byte[] {0, 0, 100, 33});
			mosaic.add(new byte[] {0, 33, 100, 66});
			mosaic.add(new byte[] {0, 66, 100, 100});
			break;
		
		// Cases 6 to 10 hold three tiles, one large and the rest of the square split in two; case
		// 9, for example, has two top quarters over a full-width bottom half.
		case 6:
			mosaic.add(new byte[] {0, 0, 50, 100});
			mosaic.add(new byte[] {50, 0, 100, 50});
			mosaic.add(new byte[] {50, 50, 100, 100});
			break;
		
		case 7:
			mosaic.add(new byte[] {0, 0, 50, 50});
			mosaic.add(new byte[] {0, 50, 50, 100});
			mosaic.add(new byte[] {50, 0, 100, 100});
			break;
		
		case 8:
			mosaic.add(new byte[] {0, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 50, 100});
			mosaic.add(new byte[] {50, 50, 100, 100});
			break;
			
		case 9:
			mosaic.add(new byte[] {0, 0, 50, 50});
			mosaic.add(new byte[] {50, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 100, 100});
			break;
			
		case 10:
			mosaic.add(new byte[] {0, 0, 66, 100});
			mosaic.add(new byte[] {66, 0, 100, 50});
			mosaic.add(new byte[] {66, 50, 100, 100});
			break;
			
		// Four tiles: case 11 is a 2×2 grid, 12 and 13 are equal columns or rows cut at 25, 50 and
		// 75, and 14 to 17 mix tile sizes.
		case 11:
			mosaic.add(new byte[] {0, 0, 50, 50});
			mosaic.add(new byte[] {50, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 50, 100});
			mosaic.add(new byte[] {50, 50, 100, 100});
			break;
			
		case 12:
			mosaic.add(new byte[] {0, 0, 25, 100});
			mosaic.add(new byte[] {25, 0, 50, 100});
			mosaic.add(new byte[] {50, 0, 75, 100});
			mosaic.add(new byte[] {75, 0, 100, 100});
			break;
			
		case 13:
			mosaic.add(new byte[] {0, 0, 100, 25});
			mosaic.add(new byte[] {0, 25, 100, 50});
			mosaic.add(new byte[] {0, 50, 100, 75});
			mosaic.add(new byte[] {0, 75, 100, 100});
			break;
			
		case 14:
			mosaic.add(new byte[] {0, 0, 50, 100});
			mosaic.add(new byte[] {50, 0, 100, 33});
			mosaic.add(new byte[] {50, 33, 100, 66});
			mosaic.add(new byte[] {50, 66, 100, 100});
			break;
			
		case 15:
			mosaic.add(new byte[] {0, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 33, 100});
			mosaic.add(new byte[] {33, 50, 66, 100});
			mosaic.add(new byte[] {66, 50, 100, 100});
			break;
			
		// Cutting at 66 on both axes makes the top-left tile 66 % × 66 % of the image and the
		// bottom-right only 34 % × 34 %.
		case 16:
			mosaic.add(new byte[] {0, 0, 66, 66});
			mosaic.add(new byte[] {66, 0, 100, 66});
			mosaic.add(new byte[] {0, 66, 66, 100});
			mosaic.add(new byte[] {66, 66, 100, 100});
			break;
			
		case 17:
			mosaic.add(new byte[] {0, 0, 33, 33});
			mosaic.add(new byte[] {0, 33, 33, 66});
			mosaic.add(new byte[] {0, 66, 33, 100});
			mosaic.add(new byte[] {33, 0, 100, 100});
			break;
			
		// Cases 18 to 20 hold five tiles; case 20 frames a centre tile 50 % wide with full-width
		// strips above and below and 25 % tiles on either side.
		case 18:
			mosaic.add(new byte[] {0, 0, 50, 50});
			mosaic.add(new byte[] {50, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 33, 100});
			mosaic.add(new byte[] {33, 50, 66, 100});
			mosaic.add(new byte[] {66, 50, 100, 100});
			break;
			
		case 19:
			mosaic.add(new byte[] {0, 0, 50, 50});
			mosaic.add(new byte[] {0, 50, 50, 100});
			mosaic.add(new byte[] {50, 0, 100, 33});
			mosaic.add(new byte[] {50, 33, 100, 66});
			mosaic.add(new byte[] {50, 66, 100, 100});
			break;
			
		case 20:
			mosaic.add(new byte[] {0, 0, 100, 25});
			mosaic.add(new byte[] {0, 25, 25, 75});
			mosaic.add(new byte[] {25, 25, 75, 75});
			mosaic.add(new byte[] {75, 25, 100, 75});
			mosaic.add(new byte[] {0, 75, 100, 100});
			break;
			
		// Six tiles: 21 and 22 are 3×2 and 2×3 grids, 23 sets a 66 % square top-left with the
		// remaining L-shape cut into five, 24 stacks five 20 % strips beside a left half, and 25
		// puts four quarter-width tiles under two halves.
		case 21:
			mosaic.add(new byte[] {0, 0, 33, 50});
			mosaic.add(new byte[] {33, 0, 66, 50});
			mosaic.add(new byte[] {66, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 33, 100});
			mosaic.add(new byte[] {33, 50, 66, 100});
			mosaic.add(new byte[] {66, 50, 100, 100});
			break;
			
		case 22:
			mosaic.add(new byte[] {0, 0, 50, 33});
			mosaic.add(new byte[] {50, 0, 100, 33});
			mosaic.add(new byte[] {0, 33, 50, 66});
			mosaic.add(new byte[] {50, 33, 100, 66});
			mosaic.add(new byte[] {0, 66, 50, 100});
			mosaic.add(new byte[] {50, 66, 100, 100});
			break;
			
		case 23:
			mosaic.add(new byte[] {0, 0, 66, 66});
			mosaic.add(new byte[] {66, 0, 100, 33});
			mosaic.add(new byte[] {66, 33, 100, 66});
			mosaic.add(new byte[] {0, 66, 33, 100});
			mosaic.add(new byte[] {33, 66, 66, 100});
			mosaic.add(new byte[] {66, 66, 100, 100});
			break;
			
		case 24:
			mosaic.add(new byte[] {0, 0, 50, 100});
			mosaic.add(new byte[] {50, 0, 100, 20});
			mosaic.add(new byte[] {50, 20, 100, 40});
			mosaic.add(new byte[] {50, 40, 100, 60});
			mosaic.add(new byte[] {50, 60, 100, 80});
			mosaic.add(new byte[] {50, 80, 100, 100});
			break;			
		
		case 25:
			mosaic.add(new byte[] {0, 0, 50, 50});
			mosaic.add(new byte[] {50, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 25, 100});
			mosaic.add(new byte[] {25, 50, 50, 100});
			mosaic.add(new byte[] {50, 50, 75, 100});
			mosaic.add(new byte[] {75, 50, 100, 100});
			break;
			
		// Seven tiles in cases 26 and 27; case 26 has thirds on top and quarters below, so its
		// upper and lower seams do not line up.
		case 26:
			mosaic.add(new byte[] {0, 0, 33, 50});
			mosaic.add(new byte[] {33, 0, 66, 50});
			mosaic.add(new byte[] {66, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 25, 100});
			mosaic.add(new byte[] {25, 50, 50, 100});
			mosaic.add(new byte[] {50, 50, 75, 100});
			mosaic.add(new byte[] {75, 50, 100, 100});
			break;
			
		case 27:
			mosaic.add(new byte[] {0, 0, 50, 100});
			mosaic.add(new byte[] {50, 0, 75, 33});
			mosaic.add(new byte[] {75, 0, 100, 33});
			mosaic.add(new byte[] {50, 33, 75, 66});
			mosaic.add(new byte[] {75, 33, 100, 66});
			mosaic.add(new byte[] {50, 66, 75, 100});
			mosaic.add(new byte[] {75, 66, 100, 100});
			break;
			
		// Cases 28 and 29 are 4×2 and 2×4 grids of eight tiles, and case 30 is a 3×3 grid of nine.
		case 28:
			mosaic.add(new byte[] {0, 0, 25, 50});
			mosaic.add(new byte[] {25, 0, 50, 50});
			mosaic.add(new byte[] {50, 0, 75, 50});
			mosaic.add(new byte[] {75, 0, 100, 50});
			mosaic.add(new byte[] {0, 50, 25, 100});
			mosaic.add(new byte[] {25, 50, 50, 100});
			mosaic.add(new byte[] {50, 50, 75, 100});
			mosaic.add(new byte[] {75, 50, 100, 100});
			break;
			
		case 29:
			mosaic.add(new byte[] {0, 0, 50, 25});
			mosaic.add(new byte[] {50, 0, 100, 25});
			mosaic.add(new byte[] {0, 25, 50, 50});
			mosaic.add(new byte[] {50, 25, 100, 50});
			mosaic.add(new byte[] {0, 50, 50, 75});
			mosaic.add(new byte[] {50, 50, 100, 75});
			mosaic.add(new byte[] {0, 75, 50, 100});
			mosaic.add(new byte[] {50, 75, 100, 100});
			break;
			
		case 30:
			mosaic.add(new byte[] {0, 0, 33, 33});
			mosaic.add(new byte[] {33, 0, 66, 33});
			mosaic.add(new byte[] {66, 0, 100, 33});
			mosaic.add(new byte[] {0, 33, 33, 66});
			mosaic.add(new byte[] {33, 33, 66, 66});
			mosaic.add(new byte[] {66, 33, 100, 66});
			mosaic.add(new byte[] {0, 66, 33, 100});
			mosaic.add(new byte[] {33, 66, 66, 100});
			mosaic.add(new byte[] {66, 66, 100, 100});
			break;
			
		// Unknown numbers get the same two side-by-side halves as case 1, so every call returns a
		// non-empty list.
		default:
			mosaic.add(new byte[] {0, 0, 50, 100});
			mosaic.add(new byte[] {50, 0, 100, 100});
			break;
		}
		
		return mosaic;
	}	
}
