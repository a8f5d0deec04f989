package menus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.photo.editor.gridtrick.MainActivity;

import button.ImageButton;

import java.util.LinkedList;

import misc.FormatPaint;
import misc.Measures;

/**
 * Draws the chosen grid as a square panel centered between the side menus. Tapping a frame opens a
 * photo selection menu whose result is placed into that frame.
 */
public class MosaicCenter {
    private LinkedList<ImageButton> gridList; //list with image buttons to print

    private MenuSelectPhoto menuSelectPhoto;

    private short side; //square side for mosaic effect
    private short start_x; //render the mosaic effect screen
    private short pos_x; //render the mosaic effect position
    private short pos_y; //render the mosaic effect position
    private short screen_width; //screen width from device
    private short screen_height; //screen height from device
    private Paint mosaicColor; //color
    private Paint backgroundColor; //menu background color
    private boolean active; //true if menu is active
    private boolean ready_to_update; //must wait for resolution change
    private boolean delete_update; //user wants to reset grid and leave this menu
    private short frame_selected; //selected frame to insert photo

    public MosaicCenter(short new_screen_width, short new_screen_height) {
        Measures measures = new Measures(new_screen_width, new_screen_height);
        //side
        short max_width = (short) (new_screen_width - (measures.getMenuWidth() * 2) - (measures.getBorderSize() * 4));
        short max_height = (short) (new_screen_height - (measures.getBorderSize() * 4) - measures.getBorderSize());
        if (max_width >= max_height) {
            side = max_height;
        } else {
            side = max_width;
        }
        //start x
        start_x = measures.getMenuWidth();
        //position
        pos_x = (short) ((new_screen_width / 2) - (side / 2));
        pos_y = measures.getBorderSize();
        //screen
        screen_width = new_screen_width;
        screen_height = new_screen_height;
        //paints
        mosaicColor = new FormatPaint().black();
        backgroundColor = new FormatPaint().baseCenterColor();
        //selected frame
        frame_selected = -1;
        //active
        active = false;
        //update grid list
        ready_to_update = true;
        delete_update = false;
    }

    /**
     * Draw the menu
     *
     * @param canvas the canvas from activity
     */
    public void render(Canvas canvas) {
        //render
        if (active) {
            //background
            canvas.drawRect(start_x, 0, screen_width - start_x, screen_height, backgroundColor);
            //mosaic panorama effect
            canvas.drawRect(pos_x, pos_y, pos_x + side, pos_y + side,
                    mosaicColor);
            //mosaic border colors
            try {
                for (int i = 0; i < gridList.size(); i++) {
                    try {
                        gridList.get(i).render(canvas);
                    } catch (Exception exception) {
                        //do nothing
                    }
                }
            } catch (Exception exception) {
                //do nothing
            }
            // menuSelectPhoto is null until a frame is tapped. The resulting exception is caught.
            try {
                if (menuSelectPhoto.isActive()) {
                    menuSelectPhoto.render(canvas);
                }
            } catch (Exception error) {
                //do nothing
            }
        }
    }

    /**
     * Update the grid choice and panorama
     *
     * @param grid_list if new grid_list is null will keep the old list
     * @return true if the grid was rebuilt or reset, false otherwise
     */
    public boolean update(MainActivity ma, LinkedList<byte[]> grid_list) {
        try {
            menuSelectPhoto.update(ma);
        } catch (Exception error) {
            //do nothing
        }
        //delete
        if (delete_update) {
            delete_update = false;
            ready_to_update = true;
            return true;
        } else if ((grid_list == null) | (!ready_to_update)) {
            return false;
        } else {
            //mosaic border colors
            try {
                // Clearing empties the list object that getGridList returned earlier, before a new
                // list replaces it.
                gridList.clear();
            } catch (Exception exception) {
                //do nothing
            }
            gridList = new LinkedList<ImageButton>();
            try {
                for (int i = 0; i < grid_list.size(); i++) {
                    try {
                        byte[] v_item = grid_list.get(i);
                        // Each entry is {left, top, right, bottom} as percentages of side. For
                        // {25, 0, 75, 50} with side 600: x = pos_x + 150, y = pos_y, w = 300, h =
                        // 300. Values must fit a byte.
                        short x = (short) (pos_x + v_item[0] / 100f * side);
                        short y = (short) (pos_y + v_item[1] / 100f * side);
                        short w = (short) ((v_item[2] - v_item[0]) / 100f * side);
                        short h = (short) ((v_item[3] - v_item[1]) / 100f * side);
                        // The percentage position and size are kept on the button. The width and
                        // height percentages later become the frame size given to the photo menu.
                        ImageButton item = new ImageButton(null, x, y, w, h,
                                v_item[0], v_item[1], (byte) (v_item[2] - v_item[0]), (byte) (v_item[3] - v_item[1]));
                        gridList.add(item);
                    } catch (Exception exception) {
                        //do nothing
                    }
                }
            } catch (Exception exception) {
                // A failure inside one entry only skips that entry. Failing to read the list
                // itself leaves the grid partly built and the menu inactive.
                return false;
            }
            active = true;
            return true;
        }
    }

