package norvivex.notifications.org.datacontract.schemas._2004._07.system;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Data for the System.Drawing "Image" message type (the FrameDrawingImage fields of ObjectFrame
 * and ObjectTargetItem). Like luxand.FSDKCImage it maps no content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Image")
public class Image {

}
