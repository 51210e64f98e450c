/*
 * Wraps each call adapter that the RxJava 1 factory returns, so that any error its observable
 * emits becomes a RetrofitException of kind HTTP, NETWORK or UNEXPECTED. get asks the RxJava
 * factory first and wraps only what that factory accepts. The wrapper keeps the Retrofit instance
 * so a later HTTP error can convert its error body.
 */
package mx.welrivex.util.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * RxJava 1 call adapter whose observables fail only with RetrofitException. Return types the
 * RxJava adapter does not take (e.g. Call) get null, so Retrofit's own adapter handles them.
 */
public final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory original = RxJavaCallAdapterFactory.create();

    private RxErrorHandlingCallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A null result means the RxJava factory rejects this return type.
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        if (wrapped == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Observable<?>> {

        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Observable<?> adapt(Call<R> call) {
            // onErrorResumeNext swaps each error for an error observable carrying the mapped
            // exception, so subscribers see only RetrofitException.
            return ((Observable<?>) wrapped.adapt(call))
                    .onErrorResumeNext(
                            throwable -> Observable.error(asRetrofitException(throwable)));
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                // The URL comes from the request behind the raw OkHttp response, and the whole
                // response is kept so getErrorBodyAs can read its body.
                return RetrofitException.httpError(
                        httpException.response().raw().request().url().toString(),
                        httpException.response(), retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            // Other errors land here, such as a runtime exception thrown while converting a body.
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
