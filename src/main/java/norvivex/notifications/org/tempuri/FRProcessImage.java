package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="_ListTargetSet" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ArrayOfobjectTargetSet" minOccurs="0"/>
 *         &lt;element name="_ObjectFrame" type="{http://schemas.datacontract.org/2004/07/IntellqWS}objectFrame" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "listTargetSet",
    "objectFrame"
})
@XmlRootElement(name = "FR_ProcessImage")
public class FRProcessImage {

    // propOrder fixes this element first and _ObjectFrame second, matching the schema sequence.
    // Reordering the fields or the propOrder entries changes the marshalled order, which a strict
    // consumer of the sequence may reject.
    @XmlElementRef(name = "_ListTargetSet", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectTargetSet> listTargetSet;
    // This element is optional and independent of the target set. Either one, both or neither may
    // be present in a request.
    @XmlElementRef(name = "_ObjectFrame", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectFrame> objectFrame;

    /**
     * Gets the value of the listTargetSet property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectTargetSet> getListTargetSet() {
        // Null means the target set element is absent.
        return listTargetSet;
    }

    /**
     * Sets the value of the listTargetSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     *     
     */
    public void setListTargetSet(JAXBElement<ArrayOfObjectTargetSet> value) {
        // A null value omits the target set element from the request.
        this.listTargetSet = value;
    }

    /**
     * Gets the value of the objectFrame property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     *     
     */
    public JAXBElement<ObjectFrame> getObjectFrame() {
        // Null means the frame element is absent.
        return objectFrame;
    }

    /**
     * Sets the value of the objectFrame property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     *     
     */
    public void setObjectFrame(JAXBElement<ObjectFrame> value) {
        // A null value omits the frame element from the request.
        this.objectFrame = value;
    }

}
