package norvivex.plugins.phone_book;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import norvivex.plugins.sip_bridge.model.VCard;

/**
 * Phone book writes in batches. Each batch is sent only after the previous one was confirmed, and
 * a failed batch stops the run and is reported.
 *
 * <p>Transport-agnostic: it talks to the server through plain callbacks, so the guarantees are
 * testable without a connection.
 */
public class PhoneBookWriter {

    /** How many records go into one save call. */
    public static final int SAVE_BATCH_SIZE = 200;

    /** How many records go into one delete call. */
    public static final int DELETE_BATCH_SIZE = 100;

    private final Batch saver;
    private final Batch deleter;

    /** Sends one batch and reports the outcome plus the server's response text (for the failure toast). */
    public interface Batch {
        void send(List<VCard> cards, BiConsumer<Boolean, String> done);
    }

    /** Where in the write the error came from. */
    public enum Stage {SAVE, DELETE}

    /** Reports how far the write got: records written so far, and how many there are in total. */
    public interface Progress {
        void at(int done, int total);
    }

    public PhoneBookWriter(Batch saver, Batch deleter) {
        this.saver = saver;
        this.deleter = deleter;
    }

    /** Writes the cards in batches; done when all are confirmed, or at the first failure. */
    public void save(List<VCard> cards, Runnable onDone, BiConsumer<Stage, String> onFailure) {
        save(cards, onDone, onFailure, null);
    }

    /** Writes the cards in batches, reporting progress after every confirmed batch. */
    public void save(List<VCard> cards, Runnable onDone, BiConsumer<Stage, String> onFailure, Progress progress) {
        // Copied so a caller changing its list mid-run can't shift batch boundaries.
        List<VCard> all = copy(cards);
        walk(saver, all, 0, SAVE_BATCH_SIZE, Stage.SAVE, onDone, onFailure, reporting(progress, 0, all.size()));
    }

    /** Deletes the cards in batches; done when all are gone, or at the first failure. */
    public void delete(List<VCard> cards, Runnable onDone, BiConsumer<Stage, String> onFailure) {
        delete(cards, onDone, onFailure, null);
    }

    /** Deletes the cards in batches, reporting progress after every confirmed batch. */
    public void delete(List<VCard> cards, Runnable onDone, BiConsumer<Stage, String> onFailure, Progress progress) {
        List<VCard> all = copy(cards);
        walk(deleter, all, 0, DELETE_BATCH_SIZE, Stage.DELETE, onDone, onFailure, reporting(progress, 0, all.size()));
    }

    /**
     * Replaces the whole book: every fresh record is written and confirmed by the server first, and
     * only then is the old content deleted, so a failure never leaves an emptied book.
     */
    public void replace(List<VCard> fresh, List<VCard> existing, Runnable onDone,
                        BiConsumer<Stage, String> onFailure) {
        replace(fresh, existing, onDone, onFailure, null);
    }

    /** A replace is one job: the additions and the deletions are reported against one total. */
    public void replace(List<VCard> fresh, List<VCard> existing, Runnable onDone,
                        BiConsumer<Stage, String> onFailure, Progress progress) {
        if (fresh == null || fresh.isEmpty()) {
            // Nothing to put in its place - never empty the book on the strength of it.
            if (onDone != null) {
                onDone.run();
            }
            return;
        }

        List<VCard> written = copy(fresh);
        List<VCard> old = copy(existing);
        // One total spans both phases, e.g. 300 fresh and 150 old give 450, and deletes report
        // from 300 on.
        int total = written.size() + old.size();
        // Deletion is chained as the save walk's done step, so it starts only once every save
        // batch is confirmed.
        walk(saver, written, 0, SAVE_BATCH_SIZE, Stage.SAVE,
                () -> walk(deleter, old, 0, DELETE_BATCH_SIZE, Stage.DELETE, onDone, onFailure,
                        reporting(progress, written.size(), total)),
                onFailure, reporting(progress, 0, total));
    }

    /** Sends batches one after another, each only once the previous one was confirmed. */
    private void walk(Batch batch, List<VCard> all, int from, int size, Stage stage,
                      Runnable onDone, BiConsumer<Stage, String> onFailure, Progress progress) {
        // Also the path for an empty list: done runs at once without sending anything.
        if (from >= all.size()) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        int to = Math.min(from + size, all.size());
        // Each batch is a fresh copy, so the transport can keep it without seeing later changes.
        batch.send(new ArrayList<>(all.subList(from, to)), (ok, message) -> {
            if (ok) {
                if (progress != null) {
                    // Counts records confirmed so far, e.g. 450 cards at 200 per batch report 200,
                    // 400, 450.
                    progress.at(to, all.size());
                }
                walk(batch, all, to, size, stage, onDone, onFailure, progress);
            } else if (onFailure != null) {
                onFailure.accept(stage, message);
            }
        });
    }

    /** Reports against the whole job, not against the batch currently on the wire. */
    private static Progress reporting(Progress progress, int doneBefore, int total) {
        // Offsets the walk's count by the records done in earlier phases and swaps in the job
        // total.
        return progress == null ? null : (done, ignored) -> progress.at(doneBefore + done, total);
    }

    private static List<VCard> copy(List<VCard> cards) {
        return cards == null ? new ArrayList<>() : new ArrayList<>(cards);
    }
}
