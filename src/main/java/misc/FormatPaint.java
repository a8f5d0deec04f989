/*
 * Builds a new Paint on every call, so a caller can change the one it gets without affecting any
 * other. The plain colour methods set only ARGB. The three text methods also turn on
 * anti-aliasing, use the monospace typeface and take a text size in pixels, with left or centred
 * alignment. In setARGB, alpha runs from 0 to 255, so 255 gives solid colours and lower values
 * such as 120 or 200 give partly see-through ones.
 */
package misc;

import android.graphics.Paint;
import android.graphics.Typeface;

public class FormatPaint {
	
	public FormatPaint(){	
	}
	
	public Paint baseMenuColor(){
		Paint paint = new Paint();
		paint.setARGB(255, 57, 88, 128);
		return paint;
	}
	
	public Paint baseCenterColor(){
		Paint paint = new Paint();
		paint.setARGB(255, 117, 146, 183);
		return paint;
	}
	
	public Paint baseDarkColor(){
		Paint paint = new Paint();
		paint.setARGB(255, 0, 46, 63);
		return paint;
	}
	public Paint black(){		
		Paint paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		return paint;
	}
	
	public Paint whiteTransparentColor(){	
		Paint paint = new Paint();
		paint.setARGB(200, 255, 255, 255);
		return paint;
	}
	
	public Paint grayTransparentColor(){	
		Paint paint = new Paint();
		paint.setARGB(180, 130, 130, 130);
		return paint;
	}

	public Paint inactiveColor(){	
		Paint paint = new Paint();
		paint.setARGB(120, 140, 140, 140);
		return paint;
	}
	
	public Paint whiteColor(){
		Paint paint = new Paint();
		paint.setARGB(255, 255, 255, 255);
		return paint;
	}
	public Paint lighBlueColor(){
		Paint paint = new Paint();
		paint.setARGB(180, 124, 155, 255);
		return paint;
	}
	
	public Paint redColor(){
		Paint paint = new Paint();
		paint.setARGB(255, 255, 0, 0);
		return paint;
	}
	
	/**
	 * With centre alignment, the x passed to drawText is the middle of the text rather than its
	 * left edge.
	 */
	public Paint textBlackMonoCenter(short size){
		Paint paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		return paint;
	}
	
	public Paint textWhiteMonoLeft(short size){
		Paint paint = new Paint();
		paint.setARGB(255, 255, 255, 255);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.LEFT);
		return paint;
	}
	
	public Paint textWhiteMonoCenter(short size){
		Paint paint = new Paint();
		paint.setARGB(255, 255, 255, 255);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		return paint;
	}
}
