/*
 * Implements a drop-down folder picker: a header box shows the chosen folder's short name or a
 * prompt, and tapping it toggles a menu of TextButton rows below it. Each update appends rows for
 * newly listed folders, passes the scroll offset to the rows and advances the side scroll control.
 * Rows use coordinates relative to the menu's top-left corner, so touches are shifted by pos_x and
 * pos_y + height before reaching them. Rows are drawn into an off-screen bitmap of menu size, and
 * touchEnter returns the full path of a tapped row or null.
 */
package button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.util.LinkedList;

import misc.AppLanguage;
import misc.FormatPaint;
import misc.SideScrollControl;

public class SelectOptionsButton
{
    private short pos_x, pos_y, width, height, offset;
    /**
     * The menu area sits directly under the header, with the same width and four header heights of
     * height.
     */
    private short menu_x, menu_y, menu_width, menu_height;

    private Paint borderColor, backgroundColor, selectedColor, textFormat;

    private String no_item;

    private SideScrollControl scrollControl;

    private LinkedList<TextButton> buttons;

    /**
     * Index into buttons of the chosen row, or -1 for none; an index stays valid because rows are
     * only ever appended.
     */
    private short selected_item;
    private boolean selected, opened;

    public SelectOptionsButton(short pos_x, short pos_y, short width, short height)
    {
        this.pos_x = pos_x;
        menu_x = pos_x;
        this.pos_y = pos_y;
        this.width = width;
        menu_width = width;
        this.height = height;

        menu_y = (short)(this.pos_y + this.height);
        menu_height = (short)(this.height * 4);

        FormatPaint formatPaint = new FormatPaint();

        borderColor = formatPaint.whiteColor();
        backgroundColor = formatPaint.baseDarkColor();

        // Header text size is 0.4 of the header height, and the same size also sets the row
        // spacing.
        textFormat = formatPaint.textWhiteMonoLeft((short)(height * 0.4));
        selectedColor = formatPaint.whiteTransparentColor();

        AppLanguage language = new AppLanguage();

        if(language.getLanguage().contains("POR"))
        {
            no_item = "Selecione uma pasta aqui...";
        }
        else
        {
            no_item = "Select a folder here...";
        }

        buttons = new LinkedList<>();

        selected_item = -1;
        selected = false;
        opened = false;

        offset = 0;

        scrollControl = new SideScrollControl
            (
                (short)(this.pos_x + this.width), (short)(this.pos_y + this.height * 4),
                (short)(this.pos_x + this.width)
            );
    }

    public void render(Canvas canvas)
    {
        //Draws base
        canvas.drawRect(pos_x, pos_y, pos_x + width, pos_y + height, borderColor);
        // Inset by 3 pixels so the white rectangle beneath shows as a border.
        canvas.drawRect(pos_x + 3, pos_y + 3, pos_x + width - 3, pos_y + height - 3, backgroundColor);

        //Draws current selected ID or default option
        short text_pos = (short)(pos_y + height/2 + (11f * textFormat.getTextSize()/28));

        // The baseline is the header centre plus 11/28 of the text size, so height 50 gives size
        // 20 and a baseline 32 below pos_y after truncation.
        if(selected_item != -1)
        {
            canvas.drawText
                (
                    buttons.get(selected_item).getText(),
                    pos_x + 9,
                    text_pos,
                    textFormat
                );
        }
        else
        {
            canvas.drawText
                (
                    no_item,
                    pos_x + 9,
                    text_pos,
                    textFormat
                );
        }

        short bottom = (short)(pos_y + height + 1.4 * textFormat.getTextSize());

        if(selected)
        {
            //Highlights the button
            canvas.drawRect(pos_x, pos_y, pos_x + width, pos_y + height, selectedColor);
        }

        //Draws the menu if opened
        if(opened)
        {
            // A fresh bitmap each frame clips rows to the menu box, because anything drawn past
            // its edges is lost; the bitmap is then copied to menu_x, menu_y.
            Bitmap baseBitmap = Bitmap.createBitmap(menu_width, menu_height, Bitmap.Config.ARGB_8888);
            Canvas menuCanvas = new Canvas(baseBitmap);

            for(int i = 0; i < buttons.size(); i++)
            {
                TextButton item = buttons.get(i);

                // Row tops include the scroll offset. A row is skipped while its top plus three
                // row heights stays under the header height, so header 50 with rows of 37 skips
                // tops below -61.
                if(item.getPosY() + item.getHeight() * 3 + pos_y >= menu_y)
                {
                    // The loop stops at the first row whose top exceeds five header heights, since
                    // rows are laid out in index order with growing y.
                    if(item.getPosY() + pos_y > menu_y + menu_height)
                    {
                        break;
                    }

                    item.render(menuCanvas);
                }
            }

            // The border reaches the bottom of the last row but never past the menu bottom. With no
            // rows yet it is only a line at the menu top.
            short max_height = buttons.isEmpty() ? menu_y : (short)((pos_y + height + buttons.getLast().getPosY()) + buttons.getLast().getHeight());

            if(max_height > menu_y + menu_height)
            {
                max_height = (short) (menu_y + menu_height);
            }

            // The border rectangle is 2 pixels wider on each side and reaches 2 pixels below
            // max_height. The bitmap drawn over it leaves only a frame visible.
            canvas.drawRect(menu_x - 2, menu_y, menu_x + width + 2, max_height + 2, borderColor);
            canvas.drawBitmap(baseBitmap, menu_x, menu_y, null);
        }
    }

