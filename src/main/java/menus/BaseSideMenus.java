package menus;

import android.graphics.Canvas;
import android.graphics.Paint;

import misc.FormatPaint;
import misc.Measures;

/**
 * MAKE POINTLESS MENUS WITHOUT TEXT TO USE AS A BASE TO THE SELECT SCREENS.
 * <br><br>
 *
 * Create a menu displaying rectangles colored and pointless menu options without text.
 * <br><br>
 *
 * Methods: touchSelect, touchEnter
 */
public class BaseSideMenus {
    /**
     * Sizes are kept as short. Both panels are sized from these and from the width Measures gives.
     */
    private short screen_width;                                                           // variables to include screen size needed for the calculations
    private short screen_height;
    private Paint   menu_color,menu_dark,menu_white;                                      // paint color of the polygon menu background
    private short menu_width;

    public BaseSideMenus(short screen_width, short screen_height) {
        this.screen_width = screen_width;
        this.screen_height = screen_height;

        FormatPaint format = new FormatPaint();
        menu_color = format.baseMenuColor();                                              // load paint color from file FormatPaint
        menu_dark = format.baseDarkColor();
        menu_white = format.whiteTransparentColor();

        // The panel width is fixed here at construction, so later size changes are not picked up.
        Measures measures = new Measures(this.screen_width, this.screen_height);          // use class Measures to calculate result for menu width
        menu_width = measures.getMenuWidth();
    }

    /** not used */
    public void update() {
    }

    /**
     * Draw the menu rectangle filled on the screen borders.
     * @param canvas - canvas to draw the menu rectangle.
     */
    public void render(Canvas canvas) {                                                                                                                 // menu to the left of the screen
        // The filled panel is drawn first so the two shadow lines land on top of it. With
        // menu_width 100 the left lines sit at x 98 and 97, just inside the inner edge.
        canvas.drawRect(0,0,menu_width,screen_height,menu_color);                                                                      // create menu in the constants
        canvas.drawLine(menu_width-2,0,menu_width-2,screen_height,menu_dark);                                                         // draw shadow effect inside the menu
        canvas.drawLine(menu_width-3,0,menu_width-3,screen_height,menu_white);

                                                                                                                                                            // menu to the right of the screen
        canvas.drawRect(screen_width-menu_width,0,screen_width,screen_height,menu_color);                                                               // create menu in the constants
        // Mirror of the left shadow: offsets +1 and +2 from the right panel's inner edge, again
        // inside the panel.
        canvas.drawLine(screen_width-menu_width+1,0,screen_width-menu_width+1,screen_height,menu_dark);                                               // draw shadow effect inside the menu
        canvas.drawLine(screen_width-menu_width+2,0,screen_width-menu_width+2,screen_height,menu_white);
    }

    /** Select and highlight menu items passing coordinates of the pointer when the user touches. */
    public void touchSelect(short pos_x, short pos_y) {}

    /**
     * Enter a menu option when the pointer coordinate is right on top.
     * @return - always false, these menus have no options.
     */
    public boolean touchEnter(short pos_x, short pos_y) {
        // touchSelect does nothing as well, so no touch on these panels has any effect.
        return false;
    }
}
