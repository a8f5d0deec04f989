/*
 * Collects, on the calling thread, the image files directly inside one folder into a list supplied
 * by the caller, without descending into subfolders. A file counts when its whole path contains
 * png, jpg or jpeg, and the scan stops once the list holds 250 entries.
 */
package memory;

import java.io.File;
import java.util.LinkedList;

public class NoParallelSearchPhotos {
    private LinkedList<File> photos;
    private String folder;

    public NoParallelSearchPhotos(LinkedList<File> photos, String folder) {
        this.photos = photos;
        this.folder = folder;
    }

    public void execute() {
        try {
            listf(folder, photos);
        } catch (Exception e) {
        }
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
                    // The count includes entries already in the list before the call, so a list
                    // holding 200 files gains at most 50.
                    if (files.size() >= 250) {
                        break;
                    }
                }
            }
        }
    }

}
