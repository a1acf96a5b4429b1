package norvivex.plugins.dguc.cross_server;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;

/**
 * Reads the local trunk and the server's cross connections and hands them to the merge,
 * or reports a rejection or a failure.
 */
public interface MergeReader {
    /**
     * Exactly one of the three callbacks is expected per read; the merge ends its write turn in
     * each of them.
     */
    void read(BiConsumer<CSTrunkDto, List<CSConnectionDto>> onList,
              Consumer<CrossConnectionReject> onRejected,
              Consumer<String> onFailed);
}
