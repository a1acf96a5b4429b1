/*
 * Holds one file id string, fixed at construction and returned unchanged by getFileId.
 */
package norvivex.plugins.maptooljs.buildingsservice.event;

public class MapToolGetFplnsImage {
    private final String fileId;

    public MapToolGetFplnsImage(final String _fileId){
        this.fileId = _fileId;
    }

    public String getFileId() {
        return fileId;
    }
}
