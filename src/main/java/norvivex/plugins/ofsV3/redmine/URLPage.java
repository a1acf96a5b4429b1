package norvivex.plugins.ofsV3.redmine;

/**
 * One page of a list request, appended to the URL as "offset=..&limit=..".
 */
public class URLPage {
    private final Long offset;
    private final Long limit;

    public URLPage(Long offset, Long limit) {
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public String toString() {
        return String.format("offset=%d&limit=%d", offset, limit);
    }
}
