/*
 * Builds a JavaFX editor that binds the buttons of one HID device, identified by vendor and
 * product id, to client operations, and shows pressed buttons and raw report bytes live. show or
 * showIn builds the view, opens a window-modal dialog and calls start once it is shown; start
 * opens a capture whose frames pass through offerFrame and then onFrame to the learn flow, the
 * test view and the raw view. Learning, saving, forgetting, importing and exporting each change
 * the MappingDraft and call refresh, which recomputes every label and button state from it.
 * Closing the dialog ends the capture and, if the store was written, runs the reread callback.
 */
package norvivex.dc.window.settings;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.operations.ClientOperation;
import norvivex.plugins.inputdevices.InputDevicesPlugin;
import norvivex.plugins.inputdevices.hid.HidCollection;
import norvivex.plugins.inputdevices.hid.HidCollections;
import norvivex.plugins.inputdevices.hid.HidDeviceSelection;
import norvivex.plugins.inputdevices.hid.HidReportCapture;
import norvivex.plugins.inputdevices.profile.ButtonLearner;
import norvivex.plugins.inputdevices.profile.LearnSession;
import norvivex.plugins.inputdevices.profile.MappingDraft;
import norvivex.plugins.inputdevices.profile.ProfileSource;
import norvivex.plugins.inputdevices.profile.ProfileTransfer;
import norvivex.plugins.inputdevices.profile.WorkplaceDeviceProfile;
import norvivex.plugins.inputdevices.profile.WorkplaceProfileCodec;
import norvivex.plugins.inputdevices.profile.WorkplaceProfileStore;
import norvivex.plugins.inputdevices.profile.WorkplaceProfiles;
import norvivex.ui.utils.WindowResizeTransition;

/**
 * The dialog in which the buttons of one HID device are learned,
 * tested, saved, imported and exported as a workplace profile.
 *
 * Opening starts the listening and closing ends it. Raw frames arrive
 * on the capture thread; only frames that changed are passed on to the
 * JavaFX thread, where everything else happens.
 */
public final class DeviceMappingEditor
{
    /**
     * Used only for warnings about a capture that fails to open or close and about a device whose
     * collection cannot be found.
     */
    private static final Logger logger = LoggerFactory.getLogger( DeviceMappingEditor.class );

    /** Number of frames the raw view keeps. */
    static final int RAW_LINES = 8;

    /** Highlight of a button held right now, in the theme of the window accent. */
    private static final String HELD_STYLE = "-fx-background-color: -fx-accent; -fx-text-fill: white; "
        + "-fx-background-radius: 3; -fx-padding: 2 6 2 6;";

    /**
     * Uses the same padding as HELD_STYLE, so a label keeps its size and text position when a
     * press highlights it and the release takes the highlight off.
     */
    private static final String IDLE_STYLE = "-fx-padding: 2 6 2 6;";

    /** Style of plain notes. */
    private static final String NOTE_STYLE = "-fx-text-fill: gray; -fx-font-size: 11;";

    /** Style of warnings. */
    private static final String WARNING_STYLE = "-fx-text-fill: #b35900;";

    /**
     * Device name passed to the draft. The title shows the draft's name, not this value.
     */
    private final String displayName;

    /**
     * Together with productId, picks the device to capture and the profiles to load. It also
     * appears in hex in the title, for example 0x1234 shown as 1234.
     */
    private final int vendorId;

    /**
     * Compared against the product id of an imported profile. OTHER_DEVICE messages show both
     * sides as VVVV:PPPP.
     */
    private final int productId;

    /**
     * May be null when no working directory store is available. Save, forget and import then do
     * nothing, and refresh shows the no-store warning instead of a save hint.
     */
    private final WorkplaceProfileStore store;

    /** HID collection per device path. */
    private final Map<String, HidCollection> collections;

    /**
     * Called once per start. It hands frames to offerFrame on its own thread and returns a handle
     * whose close ends the capture.
     */
    private final ReportSource reportSource;

    /**
     * Never null after construction: a null argument becomes ProfileFiles.NONE, whose choosers
     * return nothing, so import and export do nothing.
     */
    private final ProfileFiles profileFiles;

    /**
     * Called on close when this editor changed the store, after the
     * capture has ended.
     */
    private final Runnable profilesChanged;

    /**
     * Replaced by a fresh load after each successful save, forget or import, so it always reflects
     * the latest stored base.
     */
    private MappingDraft draft;

    /**
     * Null while nothing is listening: before start, when opening the capture failed, and after
     * close.
     */
    private AutoCloseable capture;

    /** Operation being learned, null while nothing is being learned. */
    private ClientOperation learningFor;

    /**
     * Holds the press, release and second-press state of the learn flow. It is restarted at the
     * start, cancellation and rejection of each learning attempt.
     */
    private final LearnSession learn = new LearnSession();

    /** A made assignment waiting for the answer to its conflict. */
    private ButtonLearner.LearnedButton pendingButton;

    /**
     * The collection the pending button was pressed in. It is kept so that a Replace answer can
     * bind to that same collection.
     */
    private HidCollection pendingCollection;

    /** An import waiting for the answer whether it may replace the learned profile. */
    private ProfileTransfer.ImportCheck pendingImport;

    /** Whether this editor changed the store and the plugin must reread the profiles. */
    private boolean storeChanged;

    /**
     * Last frame per path: for asking whether a frame carries something
     * new at all.
     */
    private final Map<String, byte[]> lastFrameByPath = new ConcurrentHashMap<>();

    private VBox view;

    private Label titleLabel;

    private Label sourceLabel;

    private Label lockLabel;

    private final Map<ClientOperation, Label> operationLabels = new EnumMap<>( ClientOperation.class );

    private final Map<ClientOperation, Label> buttonLabels = new EnumMap<>( ClientOperation.class );

    private final Map<ClientOperation, Button> learnButtons = new EnumMap<>( ClientOperation.class );

    private final Map<ClientOperation, Button> clearButtons = new EnumMap<>( ClientOperation.class );

    /** Message of the learn flow. */
    private Label learnLabel;

    private Button learnCancelButton;

    private Button replaceButton;

    private Button keepButton;

    /** Row below the table holding the learn message and its buttons. */
    private HBox learnRow;

    private Label testLabel;

    private final ObservableList<String> rawLines = FXCollections.observableArrayList();

    private Label listeningLabel;

    private Button saveButton;

    private Button forgetButton;

    private Label saveLabel;

    private Button importButton;

    private Button exportButton;

    private HBox importRow;

    private Label importLabel;

    /**
     * Editor without file choosers and without a callback, for any
     * caller that brings its own capture.
     */
    public DeviceMappingEditor( final String displayName, final int vendorId,
        final int productId, final WorkplaceProfileStore store,
        final Map<String, HidCollection> collections,
        final ReportSource reportSource )
    {
        // Passes ProfileFiles.NONE and no callback, so this editor never opens file dialogs and
        // never asks anyone to reread after closing.
        this( displayName, vendorId, productId, store, collections, reportSource, ProfileFiles.NONE, null );
    }

