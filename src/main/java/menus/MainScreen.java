package menus;

import android.graphics.Canvas;
import android.graphics.Paint;

import misc.BreakText;
import misc.FormatPaint;
import misc.Measures;

/**
 * TEXT SCREEN.
 * <br><br>
 *
 * Displays a text broken in lines at the center of the screen.
 */
public class MainScreen {
    private short pos_x,pos_y;                                                          // center of the screen where the text is drawn
    private String[] text;
    private Paint textFormat;                                                           // variable to render the menu text

    /** Create text based menu at the center of the screen. */
    public MainScreen(String new_text, short screen_width, short screen_height) {
        pos_x = (short)(screen_width/2);                                               // create menu options size based on screen size
        pos_y = (short)(screen_height/2);

        // Text size is 5% of the screen height, e.g. 54 px on a 1080 px screen.
        textFormat = new FormatPaint().textWhiteMonoCenter( (short)(0.05*screen_height) );      // load text paint color library

        setText(new_text,screen_width,screen_height);
    }

    /** Break the text if too long to fit between the side menus. */
    public void setText(String new_text, short screen_width, short screen_height) {
        Measures measures = new Measures(screen_width,screen_height);
        // Room left between both side menus and their borders, e.g. 1920 - 2*300 - 2*20 = 1280.
        short max_width = (short)(screen_width - 2*measures.getMenuWidth() - 2*measures.getBorderSize());
        try {
            text = new BreakText().result(new_text,max_width,textFormat);
        } catch(Exception e) {
            // A null text makes render throw on text.length, and the catch there leaves the screen
            // empty.
            text = null;
        }
    }

    /** Update any menu states. */
    public void update() {
        return;
    }

    /** Render the text lines centered on the screen. */
    public void render(Canvas canvas) {
        try  {
            short line_num = (short)text.length;
            short line_size = (short)textFormat.getTextSize();

            for (short line=0; line<line_num; line++) {
                // line_num/2 is integer division. Three lines get offsets -1, 0 and 1 around the
                // center, while two lines get -1 and 0. Lines are 1.2 text sizes apart.
                canvas.drawText( text[line],pos_x,(float)(pos_y + 1.2*line_size*(line-line_num/2)),textFormat);
            }
         } catch(Exception e) {}
    }
}
