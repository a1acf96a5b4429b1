package norvivex.plugins.inputdevices.profile;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.plugins.inputdevices.hid.HidCollection;
import norvivex.plugins.inputdevices.hid.HidPttDeviceProfile;

/**
 * Learns one device button from raw report frames alone: the byte whose bits get raised against
 * the resting shape is the one the button sits on, and the raised bits are the button's mask.
 *
 * <p>The first frame is taken as the resting shape. A button is learned after a press that raises
 * bits on exactly one byte, a release that clears those bits again, and a second press raising
 * the very same bits on the same byte. A press raising bits on several bytes, or a second press
 * that differs from the first, rejects the attempt.
 *
 * <p>The class has no UI, no transport and no HID parsing: a learning session is a stream of
 * opaque {@code byte[]} frames of one source.
 */
public final class ButtonLearner {

    /** Where the learning is. */
    public enum Stage {
        WAITING_FOR_PRESS,
        WAITING_FOR_RELEASE,
        WAITING_FOR_SECOND_PRESS,
        LEARNED,
        REJECTED
    }

    /** Why the frames didn't pin a button. */
    public enum Rejection {
        /** Bits were raised on more than one byte in one frame. */
        SEVERAL_BYTES_CHANGED,
        /** The second press lit up something other than the first button. */
        SECOND_PRESS_DIFFERED
    }

    /**
     * The learned button: the byte it sits on and its bits inside that byte. The
     * {@code releaseValue} is the resting shape of that byte.
     */
    public record LearnedButton(int byteIndex, int mask, int releaseValue) {
    }

    /**
     * Null until the first frame arrives; afterwards it keeps only bits set in every frame and
     * grows to the longest frame seen.
     */
    private byte[] resting;

    private Stage stage = Stage.WAITING_FOR_PRESS;
    private LearnedButton candidate;
    private Rejection rejection;

    /**
     * Feeds one received report. {@code null}, empty frames and frames after the learning ended
     * leave the stage as it is.
     *
     * @param frame a copy of the received report
     * @return the new stage
     */
    public Stage onFrame(byte[] frame) {
        // LEARNED and REJECTED are final; only restart() leaves them.
        if (frame == null || frame.length == 0 || stage == Stage.LEARNED || stage == Stage.REJECTED) {
            return stage;
        }
        if (resting == null) {
            // Cloned so later changes by the caller to the array don't shift the baseline.
            resting = frame.clone();
            return stage;
        }
        // Growing first makes the tail of a longer frame count as resting, so its bytes can never
        // read as raised in this frame.
        growResting(frame);
        // Narrowing before the comparison means a bit that ever dropped is gone from the baseline
        // for good; a press seen on the first frame drops out on release and is then seen again.
        narrowResting(frame);

        int raisedByte = -1;
        int raisedBits = 0;
        int bytesRaised = 0;
        int shared = Math.min(resting.length, frame.length);
        for (int i = 0; i < shared; i++) {
            // Only bits set now but absent at rest count; cleared bits are ignored. With resting
            // 0x01 and frame 0x05, raised is 0x04.
            int raised = (frame[i] & 0xFF) & ~(resting[i] & 0xFF);
            if (raised != 0) {
                bytesRaised++;
                // Only the last raised byte is kept; this is enough because any count above one is
                // rejected.
                raisedByte = i;
                raisedBits = raised;
            }
        }

        switch (stage) {
            case WAITING_FOR_PRESS -> {
                if (bytesRaised == 0) {
                    // Nothing raised against the resting shape.
                } else if (bytesRaised > 1) {
                    reject(Rejection.SEVERAL_BYTES_CHANGED);
                } else {
                    // The release value is the resting byte at press time, after this frame's
                    // narrowing.
                    candidate = new LearnedButton(raisedByte, raisedBits, resting[raisedByte] & 0xFF);
                    stage = Stage.WAITING_FOR_RELEASE;
                }
            }
            case WAITING_FOR_RELEASE -> {
                // Released once none of the candidate's bits are set in its byte any more.
                if (candidate.byteIndex() < frame.length
                        && (frame[candidate.byteIndex()] & 0xFF & candidate.mask()) == 0) {
                    stage = Stage.WAITING_FOR_SECOND_PRESS;
                }
            }
            case WAITING_FOR_SECOND_PRESS -> {
                if (bytesRaised == 0) {
                    // Nothing raised against the resting shape.
                } else if (bytesRaised > 1 || raisedByte != candidate.byteIndex()
                        || raisedBits != candidate.mask()) {
                    reject(Rejection.SECOND_PRESS_DIFFERED);
                } else {
                    stage = Stage.LEARNED;
                }
            }
        }
        return stage;
    }

    /** Current stage. */
    public Stage stage() {
        return stage;
    }

    /** The learned button — present only in the {@link Stage#LEARNED LEARNED} stage. */
    public Optional<LearnedButton> learned() {
        return stage == Stage.LEARNED ? Optional.of(candidate) : Optional.empty();
    }

    /** Why the button isn't there — present only in the {@link Stage#REJECTED REJECTED} stage. */
    public Optional<Rejection> rejection() {
        // Set only by reject() and cleared by restart(), so it is present exactly in REJECTED.
        return Optional.ofNullable(rejection);
    }

