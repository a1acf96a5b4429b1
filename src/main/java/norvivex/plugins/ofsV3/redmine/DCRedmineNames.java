/*
 * Builds, from a DC host, port and user name, the names used inside Redmine. Each is built by
 * joining the server's emc_project value, the port and the user name with fixed separators and
 * suffixes. The password is the lowercase hex MD5 of the Redmine user name, so the same inputs
 * always give the same password. All values are computed once in the constructor and only read
 * afterwards.
 */
package norvivex.plugins.ofsV3.redmine;

import java.security.MessageDigest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;

/**
 * вспомогательный класс. хранит используемые идентификаторы (имена, пароли)
 * внутри redmine, вычисленные на основе параметров доступа к dc
 */

public class DCRedmineNames {
    private static final Logger logger = LoggerFactory.getLogger(DCRedmineNames.class.getName());
    private final String dcHost;
    private final String dcPort;
    private final String dcUserName;

    private String rmHostPort;     // project_port@
    private String rmUser;         // project_port@dc_user_name   имя пользователя в redmine
    private String rmPassword;     // md5(rmUser)  пароль пользователя в redmine
    private String rmHostProject;  // имя redmine проекта
    private String rmEmail;        // project_port_dc_user_name@users.example


    /**
     * If any step throws, the exception is logged as a warning and any Redmine fields not yet
     * assigned stay null. dcHost is stored but is not used in any derived name.
     */
    public DCRedmineNames(final String dcHost, final String dcPort, final String dcUserName) {
        this.dcHost = dcHost;
        this.dcPort = dcPort;
        this.dcUserName = dcUserName;
        try {
            // defaultString turns a missing project config into "", so with project "p" and port
            // "8080" the prefix is "p_8080@".
            String project = StringUtils.defaultString(Globals.SERVICE.getServerManager().getConfig("emc_project"));
            this.rmHostPort = project.concat("_").concat(dcPort).concat("@");
            // The user name is appended after the "@" of the host-port prefix; for example user
            // "bob" gives "p_8080@bob".
            this.rmUser = rmHostPort.concat(this.getDcUserName());
            this.rmHostProject = project;
            this.rmEmail = project.concat("_").concat(dcPort)
                    .concat("_").concat(dcUserName).concat("@users.example");

            MessageDigest md = MessageDigest.getInstance("MD5");
            // The digest is taken over the bytes of rmUser, so the password changes whenever the
            // project, port or user name changes.
            byte[] thedigest = md.digest(this.rmUser.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < thedigest.length; i++) {
                // Masking with 0xFF stops negative bytes from sign-extending; a byte 0x0A gives
                // "a", which is padded to "0a", so each byte always contributes two hex digits.
                String hex = Integer.toHexString(0xFF & thedigest[i]);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
            this.rmPassword = hexString.toString();

        } catch (Exception ex) {
            logger.warn(ex.toString());
        }
    }

    public String getDcHost() {
        return dcHost;
    }

    public String getDcPort() {
        return dcPort;
    }

    public String getDcUserName() {
        return dcUserName;
    }

    public String getRmHostPort() {
        return rmHostPort;
    }

    public String getRmUser() {
        return rmUser;
    }

    public String getRmPassword() {
        return rmPassword;
    }

    public String getRmHostProject() {
        return rmHostProject;
    }

    public String getRmEmail() {
        return rmEmail;
    }

    @Override
    public String toString() {
        return this.rmUser.concat(" | ").concat(this.rmHostProject);
    }

}
