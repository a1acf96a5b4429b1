/*
 * Stand-in for the e-mail inbox that the console's e-mail notifications poll (EmailNotificationPlugin,
 * ImapInbox), written from the client's callers: GreenMail (Maven Central), a real IMAP server, on a
 * loopback address, with SMTP beside it so that mail can be put in the inbox.
 *
 *   java -jar stubs/imap-server/target/imap-server-1.0.jar [--host 127.0.0.1] [--imap-port 3143]
 *        [--smtp-port 3025] [--user login:password@domain]...
 *
 * Plain IMAP (the console's security "none"); the user alerts:secret@localhost unless users are
 * given. Mail sent over SMTP to login@domain lands in that user's INBOX, for example
 *   curl smtp://127.0.0.1:3025 --mail-from pump@site --mail-rcpt alerts@localhost -T mail.txt
 * Prints "READY ..." once it listens; runs until it is stopped.
 */
package standin.imap;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.ArrayList;
import java.util.List;

public final class ImapServer {

	private ImapServer() {
	}

	public static void main(String[] args) throws InterruptedException {
		String host = "127.0.0.1";
		int imapPort = 3143;
		int smtpPort = 3025;
		List<String> users = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--host" -> host = args[++i];
				case "--imap-port" -> imapPort = Integer.parseInt(args[++i]);
				case "--smtp-port" -> smtpPort = Integer.parseInt(args[++i]);
				case "--user" -> users.add(args[++i]);
				default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
			}
		}
		if (users.isEmpty()) {
			users.add("alerts:secret@localhost");
		}
		GreenMail mail = new GreenMail(new ServerSetup[] {
				new ServerSetup(imapPort, host, ServerSetup.PROTOCOL_IMAP),
				new ServerSetup(smtpPort, host, ServerSetup.PROTOCOL_SMTP)});
		mail.start();
		for (String user : users) {
			int colon = user.indexOf(':');
			int at = user.lastIndexOf('@');
			if (colon < 1 || at < colon) {
				throw new IllegalArgumentException("A user is login:password@domain, not " + user);
			}
			String login = user.substring(0, colon);
			mail.setUser(login + user.substring(at), login, user.substring(colon + 1, at));
		}
		System.out.printf("READY imap=%s:%d smtp=%s:%d users=%s%n", host, imapPort, host, smtpPort, users);
		System.out.flush();
		Thread.currentThread().join();
	}
}
