package cn.xz.basiclib.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * token 刷新处理。The services have no refresh call, so every error is handed on as it is.
 */
public class RefreshTokenHelper {

    public static <T> Function<Throwable, ObservableSource<T>> refreshTokenFunc(Observable<T> observable) {
        return throwable -> Observable.error(throwable);
    }
}
