/*
 * Generic read contract for resources of type T looked up by keys of type S.
 */
package norvivex.plugins.maptooljs.repository;

import java.util.List;

public interface ResourceReadRepository<T, S> {
    List<T> getList();

    T get(S ID);


    int getCount();
}