    /**
     * Execute the click
     *
     * @param event motion event from activity
     */
    public void touchEvent(MotionEvent event) {
        try {
            menuSelectPhoto.touchEvent(event);
        } catch (Exception error) {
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
            if (menuSelectPhoto.isActive()) {
                menuSelectPhoto.touchSelect(click_x, click_y);
                return;
            }
        } catch (Exception error) {
            //do nothing
        }
        try {
            // Checked from last to first, so the frame drawn on top takes the touch. The loop
            // stops at the first hit.
            for (int i = gridList.size() - 1; i >= 0; i--) {
                try {
                    boolean inside = gridList.get(i).touchSelect(click_x, click_y);
                    if (inside) {
                        break;
                    }
                } catch (Exception exception) {
                    //do nothing
                }
            }
        } catch (Exception error) {
            //do nothing
        }
    }

    /**
     * Execute the click
     *
     * @param click_x the x touch position
     * @param click_y the y touch position
     */
    public void touchMove(short click_x, short click_y) {
        try {
            if (menuSelectPhoto.isActive()) {
                menuSelectPhoto.touchMove(click_x, click_y);
                return;
            }
        } catch (Exception error) {
            //do nothing
        }
        try {
            for (int i = gridList.size() - 1; i >= 0; i--) {
                try {
                    boolean inside = gridList.get(i).touchSelect(click_x, click_y);
                    if (inside) {
                        break;
                    }
                } catch (Exception exception) {
                    //do nothing
                }
            }
        } catch (Exception error) {
            //do nothing
        }
    }

    /**
     * Execute the click
     *
     * @param context the activity context
     * @param ma      the main activity
     * @param click_x the x touch position
     * @param click_y the y touch position
     */
    public boolean touchEnter(Context context, MainActivity ma, short click_x, short click_y) {
        try {
            if (menuSelectPhoto.isActive()) {
                boolean result = menuSelectPhoto.touchEnter(context, ma, click_x, click_y, screen_width, screen_height);
                // Only a chosen bitmap closes the photo menu here. A cancelled menu stays assigned
                // but inactive, so hasFocus returns false. This method always returns false.
                if (result) {
                    //set image to frame
                    gridList.get(frame_selected).setBitmap(menuSelectPhoto.getFinalBitmap());
                    //close menu
                    menuSelectPhoto = null;
                    frame_selected = -1;
                }
                return false;
            }
        } catch (Exception error) {
            //do nothing
        }
        try {
            for (int i = gridList.size() - 1; i >= 0; i--) {
                try {
                    //inside button
                    boolean inside = gridList.get(i).touchEnter(click_x, click_y);
                    if (inside) {
                        // Each frame that accepts the touch replaces the photo menu, and
                        // frame_selected records which frame will receive the result.
                        frame_selected = (short) i;
                        menuSelectPhoto = new MenuSelectPhoto(ma, screen_width, screen_height,
                                gridList.get(i).getPercentageWidth(), gridList.get(i).getPercentageHeight());
                    }
                } catch (Exception error) {
                    //do nothing
                }
            }
        } catch (Exception error) {
            //do nothing
        }
        return false;
    }

    /**
     * Return if I'm working in a task
     *
     * @return true if the photo selection menu is active
     */
    public boolean hasFocus() {
        try {
            return menuSelectPhoto.isActive();
        } catch (Exception error) {
            return false;
        }
    }

    /**
     * get the internal memory grid list
     *
     * @return the internal memory grid list
     */
    public LinkedList<ImageButton> getGridList() {
        return gridList;
    }

    /**
     * Ask user if he wants to back and reset grid
     */
    public void askUserNewSelection(MainActivity ma) {
        // Blocks grid rebuilds until the activity reports the user's answer through one of the two
        // methods below.
        ready_to_update = false;
        ma.mosaicNewSelection(this);
    }

    /**
     * User wants to back
     */
    public void userGaveUpNewSeclection() {
        // The next update returns true once and then allows rebuilds again.
        delete_update = true;
        ready_to_update = false;
    }

    /**
     * User wants to reset grid
     */
    public void userAcceptedNewSelection() {
        delete_update = false;
        ready_to_update = true;
    }
}
