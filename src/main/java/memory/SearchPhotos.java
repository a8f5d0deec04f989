/*
 * Lists the image files directly inside one folder on a background thread, appending them to the
 * caller's list without entering subfolders. doInBackground calls listf, which keeps files whose
 * full path contains png, jpg or jpeg and stops once the list holds 1000 entries. onPostExecute
 * does nothing, so callers get no completion signal.
 */
package memory;

import android.os.AsyncTask;

import java.io.File;
import java.util.LinkedList;

public class SearchPhotos extends AsyncTask<Void, Void, Void> {
    private LinkedList<File> photos;
    private String folder;

    public SearchPhotos(LinkedList<File> photos, String folder) {
        super();
        this.photos = photos;
        this.folder = folder;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // A missing or unreadable folder gives a null listing. The loop in listf then throws,
            // and this catch ends the task with the list unchanged.
            listf(folder, photos);
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void params) {

    }

    public void listf(String directoryName, LinkedList<File> files) {
        File directory = new File(directoryName);

        // get all the files from a directory
        File[] fList = directory.listFiles();

        for (File file : fList) {
            if (file.isFile()) {
                if (file.toString().contains("png")
                        | file.toString().contains("jpg")
                        | file.toString().contains("jpeg")) {
                    files.add(file);
                    // The limit counts entries already in the list, so it caps the total and not
                    // just this scan.
                    if (files.size() >= 1000) {
                        break;
                    }
                }
            }
        }
    }

}
