package misc;

import android.graphics.Paint;

public class BreakText {
	public String[] result (String text, short max_width, Paint textFormat) {
		if(text!=null) {
			// Average width of one digit; max_number is how many such characters fit in max_width.
			float one_char_width = (textFormat.measureText("1234567890")/10);
			short max_number = (short) Math.floor(max_width / one_char_width);
			StringBuilder inputString = new StringBuilder(text);
			short original_length = (short) inputString.length();

			for (short index = max_number; (index < original_length) & (index > 0); index += max_number) {

				// Backs up to the nearest space after the last break, which becomes a line break;
				// any '#' already in the text also splits there.
				while (index > 0 && inputString.charAt(index) != ' ' && inputString.charAt(index) != '#') {
					index--;
				}
				// A word longer than a line has no such space: it stays whole and the break
				// moves to the next space after it.
				if (inputString.charAt(index) != ' ') {
					index = (short) inputString.indexOf(" ", index + 1);
					if (index < 0) {
						break;
					}
				}
				inputString.setCharAt(index, '#');
			}

			return inputString.toString().split("#");
		}
		else
			return null;
	}
}
