package norvivex.plugins.inputdevices.profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.plugins.inputdevices.hid.HidCollection;
import norvivex.plugins.inputdevices.hid.HidPttDeviceProfile;
import norvivex.dc.common.operations.OperationExecutor;

/**
 * One editing session over the button mapping of exactly one device. It starts from the profile
 * in force, if any, and yields a learned profile to save.
 *
 * <p>Devices of vendor id 4642 and devices whose profile in force is a preset or a central one
 * are locked: nothing can be bound, unbound or saved.
 */
public final class MappingDraft {

    /**
     * Operations a device button may be bound to: the runnable client operations.
     */
    public static final List<ClientOperation> DEVICE_BUTTON_OPERATIONS =
            OperationExecutor.client().runnable();

    /** Outcome of binding a button. */
    public enum BindResult {
        BOUND,
        /** The draft is locked, nothing can be changed. */
        LOCKED,
        /** The operation is not one of the device button operations. */
        NOT_A_DEVICE_OPERATION,
        /** The mask collides with another operation; can be resolved by a takeover. */
        CONFLICT,
        /** A button on another byte than the already bound ones. */
        OTHER_BYTE,
        /** A button of another collection than the already bound ones. */
        OTHER_COLLECTION
    }

    /** Result of trying to save. */
    public enum SaveState {
        READY,
        /** The draft is locked. */
        LOCKED,
        /** No changes were made. */
        UNCHANGED,
        /** Nothing is bound. */
        NO_BUTTONS,
        /** The collection of the buttons is not known. */
        UNKNOWN_COLLECTION
    }

    /** Why this device cannot be edited. */
    public enum Lock {
        NONE,
        /** The profile in force is a preset. */
        PRESET_IN_FORCE,
        /** The profile in force is a central one. */
        CENTRAL_IN_FORCE,
        /** The device's vendor id is 4642. */
        VENDOR_DEVICE
    }

    private final String name;
    private final int vendorId;
    private final int productId;
    private final WorkplaceDeviceProfile base;
    private final Lock lock;

    private final Map<Integer, ClientOperation> buttons = new LinkedHashMap<>();
    /** Collection of the frames — from the base profile or from the last bind. */
    private HidCollection collection;
    /** Report byte position — from the base profile or from the last bind. */
    private int byteIndex;
    private int releaseValue;
    private boolean dirty;

    private MappingDraft(String name, int vendorId, int productId,
                         WorkplaceDeviceProfile base, Lock lock) {
        this.name = name;
        this.vendorId = vendorId;
        this.productId = productId;
        this.base = base;
        this.lock = lock;
        if (base != null) {
            buttons.putAll(base.buttons());
            byteIndex = base.report().buttonByteIndex();
            releaseValue = base.report().releaseValue();
            HidCollection declared = new HidCollection(base.report().usagePage(), base.report().usage());
            // An unregisterable declared collection is treated as unknown, which blocks saving
            // until a bind supplies one.
            collection = declared.isRegisterable() ? declared : null;
        }
    }

    /**
     * Opens a draft over a device, starting from the profile in force.
     *
     * @param profiles    source of the profile in force; {@code null} starts with an empty map
     * @param displayName name used if no profile is in force
     */
    public static MappingDraft forDevice(WorkplaceProfiles profiles,
                                         String displayName, int vendorId, int productId) {
        WorkplaceDeviceProfile inForce = profiles == null
                ? null : profiles.resolve(vendorId, productId).orElse(null);
        Lock lock = Lock.NONE;
        // The vendor check wins over the profile source.
        if (vendorId == 4642) {
            lock = Lock.VENDOR_DEVICE;
        } else if (inForce != null && inForce.source() == ProfileSource.PRESET) {
            lock = Lock.PRESET_IN_FORCE;
        } else if (inForce != null && inForce.source() == ProfileSource.CENTRAL) {
            lock = Lock.CENTRAL_IN_FORCE;
        }
        String name = inForce != null ? inForce.name() : displayName;
        return new MappingDraft(name, vendorId, productId, inForce, lock);
    }

    public String name() { return name; }

    public int vendorId() { return vendorId; }

