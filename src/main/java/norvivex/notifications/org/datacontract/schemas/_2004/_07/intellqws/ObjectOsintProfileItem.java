/*
 * Holds one profile record exchanged as XML, with its child elements bound by JAXB straight to
 * fields and exposed through plain getter and setter pairs that neither check nor convert
 * anything. Unmarshalling fills the fields directly, and marshalling writes them back in the
 * sequence given by propOrder. Every field is a JAXBElement, so an element that was never sent
 * (null field) stays distinct from one sent as nil. Most values travel as raw text, two are nested
 * list wrappers and three are binary payloads, so parsing dates, numbers, flags or coordinates is
 * left to whoever reads the record. Fields are plain and unsynchronized, so an instance shared
 * across threads needs outside coordination.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the protected fields by reflection and bypasses the
 * accessors, so any check or conversion later added to a getter or setter would not run while
 * marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectOsintProfileItem", propOrder = {
    "bfr",
    "bLocation",
    "iconPathFR",
    "iconPathLocation",
    "key",
    "listLocation",
    "listTag",
    "profileActive",
    "profileBirthAddress",
    "profileBirthCity",
        "profileBirthCountry","profileBirthDate", "profileBirthGender", "profileBirthPostalCode", "profileDateExtracted", "profileDescription", "profileEmail", "profileEthnicity", "profileHeight", "profileId",
    "profileName", "profileNationality", "profileObjectMedia", "profileObjectThumbnail", "profileObjectType", "profileObjectUrl", "profilePhoneNumber", "profilePostalCode", "profileResidenceAddress",
    "profileResidenceCity", "profileResidenceCountry", "profileResidenceLatLon", "profileSource", "profileSourceLogo", "profileSourceTypeViewType", "profileType", "profileUrl", "profileUsername",
    "relationActive", "relationDateEnd", "relationDateStart", "relationDescription", "relationName", "relationObjectType", "relationObjectUrl", "relationProfileId", "relationProfileUrl",
    "relationProfileUsername", "relationSubtype", "relationType", "totalImages"
})
public class ObjectOsintProfileItem {

    // Every field repeats this pattern: an element name, a namespace and required=false, so the
    // element may be absent. JAXB resolves the JAXBElement through an element declaration
    // registered for the same name and namespace, and a field left null is not written at all. The
    // lower-case field name bfr does not affect the XML, because the name comes from the
    // annotation.
    @XmlElementRef(name = "BFR", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bfr;
    // As with bfr, the field is named bLocation while the element and the accessors use BLocation,
    // so a rename must keep the annotation name to stay wire-compatible.
    @XmlElementRef(name = "BLocation", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bLocation;
    @XmlElementRef(name = "IconPathFR", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> iconPathFR;
    @XmlElementRef(name = "IconPathLocation", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> iconPathLocation;
    // Key is carried as free text, and nothing in this class enforces uniqueness or a format on
    // it.
    @XmlElementRef(name = "Key", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> key;
    // This nested list wrapper is unmarshalled as a whole subtree. A null field means the
    // ListLocation element was missing.
    @XmlElementRef(name = "ListLocation", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectOsintLocationShort> listLocation;
    @XmlElementRef(name = "ListTag", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectOsintTagShort> listTag;
    // The active flag is text rather than boolean, so whatever form the peer sends arrives
    // unconverted and callers must interpret it themselves.
    @XmlElementRef(name = "ProfileActive", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileActive;
    @XmlElementRef(name = "ProfileBirthAddress", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileBirthAddress;
    @XmlElementRef(name = "ProfileBirthCity", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileBirthCity;
    @XmlElementRef(name = "ProfileBirthCountry", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileBirthCountry;
    // The birth date is kept as a string, so malformed or partial dates pass through unchanged,
    // and comparisons on it are textual unless a caller parses it.
    @XmlElementRef(name = "ProfileBirthDate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileBirthDate;
    @XmlElementRef(name = "ProfileBirthGender", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileBirthGender;
    @XmlElementRef(name = "ProfileBirthPostalCode", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileBirthPostalCode;
    @XmlElementRef(name = "ProfileDateExtracted", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileDateExtracted;
    @XmlElementRef(name = "ProfileDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileDescription;
    @XmlElementRef(name = "ProfileEmail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileEmail;
    @XmlElementRef(name = "ProfileEthnicity", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileEthnicity;
    // Height is text with no unit or numeric parsing applied here.
    @XmlElementRef(name = "ProfileHeight", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileHeight;
    @XmlElementRef(name = "ProfileId", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileId;
    @XmlElementRef(name = "ProfileName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileName;
    @XmlElementRef(name = "ProfileNationality", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileNationality;
    // A byte[] element maps to base64 binary: the text on the wire is decoded into raw bytes on
    // unmarshal and re-encoded on marshal. Every four base64 characters carry three bytes, so
    // "AAEC" becomes the bytes 0, 1, 2, and the payload is about a third larger as XML than in
    // memory. The whole payload is held in this object.
    @XmlElementRef(name = "ProfileObjectMedia", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> profileObjectMedia;
    @XmlElementRef(name = "ProfileObjectThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> profileObjectThumbnail;
    @XmlElementRef(name = "ProfileObjectType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileObjectType;
    @XmlElementRef(name = "ProfileObjectUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileObjectUrl;
    @XmlElementRef(name = "ProfilePhoneNumber", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profilePhoneNumber;
    @XmlElementRef(name = "ProfilePostalCode", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profilePostalCode;
    @XmlElementRef(name = "ProfileResidenceAddress", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileResidenceAddress;
    @XmlElementRef(name = "ProfileResidenceCity", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileResidenceCity;
    @XmlElementRef(name = "ProfileResidenceCountry", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileResidenceCountry;
    // Latitude and longitude share one string, and this class does not split it into coordinates
    // or check their ranges.
    @XmlElementRef(name = "ProfileResidenceLatLon", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileResidenceLatLon;
    @XmlElementRef(name = "ProfileSource", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileSource;
    // The source logo is a third binary payload, decoded and held in memory the same way as the
    // media and thumbnail fields.
    @XmlElementRef(name = "ProfileSourceLogo", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> profileSourceLogo;
    @XmlElementRef(name = "ProfileSourceTypeViewType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileSourceTypeViewType;
    @XmlElementRef(name = "ProfileType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileType;
    @XmlElementRef(name = "ProfileUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileUrl;
    @XmlElementRef(name = "ProfileUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> profileUsername;
    // As with ProfileActive, this flag stays as unconverted text.
    @XmlElementRef(name = "RelationActive", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationActive;
    // Start and end dates are independent strings, so nothing here ensures that the start precedes
    // the end or that both are present.
    @XmlElementRef(name = "RelationDateEnd", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationDateEnd;
    @XmlElementRef(name = "RelationDateStart", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationDateStart;
    @XmlElementRef(name = "RelationDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationDescription;
    @XmlElementRef(name = "RelationName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationName;
    @XmlElementRef(name = "RelationObjectType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationObjectType;
    @XmlElementRef(name = "RelationObjectUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationObjectUrl;
    @XmlElementRef(name = "RelationProfileId", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationProfileId;
    @XmlElementRef(name = "RelationProfileUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationProfileUrl;
    @XmlElementRef(name = "RelationProfileUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationProfileUsername;
    @XmlElementRef(name = "RelationSubtype", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationSubtype;
    @XmlElementRef(name = "RelationType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relationType;
    // The image count is text, not a number. A caller doing Integer.parseInt on
    // getTotalImages().getValue() gets a NumberFormatException for non-numeric text, and it must
    // first rule out a null field or a nil element, whose value is null.
    @XmlElementRef(name = "TotalImages", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalImages;

    // Each getter returns the stored reference as is. The result is null when the element was
    // absent. When the element was present but nil, the result is a non-null JAXBElement whose
    // getValue() is null, so readers need both checks before using the text.
    public JAXBElement<String> getBFR() {
        return bfr;
    }

    // Each setter stores the given element without copying or validating it. Passing null drops
    // the element from the next marshal. To send an explicit nil instead, pass a JAXBElement with
    // setNil(true).
    public void setBFR
            (JAXBElement<String> value) {
        this.bfr = value;
    }

    public JAXBElement<String> getBLocation() {
        return bLocation;
    }

    public void setBLocation
            (JAXBElement<String> value) {
        this.bLocation = value;
    }

    public JAXBElement<String> getIconPathFR() {
        return iconPathFR;
    }

    public void setIconPathFR
            (JAXBElement<String> value) {
        this.iconPathFR = value;
    }

    public JAXBElement<String> getIconPathLocation() {
        return iconPathLocation;
    }

    public void setIconPathLocation
            (JAXBElement<String> value) {
        this.iconPathLocation = value;
    }

    // The returned element is the same object held by this record, so calling setValue on it
    // changes the record without going through setKey.
    public JAXBElement<String> getKey() {
        return key;
    }

    public void setKey
            (JAXBElement<String> value) {
        this.key = value;
    }

    // The wrapper comes back live, so adding to or removing from its contents changes what this
    // record marshals next.
    public JAXBElement<ArrayOfObjectOsintLocationShort> getListLocation() {
        return listLocation;
    }

    // Replacing the wrapper discards any reference callers held to the previous one; the old
    // object is no longer part of this record.
    public void setListLocation
            (JAXBElement<ArrayOfObjectOsintLocationShort> value) {
        this.listLocation = value;
    }

    public JAXBElement<ArrayOfObjectOsintTagShort> getListTag() {
        return listTag;
    }

    // Works like setListLocation: the tag wrapper is stored by reference, and null omits ListTag
    // from the output.
    public void setListTag
            (JAXBElement<ArrayOfObjectOsintTagShort> value) {
        this.listTag = value;
    }

    public JAXBElement<String> getProfileActive() {
        return profileActive;
    }

    public void setProfileActive
            (JAXBElement<String> value) {
        this.profileActive = value;
    }

    public JAXBElement<String> getProfileBirthAddress() {
        return profileBirthAddress;
    }

    public void setProfileBirthAddress
            (JAXBElement<String> value) {
        this.profileBirthAddress = value;
    }

    public JAXBElement<String> getProfileBirthCity() {
        return profileBirthCity;
    }

    public void setProfileBirthCity
            (JAXBElement<String> value) {
        this.profileBirthCity = value;
    }

    public JAXBElement<String> getProfileBirthCountry() {
        return profileBirthCountry;
    }

    public void setProfileBirthCountry
            (JAXBElement<String> value) {
        this.profileBirthCountry = value;
    }

    // Returns the raw birth-date text with no parsing, so two records for the same date can still
    // hold different strings.
    public JAXBElement<String> getProfileBirthDate() {
        return profileBirthDate;
    }

    public void setProfileBirthDate
            (JAXBElement<String> value) {
        this.profileBirthDate = value;
    }

    public JAXBElement<String> getProfileBirthGender() {
        return profileBirthGender;
    }

    public void setProfileBirthGender
            (JAXBElement<String> value) {
        this.profileBirthGender = value;
    }

    public JAXBElement<String> getProfileBirthPostalCode() {
        return profileBirthPostalCode;
    }

    public void setProfileBirthPostalCode
            (JAXBElement<String> value) {
        this.profileBirthPostalCode = value;
    }

    public JAXBElement<String> getProfileDateExtracted() {
        return profileDateExtracted;
    }

    public void setProfileDateExtracted
            (JAXBElement<String> value) {
        this.profileDateExtracted = value;
    }

    public JAXBElement<String> getProfileDescription() {
        return profileDescription;
    }

    public void setProfileDescription
            (JAXBElement<String> value) {
        this.profileDescription = value;
    }

    public JAXBElement<String> getProfileEmail() {
        return profileEmail;
    }

    public void setProfileEmail
            (JAXBElement<String> value) {
        this.profileEmail = value;
    }

    public JAXBElement<String> getProfileEthnicity() {
        return profileEthnicity;
    }

    public void setProfileEthnicity
            (JAXBElement<String> value) {
        this.profileEthnicity = value;
    }

    public JAXBElement<String> getProfileHeight() {
        return profileHeight;
    }

    public void setProfileHeight
            (JAXBElement<String> value) {
        this.profileHeight = value;
    }

    // The profile id is a string, so ids that look numeric compare as text; for example "10" sorts
    // before "9" unless a caller parses them.
    public JAXBElement<String> getProfileId() {
        return profileId;
    }

    public void setProfileId
            (JAXBElement<String> value) {
        this.profileId = value;
    }

    public JAXBElement<String> getProfileName() {
        return profileName;
    }

    public void setProfileName
            (JAXBElement<String> value) {
        this.profileName = value;
    }

    public JAXBElement<String> getProfileNationality() {
        return profileNationality;
    }

    public void setProfileNationality
            (JAXBElement<String> value) {
        this.profileNationality = value;
    }

    // The JAXBElement holding the decoded media bytes is returned without copying, so writing into
    // the array changes the bytes this record will marshal.
    public JAXBElement<byte[]> getProfileObjectMedia() {
        return profileObjectMedia;
    }

    // The array inside the given element is stored without copying, so later changes to the
    // caller's array show up here and in the next encoded output.
    public void setProfileObjectMedia
            (JAXBElement<byte[]> value) {
        this.profileObjectMedia = value;
    }

    // Same sharing as getProfileObjectMedia: the thumbnail bytes are the instance held here, not a
    // copy.
    public JAXBElement<byte[]> getProfileObjectThumbnail() {
        return profileObjectThumbnail;
    }

    public void setProfileObjectThumbnail
            (JAXBElement<byte[]> value) {
        this.profileObjectThumbnail = value;
    }

    public JAXBElement<String> getProfileObjectType() {
        return profileObjectType;
    }

    public void setProfileObjectType
            (JAXBElement<String> value) {
        this.profileObjectType = value;
    }

    public JAXBElement<String> getProfileObjectUrl() {
        return profileObjectUrl;
    }

    public void setProfileObjectUrl
            (JAXBElement<String> value) {
        this.profileObjectUrl = value;
    }

    public JAXBElement<String> getProfilePhoneNumber() {
        return profilePhoneNumber;
    }

    public void setProfilePhoneNumber
            (JAXBElement<String> value) {
        this.profilePhoneNumber = value;
    }

    public JAXBElement<String> getProfilePostalCode() {
        return profilePostalCode;
    }

    public void setProfilePostalCode
            (JAXBElement<String> value) {
        this.profilePostalCode = value;
    }

    public JAXBElement<String> getProfileResidenceAddress() {
        return profileResidenceAddress;
    }

    public void setProfileResidenceAddress
            (JAXBElement<String> value) {
        this.profileResidenceAddress = value;
    }

    public JAXBElement<String> getProfileResidenceCity() {
        return profileResidenceCity;
    }

    public void setProfileResidenceCity
            (JAXBElement<String> value) {
        this.profileResidenceCity = value;
    }

    public JAXBElement<String> getProfileResidenceCountry() {
        return profileResidenceCountry;
    }

    public void setProfileResidenceCountry
            (JAXBElement<String> value) {
        this.profileResidenceCountry = value;
    }

    // Gives back the combined coordinate text exactly as received; splitting and number parsing
    // are up to the caller.
    public JAXBElement<String> getProfileResidenceLatLon() {
        return profileResidenceLatLon;
    }

    public void setProfileResidenceLatLon
            (JAXBElement<String> value) {
        this.profileResidenceLatLon = value;
    }

    public JAXBElement<String> getProfileSource() {
        return profileSource;
    }

    public void setProfileSource
            (JAXBElement<String> value) {
        this.profileSource = value;
    }

    // Returns the logo payload by reference, like the other binary getters.
    public JAXBElement<byte[]> getProfileSourceLogo() {
        return profileSourceLogo;
    }

    public void setProfileSourceLogo
            (JAXBElement<byte[]> value) {
        this.profileSourceLogo = value;
    }

    public JAXBElement<String> getProfileSourceTypeViewType() {
        return profileSourceTypeViewType;
    }

    public void setProfileSourceTypeViewType
            (JAXBElement<String> value) {
        this.profileSourceTypeViewType = value;
    }

    public JAXBElement<String> getProfileType() {
        return profileType;
    }

    public void setProfileType
            (JAXBElement<String> value) {
        this.profileType = value;
    }

    public JAXBElement<String> getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl
            (JAXBElement<String> value) {
        this.profileUrl = value;
    }

    public JAXBElement<String> getProfileUsername() {
        return profileUsername;
    }

    public void setProfileUsername
            (JAXBElement<String> value) {
        this.profileUsername = value;
    }

    // The relation flag comes back as text; treat it like ProfileActive.
    public JAXBElement<String> getRelationActive() {
        return relationActive;
    }

    public void setRelationActive
            (JAXBElement<String> value) {
        this.relationActive = value;
    }

    // Returns the end date as received; an absent element means a null field, not an empty string.
    public JAXBElement<String> getRelationDateEnd() {
        return relationDateEnd;
    }

    public void setRelationDateEnd
            (JAXBElement<String> value) {
        this.relationDateEnd = value;
    }

    // Paired with getRelationDateEnd, but no order between the two dates is checked anywhere in
    // this class.
    public JAXBElement<String> getRelationDateStart() {
        return relationDateStart;
    }

    public void setRelationDateStart
            (JAXBElement<String> value) {
        this.relationDateStart = value;
    }

    public JAXBElement<String> getRelationDescription() {
        return relationDescription;
    }

    public void setRelationDescription
            (JAXBElement<String> value) {
        this.relationDescription = value;
    }

    public JAXBElement<String> getRelationName() {
        return relationName;
    }

    public void setRelationName
            (JAXBElement<String> value) {
        this.relationName = value;
    }

    public JAXBElement<String> getRelationObjectType() {
        return relationObjectType;
    }

    public void setRelationObjectType
            (JAXBElement<String> value) {
        this.relationObjectType = value;
    }

    public JAXBElement<String> getRelationObjectUrl() {
        return relationObjectUrl;
    }

    public void setRelationObjectUrl
            (JAXBElement<String> value) {
        this.relationObjectUrl = value;
    }

    // The related profile's id is stored apart from profileId, and nothing here checks that the
    // two differ or that the target record exists.
    public JAXBElement<String> getRelationProfileId() {
        return relationProfileId;
    }

    public void setRelationProfileId
            (JAXBElement<String> value) {
        this.relationProfileId = value;
    }

    public JAXBElement<String> getRelationProfileUrl() {
        return relationProfileUrl;
    }

    public void setRelationProfileUrl
            (JAXBElement<String> value) {
        this.relationProfileUrl = value;
    }

    public JAXBElement<String> getRelationProfileUsername() {
        return relationProfileUsername;
    }

    // Like the other relation setters, this stores the element with no link to the profile fields,
    // so setting one side does not update the other.
    public void setRelationProfileUsername
            (JAXBElement<String> value) {
        this.relationProfileUsername = value;
    }

    public JAXBElement<String> getRelationSubtype() {
        return relationSubtype;
    }

    public void setRelationSubtype
            (JAXBElement<String> value) {
        this.relationSubtype = value;
    }

    public JAXBElement<String> getRelationType() {
        return relationType;
    }

    public void setRelationType
            (JAXBElement<String> value) {
        this.relationType = value;
    }

    // Returns the count element untouched; see the field note on parsing and nil handling before
    // treating it as a number.
    public JAXBElement<String> getTotalImages() {
        return totalImages;
    }

    // This is the last field in propOrder, so a new element named after TotalImages would go after
    // it in that list to keep the alphabetical sequence.
    public void setTotalImages
            (JAXBElement<String> value) {
        this.totalImages = value;
    }

}
