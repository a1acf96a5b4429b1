package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTrainingSample;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

/**
 * JAXB element factory methods that wrap request and response values in
 * tempuri.org-qualified elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");
    private final static QName _WebCheckImageFilename_QNAME = new QName("http://tempuri.org/", "_filename");
    private final static QName _WebCheckImageRequest_QNAME = new QName("http://tempuri.org/", "_request");
    private final static QName _DataManagementItemThumbnailHashId_QNAME = new QName("http://tempuri.org/", "_hash_id");
    private final static QName _SharedSelectProjectByUserResponseSharedSelectProjectByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectProjectByUserResult");
    private final static QName _DataManagementItemUpdateFaceDetectedResponseDataManagementItemUpdateFaceDetectedResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_UpdateFaceDetectedResult");
    private final static QName _OsintParamSourceTypeInsertResponseOsintParamSourceTypeInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceTypeInsertResult");
    private final static QName _DataManagementItemDeleteResponseDataManagementItemDeleteResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_DeleteResult");
    private final static QName _ServerCheckServerConfigurationsResponseServerCheckServerConfigurationsResult_QNAME = new QName("http://tempuri.org/", "Server_CheckServerConfigurationsResult");
    private final static QName _MobileLoginResponseMobileLoginResult_QNAME = new QName("http://tempuri.org/", "Mobile_LoginResult");
    private final static QName _ServerSendSmsResponseServerSendSmsResult_QNAME = new QName("http://tempuri.org/", "Server_SendSmsResult");
    private final static QName _VideoPrepareResponseVideoPrepareResult_QNAME = new QName("http://tempuri.org/", "Video_PrepareResult");
    private final static QName _DataManagementSelectResponseDataManagementSelectResult_QNAME = new QName("http://tempuri.org/", "DataManagement_SelectResult");
    private final static QName _ProjectManagementActivitySelectResponseProjectManagementActivitySelectResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementActivity_SelectResult");
    private final static QName _DataManagementItemTemplateInsertResponseDataManagementItemTemplateInsertResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemTemplate_InsertResult");
    private final static QName _OsintParamTrainingInsertResponseOsintParamTrainingInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingInsertResult");
    private final static QName _WebGetEnrollmentsResponseWebGetEnrollmentsResult_QNAME = new QName("http://tempuri.org/", "Web_GetEnrollmentsResult");
    private final static QName _MobileTestResponseMobileTestResult_QNAME = new QName("http://tempuri.org/", "Mobile_TestResult");
    private final static QName _OsintPostSelectGalleryResponseOsintPostSelectGalleryResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectGalleryResult");
    private final static QName _TargetManagementProfileSelectResponseTargetManagementProfileSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_SelectResult");
    private final static QName _OsintParamLocationDeleteResponseOsintParamLocationDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationDeleteResult");
    private final static QName _TargetManagementProfileDetailsUpdateResponseTargetManagementProfileDetailsUpdateResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileDetails_UpdateResult");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectActivity }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementActivityDelete.class)
    public JAXBElement<ObjectProjectActivity> createProjectManagementActivityDeleteItem(ObjectProjectActivity value) {
        return new JAXBElement<ObjectProjectActivity>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectActivity.class, ProjectManagementActivityDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectProjectByUserResult", scope = SharedSelectProjectByUserResponse.class)
    public JAXBElement<ArrayOfObjectShared> createSharedSelectProjectByUserResponseSharedSelectProjectByUserResult(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedSelectProjectByUserResponseSharedSelectProjectByUserResult_QNAME, ArrayOfObjectShared.class, SharedSelectProjectByUserResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_hash_id", scope = DataManagementItemMedia.class)
    public JAXBElement<String> createDataManagementItemMediaHashId(String value) {
        return new JAXBElement<String>(_DataManagementItemThumbnailHashId_QNAME, String.class, DataManagementItemMedia.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemSelectCount.class)
    public JAXBElement<String> createDataManagementItemSelectCountSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemSelectCount.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementInsert.class)
    public JAXBElement<ObjectProjectSet> createProjectManagementInsertItem(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectSet.class, ProjectManagementInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_UpdateFaceDetectedResult", scope = DataManagementItemUpdateFaceDetectedResponse.class)
    public JAXBElement<String> createDataManagementItemUpdateFaceDetectedResponseDataManagementItemUpdateFaceDetectedResult(String value) {
        return new JAXBElement<String>(_DataManagementItemUpdateFaceDetectedResponseDataManagementItemUpdateFaceDetectedResult_QNAME, String.class, DataManagementItemUpdateFaceDetectedResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLocationRuleSelectByLocation.class)
    public JAXBElement<String> createOsintParamLocationRuleSelectByLocationItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, OsintParamLocationRuleSelectByLocation.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemInsert.class)
    public JAXBElement<ObjectFrame> createDataManagementItemInsertItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, DataManagementItemInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = ProjectManagementGetOpenProject.class)
    public JAXBElement<ObjectUser> createProjectManagementGetOpenProjectUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, ProjectManagementGetOpenProject.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceTypeInsertResult", scope = OsintParamSourceTypeInsertResponse.class)
    public JAXBElement<String> createOsintParamSourceTypeInsertResponseOsintParamSourceTypeInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamSourceTypeInsertResponseOsintParamSourceTypeInsertResult_QNAME, String.class, OsintParamSourceTypeInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileSelectDetails.class)
    public JAXBElement<String> createTargetManagementProfileSelectDetailsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileSelectDetails.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_DeleteResult", scope = DataManagementItemDeleteResponse.class)
    public JAXBElement<String> createDataManagementItemDeleteResponseDataManagementItemDeleteResult(String value) {
        return new JAXBElement<String>(_DataManagementItemDeleteResponseDataManagementItemDeleteResult_QNAME, String.class, DataManagementItemDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemTemplateDelete.class)
    public JAXBElement<ObjectDataTemplate> createDataManagementItemTemplateDeleteItem(ObjectDataTemplate value) {
        return new JAXBElement<ObjectDataTemplate>(_OsintParamTargetDeleteItem_QNAME, ObjectDataTemplate.class, DataManagementItemTemplateDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_CheckServerConfigurationsResult", scope = ServerCheckServerConfigurationsResponse.class)
    public JAXBElement<String> createServerCheckServerConfigurationsResponseServerCheckServerConfigurationsResult(String value) {
        return new JAXBElement<String>(_ServerCheckServerConfigurationsResponseServerCheckServerConfigurationsResult_QNAME, String.class, ServerCheckServerConfigurationsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Mobile_LoginResult", scope = MobileLoginResponse.class)
    public JAXBElement<String> createMobileLoginResponseMobileLoginResult(String value) {
        return new JAXBElement<String>(_MobileLoginResponseMobileLoginResult_QNAME, String.class, MobileLoginResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_SendSmsResult", scope = ServerSendSmsResponse.class)
    public JAXBElement<String> createServerSendSmsResponseServerSendSmsResult(String value) {
        return new JAXBElement<String>(_ServerSendSmsResponseServerSendSmsResult_QNAME, String.class, ServerSendSmsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectSurveillanceIntelligence }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SurveillanceIntelligenceInsert.class)
    public JAXBElement<ObjectSurveillanceIntelligence> createSurveillanceIntelligenceInsertItem(ObjectSurveillanceIntelligence value) {
        return new JAXBElement<ObjectSurveillanceIntelligence>(_OsintParamTargetDeleteItem_QNAME, ObjectSurveillanceIntelligence.class, SurveillanceIntelligenceInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemGetRows.class)
    public JAXBElement<String> createTargetManagementItemGetRowsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemGetRows.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Video_PrepareResult", scope = VideoPrepareResponse.class)
    public JAXBElement<String> createVideoPrepareResponseVideoPrepareResult(String value) {
        return new JAXBElement<String>(_VideoPrepareResponseVideoPrepareResult_QNAME, String.class, VideoPrepareResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_SelectResult", scope = DataManagementSelectResponse.class)
    public JAXBElement<ArrayOfObjectDataSet> createDataManagementSelectResponseDataManagementSelectResult(ArrayOfObjectDataSet value) {
        return new JAXBElement<ArrayOfObjectDataSet>(_DataManagementSelectResponseDataManagementSelectResult_QNAME, ArrayOfObjectDataSet.class, DataManagementSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectProjectActivity }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementActivity_SelectResult", scope = ProjectManagementActivitySelectResponse.class)
    public JAXBElement<ArrayOfObjectProjectActivity> createProjectManagementActivitySelectResponseProjectManagementActivitySelectResult(ArrayOfObjectProjectActivity value) {
        return new JAXBElement<ArrayOfObjectProjectActivity>(_ProjectManagementActivitySelectResponseProjectManagementActivitySelectResult_QNAME, ArrayOfObjectProjectActivity.class, ProjectManagementActivitySelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemTemplate_InsertResult", scope = DataManagementItemTemplateInsertResponse.class)
    public JAXBElement<String> createDataManagementItemTemplateInsertResponseDataManagementItemTemplateInsertResult(String value) {
        return new JAXBElement<String>(_DataManagementItemTemplateInsertResponseDataManagementItemTemplateInsertResult_QNAME, String.class, DataManagementItemTemplateInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingInsertResult", scope = OsintParamTrainingInsertResponse.class)
    public JAXBElement<String> createOsintParamTrainingInsertResponseOsintParamTrainingInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamTrainingInsertResponseOsintParamTrainingInsertResult_QNAME, String.class, OsintParamTrainingInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_GetEnrollmentsResult", scope = WebGetEnrollmentsResponse.class)
    public JAXBElement<String> createWebGetEnrollmentsResponseWebGetEnrollmentsResult(String value) {
        return new JAXBElement<String>(_WebGetEnrollmentsResponseWebGetEnrollmentsResult_QNAME, String.class, WebGetEnrollmentsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintDataType }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamDataTypeUpdate.class)
    public JAXBElement<ObjectOsintDataType> createOsintParamDataTypeUpdateItem(ObjectOsintDataType value) {
        return new JAXBElement<ObjectOsintDataType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintDataType.class, OsintParamDataTypeUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Mobile_TestResult", scope = MobileTestResponse.class)
    public JAXBElement<String> createMobileTestResponseMobileTestResult(String value) {
        return new JAXBElement<String>(_MobileTestResponseMobileTestResult_QNAME, String.class, MobileTestResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectGalleryResult", scope = OsintPostSelectGalleryResponse.class)
    public JAXBElement<ArrayOfObjectOsintPostItem> createOsintPostSelectGalleryResponseOsintPostSelectGalleryResult(ArrayOfObjectOsintPostItem value) {
        return new JAXBElement<ArrayOfObjectOsintPostItem>(_OsintPostSelectGalleryResponseOsintPostSelectGalleryResult_QNAME, ArrayOfObjectOsintPostItem.class, OsintPostSelectGalleryResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectList }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_SelectResult", scope = TargetManagementProfileSelectResponse.class)
    public JAXBElement<ArrayOfObjectList> createTargetManagementProfileSelectResponseTargetManagementProfileSelectResult(ArrayOfObjectList value) {
        return new JAXBElement<ArrayOfObjectList>(_TargetManagementProfileSelectResponseTargetManagementProfileSelectResult_QNAME, ArrayOfObjectList.class, TargetManagementProfileSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebGetEnrollments.class)
    public JAXBElement<String> createWebGetEnrollmentsItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebGetEnrollments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectItem }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementItemDeleteDataManagement.class)
    public JAXBElement<ObjectProjectItem> createProjectManagementItemDeleteDataManagementItem(ObjectProjectItem value) {
        return new JAXBElement<ObjectProjectItem>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectItem.class, ProjectManagementItemDeleteDataManagement.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementUpdateSetup.class)
    public JAXBElement<ObjectTargetSet> createTargetManagementUpdateSetupItem(ObjectTargetSet value) {
        return new JAXBElement<ObjectTargetSet>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSet.class, TargetManagementUpdateSetup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectItem }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementItemInsert.class)
    public JAXBElement<ObjectProjectItem> createProjectManagementItemInsertItem(ObjectProjectItem value) {
        return new JAXBElement<ObjectProjectItem>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectItem.class, ProjectManagementItemInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTrainingSample }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTrainingSampleDelete.class)
    public JAXBElement<ObjectOsintTrainingSample> createOsintParamTrainingSampleDeleteItem(ObjectOsintTrainingSample value) {
        return new JAXBElement<ObjectOsintTrainingSample>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTrainingSample.class, OsintParamTrainingSampleDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationDeleteResult", scope = OsintParamLocationDeleteResponse.class)
    public JAXBElement<String> createOsintParamLocationDeleteResponseOsintParamLocationDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamLocationDeleteResponseOsintParamLocationDeleteResult_QNAME, String.class, OsintParamLocationDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = WebCheckTopImage.class)
    public JAXBElement<String> createWebCheckTopImageUser(String value) {
        return new JAXBElement<String>(_SharedSelectProjectByGroupUser_QNAME, String.class, WebCheckTopImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_filename", scope = WebCheckTopImage.class)
    public JAXBElement<String> createWebCheckTopImageFilename(String value) {
        return new JAXBElement<String>(_WebCheckImageFilename_QNAME, String.class, WebCheckTopImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebCheckTopImage.class)
    public JAXBElement<String> createWebCheckTopImageItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebCheckTopImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_request", scope = WebCheckTopImage.class)
    public JAXBElement<String> createWebCheckTopImageRequest(String value) {
        return new JAXBElement<String>(_WebCheckImageRequest_QNAME, String.class, WebCheckTopImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileDetails_UpdateResult", scope = TargetManagementProfileDetailsUpdateResponse.class)
    public JAXBElement<String> createTargetManagementProfileDetailsUpdateResponseTargetManagementProfileDetailsUpdateResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileDetailsUpdateResponseTargetManagementProfileDetailsUpdateResult_QNAME, String.class, TargetManagementProfileDetailsUpdateResponse.class, value);
    }

}