    /**
     * Editor with file choosers for import and export and a callback
     * for when it changed the stored profiles.
     */
    public DeviceMappingEditor( final String displayName, final int vendorId,
        final int productId, final WorkplaceProfileStore store,
        final Map<String, HidCollection> collections,
        final ReportSource reportSource,
        final ProfileFiles profileFiles, final Runnable profilesChanged )
    {
        // Guarding against null here lets the button handlers call profileFiles without a check.
        this.profileFiles = profileFiles == null ? ProfileFiles.NONE : profileFiles;
        this.profilesChanged = profilesChanged;
        this.displayName = displayName;
        this.vendorId = vendorId;
        this.productId = productId;
        this.store = store;
        // Map.copyOf takes an unmodifiable snapshot, so later changes to the caller's map do not
        // reach the editor. Map.copyOf rejects null keys and values.
        this.collections = collections == null ? Map.of() : Map.copyOf( collections );
        this.reportSource = reportSource;
        // The draft exists before any view does, because getView and refresh read from it.
        this.draft = loadDraft();
    }

    /**
     * Opens the editor for one device, with the capture of the plugin
     * as report source and the collections found on the device.
     */
    public static void show( final Window owner, final String displayName,
        final int vendorId, final int productId, final Runnable onClosed )
    {
        // Selects the single product id of this vendor, the same selection that start builds for
        // the capture.
        final var device = new HidDeviceSelection( vendorId, Set.of( productId ) );
        // Without a service or without the plugin, there is nothing to capture from and nobody to
        // tell about changes.
        final InputDevicesPlugin plugin = Globals.SERVICE == null ? null
            : Globals.SERVICE.getPluginManager().getPlugin( InputDevicesPlugin.class );
        // The fallback source always returns empty, so start shows the not-listening warning
        // instead of failing.
        final ReportSource reportSource = plugin == null ? ( d, sink ) -> java.util.Optional.empty()
            : plugin::captureReports;
        final Runnable reread = plugin == null ? null : plugin::reloadDeviceProfiles;
        // ofWorkingDirectory may be empty. The editor then gets a null store and works read-only.
        final var editor = new DeviceMappingEditor( displayName, vendorId, productId,
            WorkplaceProfileStore.ofWorkingDirectory().orElse( null ),
            HidCollections.byPath( device ), reportSource,
            new ChooserFiles(), reread );
        // Only here is a ChooserFiles used. Other callers reach the constructors directly with
        // their own ProfileFiles.
        showIn( owner, editor, onClosed );
    }

    /**
     * Puts the editor into a window-modal dialog and starts its
     * listening once the dialog is shown.
     */
    static Dialog<ButtonType> showIn( final Window owner, final DeviceMappingEditor editor,
        final Runnable onClosed )
    {
        // The dialog result is never read. Closing only hides the window, and whatever was saved
        // was already written by save.
        final var dialog = new Dialog<ButtonType>();
        dialog.setTitle( text( "extdev_map_title" ) );
        if ( owner != null )
            dialog.initOwner( owner );
        // WINDOW_MODAL blocks only the owner window, not the rest of the application.
        dialog.initModality( Modality.WINDOW_MODAL );
        // getView builds the widgets here, before show. The onShown handler relies on this,
        // because start writes to listeningLabel.
        final Region content = (Region) editor.getView();
        // The content scrolls vertically when the work area is too small. Horizontal scrolling is
        // switched off and the width follows the dialog.
        final var scroll = new ScrollPane( content );
        scroll.setFitToWidth( true );
        scroll.setHbarPolicy( ScrollPane.ScrollBarPolicy.NEVER );
        scroll.setStyle( "-fx-background-color: transparent; -fx-border-color: transparent; -fx-padding: 0;" );
        dialog.getDialogPane().setContent( scroll );
        // Close, and nothing else: whatever is not stored does not enter.
        dialog.getDialogPane().getButtonTypes().add( new ButtonType( text( "extdev_map_close" ), ButtonBar.ButtonData.CANCEL_CLOSE ) );
        // getResource returns null for a missing resource, so toExternalForm then throws
        // NullPointerException, which the catch below takes.
        try
        {
            dialog.getDialogPane().getStylesheets()
                .add( DeviceMappingEditor.class.getResource( "/css/NorvivexTheme.css" ).toExternalForm() );
        }
        catch ( RuntimeException e )
        {
            // Missing stylesheet only loses the accent colour.
        }
        // start is called only after show. Frames that arrive earlier cannot reach labels that are
        // not yet on screen.
        dialog.setOnShown( e ->
        {
            editor.start();
            // Only now is the height of the content known.
            fitToWorkArea( dialog, scroll );
        } );
        // The layout can still change after the dialog is shown; the
        // window follows it.
        content.heightProperty().addListener( ( o, old, neu ) ->
            Platform.runLater( () -> fitToWorkArea( dialog, scroll ) ) );
        // Hiding covers every way of closing the dialog. close runs first so the capture is ended
        // before onClosed sees the editor as finished.
        dialog.setOnHidden( e ->
        {
            editor.close();
            if ( onClosed != null )
                onClosed.run();
        } );
        dialog.show();
        return dialog;
    }

    /**
     * Grows the dialog by the content the scroll pane cannot show,
     * kept inside the work area of the screen.
     */
    static void fitToWorkArea( final Dialog<?> dialog, final ScrollPane scroll )
    {
        // Before showing or after hiding, the dialog has no real geometry to adjust. A content
        // that is not a Region has no height to measure.
        if ( !dialog.isShowing() || !( scroll.getContent() instanceof final Region content ) )
            return;
        // The height the viewport lacks. For example, content 700 px high in a 500 px viewport
        // gives 200; content that already fits gives 0, never a negative value.
        final double missing = Math.max( 0.0, content.getHeight() - scroll.getViewportBounds().getHeight() );
        // The enlarged frame is passed to keptInWorkArea, which may shrink it or move it so it
        // stays on screen.
        final var frame = WindowResizeTransition.keptInWorkArea( new Rectangle2D( dialog.getX(), dialog.getY(),
            dialog.getWidth(), dialog.getHeight() + missing ) );
        // Each property is set only when it differs, so an unchanged dialog gets no set calls.
        if ( frame.getHeight() != dialog.getHeight() )
            dialog.setHeight( frame.getHeight() );
        if ( frame.getWidth() != dialog.getWidth() )
            dialog.setWidth( frame.getWidth() );
        if ( frame.getMinX() != dialog.getX() )
            dialog.setX( frame.getMinX() );
        if ( frame.getMinY() != dialog.getY() )
            dialog.setY( frame.getMinY() );
    }

