/*
 * Builds a JavaFX panel that collects numeric training options and asks a TrainingService to train
 * either one level or, when no level is given, the whole location. The constructor lays out the
 * fields and buttons, seeds default values, and registers a listener with the service. That
 * listener turns progress events into log lines and progress-bar moves, and turns update and stop
 * notices into re-enabled buttons. The start path runs onStartButtonPressed, then startTraining,
 * which validates the fields and calls the service. The stopFlag and inProgressFlag fields are
 * shared between the button handlers and the listener's queued UI updates.
 */
package norvivex.plugins.indoor.training;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.services.IndoorLocationLevelService;
import norvivex.plugins.indoor.training.model.TrainingEventData;
import norvivex.plugins.indoor.training.model.TrainingEventListener;
import norvivex.plugins.indoor.training.model.TrainingOptions;
import norvivex.plugins.indoor.training.model.TrainingService;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

public class TrainingView extends VBox {
    private static final String ID = "training-view";
    private static final int PREF_TEXT_FIELD_WIDTH = 100;
    private static final int PREF_LABEL_WIDTH = 170;
    /**
     * The location being trained. It is replaced by onLocationUpdated whenever an update with the
     * same id arrives, so later isTraining and getTrained checks see fresh state.
     */
    private IndoorLocation location;
    /**
     * A null level switches every handler into location mode. Otherwise the level is replaced by
     * onLevelUpdated when an update with the same id arrives.
     */
    private IndoorLocationLevel level;
    private final TrainingService service;
    private final IndoorLocationLevelService locationLevelService;
    private final TextField locationField;
    /**
     * Not final because it is only created when a level is given. The layout code tests it for
     * null to decide whether the level row is shown.
     */
    private TextField levelField;
    private final TextField maxEpochCountField;
    private final TextField hiddenLayerCountField;
    private final TextField hiddenLayerNeuronCountField;
    private final TextField learningRateField;
    private final TextField earlyStopLossField;
    private final Button resetButton;
    private final Button stopButton;
    private final Button startButton;
    private final TextArea trainLog;
    private final ProgressBar progressBar;
    /**
     * Set by the stop button before the stop request is sent. The update handlers read and clear
     * it, so a finished state arriving after a stop does not log a "done" line or fill the
     * progress bar. It is volatile so a write is visible to whichever thread reads it next.
     */
    private volatile boolean stopFlag;
    /**
     * Set true just before a train request is sent. It is cleared when the update handlers see a
     * finished, unstopped run or when a stop notice arrives.
     */
    private volatile boolean inProgressFlag;

    /**
     * The location must be non-null because its name and id are read unconditionally. The level
     * may be null, which selects location mode for the rest of the view's life.
     */
    public TrainingView(IndoorLocation location, IndoorLocationLevel level, TrainingService service, IndoorLocationLevelService locationLevelService) {
        this.location = location;
        this.level = level;
        this.service = service;
        this.locationLevelService = locationLevelService;

        setId(ID);

        Label locationFieldLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("location"));
        locationFieldLabel.setId("locationManageLabel");
        locationFieldLabel.setPrefWidth(80);

        locationField = new TextField(location.getName());
        locationField.setId("locationField");
        locationField.setEditable(false);
        locationField.setPrefWidth(190);

        HBox locationFieldBox = new HBox(locationFieldLabel, locationField);
        HBox.setMargin(locationFieldBox, new Insets(10, 5, 10, 5));

