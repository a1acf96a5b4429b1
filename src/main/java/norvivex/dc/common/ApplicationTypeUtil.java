package norvivex.dc.common;

import norvivex.Globals;
import norvivex.GeneratedConfig;

/**
 * Tells which build this is, from {@link GeneratedConfig#TYPE}.
 */
public final class ApplicationTypeUtil {

    private ApplicationTypeUtil() {
    }

    /** The T.RODON build ("TRSMART"). */
    public static boolean isTRodon() {
        return Globals.APPLICATION_TYPE_TRODON.equals(GeneratedConfig.TYPE);
    }

    /** The T.FLEX build ("TRPTT"). */
    public static boolean isTFlex() {
        return Globals.APPLICATION_TYPE_TFLEX.equals(GeneratedConfig.TYPE);
    }

    /** The TRPro build ("WUNDERKIND-TRPro"). */
    public static boolean isTRPro() {
        return Globals.APPLICATION_TYPE_TRPRO.equals(GeneratedConfig.TYPE);
    }
}
