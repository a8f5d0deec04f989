package app.photo.editor.gridtrick;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the editor under Robolectric, its host here (mvn -B test -Dtest=StartEditor): the
 * surface's creation starts MainActivity's own MainThread, frames run for two seconds while the
 * main looper is idled, then one frame of the panel goes to target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEditor {
    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.surfaceCreated();
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            host.render();
            Thread.sleep(50);
        }
        File file = new File("target/editor.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            host.render().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.leave();
        System.out.println(file);
    }
}
