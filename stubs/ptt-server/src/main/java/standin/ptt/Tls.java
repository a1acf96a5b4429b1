/*
 * Stand-in PTT server, written from the client's callers: its TLS identity. A self-signed RSA
 * certificate for 127.0.0.1 and localhost (the console checks the host name), made on the first
 * start and kept in the TLS directory:
 *   server.p12      the key and certificate (password "changeit")
 *   truststore.jks  the certificate alone, for -Djavax.net.ssl.trustStore=... on the console's
 *                   or the harness's java command line
 *   server.pem      the certificate in PEM
 */
package standin.ptt;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

final class Tls {

	static final String PROTOCOL = "TLSv1.2";
	private static final char[] PASSWORD = "changeit".toCharArray();
	private static final String ALIAS = "ptt-server";

	final SSLContext context;
	final Path trustStore;

	private Tls(SSLContext context, Path trustStore) {
		this.context = context;
		this.trustStore = trustStore;
	}

	static Tls load(Path dir) throws IOException, GeneralSecurityException {
		Path keyStoreFile = dir.resolve("server.p12");
		Path trustStoreFile = dir.resolve("truststore.jks");
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		if (Files.exists(keyStoreFile) && Files.exists(trustStoreFile) && stillValid(keyStoreFile, keyStore)) {
			PttServer.log("TLS certificate from %s", keyStoreFile);
		} else {
			Files.createDirectories(dir);
			X509Certificate certificate = create(keyStore);
			try (OutputStream out = Files.newOutputStream(keyStoreFile)) {
				keyStore.store(out, PASSWORD);
			}
			KeyStore trust = KeyStore.getInstance("JKS");
			trust.load(null, null);
			trust.setCertificateEntry(ALIAS, certificate);
			try (OutputStream out = Files.newOutputStream(trustStoreFile)) {
				trust.store(out, PASSWORD);
			}
			String pem = "-----BEGIN CERTIFICATE-----\n"
					+ Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(certificate.getEncoded())
					+ "\n-----END CERTIFICATE-----\n";
			Files.writeString(dir.resolve("server.pem"), pem, StandardCharsets.US_ASCII);
			PttServer.log("TLS certificate made: %s", keyStoreFile);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, PASSWORD);
		SSLContext context = SSLContext.getInstance(PROTOCOL);
		context.init(keyManagers.getKeyManagers(), null, new SecureRandom());
		return new Tls(context, trustStoreFile);
	}

	private static boolean stillValid(Path file, KeyStore keyStore) throws IOException {
		try (InputStream in = Files.newInputStream(file)) {
			keyStore.load(in, PASSWORD);
			X509Certificate certificate = (X509Certificate) keyStore.getCertificate(ALIAS);
			certificate.checkValidity(Date.from(Instant.now().plus(Duration.ofDays(1))));
			return true;
		} catch (GeneralSecurityException | RuntimeException e) {
			return false;
		}
	}

	private static X509Certificate create(KeyStore keyStore) throws IOException, GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		X500Name name = new X500Name("CN=127.0.0.1, O=Stand-in PTT server");
		Instant now = Instant.now();
		X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name,
				BigInteger.valueOf(now.toEpochMilli()), Date.from(now.minus(Duration.ofDays(1))),
				Date.from(now.plus(Duration.ofDays(5 * 365))), name, pair.getPublic());
		GeneralName[] names = new GeneralName[17];
		for (int i = 0; i < 16; i++) {
			names[i] = new GeneralName(GeneralName.iPAddress, "127.0.0." + (i + 1));
		}
		names[16] = new GeneralName(GeneralName.dNSName, "localhost");
		builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
		builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
		builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
		builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth));
		X509Certificate certificate;
		try {
			certificate = new JcaX509CertificateConverter()
					.getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
		} catch (OperatorCreationException e) {
			throw new GeneralSecurityException(e);
		}
		keyStore.load(null, null);
		keyStore.setKeyEntry(ALIAS, pair.getPrivate(), PASSWORD, new X509Certificate[] {certificate});
		return certificate;
	}

	/** An HTTPS server (TLS 1.2, this certificate) on the address, each request handled on its own virtual thread. */
	void serve(InetSocketAddress address, HttpHandler handler) throws IOException {
		HttpsServer https = HttpsServer.create(address, 0);
		https.setHttpsConfigurator(new HttpsConfigurator(context) {
			@Override
			public void configure(HttpsParameters params) {
				SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
				parameters.setProtocols(new String[] {PROTOCOL});
				params.setSSLParameters(parameters);
			}
		});
		https.setExecutor(Executors.newVirtualThreadPerTaskExecutor());
		https.createContext("/", handler);
		https.start();
	}
}