    /**
     * Opens the HID device and begins showing what passes.
     */
    public void start()
    {
        // The same single product selection as in show.
        final var device = new HidDeviceSelection( vendorId, Set.of( productId ) );
        Optional<AutoCloseable> handle;
        try
        {
            // Frames are delivered to offerFrame on the capture thread, not on the JavaFX thread.
            handle = reportSource.open( device, this::offerFrame );
        }
        catch ( RuntimeException e )
        {
            // A failing source counts the same as one that returns no handle: the editor stays
            // open, but without frames.
            logger.warn( "DeviceMappingEditor: could not capture the device: {}", e.getMessage() );
            handle = Optional.empty();
        }
        capture = handle.orElse( null );
        // listeningLabel must already exist, so getView has to have run before start.
        listeningLabel.setText( text( capture != null ? "extdev_map_listening"
            : "extdev_map_not_listening" ) );
        listeningLabel.setStyle( capture != null ? NOTE_STYLE : WARNING_STYLE );
    }

    /**
     * Ends the listening. If this editor changed the store, the plugin
     * is told to reread the profiles once the capture is closed.
     */
    public void close()
    {
        // The handle and the flag are taken and cleared before anything else, so a second close
        // finds nothing to close and does not run the callback again.
        final AutoCloseable handle = capture;
        capture = null;
        final boolean reread = storeChanged;
        storeChanged = false;
        if ( handle == null )
        {
            // Even without a capture, a save, forget or import still has to reach the plugin.
            if ( reread && profilesChanged != null )
                profilesChanged.run();
            return;
        }
        try
        {
            // If close throws, the failure is only logged, and the callback below still runs.
            handle.close();
        }
        catch ( Exception e )
        {
            logger.warn( "DeviceMappingEditor: ending the capture failed: {}", e.getMessage() );
        }
        // The reread runs after the capture has ended.
        if ( reread && profilesChanged != null )
            profilesChanged.run();
    }

    /**
     * Runs on the capture thread: only frames that differ from the
     * previous one of their path reach the JavaFX thread.
     */
    private void offerFrame( final String devicePath, final byte[] frame )
    {
        // ConcurrentHashMap rejects null keys, so a null path is stored under the empty string,
        // which is also the path passed on.
        final String path = devicePath == null ? "" : devicePath;
        // put records the new frame and returns the previous one in a single step.
        final byte[] previous = lastFrameByPath.put( path, frame );
        // A frame equal to the last one of its path carries no change. A first frame on a path,
        // with previous null, always passes.
        if ( previous != null && Arrays.equals( previous, frame ) )
            return;
        // All widget work happens on the JavaFX thread. The frame array goes there as it was
        // received.
        Platform.runLater( () -> onFrame( path, frame ) );
    }

    /**
     * What follows a new frame: learning or testing, and the raw view,
     * which sees everything on the device.
     */
    void onFrame( final String devicePath, final byte[] frame )
    {
        // collectionAt may return null for a path without a known collection. showRaw and the
        // draft receive that null.
        final HidCollection from = HidCollections.collectionAt( collections, devicePath );
        showRaw( from, frame );
        // While a conflict question is open (pendingButton set), frames go to the test view, so
        // the learner does not move on before the answer.
        if ( learningFor != null && pendingButton == null )
            advanceLearn( devicePath, frame );
        else
            showTest( from, frame );
    }

    /**
     * Adds the newest frame as one line at the top of the raw list: the collection, three spaces,
     * then the bytes in hex.
     */
    private void showRaw( final HidCollection from, final byte[] frame )
    {
        // A frame from an unknown collection gets a fixed placeholder in place of the collection
        // name.
        final var line = new StringBuilder( from == null ? "????/????" : from.toString() ).append( "   " );
        for ( int i = 0; i < frame.length; i++ )
        {
            if ( i > 0 )
                line.append( ' ' );
            // The & 0xFF stops sign extension. Byte -128 prints as 80 rather than FFFFFF80, so the
            // frame {1, -128} becomes "01 80".
            line.append( String.format( "%02X", frame[i] & 0xFF ) );
        }
        // The newest line goes on top, at index 0.
        rawLines.add( 0, line.toString() );
        // With the default 8, the ninth line makes the size 9, and remove(8, 9) drops the oldest
        // line at the bottom.
        if ( rawLines.size() > RAW_LINES )
            rawLines.remove( RAW_LINES, rawLines.size() );
    }

    /**
     * Highlights every operation whose button is held in this frame and lists them, plus any
     * unclaimed bits, in the test line.
     */
    private void showTest( final HidCollection from, final byte[] frame )
    {
        // resolve checks the frame against the bindings in the draft, including unsaved ones, so a
        // binding can be tried before it is saved.
        final Set<ClientOperation> held = draft.resolve( from, frame );
        // Each operation label is set to held or idle on every frame, so a released button loses
        // its highlight.
        for ( final ClientOperation op : MappingDraft.DEVICE_BUTTON_OPERATIONS )
        {
            operationLabels.get( op ).setStyle( held.contains( op ) ? HELD_STYLE : IDLE_STYLE );
        }
        final var pressed = new StringJoiner( ", " );
        // This loop lists names in the order of DEVICE_BUTTON_OPERATIONS, not in the order the
        // buttons were pressed.
        for ( final ClientOperation op : MappingDraft.DEVICE_BUTTON_OPERATIONS )
        {
            if ( held.contains( op ) )
                pressed.add( operationName( op ) );
        }
        // Pressed bits that no operation claims are shown as well, so
        // a press never looks ignored.
        final int unclaimed = draft.unclaimedBits( from, frame );
        // The bits are passed to the format string as an int.
        if ( unclaimed != 0 )
            pressed.add( String.format( text( "extdev_map_test_unclaimed" ), unclaimed ) );
        // An empty joiner means neither an operation nor an unclaimed bit, so the nothing-pressed
        // text is shown.
        testLabel.setText( String.format( text( "extdev_map_test" ),
            pressed.length() == 0 ? text( "extdev_map_test_nothing" ) : pressed.toString() ) );
    }

    /**
     * Asks for the button that goes to this operation.
     */
    void startLearning( final ClientOperation operation )
    {
        // A locked draft learns nothing. The learn buttons are disabled then, but the check also
        // guards direct calls.
        if ( draft.isLocked() )
            return;
        // An open import question is dropped, because learning and importing must not run at the
        // same time.
        if ( pendingImport != null )
        {
            hideImportQuestion();
            refresh();
        }
        learningFor = operation;
        // A new attempt starts from scratch, even if a previous attempt was halfway or waiting on
        // a conflict.
        learn.restart();
        pendingButton = null;
        pendingCollection = null;
        // Highlights from the test view would otherwise stay on while onFrame sends frames to the
        // learner.
        clearHeld();
        showLearn( String.format( text( "extdev_map_learn_press" ), operationName( operation ) ), false );
    }

