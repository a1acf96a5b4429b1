package norvivex.plugins.journal.view;

import java.io.File;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import norvivex.Globals;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryService;
import norvivex.plugins.journal.export.JournalExportWindowController;
import norvivex.plugins.journal.view.list.JournalEntryListViewController;
import norvivex.plugins.journal.view.restriction.RestrictionViewController;

/**
 * The journal tab: the filter bar above the entry table. Applying a filter asks the server for the
 * entries again, exporting writes the filtered journal to a CSV file, and clicking an unread entry
 * marks it as read.
 */
public class JournalPluginViewController {

    private final JournalEntryService journalEntryService;
    private final RestrictionViewController restrictionViewController;
    private final JournalEntryListViewController journalEntryListViewController;
    private final VBox view;

    public JournalPluginViewController(JournalEntryService journalEntryService) {
        this.journalEntryService = journalEntryService;

        restrictionViewController = new RestrictionViewController();
        restrictionViewController.setOnApplyRestrictionAction(this::onApplyRestriction);
        restrictionViewController.setExportAction(this::onExport);

        journalEntryListViewController = new JournalEntryListViewController(journalEntryService);
        journalEntryListViewController.setOnJournalEntryClickCallback(this::onJournalEntryClick);

        view = new VBox(restrictionViewController.getView(), journalEntryListViewController.getView());
        view.getStyleClass().add("journal-plugin-view");
        VBox.setVgrow(view, Priority.ALWAYS);
        HBox.setHgrow(view, Priority.ALWAYS);
    }

    public void start() {
        journalEntryListViewController.start();
    }

    /**
     * May run twice (the plugin calls it directly and through the FX thread); the second call
     * finds nothing left to do.
     */
    public void stop() {
        journalEntryListViewController.stop();
    }

    public Node getView() {
        return view;
    }

    private void onApplyRestriction(Restriction<JournalEntry> restriction) {
        journalEntryService.setRestriction(restriction);
        journalEntryService.requestJournalEntries();
    }

    private void onExport(Restriction<JournalEntry> restriction) {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(JournalPlugin.getResourceByName("title"));
        fileChooser.setInitialFileName("journal.csv");
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("CSV", "*.csv"));
        File file = fileChooser.showSaveDialog(Globals.APP.getStage());

        if (file != null) {
            new JournalExportWindowController(file, restriction).start();
        }
    }

    private void onJournalEntryClick(JournalEntry journalEntry) {
        if (!journalEntry.isRead()) {
            journalEntryService.markAsRead(journalEntry);
        }
    }
}
