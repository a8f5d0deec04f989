/*
 * Collects, on the calling thread, the folders on external storage that directly hold image files
 * into a list supplied by the caller. execute picks the storage root. listf then adds the camera
 * folder first and walks the root, while listfAll recurses into the subfolders that pass a name
 * filter. A folder is added once, when its first file whose path contains png, jpg or jpeg is met.
 * Exceptions on single entries are caught so the walk goes on.
 */
package memory;

import android.os.Environment;

import java.io.File;
import java.util.LinkedList;

public class NoParallelSearchPhotoFolders {
    /**
     * Shared with the caller, who reads the folders after execute returns. Entries are appended
     * here and never cleared.
     */
    private LinkedList<File> folders;

    public NoParallelSearchPhotoFolders(LinkedList<File> folders) {
        this.folders = folders;
    }

    public void execute() {
        // Stays null when storage is not mounted. new File(null) in listf then throws, and the
        // catch below leaves the list unchanged.
        String root = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory().toString();
        }

        try {
            listf(root, folders);
        } catch (Exception e) {
        }
    }

    public void listf(String directoryName, LinkedList<File> files) {
        File directory = new File(directoryName);
        boolean found;

        // get all the files from a directory
        File[] fList = directory.listFiles();

        // Buscar corespondiente a la camara, usualmente: "/mnt/sdcard" + File.separator + "DCIM/Camera/"
        try {
            // The camera folder is looked up before the walk so that it sits at the head of the
            // list. If DCIM/Camera is missing, the first DCIM child whose path contains "100" is
            // used instead.
            File folder = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "DCIM/Camera");

            if (!folder.exists()) {
                File[] subfolders = new File((Environment.getExternalStorageDirectory()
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
                // The match is a substring test on the whole path, not only the extension, so a
                // name containing "jpg" anywhere counts.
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
                // Once found is true, files fall through to the isDirectory branch and are
                // skipped, while subdirectories keep being searched.
                if (!found & file.isFile()) {
                    if (file.toString().contains("png")
                            | file.toString().contains("jpg")
                            | file.toString().contains("jpeg")) {
                        files.add(directory);
                        found = true;
                        // This break ends only the loop of the current directory. Callers higher
                        // up keep scanning and can push the list past 41.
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
                    // Skips paths containing thumbnails, cache, temp, CAMERA, Camera or 100, and
                    // folders whose last segment is only digits, such as 123. This also keeps the
                    // camera folder added above out of the walk. Example: Pictures/temporary is
                    // skipped because its path contains temp.
                    if ((!in_thumbnails) & (!in_cache) & (!in_temp) & (!in_upper_camera) & (!in_camera) & (!in_hundred) & (!all_digits)) {
                        listfAll(file.getAbsolutePath(), files);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies the same per-directory step as the root walk in listf, recursively and without the
     * camera step. An unreadable folder gives a null listing that throws in the loop header, and
     * the caller's per-entry catch absorbs it.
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
