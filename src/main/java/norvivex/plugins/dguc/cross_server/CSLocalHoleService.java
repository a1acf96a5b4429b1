/*
 * Groups channels on local trunks into holes, which are sets of channel ids linked directly or
 * through other channels by cross-server connections or multi-channels. The owner passes in the
 * trunk and connection lists through the two setters and then calls rebuildLocalHoleMap, which
 * recomputes the channel-to-hole map on the JavaFX thread. getLinkedChannelIds reads that map.
 * Each multi-channel becomes an extra connection on the first local trunk, so it merges the same
 * way as a real connection.
 */
package norvivex.plugins.dguc.cross_server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.ObservableList;

import norvivex.Globals;
import norvivex.model.MultiChannel;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;

public class CSLocalHoleService {

    /**
     * Maps a channel id to its hole. Every channel of one hole maps to the very same list object,
     * so comparing by identity tells whether two channels are already linked.
     */
    private final Map<Integer, List<Integer>> localConnectionMap;
    private ObservableList<CSTrunkDto> csLocalTrunks;
    private ObservableList<CSConnectionDto> csConnections;

    public CSLocalHoleService() {
        this.localConnectionMap = new HashMap<>();
    }

    public void setLocalTrunks(ObservableList<CSTrunkDto> csLocalTrunks) {
        this.csLocalTrunks = csLocalTrunks;
    }

    public void setCSConnections(ObservableList<CSConnectionDto> csConnections) {
        this.csConnections = csConnections;
    }

    /**
     * Does nothing until both lists are set. The work is queued with Platform.runLater, so the map
     * still holds the previous result when this method returns.
     */
    public void rebuildLocalHoleMap() {
        if (csConnections == null || csLocalTrunks == null) {
            return;
        }

        Platform.runLater(() -> {
            localConnectionMap.clear();
            List<Integer> localTrunks = csLocalTrunks.stream()
                    .map(CSTrunkDto::getId)
                    .collect(Collectors.toList());

            // With no local trunk the cleared map stays empty, and every lookup returns null.
            if (localTrunks.size() < 1) {
                return;
            }

            //CREATING MULTI CHANNEL CONNECTION DTOS
            ArrayList<CSConnectionDto> conns = new ArrayList<>(csConnections);
            final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            for (MultiChannel multiChannel : channelPlugin.getMultiChannels()) {
                CSConnectionDto multiConnectionDto = new CSConnectionDto();
                multiConnectionDto.setPoints(new ArrayList<>());
                multiConnectionDto.setName("#" + multiChannel.getId() + ":" + multiChannel.getTitle());
                for (Integer channel : multiChannel.getChannels()) {
                    CSConnectionDto.CSConnectionPointDto csConnectionPointDto = new CSConnectionDto.CSConnectionPointDto();
                    // Multi-channel members are placed on the first local trunk so the loop below
                    // treats them as local points.
                    csConnectionPointDto.setTrunkId(localTrunks.get(0));
                    csConnectionPointDto.setChannelId(channel);
                    multiConnectionDto.getPoints().add(csConnectionPointDto);
                }
                conns.add(multiConnectionDto);
            }

            //GROUP LINKED LOCAL CHANNELS INTO HOLES
            for (CSConnectionDto csConnection : conns) {
                // Example: connection A with local channels 1 and 2 gives hole [1,2]. Connection B
                // with channels 2 and 3 starts an empty hole, finds 2 already in [1,2] and adopts
                // that list, then appends 3. Channels 1, 2 and 3 all end up mapping to [1,2,3].
                List<Integer> hole = new ArrayList<>();
                for (CSConnectionDto.CSConnectionPointDto point : csConnection.getPoints()) {
                    //CHECK POINT FOR LOCAL TRUNK
                    if (localTrunks.contains(point.getTrunkId())) {
                        List<Integer> otherHole = localConnectionMap.get(point.getChannelId());
                        // Already in this same hole, nothing to merge
                        if (otherHole == hole) {
                            continue;
                        }
                        //IF CHANNEL ALREADY BEEN IN HOLE
                        if (otherHole != null) {
                            otherHole.addAll(hole);
                            for (Integer linkedChannel : hole) {
                                localConnectionMap.put(linkedChannel, otherHole);
                            }
                            hole = otherHole;
                        } else {
                            hole.add(point.getChannelId());
                            localConnectionMap.put(point.getChannelId(), hole);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the live shared list, which includes channelId itself, or null when the channel is
     * on no local point. A later rebuild stops referencing the returned list.
     */
    public List<Integer> getLinkedChannelIds(int channelId) {
        return localConnectionMap.get(channelId);
    }

    public ObservableList<CSConnectionDto> getCsConnections() {
        return csConnections;
    }
}
