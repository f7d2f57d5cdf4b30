// Stand-in for the RxHttp library (rxhttp.wrapper.param), which no registry serves: only the members
// the app calls. postForm(url).add(k, v).asClass(type) posts a form with OkHttp when subscribed and
// parses the JSON answer with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RxHttp {

    private static OkHttpClient client = new OkHttpClient();
    private static String baseUrl = "";
    private static final Gson GSON = new Gson();

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RxHttp(String url) {
        this.url = url;
    }

    /** Sets the client and the base URL that relative request paths are appended to. */
    public static void init(OkHttpClient client, String baseUrl) {
        RxHttp.client = client;
        RxHttp.baseUrl = baseUrl;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Posts on Schedulers.io() when subscribed; an HTTP error status, an empty body or JSON that
     * does not parse ends in onError. Disposing cancels the call.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            Call call = client.newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            T result;
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                }
                result = GSON.fromJson(body.string(), type);
                if (result == null) {
                    throw new IOException("Empty answer from " + response.request().url());
                }
            } catch (Exception e) {
                // tryOnError: after a dispose nobody listens any more
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return new Request.Builder().url(baseUrl + url).post(form.build()).build();
    }
}
