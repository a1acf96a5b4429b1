/*
 * Builds OkHttp clients that use the TLS socket factory, trust manager and hostname verifier from
 * NorvivexTls and add the map plugin's bearer token to every request; getSSLContext hands out the
 * same NorvivexTls context.
 */
package norvivex.plugins.maptooljs.repository;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import norvivex.Globals;
import norvivex.plugins.map.MapPlugin;
import norvivex.security.tls.NorvivexTls;

public class NetworkUtils {
    public static OkHttpClient.Builder getUnsafeOkHttpClientBuilder() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        okHttpClientBuilder.sslSocketFactory(NorvivexTls.socketFactory(),
                NorvivexTls.trustManager());

        // The token is fetched inside the interceptor, so each request carries the plugin's token
        // at send time, not one captured when the builder was made.
        okHttpClientBuilder.addInterceptor(chain -> {
            Request original = chain.request();
            String token = Globals.SERVICE.getPluginManager()
                    .getPlugin(MapPlugin.class)
                    .getToken();
            Request request = original.newBuilder()
                    .header("Authorization", "Bearer " + token)
                    .method(original.method(), original.body())
                    .build();

            return chain.proceed(request);
        });

        okHttpClientBuilder.hostnameVerifier(NorvivexTls.hostnameVerifier());

        return okHttpClientBuilder;
    }

    /**
     * Uses the same trust as the REST client ({@link NorvivexTls}).
     */
    public static SSLContext getSSLContext() {
        return NorvivexTls.context();
    }
}
