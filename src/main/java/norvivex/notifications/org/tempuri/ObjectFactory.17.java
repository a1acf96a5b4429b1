package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

/**
 * Factory methods that wrap values in JAXBElement instances for the
 * tempuri.org web service messages, together with the QName constants they use.
 */
@XmlRegistry
public class ObjectFactory {
	private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
	private final static QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");
	private final static QName _MobileLoginUsername_QNAME = new QName("http://tempuri.org/", "_username");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectForDetails.class)
	public JAXBElement<ObjectOsintProfileItem> createOsintProfileSelectForDetailsItem(ObjectOsintProfileItem value) {
		return new JAXBElement<ObjectOsintProfileItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintProfileItem.class, OsintProfileSelectForDetails.class, value);
	}
	private final static QName _OsintParamLocationRuleSelectResponseOsintParamLocationRuleSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationRuleSelectResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLocationRule }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationRuleSelectResult", scope = OsintParamLocationRuleSelectResponse.class)
	public JAXBElement<ArrayOfObjectOsintLocationRule> createOsintParamLocationRuleSelectResponseOsintParamLocationRuleSelectResult(ArrayOfObjectOsintLocationRule value) {
		return new JAXBElement<ArrayOfObjectOsintLocationRule>(_OsintParamLocationRuleSelectResponseOsintParamLocationRuleSelectResult_QNAME, ArrayOfObjectOsintLocationRule.class, OsintParamLocationRuleSelectResponse.class, value);
	}
	private final static QName _TargetManagementItemInsertRowResponseTargetManagementItemInsertRowResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_InsertRowResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_InsertRowResult", scope = TargetManagementItemInsertRowResponse.class)
	public JAXBElement<String> createTargetManagementItemInsertRowResponseTargetManagementItemInsertRowResult(String value) {
		return new JAXBElement<String>(_TargetManagementItemInsertRowResponseTargetManagementItemInsertRowResult_QNAME, String.class, TargetManagementItemInsertRowResponse.class, value);
	}
	private final static QName _SharedSelectDataByUserResponseSharedSelectDataByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectDataByUserResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectDataByUserResult", scope = SharedSelectDataByUserResponse.class)
	public JAXBElement<ArrayOfObjectShared> createSharedSelectDataByUserResponseSharedSelectDataByUserResult(ArrayOfObjectShared value) {
		return new JAXBElement<ArrayOfObjectShared>(_SharedSelectDataByUserResponseSharedSelectDataByUserResult_QNAME, ArrayOfObjectShared.class, SharedSelectDataByUserResponse.class, value);
	}
	private final static QName _UserUpdateResponseUserUpdateResult_QNAME = new QName("http://tempuri.org/", "User_UpdateResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "User_UpdateResult", scope = UserUpdateResponse.class)
	public JAXBElement<String> createUserUpdateResponseUserUpdateResult(String value) {
		return new JAXBElement<String>(_UserUpdateResponseUserUpdateResult_QNAME, String.class, UserUpdateResponse.class, value);
	}
	private final static QName _OsintParamLetterUpdateResponseOsintParamLetterUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLetterUpdateResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLetterUpdateResult", scope = OsintParamLetterUpdateResponse.class)
	public JAXBElement<String> createOsintParamLetterUpdateResponseOsintParamLetterUpdateResult(String value) {
		return new JAXBElement<String>(_OsintParamLetterUpdateResponseOsintParamLetterUpdateResult_QNAME, String.class, OsintParamLetterUpdateResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileDetail }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileDetailsInsert.class)
	public JAXBElement<ObjectTargetProfileDetail> createTargetManagementProfileDetailsInsertItem(ObjectTargetProfileDetail value) {
		return new JAXBElement<ObjectTargetProfileDetail>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfileDetail.class, TargetManagementProfileDetailsInsert.class, value);
	}
	private final static QName _DataManagementUpdateSetupResponseDataManagementUpdateSetupResult_QNAME = new QName("http://tempuri.org/", "DataManagement_UpdateSetupResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_UpdateSetupResult", scope = DataManagementUpdateSetupResponse.class)
	public JAXBElement<String> createDataManagementUpdateSetupResponseDataManagementUpdateSetupResult(String value) {
		return new JAXBElement<String>(_DataManagementUpdateSetupResponseDataManagementUpdateSetupResult_QNAME, String.class, DataManagementUpdateSetupResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileDetail }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileDetailsDelete.class)
	public JAXBElement<ObjectTargetProfileDetail> createTargetManagementProfileDetailsDeleteItem(ObjectTargetProfileDetail value) {
		return new JAXBElement<ObjectTargetProfileDetail>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfileDetail.class, TargetManagementProfileDetailsDelete.class, value);
	}
	private final static QName _TargetManagementItemTemplateDeleteResponseTargetManagementItemTemplateDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_DeleteResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_DeleteResult", scope = TargetManagementItemTemplateDeleteResponse.class)
	public JAXBElement<String> createTargetManagementItemTemplateDeleteResponseTargetManagementItemTemplateDeleteResult(String value) {
		return new JAXBElement<String>(_TargetManagementItemTemplateDeleteResponseTargetManagementItemTemplateDeleteResult_QNAME, String.class, TargetManagementItemTemplateDeleteResponse.class, value);
	}
	private final static QName _SurveillanceIntelligenceSelectResponseSurveillanceIntelligenceSelectResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_SelectResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectSurveillanceIntelligence }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "SurveillanceIntelligence_SelectResult", scope = SurveillanceIntelligenceSelectResponse.class)
	public JAXBElement<ArrayOfObjectSurveillanceIntelligence> createSurveillanceIntelligenceSelectResponseSurveillanceIntelligenceSelectResult(ArrayOfObjectSurveillanceIntelligence value) {
		return new JAXBElement<ArrayOfObjectSurveillanceIntelligence>(_SurveillanceIntelligenceSelectResponseSurveillanceIntelligenceSelectResult_QNAME, ArrayOfObjectSurveillanceIntelligence.class, SurveillanceIntelligenceSelectResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTagRule }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagRuleUpdate.class)
	public JAXBElement<ObjectOsintTagRule> createOsintParamTagRuleUpdateItem(ObjectOsintTagRule value) {
		return new JAXBElement<ObjectOsintTagRule>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTagRule.class, OsintParamTagRuleUpdate.class, value);
	}
	private final static QName _TargetManagementUpdateResponseTargetManagementUpdateResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_UpdateResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_UpdateResult", scope = TargetManagementUpdateResponse.class)
	public JAXBElement<String> createTargetManagementUpdateResponseTargetManagementUpdateResult(String value) {
		return new JAXBElement<String>(_TargetManagementUpdateResponseTargetManagementUpdateResult_QNAME, String.class, TargetManagementUpdateResponse.class, value);
	}
	private final static QName _TargetManagementItemTemplateInsertResponseTargetManagementItemTemplateInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_InsertResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_InsertResult", scope = TargetManagementItemTemplateInsertResponse.class)
	public JAXBElement<String> createTargetManagementItemTemplateInsertResponseTargetManagementItemTemplateInsertResult(String value) {
		return new JAXBElement<String>(_TargetManagementItemTemplateInsertResponseTargetManagementItemTemplateInsertResult_QNAME, String.class, TargetManagementItemTemplateInsertResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemUpdateMedia.class)
	public JAXBElement<ObjectFrame> createDataManagementItemUpdateMediaItem(ObjectFrame value) {
		return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, DataManagementItemUpdateMedia.class, value);
	}
	private final static QName _VideoQueryFrameResponseVideoQueryFrameResult_QNAME = new QName("http://tempuri.org/", "Video_QueryFrameResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Video_QueryFrameResult", scope = VideoQueryFrameResponse.class)
	public JAXBElement<ObjectFrame> createVideoQueryFrameResponseVideoQueryFrameResult(ObjectFrame value) {
		return new JAXBElement<ObjectFrame>(_VideoQueryFrameResponseVideoQueryFrameResult_QNAME, ObjectFrame.class, VideoQueryFrameResponse.class, value);
	}
	private final static QName _OsintParamLanguageSelectResponseOsintParamLanguageSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLanguageSelectResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLanguage }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLanguageSelectResult", scope = OsintParamLanguageSelectResponse.class)
	public JAXBElement<ArrayOfObjectOsintLanguage> createOsintParamLanguageSelectResponseOsintParamLanguageSelectResult(ArrayOfObjectOsintLanguage value) {
		return new JAXBElement<ArrayOfObjectOsintLanguage>(_OsintParamLanguageSelectResponseOsintParamLanguageSelectResult_QNAME, ArrayOfObjectOsintLanguage.class, OsintParamLanguageSelectResponse.class, value);
	}
	private final static QName _DataManagementItemConfigInsertResponseDataManagementItemConfigInsertResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemConfig_InsertResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemConfig_InsertResult", scope = DataManagementItemConfigInsertResponse.class)
	public JAXBElement<String> createDataManagementItemConfigInsertResponseDataManagementItemConfigInsertResult(String value) {
		return new JAXBElement<String>(_DataManagementItemConfigInsertResponseDataManagementItemConfigInsertResult_QNAME, String.class, DataManagementItemConfigInsertResponse.class, value);
	}
	private final static QName _TargetManagementProfileDeleteResponseTargetManagementProfileDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_DeleteResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_DeleteResult", scope = TargetManagementProfileDeleteResponse.class)
	public JAXBElement<String> createTargetManagementProfileDeleteResponseTargetManagementProfileDeleteResult(String value) {
		return new JAXBElement<String>(_TargetManagementProfileDeleteResponseTargetManagementProfileDeleteResult_QNAME, String.class, TargetManagementProfileDeleteResponse.class, value);
	}
	private final static QName _DataManagementUpdateResponseDataManagementUpdateResult_QNAME = new QName("http://tempuri.org/", "DataManagement_UpdateResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_UpdateResult", scope = DataManagementUpdateResponse.class)
	public JAXBElement<String> createDataManagementUpdateResponseDataManagementUpdateResult(String value) {
		return new JAXBElement<String>(_DataManagementUpdateResponseDataManagementUpdateResult_QNAME, String.class, DataManagementUpdateResponse.class, value);
	}
	private final static QName _TargetManagementAlertInsertResponseTargetManagementAlertInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementAlert_InsertResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementAlert_InsertResult", scope = TargetManagementAlertInsertResponse.class)
	public JAXBElement<String> createTargetManagementAlertInsertResponseTargetManagementAlertInsertResult(String value) {
		return new JAXBElement<String>(_TargetManagementAlertInsertResponseTargetManagementAlertInsertResult_QNAME, String.class, TargetManagementAlertInsertResponse.class, value);
	}
	private final static QName _UserTempInsertMediaTempTemplate_QNAME = new QName("http://tempuri.org/", "_template");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_template", scope = UserTempInsertMediaTemp.class)
	public JAXBElement<ObjectDataTemplate> createUserTempInsertMediaTempTemplate(ObjectDataTemplate value) {
		return new JAXBElement<ObjectDataTemplate>(_UserTempInsertMediaTempTemplate_QNAME, ObjectDataTemplate.class, UserTempInsertMediaTemp.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = UserTempInsertMediaTemp.class)
	public JAXBElement<ObjectUser> createUserTempInsertMediaTempUser(ObjectUser value) {
		return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, UserTempInsertMediaTemp.class, value);
	}
	private final static QName _ServerTestSmsResponseServerTestSmsResult_QNAME = new QName("http://tempuri.org/", "Server_TestSmsResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_TestSmsResult", scope = ServerTestSmsResponse.class)
	public JAXBElement<String> createServerTestSmsResponseServerTestSmsResult(String value) {
		return new JAXBElement<String>(_ServerTestSmsResponseServerTestSmsResult_QNAME, String.class, ServerTestSmsResponse.class, value);
	}
	private final static QName _ProjectManagementOpenProjectResponseProjectManagementOpenProjectResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_OpenProjectResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagement_OpenProjectResult", scope = ProjectManagementOpenProjectResponse.class)
	public JAXBElement<String> createProjectManagementOpenProjectResponseProjectManagementOpenProjectResult(String value) {
		return new JAXBElement<String>(_ProjectManagementOpenProjectResponseProjectManagementOpenProjectResult_QNAME, String.class, ProjectManagementOpenProjectResponse.class, value);
	}
	private final static QName _OsintParamTagInsertResponseOsintParamTagInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagInsertResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagInsertResult", scope = OsintParamTagInsertResponse.class)
	public JAXBElement<String> createOsintParamTagInsertResponseOsintParamTagInsertResult(String value) {
		return new JAXBElement<String>(_OsintParamTagInsertResponseOsintParamTagInsertResult_QNAME, String.class, OsintParamTagInsertResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetSet }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementInsert.class)
	public JAXBElement<ObjectTargetSet> createTargetManagementInsertItem(ObjectTargetSet value) {
		return new JAXBElement<ObjectTargetSet>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSet.class, TargetManagementInsert.class, value);
	}
	private final static QName _TargetManagementItemTemplateSelectTargetProfileTemplatesResponseTargetManagementItemTemplateSelectTargetProfileTemplatesResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_SelectTargetProfileTemplatesResult");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTemplate }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_SelectTargetProfileTemplatesResult", scope = TargetManagementItemTemplateSelectTargetProfileTemplatesResponse.class)
	public JAXBElement<ArrayOfObjectTemplate> createTargetManagementItemTemplateSelectTargetProfileTemplatesResponseTargetManagementItemTemplateSelectTargetProfileTemplatesResult(ArrayOfObjectTemplate value) {
		return new JAXBElement<ArrayOfObjectTemplate>(_TargetManagementItemTemplateSelectTargetProfileTemplatesResponseTargetManagementItemTemplateSelectTargetProfileTemplatesResult_QNAME, ArrayOfObjectTemplate.class, TargetManagementItemTemplateSelectTargetProfileTemplatesResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetItem }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemInsertRow.class)
	public JAXBElement<ObjectTargetItem> createTargetManagementItemInsertRowItem(ObjectTargetItem value) {
		return new JAXBElement<ObjectTargetItem>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetItem.class, TargetManagementItemInsertRow.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectActivity }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementActivityInsert.class)
	public JAXBElement<ObjectProjectActivity> createProjectManagementActivityInsertItem(ObjectProjectActivity value) {
		return new JAXBElement<ObjectProjectActivity>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectActivity.class, ProjectManagementActivityInsert.class, value);
	}
	private final static QName _WebUploadImageFileType_QNAME = new QName("http://tempuri.org/", "_file_type");
	private final static QName _WebUploadImageAuthor_QNAME = new QName("http://tempuri.org/", "_author");
	private final static QName _WebUploadImageDateCreated_QNAME = new QName("http://tempuri.org/", "_date_created");
	private final static QName _WebUploadImageImage_QNAME = new QName("http://tempuri.org/", "_image");
	private final static QName _WebUploadImageSource_QNAME = new QName("http://tempuri.org/", "_source");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_file_type", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageFileType(String value) {
		return new JAXBElement<String>(_WebUploadImageFileType_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_author", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageAuthor(String value) {
		return new JAXBElement<String>(_WebUploadImageAuthor_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_date_created", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageDateCreated(String value) {
		return new JAXBElement<String>(_WebUploadImageDateCreated_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_image", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageImage(String value) {
		return new JAXBElement<String>(_WebUploadImageImage_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_username", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageUsername(String value) {
		return new JAXBElement<String>(_MobileLoginUsername_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_source", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageSource(String value) {
		return new JAXBElement<String>(_WebUploadImageSource_QNAME, String.class, WebUploadImage.class, value);
	}
}
