/*
 * An OkHttp interceptor that logs each call with android.util.Log under the Http tag. When
 * loggable is false or the level is NONE, the call passes through unlogged. Otherwise BASIC logs
 * the request line and the response code with the address, any other level also logs the request
 * headers, and BODY adds both bodies. The interceptor keeps the Builder itself, so setter calls
 * made on that builder after build change what it logs.
 */
package logging;

import android.util.Log;

import com.dortanor.base.api.interceptor.Level;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Writes each request and its response to the log, as much as the level says, when loggable.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "Http";
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.println(builder.priority, TAG, request.method() + " " + request.url());
        if (builder.level != Level.BASIC) {
            Log.println(builder.priority, TAG, request.headers().toString());
        }
        if (builder.level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate Buffer, so the request is passed on to proceed
            // below unchanged.
            request.body().writeTo(buffer);
            Log.println(builder.priority, TAG, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.println(builder.priority, TAG, response.code() + " " + request.url());
        if (builder.level == Level.BODY) {
            // peekBody with Long.MAX_VALUE copies the whole response body into memory without
            // consuming it, so the caller can still read the full response.
            Log.println(builder.priority, TAG, response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        /**
         * The defaults are BASIC at INFO priority, and loggable starts false, so a builder logs
         * nothing until loggable(true) is set.
         */
        private Level level = Level.BASIC;
        private int priority = Log.INFO;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
