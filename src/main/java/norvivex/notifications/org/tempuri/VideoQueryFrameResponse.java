/*
 * Reply wrapper for Video_QueryFrame whose result is a structured ObjectFrame under
 * Video_QueryFrameResult, rather than the string results most replies here carry.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "videoQueryFrameResult"
})
@XmlRootElement(name = "Video_QueryFrameResponse")
public class VideoQueryFrameResponse {

    // Null when the reply has no result element. getValue may also be null for a nil element, so
    // callers need to check both before using the frame.
    @XmlElementRef(name = "Video_QueryFrameResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectFrame> videoQueryFrameResult;

    public JAXBElement<ObjectFrame> getVideoQueryFrameResult() {
        return videoQueryFrameResult;
    }

    public void setVideoQueryFrameResult(JAXBElement<ObjectFrame> value) {
        this.videoQueryFrameResult = value;
    }

}
