package norvivex.dc.core;

import com.sun.jna.platform.win32.WinDef;

public class Macros
{
	/**
	 * The low 16 bits, sign-extended: 0x0002FFFF gives -1.
	 */
	public static int GET_X_LPARAM(WinDef.LPARAM lParam)
	{
		return (short) lParam.longValue();
	}

	/**
	 * Bits 16 to 31, sign-extended, e.g. 0x00050003 gives 5.
	 */
	public static int GET_Y_LPARAM(WinDef.LPARAM lParam)
	{
		return (short) (lParam.longValue() >> 16);
	}
}
