package norvivex.plugins.inputdevices.profile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.operations.ClientOperation;

/**
 * Reads a profile from JSON and writes one to JSON, validating what it reads:
 * a file that cannot be trusted is refused, and bindings that cannot work are
 * dropped with a reason.
 */
public final class WorkplaceProfileCodec {

    private static final Logger logger = LoggerFactory.getLogger(WorkplaceProfileCodec.class);

    /** The newest file format this build reads, and the one it writes. */
    public static final int FORMAT_VERSION = 1;

    /**
     * One Gson instance is shared; Gson is thread-safe once built.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final String ANY = "any";

    private WorkplaceProfileCodec() {
    }

    /** Why a file was refused as a whole. */
    public enum Refusal {
        /** Null or blank. */
        EMPTY,

        /** Not JSON of a profile's shape. */
        NOT_A_PROFILE,

        /** It carries no vendor id. */
        NO_VENDOR_ID,

        /** It is of a newer format than this build reads. */
        NEWER_FORMAT,

        /** The vendor id is not a hex number. */
        BAD_VENDOR_ID,

        /** The button byte index lies outside a 32-byte report. */
        BYTE_INDEX_OUTSIDE_REPORT,

        /** The release value does not fit in one byte. */
        RELEASE_NOT_ONE_BYTE
    }

    /** Why a single binding was dropped. */
    public enum DropReason {
        /** The mask is not a hex number. */
        NOT_A_MASK,

        /** The mask is not within 1..0xFF. */
        MASK_NOT_ONE_BYTE,

        /** Every bit of the mask is set in the resting value, so a press never shows. */
        MASK_INSIDE_RESTING_VALUE,

        /** It is bound to an operation id this build does not know. */
        UNKNOWN_OPERATION
    }

    /** A binding which was not installed, and why. */
    public record DroppedButton(String mask, String operation, DropReason reason) {
    }

    /**
     * What a file came to: either the profile, or the reason there is not one.
     *
     * @param refusal       why the file was refused, or {@code null} when it was read
     * @param formatVersion what the file gives as its format; {@code 0} when unknown
     * @param dropped       bindings it will not install, with the reason for each
     */
    public record Reading(Optional<WorkplaceDeviceProfile> profile, Refusal refusal,
                          int formatVersion, List<DroppedButton> dropped) {

        /**
         * The list is copied so the reading cannot change after it is returned, and a null becomes
         * empty.
         */
        public Reading {
            dropped = dropped == null ? List.of() : List.copyOf(dropped);
        }

        static Reading refused(Refusal refusal, int formatVersion) {
            return new Reading(Optional.empty(), refusal, formatVersion, List.of());
        }

    }

    /** The profile as pretty-printed JSON. */
    public static String toJson(WorkplaceDeviceProfile profile) {
        Dto dto = new Dto();

        dto.formatVersion = FORMAT_VERSION;
        dto.name = profile.name();
        dto.vendorId = hex(profile.vendorId());
        dto.productId = profile.productId() == -1 ? ANY : hex(profile.productId());
        dto.source = profile.source().id();
        dto.version = profile.version();
        dto.hasHook = profile.hasHook();
        dto.sharesSoundCard = profile.sharesSoundCard();

        dto.report = new ReportDto();
        dto.report.usagePage = profile.report().usagePage() == -1 ? ANY : hex(profile.report().usagePage());
        dto.report.usage = profile.report().usage() == -1 ? ANY : hex(profile.report().usage());
        dto.report.buttonByteIndex = profile.report().buttonByteIndex();
        dto.report.releaseValue = hex(profile.report().releaseValue());

        dto.buttons = new LinkedHashMap<>();
        profile.buttons().forEach((mask, operation) -> dto.buttons.put(hex(mask), operation.id()));

        dto.audio = new AudioDto();
        dto.audio.duckingPercent = profile.audio().duckingPercent();
        dto.audio.endpoints = new LinkedHashMap<>();
        profile.audio().endpoints().forEach((role, endpoint) -> dto.audio.endpoints.put(role.id(), endpoint));
        dto.audio.levels = new LinkedHashMap<>();
        profile.audio().levels().forEach((role, level) -> dto.audio.levels.put(role.id(), level));

        return GSON.toJson(dto);
    }

    /**
     * A profile read from JSON, or nothing.
     *
     * @param source the source to give the profile; when {@code null}, the file's own
     */
    public static Optional<WorkplaceDeviceProfile> fromJson(String json, ProfileSource source) {
        return read(json, source).profile();
    }

