package menus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import button.TextButton;

import misc.AppLanguage;
import misc.ImageManipulate;
import misc.Measures;
import misc.Pinch;

/**
 * CROP FRAME TO CUT THE PICTURE.
 * <br><br>
 *
 * The photo is shown inside a frame where it can be moved, resized or rotated,
 * then cropped to a new bitmap.
 */
public class MenuCropFrame{
    private short screen_width,screen_height;
    /**
     * p_frame_width and p_frame_height keep the values passed in, and cropImage reads them as
     * percentages of the maximum image side. startFilter overwrites frame_width and frame_height
     * with pixel sizes.
     */
    private short frame_width,p_frame_width;
    private short frame_height,p_frame_height;
    private short frame_x,frame_y;
    /**
     * Screen coordinates of the displayed photo's edges. They may reach outside the frame, which
     * then shows only part of the photo.
     */
    private short bit_pos_x1,bit_pos_x2,bit_pos_y1,bit_pos_y2;
    private Paint blackColor, textFormat;
    private Bitmap fullBitmap, baseBitmap;
    private Pinch pinch;
    private TextButton acceptButton, rotateButton, cancelButton;
    private String instruction;

    private boolean active;

    public MenuCropFrame(short screen_width, short screen_height, short frame_width, short frame_height) {
        this.frame_width = frame_width;
        p_frame_width = frame_width;
        this.frame_height = frame_height;
        p_frame_height = frame_height;
        this.screen_width = screen_width;
        this.screen_height = screen_height;

        pinch = new Pinch();

        // All buttons share one column. Each has x at 1% of the screen height, width 20% of the
        // screen width and height 7.5% of the screen height.
        acceptButton = new TextButton("ok",(short)(0.01*this.screen_height),(short)(0.1875*this.screen_height),(short)(0.2*this.screen_width),(short)(0.075*this.screen_height));

        AppLanguage language = new AppLanguage();
        if ( language.getLanguage().contains("POR")) {
            // Each button sits 3.75% of the screen height below the one above it.
            rotateButton = new TextButton("girar",(short)(0.01*this.screen_height),(short)(acceptButton.getPosY()+acceptButton.getHeight()+0.0375*this.screen_height),(short)(0.2*this.screen_width),(short)(0.075*this.screen_height));
            cancelButton = new TextButton("voltar",(short)(0.01*this.screen_height),(short)(rotateButton.getPosY()+rotateButton.getHeight()+0.0375*this.screen_height),(short)(0.2*this.screen_width),(short)(0.075*this.screen_height));
            instruction = "Mova, aumente ou gire a foto dentro do quadro";
        } else {                                                                                                                                                                     // default screen use english
            rotateButton = new TextButton("rotate",(short)(0.01*this.screen_height),(short)(acceptButton.getPosY()+acceptButton.getHeight()+0.0375*this.screen_height),(short)(0.2*this.screen_width),(short)(0.075*this.screen_height));
            cancelButton = new TextButton("cancel",(short)(0.01*this.screen_height),(short)(rotateButton.getPosY()+rotateButton.getHeight()+0.0375*this.screen_height),(short)(0.2*this.screen_width),(short)(0.075*this.screen_height));
            instruction = "Move, resize or rotate the picture inside the frame";
        }

        // Must run after acceptButton exists, because the frame size and position come from its
        // measures.
        startFilter();

        // white paint for the instruction text and the frame border
        textFormat = new Paint();
        textFormat.setARGB(255,255,255,255);
        textFormat.setAntiAlias(true);
        textFormat.setTextSize((short)(0.045*this.screen_height));
        textFormat.setTextAlign(Paint.Align.CENTER);

        // color of the photo frame around the picture
        blackColor = new Paint();
        blackColor.setARGB(255,0,0,0);

        // set the crop filter to active
        active = true;
    }

