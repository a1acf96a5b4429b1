/*
 * A text field whose paste reads text from the AWT system clipboard and falls back to the standard
 * JavaFX paste when no string can be read.
 */
package norvivex.plugins.dguc.components;

import java.awt.Toolkit;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javafx.scene.control.TextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;

public class DGUCDialogTextField extends TextField
{
	private static final Logger logger =
			LoggerFactory.getLogger(DGUCDialogTextField.class.getName());
	
	@Override
	public void paste()
	{
		// Insert the text from the system clipboard in place of the selection.
		try
		{
			final java.awt.datatransfer.Clipboard clipboard = Toolkit.getDefaultToolkit()
					.getSystemClipboard();
			if (clipboard != null)
			{
				final boolean stringFlavorAvailable = clipboard
						.isDataFlavorAvailable(java.awt.datatransfer.DataFlavor.stringFlavor);
				if (stringFlavorAvailable)
				{
					// With no selection, the text is inserted at the caret; getData can still
					// throw if the clipboard contents change after the flavor check.
					replaceSelection(clipboard.getData(java.awt.datatransfer.DataFlavor.stringFlavor)
							.toString());
					// Returning here keeps the fallback below from pasting a second time.
					return;
				}
			}
		}
		catch(UnsupportedFlavorException | IOException exception)
		{
			logger.error(String.format("Cannot paste from clipboard: %s",
					ExceptionUtils.buildStackTrace(exception)));
		}
		// Reached when there is no clipboard, no string flavor, or a logged read failure.
		super.paste();
	}
}
