package norvivex.notifications.org.tempuri;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintFilter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget;

/**
 * Factory methods that wrap values from the tempuri.org web service in JAXB
 * elements, each tied to the request or response type it belongs to.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _SharedInsertTargetByGroupList_QNAME = new QName("http://tempuri.org/", "_list");

    private final static QName _FRCheckTopSimilarityObjectFace_QNAME = new QName("http://tempuri.org/", "_objectFace");

    private final static QName _OsintParamSentimentSelectResponseOsintParamSentimentSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSentimentSelectResult");
    
    private final static QName _TargetManagementProfileAlertInsertResponseTargetManagementProfileAlertInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileAlert_InsertResult");
    
    private final static QName _OsintProfileSelectForDetailsResponseOsintProfileSelectForDetailsResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileSelectForDetailsResult");
    
    private final static QName _ProjectManagementItemSelectDataManagementResponseProjectManagementItemSelectDataManagementResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_SelectDataManagementResult");
    
    private final static QName _OsintParamTagTypeDeleteResponseOsintParamTagTypeDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagTypeDeleteResult");
    
    private final static QName _OsintParamDataTypeSelectResponseOsintParamDataTypeSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamDataTypeSelectResult");
    
    private final static QName _DataManagementItemConfigDeleteResponseDataManagementItemConfigDeleteResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemConfig_DeleteResult");
    
    private final static QName _TargetManagementItemUpdateResponseTargetManagementItemUpdateResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_UpdateResult");
    
    private final static QName _WebCheckTopImageResponseWebCheckTopImageResult_QNAME = new QName("http://tempuri.org/", "Web_CheckTopImageResult");
    
    private final static QName _SharedInsertDataByUserResponseSharedInsertDataByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertDataByUserResult");
    
    private final static QName _OsintParamLetterInsertResponseOsintParamLetterInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLetterInsertResult");
    
    private final static QName _OsintParamSourceUpdateResponseOsintParamSourceUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceUpdateResult");
    
    private final static QName _TargetManagementProfileAlertGetRowsResponseTargetManagementProfileAlertGetRowsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileAlert_GetRowsResult");
    
    private final static QName _TargetManagementItemSelectDetailsResponseTargetManagementItemSelectDetailsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_SelectDetailsResult");
    
    private final static QName _OsintParamCategoryUpdateResponseOsintParamCategoryUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCategoryUpdateResult");
    
    private final static QName _OsintParamTargetUpdateResponseOsintParamTargetUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTargetUpdateResult");
    
    private final static QName _TargetManagementItemDeleteResponseTargetManagementItemDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_DeleteResult");
    
    private final static QName _OsintParamTagSelectResponseOsintParamTagSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagSelectResult");
    

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectFace
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectFace
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_objectFace", scope = FRCheckTopSimilarity.class)
    public JAXBElement<ObjectFace> createFRCheckTopSimilarityObjectFace(ObjectFace value) {
        return new JAXBElement<ObjectFace>(_FRCheckTopSimilarityObjectFace_QNAME, ObjectFace.class, FRCheckTopSimilarity.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectForMap.class)
    public JAXBElement<ObjectOsintFilter> createOsintPostSelectForMapItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintPostSelectForMap.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSentiment
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSentiment
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSentimentSelectResult", scope = OsintParamSentimentSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintSentiment> createOsintParamSentimentSelectResponseOsintParamSentimentSelectResult(ArrayOfObjectOsintSentiment value) {
        return new JAXBElement<ArrayOfObjectOsintSentiment>(_OsintParamSentimentSelectResponseOsintParamSentimentSelectResult_QNAME, ArrayOfObjectOsintSentiment.class, OsintParamSentimentSelectResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileAlert_InsertResult", scope = TargetManagementProfileAlertInsertResponse.class)
    public JAXBElement<String> createTargetManagementProfileAlertInsertResponseTargetManagementProfileAlertInsertResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileAlertInsertResponseTargetManagementProfileAlertInsertResult_QNAME, String.class, TargetManagementProfileAlertInsertResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ProfileSelectForDetailsResult", scope = OsintProfileSelectForDetailsResponse.class)
    public JAXBElement<ObjectOsintProfileItem> createOsintProfileSelectForDetailsResponseOsintProfileSelectForDetailsResult(ObjectOsintProfileItem value) {
        return new JAXBElement<ObjectOsintProfileItem>(_OsintProfileSelectForDetailsResponseOsintProfileSelectForDetailsResult_QNAME, ObjectOsintProfileItem.class, OsintProfileSelectForDetailsResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfstring
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfstring
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementItem_SelectDataManagementResult", scope = ProjectManagementItemSelectDataManagementResponse.class)
    public JAXBElement<ArrayOfstring> createProjectManagementItemSelectDataManagementResponseProjectManagementItemSelectDataManagementResult(ArrayOfstring value) {
        return new JAXBElement<ArrayOfstring>(_ProjectManagementItemSelectDataManagementResponseProjectManagementItemSelectDataManagementResult_QNAME, ArrayOfstring.class, ProjectManagementItemSelectDataManagementResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagTypeDeleteResult", scope = OsintParamTagTypeDeleteResponse.class)
    public JAXBElement<String> createOsintParamTagTypeDeleteResponseOsintParamTagTypeDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamTagTypeDeleteResponseOsintParamTagTypeDeleteResult_QNAME, String.class, OsintParamTagTypeDeleteResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintDataType
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintDataType
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamDataTypeSelectResult", scope = OsintParamDataTypeSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintDataType> createOsintParamDataTypeSelectResponseOsintParamDataTypeSelectResult(ArrayOfObjectOsintDataType value) {
        return new JAXBElement<ArrayOfObjectOsintDataType>(_OsintParamDataTypeSelectResponseOsintParamDataTypeSelectResult_QNAME, ArrayOfObjectOsintDataType.class, OsintParamDataTypeSelectResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemConfig_DeleteResult", scope = DataManagementItemConfigDeleteResponse.class)
    public JAXBElement<String> createDataManagementItemConfigDeleteResponseDataManagementItemConfigDeleteResult(String value) {
        return new JAXBElement<String>(_DataManagementItemConfigDeleteResponseDataManagementItemConfigDeleteResult_QNAME, String.class, DataManagementItemConfigDeleteResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link SimpleObjectTarget
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link SimpleObjectTarget
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SimpleUpdateTarget.class)
    public JAXBElement<SimpleObjectTarget> createSimpleUpdateTargetItem(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_OsintParamTargetDeleteItem_QNAME, SimpleObjectTarget.class, SimpleUpdateTarget.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectUserType
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectUserType
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserTypeUpdate.class)
    public JAXBElement<ObjectUserType> createUserTypeUpdateItem(ObjectUserType value) {
        return new JAXBElement<ObjectUserType>(_OsintParamTargetDeleteItem_QNAME, ObjectUserType.class, UserTypeUpdate.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_UpdateResult", scope = TargetManagementItemUpdateResponse.class)
    public JAXBElement<String> createTargetManagementItemUpdateResponseTargetManagementItemUpdateResult(String value) {
        return new JAXBElement<String>(_TargetManagementItemUpdateResponseTargetManagementItemUpdateResult_QNAME, String.class, TargetManagementItemUpdateResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_CheckTopImageResult", scope = WebCheckTopImageResponse.class)
    public JAXBElement<String> createWebCheckTopImageResponseWebCheckTopImageResult(String value) {
        return new JAXBElement<String>(_WebCheckTopImageResponseWebCheckTopImageResult_QNAME, String.class, WebCheckTopImageResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_InsertDataByUserResult", scope = SharedInsertDataByUserResponse.class)
    public JAXBElement<String> createSharedInsertDataByUserResponseSharedInsertDataByUserResult(String value) {
        return new JAXBElement<String>(_SharedInsertDataByUserResponseSharedInsertDataByUserResult_QNAME, String.class, SharedInsertDataByUserResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLetterInsertResult", scope = OsintParamLetterInsertResponse.class)
    public JAXBElement<String> createOsintParamLetterInsertResponseOsintParamLetterInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamLetterInsertResponseOsintParamLetterInsertResult_QNAME, String.class, OsintParamLetterInsertResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceUpdateResult", scope = OsintParamSourceUpdateResponse.class)
    public JAXBElement<String> createOsintParamSourceUpdateResponseOsintParamSourceUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamSourceUpdateResponseOsintParamSourceUpdateResult_QNAME, String.class, OsintParamSourceUpdateResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileAlert_GetRowsResult", scope = TargetManagementProfileAlertGetRowsResponse.class)
    public JAXBElement<ObjectTargetProfileAlert> createTargetManagementProfileAlertGetRowsResponseTargetManagementProfileAlertGetRowsResult(ObjectTargetProfileAlert value) {
        return new JAXBElement<ObjectTargetProfileAlert>(_TargetManagementProfileAlertGetRowsResponseTargetManagementProfileAlertGetRowsResult_QNAME, ObjectTargetProfileAlert.class, TargetManagementProfileAlertGetRowsResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectFrame
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectFrame
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_SelectDetailsResult", scope = TargetManagementItemSelectDetailsResponse.class)
    public JAXBElement<ObjectFrame> createTargetManagementItemSelectDetailsResponseTargetManagementItemSelectDetailsResult(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_TargetManagementItemSelectDetailsResponseTargetManagementItemSelectDetailsResult_QNAME, ObjectFrame.class, TargetManagementItemSelectDetailsResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileAlertInsert.class)
    public JAXBElement<ObjectTargetProfileAlert> createTargetManagementProfileAlertInsertItem(ObjectTargetProfileAlert value) {
        return new JAXBElement<ObjectTargetProfileAlert>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfileAlert.class, TargetManagementProfileAlertInsert.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectForMap.class)
    public JAXBElement<ObjectOsintFilter> createOsintProfileSelectForMapItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintProfileSelectForMap.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCategoryUpdateResult", scope = OsintParamCategoryUpdateResponse.class)
    public JAXBElement<String> createOsintParamCategoryUpdateResponseOsintParamCategoryUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamCategoryUpdateResponseOsintParamCategoryUpdateResult_QNAME, String.class, OsintParamCategoryUpdateResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTargetUpdateResult", scope = OsintParamTargetUpdateResponse.class)
    public JAXBElement<String> createOsintParamTargetUpdateResponseOsintParamTargetUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamTargetUpdateResponseOsintParamTargetUpdateResult_QNAME, String.class, OsintParamTargetUpdateResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_DeleteResult", scope = TargetManagementItemDeleteResponse.class)
    public JAXBElement<String> createTargetManagementItemDeleteResponseTargetManagementItemDeleteResult(String value) {
        return new JAXBElement<String>(_TargetManagementItemDeleteResponseTargetManagementItemDeleteResult_QNAME, String.class, TargetManagementItemDeleteResponse.class, value);
    }


    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectShared
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_list", scope = SharedInsertTargetByUser.class)
    public JAXBElement<ArrayOfObjectShared> createSharedInsertTargetByUserList(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedInsertTargetByGroupList_QNAME, ArrayOfObjectShared.class, SharedInsertTargetByUser.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectShared
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectShared
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedInsertTargetByUser.class)
    public JAXBElement<ObjectShared> createSharedInsertTargetByUserItem(ObjectShared value) {
        return new JAXBElement<ObjectShared>(_OsintParamTargetDeleteItem_QNAME, ObjectShared.class, SharedInsertTargetByUser.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = MobileCheckImage.class)
    public JAXBElement<String> createMobileCheckImageItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, MobileCheckImage.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectForGallery.class)
    public JAXBElement<ObjectOsintFilter> createOsintProfileSelectForGalleryItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintProfileSelectForGallery.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileGetRows.class)
    public JAXBElement<String> createTargetManagementProfileGetRowsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileGetRows.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectGallery.class)
    public JAXBElement<ObjectOsintProfileItem> createOsintProfileSelectGalleryItem(ObjectOsintProfileItem value) {
        return new JAXBElement<ObjectOsintProfileItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintProfileItem.class, OsintProfileSelectGallery.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintLanguage
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintLanguage
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLanguageDelete.class)
    public JAXBElement<ObjectOsintLanguage> createOsintParamLanguageDeleteItem(ObjectOsintLanguage value) {
        return new JAXBElement<ObjectOsintLanguage>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLanguage.class, OsintParamLanguageDelete.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemTemplateSelect.class)
    public JAXBElement<String> createTargetManagementItemTemplateSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemTemplateSelect.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectFrame
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectFrame
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemDelete.class)
    public JAXBElement<ObjectFrame> createTargetManagementItemDeleteItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, TargetManagementItemDelete.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectUser
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectUser
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserUpdatePassword.class)
    public JAXBElement<ObjectUser> createUserUpdatePasswordItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserUpdatePassword.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintCategory
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintCategory
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSubCategorySelectByCategory.class)
    public JAXBElement<ObjectOsintCategory> createOsintParamSubCategorySelectByCategoryItem(ObjectOsintCategory value) {
        return new JAXBElement<ObjectOsintCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCategory.class, OsintParamSubCategorySelectByCategory.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintTagType
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintTagType
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagTypeInsert.class)
    public JAXBElement<ObjectOsintTagType> createOsintParamTagTypeInsertItem(ObjectOsintTagType value) {
        return new JAXBElement<ObjectOsintTagType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTagType.class, OsintParamTagTypeInsert.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTag
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTag
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagSelectResult", scope = OsintParamTagSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintTag> createOsintParamTagSelectResponseOsintParamTagSelectResult(ArrayOfObjectOsintTag value) {
        return new JAXBElement<ArrayOfObjectOsintTag>(_OsintParamTagSelectResponseOsintParamTagSelectResult_QNAME, ArrayOfObjectOsintTag.class, OsintParamTagSelectResponse.class, value);
    }

}
