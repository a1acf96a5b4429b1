/*
 * Request wrapper for Video_QueryFrame: an optional ObjectFrame under _item followed by a plain
 * _frame number, in the order set by propOrder.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item",
    "frame"
})
@XmlRootElement(name = "Video_QueryFrame")
public class VideoQueryFrame {

    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectFrame> item;
    // This is a plain @XmlElement with a boxed Integer rather than a JAXBElement. Null omits
    // _frame while 0 is written out, so an unset frame stays distinct from frame zero.
    @XmlElement(name = "_frame")
    protected Integer frame;

    public JAXBElement<ObjectFrame> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectFrame> value) {
        this.item = value;
    }

    public Integer getFrame() {
        return frame;
    }

    public void setFrame(Integer value) {
        this.frame = value;
    }

}