    /**
     * {@link #fromJson}, together with what was dropped and why.
     *
     * @param source the source to give the profile; when {@code null}, the file's own
     */
    public static Reading read(String json, ProfileSource source) {
        if (json == null || json.isBlank())
            return Reading.refused(Refusal.EMPTY, 0);

        Dto dto;

        try {
            // Any parse failure, including a JSON array or a field of the wrong type, is a refusal
            // rather than an exception to the caller.
            dto = GSON.fromJson(json, Dto.class);
        } catch (Exception e) {
            logger.warn("WorkplaceProfileCodec: not a profile file: {}", e.getMessage());
            return Reading.refused(Refusal.NOT_A_PROFILE, 0);
        }

        // Gson returns null for an empty document; the format version is still reported when the
        // object was read.
        if (dto == null || dto.vendorId == null) {
            logger.warn("WorkplaceProfileCodec: profile file carries no vendor id, refused");
            return Reading.refused(Refusal.NO_VENDOR_ID, dto == null ? 0 : dto.formatVersion);
        }

        // A file without formatVersion takes the field default of FORMAT_VERSION and so passes;
        // older, lower versions are read as the current one.
        if (dto.formatVersion > FORMAT_VERSION) {
            logger.warn("WorkplaceProfileCodec: profile file is format {} and this build reads {}, refused",
                    dto.formatVersion, FORMAT_VERSION);

            return Reading.refused(Refusal.NEWER_FORMAT, dto.formatVersion);
        }

        Integer vendorId = parseHex(dto.vendorId);

        if (vendorId == null) {
            logger.warn("WorkplaceProfileCodec: '{}' is not a vendor id, refused", dto.vendorId);
            return Reading.refused(Refusal.BAD_VENDOR_ID, dto.formatVersion);
        }

        // A product id that is not hex is read as -1, so the profile then matches every product of
        // the vendor rather than being refused.
        int productId = ANY.equalsIgnoreCase(dto.productId) || dto.productId == null
                ? -1 : orDefault(parseHex(dto.productId), -1);

        WorkplaceDeviceProfile.ReportFormat report = WorkplaceDeviceProfile.ReportFormat.UNKNOWN;

        if (dto.report != null) {
            // The index is checked only when a report section is present; without one the UNKNOWN
            // format, index 0, is used.
            if (!isReadableByteIndex(dto.report.buttonByteIndex)) {
                logger.warn("WorkplaceProfileCodec: button byte index {} is outside a report (0..{}), profile refused",
                        dto.report.buttonByteIndex, 31);

                return Reading.refused(Refusal.BYTE_INDEX_OUTSIDE_REPORT, dto.formatVersion);
            }

            Integer releaseValue = parseHex(dto.report.releaseValue);

            // A missing or non-hex release value is not refused here; it becomes 0 below.
            if (releaseValue != null && (releaseValue < 0 || releaseValue > 0xFF)) {
                logger.warn("WorkplaceProfileCodec: release value {} is not one byte, profile refused",
                        dto.report.releaseValue);

                return Reading.refused(Refusal.RELEASE_NOT_ONE_BYTE, dto.formatVersion);
            }

            report = new WorkplaceDeviceProfile.ReportFormat(
                    ANY.equalsIgnoreCase(dto.report.usagePage) ? -1 : orDefault(parseHex(dto.report.usagePage), -1),
                    ANY.equalsIgnoreCase(dto.report.usage) ? -1 : orDefault(parseHex(dto.report.usage), -1),
                    dto.report.buttonByteIndex,
                    orDefault(parseHex(dto.report.releaseValue), 0)
            );
        }

        // Masking keeps only the low byte; the check above already holds the value to 0..0xFF.
        int resting = report.releaseValue() & 0xFF;

        Map<Integer, ClientOperation> buttons = new LinkedHashMap<>();
        List<DroppedButton> dropped = new ArrayList<>();

        if (dto.buttons != null) {
            dto.buttons.forEach((mask, operationId) -> {
                Integer parsed = parseHex(mask);

                if (parsed == null) {
                    logger.warn("WorkplaceProfileCodec: button mask '{}' is not a number, ignored", mask);
                    dropped.add(new DroppedButton(mask, operationId, DropReason.NOT_A_MASK));
                    return;
                }

                // Masks are a single byte of the report, so 0 and anything above 0xFF are dropped;
                // "0x100" is dropped, "0xFF" kept.
                if (parsed <= 0 || parsed > 0xFF) {
                    logger.warn("WorkplaceProfileCodec: button mask '{}' is not one byte, ignored", mask);
                    dropped.add(new DroppedButton(mask, operationId, DropReason.MASK_NOT_ONE_BYTE));
                    return;
                }

                // A mask with no bit outside the resting value never changes on a press.
                if ((parsed & ~resting & 0xFF) == 0) {
                    logger.warn("WorkplaceProfileCodec: button mask '{}' is inside the resting value 0x{}," +
                            " so it can never be pressed; ignored", mask, String.format("%02X", resting));

                    dropped.add(new DroppedButton(mask, operationId, DropReason.MASK_INSIDE_RESTING_VALUE));
                    return;
                }

                // Checked last, so a mask that is both malformed and bound to an unknown operation
                // is reported for the mask.
                Optional<ClientOperation> operation = ClientOperation.fromId(operationId);

                if (operation.isEmpty()) {
                    logger.warn("WorkplaceProfileCodec: button mask '{}' is bound to '{}', which this build does not" +
                            " know; ignored", mask, operationId);

                    dropped.add(new DroppedButton(mask, operationId, DropReason.UNKNOWN_OPERATION));
                    return;
                }

                // Two keys parsing to the same mask, such as "0x01" and "1", leave the later
                // binding in place with no drop recorded.
                buttons.put(parsed, operation.get());
            });
        }

        Map<AudioRole, String> endpoints = new LinkedHashMap<>();
        Map<AudioRole, Integer> levels = new LinkedHashMap<>();
        int ducking = WorkplaceDeviceProfile.AudioRoles.UNBOUND.duckingPercent();

        if (dto.audio != null) {
            // A present audio section without duckingPercent sets ducking to 0, not the default of
            // 30.
            ducking = dto.audio.duckingPercent;

            // Unknown role ids are skipped silently and not reported as dropped.
            if (dto.audio.endpoints != null)
                dto.audio.endpoints.forEach((role, endpoint) -> AudioRole.fromId(role)
                        .ifPresent(r -> endpoints.put(r, endpoint)));

            if (dto.audio.levels != null)
                dto.audio.levels.forEach((role, level) -> AudioRole.fromId(role)
                        .ifPresent(r -> levels.put(r, level)));
        }

        // The caller's source wins; otherwise the file's own, or IMPORTED.
        WorkplaceDeviceProfile profile = new WorkplaceDeviceProfile(
                dto.name == null ? "" : dto.name,
                vendorId,
                productId,
                report,
                buttons,
                new WorkplaceDeviceProfile.AudioRoles(endpoints, levels, ducking),
                dto.hasHook,
                dto.sharesSoundCard,
                source == null ? ProfileSource.fromId(dto.source).orElse(ProfileSource.IMPORTED) : source,
                dto.version
        );

        return new Reading(Optional.of(profile), null, dto.formatVersion, dropped);
    }