    private void startFilter() {
        // Space left after removing two button widths across and four button heights down.
        short frame_max_width = (short)(screen_width - 2 * acceptButton.getWidth());                                        // Maximum frame dimensions to fit the actual screen size
        short frame_max_height = (short)(screen_height - 4 * acceptButton.getHeight());
        short saved_frame_width = frame_width;                                                                             // keep the requested proportion of the frame
        short saved_frame_height = frame_height;
        frame_width = frame_max_width;                                                                                     // Current frame dimension is max possible until fit the screen correctly
        // Start at full width and keep the requested proportion. On a 1920x1080 screen with 384x81
        // buttons the maximum is 1152x756. A 100x100 request gives a height of 1152, which is over
        // 756, so the frame becomes 756x756.
        frame_height = (short)(frame_width * ((float)saved_frame_height / saved_frame_width));
        if (frame_height > frame_max_height) {
            frame_width = (short)(frame_max_height * ((float)frame_width / frame_height));
            frame_height = frame_max_height;
        }

        // The frame starts 1.5 button widths in and is then centered in the leftover width: 576 +
        // (1152-756)/2 = 774 in the example above.
        frame_x = (short)(1.5*acceptButton.getWidth() + (frame_max_width - frame_width) / 2);                              // Position of the frame inside the screen
        // Four pixels below the button top, which matches the thickness of the border drawn around
        // the frame.
        frame_y = (short)(acceptButton.getPosY() + 4);

        // Everything drawn onto this bitmap is clipped to the frame size, which hides the part of
        // the photo outside the frame.
        baseBitmap = Bitmap.createBitmap(frame_width,frame_height,Bitmap.Config.ARGB_8888);                                // creates empty bitmap to hold the photo
        Canvas canvas = new Canvas(baseBitmap);
        canvas.drawARGB(255,57,88,128);                                                                                   // draw background bitmap
    }

    /**
     * Draw cut frame interface menu and photo preview.
     * @param canvas - canvas where the crop frame will be drawn.
     */
    public void render(Canvas canvas) {
        renderCutMenu(canvas);
        canvas.drawText(instruction,screen_width/2,(short)(frame_y/2),textFormat);

        acceptButton.render(canvas);                                                        // draw menu buttons
        rotateButton.render(canvas);
        cancelButton.render(canvas);
    }

    private void renderCutMenu(Canvas canvas) {
        canvas.drawARGB(230,0,0,0);                                                   // darken the whole screen behind the frame

        // Repainted with the background on each render so parts of the photo from an earlier
        // position do not remain.
        Canvas canvasImage = new Canvas(baseBitmap);                                               // draw image on top of the bitmap
        canvasImage.drawARGB(255,57,88,128);
        try {
            // Translates the photo's screen rectangle into frame-local coordinates. fullBitmap
            // stays null until update gets a photo, and any failure here shows a loading text
            // instead.
            canvasImage.drawBitmap(fullBitmap,null,new Rect( bit_pos_x1-frame_x,bit_pos_y1-frame_y,bit_pos_x2-frame_x,bit_pos_y2-frame_y ),null);
        } catch(Exception e) {
            AppLanguage language = new AppLanguage();
            if ( language.getLanguage().contains("POR")) {
                canvasImage.drawText("Carregando...",frame_width/2,frame_height/2,textFormat);
            } else {                                                                                                                                                                         // default screen use english
                canvasImage.drawText("Loading...",frame_width/2,frame_height/2,textFormat);
            }
        }

        // Order matters. White is drawn first, then black 2 px smaller, then the photo covers the
        // inside. This leaves a 2 px white band outside a 2 px black band.
        canvas.drawRect(frame_x-4,frame_y-4,frame_x+frame_width+4,frame_y+frame_height+4,textFormat);           // draw white rectangle around the cut frame
        canvas.drawRect(frame_x-2,frame_y-2,frame_x+frame_width+2,frame_y+frame_height+2,blackColor);           // draw black border inside the rectangle

        canvas.drawBitmap( baseBitmap,frame_x,frame_y,null );                                                   // draw image to cut on the screen and fullfill the black frame
    }

    /**
     * Controls the pinch drag effect and move the raw image inside the frame preview.
     * @param event - pinch event input to move the image.
     */
    public void touchEvent(MotionEvent event) {
        // Touches over the button column, plus a margin equal to its left offset, go only to the
        // buttons.
        if ( event.getX() > (2*acceptButton.getPosX()+acceptButton.getWidth()) ) {                                          // only touches to the right of the buttons move the picture
            pinch.pinchEvent(event);
        }
    }

    /** Select and highlight menu items passing coordinates of the pointer when the user touches. */
    public void touchSelect(short click_x, short click_y) {                                                                // highlight the button under the pointer
        acceptButton.touchSelect( click_x,click_y );
        rotateButton.touchSelect( click_x,click_y );
        cancelButton.touchSelect( click_x,click_y );
    }

