/*
 * Collects the folders on external storage that directly hold image files, as
 * NoParallelSearchPhotoFolders does, but runs the walk in doInBackground on a background thread.
 * listf adds the camera folder first and scans the root, and listfAll recurses into the subfolders
 * that pass a name filter. Each folder is added once, on its first file whose path contains png,
 * jpg or jpeg. onPostExecute does nothing, so the task sends no completion signal while the
 * caller's list fills.
 */
package memory;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.LinkedList;

public class SearchPhotoFolders extends AsyncTask<Void, Void, Void> {
    /**
     * List owned by the caller and appended to from the background thread.
     */
    private LinkedList<File> folders;

    public SearchPhotoFolders(LinkedList<File> folders) {
        super();
        this.folders = folders;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Null when storage is not mounted. new File(null) in listf then throws a
        // NullPointerException, which the catch below absorbs, so the list gains nothing.
        String root = null;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory().toString();
        }

        try {
            listf(root, folders);
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void params) {
    }

    public void listf(String directoryName, LinkedList<File> files) {
        File directory = new File(directoryName);
        boolean found;

        // get all the files from a directory
        File[] fList = directory.listFiles();

        // Buscar corespondiente a la camara, usualmente: "/mnt/sdcard"
        // + File.separator + "DCIM/Camera/"
        try {
            // Checked before the walk so that the camera folder heads the list. Without
            // DCIM/Camera, the first DCIM child whose path contains "100" is taken. If none
            // matches, the folder does not exist, its listing is null, and the catch skips this
            // step.
            File folder = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "DCIM/Camera");

            if (!folder.exists()) {
                File[] subfolders = new File(
                        (Environment.getExternalStorageDirectory()
                                + File.separator + "DCIM")).listFiles();
                for (File subfolder : subfolders) {
                    if (subfolder.getAbsolutePath().contains("100")) {
                        folder = subfolder;
                        break;
                    }
                }
            }

            File[] cameraList = folder.listFiles();

            for (File file : cameraList) {
                // The test is a substring match on the whole path, so a file whose folder or name
                // merely contains jpg also qualifies.
                if (file.toString().contains("png")
                        | file.toString().contains("jpg")
                        | file.toString().contains("jpeg")) {
                    files.add(folder);
                    break;
                }
            }
        } catch (Exception e) {
        }

        found = false;
        for (File file : fList) {
            try {
                // After the first image sets found, other files drop into the isDirectory branch
                // and are ignored, while subdirectories are still searched.
                if (!found & file.isFile()) {
                    if (file.toString().contains("png")
                            | file.toString().contains("jpg")
                            | file.toString().contains("jpeg")) {
                        files.add(directory);
                        found = true;
                        // Breaks only this directory's loop once the list exceeds 40. Enclosing
                        // calls continue and may add more.
                        if (files.size() > 40) {
                            break;
                        }
                    }
                } else if (file.isDirectory()) {
                    boolean in_thumbnails = file.toString().contains("thumbnails");
                    boolean in_cache = file.toString().contains("cache");
                    boolean in_temp = file.toString().contains("temp");
                    boolean in_upper_camera = file.toString().contains("CAMERA");
                    boolean in_camera = file.toString().contains("Camera");
                    boolean in_hundred = file.toString().contains("100");
                    String folder_name = file.toString().split("/")[file.toString()
                            .split("/").length - 1];
                    boolean all_digits = folder_name.matches("[0-9]+");
                    // Directories whose path contains thumbnails, cache, temp, CAMERA, Camera or
                    // 100, or whose last segment is all digits, are not entered. This also keeps
                    // the camera folder above from being walked again. Example:
                    // .../Pictures/temporary is skipped because it contains temp.
                    if ((!in_thumbnails) & (!in_cache) & (!in_temp) & (!in_upper_camera) & (!in_camera) & (!in_hundred) & (!all_digits)) {
                        listfAll(file.getAbsolutePath(), files);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Recursive form of the root scan in listf, without the camera step. An unreadable folder
     * yields a null listing that throws in the loop header. The exception reaches the caller's
     * per-entry catch, and only that branch is lost.
     */
    public void listfAll(String directoryName, LinkedList<File> files) {
        File directory = new File(directoryName);
        boolean found;

        // get all the files from a directory
        File[] fList = directory.listFiles();
        found = false;

        for (File file : fList) {
            try {
                if (!found & file.isFile()) {
                    if (file.toString().contains("png")
                            | file.toString().contains("jpg")
                            | file.toString().contains("jpeg")) {
                        files.add(directory);
                        found = true;
                        if (files.size() > 40) {
                            break;
                        }
                    }
                } else if (file.isDirectory()) {
                    boolean in_thumbnails = file.toString().contains("thumbnails");
                    boolean in_cache = file.toString().contains("cache");
                    boolean in_temp = file.toString().contains("temp");
                    boolean in_upper_camera = file.toString().contains("CAMERA");
                    boolean in_camera = file.toString().contains("Camera");
                    boolean in_hundred = file.toString().contains("100");
                    String folder_name = file.toString().split("/")[file.toString()
                            .split("/").length - 1];
                    boolean all_digits = folder_name.matches("[0-9]+");
                    if ((!in_thumbnails) & (!in_cache) & (!in_temp) & (!in_upper_camera) & (!in_camera) & (!in_hundred) & (!all_digits)) {
                        listfAll(file.getAbsolutePath(), files);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
