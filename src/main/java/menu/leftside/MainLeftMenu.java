/*
 * Builds the left-side main menu: one image button and a side scroll control, both sized from
 * screen measures. Each update advances the scroll and copies its vertical offset. Touches go to
 * the scroll control first and then to the button.
 */
package menu.leftside;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.photo.editor.gridtrick.R;

import button.ImageButton;

import misc.Measures;
import misc.SideScrollControl;

public class MainLeftMenu {
	private short screen_width, screen_height, menu_width;
	
	// Images
	private ImageButton mosaicButton;
	
	// Control
	private SideScrollControl sideScroll;
	
	private short offset_y;
	
	
	public MainLeftMenu(Context ctx, short screen_width, short screen_height) {
		this.screen_width = screen_width;
		this.screen_height = screen_height;
		
		Measures measures = new Measures(this.screen_width, this.screen_height);
		menu_width = measures.getMenuWidth();
		
		// The button is square, with the measured side size, and sits at button height index 2 of
		// the left column.
		mosaicButton = new ImageButton(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.button_main_frames), measures.getButtonLeftInitialWidth(), measures.getButtonInitialHeight(2), measures.getButtonSideSize(), measures.getButtonSideSize());
		
		sideScroll = new SideScrollControl(screen_width, screen_height, menu_width);
		
		offset_y = 0;
	}
	
	
	public void update() {
		sideScroll.update();
		offset_y = sideScroll.getOffsetY();
	}
	
	public void render(Canvas c) {
		mosaicButton.render(c);
	}
	
	
	public void touchSelect(short click_x, short click_y) {
		sideScroll.touchSelect(click_x, click_y);
		mosaicButton.touchSelect(click_x, click_y);
	}
	
	public void touchMove(short click_x, short click_y) {
		sideScroll.touchMove(click_x, click_y);
		mosaicButton.touchSelect(click_x, click_y);
	}
	
	/**
	 * Returns 1 when the release lands on the button, otherwise 0, so callers can read 0 as no
	 * action.
	 */
	public byte touchEnter(short click_x, short click_y) {
		if (mosaicButton.touchEnter(click_x, click_y)) {
			return 1;
		}
		
		return 0;
	}
}
