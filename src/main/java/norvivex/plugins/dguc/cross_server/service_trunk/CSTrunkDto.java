/*
 * Holds one trunk record as Gson maps it to and from JSON, with the keys id, host, port and a
 * nested user object that supplies the login and password.
 */
package norvivex.plugins.dguc.cross_server.service_trunk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CSTrunkDto implements Serializable {
    /**
     * id	            int
     * host	            string
     * port	            int
     * user	            {
     * login    string
     * password string
     * }
     */

    //region data
    @SerializedName("id")
    private Integer id;

    @SerializedName("host")
    private String host;

    @SerializedName("port")
    private Integer port;

    @SerializedName("user")
    private CSTrunkUserDto user;


    //endregion

    //region properties
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public CSTrunkUserDto getUser() {
        return user;
    }

    public void setUser(CSTrunkUserDto user) {
        this.user = user;
    }

    /**
     * Returns the empty string rather than null when no user is set, so callers need no null
     * check. A set user with a null login still yields null.
     */
    public String getUserName() {
        return user == null ? "" : user.getLogin();
    }

    public String getPass() {
        return user == null ? "" : user.getPassword();
    }

    @Override
    public String toString() {
        // The %d conversions print "null" for a null Integer, so a record with no id or port still
        // formats without throwing.
        return String.format("[id:%d host:%s port:%d user:%s]", id, host, port, String.valueOf(user));
    }
    //endregion
}
