/*
 * Carries one FloorPlansService.DownloadStat value given to the constructor; the field has no
 * setter, so it never changes afterwards.
 */
package norvivex.plugins.maptooljs.buildingsservice.event;

import norvivex.plugins.maptooljs.buildingsservice.FloorPlansService;

public class FloorPlansFileDownloaded {
    private FloorPlansService.DownloadStat state;

    public FloorPlansFileDownloaded(FloorPlansService.DownloadStat state) {
        this.state = state;
    }

    public FloorPlansService.DownloadStat getState() {
        return state;
    }
}
