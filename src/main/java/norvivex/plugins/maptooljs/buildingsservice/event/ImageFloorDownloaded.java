package norvivex.plugins.maptooljs.buildingsservice.event;

/**
 * Event that reports that the image of a floor plan has been downloaded.
 */
public class ImageFloorDownloaded {
    private final String fileId;
    private final String name;

    public ImageFloorDownloaded(String fileId, String name) {
        this.fileId = fileId;
        this.name = name;
    }

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }
}
