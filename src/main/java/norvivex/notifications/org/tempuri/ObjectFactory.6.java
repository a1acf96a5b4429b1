package norvivex.notifications.org.tempuri;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectRequestLog;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintFilter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTrainingSample;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

/**
 * Factory methods that wrap values in JAXBElement instances for the tempuri.org elements,
 * using the qualified names declared below.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _OsintRequestLogSelectResponseOsintRequestLogSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_RequestLogSelectResult");
    private final static QName _SharedSelectTargetByGroupResponseSharedSelectTargetByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectTargetByGroupResult");
    private final static QName _MobileCheckImageResponseMobileCheckImageResult_QNAME = new QName("http://tempuri.org/", "Mobile_CheckImageResult");
    private final static QName _WebCompareItem1_QNAME = new QName("http://tempuri.org/", "_item_1");
    private final static QName _WebCompareItem2_QNAME = new QName("http://tempuri.org/", "_item_2");
    private final static QName _FRGetProfilesBySecondaryIdResponseFRGetProfilesBySecondaryIdResult_QNAME = new QName("http://tempuri.org/", "FR_GetProfilesBySecondaryIdResult");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollResponseTargetManagementItemTemplateGetRowsForAutoEnrollResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_GetRowsForAutoEnrollResult");
    private final static QName _OsintParamTrainingUpdateResponseOsintParamTrainingUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingUpdateResult");
    private final static QName _ProjectManagementItemSelectTargetManagementResponseProjectManagementItemSelectTargetManagementResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_SelectTargetManagementResult");
    private final static QName _OsintParamLocationInsertResponseOsintParamLocationInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationInsertResult");
    private final static QName _OsintParamCountryUpdateResponseOsintParamCountryUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCountryUpdateResult");
    private final static QName _OsintParamLocationRuleUpdateResponseOsintParamLocationRuleUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationRuleUpdateResult");
    private final static QName _SurveillanceIntelligenceEmptyResponseSurveillanceIntelligenceEmptyResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_EmptyResult");
    private final static QName _TargetManagementUpdateSetupResponseTargetManagementUpdateSetupResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_UpdateSetupResult");
    private final static QName _SurveillanceIntelligenceDeleteResponseSurveillanceIntelligenceDeleteResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_DeleteResult");
    private final static QName _TargetManagementProfileSelectForCommitResponseTargetManagementProfileSelectForCommitResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_SelectForCommitResult");
    private final static QName _SharedInsertDataByGroupResponseSharedInsertDataByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertDataByGroupResult");
    private final static QName _WebGetProfilesResponseWebGetProfilesResult_QNAME = new QName("http://tempuri.org/", "Web_GetProfilesResult");
    private final static QName _OsintPostSelectForTableResponseOsintPostSelectForTableResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForTableResult");
    private final static QName _OsintParamSentimentDeleteResponseOsintParamSentimentDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSentimentDeleteResult");

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectUser }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserTypeRegister.class)
    public JAXBElement<ObjectUser> createUserTypeRegisterItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserTypeRegister.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintSubCategory }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSubCategoryInsert.class)
    public JAXBElement<ObjectOsintSubCategory> createOsintParamSubCategoryInsertItem(ObjectOsintSubCategory value) {
        return new JAXBElement<ObjectOsintSubCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSubCategory.class, OsintParamSubCategoryInsert.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectRequestLog }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_RequestLogSelectResult", scope = OsintRequestLogSelectResponse.class)
    public JAXBElement<ArrayOfObjectRequestLog> createOsintRequestLogSelectResponseOsintRequestLogSelectResult(ArrayOfObjectRequestLog value) {
        return new JAXBElement<ArrayOfObjectRequestLog>(_OsintRequestLogSelectResponseOsintRequestLogSelectResult_QNAME, ArrayOfObjectRequestLog.class, OsintRequestLogSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintCountry }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamCountryInsert.class)
    public JAXBElement<ObjectOsintCountry> createOsintParamCountryInsertItem(ObjectOsintCountry value) {
        return new JAXBElement<ObjectOsintCountry>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCountry.class, OsintParamCountryInsert.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectTargetByGroupResult", scope = SharedSelectTargetByGroupResponse.class)
    public JAXBElement<ArrayOfObjectShared> createSharedSelectTargetByGroupResponseSharedSelectTargetByGroupResult(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedSelectTargetByGroupResponseSharedSelectTargetByGroupResult_QNAME, ArrayOfObjectShared.class, SharedSelectTargetByGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintTrainingSample }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTrainingSampleInsert.class)
    public JAXBElement<ObjectOsintTrainingSample> createOsintParamTrainingSampleInsertItem(ObjectOsintTrainingSample value) {
        return new JAXBElement<ObjectOsintTrainingSample>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTrainingSample.class, OsintParamTrainingSampleInsert.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Mobile_CheckImageResult", scope = MobileCheckImageResponse.class)
    public JAXBElement<String> createMobileCheckImageResponseMobileCheckImageResult(String value) {
        return new JAXBElement<String>(_MobileCheckImageResponseMobileCheckImageResult_QNAME, String.class, MobileCheckImageResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item_1", scope = WebCompare.class)
    public JAXBElement<String> createWebCompareItem1(String value) {
        return new JAXBElement<String>(_WebCompareItem1_QNAME, String.class, WebCompare.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item_2", scope = WebCompare.class)
    public JAXBElement<String> createWebCompareItem2(String value) {
        return new JAXBElement<String>(_WebCompareItem2_QNAME, String.class, WebCompare.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "FR_GetProfilesBySecondaryIdResult", scope = FRGetProfilesBySecondaryIdResponse.class)
    public JAXBElement<ArrayOfObjectFace> createFRGetProfilesBySecondaryIdResponseFRGetProfilesBySecondaryIdResult(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_FRGetProfilesBySecondaryIdResponseFRGetProfilesBySecondaryIdResult_QNAME, ArrayOfObjectFace.class, FRGetProfilesBySecondaryIdResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectTargetTemplate }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_GetRowsForAutoEnrollResult", scope = TargetManagementItemTemplateGetRowsForAutoEnrollResponse.class)
    public JAXBElement<ArrayOfObjectTargetTemplate> createTargetManagementItemTemplateGetRowsForAutoEnrollResponseTargetManagementItemTemplateGetRowsForAutoEnrollResult(ArrayOfObjectTargetTemplate value) {
        return new JAXBElement<ArrayOfObjectTargetTemplate>(_TargetManagementItemTemplateGetRowsForAutoEnrollResponseTargetManagementItemTemplateGetRowsForAutoEnrollResult_QNAME, ArrayOfObjectTargetTemplate.class, TargetManagementItemTemplateGetRowsForAutoEnrollResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectUser }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserUpdateSimple.class)
    public JAXBElement<ObjectUser> createUserUpdateSimpleItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserUpdateSimple.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintTag }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagInsert.class)
    public JAXBElement<ObjectOsintTag> createOsintParamTagInsertItem(ObjectOsintTag value) {
        return new JAXBElement<ObjectOsintTag>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTag.class, OsintParamTagInsert.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintLetter }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLetterUpdate.class)
    public JAXBElement<ObjectOsintLetter> createOsintParamLetterUpdateItem(ObjectOsintLetter value) {
        return new JAXBElement<ObjectOsintLetter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLetter.class, OsintParamLetterUpdate.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingUpdateResult", scope = OsintParamTrainingUpdateResponse.class)
    public JAXBElement<String> createOsintParamTrainingUpdateResponseOsintParamTrainingUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamTrainingUpdateResponseOsintParamTrainingUpdateResult_QNAME, String.class, OsintParamTrainingUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintCategory }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamCategoryDelete.class)
    public JAXBElement<ObjectOsintCategory> createOsintParamCategoryDeleteItem(ObjectOsintCategory value) {
        return new JAXBElement<ObjectOsintCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCategory.class, OsintParamCategoryDelete.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectTargetProfile }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemUpdateIsProcessed.class)
    public JAXBElement<ObjectTargetProfile> createTargetManagementItemUpdateIsProcessedItem(ObjectTargetProfile value) {
        return new JAXBElement<ObjectTargetProfile>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfile.class, TargetManagementItemUpdateIsProcessed.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementSelectSimple.class)
    public JAXBElement<String> createDataManagementSelectSimpleSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementSelectSimple.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectProjectItem }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementItemDeleteTargetManagement.class)
    public JAXBElement<ObjectProjectItem> createProjectManagementItemDeleteTargetManagementItem(ObjectProjectItem value) {
        return new JAXBElement<ObjectProjectItem>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectItem.class, ProjectManagementItemDeleteTargetManagement.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfstring }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementItem_SelectTargetManagementResult", scope = ProjectManagementItemSelectTargetManagementResponse.class)
    public JAXBElement<ArrayOfstring> createProjectManagementItemSelectTargetManagementResponseProjectManagementItemSelectTargetManagementResult(ArrayOfstring value) {
        return new JAXBElement<ArrayOfstring>(_ProjectManagementItemSelectTargetManagementResponseProjectManagementItemSelectTargetManagementResult_QNAME, ArrayOfstring.class, ProjectManagementItemSelectTargetManagementResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementSelect.class)
    public JAXBElement<String> createDataManagementSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementSelect.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationInsertResult", scope = OsintParamLocationInsertResponse.class)
    public JAXBElement<String> createOsintParamLocationInsertResponseOsintParamLocationInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamLocationInsertResponseOsintParamLocationInsertResult_QNAME, String.class, OsintParamLocationInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCountryUpdateResult", scope = OsintParamCountryUpdateResponse.class)
    public JAXBElement<String> createOsintParamCountryUpdateResponseOsintParamCountryUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamCountryUpdateResponseOsintParamCountryUpdateResult_QNAME, String.class, OsintParamCountryUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationRuleUpdateResult", scope = OsintParamLocationRuleUpdateResponse.class)
    public JAXBElement<String> createOsintParamLocationRuleUpdateResponseOsintParamLocationRuleUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamLocationRuleUpdateResponseOsintParamLocationRuleUpdateResult_QNAME, String.class, OsintParamLocationRuleUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SurveillanceIntelligence_EmptyResult", scope = SurveillanceIntelligenceEmptyResponse.class)
    public JAXBElement<String> createSurveillanceIntelligenceEmptyResponseSurveillanceIntelligenceEmptyResult(String value) {
        return new JAXBElement<String>(_SurveillanceIntelligenceEmptyResponseSurveillanceIntelligenceEmptyResult_QNAME, String.class, SurveillanceIntelligenceEmptyResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectUser }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserDelete.class)
    public JAXBElement<ObjectUser> createUserDeleteItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserDelete.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_UpdateSetupResult", scope = TargetManagementUpdateSetupResponse.class)
    public JAXBElement<String> createTargetManagementUpdateSetupResponseTargetManagementUpdateSetupResult(String value) {
        return new JAXBElement<String>(_TargetManagementUpdateSetupResponseTargetManagementUpdateSetupResult_QNAME, String.class, TargetManagementUpdateSetupResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SurveillanceIntelligence_DeleteResult", scope = SurveillanceIntelligenceDeleteResponse.class)
    public JAXBElement<String> createSurveillanceIntelligenceDeleteResponseSurveillanceIntelligenceDeleteResult(String value) {
        return new JAXBElement<String>(_SurveillanceIntelligenceDeleteResponseSurveillanceIntelligenceDeleteResult_QNAME, String.class, SurveillanceIntelligenceDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectTargetProfile }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_SelectForCommitResult", scope = TargetManagementProfileSelectForCommitResponse.class)
    public JAXBElement<ArrayOfObjectTargetProfile> createTargetManagementProfileSelectForCommitResponseTargetManagementProfileSelectForCommitResult(ArrayOfObjectTargetProfile value) {
        return new JAXBElement<ArrayOfObjectTargetProfile>(_TargetManagementProfileSelectForCommitResponseTargetManagementProfileSelectForCommitResult_QNAME, ArrayOfObjectTargetProfile.class, TargetManagementProfileSelectForCommitResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_InsertDataByGroupResult", scope = SharedInsertDataByGroupResponse.class)
    public JAXBElement<String> createSharedInsertDataByGroupResponseSharedInsertDataByGroupResult(String value) {
        return new JAXBElement<String>(_SharedInsertDataByGroupResponseSharedInsertDataByGroupResult_QNAME, String.class, SharedInsertDataByGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_GetProfilesResult", scope = WebGetProfilesResponse.class)
    public JAXBElement<String> createWebGetProfilesResponseWebGetProfilesResult(String value) {
        return new JAXBElement<String>(_WebGetProfilesResponseWebGetProfilesResult_QNAME, String.class, WebGetProfilesResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintPost }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectForTableResult", scope = OsintPostSelectForTableResponse.class)
    public JAXBElement<ObjectOsintPost> createOsintPostSelectForTableResponseOsintPostSelectForTableResult(ObjectOsintPost value) {
        return new JAXBElement<ObjectOsintPost>(_OsintPostSelectForTableResponseOsintPostSelectForTableResult_QNAME, ObjectOsintPost.class, OsintPostSelectForTableResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintFilter }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectForGallery.class)
    public JAXBElement<ObjectOsintFilter> createOsintPostSelectForGalleryItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintPostSelectForGallery.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintPostItem }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostUpdateFR.class)
    public JAXBElement<ObjectOsintPostItem> createOsintPostUpdateFRItem(ObjectOsintPostItem value) {
        return new JAXBElement<ObjectOsintPostItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintPostItem.class, OsintPostUpdateFR.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSentimentDeleteResult", scope = OsintParamSentimentDeleteResponse.class)
    public JAXBElement<String> createOsintParamSentimentDeleteResponseOsintParamSentimentDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamSentimentDeleteResponseOsintParamSentimentDeleteResult_QNAME, String.class, OsintParamSentimentDeleteResponse.class, value);
    }

}
