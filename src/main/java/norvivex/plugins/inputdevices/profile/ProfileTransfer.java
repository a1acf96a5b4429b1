package norvivex.plugins.inputdevices.profile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.plugins.inputdevices.hid.HidCollection;

/**
 * Imports a profile from a file and exports one to a file.
 *
 * <p>{@link #check} inspects a file against the device and the profile in force
 * without writing anything; {@link #apply} writes an accepted check to the store
 * and reports whether the imported profile is then the one in force.
 */
public final class ProfileTransfer {

    private static final Logger logger = LoggerFactory.getLogger(ProfileTransfer.class);

    /** Files larger than this are refused before they are read. */
    public static final long MAX_FILE_BYTES = 64 * 1024;

    private ProfileTransfer() {
    }

    /** Why a file was not accepted. */
    public enum Refusal {
        /** The file could not be read. */
        UNREADABLE_FILE,

        /** Larger than {@link #MAX_FILE_BYTES}; refused before it is read. */
        TOO_LARGE,

        /** The file's contents are not a profile. */
        NOT_A_PROFILE,

        /** It does not describe the device here. */
        OTHER_DEVICE,

        /** The device's vendor does not take imported profiles. */
        VENDOR_DEVICE,

        /** The profile does not say which usage page and usage to read. */
        REPORT_UNREADABLE,

        /** It reads a collection the device does not declare. */
        COLLECTION_NOT_ON_DEVICE,

        /** A preset is in force on the device. */
        PRESET_IN_FORCE,

        /** A profile sent from a central workplace is in force on the device. */
        CENTRAL_IN_FORCE
    }

    /**
     * The result of inspecting a file: either the profile, or the reason there
     * is not one.
     *
     * @param profile        the profile read from the file, if any
     * @param refusal        why the file was refused, or {@code null} once accepted
     * @param fileRefusal    the codec's own reason when the file was not a profile
     * @param dropped        bindings that will not be installed, with the reason for each
     * @param notRunnable    bound operations that are not in
     *                       {@link MappingDraft#DEVICE_BUTTON_OPERATIONS}
     * @param replacesLearnt whether the profile in force was a learnt one
     */
    public record ImportCheck(Optional<WorkplaceDeviceProfile> profile, Refusal refusal,
                              WorkplaceProfileCodec.Refusal fileRefusal,
                              List<WorkplaceProfileCodec.DroppedButton> dropped,
                              Set<ClientOperation> notRunnable, boolean replacesLearnt) {

        /**
         * The list and set are copied, so later changes to the caller's collections never reach
         * the check, and a null becomes empty.
         */
        public ImportCheck {
            dropped = dropped == null ? List.of() : List.copyOf(dropped);
            notRunnable = notRunnable == null ? Set.of() : Set.copyOf(notRunnable);
        }

        /** Whether there is a profile to write, as opposed to a reason there is not. */
        public boolean isAccepted() {
            return refusal == null;
        }

        /**
         * Whether no bound operation is one of
         * {@link MappingDraft#DEVICE_BUTTON_OPERATIONS}; true when there is no profile.
         */
        public boolean bindsNoDeviceButton() {
            // Only the bound operations are looked at; bindings dropped while reading never count
            // here.
            return profile.map(p -> p.buttons().values().stream().noneMatch(
                    MappingDraft.DEVICE_BUTTON_OPERATIONS::contains)).orElse(true);
        }

        /**
         * A refusal carries no drops, no unrunnable operations and never claims to replace a
         * learnt profile, even when the profile was read.
         */
        static ImportCheck refused(Refusal refusal, Optional<WorkplaceDeviceProfile> profile) {
            return new ImportCheck(profile, refusal, null, List.of(), Set.of(), false);
        }

    }

    /** What {@link #apply} found after writing. */
    public enum ImportOutcome {

        /** The profile was written and is the one in force. */
        IMPORTED,

        /** Nothing was written: the check was not accepted, there was no store, or saving failed. */
        WRITE_FAILED,

        /** It was written, but something other than it is in force. */
        NOT_IN_FORCE
    }

