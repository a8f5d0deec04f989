package misc;

import android.graphics.Canvas;

/**
 * Horizontal drag scrolling that accepts touches anywhere. The offset is kept between 0 and
 * max_width minus 90% of the screen width.
 */
public class WidthScrollControl {
	private short screen_width;
	
	
	private short dx;
	
	private int max_width;
	private short click_x;
	private short saved_x;
	private short offset_x;
	private boolean moving_x;
		
	public WidthScrollControl(short screen_width, short screen_height){
		this.screen_width = screen_width;
		this.max_width = screen_width;
		
		moving_x = false;
		saved_x = -1;
		click_x = -1;		
		dx = 0;
		offset_x = 0;
	}
	
	public void touchSelect(short pos_x, short pos_y){
		moving_x = false;
		click_x = pos_x;
		saved_x = pos_x;
		dx = 0;
	}

	public void touchMove(short pos_x, short pos_y){
		saved_x = pos_x;
		
		// Scrolling starts only past 1.5% of the screen width; a 1080 px screen needs more than
		// 16.2 px. After that, every move scrolls.
		if((click_x-pos_x > 0.015*screen_width)|(click_x-pos_x < -0.015*screen_width)|(moving_x)){
			dx = (short)(click_x-pos_x); 
			moving_x = true;
		}
	}
	
	public boolean isMoving(){
		return moving_x;
	}
	
	public void render(Canvas canvas) {

	}
	
	/**
	 * Clamping runs before and after dx is added. Content narrower than 90% of the screen leaves
	 * the offset at 0.
	 */
	public void update() {		
		//check to avoid moving past the right end
		if(max_width-offset_x < screen_width*9/10){
			offset_x = (short)(max_width-screen_width*9/10);
		}
		//check to avoid moving past the left end
		if(offset_x < 0){
			offset_x = 0;
		}
		
		//movement
		offset_x+=dx;
		
		//check again for movement check even after movement 
		//check to avoid moving past the right end
		if(max_width-offset_x < screen_width*9/10){
			offset_x = (short)(max_width-screen_width*9/10);
		}
		//check to avoid moving past the left end
		if(offset_x < 0){
			offset_x = 0;
		}
		
		
		// The next delta is measured from the latest touch, and dx is cleared every update.
		click_x = saved_x;
		dx = 0;
		if(dx>0){
			dx--;
		}
		else if(dx<0){
			dx++;
		}
	}
	
	public void setLimits(int max_width){
		this.max_width = max_width;
	}
	
	public int getLimits(){
		return max_width;
	}
	
	/**
	 * Returned negated: scrolling by 50 gives -50, ready to add to x positions.
	 */
	public short getOffsetX(){
		return (short)-offset_x;
	}
	
	public void resetOffset(){
		offset_x=0;
	}
}
