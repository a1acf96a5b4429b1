package org.simplenativehooks;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.github.kwhat.jnativehook.GlobalScreen;
import com.github.kwhat.jnativehook.NativeHookException;

/**
 * Stand-in for SimpleNativeHooks' NativeHookInitializer, written from the client's callers
 * (GlobalPttShortcutAgent). start() installs the system-wide hook through JNativeHook; where no
 * hook can be installed (no display, no permission) it logs that and the program runs on without
 * global keys.
 */
public final class NativeHookInitializer {

    private static final Logger LOGGER = Logger.getLogger(NativeHookInitializer.class.getName());
    private static final NativeHookInitializer INSTANCE = new NativeHookInitializer();

    private NativeHookInitializer() {
    }

    public static NativeHookInitializer of() {
        return INSTANCE;
    }

    public synchronized void start() {
        // JNativeHook reports every event on its own logger; only its warnings are of use here.
        Logger.getLogger(GlobalScreen.class.getPackage().getName()).setLevel(Level.WARNING);
        try {
            if (!GlobalScreen.isNativeHookRegistered()) {
                GlobalScreen.registerNativeHook();
            }
        } catch (NativeHookException | LinkageError e) {
            // LinkageError: JNativeHook has no native library for this system.
            LOGGER.log(Level.WARNING, "No system-wide key hook: " + e.getMessage());
        }
    }

    public synchronized void stop() {
        try {
            if (GlobalScreen.isNativeHookRegistered()) {
                GlobalScreen.unregisterNativeHook();
            }
        } catch (NativeHookException | LinkageError e) {
            LOGGER.log(Level.WARNING, "Could not remove the system-wide key hook: " + e.getMessage());
        }
    }
}
