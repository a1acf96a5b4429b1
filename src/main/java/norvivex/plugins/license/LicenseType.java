/*
 * Enumerates the license kinds, each with a lowercase value that feeds license key derivation.
 * getByValue maps a value back to its constant by exact match and returns null when none matches,
 * including for null input.
 */
package norvivex.plugins.license;

public enum LicenseType {
    Trial("trial"),
    Unlimited("unlimited");

    private final String value;

    LicenseType(final String value) {
        this.value = value;
    }

    public static LicenseType getByValue(final String value) {
        final LicenseType[] licenseTypes = LicenseType.values();
        for (final LicenseType licenseType : licenseTypes) {
            if (licenseType.getValue().equals(value)) {
                return licenseType;
            }
        }

        return null;
    }

    public String getValue() {
        return value;
    }
}
