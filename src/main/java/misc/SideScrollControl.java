package misc;

import android.graphics.Canvas;

/**
 * Vertical drag scrolling for touches within max_touch_width of the left edge. The offset is kept
 * between 0 and max_height minus 90% of the screen height.
 */
public class SideScrollControl {
	private short screen_height;
	
	private short dy;
	
	private int max_height;
	private short max_touch_width;
	private short click_y;
	private short saved_y;
	private short offset_y;
	private boolean moving_y;
		
	public SideScrollControl(short screen_width, short screen_height, short max_touch_width){
		this.screen_height = screen_height;
		this.max_height = screen_height;
		
		moving_y = false;
		saved_y = -1;
		click_y = -1;		
		dy = 0;
		offset_y = 0;
		
		this.max_touch_width = max_touch_width;
	}
	
	public void touchSelect(short pos_x, short pos_y){
		if(pos_x<=max_touch_width){
			moving_y = false;
			click_y = pos_y;
			saved_y = pos_y;
			dy = 0;
		}
	}

	public void touchMove(short pos_x, short pos_y){
		if(pos_x<=max_touch_width){
			saved_y = pos_y;
			
			// A drag must pass 1.5% of the screen height before scrolling starts; a 800 px screen
			// needs more than 12 px. After that, every move scrolls.
			if((click_y-pos_y > 0.015*screen_height)|(click_y-pos_y < -0.015*screen_height)|(moving_y)){
				dy = (short)(click_y-pos_y); 
				moving_y = true;
			}
		}
	}
	
	public boolean isMoving(){
		return moving_y;
	}
	
	public void render(Canvas canvas) {

	}
	
	/**
	 * Clamping runs before and after dy is added, so a lowered limit takes effect even with no
	 * drag. Content shorter than 90% of the screen leaves the offset at 0.
	 */
	public void update() {		
		//check to avoid moving above the image bottom
		if(max_height-offset_y < screen_height*9/10){
			offset_y = (short)(max_height-screen_height*9/10);
		}
		//check to avoid moving above the image top
		if(offset_y < 0){
			offset_y = 0;
		}
		
		//movement
		offset_y+=dy;
		
		//check again for movement check even after movement 
		//check to avoid moving above the image bottom
		if(max_height-offset_y < screen_height*9/10){
			offset_y = (short)(max_height-screen_height*9/10);
		}
		//check to avoid moving above the image top
		if(offset_y < 0){
			offset_y = 0;
		}
		
		
		// The next delta is measured from the latest touch, and dy is cleared every update.
		click_y = saved_y;
		dy = 0;
		if(dy>0){
			dy--;
		}
		else if(dy<0){
			dy++;
		}
	}
	
	public void setLimits(int max_height){
		this.max_height = max_height;
	}
	
	public int getLimits(){
		return max_height;
	}
	
	/**
	 * Returned negated: scrolling down by 40 gives -40, ready to add to y positions.
	 */
	public short getOffsetY(){
		return (short)-offset_y;
	}
	
	public void resetOffset(){
		offset_y=0;
	}
}
