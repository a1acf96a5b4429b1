package norvivex.plugins.maptooljs.buildingsservice.event;

/**
 * Event that reports that the image of a floor plan starts to download.
 */
public class ImageFloorDownload {
    private final String fileId;
    private final String name;

    public ImageFloorDownload(String fileId, String name) {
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
