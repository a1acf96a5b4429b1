/*
 * Empty common supertype, so wrapper and list models share one type.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public abstract class RedmineAbstractModel {
}