    /** Resets it for the next button. */
    public void restart() {
        resting = null;
        stage = Stage.WAITING_FOR_PRESS;
        candidate = null;
        rejection = null;
    }

    private void reject(Rejection why) {
        rejection = why;
        // Dropping the candidate keeps learned() empty once rejected.
        candidate = null;
        stage = Stage.REJECTED;
    }

    /** A longer frame extends the resting shape with its own tail. */
    private void growResting(byte[] frame) {
        if (frame.length <= resting.length) {
            return;
        }
        byte[] grown = Arrays.copyOf(resting, frame.length);
        // Bytes up to the old length stay as they were; only the new tail is copied from the
        // frame.
        System.arraycopy(frame, resting.length, grown, resting.length, frame.length - resting.length);
        resting = grown;
    }

    /**
     * The resting shape keeps only the bits that were set in every frame since it was taken.
     */
    private void narrowResting(byte[] frame) {
        int shared = Math.min(resting.length, frame.length);
        for (int i = 0; i < shared; i++) {
            // Bitwise AND on signed bytes is fine here, since sign extension doesn't change the
            // low eight bits.
            resting[i] = (byte) (resting[i] & frame[i]);
        }
    }

    /**
     * The first operation of {@code profile} whose mask collides with the mask of {@code button},
     * empty otherwise. A button on another byte than the profile's button byte does not collide.
     */
    public static Optional<ClientOperation> bindingConflict(WorkplaceDeviceProfile profile,
                                                            LearnedButton button) {
        if (profile == null || button == null) {
            return Optional.empty();
        }
        // Masks on different bytes never share bits, so there's no conflict to check.
        if (profile.report().buttonByteIndex() != button.byteIndex()) {
            return Optional.empty();
        }
        for (Map.Entry<Integer, ClientOperation> binding : profile.buttons().entrySet()) {
            if (collides(binding.getKey(), button.mask())) {
                return Optional.of(binding.getValue());
            }
        }
        return Optional.empty();
    }

    /**
     * Whether two bindings interfere on a shared byte: one mask holds the other.
     */
    public static boolean collides(int mask, int otherMask) {
        // Two masks collide when either holds the other, checked both ways since holds is
        // directional.
        return HidPttDeviceProfile.holds(mask, otherMask) || HidPttDeviceProfile.holds(otherMask, mask);
    }

    /**
     * Whether a new button fits the existing profile: nothing is bound yet, or the learned button
     * sits on the profile's button byte.
     */
    public static boolean fitsTheProfile(WorkplaceDeviceProfile profile, LearnedButton button) {
        if (profile == null || button == null) {
            // Missing arguments count as fitting; bind() has already rejected nulls before calling
            // this.
            return true;
        }
        return profile.buttons().isEmpty() || profile.report().buttonByteIndex() == button.byteIndex();
    }

    /**
     * Adds the learned button to the profile, bound to {@code operation}.
     *
     * @param profile   the profile being extended
     * @param button    the learned button
     * @param operation the operation bound to this button
     * @return a new, learned version of the profile, or empty if an argument is missing or the
     *         button doesn't fit
     */
    public static Optional<WorkplaceDeviceProfile> bind(WorkplaceDeviceProfile profile,
                                                        LearnedButton button,
                                                        ClientOperation operation) {
        if (profile == null || button == null || operation == null) {
            return Optional.empty();
        }
        if (!fitsTheProfile(profile, button)) {
            return Optional.empty();
        }
        Map<Integer, ClientOperation> buttons = new LinkedHashMap<>(profile.buttons());
        // An existing binding on the same mask is replaced; colliding but different masks are
        // kept.
        buttons.put(button.mask(), operation);
        WorkplaceDeviceProfile.ReportFormat report = new WorkplaceDeviceProfile.ReportFormat(
                profile.report().usagePage(), profile.report().usage(),
                button.byteIndex(), button.releaseValue());
        return Optional.of(new WorkplaceDeviceProfile(
                profile.name(), profile.vendorId(), profile.productId(), report, buttons,
                profile.audio(), profile.hasHook(), profile.sharesSoundCard(),
                ProfileSource.LEARNED, profile.version() + 1));
    }

    /**
     * A new learned profile with one bound button.
     *
     * @param collection the collection on whose traffic the button was learned, {@code null} if it
     *                   couldn't be determined
     */
    public static WorkplaceDeviceProfile newProfile(String name, int vendorId, int productId,
                                                    HidCollection collection,
                                                    LearnedButton button,
                                                    ClientOperation operation) {
        WorkplaceDeviceProfile.ReportFormat report = collection == null
                ? new WorkplaceDeviceProfile.ReportFormat(
                        -1,
                        -1,
                        button.byteIndex(), button.releaseValue())
                : new WorkplaceDeviceProfile.ReportFormat(collection.usagePage(), collection.usage(),
                        button.byteIndex(), button.releaseValue());
        return new WorkplaceDeviceProfile(name, vendorId, productId, report,
                Map.of(button.mask(), operation), WorkplaceDeviceProfile.AudioRoles.UNBOUND, false,
                false, ProfileSource.LEARNED, 1);
    }
}