    /**
     * Ends the learn flow without an assignment.
     */
    void cancelLearning()
    {
        // Clears all learn state, so the next frame goes to the test view again.
        learningFor = null;
        learn.restart();
        pendingButton = null;
        pendingCollection = null;
        hideLearn();
    }

    /**
     * Feeds one frame to the learn session and turns the resulting stage into a prompt or an
     * assignment attempt.
     */
    private void advanceLearn( final String devicePath, final byte[] frame )
    {
        final ButtonLearner.Stage stage = learn.onFrame( devicePath, frame );
        switch ( stage )
        {
            case WAITING_FOR_RELEASE ->
                showLearn( text( "extdev_map_learn_release" ), false );
            case WAITING_FOR_SECOND_PRESS ->
                showLearn( text( "extdev_map_learn_again" ), false );
            case REJECTED ->
            {
                // rejection maps each reason to its text. An empty rejection gives an empty
                // reason, and only the prompt follows it.
                final String why = learn.rejection().map( r -> switch ( r )
                {
                    case SEVERAL_BYTES_CHANGED -> text( "extdev_map_learn_several" );
                    case SECOND_PRESS_DIFFERED -> text( "extdev_map_learn_differed" );
                } ).orElse( "" );
                // After a rejection the session is restarted, so the next press begins a fresh
                // attempt for the same operation.
                learn.restart();
                showLearn( why + " " + String.format( text( "extdev_map_learn_press" ),
                    operationName( learningFor ) ), false );
            }
            case LEARNED ->
            {
                // LEARNED guarantees a learned button, so orElseThrow does not fire here.
                final ButtonLearner.LearnedButton button = learn.learned().orElseThrow();
                // The collection comes from the path the learn session saw the press on, not from
                // the path of the frame that finished it.
                final HidCollection pressedIn = HidCollections.collectionAt( collections, learn.path().orElse( null ) );
                offerToDraft( button, pressedIn, false );
            }
            // Waiting does nothing.
            default ->
            {
            }
        }
    }

    /**
     * Tries to bind the button to learningFor and shows the result. replace is true only for a
     * Replace answer to a conflict.
     */
    private void offerToDraft( final ButtonLearner.LearnedButton button,
        final HidCollection pressedIn, final boolean replace )
    {
        // The operation is read before learningFor is cleared, because the message after a bind
        // still needs it.
        final ClientOperation operation = learningFor;
        final var result = draft.bind( button, pressedIn, operation, replace );
        switch ( result )
        {
            case BOUND ->
            {
                learningFor = null;
                pendingButton = null;
                showLearnOutcome( String.format( text( "extdev_map_learned" ),
                    operationName( operation ), button.byteIndex(), button.mask() ) );
                refresh();
            }
            case CONFLICT ->
            {
                // A button that overlaps several assigned buttons is
                // not offered for replacement.
                final List<ClientOperation> owners = draft.conflictsFor( button, operation );
                // conflictsFor returns every operation whose button overlaps this one. Two or more
                // of them end learning without a question.
                if ( owners.size() > 1 )
                {
                    learningFor = null;
                    pendingButton = null;
                    showLearnOutcome( text( "extdev_map_learn_several_owners" ) );
                    break;
                }
                // Learning stays on learningFor while the button and collection wait for
                // resolveConflict.
                pendingButton = button;
                pendingCollection = pressedIn;
                // With exactly one owner, owners.get(0) exists.
                showLearn( conflictQuestion( owners.get( 0 ), button, operation ), true );
            }
            // The button lies in another byte or another collection than the draft's existing
            // bindings, and cannot join them, so learning ends with a message.
            case OTHER_BYTE, OTHER_COLLECTION ->
            {
                learningFor = null;
                pendingButton = null;
                showLearnOutcome( text( result == MappingDraft.BindResult.OTHER_BYTE
                    ? "extdev_map_learn_other_byte" : "extdev_map_learn_other_collection" ) );
            }
            // Neither case can be repaired by pressing again, so learning ends without a message.
            case LOCKED, NOT_A_DEVICE_OPERATION -> cancelLearning();
            default ->
            {
            }
        }
    }

    /**
     * Chooses the wording: same button when the owner's mask equals the new one, otherwise
     * overlap, which names the owner twice.
     */
    private String conflictQuestion( final ClientOperation owner,
        final ButtonLearner.LearnedButton button, final ClientOperation operation )
    {
        // An owner without a mask is compared as -1.
        if ( draft.maskOf( owner ).orElse( -1 ) == button.mask() )
            return String.format( text( "extdev_map_learn_conflict" ),
                operationName( owner ), operationName( operation ) );
        return String.format( text( "extdev_map_learn_overlap" ),
            operationName( owner ), operationName( operation ), operationName( owner ) );
    }

    /**
     * Answer to the conflict question: replace the old assignment or
     * keep it.
     */
    void resolveConflict( final boolean replace )
    {
        // Ignores a late click, made when no conflict is open anymore.
        if ( pendingButton == null )
            return;
        if ( replace )
            offerToDraft( pendingButton, pendingCollection, true );
        else
            cancelLearning();
    }

    /**
     * Stores the draft. The window shows a failure instead of
     * discarding it.
     */
    void save()
    {
        // Without a store there is nowhere to write. The save button is disabled for this case as
        // well.
        if ( store == null )
            return;
        // toProfile is empty when the draft cannot become a profile. refresh shows why through
        // saveState.
        final Optional<WorkplaceDeviceProfile> profile = draft.toProfile();
        if ( profile.isEmpty() )
            return;
        // save returns false on failure. The draft then stays as it is, unsaved changes included.
        if ( store.save( profile.get() ) )
        {
            storeChanged = true;
            // The base is now the file; the flag goes out with it.
            draft = loadDraft();
            // A save sets storeChanged, so closing after a save asks the plugin to reread.
            showSaved( text( "extdev_map_saved" ), false );
        }
        else
        {
            showSaved( text( "extdev_map_save_failed" ), true );
        }
        // Updates the buttons, for example enabling export now that a stored base exists.
        refresh();
    }

    /**
     * Removes the learned or imported profile of this device from the
     * store.
     */
    void forget()
    {
        // Without a store there is nothing to remove.
        if ( store == null )
            return;
        // Only a learned or imported base can be removed. A preset or central profile is left
        // alone.
        final Optional<WorkplaceDeviceProfile> local = draft.base().filter( DeviceMappingEditor::isLocal );
        if ( local.isEmpty() )
            return;
        final WorkplaceDeviceProfile profile = local.get();
        // Removes by source and ids, so only the entry of this source is affected.
        store.remove( profile.source(), profile.vendorId(), profile.productId() );
        storeChanged = true;
        // After reloading, the draft shows whatever is now in force, if anything, for example a
        // preset.
        draft = loadDraft();
        showSaved( text( profile.source() == ProfileSource.IMPORTED
            ? "extdev_map_import_removed" : "extdev_map_forgotten" ), false );
        refresh();
    }

