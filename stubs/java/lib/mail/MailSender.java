// Stand-in for the lib.mail JavaMail wrapper (not served): the members this app calls,
// handing on to javax.mail.
package lib.mail;

import java.io.File;
import java.util.Date;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends a MailInfo over SMTP. Each send answers true when the server took the mail.
 */
public class MailSender {

    public boolean sendTextMail(MailInfo info) {
        try {
            MimeMessage message = newMessage(info);
            message.setText(info.getContent(), "UTF-8");
            Transport.send(message);
            return true;
        } catch (MessagingException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean sendMailWithAttachment(MailInfo info, File file) {
        try {
            MimeMessage message = newMessage(info);
            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(info.getContent(), "UTF-8");
            multipart.addBodyPart(text);
            MimeBodyPart attachment = new MimeBodyPart();
            attachment.attachFile(file);
            multipart.addBodyPart(attachment);
            message.setContent(multipart);
            Transport.send(message);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private MimeMessage newMessage(final MailInfo info) throws MessagingException {
        Authenticator authenticator = !info.isValidate() ? null : new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(info.getUserName(), info.getPassword());
            }
        };
        MimeMessage message = new MimeMessage(Session.getInstance(info.getProperties(), authenticator));
        message.setFrom(new InternetAddress(info.getFromAddress()));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(info.getToAddress()));
        message.setSubject(info.getSubject(), "UTF-8");
        message.setSentDate(new Date());
        return message;
    }
}
