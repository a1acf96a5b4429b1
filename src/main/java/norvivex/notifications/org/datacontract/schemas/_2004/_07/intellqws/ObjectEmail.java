/*
 * Carries a mail request as four optional JAXB elements in the IntellQWS namespace: one binary
 * attachment and three text fields, bound by field and written in propOrder order.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectEmail", propOrder = {
    "attachment",
    "description",
    "recipients",
    "subject"
})
public class ObjectEmail {

    // Only the raw attachment bytes are held, base64-encoded in the XML; this class has no
    // separate field for a file name or content type.
    @XmlElementRef(name = "Attachment", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> attachment;
    @XmlElementRef(name = "Description", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    // Recipients is one string rather than a collection, so more than one address has to be packed
    // into it by the caller; this class neither splits nor validates it.
    @XmlElementRef(name = "Recipients", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recipients;
    @XmlElementRef(name = "Subject", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> subject;

    public JAXBElement<byte[]> getAttachment() {
        return attachment;
    }

    public void setAttachment(JAXBElement<byte[]> value) {
        this.attachment = value;
    }

    public JAXBElement<String> getDescription() {
        return description;
    }

    public void setDescription(JAXBElement<String> value) {
        this.description = value;
    }

    public JAXBElement<String> getRecipients() {
        return recipients;
    }

    public void setRecipients(JAXBElement<String> value) {
        this.recipients = value;
    }

    public JAXBElement<String> getSubject() {
        return subject;
    }

    // Stores the element as given; passing null drops Subject from the next marshal, whereas a nil
    // JAXBElement writes it with xsi:nil.
    public void setSubject(JAXBElement<String> value) {
        this.subject = value;
    }
}
