/*
 * Decodes one image file on a background thread at a reduced size and hands the bitmap to either a
 * MemoryImage thumbnail or a MenuSelectPhoto full view. The constructor chosen decides the target:
 * it sets one target and leaves the other null. doInBackground first reads only the image bounds
 * and fits them into max_width by max_height, keeping the aspect ratio. It turns the fitted width
 * into a sample size, then decodes again from the same descriptor. onPostExecute runs on the UI
 * thread and delivers the result, which is null if any step threw.
 */
package memory;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import app.photo.editor.gridtrick.MainActivity;

import java.io.File;

import menus.MenuSelectPhoto;

import misc.MemoryImage;

public class LoadOneMemoryImage extends AsyncTask<File, Void, Bitmap> {
    private MainActivity ma;
    private MemoryImage memoryImage;
    private MenuSelectPhoto menuSelect;
    private short max_width;
    private short max_height;

    public LoadOneMemoryImage(MemoryImage memoryImage, MainActivity ma,
                              short max_width, short max_height) {
        super();
        this.memoryImage = memoryImage;
        this.menuSelect = null;
        this.ma = ma;
        this.max_width = max_width;
        this.max_height = max_height;
    }

    public LoadOneMemoryImage(MenuSelectPhoto menuSelect, MainActivity ma,
                              short max_width, short max_height) {
        super();
        this.menuSelect = menuSelect;
        this.memoryImage = null;
        this.ma = ma;
        this.max_width = max_width;
        this.max_height = max_height;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Bitmap doInBackground(File... files) {
        // Only the first file is used, and any further arguments are ignored.
        final Uri image_uri = Uri.fromFile(files[0]);
        Bitmap return_bitmap = null;

        try {
            final AssetFileDescriptor fileDescriptor = ma
                    .getContentResolver().openAssetFileDescriptor(
                    image_uri, "r");

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth
            // and outHeight.
            BitmapFactory.decodeFileDescriptor(
                    fileDescriptor.getFileDescriptor(), null, options);

            int width_im = options.outWidth;
            int height_im = options.outHeight;

            // Only a picture taller than max_height or wider than max_width is scaled; otherwise
            // inSampleSize below works out to 1.
            if (height_im > max_height | width_im > max_width) {
                // Height is fitted first. Example: a portrait 3000x4000 with limits 600 wide and
                // 800 high becomes 600x800, needs no second step, and gets sample 3000/600 = 5.
                width_im = (short) (max_height * ((float) width_im / height_im));
                height_im = max_height;

                if (width_im > max_width) {
                    height_im = (short) (max_width * ((float) height_im / width_im));
                    width_im = max_width;
                }
            }

            // The quotient is truncated, so a fit that is not an exact divisor decodes somewhat
            // larger than the target. Example: 4000 wide fitted to 1333 gives 3, which is about
            // 1333 wide.
            options.inSampleSize = (int) ((float) options.outWidth / width_im);

            options.inJustDecodeBounds = false;
            return_bitmap = BitmapFactory.decodeFileDescriptor(
                    fileDescriptor.getFileDescriptor(), null, options);

            fileDescriptor.close();
        } catch (Exception e) {
        }

        return return_bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        try {
            // When this object was built with a MenuSelectPhoto, memoryImage is null and this call
            // throws, so the catch sends the result to menuSelect instead.
            memoryImage.setTumb(result);
        } catch (Exception e) {
            menuSelect.setFullBitmap(result);
        }
    }

}
