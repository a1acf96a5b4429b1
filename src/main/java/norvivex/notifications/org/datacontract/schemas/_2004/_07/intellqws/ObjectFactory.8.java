package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB element builders for the post item, project set and tag type types,
 * together with the QName constants they pass along.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintPostItemListLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ListLocation");
    private final static QName _ObjectOsintPostItemParamCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ParamCategory");
    private final static QName _ObjectOsintPostItemParamLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ParamLocation");
    private final static QName _ObjectOsintPostItemKey_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Key");
    private final static QName _ObjectOsintPostItemBITotal_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BITotal");
    private final static QName _ObjectOsintPostItemPostCode_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostCode");
    private final static QName _ObjectOsintPostItemPostDate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostDate");
    private final static QName _ObjectOsintPostItemTotalComments_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalComments");
    private final static QName _ObjectOsintPostItemPostSource_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostSource");
    private final static QName _ObjectOsintPostItemPostText_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostText");
    private final static QName _ObjectOsintPostItemIconPathTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IconPathTag");
    private final static QName _ObjectOsintPostItemBFR_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BFR");
    private final static QName _ObjectOsintPostItemPostDateExtracted_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostDateExtracted");
    private final static QName _ObjectOsintPostItemPostAuthor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostAuthor");
    private final static QName _ObjectOsintPostItemPostSourceTypeViewType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostSourceTypeViewType");
    private final static QName _ObjectOsintPostItemPostAuthorAddress_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostAuthorAddress");
    private final static QName _ObjectOsintPostItemPostSourceLogo_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostSourceLogo");
    private final static QName _ObjectOsintPostItemTotalImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalImage");
    private final static QName _ObjectOsintPostItemBLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BLocation");
    private final static QName _ObjectOsintPostItemPostHeader_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostHeader");
    private final static QName _ObjectOsintPostItemPostObjectMedia_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostObjectMedia");
    private final static QName _ObjectOsintPostItemPostObjectThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostObjectThumbnail");
    private final static QName _ObjectOsintPostItemBICaption_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BICaption");
    private final static QName _ObjectOsintPostItemParamSentiment_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ParamSentiment");
    private final static QName _ObjectOsintPostItemIconPathSentiment_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IconPathSentiment");
    private final static QName _ObjectOsintPostItemPostCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostCategory");
    private final static QName _ObjectProjectSetGuidProjectSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidProjectSet");

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ListLocation", scope = ObjectOsintPostItem.class)
    public JAXBElement<ArrayOfObjectOsintLocationShort> createObjectOsintPostItemListLocation(ArrayOfObjectOsintLocationShort value) {
        return new JAXBElement<ArrayOfObjectOsintLocationShort>(_ObjectOsintPostItemListLocation_QNAME, ArrayOfObjectOsintLocationShort.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ParamCategory", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemParamCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemParamCategory_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ParamLocation", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemParamLocation(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemParamLocation_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Key", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemKey(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemKey_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BITotal", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemBITotal(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemBITotal_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostCode", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostCode(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostCode_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostDate", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostDate(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostDate_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalComments", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemTotalComments(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemTotalComments_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostSource", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostSource(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostSource_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostText", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostText(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostText_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IconPathTag", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemIconPathTag(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemIconPathTag_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BFR", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemBFR(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemBFR_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostDateExtracted", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostDateExtracted(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostDateExtracted_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostAuthor", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostAuthor(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostAuthor_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostSourceTypeViewType", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostSourceTypeViewType(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostSourceTypeViewType_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostAuthorAddress", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostAuthorAddress(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostAuthorAddress_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostSourceLogo", scope = ObjectOsintPostItem.class)
    public JAXBElement<byte[]> createObjectOsintPostItemPostSourceLogo(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintPostItemPostSourceLogo_QNAME, byte[].class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalImage", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemTotalImage(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemTotalImage_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BLocation", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemBLocation(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemBLocation_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostHeader", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostHeader(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostHeader_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostObjectMedia", scope = ObjectOsintPostItem.class)
    public JAXBElement<byte[]> createObjectOsintPostItemPostObjectMedia(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintPostItemPostObjectMedia_QNAME, byte[].class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostObjectThumbnail", scope = ObjectOsintPostItem.class)
    public JAXBElement<byte[]> createObjectOsintPostItemPostObjectThumbnail(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintPostItemPostObjectThumbnail_QNAME, byte[].class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BICaption", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemBICaption(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemBICaption_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ParamSentiment", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemParamSentiment(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemParamSentiment_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IconPathSentiment", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemIconPathSentiment(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemIconPathSentiment_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostCategory", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostCategory_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintTagType.class)
    public JAXBElement<String> createObjectOsintTagTypeGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintTagType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintTagType.class)
    public JAXBElement<String> createObjectOsintTagTypeDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintTagType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintTagType.class)
    public JAXBElement<String> createObjectOsintTagTypeName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintTagType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintTagType.class)
    public JAXBElement<String> createObjectOsintTagTypeDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintTagType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidProjectSet", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetGuidProjectSet(String value) {
        return new JAXBElement<String>(_ObjectProjectSetGuidProjectSet_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Shared", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetShared(String value) {
        return new JAXBElement<String>(_ObjectProjectSetShared_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderBy", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetOrderBy(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterOrderBy_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Status", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetStatus(String value) {
        return new JAXBElement<String>(_ObjectProjectSetStatus_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BackgroundColor", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetBackgroundColor(String value) {
        return new JAXBElement<String>(_ObjectProjectSetBackgroundColor_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsOpen", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetIsOpen(String value) {
        return new JAXBElement<String>(_ObjectProjectSetIsOpen_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderDirection", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetOrderDirection(String value) {
        return new JAXBElement<String>(_ObjectProjectSetOrderDirection_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsOpenLabel", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetIsOpenLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetIsOpenLabel_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectProjectSet.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "StatusLabel", scope = ObjectProjectSet.class)
    public JAXBElement<String> createObjectProjectSetStatusLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetStatusLabel_QNAME, String.class, ObjectProjectSet.class, value);
    }


}
