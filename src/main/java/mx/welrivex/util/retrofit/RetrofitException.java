package mx.welrivex.util.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one error type the API's observables emit. getKind tells a server answer (HTTP) from a
 * failed connection (NETWORK) and anything else (UNEXPECTED).
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        /** The request could not reach the server or its answer could not be read. */
        NETWORK,
        /** The server answered with a non-2xx status. */
        HTTP,
        /** Any other error, e.g. a body that does not match the expected type. */
        UNEXPECTED
    }

    private final Response<?> response;
    private final Kind kind;
    private final Retrofit retrofit;

    private RetrofitException(String message, Response<?> response, Kind kind,
                              Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        String message = response.code() + " " + response.message() + " " + url;
        return new RetrofitException(message, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.UNEXPECTED, exception,
                null);
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The HTTP error body converted to type, or null when there is no body or it cannot be read.
     */
    public <T> T getErrorBodyAs(Class<T> type) {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        Converter<ResponseBody, T> converter =
                retrofit.responseBodyConverter(type, new Annotation[0]);
        try {
            return converter.convert(response.errorBody());
        } catch (IOException e) {
            return null;
        }
    }
}
