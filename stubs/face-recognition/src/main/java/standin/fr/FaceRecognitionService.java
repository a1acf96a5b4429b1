/*
 * Stand-in for the face-recognition SOAP service (a WCF service "Service1", port type IService1,
 * SOAP 1.1 BasicHttpBinding), written from the console's client: norvivex.notifications.org.tempuri
 * .Service1/IService1 and its callers FRSoapClientWSDL and FaceRecognizeBean. Not the real service:
 * it recognizes nobody.
 *
 *   java -jar stubs/face-recognition/target/face-recognition-1.0.jar [port]      (port 8733)
 *
 * Publishes http://127.0.0.1:<port>/Service1.svc with the JAX-WS runtime the console uses; the
 * console finds it through server config fr_ip=127.0.0.1:<port>. The WSDL at ?wsdl lists every
 * operation of IService1 (operations.txt), because the client's runtime refuses a WSDL that lacks
 * any operation of its interface. The console calls only Mobile_CheckImage; the other operations
 * answer with a SOAP fault. Prints "READY ..." once it listens.
 *
 * Mobile_CheckImage takes a Base64 image (_item) and answers a ';'-separated list of text rows
 * and Base64 image rows: here "No faces recognized." for an image it can read (it has no face
 * detector, so it finds no face and sends no image back), and "A generic error occurred in GDI+."
 * for data it cannot read as an image, the two replies the console knows.
 */
package standin.fr;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import jakarta.xml.ws.Endpoint;
import jakarta.xml.ws.Provider;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.ServiceMode;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceProvider;
import jakarta.xml.ws.soap.SOAPBinding;

@WebServiceProvider(serviceName = "Service1", portName = "BasicHttpBinding_IService1", targetNamespace = FaceRecognitionService.NS)
@ServiceMode(Service.Mode.PAYLOAD)
public class FaceRecognitionService implements Provider<Source> {

	static final String NS = "http://tempuri.org/";
	private static final int DEFAULT_PORT = 8733;
	private static final String CHECK_IMAGE = "Mobile_CheckImage";
	static final String NO_FACES = "No faces recognized.";
	static final String NOT_AN_IMAGE = "A generic error occurred in GDI+.";

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		String address = "http://127.0.0.1:" + port + "/Service1.svc";
		List<String> operations = operations();

		Source wsdl = new StreamSource(new StringReader(wsdl(operations, address)), address + "?wsdl");
		Endpoint endpoint = Endpoint.create(SOAPBinding.SOAP11HTTP_BINDING, new FaceRecognitionService());
		endpoint.setMetadata(List.of(wsdl));
		endpoint.publish(address);

