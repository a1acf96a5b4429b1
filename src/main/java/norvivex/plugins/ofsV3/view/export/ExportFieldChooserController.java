/*
 * Opens the export field chooser window through the global window manager and, when exportFields
 * is called, closes every window with its id and runs the caller's callback. The private
 * constructor makes show the only way in; the fields map is kept as given and exposed through
 * getFields.
 */
package norvivex.plugins.ofsV3.view.export;

import java.util.Map;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;

public class ExportFieldChooserController extends WindowController {
	private static final String ID = "export-field-chooser";
	private final ExportFieldChooserWindow window;
	private final Map<Integer, Object> fields;
	private final Callback callback;
	
	private ExportFieldChooserController (Map<Integer, Object> fields, ExportFieldChooserWindow window, Callback callback) {
		this.fields = fields;
		this.callback = callback;
		this.window = window;
		// The window receives the controller here, before show asks it for its view and sets that
		// as content.
		window.init(this);
	}
	
	public static void show(Map<Integer, Object> fields, Callback callback) {
		ExportFieldChooserWindow window = new ExportFieldChooserWindow();
		ExportFieldChooserController controller = new ExportFieldChooserController(fields, window, callback);
		window.setContent(window.getView());
		Globals.WINDOWS_MANAGER.show(controller);
		window.centerOnScreen();
	}
	
	public void exportFields() {
		Globals.WINDOWS_MANAGER.closeWindowsById(ID);
		callback.call();
	}
	
	@Override
	public String getId() {
		return ID;
	}
	
	@Override
	public NorvivexWindow getWindow() {
		return window;
	}
	
	public Map<Integer, Object> getFields() {
		return fields;
	}
}
