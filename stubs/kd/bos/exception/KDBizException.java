// Stand-in for the host platform's KDBizException: an unchecked business error with its message.
package kd.bos.exception;

public class KDBizException extends RuntimeException {
    public KDBizException(String message) {
        super(message);
    }
}
