package norvivex.dc.core;

import com.sun.jna.platform.win32.WinDef;

public class Macros
{
	/**
	 * The low 16 bits, not sign-extended: 0x0002FFFF gives 65535.
	 */
	public static int GET_X_LPARAM(WinDef.LPARAM lParam)
	{
		return (int) lParam.longValue() & 0xFFFF;
	}

	/**
	 * The bits above the first 16 are kept and not masked to 16, e.g. 0x00050003 gives 5.
	 */
	public static int GET_Y_LPARAM(WinDef.LPARAM lParam)
	{
		return (int) (lParam.longValue() >> 16);
	}
}
