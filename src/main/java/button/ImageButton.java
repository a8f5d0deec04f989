/*
 * Draws a tappable image inside a fixed rectangle and handles a press in two steps. touchSelect
 * marks the button selected when a touch lands inside it. touchEnter reports a tap only if the
 * release also lands inside while the button is still selected. update shifts both the drawing and
 * the hit area vertically by a scroll offset, and while inactive the image is drawn with the
 * inactive paint and touches are ignored.
 */
package button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import misc.AppLanguage;
import misc.FormatPaint;

public class ImageButton
{
    /**
     * Absolute rectangle in pixels; pos_y is shifted by offset whenever the button is drawn or
     * hit-tested.
     */
    private short pos_x, pos_y, width, height;
    /**
     * Percent values, read as hundredths by the relative getters and set only by the second
     * constructor; with the first constructor they stay 0, so getPercentageWidth,
     * getPercentageHeight and every getRelative method return 0.
     */
    private byte p_x, p_y, p_width, p_height;

    private Bitmap image;
    private boolean selected, active;

    private Paint selectedFormat, inactiveFormat, textFormat;

    /**
     * Vertical scroll shift from update, added to every y coordinate used by render and both touch
     * tests.
     */
    private short offset;

    public ImageButton(Bitmap image, short pos_x, short pos_y, short width, short height)
    {
        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.image = image;
        this.width = width;
        this.height = height;

        selected = false;
        active = true;

        FormatPaint paintFormat = new FormatPaint();

        selectedFormat = paintFormat.whiteTransparentColor();
        inactiveFormat = paintFormat.inactiveColor();
        // Caption text size is a fifth of the shorter side, so a 120x80 button gets size 16.
        if(this.width < this.height)
        {
            textFormat = paintFormat.textBlackMonoCenter((short)(this.width/5));
        }
        else
        {
            textFormat = paintFormat.textBlackMonoCenter((short)(this.height/5));
        }

        offset = 0;
    }

    public ImageButton(Bitmap image, short pos_x, short pos_y,
                       short width, short height, byte p_x, byte p_y, byte p_width, byte p_height)
    {
        this.p_x = p_x;
        this.p_y = p_y;

        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.image = image;
        this.width = width;
        this.height = height;

        this.p_width = p_width;
        this.p_height = p_height;

        selected = false;
        active = true;

        FormatPaint paintFormat = new FormatPaint();

        selectedFormat = paintFormat.whiteTransparentColor();
        inactiveFormat = paintFormat.inactiveColor();
        if(this.width < this.height)
        {
            textFormat = paintFormat.textBlackMonoCenter((short)(this.width/5));
        }
        else
        {
            textFormat = paintFormat.textBlackMonoCenter((short)(this.height/5));
        }

        offset = 0;
    }

    /**
     * The paint is chosen by state: inactive wins over selected, and an active, unselected button
     * draws the bitmap with no paint at all.
     */
    public void render(Canvas canvas)
    {
        try
        {
            if(!active)
            {
                canvas.drawBitmap
                    (
                        image,
                        null,
                        new Rect(pos_x, pos_y + offset,
                                pos_x + width, pos_y + height + offset), inactiveFormat
                    );
            }
            else
            {
                if (!selected)
                {
                    canvas.drawBitmap
                        (
                            image,
                            null,
                            new Rect(pos_x, pos_y + offset,
                                    pos_x + width, pos_y + height + offset), null
                        );
                }
                else
                {
                    canvas.drawBitmap
                        (
                            image,
                            null,
                            new Rect(pos_x, pos_y + offset,
                                    pos_x + width, pos_y + height + offset), selectedFormat
                        );
                }
            }
        }
        catch (Exception e)
        {
            // If drawing the bitmap throws, a placeholder is drawn instead. It has a black frame
            // one pixel outside the rectangle, a translucent white fill one pixel inside it, a
            // localized caption and "(+)".
            canvas.drawRect(pos_x - 1, pos_y + offset - 1, pos_x + width + 1, pos_y + height + offset + 1, new FormatPaint().black());
            canvas.drawRect(pos_x + 1, pos_y + offset + 1, pos_x + width - 1, pos_y + height + offset - 1, new FormatPaint().whiteTransparentColor());

            AppLanguage language = new AppLanguage();

            // Portuguese text is used when the language string contains POR, English otherwise.
            // The caption baseline sits half a text size above the centre and "(+)" three quarters
            // below it, so height 100 with size 20 puts them 40 and 65 below the top.
            if(language.getLanguage().contains("POR"))
            {
                canvas.drawText
                    (
                        "Foto",
                        pos_x + width/2,
                        pos_y + offset + height/2 - textFormat.getTextSize()/2.0f,
                        textFormat
                    );
            }
            else
            {
                canvas.drawText
                    (
                        "Photo",
                        pos_x + width/2,
                        pos_y + offset + height/2 - textFormat.getTextSize()/2.0f,
                        textFormat
                    );
            }

            canvas.drawText
                (
                    "(+)",
                    pos_x + width/2,
                    pos_y + offset + height/2 + 3.0f*textFormat.getTextSize()/4.0f,
                    textFormat
                );

            // Selection on the placeholder is shown by a second translucent layer over the first.
            if(selected)
            {
                canvas.drawRect(pos_x + 1, pos_y + offset + 1, pos_x + width - 1, pos_y + height + offset - 1, new FormatPaint().whiteTransparentColor());
            }
        }
    }

    /**
     * Bounds are inclusive on all four sides. When inactive it returns false without changing
     * selected, which setInactive has already cleared.
     */
    public boolean touchSelect(short click_x, short click_y)
    {
        if(active)
        {
            if(click_x >= pos_x &
                click_y >= pos_y + offset &
                click_x <= pos_x + width &
                click_y <= pos_y + height + offset)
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
     * Returns true only for a release inside the rectangle after a touchSelect hit. selected is
     * cleared either way, so every press needs a fresh touchSelect.
     */
    public boolean touchEnter(short click_x, short click_y)
    {
        if(selected &
            click_x >= pos_x &
            click_y >= pos_y + offset &
            click_x <= pos_x + width &
            click_y <= pos_y + height + offset)
        {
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

    public short getPosY()
    {
        return pos_y;
    }

    public short getWidth()
    {
        return width;
    }

    public short getHeight()
    {
        return height;
    }

    public Bitmap getBitmap()
    {
        return image;
    }

    public boolean hasImage()
    {
        return image != null;
    }

    public void setBitmap(Bitmap new_bitmap)
    {
        image = new_bitmap;
    }

    /**
     * Gives the position as a percentage of the button's own size, so pos_x 50 with width 200
     * gives 25; the float result is truncated to short.
     */
    public short getPercentageX()
    {
        return (short) (100 * ((float)pos_x / width));
    }

    public short getPercentageY()
    {
        return (short) (100 * ((float)pos_y / height));
    }

    public byte getPercentageWidth()
    {
        return p_width;
    }

    public byte getPercentageHeight()
    {
        return p_height;
    }

    /**
     * Scales a stored percentage to a side length, so p_x 25 with side 400 gives 100, truncated
     * toward zero.
     */
    public short getRelativeX(short side_size)
    {
        return (short) (side_size * (p_x/100f));
    }

    public short getRelativeY(short side_size)
    {
        return (short) (side_size * (p_y/100f));
    }

    public short getRelativeWidth(short side_size)
    {
        return (short) (side_size * (p_width/100f));
    }

    public short getRelativeHeight(short side_size)
    {
        return (short) (side_size * (p_height/100f));
    }
}
