/*
 * Request wrapper for Web_CheckImage. Its four inputs are all plain strings, _item, _filename,
 * _user and _request, each an optional element written in that propOrder.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item",
    "filename",
    "user",
    "request"
})
@XmlRootElement(name = "Web_CheckImage")
public class WebCheckImage {

    // The four fields are independent, and any left null is omitted from the marshalled XML. The
    // order on the wire follows propOrder, not the order in which setters are called.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> item;
    @XmlElementRef(name = "_filename", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> filename;
    // _user here is a plain string, unlike the ObjectUser that VideoPrepare sends under the same
    // element name.
    @XmlElementRef(name = "_user", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> user;
    @XmlElementRef(name = "_request", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> request;

    // Returns the stored JAXBElement as is, with no copy. Changes made through it affect what this
    // object later marshals.
    public JAXBElement<String> getItem() {
        return item;
    }

    public void setItem(JAXBElement<String> value) {
        this.item = value;
    }

    public JAXBElement<String> getFilename() {
        return filename;
    }

    public void setFilename(JAXBElement<String> value) {
        this.filename = value;
    }

    public JAXBElement<String> getUser() {
        return user;
    }

    public void setUser(JAXBElement<String> value) {
        this.user = value;
    }

    public JAXBElement<String> getRequest() {
        return request;
    }

    public void setRequest(JAXBElement<String> value) {
        this.request = value;
    }

}