    /**
     * Rows receive the offset read on the previous call, because the scroll control is advanced
     * and its new offset read only after the rows are updated. Exceptions from the list update and
     * from the scroll control are swallowed.
     */
    public void update(LinkedList<File> folders)
    {
        //Check if needs to update the list
        try
        {
            updateFolderList(folders);
        }
        catch (Exception ignored){}

        //Update each button
        for(int i = 0; i < buttons.size(); i++)
        {
            buttons.get(i).update(offset);
        }

        //Update the side scroll function
        try
        {
            scrollControl.update();
            offset = scrollControl.getOffsetY();
        }
        catch (Exception ignored){}
    }

    /**
     * Only appends rows: when the list grows, rows are built for the files from the current row
     * count on. When the list shrinks no row is removed, but the scroll limit is still reset. Rows
     * are 1.8 text sizes apart and one pixel taller than that, so size 20 puts rows at 0, 36 and
     * 72, each 37 high.
     */
    public void updateFolderList(LinkedList<File> files)
    {
        if(files.size() != buttons.size())
        {
            int loaded_size = buttons.size();

            //Adds missing folders (only add folders)
            for(int i = loaded_size; i < files.size(); i++)
            {
                String new_complete_folder = files.get(i).toString();
                // The label is ../ plus the last slash-separated segment, so /storage/Music
                // becomes ../Music.
                String new_short_folder = "../" +
                    files.get(i).toString().split("/")[files.get(i).toString().split("/").length - 1];

                TextButton new_button = new TextButton
                    (
                        new_short_folder, new_complete_folder,
                        (short)0, (short)(1.8 * i * textFormat.getTextSize()),
                        width, (short)(1.8 * textFormat.getTextSize() + 1.0)
                    );

                buttons.add(new_button);
            }

            //Updates the scroll limits
            try
            {
                // The limit is the screen top of the last row: pos_y 100, height 50, size 20 and
                // three rows give 100 + 50 + 72 = 222.
                scrollControl.setLimits
                    (
                        (int)(pos_y + height + 1.8 * (buttons.size()-1) * textFormat.getTextSize())
                    );
            }
            catch (Exception ignored){}
        }
    }

    /**
     * Header selection uses inclusive bounds. In the open menu the touch goes to the scroll
     * control and, shifted into menu coordinates, to every row. With the header at (100,100) and
     * height 50, a touch at (130,190) maps to (30,40), which falls inside row 1 spanning 36 to 73.
     */
    public void touchSelect(short click_x, short click_y)
    {
        //Normal button interactions
        if(click_x >= pos_x &
            click_y >= pos_y &
            click_x <= pos_x + width &
            click_y <= pos_y + height)
        {
            selected = true;
        }
        else
        {
            selected = false;
        }

        //Menu interactions
        if(opened)
        {
            //If inside 'frame'
            if(click_x >= menu_x &
                click_y >= menu_y &
                click_x <= menu_x + menu_width &
                click_y <= menu_y + menu_height)
            {
                try
                {
                    scrollControl.touchSelect(click_x, click_y);
                }
                catch (Exception ignored){}

                //Checks for button clicks
                for(int i = 0; i < buttons.size(); i++)
                {
                    buttons.get(i).touchSelect
                        (
                            (short)(click_x - pos_x), (short)(click_y - pos_y - height)
                        );
                }
            }
        }
    }

    /**
     * Leaving the header clears its selection, but moving back onto it never sets it again.
     */
    public void touchMove(short click_x, short click_y)
    {
        //Normal button interactions
        if(!(click_x >= pos_x &
            click_y >= pos_y &
            click_x <= pos_x + width &
            click_y <= pos_y + height))
        {
            selected = false;
        }

        //Menu interactions
        if(opened)
        {
            //If inside 'frame'
            if(click_x >= menu_x &
                click_y >= menu_y &
                click_x <= menu_x + menu_width &
                click_y <= menu_y + menu_height)
            {
                try
                {
                    scrollControl.touchMove(click_x, click_y);
                }
                catch (Exception ignored){}

                //Checks for button clicks
                for(int i = 0; i < buttons.size(); i++)
                {
                    // While the scroll control reports movement, every row gets (-1,-1), which
                    // lies left of all rows at x 0, so a drag clears row highlights instead of
                    // selecting rows.
                    if(scrollControl.isMoving())
                    {
                        buttons.get(i).touchSelect
                            (
                                (short)(-1), (short)(-1)
                            );
                    }
                    else
                    {
                        buttons.get(i).touchSelect
                            (
                                (short)(click_x - pos_x), (short)(click_y - pos_y - height)
                            );
                    }
                }
            }
        }
    }

    /**
     * A release on the selected header toggles the menu, resets scrolling and returns null.
     */
    public String touchEnter(short click_x, short click_y)
    {
        //Normal button interactions
        if(selected &
            click_x >= pos_x &
            click_y >= pos_y &
            click_x <= pos_x + width &
            click_y <= pos_y + height)
        {
            //Activates the button
            selected = false;
            opened = !opened;

            scrollControl.resetOffset();

            offset = 0;
        }
        else
        {
            selected = false;

            //Menu interactions
            if(opened)
            {
                //Checks for button clicks
                for(int i = 0; i < buttons.size(); i++)
                {
                    // The first row that reports a tap becomes the choice, closes the menu and
                    // returns its full path; later rows are not checked.
                    if(buttons.get(i).touchEnter
                        (
                            (short)(click_x - pos_x), (short)(click_y - pos_y - height)
                        ))
                    {
                        selected_item = (short)i;
                        selected = false;
                        opened = false;

                        scrollControl.resetOffset();

                        offset = 0;

                        return buttons.get(i).getFullText();
                    }
                }
            }
        }

        return null;
    }

    public boolean isOpened()
    {
        return opened;
    }
}
