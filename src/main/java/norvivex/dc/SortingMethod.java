/*
 * Six sort orders: by id, index or name, each ascending or descending.
 */
package norvivex.dc;

public enum SortingMethod {
    ByIdAsc,
    ByIdDesc,
    ByIndexAsc,
    ByIndexDesc,
    ByNameAsc,
    ByNameDesc
}
