/*
 * Draws a rectangular text button with a background, a one-pixel outline and a translucent overlay
 * when selected or inactive. Presses are tracked in two steps: touchSelect selects on a touch
 * inside, and touchEnter reports a tap when the release is inside while selected. update sets a
 * vertical offset that shifts both drawing and hit tests, and getPosY reports the shifted top.
 */
package button;

import android.graphics.Canvas;
import android.graphics.Paint;

import misc.FormatPaint;

public class TextButton
{
    private short pos_x, pos_y, width, height;

    private Paint selectedColor, inactiveColor, textFormat, buttonColor;

    private short offset;
    private short text_pos_x;

    /**
     * full_text is the value handed back when the row is chosen; the centered constructor leaves
     * it null.
     */
    private String text, full_text;

    private boolean selected, active;

    public TextButton(String text, String full_text, short pos_x, short pos_y, short width, short height)
    {
        this.pos_x = pos_x;
        // Left-aligned text starts 9 pixels in from the left edge.
        this.text_pos_x = (short)(this.pos_x + 9);
        this.pos_y = pos_y;
        this.text = text;
        this.full_text = full_text;
        this.width = width;
        this.height = height;

        selected = false;
        active = true;

        FormatPaint paintFormat = new FormatPaint();

        selectedColor = paintFormat.whiteTransparentColor();
        inactiveColor = paintFormat.grayTransparentColor();
        // Text size is 0.6 of the height, so height 37 gives 22.
        textFormat = paintFormat.textWhiteMonoLeft((short)(0.6 * height));
        buttonColor = paintFormat.baseMenuColor();

        offset = 0;
    }

    //Only for buttons without full text (centered text)
    public TextButton(String text, short pos_x, short pos_y, short width, short height)
    {
        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.text = text;
        this.width = width;
        // Centered text is anchored at the horizontal middle of the button.
        this.text_pos_x = (short) (this.pos_x + this.width/2);
        this.height = height;

        selected = false;
        active = true;

        FormatPaint paintFormat = new FormatPaint();

        selectedColor = paintFormat.whiteTransparentColor();
        inactiveColor = paintFormat.grayTransparentColor();
        textFormat = paintFormat.textWhiteMonoCenter((short)(0.6 * height));
        buttonColor = paintFormat.baseMenuColor();

        offset = 0;
    }

    /**
     * The draw order is background, text, edges, then overlay, so the overlay also tints the text,
     * and selected takes precedence over inactive. The baseline is the centre plus 0.425 text
     * sizes, so height 37 with size 22 gives 18 + 9.35, truncated to 27 below the top. Any
     * exception is swallowed and the rest of this button's drawing is skipped.
     */
    public void render(Canvas canvas)
    {
        try
        {
            //Background
            canvas.drawRect
                (
                    pos_x,
                    pos_y + offset,
                    pos_x + width,
                    pos_y + height + offset,
                    buttonColor
                );

            //Text
            canvas.drawText
                (
                    text,
                    text_pos_x,
                    (short) (pos_y + height/2 + (0.425 * textFormat.getTextSize()) + offset),
                    textFormat
                );

            //Sides
            canvas.drawLine(pos_x, pos_y + offset, pos_x + width, pos_y + offset, selectedColor);
            canvas.drawLine(pos_x, pos_y + height + offset, pos_x + width + 1, pos_y + height + offset, selectedColor);
            canvas.drawLine(pos_x, pos_y + offset, pos_x, pos_y + height + offset, selectedColor);
            canvas.drawLine(pos_x + width, pos_y + offset, pos_x + width, pos_y + height + offset, selectedColor);

            if(selected)
            {
                canvas.drawRect(pos_x, pos_y + offset, pos_x + width, pos_y + height + offset, selectedColor);
            }
            else if(!active)
            {
                canvas.drawRect(pos_x, pos_y + offset, pos_x + width, pos_y + height + offset, inactiveColor);
            }
        }
        catch (Exception ignored){}
    }

    /**
     * The y test here is strict, unlike in touchEnter, so a touch exactly on the top or bottom
     * edge does not select; the x bounds are inclusive.
     */
    public boolean touchSelect(short click_x, short click_y)
    {
        if(active)
        {
            if(click_x >= pos_x &
                click_y > pos_y + offset &
                click_x <= pos_x + width &
                click_y < pos_y + height + offset)
            {
                selected = true;

                return true;
            }
            else
            {
                selected = false;
            }
        }

        return false;
    }

    /**
     * Every release clears the selection, whether or not it counts as a tap.
     */
    public boolean touchEnter(short click_x, short click_y)
    {
        if(selected &
            click_x >= pos_x &
            click_y >= pos_y + offset &
            click_x <= pos_x + width &
            click_y <= pos_y + height + offset)
        {
            //Activate button and return true if clicked
            selected = false;

            return true;
        }
        else
        {
            selected = false;

            return false;
        }
    }

    public void update(short offset)
    {
        this.offset = offset;
    }

    public void setActive()
    {
        active = true;
    }

    public void setInactive()
    {
        active = false;
        selected = false;
    }

    public boolean isActive()
    {
        return active;
    }

    public short getPosX()
    {
        return pos_x;
    }

    /**
     * Includes the scroll offset, unlike getPosX.
     */
    public short getPosY()
    {
        return (short)(pos_y + offset);
    }

    public short getWidth()
    {
        return width;
    }

    public short getHeight()
    {
        return height;
    }

    public String getText()
    {
        return text;
    }

    public String getFullText()
    {
        return full_text;
    }
}
