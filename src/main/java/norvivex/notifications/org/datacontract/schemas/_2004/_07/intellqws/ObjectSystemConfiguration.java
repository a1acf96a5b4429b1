package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectSystemConfiguration complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectSystemConfiguration", propOrder = {
    "activeEmail",
    "activeSms",
    "configEmail",
    "configOsint",
    "configRpa",
    "configSms",
    "configurationType",
    "emailFromSmtp",
    "emailPasswordGoogle",
    "emailPasswordSmtp",
    "emailPortSmtp",
    "emailServerIpSmtp",
    "emailSslSmtp",
    "emailUsernameGoogle",
    "emailUsernameSmtp",
    "license",
    "osintLeaksServer",
    "osintServer",
    "rpaStudioPath",
    "rpaTorPath",
    "rpaVpnPath",
    "serverName",
    "serverURL",
    "smsSID",
    "smsSenderPhone",
    "smsToken"
})
public class ObjectSystemConfiguration {

    // Access is FIELD, so JAXB reads and writes these fields directly and never calls the getters
    // or setters. Logic placed in an accessor is skipped on marshal and unmarshal. Each field is a
    // JAXBElement rather than a plain String so that three states stay distinct. A null field
    // means the element is left out of the XML. An element whose isNil() is true is written with
    // xsi:nil. An element holding a value, including an empty string, is written with that text.
    @XmlElementRef(name = "ActiveEmail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> activeEmail;
    // required is false, as on every field here, so a document without this element still
    // unmarshals and the field is left null.
    @XmlElementRef(name = "ActiveSms", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> activeSms;
    @XmlElementRef(name = "ConfigEmail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> configEmail;
    @XmlElementRef(name = "ConfigOsint", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> configOsint;
    @XmlElementRef(name = "ConfigRpa", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> configRpa;
    @XmlElementRef(name = "ConfigSms", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> configSms;
    // The type is given as String, so no set of allowed configuration types is checked here. Any
    // text the other side sends is accepted unchanged.
    @XmlElementRef(name = "ConfigurationType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> configurationType;
    @XmlElementRef(name = "EmailFromSmtp", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailFromSmtp;
    // Unlike the Smtp variant below, this credential maps to its own element, EmailPasswordGoogle.
    // The two are set and read separately.
    @XmlElementRef(name = "EmailPasswordGoogle", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailPasswordGoogle;
    @XmlElementRef(name = "EmailPasswordSmtp", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailPasswordSmtp;
    // The port is carried as text, not as a number. A caller that needs an integer must parse
    // getValue() and handle null, nil and non-numeric text itself.
    @XmlElementRef(name = "EmailPortSmtp", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailPortSmtp;
    @XmlElementRef(name = "EmailServerIpSmtp", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailServerIpSmtp;
    // This flag is also text, as are ActiveEmail and ActiveSms. No boolean conversion happens in
    // this class, so the meaning of values such as "true" or "1" is left to the code that reads
    // them.
    @XmlElementRef(name = "EmailSslSmtp", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailSslSmtp;
    @XmlElementRef(name = "EmailUsernameGoogle", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailUsernameGoogle;
    @XmlElementRef(name = "EmailUsernameSmtp", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> emailUsernameSmtp;
    // All fields up to SmsToken are read and written in the order listed in propOrder on the
    // class. That list uses the Java field names, not the XML element names. Renaming a field
    // without updating propOrder makes the JAXB context fail to build.
    @XmlElementRef(name = "License", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> license;
    @XmlElementRef(name = "OsintLeaksServer", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> osintLeaksServer;
    @XmlElementRef(name = "OsintServer", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> osintServer;
    @XmlElementRef(name = "RpaStudioPath", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> rpaStudioPath;
    @XmlElementRef(name = "RpaTorPath", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> rpaTorPath;
    @XmlElementRef(name = "RpaVpnPath", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> rpaVpnPath;
    @XmlElementRef(name = "ServerName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverName;
    // The element name ServerURL keeps its upper-case suffix. Changing its case would stop it
    // matching.
    @XmlElementRef(name = "ServerURL", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverURL;
    // The element name is SmsSID, with its upper-case suffix. It must be matched exactly.
    @XmlElementRef(name = "SmsSID", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> smsSID;
    @XmlElementRef(name = "SmsSenderPhone", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> smsSenderPhone;
    @XmlElementRef(name = "SmsToken", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> smsToken;

    /**
     * Gets the value of the activeEmail property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getActiveEmail() {
        // This may return null when the element was absent. Callers should test for null before
        // calling getValue(), and should also check isNil() to tell an explicit nil from a value.
        return activeEmail;
    }

    /**
     * Sets the value of the activeEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setActiveEmail(JAXBElement<String> value) {
        // The reference is stored as given. Passing null removes the element from the marshalled
        // XML. To send an explicit nil instead, pass a JAXBElement whose nil flag is set.
        this.activeEmail = value;
    }

    /**
     * Gets the value of the activeSms property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getActiveSms() {
        return activeSms;
    }

    /**
     * Sets the value of the activeSms property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setActiveSms(JAXBElement<String> value) {
        this.activeSms = value;
    }

    /**
     * Gets the value of the configEmail property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getConfigEmail() {
        return configEmail;
    }

    /**
     * Sets the value of the configEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setConfigEmail(JAXBElement<String> value) {
        this.configEmail = value;
    }

    /**
     * Gets the value of the configOsint property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getConfigOsint() {
        return configOsint;
    }

    /**
     * Sets the value of the configOsint property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setConfigOsint(JAXBElement<String> value) {
        this.configOsint = value;
    }

    /**
     * Gets the value of the configRpa property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getConfigRpa() {
        return configRpa;
    }

    /**
     * Sets the value of the configRpa property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setConfigRpa(JAXBElement<String> value) {
        this.configRpa = value;
    }

    /**
     * Gets the value of the configSms property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getConfigSms() {
        return configSms;
    }

    /**
     * Sets the value of the configSms property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setConfigSms(JAXBElement<String> value) {
        this.configSms = value;
    }

    /**
     * Gets the value of the configurationType property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getConfigurationType() {
        // A null return here means no type was sent. Callers must not treat that as a default
        // type.
        return configurationType;
    }

    /**
     * Sets the value of the configurationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setConfigurationType(JAXBElement<String> value) {
        this.configurationType = value;
    }

    /**
     * Gets the value of the emailFromSmtp property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailFromSmtp() {
        return emailFromSmtp;
    }

    /**
     * Sets the value of the emailFromSmtp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailFromSmtp(JAXBElement<String> value) {
        this.emailFromSmtp = value;
    }

    /**
     * Gets the value of the emailPasswordGoogle property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailPasswordGoogle() {
        // This returns the stored element as is. Callers receive the same object this instance
        // holds, so changing its value also changes this object.
        return emailPasswordGoogle;
    }

    /**
     * Sets the value of the emailPasswordGoogle property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailPasswordGoogle(JAXBElement<String> value) {
        this.emailPasswordGoogle = value;
    }

    /**
     * Gets the value of the emailPasswordSmtp property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailPasswordSmtp() {
        return emailPasswordSmtp;
    }

    /**
     * Sets the value of the emailPasswordSmtp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailPasswordSmtp(JAXBElement<String> value) {
        this.emailPasswordSmtp = value;
    }

    /**
     * Gets the value of the emailPortSmtp property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailPortSmtp() {
        // Example: if the element arrives as <EmailPortSmtp>587</EmailPortSmtp>, getValue()
        // returns the string "587", which the caller must still convert to a number.
        return emailPortSmtp;
    }

    /**
     * Sets the value of the emailPortSmtp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailPortSmtp(JAXBElement<String> value) {
        this.emailPortSmtp = value;
    }

    /**
     * Gets the value of the emailServerIpSmtp property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailServerIpSmtp() {
        return emailServerIpSmtp;
    }

    /**
     * Sets the value of the emailServerIpSmtp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailServerIpSmtp(JAXBElement<String> value) {
        this.emailServerIpSmtp = value;
    }

    /**
     * Gets the value of the emailSslSmtp property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailSslSmtp() {
        // The result is text or null. Checks such as Boolean.parseBoolean treat null, nil and any
        // text other than "true" as false.
        return emailSslSmtp;
    }

    /**
     * Sets the value of the emailSslSmtp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailSslSmtp(JAXBElement<String> value) {
        this.emailSslSmtp = value;
    }

    /**
     * Gets the value of the emailUsernameGoogle property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailUsernameGoogle() {
        return emailUsernameGoogle;
    }

    /**
     * Sets the value of the emailUsernameGoogle property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailUsernameGoogle(JAXBElement<String> value) {
        this.emailUsernameGoogle = value;
    }

    /**
     * Gets the value of the emailUsernameSmtp property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmailUsernameSmtp() {
        return emailUsernameSmtp;
    }

    /**
     * Sets the value of the emailUsernameSmtp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmailUsernameSmtp(JAXBElement<String> value) {
        this.emailUsernameSmtp = value;
    }

    /**
     * Gets the value of the license property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLicense() {
        // The license text is passed through without any check in this class.
        return license;
    }

    /**
     * Sets the value of the license property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLicense(JAXBElement<String> value) {
        this.license = value;
    }

    /**
     * Gets the value of the osintLeaksServer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getOsintLeaksServer() {
        return osintLeaksServer;
    }

    /**
     * Sets the value of the osintLeaksServer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setOsintLeaksServer(JAXBElement<String> value) {
        this.osintLeaksServer = value;
    }

    /**
     * Gets the value of the osintServer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getOsintServer() {
        return osintServer;
    }

    /**
     * Sets the value of the osintServer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setOsintServer(JAXBElement<String> value) {
        this.osintServer = value;
    }

    /**
     * Gets the value of the rpaStudioPath property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRpaStudioPath() {
        return rpaStudioPath;
    }

    /**
     * Sets the value of the rpaStudioPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRpaStudioPath(JAXBElement<String> value) {
        this.rpaStudioPath = value;
    }

    /**
     * Gets the value of the rpaTorPath property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRpaTorPath() {
        return rpaTorPath;
    }

    /**
     * Sets the value of the rpaTorPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRpaTorPath(JAXBElement<String> value) {
        this.rpaTorPath = value;
    }

    /**
     * Gets the value of the rpaVpnPath property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRpaVpnPath() {
        return rpaVpnPath;
    }

    /**
     * Sets the value of the rpaVpnPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRpaVpnPath(JAXBElement<String> value) {
        this.rpaVpnPath = value;
    }

    /**
     * Gets the value of the serverName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServerName() {
        return serverName;
    }

    /**
     * Sets the value of the serverName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServerName(JAXBElement<String> value) {
        this.serverName = value;
    }

    /**
     * Gets the value of the serverURL property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServerURL() {
        // The URL is not parsed or validated here. Malformed text survives a full unmarshal and
        // marshal unchanged.
        return serverURL;
    }

    /**
     * Sets the value of the serverURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServerURL(JAXBElement<String> value) {
        this.serverURL = value;
    }

    /**
     * Gets the value of the smsSID property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSmsSID() {
        return smsSID;
    }

    /**
     * Sets the value of the smsSID property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSmsSID(JAXBElement<String> value) {
        // As with every setter in this class, no check is applied. A JAXBElement with a different
        // element name would be marshalled under that name, because @XmlElementRef takes the name
        // from the element object rather than from this field.
        this.smsSID = value;
    }

    /**
     * Gets the value of the smsSenderPhone property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSmsSenderPhone() {
        return smsSenderPhone;
    }

    /**
     * Sets the value of the smsSenderPhone property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSmsSenderPhone(JAXBElement<String> value) {
        this.smsSenderPhone = value;
    }

    /**
     * Gets the value of the smsToken property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSmsToken() {
        return smsToken;
    }

    /**
     * Sets the value of the smsToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSmsToken(JAXBElement<String> value) {
        // This is the last property in propOrder, so it is written after all the others.
        this.smsToken = value;
    }

}
