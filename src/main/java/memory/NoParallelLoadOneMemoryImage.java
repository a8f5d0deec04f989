/*
 * Performs the same bounded decode as LoadOneMemoryImage, but synchronously on the caller's
 * thread, then passes the bitmap to the MemoryImage or MenuSelectPhoto given to the constructor.
 * execute reads the bounds, works out a sample size from the fitted width, decodes again and
 * closes the descriptor. If opening or decoding throws, it returns before any target is notified.
 */
package memory;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.photo.editor.gridtrick.MainActivity;

import java.io.File;

import menus.MenuSelectPhoto;

import misc.MemoryImage;

public class NoParallelLoadOneMemoryImage {
    private MainActivity ma;
    private MemoryImage memoryImage;
    private MenuSelectPhoto menuSelect;
    private short max_width;
    private short max_height;

    public NoParallelLoadOneMemoryImage(MemoryImage memoryImage, MainActivity ma,
                                        short max_width, short max_height) {
        this.memoryImage = memoryImage;
        this.menuSelect = null;
        this.ma = ma;
        this.max_width = max_width;
        this.max_height = max_height;
    }

    public NoParallelLoadOneMemoryImage(MenuSelectPhoto menuSelect, MainActivity ma,
                                        short max_width, short max_height) {
        this.menuSelect = menuSelect;
        this.memoryImage = null;
        this.ma = ma;
        this.max_width = max_width;
        this.max_height = max_height;
    }

    /**
     * Blocks the calling thread for the file open and both decodes, and reads only files[0].
     */
    public void execute(File... files) {
        final Uri image_uri = Uri.fromFile(files[0]);
        final Bitmap return_bitmap;

        try {
            final AssetFileDescriptor fileDescriptor = ma.getContentResolver()
                    .openAssetFileDescriptor(image_uri, "r");

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(
                    fileDescriptor.getFileDescriptor(), null, options);

            int width_im = options.outWidth;
            int height_im = options.outHeight;

            // Example: 4000x3000 with both limits 1000 fits to 1000x750, giving inSampleSize 4. A
            // picture within both limits decodes at sample 1.
            if (height_im > max_height | width_im > max_width) {
                // Only when the width that results from fitting the height still exceeds max_width
                // is the fit redone against the width.
                width_im = (short) (max_height * ((float) width_im / height_im));
                height_im = max_height;

                if (width_im > max_width) {
                    height_im = (short) (max_width * ((float) height_im / width_im));
                    width_im = max_width;
                }
            }

            options.inSampleSize = (int) ((float) options.outWidth / width_im);

            options.inJustDecodeBounds = false;
            return_bitmap = BitmapFactory.decodeFileDescriptor(
                    fileDescriptor.getFileDescriptor(), null, options);

            fileDescriptor.close();
        } catch (Exception e) {
            // Any exception while opening or decoding ends here, so neither setTumb nor
            // setFullBitmap is called. A decode that returns null without throwing still reaches
            // the delivery step below.
            return;
        }

        try {
            // memoryImage is null for the MenuSelectPhoto constructor, so this throws and the
            // catch delivers to menuSelect.
            memoryImage.setTumb(return_bitmap);
        } catch (Exception e) {
            menuSelect.setFullBitmap(return_bitmap);
        }
    }

}
