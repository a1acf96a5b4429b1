package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTrainingSample;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintFilter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTrainingSample;

@WebService(name = "IService1", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // Registers every JAXB ObjectFactory whose types can appear in messages, including ones no
    // method signature mentions directly. These cover the serialization and arrays factories, this
    // package's ObjectFactory, and the intellqws, luxand and system data contract packages.
    // Without an entry, JAXB does not know that package's element declarations, and nested or
    // derived values of those types fail to marshal or unmarshal at runtime. Compilation still
    // succeeds, so the problem only appears when a message is processed. When adding an operation
    // whose types live in a new package, add that package's ObjectFactory here as well.
    com.microsoft.schemas._2003._10.serialization.ObjectFactory.class,
    com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class,
    ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class
})
public interface IService1 {


    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLetterUpdate", action = "http://tempuri.org/IService1/Osint_ParamLetterUpdate")
    @WebResult(name = "Osint_ParamLetterUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLetterUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterUpdate")
    @ResponseWrapper(localName = "Osint_ParamLetterUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterUpdateResponse")
    public String osintParamLetterUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLetter item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLetterDelete", action = "http://tempuri.org/IService1/Osint_ParamLetterDelete")
    @WebResult(name = "Osint_ParamLetterDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLetterDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterDelete")
    @ResponseWrapper(localName = "Osint_ParamLetterDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterDeleteResponse")
    public String osintParamLetterDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLetter item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSentiment
     */
    @WebMethod(operationName = "Osint_ParamSentimentSelect", action = "http://tempuri.org/IService1/Osint_ParamSentimentSelect")
    @WebResult(name = "Osint_ParamSentimentSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSentimentSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSentimentSelect")
    @ResponseWrapper(localName = "Osint_ParamSentimentSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSentimentSelectResponse")
    public ArrayOfObjectOsintSentiment osintParamSentimentSelect();

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSentimentInsert", action = "http://tempuri.org/IService1/Osint_ParamSentimentInsert")
    @WebResult(name = "Osint_ParamSentimentInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSentimentInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSentimentInsert")
    @ResponseWrapper(localName = "Osint_ParamSentimentInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSentimentInsertResponse")
    public String osintParamSentimentInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSentiment item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSentimentUpdate", action = "http://tempuri.org/IService1/Osint_ParamSentimentUpdate")
    @WebResult(name = "Osint_ParamSentimentUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSentimentUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSentimentUpdate")
    @ResponseWrapper(localName = "Osint_ParamSentimentUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSentimentUpdateResponse")
    public String osintParamSentimentUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSentiment item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSentimentDelete", action = "http://tempuri.org/IService1/Osint_ParamSentimentDelete")
    @WebResult(name = "Osint_ParamSentimentDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSentimentDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSentimentDelete")
    @ResponseWrapper(localName = "Osint_ParamSentimentDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSentimentDeleteResponse")
    public String osintParamSentimentDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSentiment item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTarget
     */
    @WebMethod(operationName = "Osint_ParamTargetSelect", action = "http://tempuri.org/IService1/Osint_ParamTargetSelect")
    @WebResult(name = "Osint_ParamTargetSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTargetSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTargetSelect")
    @ResponseWrapper(localName = "Osint_ParamTargetSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTargetSelectResponse")
    public ArrayOfObjectOsintTarget osintParamTargetSelect();

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTargetInsert", action = "http://tempuri.org/IService1/Osint_ParamTargetInsert")
    @WebResult(name = "Osint_ParamTargetInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTargetInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTargetInsert")
    @ResponseWrapper(localName = "Osint_ParamTargetInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTargetInsertResponse")
    public String osintParamTargetInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTarget item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTargetUpdate", action = "http://tempuri.org/IService1/Osint_ParamTargetUpdate")
    @WebResult(name = "Osint_ParamTargetUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTargetUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTargetUpdate")
    @ResponseWrapper(localName = "Osint_ParamTargetUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTargetUpdateResponse")
    public String osintParamTargetUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTarget item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTargetDelete", action = "http://tempuri.org/IService1/Osint_ParamTargetDelete")
    @WebResult(name = "Osint_ParamTargetDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTargetDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTargetDelete")
    @ResponseWrapper(localName = "Osint_ParamTargetDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTargetDeleteResponse")
    public String osintParamTargetDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTarget item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTrainingSample
     */
    @WebMethod(operationName = "Osint_ParamTrainingSampleSelect", action = "http://tempuri.org/IService1/Osint_ParamTrainingSampleSelect")
    @WebResult(name = "Osint_ParamTrainingSampleSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTrainingSampleSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingSampleSelect")
    @ResponseWrapper(localName = "Osint_ParamTrainingSampleSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingSampleSelectResponse")
    public ArrayOfObjectOsintTrainingSample osintParamTrainingSampleSelect();

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTrainingSampleInsert", action = "http://tempuri.org/IService1/Osint_ParamTrainingSampleInsert")
    @WebResult(name = "Osint_ParamTrainingSampleInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTrainingSampleInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingSampleInsert")
    @ResponseWrapper(localName = "Osint_ParamTrainingSampleInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingSampleInsertResponse")
    public String osintParamTrainingSampleInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTrainingSample item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTrainingSampleDelete", action = "http://tempuri.org/IService1/Osint_ParamTrainingSampleDelete")
    @WebResult(name = "Osint_ParamTrainingSampleDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTrainingSampleDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingSampleDelete")
    @ResponseWrapper(localName = "Osint_ParamTrainingSampleDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingSampleDeleteResponse")
    public String osintParamTrainingSampleDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTrainingSample item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTraining
     */
    @WebMethod(operationName = "Osint_ParamTrainingSelect", action = "http://tempuri.org/IService1/Osint_ParamTrainingSelect")
    @WebResult(name = "Osint_ParamTrainingSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTrainingSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingSelect")
    @ResponseWrapper(localName = "Osint_ParamTrainingSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingSelectResponse")
    public ArrayOfObjectOsintTraining osintParamTrainingSelect();

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTrainingInsert", action = "http://tempuri.org/IService1/Osint_ParamTrainingInsert")
    @WebResult(name = "Osint_ParamTrainingInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTrainingInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingInsert")
    @ResponseWrapper(localName = "Osint_ParamTrainingInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingInsertResponse")
    public String osintParamTrainingInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTraining item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTrainingUpdate", action = "http://tempuri.org/IService1/Osint_ParamTrainingUpdate")
    @WebResult(name = "Osint_ParamTrainingUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTrainingUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingUpdate")
    @ResponseWrapper(localName = "Osint_ParamTrainingUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingUpdateResponse")
    public String osintParamTrainingUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTraining item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTrainingDelete", action = "http://tempuri.org/IService1/Osint_ParamTrainingDelete")
    @WebResult(name = "Osint_ParamTrainingDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTrainingDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingDelete")
    @ResponseWrapper(localName = "Osint_ParamTrainingDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTrainingDeleteResponse")
    public String osintParamTrainingDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTraining item);

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost
     */
    @WebMethod(operationName = "Osint_PostSelectForTable", action = "http://tempuri.org/IService1/Osint_PostSelectForTable")
    @WebResult(name = "Osint_PostSelectForTableResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_PostSelectForTable", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForTable")
    @ResponseWrapper(localName = "Osint_PostSelectForTableResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForTableResponse")
    public ObjectOsintPost osintPostSelectForTable(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost
     */
    @WebMethod(operationName = "Osint_PostSelectForMap", action = "http://tempuri.org/IService1/Osint_PostSelectForMap")
    @WebResult(name = "Osint_PostSelectForMapResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_PostSelectForMap", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForMap")
    @ResponseWrapper(localName = "Osint_PostSelectForMapResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForMapResponse")
    public ObjectOsintPost osintPostSelectForMap(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem
     */
    @WebMethod(operationName = "Osint_PostSelectForDetails", action = "http://tempuri.org/IService1/Osint_PostSelectForDetails")
    @WebResult(name = "Osint_PostSelectForDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_PostSelectForDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForDetails")
    @ResponseWrapper(localName = "Osint_PostSelectForDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForDetailsResponse")
    public ObjectOsintPostItem osintPostSelectForDetails(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintPostItem item);

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPostItem
     */
    @WebMethod(operationName = "Osint_PostSelectComments", action = "http://tempuri.org/IService1/Osint_PostSelectComments")
    @WebResult(name = "Osint_PostSelectCommentsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_PostSelectComments", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectComments")
    @ResponseWrapper(localName = "Osint_PostSelectCommentsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectCommentsResponse")
    public ArrayOfObjectOsintPostItem osintPostSelectComments(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintPostItem item);

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPostItem
     */
    @WebMethod(operationName = "Osint_PostSelectGallery", action = "http://tempuri.org/IService1/Osint_PostSelectGallery")
    @WebResult(name = "Osint_PostSelectGalleryResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_PostSelectGallery", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectGallery")
    @ResponseWrapper(localName = "Osint_PostSelectGalleryResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectGalleryResponse")
    public ArrayOfObjectOsintPostItem osintPostSelectGallery(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintPostItem item);

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost
     */
    @WebMethod(operationName = "Osint_PostSelectForGallery", action = "http://tempuri.org/IService1/Osint_PostSelectForGallery")
    @WebResult(name = "Osint_PostSelectForGalleryResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_PostSelectForGallery", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForGallery")
    @ResponseWrapper(localName = "Osint_PostSelectForGalleryResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForGalleryResponse")
    public ObjectOsintPost osintPostSelectForGallery(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPost
     */
    @WebMethod(operationName = "Osint_PostSelectForBI", action = "http://tempuri.org/IService1/Osint_PostSelectForBI")
    @WebResult(name = "Osint_PostSelectForBIResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_PostSelectForBI", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForBI")
    @ResponseWrapper(localName = "Osint_PostSelectForBIResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostSelectForBIResponse")
    public ArrayOfObjectOsintPost osintPostSelectForBI(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_PostUpdateFR", action = "http://tempuri.org/IService1/Osint_PostUpdateFR")
    @WebResult(name = "Osint_PostUpdateFRResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_PostUpdateFR", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostUpdateFR")
    @ResponseWrapper(localName = "Osint_PostUpdateFRResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintPostUpdateFRResponse")
    public String osintPostUpdateFR(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintPostItem item);

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfile
     */
    @WebMethod(operationName = "Osint_ProfileSelectForTable", action = "http://tempuri.org/IService1/Osint_ProfileSelectForTable")
    @WebResult(name = "Osint_ProfileSelectForTableResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectForTable", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForTable")
    @ResponseWrapper(localName = "Osint_ProfileSelectForTableResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForTableResponse")
    public ObjectOsintProfile osintProfileSelectForTable(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

}
