package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectRequestLog;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDocument;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;

/**
 * The XmlSeeAlso list registers every ObjectFactory whose types can travel through these
 * operations, so JAXB can bind them; a type from a package left out of this list fails to marshal
 * or unmarshal at run time, not at compile time.
 */
@WebService(targetNamespace = "http://tempuri.org/", name = "IService1")
@XmlSeeAlso({com.microsoft.schemas._2003._10.serialization.ObjectFactory.class, com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class, ObjectFactory.class})
public interface IService1 {

    @WebResult(name = "SurveillanceIntelligence_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceInsert")
    @WebMethod(operationName = "SurveillanceIntelligence_Insert", action = "http://tempuri.org/IService1/SurveillanceIntelligence_Insert")
    @ResponseWrapper(localName = "SurveillanceIntelligence_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceInsertResponse")
    public String surveillanceIntelligenceInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence item
    );

    // Shares the "_item" element and the ObjectSurveillanceIntelligence type with the insert and
    // empty operations, so a change to that type affects all three calls at once.
    @WebResult(name = "SurveillanceIntelligence_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceDelete")
    @WebMethod(operationName = "SurveillanceIntelligence_Delete", action = "http://tempuri.org/IService1/SurveillanceIntelligence_Delete")
    @ResponseWrapper(localName = "SurveillanceIntelligence_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceDeleteResponse")
    public String surveillanceIntelligenceDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence item
    );

    // Takes the same item type as insert and delete; the returned String is passed back from the
    // service without any parsing in this interface.
    @WebResult(name = "SurveillanceIntelligence_EmptyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_Empty", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceEmpty")
    @WebMethod(operationName = "SurveillanceIntelligence_Empty", action = "http://tempuri.org/IService1/SurveillanceIntelligence_Empty")
    @ResponseWrapper(localName = "SurveillanceIntelligence_EmptyResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceEmptyResponse")
    public String surveillanceIntelligenceEmpty(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence item
    );

    // The Simple_ pair returns a structured SimpleObjectResponse instead of a String, so callers
    // read the outcome from its fields and do not parse text.
    @WebResult(name = "Simple_CreateTargetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_CreateTarget", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleCreateTarget")
    @WebMethod(operationName = "Simple_CreateTarget", action = "http://tempuri.org/IService1/Simple_CreateTarget")
    @ResponseWrapper(localName = "Simple_CreateTargetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleCreateTargetResponse")
    public SimpleObjectResponse simpleCreateTarget(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget item
    );

    // Takes the same SimpleObjectTarget type that the create call uses.
    @WebResult(name = "Simple_DeleteTargetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_DeleteTarget", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleDeleteTarget")
    @WebMethod(operationName = "Simple_DeleteTarget", action = "http://tempuri.org/IService1/Simple_DeleteTarget")
    @ResponseWrapper(localName = "Simple_DeleteTargetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleDeleteTargetResponse")
    public SimpleObjectResponse simpleDeleteTarget(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget item
    );

    // Takes no parameters, so the request wrapper carries no child elements; the result comes back
    // as a plain String.
    @WebResult(name = "InitResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Init", targetNamespace = "http://tempuri.org/", className = "org.tempuri.Init")
    @WebMethod(operationName = "Init", action = "http://tempuri.org/IService1/Init")
    @ResponseWrapper(localName = "InitResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.InitResponse")
    public String init();

    // The two parameters are sent in the order they are declared, "_ListTargetSet" first and then
    // "_ObjectFrame"; reordering the Java parameters changes the element order in the request.
    @WebResult(name = "FR_ProcessImageResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "FR_ProcessImage", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRProcessImage")
    @WebMethod(operationName = "FR_ProcessImage", action = "http://tempuri.org/IService1/FR_ProcessImage")
    @ResponseWrapper(localName = "FR_ProcessImageResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRProcessImageResponse")
    public ObjectDocument frProcessImage(
        @WebParam(name = "_ListTargetSet", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetSet listTargetSet,
        @WebParam(name = "_ObjectFrame", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame objectFrame
    );

    // Returns an ArrayOfObjectFace wrapper rather than a Java List, so callers go through the
    // wrapper's accessor to reach the faces, and that accessor may be empty.
    @WebResult(name = "FR_CheckTopSimilarityResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "FR_CheckTopSimilarity", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRCheckTopSimilarity")
    @WebMethod(operationName = "FR_CheckTopSimilarity", action = "http://tempuri.org/IService1/FR_CheckTopSimilarity")
    @ResponseWrapper(localName = "FR_CheckTopSimilarityResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRCheckTopSimilarityResponse")
    public ArrayOfObjectFace frCheckTopSimilarity(
        @WebParam(name = "_objectFace", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFace objectFace
    );

    // Same lookup key as the Web_ variant below, but this one returns typed ObjectFace entries
    // while the Web_ version returns a String.
    @WebResult(name = "FR_GetProfilesBySecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "FR_GetProfilesBySecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRGetProfilesBySecondaryId")
    @WebMethod(operationName = "FR_GetProfilesBySecondaryId", action = "http://tempuri.org/IService1/FR_GetProfilesBySecondaryId")
    @ResponseWrapper(localName = "FR_GetProfilesBySecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRGetProfilesBySecondaryIdResponse")
    public ArrayOfObjectFace frGetProfilesBySecondaryId(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // All four arguments are plain Strings with nothing to enforce which is which, so swapping two
    // of them at a call site still compiles and is sent to the wrong element.
    @WebResult(name = "Web_CheckImageResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_CheckImage", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebCheckImage")
    @WebMethod(operationName = "Web_CheckImage", action = "http://tempuri.org/IService1/Web_CheckImage")
    @ResponseWrapper(localName = "Web_CheckImageResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebCheckImageResponse")
    public String webCheckImage(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item,
        @WebParam(name = "_filename", targetNamespace = "http://tempuri.org/")
        java.lang.String filename,
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        java.lang.String user,
        @WebParam(name = "_request", targetNamespace = "http://tempuri.org/")
        java.lang.String request
    );

    // Has the same four-String signature and element names as Web_CheckImage and differs only in
    // the operation name and SOAPAction, so a mix-up between the two compiles without any error.
    @WebResult(name = "Web_CheckTopImageResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_CheckTopImage", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebCheckTopImage")
    @WebMethod(operationName = "Web_CheckTopImage", action = "http://tempuri.org/IService1/Web_CheckTopImage")
    @ResponseWrapper(localName = "Web_CheckTopImageResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebCheckTopImageResponse")
    public String webCheckTopImage(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item,
        @WebParam(name = "_filename", targetNamespace = "http://tempuri.org/")
        java.lang.String filename,
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        java.lang.String user,
        @WebParam(name = "_request", targetNamespace = "http://tempuri.org/")
        java.lang.String request
    );

    // Returns a raw String, so any structure in the result has to be parsed by the caller.
    @WebResult(name = "Web_GetEnrollmentsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetEnrollments", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetEnrollments")
    @WebMethod(operationName = "Web_GetEnrollments", action = "http://tempuri.org/IService1/Web_GetEnrollments")
    @ResponseWrapper(localName = "Web_GetEnrollmentsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetEnrollmentsResponse")
    public String webGetEnrollments(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // The argument order follows "_item_1" and then "_item_2".
    @WebResult(name = "Web_CompareResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_Compare", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebCompare")
    @WebMethod(operationName = "Web_Compare", action = "http://tempuri.org/IService1/Web_Compare")
    @ResponseWrapper(localName = "Web_CompareResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebCompareResponse")
    public String webCompare(
        @WebParam(name = "_item_1", targetNamespace = "http://tempuri.org/")
        java.lang.String item_1,
        @WebParam(name = "_item_2", targetNamespace = "http://tempuri.org/")
        java.lang.String item_2
    );

    // A String-returning counterpart of FR_GetProfilesBySecondaryId.
    @WebResult(name = "Web_GetProfilesBySecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetProfilesBySecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetProfilesBySecondaryId")
    @WebMethod(operationName = "Web_GetProfilesBySecondaryId", action = "http://tempuri.org/IService1/Web_GetProfilesBySecondaryId")
    @ResponseWrapper(localName = "Web_GetProfilesBySecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetProfilesBySecondaryIdResponse")
    public String webGetProfilesBySecondaryId(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // This is the only Web_ lookup whose parameter element is named "_file_secondary_id" instead
    // of "_item", so copying a neighbouring signature here would send the wrong element name.
    @WebResult(name = "Web_GetDataItemBySecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetDataItemBySecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetDataItemBySecondaryId")
    @WebMethod(operationName = "Web_GetDataItemBySecondaryId", action = "http://tempuri.org/IService1/Web_GetDataItemBySecondaryId")
    @ResponseWrapper(localName = "Web_GetDataItemBySecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetDataItemBySecondaryIdResponse")
    public String webGetDataItemBySecondaryId(
        @WebParam(name = "_file_secondary_id", targetNamespace = "http://tempuri.org/")
        java.lang.String fileSecondaryId
    );

    // Looks an entry up by its secondary id and returns the result as a String.
    @WebResult(name = "Web_GetTemplateBySecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetTemplateBySecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetTemplateBySecondaryId")
    @WebMethod(operationName = "Web_GetTemplateBySecondaryId", action = "http://tempuri.org/IService1/Web_GetTemplateBySecondaryId")
    @ResponseWrapper(localName = "Web_GetTemplateBySecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetTemplateBySecondaryIdResponse")
    public String webGetTemplateBySecondaryId(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Takes a single String argument and returns a String.
    @WebResult(name = "Web_GetProfilesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetProfiles", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetProfiles")
    @WebMethod(operationName = "Web_GetProfiles", action = "http://tempuri.org/IService1/Web_GetProfiles")
    @ResponseWrapper(localName = "Web_GetProfilesResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetProfilesResponse")
    public String webGetProfiles(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Sends the profile update as one String under "_item"; its format is whatever the service
    // expects and is not checked here.
    @WebResult(name = "Web_UpdateProfileResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_UpdateProfile", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebUpdateProfile")
    @WebMethod(operationName = "Web_UpdateProfile", action = "http://tempuri.org/IService1/Web_UpdateProfile")
    @ResponseWrapper(localName = "Web_UpdateProfileResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebUpdateProfileResponse")
    public String webUpdateProfile(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Takes no arguments and returns the whole ArrayOfObjectRequestLog in a single response.
    @WebResult(name = "Osint_RequestLogSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_RequestLogSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintRequestLogSelect")
    @WebMethod(operationName = "Osint_RequestLogSelect", action = "http://tempuri.org/IService1/Osint_RequestLogSelect")
    @ResponseWrapper(localName = "Osint_RequestLogSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintRequestLogSelectResponse")
    public ArrayOfObjectRequestLog osintRequestLogSelect();

    // Takes no arguments and returns a String.
    @WebResult(name = "Mobile_TestResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Mobile_Test", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileTest")
    @WebMethod(operationName = "Mobile_Test", action = "http://tempuri.org/IService1/Mobile_Test")
    @ResponseWrapper(localName = "Mobile_TestResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileTestResponse")
    public String mobileTest();

    // The username and password travel as plain String elements inside the SOAP body, so any
    // protection on the wire depends on the transport the endpoint is configured with.
    @WebResult(name = "Mobile_LoginResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Mobile_Login", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileLogin")
    @WebMethod(operationName = "Mobile_Login", action = "http://tempuri.org/IService1/Mobile_Login")
    @ResponseWrapper(localName = "Mobile_LoginResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileLoginResponse")
    public String mobileLogin(
        @WebParam(name = "_username", targetNamespace = "http://tempuri.org/")
        java.lang.String username,
        @WebParam(name = "_password", targetNamespace = "http://tempuri.org/")
        java.lang.String password
    );

    // Sends the image as one String under "_item".
    @WebResult(name = "Mobile_CheckImageResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Mobile_CheckImage", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileCheckImage")
    @WebMethod(operationName = "Mobile_CheckImage", action = "http://tempuri.org/IService1/Mobile_CheckImage")
    @ResponseWrapper(localName = "Mobile_CheckImageResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileCheckImageResponse")
    public String mobileCheckImage(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Has the same shape as Mobile_CheckImage, one String "_item" returning a String.
    @WebResult(name = "Mobile_CheckVideoResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Mobile_CheckVideo", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileCheckVideo")
    @WebMethod(operationName = "Mobile_CheckVideo", action = "http://tempuri.org/IService1/Mobile_CheckVideo")
    @ResponseWrapper(localName = "Mobile_CheckVideoResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileCheckVideoResponse")
    public String mobileCheckVideo(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // The user is sent before the frame, in the order the parameters are declared.
    @WebResult(name = "Video_PrepareResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Video_Prepare", targetNamespace = "http://tempuri.org/", className = "org.tempuri.VideoPrepare")
    @WebMethod(operationName = "Video_Prepare", action = "http://tempuri.org/IService1/Video_Prepare")
    @ResponseWrapper(localName = "Video_PrepareResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.VideoPrepareResponse")
    public String videoPrepare(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser user,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame item
    );

    // Uses a boxed Integer for "_frame", so null is accepted on the Java side; how a missing frame
    // number is handled is up to the service.
    @WebResult(name = "Video_QueryFrameResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Video_QueryFrame", targetNamespace = "http://tempuri.org/", className = "org.tempuri.VideoQueryFrame")
    @WebMethod(operationName = "Video_QueryFrame", action = "http://tempuri.org/IService1/Video_QueryFrame")
    @ResponseWrapper(localName = "Video_QueryFrameResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.VideoQueryFrameResponse")
    public ObjectFrame videoQueryFrame(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame item,
        @WebParam(name = "_frame", targetNamespace = "http://tempuri.org/")
        java.lang.Integer frame
    );

    // Shares the ObjectSystemConfiguration type with UpdateSms below, so the operation name alone
    // decides which settings get updated.
    @WebResult(name = "SystemConfiguration_UpdateEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_UpdateEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationUpdateEmail")
    @WebMethod(operationName = "SystemConfiguration_UpdateEmail", action = "http://tempuri.org/IService1/SystemConfiguration_UpdateEmail")
    @ResponseWrapper(localName = "SystemConfiguration_UpdateEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationUpdateEmailResponse")
    public String systemConfigurationUpdateEmail(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration item
    );

    // Takes the same ObjectSystemConfiguration type as the email update.
    @WebResult(name = "SystemConfiguration_UpdateSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_UpdateSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationUpdateSms")
    @WebMethod(operationName = "SystemConfiguration_UpdateSms", action = "http://tempuri.org/IService1/SystemConfiguration_UpdateSms")
    @ResponseWrapper(localName = "SystemConfiguration_UpdateSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationUpdateSmsResponse")
    public String systemConfigurationUpdateSms(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration item
    );

}
