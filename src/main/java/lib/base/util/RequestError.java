package lib.base.util;

/**
 * Why a request did not succeed: the domain that failed and its code.
 */
public final class RequestError {
    public final String domain;
    public final int code;

    public RequestError(String domain, int code) {
        this.domain = domain;
        this.code = code;
    }
}
