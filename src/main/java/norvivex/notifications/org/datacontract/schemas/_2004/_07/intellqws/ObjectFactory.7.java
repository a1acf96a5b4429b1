package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;

@XmlRegistry
public class ObjectFactory {
    private static final QName _ObjectTargetItemFileType_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileType");
    private static final QName _ObjectTargetItemFileAuthor_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileAuthor");
    private static final QName _ObjectTargetItemFileSourceDomain_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceDomain");
    private static final QName _ObjectTargetItemFileLocationCountry_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCountry");
    private static final QName _ObjectTargetItemFileSourceUrl_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceUrl");
    private static final QName _ObjectTargetItemIsProcessed_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "IsProcessed");
    private static final QName _ObjectTargetItemFileName_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileName");
    private static final QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private static final QName _ObjectTargetItemFileDateCreated_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateCreated");
    private static final QName _ObjectTargetItemFileLocationState_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "FileLocationState");
    private static final QName _ObjectTargetItemFileSecondaryId_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileSecondaryId");
    private static final QName _ObjectTargetItemIsExifLocationFound_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "Is_exif_location_found");
    private static final QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "UserCreatedGuid");
    private static final QName _ObjectTargetItemFileSourceName_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "FileSourceName");
    private static final QName _ObjectTargetItemFileNameFull_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileNameFull");
    private static final QName _ObjectTargetItemFrameDrawingImage_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "FrameDrawingImage");
    private static final QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "UserCreatedUsername");
    private static final QName _ObjectTargetItemFilePathMedia_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FilePathMedia");
    private static final QName _ObjectTargetItemFileLocationCity_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCity");
    private static final QName _ObjectTargetItemFileSourceType_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "FileSourceType");
    private static final QName _ObjectTargetItemFileExtension_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "FileExtension");
    private static final QName _ObjectTargetItemFileLocationCoordinates_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "FileLocationCoordinates");
    private static final QName _ObjectTargetItemFileDateCreatedLabel_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "FileDateCreatedLabel");
    private static final QName _ObjectOsintFilterLimit_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "Limit");
    private static final QName _ObjectOsintFilterList_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "List");
    private static final QName _ObjectOsintFilterPage_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "Page");
    private static final QName _ObjectOsintFilterOrderByDirection_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS",
        "OrderByDirection");
    private static final QName _ObjectOsintFilterOrderBy_QNAME = new QName(
        "http://schemas.datacontract.org/2004/07/IntellQWS", "OrderBy");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileType", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileType_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthor", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileAuthor(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileAuthor_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceDomain", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileSourceDomain(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceDomain_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCountry", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationCountry(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCountry_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceUrl", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileSourceUrl(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceUrl_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsProcessed", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemIsProcessed(String value) {
        return new JAXBElement<String>(_ObjectTargetItemIsProcessed_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileName", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileName_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreated", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDateCreated(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateCreated_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationState", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationState(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationState_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileSecondaryId(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Is_exif_location_found", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemIsExifLocationFound(String value) {
        return new JAXBElement<String>(_ObjectTargetItemIsExifLocationFound_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceName", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileSourceName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceName_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileNameFull", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileNameFull(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileNameFull_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImage", scope = ObjectTargetItem.class)
    public JAXBElement<Image> createObjectTargetItemFrameDrawingImage(Image value) {
        return new JAXBElement<Image>(_ObjectTargetItemFrameDrawingImage_QNAME, Image.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FilePathMedia", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFilePathMedia(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFilePathMedia_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCity", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationCity(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCity_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceType", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileSourceType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceType_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExtension", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExtension(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExtension_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCoordinates", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationCoordinates(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCoordinates_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreatedLabel", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateCreatedLabel_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Limit", scope = ObjectOsintFilter.class)
    public JAXBElement<String> createObjectOsintFilterLimit(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterLimit_QNAME, String.class, ObjectOsintFilter.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintFilterItem }{@code >}}
     * 
     */
     @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "List", scope = ObjectOsintFilter.class)
    public JAXBElement<ArrayOfObjectOsintFilterItem> createObjectOsintFilterList(ArrayOfObjectOsintFilterItem value) {
        return new JAXBElement<ArrayOfObjectOsintFilterItem>(_ObjectOsintFilterList_QNAME, ArrayOfObjectOsintFilterItem.class, ObjectOsintFilter.class, value);
    }
    
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
     @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Page", scope = ObjectOsintFilter.class)
    public JAXBElement<String> createObjectOsintFilterPage(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterPage_QNAME, String.class, ObjectOsintFilter.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderByDirection", scope = ObjectOsintFilter.class)
    public JAXBElement<String> createObjectOsintFilterOrderByDirection(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterOrderByDirection_QNAME, String.class, ObjectOsintFilter.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderBy", scope = ObjectOsintFilter.class)
    public JAXBElement<String> createObjectOsintFilterOrderBy(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterOrderBy_QNAME, String.class, ObjectOsintFilter.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintCategory.class)
    public JAXBElement<String> createObjectOsintCategoryGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintCategory.class, value);
    }
    
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintCategory.class)
    public JAXBElement<String> createObjectOsintCategoryDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintCategory.class)
    public JAXBElement<String> createObjectOsintCategoryName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintCategory.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintCategory.class)
    public JAXBElement<String> createObjectOsintCategoryDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintCategory.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintCategory.class)
    public JAXBElement<String> createObjectOsintCategoryUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintCategory.class)
    public JAXBElement<String> createObjectOsintCategoryUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintCategory.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalSubCategory", scope = ObjectOsintCategory.class)
    public JAXBElement<String> createObjectOsintCategoryTotalSubCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryTotalSubCategory_QNAME, String.class, ObjectOsintCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostAuthorPhone", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostAuthorPhone(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostAuthorPhone_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostPrice", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostPrice(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostPrice_QNAME, String.class, ObjectOsintPostItem.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostUrl", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostUrl(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostUrl_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ListTag", scope = ObjectOsintPostItem.class)
    public JAXBElement<ArrayOfObjectOsintTagShort> createObjectOsintPostItemListTag(ArrayOfObjectOsintTagShort value) {
        return new JAXBElement<ArrayOfObjectOsintTagShort>(_ObjectOsintPostItemListTag_QNAME, ArrayOfObjectOsintTagShort.class, ObjectOsintPostItem.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostType", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostType(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostType_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IconPathFR", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemIconPathFR(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemIconPathFR_QNAME, String.class, ObjectOsintPostItem.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PostAuthorEmail", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemPostAuthorEmail(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemPostAuthorEmail_QNAME, String.class, ObjectOsintPostItem.class, value);
    }
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IconPathLocation", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemIconPathLocation(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemIconPathLocation_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ParamSubcategory", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemParamSubcategory(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemParamSubcategory_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BTag", scope = ObjectOsintPostItem.class)
    public JAXBElement<String> createObjectOsintPostItemBTag(String value) {
        return new JAXBElement<String>(_ObjectOsintPostItemBTag_QNAME, String.class, ObjectOsintPostItem.class, value);
    }

}
