package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;
import norvivex.notifications.org.datacontract.schemas._2004._07.luxand.FSDKCImage;

/**
 * Registry for the IntellQWS schema types; declares the qualified-name constants of the XML
 * elements in the IntellQWS namespace.
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _ObjectOsintFilter_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintFilter");
    private final static QName _ObjectUserType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectUserType");
    private final static QName _ArrayOfObjectOsintProfileItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintProfileItem");
    private final static QName _ArrayOfObjectOsintLetter_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintLetter");
    private final static QName _ArrayOfObjectProjectActivity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectProjectActivity");
    private final static QName _ArrayOfObjectFrame_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectFrame");
    private final static QName _ObjectList_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectList");
    private final static QName _ArrayOfObjectTargetProfileDetail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectTargetProfileDetail");
    private final static QName _ArrayOfObjectOsintLocationRule_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintLocationRule");
    private final static QName _ObjectTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetSet");
    private final static QName _ArrayOfObjectTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectTargetProfile");
    private final static QName _ArrayOfObjectOsintPost_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintPost");
    private final static QName _ArrayOfSimpleObjectFace_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfSimpleObjectFace");
    private final static QName _ArrayOfObjectOsintLanguage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintLanguage");
    private final static QName _ObjectProjectItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectProjectItem");
    private final static QName _ObjectOsintTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTagType");
    private final static QName _SimpleObjectTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SimpleObjectTarget");
    private final static QName _ArrayOfObjectOsintTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTagType");
    private final static QName _ArrayOfObjectAccountPassword_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectAccountPassword");
    private final static QName _ArrayOfObjectUserGroup_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectUserGroup");
    private final static QName _ObjectUserGroup_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectUserGroup");
    private final static QName _ObjectOsintSubCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintSubCategory");
    private final static QName _ObjectSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectSms");
    private final static QName _ArrayOfObjectOsintTrainingSample_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTrainingSample");
    private final static QName _ObjectOsintSource_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintSource");
    private final static QName _ArrayOfObjectOsintCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintCategory");
    private final static QName _ArrayOfObjectProjectItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectProjectItem");
    private final static QName _ArrayOfObjectSurveillanceIntelligence_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectSurveillanceIntelligence");
    private final static QName _ObjectEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectEmail");
    private final static QName _ObjectOsintCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintCategory");
    private final static QName _ObjectFrame_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectFrame");
    private final static QName _ObjectTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetItem");
    private final static QName _ObjectSurveillanceIntelligence_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectSurveillanceIntelligence");
    private final static QName _ObjectOsintTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTag");
    private final static QName _ArrayOfSimpleObjectTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfSimpleObjectTarget");
    private final static QName _ArrayOfObjectOsintSourceType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintSourceType");
    private final static QName _ObjectUser_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectUser");
    private final static QName _ArrayOfObjectOsintFilterItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintFilterItem");
    private final static QName _ArrayOfObjectShared_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectShared");
    private final static QName _ObjectOsintSentiment_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintSentiment");
    private final static QName _ArrayOfObjectUser_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectUser");
    private final static QName _ArrayOfObjectOsintTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTarget");
    private final static QName _ArrayOfObjectOsintSentiment_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintSentiment");
    private final static QName _ObjectOsintPost_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintPost");
    private final static QName _ObjectUserGroupUser_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectUserGroupUser");
    private final static QName _ObjectTargetSetAlert_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetSetAlert");
    private final static QName _ArrayOfObjectTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectTargetItem");
    private final static QName _ObjectOsintTagRule_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTagRule");
    private final static QName _ArrayOfObjectOsintLocationShort_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintLocationShort");
    private final static QName _ObjectSystemConfiguration_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectSystemConfiguration");
    private final static QName _ObjectDocument_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectDocument");
    private final static QName _ArrayOfObjectUserType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectUserType");
    private final static QName _SimpleObjectFrame_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SimpleObjectFrame");
    private final static QName _ArrayOfObjectOsintTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTag");
    private final static QName _ObjectTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetProfile");
    private final static QName _ObjectOsintProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintProfile");
    private final static QName _ObjectOsintProfileItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintProfileItem");
    private final static QName _ArrayOfObjectList_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectList");
    private final static QName _ObjectOsintPostItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintPostItem");
    private final static QName _ObjectTargetTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetTemplate");
    private final static QName _ObjectTargetProfileDetail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetProfileDetail");
    private final static QName _ObjectProjectActivity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectProjectActivity");
    private final static QName _ArrayOfObjectOsintTagShort_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTagShort");
    private final static QName _ObjectOsintTagShort_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTagShort");
    private final static QName _ObjectOsintFilterItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintFilterItem");
    private final static QName _ArrayOfObjectOsintTagRule_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTagRule");
    private final static QName _ObjectOsintLocationShort_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLocationShort");
    private final static QName _ArrayOfObjectTargetTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectTargetTemplate");
    private final static QName _ObjectOsintTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTarget");
    private final static QName _ArrayOfObjectOsintDataType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintDataType");
    private final static QName _ObjectOsintTraining_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTraining");
    private final static QName _ArrayOfObjectOsintTraining_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTraining");
    private final static QName _ArrayOfObjectTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectTemplate");
    private final static QName _ArrayOfObjectDataItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectDataItem");
    private final static QName _ObjectOsintLocationRule_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLocationRule");
    private final static QName _ObjectTargetProfileAlert_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetProfileAlert");
    private final static QName _ObjectOsintLetter_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLetter");
    private final static QName _ArrayOfObjectFace_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectFace");
    private final static QName _SimpleObjectResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SimpleObjectResponse");
    private final static QName _ArrayOfObjectRequestLog_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectRequestLog");
    private final static QName _ObjectOsintDataType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintDataType");
    private final static QName _ArrayOfObjectUserGroupUser_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectUserGroupUser");
    private final static QName _ArrayOfObjectProjectSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectProjectSet");
    private final static QName _ObjectDataItemConfig_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectDataItemConfig");
    private final static QName _ObjectOsintSourceType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintSourceType");
    private final static QName _ArrayOfObjectOsintLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintLocation");
    private final static QName _ArrayOfObjectDataTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectDataTemplate");
    private final static QName _ObjectOsintLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLocation");
    private final static QName _ArrayOfObjectDataSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectDataSet");
    private final static QName _ObjectDataSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectDataSet");
    private final static QName _ObjectOsintTrainingSample_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTrainingSample");
    private final static QName _ArrayOfObjectOsintPostItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintPostItem");
    private final static QName _ObjectAccountPassword_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectAccountPassword");
    private final static QName _ObjectFace_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectFace");
    private final static QName _ArrayOfObjectTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectTargetSet");
    private final static QName _ArrayOfObjectOsintSubCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintSubCategory");
    private final static QName _SimpleObjectFace_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SimpleObjectFace");
    private final static QName _ObjectDataTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectDataTemplate");
    private final static QName _ObjectProjectSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectProjectSet");
    private final static QName _ObjectTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTemplate");
    private final static QName _ObjectDataItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectDataItem");
    private final static QName _ObjectOsintCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintCountry");
    private final static QName _ObjectShared_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectShared");
    private final static QName _ArrayOfObjectOsintCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintCountry");
    private final static QName _ObjectRequestLog_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectRequestLog");
    private final static QName _ArrayOfObjectOsintSource_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintSource");
    private final static QName _ObjectOsintLanguage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLanguage");
    private final static QName _ObjectDocumentDictionaryUnknownFaces_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DictionaryUnknownFaces");
    private final static QName _ObjectDocumentDictionaryRecognizedFaces_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DictionaryRecognizedFaces");
    private final static QName _ObjectDocumentObjectFrame_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "objectFrame");
    private final static QName _ObjectTargetSetAlertSmsRecipients_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SmsRecipients");
    private final static QName _ObjectTargetSetAlertTargetPriorityLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetPriorityLabel");
    private final static QName _ObjectTargetSetAlertThresholdRecognition_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ThresholdRecognition");
    private final static QName _ObjectTargetSetAlertThresholdRecognitionEnabled_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ThresholdRecognitionEnabled");
    private final static QName _ObjectTargetSetAlertEmailRecipients_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "EmailRecipients");
    private final static QName _ObjectTargetSetAlertTargetType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetType");
    private final static QName _ObjectTargetSetAlertAlertSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSms");
    private final static QName _ObjectTargetSetAlertTargetPriority_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetPriority");
    private final static QName _ObjectTargetSetAlertAlertEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertEmail");
    private final static QName _ObjectTargetSetAlertGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetSet");
    private final static QName _ObjectTargetSetAlertTargetTypeLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetTypeLabel");
    private final static QName _ObjectTargetItemFileDuration_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDuration");
    private final static QName _ObjectTargetItemFileLocationAddress_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationAddress");
    private final static QName _ObjectTargetItemGuidTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetItem");
    private final static QName _ObjectTargetItemFileLocationName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationName");
    private final static QName _ObjectTargetItemFrameDrawingImageThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameDrawingImageThumbnail");
    private final static QName _ObjectTargetItemFileCameraName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileCameraName");
    private final static QName _ObjectTargetItemFrameByteThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameByteThumbnail");
    private final static QName _ObjectTargetItemFileExifAuthor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifAuthor");
    private final static QName _ObjectTargetItemFileLocationPostalCode_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationPostalCode");
    private final static QName _ObjectTargetItemFileAuthorUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileAuthorUsername");
    private final static QName _ObjectTargetItemFileExifLocationCoordinates_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifLocationCoordinates");
    private final static QName _ObjectTargetItemFileExifCameraBrand_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifCameraBrand");
    private final static QName _ObjectTargetItemFileExifCameraSerial_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifCameraSerial");
    private final static QName _ObjectTargetItemFileDateImported_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateImported");
    private final static QName _ObjectTargetItemFrameByteMedia_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameByteMedia");
    private final static QName _ObjectTargetItemFileDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDescription");
    private final static QName _ObjectTargetItemFileUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileUrl");
    private final static QName _ObjectTargetItemFileExif_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExif");
    private final static QName _ObjectTargetItemFileExifCameraModel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifCameraModel");
    private final static QName _ObjectTargetItemFileHash_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileHash");
    private final static QName _ObjectTargetItemFileDateImportedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateImportedLabel");
    private final static QName _ObjectTargetItemFileLocationDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationDescription");
    private final static QName _ObjectTargetItemFileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileType");
    private final static QName _ObjectTargetItemFileAuthor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileAuthor");
    private final static QName _ObjectTargetItemFileSourceDomain_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceDomain");
    private final static QName _ObjectTargetItemFileLocationCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCountry");
    private final static QName _ObjectTargetItemFileSourceUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceUrl");
    private final static QName _ObjectTargetItemIsProcessed_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsProcessed");
    private final static QName _ObjectTargetItemFileName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileName");
    private final static QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private final static QName _ObjectTargetItemFileDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateCreated");
    private final static QName _ObjectTargetItemFileLocationState_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationState");
    private final static QName _ObjectTargetItemFileSecondaryId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSecondaryId");
    private final static QName _ObjectTargetItemIsExifLocationFound_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Is_exif_location_found");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemFileSourceName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceName");
    private final static QName _ObjectTargetItemFileNameFull_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileNameFull");
    private final static QName _ObjectTargetItemFrameDrawingImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameDrawingImage");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectTargetItemFilePathMedia_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FilePathMedia");
    private final static QName _ObjectTargetItemFileLocationCity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCity");
    private final static QName _ObjectTargetItemFileSourceType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceType");
    private final static QName _ObjectTargetItemFileExtension_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExtension");
    private final static QName _ObjectTargetItemFileLocationCoordinates_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCoordinates");
    private final static QName _ObjectTargetItemFileDateCreatedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateCreatedLabel");
    private final static QName _ObjectOsintFilterLimit_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Limit");
    private final static QName _ObjectOsintFilterList_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "List");
    private final static QName _ObjectOsintFilterPage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Page");
    private final static QName _ObjectOsintFilterOrderByDirection_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "OrderByDirection");
    private final static QName _ObjectOsintFilterOrderBy_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "OrderBy");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name");
    private final static QName _ObjectOsintCategoryDateModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateModified");
    private final static QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModified");
    private final static QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreated");
    private final static QName _ObjectOsintCategoryTotalSubCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalSubCategory");
    private final static QName _ObjectOsintPostItemPostAuthorPhone_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostAuthorPhone");
    private final static QName _ObjectOsintPostItemPostPrice_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostPrice");
    private final static QName _ObjectOsintPostItemPostUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostUrl");
    private final static QName _ObjectOsintPostItemListTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ListTag");
    private final static QName _ObjectOsintPostItemPostType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostType");
    private final static QName _ObjectOsintPostItemIconPathFR_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IconPathFR");
    private final static QName _ObjectOsintPostItemPostAuthorEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PostAuthorEmail");
    private final static QName _ObjectOsintPostItemIconPathLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IconPathLocation");
    private final static QName _ObjectOsintPostItemParamSubcategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ParamSubcategory");
    private final static QName _ObjectOsintPostItemBTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BTag");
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
    private final static QName _ObjectProjectSetShared_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Shared");
    private final static QName _ObjectProjectSetDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Description");
    private final static QName _ObjectProjectSetStatus_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Status");
    private final static QName _ObjectProjectSetBackgroundColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BackgroundColor");
    private final static QName _ObjectProjectSetIsOpen_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsOpen");
    private final static QName _ObjectProjectSetOrderDirection_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "OrderDirection");
    private final static QName _ObjectProjectSetIsOpenLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsOpenLabel");
    private final static QName _ObjectProjectSetDateCreatedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreatedLabel");
    private final static QName _ObjectProjectSetStatusLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "StatusLabel");
    private final static QName _ObjectTargetProfileAlertAlertRetention_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRetention");
    private final static QName _ObjectTargetProfileAlertAlertApplication_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertApplication");
    private final static QName _ObjectTargetProfileGender_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Gender");
    private final static QName _ObjectTargetProfileTypeLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TypeLabel");
    private final static QName _ObjectTargetProfileBirthCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BirthCountry");
    private final static QName _ObjectTargetProfilePriorityLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PriorityLabel");
    private final static QName _ObjectTargetProfilePriority_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Priority");
    private final static QName _ObjectTargetProfileBirthCity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BirthCity");
    private final static QName _ObjectTargetProfileBirthDate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BirthDate");
    private final static QName _ObjectTargetProfileAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Age");
    private final static QName _ObjectTargetProfileSurname_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Surname");
    private final static QName _ObjectTargetProfileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Type");
    private final static QName _ObjectOsintDataTypeCode_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Code");
    private final static QName _ObjectFrameIsFaceDetected_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsFaceDetected");
    private final static QName _ObjectFrameErrorMessage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ErrorMessage");
    private final static QName _ObjectFrameGuidParent_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidParent");
    private final static QName _ObjectFrameFilePathThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FilePathThumbnail");
    private final static QName _ObjectFrameIsLocationDefined_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsLocationDefined");
    private final static QName _ObjectFrameFrameTimestamp_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameTimestamp");
    private final static QName _ObjectFrameIsImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsImage");
    private final static QName _ObjectFrameBackground_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Background");
    private final static QName _ObjectFrameFileDateCreatedString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateCreatedString");
    private final static QName _ObjectFrameGuidDataItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataItem");
    private final static QName _ObjectFrameId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Id");
    private final static QName _ObjectFrameCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Country");
    private final static QName _ObjectFrameIsExifLocationFound_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsExifLocationFound");
    private final static QName _ObjectFrameIsStream_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsStream");
    private final static QName _ObjectFrameFileDateImportedString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateImportedString");
    private final static QName _ObjectFrameListFaces_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ListFaces");
    private final static QName _ObjectFrameGuidDataTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataTemplate");
    private final static QName _ObjectFrameGuidTargetTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetTemplate");
    private final static QName _ObjectFrameFrameCImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameCImage");
    private final static QName _ObjectFrameIsVideo_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsVideo");
    private final static QName _ObjectFrameFrameByte_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameByte");
    private final static QName _ObjectFrameFrameTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameTemplate");
    private final static QName _ObjectOsintTagGuidTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTagType");
    private final static QName _ObjectOsintTagTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TagType");
    private final static QName _ObjectOsintTagRuleRuleType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RuleType");
    private final static QName _ObjectOsintTagRuleCaseSensitiveLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "CaseSensitiveLabel");
    private final static QName _ObjectOsintTagRuleRuleTypeLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RuleTypeLabel");
    private final static QName _ObjectOsintTagRuleGuidTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTag");
    private final static QName _ObjectOsintSubCategoryGuidCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidCategory");
    private final static QName _SimpleObjectFaceRecognizedTargetName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedTargetName");
    private final static QName _SimpleObjectFaceRecognizedTargetConfidence_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedTargetConfidence");
    private final static QName _SimpleObjectFaceRecognizedFaceString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedFaceString");
    private final static QName _SimpleObjectFaceRecognizedGuidTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedGuidTarget");
    private final static QName _SimpleObjectFaceDetectedFaceString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetectedFaceString");
    private final static QName _ObjectDataSetForegroundColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ForegroundColor");
    private final static QName _ObjectDataSetPageSize_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PageSize");
    private final static QName _ObjectProjectItemIsChecked_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsChecked");
    private final static QName _ObjectListAlertFridayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertFridayFromMinutes");
    private final static QName _ObjectListAlertWednesdayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertWednesdayToMinutes");
    private final static QName _ObjectListError_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Error");
    private final static QName _ObjectListAlertMondayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertMondayFromMinutes");
    private final static QName _ObjectListUserModifiedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModifiedUsername");
    private final static QName _ObjectListAlertSaturdayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSaturdayToHours");
    private final static QName _ObjectListAlertTuesdayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertTuesdayToHours");
    private final static QName _ObjectListAlertThursdayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertThursdayToHours");
    private final static QName _ObjectListContactTypeString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ContactTypeString");
    private final static QName _ObjectListAlertSaturdayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSaturdayFromHours");
    private final static QName _ObjectListFullName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FullName");
    private final static QName _ObjectListAlertSundayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSundayFromHours");
    private final static QName _ObjectListUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Username");
    private final static QName _ObjectListPriorityName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PriorityName");
    private final static QName _ObjectListGuidProjectManagement_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid_Project_Management");
    private final static QName _ObjectListOpen_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Open");
    private final static QName _ObjectListAlertFridayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertFridayToHours");
    private final static QName _ObjectListTotalString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalString");
    private final static QName _ObjectListPriorityColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PriorityColor");
    private final static QName _ObjectListAlertTuesdayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertTuesdayFromMinutes");
    private final static QName _ObjectListTotalFiles_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalFiles");
    private final static QName _ObjectListAlertThursdayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertThursdayFromMinutes");
    private final static QName _ObjectListUserModifiedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModifiedGuid");
    private final static QName _ObjectListFullStatus_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FullStatus");
    private final static QName _ObjectListTotalFaces_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalFaces");
    private final static QName _ObjectListAlertWednesdayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertWednesdayToHours");
    private final static QName _ObjectListAlertTuesdayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertTuesdayToMinutes");
    private final static QName _ObjectListAlertFridayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertFridayToMinutes");
    private final static QName _ObjectListContactValue_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ContactValue");
    private final static QName _ObjectListAlertWednesdayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertWednesdayFromHours");
    private final static QName _ObjectListAlertFridayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertFridayFromHours");
    private final static QName _ObjectListAlertThursdayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertThursdayToMinutes");
    private final static QName _ObjectListAlertString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertString");
    private final static QName _ObjectListContactType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ContactType");
    private final static QName _ObjectListTypeName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TypeName");
    private final static QName _ObjectListAlertMondayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertMondayFromHours");
    private final static QName _ObjectListGuidTargetManagement_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid_Target_Management");
    private final static QName _ObjectListAlertSundayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSundayFromMinutes");
    private final static QName _ObjectListAlertSundayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSundayToMinutes");
    private final static QName _ObjectListGuidDataManagement_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid_Data_Management");
    private final static QName _ObjectListAlertSaturdayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSaturdayToMinutes");
    private final static QName _ObjectListAlertSundayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSundayToHours");
    private final static QName _ObjectListAlertWednesdayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertWednesdayFromMinutes");
    private final static QName _ObjectListName2_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name2");
    private final static QName _ObjectListAlertMondayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertMondayToHours");
    private final static QName _ObjectListAlertSaturdayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSaturdayFromMinutes");
    private final static QName _ObjectListName1_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name1");
    private final static QName _ObjectListAlertMondayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertMondayToMinutes");
    private final static QName _ObjectListContactDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ContactDescription");
    private final static QName _ObjectListAlertThursdayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertThursdayFromHours");
    private final static QName _ObjectListAlertTuesdayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertTuesdayFromHours");
    private final static QName _ObjectOsintTrainingCategoryLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "CategoryLabel");
    private final static QName _ObjectOsintTrainingLanguageLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LanguageLabel");
    private final static QName _ObjectOsintTrainingGuidLetter_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidLetter");
    private final static QName _ObjectOsintTrainingLetterLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LetterLabel");
    private final static QName _ObjectOsintTrainingGuidSentiment_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidSentiment");
    private final static QName _ObjectOsintTrainingSubCategoryLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SubCategoryLabel");
    private final static QName _ObjectOsintTrainingSentimentLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SentimentLabel");
    private final static QName _ObjectOsintTrainingTagLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TagLabel");
    private final static QName _ObjectOsintTrainingGuidLanguage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidLanguage");
    private final static QName _ObjectOsintTrainingGuidSubCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidSubCategory");
    private final static QName _ObjectOsintLocationRuleLocationName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LocationName");
    private final static QName _ObjectOsintLocationRuleLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Location");
    private final static QName _ObjectOsintLocationRuleGuidLocation_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidLocation");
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
    private final static QName _ObjectSurveillanceIntelligenceIsUnknown_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsUnknown");
    private final static QName _ObjectSurveillanceIntelligenceProjectName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProjectName");
    private final static QName _ObjectSurveillanceIntelligenceSimilarity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Similarity");
    private final static QName _ObjectSurveillanceIntelligenceIsRecognized_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsRecognized");
    private final static QName _ObjectOsintPostTotalTable_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalTable");
    private final static QName _ObjectOsintPostSql_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Sql");
    private final static QName _ObjectOsintPostTotalGallery_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalGallery");
    private final static QName _ObjectOsintPostBIArea_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BIArea");
    private final static QName _ObjectOsintLanguageTranslate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Translate");
    private final static QName _ObjectOsintLanguageTranslateLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TranslateLabel");
    private final static QName _SimpleObjectFrameFrameMediaString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameMediaString");
    private final static QName _SimpleObjectFrameFilename_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Filename");
    private final static QName _SimpleObjectFrameGuidTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTarget");
    private final static QName _ObjectTargetProfileDetailGuidTargetDetail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetDetail");
    private final static QName _ObjectTargetProfileDetailDetailValue_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetailValue");
    private final static QName _ObjectTargetProfileDetailDetailType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetailType");
    private final static QName _ObjectTargetProfileDetailDetailDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetailDescription");
    private final static QName _ObjectSharedGuidUserOwner_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidUserOwner");
    private final static QName _ObjectSharedGuidShared_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidShared");
    private final static QName _ObjectUserGroupTotalTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalTarget");
    private final static QName _ObjectUserGroupTotalData_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalData");
    private final static QName _ObjectUserGroupTotalProject_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalProject");
    private final static QName _ObjectFaceRecognizedDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedDescription");
    private final static QName _ObjectFaceDetectedTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetectedTemplate");
    private final static QName _ObjectFaceRecognizedGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedGuidTargetSet");
    private final static QName _ObjectFaceRecognizedCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedCountry");
    private final static QName _ObjectFaceRecognizedPriorityColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedPriorityColor");
    private final static QName _ObjectFaceRecognizedPriority_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedPriority");
    private final static QName _ObjectFaceRecognizedGender_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedGender");
    private final static QName _ObjectFaceRecognizedGuidTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedGuidTargetItem");
    private final static QName _ObjectFaceRecognizedType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedType");
    private final static QName _ObjectFaceImageByte_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ImageByte");
    private final static QName _ObjectFaceRecognizedAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedAge");
    private final static QName _SimpleObjectResponseMessage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Message");
    private final static QName _ObjectOsintSourceSourceType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SourceType");
    private final static QName _ObjectOsintSourceSourceTypeViewType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SourceTypeViewType");
    private final static QName _ObjectOsintSourceGuidCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidCountry");
    private final static QName _ObjectOsintSourceGuidSourceType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidSourceType");
    private final static QName _ObjectUserLicenseType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LicenseType");
    private final static QName _ObjectUserDateActivityLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateActivityLabel");
    private final static QName _ObjectOsintTagRuleTagName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TagName");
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
    private static final QName _ObjectOsintProfileItemProfileHeight_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ProfileHeight");
    private static final QName _ObjectOsintProfileItemProfileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ProfileType");
    private static final QName _ObjectOsintProfileItemRelationProfileId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "RelationProfileId");
    private static final QName _ObjectOsintProfileItemProfilePostalCode_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "ProfilePostalCode");
    private static final QName _ObjectOsintProfileItemRelationDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS",
            "RelationDescription");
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
    private final static QName _ObjectTargetTemplateTargetDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetDescription");
    private final static QName _ObjectTargetTemplateTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Template");
    private final static QName _ObjectTargetTemplateImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Image");
    private final static QName _ObjectTargetTemplateTargetName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetName");
    private final static QName _ObjectTargetTemplateTargetAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetAge");
    private final static QName _ObjectTargetTemplateTargetGender_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetGender");
    private final static QName _ObjectTemplateTimestamp_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Timestamp");
    private final static QName _ObjectTemplateGuidDataSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataSet");
    private final static QName _ObjectTemplateAlertRecipientsSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRecipientsSms");
    private final static QName _ObjectTemplateAlertRecipientsEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRecipientsEmail");
    private final static QName _ObjectRequestLogParam1_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param1");
    private final static QName _ObjectRequestLogParam2_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param2");
    private final static QName _ObjectRequestLogParam3_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param3");
    private final static QName _ObjectRequestLogParam4_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param4");
    private final static QName _ObjectRequestLogParam13_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param13");
    private final static QName _ObjectRequestLogParam9_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param9");
    private final static QName _ObjectRequestLogParam12_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param12");
    private final static QName _ObjectRequestLogParam11_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param11");
    private final static QName _ObjectEmailRecipients_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Recipients");
    private final static QName _ObjectOsintLocationLatitude_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Latitude");
    private final static QName _ObjectOsintLocationLongitude_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Longitude");
    private final static QName _ObjectOsintSubCategoryCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Category");
    private final static QName _ObjectUserGroupUserGuidUserGroup_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidUserGroup");
    private final static QName _ObjectUserGroupUserGuidUser_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidUser");
    private final static QName _ObjectUserTotalGroups_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalGroups");
    private final static QName _ObjectUserUserTypeLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserTypeLabel");
    private final static QName _ObjectUserDateActivity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateActivity");
    private final static QName _ObjectUserGuidUserType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidUserType");
    private final static QName _ObjectUserDateModifiedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateModifiedLabel");
    private final static QName _ObjectDataItemConfigRecognizedAnnotationBorderColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedAnnotationBorderColor");
    private final static QName _ObjectDataItemConfigRecognizedAnnotationFontColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedAnnotationFontColor");
    private final static QName _ObjectDataItemConfigRecordFilenamePrefix_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecordFilenamePrefix");
    private final static QName _ObjectDataItemConfigRecordFilenameSufix_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecordFilenameSufix");
    private final static QName _ObjectDataItemConfigRecordFilename_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecordFilename");
    private final static QName _ObjectDataItemConfigRecordStoragePath_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecordStoragePath");
    private final static QName _ObjectDataItemConfigUnknownAnnotationBorderColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UnknownAnnotationBorderColor");
    private final static QName _ObjectDataItemConfigUnknownAnnotationFontColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UnknownAnnotationFontColor");
    private final static QName _ObjectOsintFilterItemValue_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Value");
    private final static QName _ObjectOsintProfileItemProfileBirthDate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileBirthDate");
    private final static QName _ObjectOsintProfileItemProfileEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileEmail");
    private final static QName _ObjectOsintProfileItemProfileName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileName");
    private final static QName _ObjectOsintProfileItemProfileObjectThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileObjectThumbnail");
    private final static QName _ObjectOsintProfileItemProfileResidenceAddress_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileResidenceAddress");
    private final static QName _ObjectOsintProfileItemProfileResidenceCity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileResidenceCity");
    private final static QName _ObjectOsintProfileItemProfileSourceLogo_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileSourceLogo");
    private final static QName _ObjectOsintProfileItemProfileSourceTypeViewType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileSourceTypeViewType");
    private final static QName _ObjectOsintProfileItemProfileUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ProfileUsername");
    private final static QName _ObjectOsintProfileItemRelationName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RelationName");
    private final static QName _ObjectOsintProfileItemRelationObjectUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RelationObjectUrl");
    private final static QName _ObjectOsintProfileItemRelationProfileUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RelationProfileUrl");
    private final static QName _ObjectOsintProfileItemRelationProfileUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RelationProfileUsername");
    private final static QName _ObjectOsintProfileItemRelationSubtype_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RelationSubtype");
    private final static QName _ObjectOsintTagRuleCaseSensitive_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "CaseSensitive");
    private final static QName _ObjectOsintTagRuleRule_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Rule");
    private final static QName _ObjectRequestLogParam10_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param10");
    private final static QName _ObjectRequestLogParam14_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param14");
    private final static QName _ObjectRequestLogParam15_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param15");
    private final static QName _ObjectRequestLogParam16_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param16");
    private final static QName _ObjectRequestLogParam17_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param17");
    private final static QName _ObjectRequestLogParam18_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param18");
    private final static QName _ObjectRequestLogParam19_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param19");
    private final static QName _ObjectRequestLogParam20_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param20");
    private final static QName _ObjectRequestLogParam5_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param5");
    private final static QName _ObjectRequestLogParam6_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param6");
    private final static QName _ObjectRequestLogParam7_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param7");
    private final static QName _ObjectRequestLogParam8_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param8");
    private final static QName _ObjectSystemConfigurationConfigSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ConfigSms");
    private final static QName _ObjectSystemConfigurationConfigurationType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ConfigurationType");
    private final static QName _ObjectSystemConfigurationEmailFromSmtp_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "EmailFromSmtp");
    private final static QName _ObjectSystemConfigurationEmailUsernameGoogle_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "EmailUsernameGoogle");
    private final static QName _ObjectSystemConfigurationOsintLeaksServer_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "OsintLeaksServer");
    private final static QName _ObjectSystemConfigurationRpaTorPath_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RpaTorPath");
    private final static QName _ObjectSystemConfigurationServerURL_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ServerURL");

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfSimpleObjectFace")
    public JAXBElement<ArrayOfSimpleObjectFace> createArrayOfSimpleObjectFace(ArrayOfSimpleObjectFace value) {
        return new JAXBElement<ArrayOfSimpleObjectFace>(_ArrayOfSimpleObjectFace_QNAME, ArrayOfSimpleObjectFace.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintLanguage")
    public JAXBElement<ArrayOfObjectOsintLanguage> createArrayOfObjectOsintLanguage(ArrayOfObjectOsintLanguage value) {
        return new JAXBElement<ArrayOfObjectOsintLanguage>(_ArrayOfObjectOsintLanguage_QNAME, ArrayOfObjectOsintLanguage.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectProjectItem")
    public JAXBElement<ObjectProjectItem> createObjectProjectItem(ObjectProjectItem value) {
        return new JAXBElement<ObjectProjectItem>(_ObjectProjectItem_QNAME, ObjectProjectItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTagType")
    public JAXBElement<ObjectOsintTagType> createObjectOsintTagType(ObjectOsintTagType value) {
        return new JAXBElement<ObjectOsintTagType>(_ObjectOsintTagType_QNAME, ObjectOsintTagType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SimpleObjectTarget")
    public JAXBElement<SimpleObjectTarget> createSimpleObjectTarget(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_SimpleObjectTarget_QNAME, SimpleObjectTarget.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTagType")
    public JAXBElement<ArrayOfObjectOsintTagType> createArrayOfObjectOsintTagType(ArrayOfObjectOsintTagType value) {
        return new JAXBElement<ArrayOfObjectOsintTagType>(_ArrayOfObjectOsintTagType_QNAME, ArrayOfObjectOsintTagType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectAccountPassword")
    public JAXBElement<ArrayOfObjectAccountPassword> createArrayOfObjectAccountPassword(ArrayOfObjectAccountPassword value) {
        return new JAXBElement<ArrayOfObjectAccountPassword>(_ArrayOfObjectAccountPassword_QNAME, ArrayOfObjectAccountPassword.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectUserGroup")
    public JAXBElement<ArrayOfObjectUserGroup> createArrayOfObjectUserGroup(ArrayOfObjectUserGroup value) {
        return new JAXBElement<ArrayOfObjectUserGroup>(_ArrayOfObjectUserGroup_QNAME, ArrayOfObjectUserGroup.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectUserGroup")
    public JAXBElement<ObjectUserGroup> createObjectUserGroup(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_ObjectUserGroup_QNAME, ObjectUserGroup.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintSubCategory")
    public JAXBElement<ObjectOsintSubCategory> createObjectOsintSubCategory(ObjectOsintSubCategory value) {
        return new JAXBElement<ObjectOsintSubCategory>(_ObjectOsintSubCategory_QNAME, ObjectOsintSubCategory.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectSms")
    public JAXBElement<ObjectSms> createObjectSms(ObjectSms value) {
        return new JAXBElement<ObjectSms>(_ObjectSms_QNAME, ObjectSms.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTrainingSample")
    public JAXBElement<ArrayOfObjectOsintTrainingSample> createArrayOfObjectOsintTrainingSample(ArrayOfObjectOsintTrainingSample value) {
        return new JAXBElement<ArrayOfObjectOsintTrainingSample>(_ArrayOfObjectOsintTrainingSample_QNAME, ArrayOfObjectOsintTrainingSample.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintSource")
    public JAXBElement<ObjectOsintSource> createObjectOsintSource(ObjectOsintSource value) {
        return new JAXBElement<ObjectOsintSource>(_ObjectOsintSource_QNAME, ObjectOsintSource.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintCategory")
    public JAXBElement<ArrayOfObjectOsintCategory> createArrayOfObjectOsintCategory(ArrayOfObjectOsintCategory value) {
        return new JAXBElement<ArrayOfObjectOsintCategory>(_ArrayOfObjectOsintCategory_QNAME, ArrayOfObjectOsintCategory.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectProjectItem")
    public JAXBElement<ArrayOfObjectProjectItem> createArrayOfObjectProjectItem(ArrayOfObjectProjectItem value) {
        return new JAXBElement<ArrayOfObjectProjectItem>(_ArrayOfObjectProjectItem_QNAME, ArrayOfObjectProjectItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectSurveillanceIntelligence")
    public JAXBElement<ArrayOfObjectSurveillanceIntelligence> createArrayOfObjectSurveillanceIntelligence(ArrayOfObjectSurveillanceIntelligence value) {
        return new JAXBElement<ArrayOfObjectSurveillanceIntelligence>(_ArrayOfObjectSurveillanceIntelligence_QNAME, ArrayOfObjectSurveillanceIntelligence.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectEmail")
    public JAXBElement<ObjectEmail> createObjectEmail(ObjectEmail value) {
        return new JAXBElement<ObjectEmail>(_ObjectEmail_QNAME, ObjectEmail.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintCategory")
    public JAXBElement<ObjectOsintCategory> createObjectOsintCategory(ObjectOsintCategory value) {
        return new JAXBElement<ObjectOsintCategory>(_ObjectOsintCategory_QNAME, ObjectOsintCategory.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectFrame")
    public JAXBElement<ObjectFrame> createObjectFrame(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_ObjectFrame_QNAME, ObjectFrame.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetItem")
    public JAXBElement<ObjectTargetItem> createObjectTargetItem(ObjectTargetItem value) {
        return new JAXBElement<ObjectTargetItem>(_ObjectTargetItem_QNAME, ObjectTargetItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectSurveillanceIntelligence")
    public JAXBElement<ObjectSurveillanceIntelligence> createObjectSurveillanceIntelligence(ObjectSurveillanceIntelligence value) {
        return new JAXBElement<ObjectSurveillanceIntelligence>(_ObjectSurveillanceIntelligence_QNAME, ObjectSurveillanceIntelligence.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTag")
    public JAXBElement<ObjectOsintTag> createObjectOsintTag(ObjectOsintTag value) {
        return new JAXBElement<ObjectOsintTag>(_ObjectOsintTag_QNAME, ObjectOsintTag.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfSimpleObjectTarget")
    public JAXBElement<ArrayOfSimpleObjectTarget> createArrayOfSimpleObjectTarget(ArrayOfSimpleObjectTarget value) {
        return new JAXBElement<ArrayOfSimpleObjectTarget>(_ArrayOfSimpleObjectTarget_QNAME, ArrayOfSimpleObjectTarget.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintSourceType")
    public JAXBElement<ArrayOfObjectOsintSourceType> createArrayOfObjectOsintSourceType(ArrayOfObjectOsintSourceType value) {
        return new JAXBElement<ArrayOfObjectOsintSourceType>(_ArrayOfObjectOsintSourceType_QNAME, ArrayOfObjectOsintSourceType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectUser")
    public JAXBElement<ObjectUser> createObjectUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_ObjectUser_QNAME, ObjectUser.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintFilterItem")
    public JAXBElement<ArrayOfObjectOsintFilterItem> createArrayOfObjectOsintFilterItem(ArrayOfObjectOsintFilterItem value) {
        return new JAXBElement<ArrayOfObjectOsintFilterItem>(_ArrayOfObjectOsintFilterItem_QNAME, ArrayOfObjectOsintFilterItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectShared")
    public JAXBElement<ArrayOfObjectShared> createArrayOfObjectShared(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_ArrayOfObjectShared_QNAME, ArrayOfObjectShared.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintSentiment")
    public JAXBElement<ObjectOsintSentiment> createObjectOsintSentiment(ObjectOsintSentiment value) {
        return new JAXBElement<ObjectOsintSentiment>(_ObjectOsintSentiment_QNAME, ObjectOsintSentiment.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectUser")
    public JAXBElement<ArrayOfObjectUser> createArrayOfObjectUser(ArrayOfObjectUser value) {
        return new JAXBElement<ArrayOfObjectUser>(_ArrayOfObjectUser_QNAME, ArrayOfObjectUser.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTarget")
    public JAXBElement<ArrayOfObjectOsintTarget> createArrayOfObjectOsintTarget(ArrayOfObjectOsintTarget value) {
        return new JAXBElement<ArrayOfObjectOsintTarget>(_ArrayOfObjectOsintTarget_QNAME, ArrayOfObjectOsintTarget.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintSentiment")
    public JAXBElement<ArrayOfObjectOsintSentiment> createArrayOfObjectOsintSentiment(ArrayOfObjectOsintSentiment value) {
        return new JAXBElement<ArrayOfObjectOsintSentiment>(_ArrayOfObjectOsintSentiment_QNAME, ArrayOfObjectOsintSentiment.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintPost")
    public JAXBElement<ObjectOsintPost> createObjectOsintPost(ObjectOsintPost value) {
        return new JAXBElement<ObjectOsintPost>(_ObjectOsintPost_QNAME, ObjectOsintPost.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectUserGroupUser")
    public JAXBElement<ObjectUserGroupUser> createObjectUserGroupUser(ObjectUserGroupUser value) {
        return new JAXBElement<ObjectUserGroupUser>(_ObjectUserGroupUser_QNAME, ObjectUserGroupUser.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetSetAlert")
    public JAXBElement<ObjectTargetSetAlert> createObjectTargetSetAlert(ObjectTargetSetAlert value) {
        return new JAXBElement<ObjectTargetSetAlert>(_ObjectTargetSetAlert_QNAME, ObjectTargetSetAlert.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectTargetItem")
    public JAXBElement<ArrayOfObjectTargetItem> createArrayOfObjectTargetItem(ArrayOfObjectTargetItem value) {
        return new JAXBElement<ArrayOfObjectTargetItem>(_ArrayOfObjectTargetItem_QNAME, ArrayOfObjectTargetItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTagRule")
    public JAXBElement<ObjectOsintTagRule> createObjectOsintTagRule(ObjectOsintTagRule value) {
        return new JAXBElement<ObjectOsintTagRule>(_ObjectOsintTagRule_QNAME, ObjectOsintTagRule.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintLocationShort")
    public JAXBElement<ArrayOfObjectOsintLocationShort> createArrayOfObjectOsintLocationShort(ArrayOfObjectOsintLocationShort value) {
        return new JAXBElement<ArrayOfObjectOsintLocationShort>(_ArrayOfObjectOsintLocationShort_QNAME, ArrayOfObjectOsintLocationShort.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectSystemConfiguration")
    public JAXBElement<ObjectSystemConfiguration> createObjectSystemConfiguration(ObjectSystemConfiguration value) {
        return new JAXBElement<ObjectSystemConfiguration>(_ObjectSystemConfiguration_QNAME, ObjectSystemConfiguration.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDocument")
    public JAXBElement<ObjectDocument> createObjectDocument(ObjectDocument value) {
        return new JAXBElement<ObjectDocument>(_ObjectDocument_QNAME, ObjectDocument.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectUserType")
    public JAXBElement<ArrayOfObjectUserType> createArrayOfObjectUserType(ArrayOfObjectUserType value) {
        return new JAXBElement<ArrayOfObjectUserType>(_ArrayOfObjectUserType_QNAME, ArrayOfObjectUserType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SimpleObjectFrame")
    public JAXBElement<SimpleObjectFrame> createSimpleObjectFrame(SimpleObjectFrame value) {
        return new JAXBElement<SimpleObjectFrame>(_SimpleObjectFrame_QNAME, SimpleObjectFrame.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTag")
    public JAXBElement<ArrayOfObjectOsintTag> createArrayOfObjectOsintTag(ArrayOfObjectOsintTag value) {
        return new JAXBElement<ArrayOfObjectOsintTag>(_ArrayOfObjectOsintTag_QNAME, ArrayOfObjectOsintTag.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetProfile")
    public JAXBElement<ObjectTargetProfile> createObjectTargetProfile(ObjectTargetProfile value) {
        return new JAXBElement<ObjectTargetProfile>(_ObjectTargetProfile_QNAME, ObjectTargetProfile.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintProfile")
    public JAXBElement<ObjectOsintProfile> createObjectOsintProfile(ObjectOsintProfile value) {
        return new JAXBElement<ObjectOsintProfile>(_ObjectOsintProfile_QNAME, ObjectOsintProfile.class, null, value);
    }

/*
 * Holds the QName constants of the IntellQWS schema types and the factory methods
 * that wrap each type in a JAXBElement.
 */
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintProfileItem")
    public JAXBElement<ObjectOsintProfileItem> createObjectOsintProfileItem(ObjectOsintProfileItem value) {
        return new JAXBElement<ObjectOsintProfileItem>(_ObjectOsintProfileItem_QNAME, ObjectOsintProfileItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectList }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectList")
    public JAXBElement<ArrayOfObjectList> createArrayOfObjectList(ArrayOfObjectList value) {
        return new JAXBElement<ArrayOfObjectList>(_ArrayOfObjectList_QNAME, ArrayOfObjectList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintPostItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintPostItem")
    public JAXBElement<ObjectOsintPostItem> createObjectOsintPostItem(ObjectOsintPostItem value) {
        return new JAXBElement<ObjectOsintPostItem>(_ObjectOsintPostItem_QNAME, ObjectOsintPostItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetTemplate")
    public JAXBElement<ObjectTargetTemplate> createObjectTargetTemplate(ObjectTargetTemplate value) {
        return new JAXBElement<ObjectTargetTemplate>(_ObjectTargetTemplate_QNAME, ObjectTargetTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileDetail }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetProfileDetail")
    public JAXBElement<ObjectTargetProfileDetail> createObjectTargetProfileDetail(ObjectTargetProfileDetail value) {
        return new JAXBElement<ObjectTargetProfileDetail>(_ObjectTargetProfileDetail_QNAME, ObjectTargetProfileDetail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectActivity }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectProjectActivity")
    public JAXBElement<ObjectProjectActivity> createObjectProjectActivity(ObjectProjectActivity value) {
        return new JAXBElement<ObjectProjectActivity>(_ObjectProjectActivity_QNAME, ObjectProjectActivity.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTagShort")
    public JAXBElement<ArrayOfObjectOsintTagShort> createArrayOfObjectOsintTagShort(ArrayOfObjectOsintTagShort value) {
        return new JAXBElement<ArrayOfObjectOsintTagShort>(_ArrayOfObjectOsintTagShort_QNAME, ArrayOfObjectOsintTagShort.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTagShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTagShort")
    public JAXBElement<ObjectOsintTagShort> createObjectOsintTagShort(ObjectOsintTagShort value) {
        return new JAXBElement<ObjectOsintTagShort>(_ObjectOsintTagShort_QNAME, ObjectOsintTagShort.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilterItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintFilterItem")
    public JAXBElement<ObjectOsintFilterItem> createObjectOsintFilterItem(ObjectOsintFilterItem value) {
        return new JAXBElement<ObjectOsintFilterItem>(_ObjectOsintFilterItem_QNAME, ObjectOsintFilterItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagRule }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTagRule")
    public JAXBElement<ArrayOfObjectOsintTagRule> createArrayOfObjectOsintTagRule(ArrayOfObjectOsintTagRule value) {
        return new JAXBElement<ArrayOfObjectOsintTagRule>(_ArrayOfObjectOsintTagRule_QNAME, ArrayOfObjectOsintTagRule.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLocationShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLocationShort")
    public JAXBElement<ObjectOsintLocationShort> createObjectOsintLocationShort(ObjectOsintLocationShort value) {
        return new JAXBElement<ObjectOsintLocationShort>(_ObjectOsintLocationShort_QNAME, ObjectOsintLocationShort.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectTargetTemplate")
    public JAXBElement<ArrayOfObjectTargetTemplate> createArrayOfObjectTargetTemplate(ArrayOfObjectTargetTemplate value) {
        return new JAXBElement<ArrayOfObjectTargetTemplate>(_ArrayOfObjectTargetTemplate_QNAME, ArrayOfObjectTargetTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTarget }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTarget")
    public JAXBElement<ObjectOsintTarget> createObjectOsintTarget(ObjectOsintTarget value) {
        return new JAXBElement<ObjectOsintTarget>(_ObjectOsintTarget_QNAME, ObjectOsintTarget.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintDataType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintDataType")
    public JAXBElement<ArrayOfObjectOsintDataType> createArrayOfObjectOsintDataType(ArrayOfObjectOsintDataType value) {
        return new JAXBElement<ArrayOfObjectOsintDataType>(_ArrayOfObjectOsintDataType_QNAME, ArrayOfObjectOsintDataType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTraining }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTraining")
    public JAXBElement<ObjectOsintTraining> createObjectOsintTraining(ObjectOsintTraining value) {
        return new JAXBElement<ObjectOsintTraining>(_ObjectOsintTraining_QNAME, ObjectOsintTraining.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTraining }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTraining")
    public JAXBElement<ArrayOfObjectOsintTraining> createArrayOfObjectOsintTraining(ArrayOfObjectOsintTraining value) {
        return new JAXBElement<ArrayOfObjectOsintTraining>(_ArrayOfObjectOsintTraining_QNAME, ArrayOfObjectOsintTraining.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectTemplate")
    public JAXBElement<ArrayOfObjectTemplate> createArrayOfObjectTemplate(ArrayOfObjectTemplate value) {
        return new JAXBElement<ArrayOfObjectTemplate>(_ArrayOfObjectTemplate_QNAME, ArrayOfObjectTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectDataItem")
    public JAXBElement<ArrayOfObjectDataItem> createArrayOfObjectDataItem(ArrayOfObjectDataItem value) {
        return new JAXBElement<ArrayOfObjectDataItem>(_ArrayOfObjectDataItem_QNAME, ArrayOfObjectDataItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLocationRule }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLocationRule")
    public JAXBElement<ObjectOsintLocationRule> createObjectOsintLocationRule(ObjectOsintLocationRule value) {
        return new JAXBElement<ObjectOsintLocationRule>(_ObjectOsintLocationRule_QNAME, ObjectOsintLocationRule.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetProfileAlert")
    public JAXBElement<ObjectTargetProfileAlert> createObjectTargetProfileAlert(ObjectTargetProfileAlert value) {
        return new JAXBElement<ObjectTargetProfileAlert>(_ObjectTargetProfileAlert_QNAME, ObjectTargetProfileAlert.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLetter }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLetter")
    public JAXBElement<ObjectOsintLetter> createObjectOsintLetter(ObjectOsintLetter value) {
        return new JAXBElement<ObjectOsintLetter>(_ObjectOsintLetter_QNAME, ObjectOsintLetter.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectFace")
    public JAXBElement<ArrayOfObjectFace> createArrayOfObjectFace(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_ArrayOfObjectFace_QNAME, ArrayOfObjectFace.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SimpleObjectResponse")
    public JAXBElement<SimpleObjectResponse> createSimpleObjectResponse(SimpleObjectResponse value) {
        return new JAXBElement<SimpleObjectResponse>(_SimpleObjectResponse_QNAME, SimpleObjectResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectRequestLog }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectRequestLog")
    public JAXBElement<ArrayOfObjectRequestLog> createArrayOfObjectRequestLog(ArrayOfObjectRequestLog value) {
        return new JAXBElement<ArrayOfObjectRequestLog>(_ArrayOfObjectRequestLog_QNAME, ArrayOfObjectRequestLog.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintDataType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintDataType")
    public JAXBElement<ObjectOsintDataType> createObjectOsintDataType(ObjectOsintDataType value) {
        return new JAXBElement<ObjectOsintDataType>(_ObjectOsintDataType_QNAME, ObjectOsintDataType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectUserGroupUser }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectUserGroupUser")
    public JAXBElement<ArrayOfObjectUserGroupUser> createArrayOfObjectUserGroupUser(ArrayOfObjectUserGroupUser value) {
        return new JAXBElement<ArrayOfObjectUserGroupUser>(_ArrayOfObjectUserGroupUser_QNAME, ArrayOfObjectUserGroupUser.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectProjectSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectProjectSet")
    public JAXBElement<ArrayOfObjectProjectSet> createArrayOfObjectProjectSet(ArrayOfObjectProjectSet value) {
        return new JAXBElement<ArrayOfObjectProjectSet>(_ArrayOfObjectProjectSet_QNAME, ArrayOfObjectProjectSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataItemConfig }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataItemConfig")
    public JAXBElement<ObjectDataItemConfig> createObjectDataItemConfig(ObjectDataItemConfig value) {
        return new JAXBElement<ObjectDataItemConfig>(_ObjectDataItemConfig_QNAME, ObjectDataItemConfig.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSourceType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintSourceType")
    public JAXBElement<ObjectOsintSourceType> createObjectOsintSourceType(ObjectOsintSourceType value) {
        return new JAXBElement<ObjectOsintSourceType>(_ObjectOsintSourceType_QNAME, ObjectOsintSourceType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLocation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintLocation")
    public JAXBElement<ArrayOfObjectOsintLocation> createArrayOfObjectOsintLocation(ArrayOfObjectOsintLocation value) {
        return new JAXBElement<ArrayOfObjectOsintLocation>(_ArrayOfObjectOsintLocation_QNAME, ArrayOfObjectOsintLocation.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectDataTemplate")
    public JAXBElement<ArrayOfObjectDataTemplate> createArrayOfObjectDataTemplate(ArrayOfObjectDataTemplate value) {
        return new JAXBElement<ArrayOfObjectDataTemplate>(_ArrayOfObjectDataTemplate_QNAME, ArrayOfObjectDataTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLocation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLocation")
    public JAXBElement<ObjectOsintLocation> createObjectOsintLocation(ObjectOsintLocation value) {
        return new JAXBElement<ObjectOsintLocation>(_ObjectOsintLocation_QNAME, ObjectOsintLocation.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectDataSet")
    public JAXBElement<ArrayOfObjectDataSet> createArrayOfObjectDataSet(ArrayOfObjectDataSet value) {
        return new JAXBElement<ArrayOfObjectDataSet>(_ArrayOfObjectDataSet_QNAME, ArrayOfObjectDataSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataSet")
    public JAXBElement<ObjectDataSet> createObjectDataSet(ObjectDataSet value) {
        return new JAXBElement<ObjectDataSet>(_ObjectDataSet_QNAME, ObjectDataSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTrainingSample }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTrainingSample")
    public JAXBElement<ObjectOsintTrainingSample> createObjectOsintTrainingSample(ObjectOsintTrainingSample value) {
        return new JAXBElement<ObjectOsintTrainingSample>(_ObjectOsintTrainingSample_QNAME, ObjectOsintTrainingSample.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintPostItem")
    public JAXBElement<ArrayOfObjectOsintPostItem> createArrayOfObjectOsintPostItem(ArrayOfObjectOsintPostItem value) {
        return new JAXBElement<ArrayOfObjectOsintPostItem>(_ArrayOfObjectOsintPostItem_QNAME, ArrayOfObjectOsintPostItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectAccountPassword }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectAccountPassword")
    public JAXBElement<ObjectAccountPassword> createObjectAccountPassword(ObjectAccountPassword value) {
        return new JAXBElement<ObjectAccountPassword>(_ObjectAccountPassword_QNAME, ObjectAccountPassword.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectFace")
    public JAXBElement<ObjectFace> createObjectFace(ObjectFace value) {
        return new JAXBElement<ObjectFace>(_ObjectFace_QNAME, ObjectFace.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectTargetSet")
    public JAXBElement<ArrayOfObjectTargetSet> createArrayOfObjectTargetSet(ArrayOfObjectTargetSet value) {
        return new JAXBElement<ArrayOfObjectTargetSet>(_ArrayOfObjectTargetSet_QNAME, ArrayOfObjectTargetSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSubCategory }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintSubCategory")
    public JAXBElement<ArrayOfObjectOsintSubCategory> createArrayOfObjectOsintSubCategory(ArrayOfObjectOsintSubCategory value) {
        return new JAXBElement<ArrayOfObjectOsintSubCategory>(_ArrayOfObjectOsintSubCategory_QNAME, ArrayOfObjectOsintSubCategory.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SimpleObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SimpleObjectFace")
    public JAXBElement<SimpleObjectFace> createSimpleObjectFace(SimpleObjectFace value) {
        return new JAXBElement<SimpleObjectFace>(_SimpleObjectFace_QNAME, SimpleObjectFace.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataTemplate")
    public JAXBElement<ObjectDataTemplate> createObjectDataTemplate(ObjectDataTemplate value) {
        return new JAXBElement<ObjectDataTemplate>(_ObjectDataTemplate_QNAME, ObjectDataTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectProjectSet")
    public JAXBElement<ObjectProjectSet> createObjectProjectSet(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_ObjectProjectSet_QNAME, ObjectProjectSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTemplate")
    public JAXBElement<ObjectTemplate> createObjectTemplate(ObjectTemplate value) {
        return new JAXBElement<ObjectTemplate>(_ObjectTemplate_QNAME, ObjectTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataItem")
    public JAXBElement<ObjectDataItem> createObjectDataItem(ObjectDataItem value) {
        return new JAXBElement<ObjectDataItem>(_ObjectDataItem_QNAME, ObjectDataItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintCountry }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintCountry")
    public JAXBElement<ObjectOsintCountry> createObjectOsintCountry(ObjectOsintCountry value) {
        return new JAXBElement<ObjectOsintCountry>(_ObjectOsintCountry_QNAME, ObjectOsintCountry.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectShared")
    public JAXBElement<ObjectShared> createObjectShared(ObjectShared value) {
        return new JAXBElement<ObjectShared>(_ObjectShared_QNAME, ObjectShared.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintCountry }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintCountry")
    public JAXBElement<ArrayOfObjectOsintCountry> createArrayOfObjectOsintCountry(ArrayOfObjectOsintCountry value) {
        return new JAXBElement<ArrayOfObjectOsintCountry>(_ArrayOfObjectOsintCountry_QNAME, ArrayOfObjectOsintCountry.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectRequestLog }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectRequestLog")
    public JAXBElement<ObjectRequestLog> createObjectRequestLog(ObjectRequestLog value) {
        return new JAXBElement<ObjectRequestLog>(_ObjectRequestLog_QNAME, ObjectRequestLog.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSource }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintSource")
    public JAXBElement<ArrayOfObjectOsintSource> createArrayOfObjectOsintSource(ArrayOfObjectOsintSource value) {
        return new JAXBElement<ArrayOfObjectOsintSource>(_ArrayOfObjectOsintSource_QNAME, ArrayOfObjectOsintSource.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLanguage }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLanguage")
    public JAXBElement<ObjectOsintLanguage> createObjectOsintLanguage(ObjectOsintLanguage value) {
        return new JAXBElement<ObjectOsintLanguage>(_ObjectOsintLanguage_QNAME, ObjectOsintLanguage.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DictionaryUnknownFaces", scope = ObjectDocument.class)
    public JAXBElement<ArrayOfObjectFace> createObjectDocumentDictionaryUnknownFaces(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_ObjectDocumentDictionaryUnknownFaces_QNAME, ArrayOfObjectFace.class, ObjectDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DictionaryRecognizedFaces", scope = ObjectDocument.class)
    public JAXBElement<ArrayOfObjectFace> createObjectDocumentDictionaryRecognizedFaces(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_ObjectDocumentDictionaryRecognizedFaces_QNAME, ArrayOfObjectFace.class, ObjectDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "objectFrame", scope = ObjectDocument.class)
    public JAXBElement<ObjectFrame> createObjectDocumentObjectFrame(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_ObjectDocumentObjectFrame_QNAME, ObjectFrame.class, ObjectDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SmsRecipients", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertSmsRecipients(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertSmsRecipients_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetPriorityLabel", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertTargetPriorityLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetPriorityLabel_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ThresholdRecognition", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertThresholdRecognition(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertThresholdRecognition_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ThresholdRecognitionEnabled", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertThresholdRecognitionEnabled(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertThresholdRecognitionEnabled_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "EmailRecipients", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertEmailRecipients(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertEmailRecipients_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetType", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertTargetType(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetType_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSms", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertAlertSms(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertAlertSms_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetPriority", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertTargetPriority(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetPriority_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertEmail", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertAlertEmail(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertAlertEmail_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetTypeLabel", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertTargetTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetTypeLabel_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDuration", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDuration(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDuration_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationAddress", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationAddress(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationAddress_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetItem", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetItem_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationName", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationName_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImageThumbnail", scope = ObjectTargetItem.class)
    public JAXBElement<Image> createObjectTargetItemFrameDrawingImageThumbnail(Image value) {
        return new JAXBElement<Image>(_ObjectTargetItemFrameDrawingImageThumbnail_QNAME, Image.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileCameraName", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileCameraName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileCameraName_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteThumbnail", scope = ObjectTargetItem.class)
    public JAXBElement<byte[]> createObjectTargetItemFrameByteThumbnail(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteThumbnail_QNAME, byte[].class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifAuthor", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifAuthor(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifAuthor_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationPostalCode", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationPostalCode(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationPostalCode_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthorUsername", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileAuthorUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileAuthorUsername_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifLocationCoordinates", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifLocationCoordinates(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifLocationCoordinates_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraBrand", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifCameraBrand(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraBrand_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraSerial", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifCameraSerial(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraSerial_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImported", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDateImported(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateImported_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteMedia", scope = ObjectTargetItem.class)
    public JAXBElement<byte[]> createObjectTargetItemFrameByteMedia(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteMedia_QNAME, byte[].class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDescription", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDescription_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileUrl", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileUrl(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileUrl_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExif", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExif(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExif_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraModel", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifCameraModel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraModel_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileHash", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileHash(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileHash_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImportedLabel", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDateImportedLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateImportedLabel_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationDescription", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationDescription_QNAME, String.class, ObjectTargetItem.class, value);
    }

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

/*
 * JAXB element builders for the post item, project set and tag type types,
 * together with the QName constants they pass along.
 */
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

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTagType.class)
    public JAXBElement<String> createObjectOsintTagTypeUserModified(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTagType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTagType.class)
    public JAXBElement<String> createObjectOsintTagTypeUserCreated(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTagType.class, value);
    }


    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SmsRecipients", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertSmsRecipients(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertSmsRecipients_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "EmailRecipients", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertEmailRecipients(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertEmailRecipients_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSms", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertAlertSms(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertAlertSms_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRetention", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertAlertRetention(String value) {
        return new JAXBElement<>(_ObjectTargetProfileAlertAlertRetention_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertEmail", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertAlertEmail(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertAlertEmail_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertGuidTargetSet(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertGuidTargetProfile(String value) {
        return new JAXBElement<>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertApplication", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertAlertApplication(String value) {
        return new JAXBElement<>(_ObjectTargetProfileAlertAlertApplication_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileGender(String value) {
        return new JAXBElement<>(_ObjectTargetProfileGender_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileDateCreated(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TypeLabel", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileTypeLabel(String value) {
        return new JAXBElement<>(_ObjectTargetProfileTypeLabel_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileName(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryName_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthCountry", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileBirthCountry(String value) {
        return new JAXBElement<>(_ObjectTargetProfileBirthCountry_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileDescription(String value) {
        return new JAXBElement<>(_ObjectProjectSetDescription_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsProcessed", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileIsProcessed(String value) {
        return new JAXBElement<>(_ObjectTargetItemIsProcessed_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PriorityLabel", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfilePriorityLabel(String value) {
        return new JAXBElement<>(_ObjectTargetProfilePriorityLabel_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileGuidTargetProfile(String value) {
        return new JAXBElement<>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Priority", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfilePriority(String value) {
        return new JAXBElement<>(_ObjectTargetProfilePriority_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthCity", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileBirthCity(String value) {
        return new JAXBElement<>(_ObjectTargetProfileBirthCity_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileFileSecondaryId(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthDate", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileBirthDate(String value) {
        return new JAXBElement<>(_ObjectTargetProfileBirthDate_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileUserCreatedGuid(String value) {
        return new JAXBElement<>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileAge(String value) {
        return new JAXBElement<>(_ObjectTargetProfileAge_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Surname", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileSurname(String value) {
        return new JAXBElement<>(_ObjectTargetProfileSurname_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileUserCreatedUsername(String value) {
        return new JAXBElement<>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileGuidTargetSet(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Type", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileType(String value) {
        return new JAXBElement<>(_ObjectTargetProfileType_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileDateCreatedLabel(String value) {
        return new JAXBElement<>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeGuid(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeDateCreated(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeName(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeDateModified(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Code", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeCode(String value) {
        return new JAXBElement<>(_ObjectOsintDataTypeCode_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeUserModified(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeUserCreated(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationName", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link Image }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link Image }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImageThumbnail", scope = ObjectFrame.class)
    public JAXBElement<Image> createObjectFrameFrameDrawingImageThumbnail(Image value) {
        return new JAXBElement<>(_ObjectTargetItemFrameDrawingImageThumbnail_QNAME, Image.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileCameraName", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileCameraName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileCameraName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifAuthor", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifAuthor(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifAuthor_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifLocationCoordinates", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifLocationCoordinates(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifLocationCoordinates_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsFaceDetected", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsFaceDetected(String value) {
        return new JAXBElement<>(_ObjectFrameIsFaceDetected_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImported", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDateImported(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDateImported_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ErrorMessage", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameErrorMessage(String value) {
        return new JAXBElement<>(_ObjectFrameErrorMessage_QNAME, String.class, ObjectFrame.class, value);
    }

/*
 * Factory methods that wrap values of ObjectFrame properties in JAXBElement instances,
 * using the QName constant declared for each element.
 */
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImage", scope = ObjectFrame.class)
    public JAXBElement<Image> createObjectFrameFrameDrawingImage(Image value) {
        return new JAXBElement<Image>(_ObjectTargetItemFrameDrawingImage_QNAME, Image.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreated", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDateCreated(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateCreated_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsImage", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsImage(String value) {
        return new JAXBElement<String>(_ObjectFrameIsImage_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataItemConfig }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataItemConfig", scope = ObjectFrame.class)
    public JAXBElement<ObjectDataItemConfig> createObjectFrameObjectDataItemConfig(ObjectDataItemConfig value) {
        return new JAXBElement<ObjectDataItemConfig>(_ObjectDataItemConfig_QNAME, ObjectDataItemConfig.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetItem", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetItem_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteThumbnail", scope = ObjectFrame.class)
    public JAXBElement<byte[]> createObjectFrameFrameByteThumbnail(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteThumbnail_QNAME, byte[].class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsStream", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsStream(String value) {
        return new JAXBElement<String>(_ObjectFrameIsStream_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDescription", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDescription_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceUrl", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSourceUrl(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceUrl_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExif", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExif(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExif_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraModel", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifCameraModel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraModel_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileName", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDuration", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDuration(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDuration_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsProcessed", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsProcessed(String value) {
        return new JAXBElement<String>(_ObjectTargetItemIsProcessed_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthor", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileAuthor(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileAuthor_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameAge(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAge_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileHash", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileHash(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileHash_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetType", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameTargetType(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetType_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsLocationDefined", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsLocationDefined(String value) {
        return new JAXBElement<String>(_ObjectFrameIsLocationDefined_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationDescription", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationDescription_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreatedString", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDateCreatedString(String value) {
        return new JAXBElement<String>(_ObjectFrameFileDateCreatedString_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGender(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileGender_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCoordinates", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationCoordinates(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCoordinates_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImportedString", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDateImportedString(String value) {
        return new JAXBElement<String>(_ObjectFrameFileDateImportedString_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsExifLocationFound", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsExifLocationFound(String value) {
        return new JAXBElement<String>(_ObjectFrameIsExifLocationFound_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameTimestamp", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFrameTimestamp(String value) {
        return new JAXBElement<String>(_ObjectFrameFrameTimestamp_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidParent", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidParent(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidParent_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSecondaryId(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthorUsername", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileAuthorUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileAuthorUsername_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraBrand", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifCameraBrand(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraBrand_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraSerial", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifCameraSerial(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraSerial_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileType", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileType_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteMedia", scope = ObjectFrame.class)
    public JAXBElement<byte[]> createObjectFrameFrameByteMedia(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteMedia_QNAME, byte[].class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceDomain", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSourceDomain(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceDomain_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FilePathThumbnail", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFilePathThumbnail(String value) {
        return new JAXBElement<String>(_ObjectFrameFilePathThumbnail_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationAddress", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationAddress(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationAddress_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Id", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameId(String value) {
        return new JAXBElement<String>(_ObjectFrameId_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Background", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameBackground(String value) {
        return new JAXBElement<String>(_ObjectFrameBackground_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileUrl", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileUrl(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileUrl_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Country", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameCountry(String value) {
        return new JAXBElement<String>(_ObjectFrameCountry_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationPostalCode", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationPostalCode(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationPostalCode_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ListFaces", scope = ObjectFrame.class)
    public JAXBElement<ArrayOfObjectFace> createObjectFrameListFaces(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_ObjectFrameListFaces_QNAME, ArrayOfObjectFace.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataTemplate", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidDataTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataTemplate_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetTemplate", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidTargetTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidTargetTemplate_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FSDKCImage }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameCImage", scope = ObjectFrame.class)
    public JAXBElement<FSDKCImage> createObjectFrameFrameCImage(FSDKCImage value) {
        return new JAXBElement<FSDKCImage>(_ObjectFrameFrameCImage_QNAME, FSDKCImage.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCountry", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationCountry(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCountry_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsVideo", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsVideo(String value) {
        return new JAXBElement<String>(_ObjectFrameIsVideo_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationState", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationState(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationState_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByte", scope = ObjectFrame.class)
    public JAXBElement<byte[]> createObjectFrameFrameByte(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectFrameFrameByte_QNAME, byte[].class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceName", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSourceName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetPriority", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameTargetPriority(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetPriority_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileNameFull", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileNameFull(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileNameFull_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FilePathMedia", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFilePathMedia(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFilePathMedia_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCity", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationCity(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCity_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceType", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSourceType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceType_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExtension", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExtension(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExtension_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameTemplate", scope = ObjectFrame.class)
    public JAXBElement<byte[]> createObjectFrameFrameTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectFrameFrameTemplate_QNAME, byte[].class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTagType", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagGuidTagType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagGuidTagType_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagType", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagTagType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagTagType_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RuleType", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleRuleType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRuleType_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CaseSensitiveLabel", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleCaseSensitiveLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleCaseSensitiveLabel_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RuleTypeLabel", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleRuleTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRuleTypeLabel_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTag", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleGuidTag(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleGuidTag_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagName", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleTagName(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleTagName_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Rule", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleRule(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRule_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CaseSensitive", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleCaseSensitive(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleCaseSensitive_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagType", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleTagType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagTagType_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ConfigSms", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationConfigSms(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationConfigSms_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "EmailUsernameGoogle", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationEmailUsernameGoogle(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationEmailUsernameGoogle_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ServerURL", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationServerURL(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationServerURL_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ConfigurationType", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationConfigurationType(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationConfigurationType_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "EmailFromSmtp", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationEmailFromSmtp(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationEmailFromSmtp_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OsintLeaksServer", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationOsintLeaksServer(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationOsintLeaksServer_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RpaTorPath", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationRpaTorPath(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationRpaTorPath_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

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

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetGender", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateTargetGender(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetGender_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetItem", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetItem_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetDescription", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTargetDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetDescription_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Template", scope = ObjectTemplate.class)
    public JAXBElement<byte[]> createObjectTemplateTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateTemplate_QNAME, byte[].class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Timestamp", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTimestamp(String value) {
        return new JAXBElement<String>(_ObjectTemplateTimestamp_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Image", scope = ObjectTemplate.class)
    public JAXBElement<byte[]> createObjectTemplateImage(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateImage_QNAME, byte[].class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetName", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTargetName(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetName_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsSms", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateAlertRecipientsSms(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsSms_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileName", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateFileName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileName_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetAge", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTargetAge(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetAge_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteMedia", scope = ObjectTemplate.class)
    public JAXBElement<byte[]> createObjectTemplateFrameByteMedia(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteMedia_QNAME, byte[].class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetGender", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTargetGender(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetGender_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsEmail", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateAlertRecipientsEmail(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsEmail_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileType", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateFileType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileType_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param1", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam1(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam1_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param2", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam2(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam2_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param3", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam3(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam3_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param4", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam4(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam4_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param13", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam13(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam13_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param9", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam9(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam9_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param12", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam12(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam12_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param11", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam11(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam11_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param10", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam10(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam10_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param20", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam20(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam20_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param5", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam5(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam5_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param6", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam6(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam6_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param7", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam7(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam7_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param8", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam8(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam8_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param19", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam19(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam19_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param18", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam18(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam18_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param17", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam17(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam17_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param16", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam16(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam16_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param15", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam15(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam15_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ErrorMessage", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogErrorMessage(String value) {
        return new JAXBElement<String>(_ObjectFrameErrorMessage_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param14", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam14(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam14_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUserGroup", scope = ObjectUserGroupUser.class)
    public JAXBElement<String> createObjectUserGroupUserGuidUserGroup(String value) {
        return new JAXBElement<String>(_ObjectUserGroupUserGuidUserGroup_QNAME, String.class, ObjectUserGroupUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectUserGroupUser.class)
    public JAXBElement<String> createObjectUserGroupUserName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectUserGroupUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUser", scope = ObjectUserGroupUser.class)
    public JAXBElement<String> createObjectUserGroupUserGuidUser(String value) {
        return new JAXBElement<String>(_ObjectUserGroupUserGuidUser_QNAME, String.class, ObjectUserGroupUser.class, value);
    }

// Factory methods that wrap String values in JAXBElement instances for several IntellQWS data types,
// each tied to its element name.
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Category", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintSubCategoryCategory_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidCategory", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryGuidCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintSubCategoryGuidCategory_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedTargetName", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceRecognizedTargetName(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceRecognizedTargetName_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedTargetConfidence", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceRecognizedTargetConfidence(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceRecognizedTargetConfidence_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedFaceString", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceRecognizedFaceString(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceRecognizedFaceString_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedGuidTarget", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceRecognizedGuidTarget(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceRecognizedGuidTarget_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetectedFaceString", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceDetectedFaceString(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceDetectedFaceString_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectSms.class)
    public JAXBElement<String> createObjectSmsDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectSms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Recipients", scope = ObjectSms.class)
    public JAXBElement<String> createObjectSmsRecipients(String value) {
        return new JAXBElement<String>(_ObjectEmailRecipients_QNAME, String.class, ObjectSms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BackgroundColor", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetBackgroundColor(String value) {
        return new JAXBElement<String>(_ObjectProjectSetBackgroundColor_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderDirection", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetOrderDirection(String value) {
        return new JAXBElement<String>(_ObjectProjectSetOrderDirection_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ForegroundColor", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetForegroundColor(String value) {
        return new JAXBElement<String>(_ObjectDataSetForegroundColor_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderBy", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetOrderBy(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterOrderBy_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PageSize", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetPageSize(String value) {
        return new JAXBElement<String>(_ObjectDataSetPageSize_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Latitude", scope = ObjectOsintLocationShort.class)
    public JAXBElement<String> createObjectOsintLocationShortLatitude(String value) {
        return new JAXBElement<String>(_ObjectOsintLocationLatitude_QNAME, String.class, ObjectOsintLocationShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintLocationShort.class)
    public JAXBElement<String> createObjectOsintLocationShortName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintLocationShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Longitude", scope = ObjectOsintLocationShort.class)
    public JAXBElement<String> createObjectOsintLocationShortLongitude(String value) {
        return new JAXBElement<String>(_ObjectOsintLocationLongitude_QNAME, String.class, ObjectOsintLocationShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BackgroundColor", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemBackgroundColor(String value) {
        return new JAXBElement<String>(_ObjectProjectSetBackgroundColor_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidProjectSet", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemGuidProjectSet(String value) {
        return new JAXBElement<String>(_ObjectProjectSetGuidProjectSet_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsChecked", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemIsChecked(String value) {
        return new JAXBElement<String>(_ObjectProjectItemIsChecked_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ForegroundColor", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemForegroundColor(String value) {
        return new JAXBElement<String>(_ObjectDataSetForegroundColor_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertFridayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertFridayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertFridayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertWednesdayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertWednesdayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertWednesdayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Error", scope = ObjectList.class)
    public JAXBElement<String> createObjectListError(String value) {
        return new JAXBElement<String>(_ObjectListError_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthCountry", scope = ObjectList.class)
    public JAXBElement<String> createObjectListBirthCountry(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileBirthCountry_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertMondayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertMondayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertMondayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModifiedUsername", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUserModifiedUsername(String value) {
        return new JAXBElement<String>(_ObjectListUserModifiedUsername_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSaturdayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSaturdayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertSaturdayToHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertTuesdayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertTuesdayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertTuesdayToHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthCity", scope = ObjectList.class)
    public JAXBElement<String> createObjectListBirthCity(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileBirthCity_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BackgroundColor", scope = ObjectList.class)
    public JAXBElement<String> createObjectListBackgroundColor(String value) {
        return new JAXBElement<String>(_ObjectProjectSetBackgroundColor_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectList.class)
    public JAXBElement<String> createObjectListDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertThursdayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertThursdayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertThursdayToHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Surname", scope = ObjectList.class)
    public JAXBElement<String> createObjectListSurname(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileSurname_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ContactTypeString", scope = ObjectList.class)
    public JAXBElement<String> createObjectListContactTypeString(String value) {
        return new JAXBElement<String>(_ObjectListContactTypeString_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Type", scope = ObjectList.class)
    public JAXBElement<String> createObjectListType(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileType_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSaturdayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSaturdayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertSaturdayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FullName", scope = ObjectList.class)
    public JAXBElement<String> createObjectListFullName(String value) {
        return new JAXBElement<String>(_ObjectListFullName_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSundayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSundayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertSundayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsEmail", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertRecipientsEmail(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsEmail_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Username", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUsername(String value) {
        return new JAXBElement<String>(_ObjectListUsername_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PriorityName", scope = ObjectList.class)
    public JAXBElement<String> createObjectListPriorityName(String value) {
        return new JAXBElement<String>(_ObjectListPriorityName_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid_Project_Management", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidProjectManagement(String value) {
        return new JAXBElement<String>(_ObjectListGuidProjectManagement_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectList.class)
    public JAXBElement<String> createObjectListDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Open", scope = ObjectList.class)
    public JAXBElement<String> createObjectListOpen(String value) {
        return new JAXBElement<String>(_ObjectListOpen_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidParent", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidParent(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidParent_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectList.class)
    public JAXBElement<String> createObjectListDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertFridayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertFridayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertFridayToHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalString", scope = ObjectList.class)
    public JAXBElement<String> createObjectListTotalString(String value) {
        return new JAXBElement<String>(_ObjectListTotalString_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PriorityColor", scope = ObjectList.class)
    public JAXBElement<String> createObjectListPriorityColor(String value) {
        return new JAXBElement<String>(_ObjectListPriorityColor_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectList.class)
    public JAXBElement<String> createObjectListFileSecondaryId(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Password", scope = ObjectList.class)
    public JAXBElement<String> createObjectListPassword(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordPassword_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAge(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAge_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertTuesdayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertTuesdayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertTuesdayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalFiles", scope = ObjectList.class)
    public JAXBElement<String> createObjectListTotalFiles(String value) {
        return new JAXBElement<String>(_ObjectListTotalFiles_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertThursdayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertThursdayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertThursdayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModifiedGuid", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUserModifiedGuid(String value) {
        return new JAXBElement<String>(_ObjectListUserModifiedGuid_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FullStatus", scope = ObjectList.class)
    public JAXBElement<String> createObjectListFullStatus(String value) {
        return new JAXBElement<String>(_ObjectListFullStatus_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalFaces", scope = ObjectList.class)
    public JAXBElement<String> createObjectListTotalFaces(String value) {
        return new JAXBElement<String>(_ObjectListTotalFaces_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertWednesdayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertWednesdayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertWednesdayToHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertTuesdayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertTuesdayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertTuesdayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsSms", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertRecipientsSms(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsSms_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Status", scope = ObjectList.class)
    public JAXBElement<String> createObjectListStatus(String value) {
        return new JAXBElement<String>(_ObjectProjectSetStatus_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Priority", scope = ObjectList.class)
    public JAXBElement<String> createObjectListPriority(String value) {
        return new JAXBElement<String>(_ObjectTargetProfilePriority_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertFridayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertFridayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertFridayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthDate", scope = ObjectList.class)
    public JAXBElement<String> createObjectListBirthDate(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileBirthDate_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ContactValue", scope = ObjectList.class)
    public JAXBElement<String> createObjectListContactValue(String value) {
        return new JAXBElement<String>(_ObjectListContactValue_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertWednesdayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertWednesdayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertWednesdayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGender(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileGender_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertFridayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertFridayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertFridayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertThursdayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertThursdayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertThursdayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectList.class)
    public JAXBElement<String> createObjectListName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertString", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertString(String value) {
        return new JAXBElement<String>(_ObjectListAlertString_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Shared", scope = ObjectList.class)
    public JAXBElement<String> createObjectListShared(String value) {
        return new JAXBElement<String>(_ObjectProjectSetShared_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ContactType", scope = ObjectList.class)
    public JAXBElement<String> createObjectListContactType(String value) {
        return new JAXBElement<String>(_ObjectListContactType_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TypeName", scope = ObjectList.class)
    public JAXBElement<String> createObjectListTypeName(String value) {
        return new JAXBElement<String>(_ObjectListTypeName_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertMondayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertMondayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertMondayFromHours_QNAME, String.class, ObjectList.class, value);
    }

/*
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * norvivex.notifications.org.datacontract.schemas._2004._07.intellqws package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid_Target_Management", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidTargetManagement(String value) {
        return new JAXBElement<String>(_ObjectListGuidTargetManagement_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSundayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSundayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertSundayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSundayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSundayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertSundayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid_Data_Management", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidDataManagement(String value) {
        return new JAXBElement<String>(_ObjectListGuidDataManagement_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSaturdayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSaturdayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertSaturdayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSundayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSundayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertSundayToHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertWednesdayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertWednesdayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertWednesdayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name2", scope = ObjectList.class)
    public JAXBElement<String> createObjectListName2(String value) {
        return new JAXBElement<String>(_ObjectListName2_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertMondayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertMondayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertMondayToHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSaturdayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSaturdayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertSaturdayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name1", scope = ObjectList.class)
    public JAXBElement<String> createObjectListName1(String value) {
        return new JAXBElement<String>(_ObjectListName1_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertMondayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertMondayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertMondayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ContactDescription", scope = ObjectList.class)
    public JAXBElement<String> createObjectListContactDescription(String value) {
        return new JAXBElement<String>(_ObjectListContactDescription_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertThursdayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertThursdayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertThursdayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ForegroundColor", scope = ObjectList.class)
    public JAXBElement<String> createObjectListForegroundColor(String value) {
        return new JAXBElement<String>(_ObjectDataSetForegroundColor_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertTuesdayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertTuesdayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertTuesdayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CategoryLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingCategoryLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingCategoryLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LanguageLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingLanguageLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingLanguageLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidLetter", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidLetter(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingGuidLetter_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Code", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingCode(String value) {
        return new JAXBElement<String>(_ObjectOsintDataTypeCode_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LetterLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingLetterLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingLetterLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidSentiment", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidSentiment(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingGuidSentiment_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SubCategoryLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingSubCategoryLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingSubCategoryLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SentimentLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingSentimentLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingSentimentLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTag", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidTag(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleGuidTag_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingTagLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingTagLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidLanguage", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidLanguage(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingGuidLanguage_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidSubCategory", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidSubCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingGuidSubCategory_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RuleType", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleRuleType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRuleType_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LocationName", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleLocationName(String value) {
        return new JAXBElement<String>(_ObjectOsintLocationRuleLocationName_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CaseSensitiveLabel", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleCaseSensitiveLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleCaseSensitiveLabel_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RuleTypeLabel", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleRuleTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRuleTypeLabel_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Rule", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleRule(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRule_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CaseSensitive", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleCaseSensitive(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleCaseSensitive_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLocationShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Location", scope = ObjectOsintLocationRule.class)
    public JAXBElement<ObjectOsintLocationShort> createObjectOsintLocationRuleLocation(ObjectOsintLocationShort value) {
        return new JAXBElement<ObjectOsintLocationShort>(_ObjectOsintLocationRuleLocation_QNAME, ObjectOsintLocationShort.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidLocation", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleGuidLocation(String value) {
        return new JAXBElement<String>(_ObjectOsintLocationRuleGuidLocation_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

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

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationName", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationName_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImageThumbnail", scope = ObjectDataItem.class)
    public JAXBElement<Image> createObjectDataItemFrameDrawingImageThumbnail(Image value) {
        return new JAXBElement<>(_ObjectTargetItemFrameDrawingImageThumbnail_QNAME, Image.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileCameraName", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileCameraName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileCameraName_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifAuthor", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifAuthor(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifAuthor_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifLocationCoordinates", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifLocationCoordinates(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifLocationCoordinates_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsFaceDetected", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsFaceDetected(String value) {
        return new JAXBElement<>(_ObjectFrameIsFaceDetected_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImported", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDateImported(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDateImported_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileUrl", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileUrl(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileUrl_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraModel", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifCameraModel(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifCameraModel_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationDescription", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationDescription(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationDescription_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileType", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileType(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileType_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthor", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileAuthor(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileAuthor_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceDomain", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSourceDomain(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSourceDomain_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceUrl", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSourceUrl(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSourceUrl_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsProcessed", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsProcessed(String value) {
        return new JAXBElement<>(_ObjectTargetItemIsProcessed_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileName", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileName_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreated", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDateCreated(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDateCreated_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSecondaryId(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemUserCreatedGuid(String value) {
        return new JAXBElement<>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImage", scope = ObjectDataItem.class)
    public JAXBElement<Image> createObjectDataItemFrameDrawingImage(Image value) {
        return new JAXBElement<>(_ObjectTargetItemFrameDrawingImage_QNAME, Image.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemUserCreatedUsername(String value) {
        return new JAXBElement<>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsLocationDefined", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsLocationDefined(String value) {
        return new JAXBElement<>(_ObjectFrameIsLocationDefined_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCoordinates", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationCoordinates(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationCoordinates_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDuration", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDuration(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDuration_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationAddress", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationAddress(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationAddress_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsImage", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsImage(String value) {
        return new JAXBElement<>(_ObjectFrameIsImage_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemGuidDataSet(String value) {
        return new JAXBElement<>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteThumbnail", scope = ObjectDataItem.class)
    public JAXBElement<byte[]> createObjectDataItemFrameByteThumbnail(byte[] value) {
        return new JAXBElement<>(_ObjectTargetItemFrameByteThumbnail_QNAME, byte[].class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationPostalCode", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationPostalCode(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationPostalCode_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthorUsername", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileAuthorUsername(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileAuthorUsername_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemGuidDataItem(String value) {
        return new JAXBElement<>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsExifLocationFound", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsExifLocationFound(String value) {
        return new JAXBElement<>(_ObjectFrameIsExifLocationFound_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraBrand", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifCameraBrand(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifCameraBrand_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraSerial", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifCameraSerial(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifCameraSerial_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteMedia", scope = ObjectDataItem.class)
    public JAXBElement<byte[]> createObjectDataItemFrameByteMedia(byte[] value) {
        return new JAXBElement<>(_ObjectTargetItemFrameByteMedia_QNAME, byte[].class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDescription", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDescription(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDescription_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExif", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExif(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExif_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileHash", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileHash(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileHash_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsStream", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsStream(String value) {
        return new JAXBElement<>(_ObjectFrameIsStream_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImportedLabel", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDateImportedLabel(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDateImportedLabel_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCountry", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationCountry(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationCountry_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsVideo", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsVideo(String value) {
        return new JAXBElement<>(_ObjectFrameIsVideo_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationState", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationState(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationState_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceName", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSourceName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSourceName_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FilePathMedia", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFilePathMedia(String value) {
        return new JAXBElement<>(_ObjectTargetItemFilePathMedia_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCity", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationCity(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationCity_QNAME, String.class, ObjectDataItem.class, value);
    }

/*
 * Builds JAXB element wrappers for the IntellQWS data contract.
 */
    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceType", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSourceType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceType_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExtension", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExtension(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExtension_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreatedLabel", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateCreatedLabel_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetDetail", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailGuidTargetDetail(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileDetailGuidTargetDetail_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetailValue", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDetailValue(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileDetailDetailValue_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetailType", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDetailType(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileDetailDetailType_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetailDescription", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDetailDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileDetailDetailDescription_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetGender(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileGender_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Page", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetPage(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterPage_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTarget", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetGuidTarget(String value) {
        return new JAXBElement<String>(_SimpleObjectFrameGuidTarget_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderBy", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetOrderBy(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterOrderBy_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PageSize", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetPageSize(String value) {
        return new JAXBElement<String>(_ObjectDataSetPageSize_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthDate", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetBirthDate(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileBirthDate_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetAge(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAge_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderDirection", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetOrderDirection(String value) {
        return new JAXBElement<String>(_ObjectProjectSetOrderDirection_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Surname", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetSurname(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileSurname_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUserGroup", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedGuidUserGroup(String value) {
        return new JAXBElement<String>(_ObjectUserGroupUserGuidUserGroup_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUserOwner", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedGuidUserOwner(String value) {
        return new JAXBElement<String>(_ObjectSharedGuidUserOwner_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidShared", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedGuidShared(String value) {
        return new JAXBElement<String>(_ObjectSharedGuidShared_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUser", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedGuidUser(String value) {
        return new JAXBElement<String>(_ObjectUserGroupUserGuidUser_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Translate", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterTranslate(String value) {
        return new JAXBElement<String>(_ObjectOsintLanguageTranslate_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TranslateLabel", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterTranslateLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintLanguageTranslateLabel_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalTarget", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupTotalTarget(String value) {
        return new JAXBElement<String>(_ObjectUserGroupTotalTarget_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalData", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupTotalData(String value) {
        return new JAXBElement<String>(_ObjectUserGroupTotalData_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalProject", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupTotalProject(String value) {
        return new JAXBElement<String>(_ObjectUserGroupTotalProject_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetTemplate", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceGuidTargetTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidTargetTemplate_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedDescription", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedDescription(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedDescription_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetectedTemplate", scope = ObjectFace.class)
    public JAXBElement<byte[]> createObjectFaceDetectedTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectFaceDetectedTemplate_QNAME, byte[].class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedGuidTargetSet", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedGuidTargetSet_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedCountry", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedCountry(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedCountry_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedPriorityColor", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedPriorityColor(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedPriorityColor_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedPriority", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedPriority(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedPriority_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedGender", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedGender(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedGender_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ErrorMessage", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceErrorMessage(String value) {
        return new JAXBElement<String>(_ObjectFrameErrorMessage_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedGuidTargetItem", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedGuidTargetItem_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedType", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedType(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedType_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ImageByte", scope = ObjectFace.class)
    public JAXBElement<byte[]> createObjectFaceImageByte(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectFaceImageByte_QNAME, byte[].class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedAge", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedAge(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedAge_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Status", scope = SimpleObjectResponse.class)
    public JAXBElement<String> createSimpleObjectResponseStatus(String value) {
        return new JAXBElement<String>(_ObjectProjectSetStatus_QNAME, String.class, SimpleObjectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Message", scope = SimpleObjectResponse.class)
    public JAXBElement<String> createSimpleObjectResponseMessage(String value) {
        return new JAXBElement<String>(_SimpleObjectResponseMessage_QNAME, String.class, SimpleObjectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintTagShort.class)
    public JAXBElement<String> createObjectOsintTagShortName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintTagShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagType", scope = ObjectOsintTagShort.class)
    public JAXBElement<String> createObjectOsintTagShortTagType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagTagType_QNAME, String.class, ObjectOsintTagShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Total", scope = ObjectOsintTagShort.class)
    public JAXBElement<String> createObjectOsintTagShortTotal(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordTotal_QNAME, String.class, ObjectOsintTagShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateGender(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileGender_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataTemplate", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateGuidDataTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataTemplate_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Template", scope = ObjectDataTemplate.class)
    public JAXBElement<byte[]> createObjectDataTemplateTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateTemplate_QNAME, byte[].class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateAge(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAge_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Image", scope = ObjectDataTemplate.class)
    public JAXBElement<byte[]> createObjectDataTemplateImage(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateImage_QNAME, byte[].class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Logo", scope = ObjectOsintSource.class)
    public JAXBElement<byte[]> createObjectOsintSourceLogo(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintTargetLogo_QNAME, byte[].class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Code", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceCode(String value) {
        return new JAXBElement<String>(_ObjectOsintDataTypeCode_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SourceType", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceSourceType(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceSourceType_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SourceTypeViewType", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceSourceTypeViewType(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceSourceTypeViewType_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Country", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceCountry(String value) {
        return new JAXBElement<String>(_ObjectFrameCountry_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidCountry", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceGuidCountry(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceGuidCountry_QNAME, String.class, ObjectOsintSource.class, value);
    }


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintSource.class, value);
    }


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidSourceType", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceGuidSourceType(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceGuidSourceType_QNAME, String.class, ObjectOsintSource.class, value);
    }


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintCountry.class, value);
    }

/*
 * Holds qualified-name constants for the IntellQWS namespace and the factory
 * methods that wrap values into scoped JAXB elements for several object types.
 */
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintProfileItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "List", scope = ObjectOsintProfile.class)
    public JAXBElement<ArrayOfObjectOsintProfileItem> createObjectOsintProfileList(ArrayOfObjectOsintProfileItem value) {
        return new JAXBElement<ArrayOfObjectOsintProfileItem>(_ObjectOsintFilterList_QNAME, ArrayOfObjectOsintProfileItem.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Error", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileError(String value) {
        return new JAXBElement<String>(_ObjectListError_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalTable", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileTotalTable(String value) {
        return new JAXBElement<String>(_ObjectOsintPostTotalTable_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Sql", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileSql(String value) {
        return new JAXBElement<String>(_ObjectOsintPostSql_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalGallery", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileTotalGallery(String value) {
        return new JAXBElement<String>(_ObjectOsintPostTotalGallery_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BIArea", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileBIArea(String value) {
        return new JAXBElement<String>(_ObjectOsintPostBIArea_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LicenseType", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserLicenseType(String value) {
        return new JAXBElement<String>(_ObjectUserLicenseType_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateActivityLabel", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateActivityLabel(String value) {
        return new JAXBElement<String>(_ObjectUserDateActivityLabel_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalGroups", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserTotalGroups(String value) {
        return new JAXBElement<String>(_ObjectUserTotalGroups_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsSms", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertRecipientsSms(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsSms_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Status", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserStatus(String value) {
        return new JAXBElement<String>(_ObjectProjectSetStatus_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserTypeLabel", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserUserTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectUserUserTypeLabel_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateActivity", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateActivity(String value) {
        return new JAXBElement<String>(_ObjectUserDateActivity_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Password", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserPassword(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordPassword_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSms", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertSms(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertAlertSms_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRetention", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertRetention(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAlertAlertRetention_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Surname", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserSurname(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileSurname_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertEmail", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertEmail(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertAlertEmail_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUserType", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserGuidUserType(String value) {
        return new JAXBElement<String>(_ObjectUserGuidUserType_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModifiedLabel", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateModifiedLabel(String value) {
        return new JAXBElement<String>(_ObjectUserDateModifiedLabel_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsEmail", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertRecipientsEmail(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsEmail_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Username", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserUsername(String value) {
        return new JAXBElement<String>(_ObjectListUsername_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertApplication", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertApplication(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAlertAlertApplication_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Value", scope = ObjectOsintFilterItem.class)
    public JAXBElement<String> createObjectOsintFilterItemValue(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterItemValue_QNAME, String.class, ObjectOsintFilterItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Type", scope = ObjectOsintFilterItem.class)
    public JAXBElement<String> createObjectOsintFilterItemType(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileType_QNAME, String.class, ObjectOsintFilterItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedAnnotationFontColor", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecognizedAnnotationFontColor(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecognizedAnnotationFontColor_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecordFilenameSufix", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecordFilenameSufix(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecordFilenameSufix_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecordFilename", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecordFilename(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecordFilename_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UnknownAnnotationBorderColor", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigUnknownAnnotationBorderColor(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigUnknownAnnotationBorderColor_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UnknownAnnotationFontColor", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigUnknownAnnotationFontColor(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigUnknownAnnotationFontColor_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedAnnotationBorderColor", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecognizedAnnotationBorderColor(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecognizedAnnotationBorderColor_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecordFilenamePrefix", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecordFilenamePrefix(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecordFilenamePrefix_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecordStoragePath", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecordStoragePath(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecordStoragePath_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

}