		log("%d operations of IService1 in the WSDL, %s answered", operations.size(), CHECK_IMAGE);
		System.out.printf("READY fr_ip=127.0.0.1:%d wsdl=%s?wsdl%n", port, address);
		System.out.flush();
	}

	@Override
	public Source invoke(Source request) {
		Element body = element(request);
		if (!NS.equals(body.getNamespaceURI()) || !CHECK_IMAGE.equals(body.getLocalName())) {
			log("%s: not provided", body.getLocalName());
			throw new WebServiceException("Operation " + body.getLocalName() + " is not provided by the face-recognition stand-in");
		}
		String result = checkImage(child(body, "_item"));
		return response(CHECK_IMAGE + "Response", CHECK_IMAGE + "Result", result);
	}

	/** The answer of Mobile_CheckImage to the Base64 text of an image. */
	static String checkImage(String base64) {
		if (base64 == null) {
			throw new WebServiceException("No image in _item");
		}
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			throw new WebServiceException("The image is not Base64: " + e.getMessage());
		}
		BufferedImage image;
		try {
			image = ImageIO.read(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			image = null;
		}
		String result = image == null ? NOT_AN_IMAGE : NO_FACES;
		log("%s: %d bytes, %s -> %s", CHECK_IMAGE, bytes.length,
				image == null ? "not an image" : image.getWidth() + "x" + image.getHeight() + " px", result);
		return result;
	}

	/** The names of IService1's operations, from operations.txt. */
	static List<String> operations() throws IOException {
		try (InputStream in = FaceRecognitionService.class.getResourceAsStream("operations.txt")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).lines()
					.map(String::strip)
					.filter(line -> !line.isEmpty() && !line.startsWith("#"))
					.toList();
		}
	}

	/**
	 * The WSDL of Service1 as WCF shapes it: document/literal wrapped, one request element named
	 * like the operation and one response element "<operation>Response". Mobile_CheckImage has its
	 * real message types; the others accept any content.
	 */
	static String wsdl(List<String> operations, String address) {
		StringBuilder elements = new StringBuilder();
		StringBuilder messages = new StringBuilder();
		StringBuilder portType = new StringBuilder();
		StringBuilder binding = new StringBuilder();
		for (String op : operations) {
			if (op.equals(CHECK_IMAGE)) {
				elements.append(stringElement(op, "_item"))
						.append(stringElement(op + "Response", op + "Result"));
			} else {
				elements.append("<xs:element name=\"").append(op).append("\" type=\"tns:AnyContent\"/>\n")
						.append("<xs:element name=\"").append(op).append("Response\" type=\"tns:AnyContent\"/>\n");
			}
			messages.append("<wsdl:message name=\"IService1_").append(op).append("_InputMessage\">")
					.append("<wsdl:part name=\"parameters\" element=\"tns:").append(op).append("\"/></wsdl:message>\n")
					.append("<wsdl:message name=\"IService1_").append(op).append("_OutputMessage\">")
					.append("<wsdl:part name=\"parameters\" element=\"tns:").append(op).append("Response\"/></wsdl:message>\n");
			portType.append("<wsdl:operation name=\"").append(op).append("\">")
					.append("<wsdl:input message=\"tns:IService1_").append(op).append("_InputMessage\"/>")
					.append("<wsdl:output message=\"tns:IService1_").append(op).append("_OutputMessage\"/>")
					.append("</wsdl:operation>\n");
			binding.append("<wsdl:operation name=\"").append(op).append("\">")
					.append("<soap:operation soapAction=\"").append(NS).append("IService1/").append(op).append("\" style=\"document\"/>")
					.append("<wsdl:input><soap:body use=\"literal\"/></wsdl:input>")
					.append("<wsdl:output><soap:body use=\"literal\"/></wsdl:output>")
					.append("</wsdl:operation>\n");
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<wsdl:definitions name=\"Service1\" targetNamespace=\"" + NS + "\""
				+ " xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
				+ " xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"" + NS + "\">\n"
				+ "<wsdl:types><xs:schema elementFormDefault=\"qualified\" targetNamespace=\"" + NS + "\">\n"
				+ "<xs:complexType name=\"AnyContent\"><xs:sequence>"
				+ "<xs:any minOccurs=\"0\" maxOccurs=\"unbounded\" processContents=\"skip\"/></xs:sequence></xs:complexType>\n"
				+ elements
				+ "</xs:schema></wsdl:types>\n"
				+ messages
				+ "<wsdl:portType name=\"IService1\">\n" + portType + "</wsdl:portType>\n"
				+ "<wsdl:binding name=\"BasicHttpBinding_IService1\" type=\"tns:IService1\">"
				+ "<soap:binding transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n" + binding + "</wsdl:binding>\n"
				+ "<wsdl:service name=\"Service1\"><wsdl:port name=\"BasicHttpBinding_IService1\" binding=\"tns:BasicHttpBinding_IService1\">"
				+ "<soap:address location=\"" + address + "\"/></wsdl:port></wsdl:service>\n"
				+ "</wsdl:definitions>\n";
	}

	private static String stringElement(String name, String field) {
		return "<xs:element name=\"" + name + "\"><xs:complexType><xs:sequence>"
				+ "<xs:element minOccurs=\"0\" name=\"" + field + "\" nillable=\"true\" type=\"xs:string\"/>"
				+ "</xs:sequence></xs:complexType></xs:element>\n";
	}

	private static Element element(Source source) {
		try {
			DOMResult result = new DOMResult();
			TransformerFactory.newInstance().newTransformer().transform(source, result);
			Node node = result.getNode();
			return node instanceof Document document ? document.getDocumentElement() : (Element) node.getFirstChild();
		} catch (TransformerException e) {
			throw new WebServiceException(e);
		}
	}

	/** The text of the child element {NS}name, or null when it is absent or nil. */
	private static String child(Element parent, String name) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element element && name.equals(element.getLocalName()) && NS.equals(element.getNamespaceURI())) {
				boolean nil = "true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
				return nil ? null : element.getTextContent();
			}
		}
		return null;
	}

	private static Source response(String wrapper, String field, String value) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().newDocument();
			Element response = document.createElementNS(NS, wrapper);
			Element result = document.createElementNS(NS, field);
			result.setTextContent(value);
			response.appendChild(result);
			document.appendChild(response);
			return new DOMSource(document);
		} catch (ParserConfigurationException e) {
			throw new WebServiceException(e);
		}
	}

	static void log(String format, Object... args) {
		System.out.println(LocalTime.now().truncatedTo(ChronoUnit.MILLIS) + " " + String.format(format, args));
		System.out.flush();
	}
}