    /** Whether the profile lives in the local store and can be removed here. */
    private static boolean isLocal( final WorkplaceDeviceProfile profile )
    {
        // PRESET and CENTRAL profiles fail this test, so the forget button stays hidden for them.
        return profile.source() == ProfileSource.LEARNED
            || profile.source() == ProfileSource.IMPORTED;
    }

    /**
     * Imports a profile file. ProfileTransfer decides whether it is
     * accepted; an import that would replace the learned profile waits
     * for the answer of the operator.
     */
    void importFrom( final Path file )
    {
        // The same conditions that disable the import button in refresh. An unsaved draft would
        // otherwise be overwritten by the import.
        if ( store == null || draft.isLocked() || draft.isDirty() )
            return;
        if ( learningFor != null )
            cancelLearning();
        // An older question is discarded. Only one import waits at a time.
        hideImportQuestion();
        // The check sees all profiles in the store and the collections found on the device, so it
        // can refuse a profile for a collection the device lacks.
        final var check = ProfileTransfer.check( file, vendorId, productId,
            new norvivex.plugins.inputdevices.profile.WorkplaceProfiles( store ), collections.values() );
        // A refused file changes nothing in the store, and the reason is shown as a warning.
        if ( !check.isAccepted() )
        {
            showSaved( refusalText( check ), true );
            refresh();
            return;
        }
        // The check is parked in pendingImport, and refresh then disables the import button until
        // answerImport is called.
        if ( check.replacesLearnt() )
        {
            pendingImport = check;
            importLabel.setText( text( "extdev_map_import_replace_learnt" ) );
            importRow.setVisible( true );
            importRow.setManaged( true );
            refresh();
            return;
        }
        finishImport( check );
    }

    /** Answer to the question whether the import may replace the learned profile. */
    void answerImport( final boolean replace )
    {
        // Read before hideImportQuestion, which sets pendingImport to null.
        final var check = pendingImport;
        hideImportQuestion();
        // A second click after the question is gone does nothing.
        if ( check == null )
            return;
        if ( replace )
            finishImport( check );
        else
        {
            // Keeping the learned profile writes nothing, so the store and storeChanged stay as
            // they were.
            showSaved( text( "extdev_map_import_kept" ), false );
            refresh();
        }
    }

    /**
     * Writes an accepted import and reports what it brought, what it dropped and what cannot run.
     */
    private void finishImport( final ProfileTransfer.ImportCheck check )
    {
        // apply receives the ids of this device, not those found in the file.
        final var outcome = ProfileTransfer.apply( check, store, vendorId, productId );
        // Unless writing failed, the store may have changed.
        if ( outcome != ProfileTransfer.ImportOutcome.WRITE_FAILED )
        {
            storeChanged = true;
            draft = loadDraft();
        }
        switch ( outcome )
        {
            case IMPORTED ->
            {
                // IMPORTED comes only after an accepted check, which carries a profile, so
                // orElseThrow does not fire.
                final var profile = check.profile().orElseThrow();
                final var message = new StringBuilder( String.format( text( "extdev_map_imported" ),
                    profile.name(), profile.version() ) );
                if ( !check.dropped().isEmpty() )
                {
                    final var lost = new StringJoiner( ", " );
                    for ( final var d : check.dropped() )
                        lost.add( String.format( "%s \u2192 %s (%s)", d.mask(), d.operation(), dropText( d.reason() ) ) );
                    message.append( ' ' ).append( String.format( text( "extdev_map_import_dropped" ),
                        check.dropped().size(), lost ) );
                }
                if ( !check.notRunnable().isEmpty() )
                {
                    final var ops = new StringJoiner( ", " );
                    // Sorting by the operation's natural order gives the same list on every import
                    // of the same file.
                    check.notRunnable().stream().sorted().forEach( op -> ops.add( op.id() ) );
                    message.append( ' ' ).append( String.format( text( "extdev_map_import_not_runnable" ), ops ) );
                }
                if ( check.bindsNoDeviceButton() )
                    message.append( ' ' ).append( text( "extdev_map_import_no_buttons" ) );
                // Dropped buttons or no device button at all are shown
                // as a warning.
                final boolean warn = !check.dropped().isEmpty() || check.bindsNoDeviceButton();
                showSaved( message.toString(), warn );
            }
            // A write failure leaves the draft unreloaded, so the window keeps its previous base.
            case WRITE_FAILED -> showSaved( text( "extdev_map_import_failed" ), true );
            case NOT_IN_FORCE -> showSaved( text( "extdev_map_import_not_in_force" ), true );
            default ->
            {
            }
        }
        refresh();
    }

    /** Removes the pending import question. */
    private void hideImportQuestion()
    {
        pendingImport = null;
        // Guards calls that run before createView, where importRow is still null.
        if ( importRow == null )
            // Before the view exists there is no question to remove.
            return;
        importLabel.setText( "" );
        importRow.setVisible( false );
        importRow.setManaged( false );
    }

    /** Writes the stored profile of the draft to the chosen file. */
    void exportTo( final Path file )
    {
        // base is the stored profile behind the draft, not the unsaved draft, so only saved
        // bindings are exported.
        final Optional<WorkplaceDeviceProfile> profile = draft.base();
        if ( profile.isEmpty() || draft.isDirty() )
            // Only a stored profile without unsaved changes is exported.
            return;
        // The chosen path goes into the message after a successful export.
        if ( ProfileTransfer.export( profile.get(), file ) )
            showSaved( String.format( text( "extdev_map_exported" ), file ), false );
        else
            showSaved( text( "extdev_map_export_failed" ), true );
    }

