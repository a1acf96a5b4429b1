/*
 * Drives create, update and delete of a Redmine team through a Writer whose callbacks report back,
 * and mirrors progress to a Ui. A saving flag rejects new save or delete calls while one is
 * pending. A request counter tags each operation so that only the callback of the latest request
 * clears the flag and closes the editor. abandon bumps the counter, so a late callback from an
 * abandoned request neither closes the editor nor changes the flag, though its error message is
 * still shown.
 */
package norvivex.plugins.ofsV3.view.bar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroupSingle;

final class TeamWriteFlow {

    /**
     * Message keys passed to Ui.showError.
     */
    static final String TEAM_SAVE_FAILED = "team_save_failed";

    static final String TEAM_MEMBERS_SAVE_FAILED = "team_members_save_failed";

    static final String TEAM_DELETE_FAILED = "team_delete_failed";

    private final Writer writer;
    private final Ui ui;
    private boolean saving;
    private int request;

    TeamWriteFlow(Writer writer,
                  Ui ui) {
        this.writer = writer;
        this.ui = ui;
    }

    boolean isSaving() {
        return saving;
    }

    void abandon() {
        if (!saving)
            return;

        request++;
        setSaving(false);
    }

    void save(RedmineGroup edited,
              String name,
              Collection<Long> membersBefore,
              Collection<Long> membersAfter) {
        if (saving)
            return;

        int current = start();
        if (null == edited) {
            // A null edited group means a new team; members are deduplicated in first-seen order,
            // so [5, 7, 5] is sent as [5, 7].
            writer.create(new RedmineGroup(null, name),
                    new ArrayList<>(new LinkedHashSet<>(membersAfter)),
                    () -> {
                        if (answered(current))
                            ui.closeEditor();
                    },
                    () -> {
                        if (answered(current))
                            ui.closeEditor();
                        ui.showError(TEAM_MEMBERS_SAVE_FAILED);
                    },
                    () -> {
                        answered(current);
                        ui.showError(TEAM_SAVE_FAILED);
                    });
            return;
        }

        Set<Long> before = new LinkedHashSet<>(membersBefore);
        Set<Long> after = new LinkedHashSet<>(membersAfter);
        List<Long> add = new ArrayList<>();
        List<Long> remove = new ArrayList<>();
        // Set differences in first-seen order: before [1, 2, 3] and after [3, 4] give add [4] and
        // remove [1, 2]; ids common to both are not sent.
        for (Long id : after)
            if (!before.contains(id))
                add.add(id);

        for (Long id : before)
            if (!after.contains(id))
                remove.add(id);

        writer.update(new RedmineGroupSingle(new RedmineGroup(edited.getId(), name)),
                edited.getId(), add, remove,
                () -> {
                    if (answered(current))
                        ui.closeEditor();
                },
                () -> {
                    answered(current);
                    ui.showError(TEAM_SAVE_FAILED);
                });
    }

    void delete(RedmineGroup team) {
        if (saving || null == team)
            return;

        int current = start();
        Long id = team.getId();
        writer.delete(id,
                () -> {
                    // The team is removed from the Ui even when the answer belongs to an abandoned
                    // request.
                    ui.removeTeam(id);
                    if (answered(current))
                        ui.closeEditor();
                },
                () -> {
                    if (answered(current))
                        ui.closeEditor();
                    ui.showError(TEAM_DELETE_FAILED);
                });
    }

    private int start() {
        setSaving(true);
        // Pre-increment gives each operation a fresh number; the flag is set first, so a Writer
        // that answers synchronously still finds this number current.
        return ++request;
    }

    /**
     * Returns false for stale numbers without touching the flag, so an abandoned request cannot
     * end a newer save.
     */
    private boolean answered(int number) {
        if (number != request)
            return false;

        setSaving(false);
        return true;
    }

    private void setSaving(boolean value) {
        saving = value;
        ui.setSaving(value);
    }

    interface Writer {

        void create(RedmineGroup group,
                    List<Long> initiallyAssigned,
                    Runnable onSaved,
                    Runnable onMembersFailed,
                    Runnable onFailed);

        void update(RedmineGroupSingle group,
                    Long id,
                    List<Long> added,
                    List<Long> removed,
                    Runnable onSaved,
                    Runnable onFailed);

        void delete(Long id,
                    Runnable onDeleted,
                    Runnable onFailed);
    }

    interface Ui {

        void setSaving(boolean saving);

        void closeEditor();

        void removeTeam(Long id);

        void showError(String message);
    }
}
