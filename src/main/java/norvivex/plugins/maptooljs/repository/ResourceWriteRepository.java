/*
 * Generic write contract for resources of type T with ids of type S, taking single items or lists.
 */
package norvivex.plugins.maptooljs.repository;

import java.util.List;

public interface ResourceWriteRepository<T, S> {

    void add(T resource);

    void update(T resource);


    void add(List<T> beanList);

    void update(List<T> beanList);


    void delete(S id);

    void delete(List<S> beanList);

    void deleteAll();

    void rewrite(List<T> beanList);

}
