// Stand-in for the host application server's exception of its encryption service.
package weblogic.security.internal.encryption;

public class EncryptionServiceException extends Exception {
    public EncryptionServiceException(Throwable cause) {
        super(cause);
    }
}