    /**
     * Enter a menu option when the pointer coordinate is right on top.
     * @param click_x - x coord of the finger to check if it's on top of the button.
     * @param click_y - y coord of the finger to check if it's on top of the button.
     * @return - 1 when the image was cropped, 2 when cancelled, 0 otherwise.
     */
    public byte touchEnter(Context context, MenuSelectPhoto menuSelect, short click_x, short click_y) {
        byte result=0;
        // Ok and rotate need the photo, which update receives only once it has loaded.
        if ( acceptButton.touchEnter( click_x,click_y ) & fullBitmap != null ) {
            cropImage(context,menuSelect);                                                                                 // set base image pass for the menu selection
            result = 1;                                                                                                         // menu option selected is crop and scale bitmap photo
        } else if ( rotateButton.touchEnter( click_x,click_y ) & fullBitmap != null ) {                                                                 // menu option to rotate the bitmap image
            ImageManipulate imageManipulate = new ImageManipulate();
            // Rotating refits the photo to the frame, so earlier moves and zoom are lost.
            updateRotation( imageManipulate.rotate(fullBitmap,90) );
        } else if ( cancelButton.touchEnter( click_x,click_y ) ) {
            result = 2;
        }
        return result;
    }

    private void cropImage(Context context, MenuSelectPhoto menuSelect) {
        // scale the crop result from the maximum image side and the requested frame proportion
        Measures measures = new Measures((short)0,(short)0);
        // A screen size of zero is passed, and only the maximum image side is read.
        short pic_side = measures.getMaxImageSide();

        // Output size follows the requested proportion. For example, a side of 1000 and a 100x75
        // request give 1000x750.
        short new_width = (short)(pic_side * (p_frame_width/100.0f));                                           // new bitmap size to hold the cut size
        short new_height = (short)(pic_side * (p_frame_height/100.0f));
        Bitmap new_bitmap = Bitmap.createBitmap(new_width,new_height,Bitmap.Config.ARGB_8888);             // variable to hold bitmap image cut and re-scale
        Canvas new_canvas = new Canvas(new_bitmap);
        new_canvas.drawARGB(255,0,0,0);

        // find out how much of the bitmap image is used by the cutting parameters
        short original_used_width = (short)((float)fullBitmap.getWidth() * frame_width / ((float)bit_pos_x2-bit_pos_x1));
        short original_used_height = (short)((float)fullBitmap.getHeight() * frame_height / ((float)bit_pos_y2-bit_pos_y1));
        // Screen distance from the photo's left edge to the frame's left edge.
        short cut_x_left = (short)(frame_x - bit_pos_x1);
        short cut_y_top = (short)(frame_y - bit_pos_y1);
        // The same distance in source pixels. In the example above, 200 screen pixels become 400.
        short original_pos_x = (short)(cut_x_left * ((float)original_used_width / frame_width));                         // position of original image where will start to cut
        short original_pos_y = (short)(cut_y_top * ((float)original_used_height / frame_height));                        // top pixel on the original image to start cutting

        // draw the selected part of the original image into the cropped bitmap
        new_canvas.drawBitmap(fullBitmap,
                new Rect(original_pos_x,original_pos_y,original_pos_x+original_used_width,original_pos_y+original_used_height),
                new Rect(0,0,new_width,new_height),
                null);

        // draw black frame inside bitmap
        new_canvas.drawRect(0,0,new_width,3,blackColor);
        // The 3 px black border is painted over the edges of the cropped image, not added around
        // it.
        new_canvas.drawRect(0,new_height-3,new_width,new_height,blackColor);
        new_canvas.drawRect(0,0,3,new_height,blackColor);
        new_canvas.drawRect(new_width-3,0,new_width,new_height,blackColor);

        // hand the cropped bitmap to the photo select menu
        menuSelect.setFinalBitmap(new_bitmap);
    }