    /**
     * Inspects a profile file, and if it stands up, says what would be installed.
     *
     * @param vendorId          the device's vendor id
     * @param productId         the device's product id
     * @param deviceCollections the collections the device declares; {@code null}
     *                          or empty skips the collection check
     */
    public static ImportCheck check(Path file, int vendorId, int productId, WorkplaceProfiles profiles,
                                     Collection<HidCollection> deviceCollections) {
        String json;

        try {
            // The size is asked before reading, so an oversized file is never loaded into memory;
            // a file of exactly MAX_FILE_BYTES (65536) is still read.
            if (Files.size(file) > MAX_FILE_BYTES) {
                logger.warn("ProfileTransfer: {} is larger than {} bytes, not a profile", file, MAX_FILE_BYTES);
                return ImportCheck.refused(Refusal.TOO_LARGE, Optional.empty());
            }

            json = Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            logger.warn("ProfileTransfer: could not read {}: {}", file, e.getMessage());
            return ImportCheck.refused(Refusal.UNREADABLE_FILE, Optional.empty());
        }

        return check(json, vendorId, productId, profiles, deviceCollections);
    }

    /**
     * {@link #check(Path, int, int, WorkplaceProfiles, Collection)}, for a file the caller has already read.
     *
     * @param json what the file holds
     */
    public static ImportCheck check(String json, int vendorId, int productId, WorkplaceProfiles profiles,
                                     Collection<HidCollection> deviceCollections) {
        WorkplaceProfileCodec.Reading reading =
                WorkplaceProfileCodec.read(json, ProfileSource.IMPORTED);

        // The codec's own reason is kept in fileRefusal so the caller can tell an empty file from
        // a newer format or a bad vendor id.
        if (reading.profile().isEmpty()) {
            return new ImportCheck(Optional.empty(), Refusal.NOT_A_PROFILE, reading.refusal(),
                    List.of(), Set.of(), false);
        }

        WorkplaceDeviceProfile profile = reading.profile().get();
        Optional<WorkplaceDeviceProfile> found = Optional.of(profile);

        // A profile with product id -1 matches every product of its vendor, so such a file passes
        // this step for any device of that vendor.
        if (!profile.matches(vendorId, productId)) {
            logger.warn("ProfileTransfer: the file describes {} [{}], not the device [{}]; refused",
                    profile.name(), ids(profile.vendorId(), profile.productId()), ids(vendorId, productId));

            return ImportCheck.refused(Refusal.OTHER_DEVICE, found);
        }

        // Refused only after the device match, so the returned check still carries the profile
        // that was read.
        if (vendorId == 4642) {
            return ImportCheck.refused(Refusal.VENDOR_DEVICE, found);
        }

        if (!profile.isReadable()) {
            return ImportCheck.refused(Refusal.REPORT_UNREADABLE, found);
        }

        HidCollection reads = new HidCollection(profile.report().usagePage(), profile.report().usage());

        // An empty or null collection list means the device's collections are unknown, and the
        // check is skipped rather than refusing everything.
        if (deviceCollections != null && !deviceCollections.isEmpty() && !deviceCollections.contains(reads)) {
            logger.warn("ProfileTransfer: the file reads collection {}, the device declares {}; refused",
                    reads, deviceCollections);

            return ImportCheck.refused(Refusal.COLLECTION_NOT_ON_DEVICE, found);
        }

        // A preset or a centrally sent profile in force is not replaced by an import.
        Optional<WorkplaceDeviceProfile> inForce = profiles == null
                ? Optional.empty()
                : profiles.resolve(vendorId, productId);

        ProfileSource inForceSource = inForce.map(WorkplaceDeviceProfile::source).orElse(null);

        if (inForceSource == ProfileSource.PRESET) {
            return ImportCheck.refused(Refusal.PRESET_IN_FORCE, found);
        }

        if (inForceSource == ProfileSource.CENTRAL) {
            return ImportCheck.refused(Refusal.CENTRAL_IN_FORCE, found);
        }

        // An EnumSet keeps each operation once, however many masks are bound to it.
        Set<ClientOperation> notRunnable = EnumSet.noneOf(ClientOperation.class);

        for (ClientOperation operation : profile.buttons().values())
            if (!MappingDraft.DEVICE_BUTTON_OPERATIONS.contains(operation))
                notRunnable.add(operation);

        // These operations are still installed; they are only reported to the caller.
        return new ImportCheck(found, null, null, reading.dropped(), notRunnable,
                inForceSource == ProfileSource.LEARNED);
    }

