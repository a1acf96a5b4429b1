/*
 * Passes contact book reads and writes straight to a ChannelBookRepository it creates itself, so
 * constructing a service also opens the settings connection and creates the table when needed.
 */
package norvivex.plugins.contact_book.channel_book;

import java.util.Set;
import java.util.function.Consumer;

public class ChannelBookService {

    private final ChannelBookRepository repository;

    public ChannelBookService() {
        repository = new ChannelBookRepository();
    }

    public boolean addAll(Integer userId, Set<Integer> channelIds) {
        return repository.addAll(userId, channelIds);
    }

    public boolean removeAll(Integer userId, Set<Integer> channelIds) {
        return repository.removeAll(userId, channelIds);
    }

    public void getAll(Integer userId, Consumer<Set<Integer>> consumer) {
        repository.getAll(userId, consumer);
    }

    public Integer get(int userId, int channelIds) {
        return null;
    }
}