    /**
     * Copy a chosen photo to the crop frame and apply pinch movements.
     * @param new_bitmap - bitmap image as input photo to be cut.
     * @return - always true.
     */
    public boolean update(Bitmap new_bitmap) {
        // Only the first photo is taken. Later calls ignore new_bitmap and only apply gestures,
        // and afterwards only rotation replaces fullBitmap.
        if (new_bitmap != null & fullBitmap == null) {                                                                                     // load image only if base bitmap doesn't already exist
            fullBitmap = new_bitmap;                                                                                           // copy base bitmap to save full image
            // Fit so the photo covers the frame. It first matches the frame width, and if that
            // leaves it too short, it matches the frame height. A 4000x3000 photo in a 756x756
            // frame becomes 1008x756, centered.
            short bit_width = frame_width;                                                                                                                                    // initially set minimum width for image inside the cropping area
            short bit_height = (short)(bit_width * ((float) fullBitmap.getHeight() / fullBitmap.getWidth()));
            if (bit_height < frame_height) {                                                                                                                                  // initially set minimum height for image inside the cropping area
                bit_width = (short)(frame_height * ((float)bit_width / bit_height));
                bit_height = frame_height;
            }
            bit_pos_x1 = (short)( frame_x + frame_width/2 - bit_width/2 );
            bit_pos_x2 = (short)( bit_pos_x1 + bit_width );
            bit_pos_y1 = (short)( frame_y + frame_height/2 - bit_height/2 );
            bit_pos_y2 = (short)( bit_pos_y1 + bit_height );
        }
        // Runs on every call, even before a photo is loaded.
        pinchHandle();                                                                                                                       // move and resize the image position from pinch gestures

        return true;
    }

    private boolean updateRotation(Bitmap new_bitmap) {
        fullBitmap = new_bitmap;                                                                                                         // copy base bitmap to save full image
        // Same fit and centering as the first load in update, but this always replaces the photo.
        short bit_width = frame_width;                                                                                                                                    // initially set minimum width for image inside the cropping area
        short bit_height = (short)(bit_width * ((float) fullBitmap.getHeight() / fullBitmap.getWidth()));
        if (bit_height < frame_height) {                                                                                                                                  // initially set minimum height for image inside the cropping area
            bit_width = (short)(frame_height * ((float)bit_width / bit_height));
            bit_height = frame_height;
        }
        bit_pos_x1 = (short)( frame_x + frame_width/2 - bit_width/2 );
        bit_pos_x2 = (short)( bit_pos_x1 + bit_width );
        bit_pos_y1 = (short)( frame_y + frame_height/2 - bit_height/2 );
        bit_pos_y2 = (short)( bit_pos_y1 + bit_height );

        return true;
    }

    private void pinchHandle() {                                                                    // move and resize the image with pinch gestures
        pinch.update();
        short move_left,move_right,move_top,move_bottom;

        //pinch effect to adjust image inside the frame
        if (pinch.pinching()) {
            // A pinch moves each edge on its own, so the photo can stretch unevenly.
            move_left = (short)-pinch.getPinchWidthLeft();
            move_right = (short)-pinch.getPinchWidthRight();
            move_top = (short)-pinch.getPinchHeightTop();
            move_bottom = (short)-pinch.getPinchHeightBottom();

            bit_pos_x1 += move_left;
            bit_pos_x2 += move_right;
            bit_pos_y1 += move_top;
            bit_pos_y2 += move_bottom;
        }

        // drag effect to reposition current image
        if (pinch.moving()){
            // A drag moves both edges of each pair by the same amount, which keeps the size.
            move_left = (short)-pinch.getMoveWidth();
            move_right = move_left;
            move_top = (short)-pinch.getMoveHeight();
            move_bottom = move_top;

            bit_pos_x1 += move_left;
            bit_pos_x2 += move_right;
            bit_pos_y1 += move_top;
            bit_pos_y2 += move_bottom;
        }

        // These limits apply to the screen, not the frame. The photo always spans from 45% to 55%
        // of the screen in each direction.
        if (bit_pos_x1 > screen_width*0.45) bit_pos_x1 = (short)(screen_width*0.45);
        if (bit_pos_x2 < screen_width*0.55) bit_pos_x2 = (short)(screen_width*0.55);
        if (bit_pos_y1 > screen_height*0.45) bit_pos_y1 = (short)(screen_height*0.45);
        if (bit_pos_y2 < screen_height*0.55) bit_pos_y2 = (short)(screen_height*0.55);

        // Minimum size is 30% of the screen each way, e.g. 576 px on a 1920 px wide screen. Each
        // step grows it by one pixel on both sides so the center stays put.
        while ((bit_pos_x2-bit_pos_x1) < screen_width*0.3) {
            bit_pos_x2++;
            bit_pos_x1--;
        }

        while ((bit_pos_y2-bit_pos_y1) < screen_height*0.3) {
            bit_pos_y2++;
            bit_pos_y1--;
        }

        // Runs once per update, after both gestures and the limits.
        pinch.resetOffset();
    }

    /** Check if cut menu is still active to know when crop menu already close. */
    public boolean isActive() {
        // active is only set in the constructor, so this returns true.
        return active;
    }

}
