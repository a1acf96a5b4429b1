/*
 * Callback that SensorCheckService invokes for a user found on its periodic check.
 */
package norvivex.plugins.lwp.sensor;

import norvivex.plugins.lwp.user.LwpUser;

public interface SensorCheckServiceListener {

    void onSensorCheckOverdued(LwpUser lwpUser);

}
