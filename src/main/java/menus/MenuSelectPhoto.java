package menus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.photo.editor.gridtrick.MainActivity;

import button.SelectOptionsButton;
import button.TextButton;

import java.io.File;
import java.util.LinkedList;

import memory.LoadOneMemoryImage;
import memory.SearchPhotoFolders;
import memory.SearchPhotos;

import misc.AppLanguage;
import misc.FormatPaint;
import misc.Measures;
import misc.MemoryImage;
import misc.WidthScrollControl;

/**
 * The photo selection menu manager class
 *
 */
public class MenuSelectPhoto {
    /**
     * Stays null until the ok button opens the crop menu, and is set back to null when cropping
     * ends. Every use is wrapped in a try block, so a null value is treated as "no crop menu".
     */
    private MenuCropFrame menuCrop;

    /**
     * Not used for layout here; these are only passed on to MenuCropFrame when the ok button is
     * pressed.
     */
    private short frame_width;
    private short frame_height;
    private LinkedList<File> folders;    //folders to search
    private LinkedList<File> photos;    //photos inside selected folder
    private LinkedList<MemoryImage> tumbs; //small versions for global render
    private Bitmap fullBitmap; //full version
    private Bitmap finalBitmap; //final version

    private Paint borderColor; //border color
    private Paint backgroundColor; //background color
    private Paint centerColor; //center color

    private SelectOptionsButton optionsButton; //button to select anothers folders
    private short pos_x; //render coordinates
    private short pos_y; //render coordinates
    private short width; //render size
    private short height; //render size

    private boolean active; //menu active or not

    private WidthScrollControl scrollControl; //touch control
    private long offset_x;

    private int image_selected;
    private short tumb_height; //tumb height
    private short tumb_width; //tumb width
    private short tumb_border; //distance between images

    private TextButton buttonOk; //ok button
    private TextButton buttonNoPic; //blank selection button
    private TextButton buttonCancel; //cancel button

