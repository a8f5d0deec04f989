/*
 * Runs the right-side action menu with rating, save, share and discard buttons, turning taps into
 * work done on later update calls. Rating and discard taps go to ma.rightMenuActions with codes 1
 * and 4; optionAccepted(1) then requests the store page, and any other code requests clearing the
 * grid. Save and share taps only set flags. Each update enables buttons from how many grid cells
 * hold images and then handles pending requests. Saving and sharing take two steps: one update
 * creates a PNGImage, and later updates poll isUriSet, while renderAlert dims the screen. Texts
 * are Portuguese or English, chosen through AppLanguage.
 */
package menu.rightside;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;

import app.photo.editor.gridtrick.MainActivity;
import app.photo.editor.gridtrick.R;

import button.ImageButton;

import java.util.Calendar;
import java.util.LinkedList;

import memory.PNGImage;

import misc.AppLanguage;
import misc.FormatPaint;
import misc.Measures;
import misc.SideScrollControl;

public class MainRightMenu {
	private short screen_width, screen_height, menu_width;
	
	// Buttons
	private ImageButton starsButton, saveButton, shareButton, discardButton;
	
	// Control
	private SideScrollControl sideScroll;
	
	private short offset_y;
	/**
	 * The quest_* flags, save_new_image and share_image are one-shot requests cleared when
	 * handled; loading_save and loading_share stay set while a PNG is pending.
	 */
	private boolean quest_remove, quest_five_starts, save_new_image, share_image, loading_share, loading_save;
	/**
	 * Each is non-null only from the start of its save or share until its result is handled.
	 */
	private PNGImage png, share_png;
	
	
	public MainRightMenu(Context ctx, short screen_width, short screen_height) {
		this.screen_width = screen_width;
		this.screen_height = screen_height;
		
		Measures measures = new Measures(this.screen_width, this.screen_height);
		
		menu_width = measures.getMenuWidth();
		
		starsButton = new ImageButton(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.button_star), measures.getButtonRightInitialWidth(), measures.getButtonInitialHeight(1), measures.getButtonSideSize(), measures.getButtonSideSize());
		saveButton = new ImageButton(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.button_save), measures.getButtonRightInitialWidth(), measures.getButtonInitialHeight(2), measures.getButtonSideSize(), measures.getButtonSideSize());
		shareButton = new ImageButton(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.button_share), measures.getButtonRightInitialWidth(), measures.getButtonInitialHeight(3), measures.getButtonSideSize(), measures.getButtonSideSize());
		discardButton = new ImageButton(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.button_garbage), measures.getButtonRightInitialWidth(), measures.getButtonInitialHeight(4), measures.getButtonSideSize(), measures.getButtonSideSize());
		
		sideScroll = new SideScrollControl(screen_width, screen_height, menu_width);
		
		// Only rating starts active; the others wait for updateButtonStatus to find images in the
		// grid.
		starsButton.setActive();
		saveButton.setInactive();
		shareButton.setInactive();
		discardButton.setInactive();
		
		offset_y = 0;
		quest_remove = false;
		quest_five_starts = false;
		save_new_image = false;
		share_image = false;
		loading_share = false;
		loading_save = false;
	}
	
	
	public void update(MainActivity ma, final Context context, LinkedList<ImageButton> gridList) {
		sideScroll.update();
		offset_y = sideScroll.getOffsetY();
		
		// Each step has its own try, so an exception in one step is dropped without skipping the
		// later steps in the same frame.
		try {
			updateButtonStatus(gridList);
		} catch (Exception e) {}
		
		try {
			updateFiveStars(ma);
		} catch (Exception e) {}
		
		try {
			updateSaveImage(ma, context, gridList);
		} catch (Exception e) {}
		
		try {
			updateShare(ma, context, gridList);
		} catch (Exception e) {}
		
		try {
			updateRemove(gridList);
		} catch (Exception e) {}
	}
	
	private void updateButtonStatus(LinkedList<ImageButton> gridList) {
		byte bit_num = 0;
		
		try {
			for (int i = 0; i < gridList.size(); i++) {
				if (gridList.get(i).hasImage())
					bit_num++;
			}
		} catch (Exception e) {
			// If counting throws, the grid is treated as empty, which disables every button but
			// rating.
			bit_num = 0;
		}
		
		
		if (bit_num > 0) {
			discardButton.setActive();
			
			// With 4 cells and 3 filled, discard is active but save and share stay inactive;
			// filling all 4 enables them too.
			if (bit_num == gridList.size()){
				saveButton.setActive();
				shareButton.setActive();
			} else {
				saveButton.setInactive();
				shareButton.setInactive();
			}
		} else {
			discardButton.setInactive();
			saveButton.setInactive();
			shareButton.setInactive();
		}
	}
	
	private void updateFiveStars(MainActivity ma) {
		if (quest_five_starts) {
			try {
				// The store app URI is tried first; if starting it throws, the web page for the
				// same app id is opened instead.
				ma.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=app.photo.editor.gridtrick")));
			} catch (Exception e) {
				ma.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.photo.editor.gridtrick")));
			}
			
			quest_five_starts = false;
		}
	}
	
	private void updateSaveImage(final MainActivity ma, final Context context, final LinkedList<ImageButton> gridList) {
		if (save_new_image) {
			// The request is cleared before the image is built, so a failing save is not retried
			// on every frame.
			save_new_image = false;
			// The saved image has no logo and is named from the current time by getNewFileName.
			png = new PNGImage(ma, createImage(ma, context, gridList, false), "/GridTrick", getNewFileName());
			
			loading_save = true;
		}
		
		// png is set just before loading_save, so it is non-null whenever this test reads it.
		if (loading_save && png.isUriSet()) {
			loading_save = false;
			
			// A null Uri after isUriSet is treated as a failed save and gets the failure message.
			if (png.getUri() != null) {
				ma.runOnUiThread(new Runnable() {
					public void run() {
						AppLanguage language = new AppLanguage();
						
						if (language.getLanguage().contains("POR")) {
							ma.alertBox("alerta", "Imagem salva com sucesso na pasta GridTrick no cartão de memória.");
						} else {
							ma.alertBox("alert", "Image successfully saved in GridTrick folder on memory card.");
						}
					}
				});
			} else {
				ma.runOnUiThread(new Runnable() {
					public void run() {
						AppLanguage language = new AppLanguage();
						
						if (language.getLanguage().contains("POR")) {
							ma.alertBox("alerta", "Não foi possível salvar a imagem.");
						} else {
							ma.alertBox("alert", "It was not possible to save the image.");
						}
					}
				});
					
			}
			
			// Released as soon as this result is handled.
			png = null;
		}
	}
	
	private void updateShare(final MainActivity ma, final Context context, final LinkedList<ImageButton> gridList) {
		if (share_image) {
			share_image = false;
			// Shared images carry the logo and always reuse the same file name in a temp
			// subfolder.
			share_png = new PNGImage(ma, createImage(ma, context, gridList, true), "/GridTrick/temp", "last_shared_image.png");
			
			loading_share = true;
		}
		
		if (loading_share && share_png.isUriSet()) {
			try {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/png");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, share_png.getUri());
				
				AppLanguage language = new AppLanguage();
				
				if (language.getLanguage().contains("POR")) {
					ma.startActivity(Intent.createChooser(sharingIntent, "Compartilhar em: "));
				} else {
					ma.startActivity(Intent.createChooser(sharingIntent, "Share with: "));
				}
			} catch (Exception e) {}
			
			// Both are reset whether or not the chooser started, which ends the wait overlay.
			loading_share = false;
			share_png = null;
		}
	}
	
	private void updateRemove(LinkedList<ImageButton> gridList) {
		if (quest_remove) {
			// Every cell, filled or not, gets a null bitmap.
			for (int i = 0; i < gridList.size(); i++) {
				gridList.get(i).setBitmap(null);
			}
			
			quest_remove = false;
		}
	}
	
	
	private Bitmap createImage(MainActivity ma, Context context, LinkedList<ImageButton> gridList, boolean put_gridtrick_logo) {
		try {
			// Zero screen sizes are passed; only getMaxImageSide is read here.
			Measures measures = new Measures((short)0, (short)0);
			short img_size = measures.getMaxImageSide();
			
			Bitmap resizedBitmap = Bitmap.createBitmap(img_size, img_size, Bitmap.Config.ARGB_8888);
			Canvas save_canvas = new Canvas(resizedBitmap);
			// Opaque black fills any area no cell covers.
			save_canvas.drawARGB(255, 0, 0, 0);
			
			for (int i = 0; i < gridList.size(); i++) {
				ImageButton item = gridList.get(i);
				
				// Each cell bitmap is scaled into its rectangle, given in output pixels by the
				// cell's relative getters for img_size.
				save_canvas.drawBitmap(item.getBitmap(), null, new Rect((item.getRelativeX(img_size)), (item.getRelativeY(img_size)), (item.getRelativeX(img_size) + item.getRelativeWidth(img_size)), (item.getRelativeY(img_size) + item.getRelativeHeight(img_size))), null);
			}
			
			if (put_gridtrick_logo) {
				Bitmap gridtrick = BitmapFactory.decodeResource(context.getResources(), R.drawable.gridtrick);
				// The logo is centred at the top: with img_size 2000 and a logo 400 wide, x is
				// 1000 - 200 = 800.
				save_canvas.drawBitmap(gridtrick, (short)((img_size / 2) - gridtrick.getWidth() / 2), 0, null);
			}
			
			return resizedBitmap;
		} catch (Exception e) {
			return null;
		}
	}
	
	
	public void render(Canvas c) {
		starsButton.render(c);
		saveButton.render(c);
		shareButton.render(c);
		discardButton.render(c);
	}
	
	public void renderAlert(Canvas c) {
		// While a save or share is pending, the screen is dimmed at alpha 200 of 255 and a wait
		// message is centred, with text size one twentieth of the screen height.
		if (loading_save | loading_share) {
			c.drawARGB(200, 0, 0, 0);
			
			AppLanguage language = new AppLanguage();
			
			if (language.getLanguage().contains("POR")) {
				c.drawText("Por favor aguarde...", screen_width / 2, screen_height / 2, (new FormatPaint().textWhiteMonoCenter((short)(screen_height / 20))));
			} else {
				c.drawText("Please wait...", screen_width / 2, screen_height / 2, (new FormatPaint().textWhiteMonoCenter((short)(screen_height / 20))));
			}
		}
	}
	
	
	public void touchSelect(short click_x, short click_y) {
		sideScroll.touchSelect(click_x, click_y);
		
		starsButton.touchSelect(click_x, click_y);
		saveButton.touchSelect(click_x, click_y);
		shareButton.touchSelect(click_x, click_y);
		discardButton.touchSelect(click_x, click_y);
	}
	
	public void touchMove(short click_x, short click_y) {
		sideScroll.touchMove(click_x, click_y);
		
		starsButton.touchSelect(click_x, click_y);
		saveButton.touchSelect(click_x, click_y);
		shareButton.touchSelect(click_x, click_y);
		discardButton.touchSelect(click_x, click_y);
	}
	
	/**
	 * Returns true when any button took the release; codes 1 and 4 match the rating and discard
	 * buttons' height indexes.
	 */
	public boolean touchEnter(MainActivity ma, short click_x, short click_y) {
		if (starsButton.touchEnter(click_x, click_y)) {
			ma.rightMenuActions((byte) 1, this);
		} else if (saveButton.touchEnter(click_x, click_y)) {
			save_new_image = true;
		} else if (shareButton.touchEnter(click_x, click_y)) {
			share_image = true;
		} else if (discardButton.touchEnter(click_x, click_y)) {
			ma.rightMenuActions((byte) 4, this);
		} else {
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Discard is active exactly when the last updateButtonStatus run found at least one filled
	 * cell, so this tells whether the grid has content.
	 */
	public boolean anyItemIsModified() {
		return discardButton.isActive();
	}
	
	public void optionAccepted(byte opt) {
		if (opt == 1) {
			quest_five_starts = true;
		} else {
			quest_remove = true;
		}
	}
	
	
	/**
	 * Builds the name from local time as the year, then two-digit month, day, hour, minute and
	 * second, then ".png"; a value of 3 becomes "03", and 11 stays "11".
	 */
	private String getNewFileName() {
		Calendar c = Calendar.getInstance();
		
		String year = "" + c.get(Calendar.YEAR);
		String month, day, hour, minute, second;
		
		// Calendar.MONTH is zero-based
		if (c.get(Calendar.MONTH) + 1 < 10) {
			month = "0" + (c.get(Calendar.MONTH) + 1);
		} else {
			month = "" + (c.get(Calendar.MONTH) + 1);
		}
		
		if (c.get(Calendar.DATE) < 10) {
			day = "0" + c.get(Calendar.DATE);
		} else {
			day = "" + c.get(Calendar.DATE);
		}
		
		if (c.get(Calendar.HOUR_OF_DAY) < 10) {
			hour = "0" + c.get(Calendar.HOUR_OF_DAY);
		} else {
			hour = "" + c.get(Calendar.HOUR_OF_DAY);
		}
		
		if (c.get(Calendar.MINUTE) < 10) {
			minute = "0" + c.get(Calendar.MINUTE);
		} else {
			minute = "" + c.get(Calendar.MINUTE);
		}
		
		if (c.get(Calendar.SECOND) < 10) {
			second = "0" + c.get(Calendar.SECOND);
		} else {
			second = "" + c.get(Calendar.SECOND);
		}
		
		return  (year + month + day + hour + minute + second + ".png");
	}
}
