package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectTargetProfileAlert complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ObjectTargetProfileAlert">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AlertApplication" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AlertEmail" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AlertRetention" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AlertSms" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="EmailRecipients" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetProfile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SmsRecipients" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectTargetProfileAlert", propOrder = {
        "alertApplication",
        "alertEmail",
        "alertRetention",
        "alertSms",
        "emailRecipients",
        "guidTargetProfile",
        "guidTargetSet",
        "smsRecipients"
})
public class ObjectTargetProfileAlert {

    // As in the other contract types, every optional string is wrapped in JAXBElement. This keeps
    // an absent element distinct from a nil one.
    @XmlElementRef(name = "AlertApplication", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertApplication;
    // AlertEmail and AlertSms are strings, not booleans, so any on/off meaning is decided by
    // whoever reads the text.
    @XmlElementRef(name = "AlertEmail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertEmail;
    @XmlElementRef(name = "AlertRetention", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertRetention;
    @XmlElementRef(name = "AlertSms", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSms;
    // EmailRecipients is a single string. Any list inside it is not split or checked here.
    @XmlElementRef(name = "EmailRecipients", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailRecipients;
    // GuidTargetProfile and GuidTargetSet hold identifiers as text, and their format is not
    // validated.
    @XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetProfile;
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    // SmsRecipients is one string, the same as EmailRecipients, so recipient parsing happens
    // elsewhere.
    @XmlElementRef(name = "SmsRecipients", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> smsRecipients;

    /**
     * Gets the value of the alertApplication property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAlertApplication() {
        // Returns the live wrapper, not a copy. A null return means the element did not appear in
        // the message.
        return this.alertApplication;
    }

    /**
     * Sets the value of the alertApplication property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAlertApplication(final JAXBElement<String> value) {
        // Null omits the element on output. A nil-marked wrapper sends it as explicitly empty.
        this.alertApplication = value;
    }

    /**
     * Gets the value of the alertEmail property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAlertEmail() {
        return this.alertEmail;
    }

    /**
     * Sets the value of the alertEmail property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAlertEmail(final JAXBElement<String> value) {
        this.alertEmail = value;
    }

    /**
     * Gets the value of the alertRetention property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAlertRetention() {
        return this.alertRetention;
    }

    /**
     * Sets the value of the alertRetention property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAlertRetention(final JAXBElement<String> value) {
        this.alertRetention = value;
    }

    /**
     * Gets the value of the alertSms property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAlertSms() {
        return this.alertSms;
    }

    /**
     * Sets the value of the alertSms property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAlertSms(final JAXBElement<String> value) {
        this.alertSms = value;
    }

    /**
     * Gets the value of the emailRecipients property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getEmailRecipients() {
        return this.emailRecipients;
    }

    /**
     * Sets the value of the emailRecipients property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setEmailRecipients(final JAXBElement<String> value) {
        this.emailRecipients = value;
    }

    /**
     * Gets the value of the guidTargetProfile property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetProfile() {
        return this.guidTargetProfile;
    }

    /**
     * Sets the value of the guidTargetProfile property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetProfile(final JAXBElement<String> value) {
        this.guidTargetProfile = value;
    }

    /**
     * Gets the value of the guidTargetSet property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetSet() {
        return this.guidTargetSet;
    }

    /**
     * Sets the value of the guidTargetSet property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetSet(final JAXBElement<String> value) {
        this.guidTargetSet = value;
    }

    /**
     * Gets the value of the smsRecipients property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSmsRecipients() {
        return this.smsRecipients;
    }

    /**
     * Sets the value of the smsRecipients property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSmsRecipients(final JAXBElement<String> value) {
        this.smsRecipients = value;
    }

}
