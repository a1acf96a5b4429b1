/*
 * Models a connection as exchanged with a server in JSON: a named entry with a priority and a list
 * of points, each tying a trunk and a channel to the connection. The nested
 * PostCSConnectionRequest sends one such DTO as a POST body. It turns the reply into either the
 * stored DTO, handed to the success callback, or a message for the failure callback. onBeforeSend
 * serializes the DTO just before transmission, and onResponseReceived or onError then reports the
 * outcome. Both callbacks must be set before a reply arrives.
 */
package norvivex.plugins.dguc.cross_server.service_connection;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CSConnectionDto implements Serializable {

    /**
     * Gson binds these fields by their SerializedName keys. The values are boxed, so each stays
     * null when the JSON lacks its key.
     */
    @SerializedName("id") private Integer id;
    @SerializedName("name") private String name;
    @SerializedName("priority") private Integer priority;
    /**
     * Stays null when the key is absent, and the create-response check treats that as a failed
     * create.
     */
    @SerializedName("points") private List<CSConnectionPointDto> points;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public List<CSConnectionPointDto> getPoints() {
        return points;
    }

    public void setPoints(List<CSConnectionPointDto> points) {
        this.points = points;
    }

    /**
     * Carries Jackson JsonProperty annotations, which Gson ignores. Under Gson the fields bind by
     * their own names, which here are the same snake_case keys.
     */
    public static class CSConnectionPointDto {

        private Integer id;
        @JsonProperty("trunk_id") private Integer trunk_id;
        @JsonProperty("channel_id") private Integer channel_id;
        @JsonProperty("channel_name") private String channel_name;
        @JsonProperty("connection_id") private Integer connection_id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getTrunkId() {
            return trunk_id;
        }

        public void setTrunkId(Integer trunk_id) {
            this.trunk_id = trunk_id;
        }

        public Integer getChannelId() {
            return channel_id;
        }

        public void setChannelId(Integer channelId) {
            this.channel_id = channelId;
        }

        public String getChannelName() {
            return channel_name;
        }

        public void setChannelName(String channel_name) {
            this.channel_name = channel_name;
        }

        public Integer getConnectionId() {
            return connection_id;
        }

        public void setConnectionId(Integer connection_id) {
            this.connection_id = connection_id;
        }

    }

    /**
     * Keeps the DTO to send and the two callbacks, and overrides the Request hooks to fill the
     * body and read the reply.
     */
    public static class PostCSConnectionRequest extends Request {

        private final static Logger logger = LoggerFactory.getLogger(PostCSConnectionRequest.class.getName());
        /**
         * One Gson with default settings is shared by all instances, so fields holding null are
         * left out of the JSON sent.
         */
        private final static Gson gson = new GsonBuilder().create();
        private final CSConnectionDto csConnectionDto;
        private Consumer<CSConnectionDto> successCallback;
        private Consumer<String> failureCallback;

        public PostCSConnectionRequest(String url, String token, CSConnectionDto csTrunk) {
            // The base address gets /api/connector/connections appended, e.g. "srv" gives
            // "srv/api/connector/connections". The token goes to Request unchanged.
            super(Method.POST, String.format("%s/api/connector/connections", url), token);

            this.csConnectionDto = csTrunk;
        }

        @Override
        protected void onResponseReceived(HttpResponse httpResponse) {
            try {
                int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
                // Both 200 OK and 201 Created count as success. Any other status takes the failure
                // path, with the code in the message.
                if (httpStatusCode != HttpStatus.SC_OK && httpStatusCode != HttpStatus.SC_CREATED) {
                    Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                    // The error body must be a JSON object. Otherwise parsing throws, and the
                    // catch below reports the exception message instead.
                    JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                    logger.error(jsonObject.getAsJsonObject().toString());
                    failureCallback.accept("Error to create (" + httpStatusCode + "), the communication " + this.csConnectionDto.getName());
                } else {
                    Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                    JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                    // The stored connection sits under the "connection" key. If that key is
                    // missing, this yields null, Gson then returns null, and the check below
                    // catches it.
                    JsonObject trunkJsonObject = jsonObject.getAsJsonObject("connection");
                    Type dataType = new TypeToken<CSConnectionDto>() {
                    }.getType();
                    CSConnectionDto trunk = gson.fromJson(trunkJsonObject, dataType);
                    // A success status alone does not guarantee a stored connection in the body
                    if (trunk == null || trunk.getId() == null || trunk.getPoints() == null) {
                        logger.error("Create answered " + httpStatusCode + " without a stored connection: " + jsonObject);
                        failureCallback.accept("Error to create, the server answered without a connection, " + this.csConnectionDto.getName());
                        return;
                    }
                    successCallback.accept(trunk);
                }
            } catch (Exception exception) {
                // Any exception from reading, parsing or a callback ends here. The failure
                // callback gets the exception's message, which may be null.
                logger.error(ExceptionUtils.buildStackTrace(exception));
                if (failureCallback != null)
                    failureCallback.accept(exception.getMessage());
            }
        }

        @Override
        protected void onBeforeSend() {
            // The body is built at send time, not in the constructor, so changes made to the same
            // DTO after construction are still sent.
            String data = String.format("%s", gson.toJson(csConnectionDto));
            setData(data);
        }

        @Override
        protected void onError(String errorMessage) {
            // The errorMessage argument is not passed on. The callback gets a fixed text naming
            // the connection instead.
            if (failureCallback != null)
                failureCallback.accept("Error to create the communication " + this.csConnectionDto.getName());
        }

        public void setSuccessCallback(Consumer<CSConnectionDto> successCallback) {
            this.successCallback = successCallback;
        }

        public void setFailureCallback(Consumer<String> failureCallback) {
            this.failureCallback = failureCallback;
        }

    }
}
