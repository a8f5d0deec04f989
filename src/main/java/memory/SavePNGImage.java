/*
 * Writes one bitmap to a PNG file under external storage on a background thread and reports its
 * file URI to the PNGImage that started it. doInBackground builds the path, replaces any existing
 * file, then compresses and flushes the bitmap, returning null on any write failure. onPostExecute
 * passes the result to setUri on the UI thread.
 */
package memory;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class SavePNGImage extends AsyncTask<Bitmap, Void, Uri> {
    private PNGImage png;
    private String folder;
    private String file_name;

    public SavePNGImage(PNGImage png, String folder, String file_name) {
        super();
        this.png = png;
        this.folder = folder;
        this.file_name = file_name;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Uri doInBackground(Bitmap... bitmaps) {
        File file = null;
        Bitmap final_bitmap = bitmaps[0];

        try {
            String root = Environment.getExternalStorageDirectory().toString();
            // folder is appended to the root with no separator, so it needs a leading slash to
            // land inside the root.
            File myDir = new File(root + folder);
            myDir.mkdirs();
            file = new File(myDir, file_name);

            if (file.exists()) {
                // The old file is removed first so that the new PNG replaces it.
                file.delete();
            }
        } catch (Exception e) {
        }

        // If the path setup above threw, file is still null, so opening the stream fails into the
        // catch and the method returns null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 0 is ignored. A failed write gives no URI.
            if (!final_bitmap.compress(Bitmap.CompressFormat.PNG, 0, out)) {
                return null;
            }

            out.flush();
        } catch (Exception e) {
            return null;
        }

        Uri uri = null;
        try {
            // A null URI, returned when writing failed, still marks the URI as set in
            // onPostExecute.
            uri = Uri.parse("file:///" + file.getAbsolutePath());
        } catch (Exception e) {
        }

        return uri;
    }

    @Override
    protected void onPostExecute(Uri result) {
        png.setUri(result);
    }
}
