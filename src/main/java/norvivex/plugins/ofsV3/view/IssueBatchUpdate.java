package norvivex.plugins.ofsV3.view;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

/**
 * Updates several issues one after another: the next single-issue update starts only once the
 * previous one has reported success or failure. The ids of issues that failed are handed to the
 * {@code finished} callback at the end.
 */
final class IssueBatchUpdate {
    private static final Logger logger = LoggerFactory.getLogger(IssueBatchUpdate.class.getName());

    /**
     * Performs a single-issue update and reports its outcome through one of the callbacks.
     */
    interface Updater {
        /**
         * Must call exactly one callback; extra calls after the first are ignored by the batch.
         */
        void update(RedmineIssue issue, Runnable onSuccess, Runnable onFailure);
    }

    private final List<RedmineIssue> queue;
    private final Long assignedUserId;
    private final Long assignedGroupId;
    private final Long statusId;
    private final Long priorityId;
    private final Long trackerId;
    private final BooleanSupplier ready;
    private final Updater updater;
    private final IntConsumer remaining;
    private final Consumer<List<Long>> finished;

    private final List<Long> failedIds = new ArrayList<>();

    IssueBatchUpdate(List<RedmineIssue> issues, Long assignedUserId, Long assignedGroupId,
                            Long statusId, Long priorityId, Long trackerId, BooleanSupplier ready,
                            Updater updater, IntConsumer remaining, Consumer<List<Long>> finished) {
        // Copies the list so removing processed issues does not change the caller's list.
        this.queue = new ArrayList<>(issues);
        this.assignedUserId = assignedUserId;
        this.assignedGroupId = assignedGroupId;
        this.statusId = statusId;
        this.priorityId = priorityId;
        this.trackerId = trackerId;
        this.ready = ready;
        this.updater = updater;
        this.remaining = remaining;
        this.finished = finished;
    }

    /**
     * Starts the batch; the final result is delivered through the {@code finished} callback.
     */
    void start() {
        // When not ready, all issues are marked failed and next() immediately reports them through
        // finished.
        if (!ready.getAsBoolean()) {
            logger.warn("Bulk issue update refused: the issue store is not ready");
            // The store is not ready, so every queued issue counts as failed
            queue.forEach(i->failedIds.add(i.getId()));
            queue.clear();
        }
        next();
    }

    private void next() {
        if (queue.isEmpty()) {
            // Passes a copy so the receiver cannot alter the internal failure list.
            finished.accept(new ArrayList<>(failedIds));
            return;
        }
        // Reports the count including the issue about to be sent, e.g. 3, 2, 1 for three issues.
        remaining.accept(queue.size());

        RedmineIssue issue = queue.remove(0);
        logger.info("Update issue {}", issue);

        apply(issue);

        // Guards against the updater reporting twice, which would otherwise skip an issue or
        // finish early.
        AtomicBoolean answered = new AtomicBoolean();
        updater.update(issue,
                () -> {
                    if (answered.compareAndSet(false, true)) {
                        next();
                    }
                },
                () -> {
                    if (answered.compareAndSet(false, true)) {
                        logger.warn("Bulk update of issue {} failed", issue.getId());
                        failedIds.add(issue.getId());
                        next();
                    }
                });
    }

    private void apply(RedmineIssue issue) {
        // A user assignment takes precedence; the group id is applied only when no user id is
        // given.
        if (assignedUserId != null) {
            issue.setAssignedToId(assignedUserId);
        } else if (assignedGroupId != null) {
            issue.setAssignedToGroupId(assignedGroupId);
        }
        if (statusId != null) {
            issue.setStatusId(statusId);
        }
        if (priorityId != null) {
            issue.setPriorityId(priorityId);
        }
        if (trackerId != null) {
            issue.setTrackerId(trackerId);
        }
        issue.trimBeforeUpdate();
    }
}