    public int productId() { return productId; }

    /** Profile in force – empty if there was none. */
    public Optional<WorkplaceDeviceProfile> base() { return Optional.ofNullable(base); }

    public Lock lock() { return lock; }

    public boolean isLocked() { return lock != Lock.NONE; }

    public boolean isDirty() { return dirty; }

    public int byteIndex() { return byteIndex; }

    public Optional<HidCollection> collection() { return Optional.ofNullable(collection); }

    /** Mask bound to the operation; empty if it is not bound. */
    public Optional<Integer> maskOf(ClientOperation operation) {
        for (Map.Entry<Integer, ClientOperation> binding : buttons.entrySet()) {
            // Matched by reference; operations are compared by identity throughout this class.
            if (binding.getValue() == operation) {
                return Optional.of(binding.getKey());
            }
        }
        return Optional.empty();
    }

    /** Unmodifiable view of the current map. */
    public Map<Integer, ClientOperation> buttons() {
        return Collections.unmodifiableMap(buttons);
    }

    /** The first operation that binding the button would displace, see {@link #conflictsFor}. */
    public Optional<ClientOperation> conflictFor(ButtonLearner.LearnedButton button,
                                                 ClientOperation toBind) {
        return conflictsFor(button, toBind).stream().findFirst();
    }

    /**
     * Operations other than {@code toBind} whose masks collide with the button's mask on the
     * bound byte. An operation on the exact same mask is listed first.
     */
    public List<ClientOperation> conflictsFor(ButtonLearner.LearnedButton button,
                                              ClientOperation toBind) {
        // A button on another byte never conflicts; an empty map has nothing to displace.
        if (button == null || buttons.isEmpty() || button.byteIndex() != byteIndex) {
            return List.of();
        }
        List<ClientOperation> owners = new ArrayList<>(2);
        for (Map.Entry<Integer, ClientOperation> binding : buttons.entrySet()) {
            if (binding.getValue() == toBind || !ButtonLearner.collides(binding.getKey(), button.mask())) {
                continue;
            }
            if (binding.getKey() == button.mask()) {
                // An exact mask match goes to the front, so conflictFor reports the direct owner
                // first.
                owners.add(0, binding.getValue());
            } else {
                owners.add(binding.getValue());
            }
        }
        return List.copyOf(owners);
    }

    /**
     * Binds an operation to the learned button. The operation's previous binding and all
     * colliding masks are removed before the new mask is put in.
     *
     * <p>All bound buttons sit on one byte of one collection; a button elsewhere is rejected while
     * other operations are bound.
     *
     * @param pressedIn collection the button was learned on, {@code null} if unknown
     * @param replace   take over colliding operations
     */
    public BindResult bind(ButtonLearner.LearnedButton button, HidCollection pressedIn,
                           ClientOperation toBind, boolean replace) {
        if (isLocked()) {
            return BindResult.LOCKED;
        }
        if (!DEVICE_BUTTON_OPERATIONS.contains(toBind)) {
            return BindResult.NOT_A_DEVICE_OPERATION;
        }
        // Rebinding the only bound operation may move to any byte or collection.
        boolean othersBound = buttons.values().stream().anyMatch(op -> op != toBind);
        if (othersBound && button.byteIndex() != byteIndex) {
            return BindResult.OTHER_BYTE;
        }
        if (othersBound && collection != null && pressedIn != null
                && !collection.equals(pressedIn)) {
            return BindResult.OTHER_COLLECTION;
        }
        if (!conflictsFor(button, toBind).isEmpty() && !replace) {
            return BindResult.CONFLICT;
        }
        // The operation's old binding goes first, so it never holds two masks.
        buttons.values().removeIf(op -> op == toBind);
        // Every colliding mask is removed; with replace, all displaced owners lose their binding.
        buttons.keySet().removeIf(mask -> ButtonLearner.collides(mask, button.mask()));
        buttons.put(button.mask(), toBind);
        byteIndex = button.byteIndex();
        releaseValue = button.releaseValue();
        // A null collection keeps the previous one rather than clearing it.
        if (pressedIn != null) {
            collection = pressedIn;
        }
        dirty = true;
        return BindResult.BOUND;
    }

