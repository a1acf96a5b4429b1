package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    private static final QName _ObjectOsintCategoryDateModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "DateModified");
    private static final QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "UserModified");
    private static final QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "UserCreated");
    private static final QName _ObjectOsintSourceTypeViewType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ViewType");
    private static final QName _ObjectAccountPasswordSearchVectorExact4_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchVectorExact4");
    private static final QName _ObjectAccountPasswordSearchVectorTerm3_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchVectorTerm3");
    private static final QName _ObjectAccountPasswordSearchVectorTerm4_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchVectorTerm4");
    private static final QName _ObjectAccountPasswordSearchAccount_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchAccount");
    private static final QName _ObjectAccountPasswordSearchVectorTerm1_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchVectorTerm1");
    private static final QName _ObjectAccountPasswordSearchVectorTerm2_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchVectorTerm2");
    private static final QName _ObjectAccountPasswordSearchAccountExact_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchAccountExact");
    private static final QName _ObjectAccountPasswordAccount_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "Account");
    private static final QName _ObjectAccountPasswordPassword_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "Password");
    private static final QName _ObjectAccountPasswordTotal_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "Total");
    private static final QName _ObjectAccountPasswordSearchVectorExact1_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchVectorExact1");
    private static final QName _ObjectAccountPasswordSearchVectorExact2_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchVectorExact2");
    private static final QName _ObjectAccountPasswordSearchVectorExact3_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "SearchVectorExact3");
    private static final QName _ObjectOsintProfileItemProfileDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ProfileDescription");
    private static final QName _ObjectOsintProfileItemProfileResidenceLatLon_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ProfileResidenceLatLon");
    private static final QName _ObjectOsintProfileItemRelationDateStart_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "RelationDateStart");
    private static final QName _ObjectOsintPostItemListTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ListTag");
    private static final QName _ObjectOsintProfileItemProfileHeight_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ProfileHeight");
    private static final QName _ObjectOsintProfileItemProfileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ProfileType");
    private static final QName _ObjectOsintPostItemIconPathLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "IconPathLocation");
    private static final QName _ObjectOsintProfileItemRelationProfileId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "RelationProfileId");
    private static final QName _ObjectOsintProfileItemProfilePostalCode_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ProfilePostalCode");
    private static final QName _ObjectOsintProfileItemRelationDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "RelationDescription");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintSourceType.class)
    public JAXBElement<String> createObjectOsintSourceTypeDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintSourceType.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ViewType", scope = ObjectOsintSourceType.class)
    public JAXBElement<String> createObjectOsintSourceTypeViewType(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceTypeViewType_QNAME, String.class, ObjectOsintSourceType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintSourceType.class)
    public JAXBElement<String> createObjectOsintSourceTypeUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintSourceType.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintSourceType.class)
    public JAXBElement<String> createObjectOsintSourceTypeUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintSourceType.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchVectorExact4", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchVectorExact4(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchVectorExact4_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchVectorTerm3", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchVectorTerm3(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchVectorTerm3_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchVectorTerm4", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchVectorTerm4(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchVectorTerm4_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchAccount", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchAccount(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchAccount_QNAME, String.class, ObjectAccountPassword.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchVectorTerm1", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchVectorTerm1(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchVectorTerm1_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchVectorTerm2", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchVectorTerm2(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchVectorTerm2_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchAccountExact", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchAccountExact(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchAccountExact_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Account", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordAccount(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordAccount_QNAME, String.class, ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Password", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordPassword(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordPassword_QNAME, String.class, ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Total", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordTotal(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordTotal_QNAME, String.class, ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchVectorExact1", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchVectorExact1(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchVectorExact1_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchVectorExact2", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchVectorExact2(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchVectorExact2_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SearchVectorExact3", scope = ObjectAccountPassword.class)
    public JAXBElement<String> createObjectAccountPasswordSearchVectorExact3(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordSearchVectorExact3_QNAME, String.class,
                ObjectAccountPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileDescription", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileDescription(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileDescription_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileResidenceLatLon", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileResidenceLatLon(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileResidenceLatLon_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationDateStart", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationDateStart(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationDateStart_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagShort }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ListTag", scope = ObjectOsintProfileItem.class)
    public JAXBElement<ArrayOfObjectOsintTagShort> createObjectOsintProfileItemListTag(ArrayOfObjectOsintTagShort value) {
        return new JAXBElement<ArrayOfObjectOsintTagShort>(_ObjectOsintPostItemListTag_QNAME, ArrayOfObjectOsintTagShort.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileHeight", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileHeight(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileHeight_QNAME, String.class, ObjectOsintProfileItem.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileType", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileType(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileType_QNAME, String.class, ObjectOsintProfileItem.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IconPathLocation", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemIconPathLocation(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemIconPathLocation_QNAME, String.class, ObjectOsintProfileItem.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationProfileId", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationProfileId(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationProfileId_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfilePostalCode", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfilePostalCode(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfilePostalCode_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationDescription", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationDescription(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationDescription_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileResidenceAddress", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileResidenceAddress(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileResidenceAddress_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationProfileUsername", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationProfileUsername(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationProfileUsername_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileObjectThumbnail", scope = ObjectOsintProfileItem.class)
    public JAXBElement<byte[]> createObjectOsintProfileItemProfileObjectThumbnail(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintProfileItemProfileObjectThumbnail_QNAME, byte[].class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileSourceLogo", scope = ObjectOsintProfileItem.class)
    public JAXBElement<byte[]> createObjectOsintProfileItemProfileSourceLogo(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintProfileItemProfileSourceLogo_QNAME, byte[].class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileBirthDate", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileBirthDate(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileBirthDate_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileName", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileName(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileName_QNAME, String.class, ObjectOsintProfileItem.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationSubtype", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationSubtype(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationSubtype_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationProfileUrl", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationProfileUrl(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationProfileUrl_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileSourceTypeViewType", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileSourceTypeViewType(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileSourceTypeViewType_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileUsername", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileUsername(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileUsername_QNAME, String.class, ObjectOsintProfileItem.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BLocation", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemBLocation(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemBLocation_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationName", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationName(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationName_QNAME, String.class, ObjectOsintProfileItem.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileResidenceCity", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileResidenceCity(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileResidenceCity_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationObjectUrl", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationObjectUrl(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationObjectUrl_QNAME, String.class,
                ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileEmail", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileEmail(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileEmail_QNAME, String.class, ObjectOsintProfileItem.class,
                value);
    }

}
