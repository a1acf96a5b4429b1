package norvivex.plugins.dguc.cross_server.service_connection;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.model.Channel;

/**
 * Cross-server connection operations for this server; all results arrive asynchronously through
 * callbacks.
 */
public interface ICrossChannelConnectionService {
    /**
     * <p>Get all cross connections at this server.</p>
     * <p>NOTE: the answers contain only those cross channels that at the current server have at least one point</p>
     * @param successCallback Received a successful answer - HttpCode and array of CSConnectionDto
     * @param failureCallback Error from the server
     */
    void csGetAll(BiConsumer<Integer, List<CSConnectionDto>> successCallback, Consumer<String> failureCallback);

    /**
     * <p>Fresh read of all cross connections at this server, straight from the server.</p>
     * <p>Same contract as {@link #csGetAll} — the answers contain only those cross
     * channels that at the current server have at least one point.</p>
     *
     * <p>Defaults to {@link #csGetAll}.</p>
     */
    default void csGetAllFresh(BiConsumer<Integer, List<CSConnectionDto>> successCallback, Consumer<String> failureCallback) {
        // Implementations without a separate fresh read fall back to csGetAll, which may share an
        // in-flight fetch.
        csGetAll(successCallback, failureCallback);
    }

    /**
     * <p>Add a cross connection used at this server.</p>
     * @param trunkDto CSConnectionDto - Cross Server Connection Dto
     * @param successCallback Received a successful answer - connection added.
     * @param failureCallback Error from the server
     */
    void csAdd(CSConnectionDto trunkDto,
               Consumer<CSConnectionDto> successCallback,
               Consumer<String> failureCallback);

    /**
     * <p>Update a cross connection used at this server.</p>
     * @param trunkDto CSConnectionDto - Cross Server Connection Dto
     * @param successCallback Received a successful answer - connection updated.
     * @param failureCallback Error from the server
     */
    void csUpdate(CSConnectionDto trunkDto,
                  Consumer<CSConnectionDto> successCallback,
                  Consumer<String> failureCallback);

    /**
     * Delete a cross channel connection.
     * @param tiDeleteId id of the connection to delete
     * @param successCallback Received a successful answer - connection deleted.
     * @param failureCallback Error from the server
     */
    void csDelete(Integer tiDeleteId,
                  Runnable successCallback,
                  Consumer<String> failureCallback);

    /**
     * get cross connection name by channel
     * @param channel #{@link Channel}
     */
    String getCrossConnectionNameByChannel(Channel channel);

    /**
     * get united channel ids from selected channel
     */
    List<Integer> getUnitedChannelIdsByChannel(Channel channel);
}
