// Stand-in for the lib.mail JavaMail wrapper (not served): the members this app calls.
package lib.mail;

import java.util.Properties;

/**
 * Server, account and message of one mail.
 */
public class MailInfo {
    private String serverHost;
    private String serverPort = "25";
    private boolean validate;
    private String userName;
    private String password;
    private String fromAddress;
    private String toAddress;
    private String subject;
    private String content;

    public Properties getProperties() {
        Properties p = new Properties();
        p.put("mail.smtp.host", serverHost);
        p.put("mail.smtp.port", serverPort);
        p.put("mail.smtp.auth", validate ? "true" : "false");
        return p;
    }

    public void setServerHost(String serverHost) { this.serverHost = serverHost; }
    public void setServerPort(String serverPort) { this.serverPort = serverPort; }
    public boolean isValidate() { return validate; }
    public void setValidate(boolean validate) { this.validate = validate; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getFromAddress() { return fromAddress; }
    public void setFromAddress(String fromAddress) { this.fromAddress = fromAddress; }
    public String getToAddress() { return toAddress; }
    public void setToAddress(String toAddress) { this.toAddress = toAddress; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
