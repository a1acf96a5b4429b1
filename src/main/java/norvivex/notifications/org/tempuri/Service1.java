package norvivex.notifications.org.tempuri;

import java.net.MalformedURLException;
import java.net.URL;
import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;

/**
 * Client of the WCF face-recognition service. Its WSDL is read from the host that the server
 * config key "fr_ip" names; call {@link #SET_WSDL_LOCATION(String)} before creating the service.
 * The endpoint address is the one the WSDL's BasicHttpBinding_IService1 port gives.
 */
@WebServiceClient(name = "Service1", targetNamespace = "http://tempuri.org/")
public class Service1
    extends Service
{

    private static volatile URL SERVICE1_WSDL_LOCATION;
    private static volatile WebServiceException SERVICE1_EXCEPTION;
    private final static QName SERVICE1_QNAME = new QName("http://tempuri.org/", "Service1");

    /**
     * Sets the WSDL location to http://{host}/Service1.svc?wsdl for the services created after
     * this call.
     * 
     * @param host
     *     the service host, optionally with ":port"
     */
    public static void SET_WSDL_LOCATION(String host) {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://" + host + "/Service1.svc?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SERVICE1_WSDL_LOCATION = url;
        SERVICE1_EXCEPTION = e;
    }

    public Service1() {
        super(__getWsdlLocation(), SERVICE1_QNAME);
    }

    /**
     * 
     * @return
     *     returns IService1
     */
    @WebEndpoint(name = "BasicHttpBinding_IService1")
    public IService1 getBasicHttpBindingIService1() {
        return super.getPort(new QName("http://tempuri.org/", "BasicHttpBinding_IService1"), IService1.class);
    }

    private static URL __getWsdlLocation() {
        if (SERVICE1_EXCEPTION!= null) {
            throw SERVICE1_EXCEPTION;
        }
        return SERVICE1_WSDL_LOCATION;
    }

}
