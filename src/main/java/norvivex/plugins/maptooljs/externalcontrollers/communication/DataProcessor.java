/*
 * Parses incoming JSON text from an external controller and routes it. Complete messages go
 * straight to command dispatch. Fragments are collected per message uuid in a map until a
 * FragmentatedMessage reports them complete, and the rebuilt JSON then takes the same command
 * path. Only messages whose type id equals the Command type reach the CommandProcessor; others are
 * dropped. The on... methods work the other way, passing outgoing payloads to the CommandProcessor
 * unchanged.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication;

import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_BODY;
import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_COMMAND;
import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_IS_FRAGMENT;
import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_MESSAGE_ID;
import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_MESSAGE_TYPE;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation.FragmentatedMessage;
import norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation.MessageFragment;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.externalcontrollers.delegates.CommandProcessor;

public class DataProcessor {
    private final CommandProcessor commandProcessor;
    /**
     * Holds partial messages keyed by the uuid read from each fragment; an entry lives from its
     * first fragment until reassembly and dispatch succeed.
     */
    private final Map<UUID, FragmentatedMessage> fragmentatedMessages = new HashMap<>();

    public DataProcessor(CommandProcessor commandProcessor) {
        this.commandProcessor = commandProcessor;
    }

    /**
     * The is_fragment key is required: org.json's getBoolean throws JSONException when it is
     * missing or not a boolean, and the constructor throws the same on text that is not a JSON
     * object.
     */
    public void processReceivedData(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        boolean isFragment = jsonObject.getBoolean(KEY_IS_FRAGMENT);
        if (isFragment) {
            processFragment(jsonObject);
        } else {
            processMessage(jsonObject);
        }
    }

    protected void processMessage(JSONObject jsonObject) {
        int messageTypeId = jsonObject.getInt(KEY_MESSAGE_TYPE);
        // Messages with any other type id fall through with no effect and no error.
        if (messageTypeId == MessageType.Command.getId()) {
            int commandId = jsonObject.getInt(KEY_COMMAND);
            // UUID.fromString throws IllegalArgumentException if message_id is not in uuid form,
            // so a malformed id stops dispatch.
            UUID uuid = UUID.fromString(jsonObject.getString(KEY_MESSAGE_ID));
            // The body is optional; without it the two-argument processCommand overload is used.
            if (jsonObject.has(KEY_BODY)) {
                commandProcessor.processCommand(commandId, uuid, jsonObject.getJSONObject(KEY_BODY));
            } else {
                commandProcessor.processCommand(commandId, uuid);
            }
        }
    }

    /**
     * The first fragment for a uuid opens an entry; every fragment, including the first, is
     * followed by a completeness check. A finished message is removed after
     * processing; incomplete ones stay in the map indefinitely.
     */
    protected void processFragment(JSONObject jsonObject) {
        MessageFragment newMessageFragment = MessageFragment.fromJson(jsonObject);
        UUID newMessageFragmentUuid = newMessageFragment.getUuid();
        if (!fragmentatedMessages.containsKey(newMessageFragmentUuid)) {
            fragmentatedMessages.put(newMessageFragmentUuid, new FragmentatedMessage());
        }
        // The entry is chosen by this fragment's own uuid, so the same-uuid check in addFragment
        // is met here.
        FragmentatedMessage fragmentatedMessage = fragmentatedMessages.get(newMessageFragmentUuid);
        fragmentatedMessage.addFragment(newMessageFragment);
        if (fragmentatedMessage.isComplete()) {
            // Removal comes after processMessage, so if dispatch throws, the finished fragments
            // stay in the map under that uuid.
            processMessage(fragmentatedMessage.getCompleteMessage());
            fragmentatedMessages.remove(newMessageFragmentUuid);
        }
    }

    protected void onUpdateGeoJsonFile(String geoJson) {
        commandProcessor.sendGeoJsonFile(geoJson);
    }

    protected void onFloorPlansConfigReady(String floorPlansJSON) {
        commandProcessor.sendFloorPlansJSON(floorPlansJSON);
    }

    public void onSendBase64ImageToMapTool(String itemJson) {
        commandProcessor.sendBase64ImageAnswer(itemJson);
    }
}
