/*
 * Decides whether an LWP user's settings all lie within their recommended ranges. Each field is
 * turned into text with String.valueOf and passed to the isRecommended check of a shared static
 * validator, and isValid combines the results. Only the recommended bounds of these validators are
 * used here; their hard min, max and default arguments are not consulted.
 */
package norvivex.plugins.lwp_edit.validator;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.lwp.user.LwpUser;

public class LwpUserValidator {

    /**
     * The constructor arguments run recommended min, recommended max, hard min, hard max, default.
     * For example, a warning timer of 90 is storable (at most 86400) but fails here, because the
     * recommended maximum is 60.
     */
    private static final LwpUserFieldValidator warningTimerValidator = new LwpUserIntegerFieldValidator(0, 60, 0, 86400, 30);
    private static final LwpUserFieldValidator emergencyWarningTimerValidator = new LwpUserIntegerFieldValidator(0, 60, 0, 86400, 5);
    private static final LwpUserFieldValidator degreeValidator = new LwpUserIntegerFieldValidator(0, 90, 0, 90, 30);
    private static final LwpUserFieldValidator tiltTimerValidator = new LwpUserIntegerFieldValidator(1, 3600, 1, 86400, 30);
    private static final LwpUserFieldValidator inactivityTimerValidator = new LwpUserIntegerFieldValidator(1, 43200, 1, 86400, 60);
    /**
     * Shared by the battery warning and battery alarm checks, so both use the range 1 to 100.
     */
    private static final LwpUserFieldValidator batteryLevelValidator = new LwpUserIntegerFieldValidator(1, 100, 1, 100, 30);
    private static final LwpUserFieldValidator phoneValidator = new LwpUserPhoneFieldValidator();
    /**
     * The only decimal check: the value's text, such as "2.3", is parsed with Double.parseDouble.
     */
    private static final LwpUserFieldValidator fallThresholdValidator = new LwpUserDoubleFieldValidator(1.0, 40.0, 1.0, 40.0, 2.3);
    private static final LwpUserFieldValidator fallFreeTimeValidator = new LwpUserIntegerFieldValidator(50, 10000, 50, 10000, 100);
    private static final LwpUserFieldValidator periodicAlarmDurationValidator = new LwpUserIntegerFieldValidator(10, 3600, 10, 86400, 60);

    public boolean isValid(LwpUser lwpUser) {
        // Stops at the first failing check, so no later getter is called once one fails. The
        // result is true only when all eleven checks pass.
        return isWarningTimerValid(lwpUser)
                && isEmergencyWarningTimerValid(lwpUser)
                && isDegreeValid(lwpUser)
                && isTileTimerValid(lwpUser)
                && isInactivityTimerValid(lwpUser)
                && isBatteryLevelWarningValid(lwpUser)
                && isBatteryLevelAlarmValid(lwpUser)
                && isPhoneValid(lwpUser)
                && isFallThresholdValid(lwpUser)
                && isFallFreeTimeValid(lwpUser)
                && isPeriodicAlarmDurationValid(lwpUser);
    }

    private boolean isWarningTimerValid(LwpUser lwpUser) {
        return warningTimerValidator.isRecommended(String.valueOf(lwpUser.getWarningTimer()));
    }

    private boolean isEmergencyWarningTimerValid(LwpUser lwpUser) {
        // This timer is read from the User record rather than the LwpUser, and it arrives as text.
        final User user = Globals.SERVICE.getUserManager().getUser(lwpUser.getUserId());
        // A user missing from the user manager yields empty text, which fails to parse and so
        // counts as invalid.
        final String value = user != null ? user.getEmergencyWarningTimer() : "";
        return emergencyWarningTimerValidator.isRecommended(value);
    }

    private boolean isDegreeValid(LwpUser lwpUser) {
        return degreeValidator.isRecommended(String.valueOf(lwpUser.getDegree()));
    }

    private boolean isTileTimerValid(LwpUser lwpUser) {
        return tiltTimerValidator.isRecommended(String.valueOf(lwpUser.getTiltTimer()));
    }

    private boolean isInactivityTimerValid(LwpUser lwpUser) {
        return inactivityTimerValidator.isRecommended(String.valueOf(lwpUser.getInactivityTimer()));
    }

    private boolean isBatteryLevelWarningValid(LwpUser lwpUser) {
        return batteryLevelValidator.isRecommended(String.valueOf(lwpUser.getBatteryLevelWarning()));
    }

    private boolean isBatteryLevelAlarmValid(LwpUser lwpUser) {
        return batteryLevelValidator.isRecommended(String.valueOf(lwpUser.getBatteryLevelAlarm()));
    }

    private boolean isPhoneValid(LwpUser lwpUser) {
        // A null phone is invalid, while an empty one is accepted by the phone validator.
        return phoneValidator.isRecommended(lwpUser.getEmergencyPhone());
    }

    private boolean isFallThresholdValid(LwpUser lwpUser) {
        return fallThresholdValidator.isRecommended(String.valueOf(lwpUser.getFallThreshold()));
    }

    private boolean isFallFreeTimeValid(LwpUser lwpUser) {
        return fallFreeTimeValidator.isRecommended(String.valueOf(lwpUser.getFallFreeTime()));
    }

    private boolean isPeriodicAlarmDurationValid(LwpUser lwpUser) {
        return periodicAlarmDurationValidator.isRecommended(String.valueOf(lwpUser.getPeriodicAlarmDuration()));
    }

}
