package norvivex.plugins.inputdevices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

import org.junit.jupiter.api.Test;

/**
 * The controllers the device manager finds when it starts again: those attached at that time.
 */
class DeviceManagerTest {

    @Test
    void eachStartFindsTheControllersAttachedThen() {
        List<String> attached = new ArrayList<>(List.of("USB PTT"));
        DeviceManager.environmentSupplier = () -> environmentOf(attached);
        try {
            assertEquals(List.of("USB PTT"), names(DeviceManager.createDefaultEnvironment()));
            attached.add("Speakerbox");
            assertEquals(List.of("USB PTT", "Speakerbox"), names(DeviceManager.createDefaultEnvironment()));
            attached.remove("USB PTT");
            assertEquals(List.of("Speakerbox"), names(DeviceManager.createDefaultEnvironment()));
        } finally {
            DeviceManager.resetEnvironmentForTest();
        }
    }

    private static List<String> names(ControllerEnvironment environment) {
        List<String> names = new ArrayList<>();
        for (Controller controller : environment.getControllers()) {
            names.add(controller.getName());
        }
        return names;
    }

    /** An environment enumerating, when made, the controllers of the given names. */
    private static ControllerEnvironment environmentOf(List<String> names) {
        Controller[] controllers = names.stream().map(DeviceManagerTest::controller).toArray(Controller[]::new);
        return new ControllerEnvironment() {
            @Override
            public Controller[] getControllers() {
                return controllers;
            }

            @Override
            public boolean isSupported() {
                return true;
            }
        };
    }

    private static Controller controller(String name) {
        return (Controller) Proxy.newProxyInstance(Controller.class.getClassLoader(), new Class<?>[] {Controller.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "getName", "toString" -> name;
                    case "hashCode" -> System.identityHashCode(proxy);
                    case "equals" -> proxy == args[0];
                    default -> null;
                });
    }
}
