/*
 * Shows named modal message dialogs over a host Pane, blurring the host's first child while a
 * dialog is open, and remembers "don't ask again" answers per settings key. Every dialog that is
 * actually shown goes through the private eight-argument showNonBlockingDialog. That method
 * registers the dialog in listDlg and wires its answer, remember and close callbacks. Closing
 * fires the close handler, which frees the name and clears the blur once no dialog remains.
 * setRootContainer must receive a Pane before any dialog is shown, and scaleListener keeps open
 * dialogs scaled to the stage.
 */
package norvivex.service.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javafx.beans.InvalidationListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.effect.GaussianBlur;
import javafx.scene.layout.Pane;

import norvivex.dc.core.NorvivexDC;
import norvivex.dc.core.NorvivexDCStage;
import norvivex.plugins.Plugin;
import norvivex.service.dialogs.settings.DialogsDTAAnswerSettings;
import norvivex.service.dialogs.settings.DialogsDTAAnswerSettingsKeys;
import norvivex.ui.utils.Animations;

public class DialogsService {

    /**
     * Fallback host when no plugin view is used; unless it is a Pane, every show call throws,
     * including calls that host on a plugin view.
     */
    private Node rootContainer = null;

//<editor-fold defaultstate="collapsed" desc="Default Dialogs answer">
    DialogsDTAAnswerSettings settings
            = NorvivexDC.SETTINGS.getSettings(DialogsDTAAnswerSettings.class);

    /**
     * Stored answers are strings where "-1" means none is remembered; when the application context
     * asks for it, every key is reset to "-1" so all dialogs ask again. scaleListener is already
     * set here, because field initialisers run before the constructor body.
     */
    public DialogsService() {
        if (NorvivexDC.APPLICATION_CONTEXT.getClearDefaultDialogsAnswer()) {
            Stream.of(DialogsDTAAnswerSettingsKeys.values()).forEach((set) -> {
                settings.putApplicationSetting(set.getKey(), "-1");
            });
        }
        NorvivexDCStage.scaleFactorProperty.addListener(scaleListener);
    }

    public void setRootContainer(Node rootContainer) {
        this.rootContainer = rootContainer;

    }

//</editor-fold>
    private boolean messageDialog = false;

    /**
     * Holds at most one dialog per name; showing a name that is already present does nothing.
     */
    private HashMap<String, MessageDialog<?, ?>> listDlg = new HashMap<>();

    /**
     * A stored answer other than -1, say 2, is passed to onRequest as 2 and no dialog appears;
     * otherwise the dialog is shown with the given alignment.
     */
    public void showDTADialog(String nameDlg, Plugin plugin, final String header
            , final String content
            , DialogsDTAAnswerSettingsKeys answerDTAKey, Consumer<Integer> onRequest
            , MessageDialog.ButtonsAlignment buttonsAlign, String... buttons) {
        if (answerDTAKey == null) {
            throw new UnsupportedOperationException("Setting key for dialog not define");
        }
        final int answer = Integer.parseInt(settings.getApplicationSetting(answerDTAKey.getKey()));
        if (answer != -1) {
            if (onRequest != null) {
                onRequest.accept(answer);
            }
        } else {
            showNonBlockingDialog(nameDlg, plugin, header, content, answerDTAKey, onRequest, buttonsAlign, buttons);
        }
    }

    /**
     * Shows the dialog with horizontal buttons straight away, without reading a stored answer
     * first.
     */
    public void showDTADialog(String nameDlg, Plugin plugin, final String header
            , final String content
            , DialogsDTAAnswerSettingsKeys answerDTAKey, Consumer<Integer> onRequest
            , String... buttons) {
        showNonBlockingDialog(nameDlg, plugin, header, content, answerDTAKey, onRequest, MessageDialog.ButtonsAlignment.Horizontal, buttons);
    }

    public void showDTADialog(String nameDlg, final String header, final String content
            , DialogsDTAAnswerSettingsKeys answerDTAKey, Consumer<Integer> onRequest
            , String... buttons) {
        showDTADialog(nameDlg, null, header, content, answerDTAKey, onRequest, buttons);
    }

    public void showNonBlockingDialog(String nameDlg, Plugin plugin, Object header, Object content,
            Consumer<Integer> onRequest, String... buttons) {
        showNonBlockingDialog(nameDlg, plugin, header, content, null, onRequest, MessageDialog.ButtonsAlignment.Horizontal, buttons);
    }

    public void showNonBlockingDialog(String nameDlg, Object header, Object content,
            Consumer<Integer> onRequest, String... buttons) {
        showNonBlockingDialog(nameDlg, header, content, null, onRequest, buttons);
    }

    private void showNonBlockingDialog(String nameDlg, Object header, Object content,
            DialogsDTAAnswerSettingsKeys answerDTA, Consumer<Integer> onRequest, String... buttons) {
        showNonBlockingDialog(nameDlg, null, header, content, answerDTA, onRequest, MessageDialog.ButtonsAlignment.Horizontal, buttons);
    }

