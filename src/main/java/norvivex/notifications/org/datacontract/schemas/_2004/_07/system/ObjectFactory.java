package norvivex.notifications.org.datacontract.schemas._2004._07.system;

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
     * The namespace points to System.Drawing even though the Java package is named system; both
     * this and the XmlElementDecl must change together.
     */
    private final static QName _Image_QNAME = new QName("http://schemas.datacontract.org/2004/07/System.Drawing", "Image");

    /**
     * Создание нового экземпляра объекта {@link Image}.
     * 
     * @return
     *     новый экземпляр объекта {@link Image }
     */
    public Image createImage() {
        return new Image();
    }

    /**
     * Создание нового экземпляра объекта {@link JAXBElement}{@code <}{@link Image }{@code >}.
     * 
     * @param value
     *     экземпляр {@link Image }
     * @return
     *     новый экземпляр объекта {@link JAXBElement }{@code <}{@link Image }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/System.Drawing", name = "Image")
    public JAXBElement<Image> createImage(Image value) {
        // A null scope makes Image a global element; the wrapped value is stored as given.
        return new JAXBElement<Image>(_Image_QNAME, Image.class, null, value);
    }

}
