/*
 * Shows chat messages with cells built for the controller, and forwards selection-start and delete
 * events to that controller. The controller field is read when each cell is made and each event is
 * handled, so it is set through setController before the list is used.
 */
package norvivex.plugins.chat2.view.messages;

import javafx.scene.control.ListView;

import norvivex.plugins.chat2.message.Message;

/**
 * 此类是消息列表的视图类
 */
public class MessagesListView extends ListView<Message>
{
    private static final String STYLE_CLASS = "messages-list-view";
    private MessagesListViewController controller;

    public MessagesListView()
    {
        getStyleClass().add(STYLE_CLASS);

        setCache(false);

        // The lambda reads the controller field each time a cell is created, so cells made after
        // setController receive it.
        setCellFactory(listView -> new MessageCell(controller));
        // setEventHandler keeps one handler per event type and replaces any earlier handler for
        // the same type.
        setEventHandler(MessageSelectStartEvent.EMPTY, e ->
        {
            if(controller!=null)
            {
                controller.onStartSelectMessages();
            }
        });
        setEventHandler(DeleteMessageEvent.EMPTY, e ->
        {
            getItems().remove(e.getMessage());
            controller.update();
        });
    }

    public void setController(MessagesListViewController controller) {
        this.controller = controller;
    }

    public void updates()
    {
        getItems();
    }

    /**
     * 此方法在选择开始时用于取消选择的方法
    */
    public void deselectAllMessages()
    {
        // Only the items now in the list, meaning those passing the model's filter, are unqueued.
        getItems().forEach(x -> controller.deleteMessageFromDeleteQueue(x));
    }

    /**
     * 此方法在删除模式下用于选择消息的方法
    */
    public void selectAllMessages()
    {
        // The controller ignores queuing outside selection mode, so this has no effect before
        // onStartSelectMessages.
        getItems().forEach(x -> controller.addMessageToDeleteQueue(x));
    }

}
