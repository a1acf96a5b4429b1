package norvivex.plugins.inputdevices.profile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.WorkingDirectoryManager;

/**
 * The writable layer of the profiles on disk: one JSON file per device and capture source under
 * the deviceprofiles folder of the norvivex working directory. The presets are not stored here; they
 * come from {@link WorkplaceProfilePresets} and are matched in memory.
 *
 * <p>Every capture source gets its own folder, so the lookup is scoped to one source rather than
 * keyed on the id pair alone. Only the product id decides whether the model-level fallback
 * (product = any) applies.</p>
 *
 * <p>Writes are atomic: a new file is written to a temporary file and only moved over the old one
 * once complete, so a failed write never leaves a half-written profile in place of the old one.</p>
 */
public final class WorkplaceProfileStore {

    private static final Logger logger = LoggerFactory.getLogger(WorkplaceProfileStore.class);

    /**
     * The suffix of every profile file.
     */
    private static final String SUFFIX = ".json";

    /**
     * Appended to a profile file while it is being written.
     */
    private static final String PARTIAL_SUFFIX = ".part";

    /**
     * The product part of the file name of a model-level profile (product id -1).
     */
    private static final String ANY_PRODUCT = "any";

    /**
     * The folder the profiles are read from and written to, one sub-folder per capture source.
     */
    private final Path root;

    /**
     * @param root the deviceprofiles folder; may not exist yet — reads treat a missing folder as
     *             "no workplace profiles", and the first write creates it.
     */
    public WorkplaceProfileStore(Path root) {
        this.root = root;
    }

