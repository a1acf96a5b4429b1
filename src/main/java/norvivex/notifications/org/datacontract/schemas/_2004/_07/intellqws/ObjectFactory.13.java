package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated"
    );
    private final static QName _ObjectOsintPostItemIconPathFR_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "IconPathFR"
    );
    private final static QName _ObjectOsintPostItemListLocation_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ListLocation"
    );
    private final static QName _ObjectOsintPostItemKey_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "Key"
    );
    private final static QName _ObjectOsintPostItemBFR_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "BFR"
    );
    private final static QName _ObjectOsintProfileItemProfileEthnicity_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileEthnicity"
    );
    private final static QName _ObjectOsintProfileItemProfileNationality_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileNationality"
    );
    private final static QName _ObjectOsintProfileItemRelationDateEnd_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "RelationDateEnd"
    );
    private final static QName _ObjectOsintProfileItemProfileObjectType_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileObjectType"
    );
    private final static QName _ObjectOsintProfileItemProfileBirthPostalCode_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileBirthPostalCode"
    );
    private final static QName _ObjectOsintProfileItemProfileBirthGender_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileBirthGender"
    );
    private final static QName _ObjectOsintProfileItemProfileSource_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileSource"
    );
    private final static QName _ObjectOsintProfileItemRelationType_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "RelationType"
    );
    private final static QName _ObjectOsintProfileItemProfileBirthCountry_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileBirthCountry"
    );
    private final static QName _ObjectOsintProfileItemTotalImages_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "TotalImages"
    );
    private final static QName _ObjectOsintProfileItemProfileUrl_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileUrl"
    );
    private final static QName _ObjectOsintProfileItemProfileBirthAddress_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileBirthAddress"
    );
    private final static QName _ObjectOsintProfileItemRelationObjectType_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "RelationObjectType"
    );
    private final static QName _ObjectOsintProfileItemProfileBirthCity_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileBirthCity"
    );
    private final static QName _ObjectOsintProfileItemProfileObjectUrl_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileObjectUrl"
    );
    private final static QName _ObjectOsintProfileItemProfileId_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileId"
    );
    private final static QName _ObjectOsintProfileItemProfilePhoneNumber_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfilePhoneNumber"
    );
    private final static QName _ObjectOsintProfileItemProfileActive_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileActive"
    );
    private final static QName _ObjectOsintProfileItemProfileResidenceCountry_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileResidenceCountry"
    );
    private final static QName _ObjectOsintProfileItemProfileObjectMedia_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileObjectMedia"
    );
    private final static QName _ObjectOsintProfileItemRelationActive_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "RelationActive"
    );
    private final static QName _ObjectOsintProfileItemProfileDateExtracted_QNAME = new QName(
            "http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileDateExtracted"
    );
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileEthnicity", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileEthnicity(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileEthnicity_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileNationality", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileNationality(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileNationality_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationDateEnd", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationDateEnd(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationDateEnd_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileObjectType", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileObjectType(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileObjectType_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileBirthPostalCode", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileBirthPostalCode(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileBirthPostalCode_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileBirthGender", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileBirthGender(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileBirthGender_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileSource", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileSource(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileSource_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationType", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationType(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationType_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileBirthCountry", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileBirthCountry(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileBirthCountry_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalImages", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemTotalImages(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemTotalImages_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IconPathFR", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemIconPathFR(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemIconPathFR_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLocationShort }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ListLocation", scope = ObjectOsintProfileItem.class)
    public JAXBElement<ArrayOfObjectOsintLocationShort> createObjectOsintProfileItemListLocation(ArrayOfObjectOsintLocationShort value) {
        return new JAXBElement<ArrayOfObjectOsintLocationShort>(_ObjectOsintPostItemListLocation_QNAME, ArrayOfObjectOsintLocationShort.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Key", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemKey(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemKey_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileUrl", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileUrl(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileUrl_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileBirthAddress", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileBirthAddress(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileBirthAddress_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationObjectType", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationObjectType(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationObjectType_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BFR", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemBFR(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemBFR_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileBirthCity", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileBirthCity(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileBirthCity_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileObjectUrl", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileObjectUrl(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileObjectUrl_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileId", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileId(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileId_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfilePhoneNumber", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfilePhoneNumber(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfilePhoneNumber_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileActive", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileActive(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileActive_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileResidenceCountry", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileResidenceCountry(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileResidenceCountry_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileObjectMedia", scope = ObjectOsintProfileItem.class)
    public JAXBElement<byte[]> createObjectOsintProfileItemProfileObjectMedia(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintProfileItemProfileObjectMedia_QNAME, byte[].class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RelationActive", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemRelationActive(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemRelationActive_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProfileDateExtracted", scope = ObjectOsintProfileItem.class)
    public JAXBElement<String> createObjectOsintProfileItemProfileDateExtracted(String value) {
        return new JAXBElement<String>(_ObjectOsintProfileItemProfileDateExtracted_QNAME, String.class, ObjectOsintProfileItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetTemplate", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateGuidTargetTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidTargetTemplate_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetItem", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetItem_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetDescription", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateTargetDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetDescription_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Template", scope = ObjectTargetTemplate.class)
    public JAXBElement<byte[]> createObjectTargetTemplateTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateTemplate_QNAME, byte[].class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Image", scope = ObjectTargetTemplate.class)
    public JAXBElement<byte[]> createObjectTargetTemplateImage(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateImage_QNAME, byte[].class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetName", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateTargetName(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetName_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetProfileAlert", scope = ObjectTargetTemplate.class)
    public JAXBElement<ObjectTargetProfileAlert> createObjectTargetTemplateObjectTargetProfileAlert(ObjectTargetProfileAlert value) {
        return new JAXBElement<ObjectTargetProfileAlert>(_ObjectTargetProfileAlert_QNAME, ObjectTargetProfileAlert.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetTypeLabel", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateTargetTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetTypeLabel_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Id", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateId(String value) {
        return new JAXBElement<String>(_ObjectFrameId_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetAge", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateTargetAge(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetAge_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetPriorityLabel", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateTargetPriorityLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetPriorityLabel_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

}
