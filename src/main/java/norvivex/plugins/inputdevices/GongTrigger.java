package norvivex.plugins.inputdevices;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.GongOnScreenControl;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.service.ShortcutSettings;

/**
 * What input the gong is available on: the PTT device's gong button, an alternative trigger
 * (an on-screen gong control or a gong shortcut), or nothing.
 */
public enum GongTrigger {
    DEVICE_BUTTON(null),
    ALTERNATIVE_TRIGGER(null),
    NO_DEVICE_SELECTED("extdev_gong_unavailable_no_device"),
    DEVICE_WITHOUT_GONG("extdev_gong_unavailable_no_gong_button"),
    DEVICE_NOT_SUPPORTED("extdev_gong_unavailable_unknown_device");

    /** i18n key explaining why the gong is unavailable; null when it can be raised. */
    private final String reasonKey;

    GongTrigger(final String reasonKey) {
        this.reasonKey = reasonKey;
    }

    /**
     * Only DEVICE_BUTTON and ALTERNATIVE_TRIGGER carry a null key, so only they report true.
     */
    public boolean canRaiseGong() {
        return reasonKey() == null;
    }

    /** i18n key explaining why the gong is unavailable; null when it can be raised. */
    public String reasonKey() {
        return reasonKey;
    }

    /**
     * Resolves the gong trigger from the device settings and the shortcut bindings; a bound gong
     * shortcut or a present on-screen gong control counts as an alternative trigger.
     */
    public static GongTrigger resolve(final int vendorId, final int productId, final AudioSettings settings,
                                      final ShortcutSettings shortcuts) {
        // A null shortcut set counts as no gong key bound. The on-screen control still counts as
        // an alternative trigger.
        final boolean keyAssigned = shortcuts != null && shortcuts.binds(ClientOperation.GONG);
        return resolve(vendorId, productId, settings, keyAssigned || GongOnScreenControl.isPresent());
    }

    /**
     * Resolves the gong trigger given whether an alternative trigger is available.
     */
    public static GongTrigger resolve(final int vendorId, final int productId, final AudioSettings settings,
                                      final boolean alternativeTrigger) {
        // Checks in priority order. A device gong button beats an alternative trigger, and either
        // one beats every unavailability reason.
        if (DeviceOperationSupport.operationsOf(vendorId, productId, settings).contains(ClientOperation.GONG))
            return DEVICE_BUTTON;
        if (alternativeTrigger)
            return ALTERNATIVE_TRIGGER;
        // A vendor id of 0 is read as no device selected.
        if (vendorId == 0)
            return NO_DEVICE_SELECTED;
        // A device known to the operation table but without a gong operation is reported apart
        // from one the table does not know at all.
        return DeviceOperationSupport.isKnown(vendorId, productId) ? DEVICE_WITHOUT_GONG : DEVICE_NOT_SUPPORTED;
    }
}
