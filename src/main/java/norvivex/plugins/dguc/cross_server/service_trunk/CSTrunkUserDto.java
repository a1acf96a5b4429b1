package norvivex.plugins.dguc.cross_server.service_trunk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson mapping of the {@code user} object of a trunk: the credentials the local server logs in to
 * the remote one with.
 */
public class CSTrunkUserDto implements Serializable {

    @SerializedName("login")
    private String login;

    @SerializedName("password")
    private String password;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // CSTrunkDto logs the user through this; the password is never written out.
        return "[login:" + login + "]";
    }
}
