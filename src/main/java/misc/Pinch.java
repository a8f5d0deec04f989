/*
 * Tracks the touch pointers with ids 0 and 1 from MotionEvents and turns their motion into
 * accumulated offsets. pinchEvent records positions and pending deltas, and update must then be
 * called to add those deltas into the offsets. With both pointers down the state reads as
 * pinching, and with one down it reads as moving. The getters return the offsets for whichever
 * state holds, and zero otherwise.
 */
package misc;

import android.view.MotionEvent;

public class Pinch {	
	//The pointer 1 (pointerId=0) is saved in positions 1
	//The pointer 2 (pointerId=1) is saved in positions 2
	private short ePosY2 = -1;
	/**
	 * The ePos fields are the anchors that deltas are measured from, the savedPos fields hold the
	 * latest positions seen, and -1 means the pointer is up.
	 */
	private short ePosX2 = -1;
	private short ePosY1 = -1;
	private short ePosX1 = -1;
	
	private short savedPosY2 = -1;
	private short savedPosX2 = -1;
	private short savedPosY1 = -1;
	private short savedPosX1 = -1;
	
	private short dy2 = 0;
	private short dx2 = 0;
	private short dy1 = 0;
	private short dx1 = 0;

	private boolean pointer1down = false;
	private boolean pointer2down = false;
	private boolean pointer1moving;
	private boolean pointer2moving;
	private boolean moving = false;
	private boolean pinching = false;
	
	/**
	 * Offsets accumulate anchor minus current position, so dragging a finger 10 pixels right adds
	 * -10; they persist across gestures until resetOffset.
	 */
	private short offset_y1 = 0;
	private short offset_x1 = 0;
	private short offset_y2 = 0;
	private short offset_x2 = 0;
	
	public void pinchEvent(MotionEvent event){
		//when a finger touches
		if(((event.getActionMasked() == MotionEvent.ACTION_DOWN) | (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN))){
			if(event.getPointerId(event.getActionIndex() & MotionEvent.ACTION_MASK) == 0){
				pointer1down = true;
				pointer1moving = false;
				// The anchor and latest position start equal, and all deltas are cleared, so a new
				// finger does not reuse motion from before it went down.
				savedPosX1 = ePosX1 = (short) event.getX(event.findPointerIndex(0));
				savedPosY1 = ePosY1 = (short) event.getY(event.findPointerIndex(0));
				dy2 = 0;
				dx2 = 0;
				dy1 = 0;
				dx1 = 0;
			}
			if(event.getPointerId(event.getActionIndex() & MotionEvent.ACTION_MASK) == 1){
				pointer2down = true;
				pointer2moving = false;
				savedPosX2 = ePosX2 = (short) event.getX(event.findPointerIndex(1));
				savedPosY2 = ePosY2 = (short) event.getY(event.findPointerIndex(1));
				dy2 = 0;
				dx2 = 0;
				dy1 = 0;
				dx1 = 0;
			}
		}
		//when a finger moves
		if(event.getActionMasked() == MotionEvent.ACTION_MOVE){
			if(pointer1down){
				// The delta is measured from the anchor, which moves only in update, so several
				// move events between updates replace the delta rather than add to it.
				dx1 = (short) (ePosX1-event.getX(event.findPointerIndex(0)));
				dy1 = (short) (ePosY1-event.getY(event.findPointerIndex(0)));
				savedPosX1 = (short) event.getX(event.findPointerIndex(0));
				savedPosY1 = (short) event.getY(event.findPointerIndex(0));
				if(dx1!=0 | dy1!=0){
					pointer1moving = true;
				}
			}
			if(pointer2down){
				dx2 = (short) (ePosX2-event.getX(event.findPointerIndex(1)));
				dy2 = (short) (ePosY2-event.getY(event.findPointerIndex(1)));
				savedPosX2 = (short) event.getX(event.findPointerIndex(1));
				savedPosY2 = (short) event.getY(event.findPointerIndex(1));
				if(dx2!=0 | dy2!=0){
					pointer2moving = true;
				}
			}
		}
		//when a finger stops touching
		if((event.getActionMasked() == MotionEvent.ACTION_UP) | (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) | (event.getActionMasked() == MotionEvent.ACTION_CANCEL)){
			if(event.getPointerId(event.getActionIndex() & MotionEvent.ACTION_MASK) == 0){
				pointer1down = false;
				pointer1moving = false;
				ePosX1 = -1;
				savedPosX1 = -1;
				ePosY1 = -1;
				savedPosY1 = -1;
				dy1 = 0;
				dx1 = 0;
				dy2 = 0;
				dx2 = 0;
			}
			if(event.getPointerId(event.getActionIndex() & MotionEvent.ACTION_MASK) == 1){
				pointer2down = false;
				pointer2moving = false;
				ePosX2 = -1;
				savedPosX2 = -1;
				ePosY2 = -1;
				savedPosY2 = -1;
				dy1 = 0;
				dx1 = 0;
				dy2 = 0;
				dx2 = 0;
			}
		}	
	}
	
	public void update(){
		//for non-pinch
		if(pointer1down & pointer1moving){
			offset_x1 += dx1;
			offset_y1 += dy1;
			// Moving the anchor to the latest position after adding the delta keeps the same
			// motion from being counted twice.
			ePosX1 = savedPosX1;
			ePosY1 = savedPosY1;
			dy1 = 0;
			dx1 = 0;
		}
		if(pointer2down & pointer2moving){
			offset_x2 += dx2;
			offset_y2 += dy2;
			ePosX2= savedPosX2;
			ePosY2 = savedPosY2;
			dy2 = 0;
			dx2 = 0;
		}
		
		// When no pointer is down, neither branch runs, so pinching and moving keep the values
		// they had.
		if(pointer1down & pointer2down){
			pinching = true;
			moving = false;
		}
		else if(pointer1down | pointer2down){
			moving = true;
			pinching = false;
		}
	}
	
	public boolean pinching(){
		return pinching; 
	}
	
	public void resetOffset(){
		offset_y2 = 0;
		offset_y1 = 0;
		offset_x2 = 0;
		offset_x1 = 0;
	}
	
	public short getPinchWidthRight(){
		// The right edge follows whichever pointer lies further right; on equal x, the left getter
		// takes pointer 1 and the right getter takes pointer 2.
		return pinching()? (savedPosX1>savedPosX2)? offset_x1 : offset_x2 : 0;
	}
	public short getPinchWidthLeft(){
		return pinching()? (savedPosX1<=savedPosX2)? offset_x1 : offset_x2 : 0;
	}
	public short getPinchHeightTop(){
		return pinching()? (savedPosY1<=savedPosY2)? offset_y1 : offset_y2 : 0;
	}
	public short getPinchHeightBottom(){
		return pinching()? (savedPosY1>savedPosY2)?  offset_y1 : offset_y2 : 0;
	}
	public boolean moving(){
		return moving;
	}
	public short getMoveWidth(){
		return moving()? offset_x1 : 0;
	}
	public short getMoveHeight(){
		return moving()? offset_y1 : 0;
	}
}