    /**
     * Turns the refusal of a check into the message shown in the save line.
     */
    private String refusalText( final ProfileTransfer.ImportCheck check )
    {
        return switch ( check.refusal() )
        {
            case UNREADABLE_FILE -> text( "extdev_map_import_unreadable" );
            case TOO_LARGE -> text( "extdev_map_import_too_large" );
            case NOT_A_PROFILE ->
            {
                // A NOT_A_PROFILE refusal without a file-level reason falls back to the generic
                // text.
                if ( check.fileRefusal() == null )
                    yield text( "extdev_map_import_not_a_profile" );
                yield switch ( check.fileRefusal() )
                {
                    case EMPTY -> text( "extdev_map_import_empty" );
                    case NOT_A_PROFILE -> text( "extdev_map_import_not_a_profile" );
                    case NO_VENDOR_ID -> text( "extdev_map_import_no_vendor" );
                    // The number 1 is passed to the format string together with the message.
                    case NEWER_FORMAT -> String.format( text( "extdev_map_import_newer_format" ), 1 );
                    case BAD_VENDOR_ID -> text( "extdev_map_import_bad_vendor" );
                    case BYTE_INDEX_OUTSIDE_REPORT -> text( "extdev_map_import_bad_byte" );
                    case RELEASE_NOT_ONE_BYTE -> text( "extdev_map_import_bad_release" );
                };
            }
            case OTHER_DEVICE ->
            {
                // OTHER_DEVICE refusals carry the profile that was read, so its ids can be shown.
                final var other = check.profile().orElseThrow();
                // A product id of -1 shows as *, so vendor 0x1234 prints as 1234:* and product
                // 0x5678 prints as 1234:5678.
                final String ids = other.productId() == -1
                    ? String.format( "%04X:*", other.vendorId() )
                    : String.format( "%04X:%04X", other.vendorId(), other.productId() );
                // An unnamed profile is shown under the unknown-device text.
                yield String.format( text( "extdev_map_import_other_device" ),
                    other.name().isEmpty() ? text( "extdev_unknown_device" ) : other.name(),
                    ids, String.format( "%04X:%04X", vendorId, productId ) );
            }
            case VENDOR_DEVICE -> text( "extdev_map_lock_vendor" );
            case REPORT_UNREADABLE -> text( "extdev_map_import_report_unreadable" );
            case COLLECTION_NOT_ON_DEVICE ->
            {
                final var p = check.profile().orElseThrow();
                final var has = new StringJoiner( ", " );
                // distinct removes repeats when several paths share one collection, and sorting
                // gives the same order on every refusal.
                collections.values().stream().distinct().map( HidCollection::toString )
                    .sorted().forEach( has::add );
                // Shows the collection the profile requires next to those the device has.
                yield String.format( text( "extdev_map_import_collection" ),
                    new HidCollection( p.report().usagePage(), p.report().usage() ), has );
            }
            case PRESET_IN_FORCE -> text( "extdev_map_import_preset" );
            case CENTRAL_IN_FORCE -> text( "extdev_map_import_central" );
        };
    }

    /**
     * Maps each drop reason of the codec to the key of its text.
     */
    private static String dropText( final WorkplaceProfileCodec.DropReason reason )
    {
        return text( switch ( reason )
        {
            case NOT_A_MASK -> "extdev_map_drop_not_a_mask";
            case MASK_NOT_ONE_BYTE -> "extdev_map_drop_not_one_byte";
            case MASK_INSIDE_RESTING_VALUE -> "extdev_map_drop_resting";
            case UNKNOWN_OPERATION -> "extdev_map_drop_unknown_operation";
        } );
    }

    /**
     * Used as the owner of the file choosers. It is null until the view sits in a scene shown in a
     * window.
     */
    private Window window()
    {
        return view == null || view.getScene() == null ? null : view.getScene().getWindow();
    }

    /**
     * Each call reads the store afresh, so a new draft always starts from the current stored
     * state.
     */
    private MappingDraft loadDraft()
    {
        final WorkplaceProfiles profiles = new WorkplaceProfiles( store );
        return MappingDraft.forDevice( profiles, displayName, vendorId, productId );
    }

    /**
     * The embeddable view.
     */
    public Node getView()
    {
        // Built once, on first request. Every widget field is filled in then, and refresh does
        // nothing before that.
        if ( view == null )
            view = createView();
        return view;
    }

