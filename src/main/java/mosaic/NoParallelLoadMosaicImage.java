/*
 * Draws the same mosaic preview as LoadMosaicImage but synchronously: execute builds the bitmap on
 * the calling thread, blocking it for the whole drawing, and passes it to the side-menu item
 * before returning. The constructor only stores its arguments, so nothing is drawn until execute
 * runs.
 */
package mosaic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;

import menu.leftside.SideMenuItem;

import misc.FormatPaint;

public class NoParallelLoadMosaicImage {

	private short mosaic_width, mosaic_height, mosaic_type;
	private SideMenuItem menuItem;
	
	public NoParallelLoadMosaicImage(SideMenuItem menuItem, short type, short width, short height) {
		this.menuItem = menuItem;
		this.mosaic_width = width;
		this.mosaic_height = height;
		this.mosaic_type = type;
	}
	
	public void execute() {

		Bitmap mosaicBitmap = Bitmap.createBitmap(mosaic_width, mosaic_height, Bitmap.Config.ARGB_8888);
		Canvas mosaicCanvas = new Canvas(mosaicBitmap);
		LinkedList<byte[]> mosaics = new MosaicDefinitions().getMosaic(mosaic_type);
		mosaicCanvas.drawColor(Color.BLACK);
		FormatPaint format = new FormatPaint();
		for (int i = 0; i < mosaics.size(); i++) {
			byte[] coord = mosaics.get(i);
			// The geometry matches LoadMosaicImage: over the black fill, a black rect grown by 1
			// px, then the tile inset by 1 px in the whiteTransparentColor paint.
			mosaicCanvas.drawRect((float) coord[0] * mosaic_width / 100 - 1, (float) coord[1] * mosaic_height / 100 - 1, (float) coord[2] * mosaic_width / 100 + 1, (float) coord[3] * mosaic_height / 100 + 1, format.black());
			mosaicCanvas.drawRect((float) coord[0] * mosaic_width / 100 + 1, (float) coord[1] * mosaic_height / 100 + 1, (float) coord[2] * mosaic_width / 100 - 1, (float) coord[3] * mosaic_height / 100 - 1, format.whiteTransparentColor());
		}
		
		menuItem.setImage(mosaicBitmap);
	}
}
