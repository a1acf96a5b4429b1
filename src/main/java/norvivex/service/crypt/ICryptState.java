package norvivex.service.crypt;

public interface ICryptState {
    // decrypt into internal buffer and return a copy.
    byte[] decrypt(final byte[] data, final int length);
    boolean isInitialized();

    // encrypt into internal buffer and return a copy
    byte[] encrypt(final byte[] buffer, final int length);
    void setKeys(final byte[] rkey, final byte[] eiv, final byte[] div);
    byte[] getClientNonce();
    void setServerNonce(final byte[] newNonce);

    /**
     * @return true if the owner should renegotiate the nonce on the control channel -
     *         the UDP stream stopped decrypting while packets arrive.
     *         Defaults to false for cipher states without a resync concept.
     */
    default boolean takeResyncRequest() {
        return false;
    }
}
