/*
 * Runs the storage searches and the photo loader directly against the Host's storage folder.
 * SearchPhotoFolders lists folders holding images, SearchPhotos lists one folder's images, and
 * LoadOneMemoryImage decodes a file to fit given limits. doInBackground is called on the test
 * thread, so its results are ready when it returns.
 */
package memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import app.photo.editor.gridtrick.Host;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

import misc.MemoryImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {

    @Test
    public void theFolderSearchPutsTheCameraFirstAndSkipsCacheTempThumbnailAndNumberedFolders() throws Exception {
        Host host = new Host();
        // Of these, cache, temp, .thumbnails and 2019 are skipped and Docs holds no image, while
        // Deep/Nested shows that the search goes below the top level.
        host.files("DCIM/Camera/c.jpg", "Pictures/p.png", "Pictures/cache/x.png", "temp/y.png", "Pictures/.thumbnails/z.jpg",
                "2019/w.png", "Docs/readme.txt", "Deep/Nested/n.jpeg");
        LinkedList<File> folders = new LinkedList<>();
        new SearchPhotoFolders(folders).doInBackground();
        assertEquals(new File(host.storage, "DCIM/Camera"), folders.getFirst());
        assertEquals(new HashSet<>(Arrays.asList(new File(host.storage, "DCIM/Camera"), new File(host.storage, "Pictures"),
                new File(host.storage, "Deep/Nested"))), new HashSet<>(folders));
        assertEquals(3, folders.size());
    }

    @Test
    public void withoutACameraFolderTheNumberedOneComesFirstAndUnmountedStorageGivesNothing() throws Exception {
        Host host = new Host();
        host.files("DCIM/100ANDRO/a.jpg");
        LinkedList<File> folders = new LinkedList<>();
        // The assertion right after execute relies on the search having filled the list by the
        // time execute returns.
        new NoParallelSearchPhotoFolders(folders).execute();
        // With no camera folder, a numbered folder under DCIM is listed.
        assertEquals(Arrays.asList(new File(host.storage, "DCIM/100ANDRO")), folders);

        // Once storage reports removed, the search adds nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        folders.clear();
        new NoParallelSearchPhotoFolders(folders).execute();
        assertTrue(folders.isEmpty());
    }

    @Test
    public void thePhotoSearchListsTheFoldersOwnImagesOnlyAndAMissingFolderNone() throws Exception {
        Host host = new Host();
        host.files("a.png", "b.jpg", "c.jpeg", "d.txt", "sub/e.png");
        LinkedList<File> photos = new LinkedList<>();
        new SearchPhotos(photos, host.storage.getPath()).doInBackground();
        // d.txt is not an image and sub/e.png sits in a subfolder, so only a, b and c are listed.
        assertEquals(new HashSet<>(Arrays.asList(new File(host.storage, "a.png"), new File(host.storage, "b.jpg"),
                new File(host.storage, "c.jpeg"))), new HashSet<>(photos));
        photos.clear();
        // A folder that does not exist gives an empty list rather than an error.
        new SearchPhotos(photos, new File(host.storage, "gone").getPath()).doInBackground();
        assertTrue(photos.isEmpty());
    }

    @Test
    public void aLoadedPhotoIsSampledDownToFitItsLimitsAndAMissingOneGivesNothing() throws Exception {
        Host host = new Host();
        File photo = host.photo("big.png", 960, 720, Color.RED, Color.BLUE);
        MemoryImage thumb = new MemoryImage(photo, (short) 0, (short) 0, (short) 480, (short) 480);
        Bitmap loaded = new LoadOneMemoryImage(thumb, host.activity, (short) 480, (short) 480).doInBackground(photo);
        // Halving the 960x720 photo gives 480x360, which fits the 480x480 limits and keeps its 4:3
        // shape.
        assertEquals(480, loaded.getWidth());
        assertEquals(360, loaded.getHeight());
        // A missing file decodes to null.
        assertNull(new LoadOneMemoryImage(thumb, host.activity, (short) 480, (short) 480).doInBackground(new File(host.storage, "gone.png")));
    }
}
