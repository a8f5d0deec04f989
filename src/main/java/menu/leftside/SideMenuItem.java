/*
 * Holds one tile of the side list and loads its bitmap lazily. When drawing throws and no load is
 * running, the tile flags itself for loading. The next update then starts LoadMosaicImage on the
 * UI thread, falling back to ma.loadMosaicSameThread if that class cannot be loaded, and marks the
 * tile as loading. setImage supplies the bitmap, and clearImage resets the tile so the cycle can
 * start again.
 */
package menu.leftside;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import app.photo.editor.gridtrick.MainActivity;

import misc.FormatPaint;

import mosaic.LoadMosaicImage;

public class SideMenuItem {
	private short pos_x, pos_y, width, height;
	
	private Bitmap image;
	private Paint selectedPaint;
	private boolean selected, load, loading;
	private short number;
	private String loading_text;
	
	
	public SideMenuItem(short pos_x, short pos_y, short width, short height, short num) {
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		this.width = width;
		this.height = height;
		number = num;
		
		load = false;
		loading = false;
		loading_text = "";
		
		FormatPaint format = new FormatPaint();
		selectedPaint = format.whiteTransparentColor();
	}
	
	
	/**
	 * offset is the list's scroll position; pos_y stays unscrolled, and the tile is drawn shifted
	 * by offset.
	 */
	public void render(Canvas c, short offset) {
		try {
			c.drawBitmap(image, pos_x, pos_y + offset, null);
			
			if (selected) {
				c.drawRect(pos_x, pos_y + offset, (pos_x + height), (pos_y + height + offset), selectedPaint);
			}
		} catch (Exception e) {
			if (loading) {
				FormatPaint format = new FormatPaint();
				c.drawRect(new Rect(pos_x, pos_y + offset, (pos_x + width), (pos_y + height + offset)), format.whiteTransparentColor());
				c.drawText(loading_text, (pos_x + width / 2), (pos_y + height / 2 + offset), format.textBlackMonoCenter((short)(width / 5)));
			} else {
				load = true;
			}
		}
	}
	
	public boolean update(MainActivity ma) {
		if (load) {
			// Load the image with an asynchronous task.
			final SideMenuItem itemRef = this;
			
			ma.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						LoadMosaicImage loadImage = new LoadMosaicImage(itemRef, number, width, height);
						loadImage.execute();
					} catch (NoClassDefFoundError e) {
						Log.v("logs", "Error on SideMenuItem class while executing LoadMosaicImage");
						/*
						 * If we have any error with the asynchronous task then run this task normally on the UI thread.
						 */
						ma.loadMosaicSameThread(itemRef, number, width, height);
					}
				}
			});
			
			load = false;
			loading = true;
		} else if (image == null & loading) {
			// Each call while waiting adds one bar, so the text cycles "|", "||", "|||", "||||"
			// and then empty, because a fifth bar makes the length 5, above 4.
			loading_text = loading_text + "|";
			
			if (loading_text.length() > 4) {
				loading_text = "";
			}
			
			return false;
		}
		
		// Returns false only while waiting for the bitmap; it returns true in the same call that
		// starts a load.
		return true;
	}
	
	public void setImage(Bitmap image) {
		this.image = image;
		// Drops any pending load request so a draw failure that came before the bitmap arrived
		// does not start a second load.
		load = false;
	}
	
	public void clearImage() {
		image = null;
		// Clearing loading too means the next failed draw sets load again instead of showing the
		// waiting text.
		loading = false;
		load = false;
	}
	
	public short getNumber() {
		return number;
	}
	
	public short getPosY() {
		return pos_y;
	}
	
	public short getHeight() {
		return width;
	}
	
	
	public void touchSelect(short click_x, short click_y, boolean moving) {
		// A press inside the bounds selects the tile only when the list is not moving; a press
		// outside or during a drag clears the selection.
		if (!moving & click_x >= pos_x & click_x <= (pos_x + width) & click_y >= pos_y & click_y <= (pos_y + height)) {
			selected = true;
		} else {
			selected = false;
		}
	}
	
	/**
	 * Reports true only when a selected tile is released inside its bounds, and clears the
	 * selection in both cases, so each press yields at most one enter.
	 */
	public boolean touchEnter(short click_x, short click_y) {
		// Selected is needed to don't run "onClick()" more than once...
		if (selected & click_x >= pos_x & click_x <= (pos_x + width) & click_y >= pos_y & click_y <= (pos_y + height)) {
			selected = false;
			return true;
		} else {
			selected = false;
			return false;
		}
	}
}
