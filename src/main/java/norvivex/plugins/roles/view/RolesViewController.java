package norvivex.plugins.roles.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Window;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.journal.dialogs.NotificationDialogFactory;
import norvivex.model.User;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.SipRoleManagement;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.plugins.sip_bridge.view.SipBridgeSettingsPresenter;
import norvivex.plugins.sip_bridge.view.SipRoleCatalog;
import norvivex.plugins.sip_bridge.view.SipRoleConfig;
import norvivex.plugins.sip_bridge.view.SipRoleItem;
import norvivex.plugins.sip_bridge.view.SipRoleSelection;
import norvivex.plugins.sip_bridge.view.SipRoleTableView;

/**
 * Drives the Roles settings plugin.
 * It loads the role catalog, merges changes saved elsewhere into the table,
 * saves only the differences and never replaces the server catalog blindly.
 * Active and passive selections are a workplace decision. This controller stores
 * them in the local workplace settings and asks the SIP Bridge controller to reload
 * its runtime state.
 * The table UI belongs to SipRoleTableView. This controller keeps the saved
 * catalog baseline, diff state, save-in-progress state and status for the
 * Roles pane.
 */
public class RolesViewController implements SipRoleCatalog.SavedListener
{

	private static final Logger logger = LoggerFactory.getLogger(RolesViewController.class.getName()); //NON-NLS


	// =========================================================================
	//  Collaborators
	// =========================================================================

	/**
	 * The catalog source behind the pane.
	 * Production loads the catalog through the SIP Bridge loader and saves the diff
	 * through SipRoleCatalog. Injecting it keeps the save flow testable without
	 * the server.
	 */
	public interface CatalogSource
	{
		/** Fetches the catalog, keyed by route ID. The callbacks may run off the FX thread. */
		void fetch(Consumer<Map<Integer, VCard>> loaded, Runnable failed);

		/** Persists the row diff. */
		void save(SipRoleCatalog.Changes changes, Object origin, Consumer<String> done);
	}

	/**
	 * The destructive-action prompts, injectable because they are modal dialogs.
	 * Production shows the confirmation dialog. Tests use a decline-all
	 * implementation so no dialog blocks them.
	 */
	public interface Confirmations
	{
		/** Asks before a role is deleted. */
		boolean removeRole(SipRoleItem role);

		/** Asks before an import replaces the whole catalog. */
		boolean replaceCatalog(int rolesInFile);
	}

	/** Production catalog source: the SIP Bridge rule list loader and SipRoleCatalog. */
	private static final CatalogSource PHONEBOOK = new CatalogSource()
	{
		@Override
		public void fetch(Consumer<Map<Integer, VCard>> loaded, Runnable failed)
		{
			// The result code is ignored. Only the map reaches the consumer.
			SipBridgeSettingsPresenter.getRuleListLoader(failed::run,
					(code, mapItems) -> loaded.accept(mapItems)).execute();
		}

		@Override
		public void save(SipRoleCatalog.Changes changes, Object origin, Consumer<String> done)
		{
			SipRoleCatalog.send(changes, origin, done);
		}
	};

	/** Production confirmations: the modal dialogs. */
	private static final Confirmations DIALOGS = new Confirmations()
	{
		@Override
		public boolean removeRole(SipRoleItem role)
		{
			return new NotificationDialogFactory().showConfirmationDialog(
					SipBridgePlugin.getResourceByName("role_delete_title"),
					null,
					SipBridgePlugin.getResourceByName("role_delete_confirm")
							.replace("{0}", role.getName() == null ? "" : role.getName())); //NON-NLS
		}

		@Override
		public boolean replaceCatalog(int rolesInFile)
		{
			return new NotificationDialogFactory().showConfirmationDialog(
					SipBridgePlugin.getResourceByName("role_import_title"),
					null,
					SipBridgePlugin.getResourceByName("role_import_confirm")
							.replace("{0}", String.valueOf(rolesInFile))); //NON-NLS
		}
	};