        Label levelFieldLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("level"));
        levelFieldLabel.setId("levelFieldLabel");
        levelFieldLabel.setPrefWidth(80);

        // This stays null in location mode. It is only used in the layout branch where levelField
        // was created, which happens exactly when level is non-null.
        HBox levelFieldBox = null;

        if (level != null) {
            levelField = new TextField(level.getName());
            levelField.setId("levelField");
            levelField.setEditable(false);
            levelField.setPrefWidth(190);

            levelFieldBox = new HBox(levelFieldLabel, levelField);
            HBox.setMargin(levelFieldBox, new Insets(10, 0, 10, 0));
        }

        Label maxEpochCountFieldLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("max_epoh_count"));
        maxEpochCountFieldLabel.setId("maxEpochCountFieldLabel");
        maxEpochCountFieldLabel.setPrefWidth(PREF_LABEL_WIDTH - 4);

        maxEpochCountField = new TextField();
        maxEpochCountField.setId("maxEpochCountField");
        // The filter tests only the inserted text of each change, so pasting "12a" is rejected as
        // a whole. A deletion has empty text, which "[0-9]*" matches, so the field can still end
        // up empty. An empty field is caught later by the NumberFormatException handling in
        // startTraining.
        maxEpochCountField.setTextFormatter(new TextFormatter<>(change -> change.getText().matches("[0-9]*") ? change : null));
        maxEpochCountField.setPrefWidth(PREF_TEXT_FIELD_WIDTH - 4);

        HBox maxEpochCountFieldBox = new HBox(maxEpochCountFieldLabel, maxEpochCountField);
        HBox.setMargin(maxEpochCountFieldBox, new Insets(0, 5, 10, 5));

        Label hiddenLayerCountFieldLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("hidden_layer_count"));
        hiddenLayerCountFieldLabel.setId("hiddenLayerCountFieldLabel");
        hiddenLayerCountFieldLabel.setPrefWidth(PREF_LABEL_WIDTH);

        hiddenLayerCountField = new TextField();
        hiddenLayerCountField.setId("hiddenLayerCountField");
        hiddenLayerCountField.setTextFormatter(new TextFormatter<>(change -> change.getText().matches("[0-9]*") ? change : null));
        hiddenLayerCountField.setPrefWidth(PREF_TEXT_FIELD_WIDTH);

        HBox hiddenLayerCountFieldBox = new HBox(hiddenLayerCountFieldLabel, hiddenLayerCountField);
        HBox.setMargin(hiddenLayerCountFieldBox, new Insets(0, 5, 10, 5));

        Label hiddenLayerNeuronCountFieldLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("hidden_layer_neuron_count"));
        hiddenLayerNeuronCountFieldLabel.setId("hiddenLayerNeuronCountFieldLabel");
        hiddenLayerNeuronCountFieldLabel.setPrefWidth(PREF_LABEL_WIDTH);

        hiddenLayerNeuronCountField = new TextField();
        hiddenLayerNeuronCountField.setId("hiddenLayerNeuronCountField");
        hiddenLayerNeuronCountField.setTextFormatter(new TextFormatter<>(change -> change.getText().matches("[0-9]*") ? change : null));
        hiddenLayerNeuronCountField.setPrefWidth(PREF_TEXT_FIELD_WIDTH);

        HBox hiddenLayerNeuronCountFieldBox = new HBox(hiddenLayerNeuronCountFieldLabel, hiddenLayerNeuronCountField);
        HBox.setMargin(hiddenLayerNeuronCountFieldBox, new Insets(0, 5, 10, 0));

        Label learningRateFieldLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("learning_rate"));
        learningRateFieldLabel.setId("learningRateFieldLabel");
        learningRateFieldLabel.setPrefWidth(PREF_LABEL_WIDTH);

        learningRateField = new TextField();
        learningRateField.setId("learningRateField");
        // Digits and dots are accepted in any order, so "1.0.0" can be typed. Double.valueOf
        // rejects such text at start time, and the user gets an error notification naming this
        // field.
        learningRateField.setTextFormatter(new TextFormatter<>(change -> change.getText().matches("[0-9.]*") ? change : null));
        learningRateField.setPrefWidth(PREF_TEXT_FIELD_WIDTH);

        HBox learningRateFieldBox = new HBox(learningRateFieldLabel, learningRateField);
        HBox.setMargin(learningRateFieldBox, new Insets(0, 5, 5, 5));

        Label earlyStopLossFieldLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("early_stop_loss"));
        earlyStopLossFieldLabel.setId("earlyStopLossFieldLabel");
        earlyStopLossFieldLabel.setPrefWidth(PREF_LABEL_WIDTH);

        earlyStopLossField = new TextField();
        earlyStopLossField.setId("earlyStopLossField");
        earlyStopLossField.setTextFormatter(new TextFormatter<>(change -> change.getText().matches("[0-9.]*") ? change : null));
        earlyStopLossField.setPrefWidth(PREF_TEXT_FIELD_WIDTH);

        HBox earlyStopLossFieldBox = new HBox(earlyStopLossFieldLabel, earlyStopLossField);
        HBox.setMargin(earlyStopLossFieldBox, new Insets(0, 5, 5, 0));

        resetButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("reset_training_data"));
        resetButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("reset_training_tooltip")));
        resetButton.setId("resetButton");
        resetButton.setOnAction(event -> onResetButtonPressed());

        startButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("start"));
        startButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("process_tooltip")));
        startButton.setId("startButton");
        startButton.setOnAction(event -> onStartButtonPressed());

        stopButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("stop"));
        stopButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("stop_tooltip")));
        stopButton.setId("stopButton");
        stopButton.setOnAction(event -> onStopButtonPressed());

        HBox buttonBox = new HBox(resetButton, startButton, stopButton);
        buttonBox.setId("locationManageHBoxButton");

        trainLog = new TextArea();
        trainLog.setId("trainLog");
        trainLog.setEditable(false);
        // Undo abrupt scroll jumps larger than 40px, ignoring the change caused by the undo itself
        trainLog.scrollTopProperty().addListener(new ChangeListener<Number>() {
            // This holds the scroll value most recently restored. Starting at -1 means the first
            // real change can never match it.
            private Number prevValue = -1d;

            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                // Restoring the old value fires this listener again. Example: a jump from 200 to 0
                // differs by more than 40, so prevValue becomes 200 and setScrollTop(200) fires a
                // 0→200 change. Its newValue equals prevValue, so it is skipped instead of being
                // undone in turn.
                if (!prevValue.equals(newValue)) {
                    if (Math.abs(oldValue.doubleValue() - newValue.doubleValue()) > 40) {
                        prevValue = oldValue;

                        trainLog.setScrollTop(oldValue.doubleValue());
                    }
                }
            }
        });
        HBox trainLogBox = new HBox(trainLog);
        trainLogBox.setId("trainLogBox");

        progressBar = new ProgressBar();
        progressBar.getStyleClass().add("progress-bar");
        // A ProgressBar created with no argument is indeterminate. Setting 0 makes it a
        // determinate, empty bar until progress events arrive.
        progressBar.setProgress(0);
        progressBar.setPrefSize(560, 10);

        HBox progressBarBox = new HBox(progressBar);
        progressBarBox.getStyleClass().add("progress-bar-box");

        Label advancedOptionsWarning = new Label();
        advancedOptionsWarning.setText(IndoorLocalizationPlugin.BUNDLE.getString("advanced_options_warning"));
        advancedOptionsWarning.setPrefSize(540, 0);
        advancedOptionsWarning.setTextAlignment(TextAlignment.CENTER);
        advancedOptionsWarning.setAlignment(Pos.TOP_CENTER);
        // The -red_2 value is a looked-up color, so it only resolves if a stylesheet applied to
        // this scene defines it.
        advancedOptionsWarning.setStyle("-fx-text-fill: -red_2; -fx-font-size: 12pt;");

        HBox advancedOptionsWarningBox = new HBox(advancedOptionsWarning);
        advancedOptionsWarningBox.setAlignment(Pos.TOP_CENTER);
        advancedOptionsWarningBox.setPrefSize(540, 0);
        HBox.setMargin(advancedOptionsWarningBox, new Insets(0, 0, 15, 0));

        VBox advancedContent = new VBox();
        advancedContent.getChildren().addAll(
            new HBox(advancedOptionsWarningBox),
            new HBox(maxEpochCountFieldBox),
            new HBox(hiddenLayerCountFieldBox, hiddenLayerNeuronCountFieldBox),
            new HBox(learningRateFieldBox, earlyStopLossFieldBox)
        );
        // Moving the pointer over the options without the primary button held resets this view's
        // cursor to the default. While that button is down, the cursor is left as it is.
        advancedContent.setOnMouseMoved(e -> {
            if (!e.isPrimaryButtonDown()) {
                setCursor(Cursor.DEFAULT);
            }
        });

        TitledPane advancedOptionsPane = new TitledPane();
        advancedOptionsPane.setText(IndoorLocalizationPlugin.BUNDLE.getString("advanced_options"));
        advancedOptionsPane.setContent(advancedContent);
        // The options start collapsed, so the numeric fields and their warning stay hidden until
        // the user opens the pane.
        advancedOptionsPane.setExpanded(false);

        // levelField is non-null exactly when a level was passed in, so this chooses between a
        // location-plus-level row and a location-only row.
        if (levelField != null) {
            getChildren().addAll(
                new HBox(locationFieldBox, levelFieldBox),
                advancedOptionsPane,
                trainLogBox,
                progressBarBox,
                buttonBox
            );
        } else {
            getChildren().addAll(
                new HBox(locationFieldBox),
                advancedOptionsPane,
                trainLogBox,
                progressBarBox,
                buttonBox
            );
        }

        // Defaults differ by mode. Level mode uses 20 neurons and a stop loss of 0.001, while
        // location mode uses 64 neurons and 0.0002. The layer count, epoch count and learning rate
        // are the same in both modes.
        if (level != null) {
            hiddenLayerCountField.setText("10");
            hiddenLayerNeuronCountField.setText("20");
            maxEpochCountField.setText("10000");
            learningRateField.setText("1.0");
            earlyStopLossField.setText("0.001");
        } else {
            hiddenLayerCountField.setText("10");
            hiddenLayerNeuronCountField.setText("64");
            maxEpochCountField.setText("10000");
            learningRateField.setText("1.0");
            earlyStopLossField.setText("0.0002");
        }

        // Each callback first filters by id, so events for other levels or locations coming
        // through the same service are ignored.
        final TrainingEventListener trainingEventListener = new TrainingEventListener() {
            @Override
            public void onTrainingEventReceived(TrainingEventData trainingEventData) {
                // In level mode the event id must equal the level's id; in location mode it must
                // equal the location's id. The captured constructor parameters are used here, not
                // the fields that the update handlers replace.
                if ((level != null && level.getId().equals(trainingEventData.getId())) || (level == null && location.getId().equals(trainingEventData.getId()))) {
                    // JavaFX nodes may only be changed on the FX application thread, so the log
                    // and bar updates are queued with runLater.
                    Platform.runLater(() -> {
                        trainLog.appendText(String.valueOf(trainingEventData.getEpoch()));
                        trainLog.appendText("/");
                        trainLog.appendText(String.valueOf(trainingEventData.getMaxEpoch()));
                        trainLog.appendText(" - loss ");
                        trainLog.appendText(String.format("%.5f", trainingEventData.getLoss()));
                        trainLog.appendText(" | acc ");
                        // Accuracy is multiplied by 100 before formatting. With epoch 120 of
                        // 10000, loss 0.012345, accuracy 0.875, mae 0.003214 and lr 1.0, the line
                        // reads "120/10000 - loss 0.01235 | acc 87.5% | mae 0.00321 | lr 1.0".
                        trainLog.appendText(String.format("%.1f%%", trainingEventData.getAccuracy() * 100));
                        trainLog.appendText(" | mae ");
                        trainLog.appendText(String.format("%.5f", trainingEventData.getMae()));
                        trainLog.appendText(" | lr ");
                        trainLog.appendText(String.valueOf(trainingEventData.getLearningRate()));
                        trainLog.appendText("\n");

                        // The progress is the fraction of epochs done, with a cast that forces
                        // floating-point division. For example, epoch 2500 of 10000 gives 0.25.
                        progressBar.setProgress((double) trainingEventData.getEpoch() / trainingEventData.getMaxEpoch());
                    });
                }
            }

            @Override
            public void onLevelUpdated(IndoorLocationLevel updatedLevel) {
                // Updates are ignored in location mode and for any other level.
                if (TrainingView.this.level == null || !updatedLevel.getId().equals(TrainingView.this.level.getId())) {
                    return;
                }

                TrainingView.this.level = updatedLevel;

                // Only a level that is trained and no longer training counts as finished.
                // Intermediate updates just refresh the stored level.
                if (updatedLevel.isTrained() && !updatedLevel.isTraining()) {
                    Platform.runLater(() -> {
                        // After a stop, the "done" line and the full bar are skipped, and stopFlag
                        // is cleared so the next run reports normally. The buttons are re-enabled
                        // in both cases.
                        if (!stopFlag) {
                            trainLog.appendText("Level training is done!\n");

                            inProgressFlag = false;
                        }
                        if (stopFlag) {
                            stopFlag = false;
                        } else {
                            progressBar.setProgress(1);
                        }
                        startButton.setDisable(false);
                        resetButton.setDisable(false);
                    });
                }
            }

            @Override
            public void onLocationUpdated(IndoorLocation updatedLocation) {
                // Unlike the level handler, this one does not check the mode. It reacts whenever
                // the location id matches, including while the view is in level mode.
                if (!updatedLocation.getId().equals(TrainingView.this.location.getId())) {
                    return;
                }

                TrainingView.this.location = updatedLocation;

                // Only a location that is trained and no longer training triggers the completion
                // handling. The stopFlag handling below mirrors the level handler.
                if (updatedLocation.getTrained() && !updatedLocation.isTraining()) {
                    Platform.runLater(() -> {
                        if (!stopFlag) {
                            trainLog.appendText("Location training is done!\n");

                            inProgressFlag = false;
                        }
                        if (stopFlag) {
                            stopFlag = false;
                        } else {
                            progressBar.setProgress(1);
                        }
                        startButton.setDisable(false);
                        resetButton.setDisable(false);
                    });
                }
            }

            @Override
            public void onLevelTrainStop(long levelId) {
                // levelId is autoboxed for the equals call. Notices are ignored in location mode
                // and for any other level.
                if (TrainingView.this.level == null || !TrainingView.this.level.getId().equals(levelId)) {
                    return;
                }

                Platform.runLater(() -> {
                    trainLog.appendText("Level training is stopped\n");

                    // stopFlag is left set here. It is cleared by onLevelUpdated when the finished
                    // state arrives, which keeps that handler from logging "done" for a stopped
                    // run.
                    inProgressFlag = false;
                    startButton.setDisable(false);
                    resetButton.setDisable(false);
                });
            }

            @Override
            public void onLocationTrainStop(long locationId) {
                // Like onLocationUpdated, this matches only the location id, so it also fires
                // while the view is in level mode.
                if (!TrainingView.this.location.getId().equals(locationId)) {
                    return;
                }

                Platform.runLater(() -> {
                    trainLog.appendText("Location training is stopped\n");

                    inProgressFlag = false;
                    startButton.setDisable(false);
                    resetButton.setDisable(false);
                });
            }
        };

        // Training events and update notices reach this view only through this listener, so it
        // must be registered before any training is started from here.
        service.setListener(trainingEventListener);

        VBox.setVgrow(trainLog, Priority.ALWAYS);
        HBox.setHgrow(trainLog, Priority.ALWAYS);

        VBox.setVgrow(trainLogBox, Priority.ALWAYS);
        HBox.setHgrow(trainLogBox, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        // Focus is requested later rather than now, so it runs after the constructor returns and
        // the view can be placed in a scene.
        Platform.runLater(() -> maxEpochCountField.requestFocus());
    }

    /**
     * Both buttons stay disabled until the service calls back with success or failure. Only
     * success zeroes the progress bar. The id is passed to the service as a string.
     */
    private void onResetButtonPressed() {
        if (level != null) {
            resetButton.setDisable(true);
            startButton.setDisable(true);
            // In level mode the stored level's id is reset; otherwise the location's id is reset.
            service.resetLevel(unused -> {
                    trainLog.appendText("Level training is reset\n");
                    startButton.setDisable(false);
                    resetButton.setDisable(false);
                    progressBar.setProgress(0);
                }, data -> {
                    trainLog.appendText("Failed to reset level training: " + data + "\n");
                    startButton.setDisable(false);
                    resetButton.setDisable(false);
                },
                String.valueOf(level.getId()));
        } else {
            resetButton.setDisable(true);
            startButton.setDisable(true);
            service.resetLocation(unused -> {
                trainLog.appendText("Location training is reset\n");
                startButton.setDisable(false);
                resetButton.setDisable(false);
                progressBar.setProgress(0);
            }, data -> {
                    trainLog.appendText("Failed to reset location training: " + data + "\n");
                    startButton.setDisable(false);
                    resetButton.setDisable(false);
                },
                String.valueOf(location.getId()));
        }
    }

    private void onStartButtonPressed() {
        // Location training is allowed only when at least one of the location's levels is trained.
        // For example, with levels [untrained, trained] the loop breaks at the second level and
        // training starts. If the level lookup fails, its empty error callback means nothing
        // happens and no message is shown.
        if (level == null) {
            locationLevelService.getByIndoorLocationId(location.getId(), (integer, indoorLocationLevels) -> {
                boolean hasTrainedLevel = false;

                for (IndoorLocationLevel indoorLocationLevel : indoorLocationLevels) {
                    if (indoorLocationLevel.isTrained()) {
                        hasTrainedLevel = true;
                        break;
                    }
                }

                if (hasTrainedLevel) {
                    startTraining();
                } else {
                    Globals.NOTIFICATION_MANAGER.error(IndoorLocalizationPlugin.BUNDLE.getString("at_least_one_trained_level_required"));
                }
            }, error -> {
            });
        } else {
            startTraining();
        }
    }

    private void startTraining() {

        // When the target is already trained, the user must confirm retraining. Declining returns
        // before any field is parsed or any button state changes.
        if (
                (level != null && level.isTrained() && !Globals.NOTIFICATION_MANAGER.showConfirmationDialog(IndoorLocalizationPlugin.BUNDLE.getString("warning"), IndoorLocalizationPlugin.BUNDLE.getString("level_is_already_trained"), null))
                        ||
                (level == null && location.getTrained() && !Globals.NOTIFICATION_MANAGER.showConfirmationDialog(IndoorLocalizationPlugin.BUNDLE.getString("warning"), IndoorLocalizationPlugin.BUNDLE.getString("location_is_already_trained"), null))
        ) {
            return;
        }

        // Fields are parsed in a fixed order, and the first invalid one stops the whole start with
        // a notification naming that field, so nothing is sent to the service. Empty text, or a
        // value past the int range such as "99999999999", also throws NumberFormatException and
        // takes this same path.
        final TrainingOptions trainingOptions = new TrainingOptions();

        try {
            trainingOptions.setMaxEpochCount(Integer.valueOf(maxEpochCountField.getText()));
        } catch (final NumberFormatException e) {
            Globals.NOTIFICATION_MANAGER.error(String.format("%s: %s", IndoorLocalizationPlugin.BUNDLE.getString("invalid_number_in_field"), IndoorLocalizationPlugin.BUNDLE.getString("max_epoh_count")));

            return;
        }

        try {
            trainingOptions.setHiddenLayerCount(Integer.valueOf(hiddenLayerCountField.getText()));
        } catch (final NumberFormatException e) {
            Globals.NOTIFICATION_MANAGER.error(String.format("%s: %s", IndoorLocalizationPlugin.BUNDLE.getString("invalid_number_in_field"), IndoorLocalizationPlugin.BUNDLE.getString("hidden_layer_count")));

            return;
        }

        try {
            trainingOptions.setHiddenLayerNeuronCount(Integer.valueOf(hiddenLayerNeuronCountField.getText()));
        } catch (final NumberFormatException e) {
            Globals.NOTIFICATION_MANAGER.error(String.format("%s: %s", IndoorLocalizationPlugin.BUNDLE.getString("invalid_number_in_field"), IndoorLocalizationPlugin.BUNDLE.getString("hidden_layer_neuron_count")));

            return;
        }

        try {
            // Double.valueOf accepts forms like "1." and ".5" but throws on "1.2.3" or an empty
            // field.
            trainingOptions.setLearningRate(Double.valueOf(learningRateField.getText()));
        } catch (final NumberFormatException e) {
            Globals.NOTIFICATION_MANAGER.error(String.format("%s: %s", IndoorLocalizationPlugin.BUNDLE.getString("invalid_number_in_field"), IndoorLocalizationPlugin.BUNDLE.getString("learning_rate")));

            return;
        }

        try {
            trainingOptions.setEarlyStopLoss(Double.valueOf(earlyStopLossField.getText()));
        } catch (final NumberFormatException e) {
            Globals.NOTIFICATION_MANAGER.error(String.format("%s: %s", IndoorLocalizationPlugin.BUNDLE.getString("invalid_number_in_field"), IndoorLocalizationPlugin.BUNDLE.getString("early_stop_loss")));

            return;
        }

        if (level != null) {
            // This uses the stored level's isTraining state, which onLevelUpdated refreshes. A run
            // still underway is reported in the log instead of being started again.
            if (level.isTraining()) {
                trainLog.appendText("Level training is already in progress\n");

                return;
            }

            // UI state is set before the request. On success the service callback only logs a
            // line, and the buttons stay disabled until an update or stop notice re-enables them.
            // Failure re-enables them right away.
            inProgressFlag = true;
            startButton.setDisable(true);
            resetButton.setDisable(true);
            progressBar.setProgress(0);
            service.trainLevel(unused -> trainLog.appendText("Level training is in progress...\n"),
                data -> {
                    startButton.setDisable(false);
                    resetButton.setDisable(false);
                    trainLog.appendText("Level training is failed: " + data + "\n");
                },
                String.valueOf(level.getId()), trainingOptions);
        } else {
            // This uses the stored location's state, which onLocationUpdated refreshes, the same
            // way the level branch does.
            if (location.isTraining()) {
                trainLog.appendText("Location training is already in progress\n");

                return;
            }

            inProgressFlag = true;
            startButton.setDisable(true);
            resetButton.setDisable(true);
            progressBar.setProgress(0);
            service.trainLocation(unused -> trainLog.appendText("Location training is in progress...\n"),
                data -> {
                    startButton.setDisable(false);
                    resetButton.setDisable(false);
                    trainLog.appendText("Location training is failed: " + data + "\n");
                },
                String.valueOf(location.getId()), trainingOptions);
        }
    }

    /**
     * stopFlag is set before the request, so a finished-state update arriving afterwards is
     * treated as stopped. The success callback is empty because the stop notice handlers log the
     * stop and re-enable the buttons. This method does not change button state itself.
     */
    private void onStopButtonPressed() {
        if (level != null) {
            stopFlag = true;
            service.stopLevel(unused -> {
            }, data -> trainLog.appendText("Failed to stop level training: " + data + "\n"),
                String.valueOf(level.getId()));
        } else {
            stopFlag = true;
            service.stopLocation(unused -> {
            }, data -> trainLog.appendText("Failed to stop location training: " + data + "\n"),
                String.valueOf(location.getId()));
        }
    }
}
