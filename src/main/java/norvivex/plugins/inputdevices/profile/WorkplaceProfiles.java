package norvivex.plugins.inputdevices.profile;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.WorkingDirectoryManager;
import norvivex.plugins.inputdevices.hid.HidPttDeviceProfile;

/**
 * The merged layer over the stored capture sources and the compiled presets of a workplace:
 * {@link #resolve(int, int)} returns the profile that currently applies to a device, following
 * {@link ProfileSource#RESOLUTION_ORDER}, and {@link #inForce()} the effective profile of every
 * known device. Which file counts is decided per source ({@link WorkplaceProfileStore#find}).
 */
public final class WorkplaceProfiles {

    private static final Logger logger = LoggerFactory.getLogger(WorkplaceProfiles.class);

    /**
     * The working directory folder that holds the per-workplace profiles.
     */
    public static final String PROFILE_FOLDER = "deviceprofiles";

    /**
     * Built-in defaults, matched in memory only.
     */
    private final List<WorkplaceDeviceProfile> presets;

    /**
     * The writable layer on disk; null after a working directory failure, when only the presets
     * are used.
     */
    private final WorkplaceProfileStore store;

    /**
     * Initializes the profiles with the profile files of the working directory. If the working
     * directory is not usable, only the presets are used.
     *
     * @return the reader for the stored profiles and presets.
     */
    public static WorkplaceProfiles ofWorkingDirectory() {
        try {
            // The folder is created here, so the store never starts on a folder that is missing.
            final String root = WorkingDirectoryManager.getInstance().createFolderInWorkingDirectoryIfNotExist(PROFILE_FOLDER);
            return new WorkplaceProfiles(new WorkplaceProfileStore(Path.of(root)));
        } catch (final Exception e) {
            logger.warn("WorkplaceProfiles: could not read the stored profiles ({}), using the presets only", e.getMessage());
            // With a null store, every non-preset source resolves to empty and inForce lists the
            // presets only.
            return new WorkplaceProfiles(WorkplaceProfilePresets.PRESETS, null);
        }
    }

    /**
     * Uses the compiled presets together with the given store.
     */
    public WorkplaceProfiles(final WorkplaceProfileStore store) {
        this(WorkplaceProfilePresets.PRESETS, store);
    }

    /**
     * @param presets the compiled defaults; may be empty or null.
     * @param store   the writable layer; null if the working directory is not usable.
     */
    public WorkplaceProfiles(final List<WorkplaceDeviceProfile> presets, final WorkplaceProfileStore store) {
        // The presets are copied so later changes to the caller's list cannot alter resolution; a
        // null list is treated as no presets.
        this.presets = presets == null ? List.of() : List.copyOf(presets);
        this.store = store;
    }

    /**
     * The profile currently in force for the device: the first source in resolution order that has
     * one.
     */
    public Optional<WorkplaceDeviceProfile> resolve(final int vendorId, final int productId) {
        for (final ProfileSource source : ProfileSource.RESOLUTION_ORDER) {
            final Optional<WorkplaceDeviceProfile> found = fromSource(source, vendorId, productId);
            if (found.isPresent()) {
                return found;
            }
        }
        return Optional.empty();
    }

    /**
     * The source whose profile is in force for the device.
     */
    public Optional<ProfileSource> activeSource(final int vendorId, final int productId) {
        return resolve(vendorId, productId).map(WorkplaceDeviceProfile::source);
    }

    /**
     * The effective profile of every known device. Known devices are those of the presets and of
     * the stored files; each id pair yields one entry, resolved in resolution order.
     */
    public List<WorkplaceDeviceProfile> inForce() {
        final Map<String, WorkplaceDeviceProfile> byDevice = new LinkedHashMap<>();
        // Presets come first, so their devices keep their position in the result ahead of
        // stored-only devices.
        final List<WorkplaceDeviceProfile> known = new ArrayList<>(presets);
        for (final ProfileSource source : ProfileSource.RESOLUTION_ORDER) {
            // PRESET is skipped here because the presets are already in the list; only the stored
            // sources are read from disk.
            if (source != ProfileSource.PRESET && store != null) {
                known.addAll(store.all(source));
            }
        }
        for (final WorkplaceDeviceProfile profile : known) {
            final String device = key(profile.vendorId(), profile.productId());
            // Several entries can share an id pair, for example the same device in two sources;
            // only the first triggers a resolve, because the resolved result is the same for all
            // of them.
            if (byDevice.containsKey(device)) {
                continue;
            }
            // The entry stored is the resolved one, not the profile that led to it, so a
            // lower-priority source listing a device still yields the higher-priority profile. A
            // model-level entry has product -1 and therefore resolves under its own key,
            // separately from exact products.
            resolve(profile.vendorId(), profile.productId()).ifPresent(inForce -> byDevice.put(device, inForce));
        }
        return List.copyOf(byDevice.values());
    }

    /**
     * The readable in-force profiles in the format of the HID reader.
     */
    public List<HidPttDeviceProfile> readerProfiles() {
        return inForce().stream()
                .filter(WorkplaceDeviceProfile::isReadable)
                .map(WorkplaceDeviceProfile::toReaderProfile)
                .toList();
    }

    /**
     * The profile of one source for the device; the presets are matched in memory, the other
     * sources are looked up in the store.
     */
    private Optional<WorkplaceDeviceProfile> fromSource(final ProfileSource source, final int vendorId, final int productId) {
        if (source == ProfileSource.PRESET) {
            // The first matching preset wins, so the order of the preset list decides between
            // overlapping presets.
            return presets.stream().filter(p -> p.matches(vendorId, productId)).findFirst();
        }
        return store == null ? Optional.empty() : store.find(source, vendorId, productId);
    }

    /**
     * The deduplication key of a known device.
     */
    private static String key(final int vendorId, final int productId) {
        return vendorId + ":" + productId;
    }
}
