/*
 * Pairs a status message with its canvas area, initially unset at -1 corners.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple;

import norvivex.plugins.chat2.message.status_message.StatusMessage;

public class StatusMessageEntity {
    public RectangleEntity area = new RectangleEntity(-1, -1, -1, -1);
    public StatusMessage message;
}