	/** Test confirmations: always cancel. A modal dialog must never block a test. */
	private static final Confirmations DECLINE_ALL = new Confirmations()
	{
		@Override
		public boolean removeRole(SipRoleItem role)
		{
			return false;
		}

		@Override
		public boolean replaceCatalog(int rolesInFile)
		{
			return false;
		}
	};


	// =========================================================================
	//  State
	// =========================================================================

	/** The pane itself: a title, the roles table, which fills the rest, and the status line. */
	private final VBox view = new VBox();

	/** The role table this controller owns. */
	private final SipRoleTableView table;

	/**
	 * True while the table is being filled from the catalog.
	 * Filling the table must not read back as a selection change or an edit.
	 */
	private volatile boolean loading;

	/** Collapses a run of selection changes into one SIP Bridge reload. */
	private final PauseTransition sipReloadDebounce = new PauseTransition(Duration.millis(400));

	/** Where role selection is stored. */
	private final Consumer<SipRoleConfig> selectionSink;

	/** Where the catalog is loaded from and saved to. */
	private final CatalogSource catalogSource;

	/** The destructive-action prompts. */
	private final Confirmations confirmations;

	/**
	 * The catalog as the server returned it, keyed by route ID.
	 * The diff baseline: every save computes its changes against this map. It is
	 * replaced on load and on every read back.
	 */
	private Map<Integer, VCard> catalog = Map.of();

	/** A save is out to the server and has not answered yet. */
	private boolean saving;

	/** An edit arrived while a save was in flight, so flush again once it answers. */
	private boolean saveAgain;

	/**
	 * The catalog could not be read back after the last save.
	 * Catalog edits are not sent while this is set. The next successful read back
	 * clears it.
	 */
	private boolean needsReRead;

	/** A flush is already queued on the FX thread. */
	private boolean flushScheduled;

	/**
	 * Routes deleted since the last read back.
	 * The next merge must not re-add them, or a save that failed server side would
	 * silently resurrect a role the operator just deleted.
	 */
	private final Set<Integer> removedLocally = new HashSet<>();

	/**
	 * UIDs of the rows the save in flight creates, which have no route ID yet.
	 * Handed to the merge after a successful save, then cleared.
	 */
	private Set<String> createsInFlight = Set.of();

	/** The status line under the table, for save and read-back failures. */
	private final Label saveError = new Label();

	/** Asks the SIP Bridge controller to reload its state. Seam for tests. */
	private Runnable sipReload = SipRoleSelection::notifySipController;

	/** Flushes as soon as keyboard focus leaves the Roles panel. */
	private final ChangeListener<Node> focusOwnerListener = (observable, was, now) -> {
		// A flush is triggered only when focus moves from inside the panel to outside it. Moves
		// within the panel do nothing.
		if (isInPanel(was) && !isInPanel(now)) {
			scheduleFlush("focus left the panel");
		}
	};

	/** Flushes when the window holding the panel loses focus. */
	private final ChangeListener<Boolean> windowFocusListener = (observable, was, now) -> {
		// The flush runs only when focus is lost, not when it is gained.
		if (!now) {
			scheduleFlush("the window lost the focus");
		}
	};

	/** Moves the window focus listener with the panel's window. */
	private final ChangeListener<Window> windowListener = (observable, oldWindow, newWindow) -> {
		if (oldWindow != null) {
			oldWindow.focusedProperty().removeListener(windowFocusListener);
		}
		if (newWindow != null) {
			newWindow.focusedProperty().addListener(windowFocusListener);
		}
	};


	// =========================================================================
	//  Construction
	// =========================================================================

