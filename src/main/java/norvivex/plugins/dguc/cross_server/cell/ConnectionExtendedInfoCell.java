/*
 * renders a connection's points as rows of a state indicator and a label giving trunk port and
 * channel, and attaches one combined tooltip with one styled line per point. each point's trunk is
 * found by id in the trunk service's list. for a local trunk, pointToStringWithAttrs looks the
 * channel up in the channel plugin and fills prefix, postfixes and style. a remote trunk shows
 * only the channel id, and an unknown trunk yields an "invalid trunk" line in an error style.
 * ToolTipLine pairs a style with a text, and CustomToolTip turns a list of them into styled
 * labels.
 */
package norvivex.plugins.dguc.cross_server.cell;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;

public class ConnectionExtendedInfoCell extends TableCell<CSConnectionDto, CSConnectionDto> {

    private static final DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

    private final VBox box;

    private final CSTrunkService crossServerTrunkService;
    private final ChannelPlugin channelPlugin = Globals
            .SERVICE
            .getPluginManager()
            .getPlugin(ChannelPlugin.class);

    public ConnectionExtendedInfoCell() {
        crossServerTrunkService = dgucPlugin.getCrossServerTrunkService();

        box = new VBox();
        box.getStyleClass().add(("cell-box"));
        box.setMinWidth(30000.0);
        box.setMinWidth(30000.0);

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        getStyleClass().addAll("custom-tool-tip","cell-box");
    }

    @Override
    public void updateItem(CSConnectionDto entry, boolean empty) {
        super.updateItem(entry, empty);

        if (!empty && entry != null) {
            update(entry);
        } else {
            setGraphic(null);
            setText("");
        }
    }

    private void update(CSConnectionDto entry) {
        List<CSConnectionDto.CSConnectionPointDto> points = entry.getPoints();
        ObservableList<CSTrunkDto> trunks = crossServerTrunkService.getObservableTrunks();
        // one tooltip is shared by every label of the row; it starts empty and only receives its
        // lines after the loop, so each label ends up showing the full list for all points.
        CustomToolTip tooltip = new CustomToolTip(new ArrayList<>());
        ArrayList<ToolTipLine> toolTipLines = new ArrayList<>();
        box.getChildren().clear();

        for (CSConnectionDto.CSConnectionPointDto point: points) {

            // a remote trunk never sets this, so its tooltip line carries no extra style class.
            String toolTipStyle = "";
            String toolTipString;

            Label stateLabel = new Label();
            stateLabel.getStyleClass().add("state-indicator");
            Label label = new Label();
            label.getStyleClass().add("column-trunk-label");
            Optional<CSTrunkDto> trunk = trunks.stream().filter(t -> Objects.equals(t.getId(), point.getTrunkId())).findAny();

            if (trunk.isPresent()) {
                CSTrunkDto t = trunk.get();
                boolean local = crossServerTrunkService.localTrunkFilter(t);
                // the references act as mutable holders so pointToStringWithAttrs can hand back
                // four strings; the defaults are what stays when the local branch does not
                // overwrite them.
                AtomicReference<String> arStyle = new AtomicReference<>("local-channel");
                AtomicReference<String> arPostfixShort = new AtomicReference<>("");
                AtomicReference<String> arPostfix = new AtomicReference<>("");
                AtomicReference<String> arPrefix = new AtomicReference<>("");

                if (local) {
                    // канал принадлежит локальному серверу
                    pointToStringWithAttrs(channelPlugin, point, arPrefix, arPostfix, arPostfixShort, arStyle);
                    String style = arStyle.get();
                    toolTipStyle = style;
                    stateLabel.getStyleClass().add(style);
                    label.getStyleClass().add(style);

                    // the helper marks an unknown channel as "invalid"; the indicator and label
                    // keep that class, but the tooltip line switches to the same error class used
                    // for an unknown trunk.
                    if ("invalid".equals(toolTipStyle)) {
                        toolTipStyle = "local-channel-incorrect";
                    }
                }  else {
                    // канал принадлежит удалённому серверу
                    arPrefix.set("");
                    arPostfix.set(String.format(" : %s", point.getChannelId()));
                    arPostfixShort.set(String.format(" : %s", point.getChannelId()));
                }

                // example: a remote point on host h, port 4000, channel 12 gives the tooltip line
                // "h:4000 : 12  " and the label "4000 : 12  ".
                toolTipString = arPrefix.get() + String.format("%s:%s%s  ", t.getHost(), t.getPort(), arPostfix.get());
                label.setText(String.format("%s%s  ", t.getPort(), arPostfixShort.get()));
            } else {
                label.getStyleClass().add("local-channel-incorrect");
                // example: trunk 7 missing from the list with channel 12 gives the label " 7:12"
                // and the tooltip line "invalid trunk  7:12".
                String s = String.format(" %s:%s",point.getTrunkId(), point.getChannelId());
                label.setText(s);
                toolTipString = String.format("invalid trunk %s",s);
                toolTipStyle = "local-channel-incorrect";
            }

            // добавлять всю партию линий в тултип
            ToolTipLine toolTipLine = new ToolTipLine(toolTipStyle, toolTipString);
            toolTipLines.add(toolTipLine);
            label.setTooltip(tooltip);

            HBox hBox = new HBox(stateLabel, label);
            hBox.getStyleClass().add("center-left");
            box.getChildren().add(hBox);

        }

        // lines are set once every point has been walked; an empty point list leaves both the
        // tooltip and the box empty.
        tooltip.putLines(toolTipLines);

        setGraphic(box);
    }

