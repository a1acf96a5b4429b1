/*
 * Declares the asynchronous trunk operations (list, add, update, delete), each of which reports
 * through a success callback and a failure callback that takes a message string.
 */
package norvivex.plugins.dguc.cross_server.service_trunk;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public interface ICrossServerTrunkService {
    void csTrunkGetAll(BiConsumer<Integer, List<CSTrunkDto>> successCallback, Consumer<String> failureCallback);
    void csTrunkAdd(CSTrunkDto trunkDto, Consumer<CSTrunkDto> successCallback, Consumer<String> failureCallback);
    void csTrunkUpdate(CSTrunkDto trunkDto, Consumer<CSTrunkDto> successCallback, Consumer<String> failureCallback);
    void csTrunkDelete(Integer tiDeleteId, Runnable successCallback, Consumer<String> failureCallback);
}
