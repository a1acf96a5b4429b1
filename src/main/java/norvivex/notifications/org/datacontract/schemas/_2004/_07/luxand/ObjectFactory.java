package norvivex.notifications.org.datacontract.schemas._2004._07.luxand;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
* Этот объект содержит фабричные методы для каждого производного класса, которые могут содержаться в содержимом JAXB-класса.
* 

*/

@XmlRegistry
public class ObjectFactory {

    /**
     * The QName must equal the namespace and name in the XmlElementDecl below, or marshalled and
     * parsed elements disagree.
     */
    private final static QName _FSDKCImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/Luxand", "FSDK.CImage");

    /**
     * Создание нового экземпляра объекта {@link FSDKCImage}.
     * 
     * @return
     *     новый экземпляр объекта {@link FSDKCImage }
     */
    public FSDKCImage createFSDKCImage() {
        // FSDKCImage has no fields, so this always marshals as an empty element.
        return new FSDKCImage();
    }

    /**
     * Создание нового экземпляра объекта {@link JAXBElement}{@code <}{@link FSDKCImage }{@code >}.
     * 
     * @param value
     *     экземпляр {@link FSDKCImage }
     * @return
     *     новый экземпляр объекта {@link JAXBElement }{@code <}{@link FSDKCImage }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Luxand", name = "FSDK.CImage")
    public JAXBElement<FSDKCImage> createFSDKCImage(FSDKCImage value) {
        // A null scope declares FSDK.CImage as a global element rather than one local to another
        // type.
        return new JAXBElement<FSDKCImage>(_FSDKCImage_QNAME, FSDKCImage.class, null, value);
    }

}
