/*
 * Reply wrapper for Video_Prepare whose only content is an optional string, Video_PrepareResult,
 * which JAXB binds directly to the field.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "videoPrepareResult"
})
@XmlRootElement(name = "Video_PrepareResponse")
public class VideoPrepareResponse {

    // Null when the reply omits the result element. Callers should check it before calling
    // getValue.
    @XmlElementRef(name = "Video_PrepareResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> videoPrepareResult;

    public JAXBElement<String> getVideoPrepareResult() {
        return videoPrepareResult;
    }

    public void setVideoPrepareResult(JAXBElement<String> value) {
        this.videoPrepareResult = value;
    }

}
