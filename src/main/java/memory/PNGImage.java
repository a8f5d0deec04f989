/*
 * Saves a bitmap as a PNG in the background and exposes the resulting URI to callers that poll for
 * it. The constructor starts a SavePNGImage on the UI thread, which later calls setUri. Callers
 * wait until isUriSet is true before reading getUri, which may be null.
 */
package memory;

import android.graphics.Bitmap;
import android.net.Uri;

import app.photo.editor.gridtrick.MainActivity;

public class PNGImage {
    private volatile Uri final_uri;
    private volatile boolean uri_set;

    public PNGImage(final MainActivity ma, final Bitmap bitmap,
                    final String folder, final String file_name) {
        uri_set = false;
        final PNGImage image = this;
        // The save task is started from the UI thread, as AsyncTask requires.
        ma.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SavePNGImage save_image = new SavePNGImage(image, folder,
                        file_name);
                save_image.execute(bitmap);
            }

        });
    }

    public void setUri(Uri new_uri) {
        // The URI is written before the flag. With both fields volatile, a thread that sees
        // uri_set true also sees this URI.
        final_uri = new_uri;
        uri_set = true;
    }

    public boolean isUriSet() {
        return uri_set;
    }

    public Uri getUri() {
        return final_uri;
    }
}
