/*
 * Shows the expanded left menu: a dark band behind the button, plus a scrolling list of mosaic
 * format tiles held by SideSelectionMenu. The scroll range is fixed at construction from the
 * list's full height. Each update passes the scroll offset and the activity to the list so it can
 * load or drop tile images. While the scroll reports movement, tile highlighting is cancelled, so
 * a drag never picks a tile.
 */
package menu.leftside;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.photo.editor.gridtrick.MainActivity;
import app.photo.editor.gridtrick.R;

import button.ImageButton;

import misc.FormatPaint;
import misc.Measures;
import misc.SideScrollControl;

public class MosaicSelectionMenu {
	private short screen_width, screen_height, menu_width;
	
	// Images
	private ImageButton mosaicButton;
	private Paint menu_dark;
	
	// Control
	private SideScrollControl sideScroll;
	
	// Mosaic format selection
	private SideSelectionMenu sideMenu;
	
	private short offset_y;
	
	
	public MosaicSelectionMenu(Context ctx, short screen_width, short screen_height) {
		this.screen_width = screen_width;
		this.screen_height = screen_height;
		
		FormatPaint format = new FormatPaint();
		menu_dark = format.baseDarkColor();
		
		Measures measures = new Measures(this.screen_width, this.screen_height);
		menu_width = measures.getMenuWidth();
		
		mosaicButton = new ImageButton(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.button_main_frames), measures.getButtonLeftInitialWidth(), measures.getButtonInitialHeight(1), measures.getButtonSideSize(), measures.getButtonSideSize());
		
		sideMenu = new SideSelectionMenu(screen_width, screen_height);
		
		sideScroll = new SideScrollControl(screen_width, screen_height, menu_width);
		sideScroll.setLimits(sideMenu.getMaxHeight());
		
		offset_y = 0;
	}
	
	
	public void update(MainActivity ma) {
		sideScroll.update();
		offset_y = sideScroll.getOffsetY();
		sideMenu.update(ma, offset_y);
	}
	
	public void render(Canvas c) {
		// The band runs from half the button's top to 1.5 times that top plus the button height.
		// With a top of 200 and a height of 100 it covers y 100 to 400, leaving 100 pixels above
		// and below the button.
		c.drawRect(0, mosaicButton.getPosY() / 2, menu_width, (mosaicButton.getPosY() * 3 / 2 + mosaicButton.getHeight()), menu_dark);
		mosaicButton.render(c);
		
		sideMenu.render(c);
	}
	
	
	public void touchSelect(short click_x, short click_y) {
		sideScroll.touchSelect(click_x, click_y);
		sideMenu.touchSelect(click_x, click_y, false);
	}
	
	public void touchMove(short click_x, short click_y) {
		sideScroll.touchMove(click_x, click_y);
		sideMenu.touchSelect(click_x, click_y, sideScroll.isMoving());
	}
	
	/**
	 * Returns the tapped tile's number, or 0 when no tile was entered.
	 */
	public byte touchEnter(short click_x, short click_y) {
		return sideMenu.touchEnter(click_x, click_y);
	}
}
