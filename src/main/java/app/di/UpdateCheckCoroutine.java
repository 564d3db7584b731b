/*
 * Coroutine body that checks for an app update on behalf of MainActivity. It builds the update XML
 * address from the configured base URL, fetches it with a blocking OkHttp call, parses the body
 * into update.XmlUpdateInfo, and reports the outcome to the activity. On success it hands the
 * parsed info, which may be null, to setUpdateInfo. On a request failure it calls onUpdateFailed
 * and logs the message. The body never returns the suspended marker, so one invokeSuspend call
 * runs the whole check on whatever dispatcher launched it.
 */
package app.di;

import android.os.Environment;
import android.util.Log;

import br.cdn.tv.br.stbnative.presentation.MainActivity;
import br.cdn.tv.br.stbnative.utils.config.Config;
import br.cdn.tv.br.stbnative.utils.ResourceSuccessError;
import br.cdn.tv.br.stbnative.utils.Status;
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum;

import java.io.IOException;
import java.io.StringReader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

public final class UpdateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public UpdateCheckCoroutine(MainActivity activity, Continuation<Object> continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each create yields a fresh instance bound to the same activity; the value argument is
        // not kept.
        return new UpdateCheckCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the whole check by creating a fresh instance and driving it with Unit as the
        // initial result.
        return ((UpdateCheckCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResourceSuccessError resourceSuccessError;
        String configuredUrl;
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Unit unitValue = Unit.INSTANCE;
        // A failure passed in as the initial result is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        Config config = activity.config;
        // If config or BASE_URL is missing, the URL has no scheme. OkHttp then throws
        // IllegalArgumentException, which the catch below reports as a failed check.
        String baseUrl = "";
        if (config != null && (configuredUrl = config.get(PropertiesEnum.BASE_URL)) != null) {
            baseUrl = configuredUrl;
        }
        // A base ending in "/" (as configuration.properties has it) would double the slash.
        baseUrl = baseUrl.replaceAll("/+$", "");
        String updateUrl = baseUrl + "/apks/update-stb.xml";
        Request.Builder builder = new Request.Builder();
        try {
            // A fresh OkHttpClient is created here, so the interceptors of the app-wide singleton
            // client do not apply. Any default user-agent header is removed and replaced by a
            // fixed one.
            Call call = new OkHttpClient().newCall(builder.url(updateUrl).removeHeader("user-agent").addHeader("User-Agent", "exampletv-stb/1.6.4").build());
            Response response = call.execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                // A missing body becomes a null string, and parsing is skipped.
                String xml = body != null ? body.string() : null;
                update.XmlUpdateInfo info = null;
                if (xml != null) {
                    try {
                        // A parse failure is only printed. The result is still a success carrying
                        // null info, so setUpdateInfo receives null in that case.
                        info = new Persister().read(update.XmlUpdateInfo.class, new StringReader(xml));
                    } catch (Exception parseError) {
                        parseError.printStackTrace();
                    }
                }
                resourceSuccessError = ResourceSuccessError.Companion.success(info);
            } else {
                // Non-2xx responses are closed here. On the success path, body.string() reads the
                // body fully and closes it.
                response.close();
                resourceSuccessError = ResourceSuccessError.Companion.error("Erro na requisição", null, null);
            }
        } catch (IOException | IllegalArgumentException e) {
            // Network IOExceptions and a URL that does not parse land here. Non-2xx responses take
            // the branch above.
            resourceSuccessError = ResourceSuccessError.Companion.error("Erro na requisição: " + e.getMessage(), null, null);
        }
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Status status = resourceSuccessError.getStatus();
        // Any status other than SUCCESS or ERROR falls to default and returns without notifying
        // the activity.
        switch (status) {
            case SUCCESS:
                this.activity.setUpdateInfo((update.XmlUpdateInfo) resourceSuccessError.getData());
                break;
            case ERROR:
                this.activity.onUpdateFailed();
                Log.i("MainActivity", String.valueOf(resourceSuccessError.getMessage()));
                return unitValue;
            default:
                break;
        }
        return unitValue;
    }
}
