package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetSetAlertGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetSet");
    private final static QName _ObjectTargetItemFileLocationDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationDescription");
    private final static QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectTargetItemFileLocationCoordinates_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCoordinates");
    private final static QName _ObjectOsintFilterList_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "List");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name");
    private final static QName _ObjectOsintCategoryDateModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateModified");
    private final static QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModified");
    private final static QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreated");
    private final static QName _ObjectProjectSetGuidProjectSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidProjectSet");
    private final static QName _ObjectProjectSetDateCreatedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreatedLabel");
    private final static QName _ObjectFrameGuidDataItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataItem");
    private final static QName _ObjectTargetTemplateTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Template");
    private final static QName _ObjectTargetTemplateImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Image");
    private final static QName _ObjectTargetTemplateTargetName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetName");
    private final static QName _ObjectTemplateGuidDataSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataSet");
    private final static QName _ObjectListError_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Error");
    private final static QName _ObjectSurveillanceIntelligenceIsUnknown_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsUnknown");
    private final static QName _ObjectSurveillanceIntelligenceProjectName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProjectName");
    private final static QName _ObjectSurveillanceIntelligenceSimilarity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Similarity");
    private final static QName _ObjectSurveillanceIntelligenceIsRecognized_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsRecognized");
    private final static QName _ObjectOsintPostTotalTable_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalTable");
    private final static QName _ObjectOsintPostSql_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Sql");
    private final static QName _ObjectOsintPostTotalGallery_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalGallery");
    private final static QName _ObjectOsintPostBIArea_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BIArea");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsUnknown", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceIsUnknown(String value) {
        return new JAXBElement<String>(_ObjectSurveillanceIntelligenceIsUnknown_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidProjectSet", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceGuidProjectSet(String value) {
        return new JAXBElement<String>(_ObjectProjectSetGuidProjectSet_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Template", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<byte[]> createObjectSurveillanceIntelligenceTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateTemplate_QNAME, byte[].class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Image", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<byte[]> createObjectSurveillanceIntelligenceImage(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateImage_QNAME, byte[].class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetName", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceTargetName(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetName_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ProjectName", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceProjectName(String value) {
        return new JAXBElement<String>(_ObjectSurveillanceIntelligenceProjectName_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Similarity", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceSimilarity(String value) {
        return new JAXBElement<String>(_ObjectSurveillanceIntelligenceSimilarity_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCoordinates", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceFileLocationCoordinates(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCoordinates_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationDescription", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceFileLocationDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationDescription_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsRecognized", scope = ObjectSurveillanceIntelligence.class)
    public JAXBElement<String> createObjectSurveillanceIntelligenceIsRecognized(String value) {
        return new JAXBElement<String>(_ObjectSurveillanceIntelligenceIsRecognized_QNAME, String.class, ObjectSurveillanceIntelligence.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintSentiment.class)
    public JAXBElement<String> createObjectOsintSentimentGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintSentiment.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintSentiment.class)
    public JAXBElement<String> createObjectOsintSentimentDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintSentiment.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintSentiment.class)
    public JAXBElement<String> createObjectOsintSentimentName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintSentiment.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintSentiment.class)
    public JAXBElement<String> createObjectOsintSentimentDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintSentiment.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintSentiment.class)
    public JAXBElement<String> createObjectOsintSentimentUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintSentiment.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintSentiment.class)
    public JAXBElement<String> createObjectOsintSentimentUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintSentiment.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "List", scope = ObjectOsintPost.class)
    public JAXBElement<ArrayOfObjectOsintPostItem> createObjectOsintPostList(ArrayOfObjectOsintPostItem value) {
        return new JAXBElement<ArrayOfObjectOsintPostItem>(_ObjectOsintFilterList_QNAME, ArrayOfObjectOsintPostItem.class, ObjectOsintPost.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Error", scope = ObjectOsintPost.class)
    public JAXBElement<String> createObjectOsintPostError(String value) {
        return new JAXBElement<String>(_ObjectListError_QNAME, String.class, ObjectOsintPost.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalTable", scope = ObjectOsintPost.class)
    public JAXBElement<String> createObjectOsintPostTotalTable(String value) {
        return new JAXBElement<String>(_ObjectOsintPostTotalTable_QNAME, String.class, ObjectOsintPost.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Sql", scope = ObjectOsintPost.class)
    public JAXBElement<String> createObjectOsintPostSql(String value) {
        return new JAXBElement<String>(_ObjectOsintPostSql_QNAME, String.class, ObjectOsintPost.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalGallery", scope = ObjectOsintPost.class)
    public JAXBElement<String> createObjectOsintPostTotalGallery(String value) {
        return new JAXBElement<String>(_ObjectOsintPostTotalGallery_QNAME, String.class, ObjectOsintPost.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BIArea", scope = ObjectOsintPost.class)
    public JAXBElement<String> createObjectOsintPostBIArea(String value) {
        return new JAXBElement<String>(_ObjectOsintPostBIArea_QNAME, String.class, ObjectOsintPost.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Code", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageCode(String value) {
        return new JAXBElement<String>(_ObjectOsintDataTypeCode_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Translate", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageTranslate(String value) {
        return new JAXBElement<String>(_ObjectOsintLanguageTranslate_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TranslateLabel", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageTranslateLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintLanguageTranslateLabel_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintLanguage.class)
    public JAXBElement<String> createObjectOsintLanguageUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintLanguage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthor", scope = SimpleObjectFrame.class)
    public JAXBElement<String> createSimpleObjectFrameFileAuthor(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileAuthor_QNAME, String.class, SimpleObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSimpleObjectFace }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ListFaces", scope = SimpleObjectFrame.class)
    public JAXBElement<ArrayOfSimpleObjectFace> createSimpleObjectFrameListFaces(ArrayOfSimpleObjectFace value) {
        return new JAXBElement<ArrayOfSimpleObjectFace>(_ObjectFrameListFaces_QNAME, ArrayOfSimpleObjectFace.class, SimpleObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameMediaString", scope = SimpleObjectFrame.class)
    public JAXBElement<String> createSimpleObjectFrameFrameMediaString(String value) {
        return new JAXBElement<String>(_SimpleObjectFrameFrameMediaString_QNAME, String.class, SimpleObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Filename", scope = SimpleObjectFrame.class)
    public JAXBElement<String> createSimpleObjectFrameFilename(String value) {
        return new JAXBElement<String>(_SimpleObjectFrameFilename_QNAME, String.class, SimpleObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTarget", scope = SimpleObjectFrame.class)
    public JAXBElement<String> createSimpleObjectFrameGuidTarget(String value) {
        return new JAXBElement<String>(_SimpleObjectFrameGuidTarget_QNAME, String.class, SimpleObjectFrame.class, value);
    }

}
