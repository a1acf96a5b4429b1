package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUser;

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
 *         &lt;element name="User_SelectResult" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ArrayOfObjectUser" minOccurs="0"/>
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
    "userSelectResult"
})
@XmlRootElement(name = "User_SelectResponse")
public class UserSelectResponse {

    // The array result stays wrapped so a missing element (null field) can be told apart from a
    // nil one and from an empty array.
    @XmlElementRef(name = "User_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectUser> userSelectResult;

    /**
     * Gets the value of the userSelectResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectUser }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectUser> getUserSelectResult() {
        // May be null when the service omitted the result; a nil element gives a wrapper whose
        // value may be null.
        return userSelectResult;
    }

    /**
     * Sets the value of the userSelectResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectUser }{@code >}
     *     
     */
    public void setUserSelectResult(JAXBElement<ArrayOfObjectUser> value) {
        // Setting null removes the element from output instead of writing an empty array.
        this.userSelectResult = value;
    }

}
