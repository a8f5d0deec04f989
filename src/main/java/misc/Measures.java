/*
 * Derives the menu and button layout in pixels from the screen size, with every size scaled from
 * the screen height. For a height of 800, the menu width is 200, the button side is 120 and the
 * border is 40. Button n starts at 40n+120(n-1), so buttons 1 and 2 start at 40 and 200.
 */
package misc;

public class Measures {
	private short screen_width;
	private short screen_height;
	public Measures(short screen_width, short screen_height){
		this.screen_width = screen_width;
		this.screen_height = screen_height;
	}
	
	public short getMenuWidth(){
		return (short)(0.25 * screen_height);
	}
	
	public short getButtonSideSize(){
		return (short) (0.6 * getMenuWidth());
	}
	
	public short getBorderSize(){
		return (short)((getMenuWidth()-getButtonSideSize())/2);
	}
	
	public short getButtonLeftInitialWidth(){
		return getBorderSize();
	}
		
	public short getButtonRightInitialWidth(){
		return (short)(screen_width-getButtonSideSize()-getBorderSize());
	}
	
	public short getButtonInitialHeight(int button_number){
		return (short)(getBorderSize()*button_number+getButtonSideSize()*(button_number-1));
	}
	
	public short getMaxImageSide(){
		return 480;
	}
	
	public int getMosaicNumber(){
		return 30;
	}
}
