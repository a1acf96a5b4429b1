/*
 * Shows a grid of favorite push-to-talk tiles with nested inner pages, and also creates and edits
 * cross-server channel connections. start downloads the tile list through FavoritePttService.
 * updateViewInterface then builds one child PttViewController per tile on the current page and
 * keys each by tile id in pttViewControllers; CompositeFavoritePttView pulls the visible buttons
 * back through pttListUpdateCallback. Dialog saves and removals go through savePtt and removePtt,
 * which persist the whole list and then schedule refreshGrid on success or rebuildGrid on failure
 * on the JavaFX thread. Talking-user, zone, channel and settings events are passed on to child
 * controllers or cause a relayout, and stop undoes the registrations made in start.
 */
package norvivex.plugins.favorite_ptt.view.workspace.composite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.model.Zone;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.channel.ZoneServiceListener;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionService;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.favorite_ptt.FavoritePttService;
import norvivex.plugins.favorite_ptt.settings.FavoritePttSettings;
import norvivex.plugins.favorite_ptt.view.configurator.FavoritePttConfiguratorDialog;
import norvivex.plugins.favorite_ptt.view.workspace.PttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.add.AddFavoritePttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFPTTview;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.subpage.AddSubPageFavoritePttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.user_monitoring.UserMonitoringFavoritePttViewController;
import norvivex.plugins.multilisten.MultiListenUtils;
import norvivex.plugins.notificationpane.entityes.FPTTDragAndDropEntity;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;
import norvivex.ui.dialogs.StaticDialogsNames;

/**
 * Implements PttViewController itself so it can be started and stopped like a tile, but it reports
 * no button, id or order of its own.
 */