    private void showNonBlockingDialog(String nameDlg, Plugin plugin, Object header, Object content,
            DialogsDTAAnswerSettingsKeys answerDTA, Consumer<Integer> onRequest,
            MessageDialog.ButtonsAlignment buttonsAlign, String... buttons) {

        if (nameDlg == null) {
            throw new UnsupportedOperationException("Dialog name cannot be null");
        }
        if (messageDialog) {
            throw new UnsupportedOperationException("Other message dialog is open");
        }
        if (!(rootContainer instanceof Pane)) {
            throw new UnsupportedOperationException("Only Pane can show Modal");
        }

        // Returns before building anything, so a repeated name keeps its first dialog's callbacks.
        if (listDlg.get(nameDlg) != null) {
            return;
        }
        MessageDialog<?, ?> dlg = new MessageDialog<>(header, content, (answerDTA != null), buttonsAlign, buttons);

        listDlg.put(nameDlg, dlg);

        // Lets the remember callback see the last button result; it stays -1 when onRequest is
        // null, because the result is only recorded beside that call.
        AtomicInteger answer = new AtomicInteger(-1);
        dlg.setRequestFunc(result -> {
            if (onRequest != null) {
                onRequest.accept(result);
                answer.set(result);
            }
        });
        // Stores the held result as a string, e.g. 2 becomes "2", which later showDTADialog calls
        // parse and pass to onRequest instead of showing the dialog.
        dlg.setOnAnswerDTAFunc(result -> {
            if (answerDTA != null && result) {
                settings.putApplicationSetting(answerDTA.getKey(), answer.toString());
            }

        });
        // Runs synchronously from closeDialog's event, before the fade-out, so the name is free
        // again at once.
        dlg.setOnCloseDialog(() -> {
            messageDialog = false;
            MessageDialog<?, ?> d = listDlg.get(nameDlg);
            listDlg.remove(nameDlg);
            if ((listDlg.isEmpty()) && d != null) {
                setSmooth(0, d.getParent());
            }
        });
        dlg.setOpacity(0);
        Node view;
        // A plugin view inside a scene puts the dialog on that scene's root, which must be a Pane
        // for the cast below.
        if (plugin != null && (view = plugin.getView()) != null
                && view.getScene() != null) {
            final Parent p = view.getScene().getRoot();
            if (p == null) {
                return;
            }
            ((Pane) p).getChildren().add(dlg);
            setSmooth(5, p);
            // Applies the current scale factor to the new dialog after the fade-in, rather than
            // waiting for the factor to change.
            Animations.opacityInNode(dlg, 100, () -> {
                scaleListener.invalidated(NorvivexDCStage.scaleFactorProperty);
            });
        } else {
            // The blur goes on before the add, so rootContainer needs at least one child already,
            // or getFirst throws.
            setSmooth(5, rootContainer);
            ((Pane) rootContainer).getChildren().add(dlg);
            Animations.opacityInNode(dlg, 100, () -> {
                scaleListener.invalidated(NorvivexDCStage.scaleFactorProperty);
            });
        }

    }

    /**
     * Replaces any effect on the node's first child with a blur of this radius; radius 0 leaves
     * the child unblurred, and null or non-Parent nodes are ignored.
     */
    private void setSmooth(int value, Node node) {
        if ((node != null) && (node instanceof Parent)) {
            GaussianBlur blur = new GaussianBlur();
            blur.setRadius(value);
            ((Parent) node).getChildrenUnmodifiable().getFirst().setEffect(blur);
        }
    }

    public void closeMessageDialog(String nameDlg) {
        MessageDialog<?, ?> dlg = listDlg.get(nameDlg);
        if (dlg != null) {
            dlg.closeDialog();
        }
    }

    public boolean isDialogShowing(String nameDlg, Object content) {
        MessageDialog<?, ?> dlg = listDlg.get(nameDlg);
        return ((dlg != null) && (dlg.getContent() == content));
    }

    public void closeAllMessageDialogs() {
        // Iterates over a copy because each closeDialog call removes its entry from listDlg
        // through the close handler.
        for (MessageDialog<?, ?> dlg : new ArrayList<>(listDlg.values())) {
            dlg.closeDialog();
            if (listDlg.isEmpty()) {
                setSmooth(0, dlg.getParent());
            }
        }
    }

    /**
     * Scales each open dialog's first child on both axes to the stage scale factor; dialogs with
     * no children yet are skipped.
     */
    private final InvalidationListener scaleListener = e -> {
        if (!listDlg.isEmpty()) {
            listDlg.values().forEach(i -> {
                ObservableList<Node> o = i.getChildrenUnmodifiable();
                if ((o != null) && !o.isEmpty()) {
                    Node r = o.getFirst();
                    if (r != null) {
                        r.setScaleY(NorvivexDCStage.scaleFactorProperty.getValue());
                        r.setScaleX(NorvivexDCStage.scaleFactorProperty.getValue());
                    }
                }
            });
        }
    };
}
