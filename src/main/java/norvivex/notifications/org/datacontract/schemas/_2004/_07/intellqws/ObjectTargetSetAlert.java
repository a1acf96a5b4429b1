package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectTargetSetAlert complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectTargetSetAlert", propOrder = {
    "alertEmail",
    "alertSms",
    "emailRecipients",
    "guidTargetSet",
    "smsRecipients",
    "targetPriority",
    "targetPriorityLabel",
    "targetType",
    "targetTypeLabel",
    "thresholdRecognition",
    "thresholdRecognitionEnabled"
})
public class ObjectTargetSetAlert {

    // Each field is a JAXBElement so that three states stay apart on the wire: a null field omits
    // AlertEmail, an element marked nil is sent as xsi:nil, and any other element carries its
    // text. Collapsing to a plain String would lose the nil case.
    @XmlElementRef(name = "AlertEmail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertEmail;
    // The element name and namespace must match the IntellQWS contract exactly. A differing case
    // or namespace makes the unmarshaller skip the element silently, leaving the field null.
    @XmlElementRef(name = "AlertSms", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSms;
    // Recipients arrive as a single string, not a list. Any splitting into separate addresses
    // happens outside this class.
    @XmlElementRef(name = "EmailRecipients", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailRecipients;
    // The GUID is kept as text. This class does no parsing or format check, so a malformed value
    // passes through unchanged.
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    @XmlElementRef(name = "SmsRecipients", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> smsRecipients;
    // Priority is text here even though it may read like a number. Callers that compare or sort
    // must convert it themselves and handle a null field or nil value.
    @XmlElementRef(name = "TargetPriority", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetPriority;
    @XmlElementRef(name = "TargetPriorityLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetPriorityLabel;
    @XmlElementRef(name = "TargetType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetType;
    @XmlElementRef(name = "TargetTypeLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetTypeLabel;
    // ThresholdRecognition and ThresholdRecognitionEnabled are both strings, so an "enabled" flag
    // is not unmarshalled as a Boolean. Callers must interpret its text.
    @XmlElementRef(name = "ThresholdRecognition", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> thresholdRecognition;
    @XmlElementRef(name = "ThresholdRecognitionEnabled", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> thresholdRecognitionEnabled;

    /**
     * Gets the value of the alertEmail property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertEmail() {
        // May return null when the element was absent. Check getValue() and isNil() on a non-null
        // result before using the text.
        return alertEmail;
    }

    /**
     * Sets the value of the alertEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertEmail(JAXBElement<String> value) {
        // Passing null drops the element from the next marshal. To send an explicit nil, pass a
        // JAXBElement with nil set instead.
        this.alertEmail = value;
    }

    /**
     * Gets the value of the alertSms property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSms() {
        return alertSms;
    }

    /**
     * Sets the value of the alertSms property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSms(JAXBElement<String> value) {
        this.alertSms = value;
    }

    /**
     * Gets the value of the emailRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailRecipients() {
        return emailRecipients;
    }

    /**
     * Sets the value of the emailRecipients property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailRecipients(JAXBElement<String> value) {
        this.emailRecipients = value;
    }

    /**
     * Gets the value of the guidTargetSet property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTargetSet() {
        // The same GuidTargetSet name also appears on ObjectTargetTemplate and ObjectTemplate.
        // Each class keeps its own copy with no link between them.
        return guidTargetSet;
    }

    /**
     * Sets the value of the guidTargetSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTargetSet(JAXBElement<String> value) {
        this.guidTargetSet = value;
    }

    /**
     * Gets the value of the smsRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSmsRecipients() {
        return smsRecipients;
    }

    /**
     * Sets the value of the smsRecipients property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSmsRecipients(JAXBElement<String> value) {
        this.smsRecipients = value;
    }

    /**
     * Gets the value of the targetPriority property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetPriority() {
        return targetPriority;
    }

    /**
     * Sets the value of the targetPriority property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetPriority(JAXBElement<String> value) {
        this.targetPriority = value;
    }

    /**
     * Gets the value of the targetPriorityLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetPriorityLabel() {
        return targetPriorityLabel;
    }

    /**
     * Sets the value of the targetPriorityLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetPriorityLabel(JAXBElement<String> value) {
        this.targetPriorityLabel = value;
    }

    /**
     * Gets the value of the targetType property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetType() {
        return targetType;
    }

    /**
     * Sets the value of the targetType property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetType(JAXBElement<String> value) {
        this.targetType = value;
    }

    /**
     * Gets the value of the targetTypeLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetTypeLabel() {
        return targetTypeLabel;
    }

    /**
     * Sets the value of the targetTypeLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetTypeLabel(JAXBElement<String> value) {
        this.targetTypeLabel = value;
    }

    /**
     * Gets the value of the thresholdRecognition property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getThresholdRecognition() {
        return thresholdRecognition;
    }

    /**
     * Sets the value of the thresholdRecognition property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setThresholdRecognition(JAXBElement<String> value) {
        this.thresholdRecognition = value;
    }

    /**
     * Gets the value of the thresholdRecognitionEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getThresholdRecognitionEnabled() {
        return thresholdRecognitionEnabled;
    }

    /**
     * Sets the value of the thresholdRecognitionEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setThresholdRecognitionEnabled(JAXBElement<String> value) {
        // No check ties this flag to the threshold value. Either can be set, cleared or nil
        // independently.
        this.thresholdRecognitionEnabled = value;
    }

}
