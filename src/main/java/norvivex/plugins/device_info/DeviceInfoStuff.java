/*
 * Holds the device-info plugin's resource bundle, loaded for the application locale, plus two
 * formatters that turn speed and heading values into display strings. Each formatter writes its
 * number with two decimals in US locale and puts it into a bundle pattern. A null input yields the
 * bundle's "direction_none" text.
 */
package norvivex.plugins.device_info;

import java.util.Locale;
import java.util.ResourceBundle;

import norvivex.Globals;

public class DeviceInfoStuff {

	/**
	 * The bundle is loaded once, when the class is initialised. Its base name is the
	 * DeviceInfoPlugin package plus ".DeviceInfoPlugin".
	 */
	public static final ResourceBundle RESOURCE_BUNDLE =
			ResourceBundle.getBundle(
					DeviceInfoPlugin.class.getPackage().getName()
					+ ".DeviceInfoPlugin",
					Globals.getLocale()
			);

	/**
	 * @param speed Speed in m/s.
	 * @return A string that represents speed in km/h.
	 */
	public static String speedToString(Double speed) {
		// Multiplying m/s by 3.6 gives km/h, so 2.5 m/s becomes "9.00" before it goes into the
		// property_kmh pattern.
		return speed != null
				? String.format(
				RESOURCE_BUNDLE.getString("property_kmh"),
				String.format(Locale.US, "%.2f", speed * 3.6)
		)
				: RESOURCE_BUNDLE.getString("direction_none");
	}

	/**
	 * @param heading Heading value in degrees.
	 * @return A string that presents given heading value in compass style.
	 */
	public static String directionToString(Double heading) {
		String res;
		if (heading == null)
			res = RESOURCE_BUNDLE.getString("direction_none");
		else {
			double angle;
			// The heading is normalised by adding or taking away one turn: 370 becomes 10 and -30
			// becomes 330.
			if (heading >= 360)
				angle = heading - 360;
			else
				angle = heading;
			if (angle < 0)
				angle = 360 + angle;
			// Sixteen compass points each cover 22.5 degrees, centred on multiples of 22.5. North
			// wraps past zero and so is tested with OR. For example, 100 falls in [78.75, 101.25)
			// and gives direction_e. The final else is reached only when no comparison holds, as
			// for NaN.
			if ((angle >= 348.75) || (angle < 11.25))
				res = "direction_n";
			else if ((angle >= 11.25) && (angle < 33.75))
				res = "direction_nne";
			else if ((angle >= 33.75) && (angle < 56.25))
				res = "direction_ne";
			else if ((angle >= 56.25) && (angle < 78.75))
				res = "direction_ene";
			else if ((angle >= 78.75) && (angle < 101.25))
				res = "direction_e";
			else if ((angle >= 101.25) && (angle < 123.75))
				res = "direction_ese";
			else if ((angle >= 123.75) && (angle < 146.25))
				res = "direction_se";
			else if ((angle >= 146.25) && (angle < 168.75))
				res = "direction_sse";
			else if ((angle >= 168.75) && (angle < 191.25))
				res = "direction_s";
			else if ((angle >= 191.25) && (angle < 213.75))
				res = "direction_ssw";
			else if ((angle >= 213.75) && (angle < 236.25))
				res = "direction_sw";
			else if ((angle >= 236.25) && (angle < 258.75))
				res = "direction_wsw";
			else if ((angle >= 258.75) && (angle < 281.25))
				res = "direction_w";
			else if ((angle >= 281.25) && (angle < 303.75))
				res = "direction_wnw";
			else if ((angle >= 303.75) && (angle < 326.25))
				res = "direction_nw";
			else if ((angle >= 326.25) && (angle < 348.75))
				res = "direction_nnw";
			else
				res = "direction_none";
			String val =
					String.format(
							RESOURCE_BUNDLE.getString("property_degree"),
							String.format(Locale.US, "%.2f", angle)
					);
			// Until here res holds a bundle key. It is now looked up, and the localised direction
			// is put in parentheses after the formatted degree value.
			res = String.format("%s (%s)", val, RESOURCE_BUNDLE.getString(res));
		}
		return res;
	}

}
