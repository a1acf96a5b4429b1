package norvivex.dc.core;

/**
 * The start for a JavaFX kept on the class path: the java launcher refuses an Application subclass
 * as its main class unless JavaFX is on the module path, so this hands the arguments on.
 */
public final class Launcher {

    private Launcher() {}

    public static void main(String[] args) {
        NorvivexDC.main(args);
    }
}
