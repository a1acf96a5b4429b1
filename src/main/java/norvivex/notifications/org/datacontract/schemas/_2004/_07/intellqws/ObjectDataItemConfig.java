package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectDataItemConfig complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ObjectDataItemConfig"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AnnotationBorderThickness" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="AnnotationFontSize" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="FlipHorizontal" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="FocusDown" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="FocusLeft" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="FocusRight" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="FocusUp" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="GuidDataItem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="GuidDataSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="InputResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="IsDefined" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedAnnotationAge" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedAnnotationArea" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedAnnotationBorderColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedAnnotationFontColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedAnnotationGender" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedAnnotationName" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedAnnotationReliability" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedBlur" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedList" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecognizedLog" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecordAppend" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordFilename" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RecordFilenamePrefix" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RecordFilenameSufix" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RecordMaxActionType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordMaxDuration" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordMaxFileSize" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordShowTime" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RecordShowTimePosition" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordSplitType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordSplitValue" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordStoragePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RecordStorageType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RecordThreshold" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdConfirmation" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdConfirmationMatches" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdDetection" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdFaceRotation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdFrequency" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdQuality" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdRecognition" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdRetention" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdSampling" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdTraining" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="ThresholdUseTraining" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="UnknownAnnotationAge" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="UnknownAnnotationArea" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="UnknownAnnotationBorderColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="UnknownAnnotationFontColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="UnknownAnnotationGender" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="UnknownAnnotationName" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="UnknownBlur" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="UnknownList" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="UnknownLog" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectDataItemConfig", propOrder = {
    "annotationBorderThickness",
    "annotationFontSize",
    "flipHorizontal",
    "focusDown",
    "focusLeft",
    "focusRight",
    "focusUp",
    "guidDataItem",
    "guidDataSet",
    "inputResolution",
    "isDefined",
    "recognizedAnnotationAge",
    "recognizedAnnotationArea",
    "recognizedAnnotationBorderColor",
    "recognizedAnnotationFontColor",
    "recognizedAnnotationGender",
    "recognizedAnnotationName",
    "recognizedAnnotationReliability",
    "recognizedBlur",
    "recognizedList",
    "recognizedLog",
    "recordAppend",
    "recordFilename",
    "recordFilenamePrefix",
    "recordFilenameSufix",
    "recordMaxActionType",
    "recordMaxDuration",
    "recordMaxFileSize",
    "recordResolution",
    "recordShowTime",
    "recordShowTimePosition",
    "recordSplitType",
    "recordSplitValue",
    "recordStoragePath",
    "recordStorageType",
    "recordThreshold",
    "thresholdConfirmation",
    "thresholdConfirmationMatches",
    "thresholdDetection",
    "thresholdFaceRotation",
    "thresholdFrequency",
    "thresholdQuality",
    "thresholdRecognition",
    "thresholdResolution",
    "thresholdRetention",
    "thresholdSampling",
    "thresholdTraining",
    "thresholdUseTraining",
    "unknownAnnotationAge",
    "unknownAnnotationArea",
    "unknownAnnotationBorderColor",
    "unknownAnnotationFontColor",
    "unknownAnnotationGender",
    "unknownAnnotationName",
    "unknownBlur",
    "unknownList",
    "unknownLog"
})
public class ObjectDataItemConfig {

