/*
 * Callback contract through which training log events, stop notices for a level or location id,
 * and updated level and location records are delivered to registered code.
 */
package norvivex.plugins.indoor.training.model;

import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

public interface TrainingEventListener {

    void onTrainingEventReceived(TrainingEventData trainingEventData);

    void onLevelUpdated(IndoorLocationLevel level);

    void onLocationUpdated(IndoorLocation location);

    void onLevelTrainStop(long id);

    void onLocationTrainStop(long id);
}