    /** Removes the binding of the operation; {@code true} if it was bound. */
    public boolean unbind(ClientOperation operation) {
        if (isLocked()) {
            return false;
        }
        // Unbinding leaves the byte index, release value and collection as they were.
        boolean removed = buttons.values().removeIf(op -> op == operation);
        dirty |= removed;
        return removed;
    }

    /**
     * Operations held in a report received on the given collection. Reports of another collection
     * resolve to nothing.
     */
    public Set<ClientOperation> resolve(HidCollection from, byte[] frame) {
        if (frame == null || buttons.isEmpty()) {
            return Set.of();
        }
        if (collection != null && from != null && !collection.equals(from)) {
            return Set.of();
        }
        // A stored index of -1 or a frame too short resolves to nothing instead of throwing.
        if (byteIndex < 0 || byteIndex >= frame.length) {
            return Set.of();
        }
        return readerProfile().operationsFor(frame[byteIndex] & 0xFF);
    }

    /**
     * Bits raised against the release value on the bound byte that no bound mask accounts for.
     *
     * @return mask of raised bits not claimed by any operation of the draft
     */
    public int unclaimedBits(HidCollection from, byte[] frame) {
        if (frame == null || byteIndex < 0 || byteIndex >= frame.length) {
            return 0;
        }
        if (collection != null && from != null && !collection.equals(from)) {
            return 0;
        }
        // Masked with 0xFF, so only the low byte of the release value counts.
        int raised = (frame[byteIndex] & 0xFF) & ~(releaseValue & 0xFF);
        int claimed = 0;
        for (int mask : buttons.keySet()) {
            // A mask counts only when it holds the raised bits, as defined by holds.
            if (HidPttDeviceProfile.holds(mask, raised)) {
                claimed |= mask;
            }
        }
        return raised & ~claimed;
    }

    /** Why saving would fail – or {@link SaveState#READY} itself. */
    public SaveState saveState() {
        if (isLocked()) {
            return SaveState.LOCKED;
        }
        // An unchanged draft is never saved, even when it is valid.
        if (!dirty) {
            return SaveState.UNCHANGED;
        }
        if (buttons.isEmpty()) {
            return SaveState.NO_BUTTONS;
        }
        if (collection == null) {
            return SaveState.UNKNOWN_COLLECTION;
        }
        return SaveState.READY;
    }

    /**
     * Learned profile for saving, empty unless {@link #saveState()} is ready. Identity, audio and
     * hook settings come from the base, if any; the version follows a learned base and otherwise
     * starts at one.
     */
    public Optional<WorkplaceDeviceProfile> toProfile() {
        if (saveState() != SaveState.READY) {
            return Optional.empty();
        }
        WorkplaceDeviceProfile.ReportFormat report = new WorkplaceDeviceProfile.ReportFormat(
                collection.usagePage(), collection.usage(), byteIndex, releaseValue);
        // A preset or central base can't reach this point, since it locks the draft; an imported
        // base restarts at version one.
        int version = base != null && base.source() == ProfileSource.LEARNED
                ? base.version() + 1
                : 1;
        if (base == null) {
            return Optional.of(new WorkplaceDeviceProfile(name, vendorId, productId, report,
                    buttons, WorkplaceDeviceProfile.AudioRoles.UNBOUND, false, false,
                    ProfileSource.LEARNED, version));
        }
        return Optional.of(new WorkplaceDeviceProfile(base.name(), base.vendorId(), base.productId(),
                report, buttons, base.audio(), base.hasHook(), base.sharesSoundCard(),
                ProfileSource.LEARNED, version));
    }

    /** In-memory reader profile for resolving over the current state. */
    private HidPttDeviceProfile readerProfile() {
        // A copy, so the reader profile isn't affected by later edits to the draft.
        Map<Integer, ClientOperation> copy = new LinkedHashMap<>(buttons);
        return new HidPttDeviceProfile(name, vendorId, productId,
                collection == null ? -1 : collection.usagePage(),
                collection == null ? -1 : collection.usage(),
                byteIndex, copy, releaseValue);
    }
}
