package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroup;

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
 *         &lt;element ref="{http://tempuri.org/}UserGroup_SelectResult" minOccurs="0"/>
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
    "userGroupSelectResult"
})
@XmlRootElement(name = "UserGroup_SelectResponse")
public class UserGroupSelectResponse {

    // All groups come back in one array element, wrapped so an explicit nil array differs from a
    // missing one. Name must match UserGroup_SelectResult exactly.
    @XmlElementRef(name = "UserGroup_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectUserGroup> userGroupSelectResult;

    /**
     * Gets the value of the userGroupSelectResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectUserGroup }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectUserGroup> getUserGroupSelectResult() {
        // Null when the response had no result element; an empty array is a separate case.
        return userGroupSelectResult;
    }

    /**
     * Sets the value of the userGroupSelectResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectUserGroup }{@code >}
     *     
     */
    public void setUserGroupSelectResult(JAXBElement<ArrayOfObjectUserGroup> value) {
        // Null omits the result element on marshalling.
        this.userGroupSelectResult = value;
    }

}