    /** Whether the index lies within a 32-byte report. */
    private static boolean isReadableByteIndex(int index) {
        // A report here is taken to be 32 bytes, so the byte index runs 0..31.
        return index >= 0 && index < 32;
    }

    private static String hex(int value) {
        // At least four upper-case hex digits, with a 0x prefix: 0x2EA1 gives "0x2EA1", 0x20 gives
        // "0x0020".
        return String.format("0x%04X", value);
    }

    private static Integer parseHex(String value) {
        if (value == null || value.isBlank())
            return null;

        String text = value.trim();

        // The 0x prefix is optional; a sign is left for parseInt, so "-1" parses as -1.
        if (text.startsWith("0x") || text.startsWith("0X"))
            text = text.substring(2);

        try {
            return Integer.parseInt(text, 16);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int orDefault(Integer value, int fallback) {
        return value == null ? fallback : value;
    }

    /** The JSON shape of a profile file. */
    private static final class Dto {
        /**
         * Defaults apply only to fields missing from the file; Gson keeps field initialisers for a
         * class with a no-argument constructor.
         */
        @SerializedName("formatVersion")
        int formatVersion = FORMAT_VERSION;

        @SerializedName("name")
        String name;

        @SerializedName("vendorId")
        String vendorId;

        @SerializedName("productId")
        String productId;

        @SerializedName("source")
        String source;

        @SerializedName("version")
        int version = 1;

        @SerializedName("report")
        ReportDto report;

        @SerializedName("buttons")
        Map<String, String> buttons;

        @SerializedName("audio")
        AudioDto audio;

        @SerializedName("hasHook")
        boolean hasHook;

        @SerializedName("sharesSoundCard")
        boolean sharesSoundCard;
    }

    private static final class ReportDto {
        @SerializedName("usagePage")
        String usagePage;

        @SerializedName("usage")
        String usage;

        @SerializedName("buttonByteIndex")
        int buttonByteIndex;

        @SerializedName("releaseValue")
        String releaseValue;
    }

    private static final class AudioDto {
        @SerializedName("endpoints")
        Map<String, String> endpoints;

        @SerializedName("levels")
        Map<String, Integer> levels;

        @SerializedName("duckingPercent")
        int duckingPercent;
    }

}