    /**
     * Creates every widget, keeps them in fields for refresh and the learn and import helpers, and
     * fills them once via refresh.
     */
    private VBox createView()
    {
        titleLabel = new Label();
        titleLabel.setStyle( "-fx-font-weight: bold;" );
        sourceLabel = new Label();
        // The ids let tests and stylesheets find single widgets, such as source, lock or
        // learn-cancel.
        sourceLabel.setId( "source" );
        sourceLabel.setWrapText( true );
        lockLabel = new Label();
        lockLabel.setId( "lock" );
        lockLabel.setWrapText( true );
        lockLabel.setStyle( WARNING_STYLE );

        // One row per operation in DEVICE_BUTTON_OPERATIONS: name, bound button, Learn and Clear.
        final var table = new GridPane();
        table.setHgap( 12.0 );
        table.setVgap( 6.0 );
        int row = 0;
        // The four maps are filled in this loop, in the same order. refresh and showTest call get
        // for each of these operations, so every one must have an entry.
        for ( final ClientOperation op : MappingDraft.DEVICE_BUTTON_OPERATIONS )
        {
            final var name = new Label( operationName( op ) );
            name.setId( "op-" + op.id() );
            name.setMinWidth( 170.0 );
            name.setStyle( IDLE_STYLE );
            final var button = new Label();
            button.setId( "button-" + op.id() );
            button.setMinWidth( 150.0 );
            final var learnButton = new Button( text( "extdev_map_learn" ) );
            learnButton.setId( "learn-" + op.id() );
            // op is the loop variable, so each button starts learning for its own operation.
            learnButton.setOnAction( e -> startLearning( op ) );
            final var clearButton = new Button( text( "extdev_map_clear" ) );
            clearButton.setId( "clear-" + op.id() );
            // There is no bind without a press, but there is an unbind
            // without a signal of the device.
            clearButton.setOnAction( e ->
            {
                // Unbinding only changes the draft. Nothing is stored until save.
                draft.unbind( op );
                refresh();
            } );
            operationLabels.put( op, name );
            buttonLabels.put( op, button );
            learnButtons.put( op, learnButton );
            clearButtons.put( op, clearButton );
            table.addRow( row++, name, button, learnButton, clearButton );
        }

        learnLabel = new Label();
        learnLabel.setId( "learn-status" );
        learnLabel.setWrapText( true );
        learnLabel.setMaxWidth( 520 );
        learnCancelButton = new Button( text( "extdev_map_learn_cancel" ) );
        // A minimum width of NEGATIVE_INFINITY lets the button keep its preferred width, so a long
        // learn message cannot squeeze it.
        learnCancelButton.setMinWidth( Double.NEGATIVE_INFINITY );
        learnCancelButton.setOnAction( e -> cancelLearning() );
        learnCancelButton.setId( "learn-cancel" );
        replaceButton = new Button( text( "extdev_map_replace" ) );
        replaceButton.setMinWidth( Double.NEGATIVE_INFINITY );
        replaceButton.setId( "learn-replace" );
        replaceButton.setOnAction( e -> resolveConflict( true ) );
        keepButton = new Button( text( "extdev_map_keep" ) );
        keepButton.setMinWidth( Double.NEGATIVE_INFINITY );
        keepButton.setId( "learn-keep" );
        keepButton.setOnAction( e -> resolveConflict( false ) );
        // Message first, then Replace, Keep and Cancel. showLearn decides which buttons are
        // visible.
        learnRow = new HBox( 10.0, learnLabel, replaceButton, keepButton, learnCancelButton );
        learnRow.setAlignment( Pos.CENTER_LEFT );
        HBox.setHgrow( learnLabel, Priority.ALWAYS );
        // The learn row starts hidden and appears only when learning starts.
        hideLearn();

        testLabel = new Label( String.format( text( "extdev_map_test" ), text( "extdev_map_test_nothing" ) ) );
        testLabel.setId( "test-status" );

        final Label rawTitle = new Label( text( "extdev_map_raw" ) );
        rawTitle.setStyle( "-fx-font-weight: bold;" );
        final var raw = new ListView<>( rawLines );
        raw.setId( "raw-report" );
        // Sized for RAW_LINES rows at 24 px each plus a small margin: 8 × 24 + 4 = 196 px.
        raw.setPrefHeight( RAW_LINES * 24.0 + 4.0 );
        // A monospace font keeps the hex columns of successive frames lined up.
        raw.setStyle( "-fx-font-family: monospace;" );
        raw.setFocusTraversable( false );

        listeningLabel = new Label();
        listeningLabel.setId( "listening" );
        listeningLabel.setWrapText( true );

        saveButton = new Button( text( "extdev_map_save" ) );
        saveButton.setId( "save" );
        saveButton.setOnAction( e -> save() );
        forgetButton = new Button( text( "extdev_map_forget" ) );
        forgetButton.setId( "forget" );
        forgetButton.setOnAction( e -> forget() );
        saveLabel = new Label();
        saveLabel.setId( "save-status" );
        saveLabel.setWrapText( true );
        saveLabel.setMaxWidth( 420 );
        final var saveRow = new HBox( 10.0, saveButton, forgetButton, saveLabel );
        saveRow.setAlignment( Pos.CENTER_LEFT );

        importButton = new Button( text( "extdev_map_import" ) );
        importButton.setId( "import" );
        // When the chooser returns no file, for example because it was cancelled, nothing is
        // imported.
        importButton.setOnAction( e -> profileFiles.chooseImport( window() )
            .ifPresent( this::importFrom ) );
        exportButton = new Button( text( "extdev_map_export" ) );
        exportButton.setId( "export" );
        // Without a stored base, no chooser opens. The suggested file name comes from the profile.
        exportButton.setOnAction( e -> draft.base().ifPresent( p ->
            profileFiles.chooseExport( window(), ProfileTransfer.suggestedFileName( p ) )
                .ifPresent( this::exportTo ) ) );
        final var transferRow = new HBox( 10.0, importButton, exportButton );
        transferRow.setAlignment( Pos.CENTER_LEFT );

        importLabel = new Label();
        importLabel.setId( "import-question" );
        importLabel.setWrapText( true );
        importLabel.setMaxWidth( 380 );
        importLabel.setStyle( WARNING_STYLE );
        final var importReplace = new Button( text( "extdev_map_import_replace" ) );
        importReplace.setMinWidth( Double.NEGATIVE_INFINITY );
        importReplace.setId( "import-replace" );
        importReplace.setOnAction( e -> answerImport( true ) );
        final var importKeep = new Button( text( "extdev_map_import_keep" ) );
        importKeep.setMinWidth( Double.NEGATIVE_INFINITY );
        importKeep.setId( "import-keep" );
        importKeep.setOnAction( e -> answerImport( false ) );
        // Like the learn row, this row is hidden and takes no space until a replace question comes
        // up.
        importRow = new HBox( 10.0, importLabel, importReplace, importKeep );
        importRow.setId( "import-row" );
        importRow.setAlignment( Pos.CENTER_LEFT );
        HBox.setHgrow( importLabel, Priority.ALWAYS );
        importRow.setVisible( false );
        importRow.setManaged( false );

        final var box = new VBox( 10.0,
            titleLabel, sourceLabel, lockLabel, new Separator(),
            table, learnRow, testLabel, new Separator(),
            rawTitle, raw, listeningLabel, new Separator(), saveRow, transferRow, importRow );
        box.setPadding( new Insets( 16.0 ) );
        box.setPrefWidth( 620.0 );
        // The listening line is filled in by start().
        listeningLabel.setText( "" );
        // Fills the labels and button states for the first time from the draft.
        refresh();
        return box;
    }

    /**
     * Recomputes every label and every enable or visibility state from the draft, the store and
     * pendingImport. It is called after each change.
     */
    private void refresh()
    {
        // Called before createView has run, the widgets are still null, so it does nothing.
        if ( titleLabel == null )
            return;
        titleLabel.setText( String.format( "%s  [%04X:%04X]", draft.name(), vendorId, productId ) );
        sourceLabel.setText( draft.base()
            .map( p -> String.format( text( "extdev_map_source" ), sourceName( p.source() ), p.version() ) )
            .orElse( text( "extdev_map_source_none" ) ) );
        // A lock always has a message. NONE alone gives null, which hides the lock label.
        final String lock = switch ( draft.lock() )
        {
            case NONE -> null;
            case PRESET_IN_FORCE -> text( "extdev_map_lock_preset" );
            case CENTRAL_IN_FORCE -> text( "extdev_map_lock_central" );
            case VENDOR_DEVICE -> text( "extdev_map_lock_vendor" );
        };
        lockLabel.setText( lock == null ? "" : lock );
        lockLabel.setVisible( lock != null );
        lockLabel.setManaged( lock != null );

        for ( final ClientOperation op : MappingDraft.DEVICE_BUTTON_OPERATIONS )
        {
            final Optional<Integer> mask = draft.maskOf( op );
            // Every bound button shows the draft's one byteIndex together with its own mask, since
            // all bindings share a single byte.
            buttonLabels.get( op ).setText( mask
                .map( m -> String.format( text( "extdev_map_button" ), draft.byteIndex(), m ) )
                .orElse( text( "extdev_map_not_bound" ) ) );
            learnButtons.get( op ).setDisable( draft.isLocked() );
            // Clear is off when locked or when nothing is bound to clear.
            clearButtons.get( op ).setDisable( draft.isLocked() || mask.isEmpty() );
        }

        final boolean canStore = store != null && !draft.isLocked();
        // A locked draft hides the save button entirely instead of only disabling it.
        saveButton.setVisible( !draft.isLocked() );
        saveButton.setManaged( !draft.isLocked() );
        final var state = draft.saveState();
        // Save is enabled only with a store, no lock, and a draft that saveState reports as READY.
        saveButton.setDisable( !canStore || state != MappingDraft.SaveState.READY );
        final Optional<ProfileSource> local = draft.base()
            .filter( DeviceMappingEditor::isLocal )
            .map( WorkplaceDeviceProfile::source );
        // With no local base, the default LEARNED picks the forget text, though the button is
        // hidden then.
        forgetButton.setText( text( local.orElse( ProfileSource.LEARNED ) == ProfileSource.IMPORTED
            ? "extdev_map_import_remove" : "extdev_map_forget" ) );
        forgetButton.setVisible( local.isPresent() && store != null );
        forgetButton.setManaged( local.isPresent() && store != null );

        // Neither import nor export over unsaved changes.
        importButton.setDisable( store == null || draft.isLocked()
            || draft.isDirty() || pendingImport != null );
        // Export needs a stored base without unsaved changes, matching the check in exportTo.
        exportButton.setDisable( draft.base().isEmpty() || draft.isDirty() );

        // The no-store warning comes first. States other than these three leave the current save
        // message unchanged.
        if ( store == null && !draft.isLocked() )
            showSaved( text( "extdev_map_no_store" ), true );
        else if ( state == MappingDraft.SaveState.NO_BUTTONS )
            showSaved( text( "extdev_map_save_no_buttons" ), false );
        else if ( state == MappingDraft.SaveState.UNKNOWN_COLLECTION )
        {
            showSaved( text( "extdev_map_save_unknown_collection" ), true );
            // Logged so that the paths found on the device can be checked.
            logger.warn( "DeviceMappingEditor: no collection known for {} [{}]; the paths found were {}",
                draft.name(), String.format( "%04X:%04X", vendorId, productId ), collections.keySet() );
        }
        else if ( state == MappingDraft.SaveState.READY )
            showSaved( "", false );
    }