public class CompositeFavoritePttViewController implements PttViewController, OnUserChangeListener,
        ChannelServiceListener, ZoneServiceListener,
        SettingsObserver {

    private static final int COLUMN_COUNT = 3;
    private static final Logger logger =
            LoggerFactory.getLogger(CompositeFavoritePttViewController.class.getName());

    private final ChannelPlugin channelPlugin =
            Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    private final CompositeFavoritePttView compositeFavoritePttView;
    private final FavoritePttService favoritePttService;
    /**
     * Child controllers keyed by tile id, with the add tile under the key Integer.MIN_VALUE.
     * updateViewInterface reuses an entry whose id is already present instead of rebuilding it.
     * Only setTargetPage, rebuildGrid, stop, savePtt and discardTile take entries out.
     */
    private final HashMap<Integer, PttViewController> pttViewControllers = new HashMap<>();
    private FavoritePttSettings favoritePttSettings;
    private boolean isZoneSelectorEnabled;
    /**
     * Parent tile index of the page being shown. Tiles are filtered on getParentTileIndex() ==
     * page, so the default -1 shows the tiles whose parent index is -1.
     */
    private int page = -1;
    /**
     * Trail of inner pages entered, in entry order, mapping page id to name. getChainPage turns
     * its keys into the chain string, and its size is passed to the configurator dialog.
     */
    private LinkedHashMap<Integer, String> pageList = new LinkedHashMap<>();

    /**
     * Set by start before the download answers and cleared by stop. refreshGrid, rebuildGrid and
     * setTargetPage schedule nothing while it is false.
     */
    private boolean started;
    /**
     * Dialog references are held only while a dialog is open; the close callbacks and stop set
     * them back to null.
     */
    private FavoritePttConfiguratorDialog customizeFavoritePTTcontroller;
    private FavoritePttConfiguratorDialog addFavoritePttController;

    public CompositeFavoritePttViewController(FavoritePttService favoritePttService) {
        this(favoritePttService, -1);

    }

    public CompositeFavoritePttViewController(FavoritePttService favoritePttService, int page) {
        this.favoritePttService = favoritePttService;
        this.page = page;
        this.compositeFavoritePttView = new CompositeFavoritePttView(
                this, this::pttListUpdateCallback);


        // The reorder hook saves the service's current list with no success callback. Without
        // waiting for the answer, it redraws the grid on the JavaFX thread. If the save fails, it
        // shows a notification and rebuilds every child from the service list.
        compositeFavoritePttView.setSaveReorder(o -> {
            favoritePttService.setFavoritePtts(favoritePttService.getFavoritePtts(),
                    null,
                    reason -> {
                        Globals.NOTIFICATION_MANAGER.error(saveFailedText(reason), reason);
                        rebuildGrid();
                    });
            Platform.runLater(() -> {
                this.updateViewInterface(favoritePttService.getFavoritePtts());
                this.compositeFavoritePttView.onResize(null);
            });
        });
    }


    /**
     * When addOrDelete is false, it removes the point for channelId from connectionDto. It then
     * deletes the whole connection on the server if no points remain, or sends the shortened
     * connection as an update. When addOrDelete is true, it appends a point on the given trunk and
     * sends it with csAdd. onRemove is used only on the removal path, after the server answers. It
     * is not called when no point matches or when there is no cross-channel service.
     */
    private void updateCrossConnection(CSConnectionDto connectionDto, CSTrunkDto trunk,
                                       int channelId, boolean addOrDelete, Consumer<Boolean> onRemove) {
        DGUCPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        if (plugin != null && plugin.isEnabled()) {
            if (!addOrDelete) {
                Optional<CSConnectionDto.CSConnectionPointDto> point =
                        connectionDto.getPoints().stream().filter(f -> f.getChannelId()
                                .intValue() == channelId).findFirst();
                point.ifPresent(g -> {
                    connectionDto.getPoints().remove(g);
                    // Removing the last point deletes the connection by id instead of leaving an
                    // empty one. For example, points {7} with channelId 7 leave none, so csDelete
                    // runs.
                    if (connectionDto.getPoints().isEmpty()) {
                        if (plugin.getCrossChannelConnectionService() != null) {
                            plugin.getCrossChannelConnectionService().csDelete(connectionDto.getId(),
                                    () -> {
                                        if (onRemove != null) {
                                            onRemove.accept(true);
                                        }
                                        plugin.updateCrossConnectionList();
                                        logger.warn("Successful remove channel from connection chId:" +
                                                channelId + " connectionName:" + connectionDto.getName());
                                    }, (s) -> {
                                        logger.error("Error remove channel from connection chId:" +
                                                channelId + " connectionName:" + connectionDto.getName());
                                        if (onRemove != null) {
                                            onRemove.accept(false);
                                        }
                                    });
                        }
                    } else {
                        if (plugin.getCrossChannelConnectionService() != null) {
                            plugin.getCrossChannelConnectionService().csUpdate(connectionDto,
                                    (ut) -> {
                                        if (onRemove != null) {
                                            onRemove.accept(true);
                                        }
                                        plugin.updateCrossConnectionList();
                                        logger.warn("Successful remove channel from connection chId:" +
                                                channelId + " connectionName:" + connectionDto.getName());
                                    }, (s) -> {
                                        logger.error("Error remove channel from connection chId:" +
                                                channelId + " connectionName:" + connectionDto.getName());
                                        Globals.NOTIFICATION_MANAGER.error(s);
                                        if (onRemove != null) {
                                            onRemove.accept(false);
                                        }
                                    });
                        }
                    }
                });

            } else {
                // The new point uses the trunk passed in and is appended to the caller's DTO
                // before the DTO is sent.
                CSConnectionDto.CSConnectionPointDto csConnectionPointDto =
                        new CSConnectionDto.CSConnectionPointDto();
                csConnectionPointDto.setTrunkId(trunk.getId());
                csConnectionPointDto.setChannelId(channelId);
                connectionDto.getPoints().add(csConnectionPointDto);
                if (plugin.getCrossChannelConnectionService() != null) {
                    plugin.getCrossChannelConnectionService().csAdd(connectionDto, (ut) -> {
                        plugin.updateCrossConnectionList();
                        logger.warn("Successful add channel to cross-connection chlId:" +
                                channelId + " connectionName:" + connectionDto.getName());
                    }, (s) -> {
                        logger.error("Error add channel to cross-connection chlId:" +
                                channelId + " connectionName:" + connectionDto.getName());
                        Globals.NOTIFICATION_MANAGER.error(s);
                    });
                }
            }
        }
    }

    /**
     * Looks up the connection by exact name among everything csGetAll returns, then removes
     * channelId from the first match through updateCrossConnection. onRemove receives false when
     * the permission check rejects or the list request fails. It is not called when no connection
     * has that name.
     */
    public void removeFromExistCrossConnection(String nameConnection,
                                               int channelId, Consumer<Boolean> onRemove) {
        CSConnectionService.canCreateCrossConnection((trunk) -> {
            DGUCPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
            if (plugin != null && plugin.isEnabled()) {
                if (plugin.getCrossChannelConnectionService() != null) {
                    ICrossChannelConnectionService service =
                            plugin.getCrossChannelConnectionService();
                    service.csGetAll((i, l) -> l.stream().filter(c ->
                                    c.getName().equals(nameConnection))
                                    .findFirst()
                                    .ifPresent(g -> {
                                        updateCrossConnection(g, trunk, channelId, false, onRemove);
                                    }),
                            s -> {
                                logger.error("Error get connections list, server answer:" + s);
                                if (onRemove != null) {
                                    onRemove.accept(false);
                                }
                            });
                }
            }
        }, (reject) -> {
            logger.error("Reject cross connection edit: " + reject.logText());
            if (onRemove != null) {
                onRemove.accept(false);
            }
        });
    }

    /**
     * Builds a two-point connection on the trunk granted by canCreateCrossConnection and names it
     * after both channels.
     */
    public void createCrossConnection(int channelOne, int channelTwo) {
        CSConnectionService.canCreateCrossConnection((trunk) -> {
            DGUCPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
            if (plugin != null && plugin.isEnabled()) {
                CSConnectionDto csItemDto = new CSConnectionDto();
                Channel ch1 = channelPlugin.getChannel(channelOne);
                Channel ch2 = channelPlugin.getChannel(channelTwo);
                // A name longer than 13 characters is cut to its first 12 plus "...". A
                // 20-character name therefore becomes 15 characters, while a 13-character name is
                // kept whole.
                String c1 = ch1.getName().length() > 13
                        ? ch1.getName().substring(0, 12).concat("...") : ch1.getName();
                String c2 = ch2.getName().length() > 13
                        ? ch2.getName().substring(0, 12).concat("...") : ch2.getName();
                String name = String.format("%s %s cross connection", c1, c2);
                csItemDto.setName(name);
                csItemDto.setPriority(0);
                ArrayList<CSConnectionDto.CSConnectionPointDto> csPoints = new ArrayList<>();
                CSConnectionDto.CSConnectionPointDto csConnectionPointDto1 =
                        new CSConnectionDto.CSConnectionPointDto();
                CSConnectionDto.CSConnectionPointDto csConnectionPointDto2 =
                        new CSConnectionDto.CSConnectionPointDto();
                csConnectionPointDto1.setTrunkId(trunk.getId());
                csConnectionPointDto2.setTrunkId(trunk.getId());
                csConnectionPointDto1.setChannelId(channelOne);
                csConnectionPointDto2.setChannelId(channelTwo);
                csPoints.add(csConnectionPointDto1);
                csPoints.add(csConnectionPointDto2);
                csItemDto.setPoints(csPoints);
                if (plugin.getCrossChannelConnectionService() != null) {
                    // Only a confirmed add shows the tray notification for the channel pair and
                    // reloads the plugin's connection list. A server error is logged and shown
                    // with the cross_connection_failed text.
                    plugin.getCrossChannelConnectionService().csAdd(csItemDto, (ut) -> {
                        FPTTDragAndDropEntity entity =
                                new FPTTDragAndDropEntity(ch1.getName(), ch2.getName(), null);
                        Globals.SERVICE.getTrayNotifications().showNotify(entity);
                        plugin.updateCrossConnectionList();
                        logger.warn("Successful create cross connection " + name);
                    }, (s) -> {
                        logger.error("Error create cross connection " + name +
                                " server answer:" + s);
                        Globals.NOTIFICATION_MANAGER.error(
                                DGUCPlugin.getResourceByName(
                                        "cross_connection_failed"), s);
                    });
                }
            }
        }, (reject) -> {
            logger.error("Reject create cross connection: " + reject.logText());
            Globals.NOTIFICATION_MANAGER.error(reject.userMessage(), reject.detail());
        });
    }

    /**
     * The list parsing, the lookup by name and the update are left to
     * CSConnectionService.onAnswerListConnectionDto. This method adds only the permission check
     * and the error reporting around it.
     */
    public void addToExistingCrossConnection(String nameConnection, int channelId) {
        CSConnectionService.canCreateCrossConnection((csTrunkDto) -> {
            DGUCPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
            if (plugin != null && plugin.isEnabled()) {
                ICrossChannelConnectionService service =
                        plugin.getCrossChannelConnectionService();
                service.csGetAll((i, l) ->
                                CSConnectionService.onAnswerListConnectionDto(l, csTrunkDto,
                                        nameConnection, channelId, service), (s) -> {
                            logger.error("Error get connections list, server answer:" + s);
                            Globals.NOTIFICATION_MANAGER.error(DGUCPlugin.getResourceByName(
                                    "cross_connection_failed"), s);
                        }
                );
            }
        }, (reject) -> {
            logger.error("Reject add to existing cross connection: " + reject.logText());
            Globals.NOTIFICATION_MANAGER.error(reject.userMessage(), reject.detail());
        });
    }

    /**
     * The view calls this with its own button list, which is cleared and refilled in place.
     * Children whose returnViewIsButton is false are left out, and the rest are sorted by getOrder
     * descending. A button is dropped when isFPTTDisabled reports true for the current zone
     * selector flag.
     */
    private void pttListUpdateCallback(List<CanvasFpttButton> nodes) {
        nodes.clear();
        List<PttViewController> subViews = pttViewControllers.values().stream()
                .filter(PttViewController::returnViewIsButton)
                .sorted(Comparator.comparingInt(PttViewController::getOrder)
                        .reversed())
                .collect(Collectors.toList());
        for (PttViewController view : subViews) {
            CanvasFpttButton subView = view.getFPTTButton();
            if (!subView.isFPTTDisabled(isZoneSelectorEnabled)) {
                nodes.add(subView);
            }
        }
    }

    @Override
    public void start() {
        // The talking-user, zone and settings registrations happen only inside the download
        // callback, on the JavaFX thread, after the grid is first built. started is set
        // synchronously, so grid refreshes requested before the download answers already run.
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        currentUser.addOnUserChangeListener(this);
        favoritePttService.downloadFavoritePtts((config) -> Platform.runLater(() -> {
            updateViewInterface(config);
            TalkingUserPlugin talkingUserPlugin =
                    Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
            talkingUserPlugin.addTalkingUserChangeListener(this);
            // The cast selects the ZoneServiceListener overload of addListener, matching the
            // removeListener call in stop.
            channelPlugin.addListener((ZoneServiceListener) this);

            // onUserChanged is deferred to a later runLater and installs the call queue view.
            Platform.runLater(() -> {
                onUserChanged(currentUser);
            });
            // Settings are fetched here rather than in the constructor, so favoritePttSettings
            // stays null until the download callback runs; stop checks for that.
            this.favoritePttSettings = NorvivexDC.SETTINGS.getSettings(FavoritePttSettings.class);
            favoritePttSettings.addSettingsObserver(this);
            checkZoneSettings(favoritePttSettings);
        }));
        this.started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * A positive page id not yet in the trail is appended as a new breadcrumb. Otherwise, trailing
     * entries are popped until the last key equals page. For example, with trail {2,5}, page 2
     * pops 5, while page -1 matches no key and empties the trail. Every child is then stopped and
     * dropped, so the next updateViewInterface builds the new page's tiles from scratch.
     */
    public void setTargetPage(int page, String name) {
        this.page = page;

        if (pageList.get(page) == null && page > 0) {
            pageList.putLast(page, name);
            compositeFavoritePttView.addPage(page, name);
        } else {
            //if lastPage > page then remove last page from list and view

            while (pageList.lastEntry() != null &&
                    pageList.lastEntry().getKey() != page) {
                compositeFavoritePttView.removeLastPage();
                pageList.remove(pageList.lastEntry().getKey());
            }
        }

        pttViewControllers.forEach((i, f) -> f.stop());
        pttViewControllers.clear();
        if (started) {
            Platform.runLater(() -> {
                this.updateViewInterface(favoritePttService.getFavoritePtts());
                this.compositeFavoritePttView.onResize(null);
            });
        }
    }

    public void updateViewInterface(List<FavoritePtt> config) {
        String emergencyConfig = this.tryToGetEmergencyConfig();

        // Every child is stopped here and started again at the end, so children kept from an
        // earlier pass are restarted, not rebuilt.
        pttViewControllers.forEach((i, f) -> f.stop());

        // Tiles on the current page are renumbered downward from the full list size, keeping their
        // descending order. For example, with five tiles in config and three of them on this page
        // at orders 9, 4 and 1, they become 5, 4 and 3. The new orders are written into the
        // FavoritePtt objects themselves, including tiles that are skipped below.
        final int[] order = {config.size()};
        config.stream()
                .filter(p -> p.getParentTileIndex() == page)
                .sorted(Comparator.comparingInt(FavoritePtt::getOrder)
                        .reversed())
                .forEach(favoritePtt -> {
                    favoritePtt.setOrder(order[0]);
                    order[0] = order[0] - 1;

                    // Emergency tiles are hidden only when the user's allow_em value is exactly
                    // "0"; the fallbacks "none" and "" keep them.
                    if (favoritePtt.getType() == FavoritePtt.Type.EMERGENCY
                            && emergencyConfig.equals("0")) {
                        return;
                    }

                    // An id already in the map keeps its controller, which is why savePtt and
                    // setTargetPage remove the entries they need rebuilt.
                    if (pttViewControllers.get(favoritePtt.getId()) != null) {
                        return;
                    }
                    // Inner-page and user-monitoring tiles get this controller as a back reference
                    // and open the add dialog when clicked. Other tiles toggle channel listening.
                    // The settings button is wired only when canEditFPTT allows editing; otherwise
                    // null is passed.
                    if (favoritePtt.getType() == FavoritePtt.Type.INNER_PAGE) {
                        AddSubPageFavoritePttViewController addSubPageFavoritePttViewController =
                                new AddSubPageFavoritePttViewController(favoritePtt,
                                        compositeFavoritePttView, this);
                        addSubPageFavoritePttViewController.setOnAction(this::onAddPtt);
                        addSubPageFavoritePttViewController.setOnSettingsButtonAction(
                                FavoritePttSettings.canEditFPTT()
                                        ? () -> onEditPtt(favoritePtt) : null);

                        pttViewControllers.put(addSubPageFavoritePttViewController.getID(),
                                addSubPageFavoritePttViewController);
                    } else if (favoritePtt.getType() == FavoritePtt.Type.USER_MONITORING) {
                        UserMonitoringFavoritePttViewController userMonitoringFavoritePttViewController =
                                new UserMonitoringFavoritePttViewController(favoritePtt,
                                        compositeFavoritePttView, this);
                        userMonitoringFavoritePttViewController.setOnAction(this::onAddPtt);
                        userMonitoringFavoritePttViewController.setOnSettingsButtonAction(
                                FavoritePttSettings.canEditFPTT()
                                        ? () -> onEditPtt(favoritePtt) : null);

                        pttViewControllers.put(userMonitoringFavoritePttViewController.getID(),
                                userMonitoringFavoritePttViewController);
                    } else {
                        FavoritePttViewController favoritePttViewController =
                                new FavoritePttViewController(favoritePtt,
                                        compositeFavoritePttView);
                        favoritePttViewController.setOnSettingsButtonAction(
                                FavoritePttSettings.canEditFPTT()
                                        ? () -> onEditPtt(favoritePtt) : null);
                        favoritePttViewController.setOnListenChannelClick(this::onListenChannelClick);
                        pttViewControllers.put(favoritePttViewController.getID(),
                                favoritePttViewController);
                    }
                });

        // The add tile stays under the key Integer.MIN_VALUE only while editing is allowed. Once
        // the permission is gone, the next pass stops and discards it.
        if (FavoritePttSettings.canEditFPTT()) {
            if (pttViewControllers.get(Integer.MIN_VALUE) == null) {
                AddFavoritePttViewController addFavoritePttViewController =
                        new AddFavoritePttViewController(compositeFavoritePttView);
                addFavoritePttViewController.setOnAddPttAction(this::onAddPtt);

                this.pttViewControllers.put(addFavoritePttViewController.getID(),
                        addFavoritePttViewController);
            }
        } else {
            discardTile(Integer.MIN_VALUE);
        }

        pttViewControllers.forEach((i, f) -> f.start());
    }

    /**
     * The Integer is looked up as a channel id, and ids with no channel are ignored.
     */
    private void onListenChannelClick(Integer row) {
        Channel channel = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class)
                .getChannel(row);
        if (channel != null) {
            MultiListenUtils.inverseChannelListening(channel);
        }
    }

    @Override
    public void stop() {
        // Undoes start's registrations whatever state start reached; settings may still be null if
        // the download never answered. The dialog fields are only cleared here, and this method
        // does not close open dialogs.
        this.started = false;
        if (this.favoritePttSettings != null) {
            this.favoritePttSettings.removeSettingsObserver(this);
        }
        channelPlugin.removeListener((ZoneServiceListener) this);
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser != null) {
            currentUser.removeOnUserChangeListener(this);
        }
        TalkingUserPlugin talkingUserPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.removeTalkingUserChangeListener(this);
        this.compositeFavoritePttView.removeSubViews();
        this.pttViewControllers.forEach((i, f) -> f.stop());
        this.pttViewControllers.clear();
        customizeFavoritePTTcontroller = null;
        addFavoritePttController = null;
    }

    @Override
    public Node getView() {
        return compositeFavoritePttView;
    }

    @Override
    public boolean isWaitingToStartTransmission() {
        // Streams a copy of the children and returns true when at least one child is waiting to
        // transmit.
        return new ArrayList<>(pttViewControllers.values()).stream()
                .filter(PttViewController::isWaitingToStartTransmission).count() > 0;
    }

    @Override
    public boolean returnViewIsButton() {
        // Returns false, so any list filtered on returnViewIsButton, as pttListUpdateCallback
        // does, leaves the composite out.
        return false;
    }

    @Override
    public CanvasFPTTview getFPTTButton() {
        return null;
    }

    @Override
    public Integer getID() {
        return null;
    }

    @Override
    public int getOrder() {
        return -10;
    }

    @Override
    public void forceRepaintWithCalculate() {
    }

    /**
     * Joins the trail's page ids in entry order, each followed by "->". A trail {2,5} gives
     * "2->5->", and an empty trail gives "". Page names are not included. removePtt appends the
     * removed page's id to this prefix.
     */
    private String getChainPage() {
        if (pageList.isEmpty()) {
            return "";
        }
        AtomicReference<String> result = new AtomicReference<>("");
        pageList.forEach((a, k) -> {
            result.set(result.get() + a + "->");
        });
        return result.get();
    }

    /**
     * The dialog receives the list size, the current page, the trail size and the chain. Its save
     * goes to savePtt with no previous value, so savePtt skips the old-channel colour check. Any
     * exception while building or showing the dialog is only logged.
     */
    private void onAddPtt() {
        try {
            FavoritePtt newFavoritePtt = new FavoritePtt();
            addFavoritePttController =
                    new FavoritePttConfiguratorDialog(newFavoritePtt,
                            favoritePttService.getFavoritePtts().size(), page, pageList.size(),
                            getChainPage());
            addFavoritePttController.
                    setOnSavePttConsumer((favoritePtt, onSaved, onFailed) ->
                            this.savePtt(favoritePtt, null, onSaved, onFailed));
            addFavoritePttController.setOnClosePttConsumer(() -> {
                addFavoritePttController = null;
                Globals.DIALOGS_SERVICE.closeMessageDialog(
                        StaticDialogsNames.FPTT_CONFIGURATION_DIALOG);
            });
            Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                    StaticDialogsNames.FPTT_CONFIGURATION_DIALOG,
                    Globals.SERVICE.getPluginManager().getPlugin(FavoritePttPlugin.class),
                    null, addFavoritePttController.getWrapper(), null, null);

            addFavoritePttController.setStatusMessages(newFavoritePtt.getStatusMessageIds());
        } catch (Exception e) {
            logger.warn("unable to create 'New dialog': {}", e.getMessage());
        }
    }

    private void onEditPtt(FavoritePtt favoritePtt) {
        try {
            customizeFavoritePTTcontroller =
                    new FavoritePttConfiguratorDialog(favoritePtt,
                            favoritePttService.getFavoritePtts().size(), page, pageList.size(),
                            getChainPage());
            // The clone is taken before the dialog can change the tile, so savePtt compares the
            // edit against the tile as it was when editing began. The close handler clears both
            // dialog fields.
            FavoritePtt oldFPTT = favoritePtt.clone();
            customizeFavoritePTTcontroller.setOnSavePttConsumer((newFPTT, onSaved, onFailed) ->
                    this.savePtt(newFPTT, oldFPTT, onSaved, onFailed));
            customizeFavoritePTTcontroller.setOnRemovePttAction(this::removePtt);
            customizeFavoritePTTcontroller.setOnClosePttConsumer(() -> {
                customizeFavoritePTTcontroller = null;
                addFavoritePttController = null;
                Globals.DIALOGS_SERVICE.closeMessageDialog(
                        StaticDialogsNames.FPTT_CONFIGURATION_DIALOG);
            });
            Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                    StaticDialogsNames.FPTT_CONFIGURATION_DIALOG,
                    Globals.SERVICE.getPluginManager().getPlugin(FavoritePttPlugin.class),
                    null, customizeFavoritePTTcontroller.getWrapper(), null, null);
            customizeFavoritePTTcontroller.setStatusMessages(favoritePtt.getStatusMessageIds());
        } catch (Exception e) {
            logger.warn("unable to create 'Edit dialog': {}", e.getMessage());
        }
    }

    private void savePtt(FavoritePtt favoritePtt, FavoritePtt oldValue,
                         Runnable onSaved, Consumer<String> onFailed) {
        // Colour writes are collected here and run only after the server confirms the save, so a
        // failed save leaves channel colours untouched.
        List<FavoritePtt> favoritePtts = favoritePttService.getFavoritePtts();
        List<Runnable> colourWrites = new ArrayList<>();

        // When a static tile moves to another channel, the old channel's colour is reset to grey
        // only if the edited tile is still static. No other static tile with a different id may
        // still use the old channel.
        if (oldValue != null
                && oldValue.getType() == FavoritePtt.Type.STATIC
                && oldValue.getChannelId() != favoritePtt.getChannelId()) {
            boolean existsYet = false;
            for (FavoritePtt existingPtt : favoritePtts) {
                if (existingPtt.getType() == FavoritePtt.Type.STATIC
                        && existingPtt.getChannelId() == oldValue.getChannelId() &&
                        existingPtt.getId() != oldValue.getId()) {
                    existsYet = true;
                }
            }
            if (favoritePtt.getType() == FavoritePtt.Type.STATIC && !existsYet) {
                Channel channel = channelPlugin.getChannel(oldValue.getChannelId());
                if (channel != null) {
                    colourWrites.add((Runnable) () -> channel.putConfig("color", "#706D6D"));
                }
            }
        }

        // An id of 0 means the tile has no id yet. It gets the highest existing id plus one, or 1
        // for an empty list; for example, ids 3 and 7 give 8.
        if (favoritePtt.getId() == 0) {
            FavoritePtt favoritePttWithMaxId =
                    favoritePtts.size() > 0
                            ? Collections.max(favoritePtts, Comparator.comparingInt(FavoritePtt::getId))
                            : null;
            int nextId = favoritePttWithMaxId != null ? favoritePttWithMaxId.getId() + 1 : 1;
            favoritePtt.setId(nextId);
        }

        PttViewController replaced = null;
        // contains and indexOf go through FavoritePtt.equals. A replaced tile's controller is
        // taken out of the map so that updateViewInterface builds a fresh one instead of reusing
        // it by id. That controller is stopped only after the save answers.
        if (favoritePtts.contains(favoritePtt)) {
            favoritePtts.set(favoritePtts.indexOf(favoritePtt), favoritePtt);
            replaced = pttViewControllers.remove(favoritePtt.getId());
        } else {
            favoritePtts.add(favoritePtt);
        }

        // The tile's colour is copied to its channel only for static tiles with a non-blank
        // colour.
        if (favoritePtt.getType() == FavoritePtt.Type.STATIC) {
            Channel channel = channelPlugin.getChannel(favoritePtt.getChannelId());
            if (channel != null && StringUtils.isNotBlank(favoritePtt.getColor())) {
                String color = favoritePtt.getColor();
                colourWrites.add((Runnable) () -> channel.putConfig("color", color));
            }
        }

        PttViewController replacedTile = replaced;
        // On success, refreshGrid keeps the untouched children. On failure, rebuildGrid recreates
        // all of them from the service list, and onFailed receives the formatted error text.
        favoritePttService.setFavoritePtts(favoritePtts, () -> {
            if (replacedTile != null) {
                replacedTile.stop();
            }
            colourWrites.forEach(Runnable::run);
            this.refreshGrid();
            if (onSaved != null) {
                onSaved.run();
            }
        }, reason -> {
            if (replacedTile != null) {
                replacedTile.stop();
            }
            this.rebuildGrid();
            if (onFailed != null) {
                onFailed.accept(saveFailedText(reason));
            }
        });
    }

    private void discardTile(int id) {
        PttViewController controller = pttViewControllers.remove(id);
        if (controller != null) {
            controller.stop();
        }
    }

    private void removePtt(FavoritePtt favoritePtt, Runnable onSaved, Consumer<String> onFailed) {
        // existsYet becomes true while the list is streamed if another static tile with a
        // different id shares the removed tile's channel. The channel colour is reset on success
        // only when it stayed false. The removed tile is filtered out by id before saving.
        AtomicBoolean existsYet = new AtomicBoolean(false);
        List<FavoritePtt> favoritePtts = favoritePttService.getFavoritePtts().stream()
                .peek(existingPtt -> {
                    if (existingPtt.getType() == FavoritePtt.Type.STATIC
                            && favoritePtt.getType() == FavoritePtt.Type.STATIC
                            && existingPtt.getChannelId() == favoritePtt.getChannelId()
                            && existingPtt.getId() != favoritePtt.getId()) {
                        existsYet.set(true);
                    }
                })
                .filter(existingPtt -> existingPtt.getId() != favoritePtt.getId())
                .collect(Collectors.toList());

        // Removing an inner page also drops every tile nested under it. A tile matches when its
        // chain starts with the page path plus this id: current chain "2->" and id 5 match "2->5->".
        if (favoritePtt.getType() == FavoritePtt.Type.INNER_PAGE) {
            String g = getChainPage() + favoritePtt.getId() + "->";

            favoritePtts = favoritePtts.stream().filter(
                    fptt -> !fptt.getChain().startsWith(g)
            ).collect(Collectors.toList());
        }

        // The removed tile's controller is discarded only after the server confirms the save. A
        // failed save rebuilds the grid and passes the formatted error to onFailed.
        favoritePttService.setFavoritePtts(favoritePtts, () -> {
            this.discardTile(favoritePtt.getId());
            if (favoritePtt.getType() == FavoritePtt.Type.STATIC && !existsYet.get()) {
                Channel channel = channelPlugin.getChannel(favoritePtt.getChannelId());
                if (channel != null) {
                    channel.putConfig("color", "#706D6D");
                }
            }
            this.refreshGrid();
            if (onSaved != null) {
                onSaved.run();
            }
        }, reason -> {
            this.rebuildGrid();
            if (onFailed != null) {
                onFailed.accept(saveFailedText(reason));
            }
        });
    }

    /**
     * Redraws from the service list and keeps existing children, so only tiles missing from the
     * map are created. It does nothing before start or after stop.
     */
    private void refreshGrid() {
        if (started) {
            Platform.runLater(() -> {
                this.updateViewInterface(favoritePttService.getFavoritePtts());
                this.compositeFavoritePttView.onResize(null);
            });
        }
    }

    /**
     * Drops all children before redrawing, so no child kept from before a failed save survives and
     * every tile is created anew from the service list.
     */
    private void rebuildGrid() {
        if (started) {
            Platform.runLater(() -> {
                pttViewControllers.forEach((i, f) -> f.stop());
                pttViewControllers.clear();
                this.updateViewInterface(favoritePttService.getFavoritePtts());
                this.compositeFavoritePttView.onResize(null);
            });
        }
    }

    /**
     * A blank reason, including null, is replaced by the save_failed_no_response text. The result
     * is inserted into the save_failed resource, which is used as a format string.
     */
    private static String saveFailedText(String reason) {
        String why = StringUtils.isBlank(reason)
                ? FavoritePttPlugin.getResourceByName("save_failed_no_response")
                : reason;
        return String.format(FavoritePttPlugin.getResourceByName("save_failed"), why);
    }

    /**
     * Returns "none" when the user has no allow_em entry and "" when there is no current user.
     * updateViewInterface hides emergency tiles only for "0".
     */
    private String tryToGetEmergencyConfig() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        return currentUser != null
                ? currentUser.getConfigOrDefault("allow_em", "none")
                : "";
    }

    @Override
    public void onUserChanged(User user) {
        // The user argument is not used; each call installs whatever view CallQueuePlugin
        // currently provides as the call queue.
        this.compositeFavoritePttView.setCallQueue(
                Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class).getViewAsHBox());
    }

    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User talkingUser,
                                     User oldTalkingUser) {
        // Forwards the event unchanged to every child currently in the map, so tiles on other
        // pages do not receive it.
        for (PttViewController pttViewController : pttViewControllers.values()) {
            pttViewController.onTalkingUserChanged(channel, oldChannel, talkingUser, oldTalkingUser);
        }

    }

    @Override
    public void onChannelAdded(Channel channel) {
        // Temporary channels do not trigger a relayout; other channels resize the grid when added
        // or removed.
        if (!channel.isTemporary()) {
            this.compositeFavoritePttView.onResize(null);
        }
    }

    @Override
    public void onChannelUpdated(Channel channel) {

    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (!channel.isTemporary()) {
            this.compositeFavoritePttView.onResize(null);
        }
    }

    @Override
    public void onZoneSelected(Zone zone) {
        // Zone events change nothing in the children and only lay the grid out again.
        this.compositeFavoritePttView.onResize(null);
    }

    @Override
    public void onZonesUpdated() {
        this.compositeFavoritePttView.onResize(null);
    }

    private void checkZoneSettings(FavoritePttSettings favoritePttSettings) {
        // Only an exact "1" at application setting key 1 enables the zone selector flag; null or
        // any other value disables it. pttListUpdateCallback passes this flag to each button when
        // deciding whether it is disabled.
        String sIsZoneSelectorEnabled = favoritePttSettings.getApplicationSetting(1);
        this.isZoneSelectorEnabled = "1".equals(sIsZoneSelectorEnabled);
    }

    @Override
    public void onSettingsChanged(Settings s, int key) {
        // Every settings change rechecks the flag and lays the grid out again, whatever the key.
        this.checkZoneSettings(favoritePttSettings);
        compositeFavoritePttView.onResize(null);
    }

    @Override
    public boolean isFPttButtonPressed() {
        // Returns true when any child reports a pressed button.
        Optional<PttViewController> any = pttViewControllers.values().stream().filter(c ->
                        c.isFPttButtonPressed())
                .findAny();
        return any.isPresent();
    }
}
