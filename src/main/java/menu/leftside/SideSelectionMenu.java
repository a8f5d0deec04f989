/*
 * Owns the column of mosaic format tiles, numbered from 1 and placed at button height indexes from
 * 2 upward, and keeps them in step with the scroll offset. Each update stores the offset and lets
 * tiles inside the window from init_y to the screen height load, clearing images of the others.
 * Rendering draws visible tiles offscreen and copies only the band below init_y, so tiles scrolled
 * above it are clipped. Touch positions are shifted by the offset before each tile tests them
 * against its unscrolled bounds.
 */
package menu.leftside;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.photo.editor.gridtrick.MainActivity;

import java.util.LinkedList;

import misc.Measures;

public class SideSelectionMenu {
	private short menu_width, menu_height, offset, init_y;
	
	// Mosaic formats.
	private LinkedList<SideMenuItem> mosaicList;
	
	
	public SideSelectionMenu(short screen_width, short screen_height) {
		Measures measures = new Measures(screen_width, screen_height);
		menu_width = measures.getMenuWidth();
		menu_height = screen_height;
		
		mosaicList = new LinkedList<SideMenuItem>();
		
		for (short i = 1; i <= measures.getMosaicNumber(); i++) {
			SideMenuItem new_item = new SideMenuItem(measures.getButtonLeftInitialWidth(), measures.getButtonInitialHeight(i + 1), measures.getButtonSideSize(), measures.getButtonSideSize(), i);
			
			mosaicList.add(new_item);
		}
		
		// init_y is the top of the visible list: button height index 2 minus a third of the border
		// size, e.g. 300 and a border of 30 give 290.
		init_y = (short)(measures.getButtonInitialHeight(2) - measures.getBorderSize() / 3);
		offset = 0;
	}
	
	
	public void render(Canvas c) {
		Bitmap baseBitmap = Bitmap.createBitmap(menu_width, menu_height, Bitmap.Config.ARGB_8888);
		Canvas menuCanvas = new Canvas(baseBitmap);
		
		for (int i = 0; i < mosaicList.size(); i++) {
			SideMenuItem item = mosaicList.get(i);
			
			// A tile is drawn when its bottom reaches init_y; the loop stops at the first tile
			// whose top lies below menu_height, treating later tiles as further down.
			if ((item.getPosY() + item.getHeight() + offset) >= init_y) {
				if ((item.getPosY() + offset) > menu_height) {
					break;
				}
				
				item.render(menuCanvas, offset);
			}
		}
		
		// Source and destination rectangles match, so the strip from init_y to the bottom is
		// copied unscaled and nothing above init_y is drawn.
		c.drawBitmap(baseBitmap, new Rect(0, init_y, menu_width, menu_height), new Rect(0, init_y, menu_width, menu_height), null);
	}
	
	
	public void update(MainActivity ma, short offset) {
		this.offset = offset;
		
		for (int i = 0; i < mosaicList.size(); i++) {
			SideMenuItem item = mosaicList.get(i);
			
			// Tiles outside the visible window lose their bitmap; the rest may start or keep
			// loading.
			if (((item.getPosY() + item.getHeight() + this.offset) < init_y) | ((item.getPosY() + this.offset) > menu_height)) {
				item.clearImage();
			} else {
				item.update(ma);
			}
		}
	}
	
	
	public void touchSelect(short click_x, short click_y, boolean moving) {
		for (int i = 0; i < mosaicList.size(); i++) {
			SideMenuItem item = mosaicList.get(i);
			
			if ((item.getPosY() + item.getHeight() + offset) >= init_y) {
				if ((item.getPosY() + offset) > menu_height) {
					break;
				}
				
				// The touch is moved into unscrolled list coordinates: with offset -200, a tap at
				// y 500 is tested as y 700.
				item.touchSelect(click_x, (short) (click_y - offset), moving);
			}
		}
	}
	
	public byte touchEnter(short click_x, short click_y) {
		for (int i = 0; i < mosaicList.size(); i++) {
			SideMenuItem item = mosaicList.get(i);
			
			if ((item.getPosY() + item.getHeight() + offset) >= init_y) {
				if ((item.getPosY() + offset) > menu_height) {
					break;
				}
				
				if (item.touchEnter(click_x, (short) (click_y - offset))) {
					return (byte)item.getNumber();
				}
			}
		}
		
		return 0; // NO_ACTION
	}
	
	
	public short getMaxHeight() {
		// Needs at least one tile; getLast throws NoSuchElementException on an empty list.
		// The height is the last tile's top plus two tile sides. Example: posY 1000, side 100
		// gives 1200.
		return (short)(mosaicList.getLast().getPosY() + mosaicList.getLast().getHeight() * 2);
	}
}
