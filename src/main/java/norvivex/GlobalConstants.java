/*
 * Holds one shared constant: the relative path of the native library folder.
 */
package norvivex;

public class GlobalConstants {
    public static final String NATIVE_LIBS_RELATIVE_PATH = "lib/native";
}
