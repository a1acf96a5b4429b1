package norvivex.plugins.ofsV3;

import java.util.ArrayList;
import java.util.List;

import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

/**
 * An issue read from one CSV import row, with the errors met while reading its cells.
 */
public class RedmineIssueParseResult {
    private final RedmineIssue redmineIssue;
    private final List<String> errors = new ArrayList<>();

    public RedmineIssueParseResult(RedmineIssue redmineIssue) {
        this.redmineIssue = redmineIssue;
    }

    public RedmineIssue getRedmineIssue() {
        return redmineIssue;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void addError(String error) {
        errors.add(error);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}
