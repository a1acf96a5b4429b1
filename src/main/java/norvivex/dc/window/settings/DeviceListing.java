package norvivex.dc.window.settings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.plugins.inputdevices.hid.HidCollection;
import norvivex.plugins.inputdevices.hid.HidDeviceSelection;
import norvivex.plugins.inputdevices.profile.MappingDraft;
import norvivex.plugins.inputdevices.profile.ProfileSource;
import norvivex.plugins.inputdevices.profile.WorkplaceDeviceProfile;
import norvivex.plugins.inputdevices.profile.WorkplaceProfiles;

/**
 * List semantics for the device picker: given the enumerated collections plus
 * the workplace's profiles and the vendor operations, it produces the entry rows
 * and the state each wears (vendor / preset / assigned / not configured /
 * operator input), and chooses the initially selected row.
 */
final class DeviceListing {

    private DeviceListing() {
    }

    /** The operations the vendor device's keys can carry. */
    static final List<ClientOperation> VENDOR_OPERATIONS = List.of(
            ClientOperation.PTT, ClientOperation.GONG, ClientOperation.TERMINATE_CALL);

    /** One HID collection as enumerated: identity plus usage. */
    record Collection(int vendorId, int productId, String manufacturer, String product,
                      int usagePage, int usage) {

        boolean isKeyboardOrMouse() {
            return new HidCollection(usagePage, usage).isKeyboardOrMouse();
        }

        /**
         * Whether the collection is part of an ordinary keyboard: a keyboard or
         * mouse collection, a System Control collection (usage page 0x01 / usage
         * 0x80) or a Consumer Control collection (usage page 0x0C / usage 0x01).
         */
        boolean isPartOfAKeyboard() {
            return isKeyboardOrMouse()
                    || usagePage == 0x01 && usage == 0x80
                    || usagePage == 0x0C && usage == 0x01;
        }
    }

    /**
     * How an entry sits with the workplace. Vendor first, then devices with a
     * profile (preset or assigned), then other devices, then operator keyboards
     * and mice (ordered among them by name).
     */
    enum State {
        /** The vendor's own device. */
        VENDOR,
        /** No stored choice, in force from the built-in preset. */
        PRESET,
        /** Assigned by the workplace. */
        ASSIGNED,
        /** Device without a profile. */
        NOT_CONFIGURED,
        /** A typing device (keyboard/mouse): known but not controllable, read-only. */
        OPERATOR_INPUT
    }

    /**
     * One row. The none entry carries {@code vendorId == 0}; an operator-input
     * row carries {@code state == OPERATOR_INPUT}. {@code alsoTypes} marks a
     * device that also has keyboard or mouse collections. {@code profile} is
     * present whenever the workplace holds one for the device. {@code hook}
     * marks the vendor row. {@code readable == false} marks a row whose profile
     * is not readable.
     */
    record Entry(String name, int vendorId, int productId, State state,
                 Optional<WorkplaceDeviceProfile> profile, List<ClientOperation> operations, boolean hook,
                 boolean readable, boolean alsoTypes) {

        /** The row offered while nothing is picked. */
        static Entry none() {
            return new Entry("", 0, 0, State.NOT_CONFIGURED, Optional.empty(), List.of(), false, true, false);
        }

        boolean isNone() {
            return vendorId == 0;
        }

        /**
         * Whether the row can be selected. Read-only operator input (keyboards,
         * mice) is never selectable.
         */
        boolean isSelectable() {
            return state != State.OPERATOR_INPUT;
        }

        boolean hasButtons() {
            return !isNone() && isSelectable();
        }

        boolean isVendor() {
            return state == State.VENDOR;
        }

        /** Where the workplace's current choice comes from, empty if none. */
        Optional<ProfileSource> source() {
            return profile.map(WorkplaceDeviceProfile::source);
        }
    }

    /**
     * Builds the ordered rows (none entry first): collections are grouped per
     * device identity, profiles are resolved from {@code profiles}, and the
     * vendor row's operations come from {@code vendorOperations}.
     */
    static List<Entry> build(List<Collection> attached, WorkplaceProfiles profiles,
                             List<ClientOperation> vendorOperations) {
        // Keyed by "vendorId:productId" so every collection of one physical device lands in one
        // row; the LinkedHashMap keeps first-seen order before sorting.
        final Map<String, List<Collection>> byDevice = new LinkedHashMap<>();
        if (attached != null) {
            for (final Collection c : attached) {
                // Null collections and vendor id 0 are skipped, because vendor id 0 is what marks
                // the none entry.
                if (c == null || c.vendorId() == 0) {
                    continue;
                }
                byDevice.computeIfAbsent(c.vendorId() + ":" + c.productId(), k -> new ArrayList<>()).add(c);
            }
        }
        final List<Entry> devices = new ArrayList<>();
        for (final List<Collection> collections : byDevice.values()) {
            devices.add(entryFor(collections, profiles, vendorOperations));
        }
        // Order: rank by state, then name ignoring case (ROOT locale so the order does not depend
        // on the user's locale), then vendor and product id so equal names still sort the same way
        // every time.
        devices.sort(Comparator.comparingInt(DeviceListing::rank)
                .thenComparing(e -> e.name().toLowerCase(Locale.ROOT))
                .thenComparingInt(Entry::vendorId)
                .thenComparingInt(Entry::productId));
        final List<Entry> entries = new ArrayList<>(devices.size() + 1);
        entries.add(Entry.none());
        entries.addAll(devices);
        // The none entry is always at index 0; initial() relies on that as its last fallback.
        return List.copyOf(entries);
    }