    // FIELD access makes JAXB bind these fields directly, so the accessors below are never
    // consulted during marshalling or unmarshalling. Any logic later added to a getter or setter
    // is bypassed when XML is read or written. Each field name must also appear verbatim in
    // propOrder on the class, or the JAXB context fails to build.
    @XmlElement(name = "AnnotationBorderThickness")
    protected Integer annotationBorderThickness;
    @XmlElement(name = "AnnotationFontSize")
    protected Integer annotationFontSize;
    // Boolean rather than boolean keeps three states: true, false, and null for an omitted
    // element. Callers must null-check before unboxing, or they get a NullPointerException.
    @XmlElement(name = "FlipHorizontal")
    protected Boolean flipHorizontal;
    // The four Focus fields are independent nullable integers. Nothing here checks their sign,
    // range, or any relation between them.
    @XmlElement(name = "FocusDown")
    protected Integer focusDown;
    @XmlElement(name = "FocusLeft")
    protected Integer focusLeft;
    @XmlElement(name = "FocusRight")
    protected Integer focusRight;
    @XmlElement(name = "FocusUp")
    protected Integer focusUp;
    // Unlike the Integer and Boolean fields, string elements are held as JAXBElement through
    // XmlElementRef. This lets an element that is present but nil be told apart from one that is
    // omitted. Null means omitted, while a JAXBElement whose isNil() is true is written with
    // xsi:nil. The name and namespace pair must match an element declaration known to the
    // JAXBContext, or binding fails.
    @XmlElementRef(name = "GuidDataItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataItem;
    // This is held the same way as GuidDataItem, with its own qualified name GuidDataSet in the
    // IntellQWS namespace. ObjectDataSet uses the same element name in the same namespace, so one
    // declaration can serve both.
    @XmlElementRef(name = "GuidDataSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataSet;
    // This is a nullable integer with no unit or range enforced in this class.
    @XmlElement(name = "InputResolution")
    protected Integer inputResolution;
    // The field is named isDefined, so JAXB's bean naming produces the accessor pair isIsDefined
    // and setIsDefined. Renaming the field changes those accessor names and breaks their callers.
    @XmlElement(name = "IsDefined")
    protected Boolean isDefined;
    // The Recognized* flags and the Unknown* flags further down are parallel groups of nullable
    // Booleans. Each flag is stored and serialized independently, and nothing here keeps the two
    // groups consistent with each other.
    @XmlElement(name = "RecognizedAnnotationAge")
    protected Boolean recognizedAnnotationAge;
    @XmlElement(name = "RecognizedAnnotationArea")
    protected Boolean recognizedAnnotationArea;
    // The colour is kept as an opaque string in a JAXBElement, and no format is parsed or checked
    // here. Null omits the element, and a nil JAXBElement sends it as explicitly empty.
    @XmlElementRef(name = "RecognizedAnnotationBorderColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedAnnotationBorderColor;
    // This is held the same way as the border colour above, as an unvalidated string wrapper.
    @XmlElementRef(name = "RecognizedAnnotationFontColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedAnnotationFontColor;
    @XmlElement(name = "RecognizedAnnotationGender")
    protected Boolean recognizedAnnotationGender;
    @XmlElement(name = "RecognizedAnnotationName")
    protected Boolean recognizedAnnotationName;
    // There is a Reliability flag only in the Recognized group; the Unknown group has no
    // counterpart. The two groups are therefore not symmetric.
    @XmlElement(name = "RecognizedAnnotationReliability")
    protected Boolean recognizedAnnotationReliability;
    @XmlElement(name = "RecognizedBlur")
    protected Boolean recognizedBlur;
    @XmlElement(name = "RecognizedList")
    protected Boolean recognizedList;
    @XmlElement(name = "RecognizedLog")
    protected Boolean recognizedLog;
    // RecordAppend is an Integer, not a Boolean, so it must be set with an integer value.
    @XmlElement(name = "RecordAppend")
    protected Integer recordAppend;
    // The three filename pieces are separate optional JAXBElements, and this class never combines
    // them. Each can independently be absent, nil, or hold a value.
    @XmlElementRef(name = "RecordFilename", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recordFilename;
    @XmlElementRef(name = "RecordFilenamePrefix", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recordFilenamePrefix;
    // The spelling "Sufix" is part of the XML element name and the propOrder entry. Correcting it
    // on the field alone would break the match with propOrder and with the wire format.
    @XmlElementRef(name = "RecordFilenameSufix", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recordFilenameSufix;
    // The RecordMax* values, along with the split and storage type codes below, are plain Integers
    // with no meaning or range defined in this class. Any mapping of their codes lives elsewhere.
    @XmlElement(name = "RecordMaxActionType")
    protected Integer recordMaxActionType;
    @XmlElement(name = "RecordMaxDuration")
    protected Integer recordMaxDuration;
    @XmlElement(name = "RecordMaxFileSize")
    protected Integer recordMaxFileSize;
    @XmlElement(name = "RecordResolution")
    protected Integer recordResolution;
    // This flag and RecordShowTimePosition are stored independently. A position may be present
    // while the flag is false or null.
    @XmlElement(name = "RecordShowTime")
    protected Boolean recordShowTime;
    @XmlElement(name = "RecordShowTimePosition")
    protected Integer recordShowTimePosition;
    @XmlElement(name = "RecordSplitType")
    protected Integer recordSplitType;
    // This value is carried as-is, and nothing here ties its meaning to RecordSplitType.
    @XmlElement(name = "RecordSplitValue")
    protected Integer recordSplitValue;
    // The path is an opaque string in a JAXBElement and is not normalized or checked here.
    @XmlElementRef(name = "RecordStoragePath", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recordStoragePath;
    @XmlElement(name = "RecordStorageType")
    protected Integer recordStorageType;
    @XmlElement(name = "RecordThreshold")
    protected Integer recordThreshold;
    // The Threshold* group mixes types. Recognition and Training are Float (xs:float),
    // FaceRotation and UseTraining are Boolean, and the rest are Integer. A caller that assumes
    // one numeric type for the whole group will get a compile error or need a conversion.
    @XmlElement(name = "ThresholdConfirmation")
    protected Integer thresholdConfirmation;
    @XmlElement(name = "ThresholdConfirmationMatches")
    protected Integer thresholdConfirmationMatches;
    @XmlElement(name = "ThresholdDetection")
    protected Integer thresholdDetection;
    @XmlElement(name = "ThresholdFaceRotation")
    protected Boolean thresholdFaceRotation;
    @XmlElement(name = "ThresholdFrequency")
    protected Integer thresholdFrequency;
    @XmlElement(name = "ThresholdQuality")
    protected Integer thresholdQuality;
    // This is single-precision Float, so values such as 0.1 are stored approximately. Comparing
    // with == against a literal computed as a double can fail.
    @XmlElement(name = "ThresholdRecognition")
    protected Float thresholdRecognition;
    @XmlElement(name = "ThresholdResolution")
    protected Integer thresholdResolution;
    @XmlElement(name = "ThresholdRetention")
    protected Integer thresholdRetention;
    @XmlElement(name = "ThresholdSampling")
    protected Integer thresholdSampling;
    // This is also Float. Whether it is applied is governed by the separate ThresholdUseTraining
    // flag, but this class does not link the two fields.
    @XmlElement(name = "ThresholdTraining")
    protected Float thresholdTraining;
    @XmlElement(name = "ThresholdUseTraining")
    protected Boolean thresholdUseTraining;
    @XmlElement(name = "UnknownAnnotationAge")
    protected Boolean unknownAnnotationAge;
    @XmlElement(name = "UnknownAnnotationArea")
    protected Boolean unknownAnnotationArea;
    // This is held the same way as the Recognized colour fields, as an optional, nillable string
    // wrapper.
    @XmlElementRef(name = "UnknownAnnotationBorderColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> unknownAnnotationBorderColor;
    @XmlElementRef(name = "UnknownAnnotationFontColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> unknownAnnotationFontColor;
    @XmlElement(name = "UnknownAnnotationGender")
    protected Boolean unknownAnnotationGender;
    @XmlElement(name = "UnknownAnnotationName")
    protected Boolean unknownAnnotationName;
    @XmlElement(name = "UnknownBlur")
    protected Boolean unknownBlur;
    @XmlElement(name = "UnknownList")
    protected Boolean unknownList;
    // This is the last entry of propOrder. New fields must be added both here and to propOrder in
    // the same relative position so the element sequence stays aligned with the schema.
    @XmlElement(name = "UnknownLog")
    protected Boolean unknownLog;

    /**
     * Gets the value of the annotationBorderThickness property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getAnnotationBorderThickness() {
        // Returns the stored reference unchanged; null means the element was absent or was never
        // set.
        return annotationBorderThickness;
    }

    /**
     * Sets the value of the annotationBorderThickness property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setAnnotationBorderThickness(Integer value) {
        // The setter stores the value without any validation; passing null removes the element
        // from the output.
        this.annotationBorderThickness = value;
    }

    /**
     * Gets the value of the annotationFontSize property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getAnnotationFontSize() {
        return annotationFontSize;
    }

    /**
     * Sets the value of the annotationFontSize property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setAnnotationFontSize(Integer value) {
        this.annotationFontSize = value;
    }

    /**
     * Gets the value of the flipHorizontal property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isFlipHorizontal() {
        // The getter is named isFlipHorizontal because the JAXB bean convention uses the "is"
        // prefix even for the Boolean wrapper type. It can return null.
        return flipHorizontal;
    }

    /**
     * Sets the value of the flipHorizontal property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setFlipHorizontal(Boolean value) {
        this.flipHorizontal = value;
    }

    /**
     * Gets the value of the focusDown property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getFocusDown() {
        return focusDown;
    }

    /**
     * Sets the value of the focusDown property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setFocusDown(Integer value) {
        this.focusDown = value;
    }

    /**
     * Gets the value of the focusLeft property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getFocusLeft() {
        return focusLeft;
    }

    /**
     * Sets the value of the focusLeft property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setFocusLeft(Integer value) {
        this.focusLeft = value;
    }

    /**
     * Gets the value of the focusRight property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getFocusRight() {
        return focusRight;
    }

    /**
     * Sets the value of the focusRight property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setFocusRight(Integer value) {
        this.focusRight = value;
    }

    /**
     * Gets the value of the focusUp property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getFocusUp() {
        return focusUp;
    }

    /**
     * Sets the value of the focusUp property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setFocusUp(Integer value) {
        this.focusUp = value;
    }

    /**
     * Gets the value of the guidDataItem property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidDataItem() {
        // Returns the wrapper itself. Callers need getValue() to read the string, after checking
        // for null and for isNil().
        return guidDataItem;
    }

    /**
     * Sets the value of the guidDataItem property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidDataItem(JAXBElement<String> value) {
        // The wrapper is stored by reference, so a later change to the same JAXBElement instance
        // through setValue or setNil is visible here.
        this.guidDataItem = value;
    }

    /**
     * Gets the value of the guidDataSet property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidDataSet() {
        return guidDataSet;
    }

    /**
     * Sets the value of the guidDataSet property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidDataSet(JAXBElement<String> value) {
        this.guidDataSet = value;
    }

    /**
     * Gets the value of the inputResolution property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getInputResolution() {
        return inputResolution;
    }

    /**
     * Sets the value of the inputResolution property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setInputResolution(Integer value) {
        this.inputResolution = value;
    }

    /**
     * Gets the value of the isDefined property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIsDefined() {
        // This can return null when IsDefined was not sent. Treating null as false is the caller's
        // decision.
        return isDefined;
    }

    /**
     * Sets the value of the isDefined property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsDefined(Boolean value) {
        this.isDefined = value;
    }

    /**
     * Gets the value of the recognizedAnnotationAge property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecognizedAnnotationAge() {
        return recognizedAnnotationAge;
    }

    /**
     * Sets the value of the recognizedAnnotationAge property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecognizedAnnotationAge(Boolean value) {
        this.recognizedAnnotationAge = value;
    }

    /**
     * Gets the value of the recognizedAnnotationArea property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecognizedAnnotationArea() {
        return recognizedAnnotationArea;
    }

    /**
     * Sets the value of the recognizedAnnotationArea property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecognizedAnnotationArea(Boolean value) {
        this.recognizedAnnotationArea = value;
    }

    /**
     * Gets the value of the recognizedAnnotationBorderColor property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getRecognizedAnnotationBorderColor() {
        // Null here means the element is absent, while a nil wrapper means it was sent as
        // explicitly nil. The two cases marshal differently.
        return recognizedAnnotationBorderColor;
    }

    /**
     * Sets the value of the recognizedAnnotationBorderColor property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setRecognizedAnnotationBorderColor(JAXBElement<String> value) {
        this.recognizedAnnotationBorderColor = value;
    }

    /**
     * Gets the value of the recognizedAnnotationFontColor property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getRecognizedAnnotationFontColor() {
        return recognizedAnnotationFontColor;
    }

    /**
     * Sets the value of the recognizedAnnotationFontColor property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setRecognizedAnnotationFontColor(JAXBElement<String> value) {
        this.recognizedAnnotationFontColor = value;
    }

    /**
     * Gets the value of the recognizedAnnotationGender property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecognizedAnnotationGender() {
        return recognizedAnnotationGender;
    }

    /**
     * Sets the value of the recognizedAnnotationGender property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecognizedAnnotationGender(Boolean value) {
        this.recognizedAnnotationGender = value;
    }

    /**
     * Gets the value of the recognizedAnnotationName property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecognizedAnnotationName() {
        return recognizedAnnotationName;
    }

    /**
     * Sets the value of the recognizedAnnotationName property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecognizedAnnotationName(Boolean value) {
        this.recognizedAnnotationName = value;
    }

    /**
     * Gets the value of the recognizedAnnotationReliability property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecognizedAnnotationReliability() {
        return recognizedAnnotationReliability;
    }

    /**
     * Sets the value of the recognizedAnnotationReliability property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecognizedAnnotationReliability(Boolean value) {
        this.recognizedAnnotationReliability = value;
    }

    /**
     * Gets the value of the recognizedBlur property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecognizedBlur() {
        return recognizedBlur;
    }

    /**
     * Sets the value of the recognizedBlur property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecognizedBlur(Boolean value) {
        this.recognizedBlur = value;
    }

    /**
     * Gets the value of the recognizedList property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecognizedList() {
        return recognizedList;
    }

    /**
     * Sets the value of the recognizedList property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecognizedList(Boolean value) {
        this.recognizedList = value;
    }

    /**
     * Gets the value of the recognizedLog property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecognizedLog() {
        return recognizedLog;
    }

    /**
     * Sets the value of the recognizedLog property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecognizedLog(Boolean value) {
        this.recognizedLog = value;
    }

    /**
     * Gets the value of the recordAppend property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordAppend() {
        return recordAppend;
    }

    /**
     * Sets the value of the recordAppend property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordAppend(Integer value) {
        this.recordAppend = value;
    }

    /**
     * Gets the value of the recordFilename property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getRecordFilename() {
        // Only this piece of the filename is returned; prefix and suffix have to be read
        // separately.
        return recordFilename;
    }

    /**
     * Sets the value of the recordFilename property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setRecordFilename(JAXBElement<String> value) {
        this.recordFilename = value;
    }

    /**
     * Gets the value of the recordFilenamePrefix property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getRecordFilenamePrefix() {
        return recordFilenamePrefix;
    }

    /**
     * Sets the value of the recordFilenamePrefix property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setRecordFilenamePrefix(JAXBElement<String> value) {
        this.recordFilenamePrefix = value;
    }

    /**
     * Gets the value of the recordFilenameSufix property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getRecordFilenameSufix() {
        return recordFilenameSufix;
    }

    /**
     * Sets the value of the recordFilenameSufix property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setRecordFilenameSufix(JAXBElement<String> value) {
        // Replaces the wrapper by reference, and any qualified name it carries is what gets
        // written.
        this.recordFilenameSufix = value;
    }

    /**
     * Gets the value of the recordMaxActionType property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordMaxActionType() {
        return recordMaxActionType;
    }

    /**
     * Sets the value of the recordMaxActionType property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordMaxActionType(Integer value) {
        this.recordMaxActionType = value;
    }

    /**
     * Gets the value of the recordMaxDuration property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordMaxDuration() {
        return recordMaxDuration;
    }

    /**
     * Sets the value of the recordMaxDuration property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordMaxDuration(Integer value) {
        this.recordMaxDuration = value;
    }

    /**
     * Gets the value of the recordMaxFileSize property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordMaxFileSize() {
        return recordMaxFileSize;
    }

    /**
     * Sets the value of the recordMaxFileSize property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordMaxFileSize(Integer value) {
        this.recordMaxFileSize = value;
    }

    /**
     * Gets the value of the recordResolution property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordResolution() {
        return recordResolution;
    }

    /**
     * Sets the value of the recordResolution property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordResolution(Integer value) {
        this.recordResolution = value;
    }

    /**
     * Gets the value of the recordShowTime property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRecordShowTime() {
        return recordShowTime;
    }

    /**
     * Sets the value of the recordShowTime property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRecordShowTime(Boolean value) {
        this.recordShowTime = value;
    }

    // Unlike its neighbours, this getter has no Javadoc, but it behaves the same way: it returns
    // the nullable Integer, or null when the element is absent.
    public Integer getRecordShowTimePosition() {
        return recordShowTimePosition;
    }

    // This setter stores the value with no check, and null omits the element.
    public void setRecordShowTimePosition(Integer value) {
        this.recordShowTimePosition = value;
    }

    /**
     * Gets the value of the recordSplitType property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordSplitType() {
        return recordSplitType;
    }

    /**
     * Sets the value of the recordSplitType property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordSplitType(Integer value) {
        this.recordSplitType = value;
    }

    /**
     * Gets the value of the recordSplitValue property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordSplitValue() {
        return recordSplitValue;
    }

    /**
     * Sets the value of the recordSplitValue property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordSplitValue(Integer value) {
        this.recordSplitValue = value;
    }

    /**
     * Gets the value of the recordStoragePath property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getRecordStoragePath() {
        return recordStoragePath;
    }

    /**
     * Sets the value of the recordStoragePath property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setRecordStoragePath(JAXBElement<String> value) {
        this.recordStoragePath = value;
    }

    /**
     * Gets the value of the recordStorageType property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordStorageType() {
        return recordStorageType;
    }

    /**
     * Sets the value of the recordStorageType property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordStorageType(Integer value) {
        this.recordStorageType = value;
    }

    /**
     * Gets the value of the recordThreshold property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRecordThreshold() {
        return recordThreshold;
    }

    /**
     * Sets the value of the recordThreshold property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRecordThreshold(Integer value) {
        this.recordThreshold = value;
    }

    /**
     * Gets the value of the thresholdConfirmation property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getThresholdConfirmation() {
        return thresholdConfirmation;
    }

    /**
     * Sets the value of the thresholdConfirmation property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setThresholdConfirmation(Integer value) {
        this.thresholdConfirmation = value;
    }

    /**
     * Gets the value of the thresholdConfirmationMatches property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getThresholdConfirmationMatches() {
        return thresholdConfirmationMatches;
    }

    /**
     * Sets the value of the thresholdConfirmationMatches property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setThresholdConfirmationMatches(Integer value) {
        this.thresholdConfirmationMatches = value;
    }

    /**
     * Gets the value of the thresholdDetection property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getThresholdDetection() {
        return thresholdDetection;
    }

    /**
     * Sets the value of the thresholdDetection property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setThresholdDetection(Integer value) {
        this.thresholdDetection = value;
    }

    /**
     * Gets the value of the thresholdFaceRotation property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isThresholdFaceRotation() {
        return thresholdFaceRotation;
    }

    /**
     * Sets the value of the thresholdFaceRotation property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setThresholdFaceRotation(Boolean value) {
        this.thresholdFaceRotation = value;
    }

    /**
     * Gets the value of the thresholdFrequency property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getThresholdFrequency() {
        return thresholdFrequency;
    }

    /**
     * Sets the value of the thresholdFrequency property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setThresholdFrequency(Integer value) {
        this.thresholdFrequency = value;
    }

    /**
     * Gets the value of the thresholdQuality property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getThresholdQuality() {
        return thresholdQuality;
    }

    /**
     * Sets the value of the thresholdQuality property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setThresholdQuality(Integer value) {
        this.thresholdQuality = value;
    }

    /**
     * Gets the value of the thresholdRecognition property.
     *
     * @return possible object is
     * {@link Float }
     */
    public Float getThresholdRecognition() {
        // Returns a Float that may be null, so unboxing it straight to float throws when it is
        // absent.
        return thresholdRecognition;
    }

    /**
     * Sets the value of the thresholdRecognition property.
     *
     * @param value allowed object is
     *              {@link Float }
     */
    public void setThresholdRecognition(Float value) {
        // Stores the value as given. Values such as NaN or negative numbers are not rejected here.
        this.thresholdRecognition = value;
    }

    /**
     * Gets the value of the thresholdResolution property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getThresholdResolution() {
        return thresholdResolution;
    }

    /**
     * Sets the value of the thresholdResolution property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setThresholdResolution(Integer value) {
        this.thresholdResolution = value;
    }

    /**
     * Gets the value of the thresholdRetention property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getThresholdRetention() {
        return thresholdRetention;
    }

    /**
     * Sets the value of the thresholdRetention property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setThresholdRetention(Integer value) {
        this.thresholdRetention = value;
    }

    /**
     * Gets the value of the thresholdSampling property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getThresholdSampling() {
        return thresholdSampling;
    }

    /**
     * Sets the value of the thresholdSampling property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setThresholdSampling(Integer value) {
        this.thresholdSampling = value;
    }

    /**
     * Gets the value of the thresholdTraining property.
     *
     * @return possible object is
     * {@link Float }
     */
    public Float getThresholdTraining() {
        return thresholdTraining;
    }

    /**
     * Sets the value of the thresholdTraining property.
     *
     * @param value allowed object is
     *              {@link Float }
     */
    public void setThresholdTraining(Float value) {
        // Stores the value as given and does not change ThresholdUseTraining.
        this.thresholdTraining = value;
    }

    /**
     * Gets the value of the thresholdUseTraining property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isThresholdUseTraining() {
        return thresholdUseTraining;
    }

    /**
     * Sets the value of the thresholdUseTraining property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setThresholdUseTraining(Boolean value) {
        this.thresholdUseTraining = value;
    }

    /**
     * Gets the value of the unknownAnnotationAge property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUnknownAnnotationAge() {
        return unknownAnnotationAge;
    }

    /**
     * Sets the value of the unknownAnnotationAge property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUnknownAnnotationAge(Boolean value) {
        this.unknownAnnotationAge = value;
    }

    /**
     * Gets the value of the unknownAnnotationArea property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUnknownAnnotationArea() {
        return unknownAnnotationArea;
    }

    /**
     * Sets the value of the unknownAnnotationArea property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUnknownAnnotationArea(Boolean value) {
        this.unknownAnnotationArea = value;
    }

    /**
     * Gets the value of the unknownAnnotationBorderColor property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUnknownAnnotationBorderColor() {
        return unknownAnnotationBorderColor;
    }

    /**
     * Sets the value of the unknownAnnotationBorderColor property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUnknownAnnotationBorderColor(JAXBElement<String> value) {
        this.unknownAnnotationBorderColor = value;
    }

    /**
     * Gets the value of the unknownAnnotationFontColor property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUnknownAnnotationFontColor() {
        return unknownAnnotationFontColor;
    }

    /**
     * Sets the value of the unknownAnnotationFontColor property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUnknownAnnotationFontColor(JAXBElement<String> value) {
        this.unknownAnnotationFontColor = value;
    }

    /**
     * Gets the value of the unknownAnnotationGender property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUnknownAnnotationGender() {
        return unknownAnnotationGender;
    }

    /**
     * Sets the value of the unknownAnnotationGender property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUnknownAnnotationGender(Boolean value) {
        this.unknownAnnotationGender = value;
    }

    /**
     * Gets the value of the unknownAnnotationName property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUnknownAnnotationName() {
        return unknownAnnotationName;
    }

    /**
     * Sets the value of the unknownAnnotationName property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUnknownAnnotationName(Boolean value) {
        this.unknownAnnotationName = value;
    }

    /**
     * Gets the value of the unknownBlur property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUnknownBlur() {
        return unknownBlur;
    }

    /**
     * Sets the value of the unknownBlur property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUnknownBlur(Boolean value) {
        this.unknownBlur = value;
    }

    /**
     * Gets the value of the unknownList property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUnknownList() {
        return unknownList;
    }

    /**
     * Sets the value of the unknownList property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUnknownList(Boolean value) {
        this.unknownList = value;
    }

    /**
     * Gets the value of the unknownLog property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUnknownLog() {
        // Returns null when the element is absent, so callers must not unbox it directly.
        return unknownLog;
    }

    /**
     * Sets the value of the unknownLog property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUnknownLog(Boolean value) {
        this.unknownLog = value;
    }

}