	/** Creates the controller. Loading is deferred to {@link #load()}. */
	public RolesViewController()
	{
		this(selection -> SipRoleSelection.store(NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class),
				selection),
				PHONEBOOK, DIALOGS);
	}

	/**
	 * Creates the controller with an injected selection store, the real catalog
	 * source and declining confirmations.
	 */
	RolesViewController(Consumer<SipRoleConfig> selectionSink)
	{
		this(selectionSink, PHONEBOOK, DECLINE_ALL);
	}

	/**
	 * Creates the controller with an injected selection store and catalog source.
	 * Confirmations always decline.
	 */
	public RolesViewController(Consumer<SipRoleConfig> selectionSink, CatalogSource catalogSource)
	{
		this(selectionSink, catalogSource, DECLINE_ALL);
	}

	/** Creates the controller with every collaborator supplied. */
	public RolesViewController(Consumer<SipRoleConfig> selectionSink, CatalogSource catalogSource,
	                           Confirmations confirmations)
	{
		this.selectionSink = selectionSink;
		this.catalogSource = catalogSource;
		this.confirmations = confirmations;

		// Editing the catalog depends on the current user's sip_role_mgr setting;
		// reading it does not.
		final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		// With no current user, the catalog is read-only.
		final boolean canEditRoles = currentUser != null
				&& SipRoleManagement.canEditRoles(currentUser.getConfig("sip_role_mgr"));
		logger.warn("role catalog is {} for user {} ({}='{}')",
				canEditRoles ? "editable" : "read-only",
				currentUser == null ? "null" : String.valueOf(currentUser.getId()),
				"sip_role_mgr",
				currentUser == null ? null : currentUser.getConfig("sip_role_mgr"));

		table = new SipRoleTableView(this::onImported, canEditRoles);
		table.setRemoveHandler(this::removeRole);
		table.setImportConfirmation(this.confirmations::replaceCatalog);

		// A title on top, the table filling everything below it.
		final Label title = new Label(SipBridgePlugin.getResourceByName("role_management"));
		title.getStyleClass().add("roles_plugin_title");

		table.fillHeight();
		final Node tableView = table.getView();
		VBox.setVgrow(tableView, Priority.ALWAYS);

		this.view.setPadding(new Insets(20));
		this.view.getStyleClass().add("roles_plugin");
		this.view.getChildren().addAll(title, tableView, this.buildErrorBar());

		// Every toggle rebuilds the whole selection from the table,
		// so a run of them collapses into one SIP reload
		this.sipReloadDebounce.setOnFinished(e -> this.sipReload.run());

		// Selection itself is stored immediately.
		// The catalog is saved when focus leaves a row or the panel, the window
		// loses focus, or the panel leaves its window; removals and imports save at once.
		table.getActiveItems().addListener((InvalidationListener) o -> persist());
		table.getPassiveItems().addListener((InvalidationListener) o -> persist());
		table.selectedItemProperty().addListener((ChangeListener<? super SipRoleItem>) (o, was, now) -> persist());

		// Moving the focus off a row saves what was typed into it.
		table.getTableView().getFocusModel().focusedItemProperty().addListener((ChangeListener<Object>) (o, was, now) -> {
			// This fires only when a row was focused and focus moved to a different item, not when
			// focus first lands on a row.
			if (was != null && was != now) {
				// A row was in use and focus has just moved elsewhere.
				scheduleFlush("the row lost the focus");
			}
		});

		// Focus listeners belong to a scene and a window, and the panel can move
		// between them or sit in none. Hence the scene listener, which re-attaches
		// them as the panel moves.
		this.view.sceneProperty().addListener((ChangeListener<Scene>) (observable, oldScene, newScene) -> {
			if (oldScene != null) {
				oldScene.focusOwnerProperty().removeListener(this.focusOwnerListener);
				oldScene.windowProperty().removeListener(this.windowListener);
				// The listener is called by hand to detach from the old window's focus. Removing
				// it from windowProperty alone would leave the focus listener on the old window.
				this.windowListener.changed(null, oldScene.getWindow(), null);
				// Leaving the window is the last chance to save what was typed in this panel.
				this.scheduleFlush("the panel left its window");
			}
			if (newScene != null) {
				newScene.focusOwnerProperty().addListener(this.focusOwnerListener);
				newScene.windowProperty().addListener(this.windowListener);
				// The listener is called by hand because the new scene may already have a window,
				// and no change event would report it.
				this.windowListener.changed(null, null, newScene.getWindow());
			}
		});
	}

	/**
	 * Builds the status line under the table.
	 * Shown only while there is something to say.
	 */
	private Node buildErrorBar()
	{
		this.saveError.setId("role_save_error"); //NON-NLS
		this.saveError.getStyleClass().add("roles_plugin_error");
		this.saveError.setWrapText(true);

		final HBox bar = new HBox(this.saveError);
		bar.setAlignment(Pos.CENTER_LEFT);
		bar.setPadding(new Insets(8, 0, 0, 0));

		// An error is shown only where it could have arisen.
		// Without edit permission there is no save to fail.
		bar.visibleProperty().bind(table.editableProperty().and(this.saveError.textProperty().isNotEmpty()));
		// A hidden bar also gives up its layout space.
		bar.managedProperty().bind(bar.visibleProperty());

		return bar;
	}

	/** Re-reads the edit permission of the current user. */
	public void refreshEditPermission()
	{
		final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		this.applyEditPermission(currentUser != null
				&& SipRoleManagement.canEditRoles(currentUser.getConfig("sip_role_mgr")));
	}

	/**
	 * Applies a changed edit permission to the live table.
	 * Revoking it while edits are unsaved discards them by reloading the catalog.
	 */
	public void applyEditPermission(boolean canEdit)
	{
		// The edits are checked before the permission changes, because hasUnsavedEdits always
		// returns false once the table is read-only.
		final boolean hadEdits = this.hasUnsavedEdits();
		final boolean wasEditable = this.table.isEditable();

		if (canEdit != wasEditable) {
			logger.warn("role catalog is now {} for this workplace", canEdit ? "editable" : "read-only"); //NON-NLS
		}

		this.table.setEditable(canEdit);

		// Unsaved edits are discarded only when permission goes from editable to read-only.
		if (wasEditable && !canEdit && hadEdits) {
			logger.warn("sip_role_mgr revoked with unsaved catalog edits - they are discarded"); //NON-NLS
			this.load();
		}
	}

	/** The pane for the Roles navigation category. */
	public Node getView()
	{
		return this.view;
	}

	/**
	 * Loads the catalog from the server and fills the table.
	 * The table stays blocked until the catalog is applied or the fetch fails.
	 */
	public void load()
	{
		this.table.blockRoleUI();
		this.catalogSource.fetch(
				mapItems -> Platform.runLater(() -> this.applyCatalog(mapItems)),
				() -> {
					logger.error("Roles plugin: loading the role catalog failed"); //NON-NLS
					this.table.unblockRoleUI();
				});
	}

	/**
	 * Re-reads the catalog without disturbing the workplace selection.
	 * Rows being edited or holding unsaved changes keep their typed text.
	 */
	public void refresh()
	{
		this.catalogSource.fetch(
				fetched -> Platform.runLater(() -> {
					this.mergeCatalog(fetched, Set.of());
					// A successful read back clears the pending re-read.
					this.needsReRead = false;

					// The error is cleared only when the table matches the new baseline.
					if (!this.hasUnsavedEdits()) {
						// Nothing is left unsaved, so a previous error no longer applies.
						this.saveError.setText("");
					}
				}),
				() -> logger.error("Roles plugin:" //NON-NLS
						+ " re-reading the role catalog failed")); //NON-NLS
	}

	/** Re-reads the catalog after a role change was saved from elsewhere. */
	@Override
	public void onCatalogSaved(Object origin)
	{
		// Saves made by this controller are ignored here, because onSaved already reads them back.
		if (origin == this) {
			// This controller saved it. onSaved already reads it back.
			return;
		}

		// refresh is posted to the FX thread because listeners may be called from elsewhere.
		Platform.runLater(this::refresh);
	}

	// =========================================================================
	//  Catalog load and merge
	// =========================================================================

	/** Installs the initial catalog: fully replaces the table, reading the stored selection. */
	private void applyCatalog(Map<Integer, VCard> fetched)
	{
		this.applyCatalog(fetched.values(), fetched,
				SipRoleSelection.read(NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class)));
	}

	/**
	 * Installs a catalog the pane must overwrite entirely.
	 * Unblocks the table on every path.
	 */
	private void applyCatalog(Collection<VCard> cards, Map<Integer, VCard> snapshot, SipRoleConfig selection)
	{
		// While loading is set, the list and selection events caused by filling the table are not
		// stored or saved.
		this.loading = true;
		try {
			// A read back is what the next save diffs against.
			this.catalog = snapshot;
			this.needsReRead = false;
			// A full install forgets local deletions, because the table now matches the server
			// exactly.
			this.removedLocally.clear();

			// A successful read back clears a previous error.
			this.saveError.setText("");

			SipRoleSelection.apply(this.table, cards, selection);
		} finally {
			this.loading = false;
			// The table is unblocked in finally, so it opens even if applying the catalog throws.
			this.table.unblockRoleUI();
		}
	}

	/**
	 * Brings the table into line with a re-read the operator may be editing against.
	 * The server copy becomes each row's card, but rows being edited or holding
	 * changes keep their typed name and number.
	 *
	 * Saved rows that vanished from the server are dropped unless they hold typed
	 * edits; server cards not on screen and not deleted here are added.
	 */
	private void mergeCatalog(Map<Integer, VCard> fetched, Set<String> createdInLastSave)
	{
		// The match key for rows that have no route ID yet. Rebuilt per call, so it always carries the one read back this runs with.
		final Map<String, VCard> byUid = new HashMap<>();
		for (VCard card : fetched.values()) {
			// Cards without a UID cannot be matched by UID.
			if (card.uid != null) {
				byUid.put(card.uid, card);
			}
		}

		final SipRoleItem editing = this.editingRow();
		final SipRoleConfig selection = SipRoleSelection.read(
				NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class));
		final Set<Integer> onScreen = new HashSet<>();

		this.loading = true;
		try {
			// The loop works on a copy because it removes rows from the live data list.
			for (SipRoleItem row : new ArrayList<>(this.table.getDataList())) {
				final VCard mine = row.getVcard();
				final boolean keepTyped = row == editing || SipRoleCatalog.changed(row);
				// onScreen serves two purposes: it blocks the UID match and marks the cards that
				// must not be added again below.
				final VCard fresh = serverCopyOf(mine, fetched, byUid, onScreen);

				if (fresh == null) {
					// A row without a route ID has never been saved, so it is kept until a save
					// creates it.
					final boolean neverSaved = mine == null || mine.getId() == null;

					// This case applies only to UIDs this controller sent as creates in a save
					// that succeeded. Any other unmatched row without an ID is still treated as a
					// new local row.
					if (neverSaved && mine != null && createdInLastSave.contains(mine.uid)) {
						// Created by the save this refresh follows, yet absent from the server copy: the server changed the UID. The row leaves and the card is added below under the UID the server now reports.
						logger.warn("role '{}' was created, but the server changed its UID - showing the server's copy", row.getName()); //NON-NLS
						this.table.getDataList().remove(row);
						continue;
					}

					// A saved row that has vanished from the server is dropped only when it holds
					// no typed text.
					if (!neverSaved && !keepTyped) {
						// Deleted on the server, and there is nothing
						// typed to lose.
						this.table.getDataList().remove(row);
					}

					// A freshly added role, or a vanished one holding typed
					// edits, keeps its place.
					continue;
				}

				onScreen.add(fresh.getId());
				// The fresh card is set even on rows that keep their typed text, so the next diff
				// compares against the server copy.
				row.setVcard(fresh);

				if (!keepTyped) {
					// Rows with no typed edits take the server's name and first number.
					row.setName(fresh.fn);
					row.setNumber(fresh.getTelOne());
				}
			}

			for (VCard card : fetched.values()) {
				// Cards already shown are skipped, and so are routes deleted here since the last
				// read back. Without the second test, a delete that failed on the server would put
				// the row back on screen.
				if (onScreen.contains(card.getId()) || this.removedLocally.contains(card.getId())) {
					continue;
				}

				this.addRow(card, selection);
			}

			// The read back becomes the baseline only after the table has been merged against it.
			this.catalog = fetched;
			// Forget deletions the server no longer holds.
			this.removedLocally.retainAll(fetched.keySet());
		} finally {
			this.loading = false;
		}
	}

	/**
	 * The server copy of a row's card: by route ID once it has one, else by UID,
	 * as long as no other row already matched that card.
	 */
	private static VCard serverCopyOf(VCard mine, Map<Integer, VCard> fetched, Map<String, VCard> byUid,
	                                  Set<Integer> alreadyMatched)
	{
		if (mine == null) {
			return null;
		}
		if (mine.getId() != null) {
			return fetched.get(mine.getId());
		}
		final VCard byItsUid = mine.uid == null ? null : byUid.get(mine.uid);
		// A row without a route ID claims its server card by UID only if no earlier row has
		// already matched that card's route ID. Without this check, two rows could take the same
		// card, and the second copy would be kept as a duplicate instead of being treated as
		// unsaved.
		return byItsUid != null && !alreadyMatched.contains(byItsUid.getId()) ? byItsUid : null;
	}

	/** Adds the row for a server card, resolving its selection against the UID-keyed stored lists. */
	private void addRow(VCard card, SipRoleConfig selection)
	{
		final SipRoleItem row = new SipRoleItem(card);
		this.table.getDataList().add(row);

		// Selection lists may be null. They hold UIDs, not route IDs.
		if (selection.active() != null && selection.active().contains(card.uid)) {
			row.setRoleState(SipRoleItem.RoleState.ACTIVE);
		} else if (selection.passive() != null && selection.passive().contains(card.uid)) {
			row.setRoleState(SipRoleItem.RoleState.PASSIVE);
		}

		// The stored main UID marks the selected row.
		if (card.uid != null && card.uid.equals(selection.main())) {
			row.setSelected(true);
		}
	}

	/**
	 * The row the operator is typing into, or null.
	 * Its typed text must outlive a refresh.
	 */
	private SipRoleItem editingRow()
	{
		final var editing = this.table.getTableView().getEditingCell();

		// The editing cell may point outside the list while rows change, so it is treated as no
		// row.
		if (editing == null || editing.getRow() < 0 || editing.getRow() >= this.table.getTableView().getItems().size()) {
			return null;
		}

		return this.table.getTableView().getItems().get(editing.getRow());
	}

	/** Installs a catalog for a test, as {@link #load()} would, keyed by route ID. */
	void applyCatalogForTest(Collection<VCard> cards, SipRoleConfig selection)
	{
		final Map<Integer, VCard> snapshot = new LinkedHashMap<>();
		for (VCard card : cards) {
			// Cards without a route ID are shown but left out of the baseline, so they count as
			// creates.
			if (card.getId() != null) {
				snapshot.put(card.getId(), card);
			}
		}
		this.applyCatalog(cards, snapshot, selection);
	}

	/** Empties the view, the diff baseline and the recorded deletions. */
	public void clear()
	{
		this.loading = true;
		try {
			this.table.getDataList().clear();
			this.catalog = Map.of();
			this.removedLocally.clear();
		} finally {
			this.loading = false;
		}
	}

	// =========================================================================
	//  Flush
	// =========================================================================

	/**
	 * Queues one catalog save on the FX thread.
	 * Further requests before it runs are dropped.
	 */
	private void scheduleFlush(String why)
	{
		// Several triggers can fire for one focus move. For example, the row and the panel both
		// losing focus collapse into one queued save.
		if (this.flushScheduled) {
			return;
		}

		this.flushScheduled = true;
		Platform.runLater(() -> {
			// The flag is lowered before the flush runs, so a flush that itself asks for another
			// one can queue it.
			this.flushScheduled = false;
			this.flush(why);
		});
	}

	/**
	 * Sends every difference against the catalog to the server.
	 * Nothing is sent without edit permission, while the table is being filled,
	 * or while a read back is owed; a save requested during another one is
	 * queued behind it.
	 *
	 * @return true if a save was sent or queued behind the one in flight
	 */
	boolean flush(String why)
	{
		// These checks come before the diff, so a read-only table or a load in progress costs
		// nothing.
		if (!this.table.isEditable() || this.loading) {
			return false;
		}

		final SipRoleCatalog.Changes changes = SipRoleCatalog.diff(this.table.getDataList(), this.catalog);

		if (changes.isEmpty()) {
			return false;
		}

		// This check runs after the empty test, so the warning is logged only when real edits are
		// being held back.
		if (this.needsReRead) {
			// The baseline is stale until the catalog has been read back.
			logger.warn("role catalog edits not sent ({})" //NON-NLS
					+ ": the catalog has not been read back since the last save", why); //NON-NLS
			return false;
		}

		if (this.saving) {
			// Never two saves in flight: the second would be built from a baseline the first is about to update.
			this.saveAgain = true;
			return true;
		}

		this.saving = true;
		// Clear the previous error and remember which rows this save creates.
		this.saveError.setText("");
		final Set<String> creates = new HashSet<>();
		for (VCard card : changes.toSave()) {
			// A card with no route ID but with a UID is a create. Its UID is how the row is found
			// again in the read back.
			if (card.getId() == null && card.uid != null) {
				creates.add(card.uid);
			}
		}
		this.createsInFlight = creates;

		logger.warn("saving the role catalog ({}): {} to create or update" //NON-NLS
				+ ", {} to delete", why, changes.toSave().size(), changes.toRemove().size()); //NON-NLS
		// origin is this controller, so onCatalogSaved ignores the notification about its own
		// save.
		this.catalogSource.save(changes, this, error -> Platform.runLater(() -> this.onSaved(error)));
		return true;
	}

	/**
	 * Re-reads the catalog once a save has answered, whether it succeeded or not.
	 *
	 * saving stays raised until the read back comes back.
	 */
	private void onSaved(String error)
	{
		// A non-null error means the save failed. The catalog is still read back so the table
		// shows what the server actually holds.
		if (error != null) {
			this.saveError.setText(SipBridgePlugin.getResourceByName("role_catalog_save_failed"));
		}

		// SIP Bridge is asked to reload after every save answer, whether it succeeded or failed.
		this.sipReload.run();

		// Only a successful save created rows to match by UID.
		final Set<String> created = error == null ? this.createsInFlight : Set.of();
		this.createsInFlight = Set.of();

		this.catalogSource.fetch(
				fetched -> Platform.runLater(() -> {
					this.mergeCatalog(fetched, created);
					this.needsReRead = false;
					// saving is lowered only here, after the read back. A save that started
					// earlier would diff against the baseline from before the save.
					this.saving = false;
					this.table.unblockRoleUI();

					// A queued edit is flushed again only after a successful save. After a failure
					// the error stays on screen and the rows remain different from the baseline
					// until the next edit or focus change.
					final boolean again = this.saveAgain && error == null;
					this.saveAgain = false;

					if (again) {
						// Edits made while the save was out go next.
						this.scheduleFlush("edited while the last save was out"); //NON-NLS
					}
				}),
				() -> Platform.runLater(() -> {
					// The catalog is unknown now; no save is sent until it is read back.
					logger.error("Roles plugin:" //NON-NLS
							+ " the catalog could not be read back after a save"); //NON-NLS
					// A failed read back leaves the baseline unknown, so flush refuses every edit
					// until refresh or load succeeds.
					this.needsReRead = true;
					this.saving = false;
					// Pending edits are dropped from the queue. They stay in the table and are
					// sent once a read back has cleared needsReRead.
					this.saveAgain = false;
					this.table.unblockRoleUI();
					this.saveError.setText(SipBridgePlugin.getResourceByName("role_catalog_reload_failed"));
				}));
	}

	// =========================================================================
	//  Row operations
	// =========================================================================

	/** Confirms and removes a single role, then saves the removal. */
	private void removeRole(SipRoleItem role)
	{
		if (!this.table.isEditable()) {
			return;
		}

		// The default constructors use DECLINE_ALL, so with them a removal is always cancelled.
		if (!this.confirmations.removeRole(role)) {
			logger.warn("removal of role '{}' cancelled", role.getName()); //NON-NLS
			return;
		}

		// A removed role cannot stay the selected one
		if (role.isSelected()) {
			// The selection is cleared before the removal so the listeners store a selection
			// without this role.
			role.setSelected(false);
		}

		// Remember the deletion, or the read back after the resulting flush brings
		// the just-deleted route back onto the screen
		if (role.getVcard() != null && role.getVcard().getId() != null) {
			// Only saved roles need guarding. A row without an ID was never on the server.
			this.removedLocally.add(role.getVcard().getId());
		}

		this.table.getDataList().remove(role);
		// A removal is saved at once, not on focus loss.
		this.flush("role removed"); //NON-NLS
	}

	/** Saves a completed import straight away. */
	private void onImported()
	{
		// The import replaced the whole table, so every route of the old
		// catalog counts as removed and must not come back with the read back.
		this.removedLocally.addAll(this.catalog.keySet());

		// The table stays blocked until the save has been read back,
		// or is unblocked at once if nothing was sent.
		this.table.blockRoleUI();

		// flush returns false when nothing was sent, so the table is unblocked here. Otherwise
		// onSaved unblocks it.
		if (!this.flush("import")) {
			this.table.unblockRoleUI();
		}
	}

	// =========================================================================
	//  Selection and accessors
	// =========================================================================

	/** True if the node is the panel or something inside it. */
	private boolean isInPanel(Node node)
	{
		for (Node n = node; n != null; n = n.getParent()) {
			if (n == this.view) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Stores the selection and schedules a SIP reload.
	 * Nothing is stored while the table is being filled.
	 */
	private void persist()
	{
		if (this.loading) {
			return;
		}

		// The selection is stored on every change. Only the SIP reload waits for the pause.
		this.selectionSink.accept(SipRoleSelection.capture(this.table));
		// playFromStart restarts the pause, so the reload waits until the toggles stop.
		this.sipReloadDebounce.playFromStart();
	}

	/** The role table. */
	public SipRoleTableView getTable()
	{
		return this.table;
	}

	/** True while rows differ from the last catalog read back. */
	boolean hasUnsavedEdits()
	{
		// A read-only table never counts as having unsaved edits, even if its rows differ from the
		// baseline.
		return this.table.isEditable() && !SipRoleCatalog.diff(this.table.getDataList(), this.catalog).isEmpty();
	}

	/** The status line for save and read-back faults. */
	Label getSaveError()
	{
		return this.saveError;
	}

	/** Replaces the SIP-controller notification for a test. */
	void setSipReloadForTest(Runnable reload)
	{
		this.sipReload = reload;
	}
}
