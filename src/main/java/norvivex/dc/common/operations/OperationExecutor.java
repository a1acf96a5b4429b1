package norvivex.dc.common.operations;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Runs a client operation from the press or release of a key, through the
 *  handler registered for it.
 *
 *  <p>Failures of a handler are caught and logged here, so that a failing
 *  operation loses one key-down instead of the whole dispatch. */
public final class OperationExecutor {

    private static final Logger logger = LoggerFactory.getLogger(OperationExecutor.class);

    /**
     * One per operation; press runs on key-down, release only for HOLD operations.
     */
    public interface Handler {
        void press();

        /** Does nothing by default. */
        default void release() {}
    }

    /** An unmodifiable copy of the handlers given. */
    private final Map<ClientOperation, Handler> handlers;

    public OperationExecutor(Map<ClientOperation, Handler> handlers) {
        // Copied into an EnumMap, so later changes to the caller's map have no effect here.
        EnumMap<ClientOperation, Handler> copy = new EnumMap<>(ClientOperation.class);
        copy.putAll(handlers);
        this.handlers = Collections.unmodifiableMap(copy);
    }

    /** The client's executor, built from {@link ClientOperationHandlers}. */
    public static OperationExecutor client() {
        return Holder.CLIENT;
    }

    public List<ClientOperation> runnable() {
        // Kept in the order of ClientOperation.all(), holding only those with a handler.
        return ClientOperation.all().stream()
                .filter(handlers::containsKey)
                .toList();
    }

    public boolean canRun(ClientOperation operation) {
        return handlers.containsKey(operation);
    }

    /** Runs the press or the release of the operation.
     *
     *  @return {@code false} only when the operation cannot be run in this
     *          build. */
    public boolean run(ClientOperation operation, boolean pressed) {
        Handler handler = handlers.get(operation);
        if (handler == null) {
            // Only the press is logged, so an unbound key leaves one warning, not two.
            if (pressed)
                logger.warn("OperationExecutor: operation '{}' cannot be run in this build, ignored", operation.id());
            return false;
        }
        // Only a hold needs the release served: a one-shot or a toggle is
        // done once the press has run.
        if (pressed || operation.semantics() == PressSemantics.HOLD) {
            try {
                if (pressed)
                    handler.press();
                else
                    handler.release();
            } catch (RuntimeException e) {
                logger.warn("OperationExecutor: operation '{}' failed on {}: {}",
                        operation.id(), pressed ? "press" : "release", e.toString());
            }
        }
        // True even when the handler failed or the release was skipped.
        return true;
    }

    /**
     * Built on the first call to client(), through the class holder idiom.
     */
    private static final class Holder {
        static final OperationExecutor CLIENT = new OperationExecutor(
                ClientOperationHandlers.table(new ClientOperationHandlers.Live()));
    }
}
