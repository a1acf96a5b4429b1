/*
 * Declares the client contract for one SOAP port. Each abstract method stands for one remote
 * operation, and a JAX-WS runtime builds a proxy that turns a Java call into a document/literal
 * wrapped request and turns the reply back into the declared return type. Arguments become
 * children of a wrapper element named after the operation, and the request is posted with the
 * method's SOAPAction. JAXB then unmarshals the result child of the response wrapper. The
 * interface keeps no state and enforces no call order, and each operation is a blocking round
 * trip. Wire names come from the annotations, so Java method and parameter names can change
 * without altering any message.
 */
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
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroupUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSetAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfile;
import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectRequestLog;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDocument;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectEmail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSms;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTrainingSample;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTrainingSample;

/**
 * The name and targetNamespace here must match the port type in the service description, because
 * the runtime builds every request element and SOAP action from them. Changing either breaks every
 * operation at once, not just one.
 * <p>
 * The XmlSeeAlso list registers every ObjectFactory whose types can travel through these
 * operations, so JAXB can bind them; a type from a package left out of this list fails to marshal
 * or unmarshal at run time, not at compile time.
 */
@WebService(targetNamespace = "http://tempuri.org/", name = "IService1")
@XmlSeeAlso({
    // Registers every ObjectFactory whose types can appear in these messages, so the JAXB context
    // knows the serialization, arrays, intellqws, luxand and system namespaces as well as the one
    // in this package. Without an entry, elements or xsi:type values from that namespace,
    // including types reached only through nested fields or subclasses, fail to marshal or
    // unmarshal even though no method signature names them directly. Keep the list in step with
    // the generated factories whenever the schema types are regenerated. The unqualified
    // ObjectFactory.class resolves to the factory in this interface's own package.
    // The runtime only knows the types these factories can create. The array and serialization
    // factories have to stay listed so that wrapped collection elements coming back from the
    // service can be unmarshalled; if one is removed, the matching types fail at runtime rather
    // than at compile time.
    // Lists every JAXB ObjectFactory whose types can appear in these messages, so the binding
    // context knows them even when no method signature names them directly. These include the
    // serialization types, the array types and the schema packages for intellqws, luxand and
    // system. Removing an entry means elements from that namespace can no longer be marshalled or
    // unmarshalled. The unqualified ObjectFactory at the end resolves to the one in this
    // interface's own package.
    // These ObjectFactory classes are registered so that the JAXB context built for this port
    // knows every schema type a message can carry, including types from the serialization, arrays,
    // system and other data-contract namespaces that no method signature names directly. If a
    // factory is dropped, elements from its namespace can no longer be marshalled or unmarshalled,
    // and responses that contain them fail at runtime rather than at compile time. The unqualified
    // ObjectFactory at the end of the list resolves to the one in this interface's own package.
    // The order of the list does not matter.
    // Registers every JAXB ObjectFactory whose types can appear in messages, including ones no
    // method signature mentions directly. These cover the serialization and arrays factories, this
    // package's ObjectFactory, and the intellqws, luxand and system data contract packages.
    // Without an entry, JAXB does not know that package's element declarations, and nested or
    // derived values of those types fail to marshal or unmarshal at runtime. Compilation still
    // succeeds, so the problem only appears when a message is processed. When adding an operation
    // whose types live in a new package, add that package's ObjectFactory here as well.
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

    // Takes the same SimpleObjectTarget type as Simple_UpdateTarget but names a different
    // operation. The SOAPAction and wrapper names, not the argument type, are therefore what tell
    // the two calls apart on the wire. The result comes back as ArrayOfSimpleObjectTarget, a JAXB
    // holder class for a repeated element, and callers reach the individual entries through that
    // class. No checked exception is declared, so a SOAP fault returned by the server surfaces at
    // the call site as an unchecked jakarta.xml.ws.soap.SOAPFaultException and never as a return
    // value.
    @WebResult(name = "Simple_SelectTargetsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_SelectTargets", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleSelectTargets")
    @WebMethod(operationName = "Simple_SelectTargets", action = "http://tempuri.org/IService1/Simple_SelectTargets")
    @ResponseWrapper(localName = "Simple_SelectTargetsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleSelectTargetsResponse")
    public ArrayOfSimpleObjectTarget simpleSelectTargets(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        SimpleObjectTarget item);

    // The only input is a SimpleObjectFrame carried in an element called _frame rather than _item.
    // If the @WebParam name and the service description disagree, the server sees an unknown or
    // absent child and not the frame. The reply is ArrayOfSimpleObjectFace, the same type that
    // Simple_GetTargetEnrollments returns, so one piece of caller code can read both replies.
    // Transport failures, such as an unreachable endpoint or an HTTP error, reach the caller as
    // the unchecked jakarta.xml.ws.WebServiceException, because nothing in this signature declares
    // them.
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

    // The argument type, ObjectOsintFilter, differs from the result type, ObjectOsintProfile, so
    // different JAXB classes from the intellqws package bind the request and the response. Both
    // must be reachable through the factories listed in @XmlSeeAlso. The same filter type feeds
    // Osint_ProfileSelectForMap, Osint_ProfileSelectForTable and the Osint_PostSelectFor…
    // operations, so a caller can build one filter object and pass it to several of these in turn.
    // Nothing in this interface keeps the filter between calls, so each request carries the whole
    // filter again.
    @WebResult(name = "Osint_ProfileSelectForGalleryResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectForGallery", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForGallery")
    @WebMethod(operationName = "Osint_ProfileSelectForGallery", action = "http://tempuri.org/IService1/Osint_ProfileSelectForGallery")
    @ResponseWrapper(localName = "Osint_ProfileSelectForGalleryResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForGalleryResponse")
    public ObjectOsintProfile osintProfileSelectForGallery(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

    // Request and reply share one type: the caller sends an ObjectOsintProfileItem under _item and
    // receives another from Osint_ProfileSelectForDetailsResult. JAXB builds the returned object
    // fresh from the response XML, so it is a different instance from the argument even when the
    // server echoes the same fields back. Code that expects the argument to be filled in place
    // after the call will see no change to it; it has to read the return value instead.
    @WebResult(name = "Osint_ProfileSelectForDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectForDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForDetails")
    @WebMethod(operationName = "Osint_ProfileSelectForDetails", action = "http://tempuri.org/IService1/Osint_ProfileSelectForDetails")
    @ResponseWrapper(localName = "Osint_ProfileSelectForDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForDetailsResponse")
    public ObjectOsintProfileItem osintProfileSelectForDetails(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintProfileItem item);

    // Accepts a single ObjectOsintProfileItem and returns ArrayOfObjectOsintProfileItem, the
    // holder for a repeated element of that same item type, so one item goes out and zero or more
    // come back. Nothing here says whether the server answers "no matches" with an empty holder or
    // with no result element at all, which JAXB turns into null. Callers should therefore handle
    // both cases before reading entries. Osint_ProfileSelectPhone has exactly the same signature
    // shape, so on the wire the two differ only by their names.
    @WebResult(name = "Osint_ProfileSelectGalleryResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectGallery", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectGallery")
    @WebMethod(operationName = "Osint_ProfileSelectGallery", action = "http://tempuri.org/IService1/Osint_ProfileSelectGallery")
    @ResponseWrapper(localName = "Osint_ProfileSelectGalleryResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectGalleryResponse")
    public ArrayOfObjectOsintProfileItem osintProfileSelectGallery(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintProfileItem item);

    // Sends a profile item and gets back a bare String read from Osint_ProfileUpdateFRResult. This
    // interface gives the string no structure. It is whatever text the server puts in the result
    // element, with any XML entities already decoded by JAXB. Many write-style operations below
    // return String the same way, so any convention for success or error text lives between the
    // callers and the server, not in this code. A SOAP fault arrives as an exception and never as
    // this string.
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

    // Shares its signature with Osint_ProfileSelectForGallery and Osint_ProfileSelectForTable: an
    // ObjectOsintFilter goes in and an ObjectOsintProfile comes out. The action string is built
    // from the namespace, IService1, a slash and the operation name. If the action alone were
    // edited and operationName left as it is, the SOAPAction header and the body wrapper would
    // name different operations. A server that dispatches on the header and one that dispatches on
    // the body element would then run different operations for the same request.
    @WebResult(name = "Osint_ProfileSelectForMapResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ProfileSelectForMap", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForMap")
    @WebMethod(operationName = "Osint_ProfileSelectForMap", action = "http://tempuri.org/IService1/Osint_ProfileSelectForMap")
    @ResponseWrapper(localName = "Osint_ProfileSelectForMapResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintProfileSelectForMapResponse")
    public ObjectOsintProfile osintProfileSelectForMap(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintFilter item);

    // Takes one String, sent as the text content of the _sql element, and returns
    // ArrayOfObjectDataItem. JAXB escapes characters such as < and & while marshalling, and the
    // server's XML parser restores them, so callers pass the raw text and do no escaping of their
    // own. Several later operations take a String under the same _sql element name. Each of them
    // is bound through its own request wrapper, so changing the element name here affects only
    // DataManagementItem_GetRows.
    @WebResult(name = "DataManagementItem_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemGetRows")
    @WebMethod(operationName = "DataManagementItem_GetRows", action = "http://tempuri.org/IService1/DataManagementItem_GetRows")
    @ResponseWrapper(localName = "DataManagementItem_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemGetRowsResponse")
    public ArrayOfObjectDataItem dataManagementItemGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    // Both arguments are Strings, _sql and _limit, so the compiler cannot catch them being passed
    // in the wrong order. Each argument lands in the element named by its own @WebParam, so
    // dataManagementItemSelect("a", "50") sends <_sql>a</_sql> and <_limit>50</_limit> inside the
    // DataManagementItem_Select wrapper. The limit travels as text rather than as a number, so a
    // value such as "fifty" is still well-formed XML and can only be rejected by the server. The
    // reply is an ArrayOfObjectFrame.
    @WebResult(name = "DataManagementItem_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelect")
    @WebMethod(operationName = "DataManagementItem_Select", action = "http://tempuri.org/IService1/DataManagementItem_Select")
    @ResponseWrapper(localName = "DataManagementItem_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectResponse")
    public ArrayOfObjectFrame dataManagementItemSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql,
        @WebParam(name = "_limit", targetNamespace = "http://tempuri.org/")
        String limit);

    // Another operation that takes two Strings, here _sql and _searchType. As with
    // DataManagementItem_Select, swapping the arguments compiles and still produces valid XML, so
    // only the server's reply would reveal the mistake. The result type ArrayOfObjectFrame is
    // shared with DataManagementItem_Select, DataManagementItem_SelectForAutoEnrollment,
    // TargetManagementItem_Select and TargetManagementItemTemplate_Select. Code that walks through
    // frames can therefore be reused across all five calls without any conversion.
    @WebResult(name = "DataManagementItem_SelectForRevalidationResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_SelectForRevalidation", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectForRevalidation")
    @WebMethod(operationName = "DataManagementItem_SelectForRevalidation", action = "http://tempuri.org/IService1/DataManagementItem_SelectForRevalidation")
    @ResponseWrapper(localName = "DataManagementItem_SelectForRevalidationResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectForRevalidationResponse")
    public ArrayOfObjectFrame dataManagementItemSelectForRevalidation(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql,
        @WebParam(name = "_searchType", targetNamespace = "http://tempuri.org/")
        String searchType);

    // The result is typed String, so the interface converts nothing. A caller that needs a number
    // has to parse the text itself and handle a NumberFormatException or a null result. For
    // example, a reply element holding "42" reaches the caller as the string "42", and
    // Integer.parseInt gives 42. An empty result element reaches the caller as an empty string,
    // and parsing that throws. The argument is a single String sent as _sql, like the other
    // DataManagementItem select operations.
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

    // Unlike the neighbouring select operations, this returns one ObjectFrame rather than an
    // ArrayOf holder, so the result element is bound to a single object. If the reply carries no
    // result element, JAXB leaves the return value null, and callers should check for that before
    // reading fields. TargetManagementItem_SelectDetails has the same String-in, ObjectFrame-out
    // shape, so code written for one can be pointed at the other by calling the other method.
    @WebResult(name = "DataManagementItem_SelectDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_SelectDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectDetails")
    @WebMethod(operationName = "DataManagementItem_SelectDetails", action = "http://tempuri.org/IService1/DataManagementItem_SelectDetails")
    @ResponseWrapper(localName = "DataManagementItem_SelectDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemSelectDetailsResponse")
    public ObjectFrame dataManagementItemSelectDetails(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    // Sends one ObjectFrame and gets back a String. DataManagementItem_Insert, _Update, _Delete,
    // _UpdateThumbnail, _UpdateMedia and _UpdateFaceDetected all take that same type, so the type
    // system cannot tell them apart. The method called is the only thing that chooses which
    // operation the server runs. All of these place the frame under _item except
    // DataManagementItem_UpdateFaceDetected, whose Java parameter is named _item but whose element
    // name, set by @WebParam, is still _item, so the wire form matches.
    @WebResult(name = "DataManagementItem_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemInsert")
    @WebMethod(operationName = "DataManagementItem_Insert", action = "http://tempuri.org/IService1/DataManagementItem_Insert")
    @ResponseWrapper(localName = "DataManagementItem_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemInsertResponse")
    public String dataManagementItemInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    // Update differs from Insert only in its names; both marshal the ObjectFrame the caller
    // passes. JAXB reads the object's bound properties while the call is running. A change the
    // caller makes to the object after the method returns is therefore never sent, and a change
    // made from another thread during the call may or may not be. To send new values, callers
    // change the object and call again; no earlier request is affected.
    @WebResult(name = "DataManagementItem_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdate")
    @WebMethod(operationName = "DataManagementItem_Update", action = "http://tempuri.org/IService1/DataManagementItem_Update")
    @ResponseWrapper(localName = "DataManagementItem_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateResponse")
    public String dataManagementItemUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    // Has the same shape again: one ObjectFrame under _item, one String back. The method blocks
    // until the response or a fault arrives, because no asynchronous variant returning a Future or
    // Response is declared for this operation. The returned String is therefore the server's reply
    // to this request alone, and the calling thread is held for the full round trip. Timeouts come
    // from the binding's request context, not from anything in this signature.
    @WebResult(name = "DataManagementItem_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemDelete")
    @WebMethod(operationName = "DataManagementItem_Delete", action = "http://tempuri.org/IService1/DataManagementItem_Delete")
    @ResponseWrapper(localName = "DataManagementItem_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemDeleteResponse")
    public String dataManagementItemDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    // The widest request in the interface: nine String parameters, each mapped to its own child
    // element, in the Java order image, filename, author, date_created, source, description,
    // username, file_secondary_id and file_type. All nine share one type, so the compiler cannot
    // catch two swapped arguments, and callers must follow this exact order. The creation date is
    // sent as plain String text under _date_created rather than as a date type, so its format
    // rests on agreement between caller and server. The image is also a String, so any binary
    // content must be text-encoded before the call.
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

    // Another ObjectFrame-in, String-out operation, with the same Java shape as
    // DataManagementItem_UpdateMedia just below. The wrapper element
    // DataManagementItem_UpdateThumbnail and the SOAPAction both keep the exact casing shown. XML
    // element names are case-sensitive, so a change of case, for example to Updatethumbnail, names
    // an operation the server does not know, even though the Java code still compiles.
    @WebResult(name = "DataManagementItem_UpdateThumbnailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_UpdateThumbnail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateThumbnail")
    @WebMethod(operationName = "DataManagementItem_UpdateThumbnail", action = "http://tempuri.org/IService1/DataManagementItem_UpdateThumbnail")
    @ResponseWrapper(localName = "DataManagementItem_UpdateThumbnailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateThumbnailResponse")
    public String dataManagementItemUpdateThumbnail(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    // Has the same Java signature as DataManagementItem_UpdateThumbnail. JAXB serialises every
    // bound property of the ObjectFrame that has a value, whichever of these operations is called.
    // Message size therefore depends on what the object holds, not on which operation is chosen. A
    // frame that still carries large content from an earlier step sends it again here unless the
    // caller clears it first.
    @WebResult(name = "DataManagementItem_UpdateMediaResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_UpdateMedia", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateMedia")
    @WebMethod(operationName = "DataManagementItem_UpdateMedia", action = "http://tempuri.org/IService1/DataManagementItem_UpdateMedia")
    @ResponseWrapper(localName = "DataManagementItem_UpdateMediaResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateMediaResponse")
    public String dataManagementItemUpdateMedia(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    // Returns one ObjectDataItemConfig for a String sent as _sql. The same config type is the
    // input to DataManagementItemConfig_Delete and DataManagementItemConfig_Insert below, so a
    // value read here can be passed straight back to either of them. The interface itself does not
    // link these calls: each one is a separate request, and nothing here ties a later delete to an
    // earlier read.
    @WebResult(name = "DataManagementItemConfig_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemConfig_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigSelect")
    @WebMethod(operationName = "DataManagementItemConfig_Select", action = "http://tempuri.org/IService1/DataManagementItemConfig_Select")
    @ResponseWrapper(localName = "DataManagementItemConfig_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigSelectResponse")
    public ObjectDataItemConfig dataManagementItemConfigSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    // Takes an ObjectDataItemConfig under _item and returns a String. From
    // DataManagementItemConfig_Insert onward, many methods carry Javadoc whose @param text
    // describes only the Java parameter. The element name that actually appears on the wire comes
    // from @WebParam alone, so editing that Javadoc has no effect on any message, while editing
    // the @WebParam name changes the request.
    @WebResult(name = "DataManagementItemConfig_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemConfig_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigDelete")
    @WebMethod(operationName = "DataManagementItemConfig_Delete", action = "http://tempuri.org/IService1/DataManagementItemConfig_Delete")
    @ResponseWrapper(localName = "DataManagementItemConfig_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigDeleteResponse")
    public String dataManagementItemConfigDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataItemConfig item);

    /**
     * 
     * @param item a ObjectDataItemConfig injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "DataManagementItemConfig_Insert", action = "http://tempuri.org/IService1/DataManagementItemConfig_Insert")
    @WebResult(name = "DataManagementItemConfig_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemConfig_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigInsert")
    @ResponseWrapper(localName = "DataManagementItemConfig_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigInsertResponse")
    public String dataManagementItemConfigInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataItemConfig item);

    /**
     * 
     * @param sql a String injected into the method
     * @return returns a ArrayOfObjectDataTemplate
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_Select", action = "http://tempuri.org/IService1/DataManagementItemTemplate_Select")
    @WebResult(name = "DataManagementItemTemplate_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateSelect")
    @ResponseWrapper(localName = "DataManagementItemTemplate_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateSelectResponse")
    public ArrayOfObjectDataTemplate dataManagementItemTemplateSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql a String injected into the method
     * @return returns a ArrayOfObjectDataTemplate
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_SelectByParent", action = "http://tempuri.org/IService1/DataManagementItemTemplate_SelectByParent")
    @WebResult(name = "DataManagementItemTemplate_SelectByParentResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_SelectByParent", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateSelectByParent")
    @ResponseWrapper(localName = "DataManagementItemTemplate_SelectByParentResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateSelectByParentResponse")
    public ArrayOfObjectDataTemplate dataManagementItemTemplateSelectByParent(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param item a ObjectDataTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_Insert", action = "http://tempuri.org/IService1/DataManagementItemTemplate_Insert")
    @WebResult(name = "DataManagementItemTemplate_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateInsert")
    @ResponseWrapper(localName = "DataManagementItemTemplate_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateInsertResponse")
    public String dataManagementItemTemplateInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataTemplate item);

    /**
     * 
     * @param item a ObjectDataTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_Delete", action = "http://tempuri.org/IService1/DataManagementItemTemplate_Delete")
    @WebResult(name = "DataManagementItemTemplate_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateDelete")
    @ResponseWrapper(localName = "DataManagementItemTemplate_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateDeleteResponse")
    public String dataManagementItemTemplateDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataTemplate item);

    /**
     * 
     * @param item a ObjectDataTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_UpdateProcessed", action = "http://tempuri.org/IService1/DataManagementItemTemplate_UpdateProcessed")
    @WebResult(name = "DataManagementItemTemplate_UpdateProcessedResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_UpdateProcessed", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateUpdateProcessed")
    @ResponseWrapper(localName = "DataManagementItemTemplate_UpdateProcessedResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateUpdateProcessedResponse")
    public String dataManagementItemTemplateUpdateProcessed(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataTemplate item);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_CreateMediaTemp", action = "http://tempuri.org/IService1/UserTemp_CreateMediaTemp")
    @WebResult(name = "UserTemp_CreateMediaTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_CreateMediaTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempCreateMediaTemp")
    @ResponseWrapper(localName = "UserTemp_CreateMediaTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempCreateMediaTempResponse")
    public String userTempCreateMediaTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param template a ObjectDataTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_InsertMediaTemp", action = "http://tempuri.org/IService1/UserTemp_InsertMediaTemp")
    @WebResult(name = "UserTemp_InsertMediaTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_InsertMediaTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempInsertMediaTemp")
    @ResponseWrapper(localName = "UserTemp_InsertMediaTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempInsertMediaTempResponse")
    public String userTempInsertMediaTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_template", targetNamespace = "http://tempuri.org/")
        ObjectDataTemplate template);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_DropMediaTemp", action = "http://tempuri.org/IService1/UserTemp_DropMediaTemp")
    @WebResult(name = "UserTemp_DropMediaTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_DropMediaTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempDropMediaTemp")
    @ResponseWrapper(localName = "UserTemp_DropMediaTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempDropMediaTempResponse")
    public String userTempDropMediaTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_CreateTargetTemp", action = "http://tempuri.org/IService1/UserTemp_CreateTargetTemp")
    @WebResult(name = "UserTemp_CreateTargetTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_CreateTargetTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempCreateTargetTemp")
    @ResponseWrapper(localName = "UserTemp_CreateTargetTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempCreateTargetTempResponse")
    public String userTempCreateTargetTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param template a ObjectTargetTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_InsertTargetTemp", action = "http://tempuri.org/IService1/UserTemp_InsertTargetTemp")
    @WebResult(name = "UserTemp_InsertTargetTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_InsertTargetTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempInsertTargetTemp")
    @ResponseWrapper(localName = "UserTemp_InsertTargetTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempInsertTargetTempResponse")
    public String userTempInsertTargetTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_template", targetNamespace = "http://tempuri.org/")
        ObjectTargetTemplate template);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_DropTargetTemp", action = "http://tempuri.org/IService1/UserTemp_DropTargetTemp")
    @WebResult(name = "UserTemp_DropTargetTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_DropTargetTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempDropTargetTemp")
    @ResponseWrapper(localName = "UserTemp_DropTargetTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempDropTargetTempResponse")
    public String userTempDropTargetTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     * 
     * @return returns a ArrayOfObjectUserGroup
     *     
     */
    @WebMethod(operationName = "UserGroup_Select", action = "http://tempuri.org/IService1/UserGroup_Select")
    @WebResult(name = "UserGroup_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupSelect")
    @ResponseWrapper(localName = "UserGroup_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupSelectResponse")
    public ArrayOfObjectUserGroup userGroupSelect();

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserGroup_Insert", action = "http://tempuri.org/IService1/UserGroup_Insert")
    @WebResult(name = "UserGroup_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupInsert")
    @ResponseWrapper(localName = "UserGroup_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupInsertResponse")
    public String userGroupInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserGroup_Update", action = "http://tempuri.org/IService1/UserGroup_Update")
    @WebResult(name = "UserGroup_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupUpdate")
    @ResponseWrapper(localName = "UserGroup_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupUpdateResponse")
    public String userGroupUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserGroup_Delete", action = "http://tempuri.org/IService1/UserGroup_Delete")
    @WebResult(name = "UserGroup_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupDelete")
    @ResponseWrapper(localName = "UserGroup_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupDeleteResponse")
    public String userGroupDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUser injected into the method
     * @return returns a ArrayOfObjectUserGroupUser
     *     
     */
    @WebMethod(operationName = "UserGroup_SelectUser", action = "http://tempuri.org/IService1/UserGroup_SelectUser")
    @WebResult(name = "UserGroup_SelectUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_SelectUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupSelectUser")
    @ResponseWrapper(localName = "UserGroup_SelectUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupSelectUserResponse")
    public ArrayOfObjectUserGroupUser userGroupSelectUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item);

    /**
     * 
     * @param list a ArrayOfObjectUserGroupUser injected into the method
     * @param item a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserGroup_InsertUser", action = "http://tempuri.org/IService1/UserGroup_InsertUser")
    @WebResult(name = "UserGroup_InsertUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_InsertUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupInsertUser")
    @ResponseWrapper(localName = "UserGroup_InsertUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupInsertUserResponse")
    public String userGroupInsertUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectUserGroupUser list);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param item a ObjectUserGroup injected into the method
     * @return returns a ArrayOfObjectShared
     *     
     */
    @WebMethod(operationName = "Shared_SelectDataByGroup", action = "http://tempuri.org/IService1/Shared_SelectDataByGroup")
    @WebResult(name = "Shared_SelectDataByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectDataByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectDataByGroup")
    @ResponseWrapper(localName = "Shared_SelectDataByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectDataByGroupResponse")
    public ArrayOfObjectShared sharedSelectDataByGroup(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @param list a ArrayOfObjectShared injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "Shared_InsertDataByGroup", action = "http://tempuri.org/IService1/Shared_InsertDataByGroup")
    @WebResult(name = "Shared_InsertDataByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertDataByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertDataByGroup")
    @ResponseWrapper(localName = "Shared_InsertDataByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertDataByGroupResponse")
    public String sharedInsertDataByGroup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param item a ObjectUserGroup injected into the method
     * @return returns a ArrayOfObjectShared
     *     
     */
    @WebMethod(operationName = "Shared_SelectTargetByGroup", action = "http://tempuri.org/IService1/Shared_SelectTargetByGroup")
    @WebResult(name = "Shared_SelectTargetByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectTargetByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectTargetByGroup")
    @ResponseWrapper(localName = "Shared_SelectTargetByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectTargetByGroupResponse")
    public ArrayOfObjectShared sharedSelectTargetByGroup(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @param list a ArrayOfObjectShared injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "Shared_InsertTargetByGroup", action = "http://tempuri.org/IService1/Shared_InsertTargetByGroup")
    @WebResult(name = "Shared_InsertTargetByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertTargetByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertTargetByGroup")
    @ResponseWrapper(localName = "Shared_InsertTargetByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertTargetByGroupResponse")
    public String sharedInsertTargetByGroup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param item a ObjectUserGroup injected into the method
     * @return returns a ArrayOfObjectShared
     *     
     */
    @WebMethod(operationName = "Shared_SelectProjectByGroup", action = "http://tempuri.org/IService1/Shared_SelectProjectByGroup")
    @WebResult(name = "Shared_SelectProjectByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectProjectByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectProjectByGroup")
    @ResponseWrapper(localName = "Shared_SelectProjectByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectProjectByGroupResponse")
    public ArrayOfObjectShared sharedSelectProjectByGroup(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @param list a ArrayOfObjectShared injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "Shared_InsertProjectByGroup", action = "http://tempuri.org/IService1/Shared_InsertProjectByGroup")
    @WebResult(name = "Shared_InsertProjectByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertProjectByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertProjectByGroup")
    @ResponseWrapper(localName = "Shared_InsertProjectByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertProjectByGroupResponse")
    public String sharedInsertProjectByGroup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list);

    /**
     * 
     * @param item a ObjectShared injected into the method
     * @return returns a ArrayOfObjectShared
     *     
     */
    @WebMethod(operationName = "Shared_SelectDataByUser", action = "http://tempuri.org/IService1/Shared_SelectDataByUser")
    @WebResult(name = "Shared_SelectDataByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectDataByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectDataByUser")
    @ResponseWrapper(localName = "Shared_SelectDataByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectDataByUserResponse")
    public ArrayOfObjectShared sharedSelectDataByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item);

    // Takes an ObjectShared as _item and an ArrayOfObjectShared as _list, so a single item and a
    // collection of the same element type travel together in one wrapper. In the Java signature
    // the item comes first and the list second. The two have different types, so they cannot be
    // swapped by mistake. The return type is written as java.lang.String, which is the same type
    // as the plain String used elsewhere; the spelling changes nothing on the wire.
    @WebMethod(operationName = "Shared_InsertDataByUser",action = "http://tempuri.org/IService1/Shared_InsertDataByUser")
    @WebResult(name = "Shared_InsertDataByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertDataByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertDataByUser")
    @ResponseWrapper(localName = "Shared_InsertDataByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertDataByUserResponse")
    public java.lang.String sharedInsertDataByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list
    );

    // Has the same shape as Shared_SelectDataByUser and Shared_SelectProjectByUser: an
    // ObjectShared under _item goes in, and an ArrayOfObjectShared comes back from
    // Shared_SelectTargetByUserResult. The Java types of the three methods are identical, so the
    // operation name alone decides what the server sends back. A caller must choose the method,
    // not the argument, to get a different list; the same ObjectShared value can be passed to all
    // three.
    @WebMethod(operationName = "Shared_SelectTargetByUser",action = "http://tempuri.org/IService1/Shared_SelectTargetByUser")
    @WebResult(name = "Shared_SelectTargetByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectTargetByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectTargetByUser")
    @ResponseWrapper(localName = "Shared_SelectTargetByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectTargetByUserResponse")
    public ArrayOfObjectShared sharedSelectTargetByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item
    );

    @WebMethod(operationName = "Shared_InsertTargetByUser",action = "http://tempuri.org/IService1/Shared_InsertTargetByUser")
    @WebResult(name = "Shared_InsertTargetByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertTargetByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertTargetByUser")
    @ResponseWrapper(localName = "Shared_InsertTargetByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertTargetByUserResponse")
    public java.lang.String sharedInsertTargetByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list
    );

    // Returns the same ArrayOfObjectShared type as the other Shared_Select…ByUser operations. If
    // the server reports an error as a SOAP fault, the proxy throws SOAPFaultException, and
    // getFault() on it exposes the fault code and fault string for logging. The caller therefore
    // never receives a partial list: the call either returns a fully unmarshalled holder or
    // throws, with nothing in between.
    @WebMethod(operationName = "Shared_SelectProjectByUser",action = "http://tempuri.org/IService1/Shared_SelectProjectByUser")
    @WebResult(name = "Shared_SelectProjectByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectProjectByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectProjectByUser")
    @ResponseWrapper(localName = "Shared_SelectProjectByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectProjectByUserResponse")
    public ArrayOfObjectShared sharedSelectProjectByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item
    );

    // The user-based insert operations take an ObjectShared as _item, while the group-based ones
    // above take an ObjectUserGroup, and both use ArrayOfObjectShared as _list. Because the first
    // parameter types differ, passing a group where a user-based call expects a shared item fails
    // to compile. That keeps the two families apart even though their list type and their String
    // return are the same.
    @WebMethod(operationName = "Shared_InsertProjectByUser",action = "http://tempuri.org/IService1/Shared_InsertProjectByUser")
    @WebResult(name = "Shared_InsertProjectByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertProjectByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertProjectByUser")
    @ResponseWrapper(localName = "Shared_InsertProjectByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertProjectByUserResponse")
    public java.lang.String sharedInsertProjectByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list
    );

    // Has no parameters, so the request body is just an empty UserType_Select element in the
    // tempuri namespace, still sent with its own SOAPAction. The reply's UserType_SelectResult
    // element becomes an ArrayOfObjectUserType. Like every method here the call is synchronous, so
    // even an argument-free read occupies the calling thread until the server answers or the
    // connection fails.
    @WebMethod(operationName = "UserType_Select",action = "http://tempuri.org/IService1/UserType_Select")
    @WebResult(name = "UserType_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeSelect")
    @ResponseWrapper(localName = "UserType_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeSelectResponse")
    public ArrayOfObjectUserType userTypeSelect();

    // Sends an ObjectUserType under _item and returns a String. UserType_Insert, _Update and
    // _Delete share this exact signature, so the compiler cannot tell them apart; only the method
    // chosen sets the operation. A caller that keeps these calls behind a single helper can pass
    // the method as a reference, since the three fit the same functional type from ObjectUserType
    // to String.
    @WebMethod(operationName = "UserType_Insert",action = "http://tempuri.org/IService1/UserType_Insert")
    @WebResult(name = "UserType_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeInsert")
    @ResponseWrapper(localName = "UserType_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeInsertResponse")
    public java.lang.String userTypeInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserType item
    );

    // Has the same signature as UserType_Insert. JAXB marshals the ObjectUserType exactly as it
    // stands when the call runs, so the object the caller sends is the full description of the
    // change. This interface merges nothing from earlier reads and compares nothing against stored
    // values. Any such logic belongs to the callers or the server.
    @WebMethod(operationName = "UserType_Update",action = "http://tempuri.org/IService1/UserType_Update")
    @WebResult(name = "UserType_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeUpdate")
    @ResponseWrapper(localName = "UserType_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeUpdateResponse")
    public java.lang.String userTypeUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserType item
    );

    // Completes the trio of UserType calls that take an ObjectUserType and return a String. The
    // request wrapper UserType_Delete and the response wrapper UserType_DeleteResponse must match
    // the port type exactly. A typo in either one makes this call fail, either as a SOAP fault or
    // as an unmarshalling error on the reply, while the other UserType operations keep working.
    @WebMethod(operationName = "UserType_Delete",action = "http://tempuri.org/IService1/UserType_Delete")
    @WebResult(name = "UserType_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeDelete")
    @ResponseWrapper(localName = "UserType_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeDeleteResponse")
    public java.lang.String userTypeDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserType item
    );

    // Unlike the other UserType operations, this takes an ObjectUser under _item and returns an
    // ObjectUserType, so the input and output types differ. The returned ObjectUserType is a new
    // object built from the response, not a reference into the ObjectUser that was sent. If the
    // reply carries no result element, the return value is null and must be checked before use.
    @WebMethod(operationName = "UserType_Register",action = "http://tempuri.org/IService1/UserType_Register")
    @WebResult(name = "UserType_RegisterResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Register", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeRegister")
    @ResponseWrapper(localName = "UserType_RegisterResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeRegisterResponse")
    public ObjectUserType userTypeRegister(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // Has no parameters and returns ArrayOfObjectUser read from User_SelectResult. The request is
    // an empty User_Select element. Every call makes a fresh round trip, because this interface
    // keeps nothing between calls. Callers that read the list often and need to avoid repeated
    // requests have to hold on to the returned holder themselves.
    @WebMethod(operationName = "User_Select",action = "http://tempuri.org/IService1/User_Select")
    @WebResult(name = "User_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserSelect")
    @ResponseWrapper(localName = "User_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserSelectResponse")
    public ArrayOfObjectUser userSelect();

    // Sends an ObjectUser under _item and returns a String. User_Insert, _Update, _Delete,
    // _UpdatePassword and _UpdateSimple all share this signature. On the wire, the operation
    // chosen is the only thing that tells these calls apart, while the ObjectUser is marshalled
    // the same way in each.
    @WebMethod(operationName = "User_Insert",action = "http://tempuri.org/IService1/User_Insert")
    @WebResult(name = "User_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserInsert")
    @ResponseWrapper(localName = "User_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserInsertResponse")
    public java.lang.String userInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // Has the same signature as User_Insert; it differs only in the User_Update wrapper names and
    // its SOAPAction. The String result comes from the User_UpdateResult element. An empty result
    // element reaches the caller as an empty string, while a missing one arrives as null, and code
    // that compares the result should allow for both.
    @WebMethod(operationName = "User_Update",action = "http://tempuri.org/IService1/User_Update")
    @WebResult(name = "User_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdate")
    @ResponseWrapper(localName = "User_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdateResponse")
    public java.lang.String userUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // Another ObjectUser-in, String-out call. JAXB writes all of the object's bound properties, so
    // a caller that only means to name a user still sends every field the object holds. Clearing
    // fields that are not needed, before the call, is the way to keep them out of the message.
    @WebMethod(operationName = "User_Delete",action = "http://tempuri.org/IService1/User_Delete")
    @WebResult(name = "User_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserDelete")
    @ResponseWrapper(localName = "User_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserDeleteResponse")
    public java.lang.String userDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // Sends an ObjectUser and receives a new ObjectUser from User_SignInResult; the argument is
    // not updated in place. Whatever credential fields the ObjectUser carries are marshalled as
    // ordinary XML text in the body. How they are protected in transit depends on the endpoint
    // address and transport set on the binding, such as an https URL, and not on this interface. A
    // null result means the reply held no user element.
    @WebMethod(operationName = "User_SignIn",action = "http://tempuri.org/IService1/User_SignIn")
    @WebResult(name = "User_SignInResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_SignIn", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserSignIn")
    @ResponseWrapper(localName = "User_SignInResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserSignInResponse")
    public ObjectUser userSignIn(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // Returns a String for an ObjectUser sent under _item, the same shape as User_Update. Both
    // calls accept the same ObjectUser type, so the method chosen is what separates a password
    // change from a general update on the wire. Mixing them up compiles cleanly and would only
    // show in how the server handles the request.
    @WebMethod(operationName = "User_UpdatePassword",action = "http://tempuri.org/IService1/User_UpdatePassword")
    @WebResult(name = "User_UpdatePasswordResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_UpdatePassword", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdatePassword")
    @ResponseWrapper(localName = "User_UpdatePasswordResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdatePasswordResponse")
    public java.lang.String userUpdatePassword(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    @WebMethod(operationName = "User_UpdateSimple",action = "http://tempuri.org/IService1/User_UpdateSimple")
    @WebResult(name = "User_UpdateSimpleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_UpdateSimple", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdateSimple")
    @ResponseWrapper(localName = "User_UpdateSimpleResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdateSimpleResponse")
    public java.lang.String userUpdateSimple(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // Takes a String under _sql and returns ArrayOfObjectTargetSet. TargetManagement_SelectSimple
    // has the same signature, and only the operation name decides which result the server builds.
    // Each ObjectTargetSet in the holder is an object that can be passed straight into
    // TargetManagement_Update, _Delete, _Empty or _UpdateSetup, because those take the same type.
    @WebMethod(operationName = "TargetManagement_Select",action = "http://tempuri.org/IService1/TargetManagement_Select")
    @WebResult(name = "TargetManagement_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementSelect")
    @ResponseWrapper(localName = "TargetManagement_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementSelectResponse")
    public ArrayOfObjectTargetSet targetManagementSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    // Has the same signature as TargetManagement_Select: a String goes in and an
    // ArrayOfObjectTargetSet comes back. Both return the same holder type, so code that consumes
    // the results cannot tell from the type which call produced them. Any difference in how fully
    // the sets are filled can only be seen in the field values the server sends.
    @WebMethod(operationName = "TargetManagement_SelectSimple",action = "http://tempuri.org/IService1/TargetManagement_SelectSimple")
    @WebResult(name = "TargetManagement_SelectSimpleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_SelectSimple", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementSelectSimple")
    @ResponseWrapper(localName = "TargetManagement_SelectSimpleResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementSelectSimpleResponse")
    public ArrayOfObjectTargetSet targetManagementSelectSimple(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    // Sends an ObjectTargetSet under _item and returns a String. TargetManagement_Insert, _Update,
    // _Delete, _Empty and _UpdateSetup all share this signature. The five differ only in wrapper
    // names and SOAPAction, so the method a caller picks is the sole thing that decides which of
    // them the server runs.
    @WebMethod(operationName = "TargetManagement_Insert",action = "http://tempuri.org/IService1/TargetManagement_Insert")
    @WebResult(name = "TargetManagement_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementInsert")
    @ResponseWrapper(localName = "TargetManagement_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementInsertResponse")
    public java.lang.String targetManagementInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // Has the same shape as TargetManagement_Insert. JAXB reads the ObjectTargetSet while the call
    // runs, so changing the object after the method returns does not alter the request already
    // sent. If the object is shared between threads, it should not be modified while the call is
    // in progress.
    @WebMethod(operationName = "TargetManagement_Update",action = "http://tempuri.org/IService1/TargetManagement_Update")
    @WebResult(name = "TargetManagement_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementUpdate")
    @ResponseWrapper(localName = "TargetManagement_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementUpdateResponse")
    public java.lang.String targetManagementUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // Another ObjectTargetSet-in, String-out operation, sent under the TargetManagement_Delete
    // wrapper. The reply arrives as text in TargetManagement_DeleteResult and is returned
    // unparsed. A caller must compare it against whatever the server sends for success; the
    // interface attaches no meaning to it.
    @WebMethod(operationName = "TargetManagement_Delete",action = "http://tempuri.org/IService1/TargetManagement_Delete")
    @WebResult(name = "TargetManagement_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementDelete")
    @ResponseWrapper(localName = "TargetManagement_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementDeleteResponse")
    public java.lang.String targetManagementDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // Shares the signature of TargetManagement_Delete, and only the operation name
    // TargetManagement_Empty separates the two on the wire. Because the types are the same,
    // choosing the wrong one of these two methods compiles without complaint. That makes the Java
    // method name the thing to check when tracing what a caller asked the server to do.
    @WebMethod(operationName = "TargetManagement_Empty",action = "http://tempuri.org/IService1/TargetManagement_Empty")
    @WebResult(name = "TargetManagement_EmptyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Empty", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementEmpty")
    @ResponseWrapper(localName = "TargetManagement_EmptyResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementEmptyResponse")
    public java.lang.String targetManagementEmpty(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    @WebMethod(operationName = "TargetManagement_UpdateSetup",action = "http://tempuri.org/IService1/TargetManagement_UpdateSetup")
    @WebResult(name = "TargetManagement_UpdateSetupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_UpdateSetup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementUpdateSetup")
    @ResponseWrapper(localName = "TargetManagement_UpdateSetupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementUpdateSetupResponse")
    public java.lang.String targetManagementUpdateSetup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // Takes an ObjectTargetSetAlert under _item and returns a String. The alert type is also what
    // TargetManagementAlert_Select returns. A value read with that call can therefore be edited
    // and sent back through this one without any conversion between types.
    @WebMethod(operationName = "TargetManagementAlert_Insert",action = "http://tempuri.org/IService1/TargetManagementAlert_Insert")
    @WebResult(name = "TargetManagementAlert_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementAlert_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementAlertInsert")
    @ResponseWrapper(localName = "TargetManagementAlert_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementAlertInsertResponse")
    public java.lang.String targetManagementAlertInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSetAlert item
    );

    // Takes an ObjectTargetSet and returns a single ObjectTargetSetAlert, not a holder of many.
    // The reply's TargetManagementAlert_SelectResult element is bound to one object. If the server
    // sends that element empty or leaves it out, the caller gets an object with unset fields or
    // null, and must check for both cases.
    @WebMethod(operationName = "TargetManagementAlert_Select",action = "http://tempuri.org/IService1/TargetManagementAlert_Select")
    @WebResult(name = "TargetManagementAlert_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementAlert_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementAlertSelect")
    @ResponseWrapper(localName = "TargetManagementAlert_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementAlertSelectResponse")
    public ObjectTargetSetAlert targetManagementAlertSelect(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // Takes a String under _sql and returns ArrayOfObjectTargetItem. Its only counterpart that
    // takes an ObjectTargetItem is TargetManagementItem_InsertRow, while the other
    // TargetManagementItem operations work with ObjectFrame. Items read here therefore have one
    // matching write call; they cannot be passed to the ObjectFrame-based ones.
    @WebMethod(operationName = "TargetManagementItem_GetRows",action = "http://tempuri.org/IService1/TargetManagementItem_GetRows")
    @WebResult(name = "TargetManagementItem_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemGetRows")
    @ResponseWrapper(localName = "TargetManagementItem_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemGetRowsResponse")
    public ArrayOfObjectTargetItem targetManagementItemGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    // Takes a String under _sql and returns ArrayOfObjectFrame, the same holder type as the
    // DataManagementItem select calls. Frames from this call can be passed to the
    // TargetManagementItem operations that take ObjectFrame, and the types would also let them be
    // passed to the DataManagementItem ones. Nothing in the types records which family a frame was
    // read from.
    @WebMethod(operationName = "TargetManagementItem_Select",action = "http://tempuri.org/IService1/TargetManagementItem_Select")
    @WebResult(name = "TargetManagementItem_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemSelect")
    @ResponseWrapper(localName = "TargetManagementItem_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemSelectResponse")
    public ArrayOfObjectFrame targetManagementItemSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    // Returns one ObjectFrame for a String sent as _sql, the same shape as
    // DataManagementItem_SelectDetails. The result is a single bound object read from
    // TargetManagementItem_SelectDetailsResult. A reply without that element gives null, and
    // callers must check for that before reading any field.
    @WebMethod(operationName = "TargetManagementItem_SelectDetails",action = "http://tempuri.org/IService1/TargetManagementItem_SelectDetails")
    @WebResult(name = "TargetManagementItem_SelectDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_SelectDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemSelectDetails")
    @ResponseWrapper(localName = "TargetManagementItem_SelectDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemSelectDetailsResponse")
    public ObjectFrame targetManagementItemSelectDetails(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_Insert", action = "http://tempuri.org/IService1/TargetManagementItem_Insert")
    @WebResult(name = "TargetManagementItem_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemInsert")
    @ResponseWrapper(localName = "TargetManagementItem_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemInsertResponse")
    public String targetManagementItemInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_InsertRow", action = "http://tempuri.org/IService1/TargetManagementItem_InsertRow")
    @WebResult(name = "TargetManagementItem_InsertRowResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_InsertRow", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemInsertRow")
    @ResponseWrapper(localName = "TargetManagementItem_InsertRowResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemInsertRowResponse")
    public String targetManagementItemInsertRow(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetItem item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_Update", action = "http://tempuri.org/IService1/TargetManagementItem_Update")
    @WebResult(name = "TargetManagementItem_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdate")
    @ResponseWrapper(localName = "TargetManagementItem_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateResponse")
    public String targetManagementItemUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_UpdateProfileGuid", action = "http://tempuri.org/IService1/TargetManagementItem_UpdateProfileGuid")
    @WebResult(name = "TargetManagementItem_UpdateProfileGuidResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_UpdateProfileGuid", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateProfileGuid")
    @ResponseWrapper(localName = "TargetManagementItem_UpdateProfileGuidResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateProfileGuidResponse")
    public String targetManagementItemUpdateProfileGuid(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_UpdateIsProcessed", action = "http://tempuri.org/IService1/TargetManagementItem_UpdateIsProcessed")
    @WebResult(name = "TargetManagementItem_UpdateIsProcessedResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_UpdateIsProcessed", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateIsProcessed")
    @ResponseWrapper(localName = "TargetManagementItem_UpdateIsProcessedResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateIsProcessedResponse")
    public String targetManagementItemUpdateIsProcessed(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfile item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_Delete", action = "http://tempuri.org/IService1/TargetManagementItem_Delete")
    @WebResult(name = "TargetManagementItem_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemDelete")
    @ResponseWrapper(localName = "TargetManagementItem_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemDeleteResponse")
    public String targetManagementItemDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_GetRowsForAutoEnroll", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_GetRowsForAutoEnroll")
    @WebResult(name = "TargetManagementItemTemplate_GetRowsForAutoEnrollResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_GetRowsForAutoEnroll", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateGetRowsForAutoEnroll")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_GetRowsForAutoEnrollResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateGetRowsForAutoEnrollResponse")
    public ArrayOfObjectTargetTemplate targetManagementItemTemplateGetRowsForAutoEnroll(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_GetRows", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_GetRows")
    @WebResult(name = "TargetManagementItemTemplate_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateGetRows")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateGetRowsResponse")
    public ArrayOfObjectTargetTemplate targetManagementItemTemplateGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_Select", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_Select")
    @WebResult(name = "TargetManagementItemTemplate_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelect")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectResponse")
    public ArrayOfObjectFrame targetManagementItemTemplateSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_SelectByParent", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_SelectByParent")
    @WebResult(name = "TargetManagementItemTemplate_SelectByParentResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_SelectByParent", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectByParent")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_SelectByParentResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectByParentResponse")
    public ArrayOfObjectTargetTemplate targetManagementItemTemplateSelectByParent(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_SelectTargetProfileTemplates", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_SelectTargetProfileTemplates")
    @WebResult(name = "TargetManagementItemTemplate_SelectTargetProfileTemplatesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_SelectTargetProfileTemplates", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectTargetProfileTemplates")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_SelectTargetProfileTemplatesResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectTargetProfileTemplatesResponse")
    public ArrayOfObjectTemplate targetManagementItemTemplateSelectTargetProfileTemplates(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_SelectTargetSetTemplates", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_SelectTargetSetTemplates")
    @WebResult(name = "TargetManagementItemTemplate_SelectTargetSetTemplatesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_SelectTargetSetTemplates", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectTargetSetTemplates")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_SelectTargetSetTemplatesResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectTargetSetTemplatesResponse")
    public ArrayOfObjectTemplate targetManagementItemTemplateSelectTargetSetTemplates(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_Insert", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_Insert")
    @WebResult(name = "TargetManagementItemTemplate_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateInsert")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateInsertResponse")
    public String targetManagementItemTemplateInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetTemplate item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_Delete", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_Delete")
    @WebResult(name = "TargetManagementItemTemplate_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateDelete")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateDeleteResponse")
    public String targetManagementItemTemplateDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile
     */
    @WebMethod(operationName = "TargetManagementProfile_GetRows", action = "http://tempuri.org/IService1/TargetManagementProfile_GetRows")
    @WebResult(name = "TargetManagementProfile_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileGetRows")
    @ResponseWrapper(localName = "TargetManagementProfile_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileGetRowsResponse")
    public ArrayOfObjectTargetProfile targetManagementProfileGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile
     */
    @WebMethod(operationName = "TargetManagementProfile_SelectForCommit", action = "http://tempuri.org/IService1/TargetManagementProfile_SelectForCommit")
    @WebResult(name = "TargetManagementProfile_SelectForCommitResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_SelectForCommit", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectForCommit")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectForCommitResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectForCommitResponse")
    public ArrayOfObjectTargetProfile targetManagementProfileSelectForCommit(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList
     */
    @WebMethod(operationName = "TargetManagementProfile_Select", action = "http://tempuri.org/IService1/TargetManagementProfile_Select")
    @WebResult(name = "TargetManagementProfile_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelect")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectResponse")
    public ArrayOfObjectList targetManagementProfileSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectList
     */
    @WebMethod(operationName = "TargetManagementProfile_SelectDetails", action = "http://tempuri.org/IService1/TargetManagementProfile_SelectDetails")
    @WebResult(name = "TargetManagementProfile_SelectDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_SelectDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectDetails")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectDetailsResponse")
    public ObjectList targetManagementProfileSelectDetails(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList
     */
    @WebMethod(operationName = "TargetManagementProfile_SelectSimple", action = "http://tempuri.org/IService1/TargetManagementProfile_SelectSimple")
    @WebResult(name = "TargetManagementProfile_SelectSimpleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_SelectSimple", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectSimple")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectSimpleResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectSimpleResponse")
    public ArrayOfObjectList targetManagementProfileSelectSimple(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_Insert", action = "http://tempuri.org/IService1/TargetManagementProfile_Insert")
    @WebResult(name = "TargetManagementProfile_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileInsert")
    @ResponseWrapper(localName = "TargetManagementProfile_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileInsertResponse")
    public String targetManagementProfileInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfile item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_Update", action = "http://tempuri.org/IService1/TargetManagementProfile_Update")
    @WebResult(name = "TargetManagementProfile_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileUpdate")
    @ResponseWrapper(localName = "TargetManagementProfile_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileUpdateResponse")
    public String targetManagementProfileUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfile item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_Delete", action = "http://tempuri.org/IService1/TargetManagementProfile_Delete")
    @WebResult(name = "TargetManagementProfile_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDelete")
    @ResponseWrapper(localName = "TargetManagementProfile_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDeleteResponse")
    public String targetManagementProfileDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfile item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_Empty", action = "http://tempuri.org/IService1/TargetManagementProfile_Empty")
    @WebResult(name = "TargetManagementProfile_EmptyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Empty", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileEmpty")
    @ResponseWrapper(localName = "TargetManagementProfile_EmptyResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileEmptyResponse")
    public String targetManagementProfileEmpty(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectList item);

    /**
     * 
     * @param sql
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_SelectByFileSecondaryId", action = "http://tempuri.org/IService1/TargetManagementProfile_SelectByFileSecondaryId")
    @WebResult(name = "TargetManagementProfile_SelectByFileSecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_SelectByFileSecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectByFileSecondaryId")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectByFileSecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectByFileSecondaryIdResponse")
    public String targetManagementProfileSelectByFileSecondaryId(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfileDetail
     */
    @WebMethod(operationName = "TargetManagementProfileDetails_Select", action = "http://tempuri.org/IService1/TargetManagementProfileDetails_Select")
    @WebResult(name = "TargetManagementProfileDetails_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileDetails_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsSelect")
    @ResponseWrapper(localName = "TargetManagementProfileDetails_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsSelectResponse")
    public ArrayOfObjectTargetProfileDetail targetManagementProfileDetailsSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfileDetails_Insert", action = "http://tempuri.org/IService1/TargetManagementProfileDetails_Insert")
    @WebResult(name = "TargetManagementProfileDetails_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileDetails_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsInsert")
    @ResponseWrapper(localName = "TargetManagementProfileDetails_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsInsertResponse")
    public String targetManagementProfileDetailsInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfileDetail item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfileDetails_Update", action = "http://tempuri.org/IService1/TargetManagementProfileDetails_Update")
    @WebResult(name = "TargetManagementProfileDetails_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileDetails_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsUpdate")
    @ResponseWrapper(localName = "TargetManagementProfileDetails_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsUpdateResponse")
    public String targetManagementProfileDetailsUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfileDetail item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfileDetails_Delete", action = "http://tempuri.org/IService1/TargetManagementProfileDetails_Delete")
    @WebResult(name = "TargetManagementProfileDetails_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileDetails_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsDelete")
    @ResponseWrapper(localName = "TargetManagementProfileDetails_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsDeleteResponse")
    public String targetManagementProfileDetailsDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfileDetail item);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileAlert
     */
    @WebMethod(operationName = "TargetManagementProfileAlert_GetRows", action = "http://tempuri.org/IService1/TargetManagementProfileAlert_GetRows")
    @WebResult(name = "TargetManagementProfileAlert_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileAlert_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileAlertGetRows")
    @ResponseWrapper(localName = "TargetManagementProfileAlert_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileAlertGetRowsResponse")
    public ObjectTargetProfileAlert targetManagementProfileAlertGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfileAlert_Insert", action = "http://tempuri.org/IService1/TargetManagementProfileAlert_Insert")
    @WebResult(name = "TargetManagementProfileAlert_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileAlert_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileAlertInsert")
    @ResponseWrapper(localName = "TargetManagementProfileAlert_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileAlertInsertResponse")
    public String targetManagementProfileAlertInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfileAlert item);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet
     */
    @WebMethod(operationName = "ProjectManagement_GetRow", action = "http://tempuri.org/IService1/ProjectManagement_GetRow")
    @WebResult(name = "ProjectManagement_GetRowResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_GetRow", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementGetRow")
    @ResponseWrapper(localName = "ProjectManagement_GetRowResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementGetRowResponse")
    public ObjectProjectSet projectManagementGetRow(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectSet
     */
    @WebMethod(operationName = "ProjectManagement_Select", action = "http://tempuri.org/IService1/ProjectManagement_Select")
    @WebResult(name = "ProjectManagement_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementSelect")
    @ResponseWrapper(localName = "ProjectManagement_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementSelectResponse")
    public ArrayOfObjectProjectSet projectManagementSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagement_Insert", action = "http://tempuri.org/IService1/ProjectManagement_Insert")
    @WebResult(name = "ProjectManagement_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementInsert")
    @ResponseWrapper(localName = "ProjectManagement_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementInsertResponse")
    public String projectManagementInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectSet item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagement_Update", action = "http://tempuri.org/IService1/ProjectManagement_Update")
    @WebResult(name = "ProjectManagement_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementUpdate")
    @ResponseWrapper(localName = "ProjectManagement_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementUpdateResponse")
    public String projectManagementUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectSet item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagement_Delete", action = "http://tempuri.org/IService1/ProjectManagement_Delete")
    @WebResult(name = "ProjectManagement_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementDelete")
    @ResponseWrapper(localName = "ProjectManagement_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementDeleteResponse")
    public String projectManagementDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectSet item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagement_OpenProject", action = "http://tempuri.org/IService1/ProjectManagement_OpenProject")
    @WebResult(name = "ProjectManagement_OpenProjectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_OpenProject", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementOpenProject")
    @ResponseWrapper(localName = "ProjectManagement_OpenProjectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementOpenProjectResponse")
    public String projectManagementOpenProject(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectSet item);

    /**
     *
     * @param user
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet
     */
    @WebMethod(operationName = "ProjectManagement_GetOpenProject", action = "http://tempuri.org/IService1/ProjectManagement_GetOpenProject")
    @WebResult(name = "ProjectManagement_GetOpenProjectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_GetOpenProject", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementGetOpenProject")
    @ResponseWrapper(localName = "ProjectManagement_GetOpenProjectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementGetOpenProjectResponse")
    public ObjectProjectSet projectManagementGetOpenProject(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectItem
     */
    @WebMethod(operationName = "ProjectManagementItem_GetRows", action = "http://tempuri.org/IService1/ProjectManagementItem_GetRows")
    @WebResult(name = "ProjectManagementItem_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemGetRows")
    @ResponseWrapper(localName = "ProjectManagementItem_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemGetRowsResponse")
    public ArrayOfObjectProjectItem projectManagementItemGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param sql
     * @return returns com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring
     */
    @WebMethod(operationName = "ProjectManagementItem_SelectTargetManagement", action = "http://tempuri.org/IService1/ProjectManagementItem_SelectTargetManagement")
    @WebResult(name = "ProjectManagementItem_SelectTargetManagementResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_SelectTargetManagement", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemSelectTargetManagement")
    @ResponseWrapper(localName = "ProjectManagementItem_SelectTargetManagementResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemSelectTargetManagementResponse")
    public ArrayOfstring projectManagementItemSelectTargetManagement(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param sql
     * @return returns com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring
     */
    @WebMethod(operationName = "ProjectManagementItem_SelectDataManagement", action = "http://tempuri.org/IService1/ProjectManagementItem_SelectDataManagement")
    @WebResult(name = "ProjectManagementItem_SelectDataManagementResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_SelectDataManagement", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemSelectDataManagement")
    @ResponseWrapper(localName = "ProjectManagementItem_SelectDataManagementResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemSelectDataManagementResponse")
    public ArrayOfstring projectManagementItemSelectDataManagement(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementItem_Insert", action = "http://tempuri.org/IService1/ProjectManagementItem_Insert")
    @WebResult(name = "ProjectManagementItem_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemInsert")
    @ResponseWrapper(localName = "ProjectManagementItem_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemInsertResponse")
    public String projectManagementItemInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectItem item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementItem_DeleteDataManagement", action = "http://tempuri.org/IService1/ProjectManagementItem_DeleteDataManagement")
    @WebResult(name = "ProjectManagementItem_DeleteDataManagementResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_DeleteDataManagement", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemDeleteDataManagement")
    @ResponseWrapper(localName = "ProjectManagementItem_DeleteDataManagementResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemDeleteDataManagementResponse")
    public String projectManagementItemDeleteDataManagement(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectItem item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementItem_DeleteTargetManagement", action = "http://tempuri.org/IService1/ProjectManagementItem_DeleteTargetManagement")
    @WebResult(name = "ProjectManagementItem_DeleteTargetManagementResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_DeleteTargetManagement", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemDeleteTargetManagement")
    @ResponseWrapper(localName = "ProjectManagementItem_DeleteTargetManagementResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemDeleteTargetManagementResponse")
    public String projectManagementItemDeleteTargetManagement(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectItem item);

    /**
     *
     * @param item
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectActivity
     */
    @WebMethod(operationName = "ProjectManagementActivity_Select", action = "http://tempuri.org/IService1/ProjectManagementActivity_Select")
    @WebResult(name = "ProjectManagementActivity_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementActivity_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivitySelect")
    @ResponseWrapper(localName = "ProjectManagementActivity_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivitySelectResponse")
    public ArrayOfObjectProjectActivity projectManagementActivitySelect(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectActivity item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementActivity_Insert", action = "http://tempuri.org/IService1/ProjectManagementActivity_Insert")
    @WebResult(name = "ProjectManagementActivity_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementActivity_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityInsert")
    @ResponseWrapper(localName = "ProjectManagementActivity_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityInsertResponse")
    public String projectManagementActivityInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectActivity item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementActivity_Update", action = "http://tempuri.org/IService1/ProjectManagementActivity_Update")
    @WebResult(name = "ProjectManagementActivity_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementActivity_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityUpdate")
    @ResponseWrapper(localName = "ProjectManagementActivity_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityUpdateResponse")
    public String projectManagementActivityUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectActivity item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementActivity_Delete", action = "http://tempuri.org/IService1/ProjectManagementActivity_Delete")
    @WebResult(name = "ProjectManagementActivity_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementActivity_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityDelete")
    @ResponseWrapper(localName = "ProjectManagementActivity_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityDeleteResponse")
    public String projectManagementActivityDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectActivity item);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectSurveillanceIntelligence
     */
    @WebMethod(operationName = "SurveillanceIntelligence_Select", action = "http://tempuri.org/IService1/SurveillanceIntelligence_Select")
    @WebResult(name = "SurveillanceIntelligence_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceSelect")
    @ResponseWrapper(localName = "SurveillanceIntelligence_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceSelectResponse")
    public ArrayOfObjectSurveillanceIntelligence surveillanceIntelligenceSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence
     */
    @WebMethod(operationName = "SurveillanceIntelligence_GetImage", action = "http://tempuri.org/IService1/SurveillanceIntelligence_GetImage")
    @WebResult(name = "SurveillanceIntelligence_GetImageResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_GetImage", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceGetImage")
    @ResponseWrapper(localName = "SurveillanceIntelligence_GetImageResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceGetImageResponse")
    public ObjectSurveillanceIntelligence surveillanceIntelligenceGetImage(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectSurveillanceIntelligence item);

    // Sends an ObjectSurveillanceIntelligence under _item and returns a String. The parameter type
    // is written fully qualified even though it is also imported; the two spellings name the same
    // class and produce identical messages. SurveillanceIntelligence_Delete and
    // SurveillanceIntelligence_Empty take that same type, so only the method chosen separates the
    // three.
    @WebResult(name = "SurveillanceIntelligence_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceInsert")
    @WebMethod(operationName = "SurveillanceIntelligence_Insert", action = "http://tempuri.org/IService1/SurveillanceIntelligence_Insert")
    @ResponseWrapper(localName = "SurveillanceIntelligence_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceInsertResponse")
    public String surveillanceIntelligenceInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence item
    );

    // Has the same signature as SurveillanceIntelligence_Insert, sent under the
    // SurveillanceIntelligence_Delete wrapper with its own SOAPAction. The whole object is
    // marshalled, even if the server only needs part of it. The caller decides what goes on the
    // wire by what it leaves set on the object before the call.
    @WebResult(name = "SurveillanceIntelligence_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceDelete")
    @WebMethod(operationName = "SurveillanceIntelligence_Delete", action = "http://tempuri.org/IService1/SurveillanceIntelligence_Delete")
    @ResponseWrapper(localName = "SurveillanceIntelligence_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceDeleteResponse")
    public String surveillanceIntelligenceDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence item
    );

    // The third ObjectSurveillanceIntelligence-in, String-out operation. It differs from
    // SurveillanceIntelligence_Delete only in operation name, wrapper names and SOAPAction.
    // Because of that, a typo in operationName that accidentally matched the other operation would
    // silently redirect this call, even though it still compiles.
    @WebResult(name = "SurveillanceIntelligence_EmptyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_Empty", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceEmpty")
    @WebMethod(operationName = "SurveillanceIntelligence_Empty", action = "http://tempuri.org/IService1/SurveillanceIntelligence_Empty")
    @ResponseWrapper(localName = "SurveillanceIntelligence_EmptyResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceEmptyResponse")
    public String surveillanceIntelligenceEmpty(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence item
    );

    // Sends a SimpleObjectTarget under _item and returns a SimpleObjectResponse. Together with
    // Simple_UpdateTarget and Simple_DeleteTarget, it forms a set of calls that share both input
    // and output types, so one target object and one response handler can serve all three. The
    // order in which these are called is up to the caller; nothing here enforces it.
    @WebResult(name = "Simple_CreateTargetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_CreateTarget", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleCreateTarget")
    @WebMethod(operationName = "Simple_CreateTarget", action = "http://tempuri.org/IService1/Simple_CreateTarget")
    @ResponseWrapper(localName = "Simple_CreateTargetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleCreateTargetResponse")
    public SimpleObjectResponse simpleCreateTarget(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget item
    );

    // Has the same types as Simple_CreateTarget. The returned SimpleObjectResponse is freshly
    // unmarshalled from Simple_DeleteTargetResult, so it shares no state with earlier responses. A
    // caller comparing the results of several calls can keep each response object without it being
    // overwritten by a later call.
    @WebResult(name = "Simple_DeleteTargetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Simple_DeleteTarget", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleDeleteTarget")
    @WebMethod(operationName = "Simple_DeleteTarget", action = "http://tempuri.org/IService1/Simple_DeleteTarget")
    @ResponseWrapper(localName = "Simple_DeleteTargetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SimpleDeleteTargetResponse")
    public SimpleObjectResponse simpleDeleteTarget(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget item
    );

    @WebResult(name = "InitResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Init", targetNamespace = "http://tempuri.org/", className = "org.tempuri.Init")
    @WebMethod(operationName = "Init", action = "http://tempuri.org/IService1/Init")
    @ResponseWrapper(localName = "InitResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.InitResponse")
    public String init();

    // Takes an ArrayOfObjectTargetSet under _ListTargetSet and an ObjectFrame under _ObjectFrame
    // and returns an ObjectDocument. These element names begin with capital letters, unlike the
    // lower-case _item and _sql used elsewhere. XML names are case-sensitive, so writing
    // _listTargetSet would send a child the server does not expect. The two parameter types
    // differ, so their order is checked at compile time.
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

    // Sends an ObjectFace under _objectFace and returns ArrayOfObjectFace, a holder of the same
    // element type. ObjectFace is not imported at the top, so the parameter is written fully
    // qualified, while ArrayOfObjectFace is imported. Both come from the intellqws package, and
    // JAXB binds them through that package's ObjectFactory in the @XmlSeeAlso list.
    @WebResult(name = "FR_CheckTopSimilarityResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "FR_CheckTopSimilarity", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRCheckTopSimilarity")
    @WebMethod(operationName = "FR_CheckTopSimilarity", action = "http://tempuri.org/IService1/FR_CheckTopSimilarity")
    @ResponseWrapper(localName = "FR_CheckTopSimilarityResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRCheckTopSimilarityResponse")
    public ArrayOfObjectFace frCheckTopSimilarity(
        @WebParam(name = "_objectFace", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFace objectFace
    );

    // Takes a plain String under _item and returns ArrayOfObjectFace, the same result type as
    // FR_CheckTopSimilarity. The input is not a bean here, so the string is sent as the text of
    // _item. JAXB escapes any markup characters in it, and an empty string sends an empty _item
    // element.
    @WebResult(name = "FR_GetProfilesBySecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "FR_GetProfilesBySecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRGetProfilesBySecondaryId")
    @WebMethod(operationName = "FR_GetProfilesBySecondaryId", action = "http://tempuri.org/IService1/FR_GetProfilesBySecondaryId")
    @ResponseWrapper(localName = "FR_GetProfilesBySecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.FRGetProfilesBySecondaryIdResponse")
    public ArrayOfObjectFace frGetProfilesBySecondaryId(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Takes four Strings in the order item, filename, user and request, sent as _item, _filename,
    // _user and _request. All four share one type, so swapping two arguments compiles and sends
    // valid XML; only the server's answer would reveal it. The reply is plain text from
    // Web_CheckImageResult, with no structure given by this interface.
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

    // Has the same four-String shape and parameter order as Web_CheckImage, differing only in
    // names and SOAPAction. A helper that builds the four values once can call either method with
    // them. Which of the two it calls is the only thing that changes the operation the server
    // runs.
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

    // Sends one String under _item and returns one String from Web_GetEnrollmentsResult. Input and
    // output are both untyped text, so any format inside them, such as a delimited list or an
    // encoded document, rests on agreement between caller and server. The compiler checks nothing
    // about that content.
    @WebResult(name = "Web_GetEnrollmentsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetEnrollments", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetEnrollments")
    @WebMethod(operationName = "Web_GetEnrollments", action = "http://tempuri.org/IService1/Web_GetEnrollments")
    @ResponseWrapper(localName = "Web_GetEnrollmentsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetEnrollmentsResponse")
    public String webGetEnrollments(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Takes two Strings under _item_1 and _item_2. The Java parameters item_1 and item_2 are named
    // to match, but the wire names come only from @WebParam. Calling webCompare(a, b) sends a as
    // _item_1 and b as _item_2. Passing them the other way round compiles, and it would only
    // matter if the server treats the two positions differently.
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

    // Sends a String under _item and returns a String, the text-based counterpart of
    // FR_GetProfilesBySecondaryId, which returns ArrayOfObjectFace for the same kind of input.
    // Here the caller gets raw text instead of bound objects. Any structure in that text has to be
    // parsed by the caller.
    @WebResult(name = "Web_GetProfilesBySecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetProfilesBySecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetProfilesBySecondaryId")
    @WebMethod(operationName = "Web_GetProfilesBySecondaryId", action = "http://tempuri.org/IService1/Web_GetProfilesBySecondaryId")
    @ResponseWrapper(localName = "Web_GetProfilesBySecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetProfilesBySecondaryIdResponse")
    public String webGetProfilesBySecondaryId(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Places its one argument in an element named _file_secondary_id, the same element name
    // Web_UploadImage uses for one of its nine parameters. The Java parameter is called
    // fileSecondaryId, but that name never reaches the wire. Renaming the Java parameter is
    // harmless, while changing the @WebParam name changes the request.
    @WebResult(name = "Web_GetDataItemBySecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetDataItemBySecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetDataItemBySecondaryId")
    @WebMethod(operationName = "Web_GetDataItemBySecondaryId", action = "http://tempuri.org/IService1/Web_GetDataItemBySecondaryId")
    @ResponseWrapper(localName = "Web_GetDataItemBySecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetDataItemBySecondaryIdResponse")
    public String webGetDataItemBySecondaryId(
        @WebParam(name = "_file_secondary_id", targetNamespace = "http://tempuri.org/")
        java.lang.String fileSecondaryId
    );

    @WebResult(name = "Web_GetTemplateBySecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetTemplateBySecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetTemplateBySecondaryId")
    @WebMethod(operationName = "Web_GetTemplateBySecondaryId", action = "http://tempuri.org/IService1/Web_GetTemplateBySecondaryId")
    @ResponseWrapper(localName = "Web_GetTemplateBySecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetTemplateBySecondaryIdResponse")
    public String webGetTemplateBySecondaryId(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Sends a String under _item and returns a String. Web_GetProfiles,
    // Web_GetProfilesBySecondaryId and Web_UpdateProfile all share this exact signature. A call to
    // the wrong one compiles, and only the operation name in the annotations tells them apart on
    // the wire.
    @WebResult(name = "Web_GetProfilesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_GetProfiles", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetProfiles")
    @WebMethod(operationName = "Web_GetProfiles", action = "http://tempuri.org/IService1/Web_GetProfiles")
    @ResponseWrapper(localName = "Web_GetProfilesResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebGetProfilesResponse")
    public String webGetProfiles(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Has the same String-in, String-out shape as Web_GetProfiles. Whatever the server expects
    // inside the _item text is not described by any type in this interface. A caller that builds
    // that text must follow the server's format; a mismatch shows only at run time, as a fault or
    // an unexpected reply.
    @WebResult(name = "Web_UpdateProfileResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Web_UpdateProfile", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebUpdateProfile")
    @WebMethod(operationName = "Web_UpdateProfile", action = "http://tempuri.org/IService1/Web_UpdateProfile")
    @ResponseWrapper(localName = "Web_UpdateProfileResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.WebUpdateProfileResponse")
    public String webUpdateProfile(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Has no parameters and returns ArrayOfObjectRequestLog. The request is an empty
    // Osint_RequestLogSelect element, so the server alone decides what the reply covers. No filter
    // can be passed through this signature.
    @WebResult(name = "Osint_RequestLogSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_RequestLogSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintRequestLogSelect")
    @WebMethod(operationName = "Osint_RequestLogSelect", action = "http://tempuri.org/IService1/Osint_RequestLogSelect")
    @ResponseWrapper(localName = "Osint_RequestLogSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintRequestLogSelectResponse")
    public ArrayOfObjectRequestLog osintRequestLogSelect();

    // Has no parameters and returns a String read from Mobile_TestResult. A successful call shows
    // that the endpoint accepted this SOAPAction and returned a well-formed response wrapper. A
    // failure arrives as WebServiceException or SOAPFaultException, not as a special string.
    @WebResult(name = "Mobile_TestResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Mobile_Test", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileTest")
    @WebMethod(operationName = "Mobile_Test", action = "http://tempuri.org/IService1/Mobile_Test")
    @ResponseWrapper(localName = "Mobile_TestResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileTestResponse")
    public String mobileTest();

    // Takes two Strings in the order username then password, sent as _username and _password. Both
    // have the same type, so reversing them compiles, and the server would receive the password in
    // the username element. Like any String argument, the password travels as element text, and
    // how it is protected in transit depends on the binding's transport.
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

    // Sends one String under _item and returns a String. This has the same shape as
    // Mobile_CheckVideo below, with only the operation name and SOAPAction separating the two. Any
    // binary content has to be text-encoded by the caller before the call, because the parameter
    // type is String.
    @WebResult(name = "Mobile_CheckImageResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Mobile_CheckImage", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileCheckImage")
    @WebMethod(operationName = "Mobile_CheckImage", action = "http://tempuri.org/IService1/Mobile_CheckImage")
    @ResponseWrapper(localName = "Mobile_CheckImageResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileCheckImageResponse")
    public String mobileCheckImage(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Has the same signature as Mobile_CheckImage: one String under _item in and one String out.
    // JAXB marshals the whole string into a single element, so a very large value makes the
    // request large. Nothing in this interface splits or streams it.
    @WebResult(name = "Mobile_CheckVideoResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Mobile_CheckVideo", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileCheckVideo")
    @WebMethod(operationName = "Mobile_CheckVideo", action = "http://tempuri.org/IService1/Mobile_CheckVideo")
    @ResponseWrapper(localName = "Mobile_CheckVideoResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.MobileCheckVideoResponse")
    public String mobileCheckVideo(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        java.lang.String item
    );

    // Takes an ObjectUser under _user and an ObjectFrame under _item and returns a String. The
    // parameter types are written fully qualified but are the same classes that the rest of the
    // interface uses by their short names. Because the two types differ, the argument order is
    // checked at compile time.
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

    // Takes an ObjectFrame under _item and a java.lang.Integer under _frame and returns a new
    // ObjectFrame. Because the parameter is boxed, a literal int is autoboxed, so
    // videoQueryFrame(f, 25) sends <_frame>25</_frame>. A null can also be passed, and how it is
    // written then depends on the request wrapper's binding. The returned frame is a separate
    // object built from the reply, not the one passed in.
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

    // Sends an ObjectSystemConfiguration under _item and returns a String. The same configuration
    // type is returned by SystemConfiguration_SelectEmail. A value read there can be changed and
    // sent back here, but nothing in these types ensures that only the relevant fields are set
    // before it is sent.
    @WebResult(name = "SystemConfiguration_UpdateEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_UpdateEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationUpdateEmail")
    @WebMethod(operationName = "SystemConfiguration_UpdateEmail", action = "http://tempuri.org/IService1/SystemConfiguration_UpdateEmail")
    @ResponseWrapper(localName = "SystemConfiguration_UpdateEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationUpdateEmailResponse")
    public String systemConfigurationUpdateEmail(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration item
    );

    // Has the same signature as SystemConfiguration_UpdateEmail; both take an
    // ObjectSystemConfiguration and return a String. The operation name alone decides which
    // setting the server updates. Passing a configuration read with
    // SystemConfiguration_SelectEmail into this method compiles without complaint, so callers must
    // pair each select with its matching update themselves.
    @WebResult(name = "SystemConfiguration_UpdateSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_UpdateSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationUpdateSms")
    @WebMethod(operationName = "SystemConfiguration_UpdateSms", action = "http://tempuri.org/IService1/SystemConfiguration_UpdateSms")
    @ResponseWrapper(localName = "SystemConfiguration_UpdateSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationUpdateSmsResponse")
    public String systemConfigurationUpdateSms(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration item
    );

    /**
     *
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration
     */
    @WebMethod(operationName = "SystemConfiguration_SelectEmail", action = "http://tempuri.org/IService1/SystemConfiguration_SelectEmail")
    @WebResult(name = "SystemConfiguration_SelectEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_SelectEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectEmail")
    @ResponseWrapper(localName = "SystemConfiguration_SelectEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectEmailResponse")
    public ObjectSystemConfiguration systemConfigurationSelectEmail();

    /**
     *
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration
     */
    @WebMethod(operationName = "SystemConfiguration_SelectSms", action = "http://tempuri.org/IService1/SystemConfiguration_SelectSms")
    @WebResult(name = "SystemConfiguration_SelectSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_SelectSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectSms")
    @ResponseWrapper(localName = "SystemConfiguration_SelectSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectSmsResponse")
    public ObjectSystemConfiguration systemConfigurationSelectSms();

    /**
     *
     * @param _license
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "SystemConfiguration_InsertLicense", action = "http://tempuri.org/IService1/SystemConfiguration_InsertLicense")
    @WebResult(name = "SystemConfiguration_InsertLicenseResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_InsertLicense", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationInsertLicense")
    @ResponseWrapper(localName = "SystemConfiguration_InsertLicenseResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationInsertLicenseResponse")
    public String systemConfigurationInsertLicense(
        @WebParam(name = "_license", targetNamespace = "http://tempuri.org/")
        String _license);

    /**
     *
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "SystemConfiguration_SelectLicense", action = "http://tempuri.org/IService1/SystemConfiguration_SelectLicense")
    @WebResult(name = "SystemConfiguration_SelectLicenseResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_SelectLicense", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectLicense")
    @ResponseWrapper(localName = "SystemConfiguration_SelectLicenseResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectLicenseResponse")
    public String systemConfigurationSelectLicense();

    /**
     *
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_PrepareMediaSet", action = "http://tempuri.org/IService1/Server_PrepareMediaSet")
    @WebResult(name = "Server_PrepareMediaSetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_PrepareMediaSet", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareMediaSet")
    @ResponseWrapper(localName = "Server_PrepareMediaSetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareMediaSetResponse")
    public String serverPrepareMediaSet();

    /**
     *
     * @param _targetMemoryType
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_PrepareTargetSet", action = "http://tempuri.org/IService1/Server_PrepareTargetSet")
    @WebResult(name = "Server_PrepareTargetSetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_PrepareTargetSet", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareTargetSet")
    @ResponseWrapper(localName = "Server_PrepareTargetSetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareTargetSetResponse")
    public String serverPrepareTargetSet(
        @WebParam(name = "_targetMemoryType", targetNamespace = "http://tempuri.org/")
        String _targetMemoryType);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_SendEmail", action = "http://tempuri.org/IService1/Server_SendEmail")
    @WebResult(name = "Server_SendEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_SendEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerSendEmail")
    @ResponseWrapper(localName = "Server_SendEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerSendEmailResponse")
    public String serverSendEmail(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectEmail _item);

    /**
     *
     * @param _item
     * @param _config
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_TestEmail", action = "http://tempuri.org/IService1/Server_TestEmail")
    @WebResult(name = "Server_TestEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_TestEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerTestEmail")
    @ResponseWrapper(localName = "Server_TestEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerTestEmailResponse")
    public String serverTestEmail(
        @WebParam(name = "_config", targetNamespace = "http://tempuri.org/")
        ObjectSystemConfiguration _config,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectEmail _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_SendSms", action = "http://tempuri.org/IService1/Server_SendSms")
    @WebResult(name = "Server_SendSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_SendSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerSendSms")
    @ResponseWrapper(localName = "Server_SendSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerSendSmsResponse")
    public String serverSendSms(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectSms _item);

    /**
     *
     * @param _item
     * @param _config
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_TestSms", action = "http://tempuri.org/IService1/Server_TestSms")
    @WebResult(name = "Server_TestSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_TestSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerTestSms")
    @ResponseWrapper(localName = "Server_TestSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerTestSmsResponse")
    public String serverTestSms(
        @WebParam(name = "_config", targetNamespace = "http://tempuri.org/")
        ObjectSystemConfiguration _config,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectSms _item);

    /**
     *
     * @param _config
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_PrepareConfigEmail", action = "http://tempuri.org/IService1/Server_PrepareConfigEmail")
    @WebResult(name = "Server_PrepareConfigEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_PrepareConfigEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareConfigEmail")
    @ResponseWrapper(localName = "Server_PrepareConfigEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareConfigEmailResponse")
    public String serverPrepareConfigEmail(
        @WebParam(name = "_config", targetNamespace = "http://tempuri.org/")
        ObjectSystemConfiguration _config);

    /**
     *
     * @param _config
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_PrepareConfigSms", action = "http://tempuri.org/IService1/Server_PrepareConfigSms")
    @WebResult(name = "Server_PrepareConfigSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_PrepareConfigSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareConfigSms")
    @ResponseWrapper(localName = "Server_PrepareConfigSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareConfigSmsResponse")
    public String serverPrepareConfigSms(
        @WebParam(name = "_config", targetNamespace = "http://tempuri.org/")
        ObjectSystemConfiguration _config);

    /**
     *
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_CheckServerConfigurations", action = "http://tempuri.org/IService1/Server_CheckServerConfigurations")
    @WebResult(name = "Server_CheckServerConfigurationsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_CheckServerConfigurations", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerCheckServerConfigurations")
    @ResponseWrapper(localName = "Server_CheckServerConfigurationsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerCheckServerConfigurationsResponse")
    public String serverCheckServerConfigurations();

    /**
     *
     * @param _sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet
     */
    @WebMethod(operationName = "DataManagement_Select", action = "http://tempuri.org/IService1/DataManagement_Select")
    @WebResult(name = "DataManagement_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementSelect")
    @ResponseWrapper(localName = "DataManagement_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementSelectResponse")
    public ArrayOfObjectDataSet dataManagementSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String _sql);

    /**
     *
     * @param _sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet
     */
    @WebMethod(operationName = "DataManagement_SelectSimple", action = "http://tempuri.org/IService1/DataManagement_SelectSimple")
    @WebResult(name = "DataManagement_SelectSimpleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_SelectSimple", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementSelectSimple")
    @ResponseWrapper(localName = "DataManagement_SelectSimpleResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementSelectSimpleResponse")
    public ArrayOfObjectDataSet dataManagementSelectSimple(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String _sql);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_Insert", action = "http://tempuri.org/IService1/DataManagement_Insert")
    @WebResult(name = "DataManagement_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementInsert")
    @ResponseWrapper(localName = "DataManagement_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementInsertResponse")
    public String dataManagementInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_Update", action = "http://tempuri.org/IService1/DataManagement_Update")
    @WebResult(name = "DataManagement_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementUpdate")
    @ResponseWrapper(localName = "DataManagement_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementUpdateResponse")
    public String dataManagementUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_UpdateSetup", action = "http://tempuri.org/IService1/DataManagement_UpdateSetup")
    @WebResult(name = "DataManagement_UpdateSetupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_UpdateSetup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementUpdateSetup")
    @ResponseWrapper(localName = "DataManagement_UpdateSetupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementUpdateSetupResponse")
    public String dataManagementUpdateSetup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_Delete", action = "http://tempuri.org/IService1/DataManagement_Delete")
    @WebResult(name = "DataManagement_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementDelete")
    @ResponseWrapper(localName = "DataManagement_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementDeleteResponse")
    public String dataManagementDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_Empty", action = "http://tempuri.org/IService1/DataManagement_Empty")
    @WebResult(name = "DataManagement_EmptyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Empty", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementEmpty")
    @ResponseWrapper(localName = "DataManagement_EmptyResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementEmptyResponse")
    public String dataManagementEmpty(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagementItem_UpdateFaceDetected", action = "http://tempuri.org/IService1/DataManagementItem_UpdateFaceDetected")
    @WebResult(name = "DataManagementItem_UpdateFaceDetectedResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_UpdateFaceDetected", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateFaceDetected")
    @ResponseWrapper(localName = "DataManagementItem_UpdateFaceDetectedResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateFaceDetectedResponse")
    public String dataManagementItemUpdateFaceDetected(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame _item);

    /**
     *
     * @param _hash_id
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagementItem_Thumbnail", action = "http://tempuri.org/IService1/DataManagementItem_Thumbnail")
    @WebResult(name = "DataManagementItem_ThumbnailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Thumbnail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemThumbnail")
    @ResponseWrapper(localName = "DataManagementItem_ThumbnailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemThumbnailResponse")
    public String dataManagementItemThumbnail(
        @WebParam(name = "_hash_id", targetNamespace = "http://tempuri.org/")
        String _hash_id);

    /**
     *
     * @param _hash_id
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagementItem_Media", action = "http://tempuri.org/IService1/DataManagementItem_Media")
    @WebResult(name = "DataManagementItem_MediaResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Media", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemMedia")
    @ResponseWrapper(localName = "DataManagementItem_MediaResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemMediaResponse")
    public String dataManagementItemMedia(
        @WebParam(name = "_hash_id", targetNamespace = "http://tempuri.org/")
        String _hash_id);

    /**
     *
     * @param _item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword
     */
    @WebMethod(operationName = "Osint_GetAccountPassword", action = "http://tempuri.org/IService1/Osint_GetAccountPassword")
    @WebResult(name = "Osint_GetAccountPasswordResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_GetAccountPassword", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintGetAccountPassword")
    @ResponseWrapper(localName = "Osint_GetAccountPasswordResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintGetAccountPasswordResponse")
    public ArrayOfObjectAccountPassword osintGetAccountPassword(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectAccountPassword _item);

    /**
     *
     * @param _item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword
     */
    @WebMethod(operationName = "Osint_GetAccountPasswordAnalyse", action = "http://tempuri.org/IService1/Osint_GetAccountPasswordAnalyse")
    @WebResult(name = "Osint_GetAccountPasswordAnalyseResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_GetAccountPasswordAnalyse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintGetAccountPasswordAnalyse")
    @ResponseWrapper(localName = "Osint_GetAccountPasswordAnalyseResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintGetAccountPasswordAnalyseResponse")
    public ArrayOfObjectAccountPassword osintGetAccountPasswordAnalyse(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectAccountPassword _item);

    /**
     *
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocation
     */
    @WebMethod(operationName = "Osint_ParamLocationSelect", action = "http://tempuri.org/IService1/Osint_ParamLocationSelect")
    @WebResult(name = "Osint_ParamLocationSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationSelect")
    @ResponseWrapper(localName = "Osint_ParamLocationSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationSelectResponse")
    public ArrayOfObjectOsintLocation osintParamLocationSelect();

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationInsert", action = "http://tempuri.org/IService1/Osint_ParamLocationInsert")
    @WebResult(name = "Osint_ParamLocationInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationInsert")
    @ResponseWrapper(localName = "Osint_ParamLocationInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationInsertResponse")
    public String osintParamLocationInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocation _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationUpdate", action = "http://tempuri.org/IService1/Osint_ParamLocationUpdate")
    @WebResult(name = "Osint_ParamLocationUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationUpdate")
    @ResponseWrapper(localName = "Osint_ParamLocationUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationUpdateResponse")
    public String osintParamLocationUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocation _item);

    /**
     * Удаляет локацию
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationDelete", action = "http://tempuri.org/IService1/Osint_ParamLocationDelete")
    @WebResult(name = "Osint_ParamLocationDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationDelete")
    @ResponseWrapper(localName = "Osint_ParamLocationDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationDeleteResponse")
    public String osintParamLocationDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocation item);

    /**
     * Возвращает правила локаций
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleSelect", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleSelect")
    @WebResult(name = "Osint_ParamLocationRuleSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleSelect")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleSelectResponse")
    public ArrayOfObjectOsintLocationRule osintParamLocationRuleSelect();

    /**
     * Возвращает правила для выбранной локации
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleSelectByLocation", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleSelectByLocation")
    @WebResult(name = "Osint_ParamLocationRuleSelectByLocationResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleSelectByLocation", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleSelectByLocation")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleSelectByLocationResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleSelectByLocationResponse")
    public ArrayOfObjectOsintLocationRule osintParamLocationRuleSelectByLocation(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        String item);

    /**
     * Вставляет правило локации
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleInsert", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleInsert")
    @WebResult(name = "Osint_ParamLocationRuleInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleInsert")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleInsertResponse")
    public String osintParamLocationRuleInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocationRule item);

    /**
     * Обновляет правило локации
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleUpdate", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleUpdate")
    @WebResult(name = "Osint_ParamLocationRuleUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleUpdate")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleUpdateResponse")
    public String osintParamLocationRuleUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocationRule item);

    /**
     * Удаляет правило локации
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleDelete", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleDelete")
    @WebResult(name = "Osint_ParamLocationRuleDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleDelete")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleDeleteResponse")
    public String osintParamLocationRuleDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocationRule item);

    /**
     * Возвращает страны
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCountry
     */
    @WebMethod(operationName = "Osint_ParamCountrySelect", action = "http://tempuri.org/IService1/Osint_ParamCountrySelect")
    @WebResult(name = "Osint_ParamCountrySelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCountrySelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountrySelect")
    @ResponseWrapper(localName = "Osint_ParamCountrySelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountrySelectResponse")
    public ArrayOfObjectOsintCountry osintParamCountrySelect();

    /**
     * Вставляет страну
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCountryInsert", action = "http://tempuri.org/IService1/Osint_ParamCountryInsert")
    @WebResult(name = "Osint_ParamCountryInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCountryInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryInsert")
    @ResponseWrapper(localName = "Osint_ParamCountryInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryInsertResponse")
    public String osintParamCountryInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCountry item);

    /**
     * Обновляет страну
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCountryUpdate", action = "http://tempuri.org/IService1/Osint_ParamCountryUpdate")
    @WebResult(name = "Osint_ParamCountryUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCountryUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryUpdate")
    @ResponseWrapper(localName = "Osint_ParamCountryUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryUpdateResponse")
    public String osintParamCountryUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCountry item);

    /**
     * Удаляет страну
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCountryDelete", action = "http://tempuri.org/IService1/Osint_ParamCountryDelete")
    @WebResult(name = "Osint_ParamCountryDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCountryDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryDelete")
    @ResponseWrapper(localName = "Osint_ParamCountryDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryDeleteResponse")
    public String osintParamCountryDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCountry item);

    /**
     * Возвращает типы данных
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintDataType
     */
    @WebMethod(operationName = "Osint_ParamDataTypeSelect", action = "http://tempuri.org/IService1/Osint_ParamDataTypeSelect")
    @WebResult(name = "Osint_ParamDataTypeSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamDataTypeSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeSelect")
    @ResponseWrapper(localName = "Osint_ParamDataTypeSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeSelectResponse")
    public ArrayOfObjectOsintDataType osintParamDataTypeSelect();

    /**
     * Вставляет тип данных
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamDataTypeInsert", action = "http://tempuri.org/IService1/Osint_ParamDataTypeInsert")
    @WebResult(name = "Osint_ParamDataTypeInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamDataTypeInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeInsert")
    @ResponseWrapper(localName = "Osint_ParamDataTypeInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeInsertResponse")
    public String osintParamDataTypeInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintDataType item);

    /**
     * Обновляет тип данных
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamDataTypeUpdate", action = "http://tempuri.org/IService1/Osint_ParamDataTypeUpdate")
    @WebResult(name = "Osint_ParamDataTypeUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamDataTypeUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeUpdate")
    @ResponseWrapper(localName = "Osint_ParamDataTypeUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeUpdateResponse")
    public String osintParamDataTypeUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintDataType item);

    /**
     * Удаляет тип данных
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamDataTypeDelete", action = "http://tempuri.org/IService1/Osint_ParamDataTypeDelete")
    @WebResult(name = "Osint_ParamDataTypeDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamDataTypeDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeDelete")
    @ResponseWrapper(localName = "Osint_ParamDataTypeDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeDeleteResponse")
    public String osintParamDataTypeDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintDataType item);

    /**
     * Возвращает категории
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCategory
     */
    @WebMethod(operationName = "Osint_ParamCategorySelect", action = "http://tempuri.org/IService1/Osint_ParamCategorySelect")
    @WebResult(name = "Osint_ParamCategorySelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCategorySelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategorySelect")
    @ResponseWrapper(localName = "Osint_ParamCategorySelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategorySelectResponse")
    public ArrayOfObjectOsintCategory osintParamCategorySelect();

    /**
     * Вставляет категорию
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCategoryInsert", action = "http://tempuri.org/IService1/Osint_ParamCategoryInsert")
    @WebResult(name = "Osint_ParamCategoryInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCategoryInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryInsert")
    @ResponseWrapper(localName = "Osint_ParamCategoryInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryInsertResponse")
    public String osintParamCategoryInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCategory item);

    /**
     * Обновляет категорию
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCategoryUpdate", action = "http://tempuri.org/IService1/Osint_ParamCategoryUpdate")
    @WebResult(name = "Osint_ParamCategoryUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCategoryUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryUpdate")
    @ResponseWrapper(localName = "Osint_ParamCategoryUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryUpdateResponse")
    public String osintParamCategoryUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCategory item);

    /**
     * Удаляет категорию
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCategoryDelete", action = "http://tempuri.org/IService1/Osint_ParamCategoryDelete")
    @WebResult(name = "Osint_ParamCategoryDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCategoryDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryDelete")
    @ResponseWrapper(localName = "Osint_ParamCategoryDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryDeleteResponse")
    public String osintParamCategoryDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCategory item);

    /**
     * Возвращает типы тегов
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagType
     */
    @WebMethod(operationName = "Osint_ParamTagTypeSelect", action = "http://tempuri.org/IService1/Osint_ParamTagTypeSelect")
    @WebResult(name = "Osint_ParamTagTypeSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagTypeSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeSelect")
    @ResponseWrapper(localName = "Osint_ParamTagTypeSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeSelectResponse")
    public ArrayOfObjectOsintTagType osintParamTagTypeSelect();

    /**
     * Вставляет тип тега
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagTypeInsert", action = "http://tempuri.org/IService1/Osint_ParamTagTypeInsert")
    @WebResult(name = "Osint_ParamTagTypeInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagTypeInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeInsert")
    @ResponseWrapper(localName = "Osint_ParamTagTypeInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeInsertResponse")
    public String osintParamTagTypeInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagType item);

    /**
     * Обновляет тип тега
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagTypeUpdate", action = "http://tempuri.org/IService1/Osint_ParamTagTypeUpdate")
    @WebResult(name = "Osint_ParamTagTypeUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagTypeUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeUpdate")
    @ResponseWrapper(localName = "Osint_ParamTagTypeUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeUpdateResponse")
    public String osintParamTagTypeUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagType item);

    /**
     * Удаляет тип тега
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagTypeDelete", action = "http://tempuri.org/IService1/Osint_ParamTagTypeDelete")
    @WebResult(name = "Osint_ParamTagTypeDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagTypeDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeDelete")
    @ResponseWrapper(localName = "Osint_ParamTagTypeDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeDeleteResponse")
    public String osintParamTagTypeDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagType item);

    /**
     * Возвращает типы источников
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSourceType
     */
    @WebMethod(operationName = "Osint_ParamSourceTypeSelect", action = "http://tempuri.org/IService1/Osint_ParamSourceTypeSelect")
    @WebResult(name = "Osint_ParamSourceTypeSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceTypeSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeSelect")
    @ResponseWrapper(localName = "Osint_ParamSourceTypeSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeSelectResponse")
    public ArrayOfObjectOsintSourceType osintParamSourceTypeSelect();

    /**
     * Вставляет тип источника
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceTypeInsert", action = "http://tempuri.org/IService1/Osint_ParamSourceTypeInsert")
    @WebResult(name = "Osint_ParamSourceTypeInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceTypeInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeInsert")
    @ResponseWrapper(localName = "Osint_ParamSourceTypeInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeInsertResponse")
    public String osintParamSourceTypeInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSourceType item);

    /**
     * Обновляет тип источника
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceTypeUpdate", action = "http://tempuri.org/IService1/Osint_ParamSourceTypeUpdate")
    @WebResult(name = "Osint_ParamSourceTypeUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceTypeUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeUpdate")
    @ResponseWrapper(localName = "Osint_ParamSourceTypeUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeUpdateResponse")
    public String osintParamSourceTypeUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSourceType item);

    /**
     * Удаляет тип источника
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceTypeDelete", action = "http://tempuri.org/IService1/Osint_ParamSourceTypeDelete")
    @WebResult(name = "Osint_ParamSourceTypeDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceTypeDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeDelete")
    @ResponseWrapper(localName = "Osint_ParamSourceTypeDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeDeleteResponse")
    public String osintParamSourceTypeDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSourceType item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource
     */
    @WebMethod(operationName = "Osint_ParamSourceSelect", action = "http://tempuri.org/IService1/Osint_ParamSourceSelect")
    @WebResult(name = "Osint_ParamSourceSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceSelect")
    @ResponseWrapper(localName = "Osint_ParamSourceSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceSelectResponse")
    public ArrayOfObjectOsintSource osintParamSourceSelect();

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource
     */
    @WebMethod(operationName = "Osint_ParamSourceSelectForProfile", action = "http://tempuri.org/IService1/Osint_ParamSourceSelectForProfile")
    @WebResult(name = "Osint_ParamSourceSelectForProfileResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceSelectForProfile", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceSelectForProfile")
    @ResponseWrapper(localName = "Osint_ParamSourceSelectForProfileResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceSelectForProfileResponse")
    public ArrayOfObjectOsintSource osintParamSourceSelectForProfile(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        String item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceInsert", action = "http://tempuri.org/IService1/Osint_ParamSourceInsert")
    @WebResult(name = "Osint_ParamSourceInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceInsert")
    @ResponseWrapper(localName = "Osint_ParamSourceInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceInsertResponse")
    public String osintParamSourceInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSource item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceUpdate", action = "http://tempuri.org/IService1/Osint_ParamSourceUpdate")
    @WebResult(name = "Osint_ParamSourceUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceUpdate")
    @ResponseWrapper(localName = "Osint_ParamSourceUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceUpdateResponse")
    public String osintParamSourceUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSource item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceDelete", action = "http://tempuri.org/IService1/Osint_ParamSourceDelete")
    @WebResult(name = "Osint_ParamSourceDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceDelete")
    @ResponseWrapper(localName = "Osint_ParamSourceDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceDeleteResponse")
    public String osintParamSourceDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSource item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSubCategory
     */
    @WebMethod(operationName = "Osint_ParamSubCategorySelect", action = "http://tempuri.org/IService1/Osint_ParamSubCategorySelect")
    @WebResult(name = "Osint_ParamSubCategorySelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategorySelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategorySelect")
    @ResponseWrapper(localName = "Osint_ParamSubCategorySelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategorySelectResponse")
    public ArrayOfObjectOsintSubCategory osintParamSubCategorySelect();

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSubCategory
     */
    @WebMethod(operationName = "Osint_ParamSubCategorySelectByCategory", action = "http://tempuri.org/IService1/Osint_ParamSubCategorySelectByCategory")
    @WebResult(name = "Osint_ParamSubCategorySelectByCategoryResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategorySelectByCategory", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategorySelectByCategory")
    @ResponseWrapper(localName = "Osint_ParamSubCategorySelectByCategoryResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategorySelectByCategoryResponse")
    public ArrayOfObjectOsintSubCategory osintParamSubCategorySelectByCategory(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCategory item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSubCategoryInsert", action = "http://tempuri.org/IService1/Osint_ParamSubCategoryInsert")
    @WebResult(name = "Osint_ParamSubCategoryInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategoryInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryInsert")
    @ResponseWrapper(localName = "Osint_ParamSubCategoryInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryInsertResponse")
    public String osintParamSubCategoryInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSubCategory item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSubCategoryUpdate", action = "http://tempuri.org/IService1/Osint_ParamSubCategoryUpdate")
    @WebResult(name = "Osint_ParamSubCategoryUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategoryUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryUpdate")
    @ResponseWrapper(localName = "Osint_ParamSubCategoryUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryUpdateResponse")
    public String osintParamSubCategoryUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSubCategory item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSubCategoryDelete", action = "http://tempuri.org/IService1/Osint_ParamSubCategoryDelete")
    @WebResult(name = "Osint_ParamSubCategoryDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategoryDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryDelete")
    @ResponseWrapper(localName = "Osint_ParamSubCategoryDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryDeleteResponse")
    public String osintParamSubCategoryDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSubCategory item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag
     */
    @WebMethod(operationName = "Osint_ParamTagSelect", action = "http://tempuri.org/IService1/Osint_ParamTagSelect")
    @WebResult(name = "Osint_ParamTagSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagSelect")
    @ResponseWrapper(localName = "Osint_ParamTagSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagSelectResponse")
    public ArrayOfObjectOsintTag osintParamTagSelect();

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag
     */
    @WebMethod(operationName = "Osint_ParamTagSelectByName", action = "http://tempuri.org/IService1/Osint_ParamTagSelectByName")
    @WebResult(name = "Osint_ParamTagSelectByNameResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagSelectByName", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagSelectByName")
    @ResponseWrapper(localName = "Osint_ParamTagSelectByNameResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagSelectByNameResponse")
    public ArrayOfObjectOsintTag osintParamTagSelectByName(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        String item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagInsert", action = "http://tempuri.org/IService1/Osint_ParamTagInsert")
    @WebResult(name = "Osint_ParamTagInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagInsert")
    @ResponseWrapper(localName = "Osint_ParamTagInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagInsertResponse")
    public String osintParamTagInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTag item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagUpdate", action = "http://tempuri.org/IService1/Osint_ParamTagUpdate")
    @WebResult(name = "Osint_ParamTagUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagUpdate")
    @ResponseWrapper(localName = "Osint_ParamTagUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagUpdateResponse")
    public String osintParamTagUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTag item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagDelete", action = "http://tempuri.org/IService1/Osint_ParamTagDelete")
    @WebResult(name = "Osint_ParamTagDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagDelete")
    @ResponseWrapper(localName = "Osint_ParamTagDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagDeleteResponse")
    public String osintParamTagDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTag item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule
     */
    @WebMethod(operationName = "Osint_ParamTagRuleSelect", action = "http://tempuri.org/IService1/Osint_ParamTagRuleSelect")
    @WebResult(name = "Osint_ParamTagRuleSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleSelect")
    @ResponseWrapper(localName = "Osint_ParamTagRuleSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleSelectResponse")
    public ArrayOfObjectOsintTagRule osintParamTagRuleSelect();

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule
     */
    @WebMethod(operationName = "Osint_ParamTagRuleSelectByTag", action = "http://tempuri.org/IService1/Osint_ParamTagRuleSelectByTag")
    @WebResult(name = "Osint_ParamTagRuleSelectByTagResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleSelectByTag", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleSelectByTag")
    @ResponseWrapper(localName = "Osint_ParamTagRuleSelectByTagResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleSelectByTagResponse")
    public ArrayOfObjectOsintTagRule osintParamTagRuleSelectByTag(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        String item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagRuleInsert", action = "http://tempuri.org/IService1/Osint_ParamTagRuleInsert")
    @WebResult(name = "Osint_ParamTagRuleInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleInsert")
    @ResponseWrapper(localName = "Osint_ParamTagRuleInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleInsertResponse")
    public String osintParamTagRuleInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagRule item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagRuleUpdate", action = "http://tempuri.org/IService1/Osint_ParamTagRuleUpdate")
    @WebResult(name = "Osint_ParamTagRuleUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleUpdate")
    @ResponseWrapper(localName = "Osint_ParamTagRuleUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleUpdateResponse")
    public String osintParamTagRuleUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagRule item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagRuleDelete", action = "http://tempuri.org/IService1/Osint_ParamTagRuleDelete")
    @WebResult(name = "Osint_ParamTagRuleDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleDelete")
    @ResponseWrapper(localName = "Osint_ParamTagRuleDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleDeleteResponse")
    public String osintParamTagRuleDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagRule item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLanguage
     */
    @WebMethod(operationName = "Osint_ParamLanguageSelect", action = "http://tempuri.org/IService1/Osint_ParamLanguageSelect")
    @WebResult(name = "Osint_ParamLanguageSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLanguageSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageSelect")
    @ResponseWrapper(localName = "Osint_ParamLanguageSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageSelectResponse")
    public ArrayOfObjectOsintLanguage osintParamLanguageSelect();

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLanguageInsert", action = "http://tempuri.org/IService1/Osint_ParamLanguageInsert")
    @WebResult(name = "Osint_ParamLanguageInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLanguageInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageInsert")
    @ResponseWrapper(localName = "Osint_ParamLanguageInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageInsertResponse")
    public String osintParamLanguageInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLanguage item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLanguageUpdate", action = "http://tempuri.org/IService1/Osint_ParamLanguageUpdate")
    @WebResult(name = "Osint_ParamLanguageUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLanguageUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageUpdate")
    @ResponseWrapper(localName = "Osint_ParamLanguageUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageUpdateResponse")
    public String osintParamLanguageUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLanguage item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLanguageDelete", action = "http://tempuri.org/IService1/Osint_ParamLanguageDelete")
    @WebResult(name = "Osint_ParamLanguageDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLanguageDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageDelete")
    @ResponseWrapper(localName = "Osint_ParamLanguageDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageDeleteResponse")
    public String osintParamLanguageDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLanguage item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLetter
     */
    @WebMethod(operationName = "Osint_ParamLetterSelect", action = "http://tempuri.org/IService1/Osint_ParamLetterSelect")
    @WebResult(name = "Osint_ParamLetterSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLetterSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterSelect")
    @ResponseWrapper(localName = "Osint_ParamLetterSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterSelectResponse")
    public ArrayOfObjectOsintLetter osintParamLetterSelect();

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLetterInsert", action = "http://tempuri.org/IService1/Osint_ParamLetterInsert")
    @WebResult(name = "Osint_ParamLetterInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLetterInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterInsert")
    @ResponseWrapper(localName = "Osint_ParamLetterInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterInsertResponse")
    public String osintParamLetterInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLetter item);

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