    /**
     * With conflict set, the row offers Replace and Keep in place of Cancel.
     */
    private void showLearn( final String message, final boolean conflict )
    {
        learnLabel.setText( message );
        learnRow.setVisible( true );
        learnRow.setManaged( true );
        replaceButton.setVisible( conflict );
        replaceButton.setManaged( conflict );
        keepButton.setVisible( conflict );
        keepButton.setManaged( conflict );
        learnCancelButton.setVisible( !conflict );
        learnCancelButton.setManaged( !conflict );
    }

    /**
     * Shows a final learn result. learningFor has already been cleared by the caller.
     */
    private void showLearnOutcome( final String message )
    {
        showLearn( message, false );
        // A result needs no cancel button.
        learnCancelButton.setVisible( false );
        learnCancelButton.setManaged( false );
    }

    private void hideLearn()
    {
        learnLabel.setText( "" );
        learnRow.setVisible( false );
        learnRow.setManaged( false );
    }

    /**
     * The message turns orange with WARNING_STYLE and gray with NOTE_STYLE.
     */
    private void showSaved( final String message, final boolean warning )
    {
        saveLabel.setText( message );
        saveLabel.setStyle( warning ? WARNING_STYLE : NOTE_STYLE );
    }

    /**
     * Returns every operation label to idle, whatever the last frame showed.
     */
    private void clearHeld()
    {
        for ( final Label label : operationLabels.values() )
        {
            label.setStyle( IDLE_STYLE );
        }
    }

    /**
     * Translated name of an operation, looked up by its id.
     */
    static String operationName( final ClientOperation operation )
    {
        return text( operationNameKey( operation ) );
    }

    /**
     * Key of the translated name of an operation.
     */
    static String operationNameKey( final ClientOperation operation )
    {
        // An operation with id x gets the key extdev_action_x.
        return "extdev_action_" + operation.id();
    }

    /**
     * Maps each profile source to the key of its display name.
     */
    static String sourceName( final ProfileSource source )
    {
        return text( switch ( source )
        {
            case PRESET -> "extdev_map_source_preset";
            case CENTRAL -> "extdev_map_source_central";
            case LEARNED -> "extdev_map_source_learned";
            case IMPORTED -> "extdev_map_source_imported";
        } );
    }

    /**
     * Every visible text in this editor goes through this lookup.
     */
    private static String text( final String key )
    {
        return Globals.getLocalisedString( key );
    }

    /* Access for tests, without a window. */

    MappingDraft draft()
    {
        return draft;
    }

    ObservableList<String> rawLines()
    {
        return rawLines;
    }

    /**
     * Where the window gets its raw data from: normally the capture of
     * the plugin.
     */
    @FunctionalInterface
    public interface ReportSource
    {
        /**
         * Returns the handle that ends the capture, or empty when the device cannot be captured.
         * The sink may be called on another thread.
         */
        Optional<AutoCloseable> open( HidDeviceSelection device, HidReportCapture.FrameSink sink );
    }

    /**
     * The file dialogs behind import and export, replaceable where no
     * FileChooser can be shown.
     */
    public interface ProfileFiles
    {
        /**
         * Both choosers return empty, so the import and export buttons do nothing.
         */
        ProfileFiles NONE = new ProfileFiles()
        {
            @Override
            public Optional<Path> chooseImport( final Window owner )
            {
                return Optional.empty();
            }

            @Override
            public Optional<Path> chooseExport( final Window owner, final String suggested )
            {
                return Optional.empty();
            }
        };

        /**
         * Returns the file to import, or empty when none was chosen.
         */
        Optional<Path> chooseImport( Window owner );

        /**
         * suggestedName is the initial file name shown in the save dialog.
         */
        Optional<Path> chooseExport( Window owner, String suggestedName );
    }

    /**
     * Wraps JavaFX FileChooser: one open dialog for import and one save dialog for export.
     */
    private static final class ChooserFiles implements ProfileFiles
    {
        @Override
        public Optional<Path> chooseImport( final Window owner )
        {
            final var chooser = chooser( text( "extdev_map_import_title" ) );
            final var file = chooser.showOpenDialog( owner );
            // FileChooser returns null when the dialog is cancelled, and that becomes empty.
            return file == null ? Optional.empty() : Optional.of( file.toPath() );
        }

        @Override
        public Optional<Path> chooseExport( final Window owner, final String suggestedName )
        {
            final var chooser = chooser( text( "extdev_map_export_title" ) );
            // The name comes from ProfileTransfer.suggestedFileName, so the export dialog opens
            // already filled in.
            chooser.setInitialFileName( suggestedName );
            final var file = chooser.showSaveDialog( owner );
            return file == null ? Optional.empty() : Optional.of( file.toPath() );
        }

        private static javafx.stage.FileChooser chooser( final String title )
        {
            final var chooser = new javafx.stage.FileChooser();
            chooser.setTitle( title );
            // JSON profiles are listed first. The second filter allows picking any file, and
            // ProfileTransfer.check still decides whether to accept it.
            chooser.getExtensionFilters().addAll(
                new javafx.stage.FileChooser.ExtensionFilter(
                    text( "extdev_map_file_filter" ), java.util.List.of( "*.json" ) ),
                new javafx.stage.FileChooser.ExtensionFilter(
                    text( "extdev_map_file_filter_all" ), java.util.List.of( "*.*" ) ) );
            return chooser;
        }
    }
}