    /**
     * fills the prefix, the long and short postfixes and the style describing a point on a
     * local channel
     */
    public static void pointToStringWithAttrs(
            ChannelPlugin channelPlugin,
            CSConnectionDto.CSConnectionPointDto point,
            AtomicReference<String> arPrefix,
            AtomicReference<String> arPostfix,
            AtomicReference<String> arPostfixShort,
            AtomicReference<String> arStyle
    ) {
        // a null channel means the channel plugin does not know the id; the prefix then comes from
        // the "prefix_invalid_channel" resource and both postfixes show only the raw id.
        final Channel channel = channelPlugin.getChannel(point.getChannelId());
        if (channel == null) {
            arPrefix.set(DGUCPlugin.getResourceByName("prefix_invalid_channel"));
            arPostfix.set(String.format(": %s", point.getChannelId()));
            arPostfixShort.set(String.format(": %s", point.getChannelId()));
            arStyle.set("invalid");
        }else {
            int parentId = channel.getParentId();
            Channel parentChannel = channelPlugin.getChannel(parentId);
            // the channel counts as a bridge channel when BridgePlugin.isChannelFromServer answers
            // false for its parent; only then do the postfixes name the parent.
            final boolean isBridgeChannel = !BridgePlugin.isChannelFromServer(parentChannel);
            // the itsi_gssi value is added to the long postfix only, and only when it is neither
            // null nor empty.
            String tgssi = channel.getConfig("itsi_gssi");
            if (isBridgeChannel) {
                // example: channel 12 named A under parent B gives the short " : 12 (BR:B)" and
                // the long " : A,id=12 (BR:B)", or " : A,id=12 (BR:B, GSSI:g)" when the gssi is g.
                arPostfixShort.set(String.format(" : %s (BR:%s)",
                        channel.getId(),
                        parentChannel.getName()
                ));

                if (StringUtils.isEmpty(tgssi)) {
                    arPostfix.set(String.format(" : %s,id=%s (BR:%s)",
                            channel.getName(),
                            channel.getId(),
                            parentChannel.getName()
                    ));
                }else {
                    arPostfix.set(String.format(" : %s,id=%s (BR:%s, GSSI:%s)",
                            channel.getName(),
                            channel.getId(),
                            parentChannel.getName(),
                            tgssi
                    ));
                }

            }else {
                // example: channel 12 named A gives the short " : 12" and the long ": A,id=12".
                arPostfixShort.set(String.format(" : %s", channel.getId()));
                arPostfix.set(String.format(": %s,id=%s", channel.getName(), channel.getId()));
            }
        }
    }

    /**
     * one tooltip line, the CSS style class its label gets and the text it shows.
     */
    static class ToolTipLine {
        private String style;
        private String data;

        public ToolTipLine(String style ,String data) {
            this.style = style;
            this.data = data;
        }

        public String getStyle() {
            return style;
        }

        public String getData() {
            return data;
        }
    }

    /**
     * a tooltip whose graphic is a box of labels, one per line, each with its line's style class.
     */
    static class CustomToolTip extends Tooltip {

        private final List<ToolTipLine> lines;
        private final VBox vBox;

        public CustomToolTip(List<ToolTipLine> lines) {
            this.lines = lines;
            vBox = new VBox();
            putLines(lines);

            // CSS label
            vBox.getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

            // the duration is in milliseconds, so the tooltip hides a tenth of a second after the
            // pointer leaves.
            setHideDelay(new Duration(100));
        }

        /**
         * rebuilds every label from the given list and sets the graphic again; the list given here
         * is not kept, so getLines still returns the constructor's list.
         */
        public void putLines(List<ToolTipLine> lines) {
            vBox.getChildren().clear();
            for (ToolTipLine line: lines) {
                Label label = new Label(line.getData());
                label.getStyleClass().add(line.getStyle());
                vBox.getChildren().add ( label );
            }
            setGraphic(vBox);
        }

        public List<ToolTipLine> getLines() {
            return lines;
        }
    }
}
