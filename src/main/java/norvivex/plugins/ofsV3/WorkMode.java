/*
 * Seven work modes: three for tasks and four for bars.
 */
package norvivex.plugins.ofsV3;

public enum WorkMode {
    NORMAL_TASK, CREATE_TASK, EDIT_TASK,
    NORMAL_BAR, CREATE_BAR, EDIT_BAR, DELETE_BAR
}
