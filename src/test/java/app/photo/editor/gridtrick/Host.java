package app.photo.editor.gridtrick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import button.ImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;

import menus.MosaicCenter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the host's part for the app under Robolectric: it mounts external storage on a folder of
 * its own, takes MainActivity through its lifecycle, hands the panel's surface callback its
 * events, draws frames as MainThread does (update, then render) onto a bitmap and hands touches
 * to the panel.
 */
public class Host {
    // Where things stand on the 640x360 screen of robolectric.properties. Measures: menus 90 wide,
    // 54 px buttons 18 px apart. MosaicCenter: a 270 px square at 185,18. MenuSelectPhoto: panel
    // at 64,63, 512x180, folder drop-down at 64,9, 512x46, rows 32.4 px apart below it, buttons 28
    // high at y 246. MenuCropFrame: buttons 128x27 at x 3, y 67, 107 and 147.
    public static final int[] OK = {140, 260}, BLANK = {320, 260}, BACK = {499, 260}, FOLDERS = {320, 32};
    public static final int[] CROP_OK = {67, 80}, ROTATE = {67, 120}, CANCEL = {67, 160};
    // the two frames of grid 1, side by side
    public static final int[] LEFT = {252, 153}, RIGHT = {387, 153};
    // the crop frame of a grid 1 frame (50x100 percent) stands at 321,71 and is 126x252
    public static final int[] CROP_TOP = {384, 100};
    public static final int[] RATE = {595, 45}, SAVE = {595, 117}, SHARE = {595, 189}, CLEAR = {595, 261};

    public static int tileTop(int n) {
        return 18 * (n + 1) + 54 * n;
    }

    public static int[] tile(int n) {
        return new int[] {45, tileTop(n) + 27};
    }

    /** The centre of a frame given in percent of the square. */
    public static int[] centre(byte[] percent) {
        return new int[] {185 + (percent[0] + percent[2]) * 270 / 200, 18 + (percent[1] + percent[3]) * 270 / 200};
    }

    public static int[] folder(int row) {
        return new int[] {320, 55 + (int) (32.4 * row) + 16};
    }

    /** A point in the upper half of thumbnail i: they are 84x63, 18 px apart, in two rows inside the panel. */
    public static int[] thumb(int i) {
        return new int[] {64 + 18 + 102 * (i / 2) + 42, 63 + 18 + 81 * (i % 2) + 16};
    }

    public final File storage;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final MainGamePanel panel;
    /** The texts that the last frame drew. */
    public final List<String> texts = new ArrayList<>();
    public Bitmap screen;

    public Host() {
        // the folder scan skips paths holding "cache", "temp", "100"...: this one holds none
        storage = new File(System.getProperty("java.io.tmpdir"), "gridtrick-storage");
        delete(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        panel = (MainGamePanel) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** Writes a width x height PNG (or JPEG) into a folder of the storage: top half top, bottom half bottom. */
    public File photo(String path, int width, int height, int top, int bottom) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(top);
        Paint paint = new Paint();
        paint.setColor(bottom);
        canvas.drawRect(0, height / 2, width, height, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(path.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    public void surfaceCreated() {
        for (SurfaceHolder.Callback callback : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(panel.getHolder());
        }
    }

    public void surfaceDestroyed() {
        for (SurfaceHolder.Callback callback : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(panel.getHolder());
        }
    }

    /** What leaving the app does: pause, surface destroyed, stop. */
    public void leave() {
        controller.pause();
        surfaceDestroyed();
        controller.stop();
    }

    /** Draws the panel as it stands onto a new bitmap, keeping the texts drawn. */
    public Bitmap render() {
        screen = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        texts.clear();
        panel.render(new Canvas(screen) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** One frame as MainThread makes it; while MainActivity's own loop runs, it does the update. */
    public Bitmap frame() {
        if (activity.thread == null || !activity.thread.isAlive()) {
            panel.update();
        }
        return render();
    }

    /** Makes frames until the condition holds, for ten seconds at most. */
    public void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        frame();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no frame shows " + what);
            }
            Thread.sleep(10);
            frame();
        }
    }

    public boolean shows(String text) {
        return String.join(" ", texts).contains(text);
    }

    public int pixel(int x, int y) {
        return screen.getPixel(x, y);
    }

    public int pixel(int[] at) {
        return screen.getPixel(at[0], at[1]);
    }

    public static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 12
                && Math.abs(Color.green(color) - Color.green(expected)) < 12
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 12;
    }

    public void touch(int action, int x, int y) {
        panel.onTouchEvent(fingers(action, x, y));
    }

    /** A touch event of one finger or more, given as x, y pairs, with ids 0, 1... */
    public static MotionEvent fingers(int action, int... xys) {
        int count = xys.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xys[2 * i];
            coords[i].y = xys[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A finger down and up at one point, then a frame. */
    public void tap(int[] at) {
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
        frame();
    }

    /** A finger down, moved by steps to the end point with a frame after each, then up. */
    public void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 4, y1 + (y2 - y1) * step / 4);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    /** Two folders of photos: Pictures/halves.png, 60x40, red over blue; Trips/green.jpg and Trips/white.png. */
    public void photos() throws Exception {
        photo("Pictures/halves.png", 60, 40, Color.RED, Color.BLUE);
        photo("Trips/green.jpg", 48, 48, Color.GREEN, Color.GREEN);
        photo("Trips/white.png", 32, 48, Color.WHITE, Color.WHITE);
    }

    /** Grid 1, with the photos in storage and a blank picture in its right frame. */
    public static Host collage() throws Exception {
        Host host = new Host();
        host.photos();
        host.frame();
        host.tap(tile(1));
        host.tap(RIGHT);
        host.tap(BLANK);
        host.frame();
        return host;
    }

    /** Opens the folder drop-down of the photo menu and chooses the folder of that name. */
    public void chooseFolder(String name) throws InterruptedException {
        for (int row = 0; row < 2; row++) {
            tap(FOLDERS);
            // the drop-down's white border reaches the second row once both folders are found
            until("both folders", () -> pixel(63, folder(1)[1]) == Color.WHITE);
            tap(folder(row));
            if (shows("../" + name)) {
                return;
            }
        }
        throw new AssertionError("no folder " + name);
    }

    /** Opens the crop frame of grid 1's left frame on the red-over-blue photo. */
    public void openHalvesCrop() throws InterruptedException {
        tap(LEFT);
        chooseFolder("Pictures");
        until("its thumbnail", () -> near(pixel(thumb(0)), Color.RED));
        tap(thumb(0));
        tap(OK);
        until("the photo in the crop frame", () -> near(pixel(CROP_TOP), Color.RED));
    }

    /** Crops the red-over-blue photo into grid 1's left frame, as job 5 does without moving it. */
    public void cropHalvesLeft() throws InterruptedException {
        openHalvesCrop();
        tap(CROP_OK);
    }

    /** Makes empty files, and their folders, in the storage. */
    public void files(String... paths) throws Exception {
        for (String path : paths) {
            new File(storage, path).getParentFile().mkdirs();
            new File(storage, path).createNewFile();
        }
    }

    public LinkedList<ImageButton> grid() {
        MosaicCenter center = ReflectionHelpers.getField(panel, "mosaicCenter");
        return center.getGridList();
    }

    /** Answers the latest dialog, which must hold the text, with one of its buttons. */
    public void answer(String text, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
        assertTrue(shown, shown.contains(text));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
