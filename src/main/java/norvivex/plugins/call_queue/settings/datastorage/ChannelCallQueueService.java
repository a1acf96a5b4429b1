/*
 * Forwards each call-queue channel settings operation unchanged to a repository it creates itself,
 * so constructing a service opens the settings connection and may recreate the table.
 */
package norvivex.plugins.call_queue.settings.datastorage;

import java.util.Set;
import java.util.function.Consumer;

import norvivex.model.CallQueueChannelSetting;

public class ChannelCallQueueService {
    /**
     * One repository per service, so each service instance holds its own database connection.
     */
    private final ChannelCallQueueRepository repository = new ChannelCallQueueRepository();
    public boolean updateAll(Set<CallQueueChannelSetting> list) {
        return repository.updateAll(list);
    }

    public boolean update(CallQueueChannelSetting item) {
        return repository.update(item);
    }

    public boolean removeAll(Integer userId, String serverName, Integer serverPort, Set<Integer> channelIds) {
        return repository.removeAll(userId, serverName, serverPort, channelIds);
    }

    public boolean remove(Integer userId, String serverName, Integer serverPort, int channelId) {
        return repository.remove(userId, serverName, serverPort, channelId);
    }

    public void getAll(Integer userId, String serverName, Integer serverPort, Consumer<Set<CallQueueChannelSetting>> consumer) {
        repository.getAll(userId, serverName, serverPort, consumer);
    }
}
