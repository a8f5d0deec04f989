package misc;

import java.util.Locale;

public class AppLanguage {
	/**
	 * Any default locale whose ISO3 language code contains POR yields "POR"; every other locale
	 * yields "ENG".
	 */
	public String getLanguage() {
		//Gets the default locale
		Locale locale = Locale.getDefault();
		//Checks if it's portuguese
		return ((locale.getISO3Language().toUpperCase().contains("POR"))? "POR" : "ENG");
	}
}
