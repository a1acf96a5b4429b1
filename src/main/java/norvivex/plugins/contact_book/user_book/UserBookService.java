package norvivex.plugins.contact_book.user_book;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Service for process user actions on persists level. This class just redirects all calls to repository.
 */
public class UserBookService {
    
    private final UserBookRepository repository;

    public UserBookService() {
        repository = new UserBookRepository();
    }
    
    /**
     * Remove old user book and add new.
     *
     * @param userId Integer
     * @param contactIds user book as contact ids
     * @return true if operation success
     */
    public boolean addAll(Integer userId, Set<Integer> contactIds) {
        // Existing rows are deleted first, so re-adding ids that are already stored does not break
        // the unique (user_id, contact_id) constraint.
        repository.removeAll(userId, contactIds);
        // Only this result is returned; the outcome of the delete is ignored.
        return repository.addAll(userId, contactIds);
    }

    /**
     * Remove all records about particular contacts in user book.
     *
     * @param userId Integer
     * @param contactIds user book as contact ids
     * @return true if operation success
     */
    public boolean removeAll(Integer userId, Set<Integer> contactIds) {
        return repository.removeAll(userId, contactIds);
    }

    /**
     * Get user book as user id list.
     *
     * @param userId Integer
     */
    public void getAll(Integer userId, Consumer<Set<Integer>> consumer) {
        repository.getAll(userId, consumer);
    }

    /**
     * Always returns null.
     * 
     * @param userId user Id
     * @param contactId contact Id
     * @return Integer
     */
    public Integer get(int userId, int contactId) {
        return null;
    }
}
