/*
 * Request wrapper for Video_Prepare carrying two optional elements: an ObjectUser under _user and
 * an ObjectFrame under _item. The propOrder makes _user come before _item on the wire, whatever
 * order the setters are called in.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "user",
    "item"
})
@XmlRootElement(name = "Video_Prepare")
public class VideoPrepare {

    // Each of the two fields is marshalled only when it is non-null, so either one can be left out
    // independently of the other.
    @XmlElementRef(name = "_user", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> user;
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectFrame> item;

    public JAXBElement<ObjectUser> getUser() {
        return user;
    }

    public void setUser(JAXBElement<ObjectUser> value) {
        this.user = value;
    }

    public JAXBElement<ObjectFrame> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectFrame> value) {
        this.item = value;
    }

}
