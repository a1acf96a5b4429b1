package norvivex.dc.common.operations;

/**
 * Handset hook-state transitions.
 */
public enum HookEvent {

    /** Handset picked up (phone goes off-hook). */
    OFF_HOOK("hook_off"),
    /** Handset replaced in the cradle (phone goes on-hook). */
    ON_HOOK("hook_on");

    /**
     * Id of this event.
     */
    private final String id;

    /**
     * The id is the string given to each constant, such as "hook_off" for OFF_HOOK.
     */
    HookEvent(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
