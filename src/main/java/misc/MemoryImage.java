/*
 * Holds one thumbnail tile for a stored image file: its place, size, selection state and loaded
 * bitmap. Loading runs in steps across calls. renderTumb flags that a load is due when nothing is
 * loaded or loading, update then calls load, and load posts work to the UI thread that starts a
 * LoadOneMemoryImage task on the file. The result arrives through setTumb. Together, touchSelect
 * and touchEnter turn a press and release inside the tile into a single true result.
 */
package misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.photo.editor.gridtrick.MainActivity;

import java.io.File;

import memory.LoadOneMemoryImage;

public class MemoryImage {
	private Paint textFormat;
	private Paint nullColor;
	private Paint selectedColor;
	private Paint borderColor;
	private File memory_location;
	private Bitmap image_tumb;
	private short pos_x;
	private short pos_y;
	private short tumb_width;
	private short tumb_height;
	private boolean loading_tumb;
	private boolean start_loading;
	private String loading_string;
	
	private boolean selected;

	public MemoryImage(File memory_location, short pos_x, short pos_y, short tumb_width, short tumb_height){
		this.memory_location = memory_location;
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		this.tumb_width = tumb_width;
		this.tumb_height = tumb_height;
		image_tumb = null;
		loading_tumb = false;
		start_loading = false;
		FormatPaint formatPaint = new FormatPaint();
		textFormat = formatPaint.textBlackMonoCenter((short)(tumb_width/6));
		nullColor = formatPaint.lighBlueColor();
		selectedColor = formatPaint.inactiveColor();
		borderColor = formatPaint.redColor();
		loading_string = "";
		selected = false;
	}
	
	public void touchSelect(short click_x, short click_y, long offset_x){
		// offset_x is the horizontal scroll shift added to the tile's stored x, and the bounds
		// include the edges.
		selected = (click_x >= pos_x+offset_x) & (click_y >= pos_y) & (click_x <= pos_x+tumb_width+offset_x) & (click_y <= pos_y+tumb_height);
	}
	
	public boolean touchEnter(short click_x, short click_y, long offset_x){
		// Selection is cleared in both branches, so each press started by touchSelect yields at
		// most one true result.
		if(selected & (click_x >= pos_x+offset_x) & (click_y >= pos_y) & (click_x <= pos_x+tumb_width+offset_x) & (click_y <= pos_y+tumb_height)){
			selected = false;
			return true;
		}
		else{
			selected = false;
			return false;
		}
	}
	
	public void load(final MainActivity ma){		
		loading_tumb = true;
		final MemoryImage image = this;
		//do loading async
		ma.runOnUiThread( new Runnable(){
			public void run() {
				try{
					LoadOneMemoryImage loadOne = new LoadOneMemoryImage(image, ma, tumb_width, tumb_height);
					loadOne.execute(memory_location);
				} catch (java.lang.NoClassDefFoundError e){
					ma.loadOneMemoryImageNoParallel(image, memory_location);				
				}
			}
		});
	}
	
	public void renderTumb(Canvas canvas, long offset_x, boolean chosen) {
		// This only marks the request; the load itself starts later in update, so drawing never
		// starts it.
		if(!loading_tumb & image_tumb==null & !start_loading){
			start_loading = true;
		}
		
		try {
			if(chosen){
				canvas.drawRect(new Rect((int) (pos_x-2+offset_x), pos_y-2, (int) (pos_x + tumb_width +2 +offset_x), pos_y + tumb_height+2), borderColor);
			}
			canvas.drawBitmap(image_tumb, null, new Rect((int) (pos_x+offset_x), pos_y, (int) (pos_x + tumb_width +offset_x), pos_y + tumb_height), null);	
			if(selected)
				canvas.drawRect(new Rect((int) (pos_x+offset_x), pos_y, (int) (pos_x + tumb_width +offset_x), pos_y + tumb_height), selectedColor);
		} catch (Exception e) {
			//shows loading progress for non parallel version execution
			loading_string+="|";
			// Each failed draw adds one bar, and the string resets once it exceeds five, so the
			// placeholder cycles through one to five bars and then none.
			if(loading_string.length()>5){
				loading_string = "";
			}
			canvas.drawRect(new Rect((int)(pos_x+offset_x), pos_y, (int) (pos_x + tumb_width +offset_x), pos_y + tumb_height), nullColor);
			canvas.drawText(loading_string, (short)(pos_x + offset_x + tumb_width/2), (short)(pos_y +tumb_height/2+tumb_height/12), textFormat);
		}
	}
	
	public void setTumb(Bitmap new_tumb){
		image_tumb = new_tumb;
		loading_tumb = false;
	}
	
	public Bitmap getTumb(){
		return image_tumb;
	}
	
	public boolean tumbReady(){
		return !loading_tumb;
	}
	
	public void update(MainActivity ma){
		if(start_loading){
			load(ma);
			start_loading = false;
		}
	}
	
	public void setNull(){
		image_tumb = null;
		loading_tumb = false;
	}
	
	public int posXLeft(){
		return pos_x;
	}
	public int posXRight(){
		return pos_x + tumb_width;
	}
}