    /**
     * The initially selected row: the kept row if it is still listed and
     * selectable, else the stored selection, else the vendor row, else the none
     * entry.
     */
    static Entry initial(List<Entry> entries, Entry keep, HidDeviceSelection saved) {
        // A kept row must match on both ids and still be selectable; a device that has since
        // become operator input is passed over.
        if (keep != null) {
            for (final Entry e : entries) {
                if (e.vendorId() == keep.vendorId() && e.productId() == keep.productId() && e.isSelectable()) {
                    return e;
                }
            }
        }
        if (saved != null) {
            for (final Entry e : entries) {
                // The none entry is excluded here so that a stored selection can never resolve to
                // "nothing picked".
                if (!e.isNone() && e.isSelectable() && saved.matches(e.vendorId(), e.productId())) {
                    return e;
                }
            }
        }
        for (final Entry e : entries) {
            if (e.isVendor()) {
                return e;
            }
        }
        // Index 0 is always the none entry, since build() puts it there.
        return entries.get(0);
    }

    /**
     * Sort key for the build() order. PRESET and ASSIGNED share a rank, so among them the name
     * decides.
     */
    private static int rank(Entry entry) {
        return switch (entry.state()) {
            case VENDOR -> 0;
            case PRESET, ASSIGNED -> 1;
            case NOT_CONFIGURED -> 2;
            case OPERATOR_INPUT -> 3;
        };
    }

    private static Entry entryFor(List<Collection> collections, WorkplaceProfiles profiles,
                                  List<ClientOperation> vendorOperations) {
        final Collection first = collections.get(0);
        final int vendorId = first.vendorId();
        final int productId = first.productId();
        // The name comes from the first collection that has a non-blank product string, so one
        // device gets one name whatever the collection order.
        final String name = nameOf(collections);
        // A keyboard/mouse is known but not controllable. A profile in force
        // for the device overrides that class.
        final boolean anyKeyboardOrMouse = collections.stream().anyMatch(Collection::isKeyboardOrMouse);
        // allMatch is true for an empty stream, but build() never passes an empty group.
        final boolean onlyKeyboardOrMouse = collections.stream().allMatch(Collection::isKeyboardOrMouse);
        // A device counts as an ordinary keyboard only if every collection is keyboard, mouse,
        // System Control or Consumer Control and at least one is keyboard or mouse.
        final boolean ordinaryKeyboard = anyKeyboardOrMouse
                && collections.stream().allMatch(Collection::isPartOfAKeyboard);
        // The vendor's own USB vendor id.
        if (vendorId == 4642) {
            // The vendor row ignores any workplace profile. It carries a copy of the given
            // operations, or none if they are null.
            return new Entry(name, vendorId, productId, State.VENDOR, Optional.empty(),
                    vendorOperations == null ? List.of() : List.copyOf(vendorOperations),
                    true, true, false);
        }
        final Optional<WorkplaceDeviceProfile> inForce =
                profiles == null ? Optional.empty() : profiles.resolve(vendorId, productId);
        if (inForce.isPresent()) {
            final WorkplaceDeviceProfile profile = inForce.get();
            // Any source other than PRESET is shown as ASSIGNED.
            final State state =
                    profile.source() == ProfileSource.PRESET ? State.PRESET : State.ASSIGNED;
            final boolean readable = profile.isReadable();
            // An unreadable profile still yields a row, marked readable == false and with no
            // operations.
            final List<ClientOperation> operations = readable ? operationsOf(profile) : List.of();
            // Here alsoTypes is set only for mixed devices; a device made only of keyboard or
            // mouse collections but with a profile is not flagged.
            final boolean alsoTypes = anyKeyboardOrMouse && !onlyKeyboardOrMouse;
            return new Entry(name, vendorId, productId, state, inForce, operations,
                    false, readable, alsoTypes);
        }
        // Without a profile, an ordinary keyboard becomes read-only operator input; anything else,
        // including a keyboard that has extra collections, stays selectable as not configured.
        final State state = ordinaryKeyboard ? State.OPERATOR_INPUT : State.NOT_CONFIGURED;
        final Optional<WorkplaceDeviceProfile> migration = Optional.empty();
        final List<ClientOperation> operations = List.of();
        final boolean alsoTypes = anyKeyboardOrMouse && !ordinaryKeyboard;
        return new Entry(name, vendorId, productId, state, migration, operations, false, true, alsoTypes);
    }

    /** The device-button operations a profile binds, in enum order. */
    static List<ClientOperation> operationsOf(WorkplaceDeviceProfile profile) {
        // The EnumSet drops duplicates and gives enum order. For example, buttons bound to GONG,
        // PTT, PTT yield [PTT, GONG] if PTT is declared first.
        final Set<ClientOperation> bound = EnumSet.noneOf(ClientOperation.class);
        for (final ClientOperation operation : profile.buttons().values()) {
            if (MappingDraft.DEVICE_BUTTON_OPERATIONS.contains(operation)) {
                bound.add(operation);
            }
        }
        return List.copyOf(bound);
    }

    private static String nameOf(List<Collection> collections) {
        for (final Collection c : collections) {
            final String product = trim(c.product());
            if (product.isEmpty()) {
                continue;
            }
            final String manufacturer = trim(c.manufacturer());
            // Avoids doubling the maker, e.g. manufacturer "Acme" and product "Acme Pad" give
            // "Acme Pad", not "Acme Acme Pad".
            if (manufacturer.isEmpty() || product.startsWith(manufacturer)) {
                return product;
            }
            return manufacturer + " " + product;
        }
        // Empty when no collection has a product string.
        return "";
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
