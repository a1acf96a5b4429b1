/*
 * Links a dialog and its model so that each model update presents the dialog with the latest
 * device data.
 */
package norvivex.plugins.device_info.mvc;

public class DeviceInfoController {
    DeviceInfoModel model;
    DeviceInfoDialog view;

    public DeviceInfoController(DeviceInfoDialog view, DeviceInfoModel model) {
        this.model = model;
        this.view = view;
        model.setController(this);
        view.setModel(model);
    }

    public void onUpdate() {
        view.present();
    }
}