    /**
     * Creates the store on the deviceprofiles folder of the norvivex working directory, creating the
     * folder if necessary.
     *
     * @return the store, or empty if the working directory cannot be used.
     */
    public static Optional<WorkplaceProfileStore> ofWorkingDirectory() {
        try {
            final String root = WorkingDirectoryManager.getInstance().createFolderInWorkingDirectoryIfNotExist(WorkplaceProfiles.PROFILE_FOLDER);
            return Optional.of(new WorkplaceProfileStore(Path.of(root)));
        } catch (final Exception e) {
            logger.warn("WorkplaceProfileStore: the profile folder of this workplace is not available: {}", e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * @return the folder this store reads from and writes to.
     */
    public Path root() {
        return root;
    }

    /**
     * Writes the profile atomically onto the file of its device and source and logs it. Both the
     * folder creation and the write are guarded; on failure the partial file is removed.
     *
     * @return true if the profile is on disk afterwards
     */
    public boolean save(final WorkplaceDeviceProfile profile) {
        if (profile == null) {
            return false;
        }
        // A product id of -1 maps to the model-level file, so saving such a profile overwrites the
        // "any" entry shared by every product of that vendor under this source.
        final Path file = fileOf(profile.source(), profile.vendorId(), profile.productId());
        // The temporary file sits next to the target so the final move stays within one folder,
        // and hence on one file system, where an atomic replace is possible.
        final Path partial = file.resolveSibling(file.getFileName() + PARTIAL_SUFFIX);
        try {
            // Creates the source folder on first save; the store may have been built on a folder
            // that does not exist yet.
            Files.createDirectories(file.getParent());
            Files.writeString(partial, WorkplaceProfileCodec.toJson(profile), StandardCharsets.UTF_8);
            moveOnto(partial, file);
            logger.warn("WorkplaceProfileStore: saved {} profile for {} to {}", profile.source().id(), profile.name(), file);
            return true;
        } catch (final IOException | RuntimeException e) {
            logger.warn("WorkplaceProfileStore: could not save the profile for {}: {}", profile.name(), e.getMessage());
            // Without this, a failed write would leave a stray .part file beside the profiles;
            // listings skip it, but it would linger on disk.
            discard(partial);
            return false;
        }
    }

    /**
     * Moves the finished write onto the profile file; a file system that cannot move atomically
     * still replaces it, merely without the atomicity guarantee.
     */
    private static void moveOnto(final Path partial, final Path file) throws IOException {
        try {
            // REPLACE_EXISTING is needed even with ATOMIC_MOVE, otherwise the move fails whenever
            // a profile for the device is already on disk.
            Files.move(partial, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (final AtomicMoveNotSupportedException notAtomic) {
            Files.move(partial, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Removes a write that did not make it; a failing cleanup is ignored.
     */
    private static void discard(final Path partial) {
        try {
            Files.deleteIfExists(partial);
        } catch (final IOException | RuntimeException ignored) {
            // nothing depends on it
        }
    }

    /**
     * The profile this source stored for the device: an exact device entry first, the model-level
     * one (product = any) second. Never the presets — those take part in the resolution in
     * {@link WorkplaceProfiles}.
     */
    public Optional<WorkplaceDeviceProfile> find(final ProfileSource source, final int vendorId, final int productId) {
        final Optional<WorkplaceDeviceProfile> exact = read(fileOf(source, vendorId, productId), source);
        if (exact.isPresent()) {
            return exact;
        }
        // A model-level lookup has no further fallback; returning here avoids reading the same
        // "any" file twice.
        if (productId == -1) {
            return Optional.empty();
        }
        return read(fileOf(source, vendorId, -1), source);
    }

    /**
     * All readable profiles of the source, model-level ones included, in file name order. Files
     * that cannot be read are skipped.
     *
     * @return a copy, possibly empty — also when the source has no folder yet or listing fails.
     */
    public List<WorkplaceDeviceProfile> all(final ProfileSource source) {
        final Path dir = root.resolve(source.id());
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        final List<WorkplaceDeviceProfile> profiles = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            // Only .json files count, which also excludes .part files; the second filter
            // additionally keeps out any name ending in .part.
            files.filter(p -> p.getFileName().toString().endsWith(SUFFIX))
                    .filter(p -> !p.getFileName().toString().endsWith(PARTIAL_SUFFIX))
                    .sorted()
                    .forEach(file -> read(file, source).ifPresent(profiles::add));
        } catch (final IOException | RuntimeException e) {
            logger.warn("WorkplaceProfileStore: could not list {} profiles: {}", source.id(), e.getMessage());
            // A listing failure drops every profile of the source, including ones already read,
            // rather than returning a partial list.
            return List.of();
        }
        return List.copyOf(profiles);
    }

    /**
     * Removes the profile file of the device.
     *
     * @return true if a file was removed.
     */
    public boolean remove(final ProfileSource source, final int vendorId, final int productId) {
        try {
            return Files.deleteIfExists(fileOf(source, vendorId, productId));
        } catch (final IOException | RuntimeException e) {
            logger.warn("WorkplaceProfileStore: could not remove a {} profile: {}", source.id(), e.getMessage());
            return false;
        }
    }

    /**
     * Reads one profile; a missing file or a read error yields empty, the latter is logged.
     */
    private Optional<WorkplaceDeviceProfile> read(final Path file, final ProfileSource source) {
        // A missing file is the normal case for devices without a stored profile, so it returns
        // empty without logging.
        if (!Files.isRegularFile(file)) {
            return Optional.empty();
        }
        try {
            return WorkplaceProfileCodec.fromJson(Files.readString(file, StandardCharsets.UTF_8), source);
        } catch (final IOException | RuntimeException e) {
            logger.warn("WorkplaceProfileStore: could not read {}: {}", file, e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * The file of a device — <code>vendor_product.json</code> in lowercase hex of at least four
     * digits, <code>_any</code> for the model-level entries.
     */
    private Path fileOf(final ProfileSource source, final int vendorId, final int productId) {
        // Ids are formatted as lowercase hex padded to four digits, e.g. vendor 0x0B0E and product
        // 0x0348 give "0b0e_0348.json", and product -1 gives "0b0e_any.json". Larger ids simply
        // produce longer names.
        final String product = productId == -1 ? ANY_PRODUCT : String.format("%04x", productId);
        return root.resolve(source.id()).resolve(String.format("%04x_%s%s", vendorId, product, SUFFIX));
    }
}