    /**
     * Writes an accepted check to the store, and reports whether the imported
     * profile is then the one in force.
     */
    public static ImportOutcome apply(ImportCheck check, WorkplaceProfileStore store, int vendorId, int productId) {
        // A refused check, or one built by hand without a profile, writes nothing.
        if (!check.isAccepted() || check.profile().isEmpty() || store == null)
            return ImportOutcome.WRITE_FAILED;

        WorkplaceDeviceProfile profile = check.profile().get();

        // The resolver is built over the same store, so it sees the save below and the removal of
        // the learnt profile.
        WorkplaceProfiles profiles = new WorkplaceProfiles(store);

        // Saving comes before removing the learnt profile, so a failed save leaves the learnt one
        // in force rather than leaving nothing.
        if (!store.save(profile))
            return ImportOutcome.WRITE_FAILED;

        // The learnt profile that was in force gives way to the import.
        if (check.replacesLearnt()) {
            // Resolved again after the save rather than trusting the check, since the store may
            // have changed since check ran; only a learnt profile is removed.
            profiles.resolve(vendorId, productId)
                    .filter(p -> p.source() == ProfileSource.LEARNED)
                    .ifPresent(learnt -> store.remove(ProfileSource.LEARNED,
                            learnt.vendorId(), learnt.productId()));
        }

        Optional<WorkplaceDeviceProfile> now = profiles.resolve(vendorId, productId);

        // No profile in force counts as not in force, as does any source but IMPORTED, for example
        // a preset added after the check.
        if (now.map(p -> p.source() != ProfileSource.IMPORTED).orElse(true)) {
            logger.warn("ProfileTransfer: imported {} [{}], but {} is still in force",
                    profile.name(), ids(vendorId, productId), now.map(p -> p.source().id()).orElse("nothing"));

            return ImportOutcome.NOT_IN_FORCE;
        }

        logger.warn("ProfileTransfer: imported profile for {} [{}], version {}, {} button(s)",
                profile.name(), ids(vendorId, productId), profile.version(), profile.buttons().size());

        return ImportOutcome.IMPORTED;
    }

    /**
     * Writes a profile to a file as JSON; false if either argument is
     * {@code null} or the write failed.
     */
    public static boolean export(WorkplaceDeviceProfile profile, Path file) {
        if (profile == null || file == null)
            return false;

        try {
            // Any existing file at this path is overwritten.
            Files.writeString(file, WorkplaceProfileCodec.toJson(profile), StandardCharsets.UTF_8);

            logger.warn("ProfileTransfer: exported {} profile for {} [{}] to {}",
                    profile.source().id(), profile.name(), ids(profile.vendorId(), profile.productId()), file);

            return true;
        } catch (IOException | RuntimeException e) {
            logger.warn("ProfileTransfer: could not export the profile for {} to {}: {}",
                    profile.name(), file, e.getMessage());

            return false;
        }
    }

    /**
     * A file name built from the profile's name and its vendor and product ids,
     * with "device" standing in for an empty name.
     */
    public static String suggestedFileName(WorkplaceDeviceProfile profile) {
        // Runs of characters other than letters, digits, dot, underscore and hyphen become one
        // underscore, then leading and trailing dots and underscores go; " My/Device. " gives
        // "My_Device", and a name of only punctuation gives empty.
        String name = profile.name() == null ? "" : profile.name().trim()
                .replaceAll("[^A-Za-z0-9._-]+", "_")
                .replaceAll("^[._]+|[._]+$", "");

        // Lower-case hex of at least four digits; vendor 0x23B3 with product 0x4010 gives
        // "23b3_4010", and product -1 gives "23b3_any".
        String product = profile.productId() == -1 ? "any" : String.format("%04x", profile.productId());
        String ids = String.format("%04x_%s", profile.vendorId(), product);

        return (name.isEmpty() ? "device" : name) + "_" + ids + ".json";
    }

    /** The vendor and product ids in hex, for log lines. */
    private static String ids(int vendorId, int productId) {
        // Upper-case here, unlike the file name, so log lines read e.g. "23B3:4010".
        return productId == -1 ? String.format("%04X:any", vendorId)
                : String.format("%04X:%04X", vendorId, productId);
    }

}
