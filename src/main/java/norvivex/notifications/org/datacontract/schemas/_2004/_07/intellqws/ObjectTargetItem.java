/*
 * Holds one target item as XML-bound data: file details, date and location text, identifiers, raw
 * frame bytes and two Image values, each tied to an element in the IntellQWS data-contract
 * namespace. JAXB fills the protected fields directly when unmarshalling and reads them when
 * marshalling, writing the elements in the propOrder sequence. The getter and setter pairs only
 * hand the stored JAXBElement references in and out. Every field is optional and wrapped in
 * JAXBElement, so a null field means the element is absent, while a JAXBElement flagged nil means
 * the element is present but empty. No method validates, parses or converts any value.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;

/**
 * FIELD access makes JAXB bind the annotated fields and bypass the accessors, so logic added to a
 * getter or setter never runs during marshalling or unmarshalling. Each propOrder entry must name
 * a field exactly; a field added without a matching entry, or an entry left without its field,
 * makes JAXB reject the class when the context is built. The listed sequence is the order in which
 * child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectTargetItem", propOrder = {
		"fileAuthor", "fileAuthorUsername", "fileCameraName", "fileDateCreated", "fileDateCreatedLabel",
		"fileDateImported", "fileDateImportedLabel", "fileDescription", "fileDuration", "fileExif", "fileExifAuthor",
		"fileExifCameraBrand", "fileExifCameraModel", "fileExifCameraSerial", "fileExifLocationCoordinates",
		"fileExtension", "fileHash", "fileLocationAddress", "fileLocationCity", "fileLocationCoordinates",
		"fileLocationCountry", "fileLocationDescription", "fileLocationName", "fileLocationPostalCode", "fileLocationState",
		"fileName", "fileNameFull", "filePathMedia", "fileSecondaryId", "fileSourceDomain", "fileSourceName",
		"fileSourceType", "fileSourceUrl", "fileType", "fileUrl", "frameByteMedia", "frameByteThumbnail",
		"frameDrawingImage", "frameDrawingImageThumbnail", "guidTargetItem", "guidTargetProfile", "guidTargetSet",
		"isProcessed", "isExifLocationFound", "userCreatedGuid", "userCreatedUsername"
})
public class ObjectTargetItem {

	// Every field follows this pattern: the name attribute gives the capitalised XML element name,
	// while the Java field uses lower camel case. required = false lets the element be left out.
	// With type JAXBElement.class, JAXB resolves the reference through an element declaration
	// registered under this name and namespace, and the context fails to resolve the reference
	// without one.
	@XmlElementRef(name = "FileAuthor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileAuthor;
	@XmlElementRef(name = "FileAuthorUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileAuthorUsername;
	@XmlElementRef(name = "FileCameraName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileCameraName;
	// Dates travel as plain strings, and the Label variants beside them are separate strings, so
	// nothing here ties a label to its date or checks either value's format.
	@XmlElementRef(name = "FileDateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileDateCreated;
	@XmlElementRef(name = "FileDateCreatedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileDateCreatedLabel;
	@XmlElementRef(name = "FileDateImported", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileDateImported;
	@XmlElementRef(name = "FileDateImportedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileDateImportedLabel;
	@XmlElementRef(name = "FileDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileDescription;
	// The duration is kept as text exactly as received, with no unit or numeric range enforced by
	// this class.
	@XmlElementRef(name = "FileDuration", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileDuration;
	// The Exif data arrives as a single string, and the separate Exif author, camera and
	// coordinate fields below it are filled independently, so nothing here keeps them consistent
	// with this value.
	@XmlElementRef(name = "FileExif", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileExif;
	@XmlElementRef(name = "FileExifAuthor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileExifAuthor;
	@XmlElementRef(name = "FileExifCameraBrand", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileExifCameraBrand;
	@XmlElementRef(name = "FileExifCameraModel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileExifCameraModel;
	@XmlElementRef(name = "FileExifCameraSerial", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileExifCameraSerial;
	@XmlElementRef(name = "FileExifLocationCoordinates", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileExifLocationCoordinates;
	@XmlElementRef(name = "FileExtension", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileExtension;
	@XmlElementRef(name = "FileHash", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileHash;
	@XmlElementRef(name = "FileLocationAddress", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileLocationAddress;
	@XmlElementRef(name = "FileLocationCity", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileLocationCity;
	// These coordinates are stored as a single string next to the separate Exif coordinates field,
	// and no parsing into numbers takes place here.
	@XmlElementRef(name = "FileLocationCoordinates", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileLocationCoordinates;
	@XmlElementRef(name = "FileLocationCountry", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileLocationCountry;
	@XmlElementRef(name = "FileLocationDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileLocationDescription;
	@XmlElementRef(name = "FileLocationName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileLocationName;
	@XmlElementRef(name = "FileLocationPostalCode", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileLocationPostalCode;
	@XmlElementRef(name = "FileLocationState", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileLocationState;
	@XmlElementRef(name = "FileName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileName;
	@XmlElementRef(name = "FileNameFull", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileNameFull;
	@XmlElementRef(name = "FilePathMedia", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> filePathMedia;
	@XmlElementRef(name = "FileSecondaryId", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileSecondaryId;
	@XmlElementRef(name = "FileSourceDomain", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileSourceDomain;
	@XmlElementRef(name = "FileSourceName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileSourceName;
	@XmlElementRef(name = "FileSourceType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileSourceType;
	@XmlElementRef(name = "FileSourceUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileSourceUrl;
	@XmlElementRef(name = "FileType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileType;
	@XmlElementRef(name = "FileUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fileUrl;
	// A byte[] element is written by JAXB as base64 text by default and decoded back into an array
	// on read. The media bytes and the thumbnail bytes below are independent, with no size
	// relation enforced.
	@XmlElementRef(name = "FrameByteMedia", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<byte[]> frameByteMedia;
	@XmlElementRef(name = "FrameByteThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<byte[]> frameByteThumbnail;
	// Both drawing-image fields hold the Image type from the system package, so their XML shape is
	// whatever that class defines, not anything declared here.
	@XmlElementRef(name = "FrameDrawingImage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<Image> frameDrawingImage;
	@XmlElementRef(name = "FrameDrawingImageThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<Image> frameDrawingImageThumbnail;
	// The GUID fields are kept as strings with no format check, and an empty or malformed value
	// passes through unchanged.
	@XmlElementRef(name = "GuidTargetItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> guidTargetItem;
	@XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> guidTargetProfile;
	@XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> guidTargetSet;
	// The processed flag is typed as String, not boolean, so any text in the element is accepted
	// and callers must interpret it themselves.
	@XmlElementRef(name = "IsProcessed", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> isProcessed;
	// The XML name Is_exif_location_found differs in style from the field name
	// isExifLocationFound. Renaming the field affects only Java and the propOrder entry, while
	// this annotation alone controls the element name on the wire.
	@XmlElementRef(name = "Is_exif_location_found", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> isExifLocationFound;
	@XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> userCreatedGuid;
	// This last field closes the propOrder list, so it is written after every other element when
	// present.
	@XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
	protected JAXBElement<String> userCreatedUsername;

	// Returns the stored wrapper itself, not a copy, so it is null when the element was absent.
	// Callers should check for null and for isNil() before calling getValue(), because a nil
	// element yields a null value.
	public JAXBElement<String> getFileAuthor() {
		return fileAuthor;
	}

	// Stores the reference without copying. The element name that gets written comes from the
	// JAXBElement's own QName, so the wrapper should be built with FileAuthor in the IntellQWS
	// namespace. Passing null drops the element from the output.
	public void setFileAuthor(JAXBElement<String> value) {
		this.fileAuthor = value;
	}

	public JAXBElement<String> getFileAuthorUsername() {
		return fileAuthorUsername;
	}

	public void setFileAuthorUsername(JAXBElement<String> value) {
		this.fileAuthorUsername = value;
	}

	// Like every getter here, it returns the shared wrapper, so calling setValue on the result
	// changes this item as well.
	public JAXBElement<String> getFileCameraName() {
		return fileCameraName;
	}

	public void setFileCameraName(JAXBElement<String> value) {
		this.fileCameraName = value;
	}

	public JAXBElement<String> getFileDateCreated() {
		return fileDateCreated;
	}

	public void setFileDateCreated(JAXBElement<String> value) {
		this.fileDateCreated = value;
	}

	public JAXBElement<String> getFileDateCreatedLabel() {
		return fileDateCreatedLabel;
	}

	public void setFileDateCreatedLabel(JAXBElement<String> value) {
		this.fileDateCreatedLabel = value;
	}

	public JAXBElement<String> getFileDateImported() {
		return fileDateImported;
	}

	public void setFileDateImported(JAXBElement<String> value) {
		this.fileDateImported = value;
	}

	public JAXBElement<String> getFileDateImportedLabel() {
		return fileDateImportedLabel;
	}

	public void setFileDateImportedLabel(JAXBElement<String> value) {
		this.fileDateImportedLabel = value;
	}

	public JAXBElement<String> getFileDescription() {
		return fileDescription;
	}

	public void setFileDescription(JAXBElement<String> value) {
		this.fileDescription = value;
	}

	public JAXBElement<String> getFileDuration() {
		return fileDuration;
	}

	public void setFileDuration(JAXBElement<String> value) {
		this.fileDuration = value;
	}

	public JAXBElement<String> getFileExif() {
		return fileExif;
	}

	public void setFileExif(JAXBElement<String> value) {
		this.fileExif = value;
	}

	public JAXBElement<String> getFileExifAuthor() {
		return fileExifAuthor;
	}

	public void setFileExifAuthor(JAXBElement<String> value) {
		this.fileExifAuthor = value;
	}

	public JAXBElement<String> getFileExifCameraBrand() {
		return fileExifCameraBrand;
	}

	public void setFileExifCameraBrand(JAXBElement<String> value) {
		this.fileExifCameraBrand = value;
	}

	public JAXBElement<String> getFileExifCameraModel() {
		return fileExifCameraModel;
	}

	public void setFileExifCameraModel(JAXBElement<String> value) {
		this.fileExifCameraModel = value;
	}

	public JAXBElement<String> getFileExifCameraSerial() {
		return fileExifCameraSerial;
	}

	public void setFileExifCameraSerial(JAXBElement<String> value) {
		this.fileExifCameraSerial = value;
	}

	public JAXBElement<String> getFileExifLocationCoordinates() {
		return fileExifLocationCoordinates;
	}

	public void setFileExifLocationCoordinates(JAXBElement<String> value) {
		this.fileExifLocationCoordinates = value;
	}

	public JAXBElement<String> getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(JAXBElement<String> value) {
		this.fileExtension = value;
	}

	public JAXBElement<String> getFileHash() {
		return fileHash;
	}

	public void setFileHash(JAXBElement<String> value) {
		this.fileHash = value;
	}

	public JAXBElement<String> getFileLocationAddress() {
		return fileLocationAddress;
	}

	public void setFileLocationAddress(JAXBElement<String> value) {
		this.fileLocationAddress = value;
	}

	public JAXBElement<String> getFileLocationCity() {
		return fileLocationCity;
	}

	public void setFileLocationCity(JAXBElement<String> value) {
		this.fileLocationCity = value;
	}

	// The text is returned unchanged, and splitting it into numbers is left to the caller.
	public JAXBElement<String> getFileLocationCoordinates() {
		return fileLocationCoordinates;
	}

	public void setFileLocationCoordinates(JAXBElement<String> value) {
		this.fileLocationCoordinates = value;
	}

	public JAXBElement<String> getFileLocationCountry() {
		return fileLocationCountry;
	}

	public void setFileLocationCountry(JAXBElement<String> value) {
		this.fileLocationCountry = value;
	}

	public JAXBElement<String> getFileLocationDescription() {
		return fileLocationDescription;
	}

	public void setFileLocationDescription(JAXBElement<String> value) {
		this.fileLocationDescription = value;
	}

	public JAXBElement<String> getFileLocationName() {
		return fileLocationName;
	}

	public void setFileLocationName(JAXBElement<String> value) {
		this.fileLocationName = value;
	}

	public JAXBElement<String> getFileLocationPostalCode() {
		return fileLocationPostalCode;
	}

	public void setFileLocationPostalCode(JAXBElement<String> value) {
		this.fileLocationPostalCode = value;
	}

	public JAXBElement<String> getFileLocationState() {
		return fileLocationState;
	}

	public void setFileLocationState(JAXBElement<String> value) {
		this.fileLocationState = value;
	}

	// The file name and the full file name are separate elements, and nothing here derives one
	// from the other.
	public JAXBElement<String> getFileName() {
		return fileName;
	}

	public void setFileName(JAXBElement<String> value) {
		this.fileName = value;
	}

	public JAXBElement<String> getFileNameFull() {
		return fileNameFull;
	}

	public void setFileNameFull(JAXBElement<String> value) {
		this.fileNameFull = value;
	}

	public JAXBElement<String> getFilePathMedia() {
		return filePathMedia;
	}

	public void setFilePathMedia(JAXBElement<String> value) {
		this.filePathMedia = value;
	}

	public JAXBElement<String> getFileSecondaryId() {
		return fileSecondaryId;
	}

	public void setFileSecondaryId(JAXBElement<String> value) {
		this.fileSecondaryId = value;
	}

	public JAXBElement<String> getFileSourceDomain() {
		return fileSourceDomain;
	}

	public void setFileSourceDomain(JAXBElement<String> value) {
		this.fileSourceDomain = value;
	}

	public JAXBElement<String> getFileSourceName() {
		return fileSourceName;
	}

	public void setFileSourceName(JAXBElement<String> value) {
		this.fileSourceName = value;
	}

	public JAXBElement<String> getFileSourceType() {
		return fileSourceType;
	}

	public void setFileSourceType(JAXBElement<String> value) {
		this.fileSourceType = value;
	}

	public JAXBElement<String> getFileSourceUrl() {
		return fileSourceUrl;
	}

	public void setFileSourceUrl(JAXBElement<String> value) {
		this.fileSourceUrl = value;
	}

	public JAXBElement<String> getFileType() {
		return fileType;
	}

	public void setFileType(JAXBElement<String> value) {
		this.fileType = value;
	}

	public JAXBElement<String> getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(JAXBElement<String> value) {
		this.fileUrl = value;
	}

	// Returns the wrapper holding the decoded array. The array is shared, not copied, so writing
	// into it changes what this item later marshals.
	public JAXBElement<byte[]> getFrameByteMedia() {
		return frameByteMedia;
	}

	// The array inside the given wrapper is kept by reference. Later changes the caller makes to
	// it appear in the next marshalled output.
	public void setFrameByteMedia(JAXBElement<byte[]> value) {
		this.frameByteMedia = value;
	}

	public JAXBElement<byte[]> getFrameByteThumbnail() {
		return frameByteThumbnail;
	}

	public void setFrameByteThumbnail(JAXBElement<byte[]> value) {
		this.frameByteThumbnail = value;
	}

	// The Image is returned as stored, and its contents are defined by the system package class.
	public JAXBElement<Image> getFrameDrawingImage() {
		return frameDrawingImage;
	}

	public void setFrameDrawingImage(JAXBElement<Image> value) {
		this.frameDrawingImage = value;
	}

	public JAXBElement<Image> getFrameDrawingImageThumbnail() {
		return frameDrawingImageThumbnail;
	}

	public void setFrameDrawingImageThumbnail(JAXBElement<Image> value) {
		this.frameDrawingImageThumbnail = value;
	}

	// The identifier comes back as raw text, so comparisons should take into account that no case
	// or format normalisation was applied.
	public JAXBElement<String> getGuidTargetItem() {
		return guidTargetItem;
	}

	public void setGuidTargetItem(JAXBElement<String> value) {
		this.guidTargetItem = value;
	}

	public JAXBElement<String> getGuidTargetProfile() {
		return guidTargetProfile;
	}

	public void setGuidTargetProfile(JAXBElement<String> value) {
		this.guidTargetProfile = value;
	}

	public JAXBElement<String> getGuidTargetSet() {
		return guidTargetSet;
	}

	public void setGuidTargetSet(JAXBElement<String> value) {
		this.guidTargetSet = value;
	}

	// Returns the flag as text. Callers comparing it to a boolean literal must also handle null,
	// nil and unexpected spellings.
	public JAXBElement<String> getIsProcessed() {
		return isProcessed;
	}

	public void setIsProcessed(JAXBElement<String> value) {
		this.isProcessed = value;
	}

	public JAXBElement<String> getIsExifLocationFound() {
		return isExifLocationFound;
	}

	// Any string is accepted, since no boolean parsing happens in this class.
	public void setIsExifLocationFound(JAXBElement<String> value) {
		this.isExifLocationFound = value;
	}

	public JAXBElement<String> getUserCreatedGuid() {
		return userCreatedGuid;
	}

	// The creator identifier is stored as given, with no check that it matches the username set
	// through the neighbouring setter.
	public void setUserCreatedGuid(JAXBElement<String> value) {
		this.userCreatedGuid = value;
	}

	public JAXBElement<String> getUserCreatedUsername() {
		return userCreatedUsername;
	}

	// Passing null removes the element from output, while a nil JAXBElement keeps an empty element
	// marked nil.
	public void setUserCreatedUsername(JAXBElement<String> value) {
		this.userCreatedUsername = value;
	}

}
