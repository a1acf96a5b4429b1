/*
 * Pairs a JInput Controller with a mutable trigger flag and counter; the class only stores and
 * returns these values, with no logic that links them to the controller.
 */
package norvivex.plugins.inputdevices;

import net.java.games.input.Controller;

/**
 * Class to present a controller.
 */
class ControllerPresenter {
    private final Controller controller;
    private boolean trigger;
    /**
     * Starts at 0 and changes only through setCounter.
     */
    private int counter = 0;

    public ControllerPresenter(Controller c) {
        this.controller = c;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public boolean isTrigger() {
        return trigger;
    }

    public void setTrigger(boolean trigger) {
        this.trigger = trigger;
    }

    public Controller getController() {
        return this.controller;
    }
}
