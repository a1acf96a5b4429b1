/*
 * Holds the constants that message cells share: CSS style class names for cell parts and states,
 * wrapper width bounds and text offsets in pixels, one icon resource path for each of four
 * acknowledge stages, and the timestamp format.
 */
package norvivex.plugins.chat2.view.messages;

import java.text.SimpleDateFormat;

/**
 * 消息单元格的样式类名、尺寸和图标路径常量
 */
public class MessageCellConfig
{
    public static final String ROOT_STYLE_CLASS = "message-cell";
    public static final String INPUT_STYLE_CLASS = "input";
    public static final String OUTPUT_STYLE_CLASS = "output";
    public static final String WRAPPER_STYLE_CLASS = "wrapper";
    public static final String CONTENT_WRAPPER_STYLE_CLASS = "content-wrapper";

    public static final String BACKGROUND_STYLE_CLASS = "background";
    public static final String CONTENT_STYLE_CLASS = "content";

    /**
     * These four names describe states of a message (emergency, highlighted, downloading,
     * deleted), unlike the names above, which describe parts of the cell layout.
     */
    public static final String EMERGENCY_STYLE_CLASS = "emergency";
    public static final String HIGHLIGHTED_STYLE_CLASS = "highlighted";

    public static final String MESSAGE_URL_STYLE_CLASS = "message-text-url";
    public static final String MESSAGE_TEXT_STYLE_CLASS = "message-text";
    public static final String FILENAME_STYLE_CLASS = "filename";

    public static final String DATE_BOX_STYLE_CLASS = "date-box";
    public static final String DATE_STYLE_CLASS = "date";
    public static final String NAME_STYLE_CLASS = "name";

    public static final String ATTACHMENT_STYLE_CLASS = "attachment";
    public static final String ATTACHMENT_CONTROLS_STYLE_CLASS = "attachment-controls";
    public static final String DOWNLOAD_CONTROL_BOX_STYLE_CLASS = "download-control-box";
    public static final String DOWNLOADING_STYLE_CLASS = "downloading";

    public static final String DELETED_STYLE_CLASS = "deleted";

    // 消息单元格宽度（像素）
    public static final double MIN_WRAPPER_WIDTH = 250;
    /**
     * Paired with MIN_WRAPPER_WIDTH, this gives a 250 to 600 pixel range for the wrapper.
     */
    public static final double MAX_WRAPPER_WIDTH = 600;
    /**
     * These are pixel amounts like the widths: 170 for attachment cells, 250 for attachment
     * previews, 130 for plain text cells and 200 for the name label.
     */
    public static final double ATTACHMENT_CELL_TEXT_OFFSET = 170;
    public static final double ATTACHMENT_PREVIEW_TEXT_OFFSET = 250;
    public static final double CELL_TEXT_OFFSET = 130;
    public static final double NAME_LABEL_OFFSET = 200;

    /**
     * Paths run from requested to read, one per stage; the leading slash makes them absolute from
     * the classpath root when resolved with Class.getResource.
     */
    public static final String REQUESTED_ICON_PATH = "/img/plugins/chat2/header/check_1.png";
    public static final String SENT_ICON_PATH = "/img/plugins/chat2/header/check_2.png";
    public static final String SEEN_ICON_PATH = "/img/plugins/chat2/header/check_3.png";
    public static final String READ_ICON_PATH = "/img/plugins/chat2/header/check_4.png";

    /**
     * Prints 24-hour hours and minutes, a bar, then two-digit day and month and a four-digit year;
     * the single instance keeps the default locale and time zone it was created with.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm | dd.MM.yyyy");
}
