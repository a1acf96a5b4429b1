package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryDateModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateModified");
    private final static QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModified");
    private final static QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreated");
    private final static QName _ObjectOsintDataTypeCode_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Code");
    private final static QName _ObjectTargetTemplateTargetName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetName");
    private final static QName _ObjectOsintTrainingSampleSentence_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Sentence");
    private final static QName _ObjectOsintTargetTargetUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetUrl");
    private final static QName _ObjectOsintTargetTotalCollected_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalCollected");
    private final static QName _ObjectOsintTargetDuration_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Duration");
    private final static QName _ObjectOsintTargetNextRun_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "NextRun");
    private final static QName _ObjectOsintTargetLogo_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Logo");
    private final static QName _ObjectOsintTargetTargetId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetId");
    private final static QName _ObjectOsintTargetIntervalRun_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IntervalRun");
    private final static QName _ObjectOsintTargetTargetUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetUsername");
    private final static QName _ObjectOsintTargetVpnCity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "VpnCity");
    private final static QName _ObjectOsintTargetActive_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Active");
    private final static QName _ObjectOsintTargetVpnCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "VpnCountry");
    private final static QName _ObjectOsintTargetTotalLastCollected_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalLastCollected");
    private final static QName _ObjectOsintTargetRetention_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Retention");
    private final static QName _ObjectOsintTargetGuidPostSource_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidPostSource");
    private final static QName _ObjectOsintTargetLoginUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LoginUsername");
    private final static QName _ObjectOsintTargetIntervalRunLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IntervalRunLabel");
    private final static QName _ObjectOsintTargetLastRun_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LastRun");
    private final static QName _ObjectOsintTargetLoginPassword_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LoginPassword");
    private final static QName _ObjectOsintTargetRetentionLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RetentionLabel");
    private final static QName _ObjectProjectActivityGuidProject_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidProject");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Code", scope = ObjectOsintTrainingSample.class)
    public JAXBElement<String> createObjectOsintTrainingSampleCode(String value) {
        return new JAXBElement<String>(_ObjectOsintDataTypeCode_QNAME, String.class, ObjectOsintTrainingSample.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Sentence", scope = ObjectOsintTrainingSample.class)
    public JAXBElement<String> createObjectOsintTrainingSampleSentence(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingSampleSentence_QNAME, String.class, ObjectOsintTrainingSample.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetUrl", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetTargetUrl(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetTargetUrl_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalCollected", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetTotalCollected(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetTotalCollected_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Duration", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetDuration(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetDuration_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "NextRun", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetNextRun(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetNextRun_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Logo", scope = ObjectOsintTarget.class)
    public JAXBElement<byte[]> createObjectOsintTargetLogo(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintTargetLogo_QNAME, byte[].class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetId", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetTargetId(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetTargetId_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IntervalRun", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetIntervalRun(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetIntervalRun_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetUsername", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetTargetUsername(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetTargetUsername_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "VpnCity", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetVpnCity(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetVpnCity_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Active", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetActive(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetActive_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "VpnCountry", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetVpnCountry(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetVpnCountry_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalLastCollected", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetTotalLastCollected(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetTotalLastCollected_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Retention", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetRetention(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetRetention_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetName", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetTargetName(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetName_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidPostSource", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetGuidPostSource(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetGuidPostSource_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LoginUsername", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetLoginUsername(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetLoginUsername_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IntervalRunLabel", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetIntervalRunLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetIntervalRunLabel_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LastRun", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetLastRun(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetLastRun_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LoginPassword", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetLoginPassword(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetLoginPassword_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RetentionLabel", scope = ObjectOsintTarget.class)
    public JAXBElement<String> createObjectOsintTargetRetentionLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTargetRetentionLabel_QNAME, String.class, ObjectOsintTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectProjectActivity.class)
    public JAXBElement<String> createObjectProjectActivityGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectProjectActivity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectProjectActivity.class)
    public JAXBElement<String> createObjectProjectActivityDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectProjectActivity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectProjectActivity.class)
    public JAXBElement<String> createObjectProjectActivityUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectProjectActivity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidProject", scope = ObjectProjectActivity.class)
    public JAXBElement<String> createObjectProjectActivityGuidProject(String value) {
        return new JAXBElement<String>(_ObjectProjectActivityGuidProject_QNAME, String.class, ObjectProjectActivity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectProjectActivity.class)
    public JAXBElement<String> createObjectProjectActivityDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectProjectActivity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectProjectActivity.class)
    public JAXBElement<String> createObjectProjectActivityUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectProjectActivity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BackgroundColor", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetBackgroundColor(String value) {
        return new JAXBElement<String>(_ObjectProjectSetBackgroundColor_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderDirection", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetOrderDirection(String value) {
        return new JAXBElement<String>(_ObjectProjectSetOrderDirection_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ForegroundColor", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetForegroundColor(String value) {
        return new JAXBElement<String>(_ObjectDataSetForegroundColor_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderBy", scope = ObjectTargetSet.class)
    public JAXBElement<String> createObjectTargetSetOrderBy(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterOrderBy_QNAME, String.class, ObjectTargetSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetTemplate", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceGuidTargetTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidTargetTemplate_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

}
