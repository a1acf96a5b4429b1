package norvivex.plugins.ofsV3.redmine.bean;

/**
 * A Redmine user as the server returns it under the "user" key.
 */
public class RedmineUserCover extends RedmineAbstractModel {
    private String name;

    public String getName() {
        return name;
    }
}
