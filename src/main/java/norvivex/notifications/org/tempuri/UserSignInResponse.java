package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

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
 *         &lt;element name="User_SignInResult" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ObjectUser" minOccurs="0"/>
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
    "userSignInResult"
})
@XmlRootElement(name = "User_SignInResponse")
public class UserSignInResponse {

    // The result wraps a user object, so a missing element, a nil element and a populated user
    // stay three distinct states.
    @XmlElementRef(name = "User_SignInResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> userSignInResult;

    /**
     * Gets the value of the userSignInResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public JAXBElement<ObjectUser> getUserSignInResult() {
        // Null means the response had no result element; otherwise check isNil() before using the
        // wrapped user.
        return userSignInResult;
    }

    /**
     * Sets the value of the userSignInResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public void setUserSignInResult(JAXBElement<ObjectUser> value) {
        // Null leaves the result element out of the marshalled response.
        this.userSignInResult = value;
    }

}