    /**
     * Create the menu
     *
     * @param ma            the main activity
     * @param screen_width  the screen size minus ui
     * @param screen_height the screen size minus ui
     *                      <p/>
     *                      folders and photos are separated
     *                      <p/>
     *                      folders is only filled at the constructor
     *                      photos is filled when the user choose some folder
     */
    public MenuSelectPhoto(MainActivity ma, short screen_width, short screen_height,
                           short frame_width, short frame_height) {
        this.frame_width = frame_width;
        this.frame_height = frame_height;
        //get folders
        folders = new LinkedList<File>();
        // The folder search fills the shared folders list after this constructor returns. If the
        // parallel search class cannot be loaded, the activity fills the same list by another
        // route.
        ma.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SearchPhotoFolders fdr = new SearchPhotoFolders(folders);
                    fdr.execute();
                } catch (NoClassDefFoundError error) {
                    ma.searchPhotoFoldersNoParallel(folders);
                }
            }
        });
        //photos
        photos = new LinkedList<File>();
        tumbs = new LinkedList<MemoryImage>();
        //paints
        FormatPaint formatPaint = new FormatPaint();
        borderColor = formatPaint.whiteColor();
        backgroundColor = formatPaint.baseCenterColor();
        centerColor = formatPaint.whiteColor();
        //button
        optionsButton = new SelectOptionsButton((short) (0.10 * screen_width), (short) (0.025 * screen_height),
                (short) (0.8 * screen_width), (short) (0.13 * screen_height));
        //dimensions
        pos_x = (short) (0.1 * screen_width);
        pos_y = (short) (0.175 * screen_height);
        width = (short) (0.8 * screen_width);
        height = (short) (0.5 * screen_height);
        //active
        active = true;
        //scroll control
        scrollControl = new WidthScrollControl(screen_width, screen_height);
        offset_x = 0;
        //image selection
        image_selected = -1;
        //tumb dimensions
        tumb_height = (short) (0.35 * height);
        // For a panel height of 500: tumb_height is 175, tumb_width is 233, and tumb_border is
        // (500 - 350) / 3 = 50. That gives two rows with three equal gaps.
        tumb_width = (short) (tumb_height * 4 / 3);
        tumb_border = (short) ((height - 2 * tumb_height) / 3);
        //ok and cancel buttons
        short button_width = (short) (0.3 * width);
        short button_height = (short) (0.08 * screen_height);
        // All three bottom buttons sit 3 pixels below the panel and share one row.
        buttonOk = new TextButton("ok", pos_x, (short) (pos_y + height + 3), button_width, button_height);
        AppLanguage language = new AppLanguage();
        if (language.getLanguage().contains("POR")) {
            buttonNoPic = new TextButton("em branco", (short) ((screen_width / 2) - (button_width / 2)),
                    (short) (pos_y + height + 3), button_width, button_height);
            buttonCancel = new TextButton("voltar", (short) ((pos_x + width) - button_width),
                    (short) (pos_y + height + 3), button_width, button_height);
        } else {
            buttonNoPic = new TextButton("blank", (short) ((screen_width / 2) - (button_width / 2)),
                    (short) (pos_y + height + 3), button_width, button_height);
            buttonCancel = new TextButton("back", (short) ((pos_x + width) - button_width),
                    (short) (pos_y + height + 3), button_width, button_height);
        }
        fullBitmap = null;
    }

    /**
     * return if this menu is active
     *
     * @return true if this menu is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * set this menu to active
     */
    public void setActive() {
        active = true;
    }

    /**
     * set this menu to inactive
     */
    public void setInactive() {
        active = false;
    }

    /**
     * Render the menu
     *
     * @param canvas the canvas from activity
     */
    public void render(Canvas canvas) {
        // When menuCrop is null, the NullPointerException is caught and crop is taken as false.
        boolean crop;
        try {
            crop = menuCrop.isActive();
        } catch (Exception e) {
            crop = false;
        }
        boolean options_opened = optionsButton.isOpened();
        //transparent background
        if (!crop & !options_opened) {
            // With the options list closed, the dim layer goes under the panel. The branch below
            // draws it over the panel instead when the list is open. Neither is drawn while
            // cropping.
            canvas.drawARGB(200, 0, 0, 0);
        }
        //outside border
        canvas.drawRect(pos_x, pos_y, pos_x + width, pos_y + height, borderColor);
        //background
        canvas.drawRect(pos_x + 3, pos_y + 3, pos_x + width - 3, pos_y + height - 3, backgroundColor);
        //center
        canvas.drawRect(pos_x + 6, pos_y + 6, pos_x + width - 6, pos_y + height - 6, centerColor);
        //render photos preview
        renderPhotos(canvas);
        //ok button
        buttonOk.render(canvas);
        //render no photos button
        buttonNoPic.render(canvas);
        //render cancel button
        buttonCancel.render(canvas);
        //transparent background
        if (!crop & options_opened) {
            canvas.drawARGB(200, 0, 0, 0);
        }
        //render button
        try {
            optionsButton.render(canvas);
        } catch (Exception e) {
            // do nothing
        }
        //crop menu
        try {
            menuCrop.render(canvas);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Draw on canvas the tumb photos
     */
    private void renderPhotos(Canvas canvas) {
        //if there are photos to show
        if (tumbs.size() != 0) {
            // Thumbnails are drawn in panel-local coordinates shifted by offset_x onto a bitmap
            // the size of the panel. Anything scrolled past the panel edge is cut off there. The
            // bitmap is allocated again on every frame.
            Bitmap baseBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas menuCanvas = new Canvas(baseBitmap);
            for (int i = 0; i < tumbs.size(); i++) {
                try {
                    tumbs.get(i).renderTumb(menuCanvas, offset_x, (image_selected == i));
                } catch (Exception exception) {
                    //do nothing
                }
            }
            // Source and destination rectangles are the same size, so nothing is scaled. Only a
            // margin of 0.75 of tumb_border is trimmed, for example 37 pixels when the border is
            // 50.
            canvas.drawBitmap(baseBitmap, new Rect((short) (0.75 * tumb_border),
                            (short) (0.75 * tumb_border), (short) (width - 0.75 * tumb_border),
                            (short) (height - 0.75 * tumb_border)),
                    new Rect((short) (pos_x + 0.75 * tumb_border), (short) (pos_y + 0.75 * tumb_border),
                            (short) (pos_x + width - 0.75 * tumb_border),
                            (short) (pos_y + height - 0.75 * tumb_border)), null);
        }
        //if no photos
        else {
            AppLanguage language = new AppLanguage();
            if (language.getLanguage().contains("POR")) {
                canvas.drawText("Sem fotos selecionadas", pos_x + (width / 2), pos_y + (height / 2),
                        new FormatPaint().textBlackMonoCenter((short) (height / 12)));
            } else {
                canvas.drawText("No photos selected", pos_x + (width / 2), pos_y + (height / 2),
                        new FormatPaint().textBlackMonoCenter((short) (height / 12)));
            }
        }
    }

    /**
     * Update internal state
     *
     * @param ma the activity to start search of photo folders
     */
    public void update(MainActivity ma) {
        // Ok can be used only while a thumbnail is selected.
        if (image_selected != -1) {
            buttonOk.setActive();
        } else {
            buttonOk.setInactive();
        }
        try {
            // fullBitmap may still be null here while the selected photo loads in the background.
            menuCrop.update(fullBitmap);
        } catch (Exception e) {
            //do nothing
        }
        try {
            // While the folder list is open, scrolling and thumbnail loading pause.
            if (optionsButton.isOpened()) {
                optionsButton.update(folders);
                return;
            }
        } catch (Exception e) {

        }
        scrollControl.update();
        offset_x = scrollControl.getOffsetX();
        //from the beginning to the end
        int file_size = photos.size();
        int img_size = tumbs.size();
        for (int i = img_size; i < file_size; i++) {
            // Thumbnails are laid out in two rows, column by column. For example, i = 5 goes to
            // column 2, row 1, at x = 3 * tumb_border + 2 * tumb_width.
            int col = i / 2;
            byte row = (byte) (i % 2);
            MemoryImage memoryImage = new MemoryImage(photos.get(i),
                    (short) ((tumb_border * (col + 1)) + (tumb_width * col)),
                    (short) ((tumb_border * (row + 1)) + (tumb_height * row)),
                    tumb_width, tumb_height);
            tumbs.add(memoryImage);
            //keep the scroll limit inside short range
            if (pos_x + (tumb_border * (col + 2)) + (tumb_width * (col + 1)) < 32500) {
                scrollControl.setLimits(pos_x + (tumb_border * (col + 2)) + (tumb_width * (col + 1)));
            }
        }
        //only photos inside screen
        for (int i = 0; i < img_size; i++) {
            MemoryImage item = tumbs.get(i);
            //outside
            if (((item.posXRight() + offset_x < 0) |
                    (item.posXLeft() + offset_x > width))) {
                // Thumbnails scrolled fully out of the panel are cleared, so only visible ones are
                // updated.
                item.setNull();
            }
            //inside
            else {
                item.update(ma);
            }
        }
    }

    /**
     * Treat the event
     *
     * @param event motion event from activity
     */
    public void touchEvent(MotionEvent event) {
        try {
            menuCrop.touchEvent(event);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Execute the click
     *
     * @param click_x the x touch position
     * @param click_y the y touch position
     */
    public void touchSelect(short click_x, short click_y) {
        try {
            if (menuCrop.isActive()) {
                menuCrop.touchSelect(click_x, click_y);
                return;
            }
        } catch (Exception e) {
            //do nothing
        }
        //options button
        try {
            optionsButton.touchSelect(click_x, click_y);
            if (optionsButton.isOpened()) {
                return;
            }
        } catch (Exception e) {
            //do nothing
        }
        //photos
        boolean inside_screen = ((click_x > pos_x) & (click_x < pos_x + width) &
                (click_y > pos_y) & (click_y < pos_y + height));
        //scroll bar control
        if (inside_screen) {
            scrollControl.touchSelect(click_x, click_y);
        }
        for (int i = 0; i < tumbs.size(); i++) {
            MemoryImage item = tumbs.get(i);
            //inside limits
            if ((item.posXRight() + offset_x > pos_x) &
                    (item.posXLeft() + offset_x < pos_x + width)) {
                //inside window and not moving
                if (!scrollControl.isMoving() & inside_screen) {
                    // Thumbnail hit tests take panel-local coordinates, so the panel origin is
                    // subtracted first.
                    item.touchSelect((short) (click_x - pos_x), (short) (click_y - pos_y), offset_x);
                }
                //not inside window or moving
                else {
                    // While scrolling, or when the touch is outside the panel, the thumbnails get
                    // -1, -1 instead of the real touch point.
                    item.touchSelect((short) -1, (short) -1, offset_x);
                }
            }
        }
        buttonOk.touchSelect(click_x, click_y);
        buttonNoPic.touchSelect(click_x, click_y);
        buttonCancel.touchSelect(click_x, click_y);
    }

    /**
     * Execute the click
     *
     * @param click_x the x touch position
     * @param click_y the y touch position
     */
    public void touchMove(short click_x, short click_y) {
        try {
            if (menuCrop.isActive()) {
                menuCrop.touchSelect(click_x, click_y);
                return;
            }
        } catch (Exception e) {
            //do nothing
        }
        //options button
        try {
            optionsButton.touchMove(click_x, click_y);
            if (optionsButton.isOpened()) {
                return;
            }
        } catch (Exception e) {

        }
        //photos
        boolean inside_screen = ((click_x > pos_x) & (click_x < pos_x + width) &
                (click_y > pos_y) & (click_y < pos_y + height));
        //scroll bar control
        if (inside_screen) {
            scrollControl.touchMove(click_x, click_y);
        }
        for (int i = 0; i < tumbs.size(); i++) {
            MemoryImage item = tumbs.get(i);
            //inside limits
            if ((item.posXRight() + offset_x > pos_x) &
                    (item.posXLeft() + offset_x < pos_x + width)) {
                //inside window and not moving
                if (!scrollControl.isMoving() & inside_screen) {
                    item.touchSelect((short) (click_x - pos_x), (short) (click_y - pos_y), offset_x);
                }
                //not inside window or moving
                else {
                    item.touchSelect((short) -1, (short) -1, offset_x);
                }
            }
        }
        buttonOk.touchSelect(click_x, click_y);
        buttonNoPic.touchSelect(click_x, click_y);
        buttonCancel.touchSelect(click_x, click_y);
    }

    /**
     * Execute the click
     *
     * @param context       the activity context
     * @param ma            the main activity
     * @param click_x       the x touch position
     * @param click_y       the y touch position
     * @param screen_width  the screen width minus UI
     * @param screen_height the screen height minus UI
     * @return true if a final bitmap was chosen (cropped photo or blank), false otherwise
     */
    public boolean touchEnter(Context context, MainActivity ma, short click_x, short click_y,
                              short screen_width, short screen_height) {
        //if crop is active
        try {
            if (menuCrop.isActive()) {
                // Any non-zero result ends cropping. Only 1 reports a final bitmap to the caller.
                // The ad hidden when cropping opened is shown again, and the loaded photo is
                // released.
                byte result = menuCrop.touchEnter(context, this, click_x, click_y);
                if (result != 0) {
                    fullBitmap = null;
                    menuCrop = null;
                    ma.showAd();
                    image_selected = -1;
                    return (result == 1);
                }
                return false;
            }
        } catch (Exception e) {
            //do nothing
        }
        //select another folder button
        try {
            // Choosing a folder empties both lists and resets the scroll before a new search
            // starts filling photos in the background.
            final String folder = optionsButton.touchEnter(click_x, click_y);
            if (folder != null) {
                photos.clear();
                tumbs.clear();
                offset_x = 0;
                scrollControl.resetOffset();
                image_selected = -1;
                ma.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SearchPhotos phts = new SearchPhotos(photos, folder);
                            phts.execute();
                        } catch (NoClassDefFoundError error) {
                            ma.searchPhotosNoParallel(photos, folder);
                        }
                    }
                });
            }
        } catch (Exception e) {
            //do nothing
        }
        //photos
        try {
            // When several visible thumbnails accept the touch, the last one in the list becomes
            // image_selected.
            for (int i = 0; i < tumbs.size(); i++) {
                MemoryImage item = tumbs.get(i);
                //inside limits
                if ((item.posXRight() + offset_x > pos_x) &
                        (item.posXLeft() + offset_x < pos_x + width)) {
                    //select a photo
                    if (item.touchEnter((short) (click_x - pos_x), (short) (click_y - pos_y), offset_x)) {
                        image_selected = i;
                        // Cleared first, so the crop menu does not get the previous photo while
                        // the new one loads.
                        fullBitmap = null;
                        // This Measures object is used only for getMaxImageSide, which bounds both
                        // sides of the loaded image.
                        final Measures measures = new Measures((short) 0, (short) 0);
                        final int index = i;
                        final MenuSelectPhoto photo = this;
                        ma.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LoadOneMemoryImage load_new = new LoadOneMemoryImage(photo, ma,
                                            measures.getMaxImageSide(), measures.getMaxImageSide());
                                    load_new.execute(photos.get(index));
                                } catch (NoClassDefFoundError error) {
                                    ma.loadOneMemoryImageNoParallel(photo, photos.get(index));
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        //ok button
        boolean ok_entered = buttonOk.touchEnter(click_x, click_y);
        // Cropping can start only when a thumbnail is selected. The ad is hidden until the crop
        // result arrives.
        if ((image_selected != -1) & (ok_entered)) {
            menuCrop = new MenuCropFrame(screen_width, screen_height, frame_width, frame_height);
            ma.hideAd();
        }
        //no photos button
        if (buttonNoPic.touchEnter(click_x, click_y)) {
            //create empty bitmap
            Bitmap new_bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            Canvas new_canvas = new Canvas(new_bitmap);
            //paint all black
            new_canvas.drawARGB(255, 0, 0, 0);
            setFinalBitmap(new_bitmap);
            return true;
        }
        //cancel button
        if (buttonCancel.touchEnter(click_x, click_y)) {
            // Cancel only deactivates the menu. Callers check isActive to know it closed.
            active = false;
            return false;
        }
        return false;
    }

    /**
     * set the full bitmap from image selected
     *
     * @param new_full_bitmap the image selected full bitmap
     */
    public void setFullBitmap(Bitmap new_full_bitmap) {
        this.fullBitmap = new_full_bitmap;
    }

    /**
     * Stores the chosen result and drops the full-size photo.
     */
    public void setFinalBitmap(Bitmap new_final_bitmap) {
        this.fullBitmap = null;
        this.finalBitmap = new_final_bitmap;

    }

    /**
     * Get the final full size bitmap
     *
     * @return the selected bitmap
     */
    public Bitmap getFinalBitmap() {
        return this.finalBitmap;
    }
}
