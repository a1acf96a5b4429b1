/*
 * Minimal map contract, with an optional parent whose id defaults to null.
 */
package norvivex.plugins_common.local_map.model;

public interface LocalMap {
    Long getId();

    void setTrained(Boolean trained);

    String getFileInfoId();

    boolean hasParent();

    default Long getParentId() {
        return null;
    }
}
