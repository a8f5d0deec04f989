/*
 * Scales, rotates and recolours Android bitmaps, and wraps scaled copies in BitmapDrawable
 * objects. Each method gets its result from the Bitmap factory methods instead of writing into the
 * pixels of its input. The two transparency methods copy all pixels into an int array, replace
 * matching ARGB values with Color.TRANSPARENT, and build a new ARGB_8888 bitmap from the array.
 */
package misc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageManipulate {
	
	public Bitmap rotate(Bitmap sourceBitmap, int rotation){
		Bitmap rotatedBitmap;
		
		if (sourceBitmap == null) {
			rotatedBitmap = null;
		}
		else {
			Matrix matrix = new Matrix();
			// The rotation is in degrees, and createBitmap sizes the result to fit the rotated
			// content, so a 100x50 source turned by 90 becomes 50x100.
			matrix.postRotate(rotation);
			rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
					sourceBitmap.getHeight(), matrix, true);
		}
		return rotatedBitmap;
	}
	public Bitmap scale(Bitmap bitmap, float percent){
		// A percent at or below 0.001, including zero and negatives, becomes 0.1, so the result is
		// a tenth of the size instead of having a zero or negative width; a 200x100 bitmap becomes
		// 20x10.
		if(percent<=0.001){
			percent=0.1f;
		}
		return Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * percent), (int)(bitmap.getHeight() * percent), false);
	}
	
	public Bitmap scale(Bitmap bitmap, float new_width, float new_height){
		return Bitmap.createScaledBitmap(bitmap, (int) new_width, (int) new_height, false);
	}
	
	public Bitmap scale(Bitmap bitmap, int new_width, int new_height){
		return Bitmap.createScaledBitmap(bitmap, new_width, new_height, false);
	}
	//returns image in the shape width x height
	public Drawable createDrawable(Resources res, Bitmap bitmap, float new_width, float new_height){
		Bitmap bitmapTemp;
		Drawable drawableTemp;
		// Float sizes are truncated, not rounded, so a width of 99.9 becomes 99.
		bitmapTemp = Bitmap.createScaledBitmap(bitmap, (int) new_width, (int) new_height, false);
		drawableTemp = new BitmapDrawable(res, bitmapTemp);
		return drawableTemp;
	}
	
	public Drawable createDrawable(Resources res, Bitmap bitmap, int new_width, int new_height){
		Bitmap bitmapTemp;
		Drawable drawableTemp;
		bitmapTemp = Bitmap.createScaledBitmap(bitmap, new_width, new_height, false);
		drawableTemp = new BitmapDrawable(res, bitmapTemp);
		return drawableTemp;
	}
	
	//retuns image in the proportion of the one inputted
	public Drawable createDrawable(Resources res, Bitmap bitmap, float percent){
		Bitmap bitmapTemp;
		Drawable drawableTemp;
		bitmapTemp = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * percent), (int)(bitmap.getHeight() * percent), false);
		drawableTemp = new BitmapDrawable(res, bitmapTemp);
		return drawableTemp;
	}
	
	public Drawable createDrawable(Resources res, Bitmap bitmap){
		Bitmap bitmapTemp;
		Drawable drawableTemp;
		bitmapTemp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
		drawableTemp = new BitmapDrawable(res, bitmapTemp);
		return drawableTemp;
	}
	
	//Makes every pixel of the given color transparent
	public Bitmap createTransparentAll(Bitmap bitmap, int replaceThisColor) {
		if (bitmap != null) 
		{
		    int picw = bitmap.getWidth();
		    int pich = bitmap.getHeight();
		    int[] pix = new int[picw * pich];
		    bitmap.getPixels(pix, 0, picw, 0, 0, picw, pich);
		
		
		    for (int y = 0; y < pich; y++)
		    {// from top to bottom
		        for (int x = 0; x < picw; x++)
		        {// from left to right
		            int index = y * picw + x;//linear position
		            // Only exact ARGB matches are replaced, so a pixel of the same colour with a
		            // different alpha stays.
		            if (pix[index] == replaceThisColor) {
		                pix[index] = Color.TRANSPARENT;
		            }
		        }
		    }
		    
			Bitmap bm = Bitmap.createBitmap(pix, picw, pich, Bitmap.Config.ARGB_8888);
			return bm;
		} 
		else 
		{
			return null;
		}
	}
	
	//Makes the given color transparent from both ends of each row until a visible pixel of another color is reached
	public Bitmap createTransparentBorders(Bitmap bitmap, int replaceThisColor) {
		if (bitmap != null) 
		{
		int picw = bitmap.getWidth();
		int pich = bitmap.getHeight();
		int[] pix = new int[picw * pich];
		bitmap.getPixels(pix, 0, picw, 0, 0, picw, pich);
		
		
		for (int y = 0; y < pich; y++)
		{// from top to bottom
		    // last records where the left pass stopped, and the right pass goes no further left
		    // than that point. A row the left pass crossed completely is therefore scanned again
		    // only at its final pixel.
		    int last = 0;
		    int x = 0;
		    while (x < picw)
		    {// from left to right
		        int index = y * picw + x;//linear position
		        last = x;
		        if (pix[index] == replaceThisColor) {
		            pix[index] = Color.TRANSPARENT;
		        } else {
		            // Transparent and opaque black pixels do not stop the scan, but any other
		            // colour ends the pass, so pixels of replaceThisColor enclosed by that colour
		            // stay visible.
		            if((pix[index] != Color.TRANSPARENT) & (pix[index] != Color.BLACK)){
		                break;
		            }
		        }
		        x++;
		    }
		    x = picw - 1;
		
		    while (x >= last)// from right to left, down to where the left pass stopped
		    {
		        int index = y * picw + x;//linear position
		        if (pix[index] == replaceThisColor) {
		            pix[index] = Color.TRANSPARENT;
		        } else {
		            if((pix[index] != Color.TRANSPARENT) & (pix[index] != Color.BLACK)){
		                break;
		            }
		        }
		        x--;
		    }
		}
		
		Bitmap bm = Bitmap.createBitmap(pix, picw, pich, Bitmap.Config.ARGB_8888);
		return bm;
		} 
		else 
		{
		return null;
		}
	}
}
