package norvivex.plugins.sip_bridge.model;

import norvivex.model.User;

/**
 * A participant of a bridged call: the user and the state of its SIP dialog in this call.
 */
public class SipUserFacade {

    private final User user;
    private volatile SipUserState sipState;

    /** A participant that has not been started yet. */
    public SipUserFacade(User user) {
        this(user, SipUserState.New);
    }

    public SipUserFacade(User user, SipUserState sipState) {
        this.user = user;
        this.sipState = sipState;
    }

    public User getUser() {
        return user;
    }

    public int getId() {
        return user.getId();
    }

    public SipUserState getSipState() {
        return sipState;
    }

    public void setSipState(SipUserState sipState) {
        this.sipState = sipState;
    }

    @Override
    public String toString() {
        return user.getId() + ":" + user.getName() + ":" + sipState;
    }
}
