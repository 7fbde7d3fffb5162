/*
 * Builds a Retrofit client for a service interface and maps request failures into a few
 * predictable error shapes. Subclasses pass their interface class to the constructor, call the
 * generated methods on mService, and route each returned Observable or Single through send. HTTP
 * errors become BaseApiThrowable, with the error body parsed by the same Gson converter the client
 * uses. Status codes 401, 502 and 503 also send app-wide local broadcasts. Static helpers build
 * multipart form parts from strings and from content or file URIs.
 */
package io.torbenia.pandoratest.api;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable;
import io.torbenia.pandoratest.api.network.RetrofitUtilsKt;
import io.torbenia.pandoratest.model.ApiError;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApi<T> {
    /**
     * Generated by Retrofit from the interface class given to the constructor. Each call to one of
     * its methods describes one HTTP request.
     */
    protected final T mService;
    /**
     * Kept so that parse can reuse the client's Gson response converter when reading error bodies.
     */
    private final Retrofit retrofit;
    /**
     * Shared by every API instance, so all JSON dates are read and written with
     * Constant.DATE_TIME_FORMAT.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat(Constant.DATE_TIME_FORMAT).create();

    /**
     * The base URL is resolved once, here. A server setting changed later affects only API objects
     * built after the change.
     */
    public BaseApi(Class<T> tClass) {
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl("https://api.example"))
                .client(RetrofitUtilsKt.buildOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
        mService = retrofit.create(tClass);
    }

    /**
     * The stored server setting (DataStorage.serverUrl) when one is set, else the given host.
     */
    public static String serverUrl(String defaultUrl) {
        // A null or empty stored value falls back to defaultUrl. Any other value goes to
        // Retrofit's baseUrl unchanged, so it must be a full http or https URL.
        String url = App.getInstance().getDataStorage().getServerUrl();
        return url == null || url.isEmpty() ? defaultUrl : url;
    }

    /**
     * The HttpException check comes first, so a server reply is reported as an HTTP error even if
     * the connection has since dropped. Any other error raised while offline is replaced by a
     * localized no-internet IOException.
     */
    protected <K> Observable<K> send(Observable<K> actual) {
        return actual.onErrorResumeNext(throwable -> {
            if (throwable instanceof HttpException) {
                return Observable.error(buildBaseError((HttpException) throwable));
            } else if (!ApiUtilsKt.getHasConnection() || throwable instanceof IOException) {
                return Observable.error(new IOException(App.getInstance().getString(R.string.error_no_inet)));
            } else {
                return Observable.error(throwable);
            }
        });
    }

    /**
     * Uses the same error mapping as the Observable overload. Change both together.
     */
    protected <K> Single<K> send(Single<K> actual) {
        return actual.onErrorResumeNext(throwable -> {
            if (throwable instanceof HttpException) {
                return Single.error(buildBaseError((HttpException) throwable));
            } else if (!ApiUtilsKt.getHasConnection() || throwable instanceof IOException) {
                return Single.error(new IOException(App.getInstance().getString(R.string.error_no_inet)));
            } else {
                return Single.error(throwable);
            }
        });
    }

    /**
     * Returns null when conversion throws an IOException, which makes buildBaseError fall back to
     * a local message.
     */
    private <K> K parse(ResponseBody errorBody, Class<K> typeClass) {
        Converter<ResponseBody, K> converter = retrofit.<K>responseBodyConverter(typeClass, new Annotation[0]);
        try {
            return converter.convert(errorBody);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The broadcast fires before the error object is built. Example: a 401 with an unreadable body
     * sends "unauthorized" and yields an ApiError carrying the unauthorized-user string.
     */
    private BaseApiThrowable buildBaseError(HttpException exception) {
        processHttpExceptionCode(exception.code());
        Response<?> response = exception.response();
        ApiError apiError = parse(response.errorBody(), ApiError.class);
        if (apiError == null) {
            apiError = new ApiError();
            if (exception.code() == 401) {
                apiError.setMessage(App.getInstance().getString(R.string.error_user_unauthorized));
            } else {
                apiError.setMessage(App.getInstance().getString(R.string.error_undefined));
            }
        }
        // The raw response's text is kept alongside the parsed error for diagnostics.
        return new BaseApiThrowable(response.code(), response.message(), apiError, response.raw().toString());
    }

    /**
     * Codes other than 401, 502 and 503 do nothing. Receivers listen for the "unauthorized" and
     * "server_error" actions.
     */
    public void processHttpExceptionCode(int code) {
        switch (code) {
            case 401: {
                LocalBroadcastManager.getInstance(App.getInstance())
                        .sendBroadcast(new Intent("unauthorized"));
                break;
            }
            case 503:
            case 502: {
                LocalBroadcastManager.getInstance(App.getInstance())
                        .sendBroadcast(new Intent("server_error"));
                break;
            }
        }
    }

    /**
     * Creates a plain-text field for multipart requests, typed as multipart/form-data.
     */
    static RequestBody createPart(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Returns null when the resolver gives no stream or reading fails, so callers must handle
     * null. The whole file is held in memory.
     */
    static MultipartBody.Part prepareFilePart(String partName, String name, Uri fileUri) {
        try {
            ContentResolver resolver = App.getInstance().getContentResolver();
            InputStream stream = resolver.openInputStream(fileUri);
            if (stream != null) {
                try {
                    String type;
                    // For file: URIs the extension decides the type: "photo.jpg" gives "jpg",
                    // which maps to image/jpeg. Other schemes ask the content resolver.
                    if (ContentResolver.SCHEME_FILE.equals(fileUri.getScheme())) {
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String ext = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
                        type = mime.getMimeTypeFromExtension(ext);
                    } else {
                        type = resolver.getType(fileUri);
                    }
                    // An unknown type produces a part with no Content-Type.
                    RequestBody body = RequestBody.create(type == null ? null : MediaType.parse(type), readBytes(stream));
                    return MultipartBody.Part.createFormData(partName, name, body);
                } finally {
                    // The stream is closed even if building the part throws.
                    stream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // available() may report 0; a zero-length buffer would never reach end of stream
        byte[] buffer = new byte[Math.max(inputStream.available(), 8192)];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
        return output.toByteArray();
    }
}
