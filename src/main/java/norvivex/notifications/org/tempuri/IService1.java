package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataItemConfig;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintFilter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget;

@WebService(targetNamespace = "http://tempuri.org/", name = "IService1")
@XmlSeeAlso({
    ObjectFactory.class,
    com.microsoft.schemas._2003._10.serialization.ObjectFactory.class,
    com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class
})
public interface IService1 {

    @WebResult(name = "Simple_UpdateTargetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_UpdateTarget", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleUpdateTarget")
    @WebMethod(operationName = "Simple_UpdateTarget", action = "http://tempuri.org/IService1/Simple_UpdateTarget")
    @ResponseWrapper(localName = "Simple_UpdateTargetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleUpdateTargetResponse")
    public SimpleObjectResponse simpleUpdateTarget(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        SimpleObjectTarget item);

    @WebResult(name = "Simple_SelectTargetsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_SelectTargets", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleSelectTargets")
    @WebMethod(operationName = "Simple_SelectTargets", action = "http://tempuri.org/IService1/Simple_SelectTargets")
    @ResponseWrapper(localName = "Simple_SelectTargetsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleSelectTargetsResponse")
    public ArrayOfSimpleObjectTarget simpleSelectTargets(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        SimpleObjectTarget item);

    @WebResult(name = "Simple_RecognitionResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_Recognition", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleRecognition")
    @WebMethod(operationName = "Simple_Recognition", action = "http://tempuri.org/IService1/Simple_Recognition")
    @ResponseWrapper(localName = "Simple_RecognitionResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleRecognitionResponse")
    public ArrayOfSimpleObjectFace simpleRecognition(
        @WebParam(name = "_frame", targetNamespace = "http://tempuri.org/")
        SimpleObjectFrame frame);

    @WebResult(name = "Simple_TargetEnrollResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_TargetEnroll", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleTargetEnroll")
    @WebMethod(operationName = "Simple_TargetEnroll", action = "http://tempuri.org/IService1/Simple_TargetEnroll")
    @ResponseWrapper(localName = "Simple_TargetEnrollResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleTargetEnrollResponse")
    public SimpleObjectResponse simpleTargetEnroll(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        SimpleObjectTarget item,
        @WebParam(name = "_frame", targetNamespace = "http://tempuri.org/")
        SimpleObjectFrame frame);

    @WebResult(name = "Simple_GetTargetEnrollmentsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_GetTargetEnrollments", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleGetTargetEnrollments")
    @WebMethod(operationName = "Simple_GetTargetEnrollments", action = "http://tempuri.org/IService1/Simple_GetTargetEnrollments")
    @ResponseWrapper(localName = "Simple_GetTargetEnrollmentsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleGetTargetEnrollmentsResponse")
    public ArrayOfSimpleObjectFace simpleGetTargetEnrollments(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        SimpleObjectTarget item);

    @WebResult(name = "Osint_ProfileSelectForGalleryResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectForGallery", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForGallery")
    @WebMethod(operationName = "Osint_ProfileSelectForGallery", action = "http://tempuri.org/IService1/Osint_ProfileSelectForGallery")
    @ResponseWrapper(localName = "Osint_ProfileSelectForGalleryResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForGalleryResponse")
    public ObjectOsintProfile osintProfileSelectForGallery(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

    @WebResult(name = "Osint_ProfileSelectForDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectForDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForDetails")
    @WebMethod(operationName = "Osint_ProfileSelectForDetails", action = "http://tempuri.org/IService1/Osint_ProfileSelectForDetails")
    @ResponseWrapper(localName = "Osint_ProfileSelectForDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForDetailsResponse")
    public ObjectOsintProfileItem osintProfileSelectForDetails(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintProfileItem item);

    @WebResult(name = "Osint_ProfileSelectGalleryResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectGallery", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectGallery")
    @WebMethod(operationName = "Osint_ProfileSelectGallery", action = "http://tempuri.org/IService1/Osint_ProfileSelectGallery")
    @ResponseWrapper(localName = "Osint_ProfileSelectGalleryResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectGalleryResponse")
    public ArrayOfObjectOsintProfileItem osintProfileSelectGallery(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintProfileItem item);

    @WebResult(name = "Osint_ProfileUpdateFRResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileUpdateFR", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileUpdateFR")
    @WebMethod(operationName = "Osint_ProfileUpdateFR", action = "http://tempuri.org/IService1/Osint_ProfileUpdateFR")
    @ResponseWrapper(localName = "Osint_ProfileUpdateFRResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileUpdateFRResponse")
    public String osintProfileUpdateFR(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintProfileItem item);

    @WebResult(name = "Osint_ProfileSelectPhoneResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectPhone", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectPhone")
    @WebMethod(operationName = "Osint_ProfileSelectPhone", action = "http://tempuri.org/IService1/Osint_ProfileSelectPhone")
    @ResponseWrapper(localName = "Osint_ProfileSelectPhoneResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectPhoneResponse")
    public ArrayOfObjectOsintProfileItem osintProfileSelectPhone(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintProfileItem item);

    @WebResult(name = "Osint_ProfileSelectForMapResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectForMap", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForMap")
    @WebMethod(operationName = "Osint_ProfileSelectForMap", action = "http://tempuri.org/IService1/Osint_ProfileSelectForMap")
    @ResponseWrapper(localName = "Osint_ProfileSelectForMapResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForMapResponse")
    public ObjectOsintProfile osintProfileSelectForMap(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

    @WebResult(name = "DataManagementItem_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemGetRows")
    @WebMethod(operationName = "DataManagementItem_GetRows", action = "http://tempuri.org/IService1/DataManagementItem_GetRows")
    @ResponseWrapper(localName = "DataManagementItem_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemGetRowsResponse")
    public ArrayOfObjectDataItem dataManagementItemGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    @WebResult(name = "DataManagementItem_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelect")
    @WebMethod(operationName = "DataManagementItem_Select", action = "http://tempuri.org/IService1/DataManagementItem_Select")
    @ResponseWrapper(localName = "DataManagementItem_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectResponse")
    public ArrayOfObjectFrame dataManagementItemSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql,
        @WebParam(name = "_limit", targetNamespace = "http://tempuri.org/")
        String limit);

    @WebResult(name = "DataManagementItem_SelectForRevalidationResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_SelectForRevalidation", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectForRevalidation")
    @WebMethod(operationName = "DataManagementItem_SelectForRevalidation", action = "http://tempuri.org/IService1/DataManagementItem_SelectForRevalidation")
    @ResponseWrapper(localName = "DataManagementItem_SelectForRevalidationResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectForRevalidationResponse")
    public ArrayOfObjectFrame dataManagementItemSelectForRevalidation(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql,
        @WebParam(name = "_searchType", targetNamespace = "http://tempuri.org/")
        String searchType);

    @WebResult(name = "DataManagementItem_SelectCountResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_SelectCount", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectCount")
    @WebMethod(operationName = "DataManagementItem_SelectCount", action = "http://tempuri.org/IService1/DataManagementItem_SelectCount")
    @ResponseWrapper(localName = "DataManagementItem_SelectCountResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectCountResponse")
    public String dataManagementItemSelectCount(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    @WebResult(name = "DataManagementItem_SelectForAutoEnrollmentResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_SelectForAutoEnrollment", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectForAutoEnrollment")
    @WebMethod(operationName = "DataManagementItem_SelectForAutoEnrollment", action = "http://tempuri.org/IService1/DataManagementItem_SelectForAutoEnrollment")
    @ResponseWrapper(localName = "DataManagementItem_SelectForAutoEnrollmentResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectForAutoEnrollmentResponse")
    public ArrayOfObjectFrame dataManagementItemSelectForAutoEnrollment(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    @WebResult(name = "DataManagementItem_SelectDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_SelectDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectDetails")
    @WebMethod(operationName = "DataManagementItem_SelectDetails", action = "http://tempuri.org/IService1/DataManagementItem_SelectDetails")
    @ResponseWrapper(localName = "DataManagementItem_SelectDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectDetailsResponse")
    public ObjectFrame dataManagementItemSelectDetails(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    @WebResult(name = "DataManagementItem_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemInsert")
    @WebMethod(operationName = "DataManagementItem_Insert", action = "http://tempuri.org/IService1/DataManagementItem_Insert")
    @ResponseWrapper(localName = "DataManagementItem_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemInsertResponse")
    public String dataManagementItemInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    @WebResult(name = "DataManagementItem_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdate")
    @WebMethod(operationName = "DataManagementItem_Update", action = "http://tempuri.org/IService1/DataManagementItem_Update")
    @ResponseWrapper(localName = "DataManagementItem_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateResponse")
    public String dataManagementItemUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    @WebResult(name = "DataManagementItem_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemDelete")
    @WebMethod(operationName = "DataManagementItem_Delete", action = "http://tempuri.org/IService1/DataManagementItem_Delete")
    @ResponseWrapper(localName = "DataManagementItem_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemDeleteResponse")
    public String dataManagementItemDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    @WebResult(name = "Web_UploadImageResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_UploadImage", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebUploadImage")
    @WebMethod(operationName = "Web_UploadImage", action = "http://tempuri.org/IService1/Web_UploadImage")
    @ResponseWrapper(localName = "Web_UploadImageResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebUploadImageResponse")
    public String webUploadImage(
        @WebParam(name = "_image", targetNamespace = "http://tempuri.org/")
        String image,
        @WebParam(name = "_filename", targetNamespace = "http://tempuri.org/")
        String filename,
        @WebParam(name = "_author", targetNamespace = "http://tempuri.org/")
        String author,
        @WebParam(name = "_date_created", targetNamespace = "http://tempuri.org/")
        String dateCreated,
        @WebParam(name = "_source", targetNamespace = "http://tempuri.org/")
        String source,
        @WebParam(name = "_description", targetNamespace = "http://tempuri.org/")
        String description,
        @WebParam(name = "_username", targetNamespace = "http://tempuri.org/")
        String username,
        @WebParam(name = "_file_secondary_id", targetNamespace = "http://tempuri.org/")
        String fileSecondaryId,
        @WebParam(name = "_file_type", targetNamespace = "http://tempuri.org/")
        String fileType);

    @WebResult(name = "DataManagementItem_UpdateThumbnailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_UpdateThumbnail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateThumbnail")
    @WebMethod(operationName = "DataManagementItem_UpdateThumbnail", action = "http://tempuri.org/IService1/DataManagementItem_UpdateThumbnail")
    @ResponseWrapper(localName = "DataManagementItem_UpdateThumbnailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateThumbnailResponse")
    public String dataManagementItemUpdateThumbnail(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    @WebResult(name = "DataManagementItem_UpdateMediaResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_UpdateMedia", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateMedia")
    @WebMethod(operationName = "DataManagementItem_UpdateMedia", action = "http://tempuri.org/IService1/DataManagementItem_UpdateMedia")
    @ResponseWrapper(localName = "DataManagementItem_UpdateMediaResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateMediaResponse")
    public String dataManagementItemUpdateMedia(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    @WebResult(name = "DataManagementItemConfig_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemConfig_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigSelect")
    @WebMethod(operationName = "DataManagementItemConfig_Select", action = "http://tempuri.org/IService1/DataManagementItemConfig_Select")
    @ResponseWrapper(localName = "DataManagementItemConfig_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigSelectResponse")
    public ObjectDataItemConfig dataManagementItemConfigSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    @WebResult(name = "DataManagementItemConfig_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemConfig_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigDelete")
    @WebMethod(operationName = "DataManagementItemConfig_Delete", action = "http://tempuri.org/IService1/DataManagementItemConfig_Delete")
    @ResponseWrapper(localName = "DataManagementItemConfig_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigDeleteResponse")
    public String dataManagementItemConfigDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataItemConfig item);

}
